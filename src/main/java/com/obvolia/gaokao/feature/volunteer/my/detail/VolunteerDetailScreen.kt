package com.obvolia.gaokao.feature.volunteer.my.detail

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.feature.volunteer.VolunteerDiagnosisHandler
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
    val volunteerCacheRepository = viewModel.volunteerCacheRepository
    
    // Runs on every recomposition of this screen, not only on first entry.
    Log.d("AI_LOG", "[VolunteerDetailScreen] Entered, volunteerInfo=$item")
    val uiState by viewModel.volunteerDetailState.collectAsStateWithLifecycle()

    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
    val isSimpleMode by viewModel.isSimpleMode.collectAsStateWithLifecycle()
    val volunteerBasicInfo by viewModel.volunteerBasicInfo.collectAsStateWithLifecycle()
    val isSaving by viewModel.isSaving.collectAsStateWithLifecycle()
    val searchKeyword by viewModel.searchKeyword.collectAsStateWithLifecycle()
    val hasShownAddVolunteerTip by viewModel.hasShownAddVolunteerTip.collectAsStateWithLifecycle()
    val userInfo by viewModel.userInfo.collectAsStateWithLifecycle()

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    var showBottomSheet by remember { mutableStateOf(false) }
    var addVolunteerTip by remember { mutableStateOf<String?>(null) }
    var purityPanelCollapsed by remember { mutableStateOf(false) }
    var editNameText by remember { mutableStateOf("") }
    val simulationSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    
    var isCheckingReport by remember { mutableStateOf(false) }
    var isCheckingPendingReport by remember { mutableStateOf(false) }
    val loadingState = LocalLoadingDialogState.current
    // 检查待处理报告期间显示加载弹窗
    LaunchedEffect(isCheckingPendingReport) {
        // The flag starts false, so the first run dismisses the dialog. After that, each change
        // shows or dismisses it once.
        if (isCheckingPendingReport) {
            loadingState.show()
        } else {
            loadingState.dismiss()
        }
    }
    // The handler is rebuilt whenever the super VIP status, the navigation actions or the report
    // checker change, so it never keeps an outdated membership flag.
    val diagnosisHandler = remember(userInfo.isSuperVip(), navActions, viewModel.reportCheckUtil) {
        VolunteerDiagnosisHandler(
            userInfo.isSuperVip(),
            viewModel.aiChatHistoryRepository,
            navActions,
            viewModel.reportCheckUtil,
        )
    }
    
    var showClearProfileSheet by remember { mutableStateOf(false) }
    // 表格视图的底部抽屉可见性状态。
    var showGradientTableSheet by remember { mutableStateOf(false) }
    // 纯度趋势面板的底部抽屉可见性 + 当前展示数据。
    var showPuritySheet by remember { mutableStateOf(false) }
    var selectedPurityData by remember { mutableStateOf(PurityDetailData()) }
    var gradientAutoInited by remember { mutableStateOf(false) }
    // 当前梯度排序字段，null 表示未选择。
    var gradientSortField by remember { mutableStateOf<String?>(null) }
    var gradientBatchNotSupported by remember { mutableStateOf(false) }

    val currentDetailData by viewModel.currentDetailData.collectAsStateWithLifecycle()
    viewModel.hasEnteredAiDetail.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer reads currentDetailData when the event fires, not when it is registered. Every
    // return to the started state therefore checks the latest status, and only status 2 triggers a
    // school load with specials prefetched.
    DisposableEffect(lifecycleOwner) {
        val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_START &&
                currentDetailData?.volunteerStatus == 2
            ) {
                viewModel.ensureSchoolsLoaded(prefetchSpecials = true)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose keeps a replaced or finished lifecycle owner from
            // calling into this view model.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // 按 id 固定传入的志愿条目，id 不变时重组不会替换它。
    val stableVolunteerInfo = remember(item?.id) { item }

    // 调用初始化函数，只执行一次
    var initialized by remember { mutableStateOf(false) }
    // Runs once when the screen enters composition. The initialized flag also stops a second run
    // for as long as this remembered state lives.
    LaunchedEffect(Unit) {
        if (initialized) return@LaunchedEffect
        initialized = true
        
        // A passed item wins over volunteerId. With neither, no setter is called, but the tip
        // check and the user info load still run.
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
        viewModel.adjustmentUpdateResult.collect { }
    }

    // 监听名称更新结果
    LaunchedEffect(viewModel.nameUpdateResult) {
        // Every name update result clears the edit text, whatever value is emitted.
        viewModel.nameUpdateResult.collect {
            editNameText = ""
        }
    }

    LaunchedEffect(Unit) {
        viewModel.volunteerExpiredEvent.collect { }
    }

    // Keyed on uiState and volunteerBasicInfo, so a new API result or new basic info rebuilds the
    // volunteer.
    val vol by remember(uiState, volunteerBasicInfo) {
        // maxAccount becomes Int.MAX_VALUE only when both sources lack it. oneCount has no basic
        // info fallback and is Int.MAX_VALUE whenever the API data lacks it.
        derivedStateOf {
            // Any state other than Success gives null here, so every field falls back to basic
            // info and schools stays empty. For example, while loading with a basic info score of
            // 600, vol.score is 600 and vol.schools is empty.
            val successData = (uiState as? LoadingState.Success)?.data
            
            // 接口数据优先，缺失的字段回退到基础信息。
            val vol = Volunteer(
                id = successData?.id ?: volunteerBasicInfo?.id,
                name = successData?.name ?: volunteerBasicInfo?.name,
                batchNo = successData?.batchNo ?: volunteerBasicInfo?.batchNo,
                selectedSubject = successData?.selectedSubject ?: volunteerBasicInfo?.selectedSubject,
                score = successData?.score ?: volunteerBasicInfo?.score,
                rankNum = successData?.rankNum ?: volunteerBasicInfo?.rankNum,
                maxAccount = successData?.maxAccount ?: volunteerBasicInfo?.maxAccount ?: Int.MAX_VALUE,
                oneCount = successData?.oneCount ?: Int.MAX_VALUE,
                schools = successData?.schoolScoresWithSelectedSpecials ?: emptyList(),
            )
            
            // Logs on every recompute of vol, not only the first.
            Log.d("AI_LOG", "[VolunteerDetailScreen] currentVolunteer computed: id=${vol.id}, name=${vol.name}, schoolsCount=${vol.schools.size}")
            vol
        }
    }

    // 保存并退出的逻辑
    val onSaveAndExit: () -> Unit = {
        // 优先使用当前页面的完整数据进行保存
        val volunteerToSave = currentDetailData?.toData() ?: volunteerBasicInfo

        if (volunteerToSave != null) {
            // 1. 无论会员如何，都先更新内存缓存
            volunteerCacheRepository.cacheVolunteer(volunteerToSave)

            // 2. 仅在最高级会员时持久化到本地存储
            if (userInfo.isSuperVip()) {
                // Only super VIP users get the persisted copy, while the memory cache above is
                // written for every user. When neither currentDetailData nor basic info exists,
                // nothing is cached, but the screen still navigates up.
                volunteerCacheRepository.forceCacheVolunteer(volunteerToSave)
            }

            // 3. 返回上一页
            navActions.navigateUp()
        } else {
            // 如果数据完全为空，则直接退出
            navActions.navigateUp()
        }
    }

    // 返回时未显示过新增志愿提示则先弹出底部弹窗，否则保存并退出
    val onNavigateBack: () -> Unit = {
        if (hasShownAddVolunteerTip) {
            // Saving runs only after the add-volunteer tip has been shown. Otherwise the back
            // press opens the clear-profile sheet and does not leave the screen.
            onSaveAndExit()
        } else {
            showClearProfileSheet = true
        }
    }

    Scaffold(
        topBar = {
            com.obvolia.gaokao.feature.volunteer.my.detail.indicators.VolunteerDetailTopBar(
                username = viewModel.settingsRepository.getUsername(),
                actions = navActions,
                isSimpleMode = isSimpleMode,
                onShowDisclaimer = { navActions.navigateToPrivacy(context) },
            )
        },
        bottomBar = {
            com.obvolia.gaokao.feature.volunteer.my.detail.components.ActionBarAndNavigation(
                volunteer = vol,
                uiState = uiState,
                actions = navActions,
                onNavigateUp = onNavigateBack,
                schoolUpdateMode = currentDetailData?.schoolUpdateMode,
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            Spacer(Modifier.height(12.dp))
            // 内容区左右各留出边距
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp, end = 12.dp)) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // 档案信息卡片
                    com.obvolia.gaokao.feature.volunteer.my.detail.indicators.VolunteerProfileHeaderCard(
                        volunteerData = currentDetailData,
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    com.obvolia.gaokao.feature.volunteer.my.detail.components.ProfileSystemProcessingBar(userInfo = userInfo)

                    Spacer(modifier = Modifier.height(8.dp))

                    // hasUnreadConversation is the inverse of shouldDisableBtn, so it matches
                    // whether diagnosis clicks are accepted.
                    com.obvolia.gaokao.feature.volunteer.my.detail.components.ModeAndActionSectionMerged(
                        volunteerData = currentDetailData,
                        viewModel = viewModel,
                        isChecking = isCheckingPendingReport,
                        hasUnreadConversation = !diagnosisHandler.shouldDisableBtn(),
                        onHistoryProfileClick = { viewModel.onHistoryProfileClick() },
                        onClearProfileClick = { showClearProfileSheet = true },
                        onDiagnosisClick = {
                            if (!diagnosisHandler.shouldDisableBtn()) {
                                // Clicks are ignored while shouldDisableBtn is true. The
                                // upload-confirm and premium callbacks both open the same bottom
                                // sheet in report-checking mode, and onCheckingReport drives the
                                // loading dialog through isCheckingPendingReport.
                                diagnosisHandler.onDiagnosisClick(
                                    detailData = currentDetailData,
                                    onConfirmUploadDiagnosis = { isCheckingReport = true; showBottomSheet = true },
                                    onShowPremiumDialog = { isCheckingReport = true; showBottomSheet = true },
                                    onCheckingReport = { checking -> isCheckingPendingReport = checking },
                                )
                            }
                        },
                        onGradientShortcutClick = { showGradientTableSheet = true },
                        onGradientHistoryClick = { navActions.navigateToGradientSimulationEntry(vol) },
                        onAcceptanceClick = { navActions.navigateToAcceptanceChances(0) },
                    )

                    // The save and simulate callbacks below do nothing when vol.score is null. The
                    // keep and move actions pass the current isSimpleMode.
                    com.obvolia.gaokao.feature.volunteer.my.detail.components.ModeRadioGroup(
                        viewModel = viewModel,
                        onKongContent = {
                            com.obvolia.gaokao.feature.volunteer.my.detail.components.KongContentBox(
                                vol = vol,
                                volunteerCacheRepository = viewModel.volunteerCacheRepository,
                                detailData = currentDetailData,
                                    schoolUpdateMode = currentDetailData?.schoolUpdateMode,
                                freeKeepSchools = currentDetailData?.freeKeepSchools ?: emptyList(),
                                    deadSchools = currentDetailData?.deadSchools ?: emptyList(),
                                onFillVolunteerClick = { navActions.navigateToHome() },
                                onKeepSchool = { id, area, idx -> viewModel.protectSchool(id, area, idx, isSimpleMode) },
                                onMoveChance = { id, area, idx, isSafe -> viewModel.adjustSchool(id, area, idx, isSimpleMode, isSafe) },
                                onAbandonSchool = { viewModel.removeSchool(vol.id.toString(), 7) },
                                onSaveGeneralVolunteer = { useSmartClassification ->
                                    vol.score?.let { score ->
                                        viewModel.saveGeneralVolunteer(vol.id.toString(), score, useSmartClassification)
                                    }
                                },
                                onSaveSmartVolunteer = { useSmartClassification ->
                                    vol.score?.let { score ->
                                        viewModel.saveSmartVolunteer(vol.id.toString(), score, useSmartClassification, vol.selectedSubject ?: "")
                                    }
                                },
                                onSimulate = {
                                    vol.score?.let { score ->
                                        viewModel.simulateVolunteer(vol.id.toString(), score)
                                    }
                                },
                                isSimpleMode = isSimpleMode,
                                onToggleMode = { viewModel.setSimpleMode(!isSimpleMode) },
                                adjustedFreeKeepItems = currentDetailData?.adjustedFreeKeepItems ?: emptyList(),
                                adjustedDeadItems = currentDetailData?.adjustedDeadItems ?: emptyList(),
                            )
                        }
                    )
                }
            }
        }
    }
}
