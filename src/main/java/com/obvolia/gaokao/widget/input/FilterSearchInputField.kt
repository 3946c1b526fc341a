/*
 * Renders a 36dp rounded search row made of an icon, a single-line BasicTextField whose text the
 * caller holds, and a clear icon. Typing goes out through onValueChange and the keyboard search
 * key calls onSearch. Passing onClick turns the whole row into a button: the row gets the click
 * handler and the field is disabled. Clearing sends an empty string through onValueChange before
 * onClear runs, and autoFocus requests focus through the FocusRequester attached to the field.
 */
package com.obvolia.gaokao.widget.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 筛选弹层中的搜索输入框
 *
 * @param value 输入的文字内容，由调用方保存
 * @param placeholder 输入框为空时的提示文字
 * @param autoFocus 显示时自动获取焦点
 * @param onSearch 键盘搜索键回调
 * @param onClear 点击清除图标时在回调空字符串之后调用
 * @param onClick 不为 null 时整个输入框只响应点击，不可编辑
 */
@Composable
fun FilterSearchInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    modifier: Modifier = Modifier,
    autoFocus: Boolean = false,
    focusRequester: FocusRequester = FocusRequester(),
    onSearch: () -> Unit = {},
    showClearButton: Boolean = true,
    onClear: (() -> Unit)? = null,
    readOnly: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The click modifier comes before the padding, so the whole pill, padding included, responds
    // to taps.
    Row(
        modifier = modifier
            .height(36.dp)
            .background(color = Color(0xFFF1F5F9), shape = RoundedCornerShape(18.dp))
            .then(if (onClick != null) Modifier.noRippleClickable { onClick() } else Modifier)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "搜索",
            modifier = Modifier.size(16.dp),
            tint = Color(0xFF62748E)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // weight(1f) gives the field the width left after the icon, the spacer and the clear icon.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester),
            // With onClick set the field is disabled, so taps reach the row's click handler.
            enabled = onClick == null,
            readOnly = readOnly,
            textStyle = TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() }),
            singleLine = true,
            cursorBrush = SolidColor(color0078FE),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder is drawn under the inner field only while value is empty, so
                    // it disappears once the caller passes the typed text back.
                    if (value.isEmpty()) {
                        Text(text = placeholder, color = Color(0xFF999999), fontSize = 14.sp)
                    }
                    innerTextField()
                }
            }
        )
        // 有内容时显示清除图标
        if (showClearButton && value.isNotEmpty()) {
            // Hidden when value is empty or showClearButton is false; clearing sets the value
            // through the same callback that typing uses.
            Box(
                modifier = Modifier.noRippleClickable {
                    onValueChange("")
                    onClear?.invoke()
                }
            ) {
                clearIconLambda()
            }
        }
    }

    // Keyed on Unit, the effect runs once when it enters composition, not on every recomposition;
    // turning autoFocus off and then on again runs it anew.
    if (autoFocus) {
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
