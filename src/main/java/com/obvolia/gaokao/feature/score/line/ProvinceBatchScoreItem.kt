/*
 * Shows the province batch score section as one lazy-list item: a loading wrapper around the batch
 * score list, followed by a fixed gap. All its state comes from the ProvinceLineUiState given at
 * construction, which it hands on to ProvinceBatchScoreListContent.
 */
package com.obvolia.gaokao.feature.score.line

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.widget.loading.LoadingStateView

@Suppress("FunctionName")
internal class ProvinceBatchScoreItem(private val uiState: ProvinceLineUiState) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Both the province line request and the score selection request must be finished before
        // this counts as not loading.
        LoadingStateView(
            isLoading = uiState.getProvinceLineState is LoadingState.Loading
                    || uiState.getProvinceScoreSelectionState is LoadingState.Loading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            ProvinceBatchScoreListContent(uiState).invoke()
        }

        // The spacer sits outside the loading wrapper, so the 18 dp gap is there whether or not it
        // is loading.
        Spacer(modifier = Modifier.height(18.dp))
    }
}
