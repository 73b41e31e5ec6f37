/*
 * Contract every ad plug-in implements: lifecycle hooks the host forwards to it, followed by the
 * calls the game makes for ads, login, share and navigation. Because the class is created by name,
 * a renamed implementor or one without a public no-argument constructor fails only at run time,
 * when JNIHelper tries to create it.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Ad plug-in. JNIHelper creates the one named by ad_class_path by reflection, so an implementor
 * needs a public no-argument constructor, and fans the game's calls and the lifecycle out to it.
 */
public interface IAd {
    /**
     * The listeners come in the order pay, ad, share, login (JNIHelper.init takes ad, pay, login,
     * share).
     */
    void init(Context context, IPayListeners iPayListeners, IAdListeners iAdListeners, IShareListeners iShareListeners, ILoginListeners iLoginListeners);

    void doApplication(Context context);

    void doAttachBaseContext(Context base);

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnTrimMemory();

    void doOnLowMemory();

    void doOnTerminate();

    void doDestroy();

    void doPause();

    void doResume();

    void doStart();

    void doStop();

    void doRestart();

    void doNewIntent(Intent intent);

    void login();

    void loginOut();

    void share();

    void showVideo();

    void showFullScreenVideo();

    void showInterstitial();

    /**
     * location selects the banner position; ApplovinAd.showBanner uses it to set the size at which
     * the native banner kinds are drawn.
     */
    void showBanner(String location);

    void hideBanner(String location);

    void initNativeBanner();

    void initNativeInterstitial();

    void gameExit();

    void showNativeMoreGame();

    void showFloatIcon(int x, int y);

    void showNativeIcon(String param);

    void hideFloatIcon();

    void showPrivacyAgreement();

    void gotoMiniGameIntent();

    void gotoYSIntent();
}
