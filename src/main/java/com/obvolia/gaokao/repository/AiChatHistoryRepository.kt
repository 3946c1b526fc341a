/*
 * Keeps a history of AI chat records as one JSON string under the single DataStore key
 * AppPrefs.AI_CHAT_HISTORY. Each operation runs on Dispatchers.IO and reads the whole string. It
 * parses the string with GsonUtils into an AiChatRecordList, changes the list in memory and saves
 * the whole list back. The read methods, saveRecord and deleteRecord treat a missing, empty or
 * unparsable string as an empty list. The two session-level updates instead return false and write
 * nothing.
 */
package com.obvolia.gaokao.repository

import android.util.Log
import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.constants.AppPrefs
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecordList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

@Singleton
class AiChatHistoryRepository @Inject constructor(
    private val dataStoreRepository: DataStoreRepository
) {

    companion object {
        /**
         * Applied only in saveRecord; the other writers only remove or change records, so they can
         * never grow the list past this count.
         */
        const val MAX_RECORD_COUNT = 10
    }

    /**
     * Cold flow: each collection does one fresh read and emits once, so it does not emit again
     * when the stored history changes later.
     */
    fun getAllRecords(): Flow<List<AiChatRecord>> = flow {
        emit(getAllRecordsSnapshot())
    }.flowOn(Dispatchers.IO)

    suspend fun getAllRecordsSnapshot(): List<AiChatRecord> = withContext(Dispatchers.IO) {
        val json = dataStoreRepository.getValue(AppPrefs.AI_CHAT_HISTORY)
        Log.d("AiChatHistory", "getAllRecordsSnapshot: json=${json?.take(100)}, length=${json?.length}")
        // A null or empty string is returned as an empty list without calling the parser.
        if (json.isNullOrEmpty()) return@withContext emptyList()
        val recordList = try {
            val result = GsonUtils.fromJson(json, AiChatRecordList::class.java)
            Log.d("AiChatHistory", "getAllRecordsSnapshot: records= $result ")
            // A null parse result or a null records field both end up as an empty list.
            result?.records ?: emptyList()
        } catch (e: Exception) {
            Log.e("AiChatHistory", "getAllRecordsSnapshot parse error: ${e.message}")
            emptyList()
        }
        recordList
    }

    suspend fun saveRecord(record: AiChatRecord) {
        withContext(Dispatchers.IO) {
            Log.d("AiChatHistory", "Saving record: record=$record")

            val json = dataStoreRepository.getValue(AppPrefs.AI_CHAT_HISTORY)

            // If the stored string fails to parse, records is empty, so the save below replaces
            // the unreadable data with a list holding only the new record.
            val records = if (!json.isNullOrEmpty()) {
                try {
                    val recordList = GsonUtils.fromJson(json, AiChatRecordList::class.java)
                    recordList?.records ?: emptyList()
                } catch (e: Exception) {
                    Log.e("AiChatHistory", "Parse error: ${e.message}")
                    emptyList()
                }
            } else {
                emptyList()
            }

            // Add new record at front, keep max 10
            val newRecords = (listOf(record) + records.filter { it.id != record.id })
                .take(MAX_RECORD_COUNT)

            // Any stored entry with the same id is dropped before the new record is prepended. For
            // example, stored ids [5, 3, 7] and a saved record with id 3 give [3, 5, 7]. With ten
            // stored ids and a new id, the last (oldest) entry is cut off.
            val newRecordList = AiChatRecordList(records = newRecords)
            val newJson = GsonUtils.toJson(newRecordList)
            Log.d("AiChatHistory", "Saving json: ${newJson.take(100)}")
            dataStoreRepository.save(AppPrefs.AI_CHAT_HISTORY, newJson)
            Log.d("AiChatHistory", "Save completed, total records: ${newRecords.size}")
        }
    }

    /**
     * Returns null alike for no stored data, a parse failure or an id that matches no record.
     */
    suspend fun getRecordById(recordId: Long): AiChatRecord? = withContext(Dispatchers.IO) {
        val json = dataStoreRepository.getValue(AppPrefs.AI_CHAT_HISTORY)
        if (json.isNullOrEmpty()) return@withContext null
        try {
            val recordList = GsonUtils.fromJson(json, AiChatRecordList::class.java)
            recordList?.records?.find { it.id == recordId }
        } catch (e: Exception) {
            Log.e("AiChatHistory", "getRecordById parse error: ${e.message}")
            null
        }
    }

    suspend fun deleteRecord(recordId: Long) = withContext(Dispatchers.IO) {
        val json = dataStoreRepository.getValue(AppPrefs.AI_CHAT_HISTORY)
        // With nothing stored, nothing is written.
        if (json.isNullOrEmpty()) return@withContext

        val records = try {
            val recordList = GsonUtils.fromJson(json, AiChatRecordList::class.java)
            recordList?.records ?: emptyList()
        } catch (e: Exception) {
            // A parse failure becomes an empty list, which is then saved, so unreadable stored
            // data is replaced by an empty history.
            emptyList()
        }

        // An id that matches nothing leaves the list as it was, but it is still written back.
        val newRecords = records.filter { it.id != recordId }
        val newRecordList = AiChatRecordList(records = newRecords)
        dataStoreRepository.save(AppPrefs.AI_CHAT_HISTORY, GsonUtils.toJson(newRecordList))
    }

    suspend fun clearAllRecords() = withContext(Dispatchers.IO) {
        // Writes a serialized AiChatRecordList built with its no-argument constructor rather than
        // removing the key, so later reads go through the parser.
        val emptyList = GsonUtils.toJson(AiChatRecordList())
        dataStoreRepository.save(AppPrefs.AI_CHAT_HISTORY, emptyList)
    }

    /**
     * Returns true only when the record and a session whose reportId equals sessionId both exist
     * and the new list has been saved.
     */
    suspend fun deleteSessionFromRecord(recordId: Long, sessionId: String): Boolean = withContext(Dispatchers.IO) {
        val json = dataStoreRepository.getValue(AppPrefs.AI_CHAT_HISTORY)
        if (json.isNullOrEmpty()) return@withContext false

        val records = try {
            val recordList = GsonUtils.fromJson(json, AiChatRecordList::class.java)
            // Unlike saveRecord, a null list or a parse failure returns false and leaves storage
            // untouched.
            recordList?.records ?: return@withContext false
        } catch (e: Exception) {
            return@withContext false
        }

        val targetRecord = records.find { it.id == recordId } ?: return@withContext false
        if (!targetRecord.sessions.any { it.reportId == sessionId }) return@withContext false

        val newSessions = targetRecord.sessions.filter { it.reportId != sessionId }
        // Example: a record with sessions [a, b]; deleting a keeps the record with [b], then
        // deleting b removes the whole record and logs 0 remaining sessions.
        val newRecords = if (newSessions.isEmpty()) {
            // 如果该记录下的所有会话都被删除，则删除整条记录
            records.filter { it.id != recordId }
        } else {
            // 更新记录中的会话列表
            records.map {
                if (it.id == recordId) it.copy(sessions = newSessions) else it
            }
        }

        dataStoreRepository.save(AppPrefs.AI_CHAT_HISTORY, GsonUtils.toJson(AiChatRecordList(newRecords)))
        Log.d("AiChatHistory", "Deleted session $sessionId from record $recordId, remaining sessions: ${newSessions.size}")
        return@withContext true
    }

    /**
     * Uses the same lookup and failure rules as deleteSessionFromRecord. It sets reportStatus and
     * isComplete on every session of that record whose reportId matches, and keeps the record's
     * position in the list.
     */
    suspend fun updateSessionStatus(recordId: Long, sessionId: String, reportStatus: Int, isComplete: Boolean): Boolean = withContext(Dispatchers.IO) {
        val json = dataStoreRepository.getValue(AppPrefs.AI_CHAT_HISTORY)
        if (json.isNullOrEmpty()) return@withContext false

        val records = try {
            val recordList = GsonUtils.fromJson(json, AiChatRecordList::class.java)
            recordList?.records ?: return@withContext false
        } catch (e: Exception) {
            return@withContext false
        }

        val targetRecord = records.find { it.id == recordId } ?: return@withContext false
        if (!targetRecord.sessions.any { it.reportId == sessionId }) return@withContext false

        val newSessions = targetRecord.sessions.map {
            if (it.reportId == sessionId) {
                it.copy(reportStatus = reportStatus, isComplete = isComplete)
            } else {
                it
            }
        }

        val newRecords = records.map {
            if (it.id == recordId) it.copy(sessions = newSessions) else it
        }

        dataStoreRepository.save(AppPrefs.AI_CHAT_HISTORY, GsonUtils.toJson(AiChatRecordList(newRecords)))
        Log.d("AiChatHistory", "Updated session $sessionId status to $reportStatus, isComplete=$isComplete")
        return@withContext true
    }

}
