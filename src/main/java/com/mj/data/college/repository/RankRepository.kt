/*
 * Serves ranking, index and exam data as cold Flows of LoadingState, backed by a RemoteDataSource
 * and a DataStoreRepository cache; both are internal, so code in the module that is handed the
 * repository can use them. Most getters that take a request hand the work to helper functions. The
 * four parameterless getters inline a cache-then-network sequence: emit Loading, emit the cached
 * JSON stored under AppPrefs.HTTP_CACHE if it parses, call the remote, then emit and re-cache the
 * response only when its toString differs from the cache's. Each collection repeats the whole
 * sequence, and each method's cache key must stay unique.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.GetCareerIndexDetailReq
import com.mj.data.college.model.req.GetCareerIndexReq
import com.mj.data.college.model.req.GetExamIndexReq
import com.mj.data.college.model.req.GetHotspotReq
import com.mj.data.college.model.req.GetInformationList1Req
import com.mj.data.college.model.req.GetMajorRankListReq
import com.mj.data.college.model.req.GetProfessionalCompensationReq
import com.mj.data.college.model.req.GetProfessionalRatingReq
import com.mj.data.college.model.req.GetProvinceIndexReq
import com.mj.data.college.model.req.GetSchoolIndexDetailReq
import com.mj.data.college.model.req.GetSchoolIndexReq
import com.mj.data.college.model.req.GetSchoolTrendReq
import com.mj.data.college.model.req.GetSpecialIndexDetailReq
import com.mj.data.college.model.req.GetSpecialIndexReq
import com.mj.data.college.model.result.GetAllFirstCareerResult
import com.mj.data.college.model.result.GetCareerIndexDetailResult
import com.mj.data.college.model.result.GetCareerIndexResult
import com.mj.data.college.model.result.GetExamDetailResult
import com.mj.data.college.model.result.GetExamIndexResult
import com.mj.data.college.model.result.GetHotspotResult
import com.mj.data.college.model.result.GetIndexFilterOptionsResult
import com.mj.data.college.model.result.GetInformationList1Result
import com.mj.data.college.model.result.GetProfessionalCompensationResult
import com.mj.data.college.model.result.GetProfessionalRatingResult
import com.mj.data.college.model.result.GetSchoolIndexDetailResult
import com.mj.data.college.model.result.GetSchoolIndexResult
import com.mj.data.college.model.result.GetSchoolTrendResult
import com.mj.data.college.model.result.GetSpecialIndexDetailResult
import com.mj.data.college.model.result.GetSpecialIndexResult
import com.mj.data.college.model.result.MajorRankItem
import com.mj.data.college.model.result.ProvinceIndexItem
import com.mj.data.college.model.result.RankingListFilterOptionsResult
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 排行榜相关仓库
 */
class RankRepository @Inject constructor(
    internal val remoteDataSource: RemoteDataSource,
    internal val dataStoreRepository: DataStoreRepository
) {

    /**
     * 专业评级
     */
    fun getProfessionalRating(
        req: GetProfessionalRatingReq
    ): Flow<LoadingState<List<GetProfessionalRatingResult>>> =
        getProfessionalRatingFlow(req)


    /**
     * This delegates to its helper in this package, like the other request-taking getters.
     */
    fun getProfessionalCompensation(
        req: GetProfessionalCompensationReq
    ): Flow<LoadingState<List<GetProfessionalCompensationResult>>> =
        getProfessionalCompensationFlow(req)

    /**
     * The flow builder is cold, so collectHotspot runs again on every collection and receives the
     * FlowCollector itself to emit into.
     */
    fun getHotspot(
        req: GetHotspotReq
    ): Flow<LoadingState<GetHotspotResult?>> =
        flow { collectHotspot(req, this) }

    fun getInformationList1(
        req: GetInformationList1Req
    ): Flow<LoadingState<GetInformationList1Result?>> =
        flow { getInformationList1Collector(req, this) }

    /**
     * Returns the helper's Flow directly rather than wrapping a helper call in a flow builder.
     */
    fun getSchoolTrend(
        req: GetSchoolTrendReq
    ): Flow<LoadingState<GetSchoolTrendResult?>> =
        schoolTrendFlow(req)

    /**
     * Unlike getHotspot, this passes the repository explicitly along with the request, which is
     * how the helper can reach remoteDataSource and dataStoreRepository.
     */
    fun getSchoolIndex(
        req: GetSchoolIndexReq
    ): Flow<LoadingState<GetSchoolIndexResult?>> =
        flow { collectSchoolIndex(this@RankRepository, req) }

    fun getSchoolIndexDetail(
        req: GetSchoolIndexDetailReq
    ): Flow<LoadingState<GetSchoolIndexDetailResult?>> =
        schoolIndexDetailFlow(req)

    fun getSpecialIndex(
        req: GetSpecialIndexReq
    ): Flow<LoadingState<GetSpecialIndexResult?>> =
        getSpecialIndexFlow(req)

    fun getSpecialIndexDetail(
        req: GetSpecialIndexDetailReq
    ): Flow<LoadingState<GetSpecialIndexDetailResult?>> =
        getSpecialIndexDetailFlow(req)

    fun getCareerIndex(
        req: GetCareerIndexReq
    ): Flow<LoadingState<GetCareerIndexResult?>> =
        getCareerIndexFlow(req)

    fun getCareerIndexDetail(
        req: GetCareerIndexDetailReq
    ): Flow<LoadingState<GetCareerIndexDetailResult?>> =
        getCareerIndexDetailFlow(req)

    /**
     * Uses the same repository-passing form as getSchoolIndex; the result is nullable at both the
     * list and the item level, so consumers must handle a null list and null entries.
     */
    fun getProvinceIndex(
        req: GetProvinceIndexReq
    ): Flow<LoadingState<List<ProvinceIndexItem?>?>> =
        flow { collectProvinceIndex(this@RankRepository, req) }

    fun getExamIndex(
        req: GetExamIndexReq
    ): Flow<LoadingState<GetExamIndexResult?>> =
        flow { collectExamIndex(req, this) }

    fun getExamDetail(
    ): Flow<LoadingState<GetExamDetailResult?>> = flow {
        // Loading is emitted first on every collection, before any cache read, so progress shows
        // even when the cache is empty.
        emit(LoadingState.Loading)

        var cachedData: GetExamDetailResult? = null
        // This string is the key within AppPrefs.HTTP_CACHE; reusing another method's key would
        // make the two overwrite each other's JSON and parse it as the wrong type.
        val append = "getExamDetail"
        Timber.i("getExamDetail(): append=${append}")
        try {
            // 1. 读取缓存并立即展示
            val cachedValue = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            // Parsing sits inside the try, so if it throws, the catch emits Error and the remote
            // call is skipped for this collection.
            cachedData = GsonUtils.fromJson(cachedValue, GetExamDetailResult::class.java)
            // A cache hit is shown immediately, so a collector can receive Success twice: once
            // from the cache and once from the network.
            cachedData?.let { emit(LoadingState.Success(it)) }

            // 2. 请求接口
            val res = remoteDataSource.getExamDetail()
            if (res != null) {
                // Equality is by toString, so it works only as far as the result's toString
                // reflects its fields; with no cache, null never equals a string, so the response
                // is always emitted and saved.
                if (res.toString() != cachedData?.toString()) {
                    emit(LoadingState.Success(res))
                    // Saving after emitting means the next collection shows this response as its
                    // cached value.
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(res), append)
                }
            } else if (cachedData == null) {
                // 如果接口也没数据且缓存也没数据，展示错误
                emit(LoadingState.Error("数据为空"))
            }

        } catch (e: Exception) {
            // 3. 请求失败时展示错误
            if (e is CancellationException) {
                // Cancellation must propagate; kotlinx.coroutines.CancellationException is this
                // same JVM class, so catching it here would turn a cancelled collection into an
                // Error emission.
                throw e
            }
            e.printStackTrace()
            // An Error can follow an earlier cached Success: if the cache parses and the remote
            // throws, the collector sees Loading, then Success with the cached data, then Error.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Follows the same cache-then-network sequence as getExamDetail, under its own cache key.
     */
    fun getIndexFilterOptions(
    ): Flow<LoadingState<GetIndexFilterOptionsResult?>> = flow {
        emit(LoadingState.Loading)

        var cachedData: GetIndexFilterOptionsResult? = null
        val append = "getIndexFilterOptions"
        Timber.i("getIndexFilterOptions(): append=${append}")
        try {
            // 1. 读取缓存并立即展示
            val cachedValue = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            cachedData = GsonUtils.fromJson(cachedValue, GetIndexFilterOptionsResult::class.java)
            cachedData?.let { emit(LoadingState.Success(it)) }

            // 2. 请求接口
            val res = remoteDataSource.getIndexFilterOptions()
            if (res != null) {
                if (res.toString() != cachedData?.toString()) {
                    emit(LoadingState.Success(res))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(res), append)
                }
            } else if (cachedData == null) {
                // 如果接口也没数据且缓存也没数据，展示错误
                emit(LoadingState.Error("数据为空"))
            }

        } catch (e: Exception) {
            // 3. 请求失败时展示错误
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun getAllFirstCareer(
    ): Flow<LoadingState<List<GetAllFirstCareerResult>?>> = flow {
        emit(LoadingState.Loading)

        var cachedData: List<GetAllFirstCareerResult>? = null
        val append = "getAllFirstCareer"
        Timber.i("getAllFirstCareer(): append=${append}")
        try {
            // 1. 读取缓存并立即展示
            val cachedValue = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            // The cached value is a JSON array here, so it is parsed with fromJsonToList into a
            // list.
            cachedData = GsonUtils.fromJsonToList(cachedValue, GetAllFirstCareerResult::class.java)
            cachedData?.let { emit(LoadingState.Success(it)) }

            // 2. 请求接口
            val res = remoteDataSource.getAllFirstCareer()
            if (res != null) {
                // 对比数据，只有在数据发生变化时才更新
                val isDataEqual = res.toString() == cachedData.toString()
                // cachedData.toString() has no safe call, but Kotlin's toString on a null
                // reference yields "null". With no cache and res = [], the comparison is "[]"
                // against "null", so the empty list is emitted and saved; with cache [] and res
                // [], nothing further is emitted.
                if (!isDataEqual) {
                    emit(LoadingState.Success(res))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(res), append)
                }
            } else if (cachedData == null) {
                // 如果接口也没数据且缓存也没数据，展示错误
                emit(LoadingState.Error("数据为空"))
            }

        } catch (e: Exception) {
            // 3. 请求失败时展示错误
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Delegates the same way getHotspot does, passing the request and the collector to the helper.
     */
    fun getMajorRankList(
        req: GetMajorRankListReq
    ): Flow<LoadingState<List<MajorRankItem>?>> =
        flow { getMajorRankListCollector(req, this) }

    /**
     * Follows the same sequence as getExamDetail, keyed by the method name.
     */
    fun getRankingListFilterOptions(
    ): Flow<LoadingState<RankingListFilterOptionsResult?>> = flow {
        emit(LoadingState.Loading)

        var cachedData: RankingListFilterOptionsResult? = null
        val append = "getRankingListFilterOptions"
        Timber.i("getRankingListFilterOptions(): append=${append}")
        try {
            val cachedValue = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            cachedData = GsonUtils.fromJson(cachedValue, RankingListFilterOptionsResult::class.java)
            cachedData?.let { emit(LoadingState.Success(it)) }

            val res = remoteDataSource.getRankingListFilterOptions()
            if (res != null) {
                val isDataEqual = res.toString() == cachedData?.toString()
                if (!isDataEqual) {
                    emit(LoadingState.Success(res))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(res), append)
                }
            } else if (cachedData == null) {
                // Reached only when the remote returned null and no cached value parsed; a null
                // response with a valid cache leaves the cached Success as the last emission.
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            // The message falls back to a fixed string when the exception has none, so Error
            // always carries a non-null text.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
