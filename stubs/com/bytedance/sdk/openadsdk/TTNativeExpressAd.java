/*
 * Stand-in of the ad network's SDK, which no registry here serves: a plain replacement that lets
 * TTSdk's code run. It shows no real ads and reaches no server.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A banner or native express ad, of the download kind.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    static final int INTERACTION_DOWNLOAD = 4;

    private final AdSlot slot;
    private final TextView view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot, String word, int colour) {
        this.slot = slot;
        view = TTAdNative.adView(context, word, colour);
        // Laid out with WRAP_CONTENT, the view is as tall as the slot's express height in dp.
        view.setHeight(Math.round(slot.expressHeight * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> listener.onAdClicked(v, INTERACTION_DOWNLOAD));
    }

    /**
     * The stand-in's ad never changes, so there is nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_DOWNLOAD;
    }

    /**
     * Reports the state of a download not begun.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        downloadListener.onIdle();
    }

    public void render() {
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    /**
     * Frees the ad: its view reports no more clicks.
     */
    public void destroy() {
        view.setOnClickListener(null);
    }
}
