/*
 * Places six labelled scores in a ring around the centre of the enclosing box, one for each field
 * read from the given data. Each entry gets an evenly spaced angle that starts at the top. The
 * angle becomes a fraction of a square whose side is the screen width minus 28 dp, and that
 * fraction is applied as an offset from the box centre. Only the nullable data and the screen
 * width feed the layout.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.mj.data.college.model.result.SchoolMydList4DetailNew
import com.obvolia.gaokao.util.getScreenWidth
import kotlin.math.cos
import kotlin.math.sin

// Draws the circular dimension labels, each with a coloured bar, its name and its score,
// around the centre of a box.
@Composable
internal fun BoxScope.drawDimensionLabels(schoolMydList4DetailNew: SchoolMydList4DetailNew?) {
    // A null object or a null field falls back to 0.0, so every label still renders and shows
    // "0.0".
    val dimensionLabels = listOf(
        "教师投入" to (schoolMydList4DetailNew?.teachers ?: 0.0),
        "就业发展" to (schoolMydList4DetailNew?.development ?: 0.0),
        "校园生活" to (schoolMydList4DetailNew?.campusLife ?: 0.0),
        "硬件设施" to (schoolMydList4DetailNew?.configuration ?: 0.0),
        "学习风气" to (schoolMydList4DetailNew?.strength ?: 0.0),
        "奖学金" to (schoolMydList4DetailNew?.salary ?: 0.0)
    )
    // A colour is picked by the same index as its label, so this list must be at least as long as
    // dimensionLabels or the indexing throws.
    val indicatorColors = listOf(
        Color(0xFF4DD0E1),
        Color(0xFFFF6B6B),
        Color(0xFFFFB74D),
        Color(0xFF81C784),
        Color(0xFF81C784),
        Color(0xFF9575CD)
    )
    // This is the distance from the centre as a fraction of the chart width; 0.43 keeps the ring
    // inside the half-width of 0.5.
    val chartRadius = 0.43f
    getScreenWidth().let { sw ->
        val chartBoxWidth = sw - 28.dp
        // The angle step is 2π divided by the entry count, and subtracting π/2 puts index 0 at the
        // top. Because screen y points down, rising angles move clockwise. With six entries the
        // step is π/3.
        dimensionLabels.forEachIndexed { index, (label, value) ->
            val angle = (2.0 * Math.PI / dimensionLabels.size) * index - (Math.PI / 2)
            // For index 1 the angle is -π/6, so normX = 0.43 * 0.866 + 0.5 ≈ 0.872 and normY =
            // 0.43 * -0.5 + 0.5 = 0.285.
            val normX = chartRadius * cos(angle).toFloat() + 0.5f
            val normY = chartRadius * sin(angle).toFloat() + 0.5f
            val dp = chartBoxWidth
            // An entry on the vertical centre line, such as index 0 at normX 0.5, counts as a
            // right-side label.
            val isLeft = normX < 0.5f
            // The offset is (norm - 0.5) times the width, which equals the radius times cos or sin
            // times the width, measured from the box centre. For index 1 that is about 0.372 and
            // -0.215 of the width.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(
                        x = (normX - 0.5f) * dp,
                        y = (normY - 0.5f) * dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The 8 dp gap goes on the side facing the centre: end padding for left labels and
                // start padding for right ones.
                Column(
                    modifier = Modifier.padding(
                        start = if (isLeft) 0.dp else 8.dp,
                        end = if (isLeft) 8.dp else 0.dp
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 顶部
                    Row(
                        modifier = Modifier.padding(bottom = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 指示条
                        Box(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .height(9.dp)
                                .width(3.dp)
                                .background(indicatorColors[index], RoundedCornerShape(0.dp))
                        )
                        Text(
                            text = label,
                            color = Color(0xFF666666),
                            fontSize = 12.sp,
                            lineHeight = 12.sp
                        )
                    }

                    // 底部
                    Row(
                        modifier = Modifier.padding(bottom = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 透明指示条，与顶部对齐
                        Box(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .height(9.dp)
                                .width(3.dp)
                                .background(Color.Transparent, RoundedCornerShape(3.dp))
                        )
                        // The score shows the Double's default text, so 4.5 appears as "4.5". The
                        // transparent bar before it copies the coloured bar's size and padding, so
                        // the score lines up under the label text.
                        Text(
                            text = "${value}",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 16.sp
                        )
                    }
                }
            }
        }
    }
}
