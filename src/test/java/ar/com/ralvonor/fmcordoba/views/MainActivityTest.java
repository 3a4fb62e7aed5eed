package ar.com.ralvonor.fmcordoba.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.ralvonor.fmcordoba.FeedTestSupport;
import ar.com.ralvonor.fmcordoba.R;
import ar.com.ralvonor.fmcordoba.ui.home.HomeFragment;
import ar.com.ralvonor.fmcordoba.ui.participa.JoinFragment;
import ar.com.ralvonor.fmcordoba.ui.toolbar.ToolbarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends FeedTestSupport {

    @Test
    public void startsWithToolbarAndHomeAndNavigatesToParticipaAndBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView radios = activity.findViewById(R.id.radio_items_recycler);
        waitUntil(() -> radios.getAdapter() != null && radios.getChildCount() == 2);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.toolbar) instanceof ToolbarFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_content_layout).getVisibility());

        activity.findViewById(R.id.navigation_participa).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof JoinFragment);
        activity.findViewById(R.id.navigation_home).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
    }
}
