// Stand-in for the ad network's SDK set-up: it is not rebuilt here and only logs, under the tag "AdSdk".
package com.game.SpeedCar;

import android.app.Activity;
import android.util.Log;

public class SdkInitializer {
    public static void init(Activity activity) {
        Log.i("AdSdk", "sdk initialised for " + activity);
    }
}
