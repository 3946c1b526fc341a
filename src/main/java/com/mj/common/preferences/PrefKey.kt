/*
 * Pairs DataStore's typed Preferences.Key with a default value, one subclass per supported type,
 * so a key's default always matches its type. Only the String key accepts a null default; the
 * others default to 0, 0f or false.
 */
package com.mj.common.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * preferencesKey封装类
 * <p>
 * 这里简单封装了基本数据类型的Key
 */
sealed class PrefKey<T>(
    internal val key: Preferences.Key<T>,
    internal val defaultValue: T? = null
) {
    /**
     * Nested classes named String, Long and so on shadow Kotlin's types here, hence the fully
     * qualified kotlin.String; the name becomes the key under which the value is stored.
     */
    class String(name: kotlin.String, defaultValue: kotlin.String? = null) :
        PrefKey<kotlin.String>(stringPreferencesKey(name), defaultValue)

    class Long(name: kotlin.String, defaultValue: kotlin.Long = 0) :
        PrefKey<kotlin.Long>(longPreferencesKey(name), defaultValue)

    class Int(name: kotlin.String, defaultValue: kotlin.Int = 0) :
        PrefKey<kotlin.Int>(intPreferencesKey(name), defaultValue)

    class Boolean(name: kotlin.String, defaultValue: kotlin.Boolean = false) :
        PrefKey<kotlin.Boolean>(booleanPreferencesKey(name), defaultValue)

    class Float(name: kotlin.String, defaultValue: kotlin.Float = 0f) :
        PrefKey<kotlin.Float>(floatPreferencesKey(name), defaultValue)
}
