package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.runtime.MutableState
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.result.FilterParamItem
import com.mj.data.college.model.result.JobItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.feature.volunteer.preview.VolunteerDisplayMode
import com.obvolia.gaokao.feature.volunteer.simulation.components.PurityDetailData
import com.obvolia.gaokao.feature.volunteer.simulation.data.RangeDragBarState
import com.obvolia.gaokao.feature.volunteer.simulation.filter.AdvancedFilterData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.CurrentFilterData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteCareer
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteMajor
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteSchool
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem
import com.obvolia.gaokao.feature.volunteer.simulation.filter.MajorCategory
import com.obvolia.gaokao.feature.volunteer.simulation.filter.MajorLibraryData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.SchoolLibraryData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.SelectedMajorFilter

private fun readBoolean20(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean21(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readMainTab28(state: MutableState<VolunteerSimulationMainTab>): VolunteerSimulationMainTab {
    return state.value
}

private fun readString33(state: MutableState<String>): String {
    return state.value
}

private fun readString37(state: MutableState<String>): String {
    return state.value
}

private fun readString41(state: MutableState<String>): String {
    return state.value
}

private fun readString47(state: MutableState<String>): String {
    return state.value
}

private fun readString51(state: MutableState<String>): String {
    return state.value
}

private fun readString55(state: MutableState<String>): String {
    return state.value
}

private fun readString59(state: MutableState<String>): String {
    return state.value
}

private fun readString63(state: MutableState<String>): String {
    return state.value
}

private fun readRangeDragBarState67(state: MutableState<RangeDragBarState>): RangeDragBarState {
    return state.value
}

private fun readBoolean71(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean72(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean75(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean76(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean87(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean88(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean90(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean91(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean93(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean94(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readMatchSchoolItem96(state: MutableState<MatchSchoolItem?>): MatchSchoolItem? {
    return state.value
}

private fun writeInt100(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readInt99(state: MutableState<Int>): Int {
    return state.value
}

private fun readBoolean107(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean108(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readDisplayMode110(state: MutableState<VolunteerDisplayMode>): VolunteerDisplayMode {
    return state.value
}

private fun readBoolean115(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean116(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean118(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean119(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readPurityDetailData121(state: MutableState<PurityDetailData?>): PurityDetailData? {
    return state.value
}

private fun readBoolean124(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean125(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean128(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean129(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readMatchSchoolItem131(state: MutableState<MatchSchoolItem?>): MatchSchoolItem? {
    return state.value
}

private fun readFavoriteSchools145(state: MutableState<List<FavoriteSchool>>): List<FavoriteSchool> {
    return state.value
}

private fun readStrings149(state: MutableState<List<String>>): List<String> {
    return state.value
}

private fun readSelectedMajorFilters169(state: MutableState<List<SelectedMajorFilter>>): List<SelectedMajorFilter> {
    return state.value
}

private fun readBoolean173(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean174(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean176(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean177(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFavoriteCareers186(state: MutableState<List<FavoriteCareer>>): List<FavoriteCareer> {
    return state.value
}

private fun readBoolean190(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean191(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readAdvancedFilterData194(state: MutableState<AdvancedFilterData?>): AdvancedFilterData? {
    return state.value
}

private fun readBoolean198(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean199(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean202(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean203(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean206(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean207(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readOnConfirm210(state: MutableState<(() -> Unit)?>): (() -> Unit)? {
    return state.value
}

private fun buildCurrentFilterData(
    selectedFilters: List<String>,
    selectedSchoolIds: List<FavoriteSchool>,
    selectedMajorFilters: List<SelectedMajorFilter>,
    selectedCareerIds: List<FavoriteCareer>,
    advancedFilterData: AdvancedFilterData,
    favoriteSchoolList: List<FavoriteSchool>,
    favoriteMajors: List<FavoriteMajor>,
    hotMajorCategories: List<MajorCategory>,
    majorLibrary: MajorLibraryData,
    hotCareers: List<JobItem>,
    jobList: Map<String, Map<String, List<JobItem>>>,
    schoolLibrary: SchoolLibraryData,
    selectedSearchSchools: List<SchoolCloud4Search>,
    allJobs: List<JobItem> = emptyList()
): CurrentFilterData {
    // 提取标签
    val schoolLevel = mutableListOf<FilterItem>()
    // Tag filters are added before specific schools, so in the shared school list all tags come
    // first. The tag text serves as both the id and the label.
    for (tag in selectedFilters) {
        schoolLevel.add(FilterItem(id = tag, label = tag, type = "school_filter"))
    }

    // 提取具体学校，同样放入 schoolLevel
    for (school in selectedSchoolIds) {
        // An empty school name falls back to the generic label "院校", so the chip never shows blank
        // text.
        schoolLevel.add(FilterItem(id = school.schoolId, label = school.schoolName.ifEmpty { "院校" }, type = "school"))
    }

    // 提取专业：分类先查热门分类再查专业库；专业先查专业库再查热门分类
    val selectedMajors = selectedMajorFilters.mapNotNull { filter ->
        if (filter.isCategory) {
            // An id found in neither source yields null and is dropped by mapNotNull. The majors
            // result can therefore be shorter than selectedMajorFilters.
            hotMajorCategories.firstOrNull { it.id == filter.id }?.let {
                FilterItem(id = it.id, label = it.name, type = "major_category")
            } ?: majorLibrary.getCategoryById(filter.id)?.let { (_, subCategory) ->
                FilterItem(id = subCategory.id, label = subCategory.name, type = "major_category")
            }
        } else {
            // When falling back to hot categories, their majors lists are searched in order and
            // the first matching id wins.
            majorLibrary.getMajorById(filter.id)?.let {
                FilterItem(id = it.id, label = it.name, type = "major")
            } ?: hotMajorCategories.firstNotNullOfOrNull { category ->
                category.majors.firstOrNull { it.id == filter.id }
            }?.let {
                FilterItem(id = it.id, label = it.name, type = "major")
            }
        }
    }

    // 提取细分职业
    val careerList = selectedCareerIds.map { career ->
        FilterItem(id = career.careerId, label = career.name, type = "career")
    }

    // 提取高级筛选项（只包含具体的关键字，不包含"不限"）
    val advancedList = mutableListOf<FilterItem>()
    // "不限" means no restriction, so it never becomes a chip. Each other name is prefixed with its
    // group, so the same name in two groups still gets distinct ids, e.g. "plan_X" and
    // "exclude_X". removeAdvancedFilterItem depends on these prefixes.
    advancedFilterData.planTypes.filter { it.name != "不限" }.forEach {
        // A null name gives an empty label rather than a null one.
        advancedList.add(FilterItem(id = "plan_${it.name}", label = it.name ?: "", type = "advanced"))
    }
    advancedFilterData.planExclusions.filter { it.name != "不限" }.forEach {
        advancedList.add(FilterItem(id = "exclude_${it.name}", label = it.name ?: "", type = "advanced"))
    }
    advancedFilterData.requirementLimits.filter { it.name != "不限" }.forEach {
        advancedList.add(FilterItem(id = "req_${it.name}", label = it.name ?: "", type = "advanced"))
    }
    advancedFilterData.tuitionConditions.filter { it.name != "不限" }.forEach {
        advancedList.add(FilterItem(id = "tuition_${it.name}", label = it.name ?: "", type = "advanced"))
    }
    advancedFilterData.purityLevels.filter { it.name != "不限" }.forEach {
        advancedList.add(FilterItem(id = "purity_${it.name}", label = it.name ?: "", type = "advanced"))
    }

    // Arguments are positional, in the order schools and tags, majors, careers, advanced. Swapping
    // them would put items into the wrong group. toList turns the local builders into read-only
    // lists.
    return CurrentFilterData(
        schoolLevel.toList(),
        selectedMajors,
        careerList,
        advancedList.toList()
    )
}
/**
 * Reverses the advanced part of buildCurrentFilterData. The id prefix picks the list, and the rest
 * of the id is the name to drop. Every entry with that name is removed. If a list ends up empty it
 * is reset to a single "不限" item, so no group is ever left empty and an emptied group reads as
 * unrestricted again. An id with no known prefix returns data unchanged. Example: purityLevels [A,
 * B] with id "purity_A" gives [B]; then "purity_B" gives [不限].
 */
private fun removeAdvancedFilterItem(data: AdvancedFilterData, itemId: String): AdvancedFilterData {
    return when {
        // These prefixes must match the ones written in buildCurrentFilterData exactly. None of
        // them is a prefix of another, so the order of the checks does not change the result.
        itemId.startsWith("plan_") -> {
            val value = itemId.removePrefix("plan_")
            val newList = data.planTypes.filter { it.name != value }
            // ifEmpty restores the "不限" placeholder so the advanced filter still holds one entry
            // for this group.
            data.copy(planTypes = newList.ifEmpty { listOf(FilterParamItem("不限")) })
        }
        itemId.startsWith("exclude_") -> {
            val value = itemId.removePrefix("exclude_")
            val newList = data.planExclusions.filter { it.name != value }
            data.copy(planExclusions = newList.ifEmpty { listOf(FilterParamItem("不限")) })
        }
        itemId.startsWith("req_") -> {
            val value = itemId.removePrefix("req_")
            val newList = data.requirementLimits.filter { it.name != value }
            data.copy(requirementLimits = newList.ifEmpty { listOf(FilterParamItem("不限")) })
        }
        itemId.startsWith("tuition_") -> {
            val value = itemId.removePrefix("tuition_")
            val newList = data.tuitionConditions.filter { it.name != value }
            data.copy(tuitionConditions = newList.ifEmpty { listOf(FilterParamItem("不限")) })
        }
        itemId.startsWith("purity_") -> {
            val value = itemId.removePrefix("purity_")
            val newList = data.purityLevels.filter { it.name != value }
            data.copy(purityLevels = newList.ifEmpty { listOf(FilterParamItem("不限")) })
        }
        else -> data
    }
}
