/*
 * Stores Volunteer data in two ways: as JSON in DataStore under a shared preference entry, keyed
 * by the caller's cache key, and in a process-wide map in memory. The suspend methods wrap the
 * volunteer in a VolunteerSimulationCache envelope and run each read, write and removal on the IO
 * dispatcher. They log and swallow exceptions, so failures show up only as null or as no effect.
 * The memory cache is one-shot: reading an entry removes it, so each non-null get needs its own
 * earlier put.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.data

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.constants.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class VolunteerCacheRepository(private val dataStoreRepository: DataStoreRepository) {

    /**
     * Returns null when no JSON is stored, when parsing yields null, or when any exception is
     * thrown; otherwise it returns the volunteer taken out of the envelope.
     */
    suspend fun loadFromLocal(cacheKey: String): Volunteer? {
        return withContext(Dispatchers.IO) {
            try {
                val cacheJson = dataStoreRepository.getValue(
                    AppPrefs.VOLUNTEER_SIMULATION_CACHE,
                    cacheKey
                )
                // Checked before parsing so that a missing entry is logged as a cache miss.
                if (cacheJson.isNullOrEmpty()) {
                    Timber.i("loadFromLocal: 未找到缓存数据，key=$cacheKey")
                    return@withContext null
                }

                val cache = GsonUtils.fromJson(cacheJson, VolunteerSimulationCache::class.java)
                if (cache != null) {
                    Timber.i("loadFromLocal: 志愿数据恢复成功，key=$cacheKey, 学校数量=${cache.volunteer.schools.size}")
                    cache.volunteer
                } else {
                    null
                }
            } catch (e: Exception) {
                Timber.e(e, "loadFromLocal: 读取志愿数据失败")
                null
            }
        }
    }

    /**
     * Errors from serialization or DataStore are logged and not rethrown, so the caller gets no
     * signal that a save failed.
     */
    suspend fun saveToLocal(cacheKey: String, volunteer: Volunteer) {
        withContext(Dispatchers.IO) {
            try {
                val cache = VolunteerSimulationCache(
                    cacheKey = cacheKey,
                    volunteer = volunteer
                )
                val json = GsonUtils.toJson(cache)
                dataStoreRepository.save(AppPrefs.VOLUNTEER_SIMULATION_CACHE, json, cacheKey)
                Timber.i("saveToLocal: 志愿数据保存成功，key=$cacheKey, 学校数量=${volunteer.schools.size}")
            } catch (e: Exception) {
                Timber.e(e, "saveToLocal: 保存志愿数据失败")
            }
        }
    }

    suspend fun clearLocal(cacheKey: String) {
        withContext(Dispatchers.IO) {
            try {
                dataStoreRepository.remove(AppPrefs.VOLUNTEER_SIMULATION_CACHE, cacheKey)
                Timber.i("clearLocal: 缓存清除成功，key=$cacheKey")
            } catch (e: Exception) {
                Timber.e(e, "clearLocal: 清除缓存失败")
            }
        }
    }

    /**
     * Replaces any entry already held for the same key.
     */
    fun putToMemoryCache(key: String, volunteer: Volunteer) {
        memoryCache[key] = volunteer
        Timber.i("putToMemoryCache: 志愿数据已存入内存缓存，key=$key, 学校数量=${volunteer.schools.size}")
    }

    /**
     * Removes as it reads, so a second call with the same key returns null until the entry is put
     * again.
     */
    fun getFromMemoryCache(key: String): Volunteer? {
        val volunteer = memoryCache.remove(key)
        if (volunteer != null) {
            Timber.i("getFromMemoryCache: 志愿数据已从内存缓存读取并移除，key=$key, 学校数量=${volunteer.schools.size}")
        } else {
            Timber.w("getFromMemoryCache: 内存缓存中未找到数据，key=$key")
        }
        return volunteer
    }

    fun clearMemoryCache(key: String) {
        memoryCache.remove(key)
        Timber.i("clearMemoryCache: 内存缓存已清理，key=$key")
    }

    companion object {
        /**
         * Kept in the companion object, so every repository instance shares one map. Entries not
         * consumed by a get or cleared stay for the life of the process.
         */
        private val memoryCache = mutableMapOf<String, Volunteer>()
    }
}
