/*
 * Holds one lazily created Volley RequestQueue per process and lets callers enqueue requests and
 * cancel them by tag. getInstance builds the instance on the first call with the Context passed
 * then, and later Context arguments are ignored.
 */
package com.ralvonor.commons.support;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * This class contain the functions for Volley connections and Volley Queue
 *
 */
public class VolleySingleton {

    private static final String TAG = VolleySingleton.class.getName();

    public static final String VOLLEY_REQUEST = "VOLLEY_REQUEST";

    private static VolleySingleton mVolleySingleton;
    private final RequestQueue mRequestQueue;

    private VolleySingleton(Context pContext) {
        // The application context is used so that the queue does not hold on to an Activity or
        // another short-lived Context.
        mRequestQueue = Volley.newRequestQueue(pContext.getApplicationContext());
    }

    public static VolleySingleton getInstance(Context pContext) {

        if (mVolleySingleton == null) {
            mVolleySingleton = new VolleySingleton(pContext);
        }
        return mVolleySingleton;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public void addToRequestQueue(Request pRequest) {
        getRequestQueue().add(pRequest);
    }

    public void cancellAllRequest() {
        Log.e(TAG, "cancellAllRequest: ");
        // Cancels only requests tagged with VOLLEY_REQUEST, so requests with other tags or no tag
        // keep running.
        getRequestQueue().cancelAll(VOLLEY_REQUEST);
    }

    public void cancellAllRequestByTag(String pTag) {
        Log.e(TAG, "cancellAllRequest: " + pTag);
        getRequestQueue().cancelAll(pTag);
    }

}
