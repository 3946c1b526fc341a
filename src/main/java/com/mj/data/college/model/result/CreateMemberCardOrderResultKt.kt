/*
 * Supplies two fixed order-creation results for the member card purchase flow: one shaped as an
 * Alipay response and one as a WeChat Pay response. Each is built by parsing a JSON literal with
 * GsonUtils.fromJson into CreateMemberCardOrderResult. The two functions share no state and need
 * no call order, and each call parses the text again and returns a new object. The JvmName
 * annotation sets the Java class name that holds these top-level functions.
 */
@file:JvmName("CreateMemberCardOrderResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/// <summary>
/// mock调用支付宝预请求返回值
/// </summary>
fun mockAlipayCreateMemberCardOrderResult(): CreateMemberCardOrderResult {
    // This JSON carries only responseBody and orderMain, so the WeChat fields such as appid and
    // prepayid keep their null defaults. The !! turns a null parse result into a
    // NullPointerException rather than handing null to the caller.
    return GsonUtils.fromJson(
        """
{
  "responseBody": "alipay_sdk=alipay-sdk-java-4.39.68.ALL&app_id=ALIPAY_APP_ID_PLACEHOLDER&biz_content=%7B%22out_trade_no%22%3A%222017115293340815361%22%2C%22total_amount%22%3A199.00%2C%22subject%22%3A%22%E9%AB%98%E4%B8%89%E7%89%88-26%E9%AB%98%E8%80%83%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%7D&charset=UTF-8&format=json&method=alipay.trade.app.pay&notify_url=https%3A%2F%2Fapi.example%2FscApi%2FmemberCard%2FaliOrderNotify&sign=SIGN_PLACEHOLDER&sign_type=RSA2&timestamp=2026-01-30+13%3A58%3A56&version=1.0",
  "orderMain": {
    "id": "2017115293340815361",
    "memberId": "2016790527882973186",
    "orderName": "高三版-26高考",
    "orderCode": "2017115293340815361",
    "thirdOrderCode": null,
    "amount": 199,
    "payAmount": 199,
    "discountPrice": null,
    "payType": "alipay",
    "payTime": null,
    "busType": 1,
    "orderType": 1,
    "channel": "xcx",
    "status": 1,
    "commentStatus": null,
    "operationRemark": null,
    "solveTime": null,
    "appId": null,
    "orderRemark": "{\"endDate\":\"2026-08-31\",\"gaokaoName\":\"26高考\",\"id\":1,\"label\":\"svip\",\"name\":\"高三版\",\"price\":199.00,\"resPrice\":399.00,\"thirdId\":\"gaokao_svip_2409\"}",
    "remark": null,
    "delFlag": null,
    "createBy": null,
    "createTime": "2026-01-30 13:58",
    "updateBy": null,
    "updateTime": null,
    "params": null,
    "memberCode": null,
    "memberCreateTime": null,
    "examinationUrl": null,
    "startTime": null,
    "endTime": null
  }
}
""".trimIndent(),
        CreateMemberCardOrderResult::class.java
    )!!
}

/// <summary>
/// mock调用微信支付预请求返回值
/// </summary>
fun mockWechatPayCreateMemberCardOrderResult(): CreateMemberCardOrderResult {
    // Here the WeChat fields are filled and responseBody is absent, so responseBody stays null.
    // The JSON key "package" reaches packageValue through that field's SerializedName annotation.
    // The orderRemark value is itself an escaped JSON string inside the literal.
    return GsonUtils.fromJson(
        """
{
  "appid": "WECHAT_APP_ID_PLACEHOLDER",
  "noncestr": "VYzHoH3wP9h9lGbXg7jRRDkQnEp7R9od",
  "package": "Sign=WXPay",
  "partnerid": "PARTNER_ID_PLACEHOLDER",
  "prepayid": "wx30143225999370d8c565630ba8556a0000",
  "sign": "SIGN_PLACEHOLDER",
  "timestamp": "1769754746",
  "orderMain": {
    "id": "2017123719668191234",
    "memberId": "2017122993759997953",
    "orderName": "高三版-26高考",
    "orderCode": "2017123719668191234",
    "thirdOrderCode": null,
    "amount": 99,
    "payAmount": 99,
    "discountPrice": null,
    "payType": "wxpay",
    "payTime": null,
    "busType": 1,
    "orderType": 1,
    "channel": "xcx",
    "status": 1,
    "commentStatus": null,
    "operationRemark": null,
    "solveTime": null,
    "appId": "WECHAT_APP_ID_PLACEHOLDER",
    "orderRemark": "{\"endDate\":\"2026-08-31\",\"gaokaoName\":\"26高考\",\"id\":4,\"label\":\"vip\",\"name\":\"高三版\",\"price\":99.00,\"resPrice\":199.00,\"thirdId\":\"gaokao_vip_240901\"}",
    "remark": null,
    "delFlag": null,
    "createBy": null,
    "createTime": "2026-01-30 14:32",
    "updateBy": null,
    "updateTime": null,
    "params": null,
    "memberCode": null,
    "memberCreateTime": null,
    "examinationUrl": null,
    "startTime": null,
    "endTime": null
  }
}
        """.trimIndent(),
        CreateMemberCardOrderResult::class.java
    )!!
}
