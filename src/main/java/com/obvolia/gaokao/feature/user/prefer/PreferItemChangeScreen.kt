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

@Composable
fun PreferItemChangeScreen(
    navActions: AppNavigationActions,
    step: Int,
    viewModel: PreferItemChangeViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // saveSuccess is nullable, and only true leaves the page. Because the effect is keyed on the
    // value, it fires again only after saveSuccess changes away from true and back.
    LaunchedEffect(uiState.value.saveSuccess) {
        if (uiState.value.saveSuccess == true) {
            navActions.backToLastPage(null)
        }
    }

    // Keyed on the message, so the same text twice in a row shows one toast unless errorMsg
    // changes in between.
    LaunchedEffect(uiState.value.errorMsg) {
        uiState.value.errorMsg?.let {
            showToast(it)
        }
    }

    // Every user action is forwarded straight to the view model, and this screen keeps no copy of
    // its own.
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
    // This scope hides the bottom sheets before their flags are cleared.
    val coroutineScope = rememberCoroutineScope()
    // This guards the one-time prefill from the saved preference.
    val initialized = remember { mutableStateOf(false) }
    val showMajorSheet = remember { mutableStateOf(false) }
    val showCareerSheet = remember { mutableStateOf(false) }
    // Both sheets skip the half-open state and open fully.
    val majorSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // 第一步当前选中的批次
    val selectedBatch = remember { mutableStateOf<String?>(null) }
    // This default must match the fallback used in the prefill below.
    val selectedCityReq = remember { mutableStateOf<String?>("不限地域") }
    val selectedCityMore = remember { mutableStateOf<Set<String>>(emptySet()) }
    val selectedSchoolReq = remember { mutableStateOf<String?>(null) }
    val selectedSchoolMore = remember { mutableStateOf<Set<String>>(emptySet()) }
    // Id "0" is the placeholder for "no restriction". Adding a real career removes it, and
    // emptying the set puts it back.
    val selectedMajors = remember {
            mutableStateOf(setOf(PreferenceSelection(id = "0", name = "不限专业")))
        }
    val selectedCareers = remember {
            mutableStateOf(setOf(PreferenceSelection(id = "0", name = "不限职业")))
        }
    val selectedPriority = remember { mutableStateOf<String?>(null) }
    val selectedTuitionSensitivity = remember { mutableStateOf<String?>(null) }
    val isRegionsExpanded = remember { mutableStateOf(false) }
    val isSchoolTypeExpanded = remember { mutableStateOf(false) }
    val careerSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // 用户已保存的批次，第一步点「返回」时恢复
    val originalBatch = remember { mutableStateOf<String?>(null) }

    // 首次拿到用户偏好时回显到本地选择状态
    LaunchedEffect(uiState.userPreference) {
        // Runs the prefill only once, and only after a preference with a non-empty id has arrived.
        // Later changes to userPreference, such as the copy returned after a save, never overwrite
        // what the user has already picked on this screen.
        if (!initialized.value && uiState.userPreference.id.isNotEmpty()) {
            val p = uiState.userPreference
            // 记录原始批次，用于返回时恢复
            selectedBatch.value = p.selectedBatch.takeIf { it.isNotEmpty() }
            originalBatch.value = p.selectedBatch.takeIf { it.isNotEmpty() }
            // An empty saved value falls back to "不限地域", the same default the state starts with.
            selectedCityReq.value = p.cityReq.takeIf { it.isNotEmpty() } ?: "不限地域"
            // cityMore is stored as one comma-joined string, so "a,b" becomes {"a","b"}. The empty
            // check matters because "".split(",") returns [""], which would add an empty city.
            selectedCityMore.value =
                if (p.cityMore.isNotEmpty()) p.cityMore.split(",").toSet() else emptySet()
            selectedSchoolReq.value = p.selectedSchoolReq.takeIf { it.isNotEmpty() }
            selectedSchoolMore.value =
                if (p.schoolMore.isNotEmpty()) p.schoolMore.split(",").toSet() else emptySet()
            // An empty saved list falls back to the id "0" placeholder, matching the initial
            // state, so the major view always has at least one entry.
            selectedMajors.value =
                if (p.selectedMajors.isNotEmpty()) p.selectedMajors.toSet()
                else setOf(PreferenceSelection(id = "0", name = "不限专业"))
            selectedCareers.value =
                if (p.selectedCareers.isNotEmpty()) p.selectedCareers.toSet()
                else setOf(PreferenceSelection(id = "0", name = "不限职业"))
            selectedPriority.value = p.selectedPriority.takeIf { it.isNotEmpty() }
            selectedTuitionSensitivity.value = p.selectedTuitionSensitivity.takeIf { it.isNotEmpty() }
            // Sections that already hold saved values start expanded.
            isRegionsExpanded.value = selectedCityMore.value.isNotEmpty()
            isSchoolTypeExpanded.value = selectedSchoolMore.value.isNotEmpty()
            // This is set last, so a half-finished prefill is never marked as done.
            initialized.value = true
        }
    }

    LoadingStateView(
        loading = uiState.isLoading,
        modifier = Modifier.fillMaxSize(),
        isFillMaxSize = true,
        successContent = {
            PreferItemChangeContentBody(
                step = step,
                uiState = uiState,
                onBackClick = onBackClick,
                onSaveClick = onSaveClick,
                onUpdateSelectedSpecials = onUpdateSelectedSpecials,
                onUpdateSelectedCareers = onUpdateSelectedCareers,
                selectedCityMore = selectedCityMore,
                selectedSchoolMore = selectedSchoolMore,
                showMajorSheet = showMajorSheet,
                showCareerSheet = showCareerSheet,
                selectedBatch = selectedBatch,
                originalBatch = originalBatch,
                selectedCityReq = selectedCityReq,
                selectedSchoolReq = selectedSchoolReq,
                selectedMajors = selectedMajors,
                selectedCareers = selectedCareers,
                selectedPriority = selectedPriority,
                selectedTuitionSensitivity = selectedTuitionSensitivity,
                isRegionsExpanded = isRegionsExpanded,
                isSchoolTypeExpanded = isSchoolTypeExpanded
            )
        }
    )

    // The major sheet is composed only while the flag is true.
    if (showMajorSheet.value) {
        // The category and sub-lists are looked up by currentMajorBatchIndex, and a missing key
        // gives an empty list. After each click, the chosen majors are rebuilt from the view
        // model's selectedSpecialList, and an empty result turns back into the "不限专业" placeholder.
        MajorSelectDialog4Prefer(
            sheetState = majorSheetState,
            specialCategoryList =
                uiState.allSpecialListMap[uiState.currentMajorBatchIndex] ?: emptyList(),
            subSpecialList = uiState.grade2SpecialListMap[uiState.currentMajorBatchIndex] ?: emptyList(),
            selectedSpecialList = uiState.selectedSpecialList,
            searchValue = uiState.specialSearchValue,
            isSearchLoading = uiState.specialSearchIsLoading,
            searchResultList = uiState.specialSearchResultList,
            majorBatchIndex = uiState.currentMajorBatchIndex,
            majorCategorySelectedIndex = uiState.majorSelectedIndex,
            onSearchChange = onSpecialSearchValueChange,
            onBatchChange = onMajorBatchChange,
            onCategoryChange = onMajorCategorySelect,
            onSpecialClick = { special ->
                onSpecialFilterClick(special)
                // 实时同步选中的专业到 UI
                val newMajors =
                    uiState.selectedSpecialList.map { PreferenceSelection(it.id, it.displayName) }.toSet()
                selectedMajors.value =
                    if (newMajors.isEmpty()) setOf(PreferenceSelection(id = "0", name = "不限专业"))
                    else newMajors
            },
            onClearAll = {
                onClearAllSpecials()
                // 同步清除状态
                selectedMajors.value = setOf(PreferenceSelection(id = "0", name = "不限专业"))
            },
            onCancel = {
                coroutineScope.launch { majorSheetState.hide() }
                    .invokeOnCompletion {
                        // The flag is cleared in invokeOnCompletion, so the sheet stays composed
                        // until the hide animation has finished. This block also runs if the
                        // launch is cancelled, so the flag cannot be left set.
                        showMajorSheet.value = false
                        // 按当前已选专业同步
                        val newMajors =
                            uiState.selectedSpecialList.map { PreferenceSelection(it.id, it.displayName) }.toSet()
                        // An empty selection turns back into the "不限专业" placeholder, so the step 4
                        // view never receives an empty set.
                        selectedMajors.value =
                            if (newMajors.isEmpty()) setOf(PreferenceSelection(id = "0", name = "不限专业"))
                            else newMajors
                    }
            }
        )
    }

    // The career sheet is composed only while the flag is true.
    if (showCareerSheet.value) {
        CareerSelectDialog4Prefer(
            sheetState = careerSheetState,
            allCareerData = uiState.jobData,
            selectedCareerList = uiState.selectedCareerList,
            searchValue = uiState.careerSearchValue,
            isSearchLoading = uiState.careerSearchIsLoading,
            searchResultList = uiState.careerSearchResultList,
            selectedLevel1 = uiState.selectedLevel1,
            selectedLevel2 = uiState.selectedLevel2,
            onSearchChange = onCareerSearchValueChange,
            onLevel1Select = onLevel1Select,
            onLevel2Select = onLevel2Select,
            onCareerClick = { career ->
                onCareerJobClick(career)
                // 实时同步选中的职业到 UI
                val currentSet = selectedCareers.value.toMutableSet()
                val existing = currentSet.find { it.id == career.id }
                if (existing != null) {
                    // A career is matched by id alone, so clicking a career that is already chosen
                    // removes it even if its name differs.
                    currentSet.remove(existing)
                    // The set is never left empty. Removing the last career puts the "不限职业"
                    // placeholder back.
                    if (currentSet.isEmpty()) {
                        currentSet.add(PreferenceSelection(id = "0", name = "不限职业"))
                    }
                } else {
                    // 移除不限职业（如果之前选了）
                    currentSet.removeIf { it.id == "0" }
                    // The cap counts only real careers, because the "0" placeholder was removed
                    // just above. For example, {"0"} plus a click on A gives {A}. When five are
                    // already chosen, the click is refused and the unchanged set is written back.
                    if (currentSet.size < 5) {
                        // A null id or name is stored as "".
                        currentSet.add(PreferenceSelection(career.id ?: "", career.name ?: ""))
                    } else {
                        // The set is still assigned below, so a refused add leaves the five
                        // existing careers in place.
                        showToast("最多选5个职业")
                    }
                }
                selectedCareers.value = currentSet
            },
            onClearAll = {
                onClearAllCareers()
                // 同步清除状态
                selectedCareers.value = setOf(PreferenceSelection(id = "0", name = "不限职业"))
            },
            onCancel = {
                coroutineScope.launch { careerSheetState.hide() }
                    .invokeOnCompletion { showCareerSheet.value = false }
            }
        )
    }
}

@Composable
private fun PreferItemChangeContentBody(
    step: Int,
    uiState: PreferItemChangeUiState,
    onBackClick: () -> Unit,
    onSaveClick: (UserPreferenceData) -> Unit,
    onUpdateSelectedSpecials: (Set<PreferenceSelection>) -> Unit,
    onUpdateSelectedCareers: (Set<PreferenceSelection>) -> Unit,
    selectedCityMore: MutableState<Set<String>>,
    selectedSchoolMore: MutableState<Set<String>>,
    showMajorSheet: MutableState<Boolean>,
    showCareerSheet: MutableState<Boolean>,
    selectedBatch: MutableState<String?>,
    originalBatch: MutableState<String?>,
    selectedCityReq: MutableState<String?>,
    selectedSchoolReq: MutableState<String?>,
    selectedMajors: MutableState<Set<PreferenceSelection>>,
    selectedCareers: MutableState<Set<PreferenceSelection>>,
    selectedPriority: MutableState<String?>,
    selectedTuitionSensitivity: MutableState<String?>,
    isRegionsExpanded: MutableState<Boolean>,
    isSchoolTypeExpanded: MutableState<Boolean>
) {
    // Each step shows one page. Any step outside 1 to 8 renders nothing.
    when (step) {
        1 -> {
            // 第一步：批次选择

            @Composable
            fun BatchOption(label: String, code: String) {
                // An option shows as selected when its code equals selectedBatch.
                BatchOptionItem(
                    text = label,
                    isSelected = selectedBatch.value == code,
                    onClick = { selectedBatch.value = code }
                )
            }

            Column(modifier = Modifier.fillMaxSize()) {
                // header
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(45.dp)
                            .padding(horizontal = 19.dp, vertical = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier =
                            Modifier.size(9.dp)
                                .background(Color(0xFFFF7200), RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "请教学批次",
                        color = Color(0xFF212121),
                        fontSize = 21.sp,
                        fontFamily = alimamaBold
                    )
                }
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 25.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // These codes are what is stored in selectedBatch and compared in BatchOption.
                    BatchOption(label = "本科提前批", code = "1")
                    BatchOption(label = "本科普通批", code = "2")
                    BatchOption(label = "专科提前批", code = "3")
                    BatchOption(label = "专科普通批", code = "4")
                }
                // footer sticky buttons
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Nothing is saved until a batch is chosen, because a null batch skips the
                    // call.
                    GradientButton(
                        text = "确认批次",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            selectedBatch.value?.let { batch ->
                                onSaveClick(
                                    UserPreferenceData(id = uiState.userPreference.id, selectedBatch = batch)
                                )
                            }
                        }
                    )
                    Text(
                        text = "返回",
                        color = Color(0xFF06C2AC),
                        fontSize = 17.sp,
                        fontFamily = alimamaBold,
                        modifier =
                            Modifier.fillMaxWidth().noRippleClickable {
                                // The saved batch is restored before leaving, so the local state
                                // does not keep an unconfirmed choice.
                                selectedBatch.value = originalBatch.value
                                onBackClick()
                            },
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                    )
                }
            }
        }

        2 -> {
            // 第二步：地域选择

            Column(modifier = Modifier.fillMaxSize()) {
                // header
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(45.dp)
                            .padding(horizontal = 19.dp, vertical = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier =
                            Modifier.size(9.dp)
                                .background(Color(0xFFFF7200), RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "请选择地域偏好",
                        color = Color(0xFF212121),
                        fontSize = 21.sp,
                        fontFamily = alimamaBold
                    )
                }
                // scrollable content
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    // Each step sends the id plus only the fields it edits. Every other field
                    // keeps its UserPreferenceData default. Here cityMore is joined with "," to
                    // match how the prefill splits it.
                    CityConfirmView(
                        selectedCity = selectedCityReq.value,
                        modifier = Modifier.fillMaxWidth(),
                        isExpanded = isRegionsExpanded.value,
                        onToggleExpand = { expanded -> isRegionsExpanded.value = expanded },
                        onBackClick = { onBackClick() },
                        onNextClick = {
                            onSaveClick(
                                UserPreferenceData(
                                    id = uiState.userPreference.id,
                                    cityReq = selectedCityReq.value ?: "",
                                    cityMore = selectedCityMore.value.joinToString(",")
                                )
                            )
                        }
                    )
                }
            }
        }

        3 -> {
            // 第三步：学校偏好

            Column(modifier = Modifier.fillMaxSize()) {
                // header
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(45.dp)
                            .padding(horizontal = 19.dp, vertical = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier =
                            Modifier.size(9.dp)
                                .background(Color(0xFFFF7200), RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "请选择学校偏好",
                        color = Color(0xFF212121),
                        fontSize = 21.sp,
                        fontFamily = alimamaBold
                    )
                }
                // scrollable content
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    // The year and type views take their initial values from
                    // uiState.userPreference, not from the local state. The local state only
                    // changes through their callbacks.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // 年份 - 折叠模式
                        SchoolYearConfirmView(
                            modifier = Modifier.fillMaxWidth(),
                            initialSelectedYear = uiState.userPreference.selectedSchoolReq,
                            onYearChanged = { year -> selectedSchoolReq.value = year }
                        )

                        // 学校类型 - 折叠模式
                        SchoolTypeConfirmView(
                            modifier = Modifier.fillMaxWidth(),
                            initialSelectedTypes = uiState.userPreference.getSchoolTypeList(),
                            isExpanded = isSchoolTypeExpanded.value,
                            onToggleExpand = { expanded -> isSchoolTypeExpanded.value = expanded },
                            onSelectionChanged = { selectedTypes ->
                                selectedSchoolMore.value = selectedTypes
                            }
                        )

                        // 学校属性
                        SchoolPropertyConfirmView(
                            initialSelectedProperty = uiState.currentProperty,
                            modifier = Modifier.fillMaxWidth(),
                            isLoading = uiState.isLoadingProperty,
                            onPropertySelect = {},
                            onBackClick = { onBackClick() },
                            onNextClick = { _ ->
                                onSaveClick(
                                    UserPreferenceData(
                                        id = uiState.userPreference.id,
                                        selectedSchoolReq = selectedSchoolReq.value ?: "",
                                        schoolMore = selectedSchoolMore.value.joinToString(",")
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }

        4 -> {
            // 第四步：专业选择

            Column(modifier = Modifier.fillMaxSize()) {
                // header
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(45.dp)
                            .padding(horizontal = 19.dp, vertical = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier =
                            Modifier.size(9.dp)
                                .background(Color(0xFFFF7200), RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "请选择专业偏好",
                        color = Color(0xFF212121),
                        fontSize = 21.sp,
                        fontFamily = alimamaBold
                    )
                }
                // scrollable content
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    // The view model is updated with the chosen majors before the save, so both
                    // hold the same set. The set may be just the "0" placeholder.
                    MajorPreferenceSelectView(
                        selectedMajors = selectedMajors.value,
                        isLoading = uiState.isLoading,
                        onAddClick = { showMajorSheet.value = true },
                        onBackClick = { onBackClick() },
                        onNextClick = {
                            onUpdateSelectedSpecials(selectedMajors.value)
                            onSaveClick(
                                UserPreferenceData(
                                    id = uiState.userPreference.id,
                                    selectedMajors = selectedMajors.value.toList()
                                )
                            )
                        }
                    )
                }
            }
        }

        5 -> {
            // 第五步：职业取向

            Column(modifier = Modifier.fillMaxSize()) {
                // header
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(45.dp)
                            .padding(horizontal = 19.dp, vertical = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier =
                            Modifier.size(9.dp)
                                .background(Color(0xFFFF7200), RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "请选择心仪职业",
                        color = Color(0xFF212121),
                        fontSize = 21.sp,
                        fontFamily = alimamaBold
                    )
                }
                // scrollable content
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    // As in step 4, the view model receives the chosen careers before the save.
                    CareerPreferenceSelectView(
                        selectedCareers = selectedCareers.value,
                        isLoading = uiState.isLoading,
                        onAddClick = { showCareerSheet.value = true },
                        onBackClick = { onBackClick() },
                        onNextClick = {
                            onUpdateSelectedCareers(selectedCareers.value)
                            onSaveClick(
                                UserPreferenceData(
                                    id = uiState.userPreference.id,
                                    selectedCareers = selectedCareers.value.toList()
                                )
                            )
                        }
                    )
                }
            }
        }

        6 -> {
            // 第六步：未来城市选择 - 折叠模式，点击展开到弹窗

            val isExpanded = remember { mutableStateOf(false) }
            // Both flags live only inside step 6 and reset when this step leaves composition.
            val showDialog = remember { mutableStateOf(false) }

            Column(modifier = Modifier.fillMaxSize()) {
                // header
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(45.dp)
                            .padding(horizontal = 19.dp, vertical = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier =
                            Modifier.size(9.dp)
                                .background(Color(0xFFFF7200), RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "请选择未来发展城市",
                        color = Color(0xFF212121),
                        fontSize = 21.sp,
                        fontFamily = alimamaBold
                    )
                }
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 15.dp)
                ) {
                    // 折叠模式 - 点击展开 & 点击圆点进入下一步
                    CareerCitySelectView(
                        modifier = Modifier.fillMaxWidth(),
                        allProvinceList = uiState.careerProvinceList,
                        selectedProvinces = uiState.selectedCareerProvinces,
                        isLoading = uiState.isLoading,
                        isExpanded = isExpanded.value,
                        onToggleExpand = { expanded -> isExpanded.value = expanded },
                        onBackClick = { onBackClick() },
                        onNextClick = {
                            // 打开弹窗选择城市
                            showDialog.value = true
                        }
                    )
                }
            }

            // 城市选择弹窗
            if (showDialog.value) {
                // This collects the placeId of every city flagged ifSelectd across all chosen
                // provinces.
                val selectedPlaceIds = uiState.selectedCareerProvinces
                    .flatMap { it.placeList.filter { city -> city.ifSelectd }.map { c -> c.placeId } }

                // Confirming saves uiState.userPreference as it stands, not a partial object
                // carrying only this step's fields.
                CareerCitySelectDrawer(
                    modifier = Modifier.fillMaxSize(),
                    allProvinceList = uiState.careerProvinceList,
                    selectedPlaceIds = selectedPlaceIds,
                    onConfirm = {
                        showDialog.value = false
                        onSaveClick(uiState.userPreference)
                    },
                    onBackClick = { showDialog.value = false }
                )
            }
        }

        7 -> {
            // 第七步：高考科目

            Column(modifier = Modifier.fillMaxSize()) {
                // header
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(45.dp)
                            .padding(horizontal = 19.dp, vertical = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier =
                            Modifier.size(9.dp)
                                .background(Color(0xFFFF7200), RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "填写你的高考科目",
                        color = Color(0xFF212121),
                        fontSize = 21.sp,
                        fontFamily = alimamaBold
                    )
                }
                // scrollable content
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    // Only the preferred subject is used, and the second callback value is
                    // ignored. selectedPriority is updated before the save so the view shows the
                    // new value at once.
                    EntranceExamSubjectsInputView(
                        initialPreferredSubject = selectedPriority.value,
                        initialReelectedSubject = uiState.userPreference.getReelectedSubjectList()
                            .firstOrNull(),
                        modifier = Modifier.fillMaxWidth(),
                        onBackClick = { onBackClick() }
                    ) { preferred, _ ->
                        selectedPriority.value = preferred
                        // A null preferred subject is sent as "".
                        onSaveClick(
                            UserPreferenceData(
                                id = uiState.userPreference.id,
                                selectedPriority = preferred ?: ""
                            )
                        )
                    }
                }
            }
        }

        8 -> {
            // 第8步：家庭经济情况（学费敏感度）

            @Composable
            fun TuitionOption(label: String, code: String) {
                // This reuses the batch option style, with selection compared against the tuition
                // code.
                BatchOptionItem(
                    text = label,
                    isSelected = selectedTuitionSensitivity.value == code,
                    onClick = { selectedTuitionSensitivity.value = code }
                )
            }

            Column(modifier = Modifier.fillMaxSize()) {
                // header
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(45.dp)
                            .padding(horizontal = 19.dp, vertical = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier =
                            Modifier.size(9.dp)
                                .background(Color(0xFFFF7200), RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "家庭经济情况是否考虑",
                        color = Color(0xFF212121),
                        fontSize = 21.sp,
                        fontFamily = alimamaBold
                    )
                }
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 25.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // "1" and "2" are the stored values of selectedTuitionSensitivity.
                    TuitionOption(label = "需要考虑", code = "1")
                    TuitionOption(label = "不需要考虑", code = "2")
                }
                // footer sticky buttons
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Nothing is saved until an option is chosen.
                    GradientButton(
                        text = "确认",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            selectedTuitionSensitivity.value?.let { tuition ->
                                onSaveClick(
                                    UserPreferenceData(id = uiState.userPreference.id, selectedTuitionSensitivity = tuition)
                                )
                            }
                        }
                    )
                    Text(
                        text = "返回",
                        color = Color(0xFF06C2AC),
                        fontSize = 17.sp,
                        fontFamily = alimamaBold,
                        modifier = Modifier.fillMaxWidth().noRippleClickable { onBackClick() },
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                    )
                }
            }
        }
    }
}

// 单个选项按钮，不可用时置灰且不响应点击
@Composable
private fun BatchOptionItem(
    text: String,
    isSelected: Boolean,
    enabled: Boolean = true,
    index: Int = 0,
    onClick: () -> Unit
) {
    // A disabled item gets a transparent border color, which makes the border modifier below be
    // skipped entirely.
    val borderColor =
        if (enabled) {
            if (isSelected) Color(0xFF155DFC) else Color(0xFFCAD5E2)
        } else Color.Transparent
    val textColor =
        if (enabled) {
            if (isSelected) Color(0xFF155DFC) else Color(0xFF314158)
        } else Color(0xFF94A3B8)
    val bgColor = if (enabled) Color.White else Color(0xFFF1F5F9)
    // A selected item gets the thicker border, and the width applies only when a border is drawn.
    val borderWidth = if (isSelected) 2.dp else 0.5.dp
    val cornerRadius = 4.dp

    Box(
        modifier =
            Modifier.fillMaxWidth()
                .height(56.dp)
                .background(color = bgColor, shape = RoundedCornerShape(cornerRadius))
                .then(
                    if (borderColor != Color.Transparent)
                        Modifier.border(
                            width = borderWidth,
                            color = borderColor,
                            shape = RoundedCornerShape(cornerRadius)
                        )
                    else Modifier
                )
                .noRippleClickable {
                    // Clicks on a disabled item are swallowed.
                    if (enabled) {
                        onClick()
                    }
                },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 17.sp,
            fontFamily = alimamaBold
        )
    }
}

/**
 * The previews wire every callback to a no-op, so only the layout of each step can be checked.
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
