/*
 * Reads only provinceScoreItemList from the shared ProvinceLineUiState and passes it to
 * ProvinceBatchScoreList, so the list never sees the rest of the state.
 */
package com.obvolia.gaokao.feature.score.line

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal class ProvinceBatchScoreListContent(
    private val uiState: ProvinceLineUiState,
) {
    @Composable
    operator fun invoke() {
        ProvinceBatchScoreList(
            provinceScoreItemList = uiState.provinceScoreItemList
        )
    }
}
