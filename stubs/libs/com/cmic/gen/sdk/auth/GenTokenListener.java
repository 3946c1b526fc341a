// Stand-in for the China Mobile one-key login SDK (not served): the token callback interface only.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

/** Receives the result of a one-key login: resultCode, desc and, on success, token. */
public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject jsonObject);
}
