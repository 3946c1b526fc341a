/*
 * Builds a sample GetOrderResult by parsing a fixed JSON literal through GsonUtils; each call
 * parses the text again and returns a new object.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/** 用示例 JSON 构造模拟订单数据 */
    fun mockGetOrderResult(): GetOrderResult {
        // orderRemark holds nested JSON with escaped quotes, so Gson reads it as one plain String
        // for the String? field, not as an object; JSON nulls leave the matching properties null.
        val json = """
      {
        "id":"2018208592612958209",
        "memberId":"2017122993759997953",
        "orderName":"高三版-26高考",
        "orderCode":"2018208592612958209",
        "thirdOrderCode":null,
        "amount":99,
        "payAmount":99,
        "discountPrice":0,
        "payType":"wxpay",
        "payTime":null,
        "busType":1,
        "orderType":1,
        "channel":"xcx",
        "status":1,
        "commentStatus":0,
        "operationRemark":null,
        "solveTime":null,
        "appId":"YOUR_WECHAT_APP_ID",
        "orderRemark":"{\"endDate\":\"2026-08-31\",\"gaokaoName\":\"26高考\",\"id\":4,\"label\":\"vip\",\"name\":\"高三版\",\"price\":99.00,\"resPrice\":199.00,\"thirdId\":\"gaokao_vip_240901\"}",
        "remark":null,
        "delFlag":0,
        "createBy":null,
        "createTime":"2026-02-02 14:23",
        "updateBy":null,
        "updateTime":null,
        "params":null,
        "memberCode":null,
        "memberCreateTime":null,
        "examinationUrl":null,
        "startTime":null,
        "endTime":null
      }
    """.trimIndent()
        // The !! makes a null parse result throw NullPointerException instead of handing null to
        // callers.
        return GsonUtils.fromJson(json, GetOrderResult::class.java)!!
    }
