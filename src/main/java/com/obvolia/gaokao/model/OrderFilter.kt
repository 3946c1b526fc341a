/*
 * Lists the sort choices: each OrderFilter pairs a label and code with a sort field name and a
 * direction, and registers with Filter under TYPE.
 */
package com.obvolia.gaokao.model

/**
 * 排序选择， 用于选择列表的排序方式
 */
data class OrderFilter(override val displayName: String, override val code: String, val sortName: String, val order: String)
    : Filter(displayName, code, TYPE) {

    companion object {
        /**
         * 过滤枚举对应的type
         */
        const val TYPE = "major"

        /**
         * Apart from the default, each field appears twice, once "desc" and once "asc"; the
         * default "01" has an empty sortName, so it names no field.
         */
        val ALL = listOf(
                OrderFilter("默认排序", "01", "", "desc"),
                OrderFilter("按录取概率从高到低", "02", "lowerScore", "desc"),
                OrderFilter("按录取概率从低到高", "03", "lowerScore", "asc"),
                OrderFilter("按招生人数从高到低", "04", "enrollment_num", "desc"),
                OrderFilter("按招生人数从低到高", "05", "enrollment_num", "asc"),
                OrderFilter("按大学排名从高到低", "06", "schoolRankSort", "desc"),
                OrderFilter("按大学排名从低到高", "07", "schoolRankSort", "asc"),
        )

    }

}
