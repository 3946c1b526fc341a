/*
 * Defines the route names of the app's navigation destinations as string constants, one per
 * screen, so each route is written once and referred to by name. Every value here is distinct, and
 * they must stay that way, because two constants with the same string would make two destinations
 * share one route. Values are bare camelCase names with no {argument} placeholders, so none of
 * them carries arguments by itself.
 */
package com.obvolia.gaokao.navigation

/**
 * Because every member is a const val, each use compiles to the literal string, so a changed value
 * reaches only code that is recompiled against it.
 */
object AppScreens {

    const val PAPER_SCREEN = "paper"
    /**
     * Short names such as ai, rank and job are routes of their own, separate from aiDetail,
     * rankSearch or jobDetail, because routes are matched as whole strings and not as prefixes.
     */
    const val AI_SCREEN = "ai"
    const val MEMBER_SCREEN = "member"
    const val RANK_SCREEN = "rank"
    const val MINE_SCREEN = "mine"
    const val INDEX_SCREEN = "index"
    const val HOME_SCREEN = "home"
    const val JOB_SCREEN = "job"
    const val ENTERPRISE_SCREEN = "enterprise"
    /**
     * COLLEGE_DETAIL_SCREEN and SCHOOL_DETAIL_SCREEN hold different strings and so name two
     * different destinations.
     */
    const val COLLEGE_DETAIL_SCREEN = "collegeDetail"
    const val AI_DETAIL_SCREEN = "aiDetail"
    const val AI_REPORT_GUIDE_SCREEN = "aiReportGuide"
    const val AI_REPORT_SETUP_SCREEN = "aiReportSetup"
    const val AI_IMAGE_VIEWER_SCREEN = "aiImageViewer"
    const val SCHOOL_RANK_SCREEN = "schoolRank"
    const val SCHOOL_RANK_LIST_SCREEN = "schoolRankList"
    const val SCORE_INPUT_SCREEN = "scoreInput"
    const val PREFER_CHANGE_SCREEN = "preferChange"
    const val PREFER_ITEM_CHANGE_SCREEN = "preferItemChange"
    const val PUBLIC_EXAM_SCREEN = "publicExam"
    const val SCHOOL_DETAIL_SCREEN = "schoolDetail"
    const val SCHOOL_FULL_INTRO_SCREEN = "schoolFullIntro"
    const val PRIVACY_POLICY_SCREEN = "privacyPolicy"
    const val HUAWEI_VIVO_OPPO_USER_AGREEMENT_SCREEN = "huaweiVivoOppoUserAgreement"
    const val COLLECTION_LIST_SCREEN = "collectionList"
    const val SPECIAL_FIND_SCREEN = "specialFind"
    const val SPECIAL_DETAIL_SCREEN = "specialDetail"
    const val SPECIAL_INFO_DETAIL_SCREEN = "specialInfoDetail"
    const val SPECIAL_JOB_HEALTH_DETAIL_SCREEN = "specialJobHealthDetail"
    const val MY_ASPIRATION_SCREEN = "myAspiration"
    const val FULL_SPECIAL_CONFIG_SCREEN = "fullSpecialConfig"
    const val FULL_INSTITUTE_SCREEN = "fullInstitute"
    const val FULL_SCHOOL_LIFE_SCREEN = "fullSchoolLife"
    const val OCCUPATION_COMPENSATION_SCREEN = "occupationCompensation"
    /**
     * SCHOOL_FIND_SCREEN and SCHOOL_FILTER_SCREEN are separate strings, so finding schools and
     * filtering schools are reached as two destinations.
     */
    const val SCHOOL_FIND_SCREEN = "schoolFind"
    const val SCHOOL_FILTER_SCREEN = "schoolFilter"
    const val ONE_POINT_PER_SECTION_SCREEN = "onePointPerSection"
    const val PROVINCE_LINE_SCREEN = "provinceLine"
    const val EXAMINATION_SUBJECT_SCREEN = "examinationSubject"
    const val EXAMINATION_DETAIL_SCREEN = "examinationDetail"
    const val EXAMINATION_BOOK_DETAIL_SCREEN = "examinationBookDetail"
    const val SUBJECT_EXAM_DETAIL_SCREEN = "subjectExamDetail"
    const val RANK_SEARCH_SCREEN = "rankSearch"
    const val ASPIRATION_INPUT_SCREEN = "aspirationInput"
    const val SCORE_ANALYSIS_SCREEN = "scoreAnalysis"
    const val PLANNING_REPORT_DETAIL_SCREEN = "planningReportDetail"
    const val RISK_DIAGNOSIS_REPORT_DETAIL_SCREEN = "riskDiagnosisReportDetail"
    const val VOLUNTEER_REPORT_DETAIL_SCREEN = "volunteerReportDetail"
    const val VOLUNTEER_SIMULATION_SCREEN = "volunteerSimulation"
    const val VOLUNTEER_EDIT_SCREEN = "volunteerEdit"
    const val VOLUNTEER_DETAIL_SCREEN = "volunteerDetail"
    const val MY_VOLUNTEER_LIST_SCREEN = "myVolunteerList"
    const val LOGIN_SCREEN = "login"
    const val SETTING_SCREEN = "setting"
    const val VIP_PAY_SCREEN = "vipPay"
    const val USER_AGREEMENT_SCREEN = "userAgreement"
    const val ORDER_LIST_SCREEN = "orderList"
    const val ORDER_DETAIL_SCREEN = "orderDetail"
    /**
     * The string is spelled exactly like the constant name, so any code that builds or compares
     * this route as text must use messege as written.
     */
    const val MESSEGE_LIST_SCREEN = "messegeList"
    const val MESSEGE_DETAIL_SCREEN = "messegeDetail"
    const val ENTERPRISE_DETAIL_SCREEN = "enterpriseDetail"
    const val ADVICE_INPUT_SCREEN = "adviceInput"
    const val ASPIRATION_DETAIL_SCREEN = "aspirationDetail"
    const val JOB_DETAIL_SCREEN = "jobDetail"
    const val JOB_COMPARISON_SCREEN = "jobComparison"
    const val JOB_COMPARISON_DETAIL_SCREEN = "jobComparisonDetail"

    const val EXPERT_DATA_DETAIL_SCREEN = "expertDataDetail"
    const val MY_MATERIALS_SCREEN = "myMaterials"
    const val PREFERENCE_GUIDE_SCREEN = "preferenceGuide"
    const val RIGHTS_DETAIL_SCREEN = "rightsDetail"
    const val SEND_EMAIL_SCREEN = "sendEmail"

    const val MOCK_EXAM_MONTHLY_ALL_SCREEN = "mockExamMonthlyAll"
    /**
     * The all and detail routes use different strings, so the monthly list and a single mock exam
     * are separate destinations.
     */
    const val MOCK_EXAM_DETAIL_SCREEN = "mockExamDetail"

    // 模考冲刺专题
    const val MOCK_EXAM_SPRINT_TOPICS_ALL_SCREEN = "mockExamSprintTopicsAll"
    /**
     * As with the monthly routes, the sprint topics list and a single topic's detail use different
     * strings and are separate destinations.
     */
    const val MOCK_EXAM_SPRINT_TOPICS_DETAIL_SCREEN = "mockExamSprintTopicsDetail"

    // 全部职业
    const val ALL_JOBS_SCREEN = "allJobs"

    // 就业报告
    const val EMPLOYMENT_ANALYSIS_SCREEN = "employmentAnalysis"
    // 录取情况
    const val ADMISSION_ANALYSIS_SCREEN = "admissionAnalysis"
    // 专业报告
    const val MAJOR_ANALYSIS_SCREEN = "majorAnalysis"
    // 成绩统计报告
    const val NATIONAL_EXAM_ANALYSIS_SCREEN = "nationalExamAnalysis"
    // 招生计划
    const val ADMISSION_PLAN_SCREEN = "admissionPlan"
    // 同分方向
    const val SAME_SCORE_DIRECTION_SCREEN = "sameScoreDirection"

    // 公用详情页
    const val ARTICLE_DETAIL_SCREEN = "articleDetail"
}
