/*
 * Carries a category-keyed map of MajorCloud lists and a dateTime string. Neither has a default,
 * and toString prints both.
 */
package com.mj.data.college.model.result

import com.mj.data.college.model.MajorCloud

/**
 * @Description:返回结果：专业列表 - 最热门
 */
data class GetMajorListResult(
        val list: Map<String, List<MajorCloud>>?,// key:专业名称 value:子专业名称
        val dateTime: String?
) {
        override fun toString(): String {
                return "GetMajorListResult(list=$list, dateTime=$dateTime)"
        }
}
