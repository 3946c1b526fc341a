/*
 * Holds the three "hot" ranking lists that an exam-comparison response carries, for regions,
 * professional categories and systems, each read from its snake_case JSON key into a nullable list
 * of ExamHotItem. The companion object's mock parses a fixed JSON literal through GsonUtils into
 * the same class, so screens can be built without a network call. Everything is immutable once
 * constructed, and no call order is needed.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class GetExamCompareHotResult(
    @SerializedName("hot_region") val hotRegion: List<ExamHotItem>? = null,
    @SerializedName("hot_professional") val hotProfessional: List<ExamHotItem>? = null,
    @SerializedName("hot_system") val hotSystem: List<ExamHotItem>? = null
) {
    /**
     * The companion object holds only the sample builder, so mock() is called on the class itself
     * and needs no instance. Each call parses the literal again and returns a new object, with
     * nothing cached between calls.
     */
    companion object {
        /** Builds an instance from bundled sample JSON. */
        fun mock(): GetExamCompareHotResult {
            // In the sample each list is sorted by applyTotal in descending order, and statsType
            // stays the same within a list: 5 for regions, 4 for professional categories and 7 for
            // systems. The recruitRatio values fit applyTotal divided by recruitTotal, rounded.
            // For example, 273304 / 3255 ≈ 83.96 gives 84, shown as "84:1". The applyRatio values
            // fit 100 divided by recruitRatio: 100 / 84 ≈ 1.19. Ids are quoted, so their 19 digits
            // stay exact; as JSON numbers read into a double they would pass 2^53 and lose
            // precision. statsName repeats within hot_region across years, so only id is distinct.
            val json =
                """
                {
                  "hot_region": [
                    {
                      "id": "2028647150621458518",
                      "statsName": "广东省",
                      "statsType": 5,
                      "applyTotal": 273304,
                      "recruitTotal": 3255,
                      "positionCount": 1816,
                      "recruitRatio": 84,
                      "recruitRatioStr": "84:1",
                      "applyRatio": 1.19,
                      "year": 2026,
                      "parentId": null,
                      "hasChild": 1,
                      "createTime": "2026-03-03T09:43:13.000+08:00"
                    },
                    {
                      "id": "2028647150621458502",
                      "statsName": "北京市",
                      "statsType": 5,
                      "applyTotal": 216731,
                      "recruitTotal": 2038,
                      "positionCount": 969,
                      "recruitRatio": 106,
                      "recruitRatioStr": "106:1",
                      "applyRatio": 0.94,
                      "year": 2023,
                      "parentId": null,
                      "hasChild": 0,
                      "createTime": "2026-03-03T09:43:04.000+08:00"
                    },
                    {
                      "id": "2028647150671790091",
                      "statsName": "北京市",
                      "statsType": 5,
                      "applyTotal": 212285,
                      "recruitTotal": 1430,
                      "positionCount": 744,
                      "recruitRatio": 148,
                      "recruitRatioStr": "148:1",
                      "applyRatio": 0.67,
                      "year": 2026,
                      "parentId": null,
                      "hasChild": 0,
                      "createTime": "2026-03-03T09:43:40.000+08:00"
                    },
                    {
                      "id": "2028647150680178697",
                      "statsName": "北京市",
                      "statsType": 5,
                      "applyTotal": 209998,
                      "recruitTotal": 2101,
                      "positionCount": 969,
                      "recruitRatio": 100,
                      "recruitRatioStr": "100:1",
                      "applyRatio": 1.00,
                      "year": 2022,
                      "parentId": null,
                      "hasChild": 0,
                      "createTime": "2026-03-03T09:43:46.000+08:00"
                    },
                    {
                      "id": "2028647150680178715",
                      "statsName": "北京市",
                      "statsType": 5,
                      "applyTotal": 206644,
                      "recruitTotal": 2031,
                      "positionCount": 991,
                      "recruitRatio": 102,
                      "recruitRatioStr": "102:1",
                      "applyRatio": 0.98,
                      "year": 2020,
                      "parentId": null,
                      "hasChild": 0,
                      "createTime": "2026-03-03T09:43:57.000+08:00"
                    }
                  ],
                  "hot_professional": [
                    {
                      "id": "2028660277278814227",
                      "statsName": "电子信息类",
                      "statsType": 4,
                      "applyTotal": 2038534,
                      "recruitTotal": 21790,
                      "positionCount": 11073,
                      "recruitRatio": 94,
                      "recruitRatioStr": "94:1",
                      "applyRatio": 1.07,
                      "year": 2026,
                      "parentId": null,
                      "hasChild": 0,
                      "createTime": "2026-03-03T10:35:02.000+08:00"
                    },
                    {
                      "id": "2028660050945781793",
                      "statsName": "计算机类",
                      "statsType": 4,
                      "applyTotal": 2038534,
                      "recruitTotal": 21790,
                      "positionCount": 11073,
                      "recruitRatio": 94,
                      "recruitRatioStr": "94:1",
                      "applyRatio": 1.07,
                      "year": 2026,
                      "parentId": null,
                      "hasChild": 0,
                      "createTime": "2026-03-03T10:34:09.000+08:00"
                    },
                    {
                      "id": "2028659937770876939",
                      "statsName": "数学类",
                      "statsType": 4,
                      "applyTotal": 2038534,
                      "recruitTotal": 21790,
                      "positionCount": 11073,
                      "recruitRatio": 94,
                      "recruitRatioStr": "94:1",
                      "applyRatio": 1.07,
                      "year": 2026,
                      "parentId": null,
                      "hasChild": 0,
                      "createTime": "2026-03-03T10:33:35.000+08:00"
                    },
                    {
                      "id": "2028659604738945027",
                      "statsName": "统计学类",
                      "statsType": 4,
                      "applyTotal": 2038534,
                      "recruitTotal": 21790,
                      "positionCount": 11073,
                      "recruitRatio": 94,
                      "recruitRatioStr": "94:1",
                      "applyRatio": 1.07,
                      "year": 2026,
                      "parentId": null,
                      "hasChild": 0,
                      "createTime": "2026-03-03T10:32:06.000+08:00"
                    },
                    {
                      "id": "2028659826718289930",
                      "statsName": "金融学类",
                      "statsType": 4,
                      "applyTotal": 1855283,
                      "recruitTotal": 28540,
                      "positionCount": 13868,
                      "recruitRatio": 65,
                      "recruitRatioStr": "65:1",
                      "applyRatio": 1.54,
                      "year": 2025,
                      "parentId": null,
                      "hasChild": 0,
                      "createTime": "2026-03-03T10:33:01.000+08:00"
                    }
                  ],
                  "hot_system": [
                    {
                      "id": "2028649724581974207",
                      "statsName": "国家税务总局山东省税务局",
                      "statsType": 7,
                      "applyTotal": 137118,
                      "recruitTotal": 1500,
                      "positionCount": 658,
                      "recruitRatio": 91,
                      "recruitRatioStr": "91:1",
                      "applyRatio": 1.09,
                      "year": 2026,
                      "parentId": null,
                      "hasChild": 1,
                      "createTime": "2026-03-03T09:54:08.000+08:00"
                    },
                    {
                      "id": "2028649725118845048",
                      "statsName": "国家税务总局广东省税务局",
                      "statsType": 7,
                      "applyTotal": 125455,
                      "recruitTotal": 1300,
                      "positionCount": 557,
                      "recruitRatio": 97,
                      "recruitRatioStr": "97:1",
                      "applyRatio": 1.04,
                      "year": 2026,
                      "parentId": null,
                      "hasChild": 1,
                      "createTime": "2026-03-03T09:57:34.000+08:00"
                    },
                    {
                      "id": "2028649724380647459",
                      "statsName": "国家税务总局云南省税务局",
                      "statsType": 7,
                      "applyTotal": 123848,
                      "recruitTotal": 1000,
                      "positionCount": 742,
                      "recruitRatio": 124,
                      "recruitRatioStr": "124:1",
                      "applyRatio": 0.81,
                      "year": 2026,
                      "parentId": null,
                      "hasChild": 1,
                      "createTime": "2026-03-03T09:53:23.000+08:00"
                    },
                    {
                      "id": "2028649724581974240",
                      "statsName": "国家税务总局河南省税务局",
                      "statsType": 7,
                      "applyTotal": 114474,
                      "recruitTotal": 1300,
                      "positionCount": 803,
                      "recruitRatio": 88,
                      "recruitRatioStr": "88:1",
                      "applyRatio": 1.14,
                      "year": 2026,
                      "parentId": null,
                      "hasChild": 1,
                      "createTime": "2026-03-03T09:57:17.000+08:00"
                    }
                  ]
                }
                """.trimIndent()

            // trimIndent only strips the shared leading indentation and the blank first and last
            // lines. JSON ignores that whitespace, so the call just tidies the text. The !! turns
            // a null result from GsonUtils.fromJson into a NullPointerException. As a result, a
            // malformed edit to the literal fails loudly at the call site instead of returning an
            // empty result. Keys in each item must line up with what ExamHotItem declares; if a
            // key is misspelled here, that value is simply dropped.
            return GsonUtils.fromJson(json, GetExamCompareHotResult::class.java)!!
        }
    }
}
