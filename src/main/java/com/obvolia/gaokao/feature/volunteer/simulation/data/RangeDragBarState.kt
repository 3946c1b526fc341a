package com.obvolia.gaokao.feature.volunteer.simulation.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 区间拖动条状态数据类
 * 用于保存和恢复区间拖动条的拖动状态
 */
@Parcelize
data class RangeDragBarState(
    val currentStart: Int = 0,
    val currentEnd: Int = 0,
    val maxStart: Int = 0,
    val maxEnd: Int = 0
) : Parcelable
