// Stand-in for the China Mobile one-key login service (its SDK is not served): one-key login is
// never available here, so the phone number is never prefetched and a login reports a failure,
// and the callers fall back to SMS login.
package com.obvolia.gaokao.util

import android.content.Context
import com.cmic.gen.sdk.auth.GenTokenListener
import org.json.JSONObject

object QuickLoginUtil {
    interface OnSwitchPhoneListener {
        fun onSwitchPhoneClick()
    }

    /** Stays false: no carrier service can prefetch the phone number. */
    var isPhoneInfoPrefetched: Boolean = false

    var isSwitchPhoneClicked: Boolean = false

    /** Timeout of a login, in milliseconds. */
    var overTime: Long = 8000L

    var onSwitchPhoneListener: OnSwitchPhoneListener? = null

    fun init(context: Context) {
        isPhoneInfoPrefetched = false
    }

    /** Reports at once, under requestCode, that one-key login failed (200002), with no token. */
    fun login(context: Context, listener: GenTokenListener, requestCode: Int) {
        listener.onGetTokenComplete(
            requestCode,
            JSONObject().put("resultCode", "200002").put("desc", "一键登录不可用")
        )
    }

    /** No authorization page is ever shown, so there is none to close. */
    fun quitAuthActivity() {
    }
}
