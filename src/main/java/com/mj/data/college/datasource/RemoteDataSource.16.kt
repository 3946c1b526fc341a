package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.req.ExamCompareReq
import com.mj.data.college.model.req.GetEnterpriseDetailReq
import com.mj.data.college.model.req.GetEnterpriseIndexReq
import com.mj.data.college.model.req.GetEnterpriseJobListReq
import com.mj.data.college.model.req.GetEnterpriseJobPageReq
import com.mj.data.college.model.req.GetMoreEnterpriseReq
import com.mj.data.college.model.req.GetProfessionalCompensationReq
import com.mj.data.college.model.result.GetEnterpriseDetailResult
import com.mj.data.college.model.result.GetEnterpriseIndexResult
import com.mj.data.college.model.result.GetEnterpriseJobListResult
import com.mj.data.college.model.result.GetEnterpriseJobPageResult
import com.mj.data.college.model.result.GetExamCompareHotResult
import com.mj.data.college.model.result.GetExamCompareResult
import com.mj.data.college.model.result.GetMoreEnterpriseResult
import com.mj.data.college.model.result.GetProfessionalCompensationResult
import com.mj.data.college.model.result.MoreJobResult

import timber.log.Timber

// Remote calls that fetch college enterprise, job, exam comparison and
// compensation data through the API; each response is checked for success.
class RemoteDataSource(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    /**
     * Every method here follows the same shape: call the API, throw when isSuccess is false,
     * otherwise return result. Keep the error rule the same in each method so failures read alike
     * everywhere.
     */
    override suspend fun getEnterpriseIndex(getEnterpriseIndexReq: GetEnterpriseIndexReq): GetEnterpriseIndexResult {
        val response = apiCollege.getEnterpriseIndex(
            params = getEnterpriseIndexReq.toMap()
        )
        if (!response.isSuccess) {
            // Only a 500 response passes the server's own message to the caller. Every other
            // failing code is replaced by one fixed generic text, so callers see server wording
            // only for 500.
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            // The log always records the real code and message, even when the thrown message hides
            // them.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            // Failure surfaces as a plain Exception rather than a typed one, so callers can tell
            // failures apart only by the message text.
            throw Exception(errorMessage)
        }
        // Reached only after the success check, so result is handed back without further checks.
        return response.result
    }

    override suspend fun getMoreEnterprise(getMoreEnterpriseReq: GetMoreEnterpriseReq): GetMoreEnterpriseResult {
        val response = apiCollege.getMoreEnterprise()
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun getEnterpriseDetail(getEnterpriseDetailReq: GetEnterpriseDetailReq): GetEnterpriseDetailResult {
        val response = apiCollege.getEnterpriseDetail(
            queryMap = getEnterpriseDetailReq.toQueryMap()
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun getEnterpriseJobList(getEnterpriseJobListReq: GetEnterpriseJobListReq): GetEnterpriseJobListResult {
        val response = apiCollege.getEnterpriseJobList(
            queryMap = getEnterpriseJobListReq.toQueryMap()
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun moreJob(
        pageNum: String,
        pageSize: String,
        industry: String,
        sort: String,
    ): List<MoreJobResult> {
        // The paging and filter values are sent as the given strings. No defaults, trimming or
        // number checks happen here.
        val response = apiCollege.moreJob(
            pageNum = pageNum,
            pageSize = pageSize,
            industry = industry,
            sort = sort
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun getEnterpriseJobPage(getEnterpriseJobPageReq: GetEnterpriseJobPageReq): GetEnterpriseJobPageResult {
        val response = apiCollege.getEnterpriseJobPage(
            queryMap = getEnterpriseJobPageReq.toQueryMap()
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun getExamCompare(examCompareReq: ExamCompareReq): List<GetExamCompareResult> = run {
        // The query map comes from Gson serialization of the request, so its keys follow the Gson
        // field names of ExamCompareReq.
        val map = GsonUtils.toQueryMap(examCompareReq)
        val response = apiCollege.getExamCompare(map)
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        // As the last expression of run this is the return value, and it is reached only when the
        // check above did not throw.
        response.result
    }

    override suspend fun getExamCompareHot(): GetExamCompareHotResult {
        val response = apiCollege.getExamCompareHot()
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun getProfessionalCompensation(req: GetProfessionalCompensationReq): List<GetProfessionalCompensationResult> {
        val response = apiCollege.getProfessionalCompensation(
            params = req.toMap()
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

}
