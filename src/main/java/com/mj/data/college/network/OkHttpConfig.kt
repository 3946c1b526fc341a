package com.mj.data.college.network

import jakarta.inject.Inject
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class OkHttpConfig @Inject constructor(
    private val headerInterceptor: HeaderInterceptor,
    private val errorHandlingInterceptor: ErrorHandlingInterceptor,
) {

    /**
     * The header interceptor runs first, so headers it adds show up in the logged request. Both
     * are application interceptors, so they see each call once.
     */
    fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            // The base URL and the absolute ones alike go to the server serverUrl names.
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().url(serverUrl(chain.request().url.toString())).build())
            }
            .addInterceptor(headerInterceptor)
            .addInterceptor(errorHandlingInterceptor)
            .connectTimeout(5, TimeUnit.MINUTES)    // 连接超时
            .readTimeout(5, TimeUnit.MINUTES)       // 读取超时
            .writeTimeout(5, TimeUnit.MINUTES)      // 写入超时
            .retryOnConnectionFailure(true)
            .build()
    }
}

/**
 * The JVM system property gaokao.server (e.g. http://127.0.0.1:8765/), when set, gives the scheme,
 * host and port of every server URL the code names; otherwise the URL is used as given.
 */
fun serverUrl(url: String): String {
    val server = System.getProperty("gaokao.server")?.toHttpUrl() ?: return url
    return url.toHttpUrl().newBuilder()
        .scheme(server.scheme)
        .host(server.host)
        .port(server.port)
        .build()
        .toString()
}
