/*
 * Holds a mock exam sprint's details as flat nullable properties, nesting MockExamPaperItem, Topic
 * and UpdateLog values for related paper suites, topic and update log.
 */
package com.mj.data.college.model.result

/**
 * Every property defaults to null, so any subset may be passed; lists may be null and may also
 * hold null entries.
 */
data class GetMockExamSprintDetailResult(
    val allCount: Int? = null,
    val allSubjects: String? = null,
    val createTime: String? = null,
    val followNum: Int? = null,
    val freeLevel: Int? = null,
    val id: String? = null,
    val isUpdateCount: Int? = null,
    val label: String? = null,
    val levelLabel: String? = null,
    val missSubjects: String? = null,
    val name: String? = null,
    val parentId: String? = null,
    val province: String? = null,
    val relatedPaperSuites: List<MockExamPaperItem?>? = null,
    val subjects: String? = null,
    val topic: Topic? = null,
    val type: String? = null,
    val updateFlag: String? = null,
    val updateLog: List<UpdateLog?>? = null,
    val updateTime: String? = null,
    val uploadNum: Int? = null,
    val url: String? = null,
    val viewNum: Int? = null,
    val year: Int? = null
)
