package com.mj.data.college.network

import com.mj.common.util.GsonUtils
import jakarta.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every service created here shares this base URL, client and the GsonUtils Gson. Retrofit
 * requires the base URL to end with "/".
 */
class RetrofitClient @Inject constructor(
    private val okHttpClient: OkHttpClient
) {
    // 基础URL (the JVM system property gaokao.server overrides it, e.g. http://127.0.0.1:8765/)
    private val BASE_URL = System.getProperty("gaokao.server") ?: "https://api.service.example/"

    // 创建Retrofit实例
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonUtils.gson))
        .build()

    // 创建Retrofit service的方法
    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }
}
