/*
 * Serializes a volunteer simulation cache to JSON and stores it in the data store under the
 * simulation cache preference and the given key. It logs whether the save succeeded or failed.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.common.util.GsonUtils
import com.mj.data.college.constants.AppPrefs
import com.obvolia.gaokao.feature.volunteer.simulation.data.VolunteerSimulationCache

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

/**
 * 序列化志愿数据为JSON字符串保存到缓存
 */
internal suspend fun CoroutineScope.saveVolunteerToLocal(
    model: VolunteerSimulationViewModel,
    cacheData: VolunteerSimulationCache,
    cacheKey: String
) {
    try {
        val json = GsonUtils.toJson(cacheData)
        model.dataStoreRepository.save(
            AppPrefs.VOLUNTEER_SIMULATION_CACHE,
            json,
            cacheKey
        )
        // The logged school count comes from the view model's current volunteer, not from
        // cacheData.
        Timber.i(
            "saveVolunteerToLocal: 志愿数据保存成功，key=$cacheKey, 学校数量=${
                model._volunteer.value.schools.size
            }"
        )
    } catch (e: Exception) {
        // Any exception from serializing or saving is logged and swallowed, so the caller gets no
        // failure signal.
        Timber.e(e, "saveVolunteerToLocal: 保存志愿数据失败")
    }
}
