/*
 * Groups mock exam suites under one month; suites default to empty, count to zero.
 */
package com.mj.data.college.model.result

data class MockExamMonthlyGroup(
    val month: String? = null,
    val suites: List<MockExamMonthlyItem>? = emptyList(),
    val count: Int? = 0
)
