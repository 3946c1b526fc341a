/*
 * Its argument is ignored, so every item shares one null content type.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

/**
 * 专业组选择器列表项的默认内容类型：始终为 null。
 */
object MajorGroupSelectorDefaultKey : (Any?) -> Nothing? {
  override fun invoke(item: Any?): Nothing? = null
}
