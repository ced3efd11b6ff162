/*
 * A splash ad that was not shown reschedules the ad retry for three seconds later; removing it
 * first keeps only one retry pending.
 */
package com.game.SpeedCar;

// 开屏广告的回调
public class InitCallback {
    private final AdManager adManager;

    public InitCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    public void onFinish(boolean shown) {
        if (!shown) {
            adManager.handler.removeCallbacks(adManager.retryRunnable);
            adManager.handler.postDelayed(adManager.retryRunnable, 3000L);
        }
    }
}
