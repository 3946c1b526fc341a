// Stand-in for the China Mobile one-key login SDK (not served): the authorisation page's theme,
// which is never shown here.
package com.cmic.gen.sdk.auth;

import android.view.View;

/**
 * A builder that ignores the content view and builds an empty config, unlike the real SDK, whose
 * builder keeps the view for its authorisation page.
 */
public class GenAuthThemeConfig {
    public static class Builder {
        public Builder setAuthContentView(View view) {
            return this;
        }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig();
        }
    }
}
