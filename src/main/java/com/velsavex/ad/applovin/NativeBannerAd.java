/*
 * Shows an AppLovin MAX native ad as a banner pinned to the bottom centre of a root container
 * supplied by the caller, and reports its request, load, click and revenue events. initAd must run
 * first: it reads optional local settings for the close button, click refresh and full-click mode,
 * and adds an inner container to the root. Each showAd call, and each click when refresh is on,
 * goes through loadAd, which destroys the previous loader, binds one of two layouts by
 * location_banner_style and starts a request. onNativeAdLoaded then replaces the root's children
 * with a fresh inner container holding the ad view. A failed load hands control back to applovinAd
 * with the next index, and hideAd empties the root and destroys the displayed ad.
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
import com.velsavex.ad.topon.R;
import com.velsavex.common.DensityUtil;
import com.velsavex.common.LogUtil;
import com.velsavex.common.StringHelper;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

/**
 * Serves as its own native ad listener and revenue listener, so every loader created in loadAd
 * reports back to this object; _index is the position passed back to applovinAd when a load fails.
 */
public class NativeBannerAd extends MaxNativeAdListener implements BaseAdEntity, MaxAdRevenueListener {

    private String TAG = "NativeBannerAd";
    private Activity mActivity;
    private RelativeLayout bannerContainer,rootBannerContainer;
    private ViewGroup nativeAdContainerView;

    private boolean isPreLoad = false;

    /**
     * The ad currently on screen, kept so it can be destroyed through the loader when a newer ad
     * arrives or the banner is hidden.
     */
    private MaxAd nativeAd;
    private MaxAd loadedNativeAd;

    private MaxNativeAdLoader nativeAdLoader;
    private ApplovinAd applovinAd= null;
    /**
     * Layout params of the inner container, rebuilt in onNativeAdLoaded for every loaded ad.
     */
    RelativeLayout.LayoutParams containerParams;

    Configuration cf = null;
    int ori = 0;

    // 广告尺寸
    private int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * showAd(int, int) overwrites both values; outside the "max" style they go through
     * DensityUtil.dip2px before they size the container.
     */
    private int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    // 关闭按钮
    private boolean showCloseBtn = true;
    /**
     * A value of -1 means the setting was not configured, and onNativeAdLoaded applies a size or
     * alpha only when the value is above -1.
     */
    private int closeBtn_size = -1;
    private int closeBtn_delay_time = -1;
    private float closeBtn_alpha = -1;

    /**
     * When true, every click on the ad starts a new load that replaces it.
     */
    private boolean ad_click_refresh = true;
    private String id = "";

    private int _index = -1;

    /**
     * Rebuilt on every loadAd and handed to the loader, which fills it with the loaded ad.
     */
    private MaxNativeAdView nativeAdView = null;

    // 广告是不是整个可点击
    private boolean adViewIsFullClick = false;

    // 广告内容展示次数
    private int showCount = 0;
    private int maxShowCount = -1;

    @Override
    public void initAd(ApplovinAd appLovinAd, Activity activity, String id, int index, RelativeLayout _bannerContainer) {

        _index = index;

        applovinAd = appLovinAd;

        mActivity = activity;

        this.id = id;

        this.rootBannerContainer = _bannerContainer;

        // Each setting is read only when its key exists, so a missing key leaves the field's
        // default in place.
        if (JNIHelper.isLocalConfigKey("show_native_ad_close_btn")){
            this.showCloseBtn = JNIHelper.getLocalConfigBool("show_native_ad_close_btn");
        }

        if (JNIHelper.isLocalConfigKey("banner_close_but_size")) {
            closeBtn_size = JNIHelper.getLocalConfigInt("banner_close_but_size");
        }

        if (JNIHelper.isLocalConfigKey("banner_close_but_alpha")) {
            // The setting is read as a string and scaled by 0.1, so "7" becomes 0.7 alpha; a
            // non-numeric string makes Float.valueOf throw NumberFormatException and stops initAd
            // before the container is built.
            closeBtn_alpha = Float.valueOf(JNIHelper.getLocalConfigStr("banner_close_but_alpha"));
            closeBtn_alpha = (float) (closeBtn_alpha * 0.1);
        }

        if (JNIHelper.isLocalConfigKey("banner_click_refresh")) {
            ad_click_refresh = JNIHelper.getLocalConfigBool("banner_click_refresh");
        }

        if (JNIHelper.isLocalConfigKey("native_adview_is_full_click")) {
            adViewIsFullClick = JNIHelper.getLocalConfigBool("native_adview_is_full_click");
        }


        cf = mActivity.getResources().getConfiguration();
        ori  = cf.orientation;

        // Placeholder inner container; onNativeAdLoaded discards it and builds a new one around
        // the loaded ad.
        bannerContainer = new RelativeLayout(mActivity);
        containerParams = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(mActivity, adWidth),
                DensityUtil.dip2px(mActivity, adHeight));

        // Aligns to the parent's bottom and centres horizontally, the same rules used on every
        // later resize.
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        bannerContainer.setLayoutParams(containerParams);

        // rootBannerContainer must be non-null here, as it is dereferenced without a check.
        rootBannerContainer.addView(bannerContainer);

    }

    @Override
    public void preLoadAd() {
        // Only logs; no request is made until loadAd runs.
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"nativeBannerAd preLoadAd #id="+id+" #index="+_index);
    }

    @Override
    public void loadAd() {

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeBannerAd loadAd #id="+id+" #index="+_index
                +" #style="+applovinAd.location_banner_style);

        // Each load makes a new loader below, so the previous one is released first.
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        // location_banner_style must be non-null, because equals is called on it. The "max" style
        // binds native_new_banner_layout_2 without a body text view, and any other value binds
        // native_banner_new with one.
        if (applovinAd.location_banner_style.equals("max")){
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_new_banner_layout_2)
                    .setTitleTextViewId(R.id.ad_title)
                    .setMediaContentViewGroupId(R.id.ad_media)
                    .setCallToActionButtonId(R.id.ad_call_to_action)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .build();

            // The view and the loader are built for this unit id, and both listener registrations
            // point at this object.
            nativeAdView = new MaxNativeAdView( binder, mActivity );
            nativeAdLoader = new MaxNativeAdLoader(id, mActivity);
            nativeAdLoader.setRevenueListener( this );
            nativeAdLoader.setNativeAdListener( this );

        }else {
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_banner_new)
                    .setTitleTextViewId(R.id.ad_title)
                    .setMediaContentViewGroupId(R.id.ad_media)
                    .setCallToActionButtonId(R.id.ad_call_to_action)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .build();
            nativeAdView = new MaxNativeAdView( binder, mActivity );
            nativeAdLoader = new MaxNativeAdLoader(id, mActivity);
            nativeAdLoader.setRevenueListener( this );
            nativeAdLoader.setNativeAdListener( this );
        }

        if (null != nativeAdView){
            // The request event is reported together with each load request.
            nativeAdLoader.loadAd(nativeAdView);
            JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_BANNER, YouzhiAdStatus.REQUEST, new AdEventParameter(id));
            JNIHelper.eventWithName(AdEventConfig.native_banner_request);
        }else{
            JNIHelper.eventWithName("原生Banner初始化失败");
        }

    }

    @Override
    public void showAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeBannerAd showAd #id="+id+" #index="+_index);

        // Reuses the width and height last stored by showAd(int, int), or the defaults if that was
        // never called.
        loadAd();
    }


    @Override
    public void hideAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeBannerAd hideAd #id="+id+" #index="+_index);
        // Removes every child of the root, not only this banner's container; the next
        // onNativeAdLoaded adds a fresh container.
        if (null != rootBannerContainer && rootBannerContainer.getChildCount() > 0){
            rootBannerContainer.removeAllViews();
        }

        if(nativeAd != null){
            // Clearing nativeAd afterwards keeps onNativeAdLoaded from destroying the same ad a
            // second time.
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
        }
    }

    @Override
    public void showAd(int width, int height) {

        JNIHelper.eventWithName("进入展示原生Banner");

        adWidth = width;
        adHeight = height;
        isPreLoad = false;

        // The root is made visible before the request, so the ad appears in it once loaded.
        if (null != rootBannerContainer){
            rootBannerContainer.setVisibility(View.VISIBLE);
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeBannerAd showAd #id="+id+" #index="+_index
                +" #width="+width+" #height="+height+" #style="+applovinAd.location_banner_style);

        // In the "max" style the size is left alone here, because onNativeAdLoaded rebuilds that
        // container with wrap-content params.
        if (!applovinAd.location_banner_style.equals("max")) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity, adWidth),
                    DensityUtil.dip2px(mActivity, adHeight));

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            bannerContainer.setLayoutParams(params);
        }
        loadAd();

    }


    @Override
    public void onAdRevenuePaid(MaxAd myAppLovinAd) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeBannerAd onAdRevenuePaid");

        // The log below multiplies this per-impression value by 1000, so a revenue of 0.0012 is
        // shown as 1.2.
        double revenue = myAppLovinAd.getRevenue();

        Bundle impressionParameters = new Bundle();
        // Parameters for a Firebase ad_impression event; the currency is always sent as USD.
        impressionParameters.putString("ad_platform", "appLovin");
        impressionParameters.putString("ad_source", myAppLovinAd.getNetworkName());
        impressionParameters.putString("ad_format", myAppLovinAd.getFormat().getDisplayName());
        impressionParameters.putString("ad_unit_name", myAppLovinAd.getAdUnitId());
        impressionParameters.putDouble("value", revenue);
        impressionParameters.putString("currency", "USD");

        applovinAd.mFirebaseAnalytics.logEvent("ad_impression", impressionParameters);

        // The show-success event is sent from the revenue callback rather than from
        // onNativeAdLoaded, so a show is counted only when revenue is reported.
        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_BANNER, YouzhiAdStatus.SHOW_SUCCESS, new AdEventParameter(id));
        // The same impression is also counted under the plain banner type and under the all-banner
        // total.
        JNIHelper.eventAd(YouZhiAdType.BANNER, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);

        JNIHelper.eventWithName(AdEventConfig.native_banner_show_success);
        JNIHelper.eventWithName(AdEventConfig.banner_show_all);

        // Passes the revenue to applovinAd for its own impression reporting.
        applovinAd.reportAdImpressionRevenue(revenue);

        String str = "原生Banner收益上报："
                +"#NetWrokName="+myAppLovinAd.getNetworkName()
                +" #revenue="+ StringHelper.formatDouble2(revenue * 1000.0,6);

        LogUtil.debug(JNIHelper.getSdkConfig().adName, str);
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeBannerAd onNativeAdLoaded id="+id+" index="+_index);

        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_BANNER, YouzhiAdStatus.REQUEST_SUCCESS, new AdEventParameter(id));
        JNIHelper.eventWithName(AdEventConfig.native_banner_request_success);

        // The previously displayed ad is destroyed before its reference is overwritten, or it
        // could no longer be released.
        if ( nativeAd != null )
        {
            nativeAdLoader.destroy( nativeAd );
        }

        nativeAd = ad;

        if (null != bannerContainer && bannerContainer.getChildCount() > 0){
            bannerContainer.removeAllViews();
        }

        // Clearing the root detaches the old inner container, so only the new one built below
        // remains.
        if (rootBannerContainer.getChildCount() > 0 || null == bannerContainer){
            rootBannerContainer.removeAllViews();
        }

        if (applovinAd.location_banner_style.equals("max")){
            // In the "max" style the container wraps the ad view, so the width and height passed
            // to showAd are ignored.
            containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            containerParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity, adWidth)
                    , DensityUtil.dip2px(mActivity, adHeight));
        }

        bannerContainer = new RelativeLayout(mActivity);
        // The banner is pinned to the bottom centre.
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Passing containerParams here applies the bottom-centre rules to the new container.
        rootBannerContainer.addView(bannerContainer, containerParams);

        // This is the callback's view parameter, which shadows the field of the same name.
        bannerContainer.addView(nativeAdView);

        if (adViewIsFullClick){
            // In full-click mode the body text view is made visible, widening the area covered by
            // the ad content.
            bannerContainer.findViewById(R.id.body_text_view).setVisibility(View.VISIBLE);
        }

        if (showCloseBtn){

            // The close button and its closeBtnView wrapper come from the inflated ad layout, not
            // from the binder.
            Button button = bannerContainer.findViewById(R.id.native_close_btn);

            if (closeBtn_size > -1){
                // The configured size is used in dp for both width and height, giving a square
                // button.
                button.getLayoutParams().width = DensityUtil.dip2px(mActivity, closeBtn_size);
                button.getLayoutParams().height = DensityUtil.dip2px(mActivity, closeBtn_size);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生Banner关闭按钮改变尺寸  >>>>  ："+closeBtn_size);
            }

            if (closeBtn_alpha > -1){
                bannerContainer.findViewById(R.id.closeBtnView).setAlpha(closeBtn_alpha);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生Banner关闭按钮改变透明度  >>>>  ："+closeBtn_alpha);
            }

            bannerContainer.findViewById(R.id.native_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only hides and destroys the ad; no new load is scheduled, so the
                    // banner stays empty until showAd or loadAd is called again.
                    hideAd();
                }
            });
        }else{
            // With the close button turned off, the whole close-button view is removed from the
            // layout.
            bannerContainer.findViewById(R.id.closeBtnView).setVisibility(View.GONE);
        }
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,
                "nativeBannerAd onNativeAdLoadFailed #id="+id+" #index="+_index
                        +" #code="+error.getCode()+" #msg="+error.getMessage());

        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_BANNER, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(id, error.getCode(), error.getMessage()));
        JNIHelper.eventWithName(AdEventConfig.native_banner_request_error);

        // Falls back to the next banner config entry: a failure at index 0 calls
        // showBannerAdByConfigs(1).
        applovinAd.showBannerAdByConfigs(_index + 1);
    }


    @Override
    public void onNativeAdClicked(final MaxAd ad) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeBannerAd onNativeAdClicked #id="+id+" #index="+_index);

        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_BANNER, YouzhiAdStatus.CLICK, new AdEventParameter(id));
        JNIHelper.eventWithName(AdEventConfig.native_banner_click_success);


        if (ad_click_refresh){
            JNIHelper.eventWithName("原生Banner点击之后刷新广告");
            // The reload destroys the current loader and replaces the clicked ad once the new one
            // loads.
            loadAd();
        }
    }
}
