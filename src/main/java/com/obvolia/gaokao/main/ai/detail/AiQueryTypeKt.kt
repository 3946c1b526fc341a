@file:JvmName("AiQueryTypeKt")

package com.obvolia.gaokao.main.ai.detail

/**
 * These Int checks compare raw values, so an unknown value is false for all of them, even
 * isNormalReport, unlike fromType, which maps it to NORMAL.
 */
fun isReport(typeValue: Int): Boolean {
    return AiQueryType.REPORT.isType(typeValue)
}

fun isVolunteerReport(typeValue: Int): Boolean {
    return AiQueryType.VOLUNTEER_REPORT.isType(typeValue)
}

fun isRiskDiagnosisReport(typeValue: Int): Boolean {
    return AiQueryType.RISK_DIAGNOSIS.isType(typeValue)
}

/**
 * 根据枚举判断是否为报告
 */
fun isReport(type: AiQueryType): Boolean = type == AiQueryType.REPORT

/**
 * 根据枚举判断是否为志愿报告
 */
fun isVolunteerReport(type: AiQueryType): Boolean = type == AiQueryType.VOLUNTEER_REPORT

/**
 * 根据枚举判断是否为风险诊断报告
 */
fun isRiskDiagnosisReport(type: AiQueryType): Boolean = type == AiQueryType.RISK_DIAGNOSIS

/**
 * 根据type值判断是否为普通类型
 */
fun isNormalReport(typeValue: Int): Boolean {
    return AiQueryType.NORMAL.isType(typeValue)
}
