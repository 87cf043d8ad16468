/*
 * Starts MainActivity the way the launcher does and checks what it leaves on screen: the splash ad
 * sized to the whole display and the banner ad pinned bottom-centre. It then checks that
 * destroying the activity frees the banner ad.
 */
package android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, as the launcher runs it; the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheSplashOverTheScreenAndTheBannerAtTheBottom() {
        // NOWID is static and other tests change it, but the banner goes to its slot only while it
        // is 0.
        PayGBox.NOWID = 0;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("android.pay", activity.getPackageName());
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage("android.pay");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        View splash = TTSdkTest.shown(activity, "splash");
        Display display = activity.getWindowManager().getDefaultDisplay();
        assertEquals(display.getWidth(), splash.getLayoutParams().width);
        assertEquals(display.getHeight(), splash.getLayoutParams().height);
        View banner = TTSdkTest.shown(activity, "banner");
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, TTSdkTest.gravity(banner));

        controller.destroy();
        // performClick returns false once the view has no click listener, which is what destroying
        // the ad leaves behind.
        assertFalse(banner.performClick());
    }
}
