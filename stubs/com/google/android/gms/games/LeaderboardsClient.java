/*
 * Stand-in for Google Play Games leaderboards (a sign-in service, not served here): keeps the
 * local player's best score on each leaderboard; the leaderboards Intent carries them, one extra
 * per leaderboard id.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private final Map<String, Long> bestScores = new HashMap<String, Long>();

    LeaderboardsClient() {
    }

    /**
     * Kept only in memory here; Play Games stores it server-side.
     */
    public void submitScore(String leaderboardId, long score) {
        bestScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        for (Map.Entry<String, Long> entry : bestScores.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue().longValue());
        }
        return Tasks.forResult(intent);
    }
}
