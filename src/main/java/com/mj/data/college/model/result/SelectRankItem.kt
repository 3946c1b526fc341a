/*
 * Both fields are nullable but have no defaults, so every caller must pass both.
 */
package com.mj.data.college.model.result

data class SelectRankItem(
    val count: Int?,
    val rankScore: String?
)
