package com.game.SpeedCar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdManager {
    private static final AdManager instance = new AdManager();

    public Activity activity;
    public boolean initialized;
    public AdHelper helperA; // 插屏广告
    public AdHelper helperB; // 激励视频
    public final Handler handler = new Handler(Looper.getMainLooper());

    // 重新加载还没准备好的广告
    public final Runnable retryRunnable = new Runnable() {
        public void run() {
            if (!helperA.isLoaded())
                helperA.load();
            if (!helperB.isLoaded())
                helperB.load();
        }
    };

    public static AdManager getInstance() {
        return instance;
    }

    public static AdHelper createHelper(Activity activity) {
        return new AdHelper(activity);
    }

    public void initAds() {
        helperA.load();
        helperB.load();
    }

    public void showInterstitialAd() {
        if (helperA.isLoaded())
            helperA.show();
        else
            helperA.load();
    }
}
