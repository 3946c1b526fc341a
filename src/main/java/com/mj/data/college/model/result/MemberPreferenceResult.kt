/*
 * Holds a member's admission preferences as parsed from JSON by Gson, plus a companion that builds
 * a sample instance from an inline JSON literal. Each property is bound to its JSON key through
 * @SerializedName, so the Kotlin name and the wire key can differ. Every field is nullable and
 * defaults to null, so a key missing from the JSON leaves its property null.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * Major and career requirements are lists of PreferenceItem, while the other preferences are plain
 * strings, so callers must handle both a null list and an empty one.
 */
data class MemberPreferenceResult(
    /** 用户偏好ID */
    @SerializedName("id")
    val id: String? = null,

    /** 批次名称 */
    @SerializedName("batchName")
    val batchName: String? = null,

    /** 城市最低要求 */
    @SerializedName("cityReq")
    val cityReq: String? = null,

    /** 城市期望 */
    @SerializedName("cityMore")
    val cityMore: String? = null,

    /** 院校最低要求 */
    @SerializedName("schoolReq")
    val schoolReq: String? = null,

    /** 院校期望 */
    @SerializedName("schoolMore")
    val schoolMore: String? = null,

    /** 专业最低要求 */
    @SerializedName("majorReq")
    val majorReq: List<PreferenceItem>? = null,

    /** 职业最低要求 */
    @SerializedName("careeReq")
    val careerReq: List<PreferenceItem>? = null,

    /** 专业or院校 */
    @SerializedName("aspirationReq")
    val aspirationReq: String? = null,

    /** 是否在意学费 */
    @SerializedName("sensitivity")
    val sensitivity: String? = null
) {
    companion object{
        /**
         * Returns a fixed sample preference built only from the literal below, with no other
         * input.
         */
        fun mock() :MemberPreferenceResult{
            // Parsing goes through GsonUtils with the class token so the @SerializedName keys
            // apply; the !! turns a null parse result into a NullPointerException rather than
            // returning null.
            return GsonUtils.fromJson("{\n" +
                    "  \"id\": \"2039261839851544578\",\n" +
                    "  \"batchName\": \"本科\",\n" +
                    "  \"cityReq\": \"新一线城市\",\n" +
                    "  \"cityMore\": \"北京,上海,深圳,杭州,成都\",\n" +
                    "  \"schoolReq\": \"必须是双一流211985\",\n" +
                    "  \"schoolMore\": \"院校类型\",\n" +
                    "  \"majorReq\": [\n" +
                    "    {\n" +
                    "      \"id\": \"1897197818718511116\",\n" +
                    "      \"name\": \"电子/电器/仪器仪表\"\n" +
                    "    }\n" +
                    "  ],\n" +
                    "  \"careerReq\": [\n" +
                    "    {\n" +
                    "      \"id\": \"0\",\n" +
                    "      \"name\": \"不限职业\"\n" +
                    "    }\n" +
                    "  ],\n" +
                    "  \"aspirationReq\": \"专业优先\",\n" +
                    "  \"sensitivity\": \"不在意学费\"\n" +
                    "}", MemberPreferenceResult::class.java)!!
        }
    }
}
