/*
 * Connects the app's toast pipeline: showToast and the Context extension post text to
 * ToastEventBus, and GlobalToastHost collects that flow while its lifecycle is STARTED.
 * showCustomToast renders each message as a centered dark rounded toast holding one TextView.
 * dpToPx converts the dp sizes used by that layout.
 */
package com.obvolia.gaokao.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.toColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.SharedFlow

/**
 * 显示一条 Toast 的函数
 * 特殊处理 Token 为空的提示：如果检测到特定的鉴权失败文本，统一替换为“请重新登录”
 * 它是全局 Toast 总线系统的“发送方”。
 */
fun showToast(message: String) {
    // Any message containing this substring is replaced wholesale, so surrounding text is not
    // shown.
    val displayMessage = if (message.contains("Token为空")) "请重新登录" else message
    ToastEventBus.postToast(displayMessage)
}

/**
 * 展示 Toast 的扩展方法，需要一个上下文（通常是 Activity/Fragment/ApplicationContext）
 * 有了它，你可以直接在代码中写 context.showToast(R.string.hello)
 */
fun Context.showToast(resId: Int) {
    // This path calls the bus directly and skips the substitution done in showToast.
    ToastEventBus.postToast(this, resId)
}

/**
 * 定义自定义的居中悬浮式提示（Gravity.CENTER）
 * 内部通过代码动态绘制深色圆角背景，文本限制在 3 行以内。
 */
fun showCustomToast(
    context: Context,
    message: String,
    duration: Int = Toast.LENGTH_SHORT,
) {
    val toast = Toast(context)
    toast.duration = duration
    toast.setGravity(Gravity.CENTER, 0, 0) // 自动居中显示

    val linearLayout = LinearLayout(context)
    linearLayout.orientation = LinearLayout.HORIZONTAL
    linearLayout.gravity = Gravity.CENTER

    val shape = GradientDrawable()
    shape.shape = GradientDrawable.RECTANGLE
    shape.cornerRadius = 4.dpToPx(context).toFloat()
    shape.setColor("#E60F172B".toColorInt()) // 深色背景，带少量透明度

    linearLayout.background = shape

    val padding = 20.dpToPx(context)
    linearLayout.setPadding(padding, padding, padding, padding)

    val textView = TextView(context)
    textView.text = message
    textView.setTextColor(Color.WHITE)
    textView.textSize = 14f
    textView.gravity = Gravity.CENTER
    textView.isSingleLine = false
    textView.maxLines = 3 // 限制不让文字超出3行，防止占满全屏导致遮挡

    linearLayout.addView(textView)
    toast.view = linearLayout
    toast.show()
}

/**
 * 在生命周期处于 STARTED 时收集 Toast 事件并显示自定义 Toast 的 Composable
 */
@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun GlobalToastHost(
    flow: SharedFlow<String> = ToastEventBus.toastFlow,
    duration: Int = Toast.LENGTH_SHORT
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Changing the flow, lifecycle owner or duration restarts the effect and its collector.
    LaunchedEffect(flow, lifecycleOwner, duration) {
        // Collection stops below STARTED and restarts on return; the flow has no replay, so
        // messages emitted while stopped are never shown.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { message ->
                showCustomToast(context, message, duration)
            }
        }
    }
}

// 将 dp 转换为 px 的扩展方法
fun Int.dpToPx(context: Context): Int {
    // applyDimension returns a float that toInt truncates, e.g. 4 dp at density 2.625 gives 10.5
    // and becomes 10.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics
    ).toInt()
}
