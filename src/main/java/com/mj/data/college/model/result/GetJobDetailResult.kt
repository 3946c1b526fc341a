/*
 * Top-level shortcut that returns whatever GetJobDetailResult.mock() builds.
 */
package com.mj.data.college.model.result

fun mockGetJobDetailResult(): GetJobDetailResult = GetJobDetailResult.mock()
