/*
 * Binds one group to the group-selected callback, giving each selector item a no-argument click
 * handler that reports its own group.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import com.mj.data.college.model.result.OtherGroupItem

/**
 * 选择专业组项：回调选中的专业组。
 */
private class MajorGroupSelectorClick(
  private val onGroupSelected: (OtherGroupItem) -> Unit,
  private val group: OtherGroupItem,
) : () -> Unit {
  override fun invoke() {
    onGroupSelected(group)
  }
}
