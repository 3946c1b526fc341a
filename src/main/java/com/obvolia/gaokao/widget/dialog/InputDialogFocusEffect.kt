/*
 * Once the effect enters composition, it requests focus through focusRequester and then asks the
 * soft keyboard to open; a null keyboard controller skips only the keyboard step.
 */
package com.obvolia.gaokao.widget.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 设置焦点的副作用
 * @param focusRequester 输入框焦点请求器
 * @param keyboardController 软键盘控制器
 */
@Composable
fun InputDialogFocusEffect(
    focusRequester: FocusRequester, keyboardController: SoftwareKeyboardController?
) {
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
