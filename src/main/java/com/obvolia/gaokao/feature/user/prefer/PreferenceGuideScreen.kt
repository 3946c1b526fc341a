/*
 * Collects the view model's UI state and keeps local selection state for the guide steps: region,
 * school type, majors, careers, priority and tuition. It renders the step content through
 * PreferenceGuideScreenLambda inside a loading view, and shows a major or career bottom sheet
 * while that sheet's flag is true. The sheets send their events to the view model and also copy
 * the choices into local sets, which fall back to a single "unlimited" entry with id "0" when
 * empty. When a save succeeds, an effect resets the flag, clears the batch and navigates away.
 * Error messages are shown as toasts.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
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
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferenceGuideScreen(
    navActions: AppNavigationActions,
    startStep: Int = 0,
    viewModel: PreferenceGuideViewModel = hiltViewModel()
) {
    // This scope is used only to run the bottom sheets' hide animations from their onDismiss
    // handlers.
    val scope = rememberCoroutineScope()
    // The State holder is kept so it can be passed to PreferenceGuideScreenLambda. The delegated
    // uiState below reads the same holder.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    
    // Because remember has no key, startStep only sets the first value. If startStep changes in a
    // later composition, the current step is not reset.
    val currentStep = remember { mutableIntStateOf(startStep) }
    
    // 每次重组时记录状态
    Timber.d("PreferenceGuideScreen: Composable created/updated, startStep=$startStep, currentStep=${currentStep.intValue}, saveSuccess=${uiState.saveSuccess}, isLoading=${uiState.isLoading}")
    
    // 保存成功后导航（监听 saveSuccess 状态变化）
    LaunchedEffect(uiState.saveSuccess) {
        // The effect restarts each time saveSuccess changes and also runs on first composition, so
        // the check below skips the false case.
        Timber.d("PreferenceGuideScreen: LaunchedEffect saveSuccess triggered, saveSuccess=${uiState.saveSuccess}")
        if (uiState.saveSuccess) {
            Timber.d("PreferenceGuideScreen: saveSuccess is true, calling resetSaveSuccess")
            // Reset and batch clearing happen before navigation, so the screen that comes back
            // does not see a pending success or a leftover batch.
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
        // The effect is keyed on the message, so the same text set again does not show a second
        // toast. A null message does nothing.
        uiState.errorMsg?.let {
            showToast(it)
        }
    }

    // An empty batch string becomes null, so the step content gets null instead of "".
    val selectedBatch = uiState.selectedBatch.takeIf { it.isNotEmpty() } ?: null
    
    // 不限值常量
    val UNLIMITED_SPECIAL = "不限专业"
    // These labels are the display names of the placeholder entries with id "0", which stand for
    // no restriction.
    val UNLIMITED_CAREER = "不限职业"
    
    // 选择状态
    val selectedCityReq = remember { mutableStateOf("不限地域") }
    // The extra region and school choices are sets, so the same name picked twice is stored once.
    val selectedCityMore = remember { mutableStateOf<Set<String>>(emptySet()) }
    val selectedSchoolReq = remember { mutableStateOf("") }
    val selectedSchoolMore = remember { mutableStateOf<Set<String>>(emptySet()) }
    // The major and career sets start with the placeholder. The dialog handlers put it back
    // whenever a selection would become empty.
    val directedSpecialsValue = remember { mutableStateOf(setOf(PreferenceSelection("0", UNLIMITED_SPECIAL))) }
    val directedCareersValue = remember { mutableStateOf(setOf(PreferenceSelection("0", UNLIMITED_CAREER))) }
    val selectedPriority = remember { mutableStateOf("") }
    val selectedTuitionSensitivity = remember { mutableStateOf("") }
    val isRegionsExpanded = remember { mutableStateOf(false) }
    val isSchoolTypeExpanded = remember { mutableStateOf(false) }
    
    // 弹窗状态标志
    val showMajorDialog = remember { mutableStateOf(false) }
    // skipPartiallyExpanded opens each sheet straight to full height instead of stopping halfway.
    val bottomSheetStateMajor = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showCareerDialog = remember { mutableStateOf(false) }
    val bottomSheetStateCareer = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    
    LoadingStateView(
        isLoading = uiState.isLoading,
        keepContent = true,
        modifier = Modifier.fillMaxSize()
    ){
        // PreferenceGuideScreenLambda returns a composable that is called at once by the trailing
        // (). It gets the MutableState holders themselves, so it reads and writes the same
        // selections and dialog flags used below.
        PreferenceGuideScreenLambda(
            selectedBatch = selectedBatch,
            viewModel = viewModel,
            uiState = uiStateHolder,
            navActions = navActions,
            currentStep = currentStep,
            selectedCityReq = selectedCityReq,
            selectedCityMore = selectedCityMore,
            selectedSchoolReq = selectedSchoolReq,
            selectedSchoolMore = selectedSchoolMore,
            selectedMajors = directedSpecialsValue,
            selectedCareers = directedCareersValue,
            selectedPriority = selectedPriority,
            selectedTuitionSensitivity = selectedTuitionSensitivity,
            isRegionsExpanded = isRegionsExpanded,
            isSchoolTypeExpanded = isSchoolTypeExpanded,
            showMajorSelectDialog = showMajorDialog,
            showCareerSelectDialog = showCareerDialog
        )()
    }




    // The lists are looked up by the current batch index. A missing key gives an empty list
    // instead of null.
    if(showMajorDialog.value) {
        val majorSelectedIndexFromUI = uiState.majorSelectedIndex
        val categories = uiState.allSpecialListMap[uiState.currentMajorBatchIndex] ?: emptyList()
        val remoteList = uiState.grade2SpecialListMap[uiState.currentMajorBatchIndex] ?: emptyList()
        // After each filter click, the handler reads viewModel.uiState.value directly rather than
        // the composed uiState, which may still hold the previous value. It maps the result to id
        // and name pairs, and an empty result becomes the "不限专业" placeholder.
        MajorSelectDialog4Prefer(
                sheetState = bottomSheetStateMajor,
                allSpecialList = categories,
                grade2SpecialList = remoteList,
                selectedList = uiState.selectedSpecialList,
                searchValue = uiState.specialSearchValue,
                isLoading = uiState.specialSearchIsLoading,
                searchResultList = uiState.specialSearchResultList,
                currentBatchIndex = uiState.currentMajorBatchIndex,
                selectedIndex = majorSelectedIndexFromUI,
                onSearchValueChange = {
                    viewModel.onSpecialSearchValueChange(it)
                },
                onBatchChange = { idx ->
                    viewModel.onMajorBatchChange(idx)
                },
                onCategorySelect = { index ->
                    viewModel.onMajorCategorySelect(index)
                },
                onFilterClick = {
                    viewModel.onSpecialFilterClick(it)
                    val updatedItems = viewModel.uiState.value.selectedSpecialList
                    val majorSelections = updatedItems
                        .map { PreferenceSelection(it.id, it.displayName) }
                        .toSet()
                    directedSpecialsValue.value =
                        majorSelections.ifEmpty { setOf(PreferenceSelection("0", UNLIMITED_SPECIAL)) }
                },
                onClearAllClick = {
                    viewModel.onClearAllSpecials()
                    directedSpecialsValue.value = setOf(PreferenceSelection("0", UNLIMITED_SPECIAL))
                },
                onDismiss = {
                    scope.launch { bottomSheetStateMajor.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs if the hide is cancelled. The flag is
                        // cleared only if the sheet is really hidden, so a cancelled hide leaves
                        // the dialog composed.
                        if (!bottomSheetStateMajor.isVisible) {
                            showMajorDialog.value = false
                        }
                    }
                }
        )
    }

    // The career sheet keeps its own local set. Each job click toggles that job there, with an
    // upper limit of five.
    if(showCareerDialog.value) {
        val jobData = uiState.jobData
        CareerSelectDialog4Prefer(
                sheetState = bottomSheetStateCareer,
                jobData = jobData,
                selectedList = uiState.selectedCareerList,
                searchValue = uiState.careerSearchValue,
                isLoading = uiState.careerSearchIsLoading,
                searchResultList = uiState.careerSearchResultList,
                selectedLevel1 = uiState.selectedLevel1,
                selectedLevel2 = uiState.selectedLevel2,
                onSearchValueChange = { viewModel.onCareerSearchValueChange(it) },
                onLevel1Select = { categoryName ->
                    viewModel.onLevel1Select(categoryName)
                },
                onLevel2Select = { subCategoryName ->
                    viewModel.onLevel2Select(subCategoryName)
                },
                onJobClick = { item ->
                    viewModel.onCareerJobClick(item)
                    val current = directedCareersValue.value.toMutableSet()
                    val existing = current.find { it.id == item.id }
                    if (existing != null) {
                        // Tapping a job that is already chosen removes it. For example, removing
                        // the only chosen job leaves an empty set, so the "不限职业" placeholder is
                        // put back.
                        current.remove(existing)
                        if (current.isEmpty()) current.add(PreferenceSelection("0", UNLIMITED_CAREER))
                    } else {
                        // The placeholder is dropped before the size check, so it never counts
                        // toward the five-job limit.
                        current.removeIf { it.id == "0" }
                        // With four jobs chosen, a new one makes five. With five chosen, a sixth
                        // shows the toast and the set stays as it was.
                        if (current.size < 5) {
                            // A null id or name is stored as an empty string.
                            current.add(PreferenceSelection(item.id ?: "", item.name ?: ""))
                        } else {
                            showToast("最多选5个职业")
                        }
                    }
                    directedCareersValue.value = current
                },
                onClearAllClick = {
                    viewModel.onClearAllCareers()
                    directedCareersValue.value = setOf(PreferenceSelection("0", UNLIMITED_CAREER))
                },
                onDismiss = {
                    scope.launch { bottomSheetStateCareer.hide() }.invokeOnCompletion {
                        // This follows the same rule as the major sheet: the flag is cleared only
                        // once the sheet is no longer visible.
                        if (!bottomSheetStateCareer.isVisible) {
                            showCareerDialog.value = false
                        }
                    }
                }
        )
    }

}
