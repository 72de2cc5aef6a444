/*
 * Application subclass that starts the analytics library when the process starts and enables
 * automatic tracking of activities.
 */
package mirovio.weaponmodforminecraft;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;

public class Yametri extends Application {
    @Override
    public void onCreate(){
        super.onCreate();
        YandexMetrica.activate(getApplicationContext(), "YOUR_APPMETRICA_API_KEY");
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
