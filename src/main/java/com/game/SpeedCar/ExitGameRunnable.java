/*
 * Ends the game by first removing any pending ad retry from the shared handler, so it cannot
 * reload ads after the activity has finished.
 */
package com.game.SpeedCar;

import android.app.Activity;

public class ExitGameRunnable implements Runnable {
    private final AdManager adManager;
    private final Activity activity;

    public ExitGameRunnable(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    public void run() {
        adManager.handler.removeCallbacks(adManager.retryRunnable);
        activity.finish();
    }
}
