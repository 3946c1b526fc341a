/*
 * Draws one special's row in a reorderable list: a position padded to two digits, the name or "-"
 * when it is null, a rate badge when a rate is present, a delete icon and a long-press drag
 * handle. Callers run the instance as a composable with a BoxScope and the dragging flag. invoke
 * checks whether that flag changed, then skips or runs content with the same composer. While
 * dragging, the row scales toward 1.03 and fades toward 0.9 alpha. Deleting goes through
 * SpecialDeleteAction, which edits localSpecialList in place and reports through the callbacks.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.SpecialInAspiration
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.widget.HardRateSmall4Special
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

/**
 * specialIndex is zero-based and shown plus one: 0 shows "01", 9 shows "10", and 120 shows "121",
 * since padStart only widens.
 */
internal class SpecialItemRow(
    private val specialIndex: Int,
    private val special: SpecialInAspiration,
    private val onDelete: () -> Unit,
    private val onSpecialListChange: (List<SpecialInAspiration>) -> Unit,
    private val specialReorderableState: ReorderableLazyListState,
    private val localSpecialList: SnapshotStateList<SpecialInAspiration>,
) : Function4<BoxScope, Boolean, Composer, Int, Unit> {

    /**
     * Reading the State value here, during composition, makes the row recompose on each animation
     * frame, not only when isDragging flips.
     */
    private fun animatedScale(scale: State<Float>): Float = scale.value
    private fun animatedAlpha(alpha: State<Float>): Float = alpha.value

    // Composable row body, run below with the caller's composer
    private val content: @Composable BoxScope.(Boolean) -> Unit = { isDragging ->
        val specialScale = animateFloatAsState(
            targetValue = if (isDragging) 1.03f else 1.0f,
            label = "special scale"
        )
        val specialAlpha = animateFloatAsState(
            targetValue =  if (isDragging) 0.9f else 1.0f,
            label = "special alpha"
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 10.dp)
                .scale(animatedScale(specialScale))
                .alpha(animatedAlpha(specialAlpha)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 专业序号
            Text(
                text = (specialIndex + 1).toString().padStart(2, '0'),
                modifier = Modifier
                    .width(30.dp),
                style = TextStyle(
                    color = color0078FE,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // 专业名
            Text(
                text = special.specialName ?: "-",
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = color333333,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // 难度
            special.rate?.run {
                // A null or empty rate draws no badge, which leaves only the fixed 18 dp spacer
                // between the name and the delete icon.
                if (this.isNotEmpty()) {
                    HardRateSmall4Special(
                        rate = this,
                    )
                }
            }
            Spacer(modifier = Modifier.width(18.dp))
            // 删除按钮
            val interactionSourceForDelete = remember { MutableInteractionSource() }
            // The delete icon has its own remembered interaction source and no indication, so a
            // tap shows no ripple.
            Image(
                painter = painterResource(id = R.drawable.shape_close_gray),
                contentDescription = "删除专业",
                modifier = Modifier
                    .width(9.dp)
                    .height(9.dp)
                    .clickable(
                        interactionSource = interactionSourceForDelete,
                        indication = null,
                        onClick = remember(onDelete, special, onSpecialListChange) {
                            // The action is rebuilt only when onDelete, special or
                            // onSpecialListChange changes; localSpecialList is not a key, so the
                            // action keeps the list it was built with.
                            SpecialDeleteAction(
                                localSpecialList = localSpecialList,
                                onDelete = onDelete,
                                special = special,
                                onSpecialListChange = onSpecialListChange,
                            )
                        },
                    ),
            )
            // Dragging starts only after a long press on the handle, which grows to 1.1 while the
            // row is dragged.
            Spacer(modifier = Modifier.width(14.dp))
            // 拖动按钮
            Image(
                painter = painterResource(id = R.drawable.aspiration_detail_school_sort_icon),
                contentDescription = "拖动专业",
                modifier = Modifier
                    .width(13.dp)
                    .height(14.dp)
                    .scale(if (isDragging) 1.1f else 1.0f)
                    .detectReorderAfterLongPress(specialReorderableState),
            )
        }
    }

    override fun invoke(scope: BoxScope, isDragging: Boolean, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller left the isDragging bits (0x30) empty, the composer decides: 0x20 means
        // changed and 0x10 means unchanged. The scope bits are never examined.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(isDragging)) 0x20 else 0x10
        }
        // Example: changed 0 with isDragging unchanged gives dirty 0x10, and 0x10 masked by 0x91
        // is not 0x90, so content runs.
        if ((dirty and 0x91) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Compose calls a composable lambda with the composer and the change bits as trailing
        // arguments, which is why this cast to a four-argument function lines up with content.
        @Suppress("UNCHECKED_CAST")
        val body = content as (BoxScope, Boolean, Composer, Int) -> Unit
        body(scope, isDragging, composer, dirty)
    }
}
