package com.game.SpeedCar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.hy.dj.HyDJ;

public class UnityPlayerActivity extends MiActivity {
    protected UnityPlayer mUnityPlayer;

    private Vibrator vibrator;
    long[] virateTime = {15, 40, 90, 2000,2000,2000,2000};

    public static boolean isChinese(char c) {
        return c >= 0x4E00 &&  c <= 0x9FA5;// 根据字节码判断
    }

    // 判断一个字符串是否含有中文
    public static boolean isChinese(String str) {
        if (str == null) return false;
        for (char c : str.toCharArray()) {
            if (isChinese(c)) return true;// 有一个中文字符就返回
        }
        return false;
    }

    public static boolean isNumeric(String str) {
        int i = str.length();
        do {
            if (--i < 0)
                return true;
        } while (Character.isDigit(str.charAt(i)));
        return false;
    }

    public String OnChinesization(String str) {
        // 字符串处理
        if (isNumeric(str)) {
            return str;
        }

        if (str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.contains(StringDecoder.decode("", ""))) {
            str = str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str = str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str = str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str = str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str = str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
            str=StringDecoder.decode("", "");
        }else if (str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.contains(StringDecoder.decode("", "")) && str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), "");
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.contains(StringDecoder.decode("", "")) && str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.contains(StringDecoder.decode("", "")) && str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.contains(StringDecoder.decode("", "")) && str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.contains(StringDecoder.decode("", "")) && str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.contains(StringDecoder.decode("", "")) && str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.contains(StringDecoder.decode("", "")) && str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.contains(StringDecoder.decode("", "")) && str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.contains(StringDecoder.decode("", "")) && str.contains(StringDecoder.decode("", ""))) {
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }else if (str.contains(StringDecoder.decode("", "")) && str.contains(StringDecoder.decode("", ""))) {
        str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        str=str.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else if (str.equals(StringDecoder.decode("", ""))) {
        str=StringDecoder.decode("", "");
        }else if (str.equals(StringDecoder.decode("", ""))) {
        str=StringDecoder.decode("", "");
        }else{
        return str;
        }
        return str;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction()==KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public void fetchServerTimeSec() {
        new TimeCallback() {
            @Override
            public final void onTime(long newSec) {
                UnityPlayer.UnitySendMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""),String.valueOf(newSec));
            }
        }.onTime(System.currentTimeMillis() / 1000L);
    }

    public int getAndroidVersion() {

        return Build.VERSION.SDK_INT;
    }

    public int getBonusAlreadyGet() {
        return BonusState.count;
    }

    public int getBonusDayCount(long nowtimes) {
        if (nowtimes != -1) {
            if (nowtimes / 86400 - BonusState.time / 86400 > BonusState.count + 1) {
                return 0;
            } else if (nowtimes / 86400 - BonusState.time / 86400 == BonusState.count + 1) {
                return (BonusState.count + 1) % 7;
            }
        }
        return -1;
    }

    public String getStorageRoot() {
        String str = Environment.getExternalStorageState();
        if (str.equals(StringDecoder.decode("", "")))
            return Environment.getExternalStorageDirectory().toString();
        else
            return getFilesDir().toString();
    }

    public int getVersionCode() {
        // 获取packagemanager的实例
        PackageManager packageManager = this.getPackageManager();
        int versionCode = 1;
        // getPackageName()是当前应用的包名
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = this.getPackageManager();
        String versionName = "";
        // getPackageName()是当前应用的包名
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;

    }


    public void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return;
        else {
            View decorView =getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public boolean isNetworkAvailable() {
        return true;
    }

    public boolean isVideoAdsReady() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        vibrator = (Vibrator) this.getSystemService(StringDecoder.decode("", ""));//获取系统震动服务

        final SharedPreferences preferences = this.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
        BonusState.count = preferences.getInt("BonusCount", 0);
        BonusState.time = preferences.getLong("BonusTime", 0);
        BonusState.lastClaimTime = 0L;

        AdManager adManager = AdManager.getInstance();
        adManager.activity = this;
        // 只在首次进入时初始化并安排重试
        if (!adManager.initialized) {
            try {
                adManager.initialized = true;
                adManager.interstitialHelper = AdManager.createHelper(adManager.activity);
                adManager.videoHelper = AdManager.createHelper(adManager.activity);
                SdkInitializer.init(adManager.activity);
                AdSdk.init(adManager.activity);
                adManager.initAds();
                HyDJ.getInstance().onMainActivityCreate(adManager.activity);
            } catch (Throwable t) {
                adManager.initialized = false;
                String TAG = StringDecoder.decode("", "");
                Log.e(TAG, Log.getStackTraceString(t));
            }
            adManager.handler.removeCallbacks(adManager.retryRunnable);
            adManager.handler.postDelayed(adManager.retryRunnable, 3000L);
        }

        final Handler mHandler = new Handler(Looper.getMainLooper());
        final Runnable r = new Runnable() {
            public void run() {
                // 主线程执行
                AdManager adManager = AdManager.getInstance();
                final Activity activity = UnityPlayer.currentActivity;
                if (AdHelper.isReady()) {
                    AdSdk.show(activity, new InitCallback(adManager), AdConfig.TIMEOUT);
                }
            }
        };

        mHandler.postDelayed(r, 2000L);
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
    }

    public void onExitGame() {
        AdManager adManager = AdManager.getInstance();
        try {
            runOnUiThread(new ExitGameRunnable(adManager, this));
        } catch (Throwable th) {
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        hideBottomUIMenu();
    }

    public void setBonusDay(long nowtimes) {
        final SharedPreferences preferences = this.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
        if (nowtimes != -1) {
            if (nowtimes / 86400 - BonusState.time / 86400 > BonusState.count + 1) {
                BonusState.count = 0;
                BonusState.time = nowtimes;
                preferences.edit().putInt("BonusCount", BonusState.count).commit();
                preferences.edit().putLong("BonusTime", BonusState.time).commit();
            } else if (nowtimes / 86400 - BonusState.time / 86400 == BonusState.count + 1) {
                BonusState.count++;
                preferences.edit().putInt("BonusCount", BonusState.count).commit();
            }
        }
    }

    public void showInterstitial() {
        UnityPlayer.UnitySendMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
        AdManager.getInstance().showInterstitialAd();
    }

    public void showInterstitial(long nowtimes) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
        AdManager.getInstance().showInterstitialAd();
    }

    public void showTotast() {
    }

    public void showVideoAds() {
        final AdManager adManager = AdManager.getInstance();
        AdResultListener l = new AdResultListener() {
            @Override
            public final void result(int resultcode) {
                if (resultcode == 6) {
                    UnityPlayer.UnitySendMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }
        };
        VideoAdCallback callback =
                new VideoAdCallback(adManager, l, this);
        AdHelper.showVideo(this, callback, StringDecoder.decode("", ""));
    }

    public void vibrate(int index) {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (index < 0) {
                index = 0;
            }
            if (index >= virateTime.length) {
                index = virateTime.length - 1;
            }
            vibrator.vibrate(virateTime[index]);
        }
    }

    public void vibrateWithTime(int time) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(time);
        }
    }
}
