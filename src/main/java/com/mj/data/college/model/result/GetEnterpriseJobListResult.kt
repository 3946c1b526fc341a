/*
 * Holds a Gson-mapped job list response: a total, the job items and three filter option lists
 * (city, position type, identity), all nullable with null defaults; the companion parses inline
 * JSON into a fixed sample.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * 企业职位列表结果。
 *
 * 同时返回职位类型、城市和用户身份筛选项。
 */
data class GetEnterpriseJobListResult(
    /** 总数。 */
    @SerializedName("total")
    val total: Int? = null,
    /** 职位列表。 */
    @SerializedName("list")
    val list: List<EnterpriseJobItem>? = null,
    /** 城市筛选列表。 */
    @SerializedName("city")
    val city: List<String>? = null,
    /** 职位类型筛选列表。 */
    @SerializedName("positionType")
    val positionType: List<String>? = null,
    /** 用户身份筛选列表。 */
    @SerializedName("identity")
    val identity: List<String>? = null) {
    companion object {
        /**
         * The sample sets only the three filter lists, leaving total and list null; !! throws if
         * the parse returns null.
         */
        fun mock(): GetEnterpriseJobListResult = GsonUtils.fromJson(
            """
            {
  "positionType": [
    "供应链类",
    "技术类",
    "销售类"
  ],
  "city": [
    "北京",
    "长春",
    "长沙",
    "成都",
    "东莞",
    "福州",
    "广州",
    "杭州",
    "合肥",
    "济南",
    "南京",
    "青岛",
    "上海",
    "深圳",
    "苏州",
    "芜湖",
    "武汉",
    "西安",
    "重庆"
  ],
  "identity": [
    "应届毕业生"
  ]
}""".trimIndent(),
            GetEnterpriseJobListResult::class.java
        )!!
    }
}
