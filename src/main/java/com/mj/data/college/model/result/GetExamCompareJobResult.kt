/*
 * Holds the body of a response that pairs a count in total with a list of ExamCompareJobItem
 * entries, each field bound by its JSON key through Gson's SerializedName. The companion's mock
 * builds a sample instance by parsing an embedded JSON literal with GsonUtils.fromJson, so test or
 * preview code can get data without a network call. Parsing goes through the same annotated fields
 * a live response would use, so renaming a key in the literal or in an annotation breaks both
 * paths together.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * Both properties are nullable and default to null, so a key missing from the JSON leaves its
 * property null, and callers must null-check total and list before use. Because every constructor
 * parameter has a default, Kotlin also generates a no-argument constructor, which Gson can call so
 * those defaults actually apply when keys are absent.
 */
data class GetExamCompareJobResult(

    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("list")
    val list: List<ExamCompareJobItem>? = null,

    ) {
    /**
     * The companion holds only the mock factory; the class itself has no other behaviour beyond
     * what a data class generates (equals, hashCode, copy, componentN, toString).
     */
    companion object {
        /**
         * Each call parses the literal again and returns a new instance, so callers can change the
         * result's lists without affecting later calls. Any error in the literal shows up only
         * when mock is called, not at compile time.
         */
        fun mock(): GetExamCompareJobResult {
            // The literal reports total as 1622 but holds 20 list entries; nothing here checks
            // total against list size, so total is kept as given. The sample rows are internally
            // consistent: recruitRatio is applyTotal divided by recruitTotal, rounded, e.g. 72 / 2
            // = 36, shown as "36:1", and 107410 / 869 ≈ 123.6 gives 124. applyRatio is
            // recruitTotal * 100 / applyTotal to two decimals, e.g. 2 * 100 / 72 ≈ 2.78 and 5 *
            // 100 / 9 ≈ 55.56. The ids are quoted, so the JSON carries them as text rather than as
            // numbers. trimIndent strips the shared leading whitespace and the blank first and
            // last lines; JSON ignores that whitespace anyway, so this only affects how the string
            // looks.
            val json = """
            {
  "total": 1622,
  "list": [
    {
      "id": "2028659482034581505",
      "statsName": "动物医学",
      "statsType": 4,
      "applyTotal": 107410,
      "recruitTotal": 869,
      "positionCount": 695,
      "recruitRatio": 124,
      "recruitRatioStr": "124:1",
      "applyRatio": 0.81,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:31.000+08:00"
    },
    {
      "id": "2028659482110078978",
      "statsName": "中共党史党建学。",
      "statsType": 4,
      "applyTotal": 986,
      "recruitTotal": 11,
      "positionCount": 11,
      "recruitRatio": 90,
      "recruitRatioStr": "90:1",
      "applyRatio": 1.12,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:31.000+08:00"
    },
    {
      "id": "2028659482189770755",
      "statsName": "社会保障",
      "statsType": 4,
      "applyTotal": 72,
      "recruitTotal": 2,
      "positionCount": 2,
      "recruitRatio": 36,
      "recruitRatioStr": "36:1",
      "applyRatio": 2.78,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:31.000+08:00"
    },
    {
      "id": "2028659482546286595",
      "statsName": "生物与医药",
      "statsType": 4,
      "applyTotal": 107410,
      "recruitTotal": 869,
      "positionCount": 695,
      "recruitRatio": 124,
      "recruitRatioStr": "124:1",
      "applyRatio": 0.81,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:31.000+08:00"
    },
    {
      "id": "2028659482630172674",
      "statsName": "食品安全与健康",
      "statsType": 4,
      "applyTotal": 164,
      "recruitTotal": 2,
      "positionCount": 2,
      "recruitRatio": 82,
      "recruitRatioStr": "82:1",
      "applyRatio": 1.22,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:31.000+08:00"
    },
    {
      "id": "2028659482630172675",
      "statsName": "韩语",
      "statsType": 4,
      "applyTotal": 49,
      "recruitTotal": 1,
      "positionCount": 1,
      "recruitRatio": 49,
      "recruitRatioStr": "49:1",
      "applyRatio": 2.04,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:31.000+08:00"
    },
    {
      "id": "2028659482630172678",
      "statsName": "兵器类",
      "statsType": 4,
      "applyTotal": 654,
      "recruitTotal": 5,
      "positionCount": 2,
      "recruitRatio": 131,
      "recruitRatioStr": "131:1",
      "applyRatio": 0.76,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:31.000+08:00"
    },
    {
      "id": "2028659482940551170",
      "statsName": "中国语言文学 汉语言文学 秘书学",
      "statsType": 4,
      "applyTotal": 50,
      "recruitTotal": 1,
      "positionCount": 1,
      "recruitRatio": 50,
      "recruitRatioStr": "50:1",
      "applyRatio": 2,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:32.000+08:00"
    },
    {
      "id": "2028659483573891074",
      "statsName": "下大数据技术与工程",
      "statsType": 4,
      "applyTotal": 446,
      "recruitTotal": 9,
      "positionCount": 9,
      "recruitRatio": 50,
      "recruitRatioStr": "50:1",
      "applyRatio": 2.02,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:32.000+08:00"
    },
    {
      "id": "2028659483762634753",
      "statsName": "信息与通信工程。电子信息类",
      "statsType": 4,
      "applyTotal": 79,
      "recruitTotal": 8,
      "positionCount": 5,
      "recruitRatio": 10,
      "recruitRatioStr": "10:1",
      "applyRatio": 10.13,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:33.000+08:00"
    },
    {
      "id": "2028659483762634754",
      "statsName": "兽医",
      "statsType": 4,
      "applyTotal": 107410,
      "recruitTotal": 869,
      "positionCount": 695,
      "recruitRatio": 124,
      "recruitRatioStr": "124:1",
      "applyRatio": 0.81,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:33.000+08:00"
    },
    {
      "id": "2028659483963961347",
      "statsName": "机械电子工程",
      "statsType": 4,
      "applyTotal": 43303,
      "recruitTotal": 275,
      "positionCount": 175,
      "recruitRatio": 157,
      "recruitRatioStr": "157:1",
      "applyRatio": 0.64,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:33.000+08:00"
    },
    {
      "id": "2028659484123344897",
      "statsName": "基础数学",
      "statsType": 4,
      "applyTotal": 6538,
      "recruitTotal": 180,
      "positionCount": 125,
      "recruitRatio": 36,
      "recruitRatioStr": "36:1",
      "applyRatio": 2.75,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:33.000+08:00"
    },
    {
      "id": "2028659484169482243",
      "statsName": "材料学",
      "statsType": 4,
      "applyTotal": 1504,
      "recruitTotal": 25,
      "positionCount": 21,
      "recruitRatio": 60,
      "recruitRatioStr": "60:1",
      "applyRatio": 1.66,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:33.000+08:00"
    },
    {
      "id": "2028659484169482245",
      "statsName": "工程类",
      "statsType": 4,
      "applyTotal": 9,
      "recruitTotal": 5,
      "positionCount": 4,
      "recruitRatio": 2,
      "recruitRatioStr": "2:1",
      "applyRatio": 55.56,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:33.000+08:00"
    },
    {
      "id": "2028659484303699970",
      "statsName": " 城乡规划学",
      "statsType": 4,
      "applyTotal": 266,
      "recruitTotal": 1,
      "positionCount": 1,
      "recruitRatio": 266,
      "recruitRatioStr": "266:1",
      "applyRatio": 0.38,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:33.000+08:00"
    },
    {
      "id": "2028659484563746818",
      "statsName": "新闻与传播类",
      "statsType": 4,
      "applyTotal": 1285280,
      "recruitTotal": 16216,
      "positionCount": 7813,
      "recruitRatio": 79,
      "recruitRatioStr": "79:1",
      "applyRatio": 1.26,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:34.000+08:00"
    },
    {
      "id": "2028659484765073413",
      "statsName": "数据科学",
      "statsType": 4,
      "applyTotal": 122070,
      "recruitTotal": 1710,
      "positionCount": 1161,
      "recruitRatio": 71,
      "recruitRatioStr": "71:1",
      "applyRatio": 1.4,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:34.000+08:00"
    },
    {
      "id": "2028659485729763329",
      "statsName": "兽医公共卫生学",
      "statsType": 4,
      "applyTotal": 355,
      "recruitTotal": 5,
      "positionCount": 5,
      "recruitRatio": 71,
      "recruitRatioStr": "71:1",
      "applyRatio": 1.41,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:34.000+08:00"
    },
    {
      "id": "2028659485876563970",
      "statsName": "体育学类",
      "statsType": 4,
      "applyTotal": 2149,
      "recruitTotal": 30,
      "positionCount": 11,
      "recruitRatio": 72,
      "recruitRatioStr": "72:1",
      "applyRatio": 1.4,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-03T10:31:35.000+08:00"
    }
  ]
}
            """.trimIndent()
            // The !! turns a null from the helper into a NullPointerException, so mock either
            // returns a non-null result or throws; it never hands a null back to the caller.
            return GsonUtils.fromJson(json, GetExamCompareJobResult::class.java)!!
        }
    }
}
