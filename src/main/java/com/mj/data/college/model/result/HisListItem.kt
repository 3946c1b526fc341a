/*
 * Carries one historical record as nullable values, year an Int and the rest strings; with no
 * defaults, callers pass all nine arguments, null included.
 */
package com.mj.data.college.model.result

data class HisListItem(val year: Int?,
                       val subject: String?,
                       val enrollmentNum: String?,
                       val lowerScore: String?,
                       val rankNum: String?,
                       val maxScore: String?,
                       val rankStr: String?,
                       val scoreStr: String?,
                       val historyScore: String?)
