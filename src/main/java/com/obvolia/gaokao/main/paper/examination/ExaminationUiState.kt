/*
 * Holds the immutable state of the exam-paper screen: user info, selected province, dropdown flag,
 * and the last fetched page with its loading status.
 */
package com.obvolia.gaokao.main.paper.examination

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetExaminationPaperPageResult
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.provinceList

/**
 * The defaults are an empty page with no province chosen, so the screen can render before any data
 * arrives.
 */
data class ExaminationUiState(
    // 用户信息
    val userInfo: UserInfo = UserInfo(),

    // 选中省份（默认来源于考生信息）
    val selectedProvince: Province? = null,

    // 省份选择相关
    val isProvinceDropdownExpanded: Boolean = false,
    val provinces: List<Province> = provinceList,

    // API数据状态 - 使用 LoadingState 来管理
    val examinationPaperPage: GetExaminationPaperPageResult = GetExaminationPaperPageResult(0, 0, 0, "", emptyList(), 0),
    val getExaminationPaperPageState: LoadingState<GetExaminationPaperPageResult> = LoadingState.Initial,
)
