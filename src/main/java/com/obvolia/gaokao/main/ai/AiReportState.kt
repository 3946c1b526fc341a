/*
 * Holds process-wide values in memory that one screen sets and the next screen reads during the AI
 * report flow. The VIP check is exposed as an observable StateFlow. The other values are plain
 * vars that are read through take functions. Each take function returns the stored value and
 * resets it to its default, so a second read gets the default (None, null, 0L or REPORT).
 */
package com.obvolia.gaokao.main.ai

import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * AI 报告状态管理
 * 数据不进行持久化，只保存在内存中
 */
object AiReportState {
    
    // VIP 检查触发
    private val _shouldCheckVip = MutableStateFlow(false)
    /**
     * StateFlow skips equal values, so after triggerVipCheck the flag stays true. A collector will
     * not see a fresh trigger until clearVipCheck has set it back to false.
     */
    val shouldCheckVip: StateFlow<Boolean> = _shouldCheckVip.asStateFlow()
    
    fun triggerVipCheck() {
        _shouldCheckVip.value = true
    }
    
    fun clearVipCheck() {
        _shouldCheckVip.value = false
    }
    
    /**
     * 待处理的聊天记录
     */
    private var _pendingChatRecord: AiChatRecord? = null
    
    /**
     * 设置待处理的聊天记录
     */
    fun setPendingChatRecord(record: AiChatRecord) {
        _pendingChatRecord = record
    }
    
    /**
     * 获取并清空待处理的聊天记录
     */
    fun takePendingChatRecord(): AiChatRecord? {
        // This is a one-time read: calling it twice in a row returns the record and then null.
        val record = _pendingChatRecord
        _pendingChatRecord = null
        return record
    }
    
    /**
     * 待处理的初始化意图
     */
    private var _initIntent: AiInitIntent = AiInitIntent.None
    
    /**
     * 设置待处理的初始化意图
     */
    var initIntent: AiInitIntent
        get() = _initIntent
        set(intent) {
            _initIntent = intent
        }
    
    /**
     * 获取并清空待处理的初始化意图
     */
    fun takeInitIntent(): AiInitIntent {
        // The initIntent getter leaves the value in place, but this function resets it to None so
        // the intent is acted on only once.
        val intent = _initIntent
        _initIntent = AiInitIntent.None
        return intent
    }
    
    /**
     * 报告查询开始时间
     */
    private var _queryStartTime: Long = 0L
    
    /**
     * 设置报告查询开始时间
     */
    var queryStartTime: Long
        get() = _queryStartTime
        set(time) {
            _queryStartTime = time
        }
    
    /**
     * 获取并清空报告查询开始时间
     */
    fun takeQueryStartTime(): Long {
        // 0L doubles as the "not set" value, so a caller cannot tell an unset time from a stored
        // time of 0.
        val time = _queryStartTime
        _queryStartTime = 0L
        return time
    }
    
    /**
     * 重新生成报告时的 recordId
     */
    private var _currentRecordIdForRegenerate: Long? = null
    
    /**
     * 设置重新生成时的 recordId
     */
    fun setCurrentRecordIdForRegenerate(recordId: Long?) {
        _currentRecordIdForRegenerate = recordId
    }
    
    /**
     * 获取并清空重新生成时的 recordId
     */
    fun takeCurrentRecordIdForRegenerate(): Long? {
        val recordId = _currentRecordIdForRegenerate
        _currentRecordIdForRegenerate = null
        return recordId
    }
    
    /**
     * 待处理的报告类型
     */
    private var _pendingReportType: AiQueryType = AiQueryType.REPORT
    
    /**
     * 设置待处理的报告类型
     */
    fun setPendingReportType(reportType: AiQueryType) {
        _pendingReportType = reportType
    }
    
    /**
     * 获取并清空待处理的报告类型
     */
    fun takePendingReportType(): AiQueryType {
        // The reset value REPORT matches the field's initial value, so a type that was never set
        // also reads as REPORT.
        val type = _pendingReportType
        _pendingReportType = AiQueryType.REPORT
        return type
    }
    
    /**
     * 清空所有状态
     */
    fun clearAll() {
        // _pendingReportType and the VIP flag are not touched here. Only takePendingReportType and
        // clearVipCheck reset those.
        _initIntent = AiInitIntent.None
        _pendingChatRecord = null
        _queryStartTime = 0L
        _currentRecordIdForRegenerate = null
    }
}
