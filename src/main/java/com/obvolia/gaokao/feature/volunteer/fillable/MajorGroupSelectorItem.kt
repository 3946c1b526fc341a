/*
 * Renders one row of a major-group list inside a lazy list. The lazy item index picks the group
 * from items, and the group is marked selected when its specialNum equals currentGroupCode.
 * MajorGroupItem then draws it with a remembered click handler.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.mj.data.college.model.result.OtherGroupItem

/**
 * 专业组选择内容项
 */
class MajorGroupSelectorItem(
    val items: List<OtherGroupItem>,
    val currentGroupCode: String,
    val onGroupSelected: (OtherGroupItem) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        lazyItemScopeIndex: Int,
        composer: Composer,
        changed: Int
    ) {
        val group = items[lazyItemScopeIndex]
        // Plain string equality, so every group whose specialNum equals currentGroupCode shows as
        // selected.
        val isSelected = group.specialNum == currentGroupCode
        // The handler is remembered with onGroupSelected and group as keys, so a new
        // MajorGroupSelectClick is built only when one of them changes. This keeps the same lambda
        // instance across recompositions.
        MajorGroupItem(
            group = group,
            isSelected = isSelected,
            onGroupSelectClick = remember(
                onGroupSelected,
                group
            ) { MajorGroupSelectClick(onGroupSelected, group) }
        )
    }
}
