/*
 * Loads a property-list XML feed through the Volley queue, turns each entry of its first section
 * into a JoinItem shown in a list, and on tap builds an Intent that opens an SMS composer, an
 * installed app, a URL scheme or a data URI. Data flows from onCreateView to init, fetchLinks,
 * JoinResponseListener.onSuccess, addLinks and getSectionConfigs. Network failures and parse
 * errors schedule FailedTask five seconds later, and it fetches again. The static helper classes
 * hold a fragment reference that onDestroyView clears, so late callbacks return early. Taps go
 * through JoinItemClickListener, clickItem, runOtherItems and generateRunIntent.
 */
package ar.com.ralvonor.fmcordoba.ui.participa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import ar.com.ralvonor.fmcordoba.R;
import ar.com.ralvonor.fmcordoba.adapter.JoinListAdapter;
import ar.com.ralvonor.fmcordoba.model.JoinItem;
import ar.com.ralvonor.fmcordoba.support.ApplicationUtils;
import ar.com.ralvonor.fmcordoba.support.ContentHeightListView;
import ar.com.ralvonor.fmcordoba.views.MainActivity;
import ar.com.ralvonor.fmcordoba.views.SorteosActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvonor.commons.support.StringResponseListener;
import com.ralvonor.commons.support.TimersConstants;
import com.ralvonor.commons.support.VolleyFragment;
import com.ralvonor.commons.support.VolleySingleton;
import com.ralvonor.commons.utils.XMLPropertyListNoValidateConfiguration;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.tree.ConfigurationNode;

/**
 * Lists the ways to take part; as the adapter's OnInfoClickListener, its info button opens
 * SorteosActivity.
 */
public class JoinFragment extends VolleyFragment implements JoinListAdapter.OnInfoClickListener {

    public static final String TAG = "ar.com.ralvonor.fmcordoba.ui.participa.JoinFragment";

    private ContentHeightListView joinListView;
    private LinearLayout loadingLayout;

    /**
     * Handed to the adapter in init; every clear or add here is followed by notifyDataSetChanged
     * so the list view matches.
     */
    List<JoinItem> joinItems = new ArrayList<>();
    private JoinListAdapter joinItemsAdapter;

    /**
     * Created in init and shared by addLinks and onFailure to reschedule a fetch; both are nulled
     * in onDestroyView.
     */
    private Handler retryHandler;
    private FailedTask retryFailTask;

    /**
     * Replaced on every fetchLinks call, so this field always holds the listener of the latest
     * request.
     */
    private JoinResponseListener joinResponseListener;
    private static final String TYPE_SMS = "sms";
    JoinItemClickListener joinItemClickListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View v = inflater.inflate(R.layout.fragment_join, container, false);

        // init must run after both views are found, since it configures joinListView and
        // loadingLayout.
        joinListView = v.findViewById(R.id.join_list);
        loadingLayout = v.findViewById(R.id.join_loading);
        init();

        // Both helpers cast the host to MainActivity and do nothing when getActivity returns null.
        hideProfile();
        showPause();

        return v;
    }

    private void hideProfile() {
        if (this.getActivity()!=null)
            ((MainActivity) this.getActivity()).showProfile(false);
    }

    private void showPause() {
        if (this.getActivity()!=null)
            ((MainActivity) this.getActivity()).showPause(true);
    }

    @Override
    public void onDestroyView() {
        // Pending retries are removed before the task is cleared. Everything sits in one try, so
        // if any field is already null the exception is logged, the remaining steps are skipped,
        // and super.onDestroyView still runs.
        try {
            retryHandler.removeCallbacks(retryFailTask);
            retryFailTask.destroyFailedTask();
            retryFailTask = null;
            retryHandler = null;
            joinResponseListener.destroyJoinResponseListener();
            joinResponseListener = null;
            joinListView.setOnItemClickListener(null);
            joinItemClickListener.destroyJoinItemClickListener();
            joinItemClickListener = null;
            joinListView.setAdapter(null);
            joinItemsAdapter = null;
        } catch (Exception e) {
            Log.e(TAG, "onDestroyView: ", e);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    public void init () {
        Log.d(TAG, "init: ");
        // A Handler built this way uses the calling thread's Looper, so retries posted to it run
        // on the UI thread.
        retryHandler = new Handler();
        retryFailTask = new FailedTask(this);
        joinItemsAdapter = new JoinListAdapter(getContext(), joinItems, this);
        joinListView.setAdapter(joinItemsAdapter);
        joinItemClickListener = new JoinItemClickListener(this);
        joinListView.setOnItemClickListener(joinItemClickListener);

        // Shows the loading layout and hides the list until addLinks parses a response
        // successfully.
        joinItems.clear();
        loadingLayout.setVisibility(View.VISIBLE);
        joinListView.setVisibility(View.GONE);
        joinItemsAdapter.notifyDataSetChanged();
        fetchLinks();
    }

    private void fetchLinks() {
        joinResponseListener = new JoinResponseListener(this);
        StringRequest getStringRequest = new StringRequest(Request.Method.GET,
                System.getProperty("fmcordoba.joinFeedUrl", "https://www.radio.example/app/participa.xml"),
                new ResponseListenerInternal(joinResponseListener),
                new ResponseErrorListenerInternal(joinResponseListener));
        // The tag marks this screen's requests in the shared Volley queue.
        getStringRequest.setTag(TAG);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(getStringRequest);
    }

    /**
     * A null response returns without scheduling a retry. The feed's root node's first child is
     * the section. If it is absent the loading layout stays visible; a ConfigurationException
     * schedules another fetch in five seconds.
     */
    private boolean addLinks(String links) {
        if (links == null) return false;
        try {
            XMLPropertyListNoValidateConfiguration config = new XMLPropertyListNoValidateConfiguration();
            config.load(new StringReader(links));
            ConfigurationNode rootNode = config.getRoot();
            ConfigurationNode seccionNode = rootNode.getChild(0);
            if (null != seccionNode) {
                getSectionConfigs(seccionNode);

                // The adapter is notified first so that setListViewHeightBasedOnChildren measures
                // the new rows; only then is the loading layout swapped for the list.
                joinItemsAdapter.notifyDataSetChanged();
                joinListView.setListViewHeightBasedOnChildren();
                loadingLayout.setVisibility(View.GONE);
                joinListView.setVisibility(View.VISIBLE);
            }
        } catch (ConfigurationException e) {
            retryHandler.postDelayed(retryFailTask, TimersConstants.FIVE_SECONDS);
        }

        return false;
    }

    private void getSectionConfigs(ConfigurationNode seccionNode) {
        // The section node's value is expected to be a collection of sub-configurations, one per
        // list entry.
        Collection <XMLPropertyListNoValidateConfiguration> sectionsConfig = (Collection<XMLPropertyListNoValidateConfiguration>) seccionNode.getValue();
        for (XMLPropertyListNoValidateConfiguration sectionCfg : sectionsConfig) {
            JoinItem join = getJoinItem(sectionCfg);
            // android_app_parameters is a list of dictionaries with key and value. For example,
            // entries {key a, value 1} and {key b, value 2} give the map {a=1, b=2}; a repeated
            // key keeps the later value. Entries that fail JoinItem.validate are dropped.
            List<Object> androidParameters = sectionCfg.getList("android_app_parameters");
            if (androidParameters != null && !androidParameters.isEmpty()) {
                Map<String, String> parameters = new HashMap<>();
                for (XMLPropertyListNoValidateConfiguration androidParameter : (List<XMLPropertyListNoValidateConfiguration>) (List) androidParameters) {
                    parameters.put(androidParameter.getString("key"), androidParameter.getString("value"));
                }
                join.setAppParameters(parameters);
            }
            if (JoinItem.validate(join)) joinItems.add(join);
        }
    }

    private JoinItem getJoinItem(XMLPropertyListNoValidateConfiguration sectionCfg) {
        // Each constructor argument is read by its feed key, in the order JoinItem's constructor
        // expects.
        return new JoinItem(sectionCfg.getString("title"),
                sectionCfg.getString("image"),
                sectionCfg.getString("image_black"),
                sectionCfg.getString("type"),
                sectionCfg.getString("android_app_package"),
                sectionCfg.getString("url_scheme_android"),
                sectionCfg.getString("android_data"),
                sectionCfg.getString("data"));
    }

    @Override
    public void onInfoClick() {
        Log.d(TAG, "onInfoClick: ****");
        Intent intent = new Intent(this.getContext(), SorteosActivity.class);
        this.startActivity(intent);
    }

    /**
     * Static, so the queued Runnable reaches the fragment only through this field, which
     * destroyFailedTask clears.
     */
    private static class FailedTask implements Runnable {

        private JoinFragment joinFragment;

        FailedTask(JoinFragment joinFragment) {
            this.joinFragment = joinFragment;
        }

        void destroyFailedTask() {
            joinFragment = null;
        }

        @Override
        public void run() {
            joinFragment.fetchLinks();
        }
    }

    private static class JoinResponseListener implements StringResponseListener {

        private JoinFragment joinFragment;

        JoinResponseListener(JoinFragment joinFragment) {
            this.joinFragment = joinFragment;
        }

        void destroyJoinResponseListener() {
            joinFragment = null;
        }

        @Override
        public void onSuccess(String result) {
            // Responses arriving after onDestroyView, when the listener or adapter has been
            // cleared, are ignored.
            if (joinFragment == null || joinFragment.joinItemsAdapter == null) return;
            joinFragment.addLinks(result);
        }

        @Override
        public void onFailure(VolleyError error) {
            // A retry is posted only while the fragment is attached and its retry task exists; any
            // exception from the handler is logged instead of thrown.
            if (joinFragment == null || joinFragment.isDetached()) return;
            if (joinFragment.retryFailTask != null) {
                try {
                    joinFragment.retryHandler.postDelayed(joinFragment.retryFailTask, TimersConstants.FIVE_SECONDS);
                } catch (Exception e) {
                    Log.e(TAG, "onFailure: ", e);
                }
            }
        }
    }

    private static class JoinItemClickListener implements AdapterView.OnItemClickListener {

        private JoinFragment joinFragment;

        JoinItemClickListener(JoinFragment joinFragment) {
            this.joinFragment = joinFragment;
        }

        void destroyJoinItemClickListener() {
            joinFragment = null;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            try {
                // Exceptions from clickItem or launching are logged here, so a bad item does not
                // crash the list.
                joinFragment.clickItem(pos);
            } catch (Exception e) {
                Log.e(TAG, "onItemClick: ", e);
            }
        }
    }

    /**
     * The item is validated again before an Intent is built for it.
     */
    private void clickItem(int pos) {
        JoinItem item = joinItems.get(pos);
        if (item != null && JoinItem.validate(item)) {
            runOtherItems(item);
        }
    }

    private void runOtherItems(JoinItem item) {
        // A null intent means there is nothing to launch, and the suggestion dialog has already
        // been shown. If startActivity throws, ApplicationUtils shows a dialog instead.
        Intent intent = generateRunIntent(item);
        if (intent != null) {
            try {
                startActivity(intent);
            }catch (Exception e){
                ApplicationUtils.showDialog(getContext());
            }
        }
    }

    private Intent generateRunIntent(JoinItem item) {
        // NEW_TASK together with CLEAR_TASK starts the target in a fresh task.
        Intent runIntent = new Intent(Intent.ACTION_VIEW);
        runIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The type must equal "sms" exactly, case included, to take the SMS path.
        if (item.getType().equals(TYPE_SMS)){
            sendSMS(item, runIntent);
            return runIntent;
        }
        return getRunIntent(item, runIntent);
    }

    private Intent getRunIntent(JoinItem item, Intent runIntent) {
        // A package name selects the app-specific path. Otherwise the data URI is set when
        // present, or a bare ACTION_VIEW is returned.
        if (item.getAppPackage() != null)
            return getIntentSpecificApp(item, runIntent);
        if (item.getData() != null)
            runIntent.setData(Uri.parse(item.getData()));
        return runIntent;
    }

    /**
     * Resolution order: an installed app first, then the universal link in androidData, then the
     * deep link in data, and finally a suggestion dialog with a null return.
     */
    private Intent getIntentSpecificApp(JoinItem item, Intent runIntent) {
        if (ApplicationUtils.isAppInstalled(getActivity(), item.getAppPackage())) {
            return getIntentInstalledApp(item, runIntent);
        } else {
            // ----- Se verifica si viene info Universal Links en Android -----
            if (isValidString(item.getAndroidData())) {
                runIntent.setData(Uri.parse(item.getAndroidData()));
            } else {
                // ----- Se verifica si viene info Deep Links en Android -----
                if (isValidString(item.getData())) {
                    runIntent.setData(Uri.parse(item.getData()));
                } else {
                    ApplicationUtils.suggestDialog(getActivity(), getString(R.string.app_not_install), item.getAppPackage());
                    return null;
                }
            }
        }
        return runIntent;
    }

    private boolean isValidString(String f) {
        return !(f == null || f.isEmpty());
    }

    /**
     * A URL scheme is preferred and keeps runIntent's flags. Otherwise the package manager's
     * launch intent, which may be null, replaces runIntent entirely, and only that intent receives
     * the parameters.
     */
    private Intent getIntentInstalledApp(JoinItem item, Intent runIntent) {
        if (item.getUrlSchemeAndroid() != null && !item.getUrlSchemeAndroid().isEmpty()) {
            runIntent.setData(Uri.parse(item.getUrlSchemeAndroid()));
            return runIntent;
        } else {
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(item.getAppPackage());
            if (intent != null)
                intentParameters(item, intent);
            return intent;
        }
    }

    /**
     * The launcher category is added only when parameters exist, and each map entry becomes a
     * string extra.
     */
    private void intentParameters(JoinItem item, Intent intent) {
        if (item.getAppParameters() != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            for (Map.Entry<String, String> entry : item.getAppParameters().entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Adds the scheme only when it is missing. For example, data "12345" becomes "sms:12345",
     * while "sms:12345" is left unchanged.
     */
    private void sendSMS(JoinItem item, Intent runIntent) {
        String data = item.getData();
        if(!data.startsWith("sms:"))
            data = "sms:" + data;
        runIntent.setType("vnd.android-dir/mms-sms");
        runIntent.setData(Uri.parse(data));
    }
}
