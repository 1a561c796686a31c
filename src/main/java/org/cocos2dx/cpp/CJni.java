package org.cocos2dx.cpp;

import android.content.Context;

/**
 * The context that Game hands to the engine's helper.
 */
public class CJni {
    /**
     * This is null until Game sets it, so read it only after Game has started.
     */
    public static Context sContext;
}
