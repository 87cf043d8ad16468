package android.pay;

import android.util.Log;

/**
 * 广告发奖
 */
public class PayGBox{
    /**
     * The id of the current ad, 0..12; UMSdk's tables give 0 banner, 1 video, 2 splash, 5 and 6
     * native.
     */
    public static int NOWID = 0;
    /**
     * Set by the game to receive the rewards.
     */
    public static PayListener mListener = null;

    public interface PayListener{
        void payOK(int id);
    }

    /**
     * Hands the reward of ad id to the game, when the game has set mListener.
     */
    public static void payOK(int id){
        // TTSdkTest reads log lines under this tag.
        Log.i("==============","payOK : "+id);
        // Without a listener the reward is only logged, then dropped.
        if (mListener != null){
            mListener.payOK(id);
        }
    }
}
