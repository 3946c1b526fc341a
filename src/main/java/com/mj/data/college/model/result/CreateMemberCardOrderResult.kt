package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName
import com.mj.data.college.model.OrderItemCloud

/**
 * 下单返回信息
 * responseBody 支付宝付款请求
 * appid 等字段微信付款请求
 */
data class CreateMemberCardOrderResult(
    val appid: String? = null,
    val noncestr: String? = null,
    @SerializedName("package")
    val packageValue: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    val sign: String? = null,
    val timestamp: String? = null,
    val responseBody: String? = null,
    val orderMain: OrderItemCloud? = null,
)
