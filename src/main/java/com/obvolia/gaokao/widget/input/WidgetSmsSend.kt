/*
 * Draws a pill-shaped SMS code input: a numeric text field that takes the spare width, followed by
 * a tappable label asking for a code or showing a countdown. The widget keeps no state of its own.
 * The caller owns the typed value, the loading flag and the countdown, and receives edits through
 * onValueChange and taps through onSendClick. The label is wrapped in LoadingStateView together
 * with isLoading. The preview stacks three copies fed by one remembered value.
 */
package com.obvolia.gaokao.widget.input

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.widget.loading.LoadingStateView

import timber.log.Timber

/**
 * Taps call onSendClick whether or not isCountingDown is set, so stopping repeat sends during the
 * countdown is left to the caller.
 */
@Composable
fun WidgetSmsSend(
    value: String,
    hint: String,
    isLoading: Boolean = false,
    isCountingDown: Boolean = false,
    remainingSeconds: Int = 60,
    onValueChange: (String) -> Unit,
    onSendClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The corner radius of 25dp is half of the 50dp height, so both ends come out as full
    // semicircles.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp) // 设置整体高度
            .background(
                color = Color(0xFFF7F8FC), // 自定义背景色
                shape = RoundedCornerShape(25.dp) // 设置圆形背景
            )
            .padding(horizontal = 0.dp), // 设置内边距
        contentAlignment = Alignment.TopStart // 内容左上对齐
    ) {
        // 使用Row来布局TextField和Text
        Row(
            modifier = Modifier.fillMaxWidth(), // 确保Row填充Box
            horizontalArrangement = Arrangement.Start, // 水平左对齐
            verticalAlignment = Alignment.CenterVertically // 垂直居中对齐
        ) {
            // 文本输入
            WidgetTextField(
                value = value,
                placeholder = hint,
                onValueChange = onValueChange,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                modifier = Modifier.weight(1f) // 填充除去Text控件剩余的空间
            )

            // 显示文本或加载状态
            LoadingStateView(
                isLoading = isLoading,
                modifier = Modifier.padding(horizontal = 20.dp)
            ) {
                // remainingSeconds is read only while isCountingDown is true. For example, 42
                // shows "42S后重发", and otherwise the fixed "获取验证码" text shows.
                Text(
                    text = if (isCountingDown) "${remainingSeconds}S后重发" else "获取验证码",
                    modifier = Modifier.pointerInput(onSendClick) {
                        // pointerInput is keyed on onSendClick, so passing a new lambda restarts
                        // this detector and a tap never calls an outdated callback.
                        detectTapGestures(
                            onTap = {
                                onSendClick()
                            }
                        )
                    },
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 16.sp,
                )
            }
        }
    }
}

@Preview
@Composable
fun WidgetSmsSendPreview() {
    // The black backdrop and 20dp padding set off the light pill background so its rounded shape
    // is visible in the preview.
    Column(
        modifier = Modifier
            .background(Color.Black)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The three previews share this one state, so typing into any of them updates all three.
        var value by remember { mutableStateOf("") }

        WidgetSmsSend(
            value = value,
            hint = "请输入验证码",
            onValueChange = { value = it },
            onSendClick = {
                Timber.i("触发发送验证码请求...")
            }
        )

        Spacer(modifier = Modifier.height(20.dp))

        WidgetSmsSend(
            value = value,
            hint = "请输入验证码",
            onValueChange = { value = it },
            onSendClick = {
                Timber.i("触发发送验证码请求...")
            }
        )

        Spacer(modifier = Modifier.height(20.dp))

        WidgetSmsSend(
            value = value,
            hint = "请输入验证码",
            onValueChange = { value = it },
            onSendClick = {
                Timber.i("触发发送验证码请求...")
            }
        )

    }
}
