/*
 * Holds one year's score with its minimum and maximum rank; every field may be null.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class HisItem(
    @SerializedName("maxRank")
    val maxRank: Int? = null,
    @SerializedName("minRank")
    val minRank: Int? = null,
    @SerializedName("score")
    val score: Int? = null,
    @SerializedName("year")
    val year: Int? = null
)
