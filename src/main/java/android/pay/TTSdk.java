/*
 * Wraps the ad SDK for one Activity: the constructor asks for permissions and creates the ad
 * loader, then each load method builds an AdSlot and requests one ad asynchronously. A reward
 * video is shown as soon as it loads, and finishing it reports the reward through PayGBox.payOK.
 * Banner and native express ads are rendered, and bindAdListener then attaches the rendered view,
 * choosing the slot by PayGBox.NOWID; splash ads are added at full screen size. Each shown view is
 * kept in a field so its remove method can detach it before a new one is added, and clicks and
 * closes are reported through UMSdk.track.
 */
package android.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 穿山甲SDK
 */
public class TTSdk{
    /**
     * Splash load timeout in milliseconds, passed as the last argument of loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Most recently loaded banner or native express ad; both load paths overwrite it, and destroy
     * releases only this one.
     */
    public TTNativeExpressAd mTTAd;
    /**
     * Bound to the main looper; its one use is clearing queued callbacks when a splash ad loads.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TTAdNative mTTAdNative;
    /**
     * Views currently attached to the content area, one per ad kind; null means none is shown, and
     * the remove methods rely on that to skip work.
     */
    private View ADviewBanner = null;
    private View ADviewNative = null;
    private View ADviewSplash = null;
    private static RelativeLayout mExpressContainer;
    /**
     * Set to "banner" or "native" by the load callbacks just before bindAdListener reads it to
     * choose the dislike binding; the initial value matches neither.
     */
    public String adType = "type";
    /**
     * Keep the download-active callback from acting on every progress update; onIdle resets only
     * the video flag.
     */
    private boolean mHasShowDownloadActive_video = false;
    private boolean mHasShowDownloadActive = false;

    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Both tables are indexed by PayGBox.NOWID, so it must be in 0..12 or building the reward slot
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String[] REWARDNAME = {"钻石","钻石","钻石","钻石","钻石","钻石","钻石","钻石","钻石","钻石","钻石","钻石","钻石"};
    private static int[] REWARDNUM = {1,1,1,1,1,1,1,1,1,1,1,1,1};
    public Activity mActivity = null;
    /**
     * mActivity is set before init because init passes it to the SDK.
     */
    public TTSdk(Activity activity){
        mActivity = activity;
        init();
    }
    /**
     * Creates the loader every load method uses, so it has to run before any load; the constructor
     * does this.
     */
    public void init(){
        TTAdSdk.getAdManager().requestPermissionIfNecessary(mActivity);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
    }

    /**
     * Requests a reward video and shows it straight from the load callback, so this path needs no
     * showVideo call. Reward name and amount come from the tables at the NOWID current when the
     * slot is built.
     */
    public void loadVideoAd(String codeId){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 960)
                .setRewardName(REWARDNAME[PayGBox.NOWID]) //奖励的名称
                .setRewardAmount(REWARDNUM[PayGBox.NOWID])  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //视频广告的方向
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("==============","loadRewardVideoAd onError"+message);
            }


            @Override
            public void onRewardVideoCached() {
                Log.i("==============","rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("==============","rewardVideoAd loaded");

                mttRewardVideoAd = ad;

                mttRewardVideoAd.showRewardVideoAd(mActivity);


                //设置广告互动监听回调
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i("==============","rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("==============","rewardVideoAd click");
                        UMSdk.track("click",PayGBox.NOWID);
                    }


                    @Override
                    public void onAdClose() {
                        Log.i("==============","rewardVideoAd close");
                        UMSdk.track("close",PayGBox.NOWID);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("==============","rewardVideoAd complete");
                        // The reward is granted on playback completion, not in onRewardVerify;
                        // payOK gets the NOWID current at completion, which can differ from the
                        // one used to build the slot if it changed meanwhile.
                        PayGBox.payOK(PayGBox.NOWID);

                        // Also detaches any native express view still attached.
                        removeNativeView();

                    }

                    @Override
                    public void onVideoError() {
                        Log.i("==============","rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.i("==============", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i("==============","rewardVideoAd has onSkippedVideo");
                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive_video = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The first progress update after onIdle logs once; later updates are
                        // ignored until onIdle clears the flag.
                        if (!mHasShowDownloadActive_video) {
                            mHasShowDownloadActive_video = true;
                            Log.i("==============","下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i("==============","下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i("==============","下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.i("==============","下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.i("==============","安装完成，点击下载区域打开");
                    }
                });
            }
        });

    }
    /**
     * Relies on a prior successful loadVideoAd, since mttRewardVideoAd is only assigned in its
     * load callback; before that it is null.
     */
    public void showVideo(){
        mttRewardVideoAd.showRewardVideoAd(mActivity);
    }
    /**
     * Requests one express banner of 600x150 dp. A load error removes any banner already shown; on
     * success the ad is rendered and the view reaches the screen only through onRenderSuccess in
     * bindAdListener.
     */
    public  void loadBannerExpressAd(String codeId){
        Log.i("==============","广告ID : "+codeId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600f, 150f) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 150)//这个参数设置即可，不影响模板广告的size
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("==============",message);
                removeBannerView();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends the request without effect, leaving the previous mTTAd
                // and views as they are.
                if (ads == null || ads.size() == 0){
                    return;
                }
                mTTAd = ads.get(0);
                // Carousel interval of 30 seconds, as 30 * 1000 milliseconds.
                mTTAd.setSlideIntervalTime(30*1000);
                // Must be set before bindAdListener, which reads adType to choose the dislike
                // binding.
                adType = "banner";
                bindAdListener(mTTAd);

                mTTAd.render();
            }
        });
    }
    /**
     * Same flow as the banner request, with a 750x240 dp express size; unlike the banner path, a
     * load error leaves existing views alone.
     */
    public void loadNativeExpressAd(String codeId){
        int width = 750;
        int height = 240;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(750, 1334)//这个参数设置即可，不影响模板广告的size
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("==============",message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0){
                    return;
                }
                mTTAd = ads.get(0);
                adType = "native";
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }
    /**
     * Requests a splash ad with the AD_TIME_OUT limit; on load its view is added at full screen
     * size and removed again on skip or when its time runs out.
     */
    public void loadSplashAd(String mCodeId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(750, 1334)
                .build();

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d("=================",message);
                Log.d("=================",""+code);
            }

            @Override
            @MainThread
            public void onTimeout() {
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("==========","开屏广告请求成功");
                // Clears every message and callback queued on mHandler, since null matches all
                // tokens.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Removing first keeps at most one splash view attached when loads overlap.
                removeSplashView();
                addSplashView(view);
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("==========","onAdClicked");
                        // 2 is the splash id of the UMSdk event tables, here mapping to "click_splash".
                        UMSdk.track("click",2);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("==========","onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        removeSplashView();
                        Log.d("==========","onAdSkip");
                    }

                    @Override
                    public void onAdTimeOver() {
                        removeSplashView();
                        Log.d("==========","onAdTimeOver");
                    }
                });
            }
        }, AD_TIME_OUT);
    }
    /**
     * Sets the render, dislike and download listeners on an express ad before render is called.
     * Rendered views are placed by NOWID, and the download listener is attached only when the
     * interaction type is 4.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i("==============","广告被点击");
                Log.i("============== type",""+type);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i("==============","广告展示");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i("==============","渲染失败： code:"+code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i("==============","渲染成功");
                // Placement follows NOWID, not adType: 0 puts the view in the banner slot, 5 or 6
                // in the native slot, and any other value leaves the rendered view unattached. For
                // example, a native ad rendered while NOWID is 0 appears in the banner slot.
                if(PayGBox.NOWID == 0){
                    removeBannerView();
                    addBannerView(view);
                }else{
                    switch(PayGBox.NOWID){
                        case 5:
                        case 6:{
                            removeNativeView();
                            addNativeView(view);
                            break;
                        }
                    }
                }
            }
        });
        //根据不同广告样式不同处理
        if (adType.equals("banner") ){
            //模板banner dislike弹窗
            bindDislikeBanner(ad, false);
        } else if (adType.equals("native")){
            //模板自渲染 dislike
            bindDislikeNative(ad, false);
        }
        // 只有下载类广告才设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

                // Reports a click for whatever NOWID is current when the download goes idle.
                UMSdk.track("click",PayGBox.NOWID);

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Set once and never reset in this listener.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    private void bindDislikeBanner(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
        }
    }

    private void bindDislikeNative(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
        }
    }

    /**
     * Adds the splash over the Activity content. The display's pixel width and height replace the
     * MATCH_PARENT and WRAP_CONTENT passed to the constructor, so the view covers the whole
     * display.
     */
    private void addSplashView(View view) {
        ADviewSplash = view;

                WindowManager wm = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width=width;
                layoutParams.height=height;
                mActivity.addContentView(view,layoutParams);

    }

    private void removeSplashView(){
        if (ADviewSplash != null){
            // The parent is the container that addContentView placed the view in; clearing the
            // field afterwards makes a second call do nothing.
            ViewGroup contentView = ((ViewGroup) ADviewSplash.getParent());
            contentView.removeView(ADviewSplash);
            ADviewSplash = null;
        }
    }

    /**
     * Anchors the banner bottom-center over the content at full width; the caller removes any
     * earlier banner first.
     */
    private void addBannerView(View view) {
        ADviewBanner = view;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        Log.i("==============","1111111");
        mActivity.addContentView(view,layoutParams);
    }

    /**
     * Detaches the banner at once and requests a new one after 30000 ms using AppConst.bannerId.
     */
    public void hideBanner(){
        removeBannerView();
        //30 秒后重新加载banner广告
        Timer timer = new Timer();
        timer.schedule(new TimerTask(){
            public void run(){
                loadBannerExpressAd(AppConst.bannerId);
                // Cancels the timer after its first run, so the task never repeats and its thread ends.
                timer.cancel();
            }
        },30000);
    }
    public void  removeBannerView(){
        if (ADviewBanner != null){
            // Id 0 maps to "close_banner" in UMSdk's close table; the event is sent only when a
            // banner was actually attached.
            UMSdk.track("close",0);
            ViewGroup contentView = ((ViewGroup) ADviewBanner.getParent());
            contentView.removeView(ADviewBanner);
            ADviewBanner = null;
        }
    }
    private void addNativeView(View view) {
        ADviewNative = view;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        mActivity.addContentView(view,layoutParams);
    }

    public  void  removeNativeView(){
        if (ADviewNative != null){
            // Sent only when a native view was attached; a call with nothing shown sends no event.
            UMSdk.track("close",4);
            ViewGroup contentView = ((ViewGroup) ADviewNative.getParent());
            contentView.removeView(ADviewNative);
            ADviewNative = null;
        }
    }
    /**
     * Releases only the last banner or native express ad; the reward and splash ads are not
     * touched here.
     */
    public void destroy(){
        if (mTTAd != null){
            mTTAd.destroy();
        }
    }
}
