/*
 * Shows a full-width input dialog drawn by InputDialogContent, and signals over-long input with a
 * shake offset and a hint flag. A LaunchedEffect keyed on the text length drives both of these,
 * and both are passed to InputDialogContent. The caller owns value and updates it through
 * onValueChange.
 */
package com.obvolia.gaokao.widget.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay

/**
 * 输入控件弹窗
 *
 * @param visible 是否显示
 * @param title 标题
 * @param value 输入值
 * @param onValueChange 输入值改变
 * @param onConfirm 确认回调
 * @param onDismiss 取消回调
 * @param confirmText 确认文案
 * @param supportingText 提示文字
 * @param maxLength 输入最大允许长度（用于抖动提示）
 */
@Composable
fun InputDialog(
    visible: Boolean,
    title: String? = null,
    value: String,
    maxLength: Int = 20,
    supportingText: String? = if (maxLength > 0) "最多输入${maxLength}个字符" else "",
    confirmText: String? = "保存",
    onValueChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Returning before the remember calls drops the shake and hint state while the dialog is
    // hidden, so they start again at 0f and false on the next show.
    if (!visible) return

    // 控制超长提示的显示状态
    val shakeHintVisible = remember { mutableStateOf(false) }
    // 抖动偏移量
    val shakeProcess = remember { Animatable(0f) }

    // 创建 LaunchedEffect 监听 value 长度变化
    LaunchedEffect(value.length) {
        // The effect restarts on every length change and cancels any running shake or delay. With
        // maxLength 20, typing the 20th character triggers it, and a maxLength of 0 matches every
        // length, including empty.
        if (value.length >= maxLength) {
            // 触发抖动动画
            shakeHintVisible.value = true
            // 达到最大允许长度时左右抖动
            shakeProcess.animateTo(
                targetValue = 0f,
                animationSpec = keyframes {
                    durationMillis = 300
                    // The offset swings 0, -5, 5, -5, 5 and back to 0 over 300 ms, so it ends at
                    // its start with no lasting offset.
                    0f at 0 using FastOutLinearInEasing
                    -5f at 50 using FastOutLinearInEasing
                    5f at 100 using FastOutLinearInEasing
                    -5f at 150 using FastOutLinearInEasing
                    5f at 200 using FastOutLinearInEasing
                    0f at 300 using FastOutLinearInEasing
                }
            )
            // The hint stays for 5 s unless another length change cancels this coroutine first.
            delay(5000)
            shakeHintVisible.value = false
        } else {
            shakeHintVisible.value = false
        }
    }

    // Back press and outside taps only call onDismiss, so the caller must set visible to false to
    // close the dialog.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Arguments are positional; swapping two String arguments still compiles.
        InputDialogContent(
            shakeProcess,
            maxLength,
            title,
            onDismiss,
            value,
            onValueChange,
            onConfirm,
            confirmText.orEmpty(),
            supportingText.orEmpty(),
            shakeHintVisible
        ).Content()
    }
}

@Preview
@Composable
private fun InputDialogPreview() {
    val value = remember {
        mutableStateOf("")
    }
    InputDialog(
        visible = true,
        title = "修改志愿表名称",
        value = value.value,
        supportingText = "最多输入20个字符",
        onValueChange = {
            value.value = it
        },
        onConfirm = {},
        onDismiss = {}
    )
}
