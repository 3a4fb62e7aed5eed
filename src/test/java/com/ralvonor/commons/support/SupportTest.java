/*
 * Robolectric tests of commons support helpers: the UserMessages error toasts, and the
 * VolleyFragment wrapper listeners that forward Volley string, JSON and error callbacks to
 * StringResponseListener and JsonObjectResponseListener. Requests go over real HTTP to a local
 * FeedServer. waitFor idles the main looper until a callback fills its AtomicReference.
 */
package com.ralvonor.commons.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ralvonor.commons.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * Polls at most 500 times, 20 ms apart, so roughly ten seconds. It idles the main looper each
     * round because Volley delivers callbacks there, and fails through assertNotNull if nothing
     * arrived.
     */
    private static void waitFor(AtomicReference<?> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(value.get());
    }

    @Test
    public void errorToasts() {
        Context context = RuntimeEnvironment.getApplication();
        UserMessages.showSendMessageError(context);
        assertEquals(context.getString(R.string.chat_send_error), ShadowToast.getTextOfLatestToast());
        UserMessages.showOpenMessageError(context);
        assertEquals(context.getString(R.string.chat_open_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void volleyResponsesAndErrorsReachTheListenersThroughTheWrappers() throws Exception {
        // FeedServer serves this temporary folder, which holds a single JSON file.
        Path folder = Files.createTempDirectory("json");
        Files.writeString(folder.resolve("data.json"), "{\"radio\":\"FM\"}");
        AtomicReference<Object> text = new AtomicReference<>();
        AtomicReference<Object> json = new AtomicReference<>();
        // Both listeners share this reference for errors, so only the request for the missing path
        // is expected to fill it.
        AtomicReference<Object> failure = new AtomicReference<>();
        StringResponseListener strings = new StringResponseListener() {
            public void onSuccess(String response) {
                text.set(response);
            }

            public void onFailure(VolleyError error) {
                failure.set(error);
            }
        };
        JsonObjectResponseListener objects = new JsonObjectResponseListener() {
            public void onSuccess(JSONObject response) {
                json.set(response);
            }

            public void onFailure(VolleyError error) {
                failure.set(error);
            }
        };

        try (FeedServer server = new FeedServer(folder, 0)) {
            VolleySingleton volley = VolleySingleton.getInstance(RuntimeEnvironment.getApplication());
            // Each request wraps the same StringResponseListener twice, once for success and once
            // for errors.
            volley.addToRequestQueue(new StringRequest(Request.Method.GET, server.url() + "data.json",
                    new VolleyFragment.ResponseListenerInternal(strings), new VolleyFragment.ResponseErrorListenerInternal(strings)));
            volley.addToRequestQueue(new JsonObjectRequest(Request.Method.GET, server.url() + "data.json", null,
                    new VolleyFragment.JSONObjectListenerInternal(objects), new VolleyFragment.ResponseErrorListenerInternal(objects)));
            // Both successes are awaited before the failing request is sent, so an early error
            // would show up as a timeout here.
            waitFor(text);
            waitFor(json);
            // The server has no file at this path, so Volley reports an error to the error
            // wrapper.
            volley.addToRequestQueue(new StringRequest(Request.Method.GET, server.url() + "missing",
                    new VolleyFragment.ResponseListenerInternal(strings), new VolleyFragment.ResponseErrorListenerInternal(strings)));
            waitFor(failure);
        }
        assertEquals("{\"radio\":\"FM\"}", text.get());
        assertEquals("FM", ((JSONObject) json.get()).getString("radio"));
        // networkResponse holds the HTTP status of the failed request.
        assertEquals(404, ((VolleyError) failure.get()).networkResponse.statusCode);
    }
}
