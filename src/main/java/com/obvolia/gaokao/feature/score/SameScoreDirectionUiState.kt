package com.obvolia.gaokao.feature.score

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSameDetailResult
import com.obvolia.gaokao.model.UserInfo

/**
 * 高考同分去向页面ui状态数据模型.
 *
 * @property userInfo 用户信息.
 * @property loadingState 获取数据的状态.
 * @property getSameDetailResult 去向数据.
 * @property scoreRanges 可供选择的分数段.
 * @property selectedRange 当前被选择用于查询的分数段.
 */
data class SameScoreDirectionUiState(
    val userInfo: UserInfo = UserInfo(),
    val loadingState: LoadingState<Unit> = LoadingState.Initial,
    val getSameDetailResult: GetSameDetailResult? = null,
    val scoreRanges: List<String> = emptyList(),
    val selectedRange: String = ""
)
