package com.mj.data.college.model

import androidx.annotation.Keep

/**
 * 会员卡列表
 *
 */
@Keep
data class MemberCardCloud (
    /**
     * 商品id
     */
    val id: Long? = null,
    /**
     * 商品第三方id
     */
    val thirdId: String? = null,
    /**
     * 名称，高一、二，三
     */
    val name: String? = null,
    /**
     * 标签
     */
    val label: String? = null,
    /**
     * 依次低到高一高二高三
     */
    val gaokaoName: String? = null,
    /**
     * 商品价格，实际价格
     */
    val price: Double? = null,
    /**
     * 原价
     */
    val resPrice: Double? = null,
    /**
     * 结束时间
     */
    val endDate: String? = null,
)
