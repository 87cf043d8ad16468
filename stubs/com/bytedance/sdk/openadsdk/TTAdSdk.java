/*
 * Stand-in of the ad network's SDK, which no registry here serves: a plain replacement that lets
 * TTSdk's code run. It shows no real ads and reaches no server.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
