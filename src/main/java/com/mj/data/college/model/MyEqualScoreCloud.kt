package com.mj.data.college.model

import androidx.annotation.Keep

/**
 * 我的同位分信息
 *
 */
@Keep
data class MyEqualScoreCloud (
    /**
     * 位次
     */
    val rankNum : Int?,
    /**
     * 更新分数线
     */
    val score : Int?,
    /**
     * 高考年
     */
    val year : Int?
)
