/*
 * Turns the end of a rewarded video into a result code for the listener, delivered on the UI
 * thread, and then starts loading the next video.
 */
package com.game.SpeedCar;

import android.app.Activity;

// 激励视频的回调
public class VideoAdCallback {
    private final AdManager adManager;
    private final AdResultListener listener;
    private final Activity activity;

    public VideoAdCallback(AdManager adManager, AdResultListener listener, Activity activity) {
        this.adManager = adManager;
        this.listener = listener;
        this.activity = activity;
    }

    // completed: 视频看完
    public void onVideoEnd(boolean completed) {
        // A skipped or broken-off video gives 0, so only a video watched to the end carries the
        // reward code.
        final int resultcode = completed ? 6 : 0;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                listener.result(resultcode);
            }
        });
        // The reload runs at once on the calling thread and does not wait for the posted result.
        adManager.videoHelper.load();
    }
}
