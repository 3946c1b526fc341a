package com.obvolia.gaokao.feature.volunteer.simulation.filter

// 热门职业列表项的默认内容类型（始终为 null）
internal fun <T> HotCareerFilterPageItemType(): (T) -> Any? = { null }
