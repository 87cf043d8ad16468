/*
 * Stand-in of the ad network's SDK, which no registry here serves: a plain replacement that lets
 * TTSdk's code run. It shows no real ads and reaches no server.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A splash ad: its view reports clicks, and its time is over a few seconds after its listener is set.
 */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    static final long SHOW_MS = 5000;

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = TTAdNative.adView(context, "splash", 0xFF6A1B9A);
        view.setOnClickListener(v -> listener.onAdClicked(v, TTNativeExpressAd.INTERACTION_DOWNLOAD));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, SHOW_MS);
    }
}
