/*
 * Adapts the four columns of the career picker to LazyItemScope item calls: each function builds a
 * content object from the list, the current selection and the click callback, then draws the row
 * at index with this scope. Level 1 and level 3 reach it through a Content member inside with,
 * while level 2 and search invoke the object as a composable taking the scope and index.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.JobItem

/** 职业选择弹窗第一列（行业） */
@Composable
internal fun LazyItemScope.CareerLevel1Item(
    items: List<String>,
    selectedLevel1: String?,
    onLevel1Select: (String) -> Unit,
    index: Int
) {
    // A fresh content object is built on every recomposition of the item, so it always reflects
    // the latest items and selection passed in.
    with(Level1ItemContent(items, selectedLevel1, onLevel1Select)) { Content(index) }
}

/** 职业选择弹窗第二列（行业分类） */
@Composable
internal fun LazyItemScope.CareerLevel2Item(
    items: List<String>,
    selectedLevel2: String?,
    onLevel2Select: (String) -> Unit,
    index: Int
) = Level2ItemContent(items, selectedLevel2, onLevel2Select)(this, index)

/** 职业选择弹窗第三列（职业） */
@Composable
internal fun LazyItemScope.CareerLevel3Item(
    items: List<JobItem>,
    selectedList: List<JobItem>,
    onJobClick: (JobItem) -> Unit,
    index: Int
) {
    with(CareerJobItemContent(items, selectedList, onJobClick)) { Content(index) }
}

/** 职业搜索结果行（带所属行业与分类） */
@Composable
internal fun LazyItemScope.SearchResultItem(
    items: List<JobItem>,
    selectedList: List<JobItem>,
    onJobClick: (JobItem) -> Unit,
    index: Int
) = CareerSearchItemContent(items, selectedList, onJobClick)(this, index)
