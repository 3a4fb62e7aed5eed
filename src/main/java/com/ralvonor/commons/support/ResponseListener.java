/*
 * Forwards Volley string responses to onSuccess of a weakly held StringResponseListener.
 */
package com.ralvonor.commons.support;

import com.android.volley.Response;

import java.lang.ref.WeakReference;

public class ResponseListener implements Response.Listener<String> {

    private final WeakReference<StringResponseListener> mListener;

    public ResponseListener(StringResponseListener listener) {
        mListener = new WeakReference<>(listener);
    }

    @Override
    public void onResponse(String pResponse) {
        StringResponseListener listener = mListener.get();
        // The response is dropped once the listener has been collected.
        if (listener != null) {
            listener.onSuccess(pResponse);
        }
    }
}
