/*
 * Gson fills each streamed chunk from the JSON keys finish and content, and content may be null.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class AiChatStreamResult(
    @SerializedName("finish") val finish: Boolean,
    @SerializedName("content") val content: String? = null,
)
