/*
 * Funnels toast text from any thread into one hot SharedFlow for UI collectors, dropping a repeat
 * of the same text within one second. postToast compares against the last shown message and time,
 * stores the new pair, then launches an emit on a main-thread scope. The resource-id overload
 * resolves the string and joins the same path.
 */
package com.obvolia.gaokao.util

import android.content.Context
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 全局的Toast事件总线，用于在非Activity/Fragment/Composable组件（如ViewModel, 拦截器）中
 * 发起Toast显示请求。
 *
 * 内置防抖功能，避免在短时间收到相同的Toast指令时重复弹窗。
 */
object ToastEventBus {
    // 内部使用一个主线程Scope来发送Flow，这样任何线程都可以直接postToast
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 用于内部传递真实需要展示的Toast
    internal val _toastFlow = MutableSharedFlow<String>()

    /** 一个公开的、供UI观察消费的共享热流 */
    val toastFlow: SharedFlow<String> = _toastFlow.asSharedFlow()

    // 缓存上次展示的Toast信息
    private val lastToastMessage = AtomicReference<String?>(null)
    private val lastToastTimestamp = AtomicLong(0L)

    // 防抖阈值（单位：毫秒）。默认1秒。
    private const val DEBOUNCE_DURATION = 1000L

    /**
     * 发送一个Toast事件（带防抖机制）
     * @param message Toast显示的文本
     */
    fun postToast(message: String) {
        // Blank text is ignored and leaves the debounce state untouched.
        if (message.isBlank()) return

        val currentTime = System.currentTimeMillis()
        val previousMessage = lastToastMessage.get()
        val previousTime = lastToastTimestamp.get()

        // 核心防抖判断：如果此次的Message和上一次一模一样，且时间间隔在防抖阈值内，则直接抛弃
        if (message == previousMessage && (currentTime - previousTime) < DEBOUNCE_DURATION) {
            // Example: the same text at t=1000 and again at t=1800 gives 800 < 1000, so the second
            // is dropped; at t=2000 it would pass.
            return
        }

        // Only emitted messages update this cache, so a dropped repeat does not extend the window;
        // text posted every 900 ms shows every other time.
        lastToastMessage.set(message)
        lastToastTimestamp.set(currentTime)

        // emit on a SharedFlow with no replay or buffer suspends until collectors take it, and is
        // lost when none are collecting; launching keeps callers from blocking.
        scope.launch {
            _toastFlow.emit(message)
        }
    }

    /** 发送一个Toast事件 (通过resId) */
    fun postToast(
        context: android.content.Context,
        resId: Int,
    ) {
        postToast(context.getString(resId))
    }
}
