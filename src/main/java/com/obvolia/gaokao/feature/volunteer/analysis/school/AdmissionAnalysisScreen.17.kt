/*
 * Sample data and Compose previews that render each admission-analysis component in the IDE with
 * hard-coded inputs, so no repository or network is involved. The top-level lists are shared by
 * several previews. Each preview builds its arguments inline and passes no-op lambdas for click
 * callbacks, so the previews have no call-order or state requirements.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.mj.data.college.model.result.AdmissionAnalysis
import com.mj.data.college.model.result.AiInterpretion
import com.mj.data.college.model.result.HistoryItem
import com.mj.data.college.model.result.ProgressBar
import com.mj.data.college.model.result.RankRegion
import com.mj.data.college.model.result.TagItem
import com.mj.data.college.model.result.TextDescription
import com.mj.data.college.model.result.YearDataItem
import com.mj.data.college.model.result.YearNumItem

/**
 * History rows are listed newest year first; score and rank are strings while year is an Int,
 * matching the HistoryItem fields used below.
 */
private val mockHistoryItems = listOf(
    HistoryItem(year = 2025, score = "636", rank = "315", leastMajor = "工商管理类"),
    HistoryItem(year = 2024, score = "639", rank = "187", leastMajor = "金融学"),
    HistoryItem(year = 2023, score = "628", rank = "200", leastMajor = "经济学类")
)

/**
 * Five consecutive years of counts, 2021 through 2025, which EnrollmentDataAnalysisPreview passes
 * as majorGroupAnalysisExist.
 */
private val mockYearNums = listOf(
    YearNumItem(year = 2021, num = 4),
    YearNumItem(year = 2022, num = 9),
    YearNumItem(year = 2023, num = 10),
    YearNumItem(year = 2024, num = 11),
    YearNumItem(year = 2025, num = 6)
)

/**
 * Same five-year span as mockYearNums, passed as schoolMajorGroupAnalysisExist, so every series in
 * that preview covers identical years.
 */
private val mockRecommendNums = listOf(
    YearNumItem(year = 2021, num = 20),
    YearNumItem(year = 2022, num = 22),
    YearNumItem(year = 2023, num = 18),
    YearNumItem(year = 2024, num = 25),
    YearNumItem(year = 2025, num = 23)
)

/**
 * Passed as schoolAnalysisExist; values lie between 625 and 639.
 */
private val mockMaxScoreNums = listOf(
    YearNumItem(year = 2021, num = 625),
    YearNumItem(year = 2022, num = 630),
    YearNumItem(year = 2023, num = 628),
    YearNumItem(year = 2024, num = 636),
    YearNumItem(year = 2025, num = 639)
)

@Preview
@Composable
private fun AdmissionAnalysisCardPreview() {
    // The inputs are kept in step: probLabel "62%" mirrors progressBar.currentPercent 62.0, and
    // safeRank 187 equals the lowest minRank among the three years.
    AdmissionAnalysisCard(
        analysis = AdmissionAnalysis(
            rankRegion = RankRegion(
                years = listOf(
                    YearDataItem(year = "2023", minRank = 187, selfInRange = true),
                    YearDataItem(year = "2024", minRank = 315, selfInRange = true),
                    YearDataItem(year = "2025", minRank = 251, selfInRange = true)
                ),
                safeRank = 187,
                riskRank = 251,
                selfRank = 200
            ),
            progressBar = ProgressBar(
                safeRank = 251,
                riskRank = 315,
                currentPercent = 62.0,
                currentZone = "middle"
            ),
            tags = listOf(
                TagItem(type = "参考价值", content = "扩招"),
                TagItem(type = "参考价值", content = "分数有波动"),
                TagItem(type = "风险", content = "竞争缓和")
            ),
            descriptions = TextDescription(
                rankDes = "从位次位置看，你当前位次明显优于该专业组近三年的常规录取范围，处在相对有利的位置。",
                dataDes = "今年招生计划有所增加，整体报考环境相对更宽松一些。",
                probDes = "结合当前录取概率与风险等级看，该专业组属于中低风险区间。"
            ),
            riskLabel = "中低风险",
            probLabel = "62%"
        ),
        historyItems = listOf(
            HistoryItem(year = 2025, score = "636", rank = "315", leastMajor = "工商管理类"),
            HistoryItem(year = 2024, score = "639", rank = "187", leastMajor = "金融学")
        ),
        title = "稳",
        isMajorGroup = true
    )
}

@Preview
@Composable
private fun CoreStrategyCardIdlePreview() {
    // Idle is previewed with an empty strategyText, showing the card before any text exists.
    CoreStrategyCard(
        isMajorGroup = true,
        strategyState = AiStrategyState.Idle,
        strategyText = "",
        onClick = {}
    )
}

@Preview
@Composable
private fun CoreStrategyCardGeneratingPreview() {
    // Generating is given a single partial paragraph, showing the card while text is still
    // arriving.
    CoreStrategyCard(
        isMajorGroup = true,
        strategyState = AiStrategyState.Generating,
        strategyText = "建议考生根据自身高考分数合理选择专业，临床医学、药学等热门专业分数要求较高，而基础医学、护理学等专业相对较低。",
        onClick = {}
    )
}

@Preview
@Composable
private fun CoreStrategyCardCompletedPreview() {
    // Completed text separates headings from paragraphs with blank lines ("\n\n"), so this preview
    // shows how multi-section output is laid out.
    CoreStrategyCard(
        isMajorGroup = true,
        strategyState = AiStrategyState.Completed,
        strategyText = "报考建议\n\n建议考生根据自身高考分数合理选择专业，临床医学、药学等热门专业分数要求较高，而基础医学、护理学等专业相对较低。\n\n志愿位置建议\n\n建议将该专业组放在志愿表前三个位置，作为冲刺志愿。",
        onClick = {}
    )
}

@Preview
@Composable
private fun HistoryScoreTablePreview() {
    // Reuses the shared three-row history list; year is passed as the string "10".
    HistoryScoreTable(
        historyItems = mockHistoryItems,
        year = "10"
    )
}

@Preview
@Composable
private fun EnrollmentDataAnalysisPreview() {
    // historyItems is null here, so this preview renders the component without history rows.
    EnrollmentDataAnalysis(
        majorGroupAnalysisExist = mockYearNums,
        schoolMajorGroupAnalysisExist = mockRecommendNums,
        schoolAnalysisExist = mockMaxScoreNums,
        schoolName = "中国人民大学",
        historyItems = null
    )
}

@Preview
@Composable
private fun SchoolInterpretationCardPreview() {
    // All four interpretation sections are filled, so every section of the card appears.
    SchoolInterpretationCard(
        interpretion = AiInterpretion(
            schoolOverview = "北京大学创建于1947年，是一所以行业特色鲜明、区域影响力较强的本科院校。",
            schoolFeature = "学校在工科/医学/师范等方向具备较明显的办学特色。",
            accumulation = "学校在实践教学、校地合作、实习实训等方面通常有一定积累。",
            graduateSuggestion = "从毕业去向来看，学校毕业生通常以直接就业和考研深造并行为主。"
        )
    )
}

@Preview
@Composable
private fun AnalysisBottomBarPreview() {
    // All three callbacks are empty lambdas; the preview shows only the bar's layout.
    AnalysisBottomBar(
        onDetailClick = {},
        onMajorListClick = {},
        onExtraClick = {}
    )
}
