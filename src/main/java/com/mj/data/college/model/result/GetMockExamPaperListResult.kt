package com.mj.data.college.model.result

/**
 * 获取模考试卷列表返回结果
 *
 * 响应结构说明：
 * - code: 状态码（默认 200）
 * - msg: 提示信息
 * - total: 总数
 * - memberScore / memberScoreNo: 成员分数相关字段
 * - rows: MockExamPaperItem 列表
 */
data class GetMockExamPaperListResult(
    val total: Int? = 0,
    val memberScore: Int? = 0,
    val memberScoreNo: Int? = 0,
    val rows: List<MockExamPaperItem>? = emptyList(),
    val code: Int? = 200,
    val msg: String? = "查询成功"
)
