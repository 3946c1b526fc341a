/*
 * Keeps the route string for every screen of the app in one object, so the code that opens a
 * screen and the navigation graph that matches it use the same text. A plain word names a screen.
 * A name in braces is a placeholder for an argument. It appears either as a path segment after a
 * slash or as a key=value pair after the question mark, and it uses the same key text as
 * AppDestinationsArgs. A caller builds a concrete route by putting a value in place of each braced
 * name, while the graph keeps the template to match against.
 */
package com.obvolia.gaokao.navigation

/**
 * 导航目的地常量
 * 统一管理所有路由标识符
 */
object AppDestinations {
    /**
     * The six tab routes from HOME_ROUTE to MINE_ROUTE hold no placeholders, so each string is
     * already a complete destination.
     */
    const val HOME_ROUTE = "home"
    const val ENTERPRISE_ROUTE = "enterprise"
    const val JOB_ROUTE = "job"
    /** AI 页路由 */
    const val AI_ROUTE = "ai"
    const val PAPER_ROUTE = "paper"
    const val MINE_ROUTE = "mine"
    
    const val INDEX_ROUTE = "index"
    const val COLLECTION_LIST_ROUTE = "collectionList"
    /**
     * A path placeholder is replaced in place: with collegeId 101 the concrete route is
     * collegeDetail/101. A value that contains a slash would add a segment and no longer fit the
     * template.
     */
    const val COLLEGE_DETAIL_ROUTE = "collegeDetail/{collegeId}"
    /** 学校详情页 */
    const val SCHOOL_DETAIL_ROUTE = "schoolDetail/{schoolId}"
    /**
     * SPECIAL_DETAIL_ROUTE and SPECIAL_JOB_HEALTH_DETAIL_ROUTE both use {specialId}, so the same
     * special id value can fill either route.
     */
    const val SPECIAL_DETAIL_ROUTE = "specialDetail/{specialId}"
    /** 专业查找页 */
    const val SPECIAL_FIND_ROUTE = "specialFind"
    /** 专业信息详情页 */
    const val SPECIAL_INFO_DETAIL_ROUTE = "specialInfoDetail"
    /** 专业就业与体检要求详情页 */
    const val SPECIAL_JOB_HEALTH_DETAIL_ROUTE = "specialJobHealthDetail/{specialId}"
    const val MY_ASPIRATION_ROUTE = "myAspiration"
    /** 我的志愿表列表页 */
    const val MY_VOLUNTEER_LIST_ROUTE = "myVolunteerList"
    const val ASPIRATION_INPUT_ROUTE = "aspirationInput"
    /** 招生计划页 */
    const val ADMISSION_PLAN_ROUTE = "admissionPlan"
    /** 成绩分析输入页 */
    const val SCORE_INPUT_ROUTE = "scoreInput"
    /** 成绩分析页 */
    const val SCORE_ANALYSIS_ROUTE = "scoreAnalysis/{schoolId}"
    /** 志愿填报输入页 */
    const val ADVICE_INPUT_ROUTE = "adviceInput"
    /**
     * 志愿填报详情页：volunteerId 为推荐 id，volunteerInfo 为可选的推荐内容。
     */
    const val VOLUNTEER_DETAIL_ROUTE = "volunteerDetail/{volunteerId}?volunteerInfo={volunteerInfo}"
    /** 志愿编辑页 */
    const val VOLUNTEER_EDIT_ROUTE = "volunteerEdit/{volunteerId}"
    /**
     * 同分去向页
     */
    const val SAME_SCORE_DIRECTION_ROUTE = "sameScoreDirection"
    /** 专家资料详情页 */
    const val EXPERT_DATA_DETAIL_ROUTE =
        "expertDataDetail/{expertDataId}?expertDataType={expertDataType}"
    const val EXAMINATION_DETAIL_ROUTE = "examinationDetail/{examinationId}"
    const val EXAMINATION_BOOK_DETAIL_ROUTE = "examinationBookDetail/{examinationBookDetailId}"
    /**
     * The two path placeholders are filled in order: id 7 and subject math give
     * examinationSubject/7/math.
     */
    const val EXAMINATION_SUBJECT_ROUTE = "examinationSubject/{examinationSubjectId}/{examinationSubjectSubject}"
    /**
     * Same two-segment shape as the route above, but under its own keys subjectExamId and
     * subjectExamSubject, so each screen reads its own names.
     */
    const val SUBJECT_EXAM_DETAIL_ROUTE = "subjectExamDetail/{subjectExamId}/{subjectExamSubject}"
    const val MOCK_EXAM_SPRINT_TOPICS_ALL_ROUTE = "mockExamSprintTopicsAll"
    const val MOCK_EXAM_SPRINT_TOPICS_DETAIL_ROUTE = "mockExamSprintTopicsDetail/{topicId}"
    /** 月考模拟全部页 */
    const val MOCK_EXAM_MONTHLY_ALL_ROUTE = "mockExamMonthlyAll"
    const val MOCK_EXAM_DETAIL_ROUTE = "mockExamDetail/{mockExamId}"
    const val RIGHTS_DETAIL_ROUTE = "rightsDetail" // 权益中心
    /**
     * Query values follow the question mark as key=value pairs joined by &, for example
     * rank?rankTabIndex=2&rankFromJob=true. The keys match RANK_TAB_INDEX_ARG and
     * RANK_FROM_JOB_ARG.
     */
    const val RANK_ROUTE = "rank?rankTabIndex={rankTabIndex}&rankFromJob={rankFromJob}"// 榜单中心
    /**
     * Carries fourteen query pairs, one for each RANK_SEARCH_* key in AppDestinationsArgs. Text
     * values such as a province or city must be URL-encoded, so that an & or = inside them does
     * not split a pair.
     */
    const val RANK_SEARCH_ROUTE = "rankSearch?rankSearchTab={rankSearchTab}&schoolTabIndex={schoolTabIndex}&schoolYear={schoolYear}&schoolBatchType={schoolBatchType}&schoolRankType={schoolRankType}&schoolProvince={schoolProvince}&majorYear={majorYear}&majorId={majorId}&compIndustry={compIndustry}&compCity={compCity}&ratingIndustry={ratingIndustry}&hotspotTab={hotspotTab}&hotspotType={hotspotType}&hotspotDate={hotspotDate}"
    /**
     * This route and the two below share the {schoolId} placeholder and SCHOOL_ID_ARG, so the same
     * school id value can fill any of the three.
     */
    const val FULL_INSTITUTE_ROUTE = "fullInstitute/{schoolId}" // 完整的学院介绍
    const val FULL_SPECIAL_CONFIG_ROUTE = "fullSpecialConfig/{schoolId}" // 完整的专业介绍
    const val FULL_SCHOOL_LIFE_ROUTE = "fullSchoolLife/{schoolId}" // 完整的学校生活
    /**
     * The query key is tabIndex, matching PUBLIC_EXAM_TAB_INDEX_ARG; a filled route reads
     * publicExam?tabIndex=1.
     */
    const val PUBLIC_EXAM_ROUTE = "publicExam?tabIndex={tabIndex}" // 省考公告
    /**
     * volunteerBaseParam travels as query text, so a structured value must be turned into a string
     * and encoded first. A raw & or # inside it would cut the value short.
     */
    const val VOLUNTEER_SIMULATION_ROUTE = "volunteerSimulation?volunteerBaseParam={volunteerBaseParam}&aspirationType={aspirationType}" // 志愿规则模拟
    const val MEMBER_ROUTE = "member" // 会员（VIP）页
    /** VIP 支付页：memberCardJson 为会员卡 JSON。 */
    const val VIP_PAY_ROUTE = "vipPay?memberCardJson={memberCardJson}"
    const val OCCUPATION_COMPENSATION_ROUTE = "occupationCompensation" // 职业薪酬
    const val ONE_POINT_PER_SECTION_ROUTE = "onePointPerSection" // 一分一段表
    const val ENTERPRISE_DETAIL_ROUTE = "enterpriseDetail/{enterpriseId}" // 企业详情
    /**
     * jobSelectMode and jobCategory match JOB_SELECT_MODE_ARG and JOB_CATEGORY_ARG; a filled route
     * looks like allJobs?jobSelectMode=true&jobCategory=3.
     */
    const val ALL_JOBS_ROUTE = "allJobs?jobSelectMode={jobSelectMode}&jobCategory={jobCategory}" // 全部职业页（支持选择/浏览模式，可预选职业分类）
    const val ASPIRATION_DETAIL_ROUTE = "aspirationDetail" // 我的志愿详情页
    /**
     * Filled with true, this gives schoolFind?autoFocus=true, read back under
     * SCHOOL_FIND_AUTO_FOCUS_ARG.
     */
    const val SCHOOL_FIND_ROUTE = "schoolFind?autoFocus={autoFocus}" // 学校查找页；autoFocus 控制进入后是否自动聚焦搜索框
    const val SCHOOL_FILTER_ROUTE = "schoolFilter" // 筛选学校页
    const val PREFER_CHANGE_ROUTE = "preferChange" // 偏好修改页
    /**
     * The step for the single-item edit page travels under preferItemStep. The guide page below
     * uses startStep, so the two step values never share a key.
     */
    const val PREFER_ITEM_CHANGE_ROUTE = "preferItemChange?preferItemStep={preferItemStep}" // 偏好单项修改页
    const val PREFERENCE_GUIDE_ROUTE = "preferenceGuide?startStep={startStep}" // 偏好引导页，可带起始步骤 startStep
    /** 发送邮件页 */
    const val SEND_EMAIL_ROUTE = "sendEmail"
    /** 设置页 */
    const val SETTING_ROUTE = "setting"
    /** 用户协议页 */
    const val USER_AGREEMENT_ROUTE = "userAgreement"
    /** 华为/vivo/OPPO 渠道用户协议页 */
    const val HUAWEI_VIVO_OPPO_USER_AGREEMENT_ROUTE = "huaweiVivoOppoUserAgreement"
    /** 隐私政策页 */
    const val PRIVACY_POLICY_ROUTE = "privacyPolicy"
    /** 订单列表页 */
    const val ORDER_LIST_ROUTE = "orderList"
    /** 订单详情页 */
    const val ORDER_DETAIL_ROUTE = "orderDetail"
    /** 消息列表页 */
    const val MESSEGE_LIST_ROUTE = "messegeList"
    /** 消息详情页 */
    const val MESSEGE_DETAIL_ROUTE = "messegeDetail?messageId={messageId}"
    /** 我的资料页 */
    const val MY_MATERIALS_ROUTE = "myMaterials"
    /** 就业分析页 */
    const val EMPLOYMENT_ANALYSIS_ROUTE = "employmentAnalysis?careers={careers}&specialName={specialName}&schoolName={schoolName}"
    /** 录取分析页：isMajorGroup 区分院校与专业组，aspirationId 可选 */
    const val ADMISSION_ANALYSIS_ROUTE = "admissionAnalysis/{docId}/{isMajorGroup}?aspirationId={aspirationId}"
    /** 专业分析页：enrollId 为录取 id，aspirationId 可选 */
    const val MAJOR_ANALYSIS_ROUTE = "majorAnalysis/{enrollId}?aspirationId={aspirationId}"
    /** 全国统考分析页 */
    const val NATIONAL_EXAM_ANALYSIS_ROUTE = "nationalExamAnalysis"
    /** 省控线页 */
    const val PROVINCE_LINE_ROUTE = "provinceLine"
    /** 登录页 */
    const val LOGIN_ROUTE = "login"
    /** 文章详情页 */
    const val ARTICLE_DETAIL_ROUTE = "articleDetail?articleId={articleId}&articleTitle={articleTitle}&articleDate={articleDate}&articleReadCount={articleReadCount}&articleType={articleType}"

    /** AI 报告引导页 */
    const val AI_REPORT_GUIDE_ROUTE = "aiReportGuide"
    /** AI 图片查看页 */
    const val AI_IMAGE_VIEWER_ROUTE = "aiImageViewer"
    /**
     * 学校完整介绍页
     */
    const val SCHOOL_FULL_INTRO_ROUTE = "schoolFullIntro/{schoolId}"
    /**
     * AI 详情页：query 为查询文案，queryType 为查询类型
     */
    const val AI_DETAIL_ROUTE = "aiDetail?query={query}&queryType={queryType}"

    /**
     * AI 报告设置页：reportType 为报告类型
     */
    const val AI_REPORT_SETUP_ROUTE = "aiReportSetup?reportType={reportType}"
    /** 志愿报告详情页 */
    const val VOLUNTEER_REPORT_DETAIL_ROUTE = "volunteerReportDetail/{volunteerReportId}"
    /** 规划报告详情页 */
    const val PLANNING_REPORT_DETAIL_ROUTE = "planningReportDetail/{planningReportId}"
    /** 职业对比页：可选 jobId */
    const val JOB_COMPARISON_ROUTE = "jobComparison?jobId={jobId}"
    /** 职业对比详情页：jobIds 为参与对比的职业 id */
    const val JOB_COMPARISON_DETAIL_ROUTE = "jobComparisonDetail?jobIds={jobIds}"
    /** 风险诊断报告详情页 */
    const val RISK_DIAGNOSIS_REPORT_DETAIL_ROUTE = "riskDiagnosisReportDetail/{riskDiagnosisReportId}"
    /** 职业详情页 */
    const val JOB_DETAIL_ROUTE = "jobDetail/{jobId}/{jobName}"

    /** 学校排名榜单列表页，带 type 与 title */
    const val SCHOOL_RANK_LIST_ROUTE = "schoolRankList?type={type}&title={title}"
    /** 学校排名页 */
    const val SCHOOL_RANK_ROUTE = "schoolRank"
}
