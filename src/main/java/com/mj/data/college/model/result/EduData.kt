/*
 * Holds an optional label with an optional float value, both null by default.
 */
package com.mj.data.college.model.result

data class EduData(
    val name: String? = null,
    val num: Float? = null,
)
