/*
 * Defines major choices as Filter entries of type "major", each linked to a parent entry by
 * parentCode, forming a two-level tree.
 */
package com.obvolia.gaokao.model

/**
 * 专业选择， 用于选择专业的分类功能
 */
data class MajorFilter(override val displayName: String, override val code: String, val parentCode: String)
    : Filter(displayName, code, TYPE) {

    companion object {
        const val TYPE = "major"

        /**
         * "Z01" has parentCode "0", which matches no entry, so it is the top level; the other
         * three name "Z01" as their parent.
         */
        val TEST_LIST = listOf(
                MajorFilter("计算机/互联网/通信/电子", "Z01", "0"),
                MajorFilter("后端开发", "Z0101", "Z01"),
                MajorFilter("移动开发", "Z0102", "Z01"),
                MajorFilter("前端开发", "Z0103", "Z01")
        )

    }

}
