/*
 * Shows a small grey caption in a lazy list item that counts the entries in the loaded config
 * list. The unit word in the caption depends on the selected tab.
 */
package com.obvolia.gaokao.feature.school.detail.fullSpecial

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun LazyItemScope.CountTextItem(
    selectedTab: Int,
    uiState: FullSpecialConfigUiState,
) {
    // A missing config or list counts as 0, so the caption still renders before data arrives. For
    // example, 5 entries read 共5个专业 when selectedTab is 2, and 共5个学科 on any other tab.
    val size = uiState.schoolSpecialConfig?.list?.size ?: 0
    Text(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .padding(bottom = 12.dp),
        text = "共$size${if (selectedTab == 2) "个专业" else "个学科"}",
        color = Color(0xFF999999),
        fontSize = 12.sp,
    )
}
