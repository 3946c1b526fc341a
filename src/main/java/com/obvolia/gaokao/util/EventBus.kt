/*
 * Process-wide bus that carries payment and WeChat login results as hot shared flows. Senders call
 * the suspending send functions, and collectors subscribe to the read-only flows.
 */
package com.obvolia.gaokao.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object EventBus {

    data class PaymentResultEvent(val result: String, val errCode: Int, val errStr: String?,val type: Int)
    data class WeChatLoginEvent(val result: String, val code: String? = null, val errCode: Int, val errStr: String?)

    /**
     * There is no replay or buffer. Emit waits until every active collector has the event, and
     * events sent while nobody collects are dropped.
     */
    private val _paymentResultEvent = MutableSharedFlow<PaymentResultEvent>()
    val paymentResultEvent: SharedFlow<PaymentResultEvent> = _paymentResultEvent

    private val _weChatLoginEvent = MutableSharedFlow<WeChatLoginEvent>()
    val weChatLoginEvent: SharedFlow<WeChatLoginEvent> = _weChatLoginEvent


    suspend fun sendPaymentResultEvent(event: PaymentResultEvent) {
        _paymentResultEvent.emit(event)
    }
    suspend fun sendWeChatLoginEvent(event: WeChatLoginEvent) {
        _weChatLoginEvent.emit(event)
    }
}
