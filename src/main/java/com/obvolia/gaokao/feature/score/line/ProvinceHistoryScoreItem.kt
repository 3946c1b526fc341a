/*
 * Shows the historical score chart as one lazy-list item, wrapped in a loading view and followed
 * by bottom spacing. It counts as loading while either the score history request or the score
 * selection request is pending. Unlike the batch item, its wrapper gets no width modifier.
 */
package com.obvolia.gaokao.feature.score.line

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView

@Suppress("FunctionName")
internal class ProvinceHistoryScoreItem(private val uiState: ProvinceLineUiState) {
    @Composable
    operator fun LazyItemScope.invoke() {
        LoadingStateView(
            isLoading = uiState.getProvinceScoreHistoryListState is LoadingState.Loading
                    || uiState.getProvinceScoreSelectionState is LoadingState.Loading,
        ) {
            ProvinceHistoryScoreChartContent(uiState).invoke()
        }

        // The gap is the bottom navigation bar height plus 18 dp. With a 56 dp bar it comes to 74
        // dp, so the end of the list can scroll clear of the bar.
        Spacer(modifier = Modifier.height(getBottomNavigationBarHeight() + 18.dp))
    }
}
