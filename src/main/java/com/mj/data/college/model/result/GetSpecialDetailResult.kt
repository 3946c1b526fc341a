/*
 * Holds the nullable fields of a special-detail response and maps one SpecialHistory record into a
 * HisListItem row for display. The mapping turns numbers into strings. It compares the caller's
 * score and rank with the record's lowest score and rank and writes the gaps as Chinese text. When
 * either side of a comparison is null, the text "暂无数据" takes the place of a gap.
 */
package com.mj.data.college.model.result

import com.mj.data.college.model.SpecialDetailCloud

/**
 * 专业详情接口返回结果，包含历年录取与就业情况这些数据
 */
data class GetSpecialDetailResult(
    val enrollmentNum: Int?,
    val year: Int?,
    val enrollmentNum1: Int?,
    val year1: Int?,
    val enrollmentValue: Int?,
    val memberScore: String?,
    val memberProvince: String?,
    val memberSubject: String?,
    val rankNum: String?,
    val specialDetail: SpecialDetailCloud?,
    val specialHistory: List<SpecialHistory>?,
    val salaryavg: String?,
    val salaryavgRate: String?,
    val specialJobYear: List<SpecialJobYear>?,
    val provinceMax: String?,
    val provinceMaxValue: Float?,
    val jobMax: String?,
    val jobMaxValue: Float?,
    val jobFbMax: String?,
    val jobFbMaxValue: Float?,
    val qyMax: String?,
    val qyMaxValue: Double?,
    val jobFx: List<JobFx>?,
    val dateTime: String?
)

/**
 * 将后端返回的单条历史数据映射为 UI 直接可用的 HisListItem。
 *
 * 差距计算规则：
 *  - 我的分数 > 历年最低分数 → 显示正值（用户分数 −最低分数）
 *    例如：我的分数 560，历年最低分数 520，则 "差距分" = "比我低40"
 *  - 我的分数 < 历年最低分数 → 显示正值（最低分数 −用户分数）
 *    例如：我的分数 500，历年最低分数 520，则 "差距分" = "比我高20"
 *  - 同理位次差距也相同处理
 *
 * 平均分字段：优先使用 avgScore；若缺失则依次回退到 lowerScore、maxScore。
 */
fun SpecialHistory.toHisListItem(
    subject: String? = null,
    userScore: Int? = null,
    userRank: Int? = null
): HisListItem {
    val year = year
    val enrollment = enrollmentNum?.toString()
    val lowerLine = lowerScore
    val lowerRankLine = lowerRank?.toString()
    val personalHigh = maxScore?.toString()
    // 平均分：优先返回 avgScore；若无则依次用 lowerScore、maxScore 兜底
    val averageScore = (avgScore?.toString()
        ?: lowerScore?.toString()
        ?: maxScore?.toString())

    // 计算差距分数
    val scoreDiff = when {
        // A missing user score or missing lowest score stops the comparison before any
        // subtraction, so no null arithmetic happens.
        userScore == null || lowerLine == null -> "暂无数据"
        lowerLine > userScore -> "比我高${(lowerLine - userScore)}" // 更高，显示为正数
        lowerLine < userScore -> "比我低${(userScore - lowerLine)}" // 更低，同样显示为正数
        else -> "与我持平"
    }

    // 计算差距位次（注意：位次数值越小代表更好，所以公式与分数相反）
    val rankDiff = when {
        userRank == null || lowerRank == null -> "暂无数据"
        // A larger rank number is a worse place: a lowest rank of 3000 against a user rank of 2500
        // gives "比我低500".
        lowerRank > userRank -> "比我低${lowerRank - userRank}" // 位次更差，显示为正数
        lowerRank < userRank -> "比我高${userRank - lowerRank}" // 位次更优，显示为正数
        else -> "与我持平"
    }

    /**
     * Arguments are positional, and rankDiff comes before scoreDiff. Both are Strings, so a wrong
     * order still compiles and silently swaps the two gaps.
     */
    return HisListItem(
        year,
        subject,
        enrollment,
        lowerLine?.toString(),
        lowerRankLine,
        personalHigh,
        rankDiff,
        scoreDiff,
        averageScore,
    )
}
