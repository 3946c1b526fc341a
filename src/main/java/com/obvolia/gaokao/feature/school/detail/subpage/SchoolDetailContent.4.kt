/*
 * Renders one compact info entry: a 24dp icon beside a column that stacks a bold dark value above
 * a smaller grey label. The caller's modifier is applied before the row's 4dp horizontal padding,
 * so the caller's size or placement settings wrap the padded content.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 基础信息项组件
 * 显示图标、数值和标签
 *
 * @param iconRes 图标资源ID
 * @param value 数值
 * @param label 标签
 */
@Composable
fun BasicInfoItem(
    @DrawableRes iconRes: Int,
    value: String,
    label: String,
    modifier: Modifier = Modifier
) {
    // No vertical alignment is given, so the Row's default top alignment applies and the icon
    // lines up with the top of the value text.
    Row(
        modifier = modifier.padding(horizontal = 4.dp)
    ) {
        // The label doubles as the icon's content description, so accessibility services announce
        // the label for the icon.
        Image(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier
                .padding(end = 9.dp)
                .width(24.dp)
                .height(24.dp)
        )
        Column {
            Text(
                text = value,
                modifier = Modifier.padding(top = 0.dp),
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // The 2dp top padding is the only spacing between the value and the label, since the
            // value's own top padding is zero.
            Text(
                text = label,
                modifier = Modifier.padding(top = 2.dp),
                color = Color(0xFF999999),
                fontSize = 10.sp
            )
        }
    }
}
