package com.mj.data.college.network

import jakarta.inject.Inject
import java.util.concurrent.TimeUnit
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
            .addInterceptor(headerInterceptor)
            .addInterceptor(errorHandlingInterceptor)
            .connectTimeout(5, TimeUnit.MINUTES)    // 连接超时
            .readTimeout(5, TimeUnit.MINUTES)       // 读取超时
            .writeTimeout(5, TimeUnit.MINUTES)      // 写入超时
            .retryOnConnectionFailure(true)
            .build()
    }
}
