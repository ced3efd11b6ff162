// Stand-in for Xiaomi's game SDK: it is not rebuilt here. It logs, under the tag "HyDJ", what it is told.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.util.Log;

public class HyDJ {
    private static final HyDJ instance = new HyDJ();

    public static HyDJ getInstance() {
        return instance;
    }

    public void onMainActivityCreate(Activity activity) {
        Log.i("HyDJ", "main activity created: " + activity);
    }
}
