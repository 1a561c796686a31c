/*
 * Sells in-app items through the Play billing client, and shows and feeds the Play Games
 * leaderboard. init must run first: it builds the client and opens its connection. buyItem then
 * uses that client to start a purchase of "item_" plus the item number. The client reports results
 * to onPurchasesUpdated, which turns each purchased SKU back into its number for
 * Game.notifyBuyItem.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

/**
 * Google Play services of the game: in-app purchases, where item n is sold as "item_n", and the
 * level leaderboard.
 */
public class GooglePlayGameServiceActivity extends AdAllActivity implements PurchasesUpdatedListener {

    static final String SKU_PREFIX = "item_";
    static final String LEADERBOARD_ID = "leaderboard_level";
    private static final int RC_LEADERBOARD_UI = 9004;

    private BillingClient billingClient;

    public void init() {
        // Registers this activity as the purchase listener, so every purchase result arrives in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                Log.e("fff", "billing setup " + responseCode);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void buyItem(int n) {
        // For example, buyItem(13) asks for the in-app SKU "item_13".
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(SKU_PREFIX + n)
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.launchBillingFlow(this, params);
    }

    public void onBuyGasButtonClicked(View view) {
        buyItem(1);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A non-OK response or a null list stops here with a log line, so nothing reaches Game.
        if (responseCode != BillingClient.BillingResponse.OK || purchases == null) {
            Log.e("fff", "purchase not made: " + responseCode);
            return;
        }
        for (Purchase purchase : purchases) {
            // Strips the 5-character prefix, so "item_13" gives 13. A SKU whose rest is not a
            // number makes parseInt throw.
            Game.notifyBuyItem(Integer.parseInt(purchase.getSku().substring(SKU_PREFIX.length())));
        }
    }

    public void onShowLeaderboardsRequested() {
        PlayGames.getLeaderboardsClient(this).getAllLeaderboardsIntent()
                .addOnSuccessListener(this, new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        // The request code 9004 identifies the leaderboard screen's result when it
                        // returns to this activity.
                        startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }

    public void submitScoreToLeaderboards(int score) {
        PlayGames.getLeaderboardsClient(this).submitScore(LEADERBOARD_ID, score);
    }
}
