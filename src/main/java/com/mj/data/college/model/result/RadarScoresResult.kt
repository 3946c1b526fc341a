/*
 * Holds five integer scores for a radar chart, each defaulting to 0 when absent. A missing value
 * therefore reads as zero rather than null.
 */
package com.mj.data.college.model.result

data class RadarScoresResult(
    val salaryGrowth: Int = 0,          // 薪酬增值空间
    val economicValue: Int = 0,         // 岗位市场经济价值
    val demandHeat: Int = 0,           // 岗位市场需求热度
    val regionalBalance: Int = 0,      // 区域薪酬平衡性
    val promotionLadder: Int = 0      // 晋升阶梯高度
) {
    override fun toString(): String {
        return "RadarScoresResult(salaryGrowth=$salaryGrowth, economicValue=$economicValue, demandHeat=$demandHeat, regionalBalance=$regionalBalance, promotionLadder=$promotionLadder)"
    }
}
