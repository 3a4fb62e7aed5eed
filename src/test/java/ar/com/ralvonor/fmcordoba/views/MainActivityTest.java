/*
 * Robolectric tests of the main activity's shell: which fragments fill the toolbar and content
 * containers at start, and bottom-navigation switches between home and participa. They also check
 * that a content fragment implementing NavigationInterceptor can veto a destination, and that Hilt
 * hands one player manager to both view models and the notification service.
 */
package ar.com.ralvonor.fmcordoba.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ar.com.ralvonor.fmcordoba.FeedTestSupport;
import ar.com.ralvonor.fmcordoba.R;
import ar.com.ralvonor.fmcordoba.notification.NotificationService;
import ar.com.ralvonor.fmcordoba.support.NavigationInterceptor;
import ar.com.ralvonor.fmcordoba.ui.home.HomeFragment;
import ar.com.ralvonor.fmcordoba.ui.home.RadioWidgetViewModel;
import ar.com.ralvonor.fmcordoba.ui.participa.JoinFragment;
import ar.com.ralvonor.fmcordoba.ui.toolbar.ToolbarFragment;
import ar.com.ralvonor.fmcordoba.ui.toolbar.ToolbarViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends FeedTestSupport {

    @Test
    public void startsWithToolbarAndHomeAndNavigatesToParticipaAndBack() throws Exception {
        // startWithRadios comes from FeedTestSupport, so home starts with its feed loaded.
        MainActivity activity = startWithRadios();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.toolbar) instanceof ToolbarFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_content_layout).getVisibility());

        activity.findViewById(R.id.navigation_participa).performClick();
        // Fragment replacement after a navigation click is asynchronous, so the test waits for the
        // new content fragment instead of asserting at once.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof JoinFragment);
        activity.findViewById(R.id.navigation_home).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
    }

    /** A screen that keeps the user until it is done, as the NavigationInterceptor contract allows. */
    public static class BusyFragment extends Fragment implements NavigationInterceptor {
        /**
         * Returning false for every destination makes any navigateTo call fail while this fragment
         * holds the content container.
         */
        @Override
        public boolean canNavigateTo(int destination) {
            return false;
        }
    }

    @Test
    public void aNavigationInterceptorCanRefuseTheDestination() throws Exception {
        // A plain setup is enough here; no feed is needed to test navigation refusal.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow puts the busy fragment in place synchronously, before navigateTo asks it.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, new BusyFragment()).commitNow();

        // navigateTo reports the refusal with false; idling afterwards confirms no replacement was
        // queued.
        assertFalse(activity.navigateTo(R.id.navigation_participa));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof BusyFragment);
    }

    @Test
    public void hiltGivesTheViewModelsAndTheServiceOnePlayerManager() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ToolbarFragment toolbar = (ToolbarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.toolbar);
        // ReflectionHelpers reads the field named playerManager from each view model. The radio
        // view model is scoped to the activity and the toolbar view model to the fragment, so
        // sameness can only come from a shared injected instance.
        Object radioPlayer = ReflectionHelpers.getField(new ViewModelProvider(activity).get(RadioWidgetViewModel.class), "playerManager");
        Object toolbarPlayer = ReflectionHelpers.getField(new ViewModelProvider(toolbar).get(ToolbarViewModel.class), "playerManager");
        // The service exposes playerManager directly, so no reflection is needed for it.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();

        // assertSame checks identity, not equality.
        assertSame(radioPlayer, toolbarPlayer);
        assertSame(radioPlayer, service.playerManager);
    }
}
