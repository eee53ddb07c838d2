// Stand-in for Play Billing's BillingClient: a local store whose catalog is the JSON file named by the dalmetra.billing.catalog setting; it answers unpaid, and only a test's own finishBillingFlow call completes a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {

    /**
     * Only some response codes are defined here; Play Billing's BillingResponseCode also has
     * others, such as SERVICE_UNAVAILABLE, ITEM_UNAVAILABLE and ITEM_ALREADY_OWNED.
     */
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    /**
     * Only subscriptions are named here and in SkuType; Play Billing also defines INAPP for
     * one-time products.
     */
    public interface ProductType {
        String SUBS = "subs";
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    /** The setting that names the store's catalog: a JSON array of products. */
    private static final String CATALOG_SETTING = "dalmetra.billing.catalog";

    private static final Object storeLock = new Object();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SharedPreferences store;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile List<ProductDetails> catalog;
    private BillingFlowParams.ProductDetailsParams openFlow;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.store = context.getApplicationContext().getSharedPreferences("billingclient_store", Context.MODE_PRIVATE);
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return catalog != null;
    }

    /**
     * Play Billing's client binds to the Play Store's billing service here; this one only reads
     * the catalog file named by the dalmetra.billing.catalog system property, answering OK or
     * BILLING_UNAVAILABLE.
     */
    public void startConnection(BillingClientStateListener listener) {
        BillingResult result;
        try {
            catalog = readCatalog();
            result = result(BillingResponseCode.OK, "");
        } catch (IOException | JSONException e) {
            result = result(BillingResponseCode.BILLING_UNAVAILABLE, "No store catalog: " + e.getMessage());
        }
        BillingResult setupResult = result;
        mainHandler.post(() -> listener.onBillingSetupFinished(setupResult));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = catalogProduct(product.productId);
            if (details != null && details.getProductType().equals(product.productType)) {
                found.add(details);
            }
        }
        BillingResult result = readyResult();
        mainHandler.post(() -> listener.onProductDetailsResponse(result, found));
    }

    /** Opens the purchase sheet for the first product; only {@link #finishBillingFlow} answers it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is never used and nothing is shown, unlike Play Billing, which opens the
        // Play Store's purchase screen; here only the offer token is matched and the flow is
        // remembered.
        if (!isReady()) {
            return readyResult();
        }
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
            for (ProductDetails.SubscriptionOfferDetails offer : item.productDetails.getSubscriptionOfferDetails()) {
                if (offer.getOfferToken().equals(item.offerToken)) {
                    openFlow = item;
                    return readyResult();
                }
            }
        }
        return result(BillingResponseCode.DEVELOPER_ERROR, "Invalid offer token");
    }

    /**
     * Stand-in only, for a test's own call: answers the open purchase sheet as its user would. OK
     * buys the sheet's product (unacknowledged), any other code ends the sheet with that code.
     */
    public void finishBillingFlow(int responseCode) {
        BillingFlowParams.ProductDetailsParams flow = openFlow;
        openFlow = null;
        if (flow == null) {
            return;
        }
        List<Purchase> purchases = null;
        if (responseCode == BillingResponseCode.OK) {
            try {
                JSONObject json = new JSONObject()
                        .put("productId", flow.productDetails.getProductId())
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("acknowledged", false);
                synchronized (storeLock) {
                    save("purchases", records("purchases").put(json));
                    save("history", records("history").put(json));
                }
                purchases = Collections.singletonList(new Purchase(json.toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        BillingResult result = result(responseCode, "");
        List<Purchase> updated = purchases;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, updated));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        try {
            for (JSONObject json : ofType(records("purchases"), params.productType)) {
                owned.add(new Purchase(json.toString(), ""));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        BillingResult result = readyResult();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> history = new ArrayList<>();
        for (JSONObject json : ofType(records("history"), skuType)) {
            history.add(new PurchaseHistoryRecord(json.toString(), ""));
        }
        BillingResult result = readyResult();
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(result, history));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = changePurchase(params.purchaseToken, false);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = changePurchase(params.purchaseToken, true);
        mainHandler.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    /** Acknowledges or consumes (removes) the owned purchase with the token. */
    private BillingResult changePurchase(String purchaseToken, boolean consume) {
        if (!isReady()) {
            return readyResult();
        }
        synchronized (storeLock) {
            JSONArray owned = records("purchases");
            for (int i = 0; i < owned.length(); i++) {
                JSONObject json = owned.optJSONObject(i);
                if (json.optString("purchaseToken").equals(purchaseToken)) {
                    try {
                        if (consume) {
                            owned.remove(i);
                        } else {
                            json.put("acknowledged", true);
                        }
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    save("purchases", owned);
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token");
    }

    private List<JSONObject> ofType(JSONArray records, String productType) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; isReady() && i < records.length(); i++) {
            ProductDetails details = catalogProduct(records.optJSONObject(i).optString("productId"));
            if (details != null && details.getProductType().equals(productType)) {
                found.add(records.optJSONObject(i));
            }
        }
        return found;
    }

    private ProductDetails catalogProduct(String productId) {
        List<ProductDetails> products = catalog;
        for (int i = 0; products != null && i < products.size(); i++) {
            if (products.get(i).getProductId().equals(productId)) {
                return products.get(i);
            }
        }
        return null;
    }

    private JSONArray records(String key) {
        try {
            return new JSONArray(store.getString(key, "[]"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void save(String key, JSONArray records) {
        store.edit().putString(key, records.toString()).commit();
    }

    private BillingResult readyResult() {
        return isReady() ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "The store is not connected.");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static List<ProductDetails> readCatalog() throws IOException, JSONException {
        String path = System.getProperty(CATALOG_SETTING);
        if (path == null) {
            throw new IOException(CATALOG_SETTING + " is not set");
        }
        JSONArray products = new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        List<ProductDetails> catalog = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            catalog.add(new ProductDetails(products.getJSONObject(i).toString()));
        }
        return catalog;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub; Play Billing's builder rejects build() unless pending
         * purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
