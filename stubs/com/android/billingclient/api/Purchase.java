/* Stand-in for Google Play billing's purchase (a billing service, not rebuilt here). */
package com.android.billingclient.api;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
