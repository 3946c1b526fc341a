package com.mj.data.college.model.result

/**
 * 冲刺专题：套卷所属的专题
 */
data class Topic(
    val id: String? = null,
    val name: String? = null
)
