/*
 * Adds a second Int value to the SpecialJobYear shape, with all three properties defaulting to
 * null.
 */
package com.mj.data.college.model.result

    data class SpecialJobYear2(
        val value1: Int? = null,
        val year: String? = null,
        val value: Int? = null
    )
