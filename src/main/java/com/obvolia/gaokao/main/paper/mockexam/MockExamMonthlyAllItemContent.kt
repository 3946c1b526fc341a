/*
 * Renders the row at an index and opens that item's mock exam detail on click.
 */
package com.obvolia.gaokao.main.paper.mockexam

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.mj.data.college.model.result.MockExamMonthlyItem
import com.obvolia.gaokao.navigation.AppNavigationActions

internal class MockExamMonthlyAllItemContent(
  private val items: List<MockExamMonthlyItem>,
  private val navActions: AppNavigationActions?
) {
  @Composable
  operator fun LazyItemScope.invoke(index: Int) {
    val item = items[index]
    // A null navActions makes the click a no-op; the id is passed as text.
    MockExamMonthlyAllItem(item, { navActions?.navigateToMockExamDetail(item.id.toString()) })
  }
}
