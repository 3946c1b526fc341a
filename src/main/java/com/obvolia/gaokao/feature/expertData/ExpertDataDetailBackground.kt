/*
 * Draws the detail screen's layers inside a BoxScope supplied by the caller: a zoomable full-size
 * remote image, a white bottom sheet whose height follows animatedHeight, and a small picture
 * chosen by type that is pinned to the sheet's top edge. Nothing is drawn until uiState carries an
 * expertDataDetail. The caller owns all gesture state and passes it in as State objects. The image
 * transform and the sheet height are read here and changed through the pointer handlers, the
 * draggable state and the drag-stop handler. Every child is aligned through scope, so scope must
 * belong to the Box that is meant to hold these children.
 */
package com.obvolia.gaokao.feature.expertData

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size

import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions

import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own, and invoke must run during composition because it reads State values
 * and calls remember.
 */
internal class ExpertDataDetailBackground(private val uiState: ExpertDataDetailUiState, private val imgUrl: String, private val scope: BoxScope, private val screenWidthPx: Float, private val scale: MutableState<Float>, private val horizontalBoundCoefficient: State<Float>, private val animatedHeight: Animatable<Float, AnimationVector1D>, private val verticalBoundCoefficient: State<Float>, private val min: MutableFloatState, private val max: MutableFloatState, private val density: Density, private val nestedScrollConnection: NestedScrollConnection, private val draggableState: DraggableState, private val coroutineScope: CoroutineScope, private val screenHeightPx: Float, private val targetHeights: List<Float>, private val offsetX: MutableState<Float>, private val speed: State<Float>, private val offsetY: MutableState<Float>, private val userRequestedHeight: MutableState<Int>, private val isDragging: MutableState<Boolean>, private val isNestedScrolling: MutableState<Boolean>, private val currentHeight: MutableState<Float>, private val navActions: AppNavigationActions, private val viewModel: ExpertDataDetailViewModel, private val description: String) {
    @Composable
    operator fun invoke() {
        // When expertDataDetail is null the block is skipped, so nothing is emitted into the Box.
        uiState.expertDataDetail?.let { expertDataDetail ->
            val imageRes = when (expertDataDetail.type) {
                // Maps the detail type to a decoration drawable. Any type other than 4, 5, 7 or 12
                // falls back to expert_data_6.
                4 -> R.drawable.expert_data_4
                5 -> R.drawable.expert_data_5
                7 -> R.drawable.expert_data_7
                12 -> R.drawable.expert_data_12
                else -> R.drawable.expert_data_6
            }

            // All children are placed in the enclosing Box
            with(scope) {
                // Size.ORIGINAL makes Coil decode at the image's full resolution instead of the
                // layout size. The translation is the stored offset times speed, so offsetX 100
                // with speed 0.5 shifts the image 50 px.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imgUrl)
                        .size(Size.ORIGINAL)
                        .build(),
                    contentDescription = "Sample Image 1",
                    contentScale = ContentScale.Fit, 
                    modifier = Modifier.fillMaxSize()
                        .align(Alignment.TopCenter)
                        .graphicsLayer(
                            scaleX = scale.value,
                            scaleY = scale.value,
                            translationX = offsetX.value * speed.value,
                            translationY = offsetY.value * speed.value
                        )
                        .pointerInput(
                            Unit,
                            remember { ExpertDataDetailUserHeightHandler(userRequestedHeight) }
                        )
                        .pointerInput(
                            key1 = Unit,
                            remember(screenWidthPx, scale, horizontalBoundCoefficient, animatedHeight, verticalBoundCoefficient, min, max) {
                                // Remembered against the size and bound inputs, so a new handler
                                // is built when one of those objects changes. offsetX, offsetY and
                                // userRequestedHeight are passed in but are not remember keys.
                                ExpertDataDetailDragHandler(
                                    screenWidthPx = screenWidthPx,
                                    animatedHeight = animatedHeight,
                                    offsetX = offsetX,
                                    offsetY = offsetY,
                                    scale = scale,
                                    horizontalBoundCoefficient = horizontalBoundCoefficient,
                                    verticalBoundCoefficient = verticalBoundCoefficient,
                                    userRequestedHeight = userRequestedHeight,
                                    min = min,
                                    max = max
                                )
                            }
                        )
                )

                // zIndex 1 keeps this picture above the Surface that is declared after it. Its
                // bottom padding is the sheet height minus 40 dp, so the 80 dp image sits half
                // over the sheet's top edge: a 300 dp sheet gives 260 dp of padding, and the image
                // spans 260 to 340 dp from the bottom.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .zIndex(1f)
                        .padding(end = 16.dp, bottom = density.run { animatedHeight.value.toDp() } - 40.dp),
                    contentAlignment = Alignment.TopStart,
                    content = {
                        Image(
                            painter = painterResource(imageRes),
                            contentDescription = "背景",
                            modifier = Modifier.height(80.dp)
                        )
                    }
                )

                // The sheet height is animatedHeight converted from pixels to dp, so 900 px at
                // density 3 gives 300 dp. Scrolling inside the content reaches
                // nestedScrollConnection, while drags on the sheet itself go through
                // draggableState.
                Surface(
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    color = Color.White,
                    tonalElevation = 8.dp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(density.run { animatedHeight.value.toDp() })
                        .align(Alignment.BottomCenter)
                        .nestedScroll(nestedScrollConnection)
                        .draggable(
                            state = draggableState,
                            orientation = Orientation.Vertical,
                            onDragStopped = remember(coroutineScope, screenHeightPx, targetHeights, animatedHeight) {
                                // Gets the sheet's Animatable, the candidate heights and the
                                // shared drag flags. It is rebuilt only when coroutineScope,
                                // screenHeightPx, targetHeights or animatedHeight changes, and
                                // otherwise the same callback is kept across recompositions.
                                ExpertDataDetailDragStopHandler(
                                    coroutineScope = coroutineScope,
                                    animatable = animatedHeight,
                                    isDragging = isDragging,
                                    isNestedScrolling = isNestedScrolling,
                                    screenHeightPx = screenHeightPx,
                                    sheetHeights = targetHeights,
                                    currentHeight = currentHeight
                                )
                            }
                        )
                ) {
                    // Fills the sheet, using the same animatedHeight and targetHeights that size
                    // the sheet itself.
                    ExpertDataDetailSurfaceContent(
                        animatedHeight = animatedHeight,
                        targetHeights = targetHeights,
                        expertDataDetail = expertDataDetail,
                        navActions = navActions,
                        viewModel = viewModel,
                        description = description
                    )
                }
            }
        }
    }

}
