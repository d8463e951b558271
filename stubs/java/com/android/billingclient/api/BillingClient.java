/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, not served here). The store
 * is not rebuilt: it sells nothing unless a test's own call says so. A started purchase flow ends
 * as cancelled by the user and no purchase is owned; only a test may call setPaidForTesting(true),
 * after which a purchase flow completes with a purchased subscription. Only the members the app
 * calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;

        private BillingResponseCode() { }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
        public static final String INAPP = "inapp";

        private ProductType() { }
    }

    private static boolean paid;
    private static final List<Purchase> owned = new ArrayList<>();

    /** For tests only: whether the next purchase flows are paid. */
    public static synchronized void setPaidForTesting(boolean isPaid) {
        paid = isPaid;
        if (!isPaid) {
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

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProducts()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        detailsListener.onProductDetailsResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), ready ? details : Collections.emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        final boolean isPaid;
        synchronized (BillingClient.class) {
            isPaid = paid;
        }
        if (isPaid) {
            Purchase purchase = new Purchase(params.getProductId(), UUID.randomUUID().toString());
            synchronized (BillingClient.class) {
                owned.add(purchase);
            }
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        } else {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        }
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
