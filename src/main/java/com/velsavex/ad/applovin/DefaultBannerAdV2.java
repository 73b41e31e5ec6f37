/*
 * Shows one banner ad unit through the AppLovin MAX SDK as one entry in an indexed chain of banner
 * configs, and reports its lifecycle to analytics. initAd builds the view tree (root container, a
 * bottom-centred holder, the ad view) and must run before any other call, since the other methods
 * use the fields it sets. showAd and loadAd only request a load; the SDK then calls back into this
 * object. A successful load re-attaches the views and makes them visible, while a load or display
 * failure asks ApplovinAd to try the config at the next index. Most callbacks forward events to
 * the native bridge, GameAnalytics or Firebase.
 */
package com.velsavex.ad.applovin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.velsavex.ad.topon.R;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own MAX listener, so every load, display and click result for this ad unit arrives
 * in the callbacks below.
 */
public  class DefaultBannerAdV2  extends BannerAdEntityV2 implements MaxAdViewAdListener {
    private MaxAdView defaultBannerAdView = null;
    private String id = "";
    /**
     * Position of this unit in the banner config chain; failures pass _index + 1 on, so index 0
     * failing hands over to index 1.
     */
    private int _index = -1;
    private int showCount = 0;
    private int maxShowCount = -1;
    private RelativeLayout bannerContainer;
    private RelativeLayout rootContainer;
    /**
     * Kept so onAdLoaded can re-add the holder with the same bottom-centre rules after clearing
     * the root container.
     */
    private RelativeLayout.LayoutParams params;
    private ApplovinAd appLovinAd;
    private Activity mActivity;

    @Override
    public void initAd(ApplovinAd appLovinAd, Activity activity, String id, int index, RelativeLayout rootContainer) {
        this.id = id;
        _index = index;
        this.rootContainer = rootContainer;
        bannerContainer = new RelativeLayout(activity);
        // The banner sits bottom-centre in the root container.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootContainer.addView(bannerContainer,params);

        this.appLovinAd = appLovinAd;
        this.mActivity = activity;
        // The view is bound to the ad unit id from the config, and the id is reused as the key in
        // every event sent from this class.
        defaultBannerAdView = new MaxAdView(id, activity);
        defaultBannerAdView.setListener(this);
        defaultBannerAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView onAdRevenuePaid");
                // MAX reports revenue in USD, so the Firebase bundle below fixes the currency to
                // match.
                double revenue = ad.getRevenue(); // In USD

                // Send revenue to Firebase
                Bundle params = new Bundle();
                params.putString("ad_platform", "appLovin");
                params.putString("ad_source", ad.getNetworkName());
                params.putString("ad_format", ad.getFormat().getDisplayName());
                params.putString("ad_unit_name", ad.getAdUnitId());
                params.putDouble("value", revenue);
                params.putString("currency", "USD");

                appLovinAd.mFirebaseAnalytics.logEvent("ad_impression", params);

                // Besides the Firebase event, the same revenue figure is handed to ApplovinAd for
                // its own reporting.
                appLovinAd.reportAdImpressionRevenue(revenue);

            }
        });
        // Width fills the parent while height comes from a fixed dimension resource rather than
        // the creative's size.
        int height = mActivity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        FrameLayout.LayoutParams FLParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        defaultBannerAdView.setLayoutParams(FLParam);

        bannerContainer.addView(defaultBannerAdView);

    }

    @Override
    public void preLoadAd() {

    }

    @Override
    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView loadAd id=" + id + " index=" + _index);
        if(defaultBannerAdView!=null){
            // A load is requested on every call, then auto-refresh is paused, so a new creative
            // only appears when showAd or loadAd is called again.
            defaultBannerAdView.loadAd();
            // The extra parameter is set before stopAutoRefresh so the pause can take effect at
            // once rather than after the current refresh cycle.
            defaultBannerAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            defaultBannerAdView.stopAutoRefresh();
            JNIHelper.eventAdWithObj(YouZhiAdType.BANNER, YouzhiAdStatus.REQUEST, new AdEventParameter(this.id));
        }
    }

    @Override
    public void showAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView showAd id=" + id + " index=" + _index);
        // Showing is the same as loading: the banner becomes visible only when onAdLoaded runs.
        loadAd();
    }

    @Override
    public void hideAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView hideAd id=" + id + " index=" + _index);
        if (bannerContainer!=null && bannerContainer.getChildCount() > 0) {
            // Only detaches the ad view from its holder; the view itself is kept and is re-added
            // in onAdLoaded.
            bannerContainer.removeAllViews();
        }
    }

    @Override
    public void showAdView() {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.Banner, "max", ad.getAdUnitId());
        if(this.rootContainer != null){
            this.rootContainer.setVisibility(View.VISIBLE);
        }
        // Clearing the root removes whatever holders were attached to it, so after this only this
        // unit's holder and ad view remain.
        if(this.rootContainer.getChildCount() > 0){
            this.rootContainer.removeAllViews();
        }
        this.rootContainer.addView(bannerContainer,params);
        // hideAd may already have emptied the holder; clearing it here keeps the ad view from
        // being added twice.
        if(bannerContainer != null && bannerContainer.getChildCount() > 0){
            bannerContainer.removeAllViews();
        }

        bannerContainer.addView(defaultBannerAdView);


        // When the local flag is true and an interstitial is showing, the holder's visibility is
        // left unchanged, so the banner does not appear over the interstitial.
        if(JNIHelper.isLocalConfigKey("is_interstital_hide_banner") && JNIHelper.getLocalConfigBool("is_interstital_hide_banner")){
            if(appLovinAd.intersitialAdIsShow){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, " 插屏正在显示中，当前不调用Banner");
            }else{
                bannerContainer.setVisibility(View.VISIBLE);
            }
        }else{
            bannerContainer.setVisibility(View.VISIBLE);
        }


        // Request success is reported both as a typed event keyed by the unit id and as a plain
        // named event.
        JNIHelper.eventAdWithObj(YouZhiAdType.BANNER, YouzhiAdStatus.REQUEST_SUCCESS, new AdEventParameter(this.id));
        JNIHelper.eventWithName(AdEventConfig.banner_request_success);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView onAdLoaded id=" + id + " index=" + _index);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Banner, "max", adUnitId);
        JNIHelper.eventAdWithObj(YouZhiAdType.BANNER, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(this.id, error.getCode(), error.getMessage()));
        JNIHelper.eventWithName(AdEventConfig.banner_request_error);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView onAdLoadFailed #id=" + id + " #index=" + _index + "  #code=" + error.getCode() + " #msg=" + error.getMessage());

        // Fall through to the next configured banner unless an interstitial is showing
        if(JNIHelper.isLocalConfigKey("is_interstital_hide_banner") && JNIHelper.getLocalConfigBool("is_interstital_hide_banner")){
            // With the flag on and an interstitial showing, the chain stops here and no further
            // banner is tried.
            if(appLovinAd.intersitialAdIsShow){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, " 插屏正在显示中，当前不调用轮训");
            }else{
                // Moves to the next config; for example, with index 2 failing, ApplovinAd is asked
                // for config 3.
                appLovinAd.showBannerAdByConfigs(_index + 1);
            }
        }else{
            appLovinAd.showBannerAdByConfigs(_index + 1);
        }

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Impression details are gathered into a JSON object for the GameAnalytics MAX impression
        // call; a JSONException skips only that call, and the events below still fire.
        JSONObject networkList = new JSONObject();
        try
        {
            networkList.put("country", AppLovinSdk.getInstance(mActivity).getConfiguration().getCountryCode());
            networkList.put("network_name", ad.getNetworkName());
            networkList.put("adunit_id", ad.getAdUnitId());
            networkList.put("adunit_format", ad.getFormat().getLabel());
            networkList.put("placement", ad.getPlacement());
            networkList.put("creative_id", ad.getCreativeId());
            networkList.put("revenue", ad.getRevenue());
            GameAnalytics.addImpressionMaxEvent(AppLovinSdk.VERSION, networkList);
        }catch (JSONException exception ){
        }

        // This event carries no ad unit id, unlike the SHOW_SUCCESS event that follows.
        JNIHelper.eventAd(YouZhiAdType.BANNER, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);

        JNIHelper.eventAdWithObj(YouZhiAdType.BANNER, YouzhiAdStatus.SHOW_SUCCESS, new AdEventParameter(this.id));
        JNIHelper.eventWithName(AdEventConfig.banner_show_success);
        JNIHelper.eventWithName(AdEventConfig.banner_show_all);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView onAdDisplayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView onAdHidden");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        GameAnalytics.addAdEvent(GAAdAction.Clicked,GAAdType.Banner,"max",ad.getAdUnitId());

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView onAdClicked");
        JNIHelper.eventAdWithObj(YouZhiAdType.BANNER, YouzhiAdStatus.CLICK, new AdEventParameter(this.id));
        JNIHelper.eventWithName(AdEventConfig.banner_click_success);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        JNIHelper.eventWithName(AdEventConfig.banner_show_error);
        // A display failure reports the MAX error code and message, then follows the same
        // next-index fallback as a load failure.
        JNIHelper.eventAdWithObj(YouZhiAdType.BANNER, YouzhiAdStatus.SHOW_FAIL, new AdEventParameter(this.id, error.getCode(), error.getMessage()));
        GameAnalytics.addAdEvent(GAAdAction.FailedShow,GAAdType.Banner,"max",ad.getAdUnitId());
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView onAdDisplayFailed");

        if(JNIHelper.isLocalConfigKey("is_interstital_hide_banner") && JNIHelper.getLocalConfigBool("is_interstital_hide_banner")){
            if(appLovinAd.intersitialAdIsShow){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, " 插屏正在显示中，当前不调用轮训");
            }else{
                // Same fallback as onAdLoadFailed: try the config at _index + 1 unless an
                // interstitial is showing while the flag is on.
                appLovinAd.showBannerAdByConfigs(_index + 1);
            }
        }else{
            appLovinAd.showBannerAdByConfigs(_index + 1);
        }

    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView onAdExpanded");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "defaultBannerAdView onAdCollapsed");
    }
}
