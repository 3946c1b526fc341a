package com.mj.data.college.model.result

// 热度指数详情
data class GetSchoolIndexDetailResult(
    // 周期
    val time: String? = null,
    // 所属地区
    val province: String? = null,
    // 学校名称
    val schoolName: String? = null,
    // 热搜指数
    val index: Int? = null,
    // 变化
    val change: Int? = null,
    // 排名
    val sort: Int? = null,
    // 热搜走势
    val tendList: List<TendItem>? = null,
    // 地区分布
    val areaList: List<AreaItem>? = null,

    )
