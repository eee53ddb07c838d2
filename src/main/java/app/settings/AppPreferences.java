/*
 * Keeps the app's settings in the private shared-preferences file APP_PREFERENCES, with one
 * delegate field per setting. The constructor opens that file once and builds every delegate over
 * the same SharedPreferences instance. The static initializer fills PROPERTIES with one property
 * reference per setting, in field order. Each accessor hands its delegate this object and the
 * PROPERTIES entry at a fixed index, so that index must stay in step with the static block.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import delegates.BooleanPref;
import delegates.LongPref;
import delegates.PrefDelegate;

import extensions.PrefExtensions;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

import intrinsics.ParamCheckKt;
import runtime.PropertyRef1;

@SuppressWarnings("unused")
public final class AppPreferences {
    /**
     * Eighteen property references, indexed 0 to 17 in the same order as the delegate fields
     * below; accessors fetch their entry by a fixed index, so inserting or reordering an entry
     * would shift every later accessor onto the wrong property.
     */
    public static final KProperty<Object>[] PROPERTIES;

    public final PrefDelegate token;
    public final PrefDelegate server;
    public final PrefDelegate support;
    public final PrefDelegate flag;
    public final PrefDelegate rewarddAd;
    public final PrefDelegate yandexAdId;
    public final PrefDelegate fingerPrint;
    public final PrefDelegate lastServerSelectedForConnectToVPN;
    public final PrefDelegate vpnConfig;
    public final PrefDelegate vpnStatus;
    public final PrefDelegate countryOrigin;
    /**
     * Built directly with no key and a default of 0L, unlike the string settings created through
     * stringPref.
     */
    public final LongPref timeToDisconnect;
    public final PrefDelegate psk;
    public final PrefDelegate fcmToken;
    public final PrefDelegate lastUserId;
    public final PrefDelegate sessionId;
    /**
     * Built with no key and a default of Boolean.FALSE; getBilling reads it through the delegate's
     * fields rather than through getValue.
     */
    public final BooleanPref billing;
    public final PrefDelegate deadLineDateBilling;

    /**
     * Every string setting comes from PrefExtensions.stringPref over the same file. Only
     * timeToDisconnect and billing are built directly, with an explicit null key and a default
     * value.
     */
    public AppPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app; every delegate below wraps this one instance.
        SharedPreferences pref = context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        ParamCheckKt.checkExpression("pref", pref);
        token = PrefExtensions.stringPref(pref);
        server = PrefExtensions.stringPref(pref);
        support = PrefExtensions.stringPref(pref);
        flag = PrefExtensions.stringPref(pref);
        rewarddAd = PrefExtensions.stringPref(pref);
        yandexAdId = PrefExtensions.stringPref(pref);
        fingerPrint = PrefExtensions.stringPref(pref);
        lastServerSelectedForConnectToVPN = PrefExtensions.stringPref(pref);
        vpnConfig = PrefExtensions.stringPref(pref);
        vpnStatus = PrefExtensions.stringPref(pref);
        countryOrigin = PrefExtensions.stringPref(pref);
        timeToDisconnect = new LongPref(pref, null, 0L);
        psk = PrefExtensions.stringPref(pref);
        fcmToken = PrefExtensions.stringPref(pref);
        lastUserId = PrefExtensions.stringPref(pref);
        sessionId = PrefExtensions.stringPref(pref);
        billing = new BooleanPref(pref, null, Boolean.FALSE);
        deadLineDateBilling = PrefExtensions.stringPref(pref);
    }

    /**
     * Entry 16 is the billing reference; the delegate receives it along with this instance.
     */
    public void setBilling(boolean value) {
        KProperty<Object>[] hVarArr = PROPERTIES;
        billing.setValue(this, value, hVarArr[16]);
    }

    /**
     * Entry 15 is the sessionId reference, which getSessionId also uses, so a write here is read
     * back there.
     */
    public void setSessionId(String value) {
        sessionId.setValue(this, value, PROPERTIES[15]);
    }

    /**
     * Reads the flag from the delegate's preferences, key and default directly instead of calling
     * getValue. Entry 16 is named billing in the static block. When nothing is stored, the result
     * is the default given in the constructor, false. The cast assumes that default is a Boolean,
     * as the constructor sets it.
     */
    public boolean getBilling() {
        KCallable property = PROPERTIES[16];
        ParamCheckKt.checkParameter("property", property);
        SharedPreferences preferences = billing.preferences;
        String key = billing.key;
        // Without an explicit key the property name is used as the preference key
        return preferences.getBoolean(key == null ? property.getName() : key, ((Boolean) billing.defaultValue).booleanValue());
    }

    public String getSessionId() {
        return sessionId.getValue(this, PROPERTIES[15]);
    }

    public String getLastUserId() {
        return lastUserId.getValue(this, PROPERTIES[14]);
    }

    /**
     * Entry 1 matches server in the static block.
     */
    public String getServer() {
        return server.getValue(this, PROPERTIES[1]);
    }

    // String accessors for Kotlin callers: there, `prefs.token` names the public delegate field.

    public String getToken() {
        return token.getValue(this, PROPERTIES[0]);
    }

    public String getSupport() {
        return support.getValue(this, PROPERTIES[2]);
    }

    public String getFlag() {
        return flag.getValue(this, PROPERTIES[3]);
    }

    public String getRewarddAd() {
        return rewarddAd.getValue(this, PROPERTIES[4]);
    }

    /**
     * Entry 7 is the reference for lastServerSelectedForConnectToVPN.
     */
    public void setLastServerSelectedForConnectToVPN(String value) {
        lastServerSelectedForConnectToVPN.setValue(this, value, PROPERTIES[7]);
    }

    /**
     * The getter and the setter for vpnConfig both use entry 8, so they work on the same stored
     * setting.
     */
    public String getVpnConfig() {
        return vpnConfig.getValue(this, PROPERTIES[8]);
    }

    public void setVpnConfig(String value) {
        vpnConfig.setValue(this, value, PROPERTIES[8]);
    }

    public String getVpnStatus() {
        return vpnStatus.getValue(this, PROPERTIES[9]);
    }

    public void setVpnStatus(String value) {
        vpnStatus.setValue(this, value, PROPERTIES[9]);
    }

    public String getCountryOrigin() {
        return countryOrigin.getValue(this, PROPERTIES[10]);
    }

    public void setCountryOrigin(String value) {
        countryOrigin.setValue(this, value, PROPERTIES[10]);
    }

    /**
     * Entry 12 is psk. Entry 11, just before it, is the long timeToDisconnect reference, which no
     * accessor in this class uses.
     */
    public void setPsk(String value) {
        psk.setValue(this, value, PROPERTIES[12]);
    }

    public String getFcmToken() {
        return fcmToken.getValue(this, PROPERTIES[13]);
    }

    public void setLastUserId(String value) {
        lastUserId.setValue(this, value, PROPERTIES[14]);
    }

    /**
     * Entry 17, the last one, holds the billing deadline as a string; the class does not parse it.
     */
    public String getDeadLineDateBilling() {
        return deadLineDateBilling.getValue(this, PROPERTIES[17]);
    }

    public void setDeadLineDateBilling(String value) {
        deadLineDateBilling.setValue(this, value, PROPERTIES[17]);
    }

    static {
        // Each PropertyRef1 gets the owner class, the setting's name and the JVM descriptor of its
        // getter; "()Ljava/lang/String;" marks a getter that returns a String.
        KProperty<Object>[] hVarArr = new KProperty[18];
        PropertyRef1 tokenProperty = new PropertyRef1(AppPreferences.class, "token", "getToken()Ljava/lang/String;");
        hVarArr[0] = tokenProperty;
        hVarArr[1] = new PropertyRef1(AppPreferences.class, "server", "getServer()Ljava/lang/String;");
        hVarArr[2] = new PropertyRef1(AppPreferences.class, "support", "getSupport()Ljava/lang/String;");
        hVarArr[3] = new PropertyRef1(AppPreferences.class, "flag", "getFlag()Ljava/lang/String;");
        hVarArr[4] = new PropertyRef1(AppPreferences.class, "rewarddAd", "getRewarddAd()Ljava/lang/String;");
        hVarArr[5] = new PropertyRef1(AppPreferences.class, "yandexAdId", "getYandexAdId()Ljava/lang/String;");
        hVarArr[6] = new PropertyRef1(AppPreferences.class, "fingerPrint", "getFingerPrint()Ljava/lang/String;");
        hVarArr[7] = new PropertyRef1(AppPreferences.class, "lastServerSelectedForConnectToVPN", "getLastServerSelectedForConnectToVPN()Ljava/lang/String;");
        hVarArr[8] = new PropertyRef1(AppPreferences.class, "vpnConfig", "getVpnConfig()Ljava/lang/String;");
        hVarArr[9] = new PropertyRef1(AppPreferences.class, "vpnStatus", "getVpnStatus()Ljava/lang/String;");
        hVarArr[10] = new PropertyRef1(AppPreferences.class, "countryOrigin", "getCountryOrigin()Ljava/lang/String;");
        // "()J" marks a getter that returns a long, matching the LongPref field.
        hVarArr[11] = new PropertyRef1(AppPreferences.class, "timeToDisconnect", "getTimeToDisconnect()J");
        hVarArr[12] = new PropertyRef1(AppPreferences.class, "psk", "getPsk()Ljava/lang/String;");
        hVarArr[13] = new PropertyRef1(AppPreferences.class, "fcmToken", "getFcmToken()Ljava/lang/String;");
        hVarArr[14] = new PropertyRef1(AppPreferences.class, "lastUserId", "getLastUserId()Ljava/lang/String;");
        hVarArr[15] = new PropertyRef1(AppPreferences.class, "sessionId", "getSessionId()Ljava/lang/String;");
        // "()Z" marks a getter that returns a boolean; getBilling falls back to this entry's name
        // as the preference key.
        hVarArr[16] = new PropertyRef1(AppPreferences.class, "billing", "getBilling()Z");
        hVarArr[17] = new PropertyRef1(AppPreferences.class, "deadLineDateBilling", "getDeadLineDateBilling()Ljava/lang/String;");
        // The static field is set only after all eighteen slots are filled.
        PROPERTIES = hVarArr;
    }

}
