package org.cocos2dx.cpp;

/**
 * Ad settings that the ad routing reads. Splash sets hasPayNoAds and startTimes from the saved
 * config; the rest are the defaults: ads on, every network tried. The AdMob ids are Google's
 * sample ad units.
 */
public class AD {
    /**
     * The tests clear this key to leave IronSource with nothing to show.
     */
    public static String ironSourceAppKey = "ironsource_app_key";
    public static String talkingKey = "talkingdata_app_id";

    // AdMob app id and ad units
    public static String id = "ca-app-pub-3940256099942544~3347511713";
    public static String rewardId = "ca-app-pub-3940256099942544/5224354917";
    public static String hiReId = "ca-app-pub-3940256099942544/5224354917";
    public static String midReId = "ca-app-pub-3940256099942544/5224354917";
    public static String inId = "ca-app-pub-3940256099942544/1033173712";
    public static String hiInId = "ca-app-pub-3940256099942544/1033173712";
    public static String midInId = "ca-app-pub-3940256099942544/1033173712";

    // Facebook placement ids; an empty id leaves that slot without ads
    public static String fbInId = "facebook_interstitial";
    public static String fbMidInId = "facebook_interstitial_mid";
    public static String fbLowInId = "facebook_interstitial_low";
    public static String fbReId = "facebook_rewarded";
    public static String fbMidReId = "facebook_rewarded_mid";
    public static String fbLowReId = "facebook_rewarded_low";

    /**
     * The tests set these to 0, 1 and 2 to pick where the interstitial and video chains start.
     */
    public static int videoType = 0;
    public static int inType = 0;
    public static int adType = 0;
    public static int moreType = 0;
    /**
     * This counts earlier launches, not this one: a saved 4 gives 4 here. IronSource is tried only
     * when it is at least 1.
     */
    public static int startTimes = 0;

    /**
     * If this is false or hasPayNoAds is true, no interstitial, other ad or native banner is
     * shown.
     */
    public static boolean isShowAd = true;
    public static boolean hasPayNoAds = false;
    public static boolean bShowNative = true;
}
