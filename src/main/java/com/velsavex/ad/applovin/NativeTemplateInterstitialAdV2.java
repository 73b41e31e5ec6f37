/*
 * Shows an AppLovin MAX template native ad as an interstitial-style overlay centred inside a host
 * RelativeLayout. initAd reads local config overrides, builds a fixed-size inner container inside
 * the root container and registers the revenue and load listeners. loadAd and preLoadAd request an
 * ad; the load callback keeps the ad view, marks it loaded and reports back to the owning
 * ApplovinAd through interstitialLoadSuccess. showAdView then puts the ad view and an optional
 * close button in the container, and hideAd removes the container, destroys the held ad and asks
 * the owner to preload the next one. The adIsLoaded flag blocks new requests while an ad is held
 * and is cleared when the view is shown.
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
import com.velsavex.common.StringHelper;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

public class NativeTemplateInterstitialAdV2 extends InterstitialAdEntityV2{
    private String TAG="NativeTemplateInterstitialAd";
    private ApplovinAd applovinAd=null;
    Configuration cf = null;
    int ori = 0;
    private int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Ad currently held; it is destroyed when a newer load replaces it or when hideAd runs.
     */
    private MaxAd nativeAd;
    private MaxAd loadedNativeAd;
    private Activity mActivity;
    private RelativeLayout rootBannerContainer;
    private RelativeLayout bannerContainer;
    RelativeLayout.LayoutParams containerParams;
    ImageView closeBtn;
    MaxNativeAdView  nativeAdView;
    /**
     * True when the request came from preLoadAd and false when it came from showAd; in the shown
     * code it only changes the log line in the load callback.
     */
    public boolean isPreLoad=false;
    /**
     * Set by the load callback and cleared by showAdView; while it is true, loadAd and preLoadAd
     * send no request.
     */
    private Boolean adIsLoaded=false;
    private String id="";
    /**
     * Stays -1 until initAd; it is used only in log messages.
     */
    private int _index=-1;
    /**
     * Close button edge length in dp; 18 unless overridden by local config.
     */
    private int closeBtn_size =18;
    private int closeBtn_delay_time=-1;
    /**
     * Opacity in the 0..1 range after initAd scales the configured value.
     */
    private float  closeBtn_alpha =1;
    private boolean showCloseBtn=true;
    /**
     显示原生模板插屏广告时否隐藏Banner广告
     */
    private boolean isInterstitalhideBanner = false;
    /**
     * Must run before every other method, because it creates nativeAdLoader and bannerContainer,
     * which the others dereference.
     */
    @Override
    public void initAd(ApplovinAd _applovinAd, Activity app, String _id, int index, RelativeLayout _bannerContainer) {
        // Inside the anonymous listeners, this refers to the listener, so the outer instance is
        // kept here to hand to interstitialLoadSuccess.
        NativeTemplateInterstitialAdV2 self = this;
        _index=index;
        applovinAd=_applovinAd;
        mActivity=app;
        id=_id;
        rootBannerContainer=_bannerContainer;
        cf = app.getResources().getConfiguration(); //获取设置的配置信息
        ori = cf.orientation; //获取屏幕方向
        // Each setting is read only when its key exists in local config; otherwise the field
        // default stays.
        if(JNIHelper.isLocalConfigKey("show_template_interstitial_close_btn")){
            this.showCloseBtn=JNIHelper.getLocalConfigBool("show_template_interstitial_close_btn");
        }
        if(JNIHelper.isLocalConfigKey("interstitial_close_but_size")){
            this.closeBtn_size= JNIHelper.getLocalConfigInt("interstitial_close_but_size");
        }
        if(JNIHelper.isLocalConfigKey("is_interstital_hide_banner")){
            isInterstitalhideBanner= JNIHelper.getLocalConfigBool("is_interstital_hide_banner");
        }
        if(JNIHelper.isLocalConfigKey("interstitial_close_but_alpha")){
            // The config stores opacity as a string scaled by ten, so "7" becomes 0.7f; a
            // non-numeric string makes Float.valueOf throw NumberFormatException.
            closeBtn_alpha= Float.valueOf(JNIHelper.getLocalConfigStr("interstitial_close_but_alpha")) ;
            closeBtn_alpha= (float) (closeBtn_alpha*0.1);
        }
        bannerContainer=new RelativeLayout(mActivity);
        // Fixed 400x300 dp box, converted to pixels for this device and centred in the root
        // container.
        containerParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(app, 400), DensityUtil.dip2px(app, 300));

        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerContainer.setLayoutParams(containerParams);

        // The container is attached right away, before any ad exists; showAdView detaches and
        // re-adds it.
        rootBannerContainer.addView(bannerContainer);
        nativeAdLoader=new MaxNativeAdLoader(id, mActivity);
        // A paid impression is treated as the show-success signal, so every show event below is
        // reported from here.
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad)
            {
                double revenue = ad.getRevenue();

                Bundle params = new Bundle();
                params.putString("ad_platform", "appLovin");
                params.putString("ad_source", ad.getNetworkName());
                params.putString("ad_format", ad.getFormat().getDisplayName());
                params.putString("ad_unit_name", ad.getAdUnitId());
                // Revenue for this single impression as reported by MAX, logged together with a
                // fixed USD currency.
                params.putDouble("value", revenue);
                params.putString("currency", "USD");

                applovinAd.mFirebaseAnalytics.logEvent( "ad_impression", params );
                applovinAd.reportAdImpressionRevenue(revenue);
                JNIHelper.eventAd( YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.SHOW_SUCCESS,new AdEventParameter(id));
                JNIHelper.eventWithName(AdEventConfig.native_mb_intersititial_show_success);
                JNIHelper.eventWithName(AdEventConfig.intersititial_show_all);
                // The log line multiplies by 1000, so a revenue of 0.0025 appears as 2.5,
                // formatted to six decimals.
                String revenueStr="模版插屏收益上报：#NetWrokName="+ad.getNetworkName()+" #revenue="+ StringHelper.formatDouble2(revenue*1000,6);
                LogUtil.debug(JNIHelper.getSdkConfig().adName,revenueStr);
            }
        });
        nativeAdLoader .setNativeAdListener(new MaxNativeAdListener(){
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView _nativeAdView, final MaxAd ad)
            {
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.REQUEST_SUCCESS,new AdEventParameter(id));
                JNIHelper.eventWithName(AdEventConfig.native_mb_intersititial_request_success);
                // Save ad for cleanup.
                loadedMaxAd = ad;
                // Set ad stale.
                if(nativeAd!=null){
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                nativeAdView = _nativeAdView;
                // Set before interstitialLoadSuccess so the owner sees this entity as loaded when
                // it is called back.
                adIsLoaded=true;
                if(isPreLoad){

                    LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd PreLoaded id="+id+" index="+_index);
                }else{
                    LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd onNativeAdLoaded id="+id+" index="+_index+" #isPreLoad="+isPreLoad);
                }
                JNIHelper.eventWithName(AdEventConfig.intersititial_request_success_all);
                applovinAd.interstitialLoadSuccess(self);
            }
    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
    {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd onNativeAdLoadFailed #id="+id+" #index="+_index+" #code="+error.getCode()+" #msg="+error.getMessage());
        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.REQUEST_FAIL,new AdEventParameter(id,error.getCode(),error.getMessage()));
        JNIHelper.eventWithName(AdEventConfig.native_mb_intersititial_request_error);
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad)
    {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd onNativeAdClicked #id="+id+" #index="+_index);
        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.CLICK,new AdEventParameter(id));
        JNIHelper.eventWithName(AdEventConfig.native_mb_intersititial_click_success);

        // Optional click callback
    }
});


        }

        @Override
        public void showAdView() {

            LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd showAdView id="+id+" index="+_index+" #adIsLoaded="+adIsLoaded);
            // Cleared here so the next preLoadAd or loadAd may request a fresh ad.
            adIsLoaded=false;
            // The previous ad view and the reused close button are removed first; adding a view
            // that already has a parent throws IllegalStateException.
            if(bannerContainer!=null&&bannerContainer.getChildCount()>0){
                bannerContainer.removeAllViews();
            }
            // Detaching and re-adding the container makes it the last child of the root, so it is
            // drawn above the root's other children.
            if(rootBannerContainer.getChildCount()>0||bannerContainer==null){
                rootBannerContainer.removeView(bannerContainer);
            }

            rootBannerContainer.addView(bannerContainer,containerParams);
            bannerContainer.addView(nativeAdView);
            addCloseBtn();
        }


    @Override
    public void preLoadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd preLoadAd #id="+id+" #index="+_index+"#adIsLoaded="+adIsLoaded);
        // Nothing is requested while an ad is already held.
        if(adIsLoaded){
            return;
        }
        isPreLoad = true;
        loadAd ();
    }


    @Override
    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd loadAd #id="+id+" #index="+_index+"#adIsLoaded="+adIsLoaded);
        // The loader is null until initAd has run.
        if(nativeAdLoader!=null&&!adIsLoaded){
            nativeAdLoader.loadAd();

            JNIHelper.eventWithName(AdEventConfig.native_mb_intersititial_request);
            JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_INTERSTITIAL, YouzhiAdStatus.REQUEST,new AdEventParameter(id));
        }

    }

    public void showAd(int width,int height) {

    }

    @Override
    public void showAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd showAd #id="+id+" #index="+_index+" #adIsLoaded="+adIsLoaded);

        if(rootBannerContainer!=null){
            rootBannerContainer.setVisibility(View.VISIBLE);
        }
        // When a preloaded ad is held, the owner is notified at once; otherwise a request is made
        // and the notification comes from the load callback.
        if (adIsLoaded)
        {
            applovinAd.interstitialLoadSuccess(this);
            JNIHelper.eventWithName("原生模版插屏展示预加载的广告");

        }else{
            isPreLoad=false;
            loadAd ();
        }
    }

    @Override
    public void hideAd() {
        // Clears the owner's showing flag before tearing down the view.
        applovinAd.intersitialAdIsShow=false;

        LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeTemplateInterstitialAd hideAd #id="+id+" #index="+_index);
        if(rootBannerContainer!=null&&rootBannerContainer.getChildCount()>0){
            rootBannerContainer.removeView(bannerContainer);
        }
        // The reference is nulled so the next load callback does not destroy the same ad again.
        if(nativeAd!=null){
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
        }

        // Hiding always starts the owner's next preload.
        applovinAd.preLoadIntersitialAdByConfigsV2();

    }
    private void addCloseBtn() {
        // When config turns the button off, the ad is shown with no custom way to close it.
        if(!showCloseBtn) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName,"服务器配置不显示自定义关闭按钮！");
            return;
        }
        // The button is built once and reused for each show; showAdView's removeAllViews detaches
        // it before it is added again.
        if (closeBtn == null) {
            closeBtn = new ImageView( mActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DensityUtil.dip2px(mActivity, this.closeBtn_size),
                    DensityUtil.dip2px(mActivity, this.closeBtn_size));
            closeBtn.setImageResource(com.velsavex.ad.topon.R.drawable.close_img);

            // Placed 2 dp in from the container's top-left corner.
            params.topMargin = DensityUtil.dip2px(mActivity, 2);
            params.leftMargin = DensityUtil.dip2px(mActivity, 2);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            closeBtn.setAlpha(this.closeBtn_alpha);

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName,"用户点击隐藏广告！");
                    // A click on the button takes the same path as any other hide.
                    hideAd();
                }
            });
            closeBtn.setLayoutParams(params);
        }
        bannerContainer.addView(closeBtn);
    }
}
