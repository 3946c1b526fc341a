package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * @description: 试卷列表
 */
data class GetExaminationBookPaperListResult(
    @SerializedName("result")
    val result: List<ExaminationBookPaperItem>? = null
)
