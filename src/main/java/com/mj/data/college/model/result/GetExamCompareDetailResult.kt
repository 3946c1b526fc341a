/*
 * Holds a Gson-mapped exam comparison response in two nullable lists of ExamCompareDetailItem, one
 * read from the "educational" key and one from "political", each left null when its key is
 * missing. The class has no logic, so callers read the lists directly and must handle both null
 * and empty. Each value is bound through the key in its @SerializedName string: renaming a
 * property keeps the mapping, but changing an annotation string breaks it. The companion object
 * builds a fixed sample by parsing an inline JSON literal. That sample has nine educational
 * entries and three political ones.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * 考试比较数据结果。
 * 学历门槛与政治面貌门槛分开返回。
 *
 * - 学历门槛：`educational`
 * - 政治面貌门槛：`political`
 */
data class GetExamCompareDetailResult(
    /** 学历门槛类数据列表。 */
    @SerializedName("educational")
    val educational: List<ExamCompareDetailItem>? = null,
    /** 政治面貌门槛类数据列表。 */
    @SerializedName("political")
    val political: List<ExamCompareDetailItem>? = null,
) {
    /**
     * Holds only mock(), so sample data is available without an instance; each call runs the parse
     * again rather than reusing an earlier result.
     */
    companion object {
        /**
         * In the sample, every educational entry carries statsType 2 and every political one
         * carries 3, with parentId null and hasChild 0 throughout. Each recruitRatio equals
         * applyTotal divided by recruitTotal with the fraction dropped, and recruitRatioStr is
         * that value followed by ":1". For "仅限硕士研究生", 41574 / 594 ≈ 69.99 gives 69 and "69:1", not
         * 70; for "本科或硕士研究生", 155998 / 1477 ≈ 105.6 gives 105. The ids are quoted strings, not
         * numbers. Kotlin allows the trailing comma after the class literal, and !! throws if the
         * parse returns null.
         */
        fun mock(): GetExamCompareDetailResult = GsonUtils.fromJson(
            """
          {
  "educational": [
    {
      "id": "2028406836124057602",
      "statsName": "仅限大专",
      "statsType": 2,
      "applyTotal": 814,
      "recruitTotal": 35,
      "positionCount": 9,
      "recruitRatio": 23,
      "recruitRatioStr": "23:1",
      "applyRatio": 4.30,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:47:33.000+08:00"
    },
    {
      "id": "2028406836124057603",
      "statsName": "仅限本科",
      "statsType": 2,
      "applyTotal": 288058,
      "recruitTotal": 4100,
      "positionCount": 2698,
      "recruitRatio": 70,
      "recruitRatioStr": "70:1",
      "applyRatio": 1.42,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:47:33.000+08:00"
    },
    {
      "id": "2028406836124057604",
      "statsName": "仅限硕士研究生",
      "statsType": 2,
      "applyTotal": 41574,
      "recruitTotal": 594,
      "positionCount": 360,
      "recruitRatio": 69,
      "recruitRatioStr": "69:1",
      "applyRatio": 1.43,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:47:33.000+08:00"
    },
    {
      "id": "2028406836124057605",
      "statsName": "仅限博士研究生",
      "statsType": 2,
      "applyTotal": 2500,
      "recruitTotal": 35,
      "positionCount": 26,
      "recruitRatio": 71,
      "recruitRatioStr": "71:1",
      "applyRatio": 1.40,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:47:33.000+08:00"
    },
    {
      "id": "2028406836124057606",
      "statsName": "大专及以上",
      "statsType": 2,
      "applyTotal": 219,
      "recruitTotal": 7,
      "positionCount": 3,
      "recruitRatio": 31,
      "recruitRatioStr": "31:1",
      "applyRatio": 3.20,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:47:33.000+08:00"
    },
    {
      "id": "2028406836124057607",
      "statsName": "本科及以上",
      "statsType": 2,
      "applyTotal": 2432499,
      "recruitTotal": 27756,
      "positionCount": 13936,
      "recruitRatio": 87,
      "recruitRatioStr": "87:1",
      "applyRatio": 1.14,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:47:33.000+08:00"
    },
    {
      "id": "2028406836124057608",
      "statsName": "硕士研究生及以上",
      "statsType": 2,
      "applyTotal": 190837,
      "recruitTotal": 3368,
      "positionCount": 1861,
      "recruitRatio": 56,
      "recruitRatioStr": "56:1",
      "applyRatio": 1.76,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:47:33.000+08:00"
    },
    {
      "id": "2028406836124057609",
      "statsName": "大专或本科",
      "statsType": 2,
      "applyTotal": 605,
      "recruitTotal": 16,
      "positionCount": 8,
      "recruitRatio": 37,
      "recruitRatioStr": "37:1",
      "applyRatio": 2.64,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:47:33.000+08:00"
    },
    {
      "id": "2028406836124057610",
      "statsName": "本科或硕士研究生",
      "statsType": 2,
      "applyTotal": 155998,
      "recruitTotal": 1477,
      "positionCount": 1099,
      "recruitRatio": 105,
      "recruitRatioStr": "105:1",
      "applyRatio": 0.95,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:47:33.000+08:00"
    }
  ],
  "political": [
    {
      "id": "2028408208001224705",
      "statsName": "中共党员",
      "statsType": 3,
      "applyTotal": 174535,
      "recruitTotal": 1460,
      "positionCount": 1080,
      "recruitRatio": 119,
      "recruitRatioStr": "119:1",
      "applyRatio": 0.84,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:53:00.000+08:00"
    },
    {
      "id": "2028408208001224706",
      "statsName": "中共党员或共青团员",
      "statsType": 3,
      "applyTotal": 180830,
      "recruitTotal": 2198,
      "positionCount": 1145,
      "recruitRatio": 82,
      "recruitRatioStr": "82:1",
      "applyRatio": 1.22,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:53:00.000+08:00"
    },
    {
      "id": "2028408208001224707",
      "statsName": "不限",
      "statsType": 3,
      "applyTotal": 2757739,
      "recruitTotal": 33730,
      "positionCount": 17775,
      "recruitRatio": 81,
      "recruitRatioStr": "81:1",
      "applyRatio": 1.22,
      "year": 2026,
      "parentId": null,
      "hasChild": 0,
      "createTime": "2026-03-02T17:53:00.000+08:00"
    }
  ]
}""".trimIndent(),
            GetExamCompareDetailResult::class.java,
        )!!
    }
}
