package com.mj.data.college.model.result

/**
 * 高校分析 大学详情
 * @property count 条数
 * @property specialList 表格数据
 * @property enrollmentList 招生人数
 * @property lqList 录取分数
 * @property schoolScoreList 分数
 * @property schoolRankNumList 位次
 * @property enrollmentScaleList 占比
 * @property year 年份
 * @property schoolName 学校名称
 * @property num 数值
 * @property numValue 数值文本
 * @property year1 年份1
 * @property year2 年份2
 * @property dateTime 日期
 */
class GetEnrollmentAnalysisDataDetailResult(
    val count: Int? = null,
    val specialList: List<EnrollmentSpecialListItem>? = null,
    val enrollmentList: List<EnrollmentListItem>? = null,
    val lqList: List<EnrollmentLqListItem>? = null,
    val schoolScoreList: List<EnrollmentSchoolScoreListItem>? = null,
    val schoolRankNumList: List<EnrollmentSchoolRankNumListItem>? = null,
    val enrollmentScaleList: List<EnrollmentScaleListItem>? = null,
    val year: String? = null,
    val schoolName: String? = null,
    val num: String? = null,
    val numValue: String? = null,
    val year1: Int? = null,
    val year2: Int? = null,
    val dateTime: String? = null,
)
