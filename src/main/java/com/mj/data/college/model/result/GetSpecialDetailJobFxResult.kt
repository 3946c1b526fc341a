package com.mj.data.college.model.result

/**
 * 专业详情 - 职业 - 发展前景数据 网络返回结果
 */
data class GetSpecialDetailJobFxResult(

    /**
     * 薪资数据
     */
    val salaryList: List<SalaryData>? = null,

    /**
     * 入行数据
     */
    val enterList: List<EnterData>? = null,

    /**
     * 学历要求
     */
    val eduList: List<EduData>? = null,

    val dateTime: String? = null
)
