package com.obvolia.gaokao.feature.volunteer.simulation.components

import com.mj.data.college.model.MemberCardCloud

/**
 * VIP推广产品数据模型
 * 
 * @param totalCount 总数量
 * @param chongCount 冲刺类数量
 * @param wenCount 稳妥类数量
 * @param baoCount 保底类数量
 * @param memberCard VIP卡片信息
 */
data class VipPromotionData(
    val totalCount: Int = 1136,
    val chongCount: Int = 156,
    val wenCount: Int = 156,
    val baoCount: Int = 156,
    val memberCard: MemberCardCloud? = null
) {
    /**
     * 获取显示的 VIP 卡片最终价格
     */
    val finalPrice: String
        get() = memberCard?.price?.let { price -> price.toInt().toString() } ?: "-"

    /**
     * 获取显示的 VIP 卡片原价
     */
    val originalPrice: String
        get() = memberCard?.resPrice?.let { resPrice -> resPrice.toInt().toString() } ?: "-"

    /**
     * 获取显示的 VIP 卡片折扣信息
     */
    val discountInfo: String
        get() = "已享限时5折特惠"

    /**
     * 获取显示的 VIP 卡片优惠金额
     */
    val discountAmount: String
        get() {
            // With no card this falls back to 398.0 - 119.0 and shows "279", while finalPrice and
            // originalPrice show "-".
            val originPrice = memberCard?.resPrice ?: 398.0
            val finalPrice = memberCard?.price ?: 119.0
            // Truncated after subtracting, so 398.5 - 119.0 gives "279", not "280".
            return (originPrice - finalPrice).toInt().toString()
        }
}
