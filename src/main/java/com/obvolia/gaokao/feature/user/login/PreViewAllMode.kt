package com.obvolia.gaokao.feature.user.login

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * 同时预览浅色与深色模式
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreViewAllMode
