/*
 * Replaces the static WebViewFeature.isFeatureSupported with one that answers false for every
 * feature name, so each feature check in the app takes its unsupported branch.
 */
package com.obvolia.gaokao

import androidx.webkit.WebViewFeature
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's WebView provider under Robolectric (robolectric.properties installs it):
 * there is no WebView APK here, so it reports no optional WebView feature, as an old WebView would, and
 * the app skips the compat calls that only such a feature allows.
 */
@Implements(WebViewFeature::class)
class ShadowWebViewFeature {
    companion object {
        @JvmStatic
        @Implementation
        fun isFeatureSupported(feature: String): Boolean = false
    }
}
