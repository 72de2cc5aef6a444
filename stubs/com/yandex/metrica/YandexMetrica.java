/*
 * Plain stand-in for the AppMetrica analytics SDK: the served library refuses the placeholder key
 * that the app passes, so this one only logs what the app turns on.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class YandexMetrica {
    public static void activate(Context context, String apiKey) {
        Log.i("YandexMetrica", "activate " + apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i("YandexMetrica", "activity tracking on");
    }
}
