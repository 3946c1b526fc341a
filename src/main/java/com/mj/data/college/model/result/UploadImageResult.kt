package com.mj.data.college.model.result

/**
 * 上传图片结果：code 为 200 时 url 为图片地址，否则 msg 为错误信息
 */
data class UploadImageResult(
    val code: Int = 0,
    val url: String = "",
    val msg: String = ""
)
