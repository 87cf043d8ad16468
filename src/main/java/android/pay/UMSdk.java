/*
 * Sends named analytics events for ad activity. The constructor stores the Activity in a static
 * field and sets game scenario mode, so it must run before track. track picks one of three name
 * tables by type and indexes it by id.
 */
package android.pay;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.dplus.UMADplus;

/**
 * 友盟后台分析类
 */
public class UMSdk{
    private static Activity mActivity = null;
    /**
     * The three tables have 11 entries each, so id must be in 0..10 or track throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] EVENT_SHOW = {"show_banner","show_video","show_splash","close_banner","close_splash","show_native","show_native","login","unknown","unknown","unknown"};
    private static String[] EVENT_CLICK = {"click_banner","click_video","click_splash","close_banner","close_splash","click_native","click_native","login","unknown","unknown","unknown"};
    private static String[] EVENT_CLOSE = {"close_banner","close_video","close_splash","close_banner","close_splash","close_native","close_native","login","unknown","unknown","unknown"};
    public UMSdk(Activity activity){
        mActivity = activity;
        init();
    }
    private static void init(){
        // 游戏场景模式
        MobclickAgent.setScenarioType(mActivity, MobclickAgent.EScenarioType.E_DUM_GAME);
    }

    /**
     * 埋点
     */
    public static void track(String type,int id){
        String[] events;
        if("show".equals(type)){
            events = EVENT_SHOW;
        }else if ("click".equals(type)){
            events = EVENT_CLICK;
        }else if ("close".equals(type)){
            events = EVENT_CLOSE;
        }else {
            // Any type other than show, click or close sends nothing.
            return;
        }
        UMADplus.track(mActivity,events[id]);
    }
}
