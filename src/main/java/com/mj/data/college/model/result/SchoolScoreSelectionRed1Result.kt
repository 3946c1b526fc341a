/*
 * Bundles province options with string-keyed type and batch lists; every field defaults to null.
 */
package com.mj.data.college.model.result

data class SchoolScoreSelectionRed1Result(
    val province:List<String>? = null,
    val type:Map<String,List<String>>? = null,
    val batch:Map<String,List<String>>? = null,
    val dateTime:String? = null
)
