/*
 * Turns a per-item key function into an index-based one over a fixed item list.
 */
package com.obvolia.gaokao.main.paper.mockexam

import com.mj.data.college.model.result.MockExamMonthlyItem

internal class ItemKeyAt(
  private val key: (MockExamMonthlyItem) -> Any,
  private val items: List<MockExamMonthlyItem>
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
