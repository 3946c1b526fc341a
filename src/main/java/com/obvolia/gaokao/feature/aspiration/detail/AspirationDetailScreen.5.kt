/*
 * Builds the bottom bar of the aspiration detail screen: one row with an add-aspiration button and
 * a save-table button of equal width. BottomActionSection holds no state. It only passes the
 * caller's callbacks and flags down. The add button is drawn by ActionButton in this file, while
 * saving uses LoginButton. LoginButton gets hasChanges and canAddMoreAspirations as its first two
 * positional arguments, so neither flag affects the add button.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.widget.button.LoginButton

/**
 * Both buttons use weight(1f) around a fixed 16dp spacer, so they split the remaining width
 * evenly. For example, a row 328dp wide after padding gives each button (328 − 16) / 2 = 156dp.
 */
@Composable
fun BottomActionSection(
    onAddAspiration: () -> Unit,
    onSaveAspiration: () -> Unit,
    canAddMoreAspirations: Boolean,
    hasChanges: Boolean,
) {
    // The 44dp row height matches the height given to each button, so neither one is clipped or
    // stretched.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(44.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ){
        ActionButton(
            text = "添加志愿",
            onClick = onAddAspiration,
            modifier = Modifier.weight(1f)
        )
        // 中间间距
        Spacer(modifier = Modifier.width(16.dp))
        //按钮组件
        LoginButton(
            hasChanges,
            canAddMoreAspirations,
            text = "保存志愿表",
            onClick = onSaveAspiration,
            modifier = Modifier.weight(1f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            height = 44.dp,
            cornerRadius = 6.dp
        )
    }
}

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The weighted spacers on both sides take equal shares of the leftover width, which centres
    // the icon and text together horizontally. CenterVertically centres them within the 44dp
    // height.
    Row(
        modifier = modifier
            .height(44.dp)
            .background(
                color = Color(0xFFF7F8FC),
                shape = RoundedCornerShape(6.dp),
            )
            .pointerInput(Unit) {
                // detectTapGestures calls onTap only after a press is released without being
                // cancelled. Unlike clickable, it adds no ripple or click semantics.
                detectTapGestures(
                    onTap = {
                        onClick()
                    }
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // 左侧空间
        Spacer(modifier = Modifier.weight(1f))
        // 左侧图标
        Image(
            painter = painterResource(R.drawable.my_aspiration_add_icon),
            contentDescription = "",
            modifier = Modifier
                .size(14.dp),
                    colorFilter = ColorFilter.tint(color333333)
        )
        // 图标和文字间距
        Spacer(modifier = Modifier.width(5.dp))
        // 按钮文字
        Text(
            text = text,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = color333333
            )
        )

        // 右侧空间
        Spacer(modifier = Modifier.weight(1f))
    }
}
