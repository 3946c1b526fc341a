/*
 * Wraps two remote calls in cold flows that show a cached copy first and then the network result.
 * Each collector gets Loading, then possibly a Success parsed from JSON stored in DataStore under
 * HTTP_CACHE and keyed by the request's toString, then the remote outcome. If the remote result's
 * toString matches the cached one, the flow ends without a second Success or a cache rewrite. A
 * null result or a thrown exception becomes an Error, so a collector can see a cached Success
 * followed by an Error.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.GetProvinceGuideReq
import com.mj.data.college.model.req.InformationInfoListReq
import com.mj.data.college.model.result.GetProvinceGuideResult
import com.mj.data.college.model.result.InformationInfoResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class GaoKaoRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val dataStoreRepository: DataStoreRepository,
) {

    fun getInformationInfoList(informationInfoListReq: InformationInfoListReq): Flow<LoadingState<InformationInfoResult>> = flow {
        emit(LoadingState.Loading)
        try {
            // Declared outside the page check, so for pages other than "1" the later comparison
            // sees null. Those pages are always emitted and saved.
            var cache: InformationInfoResult? = null
            // 只有第一页读取缓存
            if (informationInfoListReq.pageNo == "1") {
                val informationInfoCache =
                    dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, informationInfoListReq.toString())
                cache = GsonUtils.fromJson(informationInfoCache, InformationInfoResult::class.java)
                if (cache != null) emit(LoadingState.Success(cache))
            }
            val result = remoteDataSource.getInformationInfoList(informationInfoListReq)
            Timber.i("getInformationInfoList(): req=$informationInfoListReq")
            Timber.i("getInformationInfoList(): result=$result")
            when {
                result != null -> {
                    // Values are compared by their toString output. If the cached page renders "A"
                    // and the remote one also renders "A", the flow returns here and skips both
                    // the emit and the save.
                    if (result.toString() == cache?.toString()) return@flow
                    emit(LoadingState.Success(result))
                    // The save runs only after the emit returns, so the collector gets the fresh
                    // data before the cache is written.
                    dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        GsonUtils.toJson(result), informationInfoListReq.toString()
                    )
                }
                else -> emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun getProvinceGuide(getProvinceGuideReq: GetProvinceGuideReq): Flow<LoadingState<GetProvinceGuideResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val cache =
                dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, getProvinceGuideReq.toString())
            // Unlike the list call, this cache is read for every request, not just the first page.
            var cacheResult = GsonUtils.fromJson(cache, GetProvinceGuideResult::class.java)
            if (cacheResult != null) emit(LoadingState.Success(cacheResult))
            val result = remoteDataSource.getProvinceGuide(getProvinceGuideReq)
            Timber.i("getProvinceGuide(): req=$getProvinceGuideReq")
            Timber.i("getProvinceGuide(): result=$result")
            when {
                result != null -> {
                    // An identical remote answer neither emits again nor rewrites the cache.
                    if (result.toString() == cacheResult?.toString()) return@flow
                    emit(LoadingState.Success(result))
                    dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        GsonUtils.toJson(result), getProvinceGuideReq.toString()
                    )
                }
                else -> emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

}
