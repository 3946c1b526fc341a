/*
 * Renders the white city-statistics card in the job detail list: a title, a hint row with a
 * membership button, the large starting-salary figure with a city dropdown, and two job figures
 * read from the UI state. All data arrives through the constructor, so the class keeps no state of
 * its own. Its outward effects are the two callbacks: onCitySelected for a picked dropdown entry
 * and onUpgradeClick for the membership button. The dropdown's open state is read from the shared
 * triggerSalaryCityPopup value on each composition, so another part of the screen can open it by
 * writing a positive value. A badge image is stacked on top of the card inside the outer Box.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetJobDetailResult
import com.obvolia.gaokao.R

/**
 * Built with everything the card shows and drawn by calling the instance like a function; invoke
 * takes a LazyItemScope, so it is meant to be called from inside a lazy list item.
 */
internal class JobDetailBannerItem(
    private val stats: List<GetJobDetailResult.CityStatistic>,
    private val cities: List<String>,
    private val uiState: JobDetailUiState,
    private val onCitySelected: (String) -> Unit,
    private val onUpgradeClick: () -> Unit,
    private val latestSalary: String,
    private val selectedTabIndex: MutableIntState,
    private val triggerSalaryCityPopup: MutableLongState,
) {
    /**
     * Reading triggerSalaryCityPopup.longValue here subscribes this composition to that state, so
     * a write to it recomposes the card and can open or close the dropdown.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Box stacks its children in declaration order, so the badge Image declared after the
        // Surface is painted over the card rather than beside it.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = Color.White
            ) {
                // Vertical stack with 4dp between sections; only the title sets its own top and
                // start inset, and the other rows add end padding where they need a margin.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Section title reading city distribution statistics, inset 20dp from the top
                    // and start edges, drawn in a fixed color literal rather than a theme color.
                    Text(
                        text = "城市分布统计",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 20.dp,
                                bottom = 0.dp,
                                start = 20.dp,
                                end = 0.dp
                            ),
                        color = Color(4279179051),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Arrangement.End packs the hint group and the membership button against the
                    // right edge; the hint group's 18dp end padding plus the 16dp Spacer leave
                    // 34dp between the hint icon and the button.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End
                    ) {
                        Row(
                            modifier = Modifier.padding(
                                top = 0.dp,
                                bottom = 0.dp,
                                start = 0.dp,
                                end = 18.dp
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f, fill = false) lets this text use at most the width left
                            // after the spacer and icon, so a long hint wraps instead of pushing
                            // the icon out of the row, while a short hint stays only as wide as
                            // its text.
                            Text(
                                text = "全国平均起薪（包含更多地区和工种，下同）",
                                modifier = Modifier.weight(
                                    1.0f,
                                    false
                                ),
                                color = Color(4289374890),
                                fontSize = 12.sp
                            )
                            Spacer(
                                modifier = Modifier.width(
                                    4.dp
                                )
                            )
                            Image(
                                painter = painterResource(
                                    id = R.drawable.about_icon
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(
                                    13.dp
                                ),
                                contentScale = ContentScale.Crop
                            )
                        }
                        Spacer(
                            modifier = Modifier.width(16.dp)
                        )
                        // The label depends on uiState.currentVipIsNotVip: true shows 升级会员
                        // (upgrade membership) and false shows 开通会员 (open membership); in both
                        // cases a click only forwards to onUpgradeClick.
                        AppTextButton(
                            text = if (uiState.currentVipIsNotVip) "升级会员" else "开通会员",
                            modifier = Modifier.padding(
                                top = 0.dp,
                                bottom = 0.dp,
                                start = 0.dp,
                                end = 18.dp
                            ),
                            textColor = Res.colors.textPrimary,
                            icon = painterResource(
                                id = R.drawable.jibentonggao_jinbi
                            ),
                            iconPainter = null,
                            iconSize = 36.dp,
                            onClick = onUpgradeClick
                        )
                    }
                    // Bottom alignment lines the tie image up with the bottom of the salary
                    // column, beside the dropdown, instead of centering it against the tall 35sp
                    // number.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // weight(1f, fill = true) makes this column take all width not used by the
                        // 46dp image and the 4dp gap, which pushes the image to the right edge.
                        Column(
                            modifier = Modifier.weight(
                                1.0f,
                                true
                            ),
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // An empty latestSalary is shown as 0, so an empty string renders 0
                            // while 6500 renders unchanged; no unit or number formatting is added
                            // here.
                            Text(
                                text = latestSalary.ifEmpty { "0" },
                                color = Res.colors.textYellow,
                                fontSize = 35.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // With an empty cities list the title becomes 暂无城市 (no cities) and
                                // the menu has no entries; otherwise it reads 按城市 (by city), and
                                // each picked city string goes unchanged to onCitySelected.
                                // expanded is true for any positive triggerSalaryCityPopup value,
                                // so 0 or a negative value keeps the menu closed, and nothing in
                                // this class resets that value.
                                AppDropdownTitle(
                                    text = if (cities.isNotEmpty()) "按城市" else "暂无城市",
                                    modifier = Modifier,
                                    textColor = Res.colors.textTertiary,
                                    textSize = 12.0f,
                                    textWeight = 500,
                                    arrowColor = Res.colors.textTertiary,
                                    moreMenus = cities,
                                    onItemClick = onCitySelected,
                                    expanded = triggerSalaryCityPopup.longValue > 0L
                                )
                            }
                        }
                        Image(
                            painter = painterResource(
                                id = R.drawable.job_lingdai_icon
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .height(36.dp)
                                .width(46.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The lifecycle and demand figures show the uiState strings as they
                            // are, with no fallback text for an empty value, unlike the salary
                            // figure above.
                            Text(
                                text = uiState.jobLifecycleValue,
                                color = Color(4286511630),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "生命周期(年)",
                                    color = Color(4284642446),
                                    fontSize = 12.sp
                                )
                                Image(
                                    painter = painterResource(
                                        id = R.drawable.about_icon
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier.size(
                                        12.dp
                                    ),
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            Text(
                                text = uiState.jobCapacityValue,
                                color = Color(4286511630),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Text(
                                text = "就业需求",
                                color = Color(4284642446),
                                fontSize = 12.sp
                            )
                        }
                        // The weighted Spacer takes whatever width the two stat columns leave, so
                        // those columns stay grouped at the start with 20dp between them.
                        Spacer(
                            modifier = Modifier.weight(
                                2.0f
                            )
                        )
                    }
                }
            }
            // Badge icon overlapping the card's top-right corner
            Image(
                painter = painterResource(
                    id = R.drawable.job_lingdai_icon
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(60.dp)
                    .offset(
                        x = (-20).dp,
                        y = (-15).dp
                    ),
                contentScale = ContentScale.Crop
            )
        }
    }
}
