/*
 * Gson fills this insertion-ordered map directly, from industry name to that industry's
 * enterprises, so the groups keep the JSON's order.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * 更多企业：按行业分组的企业列表，key 为行业名
 */
class GetMoreEnterpriseResult : LinkedHashMap<String, List<EnterpriseItem>>() {
    companion object {
        /**
         * Sample with two industry groups; returns null when GsonUtils cannot parse it.
         */
        fun mock(): GetMoreEnterpriseResult? = GsonUtils.fromJson(
            """
{
  "互联网": [
    { "id": "1", "name": "华为", "city": "深圳", "industryType": "互联网", "staffScale": "200000人及以上", "jobCount": 12 }
  ],
  "金融": [
    { "id": "2", "name": "招商银行", "city": "深圳", "industryType": "金融", "staffScale": "10000人以上", "jobCount": 5 }
  ]
}
            """.trimIndent(),
            GetMoreEnterpriseResult::class.java
        )
    }
}
