/*
 * Checks a remote endpoint for a newer build of the app, downloads the APK through the system
 * DownloadManager and hands it to the package installer, publishing every step as an UpdateStatus
 * on a StateFlow. checkVersion and testUpdateWithUrl call fetchVersionInfo and compare its
 * versionCode with the installed one to choose Available or NoUpdate. startDownload enqueues the
 * file, polls its row until it finishes, and then calls installApk. The downloadJob and downloadId
 * fields hold the most recent coroutine and download so that cancelUpdate can stop them.
 * startDownload and installExistingApk share one fixed file in the app's external Downloads
 * folder.
 */
package com.mj.data.college.repository

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

import timber.log.Timber

/**
 * 版本更新仓库
 */
class VersionRepository @Inject constructor(
    private val application: Application
) {
    
    /**
     * One client is reused for every version request. The scope runs on the IO dispatcher and is
     * never cancelled as a whole, so its coroutines keep running after callers leave unless
     * cancelUpdate stops them.
     */
    private val client = OkHttpClient()
    private val scope = CoroutineScope(Dispatchers.IO)
    
    // 状态流
    private val _updateStatus = MutableStateFlow<UpdateStatus>(UpdateStatus.Idle)
    /**
     * Read-only view for collectors. Public methods set their first state on the calling thread,
     * and the coroutines switch to Main before setting later states.
     */
    val updateStatus: StateFlow<UpdateStatus> = _updateStatus
    
    // 下载任务
    private var downloadJob: Job? = null
    /**
     * -1 means nothing has been enqueued yet, and cancelUpdate checks for that before calling
     * DownloadManager.remove.
     */
    private var downloadId: Long = -1
    
    /**
     * 初始化版本更新管理器
     */
    fun initialize() {
        Timber.d("VersionRepository: 初始化版本更新管理器")
        // Only resets the status. Any running job or download keeps going.
        _updateStatus.value = UpdateStatus.Idle
    }
    
    /**
     * 检查版本并下载新版本
     */
    fun checkVersion(updateUrl: String) {
        Timber.d("VersionRepository: 开始检查版本，URL: $updateUrl")
        // Checking is set before the coroutine launches, so collectors see it right away.
        _updateStatus.value = UpdateStatus.Checking
        
        // Each launch replaces the stored reference without cancelling the previous job, so
        // cancelUpdate reaches only the latest one.
        downloadJob = scope.launch {
            try {
                Timber.d("VersionRepository: 正在获取版本信息")
                // 获取版本信息
                val versionInfo = fetchVersionInfo(updateUrl)
                val currentVersion = getCurrentVersionCode()
                
                Timber.d("VersionRepository: 当前版本号: $currentVersion, 最新版本号: ${versionInfo.versionCode}")
                
                // The comparison is strict. If the installed code is 12, a server code of 12 gives
                // NoUpdate and 13 gives Available.
                if (versionInfo.versionCode > currentVersion) {
                    // 有新版本
                    Timber.d("VersionRepository: 发现新版本: ${versionInfo.versionName}, 强制更新: ${versionInfo.force}")
                    withContext(Dispatchers.Main) {
                        _updateStatus.value = UpdateStatus.Available(versionInfo)
                    }
                } else {
                    // 无更新
                    Timber.d("VersionRepository: 无更新")
                    withContext(Dispatchers.Main) {
                        _updateStatus.value = UpdateStatus.NoUpdate
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "VersionRepository: 版本检查失败")
                withContext(Dispatchers.Main) {
                    _updateStatus.value = UpdateStatus.Error(e.message ?: "版本检查失败")
                }
            }
        }
    }
    
    /**
     * 开始下载新版本
     */
    fun startDownload(downloadUrl: String) {
        Timber.d("VersionRepository: 开始下载，URL: $downloadUrl")
        // Downloading(0) is published on the calling thread before the file is touched or the
        // download is enqueued.
        _updateStatus.value = UpdateStatus.Downloading(0)
        
        downloadJob = scope.launch {
            try {
                val downloadsDir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // installExistingApk builds the same path, so this name must stay in sync with it.
                val file = File(downloadsDir, "app-update.apk")
                Timber.d("VersionRepository: 下载文件保存路径: ${file.absolutePath}")
                
                // 检查文件是否已存在，是则删除
                if (file.exists()) {
                    // A stale APK from an earlier update is removed, so the finished download is
                    // the only file at this path.
                    val deleted = file.delete()
                    Timber.d("VersionRepository: 发现已存在的旧 APK 文件，删除结果: $deleted")
                }
                
                // 使用DownloadManager下载
                val downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                
                // The system notification shows during the download and after it completes.
                // Metered and roaming networks are allowed, and the download writes straight to
                // the app-specific file.
                val request = DownloadManager.Request(Uri.parse(downloadUrl))
                    .setTitle("应用更新")
                    .setDescription("正在下载新版本")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(file))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                
                // The id is kept in the field so cancelUpdate can remove this download later.
                downloadId = downloadManager.enqueue(request)
                Timber.d("VersionRepository: 下载任务ID: $downloadId")
                
                // 监听下载状态
                val query = DownloadManager.Query().setFilterById(downloadId)
                var isDownloading = true
                
                // Polling ends on success, on failure, or when the query returns no row, as
                // happens after cancelUpdate removes the download.
                while (isDownloading) {
                    val cursor: Cursor = downloadManager.query(query)
                    if (cursor.moveToFirst()) {
                        val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        val status = cursor.getInt(statusIndex)
                        
                        // Paused and pending states only log and leave the last published progress
                        // in place.
                        when (status) {
                            DownloadManager.STATUS_PAUSED -> {
                                Timber.d("VersionRepository: 下载暂停")
                            }
                            DownloadManager.STATUS_PENDING -> {
                                Timber.d("VersionRepository: 下载等待中")
                            }
                            DownloadManager.STATUS_RUNNING -> {
                                val totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                                val bytesDownloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                
                                val totalSize = cursor.getLong(totalSizeIndex)
                                val downloadedBytes = cursor.getLong(bytesDownloadedIndex)
                                
                                // The total stays unknown (non-positive) until the server reports
                                // a size, so no progress is emitted then. Multiplying before
                                // dividing in Long keeps the precision: 3,500,000 of 10,000,000
                                // bytes gives 350,000,000 / 10,000,000 = 35.
                                if (totalSize > 0) {
                                    val progress = ((downloadedBytes * 100) / totalSize).toInt()
                                    Timber.d("VersionRepository: 下载进度: $progress%, 已下载: $downloadedBytes/$totalSize")
                                    withContext(Dispatchers.Main) {
                                        _updateStatus.value = UpdateStatus.Downloading(progress)
                                    }
                                }
                            }
                            // Downloaded is published first, and then the installer is launched on
                            // the Main thread in the same block.
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                Timber.d("VersionRepository: 下载成功，文件路径: ${file.absolutePath}")
                                isDownloading = false
                                withContext(Dispatchers.Main) {
                                    _updateStatus.value = UpdateStatus.Downloaded(file.absolutePath)
                                    // 直接安装
                                    installApk(file)
                                }
                            }
                            DownloadManager.STATUS_FAILED -> {
                                val reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                                val reason = cursor.getInt(reasonIndex)
                                // The raw integer from COLUMN_REASON goes into the message without
                                // being translated.
                                val errorMessage = "下载失败: $reason"
                                Timber.e("VersionRepository: $errorMessage")
                                isDownloading = false
                                withContext(Dispatchers.Main) {
                                    _updateStatus.value = UpdateStatus.Error(errorMessage)
                                }
                            }
                        }
                    } else {
                        isDownloading = false
                    }
                    // The cursor is closed on every pass because a new query runs each iteration.
                    cursor.close()
                    
                    // 等待一会儿再查询
                    delay(500)
                }
            } catch (e: Exception) {
                Timber.e(e, "VersionRepository: 下载失败")
                withContext(Dispatchers.Main) {
                    _updateStatus.value = UpdateStatus.Error(e.message ?: "下载失败")
                }
            }
        }
    }
    
    /**
     * 测试版本更新，直接使用提供的URL
     */
    fun testUpdateWithUrl(testUrl: String) {
        // Behaves like checkVersion, except that a newer version starts its download
        // automatically.
        Timber.d("VersionRepository: 测试版本更新，URL: $testUrl")
        _updateStatus.value = UpdateStatus.Checking
        
        downloadJob = scope.launch {
            try {
                Timber.d("VersionRepository: 正在获取测试版本信息")
                // 获取版本信息
                val versionInfo = fetchVersionInfo(testUrl)
                val currentVersion = getCurrentVersionCode()
                
                Timber.d("VersionRepository: 当前版本号: $currentVersion, 最新版本号: ${versionInfo.versionCode}")
                
                if (versionInfo.versionCode > currentVersion) {
                    // 有新版本
                    Timber.d("VersionRepository: 发现测试版本: ${versionInfo.versionName}, 强制更新: ${versionInfo.force}")
                    withContext(Dispatchers.Main) {
                        _updateStatus.value = UpdateStatus.Available(versionInfo)
                        // 自动开始下载
                        Timber.d("VersionRepository: 自动开始下载测试版本")
                        // Runs on Main. It immediately replaces Available with Downloading(0), and
                        // downloadJob now points to the new download coroutine.
                        startDownload(versionInfo.downloadUrl)
                    }
                } else {
                    // 无更新
                    Timber.d("VersionRepository: 无测试更新")
                    withContext(Dispatchers.Main) {
                        _updateStatus.value = UpdateStatus.NoUpdate
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "VersionRepository: 测试版本检查失败")
                withContext(Dispatchers.Main) {
                    _updateStatus.value = UpdateStatus.Error(e.message ?: "版本检查失败")
                }
            }
        }
    }
    
    /**
     * 取消更新
     */
    fun cancelUpdate() {
        Timber.d("VersionRepository: 取消版本更新")
        // Cancels only the latest job. Removing the download entry also makes a running poll loop
        // see no row and stop.
        downloadJob?.cancel()
        if (downloadId != -1L) {
            val downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.remove(downloadId)
            Timber.d("VersionRepository: 已移除下载任务，ID: $downloadId")
        }
        // Idle is published whether or not anything was running.
        _updateStatus.value = UpdateStatus.Idle
        Timber.d("VersionRepository: 版本更新状态已重置为空闲")
    }
    
    /**
     * 检查并安装已存在的 APK 文件
     */
    fun installExistingApk() {
        Timber.d("VersionRepository: 检查并安装已存在的 APK 文件")
        scope.launch {
            try {
                val downloadsDir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                val file = File(downloadsDir, "app-update.apk")
                
                // A zero-length file counts as missing.
                if (file.exists() && file.length() > 0) {
                    Timber.d("VersionRepository: 发现已存在的 APK 文件，开始安装: ${file.absolutePath}")
                    withContext(Dispatchers.Main) {
                        _updateStatus.value = UpdateStatus.Downloaded(file.absolutePath)
                    }
                    // 开始安装
                    installApk(file)
                } else {
                    Timber.d("VersionRepository: 未发现已存在的 APK 文件")
                    withContext(Dispatchers.Main) {
                        _updateStatus.value = UpdateStatus.Error("未发现已下载的应用文件")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "VersionRepository: 检查并安装已存在的 APK 文件失败")
                withContext(Dispatchers.Main) {
                    _updateStatus.value = UpdateStatus.Error("安装失败: ${e.message}")
                }
            }
        }
    }
    
    /**
     * 获取版本信息（内部方法）
     */
    private suspend fun fetchVersionInfo(updateUrl: String): VersionInfo {
        // execute() blocks the calling thread even though the function is suspend. It relies on
        // the IO-dispatcher callers. It throws IOException for a non-2xx status, a missing body,
        // or a server envelope that reports failure, and JSONException for missing keys.
        Timber.d("VersionRepository: 开始获取版本信息，URL: $updateUrl")
        val request = Request.Builder()
            .url(updateUrl)
            .build()
        
        val response = client.newCall(request).execute()
        Timber.d("VersionRepository: 网络请求响应码: ${response.code}")
        if (!response.isSuccessful) {
            throw IOException("网络请求失败: ${response.code}")
        }
        
        // string() reads the whole body into memory at once.
        val responseBody = response.body?.string() ?: throw IOException("响应体为空")
        Timber.d("VersionRepository: 响应体长度: ${responseBody.length}")
        
        // 解析 JSON 响应
        val outerJson = JSONObject(responseBody)
        val success = outerJson.getBoolean("success")
        val code = outerJson.getInt("code")
        Timber.d("VersionRepository: 外层响应 - success: $success, code: $code")
        
        // Both must hold. For example, success true with code 500 is still rejected, and the
        // message key is read only in this case.
        if (!success || code != 200) {
            val message = outerJson.getString("message")
            Timber.d("VersionRepository: 服务器返回错误: $message")
            throw IOException("服务器返回错误: $message")
        }
        
        // 解析内层 result
        val resultStr = outerJson.getString("result")
        Timber.d("VersionRepository: 内层响应长度: ${resultStr.length}")
        val resultJson = JSONObject(resultStr)
        val versionCode = resultJson.getInt("versionCode")
        val versionName = resultJson.getString("version")
        val downloadUrl = resultJson.getString("url")
        val modifyContent = resultJson.getString("remark")
        val force = resultJson.getBoolean("force")
        Timber.d("VersionRepository: 版本信息 - code: $versionCode, name: $versionName, force: $force")
        Timber.d("VersionRepository: 下载地址: $downloadUrl")
        Timber.d("VersionRepository: 更新内容: $modifyContent")
        
        // Only the code, name, remark, url and force keys are read. Size and checksum are set to
        // constants and are not checked anywhere in this class.
        return VersionInfo(
            versionCode = versionCode,
            versionName = versionName,
            modifyContent = modifyContent,
            downloadUrl = downloadUrl,
            apkSize = 0,
            apkMd5 = "",
            force = force
        )
    }
    
    /**
     * 获取当前版本号
     */
    private fun getCurrentVersionCode(): Int {
        // Flags 0 fetch only basic package info, which is enough to read the integer versionCode
        // compared with the server's value.
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        return packageInfo.versionCode
    }
    
    /**
     * 安装APK
     */
    private fun installApk(apkFile: File) {
        Timber.d("VersionRepository: 开始安装 APK，文件路径: ${apkFile.absolutePath}")
        // 检查安装权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later, without permission to install packages, an Error is
            // published and nothing is launched. The APK stays on disk for installExistingApk.
            if (!application.packageManager.canRequestPackageInstalls()) {
                Timber.d("VersionRepository: 没有安装权限，需要请求")
                _updateStatus.value = UpdateStatus.Error("需要安装权限才能更新应用")
                return
            }
        }
        
        val intent = Intent(Intent.ACTION_VIEW)
        val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 使用FileProvider
            val authority = "${application.packageName}.fileprovider"
            FileProvider.getUriForFile(application, authority, apkFile)
        } else {
            Uri.fromFile(apkFile)
        }
        
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
        // An Application context has no task of its own, so NEW_TASK is needed to start an
        // activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the installer read the content URI without holding storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        
        try {
            // A missing installer or a bad URI ends in the catch, which reports Error instead of
            // crashing.
            application.startActivity(intent)
            Timber.d("VersionRepository: 安装 APK 意图已发送，URI: $fileUri")
        } catch (e: Exception) {
            Timber.e(e, "VersionRepository: 安装 APK 失败")
            _updateStatus.value = UpdateStatus.Error("安装失败: ${e.message}")
        }
    }
    
    /**
     * 阻塞当前线程等待指定毫秒
     */
    private fun delay(millis: Long) {
        // Blocks the current thread. Calling it inside a coroutine holds a dispatcher thread for
        // the whole wait.
        Thread.sleep(millis)
    }
    
    /**
     * 版本信息
     */
    data class VersionInfo(
        val versionCode: Int,
        val versionName: String,
        val modifyContent: String,
        val downloadUrl: String,
        val apkSize: Long,
        val apkMd5: String,
        val force: Boolean = false // 是否强制更新
    )
    
    /**
     * 更新状态
     */
    sealed class UpdateStatus {
        object Idle : UpdateStatus()
        object Checking : UpdateStatus()
        object NoUpdate : UpdateStatus()
        /**
         * Carries the parsed info, including the force flag, which this class only logs and leaves
         * to collectors to act on.
         */
        data class Available(val versionInfo: VersionInfo) : UpdateStatus()
        /**
         * progress is a whole percentage from 0 to 100, computed in the RUNNING branch of
         * startDownload.
         */
        data class Downloading(val progress: Int) : UpdateStatus()
        /**
         * filePath is the absolute path of the shared app-update.apk, set both after a download
         * and by installExistingApk.
         */
        data class Downloaded(val filePath: String) : UpdateStatus()
        object Installed : UpdateStatus()
        data class Error(val message: String) : UpdateStatus()
    }
}
