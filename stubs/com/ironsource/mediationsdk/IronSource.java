/*
 * Stand-in for the IronSource mediation SDK (not served here; no ad server). The units given to
 * init with a non-empty app key become available to that app; a shown ad calls the listeners as a
 * user would.
 * Offerwall credits come only from the network, so none are given here.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class IronSource {
    private static final String TAG = "IronSource";
    private static final Set<AD_UNIT> units = EnumSet.noneOf(AD_UNIT.class);
    private static Context app;
    private static boolean interstitialReady;
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (activity.getApplicationContext() != app) {
            app = activity.getApplicationContext();
            units.clear();
            interstitialReady = false;
        }
        if (appKey == null || appKey.isEmpty()) {
            Log.e(TAG, "init: no app key");
            return;
        }
        units.addAll(Arrays.asList(adUnits));
        Log.i(TAG, "init " + Arrays.toString(adUnits));
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    /**
     * True as soon as init listed the unit with an app key, where the real SDK answers from ads
     * fetched from its network.
     */
    public static boolean isRewardedVideoAvailable() {
        return units.contains(AD_UNIT.REWARDED_VIDEO);
    }

    /**
     * Unlike the real SDK, every call rewards at once and the video stays available for the next
     * call.
     */
    public static void showRewardedVideo(String placementName) {
        if (!isRewardedVideoAvailable()) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    /**
     * Answers the listener at once, inside this call, where the real SDK loads over the network
     * and calls back later.
     */
    public static void loadInterstitial() {
        interstitialReady = units.contains(AD_UNIT.INTERSTITIAL);
        if (interstitialReady) {
            interstitialListener.onInterstitialAdReady();
        } else {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "Not initialized"));
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        interstitialReady = false;
        Log.i(TAG, "showInterstitial " + placementName);
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static boolean isOfferwallAvailable() {
        return units.contains(AD_UNIT.OFFERWALL);
    }

    public static void showOfferwall(String placementName) {
        if (!isOfferwallAvailable()) {
            offerwallListener.onOfferwallShowFailed(new IronSourceError(509, "No offerwall"));
            return;
        }
        Log.i(TAG, "showOfferwall " + placementName);
        offerwallListener.onOfferwallOpened();
    }

    /** Network state, pause and resume matter only to a real ad server's connection. */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
