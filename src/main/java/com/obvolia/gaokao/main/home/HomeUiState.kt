package com.obvolia.gaokao.main.home

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetProvinceGuideResult
import com.mj.data.college.model.result.InformationInfoResult
import com.mj.data.college.model.result.MatchSchool2026CountResult
import com.obvolia.gaokao.model.UserInfo

/**
 * 首页UI状态
 */
data class HomeUiState(
    // ==================== 登录状态 ====================
    // 是否已登录
    val hasLogin: Boolean = false,
    // 用户信息
    val userInfo: UserInfo = UserInfo(),

    // ==================== Tab状态 ====================
    // 选中的Tab索引
    val selectedTabIndex: Int = 0,

    // ==================== 新闻报名Tab状态 ====================
    // 当前选中的新闻类型
    val currentNewsType: Int = 1,
    // 信息资讯信息列表
    val getInformationInfoListState: LoadingState<InformationInfoResult> = LoadingState.Loading,
    val informationInfoResult: InformationInfoResult? = null,

    // ==================== 推荐院校Tab状态 ====================
    // 省份指南列表
    val getProvinceGuideState: LoadingState<GetProvinceGuideResult> = LoadingState.Loading,
    val provinceGuideResult: GetProvinceGuideResult? = null,
    // 是否已填报志愿
    val hasEnteredAspiration: Boolean = true,
    // 已规划志愿数量
    val formCount: Int = 0,
    // 填报风险
    val riskCount: Int = 0,
    // 匹配院校
    val matchSchoolCountResult: MatchSchool2026CountResult? = null,
)
