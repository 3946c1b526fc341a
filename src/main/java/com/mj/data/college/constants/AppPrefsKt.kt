@file:JvmName("AppPrefsKt")

package com.mj.data.college.constants

// 微信AppID
val WX_APP_ID = "YOUR_WX_APP_ID"
