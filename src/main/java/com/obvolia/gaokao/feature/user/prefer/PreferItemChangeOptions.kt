package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.obvolia.gaokao.model.PreferenceSelection

/** 逐项修改页的常用职业选项 */
@Composable
internal fun FlowRowScope.CareerOptions(
    careerNames: List<String>,
    uiState: PreferItemChangeUiState,
    onUpdateSelectedCareers: (Set<PreferenceSelection>) -> Unit,
    selectedCareers: MutableState<Set<PreferenceSelection>>,
) = SelectedCareersTagsContent(careerNames, uiState, onUpdateSelectedCareers, selectedCareers)(this)

/** 逐项修改页的已选专业标签 + 打开专业选择弹窗 */
@Composable
internal fun FlowRowScope.MajorExtraOptions(
    onUpdateSelectedSpecials: (Set<PreferenceSelection>) -> Unit,
    selectedMajors: MutableState<Set<PreferenceSelection>>,
    showMajorSelectDialog: MutableState<Boolean>,
) = SelectedMajorsTagsContent(onUpdateSelectedSpecials, selectedMajors, showMajorSelectDialog)(this)
