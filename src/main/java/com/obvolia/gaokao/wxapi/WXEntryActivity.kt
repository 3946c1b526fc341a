/*
 * Receives WeChat SDK callbacks for login authorization and payment by handing each incoming
 * intent to App.wxApi, which reports the parsed result back to onResp. onResp branches first on
 * the error code, then on the response type. Login outcomes are published as a WeChatLoginEvent
 * with status "success", "cancel" or "fail" through EventBus, from a coroutine on the main
 * dispatcher. Non-login responses only get a payment toast and a log line. The activity finishes
 * after every response, and requests started by WeChat are ignored.
 */
package com.obvolia.gaokao.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.obvolia.gaokao.App
import com.obvolia.gaokao.util.EventBus
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * 微信登录与支付的回调入口Activity。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Activity的生命周期方法，在页面创建时调用。
     * @param savedInstanceState Bundle对象，包含了Activity之前保存的状态。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("WXEntryActivity.onCreate() called")
        // Passing this activity as the handler lets the SDK deliver the parsed result to onResp or
        // onReq.
        App.wxApi.handleIntent(intent, this)
    }

    /**
     * Activity已存在时接收新的Intent，并交给微信SDK处理。
     * @param intent 新的Intent对象。
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updating the stored intent first keeps getIntent() consistent with the intent the SDK is
        // about to parse.
        setIntent(intent)
        Timber.d("WXEntryActivity.onNewIntent() called")
        App.wxApi.handleIntent(intent, this)
    }

    /**
     * 微信SDK的回调方法，在登录授权或支付结束后被调用。
     * @param resp 响应对象，包含了结果。
     */
    override fun onResp(resp: BaseResp?) {
        // 使用 Timber 输出日志
        val errCode = resp?.errCode
        val type = resp?.type
        val errStr = resp?.errStr
        Timber.d("WeChat onResp called, errCode: $errCode, type: $type, errStr: $errStr")

        // A null resp gives a null errCode, which matches neither constant, so it falls to the
        // else branch and shows the payment failure toast.
        when (errCode) {
            // The !! below holds because errCode can only equal ERR_OK when resp is non-null.
            BaseResp.ErrCode.ERR_OK -> {
                // 请求成功
                if (resp!!.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // 处理登录请求返回的授权结果
                    val code = (resp as SendAuth.Resp).code
                    Timber.i("WeChat auth success")
                    // 在主线程发送登录事件
                    CoroutineScope(Dispatchers.Main).launch {
                        // Only a successful login carries the auth code; cancel and fail events
                        // send a null code with the SDK's errCode and errStr.
                        EventBus.sendWeChatLoginEvent(EventBus.WeChatLoginEvent("success", code, resp.errCode, resp.errStr))
                    }
                } else if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    showToast("支付成功")
                    Timber.i("WeChat pay success")
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // 用户取消
                if (resp != null && resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    showToast("登录已取消")
                    CoroutineScope(Dispatchers.Main).launch {
                        EventBus.sendWeChatLoginEvent(EventBus.WeChatLoginEvent("cancel", null, resp.errCode, resp.errStr))
                    }
                } else {
                    showToast("支付已取消")
                }
                Timber.i("WeChat action cancelled by user")
            }
            else -> {
                // 其他错误
                if (resp != null && resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    showToast("登录失败")
                    CoroutineScope(Dispatchers.Main).launch {
                        EventBus.sendWeChatLoginEvent(EventBus.WeChatLoginEvent("fail", null, resp.errCode, resp.errStr))
                    }
                } else {
                    // Any response that is not a login response lands here, including a null one.
                    showToast("支付失败")
                }
                Timber.e("WeChat action failed, error code: $errCode, error message: $errStr")
            }
        }

        // 关闭当前Activity
        finish()
    }

    /**
     * 微信SDK的回调方法，用于处理微信客户端发起的请求。
     * @param req 请求对象，包含了请求信息。
     */
    override fun onReq(req: BaseReq?) {
        // 不处理微信发起的请求
    }
}
