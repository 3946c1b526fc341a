package com.obvolia.gaokao.feature.expertData

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.ExperDataDictionaryResult
import com.mj.data.college.model.result.GetExpertDataDetailResult
import com.mj.data.college.model.result.GetExpertDataIntervalResult
import com.obvolia.gaokao.model.UserInfo

/** 专家资料详情页 UI 状态 */
data class ExpertDataDetailUiState(
    val isLoading: Boolean = false,
    val expertDataDetail: GetExpertDataDetailResult? = null,
    val expertDataRange: List<String>? = null, // 资料范围
    val expertDataInterval: GetExpertDataIntervalResult? = null, // 资料区间
    val rangeLoadingState: LoadingState<List<String>?> = LoadingState.Initial,
    val intervalState: LoadingState<GetExpertDataIntervalResult> = LoadingState.Initial,
    val uiError: String? = null,
    val userInfo: UserInfo = UserInfo(),
    val dictionaryList: List<ExperDataDictionaryResult> = emptyList()
)
