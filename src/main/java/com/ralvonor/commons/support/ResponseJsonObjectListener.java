/*
 * Forwards Volley JSON object responses to onSuccess of a weakly held JsonObjectResponseListener.
 */
package com.ralvonor.commons.support;

import com.android.volley.Response;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ResponseJsonObjectListener implements Response.Listener<JSONObject> {

    private final WeakReference<JsonObjectResponseListener> mListener;

    public ResponseJsonObjectListener(JsonObjectResponseListener listener) {
        mListener = new WeakReference<>(listener);
    }

    @Override
    public void onResponse(JSONObject pResponse) {
        JsonObjectResponseListener listener = mListener.get();
        // A collected listener means the response is dropped, and no failure callback fires in its
        // place.
        if (listener != null) {
            listener.onSuccess(pResponse);
        }
    }
}
