/*
 * Composes the header that separates recommended majors from not-recommended majors in a lazy
 * list. A grey divider appears only when recommendedMajors is non-empty, and NotRecommendedHeader
 * follows it with the count of not-recommended majors. The body is skipped when the change flags
 * and the composer allow it. Trace events bracket the body while tracing is active.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.SchoolSpecialItem

/**
 * 推荐专业/不推荐专业分割标题项 (LazyColumn item)
 */
internal class RecommendedDividerHeader(
    private val recommendedMajors: List<SchoolSpecialItem>,
    private val notRecommendedMajors: List<SchoolSpecialItem>
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer?, changed: Int) {
        // Read as ((changed and 17) xor 16) != 0. For changed = 16 the result is 0, so the body is
        // skipped whenever the composer is skipping. For changed = 17 or 0 the result is non-zero,
        // so the body always runs. composer is dereferenced with !! whenever this flag test does
        // not already force composition.
        if (changed and Integer.valueOf(17).toInt() xor Integer.valueOf(16).toInt()  != 0 || !composer!!.skipping) run<Unit> import@{
            if (isTraceInProgress()) {
                // The start and end calls are each guarded by isTraceInProgress, so nothing is
                // recorded while tracing is off.
                traceEventStart(
                    67309024,
                    changed,
                    -1,
                    "com.obvolia.gaokao.feature.volunteer.fillable.ScrollableContentWithStickyFilter.<anonymous>.<anonymous>.<anonymous> (FillableMajorBottomSheet.kt:1167)"
                )
            }
            // When there are no recommended majors the divider is left out and only the title is
            // drawn.
            if (recommendedMajors.isNotEmpty()) {
                Divider(
                    thickness = 10.dp,
                    color = Color(0xFFF1F5F9)
                )
            }

            // 显示"不推荐专业"标题
            NotRecommendedHeader(
                notRecommendedCount = notRecommendedMajors.size
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing relevant changed, so the composer keeps the content it emitted for this
            // group last time.
            composer!!.skipToGroupEnd()
        }

    }
}
