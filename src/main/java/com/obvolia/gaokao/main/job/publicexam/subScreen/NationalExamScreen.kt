/*
 * Renders a screen of yearly exam statistics followed by hot rankings. NationalExamScreen collects
 * the view model's uiState flow and passes each state to the stateless NationalExamScreenContent.
 * That function shows a spinner, an error message or the data. Yearly results flow into
 * ExamCompareTable as one row of weighted cells per year. The optional hot result flows into
 * HotExamRankingSection, which hands up to five items per category to RankingColumn, then to
 * RankingItem and RankIcon. A type string passed down that chain decides which metrics each
 * ranking item shows.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.ExamHotItem
import com.mj.data.college.model.result.GetExamCompareHotResult
import com.mj.data.college.model.result.GetExamCompareResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable
import java.text.DecimalFormat

/**
 * Entry point that gets its view model from Hilt by default. actions is nullable, so with no
 * navigation object every tap becomes a no-op.
 */
@Composable
fun NationalExamScreen(
    model: NationalExamViewModel = hiltViewModel(),
    actions: AppNavigationActions? = null
) {
    // collectAsState subscribes to the flow, and each new emitted state recomposes the content
    // below with that state.
    val uiState by model.uiState.collectAsState()

    NationalExamScreenContent(
        uiState = uiState,
        actions = actions
    )
}

/**
 * Draws purely from the given state, which is why the preview can call it directly. Branches are
 * checked in order: loading wins over error, and error wins over data. For example, a state with
 * isLoading true and an error set shows only the spinner.
 */
@Composable
fun NationalExamScreenContent(
    uiState: NationalExamUiState,
    actions: AppNavigationActions? = null
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (uiState.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
            // return@Column leaves the lambda early, so the outer Column holds only the 200dp
            // spinner box and nothing below is composed.
            return@Column
        }

        if (uiState.error != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "加载出错：${uiState.error}")
            }
            // The same early exit applies to errors: the error text replaces both the table and
            // the rankings, and the error value is interpolated into the message as it is.
            return@Column
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "国考数据对比",
                    color = Color(0xFF4A5970),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // The safe call means that when actions is null, as in the preview, tapping the
                // link does nothing.
                Row(
                    modifier = Modifier.noRippleClickable { actions?.navigateToNationalExamAnalysis() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "查看完整分析报告",
                        color = Color(0xFF7B8BA0),
                        fontSize = 13.sp
                    )
                    Image(
                        painter = painterResource(id = R.drawable.shape_arrow_right_gray),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            }

            // Table
            ExamCompareTable(list = uiState.examCompareResult ?: emptyList())

            Spacer(modifier = Modifier.height(20.dp))
        }

        // This gap sits between the two white blocks, outside both of them, so it separates the
        // table block from the ranking block.
        Spacer(modifier = Modifier.height(10.dp))

        // Ranking Section
        uiState.hotExamCompareResult?.let { hot ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top = 20.dp)
            ) {
                // Reached only when hotExamCompareResult is non-null. When it is null, the whole
                // white block is skipped, including its 20dp top padding.
                HotExamRankingSection(hot)
            }
        }
    }
}

@Preview
@Composable
fun NationalExamScreenPreview() {
    // Only the two result fields are set, and every other field keeps the NationalExamUiState
    // defaults. The data branch renders only if those defaults leave isLoading false and error
    // null.
    val mockUiState = NationalExamUiState(
        examCompareResult = listOf(
            GetExamCompareResult(applyTotal = 3718000, positionCount = 38119, recruitTotal = 20714, recruitRatioStr = "74:1", year = 2026),
            GetExamCompareResult(applyTotal = 3416000, positionCount = 39721, recruitTotal = 20810, recruitRatioStr = "65:1", year = 2025),
            GetExamCompareResult(applyTotal = 3033000, positionCount = 39561, recruitTotal = 18948, recruitRatioStr = "57:1", year = 2024)
        ),
        hotExamCompareResult = GetExamCompareHotResult.mock()
    )
    NationalExamScreenContent(uiState = mockUiState)
}

/**
 * Draws one header row, then one body row per list element in list order. An empty list leaves
 * just the header. The column weights are 1, 1.2, 1.5, 1.5 and 1.2, summing to 6.4. The year
 * column therefore gets 1/6.4, about 15.6% of the row width, and each middle column gets about
 * 23.4%.
 */
@Composable
private fun ExamCompareTable(list: List<GetExamCompareResult>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .border(1.dp, Color(0xFFF2F4F7), RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
    ) {
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF7F9FC))
                .padding(vertical = 12.dp)
        ) {
            // These weights must stay equal to the body weights, position by position, or header
            // and body columns stop lining up.
            TableHeaderCell("年份", Modifier.weight(1f))
            TableHeaderCell("职位数", Modifier.weight(1.2f))
            TableHeaderCell("招录人数", Modifier.weight(1.5f))
            TableHeaderCell("过审人数", Modifier.weight(1.5f))
            TableHeaderCell("报录比", Modifier.weight(1.2f))
        }

        // Body
        list.forEach { result ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(vertical = 15.dp)
            ) {
                // Any null field shows "-". Numbers go through toString with no grouping, so
                // 3718000 prints as "3718000", unlike the ranking items, which use DecimalFormat.
                TableBodyCell(result.year?.toString() ?: "-", Modifier.weight(1f))
                TableBodyCell(result.positionCount?.toString() ?: "-", Modifier.weight(1.2f))
                TableBodyCell(result.recruitTotal?.toString() ?: "-", Modifier.weight(1.5f))
                // The fourth column's value comes from applyTotal.
                TableBodyCell(result.applyTotal?.toString() ?: "-", Modifier.weight(1.5f))
                TableBodyCell(result.recruitRatioStr ?: "-", Modifier.weight(1.2f))
            }
        }
    }
}

/**
 * Differs from TableBodyCell only in text colour. Both centre their text inside the width the
 * caller's weight gives them.
 */
@Composable
private fun TableHeaderCell(text: String, modifier: Modifier) {
    Text(
        text = text,
        color = Color(0xFF7B8BA0),
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
private fun TableBodyCell(text: String, modifier: Modifier) {
    Text(
        text = text,
        color = Color(0xFF333333),
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

/**
 * Lays out three 280dp columns in a row that scrolls sideways. The content width is 3×280 + 2×4
 * spacer + 4 gaps×10 = 888dp, which is wider than most phone screens.
 */
@Composable
fun HotExamRankingSection(hotExamCompareResult: GetExamCompareHotResult) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 20.dp)
    ) {
        // Header with "HOT" text
        Row(
            modifier = Modifier.padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "热门榜单",
                color = Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "HOT",
                color = Color(0xFFFF5D5D),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        
        Spacer(modifier = Modifier.height(12.dp))

        // Ranking Columns
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The 4dp spacer plus the 10dp spacedBy gap puts the first column 14dp from the edge.
            // This matches the 14dp horizontal padding used by the headers; the same holds at the
            // trailing end.
            Spacer(modifier = Modifier.width(4.dp))
            // take(5) caps each column at five entries, and a null list gives a column with just
            // its title. The type string is compared literally in RankingItem, so "region" and
            // "system" take the same non-professional layout.
            RankingColumn(
                title = "热门专业",
                list = hotExamCompareResult.hotProfessional?.take(5) ?: emptyList(),
                backgroundColor = Color(0xFFFFF7F7),
                accentColor = Color(0xFFFF5D5D),
                type = "professional",
                modifier = Modifier.width(280.dp)
            )
            RankingColumn(
                title = "热门地区",
                list = hotExamCompareResult.hotRegion?.take(5) ?: emptyList(),
                backgroundColor = Color(0xFFFFFBF5),
                accentColor = Color(0xFFFF8D1A),
                type = "region",
                modifier = Modifier.width(280.dp)
            )
            RankingColumn(
                title = "热门系统",
                list = hotExamCompareResult.hotSystem?.take(5) ?: emptyList(),
                backgroundColor = Color(0xFFFFFDF2),
                accentColor = Color(0xFFFFC107),
                type = "system",
                modifier = Modifier.width(280.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}

/**
 * Ranks come from position in the list (index + 1), not from any field of the item. The caller's
 * modifier is applied first, so the fixed width encloses the background, border and padding.
 */
@Composable
private fun RankingColumn(
    title: String,
    list: List<ExamHotItem>,
    backgroundColor: Color,
    accentColor: Color,
    type: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .border(0.5.dp, accentColor.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
            .padding(8.dp)
    ) {
        Text(
            text = title,
            color = accentColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 12.dp)
        )

        list.forEachIndexed { index, item ->
            RankingItem(rank = index + 1, item = item, type = type)
            // A divider is drawn only between items, never after the last one. Five items give
            // four dividers, and a single item gives none.
            if (index < list.size - 1) {
                // Because padding comes before height and background, the coloured line is 0.5dp
                // tall with 8dp of clear space above and below it.
                Spacer(
                    modifier = Modifier.fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .height(0.5.dp)
                        .background(Color(0xFFE5E5E5))
                )
            }
        }
    }
}

/**
 * Renders two lines per item. Type "professional" shows applyTotal and applyRatio; every other
 * type shows recruitRatioStr and recruitTotal. positionCount is always shown. Null numbers print
 * as 0, and null strings as empty text.
 */
@Composable
private fun RankingItem(rank: Int, item: ExamHotItem, type: String) {
    // "#,###" groups thousands, so 3718000 becomes "3,718,000" with the default locale's grouping
    // separator. The formatter is created again on every recomposition.
    val formatter = DecimalFormat("#,###")
    Column(modifier = Modifier.fillMaxWidth()) {
        // Line 1: Icon, Name, and the key metric for this type
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the icon and name all the space the metric text leaves. The name is
            // kept to one line by maxLines.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RankIcon(rank = rank)
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = item.statsName ?: "",
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }

            // Professional shows the applicant total; other types show the ratio
            val labelValue = when (type) {
                "professional" -> "${formatter.format(item.applyTotal ?: 0L)}人"
                else -> "报录比: ${item.recruitRatioStr ?: ""}"
            }
            // With a null applyTotal this shows "0人". With a null recruitRatioStr only the label
            // and colon remain.
            Text(
                text = labelValue,
                color = Color(0xFF4A5970),
                fontSize = 11.sp
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Line 2: PositionCount and Second special thing
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 22.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The 22dp start padding equals the 18dp icon plus the 4dp spacer, so this line starts
            // under the name rather than under the icon.
            Text(
                text = "职位数: ${formatter.format(item.positionCount ?: 0)}",
                color = Color(0xFF999999),
                fontSize = 10.sp
            )

            val specialAttr = when (type) {
                "professional" -> {
                    // "0.##" keeps at most two decimals and drops trailing zeros, so 12.5 shows as
                    // "12.5" and 3.0 as "3". The value is printed as given, with a percent sign
                    // appended rather than scaled.
                    val df = DecimalFormat("0.##")
                    "招考占比: ${df.format(item.applyRatio ?: 0.0)}%"
                }
                else -> "招考人数: ${formatter.format(item.recruitTotal ?: 0)}"
            }
            Text(
                text = specialAttr,
                color = Color(0xFF999999),
                fontSize = 10.sp
            )
        }
    }
}

/**
 * Ranks 1 to 3 each get their own drawable. Every other rank shares the fourth drawable, with the
 * number drawn over it. For example, rank 5 shows that shared image with "5" centred in the 18dp
 * box.
 */
@Composable
private fun RankIcon(rank: Int) {
    val iconRes = when (rank) {
        1 -> R.drawable.special_detail_school_rank1
        2 -> R.drawable.special_detail_school_rank2
        3 -> R.drawable.special_detail_school_rank3
        else -> R.drawable.special_detail_school_rank4
    }

    Box(
        modifier = Modifier.size(18.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // This test matches the else branch above for the ranks RankingColumn produces, which
        // start at 1. So only the shared image carries a number on top.
        if (rank >= 4) {
            Text(
                text = rank.toString(),
                color = Color(0xFF7B8BA0),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
