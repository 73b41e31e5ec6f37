/*
 * Reports attribution data to Tenjin. init builds the Tenjin SDK handle once, using the configured
 * id and an app store type chosen from the SDK config channel, and then connects.
 * sendPurchaseEvent forwards a Google Play billing purchase as a Tenjin transaction. The other
 * IStatistics callbacks do nothing. setConfig has to run before init, because init reads
 * statisticsConfig.id, and purchases are dropped until init has created the handle.
 */
package com.velsavex.tenjin.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.tenjin.android.TenjinSDK;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.LevelStatus;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IStatistics;

import java.util.Map;

//Tenjin 数据统计：初始化连接、iap内购上报
public class TenJin implements IStatistics {
    private static TenJin tenjin;

    /**
     * Lazily creates a shared object if none exists, without synchronization. init later
     * overwrites the static field with whichever object was initialized.
     */
    public static TenJin getInstance() {
        if (tenjin == null)
            tenjin = new TenJin();
        return tenjin;
    }

    private Context _app = null;
    private boolean isActive = false;
    /**
     * Null until init runs. sendPurchaseEvent checks it and skips reporting while it is null.
     */
    TenjinSDK instance = null;
    int initCount = 0;
    StatisticsConfig statisticsConfig = null;

    @Override
    public void setConfig(StatisticsConfig config) {
        // Must be called before init, which reads the id from this config.
        statisticsConfig = config;
    }

    @Override
    public void doApplication(Context application) {

    }

    @Override
    public void doAttachBaseContext(Context context) {

    }

    @Override
    public void doOnEventObject(String key, Map<String, Object> map) {

    }

    @Override
    public void doDestroy() {
    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doRestart() {

    }

    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void doStart() {

    }


    @Override
    public void eventWithNameAndValue(String key, Map<String, String> value) {

    }

    @Override
    public void eventWithNameAndValue(String key, String value) {

    }

    @Override
    public void eventWithNameAndValue(String key, int value) {

    }

    @Override
    public void eventWithName(String key) {

    }

    @Override
    public void eventLevel(int level, LevelStatus status) {

    }

    @Override
    public void eventAd(YouZhiAdType adType, YouzhiAdStatus status) {

    }

    @Override
    public void eventAdWithObj(YouZhiAdType adType, YouzhiAdStatus status, AdEventParameter adEventParameter) {

    }

    boolean isInit = false;

    /**
     * _app is replaced on every call, but the SDK setup below runs only on the first call.
     */
    @Override
    public void init(Context context, ILoginListeners listeners) {
        this._app = context;
        if (isInit)
            return;
        isInit = true;
        // Makes getInstance return this initialized object, even if a different object was cached
        // there before.
        tenjin = this;
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "=====tenjin 执行初始化====");
        instance = TenjinSDK.getInstance(context, statisticsConfig.id);

        // Only the exact string "googleplay" selects the Google Play store type. Any other channel
        // value is reported as other.
        if (JNIHelper.getSdkConfig().channel.equals("googleplay")) {
            instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
        } else {
            instance.setAppStore(TenjinSDK.AppStoreType.other);
        }
        // Called after the store type has been set above.
        instance.connect();
    }

    /**
     * Reports one purchase with quantity 1. If either billing object is missing, or init has not
     * created the SDK handle yet, it returns without reporting anything.
     */
    public void sendPurchaseEvent(SkuDetails skusDetail, Purchase skusPurchase) {
        if (skusDetail == null || skusPurchase == null || instance == null) {
            //不符合上报条件
            return;
        }
        try {
            // The logged price uses integer division and drops the fraction, so 1990000 micros
            // logs as 1.
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "=====tenjin 上报购买行为====" +
                    " ProductId=" + skusDetail.getSku() +
                    " #PriceCurrencyCode" + skusDetail.getPriceCurrencyCode() +
                    " #Price=" + skusDetail.getPriceAmountMicros() / 1000000 +
                    " instance=" + (instance == null));
            String MPurchaseData = skusPurchase.getOriginalJson();
            String MSignature = skusPurchase.getSignature();
            // Divides by 1000000.0 so the price keeps its fraction, e.g. 1990000 micros becomes
            // 1.99. The purchase's original JSON and signature are sent along with it.
            instance.transaction(skusDetail.getSku(), skusDetail.getPriceCurrencyCode(), 1, skusDetail.getPriceAmountMicros() / 1000000.0, MPurchaseData, MSignature);
        } catch (Exception e) {
            // Errors are printed and sent as a named event that carries the exception message, so
            // the caller never sees the failure.
            e.printStackTrace();
            JNIHelper.eventWithName("上报Tenjin购买行为异常：" + e.getLocalizedMessage());
        }
    }
}
