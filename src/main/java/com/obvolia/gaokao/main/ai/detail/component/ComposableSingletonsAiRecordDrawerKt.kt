/*
 * Holds one shared composable lambda that lays out a row's content: an 18dp add icon, a 4dp gap,
 * then the label "创建新对话" at 14sp medium weight. Its RowScope receiver means it fits only a
 * row-scoped content slot, such as a Material button's. The icon has no content description, so
 * accessibility services read only the text.
 */
package com.obvolia.gaokao.main.ai.detail.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Storing the lambda as an object field creates it once, so every caller shares the same instance.
 */
internal object ComposableSingletonsAiRecordDrawerKt {
    // 按钮内容：加号图标 + “创建新对话”文字
    internal val newChatButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "创建新对话",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
