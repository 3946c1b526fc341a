/*
 * Bundles everything the major-filling page shows, with empty defaults so it can be built before
 * data arrives, and maps selected IDs back to major entries.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.OtherGroupItem
import com.mj.data.college.model.result.SchoolSpecialItem

/**
 * 填报专业页面的完整数据
 */
data class FillableMajorPageData(
    val currentGroupCode: String = "",
    val groupList: List<OtherGroupItem> = emptyList(),
    val schoolData: MatchSchoolItem? = null,
    val recommendedMajors: List<SchoolSpecialItem> = emptyList(),
    val notRecommendedMajors: List<SchoolSpecialItem> = emptyList(),
    val filterConditions: List<FilterCondition> = emptyList(),
    val selectedMajorIds: List<String> = emptyList(), // 已选中的专业ID列表
    val currentSortType: String = "rate" // 当前排序方式
) {
    /**
     * 根据ID列表获取对应的专业，找不到的ID跳过
     */
    fun getSelectedMajorsByIds(majorIds: List<String>): List<SchoolSpecialItem> {
        // Recommended majors come first, so an ID present in both lists resolves to its
        // recommended entry.
        val allMajors = recommendedMajors + notRecommendedMajors
        // Results follow the order of majorIds; unknown IDs are skipped and repeated IDs repeat
        // the same major.
        return majorIds.mapNotNull { id ->
            allMajors.firstOrNull { it.id == id }
        }
    }
}
