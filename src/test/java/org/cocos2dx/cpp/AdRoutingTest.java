/*
 * Tests the order in which Game picks an ad network for interstitials, rewarded videos, tap ads
 * and the offerwall, and the gates that turn ads off. A test blanks AD's ids to take a network out
 * and starts Game. It then drives Game through native commands, ticks or direct calls, and reads
 * which network showed from the TalkingData, IronSource, fff and cocos2dcpp logs.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Facebook always fills here when its placement id is set, IronSource when its key is, and AdMob
 * never does (no ad server), so each chain shows its first filled network.
 */
public class AdRoutingTest extends AppTestBase {

    /**
     * Counting this IronSource line tells how many interstitials IronSource showed.
     */
    private static final String IRON_SHOWN = "showInterstitial DefaultInterstitial";
    /**
     * Logged once when the high Facebook interstitial first loads and once more after each
     * dismissal, so a count of 2 means one show.
     */
    private static final String FACEBOOK_RELOADED = "facebook onAdLoaded facebook_interstitial";
    private static final String WATCHED = "onEvent video_watched {step=1}";

    /**
     * With empty placement ids Facebook never fills, so a chain falls through to its next network.
     */
    private static void noFacebookInterstitials() {
        AD.fbInId = AD.fbMidInId = AD.fbLowInId = "";
    }

    private static void noFacebookVideos() {
        AD.fbReId = AD.fbMidReId = AD.fbLowReId = "";
    }

    @Test
    public void interstitialCommandShowsFacebookFirstAtMostOncePer11Ticks() throws InterruptedException {
        Game game = startGame();
        ticks(1);
        command(game, 3);
        ticks(10);
        command(game, 3);
        ticks(1);
        command(game, 3);
        assertEquals(2, count(log("TalkingData"), "onEvent show_in_ad {type=facebook1}"));
        assertFalse(log("IronSource").contains(IRON_SHOWN));
    }

    @Test
    public void interstitialWithoutFacebookTriesIronSourceOnlyFromTheSecondStartElseTheGamesOwnAd() {
        noFacebookInterstitials();
        Game game = startGame();
        game.showBetterInterstitialAd();
        assertTrue(log("TalkingData").contains("onEvent show_in_ad {type=our}"));
        assertEquals("notifyShowOurBigAd 0\n", log("cocos2dcpp"));
        assertFalse(log("IronSource").contains(IRON_SHOWN));

        AD.startTimes = 1;
        game.showBetterInterstitialAd();
        assertTrue(log("TalkingData").contains("onEvent show_in_ad {type=iron}"));
        assertTrue(log("IronSource").contains(IRON_SHOWN));
    }

    @Test
    public void interstitialTypesOneAndTwoAndTheAdsOffGates() {
        Game game = startGame();
        AD.isShowAd = false;
        game.showBetterInterstitialAd();
        game.showBetterOtherAd();
        AD.isShowAd = true;
        AD.hasPayNoAds = true;
        game.showBetterInterstitialAd();
        game.showBetterOtherAd();
        assertFalse(log("TalkingData").contains("show_in_ad"));
        assertFalse(log("IronSource").contains(IRON_SHOWN));

        AD.hasPayNoAds = false;
        AD.inType = 1;
        game.showBetterInterstitialAd();
        assertEquals(2, count(log("fff"), FACEBOOK_RELOADED));
        assertFalse(log("IronSource").contains(IRON_SHOWN));

        AD.inType = 2;
        game.showBetterInterstitialAd();
        assertEquals(1, count(log("IronSource"), IRON_SHOWN));
        game.showBetterOtherAd();
        assertEquals(2, count(log("IronSource"), IRON_SHOWN));
        assertEquals(2, count(log("fff"), FACEBOOK_RELOADED));
    }

    @Test
    public void adConfigCreatesOnlyMissingAdmobSlotsWhenAdsAreOn() {
        Game game = startGame();
        AdAllActivity.interstitial = null;
        AD.isShowAd = false;
        game.notify(false, 0, 0, 0, "", game.getPackageName());
        assertNull(AdAllActivity.interstitial);

        AD.isShowAd = true;
        AD.inId = "short";
        game.notify(false, 0, 0, 0, "", game.getPackageName());
        assertNull(AdAllActivity.interstitial);

        AD.inId = "ca-app-pub-3940256099942544/1033173712";
        Object mid = AdAllActivity.midInterstitial;
        game.notify(false, 0, 0, 0, "", game.getPackageName());
        assertNotNull(AdAllActivity.interstitial);
        assertSame(mid, AdAllActivity.midInterstitial);
    }

    @Test
    public void videoCommandShowsOnTheNextTickAndTheRewardReachesNative() throws InterruptedException {
        Game game = startGame();
        command(game, 8);
        assertFalse(log("TalkingData").contains(WATCHED));
        ticks(1);
        assertEquals(1, count(log("TalkingData"), WATCHED));
        assertEquals(1, count(log("cocos2dcpp"), "sendVideoWatched "));
    }

    @Test
    public void videoWithoutFacebookTriesIronSourceByVideoType() {
        noFacebookVideos();
        Game game = startGame();
        AD.videoType = 2;
        game.showBetterVideoAd();
        assertFalse(log("TalkingData").contains(WATCHED));

        AD.startTimes = 1;
        game.showBetterVideoAd();
        assertTrue(log("TalkingData").contains("onEvent show_video_ad {type=iron}"));
        AD.videoType = 1;
        game.showBetterVideoAd();
        AD.videoType = 0;
        game.showBetterVideoAd();
        assertEquals(3, count(log("TalkingData"), WATCHED));
        assertEquals(3, count(log("cocos2dcpp"), "sendVideoWatched "));
    }

    @Test
    public void tapAdCommandShowsIronSourceAtMostOncePer11Ticks() throws InterruptedException {
        Game game = startGame();
        ticks(3);
        command(game, 9);
        ticks(2);
        command(game, 9);
        ticks(10);
        command(game, 9);
        assertEquals(2, count(log("TalkingData"), "onEvent show_tap_ad {type=iron}"));
        assertEquals(2, count(log("IronSource"), IRON_SHOWN));
    }

    @Test
    public void offerwallCommandShowsTheOfferwall() throws InterruptedException {
        Game game = startGame();
        command(game, 10);
        assertTrue(log("IronSource").contains("showOfferwall DefaultOfferWall"));
        assertTrue(log("TalkingData").contains("onEvent show_offerwall {step=1}"));
    }

    @Test
    public void withNothingReadyOnlyTheGamesOwnAdShows() throws InterruptedException {
        AD.ironSourceAppKey = "";
        noFacebookInterstitials();
        noFacebookVideos();
        AD.startTimes = 1;
        Game game = startGame();
        ticks(2);
        command(game, 9);
        game.showBetterInterstitialAd();
        game.showBetterVideoAd();
        command(game, 10);
        assertEquals("sendVideoStatus 0\nnotifyShowOurBigAd 0\nnotifyShowOurBigAd 0\n", log("cocos2dcpp"));
        assertTrue(log("TalkingData").contains("onEvent show_tap_ad {type=our}"));
        assertTrue(log("TalkingData").contains("onEvent show_in_ad {type=our}"));
        assertFalse(log("TalkingData").contains("show_offerwall"));
    }
}
