/*
 * Shares a close icon as a composable lambda: a 12 dp drawable tinted white, with a content
 * description for accessibility. It is internal, so screens in this module can pass it as slot
 * content.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.R

internal val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.shape_close_gray),
        contentDescription = "关闭",
        modifier = Modifier.size(12.dp),
        tint = Color.White
    )
}
