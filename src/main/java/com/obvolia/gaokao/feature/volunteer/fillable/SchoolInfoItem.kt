/*
 * Composes the school information row of a lazy list by handing schoolData and onSchoolNameClick
 * to SchoolInfoSection. The same change-flag test as the other list items decides whether to
 * compose again or skip. Trace events wrap the body only while tracing is in progress.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.mj.data.college.model.result.MatchSchoolItem

/**
 * 学校信息项 (LazyColumn item)
 */
internal class SchoolInfoItem(
    private val schoolData: MatchSchoolItem,
    private val onSchoolNameClick: (String) -> Unit
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer?, changed: Int) {
        // ((changed and 17) xor 16) != 0 forces composition for changed values such as 0 or 17.
        // For changed = 16 the composer's skipping state decides, and when it is skipping the else
        // branch runs. composer must not be null when it is reached here.
        if (changed and Integer.valueOf(17).toInt() xor Integer.valueOf(16).toInt()  != 0 || !composer!!.skipping) run<Unit> import@{
            if (isTraceInProgress()) {
                traceEventStart(
                    1767657309,
                    changed,
                    -1,
                    "com.obvolia.gaokao.feature.volunteer.fillable.ScrollableContentWithStickyFilter.<anonymous>.<anonymous>.<anonymous> (FillableMajorBottomSheet.kt:1130)"
                )
            }
            // The school name click callback is passed on unchanged, so its String argument comes
            // from SchoolInfoSection.
            SchoolInfoSection(
                school = schoolData,
                onSchoolNameClick = onSchoolNameClick
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On skip the previously emitted school section is kept.
            composer!!.skipToGroupEnd()
        }

    }
}
