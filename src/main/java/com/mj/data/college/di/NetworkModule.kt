/*
 * Hilt module in the singleton component that builds the network stack as a chain: OkHttpConfig
 * creates the OkHttpClient, RetrofitClient wraps it into Retrofit, and Retrofit creates the
 * ApiCollege service. Each provider is singleton-scoped, so one instance of each is shared.
 */
package com.mj.data.college.di

import com.mj.data.college.api.ApiCollege
import com.mj.data.college.network.OkHttpConfig
import com.mj.data.college.network.RetrofitClient

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(okHttpConfig: OkHttpConfig): OkHttpClient {
        return okHttpConfig.createOkHttpClient()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        val retrofitClient = RetrofitClient(okHttpClient)
        return retrofitClient.retrofit
    }

    @Provides
    @Singleton
    fun provideApiCollege(retrofit: Retrofit): ApiCollege {
        return retrofit.create(ApiCollege::class.java)
    }
}
