package com.obvolia.gaokao.feature.volunteer.simulation.filter

// 按下标取出列表项并计算其 key
internal fun <T> HotCareerFilterPageItemKey(items: List<T>, key: (T) -> Any): (Int) -> Any = { key(items[it]) }
