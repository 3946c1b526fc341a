/*
 * Nullable range bounds, a position and a section label for a progress bar.
 */
package com.mj.data.college.model.result

data class ProgressBar(
    val maxRange: Int? = null,
    val minRange: Int? = null,
    val myPosition: Double? = null,
    val mySection: String? = null
)
