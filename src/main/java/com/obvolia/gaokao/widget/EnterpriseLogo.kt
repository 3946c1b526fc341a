/*
 * Shows a company logo. A non-empty URL goes to NetworkImage, clipped to the rounded shape;
 * otherwise a light-blue rounded box shows the first character of the name, centered. Both
 * branches use the caller's modifier with only the clip added, so the caller's size applies to
 * either branch.
 */
package com.obvolia.gaokao.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.NetworkImage

/**
 * 企业 Logo：有图片地址时加载网络图片，否则显示企业名称的首字。
 * The size comes from the caller's modifier.
 */
@Composable
fun EnterpriseLogo(
    logo: String?,
    name: String,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 8.dp
) {
    val shape = RoundedCornerShape(cornerRadius)
    // A null logo and an empty logo both take the fallback branch.
    if (!logo.isNullOrEmpty()) {
        NetworkImage(
            imageUrl = logo,
            contentDescription = name,
            modifier = modifier.clip(shape)
        )
    } else {
        Box(
            modifier = modifier
                .clip(shape)
                .background(Color(0xFFEFF6FF)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = name.take(1),
                color = Color(0xFF155DFC),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
