/*
 * Static facade that hands game-side calls to JNIHelper: ads, float icons, banners, splash,
 * loading views, login, payment, real-name checks, analytics events and Android lifecycle and
 * activity-result callbacks. Most methods forward their arguments unchanged. A few adapt them
 * first: they cast numbers to int, map status strings to LevelStatus, flatten a JSON string into a
 * map, or log under the SDK config's adName tag. The only state kept here is the public static
 * real-name auth listener, which postRealNameAuth reads.
 */
package aa.b.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;
import com.velsavex.sdk.RealNameAuthListenersInfterface;
import com.velsavex.statistics.config.LevelStatus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SdkBridge {

    /**
     * Logs the canonical name under the tag "showBanner" and then returns that same name.
     */
    public static String getClassName()
    {
        Log.d("showBanner", "showBanner: "+SdkBridge.class.getCanonicalName());
        return SdkBridge.class.getCanonicalName();
    }
    /**
     * Passes all four listener objects to JNIHelper.init in a single call.
     */
    public static void init(Context context ,
                            IAdListeners adListeners,
                            IPayListeners payListeners,
                            ILoginListeners loginListeners,
                            IShareListeners shareListeners) {
        JNIHelper.init(context,adListeners,payListeners,loginListeners,shareListeners);
    }
    public static String getLocalConfig() {
        return JNIHelper.getLocalConfig();
    }
    public static void setLocalConfig(String data) {
        JNIHelper.setLocalConfig(data);
    }
    public static void showMutualGame() {
        JNIHelper.showMutualGame();
    }
    /**
     * The three showFloatIcon overloads let callers pass double, float or int coordinates; each
     * one forwards to the JNIHelper overload that matches its argument types.
     */
    public static void showFloatIcon(double x, double y){
        JNIHelper.showFloatIcon(x,y);
    }
    public static void showFloatIcon(float x, float y) {
        JNIHelper.showFloatIcon(x,y);
    }
    public static void showFloatIcon(final int floatx, final int floaty) {
        JNIHelper.showFloatIcon(floatx, floaty);
    }

    public static void showNativeMoreGame() {
        JNIHelper.showNativeMoreGame();
    }

    public static void showToast(final String str) {
        JNIHelper.showToast(str);
    }
    public static void gameExit() {
        JNIHelper.gameExit();
    }
    public static void showPrivacyAgreement() {
        JNIHelper.showPrivacyAgreement();
    }
    public static void vibrateShort() {
        JNIHelper.vibrateShort();
    }
    public static void vibrateLong() {
        JNIHelper.vibrateLong();
    }
    public static void showBanner(String lo) {
        JNIHelper.showBanner(lo);
    }

    public static void showFullScreenVideo() {
        JNIHelper.showFullScreenVideo();
    }

    public static void showInterstitial() {
        // Reads adName from JNIHelper.getSdkConfig() to use as the log tag before requesting the
        // interstitial.
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: ShowInterstitial >>>> 222222 调用插屏广告");
        JNIHelper.showInterstitial();
    }
    public static void showVideo() {
        JNIHelper.showVideo();
    }
    public static void showVideo(String videoId) {
        JNIHelper.showVideo();
    }
    /**
     * The caller's flag reaches LogUtil.initLog only when the local config has no "yz_debug_log"
     * key. When that key exists, this call leaves logging as it is.
     */
    public static void isLog(Boolean bool) {
        if (!JNIHelper.isLocalConfigKey("yz_debug_log")) {
            LogUtil.initLog(bool);
        }
    }
    public static void hideBanner(String lo) {
        JNIHelper.hideBanner(lo);
    }
    public static void hideNavbar(Activity activity) {
        JNIHelper.hideNavbar(activity);
    }
    public static void fullScreen(Activity activity) {
        JNIHelper.fullScreen(activity);
    }

    /**
     * The lifecycle hooks from doDestroy through doApplication pass the Activity, Intent or
     * Context events straight to JNIHelper. They add no ordering or checks of their own.
     */
    public static void doDestroy() {
        JNIHelper.doDestroy();
    }

    public static void doPause() {
        JNIHelper.doPause();
    }

    public static void doResume() {
        JNIHelper.doResume();
    }

    public static void doStart() {
        JNIHelper.doStart();
    }

    public static void doStop() {
        JNIHelper.doStop();
    }

    public static void doRestart() {
        JNIHelper.doRestart();
    }

    public static void doNewIntent(Intent intent) {
        JNIHelper.doNewIntent(intent);
    }

    public static void doApplication(Context context) {
        JNIHelper.doApplication(context);
    }
    public static void hideFloatIcon(){
        JNIHelper.hideFloatIcon();
    }

    public static void hideBanner(double i) {
        JNIHelper.hideBanner("");
    }

    public static void showNativeIcon(final String parme) {
        JNIHelper.showNativeIcon(parme);
    }

    public static void showRealNameAuthPanel(final String status) {
        JNIHelper.showRealNameAuthPanel(status);
    }

    public static void realNameAuthResult(final String result) {
        JNIHelper.realNameAuthResult(result);
    }

    /**
     * A public, mutable static field. Whatever listener was assigned last gets every
     * postRealNameAuth call.
     */
    public static RealNameAuthListenersInfterface realNameAuthListenersInfterface;
    /**
     * If no listener has been assigned, the ID card and name are dropped silently and nothing is
     * reported back.
     */
    public static void postRealNameAuth(String idCard,String realName){
        if(realNameAuthListenersInfterface!=null){
            realNameAuthListenersInfterface.doPost(idCard, realName);
        }
    }

    public static void umaTrackEvent(String eventType,String eventId,String parmes) {
        JNIHelper.umaTrackEvent(eventType, eventId,parmes);
    }

    public static void passThrough(String ori) {
        JNIHelper.passThrough(ori);
    }


    public static void showGameBoxBtn(String parame) {
        JNIHelper.showGameBoxBtn(parame);
    }

    public static void hideGameBoxBtn() {
        JNIHelper.hideGameBoxBtn();
    }

    public static void hideNativeIcon() {
        JNIHelper.hideNativeIcon();
    }

    /**
     * The two reportLevel overloads take their arguments in different orders. Each forwards to the
     * JNIHelper overload with the same signature.
     */
    public static void reportLevel(String levelStatus, int level) {
        JNIHelper.reportLevel(levelStatus, level);
    }



    public static void reportLevel(int level, String levelStatus, String levelName) {
        JNIHelper.reportLevel(level, levelStatus, levelName);
    }

    public static void eventWithName(String eventMsg) {
        JNIHelper.eventWithName(eventMsg);
    }

    public static void eventWithNameAndStringValue(String name, String value) {
        JNIHelper.eventWithNameAndValue(name, value);
    }

    public static void eventWithNameAndIntValue(String name, int value) {
        JNIHelper.eventWithNameAndValue(name, value);
    }

    /**
     * The cast truncates toward zero, so 3.9 is sent as 3 and -2.7 as -2. NaN becomes 0, and
     * values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    public static void eventWithNameAndIntValue(String name, double value) {
        JNIHelper.eventWithNameAndValue(name, (int) value);
    }

    /**
     * Maps "start" to START, "complete" to SUCCESS and "fail" to FAIL. For example, eventLevel(5,
     * "complete") sends (5, SUCCESS). Any other string sends nothing. A null status throws
     * NullPointerException, because switching on a String dereferences it.
     */
    public static void eventLevel(int level, String levelStatus) {
        switch (levelStatus) {
            case "start":
                JNIHelper.eventLevel(level, LevelStatus.START);
                break;
            case "complete":
                JNIHelper.eventLevel(level, LevelStatus.SUCCESS);
                break;
            case "fail":
                JNIHelper.eventLevel(level, LevelStatus.FAIL);
                break;
        }
    }

    /**
     * Same mapping as the int version, but the level is cast to int first, so 4.8 is sent as 4.
     */
    public static void eventLevel(double level, String levelStatus) {
        switch (levelStatus) {
            case "start":
                JNIHelper.eventLevel((int) level, LevelStatus.START);
                break;
            case "complete":
                JNIHelper.eventLevel((int) level, LevelStatus.SUCCESS);
                break;
            case "fail":
                JNIHelper.eventLevel((int) level, LevelStatus.FAIL);
                break;
        }
    }
    /**
     * Copies only the top-level keys of the parsed object into a HashMap. For example,
     * {"a":1,"b":"x"} becomes {a=1, b="x"}. Nested objects and arrays stay as JSONObject or
     * JSONArray values, and JSON null stays as JSONObject.NULL.
     */
    public static void eventWithNameAndJsonValue(String name, String value)
    {
        try {
            JSONObject jsonObject = new JSONObject(value);
            Map<String,Object> map = new HashMap<>();
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                Object key = keys.next();
                map.put(key.toString(),jsonObject.get(key.toString()));
            }
            JNIHelper.eventWithNameAndValue(name, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void purchaseIntentReq(String productInfo) {
        JNIHelper.purchaseIntentReq(productInfo);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        JNIHelper.onActivityResult(requestCode, resultCode, data);
    }

    public static void showRemoveAdWiget(String info) {
        JNIHelper.showRemoveAdWiget(info);
    }

    public static void hideRemoveAdWiget() {
        JNIHelper.hideRemoveAdWiget();
    }

    public static void showSplash() {
        JNIHelper.showSplash();
    }

    public static void hideSplash() {
        JNIHelper.hideSplash();
    }

    /**
     * Logs the result under the SDK config's adName tag, then returns it unchanged.
     */
    public static boolean isNetworkAvailable() {
        boolean isAvailable = JNIHelper.isNetworkAvailable();
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "isNetworkAvailable:"+isAvailable);
        return isAvailable;
    }

    public static void setNetworkMethod() {
        JNIHelper.setNetworkMethod();
    }

    /**
     * Forwards to gotoMarketDetails.
     */
    public static void jumpToHp() {
        JNIHelper.gotoMarketDetails();
    }

    public static void setOrientation(String dir) {
        JNIHelper.setOrientation(dir);
    }
    public static void login() {
        JNIHelper.login();
    }
    
    /**
     * The title goes to JNIHelper.showLoadingView. hideLoading is the matching call to remove the
     * view.
     */
    public static void showLoading(String title) {
        JNIHelper.showLoadingView(title);
    }
    
    public static void hideLoading() {
        JNIHelper.hideLoadingView();
    }

    public static String getDeviceInfo() {
        return JNIHelper.getDeviceInfo();
    }
}
