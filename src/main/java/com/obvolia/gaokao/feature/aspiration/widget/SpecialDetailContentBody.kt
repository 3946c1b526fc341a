/*
 * Fills each field from the detail result first, then from schoolCloud, then "-", so the sheet
 * renders whether either, both or neither is present. The history block is a header row plus one
 * row for each specialHistory entry. HistoryRow lays each row out in equal columns, and gap turns
 * two numbers into the relative text. A null result or a null history shows only the header.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.result.GetSpecialDetailResult

/**
 * Body of the major detail sheet: the major's plan (year, enrolment, tuition, subjects), then its
 * admission history, each year's lowest score and rank set against the user's score and rank
 * ("比我低40" when the line is below the user, "比我高20" when above; "-" when either is missing).
 */
@Composable
fun SpecialDetailContentBody(
    sidePadding: Dp,
    specialDetail: GetSpecialDetailResult?,
    schoolCloud: SchoolCloud?,
    score: Int?,
    rankNum: Int?,
) {
    val detail = specialDetail?.specialDetail
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = sidePadding)) {
        Text(
            text = detail?.spName ?: schoolCloud?.specialName ?: "-",
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(8.dp))
        // Year and enrolment prefer the outer result over its nested detail, while tuition and
        // subjects prefer the nested detail over schoolCloud.
        Text(
            text = "${specialDetail?.year ?: detail?.year ?: "-"}年计划招生 ${specialDetail?.enrollmentNum ?: detail?.enrollmentNum ?: "-"}人" +
                "  学费 ${detail?.tuitionFee ?: schoolCloud?.tuitionFee ?: "-"}  选科 ${detail?.xkInfo ?: schoolCloud?.xkstr ?: "-"}",
            color = Color(0xFF666666),
            fontSize = 12.sp
        )
        Spacer(Modifier.height(14.dp))
        Text(text = "历年录取", color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                .padding(10.dp)
        ) {
            // There are five header cells, so every data row must also pass five cells for its
            // columns to line up with these.
            HistoryRow("年份", "最低分", "分差", "最低位次", "位次差", header = true)
            specialDetail?.specialHistory.orEmpty().forEach { his ->
                HistoryRow(
                    "${his.year ?: "-"}",
                    "${his.lowerScore ?: "-"}",
                    gap(score, his.lowerScore),
                    "${his.lowerRank ?: "-"}",
                    // A smaller rank number is the better one, so the rank gap is reversed.
                    gap(his.lowerRank, rankNum),
                )
            }
        }
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * Example with scores: a user score of 600 against a line of 560 gives 比我低40, and against 620
 * gives 比我高20. For ranks the history rank is mine, so 12000 against a user rank of 10000 gives
 * 比我低2000. Equal values give 比我低0.
 */
private fun gap(mine: Int?, line: Int?): String = when {
    mine == null || line == null -> "-"
    mine >= line -> "比我低${mine - line}"
    else -> "比我高${line - mine}"
}

@Composable
private fun HistoryRow(vararg cells: String, header: Boolean = false) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        // Each cell gets weight 1f, so the row splits its width evenly however many cells are
        // passed.
        cells.forEach {
            Text(
                text = it,
                modifier = Modifier.weight(1f),
                color = if (header) Color(0xFF999999) else Color(0xFF333333),
                fontSize = 12.sp
            )
        }
    }
}
