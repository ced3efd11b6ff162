// Stand-in for the Unity engine's player view: it is not rebuilt here. Each call is logged under
// the tag "Unity", so that a run shows what the activity handed to the engine.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        currentActivity = (Activity) context;
        setFocusableInTouchMode(true);
        Log.i(TAG, "player created for " + context);
    }

    /**
     * Here the call only logs, whereas Unity's UnitySendMessage calls the named method on the
     * named scene object, passing the message.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i(TAG, "message [" + object + "].[" + method + "]: " + message);
    }

    public boolean injectEvent(KeyEvent event) {
        Log.i(TAG, "key event " + event.getKeyCode() + " action " + event.getAction());
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        Log.i(TAG, "motion event action " + event.getAction() + " at " + event.getX() + "," + event.getY());
        return true;
    }

    public void configurationChanged(Configuration config) {
        Log.i(TAG, "configuration changed: " + config);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "window focus " + hasFocus);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }
}
