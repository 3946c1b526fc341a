/*
 * Holds the key texts under which screen arguments are passed and read. Each is equal to a
 * placeholder name written in braces in an AppDestinations route. A route template and the code
 * that reads its arguments meet only through these strings, so changing a value here without
 * changing the matching placeholder, or the reverse, means the names no longer match. A few keys
 * share one value, such as aspirationId for two analysis pages. This works because each is used
 * within its own route.
 */
package com.obvolia.gaokao.navigation

/**
 * 导航参数键常量
 */
object AppDestinationsArgs {
    /**
     * Fills every route whose template holds {schoolId}: SCHOOL_DETAIL, SCORE_ANALYSIS,
     * FULL_INSTITUTE, FULL_SPECIAL_CONFIG, FULL_SCHOOL_LIFE and SCHOOL_FULL_INTRO.
     */
    const val SCHOOL_ID_ARG = "schoolId"
    /**
     * The key text is tabIndex rather than anything longer, because it must equal the placeholder
     * in PUBLIC_EXAM_ROUTE.
     */
    const val PUBLIC_EXAM_TAB_INDEX_ARG = "tabIndex"
    const val EXPERT_DATA_ID_ARG = "expertDataId"
    const val EXPERT_DATA_TYPE_ARG = "expertDataType"
    const val EXPERT_DATA_DESC_ARG = "expertDataDesc"
    const val EXPERT_DATA_IMG_URL_ARG = "expertDataImgUrl"
    const val COLLEGE_ID_ARG = "collegeId"
    const val ARTICLE_ID_ARG = "articleId"
    const val ARTICLE_TITLE_ARG = "articleTitle"
    const val ARTICLE_DATE_ARG = "articleDate"
    const val ARTICLE_READ_COUNT_ARG = "articleReadCount"
    const val ARTICLE_TYPE_ARG = "articleType"
    const val SPECIAL_ID_ARG = "specialId"
    const val EXAMINATION_ID_ARG = "examinationId"
    const val EXAMINATION_BOOK_DETAIL_ID_ARG = "examinationBookDetailId"
    const val EXAMINATION_SUBJECT_ID_ARG = "examinationSubjectId"
    const val EXAMINATION_SUBJECT_SUBJECT_ARG = "examinationSubjectSubject"
    const val SUBJECT_EXAM_ID_ARG = "subjectExamId"
    const val SUBJECT_EXAM_SUBJECT_ARG = "subjectExamSubject"
    const val RANK_TAB_INDEX_ARG = "rankTabIndex"
    /** 榜单中心是否从职业页进入 */
    const val RANK_FROM_JOB_ARG = "rankFromJob"
    /**
     * The generic texts type and title appear as placeholders only in SCHOOL_RANK_LIST_ROUTE among
     * the routes shown, so they stay distinct there.
     */
    const val SCHOOL_RANK_TYPE_ARG = "type"
    const val SCHOOL_RANK_TITLE_ARG = "title"
    /** 学校查找页是否自动聚焦搜索框 */
    const val SCHOOL_FIND_AUTO_FOCUS_ARG = "autoFocus"
    const val ENTERPRISE_ID_ARG = "enterpriseId"
    /**
     * jobId is used in both the JOB_COMPARISON_ROUTE query and the JOB_DETAIL_ROUTE path. In the
     * detail route it comes before jobName, for example jobDetail/12/Nurse, so a job name
     * containing a slash would add a segment.
     */
    const val JOB_ID_ARG = "jobId"
    const val JOB_NAME_ARG = "jobName"
    const val JOB_SELECT_MODE_ARG = "jobSelectMode"
    const val JOB_CATEGORY_ARG = "jobCategory"
    const val JOB_CLASSIFICATION_ARG = "jobClassification"
    const val MESSAGE_ID_ARG = "messageId"
    /** 就业分析页：职业列表 */
    const val EMPLOYMENT_ANALYSIS_CAREERS_ARG = "careers"
    /** 就业分析页：专业名称 */
    const val EMPLOYMENT_ANALYSIS_SPECIAL_NAME_ARG = "specialName"
    /** 就业分析页：学校名称 */
    const val EMPLOYMENT_ANALYSIS_SCHOOL_NAME_ARG = "schoolName"
    const val PREFER_ITEM_STEP_ARG = "preferItemStep"  // 偏好单项修改页的步骤
    const val VOLUNTEER_BASE_PARAM_ARG = "volunteerBaseParam"   // 模拟填报的基础参数
    const val ASPIRATION_TYPE_ARG = "aspirationType"
    /**
     * Has the same text as MAJOR_ANALYSIS_ASPIRATION_ID_ARG. Each is read from the query of its
     * own route, ADMISSION_ANALYSIS_ROUTE or MAJOR_ANALYSIS_ROUTE.
     */
    const val ADMISSION_ANALYSIS_ASPIRATION_ID_ARG = "aspirationId"
    const val MAJOR_ANALYSIS_ENROLL_ID_ARG = "enrollId"
    const val MAJOR_ANALYSIS_ASPIRATION_ID_ARG = "aspirationId"
    /**
     * Together with the RANK_SEARCH_* keys below, it gives the fourteen names used in the query of
     * RANK_SEARCH_ROUTE.
     */
    const val RANK_SEARCH_TAB_ARG = "rankSearchTab"
    /** 榜单搜索：学校榜单 tab 下标 */
    const val RANK_SEARCH_SCHOOL_TAB_ARG = "schoolTabIndex"
    /** 榜单搜索：学校榜单年份 */
    const val RANK_SEARCH_SCHOOL_YEAR_ARG = "schoolYear"
    /** 榜单搜索：学校榜单批次 */
    const val RANK_SEARCH_SCHOOL_BATCH_ARG = "schoolBatchType"
    /** 榜单搜索：学校榜单排名类型 */
    const val RANK_SEARCH_SCHOOL_RANK_TYPE_ARG = "schoolRankType"
    /** 榜单搜索：学校榜单省份 */
    const val RANK_SEARCH_SCHOOL_PROVINCE_ARG = "schoolProvince"
    /** 榜单搜索：专业年份 */
    const val RANK_SEARCH_MAJOR_YEAR_ARG = "majorYear"
    /** 榜单搜索：专业 id */
    const val RANK_SEARCH_MAJOR_ID_ARG = "majorId"
    /** 榜单搜索：公司行业 */
    const val RANK_SEARCH_COMP_INDUSTRY_ARG = "compIndustry"
    /** 榜单搜索：公司城市 */
    const val RANK_SEARCH_COMP_CITY_ARG = "compCity"
    /** 榜单搜索：评级行业 */
    const val RANK_SEARCH_RATING_INDUSTRY_ARG = "ratingIndustry"
    /** 榜单搜索：热点榜 tab */
    const val RANK_SEARCH_HOTSPOT_TAB_ARG = "hotspotTab"
    /** 榜单搜索：热点榜类型 */
    const val RANK_SEARCH_HOTSPOT_TYPE_ARG = "hotspotType"
    /** 榜单搜索：热点榜日期 */
    const val RANK_SEARCH_HOTSPOT_DATE_ARG = "hotspotDate"
    /** 偏好引导页：起始步骤 */
    const val PREFERENCE_GUIDE_START_STEP_ARG = "startStep"
    /** 录取分析页：文档 id */
    const val ADMISSION_ANALYSIS_DOC_ID_ARG = "docId"
    /** 录取分析页：是否为专业组 */
    const val ADMISSION_ANALYSIS_IS_MAJOR_GROUP_ARG = "isMajorGroup"
    /**
     * mockExamId fills MOCK_EXAM_DETAIL_ROUTE, and topicId below fills
     * MOCK_EXAM_SPRINT_TOPICS_DETAIL_ROUTE.
     */
    const val MOCK_EXAM_ID_ARG = "mockExamId"
    const val TOPIC_ID_ARG = "topicId"
    /**
     * volunteerId is the path placeholder written in both VOLUNTEER_DETAIL_ROUTE and
     * VOLUNTEER_EDIT_ROUTE.
     */
    const val VOLUNTEER_ID_ARG = "volunteerId"
    /** 志愿填报详情页：推荐内容 info（JSON 字符串） */
    const val VOLUNTEER_INFO_ARG = "volunteerInfo"
    const val VOLUNTEER_EDIT_ID_ARG = "volunteerEditId"
    const val VOLUNTEER_EDIT_SUBJECT_ARG = "volunteerEditSubject"
    const val VOLUNTEER_EDIT_RANK_ARG = "volunteerEditRank"
    const val VOLUNTEER_EDIT_SCORE_ARG = "volunteerEditScore"
    const val VOLUNTEER_EDIT_BATCH_ARG = "volunteerEditBatch"
    /** AI详情页：查询文案 */
    const val AI_QUERY_ARG = "query"
    /** AI详情页：查询类型 */
    const val AI_QUERY_TYPE_ARG = "queryType"
    /** AI 报告设置页：报告类型 */
    const val AI_REPORT_TYPE_ARG = "reportType"
    const val PLANNING_REPORT_ID_ARG = "planningReportId"
    /** 风险诊断报告详情页：报告 id */
    const val RISK_DIAGNOSIS_REPORT_ID_ARG = "riskDiagnosisReportId"
    /** 志愿报告详情页：报告 id */
    const val VOLUNTEER_REPORT_ID_ARG = "volunteerReportId"
}
