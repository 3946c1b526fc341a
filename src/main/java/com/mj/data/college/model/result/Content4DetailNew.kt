package com.mj.data.college.model.result

/**
 * 院校详情 院校介绍(新)
 */
data class Content4DetailNew(
    val content: String? = null,
    val masterNum: Int? = null,
    val doctorNum: Int? = null,
    val subjectNum: Int? = null,
    val areaNum: Int? = null,
    val createDate: Int? = null,
    val type: String? = null,
    val batchName: String? = null,
    val belong: String? = null,
)
