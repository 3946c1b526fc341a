/*
 * Renders the job detail screen as a column with a fixed header above one of three bodies: a
 * centered spinner, an error message, or a scrolling list. The list holds a summary, an optional
 * city filter, sticky tabs and the tab content. The spinner and error bodies appear only while no
 * job detail exists, so a reload over existing data keeps the list on screen. The selected tab
 * index and the salary city popup trigger are passed as the same mutable state holders to the
 * filter and content items, so they all see the same values. The scroll state comes from the
 * caller, which lets outside scroll logic drive this list.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.mj.data.college.model.result.GetJobDetailResult
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.SVIPUpgradeBanner

internal class JobDetailScreenContent3(
    private val onBackClick: () -> Unit,
    private val onCompareClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val uiState: JobDetailUiState,
    private val jobDetail: GetJobDetailResult?,
    private val currentScrollState: LazyListState,
    private val latestSalary: String?,
    private val onCitySelected: (String) -> Unit,
    private val onUpgradeClick: () -> Unit,
    private val stats: List<GetJobDetailResult.CityStatistic>,
    private val screenHeight: Float,
    private val navActions: AppNavigationActions,
    private val handleScrollToTop: () -> Unit,
    private val selectedTabIndex: MutableIntState,
    private val triggerSalaryCityPopup: MutableLongState,
    private val tabs: List<String>
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // Header
            JobDetailHeader(
                onBackClick = onBackClick,
                onCompareClick = onCompareClick,
                onShareClick = onShareClick
            )

            // Loading is checked before error, so a failed load that is still loading shows the
            // spinner; with a non-null job detail, both branches are skipped even while loading.
            if (uiState.isLoading && jobDetail == null) {
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else if (uiState.error != null && jobDetail == null) {
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text("Error: ${uiState.error}", color = Color.Red)
                }
            } else {
                // The weight makes the list fill the height left after the header, and leaves room
                // for the banner added below it.
                LazyColumn(
                    state = currentScrollState,
                    modifier = Modifier.weight(1f).fillMaxWidth()

                ) {
                    // 1. Job Summary & Stats (Scrollable)
                    item {
                        jobDetailSummaryItem(uiState, jobDetail)
                    }

                    // 2. Filter by City
                    val cityNames = listOf("全国", "北京", "上海", "广州", "深圳", "杭州", "成都", "南京")
                    // A null detail or null city statistics gives an empty key list, which leads
                    // to the city filter being omitted.
                    val cityKeys = jobDetail?.cityStatistics?.keys?.toList() ?: emptyList()
                    // The order comes from the fixed name list, not from the map keys, and keys
                    // outside that list are dropped. For example, keys holding the third name, the
                    // second name and an unlisted city yield just the second and third names, in
                    // that order.
                    val displayCities = cityNames.filter { cityKeys.contains(it) }

                    if (displayCities.isNotEmpty()) {
                        item {
                            cityFilterItem(
                                stats = stats,
                                displayCities = displayCities,
                                uiState = uiState,
                                onCitySelected = onCitySelected,
                                onUpgradeClick = onUpgradeClick,
                                latestSalary = latestSalary,
                                selectedTabIndex = selectedTabIndex,
                                triggerSalaryCityPopup = triggerSalaryCityPopup
                            )
                        }
                    }

                    // 3. Tabs
                    stickyHeader {
                        // The tabs stay pinned at the top while the content scrolls beneath them.
                        stickyTabsHeader(
                            tabs = tabs,
                            selectedTabIndex = selectedTabIndex
                        )
                    }

                    // 4. Content
                    item {
                        jobDetailContentItem(
                            screenHeight = screenHeight,
                            uiState = uiState,
                            jobDetail = jobDetail,
                            navActions = navActions,
                            onUpgradeClick = onUpgradeClick,
                            handleScrollToTop = handleScrollToTop,
                            selectedTabIndex = selectedTabIndex,
                            triggerSalaryCityPopup = triggerSalaryCityPopup
                        )
                    }
                }

                // 5. Fixed Bottom Banner
                if (!uiState.isSuperVip && selectedTabIndex.intValue in listOf(1, 2, 3)) {
                    // The banner sits outside the list, so it stays fixed below it. It shows only
                    // for non-super-VIP users on tabs 1 to 3, never on tab 0.
                    SVIPUpgradeBanner(onUpgradeClick)
                }

            }
        }
    }
}
