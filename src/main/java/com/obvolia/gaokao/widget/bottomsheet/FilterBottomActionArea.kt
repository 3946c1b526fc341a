/*
 * Draws a full-width white bar for the bottom of a filter sheet, with a selected count and arrow
 * on the left and the clear-all and confirm buttons on the right. The composable holds no state.
 * Each tap goes straight to the caller's lambdas, and the number shown changes only when the
 * caller recomposes with a new selectedCount. The bottom padding uses bottomNavigationBarHeight so
 * the buttons sit above that inset.
 */
package com.obvolia.gaokao.widget.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable

/**
 * selectedCount is printed exactly as given, so zero or negative values appear literally.
 */
@Composable
fun FilterBottomActionArea(
    selectedCount: Int, 
    onClearAll: () -> Unit,
    onConfirm: () -> Unit, // 对应确定按钮
    onSelectedClick: (() -> Unit)? = null,// 对应已选
    showShadow: Boolean = true, // 控制是否显示阴影，默认显示
    modifier: Modifier = Modifier
) {
    // Padding comes after background and shadow in the chain, so the white fill also covers the
    // padded area, including the bottom inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .then(
                if (showShadow) {
                    Modifier.shadow(
                        elevation = 4.dp,
                        ambientColor = Color(0x1A000000),
                        spotColor = Color(0x1A000000)
                    )
                } else {
                    // When showShadow is false, then() receives an empty Modifier and the chain is
                    // left unchanged.
                    Modifier
                }
            )
            .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = bottomNavigationBarHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧：已选数量
        Row(
            modifier = if (onSelectedClick != null) Modifier.noRippleClickable {
                onSelectedClick()
            } else {
                // If there is no callback, the count row gets no click handler, so tapping it does
                // nothing.
                Modifier
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "已选 ",
                color = Color(0xFF0F172B),
                fontSize = 14.sp
            )
            Text(
                text = "$selectedCount",
                color = Color(0xFF155DFC),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The arrow points down when onSelectedClick is set and up when it is not. Its content
            // description is null, so accessibility services skip it.
            Icon(
                imageVector = if (onSelectedClick != null) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF155DFC)
            )
        }

        // 右侧：按钮 - 清除全部在左侧，确定按钮在右侧
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // Background and click come before padding, so the whole padded pill is both filled
            // and tappable. The button's width comes from the text plus 37dp on each side.
            Text(
                text = "清除全部",
                modifier = Modifier.background(Color(0xFFF8FAFC), shape = RoundedCornerShape(4.dp))
                    .noRippleClickable{
                        onClearAll()
                    }.padding(vertical = 10.dp,horizontal = 37.dp),
                color = Color(0xFF62748E),
                fontSize = 14.sp
            )

            // Sets a fixed 10dp gap between the two buttons.
            Spacer(modifier = Modifier.width(10.dp))

            // Because width(100.dp) comes after the vertical padding, the button is exactly 100dp
            // wide and the text is centred in it. Its height is the text height plus 20dp.
            Text(
                text = "确定",
                modifier = Modifier
                    .background(Color(0xFF155DFC), shape = RoundedCornerShape(4.dp))
                    .noRippleClickable { onConfirm() }
                    .padding( vertical = 10.dp)
                    .width(100.dp),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }

}
