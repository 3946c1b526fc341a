/*
 * Shows one saved aspiration table for editing. It loads the table's detail by id and renders it
 * through AspirationDetailScreenContent, with several bottom-sheet popups on top: delete
 * confirmation, export, school detail, rename, reorder and unsaved changes. All data is read from
 * the view model's uiState flow. Each popup is shown by a local boolean that a screen callback
 * sets and that the popup's own callbacks clear. Edits go through view model methods, and
 * uiState.isSaveEnabled decides whether leaving first asks to save. The route arguments aspName,
 * batchNo, simpleSub and score fill the header and the export data.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.AspirationItemCloud
import com.mj.data.college.model.result.SchoolInAspiration
import com.obvolia.gaokao.feature.aspiration.detail.widget.EditAspirationNamePopup
import com.obvolia.gaokao.feature.aspiration.detail.widget.EditAspirationPopup
import com.obvolia.gaokao.feature.aspiration.my.widget.MyAspirationExportPopup
import com.obvolia.gaokao.feature.aspiration.widget.SchoolDetailPopup
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.popup.SimpleConfirmPopup
import kotlinx.coroutines.launch

/**
 * model has a default value but comes before required parameters, so callers must pass navActions
 * and the route strings by name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AspirationDetailScreen(
    model: AspirationDetailViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    aspirationId: String,
    aspName: String,
    batchNo: String,
    simpleSub: String,
    score: String
) {
    ScreenContainer(Modifier.background(Color.White)) {
        val context = LocalContext.current
        // Keyed on aspirationId, so the detail is fetched on first composition and again only when
        // the id changes, not on every recomposition.
        LaunchedEffect(aspirationId) {
            model.getAspirationDetail(aspirationId)
        }

        val scope = rememberCoroutineScope()
        // Every flag and result below is read from this one uiState snapshot, so they stay
        // consistent within a single recomposition.
        val uiState by model.uiState.collectAsStateWithLifecycle()
        val isDetailLoading = uiState.getAspirationDetailState is LoadingState.Loading
        val aspirationDetail = uiState.aspirationDetail
        val isSaveLoading = uiState.saveAspirationState is LoadingState.Loading
        val saveAspirationResult = uiState.saveAspirationState
        val quickSorted = uiState.isQuickSorted
        val refreshed = uiState.isRefreshed

        // 导出弹框状态
        var showExportPopup by rememberSaveable { mutableStateOf(false) }
        val exportSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        var showSchoolDetailPopupState by rememberSaveable { mutableStateOf(false) }
        val sheetSchoolDetailState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )

        // Holds the school waiting for delete confirmation. It is set only by onDeleteSchool and
        // cleared by every exit path of the delete sheet.
        var currentSelectedSchool = remember { mutableStateOf<SchoolInAspiration?>(null) }

        var showDeleteConfirm = remember { mutableStateOf(false) }
        val sheetDeleteState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        var showEditNamePopup = remember { mutableStateOf(false) }
        val editSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        val showEditOrderPopup = remember { mutableStateOf(false) }
        val editOrderSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        var showUnsavedConfirm = rememberSaveable { mutableStateOf(false) }
        val unsavedSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Keyed on uiState, so the lambda is rebuilt on each state change and always reads the
        // current isSaveEnabled. With unsaved edits, back opens the save prompt instead of
        // leaving. The cast assumes the hosting context is a ComponentActivity.
        val onBackPressed = remember(uiState, showUnsavedConfirm, navActions, context) {
            {
                if (uiState.isSaveEnabled) {
                    showUnsavedConfirm.value = true
                } else {
                    navActions.backToLastPage(context as ComponentActivity)
                }
            }
        }

        // Intercepts the system back gesture so it follows the same unsaved-changes rule as the
        // header back button.
        BackHandler(onBack = onBackPressed)

        // Prefers the loaded name, which can change after a rename, and falls back to the route
        // argument until the detail arrives.
        val displayAspName = aspirationDetail?.aspName ?: aspName

        // Same logic as onBackPressed, passed to the on-screen back button so both back paths
        // behave alike.
        val onBack = remember(uiState, showUnsavedConfirm, navActions, context) {
            {
                if (uiState.isSaveEnabled) {
                    showUnsavedConfirm.value = true
                } else {
                    navActions.backToLastPage(context as ComponentActivity)
                }
            }
        }
        // Passed as onRiskAssessment, so that action currently does nothing.
        val onNoop = remember {
            {}
        }
        // Exports straight away, without going through the export popup.
        val onExport = remember(model, context, aspirationId) {
            {
                model.exportAspiration(context, aspirationId)
            }
        }
        // The key is the MutableState holder, whose identity never changes, so this lambda is
        // created only once.
        val onShowEditName = remember(showEditNamePopup) {
            {
                showEditNamePopup.value = true
            }
        }
        val onShowExport = remember(showExportPopup) {
            {
                showExportPopup = true
            }
        }
        val onQuickSort = remember(model) {
            {
                model.quickSortAspirations()
            }
        }

        // The view model is asked to set uiState.currentSchool before the popup flag is raised.
        // The popup draws only once that field is non-null.
        val onSchoolClick = remember(model, showSchoolDetailPopupState) {
            { item: SchoolInAspiration ->
                model.onShowSchoolDetailPopup(item)
                showSchoolDetailPopupState = true
            }
        }

        val onDeleteSchool =
            remember(
                aspirationDetail,
                showDeleteConfirm
            ) {
                { item: SchoolInAspiration ->
                    val list = aspirationDetail?.list
                    // A null list counts as 0. Example: with 3 entries, 3 <= 3 shows the toast;
                    // with 4 entries, the confirm sheet opens. A table can therefore never go
                    // below three entries through this path.
                    if ((list?.size ?: 0) <= 3) {
                        showToast("至少保留三个志愿")
                    } else {
                        // The school is stored before the flag is raised, so onConfirmDelete knows
                        // which entry to remove.
                        currentSelectedSchool.value = item
                        showDeleteConfirm.value = true
                    }
                }
            }

        // 移动志愿到上方
        val onMoveUp = remember(model) { { index: Int -> model.moveUpSchool(index) } }
        // 移动志愿到下方
        val onMoveDown = remember(model) { { index: Int -> model.moveDownShool(index) } }
        // 添加志愿
        val onSubmit: () -> Unit =
            remember(scope, model, navActions, aspirationId) {
                {
                    // Navigation runs only after onAddAspiration returns, so the input screen
                    // opens after the table is stored locally.
                    scope.launch {
                        model.onAddAspiration()
                        navActions.navigateToAspirationInput("detail", aspirationId)
                    }
                }
            }
        // 保存修改志愿
        val onSaveAspiration = remember(model) { { model.saveAspiration() } }
        // Opens the reorder popup only after the detail has loaded successfully. Taps while
        // loading or after an error are ignored.
        val onSaveClick =
            remember(
                uiState,
                showEditOrderPopup
            ) {
                {
                    if (uiState.getAspirationDetailState is LoadingState.Success) {
                        showEditOrderPopup.value = true
                    }
                }
            }
        val isSaveEnabled = uiState.isSaveEnabled
        // isQuickSorted and isRefreshed are one-shot flags. The content calls these resets after
        // reacting, so the next sort or refresh is seen again.
        val onResetQuickSort = remember(model) { { model.resetQuickSortFlag() } }
        val onResetRefreshed = remember(model) { { model.resetRefreshedFlag() } }

        // The callbacks are wired by position: onSchoolClick receives the delete handler,
        // onPageChange and onPageLoad move an entry up or down by index, onRefresh adds an entry,
        // onLoadMore saves, onEditManage opens the reorder popup, and bottomVisible receives the
        // save-loading flag.
        AspirationDetailScreenContent(
            aspName = displayAspName,
            batchNo = batchNo,
            simpleSub = simpleSub,
            score = score,
            isLoading = isDetailLoading,
            result = aspirationDetail,
            onBackClick = onBack,
            onRiskAssessment = onNoop,
            onExport = onExport,
            onTitleEditClick = onShowEditName,
            onShowExportPopup = onShowExport,
            onQuickSort = onQuickSort,
            onSchoolDetailClick = onSchoolClick,
            onSchoolClick = onDeleteSchool,
            onPageChange = onMoveUp,
            onPageLoad = onMoveDown,
            onRefresh = onSubmit,
            onLoadMore = onSaveAspiration,
            onEditManage = onSaveClick,
            bottomEnabled = isSaveEnabled,
            bottomVisible = isSaveLoading,
            isQuickSorted = quickSorted,
            onResetQuickSortFlag = onResetQuickSort,
            isRefreshed = refreshed,
            onResetRefreshedFlag = onResetRefreshed
        )
        // 删除学校确认弹窗
        if (showDeleteConfirm.value) {
            // Dismissing the sheet and cancelling do the same thing: close the sheet and forget
            // the pending school.
            val onDismissDelete =
                remember(
                    showDeleteConfirm,
                    currentSelectedSchool
                ) {
                    {
                        showDeleteConfirm.value = false
                        currentSelectedSchool.value = null
                    }
                }
            val onCancelDelete =
                remember(
                    showDeleteConfirm,
                    currentSelectedSchool
                ) {
                    {
                        showDeleteConfirm.value = false
                        currentSelectedSchool.value = null
                    }
                }
            val onConfirmDelete =
                remember(
                    model,
                    showDeleteConfirm,
                    currentSelectedSchool
                ) {
                    {
                        // The null check covers a confirm that arrives after the selection was
                        // already cleared. The sheet closes either way.
                        val schoolToDelete = currentSelectedSchool.value
                        if (schoolToDelete != null) {
                            model.deleteSchool(schoolToDelete)
                        }
                        showDeleteConfirm.value = false
                        currentSelectedSchool.value = null
                    }
                }
            SimpleConfirmPopup(
                sheetState = sheetDeleteState,
                onDismissRequest = onDismissDelete,
                onCancel = onCancelDelete,
                onConfirm = onConfirmDelete
            )
        }

        // 导出弹框
        if (showExportPopup) {
            // Builds the popup's summary positionally from the loaded counts, with 0 wherever the
            // detail is missing. The score is parsed leniently: "612" becomes 612, and a
            // non-numeric string becomes 0. The name is the route aspName, not the loaded name.
            val cloud =
                AspirationItemCloud(
                    null,
                    aspirationDetail?.wen ?: 0,
                    aspirationDetail?.chong ?: 0,
                    aspirationDetail?.bao ?: 0,
                    aspName,
                    "",
                    score.toIntOrNull() ?: 0,
                    simpleSub,
                    0,
                    aspirationDetail?.aspirationId ?: "",
                    "",
                    aspirationDetail?.allCount ?: 0,
                    batchNo,
                    false
                )
            // Closing the export popup only flips the flag, and the sheet leaves composition with
            // it.
            val onDismissExport =
                remember(showExportPopup) {
                    {
                        showExportPopup = false
                    }
                }
            val onExportShare =
                remember(
                    model,
                    context,
                    aspirationId,
                    showExportPopup
                ) {
                    {
                        // Shares the export and then closes the popup in one tap.
                        model.exportAspiration(context, aspirationId)
                        showExportPopup = false
                    }
                }
            val onSendEmail =
                remember(
                    navActions,
                    aspirationId,
                    aspName,
                    batchNo,
                    score,
                    simpleSub,
                    showExportPopup,
                    aspirationDetail
                ) {
                    {
                        // The counts are sent as strings, "0" when the detail has not loaded yet.
                        // createTime is always empty from this screen.
                        navActions.navigateToSendEmail(
                            aspirationId = aspirationId,
                            aspName = aspName,
                            alreadyCount = aspirationDetail?.alreadyCount?.toString() ?: "0",
                            allCount = aspirationDetail?.allCount?.toString() ?: "0",
                            batchNo = batchNo,
                            score = score,
                            createTime = "",
                            simpleSub = simpleSub
                        )
                        showExportPopup = false
                    }
                }
            MyAspirationExportPopup(
                sheetState = exportSheetState,
                aspiration = cloud,
                onCancel = onDismissExport,
                onConfirm = onExportShare,
                onSend = onSendEmail
            )
        }
        // 学校详情弹框
        if (showSchoolDetailPopupState) {
            // If currentSchool is still null, the flag stays true but nothing is drawn until the
            // view model fills it.
            uiState.currentSchool?.let { item ->
                val user = UserInfo()
                val schoolDetailExportState = uiState.getSchoolDetailState
                val schoolDetailExportResult = uiState.getSchoolDetailResult
                val onDismissSchool = remember(showSchoolDetailPopupState) {
                    {
                        showSchoolDetailPopupState = false
                    }
                }
                SchoolDetailPopup(
                    sheetState = sheetSchoolDetailState,
                    schoolCloud = item,
                    userInfo = user,
                    getSchoolDetailState = schoolDetailExportState,
                    getSchoolDetailResult = schoolDetailExportResult,
                    onDismiss = onDismissSchool,
                    navActions = navActions
                )
            }
        }
        // 可编辑志愿名称，编辑弹窗
        if (showEditNamePopup.value) {
            val onDismissName = remember(showEditNamePopup) {
                {
                    showEditNamePopup.value = false
                }
            }

            // Only forwards the new name to the model. The popup's own onDismiss decides when it
            // closes.
            val onNameChange = remember(model) {
                {
                    newName: String ->
                    model.updateAspirationName(newName)
                }
            }

            // The popup starts from the route aspName, not from displayAspName.
            EditAspirationNamePopup(
                sheetState = editSheetState,
                currentName = aspName,
                onDismiss = onDismissName,
                onSave = onNameChange
            )
        }
        // 保存志愿结果
        LaunchedEffect(isSaveLoading) {
            // Runs whenever the save-loading flag changes, including first composition. When a
            // save finishes, the reorder popup closes, which is how onSortOrder's save ends that
            // popup.
            if (!isSaveLoading) {
                if (showEditOrderPopup.value) {
                    showEditOrderPopup.value = false
                }
            }
        }

        // 编辑志愿顺序弹窗
        if (showEditOrderPopup.value) {
            // Falls back to an empty list when the detail has not loaded. onSaveClick normally
            // prevents this by requiring success first.
            val list = aspirationDetail?.list ?: emptyList()

            val onDismissOrder = remember(showEditOrderPopup) {
                {
                    showEditOrderPopup.value = false
                }
            }

            // Saving a new order writes it to the model and persists it at once. The popup stays
            // open, showing isSaveLoading, until the effect above closes it.
            val onSortOrder = remember(model) {
                { list: List<SchoolInAspiration> ->
                    model.updateAspirationOrder(list)
                    model.saveAspiration()
                }
            }

            // Calls deleteSchool directly, without the confirmation sheet or the minimum-of-three
            // check that onDeleteSchool applies.
            val onDeleteOrderSchool = remember(model) {
                { item: SchoolInAspiration ->
                    model.deleteSchool(item)
                }
            }

            EditAspirationPopup(
                sheetState = editOrderSheetState,
                aspirationList = list,
                onDismiss = onDismissOrder,
                onSave = onSortOrder,
                onDelete = onDeleteOrderSchool,
                isSaveLoading = isSaveLoading
            )
        }

        // Shown when a back action happens while uiState.isSaveEnabled is true.
        if (showUnsavedConfirm.value) {
            val onDismissUnsaved = remember(showUnsavedConfirm) {
                {
                    showUnsavedConfirm.value = false
                }
            }

            // Starts the sheet's hide animation, then clears the flag and leaves at once, without
            // waiting for the animation to finish.
            val onDiscardUnsaved = remember(scope, navActions, context, unsavedSheetState, showUnsavedConfirm) {
                {
                    scope.launch {
                        unsavedSheetState.hide()
                    }

                    showUnsavedConfirm.value = false
                    navActions.backToLastPage(context as ComponentActivity)
                }
            }

            // Hides the prompt and saves, but stays on this screen. The user has to go back again
            // to leave.
            val onConfirmUnsaved = remember(scope, model, unsavedSheetState, showUnsavedConfirm) {
                {
                    scope.launch {
                        unsavedSheetState.hide()
                    }

                    showUnsavedConfirm.value = false
                    model.saveAspiration()
                }
            }

            // The Chinese strings give the prompt a notice title, a question asking whether to
            // save the modified table, and cancel and save buttons.
            SimpleConfirmPopup(
                sheetState = unsavedSheetState,
                onDismissRequest = onDismissUnsaved,
                onCancel = onDiscardUnsaved,
                onConfirm = onConfirmUnsaved,
                title = "温馨提示",
                content = "当前志愿表已修改，是否保存？",
                cancelText = "取消",
                confirmText = "保存"
            )
        }
    }
}
