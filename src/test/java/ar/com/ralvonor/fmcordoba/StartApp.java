/*
 * Prints each listed radio row's title and description and the last URL loaded into the home
 * WebView. It then renders the window's decor view into a bitmap and writes it as PNG. Its only
 * check is startWithRadios's wait for two rows, and the server lives in the try block, so it
 * closes when the block ends.
 */
package ar.com.ralvonor.fmcordoba;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.ralvonor.fmcordoba.views.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import feedserver.FeedServer;

/**
 * The app as it runs here: MainActivity under Robolectric, fed by the stand-in feed server with the example feed
 * of stubs/feed on 127.0.0.1:8080. Prints what the screen shows and saves it as target/screenshot.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Uses the fixed port rather than FeedTestSupport's per-test server because the example
        // feed's URLs name that port; RadioWidgetTest rewrites them when it serves on another.
        try (FeedServer feedServer = new FeedServer(FeedTestSupport.EXAMPLE_FEED, 8080)) {
            FeedTestSupport.pointFeedsAt(feedServer);
            MainActivity activity = FeedTestSupport.startWithRadios();
            RecyclerView radios = activity.findViewById(R.id.radio_items_recycler);
            // Flushes work posted after the rows appeared, such as the home page load.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("FM Córdoba: radios listed");
            for (int i = 0; i < radios.getChildCount(); i++) {
                View item = radios.getChildAt(i);
                System.out.println("  " + ((TextView) item.findViewById(R.id.item_title)).getText()
                        + " - " + ((TextView) item.findViewById(R.id.item_description)).getText());
            }
            WebView page = activity.findViewById(R.id.webview_widget);
            System.out.println("Home page loaded: " + shadowOf(page).getLastLoadedUrl());

            View screen = activity.getWindow().getDecorView();
            // The class-level NATIVE graphics mode is what lets this draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // Relative to the working directory; FileOutputStream throws if the target directory
            // does not exist.
            File screenshot = new File("target/screenshot.png");
            try (OutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + screenshot.getAbsolutePath());
        }
    }
}
