/*
 * Saves the current chat session into persistent history. It looks up the record named by the
 * state's currentRecordId and either replaces the matching session or appends it. If there is no
 * such record, it builds a new one and writes its id back into UI state. It then saves the record
 * and republishes the full record list through _chatRecords.
 */
package com.obvolia.gaokao.main.ai.detail

import android.util.Log
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord
import com.obvolia.gaokao.main.ai.detail.model.AiChatSession
import kotlinx.coroutines.flow.update

/**
 * 保存当前对话记录
 */
suspend fun AiDetailViewModel.saveCurrentChatRecord(
    currentState: AiDetailUiState,
    currentSession: AiChatSession,
    title: String
) {
    Log.d("AiChatHistory", "AI_LOG Launching saveRecord coroutine")

    // A null currentRecordId skips the lookup, and a lookup that returns null also falls through
    // to creating a new record.
    val existingRecord = currentState.currentRecordId?.let {
        Log.d("AiChatHistory", "AI_LOG Getting record by id=$it")
        aiChatHistoryRepository.getRecordById(it)
    }
    Log.d("AiChatHistory", "AI_LOG existingRecord=${existingRecord != null}, existingSessionsCount=${existingRecord?.sessions?.size ?: 0}")

    val record = if (existingRecord != null) {
        val existingSessions = existingRecord.sessions.toMutableList()
        Log.d("AiChatHistory", "AI_LOG existingSessions size before=${existingSessions.size}")

        // Matching uses the ViewModel's currentSessionId, not currentSession.id. A match replaces
        // that session in place; otherwise the session is appended, so saving one session
        // repeatedly keeps the count unchanged.
        val existingSessionIndex = existingSessions.indexOfFirst { it.id == currentSessionId }
        Log.d("AiChatHistory", "AI_LOG currentSessionId=$currentSessionId, existingSessionIndex=$existingSessionIndex")

        if (existingSessionIndex >= 0) {
            existingSessions[existingSessionIndex] = currentSession
        } else {
            existingSessions.add(currentSession)
        }
        Log.d("AiChatHistory", "AI_LOG existingSessions size after=${existingSessions.size}")

        existingRecord.copy(
            sessions = existingSessions,
            updateTime = System.currentTimeMillis()
        ).also {
            Log.d("AiChatHistory", "AI_LOG Updating existing record with ${existingSessions.size} sessions")
        }
    } else {
        // The id is the current epoch millis, and updateTime comes from a separate clock call.
        // createTime is taken from the session.
        val newRecord = AiChatRecord(
            id = System.currentTimeMillis(),
            title = title,
            createTime = currentSession.createTime,
            sessions = listOf(currentSession),
            updateTime = System.currentTimeMillis()
        )
        Log.d("AiChatHistory", "AI_LOG Creating new record with id=${newRecord.id}")
        // Storing the new id makes the next save of this chat take the update branch instead of
        // creating another record.
        _uiState.update { it.copy(currentRecordId = newRecord.id) }
        newRecord
    }

    aiChatHistoryRepository.saveRecord(record)
    Log.d("AiChatHistory", "saveRecord coroutine completed")

    // Reloading the whole list after saving lets _chatRecords reflect the new or updated record.
    val refreshedRecords = aiChatHistoryRepository.getAllRecordsSnapshot()
    _chatRecords.value = refreshedRecords
    Log.d("AiChatHistory", "Records refreshed, count=${refreshedRecords.size}")
}
