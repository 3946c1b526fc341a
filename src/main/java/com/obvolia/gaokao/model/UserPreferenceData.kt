/*
 * Holds the user's application-filter choices as an immutable value whose fields all default to
 * empty, so a default instance means nothing chosen. The isEmpty check includes id, so a record
 * carrying only an id is not empty. Instances are rebuilt from JSON by the companion parser.
 */
package com.obvolia.gaokao.model

import com.mj.common.util.GsonUtils

/**
 * 用户志愿填报条件数据类
 * 用于存储和序列化志愿填报条件的所有字段
 */
data class UserPreferenceData(
    val id: String = "",
    val selectedBatch: String = "",                           // 批次选择
    val cityReq: String = "",                                // 城市要求
    val cityMore: String = "",                               // 更多城市要求
    val selectedSchoolReq: String = "",                      // 学校要求
    val schoolMore: String = "",                             // 更多学校要求
    val selectedMajors: List<PreferenceSelection> = emptyList(),    // 选中的专业
    val selectedCareers: List<PreferenceSelection> = emptyList(),   // 选中的就业方向
    val selectedPriority: String = "",                       // 优先级选择
    val selectedTuitionSensitivity: String = ""              // 学费敏感度
) {
    /**
     * 所有字段均为空时返回true
     */
    val isEmpty: Boolean
        get() = id.isEmpty() &&
                selectedBatch.isEmpty() &&
                cityReq.isEmpty() &&
                cityMore.isEmpty() &&
                selectedSchoolReq.isEmpty() &&
                schoolMore.isEmpty() &&
                selectedMajors.isEmpty() &&
                selectedCareers.isEmpty() &&
                selectedPriority.isEmpty() &&
                selectedTuitionSensitivity.isEmpty()
    companion object {
        /**
         * 从JSON字符串反序列化为对象
         */
        fun fromJson(json: String): UserPreferenceData {
            // An empty string skips parsing and yields the all-default instance, whose isEmpty is
            // true.
            if (json.isEmpty()) return UserPreferenceData()
            return try {
                // A null parse result and any exception both fall back to a default instance, so
                // unreadable input looks like no saved data and the caller never sees an error.
                GsonUtils.fromJson(json, UserPreferenceData::class.java) ?: UserPreferenceData()
            } catch (e: Exception) {
                UserPreferenceData()
            }
        }
    }
}
