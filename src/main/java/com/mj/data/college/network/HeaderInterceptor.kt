/*
 * Adds the saved login token as the Authorization header to every outgoing request, reading it
 * again on each call.
 */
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
    /**
     * runBlocking holds the OkHttp thread running this request until DataStore returns the token.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read from DataStore itself: the repository's cached copy follows a save only after its
        // collector has run, so a request right after login would go out without the token.
        val token = runBlocking { dataStoreRepository.getValue(CommonPrefs.USER_TOKEN) }
        val builder = chain.request().newBuilder()
        // An empty token, as before login, leaves the request unchanged.
        if (token.isNotEmpty()) {
            // header replaces any Authorization value already on the request.
            builder.header("Authorization", token)
        }
        return chain.proceed(builder.build())
    }
}
