/*
 * Pairs a count with a name, and both may be null.
 */
package com.mj.data.college.model.result

data class JobFb(
    val num:Int? = null,
    val name:String? = null
)
