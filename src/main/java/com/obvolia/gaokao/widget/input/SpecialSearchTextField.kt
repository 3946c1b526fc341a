/*
 * A search input made of a fixed-height rounded box that holds a single-line text field and a
 * trailing icon. The caller owns the text: value flows in, and every edit, including the clear
 * action, goes back out through onValueChange. Both the placeholder and the choice of trailing
 * icon depend on whether value is empty. Focus changes are forwarded through onFocusChange, and
 * the focusRequester parameter lets a caller move focus from outside.
 */
package com.obvolia.gaokao.widget.input

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color0078FE

/**
 * 自定义专业搜索文本输入框
 *
 * @param value 输入的文字内容
 * @param placeholder 输入框为空时的提示文字
 * @param onValueChange 文字变化回调，点击清除图标时回调空字符串
 * @param onFocusChange 输入框焦点变化回调
 */
@Composable
fun SpecialSearchTextField(
    value: String,
    placeholder: String = "请输入专业名称",
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
    options: KeyboardOptions = KeyboardOptions.Default,
    focusRequester: FocusRequester = FocusRequester(),
) {
    // Both the full-width field and the icon are aligned inside this padded box, so the icon is
    // drawn over the right end of the field rather than beside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(color = Color(0xfff7f8fc), shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 14.dp)
    ) {
        // The field is controlled: it shows only what value holds, so an edit appears on screen
        // only after the caller feeds the new text back in.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .focusRequester(focusRequester)
                .onFocusChanged { onFocusChange(it.isFocused) },
            textStyle = TextStyle(color = Color(0xff333333), fontSize = 14.sp),
            keyboardOptions = options,
            singleLine = true,
            cursorBrush = SolidColor(color0078FE),
            decorationBox = { innerTextField ->

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder shows only while value is empty, for example after the clear
                    // icon sets it to "".
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = Color(0xff999999),
                            fontSize = 14.sp
                        )
                    }

                    // The decoration box must call innerTextField for the editable text and cursor
                    // to appear. Calling it after the placeholder draws it on top of that text.
                    innerTextField()
                }
            }
        )
        // The trailing icon uses the same emptiness test as the placeholder: the search icon when
        // empty, and the clear icon otherwise.
        if (value.isEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.aspiration_search_icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.aspiration_search_clear),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .pointerInput(Unit) {
                        detectTapGestures {
                            // Clearing does not reset anything here. It only reports "" to the
                            // caller, and the field empties once that value comes back.
                            onValueChange.invoke("")
                        }
                    }
            )
        }
    }
}

/**
 * The preview shows the empty state on a black background, so the placeholder and the search icon
 * are visible.
 */
@Preview
@Composable
fun SpecialSearchTextFieldPreview() {
    Box(
        Modifier
            .background(color = Color.Black)
            .padding(20.dp)
    ) {
        SpecialSearchTextField(
            value = "",
            placeholder = "请输入专业名称",
            onValueChange = {},
            onFocusChange = {}
        )
    }
}
