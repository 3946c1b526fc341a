/*
 * Wraps the GenAuthnHelper authentication SDK for one-tap login. init gets the SDK helper, applies
 * overTime and prefetches phone info, and records in isPhoneInfoPrefetched whether the result code
 * matched RESULT_SUCCESS. login gets the helper again, places a 切换手机号 view on the authorization
 * page and starts loginAuth with the caller's listener and requestCode. quitAuthActivity closes
 * whichever helper the last init or login stored, and isSwitchPhoneClicked is reset by each login
 * and set only by that view.
 */
package com.obvolia.gaokao.util

import android.content.Context
import android.widget.TextView
import com.cmic.gen.sdk.auth.GenAuthThemeConfig
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.auth.GenTokenListener
import org.json.JSONObject
import timber.log.Timber

/**
 * 一键登录工具（中国移动认证 SDK）
 * init 预取号，login 拉起授权页
 */
object QuickLoginUtil {

    /**
     * 一键登录 AppID / AppKey
     */
    private const val APP_ID = "YOUR_CMIC_APP_ID"
    private const val APP_KEY = "YOUR_CMIC_APP_KEY"

    /**
     * 预取号请求码
     */
    private const val PREFETCH_REQUEST_CODE = 3332

    /**
     * 预取号成功返回码
     */
    private const val RESULT_SUCCESS = "103000"

    /**
     * Null until init or login runs, so quitAuthActivity does nothing before either call.
     */
    private var helper: GenAuthnHelper? = null

    /**
     * 超时时间（毫秒）
     */
    var overTime: Long = 5000L

    /**
     * 预取号是否成功；未成功时登录页直接显示短信登录
     */
    var isPhoneInfoPrefetched: Boolean = false
        private set

    /**
     * 授权页上是否点过“切换手机号”
     */
    var isSwitchPhoneClicked: Boolean = false
        private set

    var onSwitchPhoneListener: OnSwitchPhoneListener? = null

    interface OnSwitchPhoneListener {
        fun onSwitchPhoneClick()
    }

    /**
     * 初始化并预取号
     */
    fun init(context: Context) {
        val authnHelper = GenAuthnHelper.getInstance(context)
        helper = authnHelper
        // overTime is read when the call runs, so a change to it takes effect only on a later init
        // or login.
        authnHelper.setOverTime(overTime)
        authnHelper.getPhoneInfo(APP_ID, APP_KEY, object : GenTokenListener {
            override fun onGetTokenComplete(requestCode: Int, jsonObject: JSONObject?) {
                // Only the success code counts; any other result leaves quick login off, so the
                // login page falls back to SMS.
                isPhoneInfoPrefetched = jsonObject?.optString("resultCode", "") == RESULT_SUCCESS
                Timber.i("预取号结果: ${jsonObject?.optString("resultCode", "")}")
            }
        }, PREFETCH_REQUEST_CODE)
    }

    /**
     * 拉起授权页，结果通过 listener 返回
     */
    fun login(context: Context, listener: GenTokenListener, requestCode: Int) {
        val authnHelper = GenAuthnHelper.getInstance(context)
        helper = authnHelper
        // Cleared on each login so the flag describes only the authorization page this call opens.
        isSwitchPhoneClicked = false
        // 授权页上的“切换手机号”：记下点击，通知调用方，关闭授权页
        val switchPhoneView = TextView(context).apply {
            text = "切换手机号"
            setOnClickListener {
                isSwitchPhoneClicked = true
                onSwitchPhoneListener?.onSwitchPhoneClick()
                // The listener is notified before the page closes, so it runs while the
                // authorization page is still showing.
                quitAuthActivity()
            }
        }
        authnHelper.setAuthThemeConfig(
            GenAuthThemeConfig.Builder()
                .setAuthContentView(switchPhoneView)
                .build()
        )
        authnHelper.setOverTime(overTime)
        authnHelper.loginAuth(APP_ID, APP_KEY, listener, requestCode)
    }

    /**
     * 关闭授权页
     */
    fun quitAuthActivity() {
        helper?.quitAuthActivity()
    }
}
