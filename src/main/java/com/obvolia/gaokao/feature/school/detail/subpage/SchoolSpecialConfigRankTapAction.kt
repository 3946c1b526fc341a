/*
 * Tap callback that passes the item's rank score to onUpdateRank and then calls onRefreshData,
 * ignoring the tap position.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.ui.geometry.Offset
import com.mj.data.college.model.result.SelectRankItem

internal class SchoolSpecialConfigRankTapAction(
    private val onUpdateRank: (String) -> Unit,
    private val item: SelectRankItem,
    private val onRefreshData: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // A null rankScore is passed on as an empty string.
        onUpdateRank(item.rankScore ?: "")
        onRefreshData()
    }
}
