package com.obvolia.gaokao.feature.school.detail.subpage.score

/**
 * 专业录取分数项数据类
 * 
 * @param majorName 专业名称
 * @param year 年份
 * @param plannedNumber 计划数
 * @param admissionNumber 录取数
 * @param maxScore 最高分
 * @param average 平均分
 * @param minScore 最低分
 * @param minRank 最低位次
 */
data class MajorAdmissionScoreItem(
    val majorName: String,
    val year: String,
    val plannedNumber: String,
    val admissionNumber: String,
    val maxScore: String,
    val average: String,
    val minScore: String,
    val minRank: String
)
