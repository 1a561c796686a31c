/*
 * Stand-in for Google Play billing (a billing service, not rebuilt here). No store here: every
 * purchase answers that the user cancelled, unless a test's own call has set purchases paid; then
 * it reports the purchase of the item asked for.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class BillingClient {
    private static boolean paid;
    private final PurchasesUpdatedListener listener;

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Only a test calls this. */
    public static void setPurchasesPaid(boolean purchasesPaid) {
        paid = purchasesPaid;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    /**
     * Unlike Play billing, the listener hears the result before this returns, not later once the
     * user acts.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (paid) {
            listener.onPurchasesUpdated(BillingResponse.OK,
                    Collections.singletonList(new Purchase(params.getSku())));
        } else {
            listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        }
        return BillingResponse.OK;
    }
}
