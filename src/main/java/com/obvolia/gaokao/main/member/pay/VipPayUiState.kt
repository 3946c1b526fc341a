package com.obvolia.gaokao.main.member.pay

import com.mj.data.college.model.result.CreateMemberCardOrderResult

/** Pay表单状态 */
data class VipPayUiState(
    val payType: PayType = PayType.WECHAT,            //支付方式
    val isLoading: Boolean = false,                   //是否显示加载Dialog
    val loadingMsg: String = "正在等待支付",           //加载Dialog文字
    val isPaySuccess: Boolean = false,                //是否支付成功
    val createOrderResult: CreateMemberCardOrderResult? = null, //创建订单结果
)
