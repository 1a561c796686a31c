/* Stand-in for IronSource's integration check (IronSource is not served here): nothing to check. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IronSource", "validateIntegration: SDK stand-in, no network adapters");
    }
}
