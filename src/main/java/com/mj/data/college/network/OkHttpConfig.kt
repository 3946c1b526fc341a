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
        val builder = OkHttpClient.Builder()
        // The JVM system property gaokao.server (e.g. http://127.0.0.1:8765/) points every server
        // URL the code names, the base URL and the absolute ones alike, at that server.
        System.getProperty("gaokao.server")?.toHttpUrl()?.let { server ->
            builder.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
        return builder
            .addInterceptor(headerInterceptor)
            .addInterceptor(errorHandlingInterceptor)
            .connectTimeout(5, TimeUnit.MINUTES)    // 连接超时
            .readTimeout(5, TimeUnit.MINUTES)       // 读取超时
            .writeTimeout(5, TimeUnit.MINUTES)      // 写入超时
            .retryOnConnectionFailure(true)
            .build()
    }
}
