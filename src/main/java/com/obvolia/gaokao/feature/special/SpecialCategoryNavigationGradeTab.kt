/*
 * Renders one second-level category tab per entry of grade2SpecialList, shifted by one because
 * position 0 belongs to the 热门 tab.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.SpecialItemCloud

/**
 * 类别导航 - 二级专业名称 Tab
 */
class SpecialCategoryNavigationGradeTab(
    private val grade2SpecialList: List<SpecialItemCloud>,
    private val selectedIndex: Int,
    private val onCategorySelect: (Int) -> Unit
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Example: list entry 2 shows that entry's name, is highlighted when selectedIndex is 3,
        // and reports 3 on click. A null name shows empty text.
        CategoryTabItem(
            text = grade2SpecialList[index].name ?: "",
            isSelected = selectedIndex == index + 1, // +1 因为索引0是"热门"
            onClick = { onCategorySelect(index + 1) }
        )
    }
}
