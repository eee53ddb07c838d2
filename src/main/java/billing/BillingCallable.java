/*
 * Runs one of two background jobs, chosen by taskType, on a payload that must match that type
 * because it is cast without a check. Type 0 probes the bound billing service for the highest API
 * version that supports subscriptions and then in-app purchases. It records the outcome and the
 * version flags on the client and reports OK or setup failure to the task's listener under the
 * task lock. Any other type gathers device signals and returns them to the caller as one
 * DeviceSignals object. These signals cover locale, which apps handle certain links, store app
 * versions, the default browser, free storage and form factor.
 */
package billing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.LocaleList;
import android.os.StatFs;
import android.text.TextUtils;

import adclient.ClientRegistry;
import adclient.FlagRegistry;

import adruntime.AdsServices;

import ads.AdClientUtil;
import ads.DeviceSignalSource;
import ads.DeviceSignals;
import ads.Flag;
import ads.Flags;

import adutil.AdUtilities;

import billingsupport.BillingLogger;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import deviceinfo.DeviceFeatures;

import pkginfo.PackageInfoSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * The call result is null for the setup job and a DeviceSignals instance for the signal job.
 */
public final class BillingCallable implements Callable {

    /**
     * 0 runs billing setup; every other value, not only 1, falls into the signal collection
     * branch.
     */
    public final int taskType;
    /**
     * A BillingSetupTask for type 0 and a DeviceSignalSource otherwise; a mismatch throws
     * ClassCastException inside call.
     */
    public final Object payload;

    /**
     * @param taskType Type of the task to be executed:
     *                 0 - setup the BillingClient
     *                 1 - get signals
     */
    public BillingCallable(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0:
                BillingSetupTask task = (BillingSetupTask) this.payload;

                // If the task was already disconnected, the probe is skipped entirely and the
                // listener gets no callback.
                synchronized (task.lock) {
                    if (task.disconnected) return null;
                }

                BillingResult result;
                Bundle escalationFlowBundle = null;

                // Stays non-zero until a billing support check reports success (0).
                int responseCode = 3;
                String accountName = null;
                if (!TextUtils.isEmpty(accountName)) {
                    escalationFlowBundle = new Bundle();
                    escalationFlowBundle.putString("accountName", accountName);
                }

                try {
                    String packageName = task.client.context.getPackageName();
                    int apiVersion;
                    // Counts down from 17 and stops at the first version answering 0, so the
                    // highest supported version wins; for example, if 17 to 10 fail and 9
                    // succeeds, apiVersion ends at 9, and if all fail it ends at 2.
                    for (apiVersion = 17; apiVersion >= 3; --apiVersion) {
                        // Without an extras bundle the plain query is used; with one, the account
                        // name is passed along in the extras.
                        if (escalationFlowBundle == null) {
                            responseCode = task.client.service.isBillingSupported(packageName, apiVersion, "subs");
                        } else {
                            responseCode = task.client.service.isBillingSupportedExtraParams(packageName, apiVersion, "subs", escalationFlowBundle);
                        }

                        if (responseCode == 0) {
                            break;
                        }
                    }

                    // apiVersion only stays at 3 or above when the loop broke on success, so this
                    // is true exactly when some version supports subscriptions.
                    task.client.subscriptionsSupported = apiVersion >= 3;
                    if (apiVersion < 3) {
                        BillingLogger.logInfo("BillingClient", "In-app billing API does not support subscription on this device.");
                    }

                    // Reuses apiVersion and overwrites responseCode, so the final connection state
                    // and result depend on in-app support alone, not on the subscription probe.
                    for (apiVersion = 17; apiVersion >= 3; --apiVersion) {
                        if (escalationFlowBundle == null) {
                            responseCode = task.client.service.isBillingSupported(packageName, apiVersion, "inapp");
                        } else {
                            responseCode = task.client.service.isBillingSupportedExtraParams(packageName, apiVersion, "inapp", escalationFlowBundle);
                        }

                        if (responseCode == 0) {
                            // billingApiVersion is written only on success; if no version answers
                            // 0 it keeps its earlier value.
                            task.client.billingApiVersion = apiVersion;
                            break;
                        }
                    }

                    // Each flag is a threshold on the found version; for example, version 15 sets
                    // the 15, 14, 10, 9 and 6 flags and clears 16 and 17.
                    task.client.supportsApi17 = task.client.billingApiVersion >= 17;
                    task.client.supportsApi16 = task.client.billingApiVersion >= 16;
                    task.client.supportsApi15 = task.client.billingApiVersion >= 15;
                    task.client.supportsApi14 = task.client.billingApiVersion >= 14;
                    task.client.supportsApi10 = task.client.billingApiVersion >= 10;
                    task.client.supportsApi9 = task.client.billingApiVersion >= 9;
                    task.client.supportsApi6 = task.client.billingApiVersion >= 6;
                    if (task.client.billingApiVersion < 3) {
                        BillingLogger.logWarning("BillingClient", "In-app billing API version 3 is not supported on this device.");
                    }

                    // State 2 marks the client connected; state 0 together with a cleared service
                    // drops the binding.
                    if (responseCode == 0) {
                        task.client.connectionState = 2;
                    } else {
                        task.client.connectionState = 0;
                        task.client.service = null;
                    }
                } catch (Exception e) {
                    // Any exception during probing resets the client to the disconnected state
                    // with no service.
                    BillingLogger.logException("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                    task.client.connectionState = 0;
                    task.client.service = null;
                }

                // Derived from responseCode alone: 0 from the last in-app probe gives OK, while
                // the initial 3 or any failing code gives SETUP_FAILED.
                result = responseCode == 0 ? BillingResults.OK : BillingResults.SETUP_FAILED;

                // The listener is read and called under the lock; a null listener means the result
                // is dropped.
                synchronized (task.lock) {
                    BillingClientStateListener listener = task.listener;
                    if (listener != null) {
                        listener.onBillingSetupFinished(result);
                    }
                }

                return null;
            default:
                DeviceSignalSource source = (DeviceSignalSource) this.payload;

                PackageManager packageManager = source.context.getPackageManager();
                Locale locale = Locale.getDefault();
                // A non-null resolver means some installed activity handles the URI, which is all
                // these two booleans record.
                boolean canOpenMaps = DeviceSignalSource.resolveUri(packageManager, "geo:0,0?q=donuts") != null;
                boolean canOpenBrowser = DeviceSignalSource.resolveUri(packageManager, "http://www.google.com") != null;
                String country = locale.getCountry();
                AdUtilities utilities = AdsServices.instance.utilities;

                AdClientUtil clientUtil = ClientRegistry.instance.clientUtil;
                boolean isEmulator = AdClientUtil.isEmulator();
                boolean isWearable = DeviceFeatures.isWearable(source.context);
                boolean isTelevision = DeviceFeatures.isTelevision(source.context);
                String language = locale.getLanguage();
                ArrayList list = new ArrayList();
                LocaleList localeList = LocaleList.getDefault();

                // Collects the language of each configured locale in the list's preference order.
                for (int i = 0; i < localeList.size(); ++i) {
                    list.add(localeList.get(i).getLanguage());
                }

                // When an activity handles this store link, the handling package's versionCode and
                // name form adsMarketVersion; for example, versionCode 80 in package p gives
                // "80.p".
                ResolveInfo market_ad = DeviceSignalSource.resolveUri(packageManager, "market://details?id=com.google.android.gms.ads");
                String adsMarketVersion = null;
                if (market_ad != null) {
                    ActivityInfo info = market_ad.activityInfo;
                    if (info != null) {
                        PackageInfo adMarketPackageInfo = null;

                        // A missing package leaves adsMarketVersion null instead of failing the
                        // whole collection.
                        try {
                            adMarketPackageInfo = PackageInfoSource.forContext(source.context).getPackageInfo(0, info.packageName);
                        } catch (PackageManager.NameNotFoundException e) {
                        }

                        if (adMarketPackageInfo != null) {
                            adsMarketVersion = adMarketPackageInfo.versionCode + "." + info.packageName;
                        }
                    }
                }

                String playStoreVersion = null;

                try {
                    // Flag 128 is PackageManager.GET_META_DATA; any exception here leaves
                    // playStoreVersion null.
                    PackageInfo storePackageInfo = PackageInfoSource.forContext(source.context).getPackageInfo(128, "com.android.vending");
                    if (storePackageInfo != null) {
                        playStoreVersion = storePackageInfo.versionCode + "." + storePackageInfo.packageName;
                    }
                } catch (Exception e) {
                }

                String os_build_fingerprint = Build.FINGERPRINT;
                Context context = source.context;
                // A generic http view intent finds both the default handler (resolveActivity) and
                // all handlers (65536 is MATCH_DEFAULT_ONLY).
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
                ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
                boolean isDefaultBrowser = false;

                List handlers;
                // Stays false unless the resolved activity is also among the queried handlers and
                // its package matches the value from DeviceSignalSource.customTabsPackage(context).
                if ((handlers = packageManager.queryIntentActivities(intent, 65536)) != null && resolveInfo != null) {
                    // Only the first handler with the same activity name is compared, and then the
                    // loop stops.
                    for (int i = 0; i < handlers.size(); ++i) {
                        ResolveInfo resolveInfoHandler = (ResolveInfo) handlers.get(i);
                        if (resolveInfo.activityInfo.name.equals(resolveInfoHandler.activityInfo.name)) {
                            isDefaultBrowser = resolveInfo.activityInfo.packageName.equals(DeviceSignalSource.customTabsPackage(context));
                            break;
                        }
                    }
                }

                AdUtilities utilitiesForStorage = AdsServices.instance.utilities;

                // Free bytes on the data partition are integer-divided into kilobytes; for
                // example, 5,000,000 bytes gives 4882.
                long availableStorageKb = (new StatFs(Environment.getDataDirectory().getAbsolutePath())).getAvailableBytes() / 1024;

                Flag automotiveFlag = Flags.AUTOMOTIVE_SIGNAL_ENABLED;
                // Automotive is reported only when the flag is on and detection agrees; the &&
                // skips detection when the flag is off.
                boolean isAutomotive = (Boolean) FlagRegistry.instance.flagReader.get(automotiveFlag) && DeviceFeatures.isAutomotive(source.context);
                return new DeviceSignals(canOpenMaps, canOpenBrowser, country, isEmulator, isWearable, isTelevision, language, list, adsMarketVersion, playStoreVersion, os_build_fingerprint, isDefaultBrowser, Build.MODEL, availableStorageKb, isAutomotive);
        }
    }
}
