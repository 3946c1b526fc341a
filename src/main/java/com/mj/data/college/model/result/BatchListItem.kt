/*
 * Holds one admission batch and derives from status and matchingCount whether it can be chosen and
 * which prompt to show.
 */
package com.mj.data.college.model.result

data class BatchListItem constructor(
    val batchName: String? = null,
    val year: Int? = null,
    val score: Int? = null,
    val matchingCount: Int? = null,//匹配院校数量
    val maxCount: Int? = null,//可报院校数量
    val unitCount: Int? = null,//最多报考组数
    val aspirationType: Int? = null,//志愿类型，1普通志愿，2提前志愿
    val status: Int? = null,// 1可报，2分数不足，3无法报考
) {
    /**
     * A null status counts as not selectable.
     */
    fun isSelectable(): Boolean {
        return status == 1
    }

    fun getStatusText(): String {
        // A null or zero matchingCount overrides status, so even status 1 gets the
        // no-recommendation prompt.
        if ((matchingCount ?: 0) <= 0) return "当前批次暂无推荐志愿，请选择其他批次"
        return when (status) {
            2 -> "成绩未达到该批次线，请更改分数"
            3 -> "当前批次暂无推荐志愿，请选择其他批次"
            else -> ""
        }
    }
}
