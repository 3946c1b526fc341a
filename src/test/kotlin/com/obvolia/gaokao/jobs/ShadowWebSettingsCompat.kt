package com.obvolia.gaokao.jobs

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the installed WebView APK's algorithmic-darkening feature, which Robolectric has not:
 * webkit reports the feature from the framework level (SDK 33+) but its setter needs the APK.
 */
@Implements(WebSettingsCompat::class)
class ShadowWebSettingsCompat {
    companion object {
        @JvmStatic @Implementation
        fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) {}
    }
}
