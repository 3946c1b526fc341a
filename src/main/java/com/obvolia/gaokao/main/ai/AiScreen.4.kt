/*
 * Draws a fixed, left-aligned greeting header: a small dark line, a larger title filled with a
 * three-colour horizontal gradient, and a grey wrapping paragraph, separated by fixed gaps.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.alimamaBold

@Composable
fun AiHeader() {
    // The full-width column with 20.dp horizontal padding insets all three texts equally from both
    // screen edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Hi~我是你的",
            color = Color(0xFF0F172B),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(10.dp))

        // The gradient goes through TextStyle's brush because Text's color parameter accepts only
        // a single Color; the three stops are spaced evenly across the title's measured width.
        val textColor =  Brush.horizontalGradient(
            colors = listOf(
                Color(0xFF7F22FE),
                Color(0xFF155DFC),
                Color(0xFF00BCFF)
            )
        )

        Text(
            text = "AI志愿填报助手_",
            style = TextStyle(
                brush = textColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = alimamaBold
            )
        )
        Spacer(modifier = Modifier.height(15.dp))
        // A lineHeight of 22.sp on 12.sp text gives the wrapped paragraph loose line spacing,
        // almost double the font size.
        Text(
            text = "我可以帮你回答各种高考志愿填报相关的问题，还可以帮你生成你的专属志愿规划报告~",
            color = Color(0xFF62748E),
            fontSize = 12.sp,
            lineHeight = 22.sp
        )
    }
}
