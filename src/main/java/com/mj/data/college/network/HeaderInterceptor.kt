package com.mj.data.college.network

import com.mj.common.preferences.CommonPrefs
import com.mj.common.preferences.DataStoreRepository
import jakarta.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求头拦截器：登录后每个请求带上保存的 token
 */
class HeaderInterceptor @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cached token is null only until DataStore has been read once; then read it directly.
        val token = dataStoreRepository.getToken()
            ?: runBlocking { dataStoreRepository.getValue(CommonPrefs.USER_TOKEN) }
        val builder = chain.request().newBuilder()
        if (token.isNotEmpty()) {
            builder.header("token", token)
        }
        return chain.proceed(builder.build())
    }
}
