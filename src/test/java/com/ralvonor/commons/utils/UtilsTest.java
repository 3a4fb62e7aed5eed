/*
 * Robolectric tests of Utils: image resizing, resolving file and content URIs to paths through a
 * fake cursor, making and recursively deleting the download folder, and showing a message dialog.
 * Native graphics mode is used so bitmaps are really encoded and decoded.
 */
package com.ralvonor.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    @Test
    public void resizeImageScalesDownToAtMost500Pixels() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.mkdirs() || pictures.isDirectory());
        File photo = new File(pictures, "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap resized = BitmapFactory.decodeFile(Utils.resizeImage(photo).getAbsolutePath());
        assertEquals(500, resized.getWidth());
        assertEquals(400, resized.getHeight());

        // An empty file cannot be decoded as an image, so resizeImage returns null.
        File notAnImage = new File(pictures, "notes.jpg");
        assertTrue(notAnImage.createNewFile());
        assertNull(Utils.resizeImage(notAnImage));
    }

    @Test
    public void fileFromFileAndContentAddresses() {
        // For a file URI the path is taken straight from the URI, without a query.
        assertEquals("/sdcard/a.jpg", Utils.getFileFromUri(RuntimeEnvironment.getApplication(), Uri.parse("file:///sdcard/a.jpg"), false).getPath());

        Uri content = Uri.parse("content://com.example.gallery/images/7");
        // A one-row cursor with only the DATA column answers the resolver query for this content
        // URI.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] {{"/sdcard/DCIM/b.jpg"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(content, cursor);
        assertEquals("/sdcard/DCIM/b.jpg", Utils.getFileFromUri(RuntimeEnvironment.getApplication(), content, false).getPath());

        // An empty cursor gives null, and the cursor must be closed afterwards.
        Uri missing = Uri.parse("content://com.example.gallery/images/8");
        RoboCursor empty = new RoboCursor();
        empty.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(missing, empty);
        assertNull(Utils.getFileFromUri(RuntimeEnvironment.getApplication(), missing, false));
        assertTrue(empty.isClosed());
        assertNull(Utils.getRealPathFromUri(RuntimeEnvironment.getApplication(), missing));
        // A URI with no cursor registered also yields null.
        assertNull(Utils.getRealPathFromUri(RuntimeEnvironment.getApplication(), Uri.parse("content://com.example.none/9")));
    }

    @Test
    public void downloadFolderIsMadeAndDeletedRecursively() throws Exception {
        // The parent folder is made first; createDownloadDirectoryIfDontExist then returns the
        // MENSAJERO subfolder inside it.
        assertTrue(Utils.MENSAJERO_FOLDER.mkdirs() || Utils.MENSAJERO_FOLDER.isDirectory());
        File folder = Utils.createDownloadDirectoryIfDontExist();
        assertEquals(new File(Utils.MENSAJERO_FOLDER, Utils.MENSAJERO), folder);
        assertTrue(folder.isDirectory());

        // A subfolder holding a file means the delete succeeds only if it recurses.
        File nested = new File(folder, "audios");
        assertTrue(nested.mkdir());
        assertTrue(new File(nested, "a.3gp").createNewFile());
        Utils.deleteRecursiveAudio(folder);
        assertFalse(folder.exists());
    }

    @Test
    public void showDialogShowsTheMessage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Idling lets the dialog show before ShadowDialog reports the latest one.
        Utils.showDialog(activity, "Mensaje enviado", "OK");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Mensaje enviado", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
