/*
 * Logs each outgoing request and, for successful responses outside the streaming chat path, the
 * pretty-printed response body, all under the "API" tag. A 502 response is closed and turned into
 * an IOException, so callers never receive it. Successful bodies are also parsed as BaseResponse,
 * and a code of 510 clears the stored login values. intercept drives everything and calls
 * printRequestParams before proceeding, while formatJson serves both request and response logging.
 */
package com.mj.data.college.network

import com.mj.common.preferences.CommonPrefs
import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.BaseResponse
import jakarta.inject.Inject
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * 请求拦截器
 */
class ErrorHandlingInterceptor @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // 🔷 打印请求信息
        Timber.tag("API").d("╔══════════════════════════════════════════════════════════════")
        val headersStringBuilder = StringBuilder()
        val names = request.headers.names()
        for (element in names) {
            // names() is a set, so a repeated header name is logged once, and headers[name] gives
            // its last value.
            headersStringBuilder.append("$element=${request.headers[element]}; ")
        }
        Timber.tag("API").d("║ [${request.method}] ${request.url}")
        Timber.tag("API").d("║ Headers: $headersStringBuilder")
        // 打印请求参数
        printRequestParams(request)
        val response = chain.proceed(request)
        if (response.code == 502) {
            Timber.tag("API").w("║ HTTP ${response.code} ${response.message} → 服务器开小差了，稍等一会就好~")
            response.close() // 重要：必须关闭，避免资源泄漏
            // The exception propagates to the caller in place of the response.
            throw IOException("服务器开小差了，稍等一会就好~")
        }
        val url = response.request.url.toString()
        // Responses on the streaming chat path skip the block below, since peekBody would buffer
        // the whole stream before logging.
        val isStreamUrl = url.contains("ai/chat/stream/")

        if (response.isSuccessful && !isStreamUrl) {
            // 🔷 打印响应信息
            val responseBody = response.peekBody(Long.MAX_VALUE).string()
            // Non-JSON bodies come back unchanged from formatJson and are logged as they are.
            val formattedJson = formatJson(responseBody)

            Timber.tag("API").d("╠══════════════════════════════════════════════════════════════")
            formattedJson.lines().forEach { line ->
                Timber.tag("API").d("║ $line")
            }
            Timber.tag("API").d("╚══════════════════════════════════════════════════════════════")

            try {
                // Parse failures and any other exception here are swallowed, so logging or
                // decoding never stops the response from being returned.
                val bean = GsonUtils.fromJson(responseBody, BaseResponse::class.java)
                val code = bean?.code
                Timber.i("ErrorHandlingInterceptor(): code=" + code)
                if (code == 510) {
                    // The saves run on a new IO coroutine, so the response is returned before
                    // USER_TOKEN becomes "" and USER_ID becomes "default".
                    CoroutineScope(Dispatchers.IO).launch {
                        //退出登录
                        dataStoreRepository.save(CommonPrefs.USER_TOKEN, "")
                        dataStoreRepository.save(CommonPrefs.USER_ID, "default")
                    }
                }

            } catch (e: Exception) {
            }
        }
        // Only a peeked copy was read, so the body is still readable downstream.
        return response
    }

    private fun printRequestParams(request: Request) {
        val url = request.url

        // 1. Query 参数
        val query = url.query
        if (!query.isNullOrEmpty()) {
            Timber.tag("API").d("║ Query: $query")
            Timber.tag("API").d("║ Query (formatted):")
            query.split("&").forEach { param ->
                Timber.tag("API").d("║   $param")
            }
        }

        // 2. Body 参数（POST、PUT、PATCH）
        val requestBody = request.body
        if (requestBody != null) {
            val buffer = Buffer()
            // The body is copied into a separate Buffer and then decoded as UTF-8 for the log.
            requestBody.writeTo(buffer)
            val bodyStr = buffer.readUtf8()

            if (bodyStr.isNotEmpty()) {
                // 去除中间所有多余空格（连续多个空格变一个）
                val compressed = bodyStr
                    .replace("\\s+".toRegex(), " ")
                    .trim()
                // One-line form, e.g. "{\n  \"a\": 1\n}" becomes "{ \"a\": 1 }".
                Timber.tag("API").d("║ Body: $compressed")
                // 同时打印格式化版本
                val formattedJson = formatJson(bodyStr)
                Timber.tag("API").d("║ Body (formatted):")
                formattedJson.lines().forEach { line ->
                    Timber.tag("API").d("║   $line")
                }
            }
        }
    }

    /**
     * Picks object or array parsing from the first non-blank character and indents with two
     * spaces. Any other text, or JSON that fails to parse, is returned untouched.
     */
    private fun formatJson(json: String): String {
        return try {
            val trimmed = json.trim()
            when {
                trimmed.startsWith("{") -> JSONObject(trimmed).toString(2)
                trimmed.startsWith("[") -> JSONArray(trimmed).toString(2)
                else -> json
            }
        } catch (e: Exception) {
            json
        }
    }


}
