/*
 * Returns the sample salary result, or an empty one if parsing yields null.
 */
@file:JvmName("GetJobSalaryYearResultKt")

package com.mj.data.college.model.result

fun mockGetJobSalaryYearResult() = GetJobSalaryYearResult.mock() ?: GetJobSalaryYearResult()
