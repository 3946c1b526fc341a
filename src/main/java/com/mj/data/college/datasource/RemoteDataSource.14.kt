package com.mj.data.college.datasource

import com.mj.data.college.api.ApiCollege
import com.mj.data.college.common.BaseResponse
import com.mj.data.college.model.req.GetExaminationPaperPageReq
import com.mj.data.college.model.req.GetExaminationPaperSuitDetailReq
import com.mj.data.college.model.req.GetMockExamMonthlyListReq
import com.mj.data.college.model.req.GetMockExamSprintDetailReq
import com.mj.data.college.model.req.GetMockExamSprintPaperDetailReq
import com.mj.data.college.model.req.GetMockExamSprintTopicsDetailReq
import com.mj.data.college.model.req.GetMockExamSprintTopicsReq
import com.mj.data.college.model.result.GetExaminationPaperPageResult
import com.mj.data.college.model.result.GetExaminationPaperSuitDetailResult
import com.mj.data.college.model.result.GetMockExamMonthlyListResult
import com.mj.data.college.model.result.GetMockExamSprintDetailResult
import com.mj.data.college.model.result.GetMockExamSprintPaperDetailResult
import com.mj.data.college.model.result.GetMockExamSprintTopicsDetailResult
import com.mj.data.college.model.result.MockExamSprintTopicItem
import timber.log.Timber

// Remote fetch methods of the data source. Each one calls the API, checks the response
// and returns its result or throws on failure; code 500 carries the server's message.
class RemoteDataSource(
    private val apiCollege: ApiCollege,
) : CollegeDataSource {

    /**
     * A plain Exception is thrown on every failure, so callers must catch Exception and read its
     * message rather than match on a type. The same check, log and throw pattern repeats in each
     * method below.
     */
    override suspend fun getMockExamMonthlyList(getMockExamMonthlyListReq: GetMockExamMonthlyListReq): GetMockExamMonthlyListResult {
        val result = apiCollege.getMockExamMonthlyList(getMockExamMonthlyListReq.toQueryMap())
        return if (result.isSuccess()) {
            result.result
        } else {
            // The log comes before the throw because it is the only place the real code and
            // message are kept when the fallback text replaces them.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            // Only code 500 passes the server's message on to the caller. Every other failing code
            // gets the same fixed fallback text, so callers cannot tell those codes apart from the
            // exception alone.
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    /**
     * The list comes straight from the response with no copy or filtering. Its contents, including
     * whether it is empty, are whatever the server sent.
     */
    override suspend fun getMockExamSprintTopics(getMockExamSprintTopicsReq: GetMockExamSprintTopicsReq): List<MockExamSprintTopicItem> {
        val result = apiCollege.getMockExamSprintTopics(getMockExamSprintTopicsReq.toQueryMap())
        return if (result.isSuccess()) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    override suspend fun getMockExamSprintTopicsDetail(getMockExamSprintTopicsDetailReq: GetMockExamSprintTopicsDetailReq): GetMockExamSprintTopicsDetailResult {
        val result = apiCollege.getMockExamSprintTopicsDetail(getMockExamSprintTopicsDetailReq.toQueryMap())
        return if (result.isSuccess()) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    override suspend fun getMockExamSprintDetail(getMockExamSprintDetailReq: GetMockExamSprintDetailReq): GetMockExamSprintDetailResult {
        val result = apiCollege.getMockExamSprintDetail(getMockExamSprintDetailReq.toQueryMap())
        return if (result.isSuccess()) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    override suspend fun getExaminationPaperSuitDetail(getExaminationPaperSuitDetailReq: GetExaminationPaperSuitDetailReq): GetExaminationPaperSuitDetailResult {
        val result = apiCollege.getExaminationPaperSuitDetail(getExaminationPaperSuitDetailReq.toQueryMap())
        return if (result.isSuccess()) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    override suspend fun getMockExamSprintPaperDetail(getMockExamSprintPaperDetailReq: GetMockExamSprintPaperDetailReq): GetMockExamSprintPaperDetailResult {
        val result = apiCollege.getMockExamSprintPaperDetail(getMockExamSprintPaperDetailReq.toQueryMap())
        return if (result.isSuccess()) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    /**
     * This reuses the sprint paper request and result types but calls a different API endpoint.
     * Changing GetMockExamSprintPaperDetailReq or its result affects both methods.
     */
    override suspend fun getExaminationPaperDetail(getMockExamSprintPaperDetailReq: GetMockExamSprintPaperDetailReq): GetMockExamSprintPaperDetailResult {
        val result = apiCollege.getExaminationPaperDetail(getMockExamSprintPaperDetailReq.toQueryMap())
        return if (result.isSuccess()) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    /**
     * As in every method here, the request's query map is sent unchanged, so any paging values
     * come only from the request object.
     */
    override suspend fun getExaminationPaperPage(getExaminationPaperPageReq: GetExaminationPaperPageReq): GetExaminationPaperPageResult {
        val result = apiCollege.getExaminationPaperPage(getExaminationPaperPageReq.toQueryMap())
        return if (result.isSuccess()) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }
}
