package com.obvolia.gaokao.main.home.subpage

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.HotspotItem
import com.mj.data.college.model.result.InformationInfoResult
import com.mj.data.college.model.result.InformationList1Record

/**
 * 资讯动态
 * 本地数据类
 */
data class HotNewsUiState(
    val currentNewsType: Int = 1,
    val getInformationInfoListState: LoadingState<InformationInfoResult> = LoadingState.Loading,
    // 大家正在关注
    val everyoneWatchingList: List<HotspotItem> = emptyList(),
    val isLoadingEveryoneWatching: Boolean = false,
    // 全部咨询
    val latestNewsList: List<InformationList1Record> = emptyList(),
    val isLoadingLatestNews: Boolean = false,
    val latestNewsPageNum: Int = 1,
    val latestNewsTotal: Int = 0,
    val latestNewsHasMore: Boolean = true,
    val isLoadingMoreLatestNews: Boolean = false,
)
