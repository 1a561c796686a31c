/*
 * Keeps six Facebook Audience Network ads, one per slot, that onCreate creates and starts loading.
 * Each ad's listener loads it again once it is dismissed or closed, so a slot is refilled after
 * every show, and a finished rewarded video calls videoAdComplete. The tryShow methods show a slot
 * only if it has loaded and return whether anything appeared. The ready methods only ask.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Facebook Audience Network slots: three interstitials and three rewarded videos (high, mid, low),
 * loaded in onCreate and loaded again after each one closes.
 */
public class FacebookAd extends Cocos2dxActivity {

    /**
     * Set in onCreate. The show and ready methods below dereference these fields, so they need
     * onCreate to have run first.
     */
    private InterstitialAd fbInterstitial;
    private InterstitialAd fbMidInterstitial;
    private InterstitialAd fbLowInterstitial;
    private RewardedVideoAd fbVideo;
    private RewardedVideoAd fbMidVideo;
    private RewardedVideoAd fbLowVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ads take this activity as their context, so they are built only after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        fbInterstitial = loadFacebookInterstitial(AD.fbInId);
        fbMidInterstitial = loadFacebookInterstitial(AD.fbMidInId);
        fbLowInterstitial = loadFacebookInterstitial(AD.fbLowInId);
        fbVideo = loadFacebookRewardVideo(AD.fbReId);
        fbMidVideo = loadFacebookRewardVideo(AD.fbMidReId);
        fbLowVideo = loadFacebookRewardVideo(AD.fbLowReId);
    }

    /**
     * Builds an interstitial for the placement, attaches a listener and starts the first load. The
     * caller keeps the returned ad for the show methods.
     */
    private InterstitialAd loadFacebookInterstitial(final String placementId) {
        final InterstitialAd ad = new InterstitialAd(this, placementId);
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad a) {
            }

            @Override
            public void onInterstitialDismissed(Ad a) {
                // Starts the next load as soon as the shown ad goes away, so the slot can be ready
                // for the following request.
                ad.loadAd();
            }

            @Override
            public void onError(Ad a, AdError adError) {
                // A failed load is logged under tag fff, together with the placement id.
                Log.e("fff", "facebook " + placementId + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad a) {
                Log.e("fff", "facebook onAdLoaded " + placementId);
            }
        });
        ad.loadAd();
        return ad;
    }

    private RewardedVideoAd loadFacebookRewardVideo(final String placementId) {
        final RewardedVideoAd ad = new RewardedVideoAd(this, placementId);
        ad.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                // The reward comes only from this callback. Closing the video leads to
                // onRewardedVideoClosed, which reloads without rewarding.
                videoAdComplete();
            }

            @Override
            public void onRewardedVideoClosed() {
                ad.loadAd();
            }

            @Override
            public void onError(Ad a, AdError adError) {
                Log.e("fff", "facebook " + placementId + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad a) {
                Log.e("fff", "facebook onAdLoaded " + placementId);
            }
        });
        ad.loadAd();
        return ad;
    }

    public boolean tryShowFacebookAd() {
        // The && keeps show from being called on an ad that has not loaded. A false result means
        // nothing appeared, so a caller can move on to another network.
        return fbInterstitial.isAdLoaded() && fbInterstitial.show();
    }

    public boolean tryShowFacebookAdMid() {
        return fbMidInterstitial.isAdLoaded() && fbMidInterstitial.show();
    }

    public boolean tryShowFacebookAdLow() {
        return fbLowInterstitial.isAdLoaded() && fbLowInterstitial.show();
    }

    public boolean tryShowFacebookRewardVideo() {
        return fbVideo.isAdLoaded() && fbVideo.show();
    }

    public boolean tryShowFacebookRewardVideoMid() {
        return fbMidVideo.isAdLoaded() && fbMidVideo.show();
    }

    public boolean tryShowFacebookRewardVideoLow() {
        return fbLowVideo.isAdLoaded() && fbLowVideo.show();
    }

    public boolean isFacebookVideoReady() {
        // Asks only. Nothing is shown and the loaded ad stays loaded.
        return fbVideo.isAdLoaded();
    }

    public boolean isFacebookVideoMidReady() {
        return fbMidVideo.isAdLoaded();
    }

    public boolean isFacebookVideoLowReady() {
        return fbLowVideo.isAdLoaded();
    }

    /**
     * Called when a rewarded video of any network has been watched to the end.
     */
    public void videoAdComplete() {
    }
}
