package com.mj.data.college.model.result

/**
 * 志愿填报报告各章节类型
 */
enum class ReportSectionType(val title: String, val index: Int) {
    /** 志愿画像 */
    VOLUNTEER_PORTRAIT("志愿画像", 1),

    /** 成绩定位 */
    SCORE_POSITIONING("成绩定位", 2),

    /** 填报策略 */
    FILLING_STRATEGY("填报策略", 3),

    /** 院校推荐 */
    COLLEGE_RECOMMENDATION("院校推荐", 4),

    /** 职业分析 */
    CAREER_ANALYSIS("职业分析", 5),

    /** 使用提示 */
    USAGE_TIPS("使用提示", 6);
}
