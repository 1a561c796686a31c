/*
 * Stand-in for the cocos2d-x engine's helper (the engine is not rebuilt here): init only logs the
 * context that the engine would set itself up with.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;

public class Cocos2dxHelper {
    public static void init(Context context) {
        Log.i("cocos2d-x", "Cocos2dxHelper.init " + context.getPackageName());
    }
}
