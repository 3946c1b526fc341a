/*
 * Holds one immutable snapshot of the AI detail screen: thinking, finished and login flags, the
 * chat messages and input text, report identifiers and results, and nested risk diagnosis state.
 * Every field has a default, so a no-argument instance is the initial state.
 */
package com.obvolia.gaokao.main.ai.detail

import com.obvolia.gaokao.main.ai.detail.model.AiChatMessageItem
import com.obvolia.gaokao.main.ai.detail.model.ReportResultData
import com.obvolia.gaokao.model.UserInfo

/**
 * As a data class, updates go through copy(), which builds a new instance with only the named
 * fields changed. The defaults start reportStatus at 1 and currentSessionStartIndex at 0.
 */
data class AiDetailUiState(
    val isThinking:           Boolean  = false,
    val isFinished:           Boolean  = false,
    val errorMsg:             String?  = null,
    val query:                String   = "",
    val messages:             List<AiChatMessageItem> = emptyList(),
    val inputText:            String   = "",
    val hasLogin:             Boolean  = false,
    val userInfo:             UserInfo? = null,
    val duration:             Long     = 0,
    val queryType:            AiQueryType = AiQueryType.NORMAL,
    val reportStatus:         Int      = 1,
    val reportId:             String?  = null,
    val reportResult:         ReportResultData? = null,
    val currentRecordId:      Long?    = null,
    // 当前会话的起始索引
    val currentSessionStartIndex: Int  = 0,
    // 风险诊断状态
    val riskDiagnosisState:   RiskDiagnosisState = RiskDiagnosisState(),
)
