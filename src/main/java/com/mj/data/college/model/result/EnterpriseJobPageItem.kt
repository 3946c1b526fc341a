package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * 岗位分页查询条目结果（岗位表）
 */
data class EnterpriseJobPageItem(
    /** 岗位ID */
    @SerializedName("id")
    val id: String? = null,

    /** 所属企业ID */
    @SerializedName("enterpriseId")
    val enterpriseId: String? = null,

    /** 岗位名称 */
    @SerializedName("name")
    val jobTitle: String? = null,

    /** 工作地点-城市 */
    @SerializedName("city")
    val city: String? = null,

    /** 岗位性质 */
    @SerializedName("positionType")
    val positionType: String? = null,

    /** 岗位身份要求 */
    @SerializedName("identityType")
    val identityType: String? = null,

    /** 岗位内容 */
    @SerializedName("jobContent")
    val jobContent: String? = null,

    /** 岗位要求/任职要求 */
    @SerializedName("requirement")
    val requirement: String? = null,

    /** 创建时间 */
    @SerializedName("createTime")
    val createTime: String? = null,

    // ===== 以下字段无序列化名注解 =====
    val salary: String? = null,
    val experience: String? = null,
    val education: String? = null,
    val tags: List<String>? = null
)
