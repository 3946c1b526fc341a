package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * @Description: 下载日志
 */
data class GetDownloadLogResult(
    @SerializedName("zj")
    val zj : List<DownloadLogZjItem>? = null,

    @SerializedName("cc")
    val cc : List<DownloadLogCcItem>? = null,

    @SerializedName("bd")
    val bd : List<DownloadLogBdItem>? = null,

    @SerializedName("zt")
    val zt : List<DownloadLogZtItem>? = null
)
