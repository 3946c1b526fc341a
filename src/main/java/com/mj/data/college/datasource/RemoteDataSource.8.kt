package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.EnrollmentPlanItemCloud
import com.mj.data.college.model.req.GetEnrollmentPlanReq
import com.mj.data.college.model.req.GetSameDetailReq
import com.mj.data.college.model.req.GetSpecialDetailJobFxReq
import com.mj.data.college.model.req.GetSpecialDetailJobReq
import com.mj.data.college.model.result.GetEnrollmentPlanOtherResult
import com.mj.data.college.model.result.GetSameDetailResult
import com.mj.data.college.model.result.GetSchoolScaleListResult
import com.mj.data.college.model.result.GetScoreRankSelection1Result
import com.mj.data.college.model.result.GetSpecialDetailJobFxResult
import com.mj.data.college.model.result.GetSpecialDetailJobResult
import com.mj.data.college.model.result.ProvinceScoreSelectionResult

import timber.log.Timber

/**
 * Top-level and private, so this TAG is visible only within this file.
 */
private val TAG = "RemoteDataSource"

/**
 * 网络数据源实现，直接调用 API 接口
 * 
 * 统一处理 BaseResponse，请求成功后返回 result
 * 
 * @property apiCollege ApiCollege 接口实例
 */
class RemoteDataSource(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    /**
     * Each method returns response.result only when isSuccess() holds. Otherwise it logs and
     * throws a plain Exception, so callers must catch it. No retry happens here.
     */
    override suspend fun getSpecialDetailJob(getSpecialDetailJobReq: GetSpecialDetailJobReq): GetSpecialDetailJobResult {
        // 将 Req 转换为查询参数 Map
        val queryMap = GsonUtils.toQueryMap(getSpecialDetailJobReq)

        val response = apiCollege.getSpecialDetailJob(queryMap)
        return if (response.isSuccess()) {
            response.result
        } else {
            // Only code 500 passes the server's message into the thrown exception. Every other
            // failure code gets the generic "请求失败" text, so callers cannot tell those codes apart
            // by message. The log line below still records the real code and message.
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    override suspend fun getSpecialDetailJobFx(getSpecialDetailJobFxReq: GetSpecialDetailJobFxReq): GetSpecialDetailJobFxResult {
        // 将 Req 转换为查询参数 Map
        val queryMap = GsonUtils.toQueryMap(getSpecialDetailJobFxReq)
        
        val response = apiCollege.getSpecialDetailJobFx(queryMap)
        return if (response.isSuccess()) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    override suspend fun collectSpecial(specialId: String): String {
        // The whole request is this single specialId key.
        val queryMap = mapOf("specialId" to specialId)
        val response = apiCollege.collectSpecial(queryMap)
        return if (response.isSuccess()) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    override suspend fun getSchoolScaleList(): GetSchoolScaleListResult {
        val response = apiCollege.getSchoolScaleList()
        return if (response.isSuccess()) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    override suspend fun getSameDetail(
        getSameDetailReq: GetSameDetailReq
    ): GetSameDetailResult {
        // The request object is passed to the API as is. It is not turned into a query map like
        // the other requests in this class.
        val response = apiCollege.getSameDetail(getSameDetailReq)
        return if (response.isSuccess()) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    override suspend fun getEnrollmentPlanOther(): GetEnrollmentPlanOtherResult {
        val response = apiCollege.getEnrollmentPlanOther()
        return if (response.isSuccess()) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    override suspend fun getEnrollmentPlan(getEnrollmentPlanReq: GetEnrollmentPlanReq): List<EnrollmentPlanItemCloud> {
        // This query map is built field by field, not through GsonUtils.toQueryMap. A field added
        // to GetEnrollmentPlanReq is not sent until it is also added here.
        val queryMap = mutableMapOf<String, String>()
        queryMap["schoolProvince"] = getEnrollmentPlanReq.schoolProvince
        queryMap["year"] = getEnrollmentPlanReq.year
        queryMap["pageNo"] = getEnrollmentPlanReq.pageNo
        queryMap["pageSize"] = getEnrollmentPlanReq.pageSize
        // A null batchNo is still sent, as an empty string, so the key is always present. A null
        // schoolName leaves its key out of the query entirely.
        queryMap["batchNo"] = getEnrollmentPlanReq.batchNo ?: ""
        getEnrollmentPlanReq.schoolName?.let { queryMap["schoolName"] = it }

        val response = apiCollege.getEnrollmentPlan(queryMap)
        return if (response.isSuccess()) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    override suspend fun provinceScoreSelection(): ProvinceScoreSelectionResult {
        val response = apiCollege.provinceScoreSelection()
        return if (response.isSuccess()) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    override suspend fun scoreRankSelection1(): GetScoreRankSelection1Result {
        val response = apiCollege.scoreRankSelection1()
        return if (response.isSuccess()) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }
}
