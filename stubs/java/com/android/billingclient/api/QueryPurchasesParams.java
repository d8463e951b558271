/*
 * Stand-in for Google Play Billing (not served here): which owned purchases to list.
 */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private QueryPurchasesParams() { }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
