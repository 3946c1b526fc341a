/*
 * Turns a span function written against a Filter into the (scope, index) form by looking up the
 * filter at that index.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.obvolia.gaokao.model.Filter

class SpecialFilterSpanProvider(
    private val span: LazyGridItemSpanScope.(Filter) -> GridItemSpan,
    private val items: List<Filter>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The given scope becomes the receiver of span, so span can read scope values such as
     * maxLineSpan.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) = scope.span(items[index])
}
