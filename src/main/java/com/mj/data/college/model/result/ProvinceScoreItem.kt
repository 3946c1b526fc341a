/*
 * Holds one score-and-rank row with every field as a nullable string, and is Serializable so it
 * can be stored or passed whole.
 */
package com.mj.data.college.model.result

import java.io.Serializable

data class ProvinceScoreItem(
    val score: String? = null,
    val rankNum: String? = null,
    val name: String? = null,
    val subjectName: String? = null // 一分一段返回
) : Serializable {
    override fun toString(): String {
        return "ProvinceScoreItem(score=$score, rankNum=$rankNum, name=$name, subjectName=$subjectName)"
    }
}
