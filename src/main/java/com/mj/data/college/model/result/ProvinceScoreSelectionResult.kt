package com.mj.data.college.model.result

/**
 * 分数排名时，获取省份下拉列表对应实体类
 *{
"province": [
3341,
11489,
23766,
....
],

"year": {
"2018": [
"2",
"8",
"28"
],
"2019": [
"30",
"44",
"28"
],
"2020": [
"64",
"45",
"38"
]
},
"subjectMap": {
"2": [
"物理",
"历史"
],
"30": [
"文科",
"理科",
"综合"
],
"64": [
"科目A",
"科目B",
"科目C"
]
}
}
 */
data class ProvinceScoreSelectionResult(
    val province: List<Int>? = null,
    val year: Map<String, List<String>>? = null,
    val subjectMap: Map<String, List<String>>? = null
) {
    /**
     * Keys of year are years, and each value lists ids that key subjectMap, e.g. "2019" -> "30" ->
     * 文科/理科/综合.
     */
    override fun toString(): String {
        return "ProvinceScoreSelectionResult(province=$province, year=$year, subjectMap=$subjectMap)"
    }
}
