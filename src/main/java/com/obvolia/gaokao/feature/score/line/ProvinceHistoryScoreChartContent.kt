/*
 * Reads only provinceScoreHistoryListResult from the shared ProvinceLineUiState and passes it as
 * the result of ProvinceHistoryScoreChart.
 */
package com.obvolia.gaokao.feature.score.line

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal class ProvinceHistoryScoreChartContent(private val uiState: ProvinceLineUiState) {
    @Composable
    operator fun invoke() {
        ProvinceHistoryScoreChart(
            result = uiState.provinceScoreHistoryListResult
        )
    }
}
