/*
 * Defines the five filter kinds, each with its Chinese display label.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

/**
 * 筛选条件类型
 */
enum class FilterType(val label: String) {
    ADMISSION_RATE("录取概率"),
    ENROLLMENT_COUNT("招生人数"),
    LOWEST_SCORE("最低分"),
    TUITION("学费"),
    SUBJECT_REQUIREMENT("选科要求");

    companion object {
        /**
         * Labels come out in declaration order.
         */
        fun getAllLabels(): List<String> = entries.map { it.label }
    }
}
