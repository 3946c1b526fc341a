/*
 * Lazy-list item body for the rights introduction. It emits content only for one open type and
 * passes the detail click callback through.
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
 * 权益介绍项
 */
class RightsIntroItem(
    private val openType: Int,
    private val rightsDetailClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Only openType 2 shows the separator and intro. For any other value, such as 1, the item
        // emits nothing and takes no height.
        if (openType == 2) {
            Spacer(modifier = Modifier.height(18.dp))
            HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))
            Spacer(modifier = Modifier.height(18.dp))
            // 会员权益说明
            MemberRightsIntro(onClick = rightsDetailClick)
        }
    }
}
