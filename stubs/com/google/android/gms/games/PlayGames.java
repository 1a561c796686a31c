/*
 * Stand-in for Google Play Games sign-in (a sign-in service, not served here): the player is
 * always signed in as the local player.
 */
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {
    private static final LeaderboardsClient localPlayer = new LeaderboardsClient();

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return localPlayer;
    }
}
