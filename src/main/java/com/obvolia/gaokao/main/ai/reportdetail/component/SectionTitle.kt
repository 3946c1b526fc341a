/*
 * Renders the numbered heading of report sections: a zero-padded number in the accent color, an
 * 8dp gap, then the bold title.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * 报告模块标题：两位序号加标题，如 index 3 显示 "03 成绩定位分析"。
 */
@Composable
fun SectionTitle(index: Int, title: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // padStart only pads up to two characters, so 7 becomes "07" while 100 stays "100".
        Text(
            text = index.toString().padStart(2, '0'),
            color = Color(0xFF155DFC),
            fontSize = 20.sp,
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = title,
            color = Color(0xFF0F172B),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = alimamaBold
        )
    }
}
