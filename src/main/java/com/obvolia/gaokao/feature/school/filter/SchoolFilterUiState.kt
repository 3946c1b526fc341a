/*
 * Holds the school filter screen's state as one immutable value: the user, the chosen province,
 * the filter lists for each category, the current selections and the load status of a same-select
 * request.
 */
package com.obvolia.gaokao.feature.school.filter

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSchoolSameSelectResult
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.UserInfo

data class SchoolFilterUiState(
    val userInfo: UserInfo = UserInfo(),

    val province: Province? = null,//选择的省份

    //热门省份过滤列表
    val hotProvinceFilterList: List<Filter> = emptyList(),
    val getSchoolSameSelectListState: LoadingState<GetSchoolSameSelectResult> = LoadingState.Initial,

    val schoolTypeFilterList: List<Filter> = emptyList(),// 类别过滤列表
    val schoolNatureFilterList: List<Filter> = emptyList(),// 属性过滤列表
    val schoolLabelFilterList: List<Filter> = emptyList(),// 标签过滤列表
    val schoolBatchFilterList: List<Filter> = emptyList(),// 批次过滤列表

    //选中的tab列表
    val selectedList: List<Filter> = emptyList()
)
