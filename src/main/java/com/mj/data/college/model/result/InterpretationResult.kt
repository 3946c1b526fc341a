package com.mj.data.college.model.result

/**
 * 志愿画像的解读：方向（如 批次上）与说明
 */
data class InterpretationResult(
    val direction: String = "",
    val description: String = ""
)
