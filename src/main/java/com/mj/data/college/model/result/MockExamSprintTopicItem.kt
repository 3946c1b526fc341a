/*
 * Holds one topic entry; every field is nullable with a default, so it can be built with no
 * arguments.
 */
package com.mj.data.college.model.result

data class MockExamSprintTopicItem(
    val id: String? = null,
    val name: String? = null,
    val paperNum: Int? = 0,
    val attentionNum: String? = "0",
    val remark: String? = null,
    val isAttention: Int? = 0,
    val updateTime: String? = null,
    val suits: List<Any>? = null
)
