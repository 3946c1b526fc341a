/*
 * Builds the volunteer detail screen by turning the view model's flows into lifecycle-aware
 * Compose states and remembering the local flags that open and close dialogs and sheets. A
 * one-time launched effect seeds the view model from either the passed item or the passed id, then
 * checks the add-volunteer tip flag and loads user info. The detail result and the basic info are
 * merged into one remembered Volunteer. The states, flags and click callbacks are all handed to
 * the bottom-bar and body builders, which read and toggle the same holders.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import android.util.Log
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.feature.volunteer.rememberVolunteerDiagnosisHandler
import com.obvolia.gaokao.feature.volunteer.simulation.components.PurityDetailData
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.loading.LocalLoadingDialogState

/**
 * 志愿详情页面。
 *
 * @param item 传入的志愿条目。
 * @param volunteerId 传入的志愿 id；与 item 同时存在时以 item 为准。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VolunteerDetailScreen(
    navActions: AppNavigationActions,
    item: Volunteer2026ListItem? = null,
    volunteerId: String = "",
    viewModel: VolunteerDetailViewModel = hiltViewModel()
) {
    Log.d("AI_LOG", "[VolunteerDetailScreen] Entered, volunteerInfo=$item")
    // The values are collected only while the lifecycle is at least STARTED, and most are kept as
    // State objects rather than unwrapped, so the builders that receive them read the current
    // value themselves.
    val volunteerDetailState = viewModel.volunteerDetailState.collectAsStateWithLifecycle()

    val isRefreshing = viewModel.isRefreshing.collectAsStateWithLifecycle()
    val isSimpleMode = viewModel.isSimpleMode.collectAsStateWithLifecycle()
    val volunteerBasicInfo = viewModel.volunteerBasicInfo.collectAsStateWithLifecycle()
    val isSaving = viewModel.isSaving.collectAsStateWithLifecycle()
    val searchKeyword = viewModel.searchKeyword.collectAsStateWithLifecycle()
    // Read through a delegate, so the add click checks the tip flag's value at the moment of the
    // click.
    val hasShownAddVolunteerTip by viewModel.hasShownAddVolunteerTip.collectAsStateWithLifecycle()
    val userInfo = viewModel.userInfo.collectAsStateWithLifecycle()

    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // These holders survive recomposition only through remember, not rememberSaveable, so they
    // reset whenever the screen leaves composition.
    val pendingAdjustmentSchool = remember { mutableStateOf<MatchSchoolItem?>(null) }
    val showAdjustmentDialog = remember { mutableStateOf(false) }
    val selectedPurityData = remember { mutableStateOf<PurityDetailData?>(null) }
    val showPuritySheet = remember { mutableStateOf(false) }
    val showEquivalentRankDiffSheet = remember { mutableStateOf(false) }
    val editNameText = remember { mutableStateOf("") }
    val showEditNameDialog = remember { mutableStateOf(false) }
    val showMemberPopup = remember { mutableStateOf(false) }
    val selectedSchoolForFillableMajor = remember { mutableStateOf<MatchSchoolItem?>(null) }
    val showFillableMajorSheet = remember { mutableStateOf(false) }
    val showExportDialog = remember { mutableStateOf(false) }
    val showAddVolunteerTipDialog = remember { mutableStateOf(false) }

    val isCheckingPendingReport = remember { mutableStateOf(false) }
    val loadingState = LocalLoadingDialogState.current
    // 检查待处理报告期间显示加载弹窗
    LaunchedEffect(isCheckingPendingReport.value) {
        // Because the effect is keyed on the flag, each change restarts it. Show and dismiss
        // therefore always follow the latest value, and the first composition with false calls
        // dismiss once.
        if (isCheckingPendingReport.value) {
            loadingState.show()
        } else {
            loadingState.dismiss()
        }
    }
    // The super-VIP flag is taken from userInfo's current value, which may still be the default
    // until loadUserInfo has produced data.
    val diagnosisHandler = rememberVolunteerDiagnosisHandler(
        userInfo.value.isSuperVip(),
        viewModel.aiChatHistoryRepository,
        navActions,
        viewModel.reportCheckUtil,
    )

    val currentDetailData = viewModel.currentDetailData.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // The effect is keyed on the lifecycle owner, so observer setup and disposal are redone if
        // the owner changes; the DisposableEffect scope is passed in to build the dispose result.
        lifecycleObserverEffect(lifecycleOwner, viewModel, currentDetailData, this)
    }

    // 按 id 固定传入的志愿条目，id 不变时重组不会替换它。
    val stableVolunteerInfo = remember(item?.id) { item }

    // 调用初始化函数，只执行一次
    var initialized by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // The remembered flag is reset together with this effect when the screen leaves
        // composition, so the setup runs again on re-entry.
        if (initialized) return@LaunchedEffect
        initialized = true
        
        // If item and volunteerId are both present, only setVolunteerBasicInfo runs. If item is
        // null and volunteerId is empty, neither setter runs, but the tip check and the user-info
        // load still do.
        when {
            // 优先使用传入的志愿条目
            stableVolunteerInfo != null -> viewModel.setVolunteerBasicInfo(stableVolunteerInfo)
            // 次之使用传入的 volunteerId
            volunteerId.isNotEmpty() -> viewModel.setVolunteerId(volunteerId)
        }
        
        // 检查是否已经显示过新增志愿提示
        viewModel.checkAddVolunteerTipShown()
        
        // 加载用户信息
        viewModel.loadUserInfo()
    }

    // 监听调剂状态更新结果
    LaunchedEffect(viewModel.adjustmentUpdateResult) {
        // The collection is keyed on the flow instance and is cancelled when the screen leaves
        // composition.
        viewModel.adjustmentUpdateResult.collect { }
    }

    // 监听名称更新结果
    LaunchedEffect(viewModel.nameUpdateResult) {
        // The edit text is cleared after each name-update emission, so the name dialog opens empty
        // next time.
        viewModel.nameUpdateResult.collect {
            editNameText.value = ""
        }
    }

    LaunchedEffect(Unit) {
        viewModel.volunteerExpiredEvent.collect { }
    }

    // Keyed on the detail state and volunteerBasicInfo, so a new API result or new basic info
    // rebuilds the volunteer.
    val currentVolunteer = remember(volunteerDetailState.value, volunteerBasicInfo.value) {
        // unitCount has no basic info fallback and is Int.MAX_VALUE whenever the API data lacks
        // it; maxCount becomes Int.MAX_VALUE only when both sources lack it.
        derivedStateOf {
            // Any state other than Success gives null here, so every field falls back to basic
            // info and schools stays empty.
            val successData = (volunteerDetailState.value as? LoadingState.Success)?.data
            // For example, if Success carries maxAccount null and the basic info has 50, maxCount
            // is 50; if both are null, it is Int.MAX_VALUE.
            val basicInfo = volunteerBasicInfo.value

            // 接口数据优先，缺失的字段回退到基础信息。
            Volunteer(
                id = successData?.id ?: basicInfo?.id,
                name = successData?.name ?: basicInfo?.name,
                batch = successData?.batchNo ?: basicInfo?.batchNo,
                subject = successData?.selectedSubject ?: basicInfo?.selectedSubject,
                score = successData?.score ?: basicInfo?.score,
                rank = successData?.rankNum ?: basicInfo?.rankNum,
                maxCount = successData?.maxAccount ?: basicInfo?.maxAccount ?: Int.MAX_VALUE,
                unitCount = successData?.oneCount ?: Int.MAX_VALUE,
                schools = successData?.schoolScoresWithSelectedSpecials ?: emptyList(),
            )
        }
    }

    // Adds the volunteer without any tip check; it is also passed to the body builder alongside
    // the tip-dialog flag.
    val doAddVolunteer: () -> Unit = {
        addVolunteerClick(currentDetailData, navActions, viewModel.volunteerCacheRepository, volunteerBasicInfo, userInfo)
    }
    // 未显示过新增志愿提示则先弹出提示弹窗，确认后再添加
    val onAddVolunteerClick: () -> Unit = {
        if (hasShownAddVolunteerTip) {
            // Once the tip has been shown, a click adds the volunteer straight away.
            doAddVolunteer()
        } else {
            // Otherwise the click only opens the tip dialog and adds nothing.
            showAddVolunteerTipDialog.value = true
        }
    }

    // The bottom bar and the content are built by functions that return composable lambdas, which
    // are invoked at once; the content lambda receives the Scaffold's padding so it can lay out
    // clear of the bottom bar.
    Scaffold(
        bottomBar = {
            VolunteerDetailScreenBottomBarContent(
                onAddVolunteerClick,
                currentDetailData,
                navActions,
                currentVolunteer,
                volunteerDetailState,
            )()
        }
    ) { paddingValues ->
        VolunteerDetailScreenLambda9(
            viewModel, isSaving, doAddVolunteer, navActions, sheetState, coroutineScope,
            volunteerBasicInfo, userInfo, diagnosisHandler, volunteerDetailState, isRefreshing,
            isSimpleMode, searchKeyword, pendingAdjustmentSchool, showAdjustmentDialog,
            selectedPurityData, showPuritySheet, showEquivalentRankDiffSheet, editNameText,
            showEditNameDialog, showMemberPopup, isCheckingPendingReport,
            selectedSchoolForFillableMajor, showFillableMajorSheet, showExportDialog,
            showAddVolunteerTipDialog, currentDetailData, currentVolunteer,
        )(paddingValues)
    }
}
