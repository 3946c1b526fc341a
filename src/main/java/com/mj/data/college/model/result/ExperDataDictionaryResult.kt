/*
 * Carries one entry as six optional strings, each null unless supplied.
 */
package com.mj.data.college.model.result

data class ExperDataDictionaryResult(
    val imgurl: String? = null,
    val imgurl1: String? = null,
    val description: String? = null,
    val gaishu: String? = null,
    val label: String? = null,
    val value: String? = null
)
