package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.req.GetCareerIndexDetailReq
import com.mj.data.college.model.req.GetExamCompareJobReq
import com.mj.data.college.model.req.GetExamIndexReq
import com.mj.data.college.model.req.GetMajorRankListReq
import com.mj.data.college.model.req.GetProvinceIndexReq
import com.mj.data.college.model.result.GetCareerIndexDetailResult
import com.mj.data.college.model.result.GetExamCompareDetailResult
import com.mj.data.college.model.result.GetExamCompareJobResult
import com.mj.data.college.model.result.GetExamDetailResult
import com.mj.data.college.model.result.GetExamIndexResult
import com.mj.data.college.model.result.GetIndexFilterOptionsResult
import com.mj.data.college.model.result.MajorRankItem
import com.mj.data.college.model.result.ProvinceIndexItem
import com.mj.data.college.model.result.RankingListFilterOptionsResult
import timber.log.Timber

// Remote calls to the college API. Each one fails with the server message on a 500,
// or a generic message otherwise, and returns the response result on success.
class RemoteDataSource(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    override suspend fun getCareerIndexDetail(req: GetCareerIndexDetailReq): GetCareerIndexDetailResult {
        val response = apiCollege.getCareerIndexDetail(req.toMap())
        // The result is read only after this check passes, so a failed response never hands its
        // result to the caller; the caller always gets the thrown exception instead.
        if (!response.isSuccess) {
            // A non-500 failure hides the server message from callers behind the fixed generic
            // text, so the log on the next line is the only place that still keeps that message
            // and the code.
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            // The log runs before the throw, so every failure is recorded even if the caller
            // catches the exception silently.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getProvinceIndex(req: GetProvinceIndexReq): List<ProvinceIndexItem> {
        val response = apiCollege.getProvinceIndex(req.toMap())
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getExamIndex(req: GetExamIndexReq): GetExamIndexResult {
        val response = apiCollege.getExamIndex(req.toMap())
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    /**
     * This call sends no parameters, so the result is the same for every caller apart from what
     * the server varies on its own.
     */
    override suspend fun getExamDetail(): GetExamDetailResult {
        val response = apiCollege.getExamDetail()
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getIndexFilterOptions(): GetIndexFilterOptionsResult {
        val response = apiCollege.getIndexFilterOptions()
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getMajorRankList(req: GetMajorRankListReq): List<MajorRankItem> {
        // This request is turned into parameters with toQueryMap, unlike the toMap used by the
        // other request types, so change the two separately.
        val response = apiCollege.getMajorRankList(req.toQueryMap())
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }


    override suspend fun getRankingListFilterOptions(): RankingListFilterOptionsResult {
        val response = apiCollege.getRankingListFilterOptions()

        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getExamCompareDetail(): GetExamCompareDetailResult {
        val response = apiCollege.getExamCompareDetail()
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getExamCompareJob(req: GetExamCompareJobReq): GetExamCompareJobResult {
        // This request has no conversion method of its own and is passed through
        // GsonUtils.toQueryMap, so new fields on GetExamCompareJobReq reach the call through that
        // helper.
        val response = apiCollege.getExamCompareJob(
            GsonUtils.toQueryMap(req)
        )
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

}
