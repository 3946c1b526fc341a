/*
 * Stores typed preferences in a DataStore and scopes most keys to the current user by adding the
 * user id to the key name. At construction, two IO coroutines watch the stored token and user id
 * and keep in-memory copies, and per-user key building waits until the user id has been read once.
 * save, getFlow, getValue and remove all build the final key the same way, so they must get the
 * same append to reach the same entry. Cache sizing and per-user clearing match keys by the
 * "-<id>" suffix and skip the token, user id and USER_INFO- keys.
 */
package com.mj.common.preferences

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.text.DecimalFormat
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.pow
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class DataStoreRepository @Inject constructor(
    @param:ApplicationContext private val context: Context
) {
    private val dataStore = context.appDataStore

    /**
     * Volatile so reads from other threads see the latest write. Writes go through userIdMutex,
     * but getCacheSizeFlow reads it without the lock.
     */
    @Volatile
    internal var cachedUserId: String = CommonPrefs.USER_ID.defaultValue.toString()
    /**
     * Stays null until the token collector in init first emits.
     */
    @Volatile
    internal var cachedToken: String? = null

    private val userIdMutex = Mutex()

    /**
     * Completed once the stored user id has been read, so per-user keys never use the default id
     * of a user who is already logged in.
     */
    private val userIdLoaded = CompletableDeferred<Unit>()

    /**
     * Non-suspending, so it returns null if called before the token collector has run.
     */
    fun getToken() = cachedToken

    init {
        // These scopes are not tied to any lifecycle, so each collector runs for as long as
        // dataStore.data keeps emitting.
        CoroutineScope(Dispatchers.IO).launch {
            getOriginalFlow(CommonPrefs.USER_TOKEN).collectLatest { token ->
                cachedToken = token
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            getOriginalFlow(CommonPrefs.USER_ID).collectLatest { userId ->
                userIdMutex.withLock {
                    cachedUserId = userId ?: CommonPrefs.USER_ID.defaultValue.toString()
                }
                // Only the first call has any effect, so later user id emissions do not touch the
                // deferred again.
                userIdLoaded.complete(Unit)
            }
        }
    }

    /**
     * 挂起函数：处理 Key 逻辑
     * 需要获取锁来读取 cachedUserId，因此必须是挂起函数
     */
    private suspend fun <T> processKey(originalKey: PrefKey<T>, append: String?): Preferences.Key<T> {
        // 1. 特殊 Key 处理
        if (originalKey == CommonPrefs.USER_TOKEN || originalKey == CommonPrefs.USER_ID || originalKey == CommonPrefs.IS_PRIVACY_AGREED) {
            // These global keys keep their raw names and skip userIdLoaded. Saving USER_ID
            // therefore never waits on the id it is about to set.
            return originalKey.key
        }

        // Suspends every per-user access until the init collector has seen the stored user id
        // once.
        userIdLoaded.await()
        val currentUserId = userIdMutex.withLock { cachedUserId }
        // Per-user key name is base name, user id, then the optional suffix; for example "THEME",
        // user "42" and append "dark" give "THEME-42-dark". A null or blank append adds nothing.
        var finalName = "${originalKey.key.name}-$currentUserId"
        if (!append.isNullOrBlank()) {
            finalName += "-$append"
        }

        // The when has no else, so these five subtypes cover every PrefKey. Each cast is
        // unchecked.
        return when (originalKey) {
            is PrefKey.String -> stringPreferencesKey(finalName) as Preferences.Key<T>
            is PrefKey.Int -> intPreferencesKey(finalName) as Preferences.Key<T>
            is PrefKey.Boolean -> booleanPreferencesKey(finalName) as Preferences.Key<T>
            is PrefKey.Long -> longPreferencesKey(finalName) as Preferences.Key<T>
            is PrefKey.Float -> floatPreferencesKey(finalName) as Preferences.Key<T>
        }
    }

    /**
     * Reads the raw key with no user suffix. A read IOException becomes empty preferences, so the
     * default is used.
     */
    private fun <T> getOriginalFlow(originalKey: PrefKey<T>): Flow<T> {
        val finalKey = originalKey.key
        return dataStore.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { preferences ->
                preferences[finalKey] ?: originalKey.defaultValue
                ?: throw IllegalStateException("特殊 Key ${originalKey.key.name} 无默认值且未找到数据")
            }
    }

    /**
     * Without append, the key is the base name plus the user id.
     */
    suspend fun <T : Any> save(key: PrefKey<T>, value: T, append: String? = null) {
        val finalKey = processKey(key, append)
        dataStore.edit { preferences -> preferences[finalKey] = value }

        // Updates the cache right away instead of waiting for the collector, so the next per-user
        // call already uses the new id.
        if (key == CommonPrefs.USER_ID) {
            val newUserId = value as? String
            userIdMutex.withLock {
                cachedUserId = newUserId ?: CommonPrefs.USER_ID.defaultValue.toString()
            }
        }
    }

    /**
     * processKey runs on each emission, so after the user id changes, later values come from the
     * new user's key.
     */
    fun <T : Any> getFlow(key: PrefKey<T>, append: String? = null): Flow<T> {
        return dataStore.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { preferences ->
                val finalKey = processKey(key, append)
                // distinctUntilChanged below drops repeats caused by edits to unrelated keys.
                preferences[finalKey] ?: key.defaultValue
                ?: throw IllegalStateException("Key ${key.key.name}（最终：${finalKey.name}）无默认值且未找到数据")
            }
            .distinctUntilChanged()
    }

    /**
     * Returns the first emitted value.
     */
    suspend fun <T : Any> getValue(key: PrefKey<T>, append: String? = null): T {
        return getFlow(key, append).first()
    }

    suspend fun <T : Any> remove(key: PrefKey<T>, append: String? = null) {
        val finalKey = processKey(key, append)
        // append must match the one used in save, or a different key is removed.
        dataStore.edit { preferences -> preferences.remove(finalKey) }
    }

    fun getCacheSizeFlow(): Flow<String> =
        dataStore.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { preferences ->
                val suffix = "-${cachedUserId}"
                // This is an estimate: strings count their character length, numbers count a fixed
                // width, and any other type counts 0.
                var totalSizeBytes = 0L
                preferences.asMap().forEach { (key, value) ->
                    val isPrivateKey = key.name == CommonPrefs.USER_TOKEN.key.name ||
                            key.name == CommonPrefs.USER_ID.key.name ||
                            key.name.startsWith("USER_INFO-")
                    // A key counts if it ends with "-<id>" or has "-<id>-" followed by an append
                    // suffix.
                    val isCurrentUserNormalData = key.name.endsWith(suffix) || key.name.contains("${suffix}-")
                    // Example: "THEME-42" holding "dark" (4) plus "COUNT-42-a" holding an Int (4)
                    // gives 8, which formats as "8 B".
                    if (!isPrivateKey && isCurrentUserNormalData) {
                        val itemSize = when (value) {
                            is String -> value.length.toLong()
                            is Int -> 4L
                            is Boolean -> 1L
                            is Long -> 8L
                            is Float -> 4L
                            is Double -> 8L
                            else -> 0L
                        }
                        totalSizeBytes += itemSize
                    }
                }
                formatFileSize(totalSizeBytes)
            }
            .distinctUntilChanged()

    private fun formatFileSize(size: Long): String {
        // Zero or a negative size returns "0B" with no space, unlike every other result.
        if (size <= 0) return "0B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the whole number of 1024 powers in size. For 1536 it is 1, so value is
        // 1.5 and the result is "1.5 KB".
        val digitGroups = (kotlin.math.log10(size.toDouble()) / kotlin.math.log10(1024.0)).toInt()
        val value = size / 1024.0.pow(digitGroups)
        // Keeps at most one decimal, with grouping and separators taken from the default locale.
        val formatter = DecimalFormat("#,##0.#")
        return "${formatter.format(value)} ${units[digitGroups]}"
    }

    suspend fun clearAll() {
        // Unlike clearCurrentUserNormalData, this also removes the token, user id and USER_INFO-
        // keys.
        dataStore.edit { preferences -> preferences.clear() }
    }

    suspend fun clearCurrentUserNormalData() {
        // The id is read once under the lock, before the edit starts.
        val currentUserId = userIdMutex.withLock { cachedUserId }
        val suffix = "-${currentUserId}"
        dataStore.edit { preferences ->
            preferences.asMap().keys.forEach { key ->
                val isPrivateKey = key.name == CommonPrefs.USER_TOKEN.key.name ||
                        key.name == CommonPrefs.USER_ID.key.name ||
                        key.name.startsWith("USER_INFO-")
                // Same matching rule as getCacheSizeFlow, so what is cleared is what was counted.
                val isCurrentUserNormalData = key.name.endsWith(suffix) || key.name.contains("${suffix}-")
                if (!isPrivateKey && isCurrentUserNormalData) {
                    // Only the current user's non-private keys are removed. Other users' keys and
                    // the global keys stay.
                    preferences.remove(key)
                }
            }
        }
    }
}
