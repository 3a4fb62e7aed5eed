/*
 * Holds the display and launch data for one entry, and its static validate method decides whether
 * the entry has enough of that data to be used. An entry passes only with a non-empty title, an
 * image URL that is non-empty and accepted by URLUtil.isValidUrl, and a non-empty type. It also
 * needs at least one launch target: web data, Android data, or an app package together with either
 * parameters or a URL scheme. A string counts as present only when it is non-null and non-empty,
 * and a map only when it is non-null and non-empty.
 */
package ar.com.ralvonor.fmcordoba.model;

import android.webkit.URLUtil;
import android.widget.ImageView;

import java.util.Map;

public class JoinItem {

    private String title;
    private String imageUrl;
    private ImageView icon;
    /**
     * The constructor does not set this field, so it stays null until setAppParameters is called,
     * and validate treats it as absent until then.
     */
    private Map<String, String> appParameters;

    private String data;
    private String androidData;
    private String urlSchemeAndroid;
    private String appPackage;
    private String imageBlackUrl;
    private String type;

    public JoinItem(final String title, final String imageUrl, final String imageBlackUrl, final String type,
                    final String appPackage, final String urlSchemeAndroid, final String androidData, final String data) {
        this.title = title;
        this.type = type;
        this.imageUrl = imageUrl;
        this.imageBlackUrl = imageBlackUrl;
        this.appPackage = appPackage;
        this.urlSchemeAndroid = urlSchemeAndroid;
        this.androidData = androidData;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageBlackUrl() {
        return imageBlackUrl;
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setIcon(final ImageView icon) {
        this.icon = icon;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppParameters(final Map<String, String> appParameters) {
        this.appParameters = appParameters;
    }

    public Map<String, String> getAppParameters() {
        return appParameters;
    }

    public String getUrlSchemeAndroid() {
        return urlSchemeAndroid;
    }

    public String getAndroidData() {
        return androidData;
    }

    public String getData() {
        return data;
    }

    public void setData(final String data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    /**
     * Expects a non-null item, since the first getter call would throw on null. Example: title
     * "Radio", a valid image URL, type "x", empty data and Android data, and package "p" with no
     * parameters or scheme gives false. Adding a scheme makes the result true.
     */
    public static boolean validate(final JoinItem joinItem) {
        final String type = joinItem.getType();
        return isValidInfoToShow(joinItem) && isValidString(type) && isValidAppData(joinItem);
    }

    private static boolean isValidInfoToShow(final JoinItem joinItem) {
        return isValidString(joinItem.getTitle()) && isValidImg(joinItem);
    }

    private static boolean isValidImg(final JoinItem joinItem) {
        final String imgUrl = joinItem.getImageUrl();
        return isValidString(imgUrl) && URLUtil.isValidUrl(imgUrl);
    }

    private static boolean isValidAppData(final JoinItem joinItem) {
        final String appPackage = joinItem.getAppPackage();
        final Map<String, String> params = joinItem.getAppParameters();
        final String scheme = joinItem.getUrlSchemeAndroid();
        final String android = joinItem.getAndroidData();
        final String webData = joinItem.getData();
        // Any one of the three launch targets is enough, and the checks stop at the first one that
        // passes.
        return isValidString(webData) || isValidApp(appPackage, params, scheme) || isValidString(android);
    }

    private static boolean isValidApp(final String appPackage, final Map<String, String> params, final String scheme) {
        // A package on its own fails; it must come with a non-empty parameter map or a non-empty
        // scheme.
        return isValidString(appPackage) && (isValidMap(params) || isValidString(scheme));
    }

    private static boolean isValidString(final String string) {
        return string != null && !string.isEmpty();
    }

    private static boolean isValidMap(final Map map) {
        return map != null && !map.isEmpty();
    }
}
