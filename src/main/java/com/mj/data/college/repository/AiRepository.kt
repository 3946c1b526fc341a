/*
 * Wraps the remote data source for the AI chat and report screens. The chat call streams a
 * response body line by line and turns each "data:" payload into text pieces emitted on a Flow.
 * The other calls are suspend functions that convert a server response or a thrown exception into
 * a Kotlin Result, logging failures with Timber. The planning, volunteer and risk-diagnosis
 * reports each have create, status and detail calls: create returns a string result, and status
 * and detail take a string id.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.GetJobDetailReq
import com.mj.data.college.model.result.AiChatStreamResult
import com.mj.data.college.model.result.AiReportDetail
import com.mj.data.college.model.result.GetAllCitySalaryResult
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.PlanningReportDetailResult
import com.mj.data.college.model.result.RiskDiagnosisReportDetail
import com.mj.data.college.model.result.RiskDiagnosisReportDetailResult
import com.mj.data.college.model.result.VolunteerReportDetail
import com.mj.data.college.model.result.VolunteerReportDetailResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

/**
 * One instance per injection component; it keeps no state of its own beyond the injected data
 * source.
 */
@Singleton
class AiRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource
) {
    /**
     * 调用 AI 聊天接口，按 "data:" 行流式返回文本
     */
    fun getAiChatStream(message: String): Flow<String> = flow {
        Timber.i("getAiChatStream(): message=$message")

        // The request is sent when the flow is collected; a failure here is logged and rethrown,
        // so the collector gets the exception before anything is emitted.
        val body = try {
            remoteDataSource.getAiChatStream(message)
        } catch (e: Exception) {
            Timber.e(e, "getAiChatStream(): http error occurred")
            throw e
        }

        // The body is read as a buffered source so lines can be handled as they arrive rather than
        // after the whole response is downloaded.
        val source = body.source()
        try {
            var result:AiChatStreamResult?=null
            // Reading stops when the source is exhausted, on a "[DONE]" payload, or on a chunk
            // whose finish flag is set.
            while (!source.exhausted()) {
                val line = source.readUtf8Line()
                if (line == null) {
                    Timber.d("getAiChatStream(): line is null, skipping")
                    continue
                }

                Timber.d("getAiChatStream(): raw line=$line")

                // Only lines with the "data:" prefix are used; any other line, including blank
                // separator lines, is skipped silently.
                if (line.startsWith("data:")) {
                    val data = line.substringAfter("data:").trim()
                    // "[DONE]" ends the loop without emitting anything for that line.
                    if (data == "[DONE]") {
                        Timber.i("getAiChatStream(): stream finished [DONE]")
                        break
                    }
                    // "data:" with nothing after it, or only spaces, trims to an empty string and
                    // is skipped.
                    if (data.isEmpty()) continue
                    // 👇 如果返回的是 JSON 对象，就解析提取文本
                    try {
                        // A JSON payload such as {"content":"Hi","finish":false} parses to content
                        // "Hi", which is emitted; an empty or missing content emits nothing.
                        result = GsonUtils.fromJson(data, AiChatStreamResult::class.java)
                        val content = result?.content
                        Timber.i("getAiChatStream(): parsed content=$content")
                        if (!content.isNullOrEmpty()) emit(content)
                        // The finish check runs after the emit, so the last chunk's text still
                        // reaches the collector before the loop ends.
                        if (result!=null && result.finish){
                            Timber.i("getAiChatStream(): stream finished by finish flag")
                            break
                        }
                    } catch (e: Exception) {
                        // 如果不是合法 JSON，就作为纯文本直接返回
                        Timber.e(e, "getAiChatStream(): failed to parse JSON: $data")
                        // A payload that fails to parse is emitted as-is, so plain-text lines
                        // still show up in the chat.
                        emit(data)
                        continue
                    }
                }
            }
        } catch (e: Exception) {
            // Errors while reading are logged and not rethrown, so the flow completes normally
            // with whatever text was already emitted.
            Timber.e(e, "getAiChatStream(): error occurred")
            e.printStackTrace()
        } finally {
            Timber.i("getAiChatStream(): stream closed")
            // The body is closed on every exit path: normal end, break, a caught error, or
            // cancellation of the collector.
            body.close()
        }
    }.flowOn(Dispatchers.IO)



    /**
     * ✅ 模拟 AI 聊天结果
     */
    fun mockAiChatResult(): String {
        // Returns a fixed string and makes no network call.
        return "这是模拟的 AI 回答内容。"
    }

    suspend fun createAiReport(): Result<String> {
        return try {
            // Success needs both the server's success flag and a non-null, non-empty result
            // string. Otherwise the failure carries the server message, and a thrown exception
            // becomes a failure after logging.
            val response = remoteDataSource.createAiReport()
            if (response.isSuccess && !response.result.isNullOrEmpty()) {
                Result.success(response.result)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Timber.e(e, "createAiReport(): error occurred")
            Result.failure(e)
        }
    }

    suspend fun getAiReportStatus(id: String): Result<AiReportDetail?> {
        return try {
            val response = remoteDataSource.getAiReportStatus(id)
            // The declared type allows null, but this method never returns a success holding null,
            // because a null result takes the failure branch.
            if (response.isSuccess && response.result != null) {
                Result.success(response.result)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Timber.e(e, "getAiReportStatus(): error occurred")
            Result.failure(e)
        }
    }

    suspend fun getAiReportDetail(id: String): Result<PlanningReportDetailResult?> {
        return try {
            // Same rule as the status call: success flag plus non-null result, otherwise a failure
            // with the server message.
            val response = remoteDataSource.getAiReportDetail(id)
            if (response.isSuccess && response.result != null) {
                Result.success(response.result)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Timber.e(e, "getAiReportDetail(): error occurred")
            Result.failure(e)
        }
    }

    /**
     * 获取岗位详情
     */
    suspend fun getJobDetail(id: String): Result<GetJobDetailResult> = try {
        // The id passed in is sent as the occupation id in the request body.
        val req = GetJobDetailReq(occupationId = id)
        val result = remoteDataSource.getJobDetail(req)
        // There is no success flag to check here; a null result from the data source becomes a
        // failure with a fixed message.
        if (result != null) {
            Result.success(result)
        } else {
            Result.failure(Exception("获取职业详情失败"))
        }
    } catch (e: Exception) {
        Timber.e(e, "getJobDetail(): error occurred")
        Result.failure(e)
    }

    /**
     * 获取所有城市的薪水信息
     */
    suspend fun getAllCitySalary(jobId: String): Result<GetAllCitySalaryResult> = try {
        // The job id is passed straight through, and a null result becomes a failure with a fixed
        // message.
        val result = remoteDataSource.getAllCity(jobId)
        if (result != null) {
            Result.success(result)
        } else {
            Result.failure(Exception("获取城市列表失败"))
        }
    } catch (e: Exception) {
        Timber.e(e, "getAllCitySalary(): error occurred")
        Result.failure(e)
    }

    // ========== 志愿填报报告 ==========

    suspend fun createVolunteerReport(): Result<String> {
        return try {
            // Same success rule as createAiReport: the success flag plus a non-empty result
            // string.
            val response = remoteDataSource.createVolunteerReport()
            if (response.isSuccess && !response.result.isNullOrEmpty()) {
                Result.success(response.result)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Timber.e(e, "createVolunteerReport(): error occurred")
            Result.failure(e)
        }
    }

    suspend fun getVolunteerReportStatus(id: String): Result<VolunteerReportDetail?> {
        return try {
            // Success only with a non-null status object; otherwise a failure with the server
            // message.
            val response = remoteDataSource.getVolunteerReportStatus(id)
            if (response.isSuccess && response.result != null) {
                Result.success(response.result)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Timber.e(e, "getVolunteerReportStatus(): error occurred")
            Result.failure(e)
        }
    }

    suspend fun getVolunteerReportDetail(id: String): Result<VolunteerReportDetailResult?> {
        return try {
            // Same null rule as the status call, applied to the volunteer report detail.
            val response = remoteDataSource.getVolunteerReportDetail(id)
            if (response.isSuccess && response.result != null) {
                Result.success(response.result)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Timber.e(e, "getVolunteerReportDetail(): error occurred")
            Result.failure(e)
        }
    }

    // ========== 高考风险诊断报告 ==========

    suspend fun createRiskDiagnosisReport(aspirationId: String): Result<String> {
        return try {
            // The aspiration id is forwarded as-is; success needs a non-empty result string.
            val response = remoteDataSource.createRiskDiagnosisReport(aspirationId)
            if (response.isSuccess && !response.result.isNullOrEmpty()) {
                Result.success(response.result)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Timber.e(e, "createRiskDiagnosisReport(): error occurred")
            Result.failure(e)
        }
    }

    suspend fun getRiskDiagnosisReportStatus(id: String): Result<RiskDiagnosisReportDetail?> {
        return try {
            // A null status object is reported as a failure carrying the server message.
            val response = remoteDataSource.getRiskDiagnosisReportStatus(id)
            if (response.isSuccess && response.result != null) {
                Result.success(response.result)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Timber.e(e, "getRiskDiagnosisReportStatus(): error occurred")
            Result.failure(e)
        }
    }

    suspend fun getRiskDiagnosisReportDetail(id: String): Result<RiskDiagnosisReportDetailResult?> {
        return try {
            // Same success rule as the other detail calls: the success flag plus a non-null
            // result.
            val response = remoteDataSource.getRiskDiagnosisReportDetail(id)
            if (response.isSuccess && response.result != null) {
                Result.success(response.result)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Timber.e(e, "getRiskDiagnosisReportDetail(): error occurred")
            Result.failure(e)
        }
    }
}
