/*
 * Holds a login token and its timestamp; mock() builds a fixed instance from inline JSON.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

data class WxCodeLoginResult(
    val dateTime: String? = null,
    val token: String? = null
) {
    companion object {
        fun mock(): WxCodeLoginResult {
            val json = """{
    "dateTime": "2026-04-21 15:30:00",
    "token": "mock_token_for_testing"
}"""
            // Throws if GsonUtils.fromJson yields null.
            return GsonUtils.fromJson(json, WxCodeLoginResult::class.java)!!
        }
    }
}
