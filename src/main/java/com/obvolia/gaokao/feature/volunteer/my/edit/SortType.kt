/*
 * Sort options, each pairing a display label with the field it sorts by.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

/**
 * 排序类型
 */
enum class SortType(val label: String, val fieldName: String) {
    RATE("录取概率", "rate"),
    RANK("院校排名", "schoolRank"),
    RANK_NUM("位次排序", "lowerRank");

    companion object {
        /**
         * Maps a field name back to its option; unmatched names fall back to RATE.
         */
        fun fromFieldName(fieldName: String): SortType = when (fieldName) {
            "rate" -> RATE
            "schoolRank" -> RANK
            "lowerRank" -> RANK_NUM
            else -> RATE  // 默认按录取概率排序
        }
    }
}
