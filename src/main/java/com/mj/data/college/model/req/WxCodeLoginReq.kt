/*
 * Login request body in which only jsCode must be given, while client, appId, channelCode and
 * devicename fall back to fixed defaults.
 */
package com.mj.data.college.model.req

import com.mj.data.college.constants.WX_APP_ID

data class WxCodeLoginReq(
    val client: String = "app",
    val jsCode: String,
    val appId: String = WX_APP_ID,
    val channelCode: String = "android",
    val devicename: String = ""
)
