package com.obvolia.gaokao.main.paper.detailpage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

//反馈按钮内容
val feedbackButtonContent: @Composable RowScope.() -> Unit = {
    Text("反馈", color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center)
}
