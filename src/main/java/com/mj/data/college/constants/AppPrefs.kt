/*
 * Declares the typed preference keys for stored values: last login time, user info, several
 * JSON-style caches and one-time flags.
 */
package com.mj.data.college.constants

import com.mj.common.preferences.PrefKey

object AppPrefs {
    /**
     * Unlike the String and Boolean keys below, this Long key is declared without an explicit
     * default argument.
     */
    val LAST_LOGIN_TIME = PrefKey.Long("LAST_LOGIN_TIME")
    val USER_INFO = PrefKey.String("USER_INFO", "")
    val HTTP_CACHE = PrefKey.String("HTTP_CACHE", "")
    val DEFAULT_BATCH = PrefKey.String("DEFAULT_BATCH", "")
    val ASPIRATION_CACHE = PrefKey.String("ASPIRATION_CACHE", "")
    val ASPIRATION_EDIt_CACHE = PrefKey.String("ASPIRATION_EDIt_CACHE", "")
    val RECENT_JOBS_CACHE = PrefKey.String("RECENT_JOBS_CACHE", "")
    val HAS_ENTERED_ASPIRATION = PrefKey.Boolean("HAS_ENTERED_ASPIRATION", false)
    val AI_CHAT_HISTORY = PrefKey.String("AI_CHAT_HISTORY", "")

    // 志愿模拟记录缓存
    val VOLUNTEER_SIMULATION_CACHE = PrefKey.String("VOLUNTEER_SIMULATION_CACHE", "")
    val HAS_SHOWN_ADD_VOLUNTEER_TIP = PrefKey.Boolean("HAS_SHOWN_ADD_VOLUNTEER_TIP", false)

    // AI冲稳保策略缓存
    val AI_STRATEGY_CACHE = PrefKey.String("AI_STRATEGY_CACHE", "")
}
