package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.common.BaseResponse
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.req.GetSchoolHotRankReq
import com.mj.data.college.model.req.SchoolSearchReq
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.GetSchoolHeadResult
import com.mj.data.college.model.result.GetSchoolHotRankResult
import com.mj.data.college.model.result.ProvinceBatchCountResult
import timber.log.Timber

/**
 * Remote implementation of CollegeDataSource backed by ApiCollege. Every method follows one
 * pattern: build the parameter map, call the API, turn an unsuccessful BaseResponse into an
 * Exception, and return the payload.
 */
class RemoteDataSource(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    override suspend fun getSendEmailList(
        pageNo: String,
        pageSize: String
    ): List<Map<String, Any>> {
        // Page number and size travel as strings exactly as the caller passes them; nothing here
        // checks their range.
        return try {
            val params = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize
            )
            val result: BaseResponse<List<Map<String, Any>>> = apiCollege.getSendEmailList(params)
            if (!result.isSuccess) {
                // Only a 500 code passes the server's own message on to the caller; any other
                // failing code gets the fixed generic message, so the server's text for those
                // codes is dropped.
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                // The log keeps the real code and server message even when the thrown message is
                // the generic one.
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            // The Exception thrown above for an unsuccessful response is caught here too, so
            // network errors, failed responses and coroutine cancellation all leave through
            // rethrow.
            throw rethrow(t)
        }
    }

    override suspend fun sendEmail(
        aspirationId: String,
        email: String,
        countInfo: String
    ): String {
        return try {
            // The count is sent under the key "num", not under the parameter's own name.
            val params = mapOf(
                "aspirationId" to aspirationId,
                "email" to email,
                "num" to countInfo
            )
            val result: BaseResponse<String> = apiCollege.sendEmail(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    override suspend fun getAspirationDetail(
        memberAspirationId: String
    ): AspirationDetailResult {
        return try {
            val params = mapOf("memberAspirationId" to memberAspirationId)
            val result: BaseResponse<AspirationDetailResult> = apiCollege.getAspirationDetail(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    override suspend fun delSpecialGroup(
        schoolId: String,
        memberAspirationId: String,
        specialNum: String?
    ): String {
        return try {
            val params = mutableMapOf<String, String?>(
                "schoolId" to schoolId,
                "memberAspirationId" to memberAspirationId
            )
            // specialNum is only sent when present
            if (!specialNum.isNullOrEmpty()) {
                // An empty specialNum is dropped the same as null, so the key is never sent blank.
                params["specialNum"] = specialNum
            }
            val result: BaseResponse<String> = apiCollege.delSpecialGroup(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    override suspend fun updateAspiration(
        id: String,
        name: String
    ): String {
        return try {
            val params = mapOf(
                "id" to id,
                "name" to name
            )
            val result: BaseResponse<String> = apiCollege.updateAspiration(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    override suspend fun provinceBatchCount(): List<ProvinceBatchCountResult> {
        return try {
            // This request carries no parameters, but the API call takes a map, so an empty one is
            // passed.
            val result: BaseResponse<List<ProvinceBatchCountResult>> =
                apiCollege.provinceBatchCount(emptyMap())
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    override suspend fun getSchoolHotRank(getSchoolHotRankReq: GetSchoolHotRankReq): GetSchoolHotRankResult {
        return try {
            // The request object is turned into a query map through GsonUtils before the call, as
            // schoolSearch also does.
            val params = GsonUtils.toQueryMap(getSchoolHotRankReq)
            val result: BaseResponse<GetSchoolHotRankResult> =
                apiCollege.getSchoolHotRank(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    override suspend fun schoolSearch(schoolSearchReq: SchoolSearchReq): List<SchoolCloud4Search> {
        return try {
            val params = GsonUtils.toQueryMap(schoolSearchReq)
            val result: BaseResponse<List<SchoolCloud4Search>> =
                apiCollege.schoolSearch(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    override suspend fun getSchoolHeard(schoolId: String): GetSchoolHeadResult {
        return try {
            val params = mapOf(
                "schoolId" to schoolId
            )
            val result: BaseResponse<GetSchoolHeadResult> = apiCollege.getSchoolHeard(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }
}
