/*
 * Five report section kinds, each carrying a fixed Chinese display title.
 */
package com.mj.data.college.model.result

/**
 * 志愿报告章节类型
 */
enum class VolunteerReportSectionType(val title: String) {
    OVERVIEW("总览"),
    DETAILS("详情"),
    INTERPRETATION("解读"),
    KEY_VOLUNTEERS("重点志愿"),
    RISK_WARNINGS("风险提示")
}
