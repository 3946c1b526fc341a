/*
 * Lazy-list item body that draws the grey separator and then the member rights comparison for the
 * given open type.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 权益对比项
 */
class RightsCompareItem(
    private val openType: Int
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // 18 dp spacing on both sides of a 5 dp light-grey divider separates this section from the
        // item above.
        Spacer(modifier = Modifier.height(18.dp))
        HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))
        Spacer(modifier = Modifier.height(18.dp))
        MemberRightsCompare(openType)
    }
}
