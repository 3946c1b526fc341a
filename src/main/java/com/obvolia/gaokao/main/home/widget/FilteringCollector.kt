/*
 * Forwards every false value to the wrapped collector and drops every true value, so the
 * downstream collector is never called with true.
 */
package com.obvolia.gaokao.main.home.widget

import kotlinx.coroutines.flow.FlowCollector

/**
 * 流收集器，只向下游传递值为 false 的数据
 */

internal class FilteringCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // 只有当前状态是滑动停止时才处理
        if (!value) {
            collector.emit(value)
        }
    }
}
