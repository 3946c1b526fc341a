/*
 * Holds three nullable text analyses read from JSON; SerializedName binds each field to its
 * same-named key, and any absent key leaves the field null.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class DetailedAnalysis(

    @SerializedName("structureSafetyAnalysis")
    val structureSafetyAnalysis: String? = null,

    @SerializedName("layerQualityAnalysis")
    val layerQualityAnalysis: String? = null,

    @SerializedName("distributionConcentrationAnalysis")
    val distributionConcentrationAnalysis: String? = null
)
