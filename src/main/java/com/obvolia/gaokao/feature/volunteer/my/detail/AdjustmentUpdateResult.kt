/*
 * Outcome of an adjustment update: either success or an error with its message.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

/**
 * 服从调剂更新结果
 */
sealed class AdjustmentUpdateResult {
    data object Success : AdjustmentUpdateResult()
    data class Error(val message: String) : AdjustmentUpdateResult()
}
