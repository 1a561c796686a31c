/*
 * Stand-in for Facebook Audience Network's rewarded video: show() plays it as a user would, who
 * watches it to the end and closes it.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends Ad {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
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
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
        return true;
    }
}
