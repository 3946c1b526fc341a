package com.obvolia.gaokao.feature.volunteer.simulation.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 已选专业/专业类
 */
@Parcelize
data class SelectedMajorFilter(
    val id: String,  // 专业ID或专业类ID
    val name: String,  // 显示名称
    val isCategory: Boolean,  // 是否为专业类
    val categoryId: String? = null
) : Parcelable
