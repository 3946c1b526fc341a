/*
 * Renders the recruitment analysis tab of a job detail screen as three white cards on a light
 * background: education requirements, province distribution and the makeup of hiring companies.
 * RecruitAnalysisPage pushes the incoming result into RecruitAnalysisViewModel and redraws from
 * that model's uiState. RecruitAnalysisPageContent passes each nullable slice of that state to its
 * own section. Each section draws its data only when isSvip is true; otherwise it shows an
 * SVIPOverlay image that calls onSvipClick. The two donut sections give PieEntry lists and a
 * palette to GenericDonutChart, which wraps an MPAndroidChart PieChart, and build a legend beside
 * it that picks colors by the same index.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.mockGetJobDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.alimamaMedium
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.SVIPOverlay

@Composable
fun RecruitAnalysisPage(
    result: GetJobDetailResult,
    isSvip: Boolean = false,
    onSvipClick: () -> Unit = {},
    actions: AppNavigationActions? = null,
    model: RecruitAnalysisViewModel = hiltViewModel()
) {
    // The effect is keyed on result, so it runs once after the first composition and again only
    // when a non-equal result arrives. Because effects run after composition, the first frame
    // draws whatever uiState held before this update.
    LaunchedEffect(result) { model.updateJobDetail(result) }
    // Collecting the StateFlow as Compose state recomposes the content each time the view model
    // emits a new RecruitAnalysisUiState.
    val uiState by model.uiState.collectAsState()
    RecruitAnalysisPageContent(uiState, isSvip, onSvipClick, actions)
}

@Composable
fun RecruitAnalysisPageContent(
    uiState: RecruitAnalysisUiState,
    isSvip: Boolean = false,
    onSvipClick: () -> Unit = {},
    actions: AppNavigationActions? = null
) {
    // jobDetail may be null; every section still renders and falls back to empty lists, "0" counts
    // or hidden summaries instead of being skipped.
    val jobDetail = uiState.jobDetail
    Column(modifier = Modifier.fillMaxWidth().background(Color(0xFFF7F9FC))) {
        EducationRequirementSection(jobDetail?.educationRatio, isSvip, onSvipClick)
        Spacer(modifier = Modifier.height(10.dp))
        ProvinceRatioSection(jobDetail?.provinceRatio, isSvip, onSvipClick)
        Spacer(modifier = Modifier.height(10.dp))
        CompanyCompositionSection(jobDetail?.companyComposition, isSvip, onSvipClick)
        Spacer(modifier = Modifier.height(10.dp))
    }
}

@Composable
fun CompanyCompositionSection(composition: GetJobDetailResult.CompanyComposition?, isSvip: Boolean = false, onSvipClick: () -> Unit = {}) {
    // Expansion state lives only while this section stays in composition and always starts
    // collapsed.
    var isExpanded by remember { mutableStateOf(false) }
    // A null composition or null rate list becomes empty, so no rows are drawn and the expand
    // toggle stays hidden.
    val rate = composition?.rate ?: emptyList()
    // Collapsed view shows only the first three entries
    val displayList = if (isExpanded) rate else rate.take(3)

    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 20.dp, vertical = 24.dp)) {
        Text("招聘企业构成", color = Color(0xFF62748E), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = alimamaBold)
        Spacer(modifier = Modifier.height(8.dp))
        Text("根据数据统计近期招聘该职位的企业构成", color = Color(0xFF62748E), fontSize = 13.sp)
        Spacer(modifier = Modifier.height(24.dp))

        Box(modifier = Modifier.fillMaxWidth()) {
            // Without SVIP only the centered 350x249 dp overlay is drawn, and none of the
            // composition values reach the screen.
            if (isSvip) {
                Column {
                    // IntrinsicSize.Min gives the Row the height of its taller stat column, so the
                    // divider's fillMaxHeight matches that height instead of expanding without
                    // bound.
                    Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("招聘企业数", color = Color(0xFF62748E), fontSize = 12.sp)
                            Spacer(modifier = Modifier.height(8.dp))
                            // companyCount and demandCount are shown as the strings they arrive
                            // as, with "0" when missing.
                            Text(composition?.companyCount ?: "0", color = Color(0xFF333333), fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = alimamaMedium)
                        }
                        VerticalDivider(modifier = Modifier.fillMaxHeight().width(0.5.dp).padding(vertical = 8.dp), color = Color(0xFFEEEEEE))
                        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("招聘需求数", color = Color(0xFF62748E), fontSize = 12.sp)
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(composition?.demandCount ?: "0", color = Color(0xFF333333), fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = alimamaMedium)
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    displayList.forEachIndexed { index, item ->
                        CompanyCompositionItemRow(item.name ?: "", item.ratio ?: 0.0)
                        // A 24 dp gap follows every shown row except the last, unless more than
                        // three entries exist. In that case the last row also gets one, to
                        // separate it from the toggle. Example: with five entries collapsed, three
                        // rows each get a gap, then the toggle adds its own 16 dp top padding.
                        if (index < displayList.size - 1 || rate.size > 3) Spacer(modifier = Modifier.height(24.dp))
                    }
                    // With exactly three entries the collapsed list is already complete, so the
                    // toggle appears only from four entries up.
                    if (rate.size > 3) {
                        // Tapping flips isExpanded, which switches displayList between the full
                        // rate list and its first three items on the next recomposition.
                        Box(modifier = Modifier.fillMaxWidth().padding(top = 16.dp).noRippleClickable { isExpanded = !isExpanded }, contentAlignment = Alignment.Center) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(if (isExpanded) "收起全部" else "展开全部", color = Color(0xFF62748E), fontSize = 13.sp)
                                Spacer(modifier = Modifier.width(4.dp))
                                Icon(if (isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, null, modifier = Modifier.size(16.dp), tint = Color(0xFF62748E))
                            }
                        }
                    }
                }
            } else {
                SVIPOverlay(R.drawable.svip_overlay_zhaopinqiyegoucheng, Modifier.size(350.dp, 249.dp).align(Alignment.Center), onSvipClick)
            }
        }
    }
}

@Composable
fun CompanyCompositionItemRow(name: String, ratio: Double) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(name, color = Color(0xFF333333), fontSize = 14.sp)
            // ratio is read as a percentage already scaled to 0–100. For example, 37.24 prints
            // "37.2%". String.format uses the device's default locale for the decimal mark.
            Text(String.format("%.1f%%", ratio), color = Color(0xFF333333), fontSize = 14.sp)
        }
        Spacer(modifier = Modifier.height(10.dp))
        Box(modifier = Modifier.fillMaxWidth().height(6.dp).background(Color(0xFFF5F7FA), RoundedCornerShape(3.dp))) {
            // The bar fills ratio/100 of the track, so 37.24 fills about 37% of the width,
            // assuming ratio stays within 0–100. The shadow is applied before the gradient so it
            // follows the rounded filled part only.
            Box(modifier = Modifier.fillMaxWidth((ratio / 100).toFloat()).fillMaxHeight()
                .shadow(4.dp, RoundedCornerShape(3.dp), ambientColor = Color(0x402563EB), spotColor = Color(0x402563EB))
                .background(Brush.horizontalGradient(listOf(Color(0xFF3B82F6), Color(0xFF2563EB))), RoundedCornerShape(3.dp)))
        }
    }
}

@Composable
fun ProvinceRatioSection(info: GetJobDetailResult.ProvinceRatioInfo?, isSvip: Boolean = false, onSvipClick: () -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 20.dp, vertical = 24.dp)) {
        Text("就业省份占比", color = Color(0xFF62748E), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = alimamaBold)
        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            if (isSvip) {
                Column {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // A null info or list gives an empty chart and no legend rows.
                        val pList = info?.provinceRatio ?: emptyList()
                        // The chart data set reuses this eight-color palette by index modulo its
                        // size, while the legend takes one color per index for at most eight rows.
                        val chartColors = listOf(0xFF2563EB.toLong(), 0xFF8B5CF6.toLong(), 0xFFEC4899.toLong(), 0xFFF87171.toLong(), 0xFFA3E635.toLong(), 0xFF2DD4BF.toLong(), 0xFF22D3EE.toLong(), 0xFF94A3B8.toLong()).map { Color(it) }
                        // A missing ratio becomes a zero-size slice. Names go in as entry labels,
                        // but those labels are not drawn because the chart disables them.
                        GenericDonutChart(pList.map { PieEntry(it.ratio?.toFloat() ?: 0f, it.name) }, chartColors, Modifier.size(140.dp))
                        Spacer(modifier = Modifier.width(20.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            // Legend lists at most eight provinces
                            val legendList = pList.take(8)
                            legendList.forEachIndexed { i, item ->
                                ProvinceLegendItem(chartColors.getOrElse(i) { Color.Gray }, item.name ?: "", item.ratio ?: 0.0)
                                if (i < legendList.size - 1) Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // The summary box appears only when provinceRatioSum is present; its value
                    // goes into the fixed sentence about first-tier cities.
                    info?.provinceRatioSum?.let { ProvinceSummaryBox(it) }
                }
            } else {
                // The non-SVIP overlay for this card is 350x274 dp, taller than the education
                // card's overlay.
                SVIPOverlay(R.drawable.svip_overlay_jiuyeshengfenzhanbi, Modifier.size(350.dp, 274.dp).align(Alignment.Center), onSvipClick)
            }
        }
    }
}

@Composable
fun EducationRequirementSection(ratio: GetJobDetailResult.EducationRatio?, isSvip: Boolean = false, onSvipClick: () -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 20.dp, vertical = 24.dp)) {
        Text("招聘学历要求", color = Color(0xFF62748E), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = alimamaBold)
        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            if (isSvip) {
                Column {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // The education list is drawn in full with no cap. The legend has four
                        // colors, so any entry past the fourth falls back to gray through
                        // getOrElse.
                        val eList = ratio?.educationRatio ?: emptyList()
                        val colors = listOf(0xFFFFD60A.toLong(), 0xFF00C49F.toLong(), 0xFF3A86FF.toLong(), 0xFFFF4D6D.toLong()).map { Color(it) }
                        GenericDonutChart(eList.map { PieEntry(it.ratio?.toFloat() ?: 0f, it.name) }, colors, Modifier.size(140.dp))
                        Spacer(modifier = Modifier.width(20.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            eList.forEachIndexed { i, item ->
                                EducationLegendItem(colors.getOrElse(i) { Color.Gray }, item.name ?: "", item.ratio ?: 0.0)
                                if (i < eList.size - 1) Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // The remark is shown only when non-null and non-empty, prefixed with a fixed
                    // phrase saying most postings require it.
                    ratio?.educationRemark?.let { if (it.isNotEmpty()) EducationSummaryBox("大部分要求$it") }
                }
            } else {
                SVIPOverlay(R.drawable.svip_overlay_zhaopingxueliyaoqiu, Modifier.size(350.dp, 196.dp).align(Alignment.Center), onSvipClick)
            }
        }
    }
}

@Composable
fun GenericDonutChart(entries: List<PieEntry>, colors: List<Color>, modifier: Modifier = Modifier) {
    // The factory runs once per AndroidView instance to configure the chart. The update block
    // below runs after it and again on recomposition, so only the data is refreshed.
    AndroidView(factory = { ctx -> PieChart(ctx).apply {
        description.isEnabled = false
        legend.isEnabled = false
        setUsePercentValues(true)
        // A hole radius of 70 percent of the chart radius turns the pie into a thin ring. A
        // transparent-circle radius of zero removes the translucent band the library draws around
        // the hole.
        setDrawHoleEnabled(true); setHoleRadius(70f); setHoleColor(android.graphics.Color.TRANSPARENT
        ); setTransparentCircleRadius(0f)
        // Entry labels, rotation and touch are all off, so the chart is a static picture and the
        // Compose legend carries the text.
        setDrawEntryLabels(false); setRotationEnabled(false); setTouchEnabled(false)
    } }, modifier = modifier, update = { chart -> chart.data = PieData(PieDataSet(entries, "").apply {
        // toArgb converts Compose colors to the int colors the library expects. A zero sliceSpace
        // and zero selectionShift keep slices touching and never offset.
        this.colors = colors.map { it.toArgb() }; setDrawValues(false); sliceSpace = 0f; selectionShift = 0f
    }); chart.invalidate() })
}

@Composable
fun ProvinceLegendItem(color: Color, label: String, value: Double) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(10.dp).background(color, RoundedCornerShape(2.dp)))
        Spacer(modifier = Modifier.width(10.dp))
        // The fixed 55 dp percent column keeps province names aligned from row to row. The
        // education legend uses 50 dp with 8 dp gaps instead.
        Text(String.format("%.1f%%", value), modifier = Modifier.width(55.dp), color = Color(0xFF62748E), fontSize = 14.sp)
        Spacer(modifier = Modifier.width(10.dp))
        Text(label, color = Color(0xFF62748E), fontSize = 14.sp)
    }
}

@Composable
fun ProvinceSummaryBox(value: Double) {
    Row(modifier = Modifier.fillMaxWidth().background(Color(0xFFF0F7FF), RoundedCornerShape(4.dp)).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon has an empty content description, so accessibility services treat it as
        // decorative.
        Image(painterResource(R.drawable.job_info_icon), "", modifier = Modifier.padding(top = 0.dp).size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text("该职位 一线城市 去向占比为 " + String.format("%.1f%%", value), color = Color(0xFF62748E), fontSize = 13.sp, lineHeight = 18.sp)
    }
}

@Composable
fun EducationLegendItem(color: Color, label: String, value: Double) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(10.dp).background(color, RoundedCornerShape(2.dp)))
        Spacer(modifier = Modifier.width(8.dp))
        Text(String.format("%.1f%%", value), modifier = Modifier.width(50.dp), color = Color(0xFF62748E), fontSize = 14.sp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(label, color = Color(0xFF62748E), fontSize = 14.sp)
    }
}

@Composable
fun EducationSummaryBox(remark: String) {
    // This box has the same layout as ProvinceSummaryBox, but it prints the caller's text
    // unchanged.
    Row(modifier = Modifier.fillMaxWidth().background(Color(0xFFF0F7FF), RoundedCornerShape(4.dp)).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.job_info_icon), "", modifier = Modifier.padding(top = 0.dp).size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(remark, color = Color(0xFF62748E), fontSize = 13.sp, lineHeight = 18.sp)
    }
}

/**
 * Both previews feed the mock result straight into RecruitAnalysisPageContent and skip the view
 * model. This one keeps isSvip false, so it shows the three overlays.
 */
@Preview
@Composable
fun RecruitAnalysisPagePreview() = RecruitAnalysisPageContent(RecruitAnalysisUiState(jobDetail = mockGetJobDetailResult()))

/**
 * With isSvip true this preview draws the real charts, legends, bars and summary boxes from the
 * mock data.
 */
@Preview
@Composable
fun RecruitAnalysisPagePreviewSvip() = RecruitAnalysisPageContent(RecruitAnalysisUiState(jobDetail = mockGetJobDetailResult()), isSvip = true)
