/*
 * Builds the salary analysis sub-page as one padded column with four parts in order: a city salary
 * trend chart, a regional salary distribution, a salary-by-work-experience chart, and an optional
 * campus salary distribution. Everything it draws is read from the passed SalaryAnalysisUiState,
 * and it holds no state of its own. User actions go back to the caller only through the three
 * callbacks. The trend and experience sections each read their own LoadingState field
 * (salaryChange, salaryYearChange) and their own selected-city string, so the caller can reload
 * one without touching the other. isVip decides, section by section, whether real content or an
 * SVIPOverlay image is shown, and every upgrade tap goes to the same onSvipClick.
 */
package com.obvolia.gaokao.main.job.detail.subpage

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.SVIPOverlay

/**
 * 薪点分析二级分页内容（SVIP 限制只在局部区域显示）。
 */
@Composable
fun SalaryAnalysisPageContent(
    uiState: SalaryAnalysisUiState,
    isVip: Boolean = false,
    /** SVIP 遮罩点击 */
    onSvipClick: () -> Unit = {},
    /** 点击「职业薪酬变化」的城市切换器，打开城市列表 */
    onTrendCityHeaderClick: () -> Unit,
    /** 点击「工作年限薪酬分布」的城市切换器，打开城市列表 */
    onYearCityHeaderClick: () -> Unit,
) {
    // The padding here applies once to the whole page; the gaps between sections come only from
    // the explicit Spacers below, not from an Arrangement.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        // 职业薪酬变化
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The trend title is drawn for every user; only the city switcher beside it depends on
            // isVip, so non-VIP users see the title above the overlay.
            Text(
                text = "职业薪酬变化",
                color = Color(0xFF62748E),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = alimamaBold
            )

            // 城市切换下拉（仅 SVIP）
            if (isVip) {
                // A tap only calls onTrendCityHeaderClick; this composable never changes
                // selectedCityTrend, so the label changes only after the caller updates uiState.
                Row(
                    modifier = Modifier.noRippleClickable(onClick = { onTrendCityHeaderClick() }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = uiState.selectedCityTrend,
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp,
                    )

                    Spacer(Modifier.width(4.dp))

                    Icon(
                        Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        tint = Color(0xFF0F172B),
                        modifier = Modifier.size(13.dp)
                    )
                }
            }

        }

        Spacer(Modifier.height(20.dp))

        // The section is wrapped in a Box so the non-VIP overlay can use align(Alignment.Center),
        // which is only available inside a BoxScope.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            if (isVip) {
                // Initial and Loading share one branch, so the same spinner shows before the first
                // request and while a city change reloads; the fixed 100dp height keeps the
                // section from collapsing.
                when (val change = uiState.salaryChange) {
                    is com.mj.data.college.common.LoadingState.Initial,
                    is com.mj.data.college.common.LoadingState.Loading -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp))
                        }
                    }

                    is com.mj.data.college.common.LoadingState.Success -> {
                        // A null data object and a null cityStatistics are both turned into an
                        // empty list, so each of them leads to the "no trend data" message instead
                        // of an empty chart.
                        val cityStats = change.data?.cityStatistics ?: emptyList()
                        if (cityStats.isNotEmpty()) {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = "单位：元",
                                    color = Color(0xFF999999),
                                    fontSize = 12.sp,
                                    modifier = Modifier.padding(bottom = 8.dp)
                                )
                                // The chart gets a fixed 200dp height, so its size does not depend
                                // on how many cities are in cityStats.
                                SalaryLineChart(
                                    statistics = cityStats,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(200.dp)
                                )
                                Spacer(Modifier.height(20.dp))
                                // jobName falls back to an empty string when jobDetail or
                                // careeInfo is null, while remark is passed on as it is, even when
                                // null.
                                SalaryStatisticsCard(
                                    jobName = uiState.jobDetail?.careeInfo?.name ?: "",
                                    statistic = change.data?.remark,
                                )
                            }
                        } else {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(100.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = "暂无趋势数据", color = Color(0xFF999999))
                            }
                        }
                    }

                    is com.mj.data.college.common.LoadingState.Error -> {
                        // The error box uses the same 100dp height as the loading and empty boxes,
                        // so switching between these states does not move the sections below.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = "加载失败: ${change.message}", color = Color.Red)
                        }
                    }
                }
            } else {
                // Non-VIP users get a fixed 350×328dp image in place of the whole chart area, and
                // tapping it calls onSvipClick.
                SVIPOverlay(
                    resId = R.drawable.svip_overlay_zhiyexinchoubianhua,
                    modifier = Modifier
                        .size(width = 350.dp, height = 328.dp)
                        .align(Alignment.Center),
                    onClick = onSvipClick
                )
            }
        }

        Spacer(Modifier.height(20.dp))
        // The regional section is left out entirely, with no placeholder, when jobDetail or its
        // citySalaryDistribution is null; the Spacer above is outside the let, so the 20dp gap
        // stays either way. Gating is handed down through isVip, and its taps also go to
        // onSvipClick.
        uiState.jobDetail?.citySalaryDistribution?.let { distribution ->
            RegionalSalaryDistribution(
                distribution = distribution,
                jobName = uiState.jobDetail?.careeInfo?.name ?: "",
                isVip = isVip,
                onClick = onSvipClick,
            )
        }

        Spacer(Modifier.height(30.dp))
        // As in the trend section, the Box gives the non-VIP branch its own layout; that branch
        // then uses a Column and centers the overlay with Alignment.CenterHorizontally.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            if (isVip) {
                // As in the trend section, this section's title row and city switcher are shown in
                // every state, so the VIP user can change the city while loading, on error or with no data.
                Column(modifier = Modifier.fillMaxWidth()) {
                // Unlike the trend title, this title row sits inside the VIP branch and is
                // repeated in the non-VIP branch, because the non-VIP version must leave out the
                // city switcher.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "工作年限薪酬分布",
                        color = Color(0xFF62748E),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = alimamaBold
                    )

                    // 城市切换下拉
                    Row(
                        modifier = Modifier.noRippleClickable(onClick = { onYearCityHeaderClick() }),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Shows selectedCityYear, which is kept apart from selectedCityTrend, so
                        // the two sections can show different cities.
                        Text(
                            text = uiState.selectedCityYear,
                            color = Color(0xFF0F172B),
                            fontSize = 12.sp,
                        )

                        Spacer(Modifier.width(4.dp))

                        Icon(
                            Icons.Default.KeyboardArrowDown,
                            contentDescription = null,
                            tint = Color(0xFF0F172B),
                            modifier = Modifier.size(13.dp)
                        )
                    }
                }

                Spacer(Modifier.height(20.dp))
                // Uses the same four-way LoadingState mapping as the trend section; only the check
                // that decides between the chart and the no-data message is different.
                when (val salaryState = uiState.salaryYearChange) {
                    is com.mj.data.college.common.LoadingState.Initial,
                    is com.mj.data.college.common.LoadingState.Loading -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp))
                        }
                    }

                    is com.mj.data.college.common.LoadingState.Success -> {
                        // Only null is tested here, not emptiness as with cityStatistics, so any
                        // non-null salary_years value reaches the chart and the card, whatever it
                        // contains.
                        val salary = salaryState.data?.salary_years
                        if (salary != null) {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = "单位：元",
                                    color = Color(0xFF999999),
                                    fontSize = 12.sp,
                                    modifier = Modifier.padding(bottom = 8.dp)
                                )
                                SalaryExperienceChart(
                                    salaryYears = salary,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(200.dp)
                                )
                                Spacer(Modifier.height(20.dp))

                                // The card gets the same salary value as the chart, so the two
                                // always describe the same city's data.
                                SalaryStatisticsCardYear(
                                    jobName = uiState.jobDetail?.careeInfo?.name ?: "",
                                    years = salary,
                                )
                            }
                        } else {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(100.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = "暂无工作年限薪酬数据", color = Color(0xFF999999))
                            }
                        }
                    }

                    is com.mj.data.college.common.LoadingState.Error -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = "加载失败: ${salaryState.message}", color = Color.Red)
                        }
                    }
                }
                }
            } else {
                // The non-VIP layout keeps the section title with no city switcher and then shows
                // a 350×345dp overlay whose taps go to onSvipClick.
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "工作年限薪酬分布",
                            color = Color(0xFF62748E),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = alimamaBold
                        )
                    }

                    Spacer(Modifier.height(20.dp))
                    SVIPOverlay(
                        resId = R.drawable.svip_overlay_gongzuonianxianxinchoufenbu,
                        modifier = Modifier
                            .size(width = 350.dp, height = 345.dp)
                            .align(Alignment.CenterHorizontally),
                        onClick = onSvipClick
                    )
                }
            }
        }

        Spacer(Modifier.height(30.dp))

        // The campus section needs both a distribution and a non-empty rate; rate?.isNotEmpty() ==
        // true turns a null rate into false, so a missing rate hides the section.
        val showCampus = uiState.jobDetail?.campusSalaryDistribution
        if (showCampus != null && showCampus.rate?.isNotEmpty() == true) {
            CampusSalaryDistribution(
                distribution = showCampus,
                jobName = uiState.jobDetail?.careeInfo?.name ?: "",
                isSvip = isVip,
                onSvipClick = onSvipClick,
            )

            // This spacer is inside the if, so no trailing 30dp gap is left when the campus
            // section is hidden.
            Spacer(Modifier.height(30.dp))
        }
    }
}
