/*
 * Holds one table row as five strings; the last three default to "-".
 */
package com.obvolia.gaokao.widget.container

data class EnrollmentPlanTableItem(
    val spCode: String = "",
    val xkSimple: String = "",
    val enrollment2025: String = "-",
    val enrollment2024: String = "-",
    val adjustType: String = "-",
)
