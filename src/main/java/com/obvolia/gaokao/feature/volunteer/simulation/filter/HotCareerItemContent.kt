/*
 * Draws one hot-career row of a lazy list from its index by looking up the JobItem, then handing
 * HotCareerItem the selection state and a click callback.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.JobItem

/**
 * 热门职业列表项内容：按已选职业标记选中状态
 */
internal class HotCareerItemContent(
    private val list: List<JobItem>,
    private val selectedMajors: List<FavoriteCareer>,
    private val onCareerSelected: (JobItem) -> Unit,
    ) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, position: Int) {
        val item = list[position]
        // The row is selected when any entry's careerId equals the item id, checked by a linear
        // scan for each row.
        val isSelected = selectedMajors.any { it.careerId == item.id }
        HotCareerItem(item, isSelected) { onCareerSelected(item) }
    }
}
