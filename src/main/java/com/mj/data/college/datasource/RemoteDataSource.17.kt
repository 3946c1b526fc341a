package com.mj.data.college.datasource

import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.req.GetCareerIndexReq
import com.mj.data.college.model.req.GetHotspotReq
import com.mj.data.college.model.req.GetInformationList1Req
import com.mj.data.college.model.req.GetProfessionalRatingReq
import com.mj.data.college.model.req.GetSchoolIndexDetailReq
import com.mj.data.college.model.req.GetSchoolIndexReq
import com.mj.data.college.model.req.GetSchoolTrendReq
import com.mj.data.college.model.req.GetSpecialIndexDetailReq
import com.mj.data.college.model.req.GetSpecialIndexReq
import com.mj.data.college.model.result.GetCareerIndexResult
import com.mj.data.college.model.result.GetHotspotResult
import com.mj.data.college.model.result.GetInformationList1Result
import com.mj.data.college.model.result.GetProfessionalRatingResult
import com.mj.data.college.model.result.GetSchoolIndexDetailResult
import com.mj.data.college.model.result.GetSchoolIndexResult
import com.mj.data.college.model.result.GetSchoolTrendResult
import com.mj.data.college.model.result.GetSpecialIndexDetailResult
import com.mj.data.college.model.result.GetSpecialIndexResult

import timber.log.Timber

// Requests college data from the API, unwrapping each response or failing with an error.
class RemoteDataSource(private val apiCollege: ApiCollege) : CollegeDataSource {
    /**
     * Returns the unwrapped result on success and otherwise throws a plain Exception, so callers
     * have to catch Exception because no narrower type is used.
     */
    override suspend fun getProfessionalRating(req: GetProfessionalRatingReq): List<GetProfessionalRatingResult> {
        // The request goes out as the map built by req.toMap().
        val response = apiCollege.getProfessionalRating(req.toMap())
        // isSuccess alone decides the outcome; code is read only after a failure.
        if (response.isSuccess) {
            return response.result
        } else {
            // Only a 500 response passes the server's message through to the caller. Every other
            // failing code gets the same fixed text, so callers can't tell those failures apart
            // from the exception.
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            // Logged before throwing so the real code and message are kept even when the exception
            // text hides them.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    /**
     * Same contract as getProfessionalRating: the result on success, or an Exception carrying the
     * server message only for code 500.
     */
    override suspend fun getHotspot(req: GetHotspotReq): GetHotspotResult {
        val response = apiCollege.getHotspot(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getInformationList1(req: GetInformationList1Req): GetInformationList1Result {
        val response = apiCollege.getInformationList1(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getSchoolTrend(req: GetSchoolTrendReq): GetSchoolTrendResult {
        val response = apiCollege.getSchoolTrend(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getSchoolIndex(req: GetSchoolIndexReq): GetSchoolIndexResult {
        val response = apiCollege.getSchoolIndex(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getSchoolIndexDetail(req: GetSchoolIndexDetailReq): GetSchoolIndexDetailResult {
        val response = apiCollege.getSchoolIndexDetail(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getSpecialIndex(req: GetSpecialIndexReq): GetSpecialIndexResult {
        val response = apiCollege.getSpecialIndex(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getSpecialIndexDetail(req: GetSpecialIndexDetailReq): GetSpecialIndexDetailResult {
        val response = apiCollege.getSpecialIndexDetail(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    /**
     * Every method here repeats the same failure rule, so a change to it has to be made in all
     * nine.
     */
    override suspend fun getCareerIndex(req: GetCareerIndexReq): GetCareerIndexResult {
        val response = apiCollege.getCareerIndex(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }
}
