/*
 * Draws a 50dp full-width pill with a single-line BasicTextField inside. The caller supplies the
 * text and receives every edit through onValueChange, and keyboardOptions is passed straight
 * through. The decoration box draws the grey placeholder under the inner field while value is
 * empty.
 */
package com.obvolia.gaokao.widget.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.color0078FE

/**
 * 登录页的单行输入框，圆角胶囊背景，为空时显示提示文字。
 * Stateless: the caller owns the value.
 */
@Composable
fun WidgetTextField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    modifier: Modifier = Modifier
) {
    // The 25dp corner radius is half the 50dp height, which gives fully round ends, and the 20dp
    // horizontal padding keeps the text clear of them.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(color = Color(0xFFF7F8FC), shape = RoundedCornerShape(25.dp))
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // fillMaxWidth makes the field span the whole width inside the padding, so taps anywhere
        // there reach the field and not just the text.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = Color(0xFF333333), fontSize = 16.sp),
            keyboardOptions = keyboardOptions,
            singleLine = true,
            cursorBrush = SolidColor(color0078FE),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The check uses the caller's value, so the placeholder hides only after the
                    // caller stores the new text.
                    if (value.isEmpty()) {
                        Text(text = placeholder, color = Color(0xFF999999), fontSize = 16.sp)
                    }
                    innerTextField()
                }
            }
        )
    }
}
