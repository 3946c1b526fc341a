package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.AspirationItemCloud
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.req.GetSchoolDetailReq
import com.mj.data.college.model.req.GetSpecialDetailReq
import com.mj.data.college.model.req.MatchSchoolSpecialReq
import com.mj.data.college.model.result.GetSchoolDetailResult
import com.mj.data.college.model.result.GetSpecialDetailResult
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import timber.log.Timber

/**
 * Every call follows one rule: on success it returns the result, otherwise it logs and throws a
 * plain Exception. A failure never comes back as a value, so callers must catch.
 */
class RemoteDataSource(
    private val apiCollege: ApiCollege,
) : CollegeDataSource {

    override suspend fun listRead(): List<AspirationItemCloud> {
        val response = apiCollege.listRead()
        return if (response.isSuccess()) response.result else {
            // Only code 500 passes the server's message on to the caller. Every other failure code
            // gets the same fixed text, so callers cannot tell those failures apart by message.
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            // The log keeps the code and raw message that the thrown exception may drop. It has to
            // run before the throw, since nothing after it would.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    override suspend fun deleteAspiration(id: String): String {
        // The id is wrapped under the key "id", while the 2026 delete passes the bare
        // aspirationId.
        val response = apiCollege.deleteAspiration(mapOf("id" to id))
        return if (response.isSuccess()) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    override suspend fun matchSchoolSpecial(matchSchoolSpecialReq: MatchSchoolSpecialReq): List<SchoolCloud> {
        // This request builds its own query map, unlike the detail calls, which convert through
        // GsonUtils.
        val response = apiCollege.matchSchoolSpecial(matchSchoolSpecialReq.toQueryMap())
        return if (response.isSuccess()) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    override suspend fun getSchoolDetailBlue(getSchoolDetailReq: GetSchoolDetailReq): GetSchoolDetailResult {
        val response = apiCollege.getSchoolDetailBlue(GsonUtils.toQueryMap(getSchoolDetailReq))
        return if (response.isSuccess()) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    override suspend fun getSpecialDetailBlue(getSpecialDetailReq: GetSpecialDetailReq): GetSpecialDetailResult {
        val response = apiCollege.getSpecialDetailBlue(GsonUtils.toQueryMap(getSpecialDetailReq))
        return if (response.isSuccess()) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    override suspend fun exportVolunteer(aspirationId: String): String {
        val response = apiCollege.exportVolunteer(aspirationId)
        return if (response.isSuccess()) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    override suspend fun deleteAspiration2026(aspirationId: String): String {
        val response = apiCollege.deleteAspiration2026(aspirationId)
        return if (response.isSuccess()) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    override suspend fun getAspiration2026Detail(aspirationId: String): VolunteerDetailResult {
        val response = apiCollege.getAspiration2026Detail(aspirationId)
        return if (response.isSuccess()) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * Arguments reach the API in the same pageSize, pageNum order. Both are Ints, so swapping them
     * would still compile.
     */
    override suspend fun getAspiration2026List(
        pageSize: Int,
        pageNum: Int
    ): List<Volunteer2026ListItem> {
        val response = apiCollege.getAspiration2026List(pageSize, pageNum)
        return if (response.isSuccess()) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * The map goes to the API unchanged, so key names and null values are up to the caller.
     */
    override suspend fun saveAspiration2026(params: Map<String, Any?>): String {
        val response = apiCollege.saveAspiration2026(params)
        return if (response.isSuccess()) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

}
