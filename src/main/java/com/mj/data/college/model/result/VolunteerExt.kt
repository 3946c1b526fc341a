/*
 * Turns a nullable integer status code into EvaluationStatus checks and display text by comparing
 * it with each enum constant's code.
 */
package com.mj.data.college.model.result

/**
 * 志愿报告相关扩展函数
 */
val Int?.evaluationStatusEnum: EvaluationStatus
    get() = EvaluationStatus.fromCode(this)

val Int?.isEvaluated: Boolean
    get() = this == EvaluationStatus.EVALUATED.code

// 状态为空时也视为未诊断
val Int?.isNotEvaluated: Boolean
    get() = this == EvaluationStatus.NOT_EVALUATED.code || this == null

val Int?.isExpired: Boolean
    get() = this == EvaluationStatus.EXPIRED.code

val Int?.isEvaluating: Boolean
    get() = this == EvaluationStatus.EVALUATING.code

val Int?.isFailed: Boolean
    get() = this == EvaluationStatus.FAILED.code

val Int?.valid: Boolean
    get() = this == 1

/** 已诊断或诊断中时优先返回风险等级 */
fun Int?.evaluationStatusText(riskLevel: String? = null): String {
    if (this == EvaluationStatus.EVALUATED.code) {
        // An evaluated report with no risk level yields an empty string, not a status label.
        return riskLevel ?: ""
    } else if (this == EvaluationStatus.EXPIRED.code) {
        return "诊断报告已失效"
    } else if (this == EvaluationStatus.EVALUATING.code) {
        return riskLevel ?: "诊断中"
    }else{
        return "未诊断"
    }
}
