/*
 * Turns college-sdk result models into display values such as tag lists, formatted strings, enums
 * and per-year rows. Missing or unparsable fields become fallbacks (empty string, "-", 0 or
 * MEDIUM) instead of nulls. The school and major year lists all go through one private HistoryItem
 * converter, so its defaults apply to every row.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.data

import com.mj.data.college.model.result.HistoryItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolSpecialItem

/**
 * college-sdk 数据模型的显示转换扩展函数
 */

// ========== 数据显示辅助扩展函数 ==========

/**
 * 将MatchSchoolItem转换为显示标签列表
 */
fun MatchSchoolItem.getDisplayTags(): List<String> {
    // Tags are added in a fixed order: location, then any of 985/211/双一流 in the order they appear
    // in schoolLabel, then nature, type and rank.
    val tags = mutableListOf<String>()

    // 地区
    val location = listOfNotNull(province, city).joinToString(" ")
    // If province and city are both null, the join gives an empty string and no location tag is
    // added.
    if (location.isNotBlank()) {
        tags.add(location)
    }

    // 学校标签（985、211/双一流等）
    schoolLabel?.split(",")
        ?.map { it.trim() }
        ?.filter { it in setOf("985", "211", "双一流") }
        ?.forEach { tags.add(it) }

    // 学校性质
    schoolNature?.takeIf { it.isNotBlank() }?.let { tags.add(it) }

    // 学校类型
    schoolType?.takeIf { it.isNotBlank() }?.let { tags.add(it) }

    // 学校排名（如果有）
    schoolRank?.takeIf { it.isNotBlank() }?.let { tags.add("排名: $it") }

    return tags
}

/**
 * 获取研博点（硕士+博士点数量）
 */
fun MatchSchoolItem.getDisplayMasterDoctorPoint(): String {
    // A null count becomes an empty string, so master "12" with no doctor value gives "12/".
    val master = masterNum ?: ""
    val doctor = doctorNum ?: ""
    return "$master/$doctor"
}

/**
 * 获取保研率
 */
fun MatchSchoolItem.getDisplayRecommendationRate(): String {
    return baoyanRate ?: "-"
}

/**
 * 获取学校排名
 */
fun MatchSchoolItem.getDisplayRank(): Int {
    // A missing or non-numeric rank gives 0.
    return schoolRank?.toIntOrNull() ?: 0
}

/**
 * 获取专业纯度等级
 */
fun MatchSchoolItem.getDisplayPurityLevel(): PurityLevel {
    // A null or unrecognised purity falls back to MEDIUM, the same result as 中纯净.
    return when (purity) {
        "高纯净" -> PurityLevel.HIGH
        "较高纯净" -> PurityLevel.HIGH_MEDIUM
        "中纯净" -> PurityLevel.MEDIUM
        "低纯净" -> PurityLevel.LOW
        else -> PurityLevel.MEDIUM
    }
}

/**
 * 获取年度数据列表
 */
fun MatchSchoolItem.getDisplaySchoolYearDataList(): List<SchoolYearData> {
    return his?.map { it.toDisplaySchoolYearData() } ?: emptyList()
}

/**
 * 获取专业年度数据列表
 */
fun MatchSchoolItem.getDisplayMajorYearDataList(): List<SchoolYearData> {
    return special?.his?.map { it.toDisplaySchoolYearData() } ?: emptyList()
}

/**
 * 获取专业年度数据列表
 */
fun SchoolSpecialItem.getDisplayMajorYearDataList(): List<SchoolYearData> {
    return his?.map { it.toDisplaySchoolYearData() } ?: emptyList()
}

/**
 * 获取可报专业数量
 */
fun MatchSchoolItem.getDisplayFillableMajorCount(): Int {
    // Matched and non-matched specials are added together, so 3 plus 2 gives 5.
    return (specials?.size ?: 0) + (notMatchSpecials?.size ?: 0)
}

/**
 * 获取关联岗位匹配信息
 */
fun MatchSchoolItem.getDisplayCareerMatches(): List<CareerMatchInfo> {
    val matches = mutableListOf<CareerMatchInfo>()

    // Any grade other than 高相关 or 中相关, including null, maps to MEDIUM.
    special?.careers?.forEach { career ->
        val matchType = when (career.grade) {
            "高相关" -> CareerMatchType.CORE
            "中相关" -> CareerMatchType.STRONG
            else -> CareerMatchType.MEDIUM
        }
        matches.add(CareerMatchInfo(career.name ?: "", matchType))
    }

    return matches
}

/**
 * 将HistoryItem转换为年度数据
 */
private fun HistoryItem.toDisplaySchoolYearData(): SchoolYearData {
    // Non-numeric counts, scores and ranks become 0. isCompulsoryMet is true only when diffRank
    // contains 多 or 高, and it is false when diffRank is null.
    return SchoolYearData(
        year = year ?: 0,
        planNum = enrollmentNum?.toIntOrNull() ?: 0,
        minScore = lowerScore?.toIntOrNull() ?: 0,
        minRank = lowerRank?.toIntOrNull() ?: 0,
        diffScoreRank = diffRank ?: "-",
        diffScore = diffScore ?: "-",
        isCompulsoryMet = diffRank?.contains("多") == true || diffRank?.contains("高") == true
    )
}
