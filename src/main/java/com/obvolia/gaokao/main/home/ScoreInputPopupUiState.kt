package com.obvolia.gaokao.main.home

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetRankResult
import com.mj.data.college.model.result.ScoreFloatResult

/**
 * 成绩输入弹窗UI状态
 */
data class ScoreInputPopupUiState(
    // 是否可以确定
    val canConfirm: Boolean = false,
    // 获取排名状态
    val getRankState: LoadingState<GetRankResult> = LoadingState.Initial,
    // 保存成绩状态
    val saveScoreState: LoadingState<String> = LoadingState.Initial,
    // 浮动分请求状态
    val scoreFloatState: LoadingState<ScoreFloatResult> = LoadingState.Initial,
    // 浮动分
    val scoreFloatResult: ScoreFloatResult? = null,
    // 是否省份已切换过
    val isProvinceChanged: Boolean = false,
    // 当前批次名称
    val batchName: String = "本科批",
)
