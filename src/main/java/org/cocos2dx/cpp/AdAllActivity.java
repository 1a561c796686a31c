/*
 * Sets up the game's ad activity and picks which network fills each ad request. onCreate starts
 * AdMob and IronSource, creates three AdMob interstitial slots and three AdMob rewarded slots (hi,
 * mid and default), and registers listeners that reload a slot after it closes. The showBetter*
 * methods then walk fallback chains picked by the static AD config fields: Facebook first through
 * the FacebookAd superclass, then AdMob, then IronSource, and for interstitials finally the game's
 * own ad. Most shows are logged to TalkingDataGA. The interstitial slots are static, so every
 * instance shares them. notify, the NewAdNotify callback, only loads slots that are still null.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.nvnewvinny.adstatistics.MoveActivity;
import com.nvnewvinny.adstatistics.NewAdCtrl;
import com.nvnewvinny.adstatistics.NewAdNotify;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends FacebookAd, whose tryShow… and is…Ready methods act as the Facebook steps of each chain,
 * each returning whether it handled the request. Implementing RewardedVideoAdListener lets this
 * one activity receive the callbacks from all three AdMob rewarded slots.
 */
public class AdAllActivity extends FacebookAd implements NewAdNotify, RewardedVideoAdListener {

    /**
     * Default AdMob rewarded slot, loaded with AD.rewardId. It stays null until onCreate assigns
     * it, and the show and readiness methods call isLoaded on it without a null check, so they
     * need onCreate to have completed first.
     */
    private RewardedVideoAd mAd = null;
    /**
     * Highest-priority AdMob rewarded slot, loaded with AD.hiReId.
     */
    private RewardedVideoAd mHiAd = null;
    /**
     * Middle AdMob rewarded slot, loaded with AD.midReId.
     */
    private RewardedVideoAd mMidAd = null;
    /**
     * Counts calls to showBetterInterstitialAd that get past its two early returns, whether or not
     * any ad was actually shown.
     */
    int interstitialCount = 0;
    /**
     * Static, so the count is shared by all instances. It rises once for every showBetterVideoAd
     * call, even when nothing was ready to show.
     */
    static int nVideoAdCount = 0;

    /**
     * Static interstitial slots, shared across activity instances. Each load method replaces its
     * slot with a new object. The default slot stays null as long as AD.inId fails the length
     * guard in loadAdmobInterstitial.
     */
    static InterstitialAd interstitial;
    static InterstitialAd hiInterstitial;
    static InterstitialAd midInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the NewAdNotify receiver, so the config result can reach
        // notify below.
        NewAdCtrl.checkAdNew(this, this, "http://adconfig.example/ad/get_new_ad2019.php?package=");
        try {
            // Any failure here is only logged, so the rest of onCreate still runs. The completion
            // callback does nothing, and the loads below do not wait for it.
            MobileAds.initialize(this,
                    new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
        } catch (Exception e) {
            Log.e("fff", e.toString());
        }

        // Starts all three interstitial loads immediately. The default slot may be skipped by its
        // id guard and stay null.
        loadAdmobInterstitial();
        loadHiAdmobInterstitial();
        loadMidAdmobInterstitial();
        // If getting any instance throws, the exception is swallowed and the affected fields stay
        // null. The loadRewardedVideoAd call just below would then throw on the null slot.
        try {
            mAd = MobileAds.getRewardedVideoAdInstance(this);
            mAd.setRewardedVideoAdListener(this);

            mHiAd = MobileAds.getRewardedVideoAdInstance(this);
            mHiAd.setRewardedVideoAdListener(this);

            mMidAd = MobileAds.getRewardedVideoAdInstance(this);
            mMidAd.setRewardedVideoAdListener(this);
        } catch (Exception ef) {
        }

        // Must come after the instances above are assigned, because loadRewardedVideoAd
        // dereferences all three fields.
        loadRewardedVideoAd();

        // Client-side callbacks make offerwall credits arrive on the device through
        // onOfferwallAdCredited below.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        // Initializes IronSource with the configured app key for the listed ad units. The calls
        // after it name each unit again, one at a time.
        IronSource.init(this, AD.ironSourceAppKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, AD.ironSourceAppKey, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(this, AD.ironSourceAppKey, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(this, AD.ironSourceAppKey, IronSource.AD_UNIT.OFFERWALL);
        IronSource.init(this, AD.ironSourceAppKey, IronSource.AD_UNIT.BANNER);

        // Reports the state of the IronSource adapter integration to the log.
        IntegrationHelper.validateIntegration(this);
        // Only the reward event acts. It calls videoAdComplete, the same hook the AdMob onRewarded
        // path uses, so a rewarded view from either network logs the same event.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            /**
             * Invoked when the RewardedVideo ad view has opened.
             * Your Activity will lose focus. Please avoid performing heavy
             * tasks till the video ad will be closed.
             */
            @Override
            public void onRewardedVideoAdOpened() {
            }

            /*
             * Invoked when the RewardedVideo ad view is about to be closed.
             * Your activity will now regain its focus.
             */
            @Override
            public void onRewardedVideoAdClosed() {

            }

            /**
             * Invoked when there is a change in the ad availability status.
             *
             * @param available - value will change to true when rewarded videos are available.
             *                  You can then show the video by calling showRewardedVideo().
             *                  Value will change to false when no videos are available.
             */
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
            }

            /**
             * Invoked when the video ad starts playing.
             */
            @Override
            public void onRewardedVideoAdStarted() {
            }

            /**
             * Invoked when the video ad finishes playing.
             */
            @Override
            public void onRewardedVideoAdEnded() {
            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             *
             * @param placement - the Placement the user completed a video from.
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // Fires only when the user earned the reward, not when the video merely closes.
                videoAdComplete();
            }

            /**
             * Invoked when the Rewarded Video failed to show.
             *
             * @param error - SDK will report an IronSourceError.
             */
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {

            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });


        // Only the close event acts, queuing another load so that isInterstitialReady can be true
        // on the next show.
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            @Override
            public void onInterstitialAdReady() {

            }

            /**
             * invoked when there is no Interstitial Ad available after calling load function.
             *
             * @param error - reason for no fill
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {

            }

            /**
             * Invoked when the Interstitial Ad Unit is opened
             */
            @Override
            public void onInterstitialAdOpened() {

            }

            /*
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            @Override
            public void onInterstitialAdClosed() {
                // Reloads right after each close, because a shown interstitial cannot be shown
                // again.
                IronSource.loadInterstitial();
            }

            /**
             * Invoked when the ad was opened and shown successfully.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            /**
             * Invoked when Interstitial ad failed to show.
             * @param error - An object which represents the reason of showInterstitial failure.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {

            }

            /*
             * Invoked when the end user clicked on the interstitial ad.
             */
            @Override
            public void onInterstitialAdClicked() {

            }
        });
        // First interstitial load. The showBetter* methods rely on isInterstitialReady, which
        // stays false until a load succeeds.
        IronSource.loadInterstitial();

        // Lets IronSource react to changes in network connectivity.
        IronSource.shouldTrackNetworkState(this, true);

        // Only crediting acts. The other offerwall events are ignored.
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
                // Passes only the credits of this event, not totalCredits. For example, credits 50
                // with totalCredits 200 gives the game 50.
                Game.notifyGameOfferwallCoins(credits);

                // Returning true tells IronSource the credit was handled.
                return true;
            }

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError error) {
            }

            @Override
            public void onOfferwallOpened() {
            }

            @Override
            public void onOfferwallShowFailed(IronSourceError error) {
            }

            @Override
            public void onOfferwallClosed() {
            }

            @Override
            public void onOfferwallAvailable(boolean isAvailable) {
            }
        });


    }


    /**
     * Requests a fresh ad for each of the three slots, each with its own unit id. It is called
     * from onCreate and after every close, and it needs all three fields to be non-null.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd(AD.rewardId,
                new AdRequest.Builder().build());

        mHiAd.loadAd(AD.hiReId,
                new AdRequest.Builder().build());

        mMidAd.loadAd(AD.midReId,
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads all three slots even when only one was shown, so the used slot is refilled for
        // the next showBetterVideoAd.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The AdMob reward path, logged the same way as the IronSource reward.
        videoAdComplete();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }


    /**
     * Only logs a video_watched event with step "1". No reward is handed to the game here.
     */
    @Override
    public void videoAdComplete() {

        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("step", "1");
        TalkingDataGA.onEvent("video_watched", dataMap);

    }


    /**
     * Does nothing when no offerwall is available. The show_offerwall event is logged only
     * together with an actual show attempt.
     */
    public void showOfferwall() {
        if (IronSource.isOfferwallAvailable()) {
            IronSource.showOfferwall("DefaultOfferWall");
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("step", "1");
            TalkingDataGA.onEvent("show_offerwall", dataMap);
        }
    }

    /**
     * Unlike the other show methods, it does not check AD.isShowAd or AD.hasPayNoAds. Each call
     * logs exactly one show_tap_ad event, with type "iron" or "our".
     */
    public void showTapAd() {
        // Stays false when IronSource has no interstitial ready, which sends control to the game's
        // own ad below.
        boolean bShowFlag = false;
        if (IronSource.isInterstitialReady()) {
            bShowFlag = true;
            IronSource.showInterstitial("DefaultInterstitial");

            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("type", "iron");
            TalkingDataGA.onEvent("show_tap_ad", dataMap);
        }
        // fall back to the game's own full-screen ad
        if (!bShowFlag) {
            // The argument 0 is passed to the game side unchanged.
            Game.notifyShowOurBigAd(0);
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("type", "our");
            TalkingDataGA.onEvent("show_tap_ad", dataMap);
        }
    }

    /**
     * The chain is chosen by AD.videoType. In type 2 with startTimes below 1, IronSource is never
     * tried. Other types give IronSource a different place among the AdMob slots. When nothing is
     * ready, nothing is shown, yet nVideoAdCount still increases.
     */
    public void showBetterVideoAd() {

        // In this branch each successful step logs show_video_ad with a label for the network and
        // its rank. For example, if no Facebook video is ready, mHiAd is not loaded and mMidAd is
        // loaded, then mMidAd is shown and type "admob2" is logged.
        if (AD.videoType == 2) {
            Map<String, Object> dataMap = new HashMap<String, Object>();

            // This chain stops after the default AdMob slot.
            if (AD.startTimes < 1) {
                if (tryShowFacebookRewardVideo()) {
                    dataMap.put("type", "facebook1");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);
                } else if (tryShowFacebookRewardVideoMid()) {
                    dataMap.put("type", "facebook2");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);
                } else if (tryShowFacebookRewardVideoLow()) {
                    dataMap.put("type", "facebook3");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);
                } else if (mHiAd.isLoaded()) {
                    mHiAd.show();
                    dataMap.put("type", "admob1");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);
                } else if (mMidAd.isLoaded()) {
                    mMidAd.show();
                    dataMap.put("type", "admob2");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);
                } else if (mAd.isLoaded()) {
                    mAd.show();
                    dataMap.put("type", "admob3");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);
                }
            } else {
                // Same order as the branch above, with IronSource added as the last step.
                if (tryShowFacebookRewardVideo()) {
                    dataMap.put("type", "facebook1");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);

                } else if (tryShowFacebookRewardVideoMid()) {
                    dataMap.put("type", "facebook2");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);

                } else if (tryShowFacebookRewardVideoLow()) {
                    dataMap.put("type", "facebook3");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);

                } else if (mHiAd.isLoaded()) {
                    mHiAd.show();
                    dataMap.put("type", "admob1");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);
                } else if (mMidAd.isLoaded()) {
                    mMidAd.show();
                    dataMap.put("type", "admob2");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);
                } else if (mAd.isLoaded()) {
                    mAd.show();
                    dataMap.put("type", "admob3");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);
                } else if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo("DefaultRewardedVideo");
                    dataMap.put("type", "iron");
                    TalkingDataGA.onEvent("show_video_ad", dataMap);
                }
            }
        } else if (AD.videoType == 1) {
            // The && short-circuits, so the mid Facebook attempt runs only when the high one
            // returned false.
            if (!tryShowFacebookRewardVideo() && !tryShowFacebookRewardVideoMid()) {
                if (mHiAd.isLoaded()) {
                    mHiAd.show();
                } else if (mMidAd.isLoaded()) {
                    mMidAd.show();
                } else if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo("DefaultRewardedVideo");
                } else if (mAd.isLoaded()) {
                    mAd.show();
                }
            }
        } else {
            // AdMob hi sits between the high and mid Facebook attempts. If mHiAd is loaded, mid
            // Facebook is never tried.
            if (!tryShowFacebookRewardVideo()) {
                if (mHiAd.isLoaded()) {
                    mHiAd.show();
                } else if (!tryShowFacebookRewardVideoMid()) {
                    if (mMidAd.isLoaded()) {
                        mMidAd.show();
                    } else if (IronSource.isRewardedVideoAvailable()) {
                        IronSource.showRewardedVideo("DefaultRewardedVideo");
                    } else if (mAd.isLoaded()) {
                        mAd.show();
                    }
                }
            }
        }

        // Increments whichever branch ran and whether or not an ad was shown.
        nVideoAdCount++;
    }

    /**
     * Returns early when ads are switched off in config or removal was paid for. In that case
     * nothing is reloaded and interstitialCount does not change.
     */
    public void showBetterInterstitialAd() {
        if (AD.isShowAd == false) {
            return;
        }
        if (AD.hasPayNoAds) {
            return;
        }

        // Reloads each existing slot that is neither loaded nor loading before choosing one. A
        // reload replaces the slot with a new, unloaded object, so that slot cannot serve this
        // same call.
        if (interstitial != null
                && !interstitial.isLoaded()
                && !interstitial.isLoading()) {
            loadAdmobInterstitial();
        }

        if (hiInterstitial != null
                && !hiInterstitial.isLoaded()
                && !hiInterstitial.isLoading()) {
            loadHiAdmobInterstitial();
        }
        if (midInterstitial != null
                && !midInterstitial.isLoaded()
                && !midInterstitial.isLoading()) {
            loadMidAdmobInterstitial();
        }

        // Type 0 is the only type that logs show_in_ad and falls back to the game's own ad.
        if (AD.inType == 0) {
            Log.e("fff", "############show ad###########");

            Map<String, Object> dataMap = new HashMap<String, Object>();
            // Records whether any network showed an ad. It decides the fallback below.
            boolean bFlag = false;
            // Below one, IronSource is not part of the chain.
            if (AD.startTimes < 1) {
                if (tryShowFacebookAd()) {
                    dataMap.put("type", "facebook1");
                    TalkingDataGA.onEvent("show_in_ad", dataMap);
                    bFlag = true;
                }else if (tryShowFacebookAdMid()) {
                    dataMap.put("type", "facebook2");
                    TalkingDataGA.onEvent("show_in_ad", dataMap);
                    bFlag = true;
                }else if (tryShowFacebookAdLow()) {
                    dataMap.put("type", "facebook3");
                    TalkingDataGA.onEvent("show_in_ad", dataMap);
                    bFlag = true;
                } else {
                    if (hiInterstitial != null && hiInterstitial.isLoaded()) {
                        hiInterstitial.show();
                        bFlag = true;
                        dataMap.put("type", "admob1");
                        TalkingDataGA.onEvent("show_in_ad", dataMap);
                    } else if (midInterstitial != null && midInterstitial.isLoaded()) {
                        midInterstitial.show();
                        bFlag = true;
                        dataMap.put("type", "admob2");
                        TalkingDataGA.onEvent("show_in_ad", dataMap);
                    } else if (interstitial != null && interstitial.isLoaded()) {
                        interstitial.show();
                        bFlag = true;
                        dataMap.put("type", "admob3");
                        TalkingDataGA.onEvent("show_in_ad", dataMap);
                    }
                }

            } else {
                Log.e("fff", "############show ad###########");

                // Assumed true and cleared only when every step, IronSource included, had nothing
                // ready.
                bFlag = true;
                if (tryShowFacebookAd()) {
                    dataMap.put("type", "facebook1");
                    TalkingDataGA.onEvent("show_in_ad", dataMap);
                }else if (tryShowFacebookAdMid()) {
                    dataMap.put("type", "facebook2");
                    TalkingDataGA.onEvent("show_in_ad", dataMap);
                }else if (tryShowFacebookAdLow()) {
                    dataMap.put("type", "facebook3");
                    TalkingDataGA.onEvent("show_in_ad", dataMap);
                }else if (hiInterstitial != null && hiInterstitial.isLoaded()) {
                    hiInterstitial.show();
                    dataMap.put("type", "admob1");
                    TalkingDataGA.onEvent("show_in_ad", dataMap);
                } else if (midInterstitial != null && midInterstitial.isLoaded()) {
                    midInterstitial.show();
                    dataMap.put("type", "admob2");
                    TalkingDataGA.onEvent("show_in_ad", dataMap);
                } else if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                    dataMap.put("type", "admob3");
                    TalkingDataGA.onEvent("show_in_ad", dataMap);
                } else if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial("DefaultInterstitial");
                    dataMap.put("type", "iron");
                    TalkingDataGA.onEvent("show_in_ad", dataMap);
                } else {
                    bFlag = false;
                }
            }

            // nothing could be shown: fall back to the game's own ad
            if (!bFlag) {
                // Runs in either startTimes branch once every network step has failed.
                Game.notifyShowOurBigAd(0);
                Log.e("fff", "############our_ad_showed###########");

                // The map is empty at this point because no earlier step put a type into it.
                dataMap.put("type", "our");
                TalkingDataGA.onEvent("show_in_ad", dataMap);
            }
        } else if (AD.inType == 1) {
            // The default slot must be loaded to enter this step. showAdmobInterstitial still
            // prefers hi and mid, so one of those may be shown instead. No analytics and no own-ad
            // fallback in types 1 and 2.
            if (interstitial != null && interstitial.isLoaded()) {
                showAdmobInterstitial();
            } else if (tryShowFacebookAd()) {

            } else if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial("DefaultInterstitial");
            }
        } else if (AD.inType == 2) {
            // IronSource first, then Facebook high, then AdMob through showAdmobInterstitial.
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial("DefaultInterstitial");
            } else if (tryShowFacebookAd()) {
            } else if (interstitial != null && interstitial.isLoaded()) {
                showAdmobInterstitial();
            }
        } else {
            // Any other type goes straight to AdMob. If nothing is loaded, this only triggers
            // reloads.
            showAdmobInterstitial();
        }

        // Counted once per call that passed the early returns.
        interstitialCount++;
    }

    /**
     * Uses the same gates as showBetterInterstitialAd but tries only IronSource. When IronSource
     * is not ready, nothing is shown and nothing is reloaded.
     */
    public void showBetterOtherAd() {

        if (AD.isShowAd == false) {
            return;
        }
        if (AD.hasPayNoAds) {
            return;
        }
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
        }

    }


    public void showBetterMore() {
        // Opens MoveActivity on top of this activity.
        startActivity(new Intent(this, MoveActivity.class));
    }


    /**
     * Tries AdMob in the order hi, mid, then default. If none is loaded, it reloads each slot that
     * exists and is not still loading; a slot that is still null gets no load here.
     */
    public void showAdmobInterstitial() {
        // Logged on every call, including calls that show nothing.
        Log.e("fff", "showAdmobInterstitial");
        if (hiInterstitial != null && hiInterstitial.isLoaded()) {
            hiInterstitial.show();
        } else if (midInterstitial != null && midInterstitial.isLoaded()) {
            midInterstitial.show();
        } else if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            // A slot that is still loading keeps its current request.
            if (interstitial != null && !interstitial.isLoading())
                loadAdmobInterstitial();
            // Mid is reloaded before hi here, while onCreate loads hi first. The order does not
            // change which slot is preferred at show time.
            if (midInterstitial != null && !midInterstitial.isLoading())
                loadMidAdmobInterstitial();
            if (hiInterstitial != null && !hiInterstitial.isLoading())
                loadHiAdmobInterstitial();
        }
    }

    /**
     * Skips loading when AD.inId is null or five characters or fewer. The slot then keeps its
     * previous object, or stays null.
     */
    public void loadAdmobInterstitial() {
        if (AD.inId == null || AD.inId.length() <= 5) {
            return;
        }
        // Each call replaces the shared slot, dropping any ad the previous object had already
        // loaded.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AD.inId);
        interstitial.loadAd(new AdRequest.Builder().build());
        // The listener belongs to this new object only. Its close handler starts the next cycle.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("fff", "####################### admob onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After a close, a new slot object is created and a new load begins. A failed load
                // schedules no retry.
                loadAdmobInterstitial();
            }
        });
    }

    /**
     * Has no id check, so the slot is always created, even with an empty or missing AD.hiInId.
     */
    public void loadHiAdmobInterstitial() {
        Log.e("", "###### loadHiAdmobInterstitial");

        hiInterstitial = new InterstitialAd(this);
        hiInterstitial.setAdUnitId(AD.hiInId);
        hiInterstitial.loadAd(new AdRequest.Builder().build());
        hiInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("fff", "###### admob hi onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Same reload-on-close cycle as the default slot.
                loadHiAdmobInterstitial();
            }
        });
    }

    /**
     * Like the hi slot, it has no id check.
     */
    public void loadMidAdmobInterstitial() {
        Log.e("", "###### loadMidAdmobInterstitial");

        midInterstitial = new InterstitialAd(this);
        midInterstitial.setAdUnitId(AD.midInId);
        midInterstitial.loadAd(new AdRequest.Builder().build());
        midInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("fff", "###### admob mid onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Same reload-on-close cycle as the default slot.
                loadMidAdmobInterstitial();
            }
        });
    }


    /**
     * Reports only IronSource offerwall availability. showOfferwall checks the same condition.
     */
    public boolean isOfferwallReady() {
        if (IronSource.isOfferwallAvailable()) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Checks all seven sources without stopping at the first ready one, logging each source that
     * is ready. It also counts IronSource, which showBetterVideoAd does not try in the videoType 2
     * case with startTimes below 1.
     */
    public boolean isVideoAdReady() {
        boolean bFlag = false;
        if (mAd.isLoaded()) {
            bFlag = true;
            Log.e("fff", "admob is Ready");
        }
        if (mHiAd.isLoaded()) {
            bFlag = true;
            Log.e("fff", "admob hi is Ready");
        }
        if (mMidAd.isLoaded()) {
            bFlag = true;
            Log.e("fff", "admob mid is Ready");
        }
        if (IronSource.isRewardedVideoAvailable()) {
            bFlag = true;
            Log.e("fff", "IronSource is Ready");
        }
        if (isFacebookVideoReady() == true) {
            bFlag = true;
            Log.e("fff", "facebook is Ready");
        }
        if (isFacebookVideoMidReady() == true) {
            bFlag = true;
            Log.e("fff", "facebook is Ready");
        }
        if (isFacebookVideoLowReady() == true) {
            bFlag = true;
            Log.e("fff", "facebook is Ready");
        }
        return bFlag;
    }



    /**
     * An exception from super.onResume or from IronSource.onResume is swallowed.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            IronSource.onResume(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells IronSource about the pause after the superclass has handled it.
        IronSource.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads its settings from the static AD fields and not from the parameters. It only logs and
     * loads slots.
     */
    @Override
    public void notify(boolean updated, int adType, int runType,
                       int insertInterval, String info, String pkname) {
        Log.e("fff", "inType = " + AD.inType);
        Log.e("fff", "videoType = " + AD.videoType);
        Log.e("fff", "moreType = " + AD.moreType);
        Log.e("fff", "isShowAd = " + AD.isShowAd);

        Log.e("fff", "AD.id = " + AD.id + ";show ad = " + AD.isShowAd);
        Log.e("fff", "AD.inId = " + AD.inId + ";show ad = " + AD.isShowAd);
        // Loads only slots that are still null, so a slot already loaded or loading is not
        // replaced. Nothing is loaded unless adType is 0 and ads are enabled.
        if (AD.adType == 0) {
            if (AD.isShowAd) {
                // A null default slot can stay null here when loadAdmobInterstitial's id guard
                // returns.
                if (interstitial == null) {
                    loadAdmobInterstitial();
                }
                if (hiInterstitial == null) {
                    loadHiAdmobInterstitial();
                }
                if (midInterstitial == null) {
                    loadMidAdmobInterstitial();
                }
            }
        }

    }
}
