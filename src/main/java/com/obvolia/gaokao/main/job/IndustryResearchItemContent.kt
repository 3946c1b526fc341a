/*
 * Draws each lazy-list row as an IndustryCardItem for the element at that index and passes
 * category taps to onCategoryClick.
 */
package com.obvolia.gaokao.main.job

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.EmploymentResearchItem

internal class IndustryResearchItemContent(
    private val items: List<*>,
    private val onCategoryClick: (EmploymentResearchItem) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {


    @Composable
    override operator fun invoke(
        scope: LazyItemScope, index: Int
    ) {
        // The unchecked cast throws if an element is not an EmploymentResearchItem.
        IndustryCardItem(
            item = items[index] as EmploymentResearchItem, onCategoryClick = onCategoryClick
        )
    }
}
