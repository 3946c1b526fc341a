/*
 * Streams the special list for one request as LoadingState values: Loading, then the cached list
 * if its JSON parses, then the network result. The API returns lists grouped under string keys.
 * They are flattened into one list before comparing, emitting and caching, so storage holds only
 * the flat form.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.SpecialItemCloud
import com.mj.data.college.model.req.GetSpecialListReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun SpecialRepository.getSpecialListReqFlow(req: GetSpecialListReq): Flow<LoadingState<List<SpecialItemCloud>>> = flow {
    emit(LoadingState.Loading)
    // The request's string form is the cache key, so requests that print the same share one entry.
    val append: String = req.toString()
    Timber.i("getBlueList(): append=$append")
    try {
        // 1. 尝试从本地获取缓存
        val oldResponse = dataStoreRepository
            .getValue(AppPrefs.HTTP_CACHE, append)

        // 2、若有缓存数据，则先返回缓存数据
        val oldApiResp: List<SpecialItemCloud>? = GsonUtils.fromJsonToList(oldResponse, SpecialItemCloud::class.java)

        // 2、有缓存数据先发射
        if (oldApiResp != null) {
            emit(LoadingState.Success(oldApiResp))
        }

        // 3、调用 API
        val newResponse = remoteDataSource.getSpecialBlueList(req)
        if (newResponse != null) {
            val newApiResp: Map<String, List<SpecialItemCloud>> = newResponse
            newApiResp.let {
                // 原始响应与缓存相同，静默忽略
                if (oldApiResp.toString() == it.toString()) {return@flow}

                // 将院校专业信息转换为平面列表
                val list = mutableListOf<SpecialItemCloud>()
                // Concatenates the groups in the map's value order, e.g. {a=[x, y], b=[z]} becomes
                // [x, y, z]. A flat list that prints the same as the cached list ends the flow
                // without emitting or saving.
                for (chunk in it.values) {
                    for (item in chunk) {
                        list.add(item)
                    }
                }

                // 4. 转换为不可变List
                val immutableList = list.toList()

                // 5. 数据相同，静默忽略
                if (immutableList.toString() == oldApiResp.toString()) {return@flow}

                // 6. 发射最新数据
                emit(LoadingState.Success(immutableList))

                // 7. 更新缓存
                val json = GsonUtils.toJson(immutableList)
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, json, append)
            }
        }else {
            // A null response yields Error even when a cached Success was already emitted.
            emit(LoadingState.Error("数据为空"))
        }

    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
