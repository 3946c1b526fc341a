package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.req.GetEnrollmentAnalysisDataDetailReq
import com.mj.data.college.model.req.GetSchoolPlanRemarkDetailReq
import com.mj.data.college.model.req.SchoolDetailSpecialPlanRedReq
import com.mj.data.college.model.req.SchoolOverYearRankRedReq
import com.mj.data.college.model.req.SchoolScoreSelectionRed1Req
import com.mj.data.college.model.req.SchoolSpecialRankDetailRedReq
import com.mj.data.college.model.req.SpecialRankSelectionRedReq
import com.mj.data.college.model.result.GetEnrollmentAnalysisDataDetailResult
import com.mj.data.college.model.result.SchoolDetailSpecialPlanRedResult
import com.mj.data.college.model.result.SchoolOverYearRankItem
import com.mj.data.college.model.result.SchoolScoreSelectionRed1Result
import com.mj.data.college.model.result.SchoolSpecialRankDetailItem
import com.mj.data.college.model.result.SpecialRankSelectionRedResult

import timber.log.Timber

/**
 * Remote request methods for the college data source. Each method sends a query
 * to the API, checks the response, and returns its result or throws.
 */
class RemoteDataSource constructor(private val apiCollege: ApiCollege) : CollegeDataSource {

    /**
     * Every method here follows the same steps: turn the request into a query map, call the API,
     * throw when isSuccess is false, and otherwise return the result.
     */
    override suspend fun schoolDetailSpecialPlanRed(
        schoolDetailSpecialPlanRedReq: SchoolDetailSpecialPlanRedReq
    ): SchoolDetailSpecialPlanRedResult {
        val map = GsonUtils.toQueryMap(schoolDetailSpecialPlanRedReq)
        val response = apiCollege.schoolDetailSpecialPlanRed(map)
        if (!response.isSuccess) {
            // Only a code of 500 passes the server's own message on to the caller. Any other
            // failing code gets the fixed generic text, so callers cannot tell those codes apart
            // from the exception alone.
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            // The log keeps the real code and message, even when the thrown exception carries only
            // the generic text.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        // Reached only when isSuccess is true. The result is returned as received, with no further
        // check.
        return response.result
    }

    override suspend fun schoolScoreSelectionRed1(
        schoolScoreSelectionRed1Req: SchoolScoreSelectionRed1Req
    ): SchoolScoreSelectionRed1Result {
        val map = GsonUtils.toQueryMap(schoolScoreSelectionRed1Req)
        val response = apiCollege.schoolScoreSelectionRed1(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun specialRankSelectionRed(
        specialRankSelectionRedReq: SpecialRankSelectionRedReq
    ): SpecialRankSelectionRedResult {
        val map = GsonUtils.toQueryMap(specialRankSelectionRedReq)
        val response = apiCollege.specialRankSelectionRed(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun schoolOverYearRankRed(
        schoolOverYearRankRedReq: SchoolOverYearRankRedReq
    ): List<SchoolOverYearRankItem> {
        val map = GsonUtils.toQueryMap(schoolOverYearRankRedReq)
        val response = apiCollege.schoolOverYearRankRed(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun schoolSpecialRankDetailRed(
        schoolSpecialRankDetailRedReq: SchoolSpecialRankDetailRedReq
    ): List<SchoolSpecialRankDetailItem> {
        val map = GsonUtils.toQueryMap(schoolSpecialRankDetailRedReq)
        val response = apiCollege.schoolSpecialRankDetailRed(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun schoolEnrollmentHisDetail(
        getEnrollmentAnalysisDataDetailReq: GetEnrollmentAnalysisDataDetailReq
    ): GetEnrollmentAnalysisDataDetailResult {
        // Built by hand instead of through GsonUtils.toQueryMap, so only these four fields of the
        // request are sent. A field added to the request type is not sent until it is listed here.
        val map = mapOf(
            "schoolId" to getEnrollmentAnalysisDataDetailReq.schoolId,
            "batchName" to getEnrollmentAnalysisDataDetailReq.batchName,
            "firstSubject" to getEnrollmentAnalysisDataDetailReq.firstSubject,
            "province" to getEnrollmentAnalysisDataDetailReq.province
        )
        val response = apiCollege.schoolEnrollmentHisDetail(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    /**
     * Uses the same failure rule as the other methods. On success the result is a plain string.
     */
    override suspend fun getSchoolPlanRemarkDetail(
        getSchoolPlanRemarkDetailReq: GetSchoolPlanRemarkDetailReq
    ): String {
        val map = GsonUtils.toQueryMap(getSchoolPlanRemarkDetailReq)
        val response = apiCollege.schoolPlanRemarkDetail(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getInformationInfoDetail(id: String, title: String, type: String): Map<String, Any> {
        // The three arguments go out under these exact keys, so renaming a key changes the query
        // the API receives.
        val map = mapOf(
            "id" to id,
            "title" to title,
            "type" to type,
        )
        val response = apiCollege.informationInfoGet(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

}
