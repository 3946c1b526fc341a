package com.mj.data.college.datasource

import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.req.DownloadPaperReq
import com.mj.data.college.model.req.GetDownloadCountReq
import com.mj.data.college.model.req.GetExpertDataDetailReq
import com.mj.data.college.model.req.GetExpertDataIntervalReq
import com.mj.data.college.model.req.GetExpertDataRangeReq
import com.mj.data.college.model.req.GetMockExamPaperListReq
import com.mj.data.college.model.result.GetDownloadCountResult
import com.mj.data.college.model.result.GetDownloadLogResult
import com.mj.data.college.model.result.GetExpertDataDetailResult
import com.mj.data.college.model.result.GetExpertDataIntervalResult
import com.mj.data.college.model.result.GetMockExamPaperListResult

import timber.log.Timber

/**
 * Every call follows one pattern: send the request's query map, return the result when isSuccess
 * holds, otherwise log and throw a plain Exception. Callers must catch Exception for any failed
 * request.
 */
class RemoteDataSource(private val apiCollege: ApiCollege) :
    CollegeDataSource {

    //获取专家数据详情
    override suspend fun getExpertDataDetail(
        getExpertDataDetailReq: GetExpertDataDetailReq
    ): GetExpertDataDetailResult {
        val map = getExpertDataDetailReq.toQueryMap()
        val response = apiCollege.getExpertDataDetail(map)

        if (response.isSuccess) {
            // If isSuccess holds but the result is null or of another type, the cast throws here
            // instead of the Exception below.
            return response.result as GetExpertDataDetailResult
        } else {
            // Only code 500 passes the server's message on to the caller; every other failure code
            // throws the same fixed text, so callers cannot tell those codes apart from the
            // exception.
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            // The log keeps the real code and message even when the thrown text is the fixed
            // fallback.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    //获取recommend_date范围
    override suspend fun getExpertDataRange(
        getExpertDataRangeReq: GetExpertDataRangeReq
    ): List<String> {
        val map = getExpertDataRangeReq.toQueryMap()
        val response = apiCollege.getExpertDataRange(map)

        if (response.isSuccess) {
            // This cast is unchecked because of generic erasure: only the outer List type is
            // checked here, and a non-String element fails later, where it is read.
            return response.result as List<String>
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    //根据recommend_date间隔用户要的recommend_date中的数据
    override suspend fun getExpertDataInterval(
        getExpertDataIntervalReq: GetExpertDataIntervalReq
    ): GetExpertDataIntervalResult {
        val map = getExpertDataIntervalReq.toQueryMap()
        val response = apiCollege.getExpertDataInterval(map)

        if (response.isSuccess) {
            return response.result as GetExpertDataIntervalResult
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    //获取用户已经下载的试题
    override suspend fun getDownloadLog(): GetDownloadLogResult {
        val response = apiCollege.getDownloadLog()

        if (response.isSuccess) {
            return response.result as GetDownloadLogResult
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    override suspend fun downloadPaper1(downloadPaperReq: DownloadPaperReq): String {
        val map = downloadPaperReq.toQueryMap()
        // Same request map as downloadPaper, but sent to downloadExpertData1.
        val response = apiCollege.downloadExpertData1(map)

        if (response.isSuccess) {
            return response.result as String
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    // 我要看试题
    override suspend fun downloadPaper(downloadPaperReq: DownloadPaperReq): String {
        val map = downloadPaperReq.toQueryMap()
        val response = apiCollege.downloadExpertData(map)
        if (response.isSuccess) {
            return response.result as String
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    //获取指定试题的已下载次数
    override suspend fun getDownloadCount(
        getDownloadCountReq: GetDownloadCountReq
    ): GetDownloadCountResult {
        val map = getDownloadCountReq.toQueryMap()
        val response = apiCollege.getDownloadCount(map)

        if (response.isSuccess) {
            return response.result as GetDownloadCountResult
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    // 获取试题总数量
    override suspend fun getDataCount(): Int {
        val response = apiCollege.getDataCount()

        if (response.isSuccess) {
            // A boxed Int is needed here; any other numeric type fails the cast.
            return response.result as Int
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    override suspend fun getMockExamPaperList(getMockExamPaperListReq: GetMockExamPaperListReq): GetMockExamPaperListResult {

        val map = getMockExamPaperListReq.toQueryMap()
        val response = apiCollege.getMockExamPaperList(map)

        if (response.isSuccess) {
            return response.result as GetMockExamPaperListResult
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

}
