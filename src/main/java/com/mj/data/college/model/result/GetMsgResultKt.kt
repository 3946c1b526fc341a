/*
 * Builds a sample GetMsgResult by parsing a fixed JSON literal through GsonUtils, without any
 * network or storage access.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/** 用示例 JSON 构造模拟消息数据 */
fun mockGetMsgResult(): GetMsgResult {
    // Keys match GetMsgResult property names; "status" is a JSON string, so the Any? field gets a
    // String, while "num" and "isRead" fill Int fields.
    val json = """
        {
          "id": "1800790310878130177",
          "title": "各省市专家版大数据更新啦",
          "img": null,
          "type": "3",
          "content": "<p>部分省份专家版大数据更新23年院校分提前批数据，新增全校硕博点字段、增加校内专业、2024招生章程链接、本专业硕博点、全校硕博点等字段，请各位会员下载更新版的专家版志愿填报。专家版大数据持续更新中，敬请留意</p>",
          "status": "0",
          "num": 1,
          "comeFrom": null,
          "sort": null,
          "createBy": "",
          "createTime": "2024-06-12 15:20",
          "updateBy": "",
          "updateTime": "2024-06-12 15:20",
          "remark": null,
          "isRead": 1
        }
    """.trimIndent()
    // The !! turns a null parse result into a NullPointerException.
    return GsonUtils.fromJson(json, GetMsgResult::class.java)!!
}
