package com.mj.data.college.model

import androidx.annotation.Keep

/**
 * 志愿大致分析-批次推荐，包括批次名、批次推荐分数，是否选中
 */
@Keep
data class MatchingBatchCloud (
    val name : String? = null,
    val score : Int? = null,
    val isFlag : Boolean? = null
)
