/*
 * Wraps the remote data source for the advice feature, turning its calls into Flows of
 * LoadingState or a nullable upload result. The type list reads a JSON cache from the data store
 * first, then asks the network, and writes any changed result back under the same key. Submission
 * and upload go straight to the remote source, with upload first checking for a stored token.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.GetAdviceTypeReq
import com.mj.data.college.model.req.SaveAdviceReq
import com.mj.data.college.model.result.GetAdviceTypeResult
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * 我要建言 Repository
 */
class AdviceRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val dataStoreRepository: DataStoreRepository
) {

    /**
     * 获取建言类型列表
     * 先发出缓存数据，再请求网络，网络数据与缓存不同时发出并写入缓存
     */
    fun getAdviceTypeList(): Flow<LoadingState<List<GetAdviceTypeResult>>> = flow {
        emit(LoadingState.Loading)
        try {
            val cacheString = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, "getAdviceTypeList")
            val cacheData = GsonUtils.fromJsonToList(cacheString, GetAdviceTypeResult::class.java)
            // When the cache yields null, no Success is emitted here, and collectors stay on
            // Loading until the network answers.
            cacheData?.let {
                emit(LoadingState.Success(it))
            }

            val response = remoteDataSource.getAdviceTypeList(GetAdviceTypeReq())
            if (response != null) {
                // Compares the toString forms: a null cache prints as "null", which differs from
                // any list, so a first response is always emitted and cached.
                if (cacheData.toString() != response.toString()) {
                    emit(LoadingState.Success(response))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(response), "getAdviceTypeList")
                }
            } else {
                // A null response is reported as an error even after cached data was emitted, so
                // collectors may see Success followed by Error.
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 上传图片/附件
     */
    suspend fun uploadImage(file: File): String? = withContext(Dispatchers.IO) {
        try {
            // A missing or empty token returns null without calling the server, just like a failed
            // upload, so callers cannot tell these apart.
            if (!hasLogin()) return@withContext null
            remoteDataSource.uploadImage(file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 提交建言
     */
    fun saveAdvice(saveAdviceReq: SaveAdviceReq): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val response = remoteDataSource.saveAdvice(saveAdviceReq)
            if (response != null) {
                // Only null is checked; the response content is dropped and Success carries an
                // empty string.
                emit(LoadingState.Success(""))
            } else {
                emit(LoadingState.Error("提交失败"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    private fun hasLogin(): Boolean {
        val token = dataStoreRepository.getToken()
        return token != null && token.length > 0
    }
}
