/*
 * Exercises the home radio panel against a per-test copy of the example feed that each test
 * rewrites, deletes or restores while MainActivity runs. feedFolder runs inside FeedTestSupport's
 * @Before and keeps the temp folder in feed, so a test body can change what the server returns
 * between fetches. Only radio.asp is copied, so anything else is missing unless a test writes it.
 * The radio and parse helpers check the repository's plist rules without a server. Looper idling
 * drives posted work and scheduled retries, while short real sleeps let network fetches finish.
 */
package ar.com.ralvonor.fmcordoba.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.ralvonor.fmcordoba.FeedTestSupport;
import ar.com.ralvonor.fmcordoba.R;
import ar.com.ralvonor.fmcordoba.model.RadioItem;
import ar.com.ralvonor.fmcordoba.model.RadioItemsRepository;
import ar.com.ralvonor.fmcordoba.ui.home.adapter.RadiosAdapter;
import ar.com.ralvonor.fmcordoba.views.MainActivity;

import com.android.volley.RequestQueue;
import com.ralvonor.commons.support.VolleySingleton;
import com.ralvonor.commons.utils.XMLPropertyListNoValidateConfiguration;
import com.ralvonor.playermanager.main.support.PlayerState;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.ConfigurationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RadioWidgetTest extends FeedTestSupport {

    private Path feed;

    @Override
    protected Path feedFolder() throws Exception {
        feed = Files.createTempDirectory("feed");
        Files.copy(EXAMPLE_FEED.resolve("radio.asp"), feed.resolve("radio.asp"));
        return feed;
    }

    /**
     * Builds one plist radio entry; a null stream leaves the stream key out, which parsing must
     * then reject.
     */
    private static String radio(String title, String stream, String urlHome, String urlParam) {
        return "<dict><key>title</key><string>" + title + "</string><key>description</key><string>d</string>"
                + (stream == null ? "" : "<key>stream</key><string>" + stream + "</string>")
                + "<key>urlHome</key><string>" + urlHome + "</string><key>urlParam</key><string>" + urlParam + "</string></dict>";
    }

    private static List<RadioItem> parse(String radios) throws ConfigurationException {
        XMLPropertyListNoValidateConfiguration config = new XMLPropertyListNoValidateConfiguration();
        config.load(new StringReader("<?xml version=\"1.0\"?><!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" "
                + "\"http://www.apple.com/DTDs/PropertyList-1.0.dtd\"><plist><dict><key>radios</key><array>" + radios
                + "</array></dict></plist>"));
        return RadioItemsRepository.buildRadioContentFromPlist(config, RuntimeEnvironment.getApplication());
    }

    private static void assertItem(MainActivity activity, int index, boolean buffering, boolean playing) {
        // Indexes attached children, which line up with adapter positions here because both of the
        // example feed's radios are on screen.
        View item = ((RecyclerView) activity.findViewById(R.id.radio_items_recycler)).getChildAt(index);
        // While buffering the progress view shows and the play/stop control is gone; otherwise the
        // reverse holds.
        assertEquals(buffering ? View.VISIBLE : View.GONE, item.findViewById(R.id.item_buffering).getVisibility());
        assertEquals(buffering ? View.GONE : View.VISIBLE, item.findViewById(R.id.item_play_stop).getVisibility());
        assertEquals(playing, viewModel(activity).getRadioItems().getValue().get(index).isPlaying());
    }

    private static RadioWidgetViewModel viewModel(MainActivity activity) {
        return new ViewModelProvider(activity).get(RadioWidgetViewModel.class);
    }

    @Test
    public void feedFillsThePanel() throws Exception {
        // The copied feed names the example feed's fixed port; rewriting it to this test's server
        // lets the image URLs reach the running server.
        Files.writeString(feed.resolve("radio.asp"),
                Files.readString(feed.resolve("radio.asp")).replace("http://127.0.0.1:8080/", feedServer.url()));
        Files.createDirectory(feed.resolve("img"));
        // Serves an image file so the first row can end up with a bitmap.
        Files.writeString(feed.resolve("img/fm.png"), "png");
        MainActivity activity = startWithRadios();
        RecyclerView radios = activity.findViewById(R.id.radio_items_recycler);
        // Rebinds the holder showing position 0 to position 1 while row 0's image is still in
        // flight, as recycling would. After the fetch has had time to finish, the holder must show
        // no bitmap, because the tag check dropped row 0's late image.
        RadiosAdapter.RadioViewHolder reused = (RadiosAdapter.RadioViewHolder) radios.findViewHolderForAdapterPosition(0);
        ((RadiosAdapter) radios.getAdapter()).bindViewHolder(reused, 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((ImageView) reused.itemView.findViewById(R.id.item_image)).getDrawable() instanceof BitmapDrawable);
        ((RadiosAdapter) radios.getAdapter()).bindViewHolder(reused, 0);

        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_content_layout).getVisibility());
        assertEquals("FM Córdoba", ((TextView) radios.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("Noticias", ((TextView) radios.getChildAt(1).findViewById(R.id.item_description)).getText().toString());
        // Binding back to position 0 changed the tag again, so a fresh fetch starts and the row
        // finally gets its bitmap.
        waitUntil(() -> ((ImageView) radios.getChildAt(0).findViewById(R.id.item_image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void loadingShowsWhileFailedAndMalformedFetchesAreRetried() throws Exception {
        // Without radio.asp the first fetch fails, and the content stays INVISIBLE behind the
        // loading view.
        Files.delete(feed.resolve("radio.asp"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView radios = activity.findViewById(R.id.radio_items_recycler);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, radios.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.home_content_layout).getVisibility());

        // A truncated plist also counts as a failure: looper time advances 15 seconds so a
        // scheduled retry fires, a real sleep covers the fetch, and still no rows appear.
        Files.writeString(feed.resolve("radio.asp"), "<plist><dict>");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, radios.getChildCount());

        Files.copy(EXAMPLE_FEED.resolve("radio.asp"), feed.resolve("radio.asp"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitUntil(() -> radios.getChildCount() == 2);
    }

    @Test
    public void aRotatedOrClosedScreenLeavesNoRetryOrListenerBehind() throws Exception {
        // The feed is deleted so fetches keep failing and a retry stays scheduled across the
        // recreate.
        Files.delete(feed.resolve("radio.asp"));
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        closed.recreate();
        List<Object> fetches = new ArrayList<>();
        // Counts queued requests tagged RadioViewModel only after the recreate; exactly one within
        // 15 seconds of looper time means recreating the screen did not leave two retry chains
        // running.
        VolleySingleton.getInstance(closed.get()).getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && "RadioViewModel".equals(request.getTag())) fetches.add(request);
        });
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(1, fetches.size());

        // Keeps the destroyed activity's view model. After another activity loads the feed, its
        // radio items stay null, so its retries stopped. A tap in the new activity leaves its
        // player state stopped, so it no longer follows the player.
        RadioWidgetViewModel closedModel = viewModel(closed.get());
        closed.pause().stop().destroy();

        Files.copy(EXAMPLE_FEED.resolve("radio.asp"), feed.resolve("radio.asp"));
        MainActivity activity = startWithRadios();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(closedModel.getRadioItems().getValue());

        ((RecyclerView) activity.findViewById(R.id.radio_items_recycler)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.stopped, closedModel.getPlayerState().getValue());

        // Leaving the home tab must remove the observers on the new view model's radio items.
        activity.navigateTo(R.id.navigation_participa);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewModel(activity).getRadioItems().hasObservers());
    }

    /**
     * Three of four radios survive, the one without a stream dropped. urlParam is appended after
     * ?, or after & when the home URL already has a query, and an empty one leaves the URL
     * unchanged. The tracking event for Uno is play.uno.
     */
    @Test
    public void feedRulesAppendTheUrlParamAndLeaveOutInvalidRadios() throws Exception {
        List<RadioItem> radios = parse(radio("Uno", "http://s/1", "http://h/1", "app=1")
                + radio("Dos", "http://s/2", "http://h/2?x=y", "app=2")
                + radio("Tres", "http://s/3", "http://h/3", "")
                + radio("Sin stream", null, "http://h/4", "app=4"));

        assertEquals(3, radios.size());
        assertEquals("http://h/1?app=1", radios.get(0).getUrlHome());
        assertEquals("http://h/2?x=y&app=2", radios.get(1).getUrlHome());
        assertEquals("http://h/3", radios.get(2).getUrlHome());
        assertEquals("play.uno", radios.get(0).getPlayEventTracking());
    }

    @Test
    public void tappingPlaysStopsAndSwitchesRadios() throws Exception {
        MainActivity activity = startWithRadios();
        RecyclerView radios = activity.findViewById(R.id.radio_items_recycler);

        // A first tap starts buffering, and advancing the looper a second turns it into playing.
        radios.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertItem(activity, 0, true, false);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertItem(activity, 0, false, true);
        assertItem(activity, 1, false, false);

        // Tapping the playing radio stops it.
        radios.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertItem(activity, 0, false, false);

        radios.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the second radio while the first plays stops the first, buffers and then plays
        // the second, and moves the view model's current URL to the second stream.
        radios.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertItem(activity, 0, false, false);
        assertItem(activity, 1, true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertItem(activity, 1, false, true);
        assertTrue(viewModel(activity).getCurrentUrl().getValue().endsWith("am.mp3"));
        assertFalse(viewModel(activity).getRadioItems().getValue().get(0).isPlaying());
    }
}
