/* Stand-in for Google Play billing's purchase request (a billing service, not rebuilt here). */
package com.android.billingclient.api;

public class BillingFlowParams {
    private final String sku;

    public static final class Builder {
        private String sku;

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        /**
         * Ignores the type, unlike Play billing, whose request keeps it.
         */
        public Builder setType(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku);
        }
    }

    private BillingFlowParams(String sku) {
        this.sku = sku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }
}
