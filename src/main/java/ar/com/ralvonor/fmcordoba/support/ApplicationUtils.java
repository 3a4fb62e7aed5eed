/*
 * Static helpers for leaving the app: opening store pages, launching other installed apps, and
 * sending URLs to an external handler or a Chrome Custom Tab, plus small dialog and keyboard
 * utilities. URL routing depends on marker substrings. openExternalUrl and openInternalBrowser
 * each act only when their marker is present and report whether they handled the URL. analyzeUrl
 * hands off any URL whose scheme and host differ from a reference URL. When a launch fails, the
 * helpers fall back to the store page or to the not-installed dialog from showDialog.
 */
package ar.com.ralvonor.fmcordoba.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import ar.com.ralvonor.fmcordoba.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApplicationUtils {

    private static final String TAG = ApplicationUtils.class.getCanonicalName();
    /**
     * This is the package that openInternalUrl binds the Custom Tabs service to.
     */
    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    /**
     * These markers are matched anywhere in a URL with contains; they are not parsed as query
     * parameters.
     */
    public static final String OPEN_EXTERNAL = "open_external=1";
    public static final String OPEN_INTERNAL = "open_internal=1";

    private ApplicationUtils() {
    }

    public static void openPlayStore(final Activity activity, final String packageName) {
        String url;
        try {
            // Checks whether the Play Store app is present. If the lookup throws, the web store
            // URL is used instead.
            activity.getPackageManager().getPackageInfo("com.android.vending", 0);
            url = "market://details?id=" + packageName;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            url = "https://play.google.com/store/apps/details?id=" + packageName;
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Trata de averiguar si la app se encuentra instalada en el dispositivo.
     *
     * @param activity    Contexto de la aplicacion
     * @param packageName Nombre de paquete de la aplicacion
     * @return Devuelve <code>true</code> si la aplicacion esta instalada, <code>false</code> en caso contrario
     */
    public static boolean isAppInstalled(final Activity activity, final String packageName) {
        try {
            // Only a thrown NameNotFoundException means the app is not installed; the
            // GET_ACTIVITIES flag affects only what the returned info holds.
            activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG , e.getMessage(), e);
            return false;
        }
    }

    public static void suggestDialog(final Activity activity, final String msg, final String packageName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(msg);
        // The dialog cannot be cancelled, so the user must press one of the two buttons. The
        // positive button opens the store page for packageName.
        builder.setCancelable(false);
        builder.setPositiveButton("Continuar", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                openPlayStore(activity, packageName);
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Oculta el teclado de la pantalla
     *
     * @param activity Contexto de la aplicacion
     */
    public static void hideKeyboard(final Activity activity) {
        final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = activity.getCurrentFocus();
        if (v == null) {
            // When no view has focus, a new View created on the activity supplies the window
            // token, so the call never dereferences null.
            v = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static boolean analyzeUrl(final Context context, final String absoluteUrl, final String urlStr) {
        final Pattern PATTERN_URL = Pattern.compile("^[a-z0-9]*((http)s?:\\/\\/[a-z0-9]+([\\.]{1}[a-z0-9]+)*\\.[a-z]{2,6})\\/?.*");
        final Matcher mAbsoluteUrl = PATTERN_URL.matcher(absoluteUrl);
        final Matcher mUrl = PATTERN_URL.matcher(urlStr);

        // Returns false only when both URLs match and share the same scheme and host. Anything
        // else, including a URL the pattern rejects, is opened with ACTION_VIEW, and the method
        // returns true even when that launch failed and the dialog was shown.
        if (mAbsoluteUrl.matches() && mUrl.matches() && (mAbsoluteUrl.group(1).equals(mUrl.group(1)))) {
            return false;
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ApplicationUtils.showDialog(context);
        }

        return true;
    }

    public static void showDialog(final Context context) {
        // Shows the not-installed message; the OK listener does nothing beyond the button's
        // default dismissal.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(R.string.app_not_install)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                })
                .setIcon(R.drawable.ic_launcher).create();
        dialog.show();
        // The button is recoloured only after show, once the dialog's buttons exist.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
    }

    public static void openApp(final Activity activity, final String packageName) {
        try{
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            PackageManager packageManager = activity.getPackageManager();
            // Lists every launcher activity and launches the first one whose package equals
            // packageName, ignoring case. With no match, or if anything throws, the store page
            // opens instead.
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(i, 0);
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(packageName)) {
                    launchComponent(activity, resolveInfo.activityInfo.packageName,
                            resolveInfo.activityInfo.name);
                    return;
                }
            }
            showInMarket(activity, packageName);
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
            showInMarket(activity, packageName);
        }
    }

    private static void launchComponent(final Activity activity, final String packageName,
                                        final String className) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // Targets the exact activity that openApp found instead of letting the system choose one.
        i.setComponent(new ComponentName(packageName, className));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }

    private static void showInMarket(final Activity activity, final String packageName) {
        // Always uses the market scheme; unlike openPlayStore, there is no web URL fallback.
        Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + packageName));
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(goToMarket);
    }

    public static boolean openExternalUrl(final Context context, final String url) {
        boolean openExternal = false;
        // Returns true whenever the marker is present, even if no activity could open the URL and
        // the dialog was shown instead.
        if (url.contains(OPEN_EXTERNAL)) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ApplicationUtils.showDialog(context);
            }
            openExternal = true;
        }
        return openExternal;
    }

    public static boolean openInternalBrowser(final Context context, final String url) {
        boolean openInternal = false;
        if (url.contains(ApplicationUtils.OPEN_INTERNAL)) {
            openInternalUrl(context, url);
            openInternal = true;
        }
        return openInternal;
    }

    public static void openInternalUrl(final Context context, final String url) {
        // One-element arrays let the anonymous connection callback store values that this method
        // can read.
        final CustomTabsClient[] mCustomTabsClient = new CustomTabsClient[1];
        final CustomTabsSession[] mCustomTabsSession = new CustomTabsSession[1];
        // The callback warms up the client, creates a session and unbinds at once.
        CustomTabsClient.bindCustomTabsService(context, CUSTOM_TAB_PACKAGE_NAME, new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                mCustomTabsClient[0] = client;
                //noinspection ResourceType
                mCustomTabsClient[0].warmup(0);
                mCustomTabsSession[0] = mCustomTabsClient[0].newSession(null);
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mCustomTabsClient[0] = null;
            }
        });

        // The tab is built right after the bind call from the session the array holds at that
        // point, and it shows the page title.
        final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession[0]).setShowTitle(true).build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

}
