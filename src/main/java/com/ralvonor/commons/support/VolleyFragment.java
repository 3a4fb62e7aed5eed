/*
 * Fragment type that exposes publicly constructible nested subclasses of the three weak-reference
 * Volley adapters. Each one only passes its listener to the parent constructor, so delivery and
 * the weak-reference behaviour are exactly those of the parent classes.
 */
package com.ralvonor.commons.support;

import androidx.fragment.app.Fragment;

public class VolleyFragment extends Fragment {

    public static class ResponseListenerInternal extends ResponseListener {

        public ResponseListenerInternal(StringResponseListener pListener) {
            super(pListener);
        }
    }

    public static class ResponseErrorListenerInternal extends ResponseErrorListener {

        public ResponseErrorListenerInternal(IResponseListener pListener) {
            super(pListener);
        }
    }

    public static class JSONObjectListenerInternal extends ResponseJsonObjectListener {

        public JSONObjectListenerInternal(JsonObjectResponseListener pListener) {
            super(pListener);
        }
    }
}
