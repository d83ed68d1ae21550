package com.umeng.analytics;

/**
 * Stand-in for UMeng analytics' MobclickAgent. The served AARs (com.umeng.umsdk:common 9.8.9,
 * analytics 8.0.0 with common 2.0.0) do not load on the JVM that runs Robolectric: their classes
 * lack stack map frames and fail verification (VerifyError). Analytics reports to UMeng's servers,
 * which cannot be reached here, so this plain stand-in records nothing.
 */
public class MobclickAgent {
    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
