/*
 * Maps integer status codes to diagnosis states with display labels.
 */
package com.mj.data.college.model.result

enum class EvaluationStatus(val code: Int, val label: String) {
    NOT_EVALUATED(1, "未诊断"),
    EVALUATED(2, "已诊断"),
    EXPIRED(3, "诊断失效"),
    EVALUATING(4, "诊断中"),
    FAILED(5, "诊断失败");

    companion object {
        fun fromCode(code: Int?): EvaluationStatus {
            // Null or unknown codes fall back to NOT_EVALUATED.
            return entries.firstOrNull { it.code == code } ?: NOT_EVALUATED
        }
    }
}
