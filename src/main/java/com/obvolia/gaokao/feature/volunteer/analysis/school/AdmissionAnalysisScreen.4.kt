/*
 * Lays out the admission analysis card as a full-width white column. AdmissionAnalysisCard wraps
 * RankRiskComparisonSection, which stacks the probability bar, the history table and the
 * risk-level and description block in a fixed top-to-bottom order with 20dp gaps. HistoryDataTable
 * draws a header row and then one row per history item, with dashed lines between rows.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.AdmissionAnalysis
import com.mj.data.college.model.result.HistoryItem
import com.obvolia.gaokao.feature.volunteer.analysis.widget.AdmissionProbabilityBar
import com.obvolia.gaokao.ui.theme.page
import com.obvolia.gaokao.widget.HorizontalDashedLine

@Composable
internal fun AdmissionAnalysisCard(
    analysis: AdmissionAnalysis,
    historyData: List<HistoryItem>,
    description: String,
    showDetails: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .page(vertical = 20.dp)
    ) {
        RankRiskComparisonSection(
            analysis = analysis,
            historyData = historyData,
            description = description,
        )
    }
}

@Composable
private fun RankRiskComparisonSection(
    analysis: AdmissionAnalysis,
    historyData: List<HistoryItem>,
    description: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {

        // The bar and the risk block below both read the same analysis object, so one card shows a
        // single result from two views.
        AdmissionProbabilityBar(
            analysis = analysis,
        )

        Spacer(modifier = Modifier.height(20.dp))

        HistoryDataTable(
            historyData = historyData,
        )

        Spacer(modifier = Modifier.height(20.dp))

        RiskLevelAndDescriptionSection(analysis, description)
    }
}

@Composable
private fun HistoryDataTable(
    historyData: List<HistoryItem>,
) {
    // An empty history draws nothing here, but both surrounding spacers still render, leaving a
    // 40dp gap (20 + 20) between the bar and the risk block.
    if (historyData.isEmpty()) {
        return
    }

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0XFFF8FAFC))
            ,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The weights sum to 5.3, so the year column gets about 13% of the row width (0.7 /
            // 5.3) and the last column about 30% (1.6 / 5.3).
            TableHeaderCell("年份", Modifier.weight(0.7f))
            TableHeaderCell("最低分专业", Modifier.weight(1.2f))
            TableHeaderCell("最低分", Modifier.weight(0.8f))
            TableHeaderCell("最低位次", Modifier.weight(1.0f))
            TableHeaderCell("等效位差/等效分差", Modifier.weight(1.6f))
        }

        Spacer(modifier = Modifier.height(8.dp))

        historyData.forEachIndexed { index, item ->
            HistoryDataRow(item)
            // Dashed separator between rows, none after the last one
            if (index < historyData.lastIndex) {
                HorizontalDashedLine()
            }
        }
    }
}
