/*
 * Sort options for the special detail view, each pairing a display label with a sort code string.
 */
package com.obvolia.gaokao.feature.special.detail.widget

/**
 * 专业详情排序
 */
enum class SpecialDetailOrder(val displayName: String, val sortType: String) {
    // 0. 默认排序 1. 专业排名排序 2. 学科评估等级排序
    DEFAULT("默认排序", "0"),
    SPECIAL_RANKING("专业排名排序", "1"),
    DISCIPLINE_ASSESSMENT("学科评估等级排序", "2");

    companion object {
        /**
         * Lists all three options in declaration order.
         */
        val ALL = listOf(DEFAULT, SPECIAL_RANKING, DISCIPLINE_ASSESSMENT)
    }
}
