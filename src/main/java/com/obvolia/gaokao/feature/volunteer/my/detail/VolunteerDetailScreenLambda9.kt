/*
 * Renders the body of the volunteer-table detail screen and every dialog and sheet that floats
 * over it. The constructor receives read-only State handles plus MutableState flags shared with
 * the caller. invoke switches on the loading state: loading draws nothing, an error shows its
 * message with a retry button, and success builds click callbacks and hands them to
 * VolunteerDetailContent. Those callbacks mostly just fill a selection field and raise a
 * visibility flag. The dialogs and sheets after the Box read those flags, act through the view
 * model or navigation, and then clear the flag and its selection.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.mj.data.college.model.result.isEvaluating
import com.obvolia.gaokao.feature.volunteer.VolunteerDiagnosisHandler
import com.obvolia.gaokao.feature.volunteer.fillable.FillableMajorBottomSheet
import com.obvolia.gaokao.feature.volunteer.my.export.ExportVolunteerDialog
import com.obvolia.gaokao.feature.volunteer.simulation.components.EquivalentRankDiffSheet
import com.obvolia.gaokao.feature.volunteer.simulation.components.PurityDetailData
import com.obvolia.gaokao.feature.volunteer.simulation.components.PurityExplanationSheet
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.feature.volunteer.simulation.data.getDisplayPurityLevel
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.dialog.AlertDialog
import com.obvolia.gaokao.widget.dialog.ConfirmDialog
import com.obvolia.gaokao.widget.dialog.InputDialog
import com.obvolia.gaokao.widget.popup.MemberOpenPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each MutableState field is both written by the row callbacks and read by a dialog below, so a
 * callback and its dialog must agree on which field carries the selection. The flag
 * showAddVolunteerTipDialog is only read here and never raised, so something outside this class
 * must set it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName", "UnusedValue")
internal class VolunteerDetailScreenLambda9(
    private val viewModel: VolunteerDetailViewModel,
    private val isSaving: State<Boolean>,
    private val doAddVolunteer: () -> Unit,
    private val navActions: AppNavigationActions,
    private val sheetState: SheetState,
    private val coroutineScope: CoroutineScope,
    private val volunteerBasicInfo: State<Volunteer2026ListItem?>,
    private val userInfo: State<UserInfo>,
    private val diagnosisHandler: VolunteerDiagnosisHandler,
    private val volunteerDetailState: State<LoadingState<VolunteerDetailResult>>,
    private val isRefreshing: State<Boolean>,
    private val isSimpleMode: State<Boolean>,
    private val searchKeyword: State<String>,
    private val pendingAdjustmentSchool: MutableState<MatchSchoolItem?>,
    private val showAdjustmentDialog: MutableState<Boolean>,
    private val selectedPurityData: MutableState<PurityDetailData?>,
    private val showPuritySheet: MutableState<Boolean>,
    private val showEquivalentRankDiffSheet: MutableState<Boolean>,
    private val editNameText: MutableState<String>,
    private val showEditNameDialog: MutableState<Boolean>,
    private val showMemberPopup: MutableState<Boolean>,
    private val isCheckingPendingReport: MutableState<Boolean>,
    private val selectedSchoolForFillableMajor: MutableState<MatchSchoolItem?>,
    private val showFillableMajorSheet: MutableState<Boolean>,
    private val showExportDialog: MutableState<Boolean>,
    private val showAddVolunteerTipDialog: MutableState<Boolean>,
    private val currentDetailData: State<VolunteerDetailResult?>,
    private val currentVolunteer: State<Volunteer>,
) {
        // Called with the enclosing scaffold's padding. Reading the State fields inside makes this
        // composable recompose whenever any of them changes.
        @Composable
        operator fun invoke(
            paddingValues: PaddingValues,
        ) {
            // Only the loading, error and content views sit inside this padded Box. The dialogs
            // and sheets emitted after it are siblings, composed on every pass and shown according
            // to their own flags.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(Color(0xFFF1F5F9))
            ) {
                // For Initial and Loading nothing is drawn inside the Box apart from its
                // background. The log line also records isRefreshing so a refresh-triggered reload
                // can be told apart in the logs.
                when (val state = volunteerDetailState.value) {
                    is LoadingState.Initial, is LoadingState.Loading -> {
                        // 不显示加载指示器
                        Log.d(
                            "AI_LOG",
                            "[VolunteerDetailScreen] Showing loading state, isRefreshing=${
                                isRefreshing.value
                            }"
                        )
                    }

                    is LoadingState.Success -> {
                        // The success payload is handed to the view model each time this branch
                        // composes, not only when the data first arrives.
                        val detailData = state.data
                        // 保存到 ViewModel
                        viewModel.setCurrentDetailData(detailData)
                        Log.d(
                            "AI_LOG",
                            "[VolunteerDetailScreen] Showing success state, detailData.id=${detailData.id}"
                        )

                        // These snapshot reads subscribe this branch to the basic info, mode,
                        // refresh and search states, so a change in any of them recomposes it with
                        // plain values for the content.
                        val basicInfo = volunteerBasicInfo.value
                        val simpleModeValue = isSimpleMode.value
                        val refreshingValue = isRefreshing.value
                        val searchKeywordValue = searchKeyword.value
                        // The VIP check is evaluated here once per composition and passed down as
                        // a flag. The AI card callbacks below re-check userInfo at click time
                        // instead.
                        val isSuperVip = userInfo.value.isSuperVip()
                        // The callbacks are wrapped in remember so they keep the same identity
                        // across recompositions and do not by themselves change
                        // VolunteerDetailContent's arguments. Keying on viewModel rebuilds them
                        // only if a different view model instance is passed.
                        val onRefreshMatchesStable = remember(viewModel) {
                            { viewModel.refreshVolunteerDetail() }
                        }
                        val onSearchKeywordChangeStable = remember(viewModel) { { keyword: String -> viewModel.setSearchKeyword(keyword) } }
                        val onClearSearchStable = remember(viewModel) { { viewModel.clearSearch() } }
                        // The toggle is deliberately asymmetric: switching adjustment on is
                        // applied at once with true, but switching it off only opens the
                        // confirmation. The ConfirmDialog below applies false to the stored school
                        // on confirm, and both of its buttons clear the pending school.
                        val onSimpleModeAdjustmentClickStable = remember(viewModel) {
                            { schoolScore: MatchSchoolItem ->
                                if (schoolScore.acceptAdjustment()) {
                                    // 当前是服从调剂 → 点击后变为不服从，弹确认弹窗
                                    pendingAdjustmentSchool.value = schoolScore
                                    // The pending school is written before the dialog flag. The
                                    // dialog's confirm handler reads it, and with a null value the
                                    // confirm would only close the dialog.
                                    showAdjustmentDialog.value = true
                                } else {
                                    // 当前是不服从调剂 → 点击后变为服从调剂，无需确认
                                    viewModel.updateAcceptAdjustment(schoolScore, true)
                                }
                            }
                        }
                        // No key is needed because the lambda touches only MutableState fields of
                        // this instance. Missing school name or group code become empty strings,
                        // and the level comes from getDisplayPurityLevel.
                        val onPurityClickStable = remember {
                            { schoolScore: MatchSchoolItem ->
                                selectedPurityData.value = PurityDetailData(
                                    schoolName = schoolScore.schoolName ?: "",
                                    groupCode = schoolScore.specialNum ?: "",
                                    purityLevel = schoolScore.getDisplayPurityLevel()
                                )
                                // The purity sheet below reads selectedPurityData and falls back
                                // to a default PurityDetailData if it is null.
                                showPuritySheet.value = true
                            }
                        }
                        // The rank-difference sheet builds its own input from currentDetailData,
                        // so this callback only raises the flag.
                        val onEquivalentRankDiffClickStable = remember { { showEquivalentRankDiffSheet.value = true } }
                        // Keyed on detailData, so a new result yields a lambda that checks the new
                        // evaluation status. volunteerBasicInfo is a State object here, so its
                        // value is read at click time, not captured.
                        val onEditNameStable = remember(detailData, volunteerBasicInfo) {
                            {
                                // While an evaluation is in progress renaming is refused with a
                                // toast, and the dialog flag stays down.
                                if (detailData.evaluationStatus.isEvaluating) {
                                    showToast("正在诊断中，无法编辑志愿表名称")
                                } else {
                                    // Prefill order is the detail name, then the basic-info name,
                                    // then empty. For example, a null detail name with a basic
                                    // name "A" prefills "A".
                                    editNameText.value = detailData.name
                                        ?: volunteerBasicInfo.value?.name
                                                ?: ""
                                    showEditNameDialog.value = true
                                }
                            }
                        }
                        // A super VIP always passes, and anyone else passes only when
                        // evaluationStatus is 4 or 5. For example, a non-VIP with status 3 gets
                        // the member popup, while with status 5 the diagnosis check runs.
                        val onAICardClickStable: () -> Unit = remember(detailData, userInfo, viewModel, coroutineScope, diagnosisHandler, navActions) {
                            {
                                // The status comes from the detailData captured when the lambda
                                // was remembered, which is why detailData is one of the keys.
                                val isGenerationCompleted = detailData.evaluationStatus == 4 ||
                                    detailData.evaluationStatus == 5
                                // VIP status is read from userInfo.value at click time, so a
                                // membership change takes effect without rebuilding the lambda.
                                if (userInfo.value.isSuperVip() || isGenerationCompleted) {
                                    // Marking happens before the handler runs. It is recorded even
                                    // if the handler then opens the member popup or fails.
                                    viewModel.markEnteredAiDetail()
                                    coroutineScope.launch {
                                        // The check may suspend. It raises
                                        // isCheckingPendingReport around the handler, and may open
                                        // the member popup or navigate to evaluation.
                                        checkDiagnosisClick(
                                            detailData,
                                            diagnosisHandler,
                                            navActions,
                                            isCheckingPendingReport,
                                            showMemberPopup,
                                        )
                                    }
                                } else {
                                    // Non-qualifying users never reach the diagnosis handler or
                                    // the marking call; only the member popup is opened.
                                    showMemberPopup.value = true
                                }
                            }
                        }
                        // The active-status card follows exactly the same gate, marking and
                        // coroutine check as the AI card, through its own remembered lambda.
                        val onActiveStatusCardClickStable: () -> Unit = remember(detailData, userInfo, viewModel, coroutineScope, diagnosisHandler, navActions) {
                            {
                                val isGenerationCompleted = detailData.evaluationStatus == 4 ||
                                    detailData.evaluationStatus == 5
                                // A VIP or a status of 4 or 5 leads to markEnteredAiDetail before
                                // the launched check, as on the AI card.
                                if (userInfo.value.isSuperVip() || isGenerationCompleted) {
                                    viewModel.markEnteredAiDetail()
                                    coroutineScope.launch {
                                        checkDiagnosisClick(
                                            detailData,
                                            diagnosisHandler,
                                            navActions,
                                            isCheckingPendingReport,
                                            showMemberPopup,
                                        )
                                    }
                                } else {
                                    showMemberPopup.value = true
                                }
                            }
                        }
                        // Only major-group rows respond to a name click; for any other row the
                        // click does nothing.
                        val onSchoolNameClickStable = remember(detailData) {
                            { schoolScore: MatchSchoolItem ->
                                if (schoolScore.isMajorGroup) {
                                    // Majors cannot be changed while an evaluation is in progress,
                                    // so a toast is shown instead of opening the sheet.
                                    if (detailData.evaluationStatus.isEvaluating) {
                                        showToast("正在诊断中，无法修改专业")
                                    } else {
                                        // The school is stored before the flag because the
                                        // fillable-major sheet below is composed only when both
                                        // are set.
                                        selectedSchoolForFillableMajor.value = schoolScore
                                        showFillableMajorSheet.value = true
                                    }
                                }
                            }
                        }
                        // Reserving a place opens the member popup for every user, with no VIP or
                        // status check.
                        val onReservePlaceClickStable = remember { { showMemberPopup.value = true } }
                        // The export dialog below takes its name and id from currentDetailData,
                        // falling back to the basic info.
                        val onExportClickStable = remember { { showExportDialog.value = true } }
                        // Navigation is skipped when docId is null or empty. The current table id
                        // is passed as the aspiration id alongside the major-group flag.
                        val onSchoolDetailClickStable = remember(navActions, detailData) {
                            { schoolScore: MatchSchoolItem ->
                                val docId = schoolScore.docId
                                if (!docId.isNullOrEmpty()) {
                                    navActions.navigateToAdmissionAnalysisByDocId(
                                        docId,
                                        isMajorGroup = schoolScore.isMajorGroup,
                                        aspirationId = detailData.id
                                    )
                                }
                            }
                        }
                        // The major id comes from the first entry of specials for a major group,
                        // otherwise from special. A null or empty list, or a missing id, leads to
                        // no navigation.
                        val onMajorAnalysisClickStable = remember(navActions, detailData) {
                            { schoolScore: MatchSchoolItem ->
                                val specialId = if (schoolScore.isMajorGroup) {
                                    schoolScore.specials?.firstOrNull()?.id
                                } else {
                                    schoolScore.special?.id
                                }
                                if (!specialId.isNullOrEmpty()) {
                                    navActions.navigateToMajorAnalysis(specialId, detailData.id)
                                }
                            }
                        }

                        // All row rendering happens inside VolunteerDetailContent; this class only
                        // supplies the snapshot values and the remembered callbacks.
                        VolunteerDetailContent(
                            detailData = detailData,
                            basicInfo = basicInfo,
                            isSimpleMode = simpleModeValue,
                            isRefreshing = refreshingValue,
                            searchKeyword = searchKeywordValue,
                            isSuperVip = isSuperVip,
                            onRefresh = onRefreshMatchesStable,
                            onSearchKeywordChange = onSearchKeywordChangeStable,
                            onClearSearch = onClearSearchStable,
                            onSimpleModeAdjustmentClick = onSimpleModeAdjustmentClickStable,
                            onPurityClick = onPurityClickStable,
                            onEquivalentRankDiffClick = onEquivalentRankDiffClickStable,
                            onEditName = onEditNameStable,
                            onAICardClick = onAICardClickStable,
                            onActiveStatusCardClick = onActiveStatusCardClickStable,
                            onSchoolNameClick = onSchoolNameClickStable,
                            onReservePlaceClick = onReservePlaceClickStable,
                            onExportClick = onExportClickStable,
                            onSchoolDetailClick = onSchoolDetailClickStable,
                            onMajorAnalysisClick = onMajorAnalysisClickStable,
                        )
                    }

                    is LoadingState.Error -> {
                        // The error message is shown as-is, centered above a retry button.
                        val message = state.message
                        Log.d(
                            "AI_LOG",
                            "[VolunteerDetailScreen] Showing error state, message=$message"
                        )

                        // 错误状态：显示错误提示
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(
                                    text = message,
                                    fontSize = 14.sp,
                                    color = Color(0xFF666666),
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                                // Retry calls loadVolunteerDetail, and the Box then shows whatever
                                // loading state that call produces.
                                Button(
                                    onClick = { viewModel.loadVolunteerDetail() },
                                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF155DFC))
                                ) {
                                    Text("重新加载")
                                }
                            }
                        }
                    }
                }
            }

            // 确认不服从调剂弹窗
            ConfirmDialog(
                visible = showAdjustmentDialog.value,
                title = "确认不服从调剂吗？",
                message = "不服从调剂，您可能会被高校退档，风险较大，建议勾选！",
                confirmText = "确定",
                cancelText = "取消",
                onConfirm = {
                    showAdjustmentDialog.value = false
                    // 更新接受调配状态为 false
                    pendingAdjustmentSchool.value?.let { school ->
                        viewModel.updateAcceptAdjustment(school, false)
                    }
                    pendingAdjustmentSchool.value = null
                },
                onCancel = {
                    showAdjustmentDialog.value = false
                    pendingAdjustmentSchool.value = null
                }
            )

            // 修改志愿表名称弹窗
            InputDialog(
                visible = showEditNameDialog.value && !isSaving.value,
                title = "修改志愿表名称",
                value = editNameText.value,
                onValueChange = { newName ->
                    editNameText.value = newName
                },
                onConfirm = {
                    // 先关闭弹窗，再更新名称
                    showEditNameDialog.value = false
                    viewModel.updateVolunteerName(editNameText.value)
                },
                onDismiss = {
                    // 如果正在保存，不允许取消
                    if (!isSaving.value) {
                        // Dismissal clears the typed text, while confirm keeps it for the update.
                        // While a save is in progress dismissal is ignored, and the visible
                        // condition also hides the dialog until the save finishes.
                        showEditNameDialog.value = false
                        editNameText.value = ""
                    }
                },
            )

            // 添加志愿提示弹窗
            AlertDialog(
                visible = showAddVolunteerTipDialog.value,
                title = "提示",
                message = "添加志愿时，会以当前志愿表的成绩为参考依据进行添加",
                confirmText = "我知道了",
                onConfirm = {
                    showAddVolunteerTipDialog.value = false
                    viewModel.markAddVolunteerTipShown()
                    doAddVolunteer()
                },
                onDismiss = {
                    showAddVolunteerTipDialog.value = false
                }
            )

            // 等效位次差异说明弹窗
            if (showEquivalentRankDiffSheet.value) {
                // This sheet reads currentDetailData rather than the success branch's data, so it
                // can still be composed outside the success state. A missing result yields a score
                // of 0, a rank of 0 and an empty subject.
                val detailData = currentDetailData.value
                val userInfoForDiff = UserInfo(
                    score = detailData?.score ?: 0,
                    rankNum = detailData?.rankNum ?: 0,
                    userSubject = detailData?.selectedSubject ?: ""
                )
                // The sheet receives the current volunteer's id as its aspiration id and the view
                // model's score repository, and lowers the flag itself on dismiss.
                EquivalentRankDiffSheet(
                    userInfo = userInfoForDiff,
                    aspirationId = currentVolunteer.value.id,
                    scoreRepository = viewModel.scoreRepository,
                    onDismiss = {
                        showEquivalentRankDiffSheet.value = false
                    }
                )
            }

            // 纯度说明 ModalBottomSheet
            if (showPuritySheet.value) {
                // If no selection was stored, a default PurityDetailData is shown rather than
                // skipping the sheet.
                PurityExplanationSheet(
                    data = selectedPurityData.value ?: PurityDetailData(),
                    onDismiss = {
                        showPuritySheet.value = false
                    }
                )
            }

            // 可填专业 BottomSheet
            if (showFillableMajorSheet.value &&
                selectedSchoolForFillableMajor.value != null
            ) {
                // The !! relies on the non-null check in the enclosing condition, made in the same
                // composition pass.
                val school = selectedSchoolForFillableMajor.value!!
                val detailForFillable = currentDetailData.value
                // The user passed to the sheet is rebuilt from the current detail result, with the
                // same 0 and empty-string fallbacks as the rank-difference sheet.
                val userInfoForFillable = UserInfo(
                    score = detailForFillable?.score ?: 0,
                    rankNum = detailForFillable?.rankNum ?: 0,
                    userSubject = detailForFillable?.selectedSubject ?: ""
                )
                // On confirm the detail is reloaded before the sheet closes, while a plain dismiss
                // only closes it. Both paths clear the selected school so a later click starts
                // fresh.
                FillableMajorBottomSheet(
                    volunteer = currentVolunteer.value,
                    schoolScore = school,
                    scoresChoice = 2,
                    isSimulation = false,
                    autoSave = true,
                    showAdjustment = true,
                    onDismiss = {
                        showFillableMajorSheet.value = false
                        selectedSchoolForFillableMajor.value = null
                    },
                    onConfirm = {
                        viewModel.loadVolunteerDetail()
                        showFillableMajorSheet.value = false
                        selectedSchoolForFillableMajor.value = null
                    },
                    onNavigateToSchoolDetail = { schoolId ->
                        navActions.navigateToSchoolDetail(schoolId)
                    },
                    onNavigateToSpecialDetail = { spId ->
                        navActions.navigateToSpecialDetail(spId)
                    },
                    currentUser = userInfoForFillable,
                    scoreRepository = viewModel.scoreRepository
                )
            }

            // 会员付费弹窗
            if (showMemberPopup.value) {
                // The popup stays composed until the flag drops, and the flag drops only after the
                // hide animation's coroutine finishes.
                MemberOpenPopup(
                    sheetState = sheetState,
                    onDismiss = {
                        coroutineScope.launch {
                            // hide suspends until the sheet has animated out.
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // invokeOnCompletion runs whether the launched job completes or is
                            // cancelled, so the flag is cleared in both cases.
                            showMemberPopup.value = false
                        }
                    },
                    2,
                    navActions = navActions
                )
            }

            // 导出志愿表弹窗
            ExportVolunteerDialog(
                visible = showExportDialog.value,
                volunteerName = currentDetailData.value?.name
                        ?: volunteerBasicInfo.value?.name ?: "志愿表",
                volunteerId = currentDetailData.value?.id
                        ?: volunteerBasicInfo.value?.id ?: "",
                onDismiss = {
                    showExportDialog.value = false
                }
            )
        }
    }
