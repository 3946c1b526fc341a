package com.obvolia.gaokao.model

/**
 * 志愿偏好中选中的一项（专业或就业方向）。
 * Equality is by id and name, so sets of selections drop repeats; id "0" stands for 不限.
 */
data class PreferenceSelection(
    val id: String,
    val name: String
)
