/*
 * Stand-in of the ad network's SDK, which no registry here serves: a plain replacement that lets
 * TTSdk's code run. It shows no real ads and reaches no server.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /**
     * Asks for nothing: the stand-in needs no permission.
     */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
