package com.obvolia.gaokao.widget.container

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.obvolia.gaokao.util.showToast
import timber.log.Timber

@Composable
fun WebViewContainer(
    url: String? = null,
    html: String? = null,
    modifier: Modifier = Modifier,
    onPageFinished: (() -> Unit)? = null,
    onError: ((String) -> Unit)? = null,
    padding: Int = 16, // dp
    textZoom: Int = 100, // 百分比
    onBack: (() -> Unit)? = null,
    onUrl: ((String) -> Unit)? = null
) {
    // 返回键交给调用方处理
    if (onBack != null) BackHandler(onBack = onBack)
    // LocalInspectionMode is true only in IDE preview rendering, where a real WebView is not
    // drawn, so a text placeholder stands in for it.
    val isInPreview = LocalInspectionMode.current
    if (isInPreview) {
        // 预览模式(Android Studio Preview)下显示占位UI
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "WebView 预览占位符",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    } else {
        // With no keys, this client is built once and kept across recompositions, and the factory
        // attaches the same instance to the WebView it creates.
        val webViewClient = remember {
            object : WebViewClient() {

                /**
                 * 重写 shouldOverrideUrlLoading 方法来拦截 weixin:// 链接，利用 Intent 打开微信
                 */
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    val url = request.url.toString()
                    Timber.i("WebViewContainer(): url = $url")
                    onUrl?.invoke(url)
                    // Only this scheme is intercepted. Returning true tells the WebView not to
                    // load the URL, and false lets it load normally.
                    if (url.startsWith("weixin://")) { //如果是微信链接，使用Intent打开微信
                        // 调用自定义方法检测微信是否安装
                        if (!isWeChatInstalled(view.context)) {
                            // 微信未安装，弹出提示
                            showToast("未安装微信，请先安装")
                            // Returning true here keeps the WebView from trying to load a scheme
                            // it cannot display, after the toast has told the user why nothing
                            // opened.
                            return true // 拦截，不加载URL
                        }
                        try {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data = request.url
                                // The view's context need not be an Activity, and starting an
                                // activity from a non-Activity context requires
                                // FLAG_ACTIVITY_NEW_TASK.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            view.context.startActivity(intent)
                            return true // 拦截并阻止WebView加载URL
                        } catch (e: Exception) {
                            // When no activity can take the Intent or another error occurs, false
                            // hands the URL back to the WebView.
                            e.printStackTrace()
                            // 如果出现意外错误，允许WebView继续加载URL
                            return false
                        }
                    }
                    return false // 对于其它链接，默认让WebView加载
                }

                // 辅助方法：检测微信是否安装
                fun isWeChatInstalled(context: Context): Boolean {
                    val pm = context.packageManager
                    var weChatInstalled: Boolean
                    try {
                        // 如果能获取到微信的 PackageInfo，则说明微信已安装
                        pm.getPackageInfo("com.tencent.mm", 0)
                        weChatInstalled = true
                    } catch (e: PackageManager.NameNotFoundException) {
                        weChatInstalled = false
                    }
                    // 如果上述方法失败，再用 Intent 辅助检测
                    if (!weChatInstalled) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("weixin://")
                                setPackage("com.tencent.mm")
                            }
                            weChatInstalled =
                                pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
                        } catch (_: Exception) {
                            // 出现异常表示未安装
                        }
                    }
                    return weChatInstalled
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // Fires for every page that finishes, including later navigations inside the
                    // WebView, not only the first load.
                    onPageFinished?.invoke()
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // Only the description text reaches the caller; the error code and failing URL
                    // are not passed on.
                    onError?.invoke(description)
                }
            }
        }

        // 创建 WebView 的工厂，url、html 或 textZoom 变化时重新生成
        val onFactory = remember(url, html, textZoom) {
            { ctx: Context ->
                WebView(ctx).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // Together with useWideViewPort, this makes pages that declare a wide viewport
                    // zoom out to fit the screen width.
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    settings.supportZoom()
                    settings.builtInZoomControls = true
                    // Pinch zoom stays available but the on-screen zoom buttons are hidden.
                    settings.displayZoomControls = false
                    // textZoom is a percentage, so 100 keeps the page's own text size and 150
                    // draws text at 1.5 times that size.
                    settings.textZoom = textZoom
                    // The darkening setting is applied only when the installed WebView reports
                    // support for the feature, so older WebViews skip it.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
                    }
                    this.webViewClient = webViewClient
                    // url takes priority, so html is used only when url is null or empty. When
                    // both are empty, the WebView stays blank.
                    if (!url.isNullOrEmpty()) {
                        loadUrl(url)
                    } else {
                        if (!html.isNullOrEmpty()) {
                            // With a null base URL, the string is loaded as page content without a
                            // web origin.
                            loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                        }
                    }
                }
            }
        }
        // Keyed on url and html, so a change in either yields a new lambda. AndroidView then runs
        // it against the existing WebView, which loads the new content in place.
        val onUpdate = remember(url, html) {
            { webView: WebView ->
                if (!url.isNullOrEmpty()) {
                    webView.loadUrl(url)
                } else if (!html.isNullOrEmpty()) {
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                }
            }
        }
        AndroidView(
            modifier = modifier.fillMaxSize(),
            factory = onFactory,
            update = onUpdate
        )
    }
}


/**
 * 带有加载状态的 WebView 容器
 * 显示加载指示器直到内容加载完成
 *
 * @param url 要加载的 URL（优先于 html）
 * @param html 要加载的 HTML 内容
 * @param modifier Compose 修改器
 * @param onPageFinished 页面加载完成回调
 * @param onError 加载错误回调
 * @param padding 边距参数，单位 dp
 * @param textZoom 文本缩放比例
 */
@Composable
fun WebViewContainerWithLoading(
    url: String? = null,
    html: String? = null,
    modifier: Modifier = Modifier,
    onPageFinished: () -> Unit = {},
    onError: ((String) -> Unit)? = null,
    padding: Int = 16, // 单位 dp
    textZoom: Int = 100,
    onBack: (() -> Unit)? = null,
    onUrl: ((String) -> Unit)? = null
) {
    // Starts true and is set false by the first finish or error callback. Nothing sets it back to
    // true, so later navigations show no spinner.
    val isLoading = remember { mutableStateOf(true) }
    Timber.i("WebViewContainerWithLoading():url=$url")
    Box(modifier = modifier) {
        WebViewContainer(
            url = url,
            html = html,
            modifier = Modifier.fillMaxSize(),
            onPageFinished = remember(onPageFinished) {
                {
                    // The spinner is hidden before the caller's own callback runs.
                    isLoading.value = false
                    onPageFinished()
                }
            },
            onError = remember(onError) {
                { description ->
                    isLoading.value = false
                    onError?.invoke(description)
                }
            },
            padding = padding,
            textZoom = textZoom,
            onBack = onBack,
            onUrl = onUrl
        )

        // 加载指示器
        if (isLoading.value) {
            // The spinner is placed after the WebView in the Box, so it is drawn on top of it,
            // centered.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
