package com.obvolia.gaokao.main.ai.reportdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 列表项之间的细间距（白底块）。 */
@Composable
private fun LazyItemScope.VolunteerDivider() {
    // Draws a 20 dp white block, matching the spacer helpers on the other report screens.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .height(20.dp)
    )
}

/** "添加至我的志愿表"按钮的文字。 */
@Composable
private fun RowScope.VolunteerAddButtonLabel() {
    // The RowScope receiver limits calls to Row-scoped content, such as a Button's content lambda.
    Text(
        text = "添加至我的志愿表",
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium
    )
}
