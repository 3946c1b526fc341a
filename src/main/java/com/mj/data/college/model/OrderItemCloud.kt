/*
 * Defines the order record the app displays and a mock source that parses a fixed JSON array of
 * four orders into it. The JSON carries many more keys than OrderItemCloud declares, such as
 * memberId, busType, payType and orderRemark, and those keys have no field to land in. Only id,
 * orderName, orderCode, payAmount, orderType, status and createTime are meant to be read. Every
 * property is nullable with a null default, so an order missing any of these keys can still be
 * built. The mock entries cover orderType 1 to 4 and status values 4, 1, 6 and 1, giving callers
 * several kinds and states of order to render.
 */
package com.mj.data.college.model

import androidx.annotation.Keep
import com.mj.common.util.GsonUtils

/**
 * 订单
 */
@Keep
data class OrderItemCloud(
    val id: String? = null,
    val orderName: String? = null,
    val orderCode: String? = null,
    val payAmount: String? = null,
    /**
     * 1 会员订单，2、3 资料订单
     */
    val orderType: Int? = null,
    val status: Int? = null,
    val createTime: String? = null
)

/**
 * Builds the list by parsing the same literal on every call, so each call returns a new list.
 * Nothing is cached, and no network or storage is touched, which makes it usable for previews or
 * offline testing.
 */
fun mockOrderItemCloudList(): List<OrderItemCloud> {
    /**
     * This is a raw string, so the quotes need no Kotlin escaping. The backslash-quote pairs
     * inside orderRemark stay exactly as written, and the JSON parser reads them as escaped
     * quotes. That keeps orderRemark a single string value that holds nested JSON text, instead of
     * breaking the surrounding array. trimIndent only strips the shared leading whitespace, which
     * JSON ignores anyway.
     */
    val json = """
        [
          {
            "id": "2019234768693473281",
            "memberId": "2018947171551260673",
            "orderName": "高三版-26高考",
            "orderCode": "2019234768693473281",
            "thirdOrderCode": null,
            "amount": 99,
            "payAmount": 99,
            "discountPrice": 0,
            "payType": "alipay",
            "payTime": null,
            "busType": 1,
            "orderType": 1,
            "channel": "ios",
            "status": 4,
            "commentStatus": 0,
            "operationRemark": null,
            "solveTime": null,
            "appId": "YOUR_WECHAT_APP_ID",
            "orderRemark": "{\"endDate\":\"2026-08-31\",\"gaokaoName\":\"26高考\",\"id\":4,\"label\":\"vip\",\"name\":\"高三版\",\"price\":99.00,\"resPrice\":199.00,\"thirdId\":\"gaokao_vip_240901\"}",
            "remark": null,
            "delFlag": 0,
            "createBy": null,
            "createTime": "2026-02-05 10:20",
            "updateBy": null,
            "updateTime": null,
            "params": null,
            "memberCode": null,
            "memberCreateTime": null,
            "examinationUrl": null,
            "startTime": null,
            "endTime": null
          },
          {
            "id": "2018962963957264385",
            "memberId": "2018947171551260673",
            "orderName": "高三版-26高考",
            "orderCode": "2018962963957264385",
            "thirdOrderCode": null,
            "amount": 99,
            "payAmount": 99,
            "discountPrice": 0,
            "payType": "wx",
            "payTime": null,
            "busType": 2,
            "orderType": 2,
            "channel": "ios",
            "status": 1,
            "commentStatus": 0,
            "operationRemark": null,
            "solveTime": null,
            "appId": null,
            "orderRemark": "{\"endDate\":\"2026-08-31\",\"gaokaoName\":\"26高考\",\"id\":4,\"label\":\"vip\",\"name\":\"高三版\",\"price\":99.00,\"resPrice\":199.00,\"thirdId\":\"gaokao_vip_240901\"}",
            "remark": null,
            "delFlag": 0,
            "createBy": null,
            "createTime": "2026-02-04 16:20",
            "updateBy": null,
            "updateTime": null,
            "params": null,
            "memberCode": null,
            "memberCreateTime": null,
            "examinationUrl": null,
            "startTime": null,
            "endTime": null
          },
          {
            "id": "2018962892104642562",
            "memberId": "2018947171551260673",
            "orderName": "高三版-26高考",
            "orderCode": "2018962892104642562",
            "thirdOrderCode": null,
            "amount": 99,
            "payAmount": 99,
            "discountPrice": 0,
            "payType": "wx",
            "payTime": null,
            "busType": 3,
            "orderType": 3,
            "channel": "ios",
            "status": 6,
            "commentStatus": 0,
            "operationRemark": null,
            "solveTime": null,
            "appId": null,
            "orderRemark": "{\"endDate\":\"2026-08-31\",\"gaokaoName\":\"26高考\",\"id\":4,\"label\":\"vip\",\"name\":\"高三版\",\"price\":99.00,\"resPrice\":199.00,\"thirdId\":\"gaokao_vip_240901\"}",
            "remark": null,
            "delFlag": 0,
            "createBy": null,
            "createTime": "2026-02-04 16:20",
            "updateBy": null,
            "updateTime": null,
            "params": null,
            "memberCode": null,
            "memberCreateTime": null,
            "examinationUrl": null,
            "startTime": null,
            "endTime": null
          },
          {
            "id": "2018962849633120257",
            "memberId": "2018947171551260673",
            "orderName": "高三版-26高考",
            "orderCode": "2018962849633120257",
            "thirdOrderCode": null,
            "amount": 199,
            "payAmount": 199,
            "discountPrice": 0,
            "payType": "wx",
            "payTime": null,
            "busType": 4,
            "orderType": 4,
            "channel": "ios",
            "status": 1,
            "commentStatus": 0,
            "operationRemark": null,
            "solveTime": null,
            "appId": null,
            "orderRemark": "{\"endDate\":\"2026-08-31\",\"gaokaoName\":\"26高考\",\"id\":1,\"label\":\"svip\",\"name\":\"高三版\",\"price\":199.00,\"resPrice\":399.00,\"thirdId\":\"gaokao_svip_2409\"}",
            "remark": null,
            "delFlag": 0,
            "createBy": null,
            "createTime": "2026-02-04 16:20",
            "updateBy": null,
            "updateTime": null,
            "params": null,
            "memberCode": null,
            "memberCreateTime": null,
            "examinationUrl": null,
            "startTime": null,
            "endTime": null
          }
        ]
    """.trimIndent()

    /**
     * The parse result is nullable, and the elvis operator turns a null into an empty list, so
     * callers get a non-null list rather than null.
     */
    return GsonUtils.fromJsonToList(json, OrderItemCloud::class.java)
        ?: emptyList()
}
