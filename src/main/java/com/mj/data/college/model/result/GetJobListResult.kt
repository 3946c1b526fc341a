/*
 * Carries job items in two shapes: jobList nests lists under two levels of string keys, careers is
 * a flat list, both null by default.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
岗位列表
 */
data class GetJobListResult(
    /**
     * 岗位信息
     */
    val jobList: Map<String, Map<String, List<JobItem>>>? = null,
    /**
     * 岗位信息
     */
    val careers: List<JobItem>? = null,
) {
    override fun toString(): String = GsonUtils.toJson(this)
}
