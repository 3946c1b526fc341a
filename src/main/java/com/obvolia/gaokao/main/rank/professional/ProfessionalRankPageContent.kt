/*
 * Renders a professional-rank page as a filter bar above a weighted area that holds the rank list,
 * any open year or special-filter panel, and a dimming overlay. Page data is read from the
 * injected State, and two MutableState flags decide which panel is open. The filter bar receives
 * those flags, and the panels and overlay reset them. Choices made in the panels go to the
 * ViewModel.
 */
package com.obvolia.gaokao.main.rank.professional

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * Holds the state handles and ViewModel so the content can be built once and called like a
 * composable. The instance keeps no state of its own, and everything it draws is read from the
 * delegates at composition time.
 */
class ProfessionalRankPageContent(
    /** 当前页面状态 */
    private val uiStateDelegate: State<ProfessionalRankUiState>,

    /** 年份面板展开状态 */
    private val yearExpandedDelegate: MutableState<Boolean>,

    /** 专项过滤面板展开状态 */
    private val specialExpandedDelegate: MutableState<Boolean>,

    /** 页面 ViewModel */
    private val viewModel: ProfessionalRankPageViewModel,

    /** 是否允许列表滚动 */
    private val isScrollEnabled: Boolean,

    /** 是否启用下拉刷新 */
    private val enablePullRefresh: Boolean
) {
    /**
     * 渲染页面内容。
     */
    @Composable
    operator fun invoke() {
        // The outer Column splits the screen height: the filter bar takes what it needs, and the
        // weighted Box below takes everything left.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            //<editor-fold desc="筛选器">
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 10.dp)
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                // Filter items wrap onto new rows, with at most four per row, 12dp between items
                // and 8dp between rows.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    maxItemsInEachRow = 4
                ) {
                    // The filter content gets the same MutableState flags the panels below read,
                    // so any change it makes to them opens or closes those panels here.
                    ProfessionalRankFilterContent(
                        uiState = uiStateDelegate,
                        yearExpanded = yearExpandedDelegate,
                        specialExpanded = specialExpandedDelegate
                    )
                }
            }
            //</editor-fold>

            //<editor-fold desc="列表区域">
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                //<editor-fold desc="列表区域">
                key(uiStateDelegate.value.rankList.isNotEmpty()) {
                    // The surrounding key depends on whether the list has rows, so moving between
                    // empty and non-empty recreates this subtree and drops its remembered state.
                    // The first flag is true only while loading with no rows, so a reload over
                    // existing rows keeps the list visible. The second flag is true only when
                    // nothing is loading, the list is empty and a level-3 item has been selected.
                    LoadingStateView(
                        uiStateDelegate.value.isLoading && uiStateDelegate.value.rankList.isEmpty(),
                        uiStateDelegate.value.rankList.isEmpty() && !uiStateDelegate.value.isLoading && uiStateDelegate.value.hasSelectedLevel3,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The scroll and pull-refresh switches are passed through unchanged from
                        // the constructor.
                        ProfessionalRankListContent(
                            viewModel = viewModel,
                            isScrollEnabled = isScrollEnabled,
                            enablePullRefresh = enablePullRefresh,
                            uiState = uiStateDelegate
                        )
                    }
                }
                //</editor-fold>

                //<editor-fold desc="弹框">
                Column {
                    // Panels sit in a Column declared after the list inside the Box, so they are
                    // drawn over the list and stacked from the top.
                    if (yearExpandedDelegate.value) {
                        val years = uiStateDelegate.value.availableYears.map { it.toString() }
                        // A null selected year becomes an empty string, so no grid option matches
                        // and none appears selected.
                        val selectedYear = uiStateDelegate.value.selectedYear?.toString()
                        // Options come from Int.toString, so toInt on a clicked option turns it
                        // back into the same year. The panel then closes.
                        FilterOptionsGrid(
                            options = years,
                            selectedOption = selectedYear ?: "",
                            onOptionClick = { year ->
                                viewModel.setSelectedYear(year.toInt())
                                yearExpandedDelegate.value = false
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(horizontal = 20.dp, vertical = 10.dp)
                        )
                    }

                    // Choosing at levels 0 to 2 only updates the ViewModel and leaves the panel
                    // open. Only a level-3 choice also closes it.
                    if (specialExpandedDelegate.value) {
                        val specialFilterState = uiStateDelegate.value.specialFilterState
                        SpecialFilterPanel(
                            filterState = specialFilterState,
                            onLevel0Selected = { viewModel.selectLevel0(it) },
                            onLevel1Selected = { viewModel.selectLevel1(it) },
                            onLevel2Selected = { viewModel.selectLevel2(it) },
                            onLevel3Selected = {
                                viewModel.selectLevel3(it)
                                specialExpandedDelegate.value = false
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(vertical = 10.dp)
                        )
                    }

                    // The half-transparent black overlay fills the Column space below the open
                    // panels and is shown while either panel is open.
                    if (yearExpandedDelegate.value || specialExpandedDelegate.value) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()  // 占满剩余空间
                                .background(Color.Black.copy(alpha = 0.5f))
                                .noRippleClickable {
                                    // 点击蒙层关闭弹框；专项面板仅在非首次或已选中三级时关闭
                                    if (!uiStateDelegate.value.isFirstTime || uiStateDelegate.value.hasSelectedLevel3) {
                                        // On a first visit with no level-3 selection, tapping the
                                        // overlay leaves the special panel open. Otherwise the
                                        // overlay closes it.
                                        specialExpandedDelegate.value = false
                                    }
                                    // The year panel closes on every overlay tap, whatever the
                                    // first-visit state.
                                    yearExpandedDelegate.value = false
                                }
                        )
                    }
                }
                //</editor-fold>
            }
            //</editor-fold>
        }
    }
}
