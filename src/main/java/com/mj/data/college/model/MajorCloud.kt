package com.mj.data.college.model

import androidx.annotation.Keep

/**
 * 专业flex
 *
 */
@Keep
data class MajorCloud (
    val name : String? = null,
    val code : String?  = null,
    val parentCode : String? = null,

    /**
     * 专业覆盖率，高校有此专业的院校/总院校
     */
    val rate : Int? = null,
    /**
     * 平均月薪
     */
    val salaryAvg : Int? = null,
    /**
     * 平均半年招聘量
     */
    val monthAvg : Int? = null,
    /**
     * 所属主科目，取自专业列表分组 key 的第二段
     */
    val mainSubject : String? = null
)
