// Stand-in for the ad network's SDK: it is not rebuilt and reaches no network. It logs, under the tag
// "AdSdk", what it is asked; a splash ad on a live activity is shown and reported closed at once.
package com.game.SpeedCar;

import android.app.Activity;
import android.util.Log;

public class AdSdk {
    static boolean initialized;

    public static void init(Activity activity) {
        initialized = true;
        Log.i("AdSdk", "ads initialised for " + activity);
    }

    public static void show(Activity activity, InitCallback callback, long timeout) {
        boolean shown = !activity.isFinishing();
        Log.i("AdSdk", "splash ad " + (shown ? "shown and closed" : "not shown") + ", time-out " + timeout + " ms");
        callback.onFinish(shown);
    }
}
