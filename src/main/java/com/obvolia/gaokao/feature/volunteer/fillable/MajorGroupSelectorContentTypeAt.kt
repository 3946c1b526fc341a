/*
 * Turns a per-group content-type function into an index-based one by looking up `groups[index]`;
 * an index outside the list throws.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import com.mj.data.college.model.result.OtherGroupItem

class MajorGroupSelectorContentTypeAt(
  private val contentType: (OtherGroupItem) -> Any?,
  private val groups: List<OtherGroupItem>,
) : (Int) -> Any? {
  override fun invoke(index: Int) =
    contentType(groups[index])
}
