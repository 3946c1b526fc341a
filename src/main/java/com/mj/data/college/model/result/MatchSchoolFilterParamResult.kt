package com.mj.data.college.model.result

/**
 * 择校集用过滤条件
 */
data class MatchSchoolFilterParamResult(
    val hotRegionList: List<FilterParamItem>? = null,
    val groupRegionList: Map<String, List<FilterParamItem>>? = null,
    val groupKeys: List<String>? = null,
    val schoolLabelList: List<FilterParamItem>? = null,
    val schoolNatureList: List<FilterParamItem>? = null,
    val schoolTypeList: List<FilterParamItem>? = null,
    val belongList: List<FilterParamItem>? = null,
    val planTypeList: List<FilterParamItem>? = null,
    val planExcludeList: List<FilterParamItem>? = null,
    val requireList: List<FilterParamItem>? = null,
    val feeList: List<FilterParamItem>? = null,
    val groupNumMax: Int? = 99,
    val purityList: List<FilterParamItem>? = null,
    val sortList: List<FilterParamItem>? = null,
    val schoolLevelList: List<FilterParamItem>? = null
)
