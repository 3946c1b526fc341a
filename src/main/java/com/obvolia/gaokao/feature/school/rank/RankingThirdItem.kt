/*
 * Item content for a lazy-list entry: it computes this ranking's loading flag, passes it to
 * LoadingStateView together with a RankingThirdContent built from the same six arguments, and adds
 * a 20 dp gap beneath.
 */
package com.obvolia.gaokao.feature.school.rank

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * 榜单区块项构造器，被 LazyColumn 的 item 使用
 */
class RankingThirdItem(
    val uiState: SchoolRankUiState,
    val rankingName: String,
    val onViewMore: (String, String) -> Unit,
    val tabs: List<String>,
    val selectedTabIndex: Int,
    val rankTypeMap: Map<String, String>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Only an explicit LoadingState.Loading entry for rankingName sets the flag; absent keys
        // and other states leave it false.
        val isLoading = uiState.rankLoadingMap[rankingName] is LoadingState.Loading

        LoadingStateView(
            isLoading = isLoading,
            content = RankingThirdContent(
                rankingName = rankingName,
                uiState = uiState,
                onViewMore = onViewMore,
                tabs = tabs,
                selectedTabIndex = selectedTabIndex,
                rankTypeMap = rankTypeMap
            )
        )
        // Added after LoadingStateView whatever the flag, so the blocks keep even spacing.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
