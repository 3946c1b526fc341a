/*
 * Passes every step of the preference guide to layout content objects, with state and callbacks
 * handed through unchanged. Each helper builds a content value from its arguments and invokes it
 * at once. The extension helpers pass their own receiver as the argument, so the caller's FlowRow
 * or AnimatedVisibility scope reaches that content. The career dialog entry reuses the major tag
 * content with only a different label, so the two behave alike apart from that text. Only the
 * all-provinces section lays itself out here, as a column that places the province grid between
 * spacers.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.SchoolTypeFilter

/**
 * 志愿偏好引导各步骤内容：状态全部由调用方持有，这里只把它们交给步骤布局。
 * 第 0 步的「暂不设置」退出页面，「设置偏好」从第 1 步开始。
 */
@Composable
internal fun PreferenceGuideContent(
    currentStep: Int,
    selectedBatch: String?,
    batchList: List<BatchListItem>,
    schoolTypeFilterList: List<SchoolTypeFilter>,
    memberPreferenceConfig: GetMemberPreferenceConfigResult?,
    selectedCityReq: String,
    selectedCityMore: Set<String>,
    selectedSchoolReq: String?,
    selectedSchoolMore: Set<String>,
    selectedMajors: Set<PreferenceSelection>,
    selectedCareers: Set<PreferenceSelection>,
    selectedPriority: String?,
    selectedTuitionSensitivity: String?,
    isRegionsExpanded: Boolean,
    isSchoolTypeExpanded: Boolean,
    onBatchChange: (String?) -> Unit,
    onCityReqChange: (String) -> Unit,
    onCityMoreToggle: (String) -> Unit,
    onSchoolReqChange: (String) -> Unit,
    onSchoolMoreToggle: (String) -> Unit,
    onMajorToggle: (String) -> Unit,
    onMajorConfirm: () -> Unit,
    onCareerToggle: (String) -> Unit,
    onCareerConfirm: () -> Unit,
    onPriorityChange: (String) -> Unit,
    onTuitionChange: (String) -> Unit,
    onRegionsToggle: () -> Unit,
    onSchoolTypeToggle: () -> Unit,
    onBackClick: () -> Unit,
    onExit: () -> Unit,
    onRestartClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    // Callbacks are renamed on the way through: onExit becomes onNotNowClick and onRestartClick
    // becomes onSetPreferenceClick. The major and career confirm callbacks become the dialog
    // openers, so the caller's confirm handlers run when those dialogs are requested. The trailing
    // () invokes the value returned by PreferenceGuideContentLambda from within this composable.
    PreferenceGuideContentLambda(
        onBackClick = onBackClick,
        currentStep = currentStep,
        batchList = batchList,
        isRegionsExpanded = isRegionsExpanded,
        onToggleRegionsExpanded = onRegionsToggle,
        isSchoolTypeExpanded = isSchoolTypeExpanded,
        onToggleSchoolTypeExpanded = onSchoolTypeToggle,
        memberPreferenceConfig = memberPreferenceConfig,
        selectedPriority = selectedPriority,
        onPrioritySelect = onPriorityChange,
        selectedTuitionSensitivity = selectedTuitionSensitivity,
        onTuitionSensitivitySelect = onTuitionChange,
        selectedBatch = selectedBatch,
        onBatchSelect = onBatchChange,
        selectedCityReq = selectedCityReq,
        onCityReqSelect = onCityReqChange,
        selectedCityMore = selectedCityMore,
        onCityMoreSelect = onCityMoreToggle,
        selectedSchoolReq = selectedSchoolReq,
        onSchoolReqSelect = onSchoolReqChange,
        schoolTypeFilterList = schoolTypeFilterList,
        selectedSchoolMore = selectedSchoolMore,
        onSchoolMoreSelect = onSchoolMoreToggle,
        selectedMajors = selectedMajors,
        onMajorSelect = onMajorToggle,
        onShowMajorSelectDialog = onMajorConfirm,
        selectedCareers = selectedCareers,
        onCareerSelect = onCareerToggle,
        onShowCareerSelectDialog = onCareerConfirm,
        onNotNowClick = onExit,
        onSetPreferenceClick = onRestartClick,
        onNextClick = onNextClick,
    )()
}

/** 常用专业选项 */
@Composable
internal fun FlowRowScope.MajorOptions(
    majors: List<String>,
    selectedMajors: Set<PreferenceSelection>,
    onMajorSelect: (String) -> Unit
) = MajorOptionsContent(majors, selectedMajors, onMajorSelect)(this)

/** 常用职业选项 */
@Composable
internal fun FlowRowScope.CareerOptions(
    careers: List<String>,
    selectedCareers: Set<PreferenceSelection>,
    onCareerSelect: (String) -> Unit
) = CareerOptionsContent(careers, selectedCareers, onCareerSelect)(this)

/** 已选专业标签 + 打开专业选择弹窗 */
@Composable
internal fun FlowRowScope.MajorDialogEntry(
    selectedMajors: Set<PreferenceSelection>,
    onShowMajorSelectDialog: () -> Unit,
    onMajorSelect: (String) -> Unit
) = SelectedMajorTagsContent(selectedMajors, onShowMajorSelectDialog, onMajorSelect)(this)

/**
 * 已选职业标签 + 打开职业选择弹窗，与专业的写法相同：id 为 "0" 的「不限职业」不显示标签。
 */
@Composable
internal fun FlowRowScope.CareerDialogEntry(
    selectedCareers: Set<PreferenceSelection>,
    onShowCareerSelectDialog: () -> Unit,
    onCareerSelect: (String) -> Unit
) = SelectedMajorTagsContent(selectedCareers, onShowCareerSelectDialog, onCareerSelect, "+ 选择更多职业")(this)

/** 展开后的院校类型网格 */
@Composable
internal fun AnimatedVisibilityScope.SchoolTypeFilterList(
    schoolTypeFilterList: List<SchoolTypeFilter>,
    selectedSchoolMore: Set<String>,
    onSchoolMoreSelect: (String) -> Unit
) = SchoolMoreSectionContent(schoolTypeFilterList, selectedSchoolMore, onSchoolMoreSelect)(this)

/** 展开后的全部省份网格，间距与院校类型网格相同 */
@Composable
internal fun AnimatedVisibilityScope.CityMoreOptions(
    selectedCityMore: Set<String>,
    onCityMoreSelect: (String) -> Unit
) {
    // Places the province grid between two spacers, so when shown the section adds the grid's
    // height plus 30 dp.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 20 dp gap separates the grid from whatever sits above it in the expanded section.
        Spacer(modifier = Modifier.height(20.dp))
        // The selected set and the toggle callback pass through unchanged, so the grid shows
        // whichever set the caller holds and reports taps through onCityMoreSelect.
        ProvinceGridSection(selectedCityMore, onCityMoreSelect)
        // The 10 dp bottom gap is half the top gap and sits before whatever follows the section.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
