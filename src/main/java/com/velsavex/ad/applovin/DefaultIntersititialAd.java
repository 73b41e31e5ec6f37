/*
 * Wraps one AppLovin MAX interstitial ad unit, known by its id and its index in the owner's list
 * of interstitial configs. initAd must run first: it applies optional local config overrides,
 * builds the MAX ad, and registers this object as its listener along with a revenue listener. A
 * showAd call either displays an ad that is already ready or starts a load guarded by a timeout.
 * The MAX callbacks then show the ad, retry with growing delays, report events to the native
 * layer, GameAnalytics and Firebase, or hand off to the next index through the owning ApplovinAd.
 * The static ApplovinAd.adRequestTimeMap, keyed by id, marks a show request that is still waiting
 * for a load.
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
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DefaultIntersititialAd implements BaseAdEntity , MaxAdListener{

    private MaxInterstitialAd interstitialAd = null;
    private Activity mActivity;
    private String id = "";
    private int _index = -1;
    /**
     * When true, a finished load is kept for later. When false, onAdLoaded displays the ad at
     * once. The field is public, so other code can read or change it.
     */
    public boolean isPreLoad = false;
    private boolean isInterstitalHideBanner = false;

    /**
     * Counts displays of this unit. A non-positive maxShowCount disables the hand-off in
     * updateIntersitialAdFirst, so the count then only grows.
     */
    private int showCount = 0;
    private int maxShowCount = -1;
    /**
     * Counts consecutive load failures. It is reset to 0 on a successful load, on a fresh showAd
     * that has to load, and after the retry limit is passed.
     */
    private int retryAttempt;
    private int maxRetryAttempt = 5; //最大重试次数
    private int maxRetryTimeSeconds = 3; //最大重试时间，秒为单位
    private ApplovinAd appLovinAd;

    @Override
    public void initAd(ApplovinAd ad, Activity activity, String mId, int index, RelativeLayout bannerLayout) {
        id = mId;
        _index = index;
        appLovinAd = ad;
        mActivity = activity;
        if(JNIHelper.isLocalConfigKey("is_interstital_hide_banner")){
            isInterstitalHideBanner = JNIHelper.getLocalConfigBool("is_interstital_hide_banner");
        }

        // The local config overrides the defaults only when its key exists, and each value is read
        // once here.
        if(JNIHelper.isLocalConfigKey("interstitial_retry_time")){
            maxRetryTimeSeconds = JNIHelper.getLocalConfigInt("interstitial_retry_time");
        }

        if(JNIHelper.isLocalConfigKey("interstitial_retry_count")){
            maxRetryAttempt = JNIHelper.getLocalConfigInt("interstitial_retry_count");
        }

        // The SDK ad is bound to this activity and id, and its load and display events all arrive
        // at the MaxAdListener methods below.
        interstitialAd = new MaxInterstitialAd(mId, activity);
        interstitialAd.setListener(this);

        // Each paid impression is sent to Firebase as ad_impression with its network, format, unit
        // and USD value, then passed to the owner's revenue reporting.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"defaultInterstitialAd >>>> onAdRevenuePaid:");
                double revenue = ad.getRevenue();
                Bundle params = new Bundle();
                params.putString("ad_platform", "appLovin");
                params.putString("ad_source", ad.getNetworkName());
                params.putString("ad_format", ad.getFormat().getDisplayName());
                params.putString("ad_unit_name", ad.getAdUnitId());
                params.putDouble("value", revenue);
                params.putString("currency", "USD"); // All AppLovin revenue is sent in USD
                appLovinAd.mFirebaseAnalytics.logEvent("ad_impression", params);
                appLovinAd.reportAdImpressionRevenue(revenue);
            }
        });
    }

    /**
     * Left empty because interstitials use the no-argument showAd.
     */
    @Override
    public void showAd(int width, int height) {

    }

    @Override
    public void preLoadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"DefaultIntersititialAd preLoadAd id="+id+" index="+_index);
        // Set before loading so that onAdLoaded keeps the ad instead of showing it. If the ad is
        // already ready, no new request is made.
        isPreLoad = true;
        if(!(interstitialAd.isReady())) {
            loadAd();
        }
    }

    @Override
    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"DefaultIntersititialAd loadAd id="+id+" index="+_index+" #retryCount"+retryAttempt);
        // The request is reported to every sink before the SDK load. Each timed retry from
        // onAdLoadFailed comes through here too, so each attempt counts as a separate request
        // event.
        JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.REQUEST, new AdEventParameter(id));
        GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.Interstitial, "max", id);
        JNIHelper.eventWithName(AdEventConfig.intersititial_request);

        Bundle params = new Bundle();
        params.putString("value", "0105-插屏发起请求");
        appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_request, params);

        // Without an SDK object, only an event is sent and no load happens.
        if(interstitialAd != null){
            interstitialAd.loadAd();
        }else{
            JNIHelper.eventWithName("默认插屏广告对象未空，创建失败！");
        }
    }

    @Override
    public void showAd() {

        LogUtil.debug(JNIHelper.getSdkConfig().adName,"DefaultIntersititialAd showAd id="+id+" index="+_index +" #requestTime="+ApplovinAd.adRequestTimeMap.get(id));

        // Stamps the request time only when no earlier request is pending, meaning the entry is
        // absent, null or 0. A second call while one is pending just reports it and keeps the
        // first timestamp, then carries on.
        if(!ApplovinAd.adRequestTimeMap.containsKey(id) || ApplovinAd.adRequestTimeMap.get(id) == null || ApplovinAd.adRequestTimeMap.get(id) == 0){
            ApplovinAd.adRequestTimeMap.put(id ,System.currentTimeMillis());
        }else{
            JNIHelper.eventWithNameAndValue("默认插屏未收到回调被再次调用！",id);
            LogUtil.debug(JNIHelper.getSdkConfig().adName,"默认插屏未收到回调被再次调用   #id="+id+" index="+_index);
        }

        // For an ad that is not ready, isPreLoad is cleared so that the coming onAdLoaded displays
        // it. Removing old callbacks before posting leaves only one timeout pending.
        if(interstitialAd == null || !interstitialAd.isReady()) {
            isPreLoad = false;

            retryAttempt = 0;
            loadAd();
            nextAdHandler.removeCallbacks(nextAdRunnable);
            // Scaled from seconds to milliseconds here. The default
            // of 3 gives a 3000 ms timeout.
            nextAdHandler.postDelayed(nextAdRunnable, maxRetryTimeSeconds*1000);

        }else{
            // A ready ad is shown directly, and no timeout is armed on this path.
            interstitialAd.showAd();

            JNIHelper.eventWithName("默认插屏展示预加载的广告");
        }
    }

    @Override
    public void hideAd(){

        // Clears the owner's on-screen flag, then asks the owner to preload starting from config
        // index 0.
        appLovinAd.intersitialAdIsShow = false;
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"DefaultIntersititialAd hideAd id="+id+" index="+_index); // Called upon Interstitial interface close, let's pre-load next interstitial.
        appLovinAd.preLoadIntersitialAdByConfigs(0);

    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        try{
            LogUtil.debug(JNIHelper.getSdkConfig().adName,"DefaultIntersititialAd onAdLoaded id="+id+" index="+_index+" #isPreLoad="+isPreLoad);

            // Cancels the timeout first so that nextAdRunnable does not also move on to the next
            // index.
            nextAdHandler.removeCallbacks(nextAdRunnable);
            JNIHelper.eventWithName(AdEventConfig.intersititial_request_success);
            JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.REQUEST_SUCCESS, new AdEventParameter(id));
            GameAnalytics.addAdEvent(GAAdAction.Loaded, GAAdType.Interstitial, "max", maxAd.getAdUnitId());

            Bundle params = new Bundle();
            params.putString("value", "0105-插屏请求成功");
            appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_request_success, params);
            // Shows immediately only when a showAd call was waiting on this load.
            if(!isPreLoad){
                interstitialAd.showAd();
            }
            retryAttempt = 0;
            // Zero marks "no request pending". Both nextAdRunnable and the next showAd check this
            // value.
            ApplovinAd.adRequestTimeMap.put(id ,0L);
        }catch(Exception e){
            // Exceptions are turned into an event so they do not leave this SDK callback.
            JNIHelper.eventWithName(AdEventConfig.intersititial_error_all+"_插屏请求成功-捕捉到异常 erro-"+e.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

        try {
            // Updates the owner's show count, this unit's rotation counter and the on-screen flag.
            // The banner is hidden only when the config asks for it.
            appLovinAd.countIntersititialAdShow();
            updateIntersitialAdFirst();
            appLovinAd.intersitialAdIsShow = true;

            if (isInterstitalHideBanner) {
                appLovinAd.hideBanner("");
            }

            // Send impression event to Game Analytics
            JSONObject impressionParams = new JSONObject();
            // The country code comes from the AppLovin SDK configuration for this activity.
            impressionParams.put("country", AppLovinSdk.getInstance(mActivity).getConfiguration().getCountryCode());
            impressionParams.put("network_name", maxAd.getNetworkName());
            impressionParams.put("adunit_id", maxAd.getAdUnitId());
            impressionParams.put("adunit_format", maxAd.getFormat().getLabel());
            impressionParams.put("placement", maxAd.getPlacement());
            impressionParams.put("creative_id", maxAd.getCreativeId());
            impressionParams.put("revenue", maxAd.getRevenue());
            GameAnalytics.addImpressionMaxEvent(AppLovinSdk.VERSION, impressionParams);

            JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.SHOW_SUCCESS, new AdEventParameter(id));
            JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
            JNIHelper.eventWithName(AdEventConfig.intersititial_show_success);
            JNIHelper.eventWithName(AdEventConfig.intersititial_show_all);

            GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.Interstitial, "max", maxAd.getAdUnitId());
            Bundle params = new Bundle();
            params.putString("value", "0105-插屏展示成功");
            appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_new_show_success, params);

            LogUtil.debug(JNIHelper.getSdkConfig().adName,"DefaultIntersititialAd onAdDisplayed id="+id+" index="+_index);
        } catch (Exception e) {
            JNIHelper.eventWithNameAndValue("插屏展示失败", "0105-插屏展示成功-捕捉到异常 erro-"+e.getMessage());
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"DefaultIntersititialAd onAdHidden id="+id+" index="+_index);
        // Closing the ad takes the same path as hideAd, which triggers the next preload.
        hideAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.CLICK, new AdEventParameter(id));
        GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.Interstitial, "max", maxAd.getAdUnitId());

        Bundle params = new Bundle();
        params.putString("value", "0105-插屏点击");
        appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_click_success, params);

        JNIHelper.eventWithName(AdEventConfig.intersititial_click_success);
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"DefaultIntersititialAd onAdClicked id="+id+" index="+_index);
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        try {
            // Interstitial ad failed to load
            // Retries use exponentially higher delays up to a maximum delay (in this case 64 seconds)
            JNIHelper.eventWithName(AdEventConfig.intersititial_request_error);
            JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(id, maxError.getCode(), maxError.getMessage()));
            // Load failures are reported to GameAnalytics with the FailedShow action and the ad
            // unit id passed in as s.
            GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Interstitial, "max", s);

            Bundle params = new Bundle();
            params.putString("value", "0105-插屏请求失败" + "  code=" + maxError.getCode() + " msg=" + maxError.getMessage());
            appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_request_error, params);
        }catch (Exception e){
            JNIHelper.eventWithNameAndValue("默认插屏请求失败", "0105-插屏请求失败-捕捉到异常 erro-"+e.getMessage());
        }

        LogUtil.debug(JNIHelper.getSdkConfig().adName ,"defaultInterstitialAd >>>> onAdLoadFailed:"+"id="+id+" index="+_index+" #code="+maxError.getCode()+" #msg="+maxError.getMessage()+" #retryAttempt="+retryAttempt);

        // The counter is not reset by loadAd, so it keeps growing across the timed retries.
        retryAttempt++;

        // With the default limit of 5, failures 1 to 5 schedule retries, and the sixth failure
        // resets the counter and stops retrying.
        if (retryAttempt > maxRetryAttempt) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName,"defaultInterstitialAd >>>> 重试次数超过"+maxRetryAttempt+"次，不重新发起重试");
            JNIHelper.eventWithName("默认插屏请求失败，重试次数超过"+maxRetryAttempt+"次");
            retryAttempt = 0;
            return;
        }

        // The delay is 2 to the power of the attempt number, in seconds, with the exponent capped
        // at 6. Attempts 1, 2, 3, 4, 5 give 2, 4, 8, 16 and 32 s, and any attempt of 6 or more
        // gives 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // A new Handler binds to the looper of the thread running this callback, and the retry
        // runs loadAd there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, delayMillis);

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        try {
            // Interstitial ad failed to display; report it and load the next ad.
            JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.SHOW_FAIL, new AdEventParameter(id, maxError.getCode(), maxError.getMessage()));
            GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Interstitial, "max", maxAd.getAdUnitId());

            Bundle params = new Bundle();
            params.putString("value", "0105-插屏展示失败" + " #code=" + maxError.getCode() + " #msg=" + maxError.getMessage());
            appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_show_error, params);

            LogUtil.debug(JNIHelper.getSdkConfig().adName,"DefaultIntersititialAd onAdDisplayFailed id="+id+" index="+_index); // Pre load next interstitial ad
            // Reloads after a failed display. isPreLoad is left as it was, so whether the new load
            // is shown depends on the last show or preload call.
            loadAd();
            JNIHelper.eventWithName(AdEventConfig.intersititial_show_error);
        } catch (Exception e) {
            JNIHelper.eventWithName(AdEventConfig.intersititial_show_error + "_捕捉到异常 erro-"+e.getMessage());
            // If reporting itself throws, the owner's listeners are told through
            // ad_intersititial_request_fail.
            appLovinAd._iAdListeners.sendEvent("ad_intersititial_request_fail", "0105-插屏展示失败-捕捉到异常 erro-"+e.getMessage());
        }
    }

    public void updateIntersitialAdFirst(){
        // Once maxShowCount is positive and reached, the count restarts at 0 and the owner's
        // updateIntersitialAdFirst runs. For example, with maxShowCount 3 the third display
        // triggers it.
        showCount++;
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"defaultInterstitialAd >>>> updateIntersitialAdFirst:"+"id="+id+" index="+_index+" #showCount="+showCount+" #maxShowCount="+maxShowCount);
        if(maxShowCount > 0 && showCount >= maxShowCount){
            showCount = 0;
            appLovinAd.updateIntersitialAdFirst();
        }
    }

    /**
     * A single handler, created with the object, so that removeCallbacks in showAd and onAdLoaded
     * can cancel the timeout posted earlier.
     */
    Handler nextAdHandler = new Handler() {
    };

    // Moves on to the next configured interstitial when the request has not been answered in time
    Runnable nextAdRunnable = new Runnable() {
        @Override
        public void run() {

            // A non-zero entry means onAdLoaded has not answered in time. isPreLoad is set so that
            // a late load is kept rather than shown over the next ad, and the owner is asked to
            // show the config at _index+1. For example, at index 0 with the default 3 s, no load
            // by 3000 ms leads to showIntersitialAdByConfigs(1).
            if(ApplovinAd.adRequestTimeMap.get(id) != 0){
                isPreLoad = true;
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"默认插屏请求时间超过"+maxRetryTimeSeconds+"秒,开始下一个轮训");
                JNIHelper.eventWithName("默认插屏请求时间超过"+maxRetryTimeSeconds+"秒");
                appLovinAd.showIntersitialAdByConfigs(_index+1);
            }
        }
    };

}
