package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.feature.user.prefer.widget.CareerSelectDialog4Prefer
import com.obvolia.gaokao.feature.user.prefer.widget.MajorSelectDialog4Prefer
import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.loading.LoadingStateView
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 志愿设置引导页主入口
 * 
 * 串联地域、科目组合、专业、职业的弹窗与选择逻辑。
 * 
 */
@Composable
fun PreferenceGuideScreen(
    navActions: AppNavigationActions,
    startStep: Int = 0,
    viewModel: PreferenceGuideViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    
    // remember keeps the step across recompositions only. startStep is read once, so a later
    // change to startStep does not move the current step.
    var currentStep by remember { mutableIntStateOf(startStep) }
    
    // 每次重组时记录状态
    Timber.d("PreferenceGuideScreen: Composable created/updated, startStep=$startStep, currentStep=$currentStep, saveSuccess=${uiState.saveSuccess}, isLoading=${uiState.isLoading}")
    
    // 保存成功后导航（监听 saveSuccess 状态变化）
    LaunchedEffect(uiState.saveSuccess) {
        // Inside the effect, uiState is the value captured when the effect started, so
        // shouldShowAiReportGuide below is read from the same snapshot that had saveSuccess set.
        Timber.d("PreferenceGuideScreen: LaunchedEffect saveSuccess triggered, saveSuccess=${uiState.saveSuccess}")
        if (uiState.saveSuccess) {
            Timber.d("PreferenceGuideScreen: saveSuccess is true, calling resetSaveSuccess")
            // Clears the flag before navigating so that a later save can change it from false to
            // true again. LaunchedEffect restarts only when its key changes, so a flag left true
            // would let a second save pass without navigation.
            viewModel.resetSaveSuccess()
            // 清除选中的批次
            viewModel.clearSelectedBatch()
            // 根据 shouldShowAiReportGuide 决定跳转到哪个页面
            if (uiState.shouldShowAiReportGuide) {
                // 跳转到AI报告引导页
                navActions.navigateToAiReportGuideAndPopPreferenceGuide()
            } else {
                // 直接返回上一页
                navActions.backToLastPage(null)
            }
        }
    }
    
    // 错误处理
    LaunchedEffect(uiState.errorMsg) {
        // The effect is keyed on the message text, so the same error reported twice in a row shows
        // only one toast. A null message shows nothing.
        uiState.errorMsg?.let {
            showToast(it)
        }
    }

    // An empty batch string is passed on as null, not as an empty value.
    val selectedBatch = uiState.selectedBatch.takeIf { it.isNotEmpty() } ?: null
    
    // 不限值常量
    val UNLIMITED_AREA = "不限地域"
    val UNLIMITED_SPECIAL = "不限专业"
    val UNLIMITED_CAREER = "不限职业"
    
    // 选择状态
    var provinceValue by remember { mutableStateOf(UNLIMITED_AREA) }
    var directedAreaValue by remember { mutableStateOf(emptySet<PreferenceSelection>()) }
    var subject = remember { mutableStateOf<String?>(null) }
    var directedSpecialValue by remember { mutableStateOf(emptySet<PreferenceSelection>()) }
    // "0" is the id that marks the unlimited placeholder. The career toggle removes the
    // placeholder by that id.
    var directedSpecialsValue by remember { mutableStateOf(setOf(PreferenceSelection("0", UNLIMITED_SPECIAL))) }
    var directedCareersValue by remember { mutableStateOf(setOf(PreferenceSelection("0", UNLIMITED_CAREER))) }
    
    // 弹窗状态标志
    var selectDegreeSelectedRangeKey by remember { mutableStateOf<String?>(null) }
    var selectedSchoolTag by remember { mutableStateOf<String?>(null) }
    var showColorExplanation by remember { mutableStateOf(false) }
    var showDegreeDialog by remember { mutableStateOf(false) }
    var showMajorDialog by remember { mutableStateOf(false) }
    // skipPartiallyExpanded opens the sheet straight to full height, with no half-open stop.
    val bottomSheetStateMajor = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showCareerDialog by remember { mutableStateOf(false) }
    val bottomSheetStateCareer = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    
    LoadingStateView(
        isLoading = uiState.isLoading,
        showContentWhenLoading = true,
        modifier = Modifier.fillMaxSize()
    ){
        val appGlobalPaddingHorizontal = 16.dp
        // On confirm, each selected subject name is mapped to its id in subjectCombination. Names
        // with no match are dropped and duplicate ids are removed. A blank or non-numeric score is
        // sent as null.
        PreferenceScreenContent(
            appGlobalPaddingHorizontal = appGlobalPaddingHorizontal,
            currentStep = currentStep,
            onStepChange = { currentStep = it },
            selectedBatch = selectedBatch,
            showSelectSchoolTagDialog = true,
            hasCompletedPreference = false,
            onConfirm = {
                val subjectCombinationIds = uiState.selectedSubjects
                    .mapNotNull { subjectName ->
                        // 从 subjectCombination 中查找匹配的 ID
                        uiState.subjectCombination.find { it.name == subjectName }?.id
                    }
                    .distinct()
                Timber.d("PreferenceGuideScreen: onConfirm selectedSubjects=${uiState.selectedSubjects}, mapped to IDs=$subjectCombinationIds")
                
                ExtractPreferenceSaveRequest(
                    directedProvinceIds = uiState.selectedRegions.map { it.name },
                    directedMajorIds = uiState.selectedMajors.map { it.name },
                    directedCareerIds = uiState.selectedCareers.map { it.name },
                    subjectCombinationIds = subjectCombinationIds,
                    bachelorDegree = selectDegreeSelectedRangeKey,
                    score = uiState.score.takeIf { it.isNotBlank() }?.toDoubleOrNull()
                ).let(viewModel::savePreference)
            },
            onOpenMajor = {
                showMajorDialog = true
            },
            onOpenCareer = {
                showCareerDialog = true
            },
            isLoading = uiState.isLoading,
            navActions=navActions,
            errorMsg = uiState.errorMsg,
            onToggleAreaId = { regionName ->
                viewModel.onProvinceCheckedIndexChange(regionName)
            },
            onClearAreas = {
                viewModel.onAllProvincesUnchecked()
            },
            onDeleteAreaId = { regionName ->
                viewModel.onDeleteProvinceId(regionName)
            },
            majors = uiState.selectedMajors.ifEmpty {
                // When no major is selected, the list shows a single unlimited entry with id "0".
                listOf(SpecialFilter(id = "0", name = UNLIMITED_SPECIAL))
            },
            majorsList = uiState.selectedMajors,
            allSpecialListMap = uiState.allSpecialListMap,
            grade2SpecialListMap = uiState.grade2SpecialListMap,
            currentMajorBatchIndex = uiState.currentMajorBatchIndex,
            onDeleteMajor = { majorName ->
                viewModel.onDeleteMajorId(majorName)
                val newMajors = uiState.selectedMajors.filterNot { it.name == majorName }
                directedSpecialsValue =
                    if (newMajors.isEmpty()) setOf(PreferenceSelection("0", UNLIMITED_SPECIAL))
                    else newMajors.map { PreferenceSelection(it.id, it.name) }.toSet()
            },
            jobs = uiState.selectedCareers.ifEmpty {
                // When no career is selected, the list shows a single unlimited entry with id "0".
                listOf(JobItem(id = "0", name = UNLIMITED_CAREER))
            },
            onDeleteCareer = { careerName ->
                viewModel.onDeleteCareerId(careerName)
                val newCareers = uiState
                    .selectedCareers
                    .filterNot { it.name == careerName }
                directedCareersValue =
                    if (newCareers.isEmpty()) setOf(PreferenceSelection("0", UNLIMITED_CAREER))
                    else newCareers.map { PreferenceSelection(it.id ?: "", it.name ?: "") }.toSet()
            },
            directedAreaIds = directedAreaValue.patchUnlimited(),
            directedMajorIds = directedSpecialsValue
                .map { PreferenceSelection(it.id, it.name) }
                .toSet()
                .ifEmpty {
                    // Majors shown as chips fall back in this order: directedSpecialsValue, then
                    // directedSpecialValue, then the view model's selected majors, then the
                    // unlimited placeholder.
                    directedSpecialValue
                        .map { PreferenceSelection(it.id, it.name) }
                        .toSet()
                        .ifEmpty { uiState.selectedMajors.map { PreferenceSelection(it.id, it.name) }.toSet() }
                        .ifEmpty {
                            setOf(PreferenceSelection("0", UNLIMITED_SPECIAL))
                        }
                },
            directedCareerIds = directedCareersValue.patchUnlimitedCareer(),
            selectDegreeSelectedRangeKey = selectDegreeSelectedRangeKey,
            onDegreeSelect = { key -> selectDegreeSelectedRangeKey = key },
            subjectCombination = uiState.subjectCombination,
            selectedSubjects = uiState.selectedSubjects,
            maxSubjects = 3,
            onSubjectToggle = { name, enabled ->
                viewModel.onSubjectToggle(name, enabled)
            },
            score = uiState.score,
            onScoreChange = { viewModel.onScoreChange(it) },
        )
    }




    // The major sheet is composed only while showMajorDialog is true. onDismiss clears the flag
    // only after the sheet is hidden.
    if(showMajorDialog) {
        val majorSelectedIndexFromUI = uiState.majorSelectedIndex
        // A batch index that has no entry in either map gives empty category and sub-lists, not a
        // failure.
        val categories = uiState.allSpecialListMap[uiState.currentMajorBatchIndex] ?: emptyList()
        val remoteList = uiState.grade2SpecialListMap[uiState.currentMajorBatchIndex] ?: emptyList()
        MajorSelectDialog4Prefer(
                bottomSheetState = bottomSheetStateMajor,
                categories = categories,
                subList = remoteList,
                items = uiState.selectedSpecialList,
                searchValue = uiState.specialSearchValue,
                searchIsLoading = uiState.specialSearchIsLoading,
                searchList = uiState.specialSearchResultList,
                currentMajorBatchIndex = uiState.currentMajorBatchIndex,
                majorSelectedIndex = majorSelectedIndexFromUI,
                onSearchValueChange = {
                    viewModel.onSpecialSearchValueChange(it)
                },
                onBatchSelect = { idx ->
                    viewModel.onMajorBatchChange(idx)
                },
                onCategorySelect = { index ->
                    viewModel.onMajorCategorySelect(index)
                },
                onItemClick = {
                    viewModel.onSpecialFilterClick(it)
                    val updatedItems = viewModel.uiState.value.selectedSpecialList
                    val majorSelections = updatedItems
                        .map { PreferenceSelection(it.id, it.displayName) }
                        .toSet()
                    directedSpecialsValue =
                        majorSelections.ifEmpty { setOf(PreferenceSelection("0", UNLIMITED_SPECIAL)) }
                },
                onClearAll = {
                    viewModel.onClearAllSpecials()
                    directedSpecialsValue = setOf(PreferenceSelection("0", UNLIMITED_SPECIAL))
                },
                onDismiss = {
                    scope.launch { bottomSheetStateMajor.hide() }.invokeOnCompletion {
                        // invokeOnCompletion runs whether hide() finished or was cancelled. The
                        // sheet is removed from composition only if it really ended up hidden, so
                        // an interrupted hide leaves it on screen.
                        if (!bottomSheetStateMajor.isVisible) {
                            showMajorDialog = false
                        }
                    }
                }
        )
    }

    if(showCareerDialog) {
        val jobData = uiState.jobData
        CareerSelectDialog4Prefer(
                bottomSheetState = bottomSheetStateCareer,
                jobData = jobData,
                selectedItems = uiState.selectedCareerList,
                searchValue = uiState.careerSearchValue,
                searchIsLoading = uiState.careerSearchIsLoading,
                searchResultList = uiState.careerSearchResultList,
                selectedLevel1Name = uiState.selectedLevel1,
                selectedLevel2Name = uiState.selectedLevel2,
                onSearchValueChange = { viewModel.onCareerSearchValueChange(it) },
                onLevel1Click = { categoryName ->
                    viewModel.onLevel1Select(categoryName)
                },
                onLevel2Click = { subCategoryName ->
                    viewModel.onLevel2Select(subCategoryName)
                },
                onItemClick = { item ->
                    viewModel.onCareerJobClick(item)
                    val current = directedCareersValue.toMutableSet()
                    val existing = current.find { it.id == item.id }
                    if (existing != null) {
                        current.remove(existing)
                        // Removing the last chosen career puts the "0" unlimited entry back, so
                        // the set is never empty.
                        if (current.isEmpty()) current.add(PreferenceSelection("0", UNLIMITED_CAREER))
                    } else {
                        // Selecting a real career first drops the "0" unlimited placeholder, so
                        // the placeholder never counts toward the limit of five.
                        current.removeIf { it.id == "0" }
                        // Five careers is the cap. A sixth pick is not added and shows a toast
                        // instead.
                        if (current.size < 5) {
                            current.add(PreferenceSelection(item.id ?: "", item.name ?: ""))
                        } else {
                            showToast("最多选5个职业")
                        }
                    }
                    directedCareersValue = current
                },
                onClearAll = {
                    viewModel.onClearAllCareers()
                    directedCareersValue = setOf(PreferenceSelection("0", UNLIMITED_CAREER))
                },
                onDismiss = {
                    scope.launch { bottomSheetStateCareer.hide() }.invokeOnCompletion {
                        // Same rule as the major sheet: drop the dialog only once the hide
                        // animation has left it invisible.
                        if (!bottomSheetStateCareer.isVisible) {
                            showCareerDialog = false
                        }
                    }
                }
        )
    }

}
