/*
 * Stand-in for Google Play Billing (not served here): which products to look up.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Carries the product ids that queryProductDetailsAsync looks up. Each Product in this query keeps
 * nothing but its id.
 */
public final class QueryProductDetailsParams {
    private final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    List<Product> getProducts() {
        return products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> products;

        public Builder setProductList(List<Product> products) {
            this.products = products;
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(products);
        }
    }

    public static final class Product {
        private final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        String getProductId() {
            return productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            /**
             * The type is dropped here, unlike Play Billing, which keeps it for the query, so a
             * lookup matches on product id alone.
             */
            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return new Product(productId);
            }
        }
    }
}
