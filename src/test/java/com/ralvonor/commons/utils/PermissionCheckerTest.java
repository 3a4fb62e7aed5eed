/*
 * Robolectric tests of PermissionChecker on a bare AppCompatActivity. Each verify method returns
 * false and requests its missing permissions under its own request code, and returns true once all
 * are granted. The snackbar action opens this app's system settings page.
 */
package com.ralvonor.commons.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    /**
     * All three verify methods ask for this storage pair; camera and recording each add one
     * permission.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private AppCompatActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The shadow keeps only the last permission request, so this must run right after the call it
     * checks; assertArrayEquals also checks the order of the permissions.
     */
    private void assertAsks(Predicate<AppCompatActivity> verify, int requestCode, String... permissions) {
        assertFalse(verify.test(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
    }

    @Test
    public void eachVerifyAsksForWhatIsMissingAndPassesWhenGranted() {
        // Requested orders differ: storage asks READ, WRITE; camera asks READ, WRITE, CAMERA;
        // recording puts RECORD_AUDIO first.
        assertAsks(PermissionChecker::verifyStoragePermissions, PermissionChecker.REQUEST_GALLERY, READ, WRITE);
        assertAsks(PermissionChecker::verifyCameraPermissions, PermissionChecker.REQUEST_CAMERA, READ, WRITE, Manifest.permission.CAMERA);
        assertAsks(PermissionChecker::verifyRecordPermissions, PermissionChecker.REQUEST_RECORD_AUDIO,
                Manifest.permission.RECORD_AUDIO, READ, WRITE);

        // Granting only storage satisfies the storage check, while camera still lacks CAMERA.
        shadowOf(activity.getApplication()).grantPermissions(READ, WRITE);
        assertTrue(PermissionChecker.verifyStoragePermissions(activity));
        assertFalse(PermissionChecker.verifyCameraPermissions(activity));
        // With CAMERA and RECORD_AUDIO added, every permission is granted and both remaining
        // checks pass.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertTrue(PermissionChecker.verifyCameraPermissions(activity));
        assertTrue(PermissionChecker.verifyRecordPermissions(activity));
    }

    @Test
    public void snackbarActionOpensTheAppSettings() {
        View content = activity.findViewById(android.R.id.content);
        // The snackbar is attached to the content view; idling lets it show before its action is
        // clicked.
        PermissionChecker.showSnackbarPermissions(activity, content);
        shadowOf(Looper.getMainLooper()).idle();

        // The action button is found through the decor view by the Material library's
        // snackbar_action id.
        activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names the app with a package: URI built from its package name.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
