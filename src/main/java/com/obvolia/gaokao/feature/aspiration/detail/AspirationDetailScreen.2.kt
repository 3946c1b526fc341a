/*
 * A stateless Compose card for a risk assessment report, with a bold title and a grey subtitle on
 * the left and two small buttons on the right. Each button passes its click to a lambda the caller
 * supplies, so all navigation and work happen outside this function.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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

@Composable
fun RiskAssessmentSection(
    onViewSample: () -> Unit,
    onRiskAssessment: () -> Unit
) {
    // The gradient runs left to right. Its last two stops are the same pale blue, so the fade from
    // white ends near the middle and the right half, behind the buttons, stays one solid tint.
    val bgGradient = Brush.horizontalGradient(listOf(
        Color(0xFFFFFFFF), Color(0xFFEFF7FF), Color(0xFFEFF7FF)
    ))
    // Modifier order matters here. The 14dp horizontal padding comes before the background and
    // border, so it acts as an outer margin. The final 10dp padding comes after them and spaces
    // the content inside the border.
    Box(Modifier.fillMaxWidth().padding(horizontal = 14.dp)
        .background(bgGradient, RoundedCornerShape(5.dp))
        .border(0.4.dp, Color(0xFF0078FE).copy(alpha=0.2f), RoundedCornerShape(5.dp))
        .padding(10.dp)
    ) {
        Row(horizontalArrangement=Arrangement.Start, verticalAlignment=Alignment.CenterVertically) {
            // weight(1f) gives the text column whatever width remains after the buttons are
            // measured, so long text wraps instead of pushing the buttons off the row.
            Column(Modifier.weight(1f)) {
                Text("志愿风险评估报告",
                    style=TextStyle(Color(0xFF333333), 14.sp, FontWeight.Bold)
                )
                Spacer(Modifier.height(4.dp))
                Text("可预警落榜风险",
                    style=TextStyle(Color(0xFF666666), 11.sp, FontWeight.Normal)
                )
            }
            Row(horizontalArrangement=Arrangement.Start, verticalAlignment=Alignment.CenterVertically) {
                // This is the secondary action: white fill, blue text and a thin blue stroke.
                Button(
                    onClick=onViewSample,
                    modifier=Modifier.height(28.dp),
                    shape=RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFFFFFF),
                        contentColor = Color(0xFF0078FE)
                    ),
                    border = androidx.compose.foundation.BorderStroke(0.6.dp, Color(0xFF0078FE)),
                    contentPadding=PaddingValues(horizontal=10.dp, vertical=3.dp)
                ) {
                    Text("查看样例报告", fontWeight=FontWeight.Bold, fontSize=12.sp)
                }
                Spacer(Modifier.width(8.dp))
                // This is the primary action: solid blue with white text and no stroke. Its
                // height, shape and padding match the sample button so the pair lines up.
                Button(
                    onClick=onRiskAssessment,
                    modifier=Modifier.height(28.dp),
                    shape=RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF0078FE),
                        contentColor = Color.White
                    ),
                    contentPadding=PaddingValues(horizontal=10.dp, vertical=3.dp)
                ) {
                    Text("一键风险评估", fontWeight=FontWeight.Bold, fontSize=12.sp)
                }
            }
        }
    }
}
