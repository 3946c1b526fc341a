/*
 * Bundles a job entry's two texts, an icon resource, an optional icon URL and a click callback.
 */
package com.obvolia.gaokao.main.job

data class JobEntryItem(
    val title: String,
    val subtitle: String,
    val iconRes: Int,
    val iconUrl: String? = null,
    val onClick: () -> Unit
)
