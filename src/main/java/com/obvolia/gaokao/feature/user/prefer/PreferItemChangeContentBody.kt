/*
 * Renders one page of a step-by-step preference editor, chosen by step, and hands each page's
 * edits to onSaveClick as a copy of uiState.userPreference with only that page's fields replaced.
 * The caller owns every MutableState passed in, so choices persist while the step changes. Pages
 * read those holders for display and write them from option clicks or child-view callbacks. Steps
 * 1 and 8 build their option lists from BatchOptionItem. Steps 4 and 5 push the chosen set to the
 * view model before saving, and step 6 keeps its own expand and dialog flags and saves only from
 * its drawer.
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
 * 另一版本的逐项修改页面主体（批次、城市、学年/类型/性质、专业、职业、就业城市、选考科目）。
 * 它依赖的 UI 状态字段与组件在本版本中不存在，页面使用 PreferItemChangeStepContent。
 */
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
        // Step 1 edits only selectedBatch. originalBatch is read here only as the value to fall
        // back on when the user leaves with 返回.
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

            // The page stacks three parts: a fixed header, an options column and a footer. Step 8
            // uses the same layout.
            Column(modifier = Modifier.fillMaxSize()) {
                // header
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(45.dp)
                            .padding(horizontal = 19.dp, vertical = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The orange 9dp square with 2dp corners is the title marker. 9dp equals the
                    // height left inside the header row: 45dp minus 18dp of padding at the top and
                    // 18dp at the bottom.
                    Box(
                        modifier =
                            Modifier.size(9.dp)
                                .background(Color(0xFFFF7200), RoundedCornerShape(2.dp))
                    )
                    // An 8dp gap separates the marker from the title. Every step's header uses the
                    // same marker, gap and title style.
                    Spacer(modifier = Modifier.width(8.dp))
                    // Only the title text changes between steps, so any change to the header's
                    // look has to be repeated in all eight branches.
                    Text(
                        text = "请教学批次",
                        color = Color(0xFF212121),
                        fontSize = 21.sp,
                        fontFamily = alimamaBold
                    )
                }
                // weight(1f) gives this column whatever height the header and footer leave, which
                // keeps the footer at the bottom. The options are 12dp apart and do not scroll.
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 25.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // These codes are what is stored in selectedBatch and compared in BatchOption.
                    BatchOption(label = "本科提前批", code = "1")
                    // Selecting 本科普通批 stores "2". Tapping another option simply overwrites the
                    // value, so at most one option matches at a time.
                    BatchOption(label = "本科普通批", code = "2")
                    BatchOption(label = "专科提前批", code = "3")
                    // The codes follow list order, from "1" at the top to "4" here. A
                    // selectedBatch holding any other string highlights no option.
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
                                    uiState.userPreference.copy(selectedBatch = batch)
                                )
                            }
                        }
                    )
                    // The back action is a full-width, centered Text with a click handler, so taps
                    // anywhere across the footer's width trigger it.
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
                                // onBackClick runs after the reset, so whatever the caller does
                                // next already sees the restored batch rather than the unconfirmed
                                // pick.
                                onBackClick()
                            },
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                    )
                }
            }
        }

        // Step 2 saves cityReq and cityMore. CityConfirmView receives only selectedCityReq and the
        // expand flag, so cityMore is written from whatever set the caller holds in
        // selectedCityMore. For example, a null cityReq with {"A","B"} saves cityReq as "" and
        // cityMore as "A,B", and an empty set saves cityMore as "".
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
                    // This is the region page's title. The content below scrolls, unlike step 1's
                    // fixed option list.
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
                    // Each step saves the stored preference with only the fields it edits
                    // replaced. Here cityMore is joined with "," to match how the prefill splits
                    // it.
                    CityConfirmView(
                        selectedCity = selectedCityReq.value,
                        modifier = Modifier.fillMaxWidth(),
                        isExpanded = isRegionsExpanded.value,
                        onToggleExpand = { expanded -> isRegionsExpanded.value = expanded },
                        onBackClick = { onBackClick() },
                        onNextClick = {
                            onSaveClick(
                                uiState.userPreference.copy(
                                    cityReq = selectedCityReq.value ?: "",
                                    cityMore = selectedCityMore.value.joinToString(",")
                                )
                            )
                        }
                    )
                }
            }
        }

        // Step 3 saves selectedSchoolReq and schoolMore. A null year is saved as "", and the type
        // set is joined with ",", so {"A","B"} becomes "A,B".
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
                    // The three views below share one column with 16dp gaps, inside a column that
                    // scrolls, so together they can be taller than the screen.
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
                                    uiState.userPreference.copy(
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

        // Step 4 saves selectedMajors as a list in the iteration order of the set held in
        // selectedMajors. onAddClick only sets showMajorSheet to true. The chosen majors reach
        // this page through selectedMajors, which this view only reads.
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
                                uiState.userPreference.copy(
                                    selectedMajors = selectedMajors.value.toList()
                                )
                            )
                        }
                    )
                }
            }
        }

        // Step 5 mirrors step 4 for careers. onAddClick sets showCareerSheet, and the save
        // replaces selectedCareers with the list form of the current set.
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
                                uiState.userPreference.copy(
                                    selectedCareers = selectedCareers.value.toList()
                                )
                            )
                        }
                    )
                }
            }
        }

        // Step 6 takes its data from uiState.careerProvinceList and
        // uiState.selectedCareerProvinces, not from caller-held state, and its next action opens
        // the drawer instead of saving. For the drawer: if province A has flagged cities with
        // placeIds "1" and "2" and province B has none, selectedPlaceIds is ["1", "2"], in
        // province order.
        6 -> {
            // 第六步：未来城市选择 - 折叠模式，点击展开到弹窗

            val isExpanded = remember { mutableStateOf(false) }
            // Both flags live only inside step 6 and reset when this step leaves composition.
            val showDialog = remember { mutableStateOf(false) }

            // The drawer is composed after this column in the same branch, and only while
            // showDialog is true. Backing out of the drawer clears the flag without saving.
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
                // Unlike most steps, this middle area has 15dp side padding and no scroll, so
                // CareerCitySelectView gets exactly the remaining height.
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

        // Step 7 seeds the subject view from two sources. The preferred subject comes from
        // caller-held selectedPriority, and the reelected one is the first entry of the stored
        // list, which is null when that list is empty. Only selectedPriority is written back.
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
                            uiState.userPreference.copy(
                                selectedPriority = preferred ?: ""
                            )
                        )
                    }
                }
            }
        }

        // Step 8 has the same layout as step 1 but no original value to restore. After 返回, an
        // unconfirmed pick stays in selectedTuitionSensitivity and shows as selected when this
        // page is composed again with the same holder.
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

            // The fixed header, non-scrolling options and bottom footer are arranged exactly as in
            // step 1.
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
                // This column takes the remaining height so the footer stays at the bottom. It
                // holds two options, 12dp apart.
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 25.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // "1" and "2" are the stored values of selectedTuitionSensitivity.
                    TuitionOption(label = "需要考虑", code = "1")
                    // Selecting this option stores "2". A null value, as before any tap, leaves
                    // both options unselected.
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
                                    uiState.userPreference.copy(selectedTuitionSensitivity = tuition)
                                )
                            }
                        }
                    )
                    // Back only calls onBackClick, whereas step 1's back also resets its selection
                    // first.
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
            // The border color depends on both flags. For example, enabled and unselected gives
            // CAD5E2 at 0.5dp, and enabled and selected gives 155DFC at 2dp.
            if (isSelected) Color(0xFF155DFC) else Color(0xFFCAD5E2)
        } else Color.Transparent
    // When an item is enabled and selected, its border and text use the same blue, so the selected
    // state reads as one color.
    val textColor =
        if (enabled) {
            if (isSelected) Color(0xFF155DFC) else Color(0xFF314158)
        } else Color(0xFF94A3B8)
    // The background ignores selection: it is white when enabled and F1F5F9 when disabled.
    val bgColor = if (enabled) Color.White else Color(0xFFF1F5F9)
    // A selected item gets the thicker border, and the width applies only when a border is drawn.
    val borderWidth = if (isSelected) 2.dp else 0.5.dp
    // One radius serves both the background and the border, so their corners line up.
    val cornerRadius = 4.dp

    // Modifier order matters here. The background is drawn first, then the optional border over
    // it, then the click handler is applied to the whole full-width, 56dp-tall box. For example,
    // enabled false with isSelected true gives no border, 94A3B8 text and an F1F5F9 background.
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
                        // Both callers in this file leave enabled at its default of true, so here
                        // every tap reaches onClick.
                        onClick()
                    }
                },
        contentAlignment = Alignment.Center
    ) {
        // contentAlignment centers the label in the box. Its font and size match the 返回 text in
        // the footers.
        Text(
            text = text,
            color = textColor,
            fontSize = 17.sp,
            fontFamily = alimamaBold
        )
    }
}
