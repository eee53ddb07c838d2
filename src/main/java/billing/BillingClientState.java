/*
 * Mutable holders for a billing client's connection details, plus a product parameter type
 * assembled from a mutable Builder. ProductParams copies the builder's product and id once, at
 * construction, so later builder changes do not reach it. None of these fields are synchronized.
 */
package billing;

import java.util.ArrayList;

import billingsupport.BillingConnection;

import com.android.billingclient.api.QueryProductDetailsParams.Product;

public final class BillingClientState {
    public BillingConnection serviceConnection;
    public boolean connected;
    public boolean closed;
    public ArrayList pendingPurchases;
    public ClientInfo features;
    public String accountName;
    public String packageName;

    public static final class ClientInfo {
        public int version = 0;
        public String name;
    }

    public static final class ProductParams {
        public final Product product;
        public final String productId;

        public ProductParams(Builder builder) {
            this.product = builder.product;
            this.productId = builder.productId;
        }

        /**
         * Builder for {@link ProductParams}
         */
        public static final class Builder {
            public Product product;
            public String productId;
        }
    }
}
