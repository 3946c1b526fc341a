package com.obvolia.gaokao.main.rank.hot.Indexs

import com.mj.data.college.model.result.SchoolIndexItem

/**
 * 院校指数界面UI状态
 */
data class SchoolIndexUiState(
    /**
     * 是否正在首次加载数据
     */
    val isLoading: Boolean = false,
    
    /**
     * 是否正在加载更多数据
     */
    val isLoadingMore: Boolean = false,
    
    /**
     * 院校列表
     */
    val schoolList: List<SchoolIndexItem> = emptyList(),
    
    /**
     * 总数
     */
    val total: Int = 0,
    
    /**
     * 当前页码
     */
    val pageNum: Int = 1,
    
    /**
     * 每页大小
     */
    val pageSize: Int = 10,
    
    /**
     * 是否还有更多数据
     */
    val hasMore: Boolean = true,

    /**
     * 当前选择的类型
     */
    val type: String? = null,

    /**
     * 当前选择的省份
     */
    val province: String? = null,

    /**
     * 当前选择的日期
     */
    val date: String? = null,

    /**
     * 搜索选中的院校
     */
    val selectedSearchSchoolIndex: SchoolIndexItem? = null

)
