/*
 * Draws the row of job detail tabs and switches between them by writing the tapped position into
 * the shared selectedTabIndex state. Each tab reads that state during composition, so a write
 * recomposes the header. The recomposition animates the label size and the frame blur, while the
 * tab height changes at once. Anything else reading selectedTabIndex sees the same index, and the
 * header keeps no selection of its own.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.noRippleClickable

/**
 * tabs supplies the labels in display order, and a tab's list position is the value written to
 * selectedTabIndex, so the selectable indices are exactly tabs.indices.
 */
internal class JobDetailTabsHeader(
    private val tabs: List<String>,
    private val selectedTabIndex: MutableIntState,
) {
    @Composable
    operator fun invoke(
        headerScope: LazyItemScope,
        headerIndex: Int
    ) {
        // The 55dp height minus the 10dp top padding leaves 45dp, which is exactly the selected
        // tab height. Bottom alignment keeps every tab's bottom on one line, so the selected tab
        // rises 7dp above the 38dp unselected ones.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .background(color = Color(4294047225))
                .padding(top = 10.dp)
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            tabs.forEachIndexed { index, tab ->
                val isSelected: Boolean =
                    selectedTabIndex.intValue == index
                val tabFontSize by animateFloatAsState(
                    targetValue = if (isSelected) 15.0f else 13.0f,
                    label = "TabFontSize"
                )
                val tabBlur by animateDpAsState(
                    targetValue = if (isSelected) 0.dp else 2.dp,
                    label = "TabBlur"
                )
                // weight(1f) gives every tab an equal width. For example, three tabs in a 360dp
                // row get 360 - 20dp horizontal padding - 2 × 4dp gaps = 332dp, about 110.7dp
                // each.
                Box(
                    modifier = Modifier
                        .weight(1.0f)
                        .height(if (isSelected) 45.dp else 38.dp)
                        .noRippleClickable { selectedTabIndex.intValue = index },
                    contentAlignment = Alignment.Center
                ) {
                    // The blur and the frame sit on this background Box, a sibling of the Text, so
                    // an unselected tab's frame is softened by 2dp while its label stays sharp.
                    // Because border comes before background in the chain, the white border is
                    // drawn over the fill.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .blur(tabBlur)
                            .border(
                                width = 1.dp,
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topStart = 4.dp,
                                    topEnd = 4.dp
                                )
                            )
                            .background(
                                color = if (isSelected) Color.White else Color.White.copy(
                                    alpha = 0.2f
                                ),
                                shape = RoundedCornerShape(
                                    topStart = 4.dp,
                                    topEnd = 4.dp
                                )
                            )
                    )
                    Text(
                        text = tab,
                        color = Color(if (isSelected) 4279179051 else 4284642446),
                        fontSize = tabFontSize.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
