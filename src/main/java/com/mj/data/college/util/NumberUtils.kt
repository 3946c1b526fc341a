package com.mj.data.college.util

/**
 * 序号补零：1 -> "01"，10 -> "10"
 */
fun addZeroIfLessThan10(num: Int): String = if (num < 10) "0$num" else num.toString()

/**
 * 数量文本为空或数值为 0
 */
fun String?.isNullOrZero(): Boolean = isNullOrBlank() || toDoubleOrNull() == 0.0
