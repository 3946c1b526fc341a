/*
 * Renders one ranking block: it looks up this ranking's schools and the selected tab label, then
 * passes them to RankingSection with a remembered callback that sends (type code, ranking name) to
 * onViewMore.
 */
package com.obvolia.gaokao.feature.school.rank

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 榜单区块构造器
 *
 * 构建单个榜单内容，使用 remember 缓存点击回调，避免重组时重建。
 */
class RankingFirstContent(
    val rankingName: String,
    val uiState: SchoolRankUiState,
    val onViewMore: (String, String) -> Unit,
    val tabs: List<String>,
    val selectedTabIndex: Int,
    val rankTypeMap: Map<String, String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Throws if selectedTabIndex lies outside tabs.
        val rankTypeTag = tabs[selectedTabIndex]  // 获取当前标签
        val schools = uiState.rankDataMap[rankingName] ?: emptyList()
        val description = getRankingDescription(rankingName)

        // 缓存点击回调，避免重组时重建
        val onViewMoreLambda = remember(rankingName, onViewMore) {
            {
                // The code is read when the callback runs, and an unmapped name falls back to "1";
                // e.g. with {"A" to "3"} and name "B", the call is onViewMore("1", "B").
                val rankTypeCode = rankTypeMap[rankingName] ?: "1"
                onViewMore(rankTypeCode, rankingName)
            }
        }

        RankingSection(
            title = rankingName,
            description = description,
            schools = schools,
            onViewMore = onViewMoreLambda,
            tabType = rankTypeTag
        )
    }
}
