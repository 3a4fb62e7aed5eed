/*
 * Callback contract receiving either a typed success payload or a Volley error.
 */
package com.ralvonor.commons.support;

import com.android.volley.VolleyError;

public interface IResponseListener<T> {

    void onSuccess(T pRespuesta);
    void onFailure(VolleyError pErrorVolley);
}
