/*
 * Shows an AppLovin MAX native ad as an interstitial: a 400 by 300 dp box centered in a
 * caller-supplied root layout, with an optional close button in its top-left corner. initAd must
 * run first; it reads local config overrides, builds the box and creates the loader with its
 * revenue and native-ad listeners. preLoadAd makes the load callback only cache the ad, while
 * showAd either displays a cached ad or loads one that is displayed as soon as it arrives. A
 * failed load hands control back to ApplovinAd with _index+1 so the next configured entry is
 * tried. Closing destroys the ad and asks ApplovinAd to preload again from entry 0.
 */
package com.velsavex.ad.applovin;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.velsavex.ad.topon.R;
import com.velsavex.common.DensityUtil;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

/**
 * Load, failure and click callbacks come from the anonymous listener registered in initAd.
 */
public class NativeTemplateInterstitialAd extends MaxNativeAdListener implements BaseAdEntity {
private String TAG = "NativeTemplateInterstitialAd";
    private ApplovinAd applovinAd = null;
    private Activity mActivity;
    Configuration cf = null;

    int ori=0;
    private int adHeight= ViewGroup.LayoutParams.WRAP_CONTENT;
    private int adWidth=ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * When true, each click starts a new load, and the result is shown or cached according to
     * isPreLoad at that moment.
     */
    private boolean ad_click_refresh = true;

    /**
     * Decides what the load and failure callbacks do; preLoadAd sets it, and showAd clears it when
     * no cached ad is ready.
     */
    public boolean isPreLoad = false;
    /**
     * True only between a preload callback and the next showAdView, which resets it.
     */
    private Boolean  adIsLoaded = false;
    private String id = "";
    /**
     * Position of this ad in ApplovinAd's configured list; a failed load moves on to _index+1.
     */
    private int _index = -1;

    private int closeBtn_size = 18;

    private int closeBtn_delay_time =-1;

    /**
     * Scaled from the config string in initAd, so the config uses a 0 to 10 scale.
     */
    private float closeBtn_alpha = 1.0f;
    private boolean showCloseBtn = true;

    private boolean isInterstitalhideBanner = false;

    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The ad currently held; it is destroyed before it is replaced and when the ad is hidden.
     */
    private MaxAd nativeAd;
    private MaxAd loadedNativeAd;
    MaxNativeAdView nativeAdView;
    private RelativeLayout rootBannerContainer;

    RelativeLayout.LayoutParams containerParams;

    private RelativeLayout bannerContainer;

    @Override
    public void initAd(ApplovinAd applovinAd,Activity activity, String _id,int index, RelativeLayout _bannerContainer) {
        _index = index;
        this.applovinAd = applovinAd;
        mActivity = activity;
        id = _id;
        rootBannerContainer = _bannerContainer;


        cf = activity.getResources().getConfiguration();
        ori = cf.orientation;

        // Each setting keeps its default unless its key exists in the local config.
        if (JNIHelper.isLocalConfigKey("banner_click_refresh")) {
            ad_click_refresh = JNIHelper.getLocalConfigBool("banner_click_refresh");
        }
        if (JNIHelper.isLocalConfigKey("show_template_interstitial_close_btn")) {
            showCloseBtn = JNIHelper.getLocalConfigBool("show_template_interstitial_close_btn");
        }
        if (JNIHelper.isLocalConfigKey("interstitial_close_but_size")) {
            closeBtn_size = JNIHelper.getLocalConfigInt("interstitial_close_but_size");
        }

        if (JNIHelper.isLocalConfigKey("is_interstital_hide_banner")) {
            isInterstitalhideBanner = JNIHelper.getLocalConfigBool("is_interstital_hide_banner");
        }
        if (JNIHelper.isLocalConfigKey("interstitial_close_but_alpha")) {
            String interstitial_close_but_alpha_str = JNIHelper.getLocalConfigStr("interstitial_close_but_alpha");
            // Float.valueOf throws NumberFormatException if the string is not a number.
            closeBtn_alpha = Float.valueOf(interstitial_close_but_alpha_str);
            // Worked example: a config value of "7" gives 7.0 * 0.1 = 0.7 alpha, and "10" gives
            // full opacity.
            closeBtn_alpha*=0.1;
        }

        bannerContainer = new RelativeLayout(mActivity);
        // A fixed 400 by 300 dp size, converted to pixels, whatever the ad's own size.
        containerParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity, 400), DensityUtil.dip2px(mActivity, 300));
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerContainer.setLayoutParams(containerParams);
        // Attached now, then detached and re-added by every showAdView.
        rootBannerContainer.addView(bannerContainer);

        nativeAdLoader = new MaxNativeAdLoader(id, activity);
        // Fires once for each paid impression, so it also serves as the signal that the
        // interstitial was shown.
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd impressionData) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd onAdRevenuePaid");
                // Ad revenue
                double revenue = impressionData.getRevenue(); // In USD

                Bundle event = new Bundle();
                event.putString("ad_platform", "appLovin");
                event.putString("ad_source", impressionData.getNetworkName());
                event.putString("ad_format", impressionData.getFormat().getDisplayName());
                event.putString("ad_unit_name", impressionData.getAdUnitId());
                event.putDouble("value", revenue);
                event.putString("currency", "USD");
                // Logs a Firebase "ad_impression" event carrying the revenue in USD, then passes
                // the same value to ApplovinAd.
                applovinAd.mFirebaseAnalytics.logEvent("ad_impression", event);
                applovinAd.reportAdImpressionRevenue(revenue);

                // Reports the show both under the generic interstitial type and under the
                // native-template type.
                JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.SHOW_SUCCESS, new AdEventParameter(id));
                JNIHelper.eventWithName(AdEventConfig.native_mb_intersititial_show_success);
                JNIHelper.eventWithName(AdEventConfig.intersititial_show_all);

            }
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoaded(final MaxNativeAdView _nativeAdView, final MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd onNativeAdLoaded id="+id+" index="+_index+ " #isPreLoad="+isPreLoad);
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.REQUEST_SUCCESS, new AdEventParameter(id));
                JNIHelper.eventWithName(AdEventConfig.native_mb_intersititial_request_success);

                // Destroys the previous ad first, so only one loaded ad is held at a time.
                if ( nativeAd != null )
                {
                    nativeAdLoader.destroy( nativeAd );
                }

                nativeAd = ad;
                nativeAdView = _nativeAdView;

                // In preload mode the view is kept until showAd asks for it; otherwise it is
                // displayed at once.
                if (isPreLoad)
                {
                    adIsLoaded = true;
                    LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd PreLoaded id="+id+" index="+ _index);
                }else {
                    showAdView();
                }

            }
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd onNativeAdLoadFailed #id="+id+" #index="+_index+" #code="+error.getCode()+" #msg="+error.getMessage());
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(id,error.getCode(),error.getMessage()));
                JNIHelper.eventWithName(AdEventConfig.native_mb_intersititial_request_error);
                // Moves to the next configured entry and keeps the same mode, preload or show.
                if (isPreLoad)
                {
                    applovinAd.preLoadIntersitialAdByConfigs(_index+1);
                }else {
                    applovinAd.showIntersitialAdByConfigs(_index+1);
                }
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd onNativeAdClicked #id="+id+" #index="+_index);
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.CLICK, new AdEventParameter(id));
                JNIHelper.eventWithName(AdEventConfig.native_mb_intersititial_click_success);
                if (ad_click_refresh ) {
                    loadAd();
                }
            }
        });
    }

    private void showAdView(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd showAdView id="+id+" index="+_index+" #adIsLoaded="+adIsLoaded);
        // Reset so that a later showAd loads a fresh ad instead of re-showing this one.
        adIsLoaded = false;

        if (bannerContainer != null && bannerContainer.getChildCount() > 0){
            bannerContainer.removeAllViews();
        }

        // bannerContainer is still a child of the root from initAd or an earlier show, and addView
        // throws IllegalStateException for a view that already has a parent, so the root is
        // emptied first.
        if (rootBannerContainer.getChildCount() > 0 ||  bannerContainer == null){
            rootBannerContainer.removeAllViews();
        }
        rootBannerContainer.addView(bannerContainer,containerParams);
        // The close button is added after the ad, so RelativeLayout draws it on top.
        bannerContainer.addView(nativeAdView);
        addCloseBtn();

    }

    @Override
    public void preLoadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd preLoadAd #id="+id+" #index="+_index);
        // Stays true until showAd runs while no cached ad is ready.
        isPreLoad = true;
        loadAd();
    }

    @Override
    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd loadAd #id="+id+" #index="+_index);
        // Before initAd the loader is null, so nothing is requested and no request event is sent.
        if (nativeAdLoader != null) {
            nativeAdLoader.loadAd();
            JNIHelper.eventWithName(AdEventConfig.native_mb_intersititial_request);
            JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.REQUEST, new AdEventParameter(id));
        }
    }

    @Override
    public void showAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd showAd #id="+id+" #index="+_index+" #adIsLoaded="+adIsLoaded);
        // The root is made visible in both branches; on the load branch the ad only appears when
        // onNativeAdLoaded arrives.
        if (rootBannerContainer != null) {
            rootBannerContainer.setVisibility(View.VISIBLE);
        }

        if(adIsLoaded){
            showAdView();
        }else {
            // Clearing the flag makes the coming load callback call showAdView directly.
            isPreLoad = false;
            loadAd();
        }
    }



    @Override
    public void hideAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd hideAd #id="+id+" #index="+_index);
        // Removing the root's children takes out the whole box, including the ad view and the
        // close button.
        if (rootBannerContainer != null && rootBannerContainer.getChildCount() > 0)
        {
            rootBannerContainer.removeAllViews();
        }

        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
        }
        // Restarts preloading from the first configured entry, so the next interstitial is ready
        // ahead of time.
        applovinAd.preLoadIntersitialAdByConfigs(0);
    }


    @Override
    public void showAd(int width,int height) {

    }

    // 插屏关闭按钮
    ImageView closeBtn;
    private void addCloseBtn(){
        if (!showCloseBtn ){
            LogUtil.debug(JNIHelper.getSdkConfig().adName,"服务器配置不显示自定义关闭按钮！");
        }else {
            // The button is built once and reused; removeAllViews in showAdView detaches it, so it
            // is re-added on every show. Its size comes from closeBtn_size at creation time, 18 dp
            // by default, and later changes to that value do not resize it.
            if (closeBtn == null) {
                closeBtn =  new ImageView(mActivity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity, closeBtn_size),DensityUtil.dip2px(mActivity, closeBtn_size));

                closeBtn.setImageResource(R.drawable.close_img);

                // Placed 2 dp in from the top-left corner of the 400 by 300 dp box.
                params.topMargin = DensityUtil.dip2px(mActivity,2);
                params.leftMargin = DensityUtil.dip2px(mActivity,2);

                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                closeBtn.setAlpha(closeBtn_alpha);

                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName,"用户点击隐藏广告！");
                        // Closing goes through hideAd, which removes the views, destroys the ad
                        // and starts the next preload.
                        hideAd();
                    }
                });
                closeBtn.setLayoutParams(params);
            }

            bannerContainer.addView(closeBtn);
        }


    }


}
