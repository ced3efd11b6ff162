/*
 * Robolectric tests that drive UnityPlayerActivity through its real lifecycle and public methods.
 * They check the effects through the lines logged under the tags Unity, HyDJ and AdSdk, and
 * through the shared AdManager and BonusState statics. AdManager is one instance per JVM and its
 * handler runs on the main looper, so each test resets its state and uses idle to advance the
 * looper and fire delayed posts. Lines logged by every activity built within one test accumulate,
 * so the assertions count matching lines instead of looking at single ones.
 */
package com.game.SpeedCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Starts UnityPlayerActivity as Android would and calls it as the game's scripts do. The stand-ins log
// what they are asked (tags "Unity", "HyDJ", "AdSdk"); the tests read those lines.
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Seconds in a day; the bonus and server-time methods take times in seconds.
     */
    private static final long DAY = 86400;
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;
    /**
     * The process-wide singleton, so state that one activity leaves in it is seen by the next
     * activity built in the same test.
     */
    private final AdManager adManager = AdManager.getInstance();

    @Before
    public void startActivity() {
        adManager.initialized = false; // each test starts as a new process
        // setup() runs create, start and resume, so the activity's start-up work has already run
        // when the test body begins.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Counts the lines logged under tag so far in this test whose message contains part. The match
     * is a substring match, so each part must not also occur in unrelated messages.
     */
    private static long logged(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(part)).count();
    }

    /**
     * Moves the main looper's clock forward by seconds and runs every post that falls due in that
     * span, including postDelayed ones such as the ad retry.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startShowsUnityInitialisesAdsOnceAndShowsTheSplashAfterTwoSeconds() {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(1, logged("HyDJ", "main activity created"));

        // A second activity in the same process must not initialise ads again; the shared
        // AdManager state is what carries this across, so the count stays 1.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertEquals(1, logged("AdSdk", "ads initialised"));

        // Both activities were built at the same looper time: after one second no splash has
        // shown, and after two the count is 2, one splash for each activity.
        idle(1);
        assertEquals(0, logged("AdSdk", "splash ad shown"));
        idle(1);
        assertEquals(2, logged("AdSdk", "splash ad shown"));

        activity.showInterstitial(); // the interstitial is used up: the retry loads it again
        // The baseline is taken after the show. After idle(1) the pending retry reloads only the
        // used-up interstitial and leaves the still-loaded video alone, which gives exactly one
        // more load.
        long loads = logged("AdSdk", "ad loaded");
        idle(1);
        assertEquals(loads + 1, logged("AdSdk", "ad loaded"));
    }

    @Test
    public void splashThatCannotShowSchedulesTheRetry() {
        // Within three seconds the retry posted at start-up has run, and a splash that was shown
        // posts no new one, so nothing is pending.
        idle(3);
        assertFalse(adManager.handler.hasCallbacks(adManager.retryRunnable));
        // A splash that failed to show must post the retry again.
        new InitCallback(adManager).onFinish(false);
        assertTrue(adManager.handler.hasCallbacks(adManager.retryRunnable));
    }

    @Test
    public void lifecycleReachesUnity() {
        controller.pause();
        assertEquals(1, logged("Unity", "pause"));
        // resume is counted 2 because setup() had already resumed once.
        controller.resume();
        assertEquals(2, logged("Unity", "resume"));
        // Copies the current configuration and changes only its orientation, so Unity must hear of
        // exactly one change.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertEquals(1, logged("Unity", "configuration changed"));

        // Gaining focus is passed on to Unity and also applies immersive full screen again; the
        // mask keeps only the three flags under test.
        activity.onWindowFocusChanged(true);
        assertEquals(1, logged("Unity", "window focus true"));
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);

        // Unity's quit is logged once, on destroy.
        controller.pause().stop().destroy();
        assertEquals(1, logged("Unity", "quit"));
    }

    @Test
    public void inputReachesUnity() {
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor builds an ACTION_MULTIPLE event with several characters, which is also
        // handed on, making three key events in all.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        assertEquals(3, logged("Unity", "key event"));

        long now = SystemClock.uptimeMillis();
        // Touch and mouse hover both reach Unity; the log shows action codes 0 (ACTION_DOWN) and 7
        // (ACTION_HOVER_MOVE) with their coordinates.
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0)));
        MotionEvent hover = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 5, 6, 0);
        hover.setSource(InputDevice.SOURCE_MOUSE);
        assertTrue(activity.dispatchGenericMotionEvent(hover));
        assertEquals(1, logged("Unity", "motion event action 0 at 10.0,20.0"));
        assertEquals(1, logged("Unity", "motion event action 7 at 5.0,6.0"));
    }

    @Test
    public void dailyBonusCountsDaysAndIsKeptAcrossRestarts() {
        long day = 20000 * DAY + 500;
        // With no claim yet the count is 0; after claiming on day, the next day gives 1, and
        // claiming then sets the already-got flag to 1.
        assertEquals(0, activity.getBonusDayCount(day));
        activity.setBonusDay(day);
        assertEquals(1, activity.getBonusDayCount(day + DAY));
        activity.setBonusDay(day + DAY);
        assertEquals(1, activity.getBonusAlreadyGet());
        // A claim 100 s later falls on the same day and gives -1, and so does a negative time;
        // neither setBonusDay call changes the already-got flag.
        assertEquals(-1, activity.getBonusDayCount(day + DAY + 100));
        activity.setBonusDay(day + DAY + 100);
        assertEquals(1, activity.getBonusAlreadyGet());
        assertEquals(-1, activity.getBonusDayCount(-1));
        activity.setBonusDay(-1);
        assertEquals(1, activity.getBonusAlreadyGet());

        // Overwriting the statics and building a new activity must bring back count 1 and time
        // day, so the state has to come from saved storage and not from memory.
        BonusState.count = 5;
        BonusState.time = 0;
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertEquals(1, BonusState.count);
        assertEquals(day, BonusState.time);

        // Three days after the last claim the count drops back to 0 and the flag reads 0 after
        // claiming; the following day gives 1 again.
        assertEquals(0, activity.getBonusDayCount(day + 4 * DAY));
        activity.setBonusDay(day + 4 * DAY);
        assertEquals(0, activity.getBonusAlreadyGet());
        assertEquals(1, activity.getBonusDayCount(day + 5 * DAY));
    }

    @Test
    public void serverTimeIsSentToUnity() {
        // The bounds are taken around the call in whole seconds. The last Unity line ends with the
        // value that was sent, and that value must fall between them.
        long before = System.currentTimeMillis() / 1000L;
        activity.fetchServerTimeSec();
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
        String msg = unity.get(unity.size() - 1).msg;
        long sent = Long.parseLong(msg.substring(msg.lastIndexOf(' ') + 1));
        assertTrue(sent >= before && sent <= System.currentTimeMillis() / 1000L);
    }

    @Test
    public void deviceFactsComeFromTheManifestAndSystem() {
        assertEquals(3, activity.getVersionCode());
        assertEquals("1.2.0", activity.getVersionName());
        assertEquals(Build.VERSION.SDK_INT, activity.getAndroidVersion());
        // Robolectric's external storage is not mounted: the root is the app's own files folder
        assertEquals(activity.getFilesDir().toString(), activity.getStorageRoot());
    }

    @Test
    public void vibrationClampsTheIndex() throws Exception {
        // the service name is hidden (StringDecoder), so the test hands the activity the system's vibrator
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // Reflection writes the private vibrator field directly, replacing whatever the activity
        // looked up itself.
        Field field = UnityPlayerActivity.class.getDeclaredField("vibrator");
        field.setAccessible(true);
        field.set(activity, vibrator);
        // The index picks a duration: 1 gives 40 ms, 99 is clamped to the top entry (2000 ms) and
        // -3 to the bottom one (15 ms). vibrateWithTime takes its milliseconds as they are.
        activity.vibrate(1);
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
        activity.vibrate(99);
        assertEquals(2000, shadowOf(vibrator).getMilliseconds());
        activity.vibrate(-3);
        assertEquals(15, shadowOf(vibrator).getMilliseconds());
        activity.vibrateWithTime(300);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void interstitialIsShownOrElseLoaded() {
        // The first call finds the interstitial loaded at start-up and shows it. The second finds
        // it used up, so it only loads and shows nothing more. Each call still sends Unity one
        // message, which gives 2.
        activity.showInterstitial();
        assertEquals(1, logged("AdSdk", "interstitial shown"));
        long loads = logged("AdSdk", "ad loaded");
        activity.showInterstitial(123L);
        assertEquals(1, logged("AdSdk", "interstitial shown"));
        assertEquals(loads + 1, logged("AdSdk", "ad loaded"));
        assertEquals(2, logged("Unity", "message"));
    }

    @Test
    public void rewardedVideoRewardsOnlyAWatchedVideoAndLoadsTheNext() {
        // The rewarded video reports itself watched, and Unity gets exactly one message.
        activity.showVideoAds();
        assertEquals(1, logged("AdSdk", "rewarded video"));
        assertEquals(1, logged("Unity", "message"));

        int[] got = {-1};
        long loads = logged("AdSdk", "ad loaded");
        // The test runs on the main thread, so runOnUiThread runs the listener at once and got[0]
        // is set before the check. A video that was not finished must not give 6, and it must
        // still start the next load.
        new VideoAdCallback(adManager, code -> got[0] = code, activity).onVideoEnd(false);
        assertNotEquals(6, got[0]);
        assertEquals(loads + 1, logged("AdSdk", "ad loaded"));
    }

    @Test
    public void exitFinishesTheActivityAndStopsTheRetry() {
        // Start-up leaves a retry pending; exiting must remove it as well as finish the activity.
        assertTrue(adManager.handler.hasCallbacks(adManager.retryRunnable));
        activity.onExitGame();
        assertTrue(activity.isFinishing());
        assertFalse(adManager.handler.hasCallbacks(adManager.retryRunnable));
    }

    @Test
    public void textHelpers() {
        // isChinese on a string is true when any character is Chinese and false for null.
        // isNumeric accepts the empty string. OnChinesization leaves these digits and this English
        // word unchanged.
        assertTrue(UnityPlayerActivity.isChinese('车'));
        assertFalse(UnityPlayerActivity.isChinese('c'));
        assertTrue(UnityPlayerActivity.isChinese("Speed车"));
        assertFalse(UnityPlayerActivity.isChinese("Speed"));
        assertFalse(UnityPlayerActivity.isChinese(null));
        assertTrue(UnityPlayerActivity.isNumeric("2026"));
        assertFalse(UnityPlayerActivity.isNumeric("20a6"));
        assertTrue(UnityPlayerActivity.isNumeric(""));
        assertEquals("120", activity.OnChinesization("120"));
        assertEquals("Turbo", activity.OnChinesization("Turbo"));
    }
}
