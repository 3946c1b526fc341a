/*
 * Fixed set of job ranking kinds, each pairing a title and subtitle with two ARGB colours stored
 * as Long values.
 */
package com.obvolia.gaokao.main.job

enum class JobRankType(
    val title: String,
    val subtitle: String,
    val lightColor: Long,
    val darkColor: Long
) {
    SALARY("薪酬", "职业薪酬TOP榜", 0xFFF0F5FF, 0xFFE1E9F8),
    RATING("评分", "职业综合评分TOP榜", 0xFFFFF9EB, 0xFFFDF3D8),
    ENTERPRISE("企业", "名企精选TOP榜", 0xFFFFF2F2, 0xFFFDE8E8)
}
