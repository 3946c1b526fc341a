package com.obvolia.gaokao.feature.school.detail.subpage.score

/**
 * 院校录取分数项数据类
 * 
 * @param majorGroup 专业组/招生类型
 * @param year 年份
 * @param subjectRequirements 选科要求
 * @param admissionNumber 录取数
 * @param maxScore 最高分
 * @param minScore 最低分
 * @param minRank 最低位次
 * @param batch 批次
 */
data class CollegeAdmissionScoreItem(
    val majorGroup: String,
    val year: String,
    val subjectRequirements: String,
    val admissionNumber: String,
    val maxScore: String,
    val minScore: String,
    val minRank: String,
    val batch: String
)
