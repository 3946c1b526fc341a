package com.obvolia.gaokao.feature.school.detail.fullSpecial

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSchoolSpecialConfigResult

/**
 * 学校专业配置相关状态
 */
data class FullSpecialConfigUiState(
    val getSchoolSpecialConfigState: LoadingState<GetSchoolSpecialConfigResult> = LoadingState.Initial,
    val schoolSpecialConfig: GetSchoolSpecialConfigResult? = null,

    // selectedSpecialType 的初始值由接口 selectTypeList 决定
    val selectedSpecialType: String = "",

    /**
     * tab 下标与请求参数的对应关系:
     * 0 -> "1", 1 -> "2", 2 -> "3"
     */
    val selectedSpecialTab: Int = 0,

    val selectedSpecialRank: String = "全部",
    val schoolId: String = "",
)
