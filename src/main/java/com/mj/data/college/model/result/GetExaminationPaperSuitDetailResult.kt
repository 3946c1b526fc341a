/*
 * Describes one examination paper suite: its province, year, view and follow counters, subject
 * strings, free level, timestamps, update log and related suites. Every property is nullable and
 * defaults to null, so the class can be constructed with no arguments and any value may be absent.
 */
package com.mj.data.college.model.result

data class GetExaminationPaperSuitDetailResult(
    val id: String? = null,
    val name: String? = null,
    val province: String? = null,
    val year: Int? = null,
    val viewNum: Int? = null,
    val followNum: Int? = null,
    val type: String? = null,
    val subjects: String? = null,
    val allSubjects: String? = null,
    val missSubjects: String? = null,
    val label: String? = null,
    val freeLevel: Int? = null,
    val url: String? = null,
    val uploadNum: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val sort: Int? = null,
    val allCount: Int? = null,
    val isUpdateCount: Int? = null,
    val updateFlag: String? = null,
    val updateLog: List<ExaminationPaperSuitUpdateLog>? = null,
    val relatedPaperSuites: List<ExaminationPaperSuitRelatedPaperSuite>? = null
)
