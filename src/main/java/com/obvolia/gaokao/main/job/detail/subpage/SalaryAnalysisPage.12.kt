/*
 * Draws a donut chart of campus salary ratios with an MPAndroidChart PieChart embedded in Compose,
 * and offers two previews of the salary analysis page. The chart style is set once when the view
 * is created. The slice data is rebuilt from the current rates and colors on each update. Both
 * previews build the same fully loaded SalaryAnalysisUiState from mock results and differ only in
 * the isVip flag.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetAllCitySalaryResult
import com.mj.data.college.model.result.GetAllCitySalaryYearResult
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.GetJobSalaryChangeResult
import com.mj.data.college.model.result.GetJobSalaryYearResult
import com.mj.data.college.model.result.mockGetJobDetailResult

/** 饼图面板：使用 MPAndroidChart PieChart */
@Composable
fun CampusSalaryPieChart(
    rates: List<GetJobDetailResult.CampusSalaryRateItem>,
    colors: List<Color>,
    modifier: Modifier = Modifier,
) {
    // A null ratio becomes an empty zero slice. Slice angles are proportional to the sum of all
    // ratios, so ratios of 0.2 and 0.6 give 90° and 270° even though they do not add up to 1.
    val entries =
        rates.mapIndexed { _, item ->
            PieEntry((item.ratio ?: 0.0).toFloat(), item.name)
        }
    // factory builds and styles the PieChart; update then swaps in fresh PieData and redraws it
    // with invalidate.
    AndroidView(
        modifier = modifier,
        factory = { ctx ->
            PieChart(ctx).apply {
                description.isEnabled = false
                legend.isEnabled = false
                setUsePercentValues(true)
                isDrawHoleEnabled = true
                // The hole takes 75% of the radius, which leaves a thin ring.
                holeRadius = 75f
                setHoleColor(android.graphics.Color.TRANSPARENT)
                // A zero radius hides the translucent band that is otherwise drawn around the
                // hole.
                transparentCircleRadius = 0f
                setDrawEntryLabels(false)
                isRotationEnabled = false
            }
        },
        update = { chart ->
            val dataSet = PieDataSet(entries, "").apply {
                // Colors are matched to slices by index and reused in a cycle when there are more
                // slices than colors.
                this.colors = colors.map { it.toArgb() }
                setDrawValues(false)
                sliceSpace = 0f
                // A highlighted slice is pushed outward by 5.
                selectionShift = 5f
            }
            chart.data = PieData(dataSet)
            chart.invalidate()
        },
    )
}

// ─── 预览 ───────────────────────────────────────────────────────────────────

@Composable
internal fun SalaryAnalysisPagePreview() {
    val jobDetail = mockGetJobDetailResult()
    // The !! throws if a mock returns null, so the preview fails instead of drawing partial data.
    val salaryData = GetAllCitySalaryResult.mock()!!
    val changeData = GetJobSalaryChangeResult.mock()!!
    val salaryYearData = GetJobSalaryYearResult.mock()!!
    val allCitySalaryYearData = GetAllCitySalaryYearResult.mock()!!
    val state =
        SalaryAnalysisUiState(
            jobDetail = jobDetail,
            allCitySalary = LoadingState.Success(salaryData),
            salaryChange = LoadingState.Success(changeData),
            salaryYearChange = LoadingState.Success(salaryYearData),
            allCitySalaryYear = LoadingState.Success(allCitySalaryYearData),
        )
    // The click callbacks do nothing; this preview shows the non-VIP layout.
    SalaryAnalysisPageContent(uiState = state, isVip = false, onSvipClick = {}, onTrendCityHeaderClick = {}, onYearCityHeaderClick = {})
}

@Composable
internal fun SalaryAnalysisPagePreviewSvip() {
    val jobDetail = mockGetJobDetailResult()
    val salaryData = GetAllCitySalaryResult.mock()!!
    val changeData = GetJobSalaryChangeResult.mock()!!
    val salaryYearData = GetJobSalaryYearResult.mock()!!
    val allCitySalaryYearData = GetAllCitySalaryYearResult.mock()!!
    val state =
        SalaryAnalysisUiState(
            jobDetail = jobDetail,
            allCitySalary = LoadingState.Success(salaryData),
            salaryChange = LoadingState.Success(changeData),
            salaryYearChange = LoadingState.Success(salaryYearData),
            allCitySalaryYear = LoadingState.Success(allCitySalaryYearData),
        )
    // Same data as the preview above, but with isVip = true to show the VIP layout.
    SalaryAnalysisPageContent(uiState = state, isVip = true, onSvipClick = {}, onTrendCityHeaderClick = {}, onYearCityHeaderClick = {})
}
