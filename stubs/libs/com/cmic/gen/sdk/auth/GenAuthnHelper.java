// Stand-in for the China Mobile one-key login SDK (not served): a sign-in service that can't be had
// here, so every request reports one-key login unavailable and the app falls back to SMS login.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token requests fail at once through the listener, inside the call, and the timeout and theme
 * setters do nothing, unlike the real SDK.
 */
public class GenAuthnHelper {
    private static GenAuthnHelper instance;

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) instance = new GenAuthnHelper();
        return instance;
    }

    public void setOverTime(long overTime) {
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
    }

    /** Pre-fetching the phone number: unavailable. */
    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener, int requestCode) {
        listener.onGetTokenComplete(requestCode, unavailable());
    }

    /** The authorisation page: unavailable, so no token. */
    public void loginAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        listener.onGetTokenComplete(requestCode, unavailable());
    }

    public void quitAuthActivity() {
    }

    private static JSONObject unavailable() {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "200002");
            result.put("desc", "一键登录不可用");
        } catch (JSONException ignored) {
        }
        return result;
    }
}
