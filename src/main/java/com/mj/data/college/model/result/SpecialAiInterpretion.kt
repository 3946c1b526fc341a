/*
 * Text fields about one major, keyed by id; each defaults to null.
 */
package com.mj.data.college.model.result

data class SpecialAiInterpretion(
    val id: Int? = null,
    val majorName: String? = null,
    val majorWhat: String? = null,
    val majorStudy: String? = null,
    val suitableStudents: String? = null
)
