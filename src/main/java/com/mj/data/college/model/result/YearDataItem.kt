package com.mj.data.college.model.result

// 历史专业组数据-年份数据项
data class YearDataItem(
    val year: String? = null,       // 年份，如2025
    val majorName: String? = null,  // 专业组代码 + 专业名
    val rank: Int? = null,
    val hasData: Boolean? = null    // true:高考年数据完备 false:高考年数据不全
)
