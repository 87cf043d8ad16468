/*
 * Drives TTSdk's splash, banner, native and video jobs on a freshly started MainActivity. It
 * checks which ad views sit in the content frame, which events reach UMADplus and which rewards
 * reach the game. Ad answers are posted to the main looper, so each load is followed by idle()
 * before checking. NOWID is set before loads because TTSdk places native views and pays rewards by
 * it.
 */
package android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.analytics.dplus.UMADplus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The ad jobs, run through TTSdk as MainActivity starts it, over the ad SDK's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TTSdkTest {
    /**
     * Any non-empty code id loads; an empty one makes the load answer with an error.
     */
    private static final String NATIVE_ID = "900000005";
    private static final String VIDEO_ID = "900000006";

    private MainActivity activity;
    private TTSdk sdk;
    /**
     * Installed as the listener before the activity starts, so every payOK reaches this mock and
     * can be verified.
     */
    private final PayGBox.PayListener game = mock(PayGBox.PayListener.class);

    @Before
    public void start() {
        PayGBox.NOWID = 0;
        PayGBox.mListener = game;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk = activity.mTTSdk;
        // Runs the posted splash and banner answers, so both views are attached before any test
        // body runs.
        idle();
    }

    /** The stand-in's ad view with the given word on it, as attached over the activity, or null. */
    static View shown(Activity activity, String word) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Only direct children are scanned, matched on the exact word written on each ad view.
            if (child instanceof TextView && word.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        return null;
    }

    static int gravity(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    private static void idle() {
        // Runs only tasks already due on the main looper; delayed ones, such as the splash's
        // time-over, stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loadNative(int id) {
        PayGBox.NOWID = id;
        sdk.loadNativeExpressAd(NATIVE_ID);
        idle();
    }

    @Test
    public void splashClickIsSentAsClickSplashAndTimeOverTakesItDown() {
        View splash = shown(activity, "splash");
        try (MockedStatic<UMADplus> umeng = mockStatic(UMADplus.class)) {
            splash.performClick();
            umeng.verify(() -> UMADplus.track(activity, "click_splash"));
        }
        // The time-over was posted 5000 ms after the listener was set during start, so advancing
        // the looper clock five seconds fires it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(splash.getParent());

        // An empty code id makes the load answer onError, so no new splash may appear.
        sdk.loadSplashAd("");
        idle();
        assertNull(shown(activity, "splash"));
    }

    @Test
    public void newBannerReplacesTheOldAndAFailedLoadTakesItDown() {
        View first = shown(activity, "banner");
        try (MockedStatic<UMADplus> umeng = mockStatic(UMADplus.class)) {
            // Loading a banner while one is shown closes the old one, reported as close_banner.
            sdk.loadBannerExpressAd(AppConst.bannerId);
            idle();
            umeng.verify(() -> UMADplus.track(activity, "close_banner"));
        }
        assertNull(first.getParent());
        View second = shown(activity, "banner");
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, gravity(second));

        sdk.loadBannerExpressAd("");
        idle();
        assertNull(second.getParent());
    }

    @Test
    public void hiddenBannerIsLoadedAgainThirtySecondsLater() throws InterruptedException {
        long hidden = System.currentTimeMillis();
        sdk.hideBanner();
        assertNull(shown(activity, "banner"));
        // The reload is waited for in wall-clock time, up to 40 s, idling every 100 ms so whatever
        // it posts to the main looper runs.
        while (shown(activity, "banner") == null && System.currentTimeMillis() - hidden < 40_000) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(shown(activity, "banner"));
        assertTrue(System.currentTimeMillis() - hidden >= 30_000);
    }

    @Test
    public void nativeAdIsAttachedOnlyForIdsFiveAndSix() {
        loadNative(3);
        assertNull(shown(activity, "native"));

        loadNative(6);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, gravity(shown(activity, "native")));
        sdk.removeNativeView();
        assertNull(shown(activity, "native"));
    }

    @Test
    public void completedVideoPaysItsIdOnceWithItsRewardAndTakesTheNativeViewDown() {
        loadNative(5);
        assertNotNull(shown(activity, "native"));

        // verify's default count is one, so payOK(3) must have run exactly once.
        PayGBox.NOWID = 3;
        sdk.loadVideoAd(VIDEO_ID);
        idle();
        verify(game).payOK(3);
        assertNull(shown(activity, "native"));
        // The reward reaches onRewardVerify from the slot TTSdk built, so this logged line shows
        // TTSdk asked for amount 1 named 钻石.
        assertTrue(ShadowLog.getLogsForTag("==============").stream()
                .anyMatch(log -> log.msg.equals("verify:true amount:1 name:钻石")));
    }

    @Test
    public void showVideoPlaysTheLastLoadedVideoAgain() {
        PayGBox.NOWID = 3;
        sdk.loadVideoAd(VIDEO_ID);
        idle();
        // The replay pays whatever NOWID holds when it is shown, here 1 rather than the 3 it was
        // loaded under.
        PayGBox.NOWID = 1;
        try (MockedStatic<UMADplus> umeng = mockStatic(UMADplus.class)) {
            sdk.showVideo();
            idle();
            umeng.verify(() -> UMADplus.track(activity, "close_video"));
        }
        verify(game).payOK(3);
        verify(game).payOK(1);
    }

    @Test
    public void destroyFreesTheLastExpressAdOnly() {
        View banner = shown(activity, "banner");
        loadNative(5);
        View nativeView = shown(activity, "native");

        // Only the native ad, the last express ad loaded, is freed; the earlier banner keeps its
        // click listener.
        sdk.destroy();
        assertFalse(nativeView.performClick());
        assertTrue(banner.performClick());
    }
}
