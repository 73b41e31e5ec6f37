/*
 * Shows an AppLovin MAX native ad as a centered interstitial inside a RelativeLayout supplied by
 * the caller, and reports each step of its life to analytics. initAd must run first. It reads
 * local config flags through JNIHelper, adds an inner container to the root layout, and builds the
 * view binder and the loader with their revenue and load listeners. preLoadAd and showAd both end
 * in loadAd, and the load callback either marks the ad ready (preload) or shows it at once. A load
 * failure hands control back to the owning ApplovinAd with index + 1, and hiding destroys the ad
 * and asks the owner to preload from index 0.
 */
package com.velsavex.ad.applovin;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.velsavex.ad.topon.R;
import com.velsavex.common.DensityUtil;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

/**
 * Loader callbacks are handled by the anonymous listener registered in initAd, which reads and
 * writes this object's fields.
 */
public class NativeIntersititialAd extends MaxNativeAdListener implements BaseAdEntity {
    /**
     * Set to true by preLoadAd and to false by showAd when no ad is ready. The load callbacks use
     * it to choose between keeping the ad and showing it, and between the preload and show
     * fallback chains.
     */
    public boolean isPreLoad = false;
    /**
     * Set only when a preload succeeds, and cleared in showAdView, so a preloaded ad is shown at
     * most once through showAd.
     */
    private Boolean adIsLoaded = false;
    private ApplovinAd applovinAd = null;
    private Activity mActivity;

    Configuration configuration = null;
    int orientation = 0;
    private int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private boolean showCloseBtn =true;
    /**
     * The -1 values act as sentinels meaning "keep the layout default". showAdView tests them with
     * > -1.
     */
    private int closeBtn_size =-1;
    private int closeBtn_delay_time =-1;
    /**
     * Holds the config string scaled by 0.1. For example, a config value of "5" becomes 0.5.
     */
    private float closeBtn_alpha =-1;
    private boolean ad_click_closeAd = true;//广告有效点击，是否能关闭广告
    private boolean isInterstitalhideBanner=false;
    private String id = "";
    private int _index = -1;
    /**
     * The ad currently held. It is destroyed before a new one replaces it and again in hideAd.
     */
    private MaxAd nativeAd = null;
    private MaxAd loadedNativeAd;

    private MaxNativeAdLoader nativeAdLoader;

    private RelativeLayout rootBannerContainer;
    private RelativeLayout intersitialAdContainer;
    /**
     * nativeAdView is the template handed to the loader on each request. nativeAdDataView is the
     * view delivered by the load callback, and that view is what gets inserted into the container.
     */
    private MaxNativeAdView nativeAdView=null;
    private MaxNativeAdView nativeAdDataView=null;

    private boolean adViewIsFullClick=false;
    /**
     * Counting only takes effect when maxShowCount is greater than 0. With the default of -1,
     * updateIntersitialAdFirst only increments the count.
     */
    private int showCount = 0;
    private int maxShowCount = -1;
    public NativeIntersititialAd(){

    }
    @Override
    public void initAd(ApplovinAd appLovinAd,Activity activity,String id,int index,RelativeLayout _rootContainer) {
        // Must be called before any other method, since loadAd, showAd and hideAd dereference the
        // loader, the owner and the containers set up here.
        _index = index;
        applovinAd = appLovinAd;
        mActivity = activity;
        this.id = id;
        rootBannerContainer=_rootContainer;
        //初始化
        configuration = mActivity.getResources().getConfiguration();
        // The orientation is captured once here. showAdView sizes the ad from this value, so a
        // rotation after init does not change the chosen size.
        orientation = configuration.orientation;
        // Each key overrides its field only when it is present in the local config; otherwise the
        // field initializer's default stays in effect.
        if (JNIHelper.isLocalConfigKey("show_native_ad_close_btn")) {
            showCloseBtn = JNIHelper.getLocalConfigBool("show_native_ad_close_btn");
        }
        if (JNIHelper.isLocalConfigKey("interstitial_click_close")) {
            ad_click_closeAd = JNIHelper.getLocalConfigBool("interstitial_click_close");

        }
        if (JNIHelper.isLocalConfigKey("interstitial_close_but_size")) {
            closeBtn_size = JNIHelper.getLocalConfigInt("interstitial_close_but_size");

        }
        if (JNIHelper.isLocalConfigKey("interstitial_close_delay_time")) {
            closeBtn_delay_time = JNIHelper.getLocalConfigInt("interstitial_close_delay_time");

        }
        if (JNIHelper.isLocalConfigKey("is_interstital_hide_banner")) {
            isInterstitalhideBanner = JNIHelper.getLocalConfigBool("is_interstital_hide_banner");

        }
        if (JNIHelper.isLocalConfigKey("native_adview_is_full_click")) {
            adViewIsFullClick = JNIHelper.getLocalConfigBool("native_adview_is_full_click");

        }
        if (JNIHelper.isLocalConfigKey("interstitial_close_but_alpha")) {
            closeBtn_alpha = Float.valueOf(JNIHelper.getLocalConfigStr("interstitial_close_but_alpha"));
            closeBtn_alpha = (float) (0.1 * closeBtn_alpha);
        }
        // The container starts centered with WRAP_CONTENT, and showAdView later replaces these
        // params with a fixed dp size.
        intersitialAdContainer = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        intersitialAdContainer.setLayoutParams(layoutParams);
        rootBannerContainer.addView(intersitialAdContainer);
        // Create a native ad view object
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.native_ad_insert )
                .setTitleTextViewId( R.id.ad_title )
                .setMediaContentViewGroupId( R.id.ad_media )
                .setCallToActionButtonId( R.id.ad_call_to_action )
                .setOptionsContentViewGroupId( R.id.ad_options_view )
                .setBodyTextViewId(R.id.body_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setBodyTextViewId(R.id.body_text_view)
                .build();
        // This template is reused for every loadAd call on this loader.
        nativeAdView = new MaxNativeAdView( binder, mActivity );
        // Create a native ad loader
        nativeAdLoader = new MaxNativeAdLoader(id, mActivity );

        // The revenue callback doubles as the show-success signal. It logs a Firebase
        // ad_impression with the USD value, reports the revenue to the owner, and emits the native
        // and generic interstitial show events.
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd impressionData) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd onAdRevenuePaid");
                double adValue = impressionData.getRevenue(); // In USD
                Bundle impressionParameters = new Bundle();
                impressionParameters.putString("ad_platform", "appLovin");
                impressionParameters.putString("ad_source", impressionData.getNetworkName());
                impressionParameters.putString("ad_format", impressionData.getFormat().getDisplayName());
                impressionParameters.putString("ad_unit_name", impressionData.getAdUnitId());
                impressionParameters.putDouble("value", adValue);
                impressionParameters.putString("currency", "USD"); // All Applovin revenue is sent in USD
                appLovinAd.mFirebaseAnalytics.logEvent("ad_impression", impressionParameters);
                appLovinAd.reportAdImpressionRevenue(adValue);
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL, YouzhiAdStatus.SHOW_SUCCESS,new AdEventParameter(id));
                JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL,YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
                JNIHelper.eventWithName(AdEventConfig.native_intersititial_show_success);
                JNIHelper.eventWithName(AdEventConfig.intersititial_show_all);
                // 广告展示
                GameAnalytics.addAdEvent(GAAdAction.Show,GAAdType.Interstitial,"max",id);
            }
        });
        nativeAdLoader.setNativeAdListener( new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad ) {
                // The previous ad is destroyed before its reference is overwritten, so the loader
                // holds at most one ad for this object.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAdDataView=nativeAdView;
                nativeAd=ad;
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL, YouzhiAdStatus.REQUEST_SUCCESS,new AdEventParameter(id));
                GameAnalytics.addAdEvent(GAAdAction.Loaded, GAAdType.Interstitial, "max", ad.getAdUnitId());
                Bundle bundle = new Bundle();
                bundle.putString("value", "0105-原生插屏请求成功");
                appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.native_intersititial_request_success, bundle);
                // In preload mode the ad is only marked ready. Otherwise it is shown immediately,
                // which is the path showAd takes when nothing was preloaded.
                if (isPreLoad) {
                    adIsLoaded=true;
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd PreLoaded id=" + id+" index="+_index);
                }else{
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd onNativeAdLoaded id=" + id+" index="+_index);
                    JNIHelper.eventWithName(AdEventConfig.native_intersititial_request_success);
                    showAdView();
                }
            }
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error ) {
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL, YouzhiAdStatus.REQUEST_FAIL,new AdEventParameter(id,error.getCode(),error.getMessage()));
                GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Interstitial, "max", adUnitId);
                Bundle bundle = new Bundle();
                bundle.putString("value", "0105-原生插屏请求失败  #code=" + error.getCode()+" #msg="+ error.getMessage());
                appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.native_intersititial_request_error, bundle);
                JNIHelper.eventWithName(AdEventConfig.native_intersititial_request_error);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd onNativeAdLoadFailed #id="+id+" #index="+_index+" #code=" + error.getCode()+" #msg="+ error.getMessage());
                // 失败后尝试配置中的下一个广告
                if (isPreLoad) {
                    // index is the initAd parameter captured by this listener. For example, if
                    // config entry 2 fails, the owner is asked to try entry 3, along the preload
                    // chain or the show chain according to isPreLoad.
                    appLovinAd.preLoadIntersitialAdByConfigs(index + 1);
                } else {
                    appLovinAd.showIntersitialAdByConfigs(index + 1);
                }

            }
            @Override
            public void onNativeAdClicked(final MaxAd ad ) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd onNativeAdClicked #id="+id+" #index="+_index);
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL, YouzhiAdStatus.CLICK,new AdEventParameter(id));
                JNIHelper.eventWithName(AdEventConfig.native_intersititial_click_success);
                GameAnalytics.addAdEvent(GAAdAction.Clicked,GAAdType.Interstitial,"max",ad.getAdUnitId());

                Bundle bundle = new Bundle();
                bundle.putString("value", "0105-原生插屏点击");
                appLovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.native_intersititial_click_success, bundle);
                // Clicking the ad closes it when interstitial_click_close is true or absent, and
                // hideAd then triggers a fresh preload.
                if (ad_click_closeAd) {
                    hideAd();
                }
            }
        } );
    }

    @Override
    public void preLoadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd preLoadAd #id="+id+" #index="+_index);
        // The flag is set before loadAd so that the load callback sees it when it fires.
        isPreLoad = true;
        loadAd();
    }

    @Override
    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd loadAd #id="+id+" #index="+_index);
        JNIHelper.eventWithName(AdEventConfig.native_intersititial_request);
        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL,YouzhiAdStatus.REQUEST,new AdEventParameter(id));
        GameAnalytics.addAdEvent(GAAdAction.Request,GAAdType.Interstitial,"max",id);
        Bundle bundle = new Bundle();
        bundle.putString("value", "原生开始加载");
        applovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.native_intersititial_request, bundle);
        // A request is made only once initAd has built the template view.
        if(nativeAdView!=null) {
            nativeAdLoader.loadAd(nativeAdView);
        }
    }

    @Override
    public void showAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd showAd #id="+id+" #index="+_index+" #adIsLoaded"+ adIsLoaded);
        // A ready ad is shown directly. Otherwise the preload flag is cleared so that the ad
        // arriving from this request is shown on load; a preload still in flight will also be
        // shown on arrival, because its callback reads the same flag.
        if (adIsLoaded) {
            showAdView();
        } else {
            isPreLoad = false;
            loadAd();
        }
    }

    @Override
    public void hideAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd hideAd #id="+id+" #index="+_index);
        // Clears the owner's showing flag, empties the container, destroys the held ad, and then
        // preloads from the first config entry.
        applovinAd.intersitialAdIsShow = false;
        if(intersitialAdContainer!=null&& intersitialAdContainer.getChildCount()>0){
            intersitialAdContainer.removeAllViews();
        }
        if(nativeAd!=null){
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
        }
        //提前准备好下一个广告
        applovinAd.preLoadIntersitialAdByConfigs(0);
    }
    private void showAdView() {
        // Cleared first so that a later showAd cannot reuse an ad that is already displayed.
        adIsLoaded=false;
        applovinAd.intersitialAdIsShow = true;
        updateIntersitialAdFirst();
        if(isInterstitalhideBanner){
            applovinAd.hideBanner("");
        }
        // The sizes are in dp and converted with dip2px: 350x320 in landscape and 350x380
        // otherwise. For example, on a display with density 2, portrait gives 700x760 px.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adWidth = 350;
            adHeight = 320;
        } else {
            adWidth = 350;
            adHeight = 380;
        }
        // Create layout parameters
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity, adWidth), DensityUtil.dip2px(mActivity, adHeight));
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        intersitialAdContainer.setLayoutParams(adParams);
        // Existing children are removed before adding the new view, so an earlier ad view is never
        // left stacked under it.
        intersitialAdContainer.removeAllViews();
        intersitialAdContainer.addView(nativeAdDataView);
        // When the full-click config is on, the body text view is made visible inside the inflated
        // ad layout.
        if(adViewIsFullClick){
            intersitialAdContainer.findViewById(R.id.body_text_view).setVisibility(View.VISIBLE);
        }

        if(showCloseBtn) {
            Button closeButton = intersitialAdContainer.findViewById(R.id.native_close_btn);
            // The size is applied in dp to both width and height. For example, a config value of
            // 30 gives a 30dp square button.
            if (closeBtn_size > -1) {
                closeButton.getLayoutParams().width = DensityUtil.dip2px(mActivity, closeBtn_size);
                closeButton.getLayoutParams().height = DensityUtil.dip2px(mActivity, closeBtn_size);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生插屏关闭按钮改变尺寸  >>>>  ：" + closeBtn_size);
            }
            if (closeBtn_alpha > -1) {
                intersitialAdContainer.findViewById(R.id.closeBtnView).setAlpha(closeBtn_alpha);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生插屏关闭按钮改变透明度  >>>>  ：" + closeBtn_alpha);
            }
            // Tapping close runs hideAd, which also starts preloading the next ad.
            intersitialAdContainer.findViewById(R.id.native_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAd();
                }
            });
        }else{
            // With the close button disabled, its whole wrapper view is removed from layout.
            intersitialAdContainer.findViewById(R.id.closeBtnView).setVisibility(View.GONE);
        }
        // Tells the owner that one more interstitial has been shown.
        applovinAd.countIntersititialAdShow();
    }

    /**
     * The sized overload does nothing, so sizing always comes from orientation in showAdView.
     */
    @Override
    public void showAd(int w, int h) {

    }
    /**
     * Counts shows and notifies the owner each time maxShowCount is reached. For example, with
     * maxShowCount at 3, the first and second shows only increment; the third reaches 3, resets
     * the count to 0, and calls applovinAd.updateIntersitialAdFirst.
     */
    public void updateIntersitialAdFirst(){
        showCount++;
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeIntersititialAd >>>> updateIntersitialAdFirst:"+"id="+id+" index="+_index+" #showCount="+showCount+" #maxShowCount="+maxShowCount);
        if(maxShowCount>0&&showCount>=maxShowCount){//如果 maxShowCount > 0 就视为需要通过计数处理
            showCount =0;
            applovinAd.updateIntersitialAdFirst();
        }
    }
}
