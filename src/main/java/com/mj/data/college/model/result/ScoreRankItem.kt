/*
 * Gson model for one score row, read from snake_case keys such as max_rank and score_str; any
 * field may be null.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class ScoreRankItem(
    @SerializedName("score") val score: Int? = null,
    @SerializedName("max_rank") val maxRank: Int? = null,
    @SerializedName("min_rank") val minRank: Int? = null,
    @SerializedName("rank_num") val rankNum: Int? = null,
    @SerializedName("score_str") val scoreStr: String? = null
)
