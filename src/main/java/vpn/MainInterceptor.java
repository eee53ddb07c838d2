package vpn;

import bc.c0_2;
import bc.d0_2;
import bc.e0_2;
import bc.t_2;
import bc.u_2;
import bc.z;

import app.core.xp0;

import gc.f_2;

import nc.e_2;

import sb.j_2;

import yb.h;

import app.settings.AppPreferences;

public final class MainInterceptor implements u_2 {
    public final AppPreferences dataStore;
    public final String userAgent;

    public MainInterceptor(AppPreferences dataStore) {
        j_2.f("dataStore", dataStore);
        this.dataStore = dataStore;
        this.userAgent = "Android VPN 1.3.62";
    }

    /**
     * Rewrites each request to the configured server with fixed headers and an optional token,
     * sends it, and logs both the request and the response.
     */
    @Override // bc.u_2
    public final d0_2 a(f_2 chain) {
        String str;
        z request = chain.e;
        xp0.n(this, "MainInterceptor: originalRequest = " + request.a);
        // The original request is still sent once, unchanged; its response is only closed later,
        // just before the rewritten request goes out.
        d0_2 originalResponse = chain.b(request);
        String s = this.dataStore.getServer2();
        // An empty server setting falls back to the built-in base URL.
        if (s.length() == 0) {
            str = "https://api.example/";
        } else {
            str = s;
        }
        t_2 serverUrl = null;
        try {
            t_2.a_2 serverUrlBuilder = new t_2.a_2();
            // A server string that does not parse leaves serverUrl null.
            serverUrlBuilder.e(null, str);
            serverUrl = serverUrlBuilder.a();
        } catch (IllegalArgumentException ignored) {
        }
        // Sends the request to the configured server over https.
        t_2.a_2 urlBuilder = chain.e.a.f();
        urlBuilder.f("https");
        j_2.c(serverUrl);
        urlBuilder.d(serverUrl.d_4);
        t_2 newUrl = urlBuilder.a();
        xp0.n(this, "MainInterceptor: redirect newUrl = " + newUrl);
        z.a_2 requestBuilder = new z.a_2(request);
        requestBuilder.a = newUrl;
        // Keeps the original request's type and body, as the log lines below label them.
        requestBuilder.d(request.b, request.d);
        requestBuilder.e("isAuthorizable");
        requestBuilder.e("Pragma");
        requestBuilder.e("Cache-Control");
        requestBuilder.c("Accept", "*/*");
        requestBuilder.c("Content-Type", "application/json");
        requestBuilder.c("User-Agent", this.userAgent);
        boolean shouldAddToken = !j_2.a(request.c.b("isShouldAddToken"), "false");
        AppPreferences appPreferences = this.dataStore;
        h<Object>[] properties = AppPreferences.PROPERTIES;
        String token = (String) appPreferences.token.a(appPreferences, properties[0]);
        // An empty stored token becomes the placeholder, so the length check below always passes
        // and sending the token header depends only on shouldAddToken.
        if (token.length() == 0) {
            token = "API_TOKEN_PLACEHOLDER";
        } else {
            AppPreferences appPreferences2 = this.dataStore;
            token = (String) appPreferences2.token.a(appPreferences2, properties[0]);
        }
        if (token.length() != 0 && shouldAddToken) {
            requestBuilder.c("X-Kpbytes-Vpn-Token", token);
        }
        originalResponse.close();
        z newRequest = requestBuilder.a();
        d0_2 response = chain.b(newRequest);
        StringBuilder requestLog = androidx.activity.f_2.b("MainInterceptor: request: ");
        StringBuilder requestDetails = new StringBuilder();
        StringBuilder typeLine = androidx.activity.f_2.b("type:");
        typeLine.append(newRequest.b);
        typeLine.append('\n');
        requestDetails.append(typeLine.toString());
        requestDetails.append("url:" + newRequest.a + "\n");
        // Only requests with a body get a body line in the log.
        if (newRequest.d != null) {
            StringBuilder requestBodyLine = androidx.activity.f_2.b("body:");
            c0_2 requestBody = newRequest.d;
            j_2.c(requestBody);
            e_2 buffer = new e_2();
            requestBody.c(buffer);
            requestBodyLine.append(buffer.o0());
            requestBodyLine.append('\n');
            requestDetails.append(requestBodyLine.toString());
        }
        String requestText = requestDetails.toString();
        j_2.e("stringBuilder.toString()", requestText);
        xp0.n(this, requestLog.append(requestText).toString());
        StringBuilder responseLog = new StringBuilder().append("MainInterceptor: response: ");
        StringBuilder responseDetails = new StringBuilder();
        StringBuilder statusLine = androidx.activity.f_2.b("response:");
        statusLine.append(response.h);
        statusLine.append('\n');
        responseDetails.append(statusLine.toString());
        if (response.g != null) {
            StringBuilder responseBodyLine = androidx.activity.f_2.b("body:");
            e0_2 responseBody = response.g;
            StringBuilder bodyText;
            if (responseBody == null) {
                bodyText = new StringBuilder();
                bodyText.append("");
            } else {
                nc.h source = responseBody.i();
                source.O(Long.MAX_VALUE);
                e_2 sourceBuffer = source.d();
                bodyText = new StringBuilder();
                // The log text is read from a clone, so sourceBuffer itself is left unread for
                // whoever consumes the returned response.
                e_2 clone = sourceBuffer.clone();
                bodyText.append(clone.o0());
            }
            bodyText.append('\n');
            responseBodyLine.append(bodyText.toString());
            responseDetails.append(responseBodyLine.toString());
        }
        String responseText = responseDetails.toString();
        j_2.e("stringBuilder.toString()", responseText);
        xp0.n(this, responseLog.append(responseText).toString());
        return response;
    }
}
