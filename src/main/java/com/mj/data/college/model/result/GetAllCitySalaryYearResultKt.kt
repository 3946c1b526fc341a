/*
 * Returns the year sample, or an instance with both maps null if parsing yields null.
 */
package com.mj.data.college.model.result

fun mockGetAllCitySalaryYearResult() =
    GetAllCitySalaryYearResult.mock() ?: GetAllCitySalaryYearResult()
