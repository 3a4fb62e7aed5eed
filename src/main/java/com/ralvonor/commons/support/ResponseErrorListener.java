/*
 * Adapts Volley error callbacks to an IResponseListener held only weakly, so a pending request
 * does not keep the listener reachable.
 */
package com.ralvonor.commons.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;

public class ResponseErrorListener implements Response.ErrorListener {

    private final WeakReference<IResponseListener> mListener;

    public ResponseErrorListener(IResponseListener listener) {
        mListener = new WeakReference<>(listener);
    }

    @Override
    public void onErrorResponse(VolleyError pErrorVolley) {
        IResponseListener listener = mListener.get();
        // Delivery is skipped once the listener has been garbage collected.
        if (listener != null) {
            listener.onFailure(pErrorVolley);
        }
    }
}
