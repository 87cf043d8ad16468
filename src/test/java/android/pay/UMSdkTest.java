/*
 * Checks how UMSdk.track turns an action and an ad type into a UMADplus event, and that the five
 * calls send exactly four events.
 */
package android.pay;

import static org.mockito.Mockito.mockStatic;

import android.app.Activity;

import com.umeng.analytics.dplus.UMADplus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UMSdkTest {
    @Test
    public void eachTypeSendsTheEventItsTableNamesAndAnotherTypeSendsNothing() {
        // Starting MainActivity runs new UMSdk(this), which gives the static track the activity it
        // sends with; this happens before the mock opens, so start-up events are not counted.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        try (MockedStatic<UMADplus> umeng = mockStatic(UMADplus.class)) {
            UMSdk.track("show", 0);
            UMSdk.track("click", 5);
            UMSdk.track("close", 1);
            UMSdk.track("open", 2);
            UMSdk.track(new String("show"), 2);
            umeng.verify(() -> UMADplus.track(activity, "show_banner"));
            umeng.verify(() -> UMADplus.track(activity, "click_native"));
            umeng.verify(() -> UMADplus.track(activity, "close_video"));
            umeng.verify(() -> UMADplus.track(activity, "show_splash"));
            // Fails if any of the five calls sent an event beyond the four verified.
            umeng.verifyNoMoreInteractions();
        }
    }
}
