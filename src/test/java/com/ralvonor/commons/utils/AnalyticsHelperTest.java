/*
 * Robolectric tests of AnalyticsHelper: track sends exactly one event hit through the
 * GoogleAnalytics instance, whose sent-hit list the test reads, and beautifyString normalises
 * text. Hits use the keys &tid for tracking id, &ec for category, &ea for action and &el for
 * label.
 */
package com.ralvonor.commons.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {

    private Context context;
    private List<Map<String, String>> hits;

    @Before
    public void clearHits() {
        context = RuntimeEnvironment.getApplication();
        // The sent-hit list belongs to the shared GoogleAnalytics instance, so it is cleared
        // before each test.
        hits = GoogleAnalytics.getInstance(context).getSentHits();
        hits.clear();
    }

    private void assertHit(Map<String, String> hit, String trackingId, String category, String action, String label) {
        assertEquals(trackingId, hit.get("&tid"));
        assertEquals(category, hit.get("&ec"));
        assertEquals(action, hit.get("&ea"));
        assertEquals(label, hit.get("&el"));
    }

    @Test
    public void trackSendsTheEventToTheTrackerItNames() {
        // The two-argument form uses GA_ID and TRACKING_SITE and lower-cases its arguments into
        // action and label: "Radio" becomes action "radio" and "Play.FM" label "play.fm".
        AnalyticsHelper.track(context, "Radio", "Play.FM");
        assertEquals(1, hits.size());
        assertHit(hits.get(0), AnalyticsHelper.GA_ID, AnalyticsHelper.TRACKING_SITE, "radio", "play.fm");

        hits.clear();
        // The five-argument form takes tracker id and category as given: "UA-1" and "Inicio" stay
        // as they are, while "Menu" and "Open" become "menu" and "open".
        AnalyticsHelper.track(context, "Menu", "Open", "UA-1", "Inicio");
        assertEquals(1, hits.size());
        assertHit(hits.get(0), "UA-1", "Inicio", "menu", "open");
    }

    @Test
    public void beautifyStringDropsAccentsAndJoinsWordsWithDashes() {
        // Outer spaces are trimmed, accents and Ñ lose their marks, inner spaces become dashes and
        // text is lower-cased; "!" in "FM Córdoba!" ends up as a trailing dash, giving
        // "fm-cordoba-".
        assertEquals("cancion-nandu-2", AnalyticsHelper.beautifyString("  Canción Ñandú 2 "));
        assertEquals("fm-cordoba-", AnalyticsHelper.beautifyString("FM Córdoba!"));
    }
}
