/*
 * Adapts a per-item span function to the index-based form a lazy grid calls. The index is resolved
 * to its city first, so span receives the city rather than the position.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class CityFilterGridItemsSpan3(private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
          private val items: List<String>) : (LazyGridItemSpanScope, Int) ->
          GridItemSpan {
  override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span.invoke(scope,
            items.get(index))
}
