// Stand-in for the ad network's ad loader: it is not rebuilt and reaches no network. Once the SDK is
// initialised a loaded ad is ready; a shown interstitial is logged and closed at once, a rewarded video
// is logged and reported watched to the end. Everything is logged under the tag "AdSdk".
package com.game.SpeedCar;

import android.app.Activity;
import android.util.Log;

public class AdHelper {
    private static final String TAG = "AdSdk";
    private final Activity activity;
    private boolean loaded;

    AdHelper(Activity activity) {
        this.activity = activity;
    }

    public static boolean isReady() {
        return AdSdk.initialized;
    }

    public static void showVideo(Activity activity, VideoAdCallback callback, String placement) {
        Log.i(TAG, "rewarded video [" + placement + "] watched to the end");
        callback.onVideoEnd(true);
    }

    public void load() {
        loaded = AdSdk.initialized;
        Log.i(TAG, "ad " + (loaded ? "loaded" : "not loaded: sdk not initialised") + " for " + activity);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i(TAG, "interstitial shown and closed on " + activity);
    }
}
