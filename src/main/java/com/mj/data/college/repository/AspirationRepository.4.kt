package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.MajorCloud
import com.mj.data.college.model.req.GetMajorListReq
import com.mj.data.college.model.result.GetHotMajorListResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Loads major lists and hot major lists: emits the cached copy first, then the remote
// result when it differs from the cache, and saves that result back to the cache.
@Singleton
class AspirationRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val dataStoreRepository: DataStoreRepository
) {


    fun getMajorList(): Flow<LoadingState<List<MajorCloud>>> = flow {
        emit(LoadingState.Loading)
        try {
            val getMajorListReq = GetMajorListReq("2")
            // The request's string form is the cache key, so changing that string orphans existing
            // entries.
            val key = getMajorListReq.toString()
            val cache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE,key)
            val cacheData = GsonUtils.fromJsonToList(cache,MajorCloud::class.java)
            if (null != cacheData){
                emit(LoadingState.Success(cacheData))
            }
            val response = remoteDataSource.getMajorList(getMajorListReq)
            if (null != response?.list){
                val majorList = mutableListOf<MajorCloud>()
                response.list.forEach { major ->
                    major.value.forEach { item ->
                        // The key's part after "_" is the main subject
                        val mainSub = major.key.split("_")
                        // Only the second "_" segment is kept: key "A_B_C" gives "B", and a key
                        // without "_" gives "".
                        majorList.add(
                            item.copy(
                                mainSubject = if (mainSub.size > 1) mainSub[1] else ""
                            )
                        )
                    }
                }

                // Lists are compared by their string forms. When the remote list matches the
                // cache, the flow ends without a second Success and without rewriting the cache.
                if (majorList.toList().toString() == cacheData.toString()){
                    return@flow
                }

                emit(LoadingState.Success(majorList.toList()))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(majorList.toList()),key)

            }else{
                // A missing response or list gives Error even after a cached Success was emitted,
                // so collectors can see Success followed by Error.
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception from reading or parsing the cache also lands here, and then the remote
            // request is never made.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }


    fun getHotMajorList(): Flow<LoadingState<GetHotMajorListResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val getMajorListReq = GetMajorListReq("1")
            val key = getMajorListReq.toString()
            val cache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE,key)
            val cacheData = GsonUtils.fromJson(cache,GetHotMajorListResult::class.java)
            if (null != cacheData){
                emit(LoadingState.Success(cacheData))
            }
            val response = remoteDataSource.getHotMajorList(getMajorListReq)
            if (null != response){
                // Equal string forms end the flow without emitting or saving.
                if (response.toString() == cacheData.toString()){
                    return@flow
                }

                emit(LoadingState.Success(response))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(response),key)
            }else{
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
