/*
 * Wraps one interstitial ad unit for an owning ApplovinAd: initAd applies local config overrides,
 * creates the MaxInterstitialAd, and registers this object as its listener and a revenue reporter.
 * loadAd reports a request to the JNI bridge, GameAnalytics and Firebase, then starts a load. A
 * successful load, or showAd finding an ad already ready, hands this object to the owner through
 * interstitialLoadSuccess. Load failures retry with growing delays until a configured count is
 * exceeded, and hiding the ad asks the owner to preload again. retryAttempt and isPreLoad are
 * shared across these calls, and the owner's intersitialAdIsShow flag is set on display and
 * cleared on hide.
 */
package com.velsavex.ad.applovin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.velsavex.common.LogUtil;
import com.velsavex.common.StringHelper;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as its own MaxAdListener, so every load, display, hide, click and failure callback from the
 * ad object created in initAd comes back into this instance.
 */
public class DefaultInterstitialAdV2 extends InterstitialAdEntityV2 implements MaxAdListener {
    //插屏
    private MaxInterstitialAd interstitialAd = null;
    /**
     * MAX ad unit id used to build the ad object and tag every analytics event; _index appears
     * only in log messages here.
     */
    private String id = "";
    private int _index = -1;
    /**
     * Set true by preLoadAd and false by showAd when no ad is ready; onAdLoaded uses it only to
     * pick its log text.
     */
    private boolean isPreLoad = false;//是否在预加载

    /**
     * Filled from the is_interstital_hide_banner config key and checked in onAdDisplayed.
     */
    private boolean isInterstitalHideBanner = false;//插屏显示后是否隐藏banner

    private int showCount = 0;
    private int maxShowCount = -1;

    private Activity mActivity;
    private ApplovinAd appLovinAd;

    /**
     * Load failures stop retrying once retryAttempt exceeds this; with the default 5, failures 1
     * to 5 each schedule a retry and the 6th gives up and resets the counter.
     */
    private int maxRetryAttempt = 5;//配置控制，控制重试次数
    private int maxRetryTimeSeconds = 3;//配置控制
    /**
     * Counts consecutive load failures; reset on a successful load, when showAd starts a fresh
     * load, and when retries are abandoned.
     */
    private int retryAttempt;

    /**
     * Must run before the other methods, because preLoadAd and showAdView call interstitialAd
     * without a null check.
     */
    @Override
    public void initAd(ApplovinAd appLovinAd, Activity activity, String id, int index, RelativeLayout bannerContainerLayout) {
        this.id = id;
        this._index = index;
        this.appLovinAd = appLovinAd;

        mActivity = activity;

        // Each setting is overwritten only when its key exists in local config, so otherwise the
        // field defaults stay.
        if (JNIHelper.isLocalConfigKey("is_interstital_hide_banner")) {
            isInterstitalHideBanner = JNIHelper.getLocalConfigBool("is_interstital_hide_banner");
        }

        if (JNIHelper.isLocalConfigKey("interstitial_retry_time")) {
            maxRetryTimeSeconds = JNIHelper.getLocalConfigInt("interstitial_retry_time");
        }

        if (JNIHelper.isLocalConfigKey("interstitial_retry_count")) {
            maxRetryAttempt = JNIHelper.getLocalConfigInt("interstitial_retry_count");
        }

        // The listener is attached right after construction and before any load, so no load
        // callback is delivered to a missing listener.
        interstitialAd = new MaxInterstitialAd(this.id, activity);
        interstitialAd.setListener(this);

        /*增加收益上报回调*/
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                double revenue = ad.getRevenue();
                Bundle bundle = new Bundle();
                bundle.putString("ad_platform", "appLovin");
                bundle.putString("ad_source", ad.getNetworkName());
                bundle.putString("ad_format", ad.getFormat().getDisplayName());
                bundle.putString("ad_unit_name", ad.getAdUnitId());
                bundle.putDouble("value", revenue);
                bundle.putString("currency", "USD");
                appLovinAd.mFirebaseAnalytics.logEvent("ad_impression", bundle);
                appLovinAd.reportAdImpressionRevenue(revenue);
                String revenueStr = "默认插屏收益上报："
                        + "#NetWrokName=" + ad.getNetworkName()
                        + " #revenue=" + StringHelper.formatDouble2(revenue * 1000, 6);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, revenueStr);
            }
        });
    }

    /**
     * Starts a load only when no ad is already ready, so repeated preloads do not issue a second
     * request while one ad is cached.
     */
    @Override
    public void preLoadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd preLoadAd id=" + this.id + " index=" + this._index);
        isPreLoad = true;
        if (!interstitialAd.isReady()) {
            loadAd();
        }
    }

    /**
     * Every call, including retries and reloads after a display failure, is counted as a new
     * request in all three analytics sinks before the load begins.
     */
    @Override
    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd loadAd id=" + this.id + " index=" + this._index + " #retryCount" + this.retryAttempt);

        JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.REQUEST, new AdEventParameter(this.id));

        GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.Interstitial, "max", this.id);
        JNIHelper.eventWithName(AdEventConfig.intersititial_request);//广告-插屏：请求次数

        Bundle bp = new Bundle();
        bp.putString("value", "0105-插屏发起请求");
        appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_request, bp);

        // When the ad object is null, only a named event is sent; no load runs and no failure
        // callback follows, so the retry chain stops here.
        if (this.interstitialAd != null) {
            this.interstitialAd.loadAd();
        } else {
            JNIHelper.eventWithName("默认插屏广告对象未空，创建失败！");
        }
    }

    /**
     * A ready ad is reported to the owner exactly as after a load; otherwise the preload flag and
     * retry counter are cleared and a fresh load starts, and the owner is notified later from
     * onAdLoaded.
     */
    @Override
    public void showAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd showAd id=" + this.id + " index=" + this._index);
        if (this.interstitialAd != null && this.interstitialAd.isReady()) {
            appLovinAd.interstitialLoadSuccess(this);
            JNIHelper.eventWithName("默认插屏展示预加载的广告");//广告-插屏：预加载广告展示
        } else {
            this.isPreLoad = false;
            retryAttempt = 0;
            this.loadAd();
        }
    }

    /**
     * Reached from onAdHidden; clears the flag set in onAdDisplayed, then has the owner preload
     * the next interstitial according to its configs.
     */
    @Override
    public void hideAd() {
        appLovinAd.intersitialAdIsShow = false;
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd hideAd id=" + this.id + " index=" + this._index);
        appLovinAd.preLoadIntersitialAdByConfigsV2();
    }

    /**
     * Shows without checking readiness; the log prints isReady() under the label isPreLoad.
     */
    @Override
    public void showAdView() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd showAdView id=" + this.id + " index=" + this._index + " #isPreLoad=" + this.interstitialAd.isReady());
        this.interstitialAd.showAd();
    }

    /**
     * Stores the ad in the inherited loadedMaxAd, reports the success, and notifies the owner
     * whether or not the load came from a preload.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        try {
            // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
            this.loadedMaxAd = ad;
            JNIHelper.eventWithName(AdEventConfig.intersititial_request_success);

            JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.REQUEST_SUCCESS, new AdEventParameter(this.id));

            GameAnalytics.addAdEvent(GAAdAction.Loaded, GAAdType.Interstitial, "max", ad.getAdUnitId());

            Bundle bp = new Bundle();
            bp.putString("value", "0105-插屏请求成功");
            appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_request_success, bp);

            // Both branches only log; the code after them runs the same either way.
            if(!isPreLoad){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd PreLoaded id=" + this.id + " index=" + this._index + " #isPreLoad=" + this.isPreLoad);
            }else{
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd onAdLoaded id=" + this.id + " index=" + this._index + " #isPreLoad=" + this.isPreLoad);
            }
            appLovinAd.interstitialLoadSuccess(this);

            JNIHelper.eventWithName(AdEventConfig.intersititial_request_success_all);
            // The counter is cleared only after the owner has been notified; if anything earlier
            // throws, the catch skips this reset and the count carries into later failures.
            retryAttempt = 0;
        } catch (Exception e) {
            JNIHelper.eventWithName(AdEventConfig.intersititial_error_all + "_插屏请求成功-捕捉到异常 erro-" + e.getMessage());
        }

    }

    /**
     * Counting the show and setting the shown flag come first, so they still take effect if the
     * reporting below throws into the catch.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
        try {
            appLovinAd.countIntersititialAdShow();
            appLovinAd.intersitialAdIsShow = true;

            // The banner is only hidden here; this class never shows it again.
            if (isInterstitalHideBanner) {
                appLovinAd.hideBanner("");
            }

            // Impression properties for GameAnalytics; JSONObject.put can throw JSONException,
            // which the catch below turns into an error event.
            JSONObject bprop = new JSONObject();
            bprop.put("country", AppLovinSdk.getInstance(mActivity).getConfiguration().getCountryCode());
            bprop.put("network_name", ad.getNetworkName());
            bprop.put("adunit_id", ad.getAdUnitId());
            bprop.put("adunit_format", ad.getFormat().getLabel());
            bprop.put("placement", ad.getPlacement());
            bprop.put("creative_id", ad.getCreativeId());
            bprop.put("revenue", ad.getRevenue());
            GameAnalytics.addImpressionMaxEvent(AppLovinSdk.VERSION, bprop);

            JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.SHOW_SUCCESS, new AdEventParameter(this.id));
            JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);

            JNIHelper.eventWithName(AdEventConfig.intersititial_show_success);//插屏:"展示成功"事件上报
            JNIHelper.eventWithName(AdEventConfig.intersititial_show_all);//广告-插屏:"展示"事件上报
            GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.Interstitial, "max", ad.getAdUnitId());

            Bundle bp2 = new Bundle();
            bp2.putString("value", "0105-插屏展示成功");
            appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_new_show_success, bp2);

            LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd onAdDisplayed id=" + this.id + " index=" + this._index);
        } catch (Exception e) {
            JNIHelper.eventWithNameAndValue("插屏展示失败", "0105-插屏展示成功-捕捉到异常 erro-" + e.getMessage());
        }
    }

    /**
     * Hiding is the point at which the next ad is requested, through hideAd and the owner's
     * preload.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        // Interstitial Ad is hidden. Pre-load the next ad
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd onAdHidden id=" + this.id + " index=" + this._index);
        this.hideAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.CLICK, new AdEventParameter(this.id));
        GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.Interstitial, "max", ad.getAdUnitId());
        Bundle bp = new Bundle();
        bp.putString("value", "0105-插屏点击");
        appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_click_success, bp);

        JNIHelper.eventWithName(AdEventConfig.intersititial_click_success);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd onAdClicked id=" + this.id + " index=" + this._index);
    }

    /**
     * Reporting sits in its own try so that an exception there cannot stop the retry scheduling
     * that follows.
     */
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        try {
            JNIHelper.eventWithName(AdEventConfig.intersititial_request_error);

            JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(this.id, error.getCode(), error.getMessage()));
            GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Interstitial, "max", adUnitId);
            Bundle bp = new Bundle();
            bp.putString("value", "0105-插屏请求失败  code=" + error.getCode() + " msg=" + error.getMessage());
            appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_request_error, bp);
        } catch (Exception e) {
            JNIHelper.eventWithNameAndValue("默认插屏请求失败", "0105-插屏请求失败-捕捉到异常 erro-" + e.getMessage());
        }

        LogUtil.debug(JNIHelper.getSdkConfig().adName,
                "defaultInterstitialAd >>>> onAdLoadFailed:id=" + this.id + " index=" + this._index + " #code=" + error.getCode() + " #msg=" + error.getMessage() + " #retryAttempt=" + retryAttempt);
        // Interstitial ad failed to load
        // Retry with exponentially higher delays, up to a maximum delay of 64 seconds
        retryAttempt++;
        // Example with the default cap of 5: the sixth consecutive failure makes retryAttempt 6,
        // which abandons retrying and sets it back to 0.
        if (retryAttempt > maxRetryAttempt) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultInterstitialAd >>>> 重试次数超过" + maxRetryAttempt + "次，不重新发起重试");
            JNIHelper.eventWithName("默认插屏请求失败，重试次数超过" + maxRetryAttempt + "次");
            retryAttempt = 0;
        } else {
            // Delay is 2 to the power of min(6, retryAttempt) seconds: attempt 1 waits 2 s,
            // attempt 3 waits 8 s, attempt 5 waits 32 s.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

            // new Handler() binds to the calling thread's Looper, so the retried loadAd runs on
            // the thread that delivered this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JNIHelper.eventWithName("默认插屏请求失败，重试" + maxRetryAttempt + "次");
                    loadAd();
                }
            }, delayMillis);
        }
    }

    /**
     * Reports the failure and reloads immediately; if reporting throws before loadAd, the catch
     * sends a request-fail event through the owner's listeners and no reload happens.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        try{
            JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.SHOW_FAIL, new AdEventParameter(this.id, error.getCode(), error.getMessage()));
            GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Interstitial, "max", ad.getAdUnitId());
            Bundle bp = new Bundle();
            bp.putString("value", "0105-插屏展示失败 #code=" + error.getCode() +" #msg=" + error.getMessage());
            appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_show_error, bp);

            // Interstitial ad failed to display. Load the next ad.
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "DefaultIntersititialAd onAdDisplayFailed id=" + this.id + " index=" + this._index);
            // This reload keeps the current retryAttempt, so a following load failure continues
            // counting from where it was.
            this.loadAd();
            JNIHelper.eventWithName(AdEventConfig.intersititial_show_error);
        }catch (Exception e){
            JNIHelper.eventWithName(AdEventConfig.intersititial_show_error+"_捕捉到异常 erro-" + e.getMessage());
            appLovinAd._iAdListeners.sendEvent("ad_intersititial_request_fail", "0105-插屏展示失败-捕捉到异常 erro-" + e.getMessage());
        }
    }
}
