/*
 * Renders the planning report detail screen from state it is given: a page header, then either a
 * loading spinner or a scrolling list of report sections. It also draws a sticky section tab bar
 * and a membership popup. Every value and callback arrives through the constructor, and invoke
 * reads uiState, visibleSections and selectedSection. User actions go back out through
 * scrollToSection, onCareerSelected, onLoadAllCitySalary and navActions. One visibleSections list
 * drives both tab bars and the order of the section items, so the tabs and the content list the
 * same sections in the same order. showMemberPopup is a shared MutableState that is read here and
 * also handed to the career section.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mj.data.college.model.result.ReportSectionType
import com.obvolia.gaokao.main.ai.reportdetail.component.CollegeRecommendationSection
import com.obvolia.gaokao.main.ai.reportdetail.component.FillingStrategySection
import com.obvolia.gaokao.main.ai.reportdetail.component.ReportHeaderCard
import com.obvolia.gaokao.main.ai.reportdetail.component.ScorePositioningSection
import com.obvolia.gaokao.main.ai.reportdetail.component.SectionTabBar
import com.obvolia.gaokao.main.ai.reportdetail.component.UsageTipsSection
import com.obvolia.gaokao.main.ai.reportdetail.component.VolunteerPortraitSection
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.popup.MemberOpenPopup

/**
 * Holds the screen's inputs as read-only properties; callers build it with the current values and
 * then call it like a function through invoke.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class PlanningReportDetailContent6(
    private val sheetState: androidx.compose.material3.SheetState,
    private val navActions: com.obvolia.gaokao.navigation.AppNavigationActions,
    private val context: android.content.Context,
    private val uiState: PlanningReportDetailUiState,
    private val scrollState: androidx.compose.foundation.lazy.LazyListState,
    private val visibleSections: List<com.mj.data.college.model.result.ReportSectionType>,
    private val selectedSection: com.mj.data.college.model.result.ReportSectionType,
    private val scrollToSection: (com.mj.data.college.model.result.ReportSectionType) -> Unit,
    private val onCareerSelected: (String) -> Unit,
    private val onLoadAllCitySalary: (String) -> Unit,
    private val showStickyTabBar: Boolean,
    private val showMemberPopup: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The back action casts context to ComponentActivity, so the context passed in must be
        // one, or the cast fails when the user taps back.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // 头部 - 使用PageHeader组件
            PageHeader(
                title = "规划报告详情",
                onBackClick = {
                    navActions.backToLastPage(context as ComponentActivity)
                }
            )

            // 内容区域
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // While isLoading is true only the spinner is shown, so reportDetail is read only
                // once loading has finished.
                if (uiState.isLoading) {
                    // 加载中：居中显示进度条
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                } else {
                    // Three fixed items come first (header, divider, in-list tab bar), then one
                    // item per visible section, then a spacer; scrollState belongs to the caller,
                    // so any index it uses has to count those three leading items.
                    LazyColumn(
                        state = scrollState,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // 头部信息（LazyColumn顶部）
                        item(key = "header") {
                            ReportHeaderCard(uiState.reportDetail)
                        }

                        // 白色背景过渡
                        item(key = "white_bg_start") {
                            PlanningReportDetailDivider()
                        }

                        // tabbar
                        item(key = "tab_bar") {
                            // This in-list copy of the tab bar scrolls away with the content; the
                            // sticky copy below repeats it with the same sections and selection.
                            SectionTabBar(
                                sections = visibleSections,
                                selectedSection = selectedSection,
                                onSectionClick = scrollToSection
                            )
                        }

                        // 动态渲染各个模块
                        visibleSections.forEachIndexed { index, type ->
                            val sectionIndex = index + 1
                            // Each visible type adds one item numbered by its position plus one,
                            // so [SCORE_POSITIONING, USAGE_TIPS] are numbered 1 and 2 whatever
                            // their enum order. Keys are fixed per type, so each type may appear
                            // only once in visibleSections, because Compose rejects duplicate keys
                            // in one LazyColumn.
                            when (type) {
                                ReportSectionType.VOLUNTEER_PORTRAIT -> item(key = "volunteer_portrait") {
                                    VolunteerPortraitSection(uiState.reportDetail.volunteerPortrait, sectionIndex)
                                }

                                ReportSectionType.SCORE_POSITIONING -> item(key = "score_positioning") {
                                    ScorePositioningSection(uiState.reportDetail.locationAnalysis, sectionIndex)
                                }

                                ReportSectionType.FILLING_STRATEGY -> item(key = "filling_strategy") {
                                    FillingStrategySection(uiState.reportDetail.fillingStrategy, sectionIndex)
                                }

                                ReportSectionType.COLLEGE_RECOMMENDATION -> item(key = "college_recommendation") {
                                    // Here the section number is passed as titleIcon, and tapping
                                    // a school opens its detail page using that item's id.
                                    CollegeRecommendationSection(
                                        schoolRecommend = uiState.reportDetail.schoolRecommend,
                                        titleIcon = sectionIndex,
                                        onItemClick = { navActions.navigateToSchoolDetail(it.id) }
                                    )
                                }

                                ReportSectionType.CAREER_ANALYSIS -> item(key = "career_analysis") {
                                    // Unlike the other sections, which each get one part of
                                    // reportDetail, this one gets the whole uiState, the two
                                    // career callbacks, navigation and the shared popup flag.
                                    CareerAnalysisSection(
                                        uiState = uiState,
                                        onCareerSelected = onCareerSelected,
                                        onLoadAllCitySalary = onLoadAllCitySalary,
                                        navActions = navActions,
                                        sectionIndex = sectionIndex,
                                        showMemberPopup = showMemberPopup
                                    )
                                }

                                ReportSectionType.USAGE_TIPS -> item(key = "usage_tips") {
                                    // Gets only its number and reads nothing from reportDetail.
                                    UsageTipsSection(sectionIndex)
                                }
                            }
                        }

                        // 底部留白
                        item(key = "bottom_spacer") {
                            PlanningReportDetailSpacer()
                        }
                    }

                    // Sticky TabBar - 根据 showStickyTabBar 状态显示或隐藏
                    if (showStickyTabBar) {
                        // Drawn after the LazyColumn inside the same Box, so it lies over the top
                        // of the list at the top-left. It exists only while showStickyTabBar is
                        // true, and its taps go to the same scrollToSection as the in-list bar.
                        SectionTabBar(
                            sections = visibleSections,
                            selectedSection = selectedSection,
                            onSectionClick = { section -> scrollToSection(section) },
                            enabled = true
                        )
                    }
                }
            }
        }

        // 会员开通弹窗
        if (showMemberPopup.value) {
            // Shown whenever the shared flag is true, whichever code set it; dismissing it writes
            // false back into that same state, which hides it on the next composition.
            MemberOpenPopup(
                sheetState = sheetState,
                onDismiss = {
                    showMemberPopup.value = false
                },
                navIndex = 2,
                navActions = navActions
            )
        }
    }
}
