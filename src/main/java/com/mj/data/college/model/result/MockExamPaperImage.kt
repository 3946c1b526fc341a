package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * 模考试卷图片项（试卷图片）
 */
data class MockExamPaperImage(
    val id: String? = null,
    @SerializedName("joinId")
    val joinId: String? = null,
    @SerializedName("imgUrl")
    val imgUrl: String? = null,
    val sort: Int? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null
)
