/*
 * Drives the VIP membership checkout. The screen picks WeChat or Alipay and confirms with a member
 * card; the view model then creates an order on the server, passes its parameters to the chosen
 * payment SDK, and polls the order until it shows as paid. All progress goes out through one
 * VipPayUiState flow. Its createOrderResult is written when the order comes back and is later read
 * by both SDK starters and by the polling step. WeChat results arrive later through an app-wide
 * event stream collected in init, while Alipay returns its result from a blocking call, and both
 * success paths lead to fetchOrderResult.
 */
package com.obvolia.gaokao.main.member.pay

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.MemberCardCloud
import com.mj.data.college.model.req.CreateMemberCardOrderReq
import com.mj.data.college.model.req.GetOrderReq
import com.mj.data.college.repository.OrderRepository
import com.mj.data.college.repository.UserRepository
import com.tencent.mm.opensdk.modelpay.PayReq
import com.obvolia.gaokao.App
import com.obvolia.gaokao.util.EventBus
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class VipPayViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
) : BaseViewModel() {
    /**
     * Single source of truth for the screen. Every step replaces it through copy, so fields a step
     * does not name, such as payType or createOrderResult, carry over unchanged.
     */
    private val _uiState = MutableStateFlow(VipPayUiState())
    val uiState: StateFlow<VipPayUiState> = _uiState.asStateFlow()

    /**
     * Counts unpaid order checks in the current polling run. It is shared by every run and cleared
     * on success, error or timeout, so the next payment starts from zero.
     */
    private var pollCount = 0

    init {
        // 监听微信支付结果事件
        viewModelScope.launch {
            // The collector runs until viewModelScope is cancelled. Only a success result triggers
            // further work; the other branches only log.
            EventBus.paymentResultEvent.collect { wechatPayEvent ->
                Timber.d(
                    "Received wechat pay result event: result=${wechatPayEvent.result}, errCode=${wechatPayEvent.errCode}, errStr=${wechatPayEvent.errStr}, type=${wechatPayEvent.type}"
                )

                when (wechatPayEvent.result) {
                    "success" -> {
                        // 支付成功，查询订单结果并刷新用户信息
                        Timber.i("WeChat pay success received in ViewModel")
                        // Depends on the createOrderResult stored by onConfirmPayClick. Without
                        // it, fetchOrderResult shows an error toast and stops.
                        fetchOrderResult()
                    }

                    "cancel" -> {
                        Timber.i("WeChat pay cancelled received in ViewModel")
                    }

                    "fail" -> {
                        Timber.e("WeChat pay failed received in ViewModel, errCode=${wechatPayEvent.errCode}, errStr=${wechatPayEvent.errStr}")
                    }

                    else -> {
                        Timber.w("Unknown wechat pay result: ${wechatPayEvent.result}")
                    }
                }
            }
        }
        Timber.d("WeChat pay result event listener registered")
    }

    /**
     * Only changes the selection. onConfirmPayClick reads payType both to build the request and,
     * once the order returns, to choose which SDK to start.
     */
    fun onChooseWeChatPay() {
        _uiState.update {
            it.copy(
                payType = PayType.WECHAT,
            )
        }
    }

    fun onChooseAlipay() {
        _uiState.update {
            it.copy(
                payType = PayType.ALIPAY,
            )
        }
    }

    /**
     * 点击确认支付按钮，创建订单
     */
    fun onConfirmPayClick(memberCardCloud: MemberCardCloud?, activity: Activity) {
        // A null card returns before any state change, so no loading indicator is shown.
        if (memberCardCloud == null) {
            showToast("支付信息有误")
            return
        }

        _uiState.update {
            it.copy(
                isLoading = true,
                loadingMsg = "正在等待支付",
            )
        }

        // A card without an id sends an empty id string instead of failing locally.
        val memberCardId = memberCardCloud.id?.toString() ?: ""
        // Maps the selected pay type to the value the order request carries. Because this when is
        // an exhaustive expression over PayType, a new pay type will not compile until it is
        // mapped here.
        val payType = when (uiState.value.payType) {
            PayType.WECHAT -> ""
            PayType.ALIPAY -> "alipay"
        }

        val createOrderReq = CreateMemberCardOrderReq(
            id = memberCardId,
            payType = payType,
        )

        viewModelScope.launch {
            // The repository flow can emit Loading, Success and Error. Each emission rewrites the
            // loading fields, and the else branch clears loading for any other state.
            orderRepository.createMemberCardOrder(createOrderReq).collect { result ->
                when (result) {
                    is LoadingState.Loading -> {
                        _uiState.update {
                            it.copy(
                                isLoading = true,
                                loadingMsg = "正在创建订单...",
                            )
                        }
                    }

                    is LoadingState.Success -> {
                        // Stored in state first because startWxPay and startAliPay read the order
                        // from uiState instead of taking it as a parameter.
                        val orderResult = result.data
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                createOrderResult = orderResult,
                            )
                        }
                        // The SDK is picked from payType as it stands when the order returns, not
                        // from the value captured for the request.
                        Timber.i("Create order success: $orderResult")

                        // 订单创建成功，根据支付类型发起支付
                        when (uiState.value.payType) {
                            PayType.WECHAT -> {
                                Timber.i("WeChat pay params: ${orderResult.prepayid}, ${orderResult.partnerid}")
                                // 发起微信支付
                                startWxPay()
                            }

                            PayType.ALIPAY -> {
                                Timber.i("Alipay pay params: ${orderResult.responseBody}")
                                // 发起支付宝支付
                                startAliPay(activity)
                            }
                        }
                    }

                    is LoadingState.Error -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                            )
                        }
                        showToast(result.message ?: "创建订单失败")
                        Timber.e("Create order error: ${result.message}")
                    }

                    else -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 发起微信支付
     */
    private fun startWxPay() {
        // Returns quietly if no order was stored. The guard below then requires every WeChat field
        // to be non-empty before any SDK call.
        val orderResult = uiState.value.createOrderResult ?: return

        if (orderResult.appid.isNullOrEmpty() || orderResult.noncestr.isNullOrEmpty() ||
            orderResult.packageValue.isNullOrEmpty() || orderResult.partnerid.isNullOrEmpty() ||
            orderResult.prepayid.isNullOrEmpty() ||
            orderResult.sign.isNullOrEmpty() || orderResult.timestamp.isNullOrEmpty()
        ) {
            showToast("微信支付参数有误")
            Timber.e("WeChat pay params error: $orderResult")
            return
        }

        // 检查微信是否安装
        if (!App.wxApi.isWXAppInstalled) {
            showToast("请先安装微信")
            Timber.e("WeChat not installed")
            return
        }

        // Copies the server-provided fields into the SDK request unchanged. The sign value was
        // produced from them on the server, so they have to reach WeChat as received.
        val req = PayReq().apply {
            appId = orderResult.appid
            partnerId = orderResult.partnerid
            prepayId = orderResult.prepayid
            nonceStr = orderResult.noncestr
            timeStamp = orderResult.timestamp
            packageValue = orderResult.packageValue
            sign = orderResult.sign
        }

        // 发起微信支付
        val sendReq = App.wxApi.sendReq(req)
        // sendReq only reports whether the request was handed to WeChat. The payment outcome
        // arrives later through EventBus.paymentResultEvent, collected in init.
        Timber.i("WeChat pay request sent: $sendReq")

        if (!sendReq) {
            showToast("启动微信支付失败")
            Timber.e("WeChat pay request failed to send")
        }
    }

    /**
     * 发起支付宝支付
     */
    private fun startAliPay(activity: Activity) {
        // Same stored-order lookup as startWxPay. Alipay needs only the single signed order string
        // in responseBody.
        val orderResult = uiState.value.createOrderResult ?: return

        if (orderResult.responseBody.isNullOrEmpty()) {
            showToast("支付宝支付参数有误")
            Timber.e("Alipay pay params error: responseBody is empty")
            return
        }

        // 支付宝支付是阻塞操作，需要在后台线程执行
        viewModelScope.launch(Dispatchers.IO) {
            // payV2 blocks until the Alipay flow finishes and returns a map of result fields,
            // which is why this coroutine runs on Dispatchers.IO. The true argument asks the SDK
            // to show its own loading UI.
            val aliPay = PayTask(activity)
            val result = aliPay.payV2(orderResult.responseBody, true)

            // 解析支付结果
            val resultStatus = result["resultStatus"]
            Timber.d("Alipay pay result: $result")

            // Only the success status goes on to verify the order. Every other status ends the
            // flow here with at most a toast.
            when (resultStatus) {
                "9000" -> {
                    // 支付成功
                    Timber.i("Alipay pay success")
                    // The server order is still queried, so success is shown only after the order
                    // itself reports paid.
                    fetchOrderResult()
                }

                "8000" -> {
                    // 支付处理中
                    Timber.i("Alipay pay processing")
                    showToast("支付处理中")
                }

                "4000" -> {
                    // 支付失败
                    Timber.e("Alipay pay failed")
                    showToast("支付失败")
                }

                "5000" -> {
                    // 重复请求
                    Timber.e("Alipay pay repeated request")
                    showToast("重复请求")
                }

                "6001" -> {
                    // 用户取消
                    Timber.i("Alipay pay cancelled by user")
                }

                "6002" -> {
                    // 网络连接出错
                    Timber.e("Alipay pay network error")
                    showToast("网络错误")
                }

                "7001" -> {
                    // 支付密码错误
                    Timber.e("Alipay pay password error")
                    showToast("支付密码错误")
                }

                else -> {
                    // 其他错误
                    Timber.e("Alipay pay unknown error: $resultStatus")
                    showToast("支付失败")
                }
            }
        }
    }

    /**
     * Polls the order status. Each call issues one query; an unpaid result waits 500 ms and then
     * calls this method again from inside the collector, which launches a fresh coroutine. With
     * the cap of 20, an order that never turns paid is queried 20 times with 20 delays, about 10
     * seconds of waiting plus request time, before the 21st call reports a timeout.
     */
    private fun fetchOrderResult() {
        if (_uiState.value.createOrderResult == null || _uiState.value.createOrderResult?.orderMain == null) {
            showToast("订单参数有误")
            return
        }

        // pollCount counts unpaid results, not calls. Reaching 20 clears loading, shows the
        // timeout toast and resets the counter for the next attempt.
        if (pollCount >= 20) {
            _uiState.update {
                it.copy(
                    isLoading = false,
                )
            }

            showToast("支付验证超时")
            pollCount = 0
            return
        }

        // Sends the created order's id as a string. The fallback "0" applies only when the id
        // itself is null, since a null orderMain already returned above.
        val getOrderReq = GetOrderReq(_uiState.value.createOrderResult?.orderMain?.id?.toString() ?: "0")
        viewModelScope.launch {
            orderRepository.getOrder(getOrderReq).collect { result ->
                when (result) {
                    is LoadingState.Loading -> {
                        _uiState.update {
                            it.copy(
                                isLoading = true,
                                loadingMsg = "正在验证支付",
                            )
                        }
                    }

                    is LoadingState.Success -> {
                        val orderResult = result.data
                        if (orderResult.status == 4) { // 4 表示已支付
                            // The counter is reset first so a later payment polls from zero.
                            // refreshUserInfo runs in its own coroutine, so isPaySuccess is set
                            // without waiting for it.
                            pollCount = 0
                            refreshUserInfo()

                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    isPaySuccess = true,
                                )
                            }
                        } else {
                            pollCount++

                            // 间隔500毫秒后再次查询
                            delay(500)
                            fetchOrderResult()
                        }
                    }

                    is LoadingState.Error -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                            )
                        }

                        showToast(result.message ?: "创建查询失败")
                        // An error ends polling outright instead of retrying, and the counter is
                        // reset.
                        pollCount = 0
                    }

                    else -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                            )
                        }
                        showToast("发生错误")
                        // Any state other than Loading, Success or Error also stops polling, with
                        // a generic toast.
                        pollCount = 0
                    }
                }
            }
        }
    }

    /**
     * Starts a user-info fetch after a confirmed payment without waiting for it. Its result is not
     * observed here.
     */
    private fun refreshUserInfo() {
        viewModelScope.launch {
            userRepository.fetchUserInfo()
        }
    }

    /**
     * Replaces the whole state with defaults, dropping the stored order, the success flag and the
     * chosen payType. pollCount is not touched.
     */
    fun resetState() {
        _uiState.value = VipPayUiState()
    }
}
