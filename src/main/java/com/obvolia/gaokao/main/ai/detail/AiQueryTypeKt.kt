/*
 * Predicates that test a raw integer code or an enum value against one query kind. The Int forms
 * compare codes, so 2.isReport() is true.
 */
@file:JvmName("AiQueryTypeKt")

package com.obvolia.gaokao.main.ai.detail

fun Int.isReport(): Boolean {
    return AiQueryType.REPORT.isType(this)
}

fun Int.isVolunteerReport(): Boolean {
    return AiQueryType.VOLUNTEER_REPORT.isType(this)
}

fun Int.isRiskDiagnosisReport(): Boolean {
    return AiQueryType.RISK_DIAGNOSIS.isType(this)
}

/**
 * 根据枚举判断是否为报告
 */
fun AiQueryType.isReport(): Boolean = this == AiQueryType.REPORT

/**
 * 根据枚举判断是否为志愿报告
 */
fun AiQueryType.isVolunteerReport(): Boolean = this == AiQueryType.VOLUNTEER_REPORT

/**
 * 根据枚举判断是否为风险诊断报告
 */
fun AiQueryType.isRiskDiagnosisReport(): Boolean = this == AiQueryType.RISK_DIAGNOSIS

/**
 * 根据type值判断是否为普通类型
 */
fun isNormalReport(typeValue: Int): Boolean {
    // This checks only the raw code, so an unknown value such as 7 returns false here even though
    // fromType maps it to NORMAL.
    return AiQueryType.NORMAL.isType(typeValue)
}
