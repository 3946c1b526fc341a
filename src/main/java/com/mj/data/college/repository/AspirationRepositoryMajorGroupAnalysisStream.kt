/*
 * Reads a server-sent-event response for a major group analysis line by line and emits its text
 * pieces as a cold Flow. Only lines starting with "data:" are used; each payload is decoded with
 * Gson into AiChatStreamResult and its non-empty content is emitted. Reading stops when the source
 * is exhausted, on a "[DONE]" payload, or on a finish flag, and the finally block closes the body
 * on every exit path.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.model.result.AiChatStreamResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 전공 그룹 AI 분석 결과를 SSE 스트림 형태로 수신하는 Flow
 *
 * JSON 파싱에 실패하면 원본 데이터를 그대로 전달한다.
 *
 * @param id 그룹 분석 대상 아이디값
 * @param aspirationId 분석 대상 지원 항목 ID
 * @param enrollId 사용자 enroll 식별자
 * @return 실시간으로 누적 가능한 분석 텍스트 Flow
 */

fun AspirationRepository.majorGroupAnalysisStreamFlow(
    id: String,
    aspirationId: String,
    enrollId: String
): Flow<String> = flow {

    Timber.i("AI_LOG getMajorGroupAnalysisStream(): id=$id, aspirationId=$aspirationId, enrollId=$enrollId")

    // The request is made inside the flow builder, so each collection opens its own response.
    val body = remoteDataSource.getMajorGroupAnalysisStream(id, aspirationId, enrollId)
    val source = body.source()

    try {
        while (!source.exhausted()) {
            val line = source.readUtf8Line()

            if (line == null) {
                Timber.d("AI_LOG getMajorGroupAnalysisStream(): line is null, skipping")
                continue
            }

            Timber.d("AI_LOG getMajorGroupAnalysisStream(): raw line=$line")

            if (!line.startsWith("data:")) continue

            // Both "data:{...}" and "data: {...}" yield the same payload, because trim drops the
            // space after the prefix.
            val data = line.substringAfter("data:").trim()

            if (data == "[DONE]") {
                Timber.i("AI_LOG getMajorGroupAnalysisStream(): stream finished [DONE]")
                break
            }
            if (data.isEmpty()) continue

            try {
                val result = GsonUtils.fromJson(data, AiChatStreamResult::class.java)

                val content = result?.content
                Timber.i("AI_LOG getMajorGroupAnalysisStream(): parsed content=$content")

                if (!content.isNullOrEmpty()) emit(content)

                if (result?.finish == true) {
                    Timber.i("AI_LOG getMajorGroupAnalysisStream(): stream finished by finish flag")
                    break
                }
            } catch (e: Exception) {
                Timber.e(e, "AI_LOG getMajorGroupAnalysisStream(): failed to parse JSON: $data")
                // A payload that fails to decode is emitted as it stands, so collectors may
                // receive raw JSON text.
                emit(data)
            }
        }

    } catch (e: Exception) {
        Timber.e(e, "AI_LOG getMajorGroupAnalysisStream(): error occurred")
        e.printStackTrace()
        // The error is rethrown so the collector sees it.
        throw e
    } finally {
        Timber.i("AI_LOG getMajorGroupAnalysisStream(): stream closed")
        body.close()
    }
}
