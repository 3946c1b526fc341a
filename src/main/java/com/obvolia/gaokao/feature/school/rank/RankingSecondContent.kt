/*
 * Same flow as the first variant: schools come from rankDataMap, with an empty list for an unknown
 * ranking, and the tab label comes from tabs; RankingSection receives a view-more callback that is
 * remembered per ranking name and onViewMore.
 */
package com.obvolia.gaokao.feature.school.rank

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 排行榜区块内容器（用于排行榜列表）
 */
class RankingSecondContent(
    private val rankingName: String,
    private val uiState: SchoolRankUiState,
    private val onViewMore: (String, String) -> Unit,
    private val tabs: List<String>,
    private val selectedTabIndex: Int,
    private val rankTypeMap: Map<String, String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // selectedTabIndex has to lie within tabs, or indexing throws.
        val currentRankTypeTag = tabs[selectedTabIndex]
        val schools = uiState.rankDataMap[rankingName] ?: emptyList()
        val description = getRankingDescription(rankingName)

        val onViewMoreLambda = remember(rankingName, onViewMore) {
            {
                // Unmapped names use code "1".
                val rankTypeCode = rankTypeMap[rankingName] ?: "1"
                onViewMore(rankTypeCode, rankingName)
            }
        }

        RankingSection(
            title = rankingName,
            description = description,
            schools = schools,
            onViewMore = onViewMoreLambda,
            tabType = currentRankTypeTag
        )
    }
}
