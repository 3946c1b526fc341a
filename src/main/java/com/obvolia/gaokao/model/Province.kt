/*
 * Holds the fixed table of provinces with their codes and subjectMode values, and converts a
 * Province into a ProvinceFilter carrying only its name and code.
 */
package com.obvolia.gaokao.model

/**
 * Omitted arguments default to subjectMode 1 and to enabled and isVisible true, so most entries
 * below set only name and code.
 */
data class Province(val name: String = "", val code: String = "", val subjectMode: Int = 1, val enabled: Boolean = true, val isVisible: Boolean = true)

/**
 * List order sets the order of ProvinceFilter.allList; only a few entries set subjectMode 2 to 5,
 * only 西藏 sets isVisible to false, and no entry sets enabled to false.
 */
val provinceList = listOf(
        Province(name = "北京", code = "11", subjectMode = 2),
        Province(name = "天津", code = "12", subjectMode = 2),
        Province(name = "河北", code = "13"),
        Province(name = "山西", code = "14"),
        Province(name = "内蒙古", code = "15"),
        Province(name = "辽宁", code = "21"),
        Province(name = "吉林", code = "22"),
        Province(name = "黑龙江", code = "23"),
        Province(name = "上海", code = "31", subjectMode = 2),
        Province(name = "江苏", code = "32"),
        Province(name = "浙江", code = "33", subjectMode = 5),
        Province(name = "安徽", code = "34"),
        Province(name = "福建", code = "35"),
        Province(name = "江西", code = "36"),
        Province(name = "山东", code = "37", subjectMode = 3),
        Province(name = "河南", code = "41"),
        Province(name = "湖北", code = "42"),
        Province(name = "湖南", code = "43"),
        Province(name = "广东", code = "44"),
        Province(name = "广西", code = "45"),
        Province(name = "海南", code = "46", subjectMode = 3),
        Province(name = "重庆", code = "50"),
        Province(name = "四川", code = "51"),
        Province(name = "贵州", code = "52"),
        Province(name = "云南", code = "53"),
        Province(name = "西藏", code = "54", subjectMode = 4, isVisible = false),
        Province(name = "陕西", code = "61"),
        Province(name = "甘肃", code = "62"),
        Province(name = "青海", code = "63"),
        Province(name = "宁夏", code = "64"),
        Province(name = "新疆", code = "65", subjectMode = 4))

/**
 * subjectMode, enabled and isVisible are dropped here, so a hidden province such as 西藏 still
 * converts to an ordinary filter.
 */
fun Province.toProvinceFilter(): ProvinceFilter {
    return ProvinceFilter(this.name, this.code)
}
