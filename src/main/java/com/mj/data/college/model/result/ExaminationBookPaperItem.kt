package com.mj.data.college.model.result

/**
 * 考卷集包含试卷
 */
data class ExaminationBookPaperItem(
    val id: String? = null,
    val name:String? = null,
    val subject: String? = null,
    val viewNum: Int? = null,
    val url:String? = null,
    val parentId:String? = null,
    val createTime: String? = null,
    val updateTime: String? = null
)
