/*
 * Turns a per-group key function into an index-based one: the index selects the group from
 * `groups`, and `key` supplies the result.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import com.mj.data.college.model.result.OtherGroupItem

class MajorGroupSelectorKeyAt(
  private val key: (OtherGroupItem) -> Any,
  private val groups: List<OtherGroupItem>,
) : (Int) -> Any {
  override fun invoke(index: Int) =
    key(groups[index])
}
