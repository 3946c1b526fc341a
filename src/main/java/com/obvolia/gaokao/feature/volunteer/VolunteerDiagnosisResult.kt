package com.obvolia.gaokao.feature.volunteer

import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord

/**
 * 志愿诊断表单提交处理结果（纯数据，不含导航副作用）。
 *
 * 由调用方消费并执行具体副作用。
 */
sealed class VolunteerDiagnosisResult {
    /** 导航到 AI 详情页。 */
    data class NavigateToAiDetail(val query: String, val queryType: AiQueryType) : VolunteerDiagnosisResult()

    /** 加载本地缓存报告。 */
    data class LoadLocalRecord(val record: AiChatRecord) : VolunteerDiagnosisResult()

    /** 展示会员弹窗。 */
    data object ShowMemberPopup : VolunteerDiagnosisResult()

    /** 展示 Toast 提示。 */
    data class ShowToast(val message: String) : VolunteerDiagnosisResult()

    /** 导航至报告详情页。 */
    data class NavigateToReportDetail(val reportId: String) : VolunteerDiagnosisResult()
}
