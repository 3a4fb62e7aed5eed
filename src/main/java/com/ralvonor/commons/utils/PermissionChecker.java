/*
 * Checks and requests runtime permissions for audio recording, camera and gallery use, and offers
 * a snackbar shortcut to the app's settings screen. Each verify method returns true when every
 * permission in its group is already granted. Otherwise it fires an asynchronous request with its
 * group's request code and returns false. The caller then has to handle the outcome in the
 * Activity's permission result callback, matching REQUEST_RECORD_AUDIO, REQUEST_CAMERA or
 * REQUEST_GALLERY.
 */
package com.ralvonor.commons.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ralvonor.commons.R;
import com.google.android.material.snackbar.Snackbar;

public class PermissionChecker {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_RECORD_AUDIO = 2;
    public static final int REQUEST_GALLERY = 3;

    /**
     * The storage pair requested for gallery access. The camera and record groups below each add
     * one permission to this same pair.
     */
    private static final String[] GALLERY_PERMISION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] CAMERA_PERMISION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private static final String[] RECORD_PERMISION = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionChecker() {
        //PermissionChecker
    }

    public static boolean verifyRecordPermissions(Activity pActivity) {

        if (!shouldAskPermissions()) {
            return true;
        }

        int permissionRecord = ActivityCompat.checkSelfPermission(pActivity, Manifest.permission.RECORD_AUDIO);
        int permissionRead = ActivityCompat.checkSelfPermission(pActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWrite = ActivityCompat.checkSelfPermission(pActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // All three permissions must be granted. A single denial requests the whole group again,
        // including permissions already held.
        if (permissionRecord == PackageManager.PERMISSION_GRANTED
                && permissionRead == PackageManager.PERMISSION_GRANTED && permissionWrite == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, and returning false tells the caller to wait for the result
        // callback carrying REQUEST_RECORD_AUDIO.
        ActivityCompat.requestPermissions(
                pActivity,
                RECORD_PERMISION,
                REQUEST_RECORD_AUDIO
        );
        return false;
    }

    public static boolean verifyCameraPermissions(Activity pActivity) {

        if (!shouldAskPermissions()) {
            return true;
        }

        int permissionCamera = ActivityCompat.checkSelfPermission(pActivity, Manifest.permission.CAMERA);
        int permissionRead = ActivityCompat.checkSelfPermission(pActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWrite = ActivityCompat.checkSelfPermission(pActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Same rule as for recording: camera plus both storage permissions, or the full camera
        // group is requested.
        if (permissionCamera == PackageManager.PERMISSION_GRANTED
                && permissionRead == PackageManager.PERMISSION_GRANTED && permissionWrite == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(
                pActivity,
                CAMERA_PERMISION,
                REQUEST_CAMERA
        );
        return false;
    }

    public static boolean verifyStoragePermissions(Activity pActivity) {

        if (!shouldAskPermissions()) {
            return true;
        }

        // Check if we have read or write permission
        int permissionRead = ActivityCompat.checkSelfPermission(pActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWrite = ActivityCompat.checkSelfPermission(pActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionRead == PackageManager.PERMISSION_GRANTED && permissionWrite == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Read and write are asked for together under REQUEST_GALLERY, even if only one of them is
        // missing.
        ActivityCompat.requestPermissions(
                pActivity,
                GALLERY_PERMISION,
                REQUEST_GALLERY
        );
        return false;
    }

    public static void showSnackbarPermissions(final Context mContext, View pMainView) {

        // The message and action label are fixed Spanish text rather than string resources, while
        // the action colour comes from a colour resource.
        Snackbar.make(pMainView,
                "Primero debe habilitar los permisos",
                Snackbar.LENGTH_LONG)
                .setActionTextColor(mContext.getResources().getColor(R.color.colorActionSnackbar))
                .setAction("Ir a Permisos", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext must be able to start an activity, because the settings intent
                        // is sent without a new-task flag.
                        goToSettingsPermissions(mContext);
                    }
                })
                .show();
    }

    /**
     * Launch settings Screen for App
     */
    private static void goToSettingsPermissions(Context pContext) {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page, where its
        // permissions can be toggled.
        i.setData(Uri.fromParts("package", pContext.getPackageName(), null));
        pContext.startActivity(i);
    }

    /**
     * Returns true unconditionally, so every verify method always goes on to the actual permission
     * checks.
     */
    private static boolean shouldAskPermissions() {
        return true;
    }

}
