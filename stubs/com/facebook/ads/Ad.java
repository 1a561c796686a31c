/*
 * Stand-in for Facebook Audience Network (not usable from the registry here): what every ad slot
 * shares. No ad server here: an ad loads when its placement id is not empty, else it reports an
 * error; a shown ad must load again before it can show again.
 */
package com.facebook.ads;

public abstract class Ad {
    private final String placementId;
    private boolean loaded;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    abstract AdListener listener();

    /**
     * Loads at once and calls back before returning; Audience Network loads over the network
     * later.
     */
    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) {
            listener().onAdLoaded(this);
        } else {
            listener().onError(this, new AdError("No fill: empty placement id"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Uses up the loaded ad; false when there was none. */
    boolean takeLoaded() {
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }
}
