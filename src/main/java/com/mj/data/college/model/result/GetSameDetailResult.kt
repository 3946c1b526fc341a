package com.mj.data.college.model.result

// ==== response 结果 ====
data class GetSameDetailResult(
    val lists: List<String>? = null,
    val select: String? = null,
    val school: SameDetailScoreInfo? = null,
    val special: SameDetailScoreInfo? = null,
    val province: SameDetailScoreInfo? = null,

    val schoolList: List<SameDetailSchoolItem>? = null,
    val specialList: List<SameDetailSpecialItem>? = null,
    val provinceList: List<SameDetailProvinceItem>? = null,
)
