package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.req.GetProvinceGuideReq
import com.mj.data.college.model.req.GetProvinceScoreHistoryListReq
import com.mj.data.college.model.req.GetProvinceScoreListReq
import com.mj.data.college.model.req.GetSchoolRank2Req
import com.mj.data.college.model.req.GetScoreRankListReq
import com.mj.data.college.model.req.InformationInfoListReq
import com.mj.data.college.model.req.ScoreRankSearchReq
import com.mj.data.college.model.req.SpecialPlanSelectionRedReq
import com.mj.data.college.model.result.GetProvinceGuideResult
import com.mj.data.college.model.result.GetProvinceScoreHistoryListResult
import com.mj.data.college.model.result.GetSchoolRank2Item
import com.mj.data.college.model.result.GetScoreRankListResult
import com.mj.data.college.model.result.InformationInfoResult
import com.mj.data.college.model.result.ProvinceScoreItem
import com.mj.data.college.model.result.ScoreRankChartItem
import com.mj.data.college.model.result.ScoreRankSearchResult
import com.mj.data.college.model.result.SpecialPlanSelectionRedResult
import timber.log.Timber

// Suspending methods that send college queries to the API and unwrap their responses.
// A failed response is logged and thrown as an Exception; only code 500 keeps the server message.
class RemoteDataSource(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    override suspend fun specialPlanSelectionRed(specialPlanSelectionRedReq: SpecialPlanSelectionRedReq): SpecialPlanSelectionRedResult {
        // Building the query map inside runCatching sends a serialization failure down the same
        // failure path as a network error. runCatching also catches CancellationException, but
        // getOrThrow rethrows it unchanged, so coroutine cancellation still propagates.
        return runCatching {
            GsonUtils.toQueryMap(specialPlanSelectionRedReq)
        }.mapCatching {
            apiCollege.specialPlanSelectionRed(it)
        }.mapCatching {
            // Only a response whose isSuccess is true yields its result. The HTTP call finishing
            // is not enough on its own.
            if (it.isSuccess) {
                it.result
            } else {
                // Every code other than 500 gets the fixed generic text. A caller that shows
                // exception.message will never see other server messages, while a 500 passes the
                // server's message through as it is.
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                // Only non-success responses are logged here. Exceptions from building the map or
                // from the API call itself reach getOrThrow without a log line.
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * This uses the same pipeline as specialPlanSelectionRed. Only the request conversion,
     * endpoint and result type differ.
     */
    override suspend fun scoreRankList(getScoreRankListReq: GetScoreRankListReq): GetScoreRankListResult {
        return runCatching {
            // This request builds its own query map rather than going through
            // GsonUtils.toQueryMap. scoreRankSearch and getScoreRankChart do the same.
            getScoreRankListReq.toQueryMap()
        }.mapCatching {
            apiCollege.scoreRankList(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    override suspend fun scoreRankSearch(scoreRankSearchReq: ScoreRankSearchReq): ScoreRankSearchResult {
        return runCatching {
            scoreRankSearchReq.toQueryMap()
        }.mapCatching {
            apiCollege.scoreRankSearch(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * This takes the same ScoreRankSearchReq as scoreRankSearch, so one request object can drive
     * both the search and the chart.
     */
    override suspend fun getScoreRankChart(scoreRankSearchReq: ScoreRankSearchReq): List<ScoreRankChartItem> {
        return runCatching {
            scoreRankSearchReq.toQueryMap()
        }.mapCatching {
            apiCollege.scoreRankChart(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    override suspend fun provinceScoreList(getProvinceScoreListReq: GetProvinceScoreListReq): List<ProvinceScoreItem> {
        return runCatching {
            GsonUtils.toQueryMap(getProvinceScoreListReq)
        }.mapCatching {
            apiCollege.provinceScoreList(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    override suspend fun provinceScoreHistoryList(getProvinceScoreHistoryListReq: GetProvinceScoreHistoryListReq): GetProvinceScoreHistoryListResult {
        return runCatching {
            GsonUtils.toQueryMap(getProvinceScoreHistoryListReq)
        }.mapCatching {
            apiCollege.provinceScoreHistoryList(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    override suspend fun getSchoolRank2(getSchoolRank2Req: GetSchoolRank2Req): List<GetSchoolRank2Item> {
        return runCatching {
            GsonUtils.toQueryMap(getSchoolRank2Req)
        }.mapCatching {
            apiCollege.getSchoolRank2(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    override suspend fun getInformationInfoList(informationInfoListReq: InformationInfoListReq): InformationInfoResult {
        return runCatching {
            GsonUtils.toQueryMap(informationInfoListReq)
        }.mapCatching {
            apiCollege.getInformationInfoList(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    override suspend fun getProvinceGuide(getProvinceGuideReq: GetProvinceGuideReq): GetProvinceGuideResult {
        return runCatching {
            GsonUtils.toQueryMap(getProvinceGuideReq)
        }.mapCatching {
            apiCollege.getProvinceGuide(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }
}
