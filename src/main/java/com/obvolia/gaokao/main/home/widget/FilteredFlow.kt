/*
 * Wraps a Boolean flow so that each collection collects the upstream through a FilteringCollector,
 * which passes downstream only false values.
 */
package com.obvolia.gaokao.main.home.widget

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤上游布尔流，只保留值为 false 的数据
 */

internal class FilteredFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilteringCollector(collector))
    }
}
