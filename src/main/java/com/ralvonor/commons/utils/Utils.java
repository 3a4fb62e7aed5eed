/*
 * Media and file helpers. They resolve content or file URIs to filesystem paths through the
 * MediaStore DATA column and create and downscale JPEG images in the public Pictures directory.
 * They also create a Mensajero folder under public Documents, delete files or directory trees,
 * show a themed alert dialog, and produce random notification IDs. getFileFromUri goes through
 * getRealPathFromUriApi19, and resizeImage decodes, scales with scaleDown, recompresses and writes
 * a new file. Several helpers log failures and return null instead of throwing, but
 * getRealPathFromUri lets query errors propagate.
 */
package com.ralvonor.commons.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.content.CursorLoader;

import com.ralvonor.commons.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class Utils {

    private static final String TAG = Utils.class.getName();
    private static final int MAX_IMAGE_SIZE = 500;
    private static final int QUALITY = 100;

    private static final String JPG = ".jpg";
    private static final String CERO = "0";
    /**
     * Evaluated once when the class loads, and createDownloadDirectoryIfDontExist creates the
     * Mensajero subfolder inside it.
     */
    public static final File MENSAJERO_FOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    public static final String SEPARATOR = "-";
    public static final String MENSAJERO = "Mensajero";

    private Utils() {

    }

    private static String getRealPathFromUriApi19(Context pContext, Uri pUri, boolean pUseCacheIfLocalUri) {

        String filePath = null;
        Cursor cursor = null;
        try {
            // File URIs already carry their path, so no content query is made.
            if ("file".equals(pUri.getScheme())) {
                return pUri.getPath();
            }
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = pContext.getContentResolver().query(pUri, projection, null, null, null);
            int column_index = 0;
            if (cursor != null) {
                column_index = cursor.getColumnIndex(projection[0]);
            }
            // Only the first row is read, and an empty result leaves filePath null.
            if (cursor != null && cursor.moveToFirst()) {
                filePath = cursor.getString(column_index);
            }
        } catch (Exception pEx) {
            Log.e(TAG, "getRealPathFromUriApi19 - Error: " + pEx, pEx);
        } finally {
            // The cursor is closed in finally, which also runs on the early file-scheme return,
            // when the cursor is still null.
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    @SuppressLint("NewApi")
    private static String getRealPathFromUriApi11To18(Context pContext, Uri pUri, boolean pUseCacheIfLocalUri) {

        String filePath = null;
        try {

            if ("file".equals(pUri.getScheme())) {
                return pUri.getPath();
            }

            String[] proj = {MediaStore.Images.Media.DATA};
            // Calling loadInBackground directly runs the query synchronously on the calling
            // thread.
            CursorLoader loader = new CursorLoader(pContext, pUri, proj, null, null, null);
            Cursor cursor = loader.loadInBackground();
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                filePath = cursor.getString(column_index);
            }
        } catch (Exception pEx) {
            Log.e(TAG, "getRealPathFromUriApi11To18 - Error: " + pEx, pEx);
        }
        return filePath;
    }

    public static File getFileFromUri(Context pContext, Uri pUri, boolean pUseCacheIfLocalUri) {

        File file = null;
        String name = getRealPathFromUriApi19(pContext, pUri, pUseCacheIfLocalUri);
        // A null path, from a failed query or an empty result, yields a null File rather than an
        // exception.
        if (name != null) {
            file = new File(name);
        }
        return file;
    }


    public static int getNotificationId() {

        // A new Random is created per call. Values span the whole int range, including negatives,
        // and can repeat.
        return new Random().nextInt();
    }


    public static File createImageFile() {

        String imageFileName = MENSAJERO + "-" + System.currentTimeMillis();
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            // createTempFile inserts random digits between the prefix and the .jpg suffix, so
            // names stay distinct even within the same millisecond. Any IOException is logged and
            // null is returned.
            image = File.createTempFile(
                    imageFileName, /* prefix */
                    JPG, /* suffix */
                    storageDir /* directory */
            );
        } catch (IOException pEX) {
            Log.e(TAG, "createImageFile - Error: " + pEX, pEX);
        }

        return image;
    }

    public static File resizeImage(File pFile) {

        Bitmap myBitmap = BitmapFactory.decodeFile(pFile.getAbsolutePath());
        // decodeFile returns null for missing or undecodable files, and that case returns null
        // before anything is written.
        if (myBitmap == null) {
            return null;
        }
        // Scales so that the longer side becomes MAX_IMAGE_SIZE, then recompresses at QUALITY 100
        // into memory before writing.
        Bitmap bitmap = scaleDown(myBitmap, MAX_IMAGE_SIZE, true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // The output name is the input name prefixed with "0", so IMG.jpg becomes 0IMG.jpg in
        // Pictures.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + CERO + pFile.getName());
        try {
            // If that file already exists, createNewFile returns false, nothing is written, and
            // the existing File is still returned. An IOException is logged, and the File is
            // returned as well.
            if (file.createNewFile()) {
                try (FileOutputStream fileOutPutStream = new FileOutputStream(file)) {
                    fileOutPutStream.write(byteArray);
                }
            }
        } catch (IOException pEx) {
            Log.e(TAG, "resizeImage - Error: " + pEx, pEx);
        }
        return file;
    }

    private static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {

        // The ratio fits the longer side to maxImageSize. A 2000×1000 image gives min(0.25, 0.5) =
        // 0.25, so it becomes 500×250. An image below 500 on both sides gets a ratio above 1 and
        // is enlarged.
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    public static void showDialog(Context pContext, String pTextMessage, String pTextOK) {

        AlertDialog dialog = new AlertDialog.Builder(pContext)
                .setTitle(R.string.app_name)
                .setMessage(pTextMessage)
                .setPositiveButton(pTextOK, null)
                .setIcon(R.drawable.ic_launcher)
                .create();
        dialog.show();
        // getButton returns the button only after show(), so the colouring has to follow it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(pContext.getResources().getColor(R.color.colorAccent));
    }

    public static File createDownloadDirectoryIfDontExist() {
        // Starts as true, so an already existing folder is returned without calling mkdir.
        boolean mkDirSuccess = true;

        try {
            File mensajeroFolder = new File(MENSAJERO_FOLDER, MENSAJERO);
            if (!mensajeroFolder.exists()) {
                // mkdir creates only the last path level. If the public Documents directory is
                // absent, it fails and null is returned.
                mkDirSuccess = mensajeroFolder.mkdir();
                mensajeroFolder.setReadable(true);
                mensajeroFolder.setWritable(true);
            }
            if (mkDirSuccess) {
                return mensajeroFolder;
            }
        } catch (Exception pEx) {
            Log.d(TAG, "createDownloadDirectoryIfDontExist - Error: " + pEx, pEx);
        }

        return null;
    }


    public static void deleteAudioFile(File pAudioFile) {

        try {
            // A false result from delete is not reported, and the catch only sees thrown
            // exceptions, such as one caused by a null file.
            pAudioFile.delete();
        } catch (Exception pEx) {
            Log.d(TAG, "deleteAudioFile - Error: " + pEx);
        }
    }

    public static void deleteRecursiveAudio(File pAudioFile) {

        // Children are deleted depth-first, so each directory is empty by the time its own delete
        // runs. A null listing skips the loop.
        if (pAudioFile.isDirectory() && pAudioFile.listFiles() != null) {

            for (File child : pAudioFile.listFiles()) {
                deleteRecursiveAudio(child);
            }
        }
        pAudioFile.delete();
    }


    public static String getRealPathFromUri(Context pContext, Uri audioUri) {

        String res = null;
        if ("file".equals(audioUri.getScheme())) {
            // Returns the encoded path, so percent-escapes such as %20 stay in the string, unlike
            // the getPath call in getRealPathFromUriApi19.
            return audioUri.getEncodedPath();
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = pContext.getContentResolver().query(audioUri, proj, null, null, null);
            // getColumnIndexOrThrow throws when DATA is missing. With no catch here, that
            // exception, like any query failure, reaches the caller, though the cursor is still
            // closed.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

}
