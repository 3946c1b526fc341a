/*
 * Edits one step of a user's saved preferences. The route composable collects the view model's
 * state, goes back when a save succeeds, toasts errors, and passes state and view-model callbacks
 * to the content composable. The content composable keeps the local selections in remembered state
 * and fills them once from the loaded preference. It hands them to a step-content object that
 * draws the requested step, and it shows the major or career bottom sheet while that sheet's flag
 * is set. Picks made in the sheets are copied into the local sets so the step page updates at
 * once, and an empty set falls back to a single "unlimited" entry with id "0".
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.feature.user.prefer.widget.CareerSelectDialog4Prefer
import com.obvolia.gaokao.feature.user.prefer.widget.MajorSelectDialog4Prefer
import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.loading.LoadingStateView
import kotlinx.coroutines.launch

/**
 * The route composable takes the view model from Hilt by default, while the content composable
 * below takes only plain state and lambdas, so previews can call it without a view model. The step
 * value is passed through unchanged and decides which page the content draws.
 */
@Composable
fun PreferItemChangeScreen(
    navActions: AppNavigationActions,
    step: Int,
    viewModel: PreferItemChangeViewModel = hiltViewModel()
) {
    // Keeping the State object rather than its value means the effects below read the current
    // flags whenever they restart, and collection pauses while the lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on saveSuccess, so the effect restarts only when the flag changes. The == true test
    // skips both null and false, so the screen goes back once for each change to true.
    LaunchedEffect(uiState.value.saveSuccess) {
        if (uiState.value.saveSuccess == true) {
            navActions.backToLastPage(null)
        }
    }

    // Because an unchanged key does not restart the effect, the same message is toasted again only
    // if errorMsg changes to another value and back in between.
    LaunchedEffect(uiState.value.errorMsg) {
        uiState.value.errorMsg?.let {
            showToast(it)
        }
    }

    // Every view-model action is passed as a function reference. The back lambda leaves without
    // calling save, so edits not yet saved are dropped.
    PreferItemChangeContent(
        step = step,
        uiState = uiState.value,
        onBackClick = { navActions.backToLastPage(null) },
        onSaveClick = viewModel::saveUserPreference,
        onSpecialSearchValueChange = viewModel::onSpecialSearchValueChange,
        onMajorBatchChange = viewModel::onMajorBatchChange,
        onMajorCategorySelect = viewModel::onMajorCategorySelect,
        onSpecialFilterClick = viewModel::onSpecialFilterClick,
        onClearAllSpecials = viewModel::onClearAllSpecials,
        onUpdateSelectedSpecials = viewModel::updateSelectedSpecials,
        onCareerSearchValueChange = viewModel::onCareerSearchValueChange,
        onLevel1Select = viewModel::onLevel1Select,
        onLevel2Select = viewModel::onLevel2Select,
        onCareerJobClick = viewModel::onCareerJobClick,
        onClearAllCareers = viewModel::onClearAllCareers,
        onUpdateSelectedCareers = viewModel::updateSelectedCareers
    )
}

/**
 * The opt-in is needed because rememberModalBottomSheetState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferItemChangeContent(
    step: Int,
    uiState: PreferItemChangeUiState,
    onBackClick: () -> Unit,
    onSaveClick: (UserPreferenceData) -> Unit,
    onSpecialSearchValueChange: (String) -> Unit,
    onMajorBatchChange: (Int) -> Unit,
    onMajorCategorySelect: (Int) -> Unit,
    onSpecialFilterClick: (SpecialFilter) -> Unit,
    onClearAllSpecials: () -> Unit,
    onUpdateSelectedSpecials: (Set<PreferenceSelection>) -> Unit,
    onCareerSearchValueChange: (String) -> Unit,
    onLevel1Select: (String) -> Unit,
    onLevel2Select: (String) -> Unit,
    onCareerJobClick: (JobItem) -> Unit,
    onClearAllCareers: () -> Unit,
    onUpdateSelectedCareers: (Set<PreferenceSelection>) -> Unit
) {
    // hide() on a sheet state is a suspend call, so the dismiss handlers launch it in this scope
    // and clear the visibility flag only when the launch completes.
    val coroutineScope = rememberCoroutineScope()
    // This flag makes the fill from the loaded preference run only once, so later emissions of
    // userPreference do not overwrite what the user has already changed here.
    val initialized = remember { mutableStateOf(false) }
    val showMajorSheet = remember { mutableStateOf(false) }
    val showCareerSheet = remember { mutableStateOf(false) }
    // With skipPartiallyExpanded = true the sheet opens straight to full height, with no half-open
    // stop.
    val majorSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // 第一步当前选中的批次
    val selectedBatch = remember { mutableStateOf<String?>(null) }
    // The default matches the value used when the saved city requirement is empty, so a preference
    // that was never filled in looks the same as "不限地域".
    val selectedCityReq = remember { mutableStateOf("不限地域") }
    val selectedCityMore = remember { mutableStateOf<Set<String>>(emptySet()) }
    val selectedSchoolReq = remember { mutableStateOf<String?>(null) }
    val selectedSchoolMore = remember { mutableStateOf<Set<String>>(emptySet()) }
    // The majors set starts as one entry with id "0". The career click handler below treats id "0"
    // as the "unlimited" entry, dropping it as soon as a real item is picked.
    val selectedMajors = remember {
            mutableStateOf(setOf(PreferenceSelection(id = "0", name = "不限专业")))
        }
    // The careers set follows the same rule as the majors set: it is never empty and falls back to
    // the id "0" entry.
    val selectedCareers = remember {
            mutableStateOf(setOf(PreferenceSelection(id = "0", name = "不限职业")))
        }
    val selectedPriority = remember { mutableStateOf<String?>(null) }
    val selectedTuitionSensitivity = remember { mutableStateOf<String?>(null) }
    // These expand flags control whether the extra region and school-type options are open. The
    // fill below opens a section only when it already holds extra picks.
    val isRegionsExpanded = remember { mutableStateOf(false) }
    val isSchoolTypeExpanded = remember { mutableStateOf(false) }
    val careerSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // 用户已保存的批次，第一步点「返回」时恢复
    val originalBatch = remember { mutableStateOf<String?>(null) }

    // 首次拿到用户偏好时回显到本地选择状态
    LaunchedEffect(uiState.userPreference) {
        // The fill waits for a preference with a non-empty id and runs only once. Empty strings
        // are mapped to null or to the default through takeIf, so a blank saved field reads as no
        // choice.
        if (!initialized.value && uiState.userPreference.id.isNotEmpty()) {
            val p = uiState.userPreference
            // 记录原始批次，用于返回时恢复
            selectedBatch.value = p.selectedBatch.takeIf { it.isNotEmpty() }
            originalBatch.value = p.selectedBatch.takeIf { it.isNotEmpty() }
            selectedCityReq.value = p.cityReq.takeIf { it.isNotEmpty() } ?: "不限地域"
            // cityMore is stored as one comma-joined string, so "A,B" becomes {"A","B"}. The
            // emptiness check matters because "".split(",") returns [""], which would add one
            // blank item.
            selectedCityMore.value =
                if (p.cityMore.isNotEmpty()) p.cityMore.split(",").toSet() else emptySet()
            selectedSchoolReq.value = p.selectedSchoolReq.takeIf { it.isNotEmpty() }
            // schoolMore is split the same way as cityMore. A duplicate entry in the stored string
            // collapses into one, because the result is a set.
            selectedSchoolMore.value =
                if (p.schoolMore.isNotEmpty()) p.schoolMore.split(",").toSet() else emptySet()
            // A saved empty list falls back to the "unlimited" entry, so the set shown never ends
            // up empty.
            selectedMajors.value =
                if (p.selectedMajors.isNotEmpty()) p.selectedMajors.toSet()
                else setOf(PreferenceSelection(id = "0", name = "不限专业"))
            selectedCareers.value =
                if (p.selectedCareers.isNotEmpty()) p.selectedCareers.toSet()
                else setOf(PreferenceSelection(id = "0", name = "不限职业"))
            selectedPriority.value = p.selectedPriority.takeIf { it.isNotEmpty() }
            selectedTuitionSensitivity.value = p.selectedTuitionSensitivity.takeIf { it.isNotEmpty() }
            // The expanded flags are taken from the sets just assigned, so they must stay after
            // those lines.
            isRegionsExpanded.value = selectedCityMore.value.isNotEmpty()
            isSchoolTypeExpanded.value = selectedSchoolMore.value.isNotEmpty()
            // The flag is set last, so this block is skipped on any later change to userPreference
            // while this composition lives.
            initialized.value = true
        }
    }

    // The selections are passed as MutableState holders, so the step page reads and writes the
    // same values that the sheets below update. The major and career sheets open when the step
    // page sets the two show flags.
    LoadingStateView(
        isLoading = uiState.isLoading,
        modifier = Modifier.fillMaxSize(),
        content = {
            PreferItemChangeStepContent(
                onBackClick = onBackClick,
                step = step,
                uiState = uiState,
                selectedBatch = selectedBatch,
                selectedCityReq = selectedCityReq,
                selectedCityMore = selectedCityMore,
                isRegionsExpanded = isRegionsExpanded,
                selectedSchoolReq = selectedSchoolReq,
                isSchoolTypeExpanded = isSchoolTypeExpanded,
                selectedSchoolMore = selectedSchoolMore,
                onUpdateSelectedSpecials = onUpdateSelectedSpecials,
                selectedMajors = selectedMajors,
                showMajorSelectDialog = showMajorSheet,
                onUpdateSelectedCareers = onUpdateSelectedCareers,
                selectedCareers = selectedCareers,
                showCareerSelectDialog = showCareerSheet,
                selectedPriority = selectedPriority,
                selectedTuitionSensitivity = selectedTuitionSensitivity,
                onSaveClick = onSaveClick,
                originalBatch = originalBatch
            ).Content()
        }
    )

    // The major sheet stays in composition only while its flag is true. Its lists come from maps
    // keyed by the current batch index, and a batch with no entry shows an empty list instead of
    // failing.
    if (showMajorSheet.value) {
        MajorSelectDialog4Prefer(
            sheetState = majorSheetState,
            allSpecialList =
                uiState.allSpecialListMap[uiState.currentMajorBatchIndex] ?: emptyList(),
            grade2SpecialList = uiState.grade2SpecialListMap[uiState.currentMajorBatchIndex] ?: emptyList(),
            selectedList = uiState.selectedSpecialList,
            searchValue = uiState.specialSearchValue,
            isLoading = uiState.specialSearchIsLoading,
            searchResultList = uiState.specialSearchResultList,
            currentBatchIndex = uiState.currentMajorBatchIndex,
            selectedIndex = uiState.majorSelectedIndex,
            onSearchValueChange = onSpecialSearchValueChange,
            onBatchChange = onMajorBatchChange,
            onCategorySelect = onMajorCategorySelect,
            onFilterClick = { special ->
                onSpecialFilterClick(special)
                // 实时同步选中的专业到 UI
                val newMajors =
                    uiState.selectedSpecialList.map { PreferenceSelection(it.id, it.displayName) }.toSet()
                selectedMajors.value =
                    if (newMajors.isEmpty()) setOf(PreferenceSelection(id = "0", name = "不限专业"))
                    else newMajors
            },
            onClearAllClick = {
                onClearAllSpecials()
                // 同步清除状态
                selectedMajors.value = setOf(PreferenceSelection(id = "0", name = "不限专业"))
            },
            onDismiss = {
                coroutineScope.launch { majorSheetState.hide() }
                    .invokeOnCompletion {
                        // The flag is cleared only after hide() finishes, so the sheet animates
                        // out before it leaves composition. The view model's selection is then
                        // copied back into the local set.
                        showMajorSheet.value = false
                        // 按当前已选专业同步
                        val newMajors =
                            uiState.selectedSpecialList.map { PreferenceSelection(it.id, it.displayName) }.toSet()
                        // Each selected special becomes a PreferenceSelection made from its id and
                        // displayName. If none are selected, the set falls back to the "unlimited"
                        // entry, so two picks give a set of two and zero picks give the single id
                        // "0" entry.
                        selectedMajors.value =
                            if (newMajors.isEmpty()) setOf(PreferenceSelection(id = "0", name = "不限专业"))
                            else newMajors
                    }
            }
        )
    }

    // Unlike the major sheet, this sheet does not copy the selection back when dismissed. The
    // local career set is kept in step by toggling it on each job click instead.
    if (showCareerSheet.value) {
        CareerSelectDialog4Prefer(
            sheetState = careerSheetState,
            jobData = uiState.jobData,
            selectedList = uiState.selectedCareerList,
            searchValue = uiState.careerSearchValue,
            isLoading = uiState.careerSearchIsLoading,
            searchResultList = uiState.careerSearchResultList,
            selectedLevel1 = uiState.selectedLevel1,
            selectedLevel2 = uiState.selectedLevel2,
            onSearchValueChange = onCareerSearchValueChange,
            onLevel1Select = onLevel1Select,
            onLevel2Select = onLevel2Select,
            onJobClick = { career ->
                onCareerJobClick(career)
                // 实时同步选中的职业到 UI
                val currentSet = selectedCareers.value.toMutableSet()
                val existing = currentSet.find { it.id == career.id }
                if (existing != null) {
                    // Tapping a career already in the set removes it by matching id. If that was
                    // the last one, the "unlimited" entry is added back so the set is never empty.
                    currentSet.remove(existing)
                    if (currentSet.isEmpty()) {
                        currentSet.add(PreferenceSelection(id = "0", name = "不限职业"))
                    }
                } else {
                    // 移除不限职业（如果之前选了）
                    currentSet.removeIf { it.id == "0" }
                    // The limit of 5 is checked after the id "0" entry is removed, so "unlimited"
                    // never counts toward it. For example, {unlimited} plus a tap gives a set of
                    // size 1. With five real careers, a sixth tap only shows the toast and leaves
                    // the set unchanged.
                    if (currentSet.size < 5) {
                        // A null id or name from the job item is stored as an empty string rather
                        // than rejected.
                        currentSet.add(PreferenceSelection(career.id ?: "", career.name ?: ""))
                    } else {
                        showToast("最多选5个职业")
                    }
                }
                selectedCareers.value = currentSet
            },
            onClearAllClick = {
                onClearAllCareers()
                // 同步清除状态
                selectedCareers.value = setOf(PreferenceSelection(id = "0", name = "不限职业"))
            },
            onDismiss = {
                coroutineScope.launch { careerSheetState.hide() }
                    .invokeOnCompletion { showCareerSheet.value = false }
            }
        )
    }
}


/**
 * Each preview draws one step with a preference whose batch is "1" and callbacks that do nothing,
 * so only the layout for that step can be checked.
 */
@Preview(showBackground = true)
@Composable
fun PreferItemChangeContentStep2Preview() {
    PreferItemChangeContent(
        step = 2,
        uiState =
            PreferItemChangeUiState(
                userPreference = UserPreferenceData(selectedBatch = "1")
            ),
        onBackClick = {},
        onSaveClick = { _ -> },
        onSpecialSearchValueChange = {},
        onMajorBatchChange = {},
        onMajorCategorySelect = {},
        onSpecialFilterClick = {},
        onClearAllSpecials = {},
        onUpdateSelectedSpecials = {},
        onCareerSearchValueChange = {},
        onLevel1Select = {},
        onLevel2Select = {},
        onCareerJobClick = {},
        onClearAllCareers = {},
        onUpdateSelectedCareers = {}
    )
}

/**
 * This preview has the same setup as the step 2 preview but draws step 3.
 */
@Preview(showBackground = true)
@Composable
fun PreferItemChangeContentStep3Preview() {
    PreferItemChangeContent(
        step = 3,
        uiState =
            PreferItemChangeUiState(
                userPreference = UserPreferenceData(selectedBatch = "1")
            ),
        onBackClick = {},
        onSaveClick = { _ -> },
        onSpecialSearchValueChange = {},
        onMajorBatchChange = {},
        onMajorCategorySelect = {},
        onSpecialFilterClick = {},
        onClearAllSpecials = {},
        onUpdateSelectedSpecials = {},
        onCareerSearchValueChange = {},
        onLevel1Select = {},
        onLevel2Select = {},
        onCareerJobClick = {},
        onClearAllCareers = {},
        onUpdateSelectedCareers = {}
    )
}

/**
 * This preview has the same setup but draws step 4. Its sheets stay closed because nothing sets
 * their flags.
 */
@Preview(showBackground = true)
@Composable
fun PreferItemChangeContentStep4Preview() {
    PreferItemChangeContent(
        step = 4,
        uiState =
            PreferItemChangeUiState(
                userPreference = UserPreferenceData(selectedBatch = "1")
            ),
        onBackClick = {},
        onSaveClick = { _ -> },
        onSpecialSearchValueChange = {},
        onMajorBatchChange = {},
        onMajorCategorySelect = {},
        onSpecialFilterClick = {},
        onClearAllSpecials = {},
        onUpdateSelectedSpecials = {},
        onCareerSearchValueChange = {},
        onLevel1Select = {},
        onLevel2Select = {},
        onCareerJobClick = {},
        onClearAllCareers = {},
        onUpdateSelectedCareers = {}
    )
}

/**
 * This preview has the same setup but draws step 5.
 */
@Preview(showBackground = true)
@Composable
fun PreferItemChangeContentStep5Preview() {
    PreferItemChangeContent(
        step = 5,
        uiState =
            PreferItemChangeUiState(
                userPreference = UserPreferenceData(selectedBatch = "1")
            ),
        onBackClick = {},
        onSaveClick = { _ -> },
        onSpecialSearchValueChange = {},
        onMajorBatchChange = {},
        onMajorCategorySelect = {},
        onSpecialFilterClick = {},
        onClearAllSpecials = {},
        onUpdateSelectedSpecials = {},
        onCareerSearchValueChange = {},
        onLevel1Select = {},
        onLevel2Select = {},
        onCareerJobClick = {},
        onClearAllCareers = {},
        onUpdateSelectedCareers = {}
    )
}

/**
 * This preview has the same setup but draws step 6.
 */
@Preview(showBackground = true)
@Composable
fun PreferItemChangeContentStep6Preview() {
    PreferItemChangeContent(
        step = 6,
        uiState =
            PreferItemChangeUiState(
                userPreference = UserPreferenceData(selectedBatch = "1")
            ),
        onBackClick = {},
        onSaveClick = { _ -> },
        onSpecialSearchValueChange = {},
        onMajorBatchChange = {},
        onMajorCategorySelect = {},
        onSpecialFilterClick = {},
        onClearAllSpecials = {},
        onUpdateSelectedSpecials = {},
        onCareerSearchValueChange = {},
        onLevel1Select = {},
        onLevel2Select = {},
        onCareerJobClick = {},
        onClearAllCareers = {},
        onUpdateSelectedCareers = {}
    )
}

/**
 * This preview has the same setup but draws step 7. It is the last page that has a preview, and
 * save here has no effect because onSaveClick is empty.
 */
@Preview(showBackground = true)
@Composable
fun PreferItemChangeContentStep7Preview() {
    PreferItemChangeContent(
        step = 7,
        uiState =
            PreferItemChangeUiState(
                userPreference = UserPreferenceData(selectedBatch = "1")
            ),
        onBackClick = {},
        onSaveClick = { _ -> },
        onSpecialSearchValueChange = {},
        onMajorBatchChange = {},
        onMajorCategorySelect = {},
        onSpecialFilterClick = {},
        onClearAllSpecials = {},
        onUpdateSelectedSpecials = {},
        onCareerSearchValueChange = {},
        onLevel1Select = {},
        onLevel2Select = {},
        onCareerJobClick = {},
        onClearAllCareers = {},
        onUpdateSelectedCareers = {}
    )
}
