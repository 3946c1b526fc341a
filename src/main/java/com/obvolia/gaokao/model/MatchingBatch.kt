/*
 * Converts a cloud batch record into a local MatchingBatch, filling missing values with defaults.
 */
package com.obvolia.gaokao.model

import com.mj.data.college.model.MatchingBatchCloud

data class MatchingBatch(val batchId: Int, val name: String, val score: Int, val isFlag: Boolean)

/**
 * batchId depends only on isZhuanKe: 2 when true, 1 otherwise; a null name, score or flag becomes
 * "未知批次", 0 or false.
 */
fun MatchingBatchCloud.toMatchingBatch(userScore: Int, isZhuanKe: Boolean): MatchingBatch {
    val name = this.name?.trim() ?: "未知批次"
    val batchId = if (isZhuanKe) 2 else 1
    return MatchingBatch(batchId, name, this.score ?: 0, this.isFlag ?: false)
}
