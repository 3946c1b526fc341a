/*
 * Draws two stateless pieces of a school detail page's life section. LifeTag shows a checked or
 * unchecked icon beside a label, and LifeInfoItem stacks an icon-and-title row above its content
 * text. Neither function holds state or calls the other, so the caller supplies every value on
 * each recomposition.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.widget.container.TextExpandlebleContainer

@Composable
fun LifeTag(text: String, selected: Boolean) {
    Row(
        modifier = Modifier.padding(end = 20.dp, bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The selected flag picks both the drawable and the spoken description, so the icon and
        // its accessibility text always agree.
        Image(
            painter = painterResource(
                id = if (selected) R.drawable.school_detail_checked_icon else R.drawable.school_detail_unchecked_icon
            ),
            contentDescription = if (selected) "已选中" else "未选中",
            modifier = Modifier.padding(end = 5.dp).width(14.dp).height(14.dp)
        )
        Text(
            text = text,
            color = Color(if (selected) 0xFF333333 else 0xFF999999),
            fontSize = 14.sp
        )
    }
}

@Composable
fun LifeInfoItem(iconRes: Int, title: String, content: String, showDivider: Boolean) {
      Column(
        modifier = Modifier.fillMaxWidth().padding(top = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = title,
                modifier = Modifier.padding(end = 10.dp).width(24.dp).height(24.dp)
            )
            Text(title, fontSize = 14.sp, color = Color(0xFF333333), fontWeight = FontWeight.Bold)
        }
        Column() {
            // The content string and the number 2 go to TextExpandlebleContainer, which decides
            // how the text is laid out.
            TextExpandlebleContainer(content, 2)
        }
    }
}
