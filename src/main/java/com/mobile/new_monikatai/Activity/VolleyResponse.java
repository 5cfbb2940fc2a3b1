/*
 * Volley callback pair: a JSONObject result or a VolleyError, each with a tag.
 */
package com.mobile.new_monikatai.Activity;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface VolleyResponse {

    void onResponse(JSONObject Object, String TAG);

    void onError(VolleyError error, String TAG);
}
