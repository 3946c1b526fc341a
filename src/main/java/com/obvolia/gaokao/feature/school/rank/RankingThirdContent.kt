/*
 * Builds one ranking block for the list: it reads this ranking's schools (empty if none) and the
 * selected tab label, and forwards them to RankingSection with a callback that reports the type
 * code and ranking name.
 */
package com.obvolia.gaokao.feature.school.rank

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 榜单区块内容器
 */
class RankingThirdContent(
    val rankingName: String,
    val uiState: SchoolRankUiState,
    val onViewMore: (String, String) -> Unit,  // (rankTypeCode, rankingName)
    val tabs: List<String>,
    val selectedTabIndex: Int,
    val rankTypeMap: Map<String, String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val rankTypeTag = tabs[selectedTabIndex]  // 获取当前标签
        val schools = uiState.rankDataMap[rankingName] ?: emptyList()
        val description = getRankingDescription(rankingName)

        // 缓存 onViewMore 回调，减少 RankingSection 重组
        val onViewMoreLambda = remember(rankingName, onViewMore, rankTypeMap) {
            {
                // Missing names default to "1".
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
