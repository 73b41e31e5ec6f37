/*
 * Shows an AppLovin MAX native ad as a centered, fixed-size interstitial inside a container that
 * initAd adds to the supplied banner layout. initAd must run before any other method: it reads
 * local config switches, builds the ad view from the native_ad_insert_v2 layout, and attaches the
 * revenue and load listeners to a single loader. loadAd or preLoadAd requests an ad.
 * onNativeAdLoaded stores the filled view, sets adIsLoaded and reports the entity to applovinAd
 * through interstitialLoadSuccess. showAdView sizes the container, attaches that view and sets up
 * the close button. hideAd empties the container, destroys the ad and asks applovinAd to preload
 * again; each step is also reported to JNI, GameAnalytics and Firebase.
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
import com.velsavex.common.StringHelper;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

/**
 * Native-ad form of the interstitial entity; applovinAd drives it through the overridden lifecycle
 * methods and the shared intersitialAdIsShow flag.
 */
public class NativeIntersititialAdV2 extends InterstitialAdEntityV2 {

    /**
     * Created in initAd and centered in rootBannerContainer; showAdView replaces its children with
     * the loaded ad view and hideAd empties it.
     */
    private RelativeLayout intersitialAdContainer = null;//banner放置容器  ，会被隐藏显示
    private RelativeLayout rootBannerContainer = null;//根据容器   ，被添加容器或者被删除容器
    /**
     * Only selects which log line onNativeAdLoaded writes; preLoadAd sets it true and the load
     * path of showAd sets it false.
     */
    private boolean isPreLoad = false;//是否预加载广告
    /**
     * Set true in onNativeAdLoaded and cleared in showAdView; while true, preLoadAd skips requests
     * and showAd reports the stored ad instead of loading.
     */
    private Boolean adIsLoaded = false;
    private ApplovinAd applovinAd = null;
    private Activity mActivity;
    Configuration cf = null;
    int ori = 0;
    /**
     * These start as layout constants, not dp; showAdView overwrites both with dp sizes before
     * they are used.
     */
    private int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;;//广告高度，单位dp
    private int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;;//广告宽度，单位dp
    private boolean showCloseBtn = true;// 是否显示关闭按钮
    /**
     * -1 means keep the layout's button size; a configured value of zero or more replaces width
     * and height in dp.
     */
    private int closeBtn_size = -1;
    private int closeBtn_delay_time = -1;//关闭按钮显示时间
    /**
     * -1 means keep the layout's alpha; otherwise it holds the configured string times 0.1, so "5"
     * becomes 0.5.
     */
    private float closeBtn_alpha = -1;//关闭按钮透明度
    private boolean ad_click_closeAd =true;//点击广告后是否关闭广告
    private boolean isInterstitalhideBanner = false;//是否加载插屏的时候隐藏banner广告
    private String id = "";//广告id ，添加时赋值
    private int _index = -1;

    private MaxNativeAdLoader nativeAdLoader;
    /**
     * nativeAd is the ad currently held by this entity, destroyed through the loader when it is
     * replaced or hidden.
     */
    private MaxAd nativeAd,loadedNativeAd;
    private MaxNativeAdView nativeAdView = null;
    /**
     * The view the loader hands back in onNativeAdLoaded; showAdView attaches this one rather than
     * nativeAdView.
     */
    private MaxNativeAdView nativeAdDataView = null;
    private boolean adViewIsFullClick =false;

    private int showCount=0;
    private int maxShowCount=-1;

    /**
     * Inside the anonymous listeners `this` is the listener, so this field lets them pass the
     * entity to interstitialLoadSuccess.
     */
    private NativeIntersititialAdV2 nativeIntersititialAdV2 = null;
    /**
     * Stores identity and containers, then applies each config override only when its key exists,
     * so absent keys keep the field defaults. The orientation is read once here, so a later
     * rotation does not change the size that showAdView picks.
     */
    @Override
    public void initAd(ApplovinAd applovinAd, final Activity activity, final String id, final int index, RelativeLayout bannerContainer) {
        nativeIntersititialAdV2 = this;
        _index = index;
        this.applovinAd = applovinAd;
        mActivity = activity;
        this.id = id;
        rootBannerContainer = bannerContainer;
        cf = mActivity.getResources().getConfiguration();
        ori = cf.orientation;
        if (JNIHelper.isLocalConfigKey("show_native_ad_close_btn")) {//显示关闭按钮
            showCloseBtn = JNIHelper.getLocalConfigBool("show_native_ad_close_btn");
        }

        if (JNIHelper.isLocalConfigKey("interstitial_click_close")) {//点击广告后是否关闭
            ad_click_closeAd = JNIHelper.getLocalConfigBool("interstitial_click_close");
        }
        if (JNIHelper.isLocalConfigKey("interstitial_close_but_size")) {
            closeBtn_size = JNIHelper.getLocalConfigInt("interstitial_close_but_size");
        }
        if (JNIHelper.isLocalConfigKey("interstitial_close_delay_time")) {
            closeBtn_delay_time = JNIHelper.getLocalConfigInt("interstitial_close_delay_time");
        }

        if (JNIHelper.isLocalConfigKey("is_interstital_hide_banner")) {//加载插屏的时候是否隐藏banner
            isInterstitalhideBanner = JNIHelper.getLocalConfigBool("is_interstital_hide_banner");
        }
        if (JNIHelper.isLocalConfigKey("native_adview_is_full_click")) {//原生插屏整个view是否可以点击
            adViewIsFullClick = JNIHelper.getLocalConfigBool("native_adview_is_full_click");
        }
        if (JNIHelper.isLocalConfigKey("interstitial_close_but_alpha")) {
            // The configured alpha is a string parsed as a float and scaled by 0.1; for example
            // "7" gives 0.7.
            closeBtn_alpha = (float) ((Float.valueOf(JNIHelper.getLocalConfigStr("interstitial_close_but_alpha")))*0.1);
        }
        intersitialAdContainer = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        intersitialAdContainer.setLayoutParams(params);
        // The container is added at once, wrap-content and centered, and stays empty until
        // showAdView fills it.
        bannerContainer.addView(intersitialAdContainer);

        // The binder maps layout ids to ad asset fields; native_close_btn and closeBtnView are not
        // bound here and are looked up by id in showAdView.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_ad_insert_v2)
                .setTitleTextViewId(R.id.ad_title)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setBodyTextViewId(R.id.body_text_view)
                .build();
        nativeAdView = new MaxNativeAdView( binder, mActivity );

        // The loader is keyed by the ad unit id, and the listeners set below apply to every loadAd
        // call on it.
        nativeAdLoader = new MaxNativeAdLoader( id, mActivity );

        // Set revenue listener
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            // Runs per paid impression with revenue in USD, sent to Firebase as ad_impression and
            // to applovinAd. It is also counted as a show success. The debug log shows revenue
            // times 1000, so 0.0025 appears as about 2.5.
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                double revenue = ad.getRevenue(); // In USD
                Bundle params = new Bundle();
                params.putString("ad_platform", "appLovin");
                params.putString("ad_source", ad.getNetworkName());
                params.putString("ad_format", ad.getFormat().getDisplayName());
                params.putString("ad_unit_name", ad.getAdUnitId());
                params.putDouble("value", revenue);
                params.putString("currency", "USD");
                applovinAd.mFirebaseAnalytics.logEvent("ad_impression", params);
                applovinAd.reportAdImpressionRevenue(revenue);                //jni收益上报

                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL ,YouzhiAdStatus.SHOW_SUCCESS,new AdEventParameter(id));
                JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL,YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
                JNIHelper.eventWithName(AdEventConfig.native_intersititial_show_success);
                JNIHelper.eventWithName(AdEventConfig.intersititial_show_all);

                GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.Interstitial, "max", id);

                String str = "原生插屏收益上报：#NetWrokName="+ad.getNetworkName()+" #revenue="+ StringHelper.formatDouble2(revenue*1000,6);
                LogUtil.debug(JNIHelper.getSdkConfig().adName,str);
            }
        });

        // Set the native ad listener
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Destroys the previously held ad before the new one replaces it, so only one
                // loaded ad is kept.
                if ( nativeAd != null ) {
                    nativeAdLoader.destroy( nativeAd );
                }
                loadedMaxAd = ad;
                nativeAdDataView = nativeAdView;
                nativeAd = ad;

                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL,YouzhiAdStatus.REQUEST_SUCCESS,new AdEventParameter(id));
                GameAnalytics.addAdEvent(GAAdAction.Loaded, GAAdType.Interstitial, "max", ad.getAdUnitId());

                Bundle bundle=new Bundle();
                bundle.putString("value","0105-原生插屏请求成功");
                applovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.native_intersititial_request_success,bundle);
                adIsLoaded = true;
                // Both branches continue to the same success reporting; isPreLoad only changes the
                // log text.
                if (isPreLoad) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeIntersititialAd PreLoaded id=" + id + " index=" + _index);
                } else {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeIntersititialAd onNativeAdLoaded id=" + id + " index=" + _index);
                }
                JNIHelper.eventWithName(AdEventConfig.native_intersititial_request_success);
                JNIHelper.eventWithName(AdEventConfig.intersititial_request_success_all);
                // The entity is reported ready for both preloads and direct loads; what happens
                // next is decided by applovinAd.
                applovinAd.interstitialLoadSuccess(nativeIntersititialAdV2);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // On failure adIsLoaded stays unchanged and nothing retries here; a later
                // preLoadAd or showAd sends a new request.
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL, YouzhiAdStatus.REQUEST_FAIL,new AdEventParameter(id,error.getCode(),error.getMessage()));
                GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Interstitial, "max",adUnitId);

                Bundle bundle=new Bundle();
                bundle.putString("value","0105-原生插屏请求失败 " + " #code=" + error.getCode() + " #msg=" + error.getMessage());
                applovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.native_intersititial_request_error,bundle);
                JNIHelper.eventWithName(AdEventConfig.native_intersititial_request_error);
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeIntersititialAd onNativeAdLoadFailed #id="+id+" #index="+_index+ " #code=" + error.getCode() + " #msg=" + error.getMessage());
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"NativeIntersititialAd onNativeAdClicked #id="+id+" #index="+_index);
                JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL,YouzhiAdStatus.CLICK,new AdEventParameter(id));
                JNIHelper.eventWithName(AdEventConfig.native_intersititial_click_success);
                GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.Interstitial, "max",ad.getAdUnitId());
                Bundle bundle=new Bundle();
                bundle.putString("value","0105-原生插屏点击");
                applovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.native_intersititial_click_success,bundle);

                // With the default true, a click hides and destroys the ad and triggers the next
                // preload.
                if(ad_click_closeAd){
                    hideAd();

                }

            }
        });
    }

    /**
     * Requests an ad only when none is waiting, so repeated calls while an ad is held send no
     * extra requests.
     */
    @Override
    public void preLoadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd preLoadAd #id=" +id + " #index=" + _index + "#adIsLoaded=" + adIsLoaded);
        if (adIsLoaded) { // 如果已经加载好了就不加载了

            return;
        } else {

            isPreLoad = true;
            loadAd();
        }
    }

    /**
     * Logs the request to every channel, then fills nativeAdView; nativeAdView is only null before
     * initAd has run.
     */
    @Override
    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd loadAd #id=" + id + " #index=" + _index);
        JNIHelper.eventWithName(AdEventConfig.native_intersititial_request);
        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL ,YouzhiAdStatus.REQUEST ,new AdEventParameter(id));
        GameAnalytics.addAdEvent(GAAdAction.Request, GAAdType.Interstitial, "max", id);
        Bundle bundle=new Bundle();
        bundle.putString("value","原生开始加载");
        applovinAd.mFirebaseAnalytics.logEvent(AdEventConfig.key.native_intersititial_request,bundle);
        if ( nativeAdView != null ) nativeAdLoader.loadAd( nativeAdView );
    }

    //加载好了的话显示，没有加载好的话等待加载
    @Override
    public void showAd() {
        // Both branches end at interstitialLoadSuccess: at once if an ad is already held,
        // otherwise from onNativeAdLoaded after a non-preload request.
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd showAd #id=" +id + " #index=" + _index + " #adIsLoaded=" + adIsLoaded);

        if (adIsLoaded) {//原生插屏不区分预加载和直接加载
            applovinAd.interstitialLoadSuccess(this);
            JNIHelper.eventWithName("原生插屏展示预加载的广告");
        } else {
            isPreLoad = false; // 表示这次加载后展示
            loadAd();
        }
    }

    //隐藏广告
    @Override
    public void hideAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd hideAd #id=" + id + " #index=" + _index);
        // Clears the shared showing flag before the teardown so applovinAd sees the interstitial
        // as closed.
        applovinAd.intersitialAdIsShow = false;
        if (null != intersitialAdContainer && intersitialAdContainer.getChildCount() > 0) {//有子元素
            intersitialAdContainer.removeAllViews();
        }
        // Setting nativeAd to null means a second hideAd, such as a close after a click, skips
        // destroy, and onNativeAdLoaded's null check skips it too.
        if(nativeAd!=null) {
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
        }
        // Hiding always ends by asking applovinAd for the next preload.
        applovinAd.preLoadIntersitialAdByConfigsV2();
    }

    //界面显示
    @Override
    public void showAdView() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeIntersititialAd showAdView id=" + id + " index=" + _index + " #adIsLoaded=" + adIsLoaded);

        // Cleared first, so a preLoadAd called after this point requests a fresh ad instead of
        // skipping.
        adIsLoaded = false;//立即设置广告未加载
        applovinAd.intersitialAdIsShow = true;
        if(isInterstitalhideBanner){
            applovinAd.hideBanner("");
        }
        // Landscape uses 350x320 dp and portrait 350x380 dp, from the orientation read in initAd;
        // DensityUtil.dip2px turns both into pixels for the layout params.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            adWidth=350;
            adHeight=320;
        } else {
            adWidth=350;
            adHeight=380;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity, adWidth), DensityUtil.dip2px(mActivity, adHeight));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        intersitialAdContainer.setLayoutParams(params);
        // Removing old children first leaves only the newly loaded ad view in the container.
        intersitialAdContainer.removeAllViews();
        intersitialAdContainer.addView(nativeAdDataView);

        // When the whole view is meant to be clickable, the body text view is forced visible.
        if(adViewIsFullClick){
            intersitialAdContainer.findViewById(R.id.body_text_view).setVisibility(View.VISIBLE);
        }
        if (showCloseBtn) {
            // 设置关闭按钮
            Button button = intersitialAdContainer.findViewById(R.id.native_close_btn);
            // The button size is changed in place on the existing layout params, in dp converted
            // to pixels.
            if (closeBtn_size > -1) {
                button.getLayoutParams().width = DensityUtil.dip2px(mActivity, closeBtn_size);
                button.getLayoutParams().height = DensityUtil.dip2px(mActivity, closeBtn_size);
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"原生插屏关闭按钮改变尺寸  >>>>  ：" + closeBtn_size);
            }
            // Alpha goes on the closeBtnView wrapper, not on the button itself.
            if(closeBtn_alpha > -1){
                intersitialAdContainer.findViewById(R.id.closeBtnView).setAlpha(closeBtn_alpha);
                LogUtil.debug(JNIHelper.getSdkConfig().adName,"原生插屏关闭按钮改变透明度  >>>>  ：" + closeBtn_alpha);
            }
            // Closing goes through hideAd, so it also destroys the ad and triggers the next
            // preload.
            intersitialAdContainer.findViewById(R.id.native_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideAd();

                }
            });

        } else {
            // Hiding the wrapper with GONE removes the whole close area, so the ad can then be
            // dismissed only by a click when ad_click_closeAd is set.
            intersitialAdContainer.findViewById(R.id.closeBtnView).setVisibility(View.GONE);//隐藏关闭按钮
        }
    }
    public void showAd(int width, int height) {

    }




}
