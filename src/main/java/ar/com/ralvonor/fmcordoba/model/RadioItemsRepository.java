/*
 * Turns a parsed property-list configuration into a list of radio items. Only the first child of
 * the root is read, and its value is treated as a list of per-station configurations. Each one
 * becomes a RadioItem, and only items whose isValid returns true are kept. Returns null when the
 * root has no children or the list is missing or empty, so callers must handle null as well as an
 * empty list.
 */
package ar.com.ralvonor.fmcordoba.model;

import android.content.Context;
import android.util.Log;

import ar.com.ralvonor.fmcordoba.R;

import com.ralvonor.commons.utils.AnalyticsHelper;
import com.ralvonor.commons.utils.XMLPropertyListNoValidateConfiguration;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.configuration.tree.ConfigurationNode;

public class RadioItemsRepository {

    private static final String TAG = RadioItemsRepository.class.getCanonicalName();

    public static List<RadioItem> buildRadioContentFromPlist(final XMLPropertyListNoValidateConfiguration plistItems, final Context context) {

        ConfigurationNode radioNodes = null;
        if (plistItems.getRoot().hasChildren()) {
            radioNodes = plistItems.getRoot().getChild(0);
        }

        if (radioNodes != null) {

            // This is an unchecked cast, so a value of another type fails here with
            // ClassCastException.
            List<XMLPropertyListNoValidateConfiguration> itemsPlist = (List<XMLPropertyListNoValidateConfiguration>) radioNodes.getValue();
            if ((itemsPlist != null) && !itemsPlist.isEmpty()) {
                return setRadioContent(context, itemsPlist);
            } else {
                Log.e(TAG, "Plist de radio mal formado");
            }
        }
        return null;
    }

    private static List<RadioItem> setRadioContent(final Context context, final List<XMLPropertyListNoValidateConfiguration> itemsPlist) {
        final List<RadioItem> items = new LinkedList<>();

        for (XMLPropertyListNoValidateConfiguration item : itemsPlist) {
            // img, urlHome and urlParam default to empty strings, which the parameter step below
            // relies on. Each analytics label joins the play or stop action string, a dot and the
            // beautified title.
            final RadioItem radioItem = new RadioItem(item.getString("title"), item.getString("description"),
                    item.getString("stream"), item.getString("img", ""), item.getString("urlHome", ""),
                    item.getString("urlParam", ""), context.getString(R.string.EVENT_ACTION_RADIO_PLAY) + "." +
                    AnalyticsHelper.beautifyString(item.getString("title")),
                    context.getString(R.string.EVENT_ACTION_RADIO_STOP) + "." +
                            AnalyticsHelper.beautifyString(item.getString("title")),
                    false, false);
            if (!radioItem.getUrlParam().isEmpty()) {
                // Uses "&" when the home URL already has a query and "?" otherwise. With parameter
                // "x=1", "a.com/p" becomes "a.com/p?x=1" and "a.com/p?y=2" becomes
                // "a.com/p?y=2&x=1".
                final String separator = (radioItem.getUrlHome().contains("?"))?"&":"?";
                radioItem.setUrlHome(radioItem.getUrlHome() + separator + radioItem.getUrlParam());
            }
            if (radioItem.isValid()) {
                items.add(radioItem);
            }

        }
        return items;
    }
}
