package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.model.result.AiChatStreamResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * SSE 스트림에서 특정 전공의 AI 분석 결과를 점진적으로 수신하는 Flow
 *
 * 내부적으로 `data:` 라인을 파싱하여
 * 백엔드에서 내려오는 JSON을 AiChatStreamResult로 디코딩하고
 * 문자열 조각(content)을 추출하여 Flow 로 전달한다.
 * JSON 파싱에 실패하면 원본 데이터를 그대로 전달한다.
 *
 * @param enrollId 사용자 enroll 식별자
 * @param aspirationId 분석 대상 지원 항목 ID
 * @return 스트리밍으로 이어붙일 수 있는 분석 텍스트 Flow
 */

fun AspirationRepository.majorAnalysisStreamFlow(
    enrollId: String,
    aspirationId: String
): Flow<String> = flow {

    Timber.i("AI_LOG getMajorAnalysisStream(): enrollId=$enrollId, aspirationId=$aspirationId")

    val body = remoteDataSource.getMajorAnalysisStream(enrollId, aspirationId)
    val source = body.source()

    try {
        while (!source.exhausted()) {
            val line = source.readUtf8Line()

            if (line == null) {
                Timber.d("AI_LOG getMajorAnalysisStream(): line is null, skipping")
                continue
            }

            Timber.d("AI_LOG getMajorAnalysisStream(): raw line=$line")

            // Only SSE data lines carry payload; event, id, comment and blank separator lines are
            // dropped here.
            if (!line.startsWith("data:")) continue

            // For "data: [DONE]" this gives "[DONE]"; trim removes the optional space after the
            // colon.
            val data = line.substringAfter("data:").trim()
            // Checked before JSON parsing, so the sentinel is never decoded or emitted.
            if (data == "[DONE]") {
                Timber.i("AI_LOG getMajorAnalysisStream(): stream finished [DONE]")
                break
            }
            if (data.isEmpty()) continue

            try {
                val result = GsonUtils.fromJson(data, AiChatStreamResult::class.java)

                val content = result?.content
                Timber.i("AI_LOG getMajorAnalysisStream(): parsed content=$content")

                if (!content.isNullOrEmpty()) emit(content)

                // Checked after emit, so the content of the final chunk still reaches the
                // collector.
                if (result?.finish == true) {
                    Timber.i("AI_LOG getMajorAnalysisStream(): stream finished by finish flag")
                    break
                }
            } catch (e: Exception) {
                Timber.e(e, "AI_LOG getMajorAnalysisStream(): failed to parse JSON: $data")
                emit(data)
            }
        }

    } catch (e: Exception) {
        Timber.e(e, "AI_LOG getMajorAnalysisStream(): error occurred")
        e.printStackTrace()
        throw e
    } finally {
        Timber.i("AI_LOG getMajorAnalysisStream(): stream closed")
        body.close()
    }
}
