/*
 * Process-wide ad coordinator: the one static instance holds the activity, the interstitial and
 * video loaders, and a handler bound to the main thread. interstitialHelper and videoHelper must
 * be assigned, for example with what createHelper returns, before initAds, showInterstitialAd or
 * the retry run; otherwise these calls throw NullPointerException. Callbacks elsewhere post
 * retryRunnable on this handler so that it runs on the UI thread.
 */
package com.game.SpeedCar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdManager {
    private static final AdManager instance = new AdManager();

    public Activity activity;
    public boolean initialized;
    public AdHelper interstitialHelper;
    public AdHelper videoHelper;
    public final Handler handler = new Handler(Looper.getMainLooper());

    // 重新加载还没准备好的广告
    public final Runnable retryRunnable = new Runnable() {
        public void run() {
            // Each loader is reloaded only when it holds no ad, so an ad that is already ready is
            // kept.
            if (!interstitialHelper.isLoaded())
                interstitialHelper.load();
            if (!videoHelper.isLoaded())
                videoHelper.load();
        }
    };

    public static AdManager getInstance() {
        return instance;
    }

    public static AdHelper createHelper(Activity activity) {
        return new AdHelper(activity);
    }

    public void initAds() {
        interstitialHelper.load();
        videoHelper.load();
    }

    /**
     * A loader with no ad is only asked to load, and nothing is shown later; the caller has to ask
     * again once it is loaded.
     */
    public void showInterstitialAd() {
        if (interstitialHelper.isLoaded())
            interstitialHelper.show();
        else
            interstitialHelper.load();
    }
}
