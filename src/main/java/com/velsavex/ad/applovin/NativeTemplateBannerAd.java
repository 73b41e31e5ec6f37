/*
 * Shows an AppLovin MAX native ad as a bottom-centred banner inside a caller-supplied
 * RelativeLayout, and reports each request, load, failure, click and paid impression through
 * JNIHelper events and Firebase Analytics. initAd must run first: it reads local config switches,
 * creates the inner container and the MaxNativeAdLoader, and wires the revenue and native-ad
 * listeners. showAd and loadAd then send a request. The load callback replaces the previous ad and
 * container with fresh ones and adds the optional close button, while a failure hands control back
 * to ApplovinAd with the next config index. hideAd, also run by the close button, clears both
 * containers and destroys the held ad.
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

public class NativeTemplateBannerAd extends MaxNativeAdListener implements BaseAdEntity {
    private String TAG = "NativeTemplateBannerAd";
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The ad currently on screen; the loader destroys the previous value before each replacement,
     * and hideAd destroys it and resets it to null.
     */
    private MaxAd nativeAd;
    private MaxAd loadedNativeAd;
    private Activity mActivity;
    private RelativeLayout bannerContainer;
    private RelativeLayout rootBannerContainer;
    private ApplovinAd applovinAd = null;
    Configuration cf = null;
    int ori = 0;
    /**
     * These hold layout constants until showAd(width, height) overwrites both with dp values,
     * which are converted to pixels there.
     */
    private int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private boolean ad_click_refresh = true;
    private String id = "";
    /**
     * Position of this unit in ApplovinAd's banner config list; a load failure asks ApplovinAd to
     * show the entry at _index + 1.
     */
    private int _index = -1;
    RelativeLayout.LayoutParams containerParams;
    private int closeBtn_size = 18;
    private int closeBtn_delay_time = -1;
    private float closeBtn_alpha = 1.0f;
    private boolean showCloseBtn = true;
    @Override
    public void initAd(ApplovinAd appLovinAd , Activity activity, String id, int index, RelativeLayout _bannerContainer) {
        // 初始化视图的地方
        _index = index;
        applovinAd = appLovinAd;
        mActivity = activity;
        this.id = id;
        rootBannerContainer = _bannerContainer;
        cf = mActivity.getResources().getConfiguration(); //获取设置的配置信息
        ori = cf.orientation; //获取屏幕方向
        // Each local config key overrides its field default only when present, so missing keys
        // keep the defaults above: click refresh on, close button shown at 18 dp, fully opaque.
        if (JNIHelper.isLocalConfigKey("banner_click_refresh")){
            ad_click_refresh = JNIHelper.getLocalConfigBool("banner_click_refresh");
        }
        if (JNIHelper.isLocalConfigKey("show_template_banner_close_btn")){
            showCloseBtn = JNIHelper.getLocalConfigBool("show_template_banner_close_btn");
        }
        if (JNIHelper.isLocalConfigKey("banner_close_but_size")){
            closeBtn_size = JNIHelper.getLocalConfigInt("banner_close_but_size");
        }
        if (JNIHelper.isLocalConfigKey("banner_close_but_alpha")){
            closeBtn_alpha = Float.valueOf(JNIHelper.getLocalConfigStr("banner_close_but_alpha"));
            // The config stores alpha on a tenth scale: a value of "7" parses to 7.0 and becomes
            // 0.7 opacity.
            closeBtn_alpha = (float) (closeBtn_alpha * 0.1);
        }
        // Placeholder container attached at once; onNativeAdLoaded throws it away and builds a new
        // one for each loaded ad.
        bannerContainer = new RelativeLayout(mActivity);
        // 广告相关的容器
        containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerContainer.setLayoutParams(containerParams);
        rootBannerContainer.addView(bannerContainer);
        nativeAdLoader = new MaxNativeAdLoader(id, mActivity);
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeTemplateBannerAd onAdRevenuePaid");
                // The paid callback is treated as the impression: it logs ad_impression to
                // Firebase with the revenue in USD, forwards the amount to ApplovinAd, and emits
                // both the template-banner and the generic banner show-success events.
                double value = ad.getRevenue();
                final Bundle params = new Bundle();
                params.putString("ad_platform", "appLovin");  // 聚合平台
                params.putString("ad_source", ad.getNetworkName());// 顶层广告源
                params.putString("ad_format", ad.getFormat().getDisplayName()); // 广告格式
                params.putString("ad_unit_name", ad.getAdUnitId());  // 广告位id
                params.putDouble("value", value); // 回传广告收益
                params.putString("currency", "USD"); // 所有广告收益均采用美金结算
                appLovinAd.mFirebaseAnalytics.logEvent("ad_impression", params);
                appLovinAd.reportAdImpressionRevenue(value);
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_BANNER, YouzhiAdStatus.SHOW_SUCCESS, new AdEventParameter(id));
                JNIHelper.eventAd(YouZhiAdType.BANNER, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
                JNIHelper.eventWithName(AdEventConfig.native_mb_banner_show_success);
                JNIHelper.eventWithName(AdEventConfig.banner_show_all);
                // The logged revenue is scaled by 1000, so 0.0012 is passed to formatDouble2 as
                // 1.2 with 6 as the second argument.
                String adLogInfo = "模版Banner收益上报：#NetWrokName="+ad.getNetworkName()+" #revenue="+ StringHelper.formatDouble2(value * 1000, 6);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, adLogInfo);
            }
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeTemplateBannerAd onNativeAdLoaded id="+id+" index="+_index );
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_BANNER, YouzhiAdStatus.REQUEST_SUCCESS, new AdEventParameter(id));
                JNIHelper.eventWithName(AdEventConfig.native_mb_banner_request_success);
                // The previous ad is destroyed before the reference is overwritten; otherwise a
                // click refresh or reload would drop it without ever passing it to destroy.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                // Clearing the old container also detaches the shared closeBtn, which addCloseBtn
                // re-adds to the new container; Android refuses to add a view that still has a
                // parent.
                if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                    bannerContainer.removeAllViews();
                }
                // The root is emptied so that only the fresh container built below remains in it.
                if (rootBannerContainer.getChildCount() > 0 || bannerContainer == null) {
                    rootBannerContainer.removeAllViews();
                }
                bannerContainer = new RelativeLayout(mActivity);
                // Size in dp comes from ApplovinAd's location_banner_style: "max" gives 300x200,
                // and any other value gives 360x120, converted to pixels for the current density.
                if (appLovinAd.location_banner_style.equals("max")){
                    containerParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity,300.0f), DensityUtil.dip2px(mActivity,200.0f));
                }else {
                    containerParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity,360.0f), DensityUtil.dip2px(mActivity,120.0f));
                }
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rootBannerContainer.addView(bannerContainer,containerParams);
                bannerContainer.addView(nativeAdView);
                addCloseBtn();
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeTemplateBannerAd onNativeAdLoadFailed #id="+id+" #index="+_index + " #code=" + error.getCode()+" #msg="+error.getMessage());
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_BANNER, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(id, error.getCode(),error.getMessage() ));
                JNIHelper.eventWithName(AdEventConfig.native_mb_banner_request_error);
                // A failure normally falls through to the next configured banner via
                // showBannerAdByConfigs(_index + 1). It stops here only when
                // is_interstital_hide_banner is set true and an interstitial is showing, and
                // records banner_error_all instead.
                if (JNIHelper.isLocalConfigKey("is_interstital_hide_banner") && JNIHelper.getLocalConfigBool("is_interstital_hide_banner") && appLovinAd.intersitialAdIsShow){
                    LogUtil.debug(JNIHelper.getSdkConfig().adName," 插屏正在显示中，当前不调用轮训");
                    JNIHelper.eventWithName(AdEventConfig.banner_error_all);
                }else {
                    appLovinAd.showBannerAdByConfigs(_index+1);
                }
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeTemplateBannerAd onNativeAdClicked #id="+id+" #index="+_index);
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_BANNER, YouzhiAdStatus.CLICK, new AdEventParameter(id));
                JNIHelper.eventWithName(AdEventConfig.native_mb_banner_click_success);
                // With click refresh on, a click requests a new ad at once; its load callback then
                // destroys the clicked ad and rebuilds the container.
                if (ad_click_refresh){
                    JNIHelper.eventWithName("模版Banner点击之后刷新广告");
                    loadAd();
                }
            }
        });
    }

    @Override
    public void preLoadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeTemplateBannerAd preLoadAd #id="+id+" #index="+_index);
    }

    @Override
    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeTemplateBannerAd loadAd #id="+id+" #index="+_index);
        // nativeAdLoader exists only after initAd; an earlier call records an init-failure event
        // instead of sending a request.
        if (nativeAdLoader!=null){
            nativeAdLoader.loadAd();
            JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_TEMPLATE_BANNER, YouzhiAdStatus.REQUEST, new AdEventParameter(id));
            JNIHelper.eventWithName(AdEventConfig.native_mb_banner_request);
        }else {
            JNIHelper.eventWithName("模版Banner初始化失败");
        }
    }

    @Override
    public void showAd() {
        JNIHelper.eventWithName("进入展示模版Banner");
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeTemplateBannerAd showAd #id="+id+" #index="+_index );
        // The root is made visible before the request; the ad itself appears only when
        // onNativeAdLoaded adds it.
        if (rootBannerContainer!=null){
            rootBannerContainer.setVisibility(View.VISIBLE);
        }
        loadAd();
    }

    @Override
    public void hideAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeTemplateBannerAd hideAd #id="+id+" #index="+_index);
        if (bannerContainer!=null&& bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
        }
        if (rootBannerContainer!=null&&rootBannerContainer.getChildCount() > 0) {
            rootBannerContainer.removeAllViews();
        }
        // Resetting nativeAd after destroy keeps the next load callback from destroying the same
        // ad a second time.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
        }
    }

    @Override
    public void showAd(int width, int height) {
        adWidth = width;
        adHeight = height;
        if (rootBannerContainer!=null){
            rootBannerContainer.setVisibility(View.VISIBLE);
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeTemplateBannerAd showAd #id="+id+" #index="+_index + " #width=" + width + " #height=" + height);
        // width and height are treated as dp and converted by DensityUtil.dip2px. mActivity and
        // bannerContainer are set by initAd, so this method needs initAd to have run.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( DensityUtil.dip2px(mActivity,adWidth), DensityUtil.dip2px(mActivity,adHeight));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerContainer.setLayoutParams(params);
        loadAd();
    }

    /**
     * Created once and reused across loads; each load re-adds it to that load's new container.
     */
    ImageView closeBtn;
    private void addCloseBtn(){
        // When show_template_banner_close_btn is set to false, no button is created or added.
        if (!showCloseBtn){
            LogUtil.debug(JNIHelper.getSdkConfig().adName,"服务器配置不显示自定义关闭按钮！");
            return;
        }
        if (closeBtn == null){
            closeBtn = new ImageView(mActivity);
            // A square of closeBtn_size dp, pinned 2 dp from the container's top-left corner over
            // the ad view and faded by closeBtn_alpha.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity,closeBtn_size), DensityUtil.dip2px(mActivity,closeBtn_size));
            closeBtn.setImageResource(R.drawable.close_img);
            params.topMargin = DensityUtil.dip2px(mActivity,2.0f);
            params.leftMargin = DensityUtil.dip2px(mActivity,2);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            closeBtn.setAlpha(closeBtn_alpha);
            // Tapping runs hideAd, which removes the views and destroys the ad; nothing reloads
            // until showAd or loadAd is called again.
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName,"用户点击隐藏广告！");
                    hideAd();
                }
            });
            closeBtn.setLayoutParams(params);
        }
        // Added after the ad view, so RelativeLayout draws it on top of the ad.
        bannerContainer.addView(closeBtn);
    }
}
