/*
 * Wraps a Volley JsonObjectRequest and passes its success and failure callbacks to one
 * VolleyResponse, together with a tag chosen by the caller, so one listener can tell several
 * requests apart. The caller builds the wrapper and adds getJsonObjectRequest() to a request
 * queue, because this class does not send the request itself.
 */
package com.mobile.new_monikatai.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class CustomJSONObjectRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
    private VolleyResponse volleyResponse;
    private String tag;
    /**
     * Equal to 100 seconds for each attempt.
     */
    private final int MY_SOCKET_TIMEOUT_MS = 100000;
    private JsonObjectRequest jsonObjectRequest;


    public CustomJSONObjectRequest(int method, String url,JSONObject jsonRequest,String tag,VolleyResponse volleyResponse) {
        this.volleyResponse = volleyResponse;
        this.tag=tag;
        jsonObjectRequest=new JsonObjectRequest(method,url,jsonRequest,this,this);
        // Each attempt waits at most MY_SOCKET_TIMEOUT_MS. A negative retry count means a
        // failed attempt is never repeated, so each request is sent once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, -1, 1.0F));
    }

    @Override
    public void onResponse(JSONObject response) {
        // The tag comes back unchanged, so callers sort responses by the tag they supplied.
        volleyResponse.onResponse(response,tag);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        volleyResponse.onError(error,tag);
    }

    public JsonObjectRequest getJsonObjectRequest() {
        return jsonObjectRequest;
    }
}
