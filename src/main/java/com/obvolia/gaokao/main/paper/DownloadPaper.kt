/*
 * Shows a bottom sheet that offers two ways to get a paper's file: open its URL in a browser, or
 * download it into the app cache and share it as a PDF to a fixed target package. The composable
 * keeps two pieces of Compose state, a loading flag and a 0–1 progress value; the share path sets
 * them while it runs, and they drive a modal progress dialog. The share path first looks for a
 * non-empty cached file whose name comes from extractFileNameFromUrl. If none exists, downloadFile
 * streams the response into a ".part" file on the IO dispatcher and renames it once finished.
 * shareFileToWeChat then exposes the result through a FileProvider URI.
 */
package com.obvolia.gaokao.main.paper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.showToast
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The caller owns visibility: onDismiss is invoked after a successful browser launch or a close
 * tap, and the caller is expected to remove this composable then.
 */
@Composable
fun DownloadPaper(
    title: String,
    url: String?,
    type: String,
    id: String,
    isActivity: Boolean = false,
    onDismiss: () -> Unit,
    model: DownloadPaperViewModel = hiltViewModel()
) {

    val context = LocalContext.current
    // This scope is tied to the composition, so a download coroutine launched from it is cancelled
    // if the sheet leaves the composition mid-transfer.
    val coroutineScope = rememberCoroutineScope()
    // When true, the modal progress dialog at the end of this function is shown; both the cache
    // check and the download set it.
    var isLoading by remember { mutableStateOf(false) }
    // Holds a fraction from 0f to 1f, fed by downloadFile's onProgress callback, and read lazily
    // by the progress indicator.
    var progress by remember { mutableStateOf(0f) }
    // Draws a full-screen half-transparent black scrim that stops above the system navigation bar,
    // with the options panel anchored to its bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = getBottomNavigationBarHeight())
            .background(Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.White)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "请选择下载方式", fontSize = 17.sp, fontWeight = FontWeight.Medium
                )
                // A weighted spacer takes all leftover width, which pushes the close icon to the
                // far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // Passing indication = null removes the ripple, so the icon reacts to taps without
                // visual feedback; the option rows below do the same.
                Image(
                    painterResource(R.drawable.score_input_close_icon),
                    contentDescription = "关闭",
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) {
                        onDismiss()
                    })
            }
            Text(
                text = title, modifier = Modifier.padding(top = 10.dp),
                fontSize = 14.sp,
            )
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) {
                        // A null or empty URL never reaches the browser; the user only gets a
                        // toast, and the sheet stays open.
                        if (url != null && url.isNotEmpty()) {
                            openUrlInBrowser(context, url)
                            // Here sendMSG runs only after the browser intent has been attempted
                            // with a usable URL.
                            model.sendMSG(id, type, isActivity)
                            onDismiss()
                        } else {
                            showToast("该文件暂不支持该下载方式，请联系客户处理")
                        }

                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.icon_browser),
                    contentDescription = "浏览器图标",
                    modifier = Modifier.size(40.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "跳转至浏览器下载", fontSize = 14.sp
                    )
                    Text(
                        text = "点击跳转到浏览器进行浏览和下载操作",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painterResource(R.drawable.paper_right_line_12),
                    contentDescription = "右侧箭头",
                    modifier = Modifier.size(20.dp)
                )
            }
            // Tapping this row adds no loading state by itself; all state changes happen inside
            // the launched coroutine.
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) {
                        // Unlike the browser row, sendMSG is called before the URL check here, so
                        // it runs even when the toast below is shown.
                        model.sendMSG(id, type, isActivity)
                        if (url != null && url.isNotEmpty()) {
                            // Runs on the composition's main-thread scope; only downloadFile
                            // switches to the IO dispatcher internally.
                            coroutineScope.launch {
                                try {
                                    isLoading = true
                                    progress = 0f
                                    
                                    // 先检查缓存
                                    val cachedFile = getCachedFile(context, url, title)
                                    // The cache lookup is a quick file check, so the dialog is
                                    // turned off right away, and turned on again only if a
                                    // download is needed.
                                    isLoading = false
                                    
                                    if (cachedFile != null) {
                                        // 缓存文件存在，直接分享
                                        shareFileToWeChat(context, cachedFile, title)
                                    } else {
                                        // 缓存不存在，下载文件
                                        isLoading = true
                                        // Progress is reset so the indicator starts empty and does
                                        // not show a value left over from an earlier download.
                                        progress = 0f
                                        
                                        // downloadFile reports progress as a fraction after each
                                        // chunk; each call writes the Compose state, which
                                        // recomposes the indicator.
                                        val file = downloadFile(context, url, title) { progressValue ->
                                            progress = progressValue
                                        }
                                        
                                        // The flag is cleared whether the download succeeded or
                                        // not, so the dialog closes before a share or a failure
                                        // toast.
                                        isLoading = false
                                        
                                        if (file != null) {
                                            // 直接跳转到微信分享
                                            shareFileToWeChat(context, file, title)
                                        } else {
                                            showToast("下载失败")
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Catches failures from the cache lookup or the share step;
                                    // downloadFile handles its own errors and returns null
                                    // instead.
                                    isLoading = false
                                    e.printStackTrace()
                                    showToast("下载失败：${e.message}")
                                }
                            }
                        } else {
                            showToast("该文件暂不支持该下载方式，请联系客户处理")
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.icon_wechat),
                    contentDescription = "微信图标",
                    modifier = Modifier.size(40.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "以文件形式转发至微信", fontSize = 14.sp,
                    )
                    Text(
                        text = "以文件形式转发至您的微信文件传输助手",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painterResource(R.drawable.paper_right_line_12),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
    
    // 加载对话框
    if (isLoading) {
        // An empty onDismissRequest ignores back presses and taps outside, so the dialog closes
        // only when isLoading becomes false.
        Dialog(onDismissRequest = { }) {
            Box(
                modifier = Modifier
                    .width(88.dp)
                    .height(108.dp)
                    .background(
                        Color(0xFF262D3F),
                        RoundedCornerShape(4.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The lambda form reads progress at draw time. When the content length is
                    // unknown, downloadFile reports 0f, and the ring stays empty until the
                    // transfer ends.
                    CircularProgressIndicator(
                        progress = { progress },
                        modifier = Modifier.size(40.dp),
                        color = Color.White,
                        strokeWidth = 3.dp,
                        trackColor = Color(0xFF676C79)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = "下载中...",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

// 获取缓存文件（如果存在）
private fun getCachedFile(context: Context, url: String, title: String): File? {
    // Uses the same naming rule as downloadFile, so a file downloaded earlier from the same URL is
    // found again under the same name.
    val fileName = extractFileNameFromUrl(url) ?: "${title}_${System.currentTimeMillis()}.pdf"
    val file = File(context.cacheDir, fileName)
    // A zero-length file is treated as a miss and is downloaded again instead of being shared.
    return if (file.exists() && file.length() > 0) file else null
}

// 从URL中提取文件名
private fun extractFileNameFromUrl(url: String): String? {
    return try {
        // 解码URL
        val decodedUrl = URLDecoder.decode(url, "UTF-8")
        // 获取最后一部分
        val fileName = decodedUrl.substringAfterLast('/')
        // 检查是否包含扩展名
        if (fileName.contains('.')) fileName else null
    } catch (_: Exception) {
        // A malformed percent escape makes URLDecoder throw; that case also returns null, so
        // callers fall back to the title-based name.
        null
    }
}

// 下载文件
private suspend fun downloadFile(context: Context, url: String, title: String, onProgress: (Float) -> Unit): File? {
    // All network and file I/O runs on the IO dispatcher, so callers can invoke this suspend
    // function from the main thread.
    return withContext(Dispatchers.IO) {
        try {
            // Both timeouts are 15 seconds, so a stalled connect or read fails with an exception
            // and returns null instead of hanging.
            val urlConnection = URL(url).openConnection() as HttpURLConnection
            urlConnection.connectTimeout = 15000
            urlConnection.readTimeout = 15000
            urlConnection.connect()
            
            // The value is -1 when the server sends no length, and the progress step below relies
            // on this.
            val fileLength = urlConnection.contentLength
            val inputStream = urlConnection.inputStream
            
            // 从URL中提取文件名，如果无法提取则使用标题
            val fileName = extractFileNameFromUrl(url) ?: "${title}_${System.currentTimeMillis()}.pdf"
            val file = File(context.cacheDir, fileName)
            // 先写入临时文件，完整下载后再重命名
            val partFile = File(context.cacheDir, "$fileName.part")
            val outputStream = FileOutputStream(partFile)
            
            // The buffer is 8 KB, so progress is reported at most once per chunk read.
            val data = ByteArray(8192)
            var total = 0L
            
            // 读取直到流结束
            var bytesRead = inputStream.read(data)
            // read returns -1 only at end of stream; every other value, including a short read, is
            // written out as is.
            while (bytesRead != -1) {
                outputStream.write(data, 0, bytesRead)
                total += bytesRead
                
                // 更新进度
                val progress = if (fileLength > 0) total.toFloat() / fileLength else 0f
                // Example: with fileLength = 20000, the first 8192-byte chunk reports 8192 / 20000
                // = 0.4096; with an unknown length, every call reports 0f.
                onProgress(progress)
                
                bytesRead = inputStream.read(data)
            }
            
            outputStream.close()
            inputStream.close()
            // Removing any existing target first lets the rename succeed on platforms where
            // renameTo will not overwrite.
            file.delete()
            // A failed rename returns null, which the caller shows as the download-failed toast.
            if (partFile.renameTo(file)) file else null
        } catch (e: Exception) {
            e.printStackTrace()
            // Any network, HTTP-stream or file exception ends here, so the function never throws
            // to the caller.
            null
        }
    }
}

// 分享文件到微信
private fun shareFileToWeChat(context: Context, file: File, title: String) {
    try {
        // The authority must match a FileProvider declared in the manifest whose paths cover
        // cacheDir; otherwise getUriForFile throws, and the catch below handles it.
        val uri = FileProvider.getUriForFile(
            context, 
            "${context.packageName}.fileprovider", 
            file
        )
        
        // 显式授予微信访问文件的权限
        context.grantUriPermission(
            "com.tencent.mm",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        
        // The share is always typed as PDF, whatever extension the cached file name has.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // 添加文件标题参数
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, title)
            // 微信特定的包名
            setPackage("com.tencent.mm")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The Compose context may not be an Activity, and starting an activity from a
            // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        
        // 创建选择器
        val chooser = Intent.createChooser(shareIntent, "分享到微信")
        // 确保选择器也有正确的标志
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser is the intent actually started, so it carries the same read-grant and
        // new-task flags as the inner intent.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    } catch (e: Exception) {
        e.printStackTrace()
        // Every exception in this function, including one from getUriForFile, leads to this same
        // toast.
        showToast("未安装微信，请先安装")
    }
}

// 用浏览器打开URL
private fun openUrlInBrowser(context: Context, url: String) {
    try {
        // Uri.parse does not validate the string; a URL that no app can handle fails in
        // startActivity and reaches the toast below.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(browserIntent)
    } catch (e: Exception) {
        e.printStackTrace()
        showToast("打开浏览器失败")
    }
}
