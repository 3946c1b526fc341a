/*
 * Renders one lazy-list entry for a major's student scale by passing the nullable detail result to
 * StudentScaleOfSpecial, with no divider after it.
 */
package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.GetSpecialDetailZyResult

internal class SpecialInfoDetailStudentScaleItem(
    private val specialDetailZy: GetSpecialDetailZyResult?
) {
    @Composable
    fun LazyItemScope.invoke() {
        StudentScaleOfSpecial(specialDetailZy)
    }
}
