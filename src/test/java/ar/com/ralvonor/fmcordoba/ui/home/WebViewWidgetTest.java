/*
 * Checks the home WebView after startWithRadios: the first radio's home page with its parameter,
 * the WebViewClient's link rules, back handling and scroll-driven hiding of the radio panel. The
 * shadow WebView loads no pages, so follow calls the client's shouldOverrideUrlLoading directly.
 * The tests read the shadow's last loaded URL, history and goBack count, plus the activity's next
 * started intent.
 */
package ar.com.ralvonor.fmcordoba.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.ralvonor.fmcordoba.FeedTestSupport;
import ar.com.ralvonor.fmcordoba.R;
import ar.com.ralvonor.fmcordoba.ui.toolbar.ToolbarFragment;
import ar.com.ralvonor.fmcordoba.views.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebViewWidgetTest extends FeedTestSupport {

    /**
     * Expected first page: the feed's home URL with the app parameter appended after ?.
     */
    private static final String HOME = "http://127.0.0.1:8080/home.html?app=android";

    private MainActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;

    @Before
    public void start() throws Exception {
        activity = startWithRadios();
        webView = activity.findViewById(R.id.webview_widget);
        shadowWebView = shadowOf(webView);
    }

    /**
     * True means the client handled the link itself, by starting an activity or loading a changed
     * URL; false lets the WebView load it unchanged.
     */
    @SuppressWarnings("deprecation")
    private boolean follow(String url) {
        WebViewClient client = shadowWebView.getWebViewClient();
        return client.shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void loadsTheFirstRadiosHomePage() {
        assertEquals(HOME, shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void linksFollowTheClientsRules() {
        // A social network link is handed to an activity rather than loaded in the page.
        assertTrue(follow("https://www.facebook.com/fmcordoba"));
        assertEquals("https://www.facebook.com/fmcordoba", shadowOf(activity).getNextStartedActivity().getDataString());

        // open_external in the query sends the link to a VIEW intent.
        assertTrue(follow("https://news.example/nota?open_external=1"));
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://news.example/nota?open_external=1", external.getDataString());

        assertTrue(follow("https://news.example/nota?open_internal=1"));
        assertEquals("https://news.example/nota?open_internal=1", shadowOf(activity).getNextStartedActivity().getDataString());

        // A page on the home host that already carries the parameter loads in place, with no
        // activity started.
        assertFalse(follow("http://127.0.0.1:8080/otra.html?app=android"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Any other link is reloaded with app=android&mode=light added, after & when it has a
        // query and after ? when it has none.
        assertTrue(follow("https://news.example/nota?id=3"));
        assertEquals("https://news.example/nota?id=3&app=android&mode=light", shadowWebView.getLastLoadedUrl());
        assertTrue(follow("https://news.example/nota"));
        assertEquals("https://news.example/nota?app=android&mode=light", shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void backKeyAndBackButtonGoBackInThePageHistory() {
        View back = activity.findViewById(R.id.webview_back);
        KeyEvent backKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Robolectric's WebView is never laid out, so it takes no focus: the key goes to its key listener as focus would
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnKeyListener");
        // With no history the key is not consumed and the back button stays hidden.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, backKey));
        assertEquals(View.GONE, back.getVisibility());

        shadowWebView.pushEntryToHistory(HOME);
        shadowWebView.pushEntryToHistory("http://127.0.0.1:8080/otra.html?app=android");
        // onPageStarted makes the client recheck the history, which shows the back button once
        // there is a page to return to.
        shadowWebView.getWebViewClient().onPageStarted(webView, "http://127.0.0.1:8080/otra.html?app=android", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, back.getVisibility());

        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, backKey));
        assertEquals(1, shadowWebView.getGoBackInvocations());
        // Pushed again so the history has somewhere to go back to when the button is pressed.
        shadowWebView.pushEntryToHistory("http://127.0.0.1:8080/otra.html?app=android");
        back.performClick();
        assertEquals(2, shadowWebView.getGoBackInvocations());
    }

    /**
     * Drags the finger upward from y 300 to y 100 while the content scrolls to toY, then idles so
     * the UI updates.
     */
    private void scroll(int toY) {
        long now = SystemClock.uptimeMillis();
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        webView.scrollTo(0, toY);
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scrollingUpHidesTheRadioPanelAndDownShowsIt() {
        View panel = activity.findViewById(R.id.radio_panel);
        ((RecyclerView) activity.findViewById(R.id.radio_items_recycler)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ToolbarFragment toolbar = (ToolbarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.toolbar);

        // With a radio playing, scrolling down to 400 hides the panel and shows the toolbar's
        // pause control; back at 0 the panel returns and pause turns INVISIBLE.
        scroll(400);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, toolbar.requireView().findViewById(R.id.pause).getVisibility());

        scroll(0);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.INVISIBLE, toolbar.requireView().findViewById(R.id.pause).getVisibility());
    }
}
