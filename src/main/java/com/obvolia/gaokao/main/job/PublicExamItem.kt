/*
 * Display data for one exam entry: title, icon resource, and counts kept as text.
 */
package com.obvolia.gaokao.main.job

data class PublicExamItem(
    val title: String,
    val iconRes: Int,
    val jobCount: String,
    val recruitCount: String
)
