/*
 * Renders the aspiration-entry screen: a header, filter entrances, the chosen filters, a
 * score-range drag bar, a paged school list and a bottom bar, followed by a set of bottom-sheet
 * popups. Each popup is composed only while its MutableState<Boolean> flag is true. Buttons in the
 * main column or in list items set that flag, and the popup's dismiss callback clears it. Data
 * flows one way: the UI reads uiState, listUiState and the other State holders, and every user
 * action goes to the view model. Most filter changes are followed by viewModel.refresh() so that
 * the list reloads under the new conditions.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.mj.common.base.ListUiState
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud
import com.obvolia.gaokao.feature.aspiration.widget.BatchChoosePopup
import com.obvolia.gaokao.feature.aspiration.widget.MajorFilterPopup
import com.obvolia.gaokao.feature.aspiration.widget.MyScorePopup
import com.obvolia.gaokao.feature.aspiration.widget.OrderFilterPopup
import com.obvolia.gaokao.feature.aspiration.widget.PreviewAspirationPopup
import com.obvolia.gaokao.feature.aspiration.widget.SchoolDetailPopup
import com.obvolia.gaokao.feature.aspiration.widget.SchoolFilterPopup
import com.obvolia.gaokao.feature.aspiration.widget.SpecialDetailPopup
import com.obvolia.gaokao.feature.aspiration.widget.SpecialFilterPopup
import com.obvolia.gaokao.feature.aspiration.widget.SpecialGroupPopup
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.loading.PullRefreshList
import com.obvolia.gaokao.widget.popup.MemberOpenPopup

@OptIn(ExperimentalMaterial3Api::class)
internal class AspirationInputScreenContent(
    private val schoolFilterPopupState: SheetState,
    private val viewModel: AspirationInputViewModel,
    private val showSchoolFilterPopup: MutableState<Boolean>,
    private val specialFilterPopupState: SheetState,
    private val showSpecialFilterPopup: MutableState<Boolean>,
    private val majorFilterPopupState: SheetState,
    private val showMajorFilterPopup: MutableState<Boolean>,
    private val orderFilterPopupState: SheetState,
    private val showOrderFilterPopup: MutableState<Boolean>,
    private val previewAspirationPopupState: SheetState,
    private val showPreviewAspirationPopup: MutableState<Boolean>,
    private val from: String,
    private val navActions: AppNavigationActions,
    private val batchChoosePopupState: SheetState,
    private val showBatchChoosePopup: MutableState<Boolean>,
    private val myScorePopupState: SheetState,
    private val showMyScorePopup: MutableState<Boolean>,
    private val memberPopupState: SheetState,
    private val showMemberPopup: MutableState<Boolean>,
    private val uiState: State<AspirationInputUiState>,
    private val matchSchoolCountState: State<MatchSchoolCountState>,
    private val lazyListState: LazyListState,
    private val rangeDragBarState: State<RangeDragBarState>,
    private val listUiState: State<ListUiState<SchoolCloud>>,
    private val showSpecialGroupPopup: MutableState<Boolean>,
    private val showSchoolDetailPopup: MutableState<Boolean>,
    private val showSpecialDetailPopup: MutableState<Boolean>,
    private val selectedVipType: MutableState<Int>,
    private val specialGroupPopupState: SheetState,
    private val schoolDetailPopupState: SheetState,
    private val specialDetailPopupState: SheetState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both back navigations below cast this context to ComponentActivity, so the screen must
        // be hosted where LocalContext is that activity; otherwise the cast throws at click time.
        val context = LocalContext.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The tab item, tab code and match count all come from state, and tab clicks go
            // straight to the view model by method reference. The highlighted tab changes only
            // after the view model updates uiState.
            AspirationInputHead(
                uiState.value.currentMovedTabNavItem,
                uiState.value.currentAntiNavTabCode,
                matchSchoolCountState.value,
                goBackClick = {
                    navActions.backToLastPage(
                        context as ComponentActivity
                    )
                },
                onMovedTabNavClick = viewModel::onMovedTabNavClick,
                onAntiRoundedNavClick = viewModel::onAntiRoundedTabNavClick,
            )
            Spacer(modifier = Modifier.height(14.dp))
            // Read once per composition and passed to the entrance row, which uses them together
            // with the current order.
            val selectedOrder = uiState.value.selectedOrder
            val filters = uiState.value.selectedFilterList
            // Each entrance sets its popup flag first and then asks the view model to load that
            // popup's option lists. The school entrance loads both the hot-province list and the
            // school lists. The order entrance loads nothing, because its popup only reads
            // selectedOrder.
            FiltersEntranceWrapper(
                filters,
                selectedOrder,
                showSchoolFilterPopup = {
                    showSchoolFilterPopup.value = true
                    viewModel.getHotProvinceFilterList()
                    viewModel.getSchoolFilterLists()
                },
                showSpecialFilterPopup = {
                    showSpecialFilterPopup.value = true
                    viewModel.getAllSpecialFilterList()
                },
                showMajorFilterPopup = {
                    showMajorFilterPopup.value = true
                    viewModel.getAllMajorFilterList()
                },
                showOrderFilterPopup = { showOrderFilterPopup.value = true },
            )
            // weight(1f) gives this column all the height left after the header, entrances and
            // bottom bar. The list scrolls inside it and the bottom bar stays on screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The chips and their top spacer appear only when at least one filter is
                    // selected, so an empty selection leaves no gap. There is no popup dismiss
                    // here to trigger a reload, so both chip callbacks call refresh() right after
                    // changing the filters.
                    if (uiState.value.selectedFilterList.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(14.dp))
                        ChosenFiltersWrapper(
                            uiState.value.selectedFilterList,
                            onFilterClick = {
                                viewModel.onFilterClick(it)
                                viewModel.refresh()
                            },
                            onFilterClear = {
                                viewModel.onFilterClear()
                                viewModel.refresh()
                            },
                        )
                    }
                    Spacer(modifier = Modifier.height(9.dp))
                    // onDrag passes false and onDragEnd passes true to the same view-model method,
                    // and only the end of the gesture calls refresh(). A drag that moves the range
                    // handles many times therefore reloads the list once, when the finger lifts.
                    // Resetting the score range also reloads.
                    DragBarContainer(
                        rangeDragBarState.value,
                        onDrag = { startIndex, endIndex ->
                            viewModel.onRangeDragBarDrag(
                                startIndex,
                                endIndex,
                                false
                            )
                        },
                        onDragEnd = { startIndex, endIndex ->
                            viewModel.onRangeDragBarDrag(
                                startIndex,
                                endIndex,
                                true
                            )
                            viewModel.refresh()
                        },
                        modifier = Modifier.padding(horizontal = 14.dp),
                        onResetScoreRangeClick = { viewModel.onResetScoreRange(); viewModel.refresh() },
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                }
                // Every list flag comes from listUiState. Pull-to-refresh is wired to refresh()
                // and onLoadMore to loadMore(). lazyListState is supplied from outside, so the
                // scroll position is held by whoever owns it. Each item builds a fresh
                // AspirationInputScreenSchoolItemContent, passes it the popup flags,
                // selectedVipType and the shared states, and invokes it with the index and school.
                PullRefreshList(
                    items = listUiState.value.items,
                    isRefreshing = listUiState.value.isRefreshing,
                    isLoadingMore = listUiState.value.isLoadingMore,
                    hasMore = listUiState.value.hasMore,
                    errorMessage = listUiState.value.errorMessage,
                    isEmpty = listUiState.value.isEmpty,
                    emptyText = "根据当前分数段暂无志愿推荐，建议扩大分数范围进行查看",
                    onRefresh = viewModel::refresh,
                    onLoadMore = viewModel::loadMore,
                    modifier = Modifier.fillMaxSize(),
                    listState = lazyListState,
                    isScrollEnabled = true,
                    itemContent = { index, schoolCloud ->
                        AspirationInputScreenSchoolItemContent(
                            showSpecialGroupPopup,
                            viewModel,
                            showSchoolDetailPopup,
                            showSpecialDetailPopup,
                            uiState,
                            navActions,
                            selectedVipType,
                            showMemberPopup,
                            listUiState
                        )(index, schoolCloud)
                    }
                )
            }
            // When isFromDetail is true, the batch switch does nothing and the dropdown icon is
            // hidden, so the batch cannot be changed from this entry point. The score and preview
            // buttons only set their popup flags.
            AspirationScreenBottomWrapper(
                uiState.value.currentBatch,
                uiState.value.aspiration,
                uiState.value.userInfo,
                onClickBatchSwitch = {
                    if (!uiState.value.isFromDetail) {
                        showBatchChoosePopup.value = true
                    }
                },
                onClickMyScore = {
                    showMyScorePopup.value = true
                },
                onClickPreviewAspiration = {
                    showPreviewAspirationPopup.value = true
                },
                showDropdownIcon = !uiState.value.isFromDetail,
                mode = uiState.value.countType
            )
        }
        // 院校过滤器
        if (showSchoolFilterPopup.value) {
            // Filter clicks inside this popup do not call refresh(); only onDismiss does. As a
            // result, picking several options produces a single reload when the sheet closes.
            val currentProvince = uiState.value.province
            // Clear-all passes the "school" key to onFilterClearByPopupType. Clear-by-type goes to
            // onFilterClear, the same call the chip row uses to clear everything.
            SchoolFilterPopup(
                schoolFilterPopupState,
                currentProvince,
                uiState.value.hotProvinceFilterList,
                uiState.value.schoolTypeFilterList,
                uiState.value.schoolNatureFilterList,
                uiState.value.schoolLabelFilterList,
                uiState.value.schoolBatchFilterList,
                uiState.value.selectedFilterList,
                onFilterClick = viewModel::onFilterClick,
                onClearAllClick = { viewModel.onFilterClearByPopupType("school") },
                onDismiss = {
                    showSchoolFilterPopup.value = false
                    viewModel.refresh()
                },
                onClearByTypeClick = viewModel::onFilterClear,
                onSingleClearClick = viewModel::onFilterClick,
            )
        }
        // 专业过滤器
        if (showSpecialFilterPopup.value) {
            // Same dismiss-then-refresh pattern as the school popup, with clear-all keyed
            // "special". The loading flag is true only while specialSearchState is
            // LoadingState.Loading. Clear-by-type is an empty lambda here, and clears by grade-2
            // group go to onFilterClearBySpecialGrade2.
            SpecialFilterPopup(
                specialFilterPopupState,
                uiState.value.allSpecialFilterList,
                uiState.value.allGrade2SpecialFilterList,
                uiState.value.hotGrade3SpecialFilterList,
                uiState.value.selectedFilterList,
                uiState.value.specialSearchValue,
                uiState.value.specialSearchState is LoadingState.Loading,
                uiState.value.specialSearchResultList,
                onSearchValueChange = viewModel::onSpecialSearchValueChange,
                onFilterClick = viewModel::onFilterClick,
                onClearAllClick = {
                    viewModel.onFilterClearByPopupType("special")
                },
                onDismiss = {
                    showSpecialFilterPopup.value = false
                    viewModel.refresh()
                },
                onClearByTypeClick = { },
                onClearBySpecialGrand2Click = viewModel::onFilterClearBySpecialGrade2,
                onSingleClearClick = viewModel::onFilterClick,
            )
        }
        // 专业小类过滤器
        if (showMajorFilterPopup.value) {
            // Follows the special popup's pattern with the "major" key and its own search value,
            // search state and results. It has no clear-by-type callback.
            MajorFilterPopup(
                majorFilterPopupState,
                uiState.value.hotMajorFilterList,
                uiState.value.allMajorFilterList,
                uiState.value.allMajorTypeList,
                uiState.value.selectedFilterList,
                uiState.value.majorSearchValue,
                uiState.value.majorSearchState is LoadingState.Loading,
                uiState.value.majorSearchResultList,
                onSearchValueChange = viewModel::onMajorSearchValueChange,
                onFilterClick = viewModel::onFilterClick,
                onClearAllClick = {
                    viewModel.onFilterClearByPopupType("major")
                },
                onDismiss = {
                    showMajorFilterPopup.value = false
                    viewModel.refresh()
                },
                onSingleClearClick = viewModel::onFilterClick,
            )
        }
        // 排序过滤器
        if (showOrderFilterPopup.value) {
            // Only the current order is passed in. A new order goes through the same onFilterClick
            // as the other filters, and the list reloads once, on dismiss.
            OrderFilterPopup(
                orderFilterPopupState,
                uiState.value.selectedOrder,
                onFilterClick = viewModel::onFilterClick,
                onDismiss = {
                    showOrderFilterPopup.value = false
                    viewModel.refresh()
                    // 重新获取列表
                },
            )
        }
        // 当前学校专业列表
        if (showSpecialGroupPopup.value) {
            // If currentSchool is null, nothing is drawn even though the flag stays true. The add
            // and delete callbacks re-read uiState.value.currentSchool at click time instead of
            // using the captured currentSchool, so they act on the latest selection and do nothing
            // if it has become null. Dismiss and confirm both only clear the flag and do not
            // reload the list.
            uiState.value.currentSchool?.let { currentSchool ->
                SpecialGroupPopup(
                    uiState.value.aspiration,
                    currentSchool,
                    specialGroupPopupState,
                    onAddToAspiration = { specialCloud ->
                        uiState.value.currentSchool?.let { viewModel.onAddToAspiration(it, specialCloud) }
                    },
                    onDeleteFromAspiration = { specialCloud ->
                        uiState.value.currentSchool?.let { viewModel.onDeleteSpecialFromAspiration(it, specialCloud) }
                    },
                    onDismiss = { showSpecialGroupPopup.value = false },
                    onConfirm = { showSpecialGroupPopup.value = false }
                )
            }
        }
        if (showPreviewAspirationPopup.value) {
            // Removing one special passes the school data and the special to
            // onDeleteSpecialFromAspiration, while deleting a school removes its whole group.
            // Saving goes to saveAspiration. Confirm closes the sheet and resets the save state
            // before navigating. For example, with from equal to "home" the user is taken to the
            // my-aspiration page; with any other value the screen goes back to the previous page.
            PreviewAspirationPopup(
                uiState.value.saveAspirationState,
                previewAspirationPopupState,
                uiState.value.aspiration,
                userInfo = uiState.value.userInfo,
                maxSpecialCount = uiState.value.maxSpecialCount,
                currentBatch = uiState.value.currentBatch,
                onMinusItemClick = { data, specialListSubWrapper ->
                    viewModel.onDeleteSpecialFromAspiration(
                        data,
                        specialListSubWrapper
                    )
                },
                onDeleteSchoolWithAllSpecialClick = { viewModel.onDeleteSpecialGroupFromAspiration(it) },
                onClosePopup = { showPreviewAspirationPopup.value = false },
                onConfirmAspirationClick = {
                    showPreviewAspirationPopup.value = false
                    viewModel.resetAspirationState()
                    if (from == "home") {
                        navActions.navigateToMyAspiration()
                    } else {
                        navActions.backToLastPage(context as ComponentActivity)
                    }
                },
                onSaveAspirationClick = viewModel::saveAspiration,
                countType = uiState.value.countType
            )
        }
        // 批次选择
        if (showBatchChoosePopup.value) {
            // Choosing a batch calls onBatchSwitchClick, and the list reloads only on dismiss.
            // isBatchSelectable uses the same isFromDetail test as the bottom bar's open guard.
            BatchChoosePopup(
                batchChoosePopupState,
                uiState.value.batchList,
                uiState.value.currentBatch,
                onBatchClick = { viewModel.onBatchSwitchClick(it) },
                onDismiss = {
                    showBatchChoosePopup.value = false
                    viewModel.refresh()
                },
                isBatchSelectable = !uiState.value.isFromDetail
            )
        }
        // A read-only view of the user's info and equal-score list. Dismissing it only hides the
        // sheet, without a reload.
        if (showMyScorePopup.value) {
            MyScorePopup(
                myScorePopupState,
                uiState.value.userInfo,
                uiState.value.myEqualScoreList,
                onDismiss = { showMyScorePopup.value = false },
            )
        }

        if (showSchoolDetailPopup.value) {
            // Like the group popup, this is drawn only while currentSchool is non-null. The load
            // state and result are passed as a pair, so the sheet can show progress until the
            // school detail arrives. navActions lets the sheet leave this screen on its own.
            uiState.value.currentSchool?.let { currentSchool ->
                SchoolDetailPopup(
                    schoolDetailPopupState,
                    currentSchool,
                    uiState.value.userInfo,
                    uiState.value.getSchoolDetailState,
                    uiState.value.getSchoolDetailResult,
                    onDismiss = {
                        showSchoolDetailPopup.value = false
                    },
                    navActions = navActions
                )
            }
        }
        if (showSpecialDetailPopup.value) {
            // Mirrors the school detail popup: it uses the same currentSchool but the
            // special-detail state and result pair.
            uiState.value.currentSchool?.let { currentSchool ->
                SpecialDetailPopup(
                    specialDetailPopupState,
                    currentSchool,
                    uiState.value.userInfo,
                    uiState.value.getSpecialDetailState,
                    uiState.value.getSpecialDetailResult,
                    onDismiss = {
                        showSpecialDetailPopup.value = false
                    },
                    navActions = navActions
                )
            }
        }
        if (showMemberPopup.value) {
            // navIndex comes from selectedVipType, which is handed to each list item together with
            // showMemberPopup. That way an item can pick which tab this sheet opens on before
            // showing it.
            MemberOpenPopup(
                memberPopupState,
                onDismiss = { showMemberPopup.value = false },
                navIndex = selectedVipType.value,
                navActions = navActions
            )
        }
    }
}
