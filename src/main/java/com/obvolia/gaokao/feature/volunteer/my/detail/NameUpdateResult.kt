/*
 * Outcome of a name update: either success or an error carrying its message.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

/**
 * 姓名更新结果
 */
sealed class NameUpdateResult {
    data object Success : NameUpdateResult()
    data class Error(val message: String) : NameUpdateResult()
}
