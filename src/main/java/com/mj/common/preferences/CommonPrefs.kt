/*
 * Declares the app-wide preference keys, each paired with its default value.
 */
package com.mj.common.preferences

/**
 * 通用、基础的preferences存储，使用DataStore持久化存储
 */
object CommonPrefs {
    val USER_TOKEN = PrefKey.String("USER_TOKEN", "")
    val USER_ID = PrefKey.String("USER_ID", "default")
    val IS_PRIVACY_AGREED = PrefKey.Boolean("IS_PRIVACY_AGREED", false)

}
