/*
 * Draws a three-tab header for the special-info detail screen and slides a short blue bar under
 * the tab the caller marks as selected. The caller owns the selection: a tap only reports the
 * tab's index through onTabChange. The bar and bold styling move only once that index comes back
 * as selectedIndex.
 */
package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.util.getScreenWidth

// Tab strip of the special-info detail screen: the labelled tabs in a row, the tap
// handling that reports the chosen tab index, and the sliding indicator bar under
// the selected tab.
@Composable
fun SpecialInfoDetailNav(
    selectedIndex: Int,
    onTabChange: (Int) -> Unit
) {
    // The labels are shown left to right, so their list positions 0, 1 and 2 are the indices
    // reported to onTabChange and expected in selectedIndex.
    val otherInfo = "基本信息"

    val breedInfo = "培养规划"

    val studentInfo = "学生构成"
    // The offset below divides the width by 3, which lines up with the equally weighted tabs only
    // while this list holds three entries.
    var modleList: List<String> = listOf(otherInfo, breedInfo, studentInfo)
    val indicatorWidth = 24.dp

    // Used as a Dp value, since it is combined with indicatorWidth; with 360.dp, index 1 gives
    // 360/3/2 - 12 + 120 = 168.dp.
    val screenWidthPx = getScreenWidth()
    // Centre the indicator under the selected tab, each tab taking a third of the screen width
    val targetOffset = screenWidthPx / 3 / 2 - indicatorWidth / 2 +
            screenWidthPx / 3 * selectedIndex
    // Eases the bar from its previous position to the new target whenever selectedIndex changes,
    // instead of jumping.
    val animatedOffset by animateDpAsState(
        targetValue = targetOffset,
        label = "indicator_animation"
    )

    // 使用 Box 作为一个整体容器，将 Row 和 Indicator 分层
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = 0.dp)
    ) {
        // 顶层：列表（根据字体大小自然撑开高度）
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            modleList.forEachIndexed { index, module: String ->
                val isSelected = index == selectedIndex
                // weight(1f) gives each label an equal third of the row, matching the fixed thirds
                // used in targetOffset.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .pointerInput(Unit) {
                            // A tap anywhere in the column, including the padding below the text,
                            // reports this tab's index.
                            detectTapGestures (onTap = {
                                onTabChange(index)
                            })
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 14.dp bottom padding sets the strip's height and leaves room for the
                    // 4.dp bar, so the bar does not overlap the label.
                    Text(
                        text = module,
                        modifier = Modifier.padding(bottom = 14.dp),
                        color = if (isSelected) color333333 else color666666,
                        fontSize = 16.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
        // 底层：小横杠指示器
        // 使用 align(Alignment.BottomStart)
        Box(
            modifier = Modifier
                .width(indicatorWidth)
                .height(4.dp)
                .align(Alignment.BottomStart)
                .offset(x = animatedOffset)
                .background(color0078FE)
        )
    }
}
