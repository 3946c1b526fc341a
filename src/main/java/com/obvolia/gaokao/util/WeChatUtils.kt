package com.obvolia.gaokao.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.obvolia.gaokao.App
import com.obvolia.gaokao.widget.container.WebViewContainer
import com.obvolia.gaokao.widget.container.WebViewContainerWithLoading
import timber.log.Timber

/**
 * Utility class for WeChat related operations
 */
object WeChatUtils {
    
    /**
     * WeChat company service URL, shown inside a WebView
     */
    const val WECHAT_COMPANY_SERVICE_URL = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"

    /**
     * WeChat package name
     */
    private const val WECHAT_PACKAGE_NAME = "com.tencent.mm"

    /**
     * Login with WeChat
     * Uses WeChat SDK to send authorization request
     */
    fun loginByWeChat() {
        // This checks through the SDK's flag, not the PackageManager probes that isWeChatInstalled
        // uses.
        if (!App.wxApi.isWXAppInstalled) {
            showToast("未安装微信，请先安装")
            return
        }

        val request = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // WeChat returns this state in the auth response, so the handler can tell this login
            // request apart from others.
            state = "wechat_login_college_form"
        }
        // The authorization result arrives later through the SDK's response callback, not from
        // this call.
        App.wxApi.sendReq(request)
        Timber.i("WeChat login request sent")
    }

    /**
     * Check if WeChat is installed on device
     * Uses PackageManager to check if WeChat package exists
     */
    private fun isWeChatInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        // The three probes run in order and any hit returns true; an exception or null result
        // falls through to the next probe.
        return try {
            // Method 1: Use getPackageInfo to get package info
            packageManager.getPackageInfo(WECHAT_PACKAGE_NAME, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            // Package not found or not accessible
            // Method 2: Try using resolveActivity to check if WeChat can handle weixin:// protocol
            try {
                val testIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("weixin://")
                    setPackage(WECHAT_PACKAGE_NAME)
                }
                val resolveInfo = packageManager.resolveActivity(testIntent, PackageManager.MATCH_DEFAULT_ONLY)
                if (resolveInfo != null) {
                    return true
                }
            } catch (e2: Exception) {
                // Ignore
            }
            
            // Method 3: Try resolving WeChat's launcher activity
            try {
                val intent = Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    setPackage(WECHAT_PACKAGE_NAME)
                }
                val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                resolveInfo != null
            } catch (e2: Exception) {
                // A failure of the last probe counts as not installed.
                false
            }
        }
    }

    /**
     * Jump to WeChat company service
     * Opens WeChat company service chat room
     * Note: This requires WeChat to be installed
     */
    fun jumpToWeChatCompanyServer(context: Context) {
        // Check if WeChat is installed first
        if (!isWeChatInstalled(context)) {
            showToast("未安装微信，请先安装")
            return
        }
        
        // Use HTTPS URL and let the user pick the app that opens it
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // This URL differs from WECHAT_COMPANY_SERVICE_URL, which the WebViews below load.
            data = Uri.parse("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER_2")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        
        // Always show chooser to let user choose the app
        val chooser = Intent.createChooser(intent, "选择打开方式")
        // The inner intent's NEW_TASK flag does not carry over to the chooser, so the chooser
        // needs its own; without it, starting from a non-Activity context fails.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // A failed start shows a toast instead of crashing.
            context.startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("跳转失败，请检查微信版本")
        }
    }

    /**
     * WeChat Service WebView with loading indicator
     */
    @Composable
    fun WeChatServiceWebViewWithLoading(
        modifier: Modifier = Modifier,
        onUrl: ((String) -> Unit)? = null,
        onClose: () -> Unit = {}
    ) {
        // onClose is passed as the container's back handler.
        WebViewContainerWithLoading(
            url = WECHAT_COMPANY_SERVICE_URL,
            modifier = modifier,
            onBack = onClose,
            onUrl = onUrl
        )
    }

    /**
     * WeChat Service WebView without loading indicator
     */
    @Composable
    fun WeChatServiceWebViewWithOutLoading(
        modifier: Modifier = Modifier,
        onUrl: ((String) -> Unit)? = null,
        onClose: () -> Unit = {}
    ) {
        WebViewContainer(
            url = WECHAT_COMPANY_SERVICE_URL,
            modifier = modifier,
            onBack = onClose,
            onUrl = onUrl
        )
    }
}
