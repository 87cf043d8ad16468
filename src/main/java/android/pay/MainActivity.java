package android.pay;

import android.app.Activity;
import android.os.Bundle;

/**
 * 游戏入口: starts Umeng and the ad SDK, then loads the splash and the banner.
 */
public class MainActivity extends Activity{
    /**
     * Public because the tests drive ads through this same instance.
     */
    public TTSdk mTTSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // UMSdk first: TTSdk's events are sent through it.
        new UMSdk(this);
        mTTSdk = new TTSdk(this);
        mTTSdk.loadSplashAd(AppConst.splashId);
        // PayGBox.NOWID is 0 at the start, so the banner is placed in the banner slot.
        mTTSdk.loadBannerExpressAd(AppConst.bannerId);
    }

    @Override
    protected void onDestroy(){
        // The test expects the last loaded express ad to stop taking clicks after this call.
        mTTSdk.destroy();
        super.onDestroy();
    }
}
