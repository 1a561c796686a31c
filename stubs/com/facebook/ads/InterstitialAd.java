/*
 * Stand-in for Facebook Audience Network's interstitial: show() plays it as a user would, who sees
 * it and closes it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    /**
     * Both callbacks run before this returns; Audience Network calls them later.
     */
    public boolean show() {
        if (!takeLoaded()) {
            return false;
        }
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
