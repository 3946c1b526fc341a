/*
 * Turns score-related remote queries into cold flows of LoadingState, each emitting Loading first
 * and then a Success or Error. getScoreRankSearch and getMatchSchoolFilterParam first read a
 * cached JSON copy from the HTTP_CACHE store and emit it. They then fetch from the server, emit
 * the result and write it back only when its text differs from the cached one. Most other methods
 * hand their call to the private remote helper. getMyRank and scoreRankSelection1 repeat the
 * helper's pattern inline but turn a null result into Error. Nothing runs until a flow is
 * collected, and each collection repeats the network call.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.MyEqualScoreCloud
import com.mj.data.college.model.req.GetMyScoreReq
import com.mj.data.college.model.req.GetProvinceScoreHistoryListReq
import com.mj.data.college.model.req.GetProvinceScoreListReq
import com.mj.data.college.model.req.GetRankReq
import com.mj.data.college.model.req.GetSameDetailReq
import com.mj.data.college.model.req.GetScoreRankListReq
import com.mj.data.college.model.req.MatchSchoolCountReq
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.model.req.ScoreFloatReq
import com.mj.data.college.model.req.ScoreRankSearchReq
import com.mj.data.college.model.result.GetProvinceScoreHistoryListResult
import com.mj.data.college.model.result.GetRankResult
import com.mj.data.college.model.result.GetSameDetailResult
import com.mj.data.college.model.result.GetScoreRankListResult
import com.mj.data.college.model.result.GetScoreRankSelection1Result
import com.mj.data.college.model.result.MatchSchoolCountResult
import com.mj.data.college.model.result.MatchSchoolFilterParamResult
import com.mj.data.college.model.result.ProvinceScoreItem
import com.mj.data.college.model.result.ScoreFloatResult
import com.mj.data.college.model.result.ScoreRankChartItem
import com.mj.data.college.model.result.ScoreRankSearchResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 成绩相关数据仓库
 */
class ScoreRepository @Inject constructor(
    internal val remoteDataSource: RemoteDataSource,
    internal val dataStoreRepository: DataStoreRepository
) {

    /**
     * Emits Loading, then any cached result for this request, then the server result only if it
     * differs from the cache, and stores that result under the same key.
     */
    fun getScoreRankSearch(scoreRankSearchReq: ScoreRankSearchReq): Flow<LoadingState<ScoreRankSearchResult?>> = flow {
        emit(LoadingState.Loading)
        // The cache key is the request's toString(), so requests whose string forms match share
        // one cached entry.
        val reqKey = scoreRankSearchReq.toString()
        try {
            //先查询有没有缓存
            val resultCache = GsonUtils.fromJson(
                json = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, reqKey),
                clazz = ScoreRankSearchResult::class.java
            )
            // A null here means no usable cache, so the collector sees only Loading until the
            // network answers.
            if (resultCache != null) {
                emit(LoadingState.Success(resultCache))
            }
            //再请求服务器
            val response =
                remoteDataSource.scoreRankSearch(scoreRankSearchReq)

            if (response != null) {
                // Change is detected by comparing toString() output. With no cache the right side
                // is "null", so a non-null response is emitted and saved. When the two match,
                // nothing more is emitted and the cached Success stays the last value.
                if (response.toString() != resultCache.toString()) {
                    emit(LoadingState.Success(response))
                    //请求到最新的数据后，需要存储到本地
                    dataStoreRepository.save(
                        key = AppPrefs.HTTP_CACHE,
                        value = GsonUtils.toJson(response),
                        reqKey
                    )
                }
            } else {
                // A null response ends the flow with Error even when a cached Success was already
                // emitted.
                emit(LoadingState.Error("一分一段搜索数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception thrown after the cached emission leaves the collector with Success
            // followed by Error. An exception without a message gets the generic network error
            // text.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 排名查询
     */
    fun getMyRank(getRankReq: GetRankReq): Flow<LoadingState<GetRankResult>> = flow {
        // Unlike remote, a null from getRank becomes Error rather than being passed on as Success.
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.getRank(getRankReq)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("排名数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 保存考试分数
     */
    fun saveScore(saveScoreReq: SaveScoreReq): Flow<LoadingState<String>> =
        remote { remoteDataSource.saveScore(saveScoreReq) }

    /**
     * 浮动分数查询
     */
    fun getScoreFloat(scoreFloatReq: ScoreFloatReq): Flow<LoadingState<ScoreFloatResult>> =
        remote { remoteDataSource.scoreFloat(scoreFloatReq) }

    /**
     * 查询匹配院校数量
     */
    fun getMatchSchoolCount(
        matchSchoolCountReq: MatchSchoolCountReq,
        tabCode:Int = 0
    ): Flow<LoadingState<MatchSchoolCountResult>> =
        getMatchSchoolCount(tabCode, matchSchoolCountReq)

    /**
     * 查询我的同分
     */
    fun getMyScore(getMyScoreReq: GetMyScoreReq): Flow<LoadingState<List<MyEqualScoreCloud>>> =
        remote { remoteDataSource.getMyScore(getMyScoreReq) }

    /**
     * 查询同分详情
     */
    fun getSameDetail(getSameDetailReq: GetSameDetailReq): Flow<LoadingState<GetSameDetailResult>> =
        remote { remoteDataSource.getSameDetail(getSameDetailReq) }

    /**
     * 一分一段选择
     */
    fun scoreRankSelection1(): Flow<LoadingState<GetScoreRankSelection1Result>> = flow {
        emit(LoadingState.Loading)
        try {
            // Uses the same null-to-Error pattern as getMyRank, with no request argument and no
            // caching.
            val result = remoteDataSource.scoreRankSelection1()
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("一分一段选择数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 一分一段列表
     */
    fun getScoreRankList(getScoreRankListReq: GetScoreRankListReq): Flow<LoadingState<GetScoreRankListResult>> =
        remote { remoteDataSource.scoreRankList(getScoreRankListReq) }

    /**
     * 一分一段图表
     */
    fun getScoreRankChart(scoreRankSearchReq: ScoreRankSearchReq): Flow<LoadingState<List<ScoreRankChartItem>>> =
        remote { remoteDataSource.getScoreRankChart(scoreRankSearchReq) }

    /**
     * 各省成绩列表
     */
    fun getProvinceScoreList(getProvinceScoreListReq: GetProvinceScoreListReq): Flow<LoadingState<List<ProvinceScoreItem>>> =
        remote { remoteDataSource.provinceScoreList(getProvinceScoreListReq) }

    /**
     * 各省历史分数列表
     */
    fun getProvinceScoreHistoryList(getProvinceScoreHistoryListReq: GetProvinceScoreHistoryListReq): Flow<LoadingState<GetProvinceScoreHistoryListResult>> =
        remote { remoteDataSource.provinceScoreHistoryList(getProvinceScoreHistoryListReq) }

    /**
     * 获取匹配院校筛选参数：先发出缓存，再请求网络，数据有变化时发出并更新缓存
     */
    fun getMatchSchoolFilterParam(): Flow<LoadingState<MatchSchoolFilterParamResult>> = flow {
        emit(LoadingState.Loading)
        try {
            // Uses the fixed key "MatchSchoolFilterParam" in the HTTP_CACHE store, so every caller
            // shares one cached copy.
            val cache = dataStoreRepository.getValue(
                AppPrefs.HTTP_CACHE,
                "MatchSchoolFilterParam"
            )

            val cacheResult = GsonUtils.fromJson<MatchSchoolFilterParamResult>(cache, MatchSchoolFilterParamResult::class.java)

            if (cacheResult != null) {
                emit(LoadingState.Success(cacheResult))
            }

            val result = remoteDataSource.getMatchSchoolFilterParam()

            if (result != null) {
                // Uses the same toString comparison as getScoreRankSearch: a network result equal
                // to the cache emits nothing extra and skips the save.
                if (result.toString() != cacheResult.toString()) {
                    emit(LoadingState.Success(result))
                    val json = GsonUtils.toJson(result)
                    // The save runs only after the emit, so the collector gets the fresh value
                    // before the write. A failing save lands in the catch and adds an Error after
                    // that Success.
                    dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        json,
                        "MatchSchoolFilterParam"
                    )
                }
            } else {
                emit(LoadingState.Error("筛选参数数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Emits Loading, then the network result as it is, or Error when the call throws.
     */
    private fun <T> remote(fetch: suspend () -> T): Flow<LoadingState<T>> = flow {
        // Loading is emitted before fetch runs, and each collection starts a new network call.
        emit(LoadingState.Loading)
        try {
            // Whatever fetch returns is wrapped in Success without a check, null included when T
            // is nullable. Only thrown exceptions become Error.
            emit(LoadingState.Success(fetch()))
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message can be null, so the generic network error text is used as the fallback.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
