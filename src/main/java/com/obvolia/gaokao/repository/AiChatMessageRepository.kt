/*
 * Persists AI chat messages and conversations as two JSON strings in a key-value store. Every read
 * or write loads a whole list, changes it in memory and writes the whole list back. Messages sit
 * in one flat list, and each conversation holds message ids that point into it, so reading a
 * conversation rebuilds its messages by looking up those ids. Every public suspend method runs on
 * the IO dispatcher. Conversation writes move the touched conversation to the front and cut the
 * list to MAX_CONVERSATION_COUNT.
 */
package com.obvolia.gaokao.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.preferences.PrefKey
import com.mj.common.util.GsonUtils
import com.obvolia.gaokao.main.ai.detail.model.AiChatConversation
import com.obvolia.gaokao.main.ai.detail.model.AiChatConversationList
import com.obvolia.gaokao.main.ai.detail.model.AiChatMessageItem
import com.obvolia.gaokao.main.ai.detail.model.AiChatMessageList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class AiChatMessageRepository @Inject constructor(
    private val dataStoreRepository: DataStoreRepository
) {

    companion object {
        /**
         * Both keys default to an empty string, which the readers treat as no stored data and
         * answer with an empty list.
         */
        private val KEY_MESSAGES = PrefKey.String("ai_chat_messages_data", "")
        private val KEY_CONVERSATIONS = PrefKey.String("ai_chat_conversations_data", "")
        /**
         * Only saveConversation and updateConversation apply this cap; deleteConversation and
         * clearAll write without trimming.
         */
        const val MAX_CONVERSATION_COUNT = 10
    }

    /**
     * Emits one snapshot and completes, so later changes to the stored conversations are not
     * re-emitted.
     */
    fun getAllConversations(): Flow<List<AiChatConversation>> = flow {
        emit(getAllConversationsSnapshot())
    }.flowOn(Dispatchers.IO)

    suspend fun getAllConversationsSnapshot(): List<AiChatConversation> = withContext(Dispatchers.IO) {
        val json = dataStoreRepository.getValue(KEY_CONVERSATIONS)
        Timber.d("AI_LOG getAllConversationsSnapshot: json=${json?.take(100)}")
        if (json.isNullOrEmpty()) return@withContext emptyList()
        // A parse failure is logged and yields an empty list instead of throwing, so a later save
        // writes a list built from that empty result.
        try {
            val list = GsonUtils.fromJson(json, AiChatConversationList::class.java)
            val count = list?.conversations?.size ?: 0
            Timber.d("AI_LOG getAllConversationsSnapshot: parsed $count conversations")
            list?.conversations ?: emptyList()
        } catch (e: Exception) {
            Timber.e(e, "AI_LOG getAllConversationsSnapshot parse error")
            emptyList()
        }
    }

    suspend fun getMessagesByConversationId(conversationId: Long): List<AiChatMessageItem> =
        withContext(Dispatchers.IO) {
            // An unknown conversation id gives an empty list.
            val conversation = getConversationById(conversationId) ?: return@withContext emptyList()
            val allMessages = getAllMessagesSnapshot()
            // Ids with no stored message are dropped, and a duplicated id yields its message
            // twice. The result follows timestamps, not the order of messageIds: ids [5, 3] with
            // timestamps 200 and 100 come back as [3, 5].
            conversation.messageIds.mapNotNull { messageId ->
                allMessages.find { it.id == messageId }
            }.sortedBy { it.timestamp }
        }

    suspend fun getAllMessagesSnapshot(): List<AiChatMessageItem> =
        withContext(Dispatchers.IO) {
            val json = dataStoreRepository.getValue(KEY_MESSAGES)
            if (json.isNullOrEmpty()) return@withContext emptyList()
            try {
                val list = GsonUtils.fromJson(json, AiChatMessageList::class.java)
                list?.messages ?: emptyList()
            } catch (e: Exception) {
                Timber.e(e, "AI_LOG getAllMessagesSnapshot parse error")
                emptyList()
            }
        }

    suspend fun saveMessage(message: AiChatMessageItem, conversationId: Long? = null): Long =
        withContext(Dispatchers.IO) {
            val allMessages = getAllMessagesSnapshot()
            // Replaces any stored message with the same id and puts the new one last: stored [1,
            // 2, 3] plus message 2 gives [1, 3, 2].
            val updated = allMessages.filter { it.id != message.id } + message
            val messageList = AiChatMessageList(updated)
            dataStoreRepository.save(KEY_MESSAGES, GsonUtils.toJson(messageList))

            // A null conversationId starts a new conversation. Otherwise the message id is
            // appended to the given conversation, which updateConversation creates if it is not
            // stored.
            val finalConversationId = if (conversationId == null) {
                // The new conversation takes the message's session id and the start of its content
                val conversation = AiChatConversation(
                    message.sessionId,
                    message.content.take(20),
                    messageIds = listOf(message.id)
                )
                saveConversation(conversation)
                // Returns the id of the object just saved, so callers can pass it back as
                // conversationId for the next message.
                conversation.id
            } else {
                updateConversation(conversationId, longArrayOf(message.id))
                conversationId
            }
            Timber.d("AI_LOG saveMessage: messageId=${message.id}, conversationId=$finalConversationId")
            finalConversationId
        }

    /**
     * With an empty list, the message list is rewritten unchanged, but updateConversation still
     * refreshes the conversation and moves it to the front, or stores a new empty one.
     */
    suspend fun saveMessages(messages: List<AiChatMessageItem>, conversationId: Long) =
        withContext(Dispatchers.IO) {
            val allMessages = getAllMessagesSnapshot().toMutableList()
            val messageIds = messages.map { it.id }
            // If messages holds two items with one id, both are added.
            allMessages.removeAll { it.id in messageIds }
            allMessages.addAll(messages)

            val messageList = AiChatMessageList(allMessages)
            dataStoreRepository.save(KEY_MESSAGES, GsonUtils.toJson(messageList))
            updateConversation(conversationId, messageIds.toLongArray())
            Timber.d("AI_LOG saveMessages: count=${messages.size}, conversationId=$conversationId")
        }

    suspend fun getConversationById(conversationId: Long): AiChatConversation? =
        withContext(Dispatchers.IO) {
            getAllConversationsSnapshot().find { it.id == conversationId }
        }

    /**
     * Has no withContext of its own because its only caller, saveMessage, already runs on IO.
     */
    private suspend fun saveConversation(conversation: AiChatConversation) {
        val conversations = getAllConversationsSnapshot()
        // Newest conversation first, keeping at most MAX_CONVERSATION_COUNT
        val finalConversation = listOf(conversation) + conversations.filter { it.id != conversation.id }
        // For example, 10 stored conversations plus a new one make 11, and take drops the last
        // one.
        val trimmed = finalConversation.take(MAX_CONVERSATION_COUNT)
        val conversationList = AiChatConversationList(trimmed)
        dataStoreRepository.save(KEY_CONVERSATIONS, GsonUtils.toJson(conversationList))
        Timber.d("AI_LOG saveConversation: id=${conversation.id}, total=${trimmed.size}")
    }

    private suspend fun updateConversation(conversationId: Long, messageIds: LongArray) {
        val conversations = getAllConversationsSnapshot()
        val existing = conversations.find { it.id == conversationId }
        // For example, existing ids [1, 2] plus [2] give [1, 2, 2], and
        // getMessagesByConversationId then returns message 2 twice.
        val updated = if (existing != null) {
            // Appends without removing duplicates and refreshes lastUpdateTime.
            existing.copy(
                messageIds = existing.messageIds + messageIds.toList(),
                lastUpdateTime = System.currentTimeMillis()
            )
        } else {
            // Fields other than id and messageIds keep their constructor defaults.
            AiChatConversation(id = conversationId, messageIds = messageIds.toList())
        }
        // The updated conversation moves to the front
        val filtered = listOf(updated) + conversations.filter { it.id != conversationId }
        val trimmed = filtered.take(MAX_CONVERSATION_COUNT)
        val conversationList = AiChatConversationList(trimmed)
        dataStoreRepository.save(KEY_CONVERSATIONS, GsonUtils.toJson(conversationList))
    }

    suspend fun deleteConversation(conversationId: Long) = withContext(Dispatchers.IO) {
        // An unknown id returns without writing anything.
        val conversation = getConversationById(conversationId) ?: return@withContext

        val allMessages = getAllMessagesSnapshot().toMutableList()
        // Removes every message this conversation lists, without checking whether another
        // conversation also lists it.
        allMessages.removeAll { it.id in conversation.messageIds }
        dataStoreRepository.save(KEY_MESSAGES, GsonUtils.toJson(AiChatMessageList(allMessages)))

        val conversations = getAllConversationsSnapshot().toMutableList()
        // Keeps the order of the remaining conversations and does not trim.
        conversations.removeAll { it.id == conversationId }
        dataStoreRepository.save(KEY_CONVERSATIONS, GsonUtils.toJson(AiChatConversationList(conversations)))
        Timber.d("AI_LOG deleteConversation: id=$conversationId")
    }

    suspend fun clearAll() = withContext(Dispatchers.IO) {
        // Writes the JSON of the no-argument lists instead of removing the keys, so readers parse
        // that JSON rather than taking the empty-string path.
        dataStoreRepository.save(KEY_MESSAGES, GsonUtils.toJson(AiChatMessageList()))
        dataStoreRepository.save(KEY_CONVERSATIONS, GsonUtils.toJson(AiChatConversationList()))
        Timber.d("AI_LOG clearAll: all data cleared")
    }
}
