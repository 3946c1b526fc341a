/*
 * Draws a row of equal-width tabs where the selected tab is a white block with rounded top
 * corners, and the tabs directly beside it carry small white corner pieces with a quarter circle
 * cut out, so the selected tab flares into the area below with concave corners. AntiRoundedNav
 * derives the selected index from selectedCode and then gives each tab one of four layouts; both
 * neighbours use AntiRoundedCornersBox, which paints a cornerRadius-sized square minus an oval
 * behind its content. Every tab reports taps through the same callback, and the highlight moves
 * only when the caller passes the tapped code back as selectedCode. AntiRoundedNavTabLabel renders
 * each tab's text and count.
 */
package com.obvolia.gaokao.widget.nav

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * Each tab gets weight 1f, so all tabs share the width equally whatever their label length. The
 * default list has four items with codes "", "chong", "wen" and "bao". cornerRadius sizes both the
 * selected tab's top corners and the neighbours' corner pieces.
 */
@Composable
fun AntiRoundedNav(
    selectedCode: String = "",
    list: List<AntiRoundedNavItem> = listOf(
        AntiRoundedNavItem("全部", code = "", color = Color(0xFF0078FE)),
        AntiRoundedNavItem("冲", code = "chong", color = Color(0xFFFE5745)),
        AntiRoundedNavItem("稳", code = "wen", color = Color(0xFF0078FE)),
        AntiRoundedNavItem("保", code = "bao", color = Color(0xFF18C5A7)),
    ),
    onAntiRoundedNavClick: (item: AntiRoundedNavItem) -> Unit,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 10.dp,
) {
    // Starts at 0 and is remembered. When no item matches selectedCode, the last matched index
    // stays selected, or the first tab if nothing has matched yet.
    var selected by remember { mutableStateOf(0) }
    // Scans the whole list on each composition, so if several items share selectedCode the last
    // one wins. With the default list and selectedCode "wen", selected becomes 2.
    list.forEachIndexed { i, v ->
        if (v.code == selectedCode) {
            selected = i
        }
    }
    Box(
        modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The when branches are tested in order, so the selected tab is matched before its
            // neighbours. With four tabs and selected = 1, tab 0 takes the selected - 1 branch,
            // tab 1 the white block, tab 2 the selected + 1 branch and tab 3 the plain branch.
            // When selected is 0, selected - 1 is -1 and no tab takes that branch, so only a right
            // neighbour gets a corner piece; the same holds on the left when the last tab is
            // selected.
            list.forEachIndexed { index, item ->
                when (index) {
                    selected -> {
                        //当前选中项，那么左右各有一个角需要处理
                        Box(
                            Modifier
                                .weight(1f)
                                .background(
                                    Color.White,
                                    shape = RoundedCornerShape(
                                        topStart = cornerRadius,
                                        topEnd = cornerRadius
                                    )
                                )
                                .pointerInput(Unit) {
                                    // Reports the item itself; the selected index is not changed
                                    // here.
                                    detectTapGestures {
                                        onAntiRoundedNavClick(item)
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // index == selected is always true in this branch, which gives the
                            // label its selected text colour.
                            AntiRoundedNavTabLabel(
                                item,
                                index == selected,
                                Modifier.padding(vertical = 8.dp)
                            )
                        }
                    }

                    // The tab left of the selected one places its corner piece at its own
                    // bottom-right, next to the selected tab's bottom-left, so the white fill
                    // curves out from the selected tab's left edge.
                    selected - 1 -> {
                        AntiRoundedCornersBox(
                            cornerRadius = cornerRadius,
                            alignment = Alignment.BottomEnd,
                            modifier = Modifier
                                .weight(1f)
                                .pointerInput(Unit) {
                                    detectTapGestures {
                                        onAntiRoundedNavClick(item)
                                    }
                                },
                        ) {
                            AntiRoundedNavTabLabel(
                                item,
                                index == selected,
                                Modifier.padding(vertical = 8.dp)
                            )
                        }
                    }

                    // The tab right of the selected one mirrors this with a piece at its
                    // bottom-left, curving out from the selected tab's right edge.
                    selected + 1 -> {
                        AntiRoundedCornersBox(
                            cornerRadius = cornerRadius,
                            alignment = Alignment.BottomStart,
                            modifier = Modifier
                                .weight(1f)
                                .pointerInput(Unit) {
                                    detectTapGestures {
                                        onAntiRoundedNavClick(item)
                                    }
                                },
                        ) {
                            AntiRoundedNavTabLabel(
                                item,
                                index == selected,
                                Modifier.padding(vertical = 8.dp)
                            )
                        }
                    }

                    else -> {
                        // Tabs not adjacent to the selection have no background, so whatever lies
                        // behind the nav shows through them.
                        Box(
                            Modifier
                                .weight(1f)
                                .pointerInput(Unit) {
                                    detectTapGestures {
                                        onAntiRoundedNavClick(item)
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            AntiRoundedNavTabLabel(
                                item,
                                index == selected,
                                Modifier.padding(vertical = 8.dp)
                            )
                        }
                    }

                }
            }

        }

    }
}

/**
 * Colour of the count text, chosen by item code. Any unknown code falls back to the same colour as
 * the empty code.
 */
private fun antiRoundedNavCountColor(code: String) =
    when (code) {
        "" -> Color(0xFF0F172B)
        "chong" -> Color(0xFFFB2C36)
        "wen" -> Color(0xFF155DFC)
        "bao" -> Color(0xFF00BC7D)
        else -> Color(0xFF0F172B)
    }

/**
 * Lays out the item's text and its num count side by side in one centred row. Only the text colour
 * depends on isSelect; the count colour always comes from the code.
 */
@Composable
private fun AntiRoundedNavTabLabel(
    item: AntiRoundedNavItem,
    isSelect: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            item.text,
            color = if (isSelect) {
                Color(0xFF0F172B)
            } else {
                Color(0xFF62748E)
            },
            fontSize = 15.sp,
            fontFamily = alimamaBold,
        )
        // Fixed 4dp gap between the label and its count.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            item.num.toString(),
            color = antiRoundedNavCountColor(item.code),
            fontSize = 15.sp,
            fontFamily = alimamaBold,
        )
    }
}

/**
 * Shows the nav on a translucent blue backdrop with 10dp top padding, so the white selected tab
 * and its corner pieces stand out. Each tap stores the clicked code in state.
 */
@Preview
@Composable
fun NavigationBarPreview() {
    var state by remember {
        mutableStateOf("")
    }
    Box(
        modifier = Modifier
            .padding(10.dp),
    ) {
        Box(
            Modifier
                .background(Color.Blue.copy(alpha = 0.3f))
                .padding(top = 10.dp),
        ) {
            AntiRoundedNav(
                onAntiRoundedNavClick = {
                    state = it.code
                },
            )
        }
    }

}

/**
 * 反圆角处理示意图
 */
@Composable
fun AntiRoundedCornersBox(
    cornerRadius: Dp = 50.dp,
    color: Color = Color.White,
    alignment: Alignment = Alignment.BottomEnd,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Content sits centred in the box, while the Canvas draws only in a cornerRadius-sized square
    // pinned to the given alignment; the rest of the box stays transparent.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The Canvas is emitted before content(), so the content paints on top of the corner
        // piece.
        Canvas(
            modifier = Modifier
                .align(alignment)
                .size(cornerRadius),
            onDraw = {
                val cornerRadiusPx = cornerRadius.toPx()
                val wholePath = Path().apply {
                    // Starts from the full canvas square; size here is the cornerRadius square.
                    addRect(Rect(Offset.Zero, size = size))
                }
                val (topLeft, bottomRight) = when (alignment) {
                    // Circle centred on the bottom-right corner (r, r), leaving white in the
                    // top-left.
                    Alignment.TopStart -> {
                        Offset(0f, 0f) to Offset(cornerRadiusPx * 2, cornerRadiusPx * 2)
                    }

                    // Circle centred on the bottom-left corner (0, r), leaving white in the
                    // top-right.
                    Alignment.TopEnd -> {
                        Offset(-cornerRadiusPx, 0f) to Offset(
                            cornerRadiusPx,
                            cornerRadiusPx * 2
                        )
                    }

                    // Circle centred on the top-right corner (r, 0), leaving white in the
                    // bottom-left.
                    Alignment.BottomStart -> {
                        Offset(0f, -cornerRadiusPx) to Offset(
                            cornerRadiusPx * 2,
                            cornerRadiusPx
                        )
                    }

                    Alignment.BottomEnd -> {
                        Offset(-cornerRadiusPx, -cornerRadiusPx) to Offset(
                            cornerRadiusPx,
                            cornerRadiusPx
                        )
                    }

                    else -> {
                        // Any other alignment gives an empty oval, so the whole square is filled
                        // with colour.
                        Offset.Zero to Offset.Zero
                    }
                }

                val borderPath = Path().apply {
                    // The oval is then subtracted from the square with Path's minus, a difference
                    // operation, so only the area outside the circle is painted.
                    addOval(Rect(topLeft, bottomRight))
                }
                drawPath(
                    wholePath - borderPath, color = color
                )
            },
        )
        content()
    }
}

/**
 * Stacks all four alignments at the default 50dp radius on a blue background, separated by 2dp
 * white bars. Each white corner piece therefore shows its cut-out against blue.
 */
@Preview
@Composable
fun AntiRoundedCornersBoxPreview() {
    Column(
        modifier = Modifier
            .background(Color.Blue)
    ) {
        AntiRoundedCornersBox(alignment = Alignment.TopStart) {
            Spacer(
                Modifier
                    .background(Color.White)
                    .height(20.dp)
                    .width(200.dp)
            )
        }
        Spacer(
            Modifier
                .background(Color.White)
                .height(2.dp)
                .width(200.dp)
        )
        AntiRoundedCornersBox(alignment = Alignment.TopEnd, modifier = Modifier) {
            Spacer(
                Modifier
                    .background(Color.Green)
                    .height(20.dp)
                    .width(200.dp)
            )
        }
        Spacer(
            Modifier
                .background(Color.White)
                .height(2.dp)
                .width(200.dp)
        )
        AntiRoundedCornersBox(alignment = Alignment.BottomStart) {
            Spacer(
                Modifier
                    .background(Color.Yellow)
                    .height(20.dp)
                    .width(200.dp)
            )
        }
        Spacer(
            Modifier
                .background(Color.White)
                .height(2.dp)
                .width(200.dp)
        )
        AntiRoundedCornersBox(alignment = Alignment.BottomEnd) {
            Spacer(
                Modifier
                    .background(Color.Red)
                    .height(20.dp)
                    .width(200.dp)
            )
        }
    }
}
