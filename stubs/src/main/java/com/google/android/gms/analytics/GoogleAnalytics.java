/*
 * Stand-in for Google Analytics (com.google.android.gms.analytics, not served): keeps every hit
 * that its trackers send, so that an event can be seen; nothing leaves the device.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final List<Map<String, String>> sentHits = new CopyOnWriteArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /** The hits sent so far, each with the tracking id of its tracker under "&tid". */
    public List<Map<String, String>> getSentHits() {
        return sentHits;
    }

    void record(Map<String, String> hit) {
        sentHits.add(hit);
    }
}
