/*
 * Tests the Participá tab: which join items are listed, icon loading in recycled rows, retries of
 * failed or malformed fetches, what tapping each item type starts, the info button and
 * JoinItem.validate. feedFolder serves the example radio.asp beside FEED written as participa.xml.
 * openParticipa then rewrites FEED's image host to the running server and adds Web.png, so the Web
 * item's icon is the only one the server returns. ShadowPackageManager adds packages and launcher
 * activities between taps to switch branches.
 */
package ar.com.ralvonor.fmcordoba.ui.participa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ar.com.ralvonor.fmcordoba.FeedTestSupport;
import ar.com.ralvonor.fmcordoba.R;
import ar.com.ralvonor.fmcordoba.model.JoinItem;
import ar.com.ralvonor.fmcordoba.views.MainActivity;
import ar.com.ralvonor.fmcordoba.views.SorteosActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class JoinFragmentTest extends FeedTestSupport {

    /**
     * Six entries, but the list shows only the first five, with Web at position 4, so the last
     * one, which has no image key, is left out.
     */
    private static final String FEED = "<?xml version=\"1.0\"?><plist><dict><key>items</key><array>"
            + item("SMS", "sms", "<key>data</key><string>5353</string>")
            + item("WhatsApp", "app", "<key>android_app_package</key><string>com.whatsapp</string>"
                    + "<key>url_scheme_android</key><string>whatsapp://send?phone=1</string><key>data</key><string>https://wa.me/1</string>")
            + item("Radio", "app", "<key>android_app_package</key><string>com.example.radio</string>"
                    + "<key>android_app_parameters</key><array><dict><key>key</key><string>station</string>"
                    + "<key>value</key><string>fm</string></dict></array><key>android_data</key><string>https://radio.example/app</string>")
            + item("Juego", "app", "<key>android_app_package</key><string>com.example.game</string>"
                    + "<key>url_scheme_android</key><string>game://play</string>")
            + item("Web", "web", "<key>data</key><string>https://radio.example/web</string>")
            + "<dict><key>title</key><string>Sin imagen</string><key>type</key><string>web</string>"
            + "<key>data</key><string>https://radio.example/web</string></dict>"
            + "</array></dict></plist>";

    private Path feed;
    private MainActivity activity;
    private ListView list;

    /**
     * The image file name is the title plus .png, so Web maps to Web.png.
     */
    private static String item(String title, String type, String rest) {
        return "<dict><key>title</key><string>" + title + "</string><key>image</key><string>http://127.0.0.1:1/" + title
                + ".png</string><key>type</key><string>" + type + "</string>" + rest + "</dict>";
    }

    @Override
    protected Path feedFolder() throws Exception {
        feed = Files.createTempDirectory("feed");
        Files.copy(EXAMPLE_FEED.resolve("radio.asp"), feed.resolve("radio.asp"));
        Files.writeString(feed.resolve("participa.xml"), FEED);
        return feed;
    }

    private void openParticipa() throws Exception {
        // Rewritten before the activity is built, so the first fetch already carries the server's
        // image URLs.
        Files.writeString(feed.resolve("participa.xml"), FEED.replace("http://127.0.0.1:1/", feedServer.url()));
        Files.writeString(feed.resolve("Web.png"), "png");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_participa).performClick();
        // Waits first for the fragment's list to exist, then for it to turn visible once the feed
        // has loaded.
        waitUntil(() -> activity.findViewById(R.id.join_list) != null);
        list = activity.findViewById(R.id.join_list);
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
    }

    private Intent tap(int position) {
        // Passes a null row view and uses the position as the id; the result is null when the tap
        // started no activity.
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheValidItemsWithTheirLabels() throws Exception {
        openParticipa();
        assertEquals(View.GONE, activity.findViewById(R.id.join_loading).getVisibility());
        assertEquals(5, list.getAdapter().getCount());
        // Binds a fresh row to Web, then reuses it for SMS, whose icon the server lacks; after a
        // wait the icon is still empty, so Web's late bitmap was dropped. Binding Web again
        // refetches because the tag now holds the SMS item.
        View row = list.getAdapter().getView(4, null, list);
        assertEquals("Web", ((TextView) row.findViewById(R.id.join_label)).getText().toString());
        ImageView icon = row.findViewById(R.id.join_icon);
        list.getAdapter().getView(0, row, list);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(icon.getDrawable());
        list.getAdapter().getView(4, row, list);
        waitUntil(() -> icon.getDrawable() != null);
    }

    @Test
    public void failedFetchIsRetried() throws Exception {
        // Without participa.xml the first fetch fails and the loading view stays up.
        Files.delete(feed.resolve("participa.xml"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_participa).performClick();
        waitUntil(() -> activity.findViewById(R.id.join_list) != null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.join_loading).getVisibility());

        Files.writeString(feed.resolve("participa.xml"), FEED);
        // Five seconds of looper time lets the retry list all five items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ListView retried = activity.findViewById(R.id.join_list);
        waitUntil(() -> retried.getAdapter().getCount() == 5);

        // Detaching and reattaching the fragment rebuilds its view, which fetches again, hits the
        // truncated plist and fails. The restored feed then arrives through the retry, and the
        // list is looked up again because the old view was replaced.
        Files.writeString(feed.resolve("participa.xml"), "<plist><dict>");
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment join = fragments.findFragmentById(R.id.content);
        fragments.beginTransaction().detach(join).commitNow();
        fragments.beginTransaction().attach(join).commitNow();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Files.writeString(feed.resolve("participa.xml"), FEED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ListView remade = activity.findViewById(R.id.join_list);
        waitUntil(() -> remade.getAdapter().getCount() == 5);
    }

    @Test
    public void tapsOpenWhatEachItemNames() throws Exception {
        openParticipa();
        // An sms item opens sms: followed by its data.
        assertEquals("sms:5353", tap(0).getDataString());
        // With no package installed, the app items fall back to their data or android_data link.
        assertEquals("https://wa.me/1", tap(1).getDataString());
        assertEquals("https://radio.example/app", tap(2).getDataString());
        assertEquals("https://radio.example/web", tap(4).getDataString());

        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        packages.installPackage(whatsapp);
        // Once the package is installed, its url scheme is used instead.
        assertEquals("whatsapp://send?phone=1", tap(1).getDataString());

        ComponentName radioApp = new ComponentName("com.example.radio", "com.example.radio.Main");
        packages.addActivityIfNotPresent(radioApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(radioApp, launcher);
        // With a launcher activity present, the tap launches that component and passes each app
        // parameter as a string extra, station=fm here.
        Intent launch = tap(2);
        assertEquals(radioApp, launch.getComponent());
        assertEquals("fm", launch.getStringExtra("station"));

        // An app item with no installed package and no fallback link starts nothing and shows the
        // app_not_install dialog; its positive button opens the store details page for that
        // package.
        assertEquals(null, tap(3));
        AlertDialog suggest = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.app_not_install), shadowOf(suggest).getMessage().toString());
        suggest.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void infoButtonOpensTheSorteosPageOfTheFeed() throws Exception {
        openParticipa();
        list.getAdapter().getView(0, null, list).findViewById(R.id.join_info).performClick();
        Intent sorteos = shadowOf(activity).getNextStartedActivity();
        // Any row's info button starts SorteosActivity; built from that intent, its first content
        // view is a WebView that loads the sorteos page.
        assertEquals(SorteosActivity.class.getName(), sorteos.getComponent().getClassName());

        SorteosActivity draws = Robolectric.buildActivity(SorteosActivity.class, sorteos).setup().get();
        WebView page = (WebView) ((android.view.ViewGroup) draws.findViewById(android.R.id.content)).getChildAt(0);
        waitUntil(() -> "http://127.0.0.1:8080/sorteos.html".equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void validateRules() {
        String img = "https://radio.example/i.png";
        assertTrue(JoinItem.validate(new JoinItem("t", img, null, "web", null, null, null, "https://w")));
        assertTrue(JoinItem.validate(new JoinItem("t", img, null, "app", null, null, "https://a", null)));
        assertTrue(JoinItem.validate(new JoinItem("t", img, null, "app", "p", "s://", null, null)));
        JoinItem withParameters = new JoinItem("t", img, null, "app", "p", null, null, null);
        assertFalse(JoinItem.validate(withParameters));
        withParameters.setAppParameters(Collections.singletonMap("k", "v"));
        assertTrue(JoinItem.validate(withParameters));
        assertFalse(JoinItem.validate(new JoinItem("", img, null, "web", null, null, null, "https://w")));
        assertFalse(JoinItem.validate(new JoinItem("t", "not a url", null, "web", null, null, null, "https://w")));
        assertFalse(JoinItem.validate(new JoinItem("t", img, null, null, null, null, null, "https://w")));
    }
}
