package ar.com.ralvonor.fmcordoba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.ralvonor.fmcordoba.views.MainActivity;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import feedserver.FeedServer;

/** Serves the example feed of stubs/feed on 127.0.0.1 and points the app's feed settings at it. */
public abstract class FeedTestSupport {

    protected static final Path EXAMPLE_FEED = Paths.get("stubs/feed").toAbsolutePath();
    protected FeedServer feedServer;

    @Before
    public void serveFeed() throws Exception {
        // Port 0 takes a free port, so parallel runs don't clash. pointFeedsAt reads the real URL
        // from the server.
        feedServer = new FeedServer(feedFolder(), 0);
        pointFeedsAt(feedServer);
        // Every media source lasts 60000 ms and takes 1000 ms to prepare. That is why tests idle
        // one second before expecting a radio to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 1000));
    }

    @After
    public void stopFeed() {
        feedServer.close();
    }

    /** Points the app's feed settings at the server's radio.asp and participa.xml. */
    static void pointFeedsAt(FeedServer server) {
        // Must be set before the activity starts, since the app reads these when it fetches.
        System.setProperty("fmcordoba.radioFeedUrl", server.url() + "radio.asp");
        System.setProperty("fmcordoba.joinFeedUrl", server.url() + "participa.xml");
    }

    protected Path feedFolder() throws Exception {
        return EXAMPLE_FEED;
    }

    /** Starts the app and waits for the example feed's two radios to fill the panel. */
    protected static MainActivity startWithRadios() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView radios = activity.findViewById(R.id.radio_items_recycler);
        // Two is the number of radios in the example feed.
        waitUntil(() -> radios.getChildCount() == 2);
        return activity;
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms is about ten seconds. Each idle runs main-thread work that network
        // threads posted meanwhile.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more so a condition met in the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }
}
