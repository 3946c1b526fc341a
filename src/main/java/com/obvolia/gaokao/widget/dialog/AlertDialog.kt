/*
 * Shows a one-button dialog only while visible is true, reusing DialogPanel and DialogButton. A
 * back press or outside tap calls onDismiss and the button calls onConfirm; neither hides the
 * dialog, so the caller must set visible to false.
 */
package com.obvolia.gaokao.widget.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * 提示弹窗：标题、内容和一个确认按钮
 *
 * @param visible 是否显示
 * @param onConfirm 确认回调
 * @param onDismiss 返回键或点击外部时的回调
 */
@Composable
fun AlertDialog(
    visible: Boolean,
    title: String? = null,
    message: String,
    confirmText: String = "确定",
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    if (!visible) return

    Dialog(onDismissRequest = onDismiss) {
        DialogPanel(title = title, message = message) {
            DialogButton(text = confirmText, primary = true, onClick = onConfirm)
        }
    }
}
