/*
 * Builds static sample report data and four preview composables that render
 * PlanningReportDetailContent in different states. One builder assembles a fully populated
 * PlanningReportDetailResult. Each preview then uses it as is, uses a copy with one list emptied,
 * or replaces it with a default-constructed result, and wraps it in a hand-built
 * PlanningReportDetailUiState. In the three previews that have data, the section list comes from
 * getVisibleSections applied to the same object placed in the ui state, so the tabs and the report
 * body come from identical data. No view model, flow or coroutine runs here; every input is a
 * literal built in place.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.ActionSuggestionsResult
import com.mj.data.college.model.result.CareeReqResult
import com.mj.data.college.model.result.EquivalentResult
import com.mj.data.college.model.result.FillingStrategyResult
import com.mj.data.college.model.result.InterpretationResult
import com.mj.data.college.model.result.LayoutResult
import com.mj.data.college.model.result.LocationAnalysisResult
import com.mj.data.college.model.result.PlanningReportDetailResult
import com.mj.data.college.model.result.PrioritySuggestionResult
import com.mj.data.college.model.result.RadarScoresResult
import com.mj.data.college.model.result.ReportSectionType
import com.mj.data.college.model.result.RequiredMajorResult
import com.mj.data.college.model.result.SalaryTrendResult
import com.mj.data.college.model.result.SchoolRecommendResult
import com.mj.data.college.model.result.VolunteerPortraitResult
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.ScreenContainer
import kotlinx.coroutines.launch
/**
 * 创建预览用静态数据
 */
private fun createPreviewReportDetail(): PlanningReportDetailResult {
    // Constructs a new instance on every call, so previews can copy() it with changed fields
    // without affecting each other. Every top-level block is filled. The candidate profile has
    // score 580 and rank 15000. The portrait has three preference groups and three
    // interpretations. Location analysis has bounds 570 and 590 around currentScore 580, with five
    // distribution buckets stepping by 5 across that range. The filling strategy has three
    // priorities plus rush, stable and safety suggestions. There are three schools and two
    // careers, each career with three monthly salary points and three major requirements. Of the
    // schools, the one marked 冲 has lowestScore 585, above the profile score 580, while the two
    // marked 稳 sit below it at 565 and 570.
    return PlanningReportDetailResult(
        reportId = "preview_report_001",
        reportTitle = "你的专属志愿规划分析报告",
        progressPercentage = 6,
        province = "湖北省",
        subject = "物理+化学+生物",
        score = 580,
        rank = 15000,
        analysisResult = VolunteerPortraitResult(
            explanation = "根据你的成绩和偏好，你适合报考综合性大学的热门专业。建议重点关注省内一本院校，同时可以适当冲刺部分211院校。",
            preferences = mapOf(
                "地域偏好" to listOf("省内优先", "一线城市"),
                "院校层次" to listOf("一本院校", "部分211"),
                "专业倾向" to listOf("工科类", "医学类")
            ),
            interpretation = listOf(
                InterpretationResult(verticalPosition = "批次上", content = "你的成绩位于一本线上30分，可以稳妥报考一本批次院校"),
                InterpretationResult(verticalPosition = "地域上", content = "建议优先考虑省内院校，录取概率更高"),
                InterpretationResult(verticalPosition = "专业上", content = "工科和医学类专业就业前景较好，符合你的选科组合")
            )
        ),
        locationAnalysis = LocationAnalysisResult(
            currentScore = 580,
            averageScore = 15000,
            topScore = 45000,
            recommendations = listOf(
                "你的成绩超过全省66.7%的考生",
                "位于一本线上30分，属于中上水平",
                "建议采用'冲稳保'策略填报志愿"
            ),
            equivalentSubjects = listOf(
                EquivalentResult(equivalentScore = 575, examYear = 2024, candidateCount = 15200),
                EquivalentResult(equivalentScore = 578, examYear = 2023, candidateCount = 14800),
                EquivalentResult(equivalentScore = 582, examYear = 2022, candidateCount = 15100)
            ),
            equivalentDescription = "你的成绩相当于2024年的575分，2023年的578分",
            scoreDistributionDescription = "在570-590分数段，共有约8000名考生",
            scoreDistributionList = listOf(
                LayoutResult(score = 570, count = 1200),
                LayoutResult(score = 575, count = 1500),
                LayoutResult(score = 580, count = 1800),
                LayoutResult(score = 585, count = 1600),
                LayoutResult(score = 590, count = 1400)
            ),
            scoreDistributionTrend = "分数段分布呈现正态分布，580分位于峰值附近",
            averageFromAi = 550,
            scoreRange = "570-590",
            lowerBound = 570,
            upperBound = 590,
            averageCandidates = 8000
        ),
        fillingStrategy = FillingStrategyResult(
            explanation = "根据你的成绩和位次，建议采用'2-5-3'填报策略：20%冲刺院校，50%稳妥院校，30%保底院校",
            priorities = listOf(
                PrioritySuggestionResult(
                    label = "地域优先",
                    content = "省内院校录取概率更高，且便于就业"
                ),
                PrioritySuggestionResult(
                    label = "专业优先",
                    content = "选择感兴趣且就业前景好的专业"
                ),
                PrioritySuggestionResult(
                    label = "院校层次",
                    content = "在分数允许范围内选择层次较高的院校"
                )
            ),
            regionStrategy = "优先考虑武汉及周边城市，其次考虑长三角、珠三角地区",
            universityStrategy = "一本院校为主，适当冲刺211院校，确保有保底院校",
            majorStrategy = "热门专业与冷门专业搭配，避免全部填报热门专业",
            costStrategy = "考虑学费和生活成本，公办院校优先于民办院校",
            actionSuggestions = ActionSuggestionsResult(
                rush = "建议填报2-3所冲刺院校，如华中农业大学、武汉理工大学",
                stable = "建议填报5-6所稳妥院校，如湖北大学、武汉科技大学",
                safety = "建议填报2-3所保底院校，如湖北工业大学、武汉工程大学"
            )
        ),
        schoolRecommend = listOf(
            SchoolRecommendResult(
                schoolId = "school_001",
                groupName = "第01组",
                bkyxdm = "",
                schoolName = "湖北大学",
                schoolProvince = "湖北",
                cityName = "武汉",
                zslx = "公办",
                zsInfo = "综合",
                lowestScore = 565,
                lowestRank = 18000,
                planGroup = 120,
                planMajor = 115,
                shortMajorSchool = "你的成绩超过该校去年录取线15分，录取概率较高",
                riskLevel = "稳",
                successRate = "85%"
            ),
            SchoolRecommendResult(
                schoolId = "school_002",
                groupName = "第02组",
                bkyxdm = "",
                schoolName = "武汉科技大学",
                schoolProvince = "湖北",
                cityName = "武汉",
                zslx = "公办",
                zsInfo = "理工",
                lowestScore = 570,
                lowestRank = 16500,
                planGroup = 80,
                planMajor = 75,
                shortMajorSchool = "工科实力强，就业前景好，你的成绩匹配度高",
                riskLevel = "稳",
                successRate = "80%"
            ),
            SchoolRecommendResult(
                schoolId = "school_003",
                groupName = "第03组",
                bkyxdm = "",
                schoolName = "华中农业大学",
                schoolProvince = "湖北",
                cityName = "武汉",
                zslx = "公办",
                zsInfo = "农林",
                lowestScore = 585,
                lowestRank = 13500,
                planGroup = 60,
                planMajor = 55,
                shortMajorSchool = "211院校，可以冲刺，建议放在第一志愿",
                riskLevel = "冲",
                successRate = "60%"
            )
        ),
        careeReq = listOf(
            CareeReqResult(
                id = "career_001",
                name = "软件工程师",
                careerDesc = "负责软件系统的设计、开发、测试和维护工作",
                avgSalary = "15000",
                cityLow = listOf("北京", "上海", "深圳", "杭州"),
                monthlyTrend = listOf(
                    SalaryTrendResult(month = "1月", salary = "14500", growthRate = "+2.1%", diff = "12000"),
                    SalaryTrendResult(month = "2月", salary = "14800", growthRate = "+2.1%", diff = "12200"),
                    SalaryTrendResult(month = "3月", salary = "15000", growthRate = "+1.4%", diff = "12300")
                ),
                growthRate = "8.5",
                topSchoolCount = "Top 10",
                provinceRanks = "IT互联网",
                abilityRadar = RadarScoresResult(
                    logicalThinking = 85,
                    mathAbility = 90,
                    codingAbility = 95,
                    communication = 70,
                    learningAbility = 80
                ),
                majorRequire = listOf(
                    RequiredMajorResult(majorName = "计算机科学与技术", percentage = "35%"),
                    RequiredMajorResult(majorName = "软件工程", percentage = "30%"),
                    RequiredMajorResult(majorName = "信息安全", percentage = "15%")
                )
            ),
            CareeReqResult(
                id = "career_002",
                name = "数据分析师",
                careerDesc = "通过数据分析为企业决策提供支持",
                avgSalary = "13000",
                cityLow = listOf("北京", "上海", "广州", "成都"),
                monthlyTrend = listOf(
                    SalaryTrendResult(month = "1月", salary = "12500", growthRate = "+3.2%", diff = "11000"),
                    SalaryTrendResult(month = "2月", salary = "12800", growthRate = "+2.4%", diff = "11200"),
                    SalaryTrendResult(month = "3月", salary = "13000", growthRate = "+1.6%", diff = "11300")
                ),
                growthRate = "8.0",
                topSchoolCount = "Top 15",
                provinceRanks = "IT互联网",
                abilityRadar = RadarScoresResult(
                    logicalThinking = 80,
                    mathAbility = 85,
                    codingAbility = 90,
                    communication = 75,
                    learningAbility = 75
                ),
                majorRequire = listOf(
                    RequiredMajorResult(majorName = "统计学", percentage = "30%"),
                    RequiredMajorResult(majorName = "数学与应用数学", percentage = "25%"),
                    RequiredMajorResult(majorName = "数据科学与大数据技术", percentage = "25%")
                )
            )
        )
    )
}

/**
 * 预览函数 - 默认状态（有数据）
 */
@Composable
private fun PlanningReportDetailScreenPreview() {
    // The sample is built here rather than shared, so this preview owns its own instance.
    val mockReportDetail = createPreviewReportDetail()
    // Sections are derived from the same object that goes into uiState, so the section list and
    // the rendered report describe the same data; which sections appear is decided entirely by
    // getVisibleSections.
    val mockSections = getVisibleSections(mockReportDetail)

    // With the full sample, selectedSection is whatever getVisibleSections lists first;
    // VOLUNTEER_PORTRAIT is used only if that list comes back empty. isLoading false together with
    // isSuccess true gives the finished, successful state. The reportId passed here matches the
    // sample's own reportId.
    PlanningReportDetailContent(
        uiState = PlanningReportDetailUiState(
            reportDetail = mockReportDetail,
            isLoading = false,
            isSuccess = true
        ),
        actions = AppNavigationActions(null),
        reportId = "preview_report_001",
        sections = mockSections,
        selectedSection = mockSections.firstOrNull() ?: ReportSectionType.VOLUNTEER_PORTRAIT
    )
}

/**
 * 预览函数 - 加载中状态
 */
@Composable
private fun PlanningReportDetailScreenLoadingPreview() {
    // The loading state pairs isLoading true and isSuccess false with a default-constructed
    // PlanningReportDetailResult and a literal empty section list, so this preview does not call
    // getVisibleSections at all. selectedSection is not passed, so the value used is whatever
    // default PlanningReportDetailContent declares for that parameter.
    PlanningReportDetailContent(
        uiState = PlanningReportDetailUiState(
            reportDetail = PlanningReportDetailResult(),
            isLoading = true,
            isSuccess = false
        ),
        actions = AppNavigationActions(null),
        reportId = "preview_report_001",
        sections = emptyList()
    )
}

/**
 * 预览函数 - 无推荐院校状态
 */
@Composable
private fun PlanningReportDetailScreenNoCollegePreview() {
    // copy() keeps every other field of the full sample and clears only schoolRecommend, so the
    // empty school list is the single difference from the default preview.
    val mockReportDetail = createPreviewReportDetail().copy(schoolRecommend = emptyList())
    // Sections are computed after the copy, so getVisibleSections receives the emptied school list
    // rather than the full sample; any effect on the section list comes from its own handling of
    // an empty list.
    val mockSections = getVisibleSections(mockReportDetail)

    // This state combines populated report data with both isLoading and isSuccess false. The
    // content therefore receives real data alongside a non-loading, non-success flag pair. The
    // selection falls back to VOLUNTEER_PORTRAIT only if getVisibleSections returns nothing for
    // this copy.
    PlanningReportDetailContent(
        uiState = PlanningReportDetailUiState(
            reportDetail = mockReportDetail,
            isLoading = false,
            isSuccess = false
        ),
        actions = AppNavigationActions(null),
        reportId = "preview_report_001",
        sections = mockSections,
        selectedSection = mockSections.firstOrNull() ?: ReportSectionType.VOLUNTEER_PORTRAIT
    )
}

/**
 * 预览函数 - 无职业需求状态
 */
@Composable
private fun PlanningReportDetailScreenNoCareerPreview() {
    // Same approach as the no-school preview, but only careeReq is emptied; the schools, strategy,
    // portrait and location analysis stay exactly as in the full sample.
    val mockReportDetail = createPreviewReportDetail().copy(careeReq = emptyList())
    // Recomputing sections from the copied object, rather than reusing a list derived from the
    // full sample, lets the section list reflect the missing careers.
    val mockSections = getVisibleSections(mockReportDetail)

    // The flag pair matches the no-school preview, with isLoading and isSuccess both false. The
    // two previews therefore differ only in which list was emptied, and any difference between
    // them comes from the data and the sections derived from it.
    PlanningReportDetailContent(
        uiState = PlanningReportDetailUiState(
            reportDetail = mockReportDetail,
            isLoading = false,
            isSuccess = false
        ),
        actions = AppNavigationActions(null),
        reportId = "preview_report_001",
        sections = mockSections,
        selectedSection = mockSections.firstOrNull() ?: ReportSectionType.VOLUNTEER_PORTRAIT
    )
}
