package com.mj.data.college.model.result

/**
 * 等位区间、逆序等位区间返回实体类
 * @yearDataList 各年份的等位区间
 * @minRank 最低位次
 * @avgRank 平均位次
 * @myRank 我的位置
 */
data class RankRegion(
    val yearDataList: List<YearDataItem>? = null,
    val minRank: Int? = null,
    val avgRank: Int? = null,
    val myRank: Int? = null
) {
    /**
     * Every rank is a nullable Int, so check for null before comparing myRank with minRank or
     * avgRank.
     */
    override fun toString(): String {
        return "RankRegion(yearDataList=$yearDataList, minRank=$minRank, avgRank=$avgRank, myRank=$myRank)"
    }
}
