/*
 * Runs with the user id and sets up Firebase Remote Config. It applies a one-hour minimum fetch
 * interval and loads key and value defaults from the remote_config_defaults XML into the config
 * store. It then chains a fetch through ThrottleCheckContinuation, ResultListener and
 * VpnStatusListener. When that chain completes, FetchStatusRecorder is called with the
 * FcmTokenFetchAction built from the user id. Errors while reading defaults are logged and do not
 * stop the fetch chain.
 */
package app.main;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import app.core.AppUtils;
import app.fetch.ConfigContainer;
import app.fetch.FetchStatusRecorder;
import app.fetch.ThrottleCheckContinuation;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.dalmetra.MainActivity;
import com.dalmetra.R;

import executors.DirectExecutor;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import remoteconfig.ConfigFetchCallable;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import results.ResultListener;

import status.VpnStatusListener;

import strings.DefaultSuccessListener;

public final class RemoteConfigInitAction extends Lambda<Unit> implements Function1<String, Unit> {

    public final MainActivity activity;

    public RemoteConfigInitAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(String itUserId) {
        AppUtils.requireNonNullReceiver("MainActivity: USER_ID: " + itUserId);
        MainActivity activity = this.activity;
        // Built now but handed to FetchStatusRecorder only at the end, so the user id is carried
        // until the fetch chain completes.
        FcmTokenFetchAction fetchAction = new FcmTokenFetchAction(activity, itUserId);

        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        FirebaseApp app = FirebaseApp.getInstance();
        app.checkNotDeleted();
        // Resolves the default FirebaseRemoteConfig from the app's component runtime;
        // checkNotDeleted above throws first if the default app has been deleted.
        FirebaseRemoteConfig rc = app.componentRuntime.get(RemoteConfigComponent.class).getDefault();

        RemoteConfigSettingsAction remoteConfigSettingsAction = RemoteConfigSettingsAction.instance;
        // RemoteConfigSettingsAction fills the builder, setting minimumFetchIntervalInSeconds to
        // 3600, before the settings object is made from it.
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        remoteConfigSettingsAction.invoke(settingsBuilder);
        FirebaseRemoteConfigSettings rcSettings = new FirebaseRemoteConfigSettings(settingsBuilder);
        Executor executor = rc.executor;
        // Submits a ConfigFetchCallable with the instance and these settings to the Remote Config
        // executor; the resulting task is neither kept nor awaited.
        Tasks.call(executor, new ConfigFetchCallable(rc, rcSettings));
        Context context = rc.context;
        // Collects key and value strings from each entry of the defaults XML. It stays empty if
        // the resources are missing, and it keeps entries read before a parse error.
        HashMap defaultsMap = new HashMap();
        try {
            Resources res = context.getResources();
            if (res == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xmlElement = res.getXml(R.xml.remote_config_defaults);
                int xmlEventType = xmlElement.getEventType();

                String tagName = null;
                String currentKey = null;
                String currentValue = null;
                // Event types: 1 end of document, 2 start tag, 3 end tag, 4 text.
                for (; xmlEventType != 1; xmlEventType = xmlElement.next()) {
                    if (xmlEventType == 2) {
                        tagName = xmlElement.getName();
                    } else if (xmlEventType == 3) {
                        // A pair is stored only if both key and value were seen, and both are then
                        // reset so one entry's text cannot carry into the next. A repeated key
                        // overwrites the earlier value.
                        if (xmlElement.getName().equals("entry")) {
                            if (currentKey != null && currentValue != null) {
                                defaultsMap.put(currentKey, currentValue);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            currentKey = null;
                            currentValue = null;
                        }
                        // Clearing tagName on every end tag means text that follows an end tag,
                        // before the next start tag, is skipped.
                        tagName = null;
                    } else if (xmlEventType == 4 && tagName != null) {
                        int tagIndex = -1;
                        // Matching on hashCode and confirming with equals maps key to 0, value to
                        // 1, and any other tag, including one that only shares a hash, to -1.
                        switch (tagName.hashCode()) {
                            case 106079:
                                if (tagName.equals("key")) {
                                    tagIndex = 0;
                                }
                                break;
                            case 111972721:
                                if (tagName.equals("value")) {
                                    tagIndex = 1;
                                }
                                break;
                        }

                        switch (tagIndex) {
                            case 0:
                                currentKey = xmlElement.getText();
                                break;
                            case 1:
                                currentValue = xmlElement.getText();
                                break;
                            // Text under any other tag, such as text directly inside an entry
                            // element, is logged and dropped.
                            default:
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // The defaults container pairs the parsed map with this fixed default date, an empty JSON
        // array and an empty JSON object.
        Date date = ConfigContainer.DEFAULT_DATE;

        // The labeled block lets a JSON failure skip storing defaults while still falling through
        // to the fetch chain below.
        setDefaults: {
            ConfigContainer container;
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject fetchStatus = new JSONObject();
                JSONObject configsJson = new JSONObject(defaultsMap);
                container = new ConfigContainer(configsJson, date, jsonArray, fetchStatus);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                Tasks.forResult(null);
                break setDefaults;
            }
            // Passes the defaults container to the config store, then runs DefaultSuccessListener
            // on the direct executor once that step succeeds.
            rc.configStore.fetch(container).onSuccessTask(directExecutor, new DefaultSuccessListener());
        }

        ConfigFetchHandler handler = rc.configFetchHandler;
        // Uses the minimum interval saved in the metadata preferences, or the handler default when
        // none is stored, and gives it to ThrottleCheckContinuation with the pending fetch task.
        long fetchMinimumInterval = handler.metadataClient.sharedPreferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL);
        // Each onSuccessTask stage runs only if the previous one succeeded, on its stated
        // executor. The completion listener runs on success or failure and is scoped to the
        // activity, so it is removed when the activity stops.
        handler.fetchTaskManager.getFetchTask()
            .continueWithTask(handler.executor, new ThrottleCheckContinuation(handler, fetchMinimumInterval))
            .onSuccessTask(directExecutor, new ResultListener())
            .onSuccessTask(rc.executor, new VpnStatusListener(rc))
            .addOnCompleteListener(activity, new FetchStatusRecorder(fetchAction, activity));
        return Unit.INSTANCE;
    }

}
