/*
 * Plain stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it only logs
 * that it was started, so that the app's code runs.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId);
    }
}
