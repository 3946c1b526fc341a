/*
 * Stores and loads an Aspiration as JSON through dataStoreRepository, doing the work on the IO
 * dispatcher. There are two slots: with no key it uses the single edit draft under
 * ASPIRATION_EDIt_CACHE, and with a key it uses ASPIRATION_CACHE, with the key's string form
 * picking one of many entries. saveToLocal and readFromLocal choose the slot the same way, so
 * passing the same key, or null, reads back what was saved.
 */
package com.obvolia.gaokao.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.constants.AppPrefs
import com.obvolia.gaokao.model.Aspiration
import com.obvolia.gaokao.model.AspirationCacheKey
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AspirationCacheRepository @Inject constructor(private val dataStoreRepository: DataStoreRepository) {

    /**
     * 保存志愿到缓存
     * 注：保存志愿到本地
     * @param aspirationCacheKey 当前编辑志愿的唯一标识，可保存多个id，key为id，value为对应的志愿
     * aspirationCacheKey传null时，即保存志愿编辑
     */
    suspend fun saveToLocal(
        aspirationCacheKey: AspirationCacheKey? = null,
        aspiration: Aspiration
    ) {
        withContext(Dispatchers.IO) {
            if (aspirationCacheKey == null) {
                dataStoreRepository.save(AppPrefs.ASPIRATION_EDIt_CACHE, GsonUtils.toJson(aspiration))
            } else {
                // The key's toString() is the entry name here, and readFromLocal must build it the
                // same way to find the entry.
                dataStoreRepository.save(
                    AppPrefs.ASPIRATION_CACHE,
                    GsonUtils.toJson(aspiration),
                    aspirationCacheKey.toString()
                )
            }
        }
    }

    /**
     * 从缓存读取志愿
     * 注：从本地读取志愿
     * @param aspirationCacheKey 当前编辑志愿的唯一标识，可保存多个id，key为id，value为对应的志愿
     * aspirationCacheKey传null时，即读取志愿编辑
     */
    suspend fun readFromLocal(
        aspirationCacheKey: AspirationCacheKey? = null,
    ): Aspiration {
        return withContext(Dispatchers.IO) {
            val jsonStr = if (aspirationCacheKey != null) {
                dataStoreRepository.getValue(
                    AppPrefs.ASPIRATION_CACHE,
                    aspirationCacheKey.toString()
                )
            } else {
                dataStoreRepository.getValue(AppPrefs.ASPIRATION_EDIt_CACHE)
            }
            // Whenever fromJson yields null, a default Aspiration is returned instead, so callers
            // never receive null.
            GsonUtils.fromJson(jsonStr, Aspiration::class.java) ?: Aspiration()
        }
    }
}
