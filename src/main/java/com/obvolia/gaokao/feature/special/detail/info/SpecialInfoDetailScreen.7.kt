/*
 * Draws a card that compares two shares side by side as a single split bar with a legend. The
 * caller passes the percentages in the 0–100 range. They become relative layout weights for a left
 * and a right gradient bar, separated by two fixed icon strips. A legend row below repeats each
 * side's name and rounded percentage in that side's color.
 */
package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color333333

// Ratio bar: a title, two gradient bars split by icons, and a legend row
// with each side's name and percentage.
@Composable
fun RatioBarComponent(
    title: String,
    leftName: String,
    leftPercent: Double?,
    leftColor: Color,
    leftStartColor: Color,
    leftIcon: Int = R.drawable.special_detail_rate_left_blue,
    rightName: String,
    rightPercent: Double?,
    rightColor: Color,
    rightEndColor: Color,
    rightIcon: Int = R.drawable.special_detail_rate_right_red
) {
    // Null falls back to 0.01, which becomes a weight of 0.0001 after dividing by 100. A value
    // such as 62.5 becomes 0.625. The elvis mixes Double and Float, so the result is converted
    // through toFloat().
    val leftValue = ((leftPercent ?: 0.01f).toFloat() / 100f)
    val rightValue = ((rightPercent ?: 0.01f).toFloat() / 100f)

    // The order of modifiers matters here. The bottom padding sits outside the light background as
    // spacing below the card, while the later 12dp padding sits inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
            .padding(12.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is drawn above the bar in bold dark text with 10dp of space below it.
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 10.dp),
            color = color333333,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        // Compose's weight only accepts positive values, which is why both bars substitute 0.0001
        // for zero or negative input. The bars share the width left after the 10dp of icons and
        // spacer in proportion to their weights. For example, 60 and 40 give weights 0.6 and 0.4
        // and a 60:40 split. The weights do not need to sum to 1.
        Row(
            modifier = Modifier.height(14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 左侧比例条
            Box(
                modifier = Modifier
                    .weight(if (leftValue > 0f) leftValue else 0.0001f) // 防止为0时导致界面重叠
                    .height(14.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(leftStartColor, leftColor)
                        ),
                        RoundedCornerShape(
                            topStart = 2.dp,
                            bottomStart = 2.dp
                        )
                    )
            )

            // 左侧竖杠
            Image(
                modifier = Modifier
                    .width(4.dp)
                    .height(14.dp),
                painter = painterResource(id = leftIcon),
                contentDescription = "",
                contentScale = ContentScale.FillBounds//拉伸图片
            )
            // This fixed 2dp gap, together with the two 4dp icons, forms the divider between the
            // bars.
            Spacer(modifier = Modifier.width(2.dp))

            // 右侧竖杠
            Image(
                modifier = Modifier
                    .width(4.dp)
                    .height(14.dp),
                painter = painterResource(id = rightIcon),
                contentDescription = "",
                contentScale = ContentScale.FillBounds//拉伸图片
            )

            // 右侧比例条
            Box(
                modifier = Modifier
                    .weight(if (rightValue > 0f) rightValue else 0.0001f) // 防止为0时导致界面重叠
                    .height(14.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(rightColor, rightEndColor)
                        ),
                        RoundedCornerShape(
                            topEnd = 2.dp,
                            bottomEnd = 2.dp
                        )
                    )
            )
        }

        // SpaceBetween pushes the left legend entry to the start edge and the right entry to the
        // end edge, mirroring the bar above.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The swatch uses the solid leftColor, which is the color the left gradient
                // reaches at the divider.
                Box(
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .size(8.dp)
                        .background(leftColor, RoundedCornerShape(2.dp))
                )

                // "%.0f" rounds half up with the default locale, so 62.5 is shown as "63%". The
                // label uses the raw percentage, not the fallback value used for the weight.
                Text(
                    text = "${leftName} ${String.format("%.0f", leftPercent)}%",
                    color = leftColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // This entry mirrors the left one, with the text placed before its swatch.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "${rightName} ${String.format("%.0f", rightPercent)}%",
                    color = rightColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )

                // The swatch sits after the text and uses rightColor, which is where the right
                // gradient starts beside the divider.
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(8.dp)
                        .background(rightColor, RoundedCornerShape(2.dp))
                )
            }
        }
    }
}
