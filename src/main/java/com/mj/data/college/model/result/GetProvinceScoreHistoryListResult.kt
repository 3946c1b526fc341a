/*
 * Holds ordered labels plus a serializable map from string keys to string lists.
 */
package com.mj.data.college.model.result

import java.io.Serializable

data class GetProvinceScoreHistoryListResult(
    val labelList: Map<String, MutableList<String>>? = null,
    val label: MutableList<String>? = null
) : Serializable
