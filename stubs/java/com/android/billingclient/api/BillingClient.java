/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, not served here). The store
 * is not rebuilt: it sells nothing, so it gives no product details, no purchase flow can start and
 * no purchase is owned. Only a test's own call (sellForTesting) gives it products to sell; a
 * purchase flow for one of them completes with a purchased subscription. Only the members the app
 * calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int SERVICE_DISCONNECTED = -1;

        private BillingResponseCode() { }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() { }
    }

    private static final Set<String> sold = new HashSet<>();
    private static final List<Purchase> owned = new ArrayList<>();

    /** For tests only: the products the store sells from now on; none sells nothing again and owns nothing. */
    public static synchronized void sellForTesting(String... productIds) {
        sold.clear();
        sold.addAll(Arrays.asList(productIds));
        if (sold.isEmpty()) {
            owned.clear();
        }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    /** Details of the asked products that the store sells. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product product : params.getProducts()) {
                if (sold.contains(product.getProductId())) {
                    details.add(new ProductDetails(product.getProductId()));
                }
            }
        }
        detailsListener.onProductDetailsResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), ready ? details : Collections.emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        // Only a product that the store sells has details to start a flow with: it is bought.
        Purchase purchase = new Purchase(params.getProductId(), UUID.randomUUID().toString());
        synchronized (BillingClient.class) {
            owned.add(purchase);
        }
        listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        return result(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        final List<Purchase> purchases;
        synchronized (BillingClient.class) {
            purchases = new ArrayList<>(owned);
        }
        purchasesListener.onQueryPurchasesResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), ready ? purchases : Collections.emptyList());
    }

    private static BillingResult result(int code) {
        return new BillingResult(code);
    }
}
