/*
 * Checks whether any AI report is still being generated on the server. It reads the chat history
 * records once, picks out report sessions of the three kinds whose local status is 1 and that have
 * a report id, and asks the server for each one's status through the endpoint for its kind. A
 * report the server calls finished, or no longer has, is saved in the repository as status 2, and
 * the scan goes on. The first report that is still pending, or whose check fails, ends the scan
 * and decides the result.
 */
package com.obvolia.gaokao.util

import android.util.Log
import com.mj.data.college.datasource.RemoteDataSource
import com.obvolia.gaokao.main.ai.detail.isReport
import com.obvolia.gaokao.main.ai.detail.isRiskDiagnosisReport
import com.obvolia.gaokao.main.ai.detail.isVolunteerReport
import com.obvolia.gaokao.repository.AiChatHistoryRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance holds the repository and the remote source and keeps no other state
 * between calls.
 */
@Singleton
class VolunteerUIHelper @Inject constructor(
    private val aiChatHistoryRepository: AiChatHistoryRepository,
    private val remoteDataSource: RemoteDataSource
) {
    /**
     * Returns true as soon as one generating report is still at status 1 on the server, gets a
     * non-200 code, or throws while being checked. Returns false when there are no generating
     * reports or each one was resolved and saved. For example, sessions X then Y are both at local
     * status 1. The server gives X status 2, so X is saved as 2 and Y is checked; if Y's server
     * status is 1, the call returns true. Sessions resolved before the scan stops stay updated
     * whatever the result.
     */
    suspend fun hasPendingReport(): Boolean {
        // 单个报告的检查结果
        data class CheckResult(
            val blocked: Boolean,
            val shouldUpdateStatus: Boolean,
            val serverDeleted: Boolean
        )

        // Records are read once before the loop; an empty list makes the method return false.
        val records = aiChatHistoryRepository.getAllRecordsSnapshot()

        // Records and their sessions are visited in list order, and that order decides which
        // pending report ends the scan.
        for (record in records) {
            /**
             * forEach is inline, so the suspend calls inside the lambda compile, and the return
             * below leaves hasPendingReport itself, not just this lambda.
             */
            record.sessions.forEach { session ->
                // 检查报告状态
                if (session.queryType.isReport() || session.queryType.isVolunteerReport() || session.queryType.isRiskDiagnosisReport()) {
                    // 本地状态为GENERATING，但服务器可能已删除
                    if (session.reportStatus == 1 && !session.reportId.isNullOrBlank()) {
                        // Only sessions at status 1 with a non-blank id get here. Sessions at any
                        // other status, or without an id, are passed over and can never block.
                        Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: found GENERATING report, reportId=${session.reportId}, queryType=${session.queryType}")

                        // 同步检查服务器状态
                        val result = try {
                            val reportId = session.reportId
                            val queryType = session.queryType
                            val recordId = record.id

                            Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: checking report status, reportId=$reportId, queryType=$queryType")

                            // A type that matches more than one check takes the first branch that
                            // matches, so a volunteer report always goes to the volunteer
                            // endpoint.
                            when {
                                queryType.isVolunteerReport() -> {
                                    Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: calling getVolunteerReportStatus, reportId=$reportId")
                                    // 志愿报告
                                    val response = remoteDataSource.getVolunteerReportStatus(reportId)
                                    val result = response.result
                                    Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: volunteer report $reportId, code=${response.code}, result=$result")

                                    // Each kind has three outcomes. A 200 with a body is judged by
                                    // its status field. A 200 without a body means the server has
                                    // no such report. Any other code leaves the session as it is
                                    // and blocks.
                                    if (response.code == 200 && result != null) {
                                        // 服务器返回数据，检查status
                                        if (result.status != 1) {
                                            // 服务器已完成，更新本地状态
                                            Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: volunteer report $reportId completed, updating status")
                                            // Any server status other than 1 counts as finished;
                                            // for example, 2 and 3 both lead to local status 2.
                                            CheckResult(blocked = false, shouldUpdateStatus = true, serverDeleted = false)
                                        } else {
                                            // 仍在生成中
                                            CheckResult(blocked = true, shouldUpdateStatus = false, serverDeleted = false)
                                        }
                                    } else if (response.code == 200 && result == null) {
                                        // code=200但服务器没数据，说明已删除，更新本地状态并标记为服务器已删除
                                        Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: volunteer report $reportId not found on server, marking as completed")
                                        // A report the server no longer has is handled like a
                                        // finished one, so the stale local entry stops blocking.
                                        // serverDeleted only shows up in the log; the same status
                                        // is written either way.
                                        CheckResult(blocked = false, shouldUpdateStatus = true, serverDeleted = true)
                                    } else {
                                        // code≠200，保持原状态，禁止跳转
                                        CheckResult(blocked = true, shouldUpdateStatus = false, serverDeleted = false)
                                    }
                                }
                                // Same three outcomes as the volunteer branch, using the general
                                // report status endpoint.
                                queryType.isReport() -> {
                                    Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: calling getAiReportStatus, reportId=$reportId")
                                    // 普通报告
                                    val response = remoteDataSource.getAiReportStatus(reportId)
                                    val result = response.result
                                    Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: ai report $reportId, code=${response.code}, result=$result")

                                    if (response.code == 200 && result != null) {
                                        // 服务器返回数据，检查status
                                        if (result.status != 1) {
                                            // 服务器已完成，更新本地状态
                                            Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: ai report $reportId completed, updating status")
                                            CheckResult(blocked = false, shouldUpdateStatus = true, serverDeleted = false)
                                        } else {
                                            // 仍在生成中
                                            CheckResult(blocked = true, shouldUpdateStatus = false, serverDeleted = false)
                                        }
                                    } else if (response.code == 200 && result == null) {
                                        // code=200但服务器没数据，说明已删除，更新本地状态并标记为服务器已删除
                                        Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: ai report $reportId not found on server, marking as completed")
                                        CheckResult(blocked = false, shouldUpdateStatus = true, serverDeleted = true)
                                    } else {
                                        // code≠200，保持原状态，禁止跳转
                                        CheckResult(blocked = true, shouldUpdateStatus = false, serverDeleted = false)
                                    }
                                }
                                // Same three outcomes again, using the risk diagnosis status
                                // endpoint.
                                queryType.isRiskDiagnosisReport() -> {
                                    Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: calling getRiskDiagnosisReportStatus, reportId=$reportId")
                                    // 风险预警报告
                                    val response = remoteDataSource.getRiskDiagnosisReportStatus(reportId)
                                    val result = response.result
                                    Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: risk diagnosis report $reportId, code=${response.code}, result=$result")

                                    if (response.code == 200 && result != null) {
                                        // 服务器返回数据，检查status
                                        if (result.status != 1) {
                                            // 服务器已完成，更新本地状态
                                            Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: risk diagnosis report $reportId completed, updating status")
                                            CheckResult(blocked = false, shouldUpdateStatus = true, serverDeleted = false)
                                        } else {
                                            // 仍在生成中
                                            CheckResult(blocked = true, shouldUpdateStatus = false, serverDeleted = false)
                                        }
                                    } else if (response.code == 200 && result == null) {
                                        // code=200但服务器没数据，说明已删除，更新本地状态并标记为服务器已删除
                                        Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: risk diagnosis report $reportId not found on server, marking as completed")
                                        CheckResult(blocked = false, shouldUpdateStatus = true, serverDeleted = true)
                                    } else {
                                        // code≠200，保持原状态，禁止跳转
                                        CheckResult(blocked = true, shouldUpdateStatus = false, serverDeleted = false)
                                    }
                                }
                                else -> {
                                    // This result neither updates nor blocks, so returning it
                                    // below would end the scan with false.
                                    CheckResult(blocked = false, shouldUpdateStatus = false, serverDeleted = false)
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception, such as a failed status request, is logged and
                            // treated as still pending, so the caller is held back instead of let
                            // through on an unknown state.
                            Log.e("AI_LOG", "ReportCheckUtil.hasPendingReport: error checking report ${session.reportId}", e)
                            // 出错时保守处理：禁止跳转
                            CheckResult(blocked = true, shouldUpdateStatus = false, serverDeleted = false)
                        }

                        Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: check result, blocked=${result.blocked}, shouldUpdateStatus=${result.shouldUpdateStatus}, serverDeleted=${result.serverDeleted}")

                        // A resolved session does not decide the answer. It is saved with status 2
                        // and true, for both finished and server-deleted reports, and the loop
                        // goes on so a later generating report can still block.
                        if (result.shouldUpdateStatus) {
                            // 更新状态
                            aiChatHistoryRepository.updateSessionStatus(
                                record.id,
                                session.reportId,
                                2,
                                true
                            )
                            Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: updated session ${session.reportId} status to completed (serverDeleted=${result.serverDeleted})")
                            // 继续检查下一个会话
                        } else {
                            // 无需更新状态时，直接返回是否禁止跳转
                            Log.d("AI_LOG", "ReportCheckUtil.hasPendingReport: blocked=${result.blocked}, reportId=${session.reportId}")
                            // The first checked session that needs no update decides the whole
                            // result, so later sessions are neither checked nor updated in this
                            // call.
                            return result.blocked
                        }
                    }
                }
            }
        }
        // Reached when no session was pending or each pending one was resolved above, which
        // includes an empty snapshot.
        return false
    }
}
