/*
 * Bundles a paper's nullable images, paper info, size and subject; every property defaults to
 * null.
 */
package com.mj.data.college.model.result

data class GetMockExamSprintPaperDetailResult(
    val imgs: List<MockExamPaperImage?>? = null,
    val paper: MockExamPaperInfo? = null,
    val size: Int? = null,
    val subject: String? = null
)
