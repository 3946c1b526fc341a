package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.GetJobDetailReq
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.JobDetailByJobNameResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import java.util.concurrent.CancellationException

class JobRepository(
    private val dataStoreRepository: DataStoreRepository,
    private val remoteDataSource: RemoteDataSource
) {

    /**
     * Emits Loading, then the cached result if there is one, then the network result only when it
     * differs from the cache, so a collector may receive two Success values. Error is emitted only
     * when neither source gives data.
     */
    fun getJobDetail(id: String): Flow<LoadingState<GetJobDetailResult>> = flow {
        emit(LoadingState.Loading)

        val cacheKey = "getJobDetail:id=${id}" // 生成缓存键
        Timber.i("getJobDetail(): id=$id")

        try {
            // 从 DataStore 获取缓存
            val cacheJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
            val cachedData = GsonUtils.fromJson(cacheJson, GetJobDetailResult::class.java)

            // 如果有缓存，优先发射缓存数据
            if (cachedData != null) {
                emit(LoadingState.Success(cachedData))
            }

            val req = GetJobDetailReq(id)
            val collegeList = remoteDataSource.getJobDetail(req)

            // 处理网络返回结果
            if (collegeList != null) {
                // 如果网络数据与缓存数据不同，或者原本没有缓存，则更新 UI
                if (collegeList.toString() != cachedData.toString()) {
                    // With no cache the comparison is against the string "null", so any network
                    // result is emitted and saved.
                    emit(LoadingState.Success(collegeList))

                    // 将最新数据存入缓存
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(collegeList), cacheKey)
                }
            } else {
                // 如果网络返回空且本地无缓存，则报错
                if (cachedData == null) {
                    // When cached data was already emitted, a null network result adds nothing.
                    emit(LoadingState.Error("数据为空"))
                }
            }

        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the collector ends the flow instead of
            // being reported as an Error state.
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Not cached, so each collection emits Loading then exactly one Success or Error.
     */
    fun getJobDetailByJobName(jobName: String): Flow<LoadingState<JobDetailByJobNameResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getJobDetailByJobName(): jobName=$jobName")
        try {
            val result = remoteDataSource.getJobDetailByJobName(jobName)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
