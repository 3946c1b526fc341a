/*
 * Composes a sticky header of a lazy list by calling the filterSection composable it was given. It
 * uses the same skip-or-compose check as the other items but with mask 129, and it wraps the call
 * in trace events while tracing is active.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * 标准内容筛选栏项 (LazyColumn sticky header)
 */
internal class StickyFilterHeader(
    private val filterSection: Function2<Composer?, Int?, Unit>
) : Function4<LazyItemScope, Int?, Composer?, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int?, composer: Composer?, changed: Int) {
        // With mask 129 and expected value 128, changed = 128 allows skipping, while changed = 129
        // or 0 gives a non-zero result and forces composition.
        if (changed and Integer.valueOf(129).toInt() xor Integer.valueOf(128).toInt()  != 0 || !composer!!.skipping) run<Unit> import@{
            if (isTraceInProgress()) {
                traceEventStart(
                    -738017401,
                    changed,
                    -1,
                    "com.obvolia.gaokao.feature.volunteer.fillable.ScrollableContentWithStickyFilter.<anonymous>.<anonymous>.<anonymous> (FillableMajorBottomSheet.kt:1140)"
                )
            }
            // filterSection gets this composer and a changed value of 0 shl 3 and 127, which
            // evaluates to 0. The index argument is never forwarded to it.
            filterSection(composer, Integer.valueOf(0 shl 3 and 127))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }

    }
}
