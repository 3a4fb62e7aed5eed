/*
 * Robolectric tests that start the main activity with a filled radio list and check how the
 * toolbar fragment reacts. They cover the pause and buffering icons following the player state and
 * the radio panel, the profile icon opening an in-app browser, a back action taking the profile's
 * place, and the playback notification whose stop intent halts the radio. Each test gets a fresh
 * activity from start(). Posted and delayed work runs only when a test calls idle or idleFor on
 * the main looper, so every assertion follows such a call.
 */
package ar.com.ralvonor.fmcordoba.ui.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.support.customtabs.ICustomTabsService;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.ralvonor.fmcordoba.FeedTestSupport;
import ar.com.ralvonor.fmcordoba.R;
import ar.com.ralvonor.fmcordoba.notification.NotificationService;
import ar.com.ralvonor.fmcordoba.notification.WidgetNotification;
import ar.com.ralvonor.fmcordoba.support.ApplicationUtils;
import ar.com.ralvonor.fmcordoba.ui.home.RadioWidgetViewModel;
import ar.com.ralvonor.fmcordoba.views.MainActivity;

import com.ralvonor.playermanager.main.support.PlayerState;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolbarFragmentTest extends FeedTestSupport {

    private MainActivity activity;
    private ToolbarFragment toolbar;
    private RecyclerView radios;

    /**
     * Finds the toolbar fragment by its container id and the radio recycler. Later tests click
     * radios.getChildAt(0), so startWithRadios must return with the list already laid out.
     */
    @Before
    public void start() throws Exception {
        activity = startWithRadios();
        toolbar = (ToolbarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.toolbar);
        radios = activity.findViewById(R.id.radio_items_recycler);
    }

    /**
     * Runs only the main-looper tasks already due; work scheduled later needs idleFor, as the
     * one-second buffering steps below show.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * requireView throws if the toolbar's view has not been created, so this is only valid after
     * start().
     */
    private View toolbarView(int id) {
        return toolbar.requireView().findViewById(id);
    }

    /**
     * Reads the notification posted under WidgetNotification.NOTIFICATION_ID from the shadow
     * manager; it returns null once that notification is cancelled, which the last test relies on.
     */
    private Notification playbackNotification() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(WidgetNotification.NOTIFICATION_ID);
    }

    /**
     * Throws a NullPointerException if the notification is null or has no EXTRA_TEXT.
     */
    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void pauseShowsOnlyWhilePlayingWithThePanelHiddenAndStopsTheRadio() throws Exception {
        // Asking for pause while nothing plays still leaves the icon invisible, so showPause alone
        // does not decide visibility.
        toolbar.showPause(true);
        idle();
        assertEquals(View.INVISIBLE, toolbarView(R.id.pause).getVisibility());

        // Clicking the first radio starts playback, but while the radio panel is showing the
        // toolbar keeps pause invisible.
        radios.getChildAt(0).performClick();
        idle();
        assertEquals(View.INVISIBLE, toolbarView(R.id.pause).getVisibility());
        // Hiding the radio panel through the content fragment's WebViewWidgetViewModel is what
        // lets the toolbar show buffering, then pause.
        new ViewModelProvider(activity.getSupportFragmentManager().findFragmentById(R.id.content))
                .get(ar.com.ralvonor.fmcordoba.ui.home.WebViewWidgetViewModel.class).showRadioPanel(false);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.radio_panel).getVisibility());
        assertEquals(View.VISIBLE, toolbarView(R.id.item_buffering).getVisibility());
        assertEquals(View.GONE, toolbarView(R.id.pause).getVisibility());

        // One simulated second moves the player from buffering to playing, so the buffering icon
        // goes and pause appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, toolbarView(R.id.item_buffering).getVisibility());
        assertEquals(View.VISIBLE, toolbarView(R.id.pause).getVisibility());

        toolbarView(R.id.pause).performClick();
        idle();
        assertEquals(View.INVISIBLE, toolbarView(R.id.pause).getVisibility());
        // The pause click stops the player, read back through the activity-scoped
        // RadioWidgetViewModel.
        assertEquals(PlayerState.stopped, new ViewModelProvider(activity).get(RadioWidgetViewModel.class).getPlayerState().getValue());
    }

    @Test
    public void profileFromTheFeedOpensInTheInAppBrowser() {
        // A Binder carrying a default ICustomTabsService is registered for the custom tab package,
        // so binding to the browser succeeds in the test.
        Binder browserService = new Binder();
        browserService.attachInterface(new ICustomTabsService.Default(), ICustomTabsService.DESCRIPTOR);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(ApplicationUtils.CUSTOM_TAB_PACKAGE_NAME, "Tabs"), browserService);
        idle();
        assertEquals(View.VISIBLE, toolbarView(R.id.profile).getVisibility());
        toolbarView(R.id.profile).performClick();

        // The profile click starts an ACTION_VIEW intent for the profile page on the local feed
        // server.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:8080/perfil.html", browser.getDataString());
        idle();
        // After idling, no bound service connection remains, so the custom tab connection is
        // released once the page is opened.
        assertTrue(shadowOf(activity.getApplication()).getBoundServiceConnections().isEmpty());

        // a screen closed before the profile icon's delayed drawing
        activity.recreate();
        // Delayed icon drawing then runs after the screen is recreated; the test passes if that
        // work does not throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void backActionShowsTheBackButtonInsteadOfTheProfile() {
        AtomicBoolean backPressed = new AtomicBoolean();
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        toolbar.showBackAction(true, () -> {
            backPressed.set(true);
            return kotlin.Unit.INSTANCE;
        });
        idle();
        assertEquals(View.VISIBLE, toolbarView(R.id.back).getVisibility());
        assertEquals(View.GONE, toolbarView(R.id.profile).getVisibility());
        toolbarView(R.id.back).performClick();
        assertTrue(backPressed.get());
    }

    @Test
    public void notificationFollowsPlaybackAndItsCloseIntentStopsTheRadio() {
        radios.getChildAt(0).performClick();
        idle();
        // Right after the radio click the notification reads buffering, and one simulated second
        // later it reads playing.
        assertEquals(activity.getString(R.string.notification_buffering), text(playbackNotification()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.notification_playing), text(playbackNotification()));

        Intent close = new Intent(activity, NotificationService.class).setAction(NotificationService.ACTION_STOP);
        // With FLAG_NO_CREATE, getService returns only a PendingIntent that already exists for
        // this stop intent, so a non-null result shows the notification registered it.
        PendingIntent sent = PendingIntent.getService(activity, 0, close, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        // Running the service with the saved intent does what tapping the notification's close
        // action would do.
        Robolectric.buildService(NotificationService.class, shadowOf(sent).getSavedIntent()).create().startCommand(0, 1);
        idle();

        assertEquals(PlayerState.stopped, new ViewModelProvider(activity).get(RadioWidgetViewModel.class).getPlayerState().getValue());
        // Stopping from the service also cancels the notification.
        assertNull(playbackNotification());
    }
}
