/*
 * Sends event hits to the analytics library after lowercasing the category and action. The
 * five-argument track uses pSite as the tracker ID and pMenuApp as the hit category. The
 * three-argument track uses the fixed GA_ID tracker and TRACKING_SITE as the category. In both
 * paths the lowercased category becomes the hit action and the action becomes the hit label.
 * beautifyString stands apart from tracking and turns text into a lowercase, hyphen-separated
 * form.
 */
package com.ralvonor.commons.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.Normalizer;
import java.util.Locale;

public class AnalyticsHelper {

    public static final String TRACKING_SITE = "cadena3-android";
    public static final String GA_ID = "UA-00000000-0";

    private static final Locale LOCALE_SPANISH = new Locale("es", "ES");
    private static final String TAG = AnalyticsHelper.class.getName();

    private AnalyticsHelper() {
        //Analytics Helper
    }

    public static void track(Context pContext, String pCategory, String pAction, String pSite, String pMenuApp) {

        Log.d(TAG, "Analytics.track: " + pCategory.toLowerCase(Locale.US) + " | " + pAction.toLowerCase(Locale.US));
        // Any exception from the analytics call is logged and swallowed. A null pCategory or
        // pAction instead throws at the log line above, which is outside the try.
        try {
            registerView(pContext, pCategory.toLowerCase(Locale.US), pAction.toLowerCase(Locale.US), pSite, pMenuApp);
        } catch (Exception pEx) {
            Log.e(TAG, "track: ", pEx);
        }
    }

    public static void track(Context pContext, String pCategory, String pAction) {

        // Lowercases with the Spanish locale here, unlike the five-argument overload, which uses
        // Locale.US.
        Log.d(TAG, "Analytics.track: " + pCategory.toLowerCase(LOCALE_SPANISH) + " | " + pAction.toLowerCase(LOCALE_SPANISH));
        try {
            registerView(pContext, pCategory.toLowerCase(LOCALE_SPANISH), pAction.toLowerCase(LOCALE_SPANISH));
        } catch (Exception pEx) {
            Log.e(TAG, "track: ", pEx);
        }
    }

    private static void registerView(Context pContext, String pCategory, String pAction, String pSite, String pMenuApp) {
        analyticsTracking(pContext, pCategory, pAction, pSite, pMenuApp);
    }

    private static void analyticsTracking(Context pContext, String pLabel, String pAction, String pSite, String pMenuApp) {

        // A new Tracker is obtained on every call rather than cached.
        Tracker mTracker = GoogleAnalytics.getInstance(pContext)
                .newTracker(pSite);

        //Registros
        HitBuilders.EventBuilder eventTracking = new HitBuilders.EventBuilder()
                .setCategory(pMenuApp)
                .setAction(pLabel)
                .setLabel(pAction);
        mTracker.send(eventTracking.build());
    }


    public static String beautifyString(String pText) {

        // Example: " Canción Nueva! " is lowercased and trimmed to "canción nueva!". NFD then
        // splits ó into o plus a combining accent, the accent is removed, and each run of
        // non-alphanumerics becomes one hyphen, giving "cancion-nueva-".
        String mTempString = Normalizer.normalize(pText.toLowerCase(Locale.US).trim(), Normalizer.Form.NFD);
        mTempString = mTempString.replaceAll("\\p{InCombiningDiacriticalMarks}+", ""); // remove all accents from a String
        // \p{Alnum} matches ASCII only by default. So ñ survives as n after its tilde is stripped,
        // but a letter with no decomposition, such as ß, becomes a hyphen.
        return mTempString.replaceAll("[^\\p{Alnum}]+", "-");
    }

    private static void registerView(Context pContext, String pCategory, String pAction) {

        analyticsTracking(pContext, pCategory, pAction);
    }

    private static void analyticsTracking(Context pContext, String pLabel, String pAction) {

        Tracker mTracker = GoogleAnalytics.getInstance(pContext)
                .newTracker(GA_ID);

        //Tracking
        HitBuilders.EventBuilder eventTracking = new HitBuilders.EventBuilder()
                .setCategory(TRACKING_SITE)
                .setAction(pLabel)
                .setLabel(pAction);
        mTracker.send(eventTracking.build());

    }

}
