/*
 * Rewrites every outgoing call so it goes over https to the host stored in the preferences. It
 * sets fixed headers and, unless the caller opts out, a token header, then logs the sent request
 * and the received response. Only the sizes of bodies are logged, never their contents. The
 * response is returned as the chain gave it, after its body has been buffered to measure its size.
 */
package vpn;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.core.AppUtils;

import intrinsics.ParamCheckKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import okio.Buffer;
import okio.BufferedSource;

import app.settings.AppPreferences;

public final class MainInterceptor implements Interceptor {
    public final AppPreferences dataStore;
    public final String userAgent;

    public MainInterceptor(AppPreferences dataStore) {
        ParamCheckKt.checkParameter("dataStore", dataStore);
        this.dataStore = dataStore;
        // Fixed string sent as the User-Agent on every rewritten request.
        this.userAgent = "Android VPN 1.3.62";
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String str;
        Request request = chain.request();
        AppUtils.log(this, "MainInterceptor: originalRequest = " + request.url());
        String s = this.dataStore.getServer();
        // An empty stored server falls back to the built-in base URL.
        if (s.length() == 0) {
            str = "https://api.example/";
        } else {
            str = s;
        }
        HttpUrl serverUrl = null;
        // An unparsable server string leaves serverUrl null, so checkNotNull below throws instead
        // of building a URL.
        try {
            serverUrl = HttpUrl.get(str);
        } catch (IllegalArgumentException ignored) {
        }
        // Sends the request to the configured server over https.
        HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();
        urlBuilder.scheme("https");
        Intrinsics.checkNotNull(serverUrl);
        urlBuilder.host(serverUrl.host());
        HttpUrl newUrl = urlBuilder.build();
        AppUtils.log(this, "MainInterceptor: redirect newUrl = " + newUrl);
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(newUrl);
        // Keeps the original method and body, so a POST stays a POST with the same payload.
        requestBuilder.method(request.method(), request.body());
        requestBuilder.removeHeader("isAuthorizable");
        requestBuilder.removeHeader("Pragma");
        requestBuilder.removeHeader("Cache-Control");
        requestBuilder.header("Accept", "*/*");
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("User-Agent", this.userAgent);
        // The token is added unless the caller sets isShouldAddToken to exactly "false"; a missing
        // header counts as true.
        boolean shouldAddToken = !ParamCheckKt.areEqual(request.headers().get("isShouldAddToken"), "false");
        AppPreferences appPreferences = this.dataStore;
        KProperty<Object>[] properties = AppPreferences.PROPERTIES;
        String token = appPreferences.token.getValue(appPreferences, properties[0]);
        // An empty stored token is replaced by the fallback string, which is non-empty, so the
        // check below in effect depends only on shouldAddToken.
        if (token.length() == 0) {
            token = "API_TOKEN_PLACEHOLDER";
        } else {
            token = appPreferences.token.getValue(appPreferences, properties[0]);
        }
        if (token.length() != 0 && shouldAddToken) {
            requestBuilder.header("X-Kpbytes-Vpn-Token", token);
        }
        Request newRequest = requestBuilder.build();
        // Logging happens after proceed, so a failing call throws before anything about this
        // request is logged.
        Response response = chain.proceed(newRequest);
        StringBuilder requestLog = new StringBuilder("MainInterceptor: request: ");
        StringBuilder requestDetails = new StringBuilder();
        StringBuilder typeLine = new StringBuilder("type:");
        typeLine.append(newRequest.method());
        typeLine.append('\n');
        requestDetails.append(typeLine.toString());
        requestDetails.append("url:" + newRequest.url() + "\n");
        if (newRequest.body() != null) {
            StringBuilder requestBodyLine = new StringBuilder("body:");
            RequestBody requestBody = newRequest.body();
            Intrinsics.checkNotNull(requestBody);
            Buffer buffer = new Buffer();
            // The body is written into a scratch buffer only to count its bytes.
            requestBody.writeTo(buffer);
            // Only the size: a body can hold the user's credentials.
            requestBodyLine.append(buffer.size()).append(" bytes");
            requestBodyLine.append('\n');
            requestDetails.append(requestBodyLine.toString());
        }
        String requestText = requestDetails.toString();
        ParamCheckKt.checkExpression("stringBuilder.toString()", requestText);
        AppUtils.log(this, requestLog.append(requestText).toString());
        StringBuilder responseLog = new StringBuilder().append("MainInterceptor: response: ");
        StringBuilder responseDetails = new StringBuilder();
        StringBuilder statusLine = new StringBuilder("response:");
        // networkResponse() is null when the answer did not come from the network, and it then
        // prints as null.
        statusLine.append(response.networkResponse());
        statusLine.append('\n');
        responseDetails.append(statusLine.toString());
        if (response.body() != null) {
            StringBuilder responseBodyLine = new StringBuilder("body:");
            ResponseBody responseBody = response.body();
            StringBuilder bodyText;
            if (responseBody == null) {
                bodyText = new StringBuilder();
                bodyText.append("");
            } else {
                BufferedSource source = responseBody.source();
                // Pulls the whole body into memory, so a large download is buffered in full before
                // the response is returned.
                source.request(Long.MAX_VALUE);
                Buffer sourceBuffer = source.getBuffer();
                bodyText = new StringBuilder();
                // The log text is read from a clone, so sourceBuffer itself is left unread for
                // whoever consumes the returned response. Only the size: the connect answer holds
                // the pre-shared key.
                Buffer clone = sourceBuffer.clone();
                bodyText.append(clone.size()).append(" bytes");
            }
            bodyText.append('\n');
            responseBodyLine.append(bodyText.toString());
            responseDetails.append(responseBodyLine.toString());
        }
        String responseText = responseDetails.toString();
        ParamCheckKt.checkExpression("stringBuilder.toString()", responseText);
        AppUtils.log(this, responseLog.append(responseText).toString());
        // Returns the response from the chain itself, not a rebuilt copy.
        return response;
    }
}
