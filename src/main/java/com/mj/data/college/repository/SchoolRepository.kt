package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.GetSchoolSpecialSelectReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class SchoolRepository(
    private val dataStoreRepository: DataStoreRepository,
    private val remoteDataSource: RemoteDataSource
) {

    fun getSchoolSpecialSelect(getSchoolSpecialSelectReq: GetSchoolSpecialSelectReq):
            Flow<LoadingState<List<String>>> = flow {
        emit(LoadingState.Loading)
        // The request's text form is the cache key, so requests that print the same share one
        // cached entry.
        val path = getSchoolSpecialSelectReq.toString()
        Timber.i("getSchoolSpecialSelect(): append=$path")
        try {
            // Emit the cached value first, then refresh from remote
            val json = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, path)
            val data = GsonUtils.fromJsonToList(json, String::class.java)
            if (data != null) {
                emit(LoadingState.Success(data))
            }
            val flowResponse = remoteDataSource.getSchoolSpecialSelect(getSchoolSpecialSelectReq)
            if (flowResponse == null) {
                emit(LoadingState.Error("数据为空"))
                return@flow
            }
            // Text forms are compared, so a remote list equal to the cached one is neither emitted
            // again nor re-saved. With no cache, data prints as "null" and the result is always
            // saved.
            if ("$data" == "$flowResponse") {
                return@flow
            }
            emit(LoadingState.Success(flowResponse))
            dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(flowResponse), path)
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun isSchoolCollected(schoolId: String): Flow<LoadingState<Boolean>> =
        flow {
            emit(LoadingState.Loading)
            val path = "isSchoolCollected:schoolId=$schoolId"
            Timber.i("isSchoolCollected(): append=$path")
            try {
                // Emit the cached value first, then refresh from remote
                val json = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, path)
                val data = GsonUtils.fromJson(json, Boolean::class.java)
                if (data != null) {
                    emit(LoadingState.Success(data))
                }
                val flowResponse = remoteDataSource.isSchoolCollected(schoolId)
                if (flowResponse == null) {
                    emit(LoadingState.Error("数据为空"))
                    return@flow
                }
                // A missing cache is null, never equal to a fetched value, so the first result is
                // always saved.
                if (data == flowResponse) {
                    return@flow
                }
                emit(LoadingState.Success(flowResponse))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(flowResponse), path)
            } catch (e: Exception) {
                e.printStackTrace()
                emit(LoadingState.Error(e.message ?: "网络错误"))
            }
        }

}
