/*
 * Plain stand-in for the StartApp ad SDK's interstitial ad, an ad service that is not rebuilt
 * here: it logs where an ad would show instead of showing one.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd in " + context.getClass().getSimpleName());
    }
}
