package com.obvolia.gaokao.feature.volunteer.simulation.data

/**
 * 模拟填报数据缓存
 *
 * @property cacheKey 缓存键
 * @property volunteer 暂存的志愿数据
 * @property saveTime 保存时间戳
 */
data class VolunteerSimulationCache(
    val cacheKey: String,
    val volunteer: Volunteer,
    val saveTime: Long = System.currentTimeMillis()
)
