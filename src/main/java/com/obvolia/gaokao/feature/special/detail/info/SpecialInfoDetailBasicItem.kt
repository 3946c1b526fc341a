/*
 * Renders one lazy-list entry for a major's basic information. The nullable detail result goes
 * unchanged to BasicInoOfSpecial, and a 5 dp light-grey divider then separates this entry from the
 * next.
 */
package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.GetSpecialDetailZyResult

internal class SpecialInfoDetailBasicItem(
    private val specialDetailZy: GetSpecialDetailZyResult?
) {
    @Composable
    fun LazyItemScope.invoke() {
        BasicInoOfSpecial(specialDetailZy)
        HorizontalDivider(
            thickness = 5.dp,
            color = Color(0xFFF9F9F9)
        )
    }
}
