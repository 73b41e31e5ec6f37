/*
 * Connects the game's IAd calls to the AppLovin MAX SDK and reports ad activity to Firebase,
 * GameAnalytics and the JNIHelper event sink. MAX is started from doApplication, again from init,
 * and with backoff from initMaxSdk; the shared maxSdkInit flag gates the show, load and preload
 * paths until one of those callbacks sets it. init must run first: it attaches the layered view
 * containers to the activity and stores the listener and context that most other methods
 * dereference. An interstitial call passes several gates and then opens a price-comparison round:
 * every V2 entity is asked to show, each successful load is filed into a bucket keyed by the call
 * count with the best discounted revenue kept at index 0, and the round settles on a
 * default-interstitial load, a full bucket or a timeout. Rewarded video runs its own load, backoff
 * and reward check, and its revenue feeds day-based and threshold-based Firebase revenue events.
 */
package com.velsavex.ad.applovin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.velsavex.Local.LocalTools;
import com.velsavex.common.LogUtil;
import com.velsavex.common.StringHelper;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are shared between the game's calls and the SDK callbacks. The Handler fields are
 * created during construction with the no-argument constructor, so they post to the looper of the
 * constructing thread. Android throws if that thread has no looper, so the object must be built on
 * a looper thread, normally the main thread.
 */
public class ApplovinAd implements IAd {
    public static Map<String, Long> adRequestTimeMap = new HashMap<>();

    public String name = "ApplovinAd";
    /**
     * Set by init and cast to Activity throughout, so init must receive an Activity; before init
     * it is null and most methods that use it would fail.
     */
    public Context _app = null;
    /**
     * Stored by init; showVideo, showInterstitial and the rewarded callbacks call it without a
     * null check, so they require init to have run.
     */
    public IAdListeners _iAdListeners = null;

    /**
     * Added to the activity content in init; its three children are stacked in the order they are
     * added, so later children draw over earlier ones.
     */
    private RelativeLayout rootContainer = null;
    private RelativeLayout bannerAdContainer = null;
    private RelativeLayout intersitialAdContainer = null;
    private RelativeLayout iconContainer = null;
    /**
     * The key is the value of insertAdReqCount that a load was filed under. In each list, index 0
     * holds the ad with the highest revenue × ecpm_discount, and the rest are not sorted.
     * showInterstitialByMoney stores null for a count once its round settles.
     */
    private Map<Integer,List<InterstitialAdEntityV2>> interstitialLoadSuccessMap=new HashMap<>();//存放加载成功的插屏队列
    private Map<Integer,List<InterstitialAdEntityV2>> bannerLoadSuccessMap=new HashMap<>();//存放加载成功的Banner队列

    /**
     * Raised by every showInterstitial call that gets past the init and open-round checks, before
     * the timing gates run. Calls that a gate rejects still use up a number, and
     * first_interstitial_delay_num counts against this value.
     */
    int insertAdReqCount=0;//记录当前调用插屏次数
    int bannerAdReqCount=0;//记录当前调用Banner次数
    /**
     * Both are read only once, in init. doOnConfigurationChanged leaves them unchanged, so the
     * default banner width keeps the orientation the activity had at init.
     */
    Configuration cf=null;
    int ori=0;

    /**
     * Set true by whichever MAX initialization callback finishes first. Nothing in this class sets
     * it back to false, and showVideo, showBanner, showInterstitial, initVideo and the preload
     * methods all return early while it is false.
     */
    boolean maxSdkInit=false;

    /**
     * Stays null until a Remote Config fetch succeeds with a non-empty "thresholdConfig" string.
     * While it is null, reportAdImpressionRevenue records only the first-14-days totals and skips
     * the daily threshold and running-total events.
     */
    private double[] thresholdConfig=null;
    /**
     * Filled by initBannerConfig in configuration order, so a list index equals the position of
     * the entry in banner_configs. Later calls append to the list rather than replace it.
     */
    private List<BannerAdEntity> bannerAdEntityList=new ArrayList<BannerAdEntity>();
    private List<IntersitialAdEntity> intersitialAdEntityList=new ArrayList<IntersitialAdEntity>();
    /**
     * Filled by initIntersitialAdConfigV2. Each round asks every member to show, and
     * interstitialLoadSuccess compares a bucket's size against this list's size to decide that all
     * have loaded.
     */
    private List<InterstitialAdEntityV2> intersitialAdEntityListV2=new ArrayList<>();

    private List<InterstitialAdEntityV2> bannerAdEntityListV2=new ArrayList<>();
    /**
     * banner广告尺寸
     */
    int location_banner_height=ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Starts as the MATCH_PARENT constant. showBanner overwrites this and the height from
     * per-location config or from the defaults, then compares them with the previous values to
     * detect a style change.
     */
    int location_st_banner_width=ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Set by showVideo and cleared only when a ready ad is shown or by the next load failure,
     * which then reports the failure to the game.
     */
    private boolean isPlayVideo=false;
    /**
     * While true, showIntersitialAdByConfigsV2 does not ask any entity to show, but it still opens
     * the round and posts the timeout.
     */
    public boolean intersitialAdIsShow=false;
    public  String location_banner_style="default";
    //初始化相关
    int initRetryAttempt = 0;
    boolean initSDKShowIntersititialAd=false;

    private  boolean isVideo=false;
    /**
     * Reset by each showVideo and set by onUserRewarded. onRewardedVideoCompleted reads it after a
     * short delay to decide whether a reward arrived.
     */
    private  boolean videoIsPlayed=false;
    private int videoRetryAttempt;


    /**
     * The placement name from the last successful showBanner parse. It is compared with the next
     * placement to decide whether the current banner must be hidden first.
     */
    String _location="";
    /**
     * Maps each "location" value to its config object. It is null until initNativeBannerConfigs
     * finds the config key, and if two entries share a location, the later one wins.
     */
    Map<String,JSONObject> nativeBannerConfig=null;

    public int splash_interval_time=60;

    /**
     * When true, gameExit returns without showing anything or opening the exit dialog.
     */
    private boolean insertVideoIsPlayIng=false;

    private boolean isExitGameFullScreen=false;

    /**
     * Collects the permissions that checkAndRequestPermissions finds are not yet granted, so they
     * can be requested in one call.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<String>();
    public  final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Set in doApplication. The MAX init callbacks measure their elapsed seconds from it, and so
     * does the first_interstitial_delay_time gate.
     */
    long startGameTime;
    /**
     * Produces an eight-digit year-month-day string. It serves as the per-day revenue cache key
     * and as the first-launch value, stored as an int and parsed back for the day difference.
     */
    SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMdd");
    public FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Index n holds the event for day n+1 for indexes 0 to 6, and index 7 holds the D14 event.
     * reportDayTotalImpressionRevenue logs every name from the current day's index to the end.
     */
    String[] adRevenueDays=new String[]{"AdRevenue_D1","AdRevenue_D2","AdRevenue_D3", "AdRevenue_D4","AdRevenue_D5",
            "AdRevenue_D6","AdRevenue_D7","AdRevenue_D14"};

    /**
     * Rotation cursor for showBannerAdByCount. updateBannerAdFirst moves it and wraps it back to
     * 0.
     */
    public int banner_first_index=0;
    public int interisitial_first_index=0;

    /**
     * True when no interstitial round is open. showIntersitialAdByConfigsV2 sets it false and
     * showInterstitialByMoney sets it back to true. It decides whether a load joins the current
     * round or is kept for the next call.
     */
    boolean interstitialIsClear=true;
    boolean bannerIsClear=true;
    /**
     * The anonymous subclass adds nothing. It is only used to post and cancel
     * nextInterstitialAdRunnable.
     */
    Handler nextInterstitialAdHandler = new Handler() {

    };

    Handler nextBannerAdHandler = new Handler() {

    };

    Runnable nextBannerlAdRunnable = new Runnable() {
        @Override
        public void run() {
            //未达到预期时间变更为下一个广告请求，按照比价的方式去请求。
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "Banner超过时间限制 #bannerIsClear="+bannerIsClear);
            Double delayTime = 3.0;

            if (JNIHelper.isLocalConfigKey("banner_retry_time"))
                delayTime = JNIHelper.getLocalConfigDouble("banner_retry_time");
            if(!interstitialIsClear){
                JNIHelper.eventWithName("Banner调用超过："+ Math.round(delayTime) +"秒");
                showBannerByMoney();
            }
        }
    };

    /**
     * Timeout fallback for a round. showIntersitialAdByConfigsV2 posts it after
     * interstitial_retry_time seconds, 3 by default. If the round is still open when it runs, it
     * settles the round with whatever has loaded so far.
     */
    Runnable nextInterstitialAdRunnable = new Runnable() {
        @Override
        public void run() {
            //未达到预期时间变更为下一个广告请求，按照比价的方式去请求。
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "插屏超过时间限制 #interstitialIsClear="+interstitialIsClear);
            // Here the delay is read again only to round it for the event label; the actual post
            // delay was computed in showIntersitialAdByConfigsV2.
            Double delayTime = 3.0;
            if (JNIHelper.isLocalConfigKey("interstitial_retry_time"))
                delayTime = JNIHelper.getLocalConfigDouble("interstitial_retry_time");
            // If a load already settled the round, the flag is true and this run does nothing;
            // showInterstitialByMoney also normally removes this runnable before it can run.
            if(!interstitialIsClear){
                JNIHelper.eventWithName("插屏调用超过："+ Math.round(delayTime) +"秒");
                showInterstitialByMoney();
            }
        }
    };


    /**
     * Wires the ad layer into the activity: it creates the containers, records the first launch
     * day, starts the Remote Config fetch and GameAnalytics, then starts rewarded video and
     * interstitial preloading. If doApplication's MAX initialization already finished, those start
     * right away; otherwise they start from a second initialization callback. The V2 interstitial
     * list is filled by initNativeBanner, so the preload started here only covers entities that
     * already exist, and initIntersitialAdConfigV2 runs its own preload.
     */
    @Override
    public void init(Context context, IPayListeners iPayListeners, IAdListeners iAdListeners, IShareListeners iShareListeners, ILoginListeners iLoginListeners) {
        _app = context;
        _iAdListeners = iAdListeners;

        // 获取主界面Activity容器，后加不至于被覆盖
        rootContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Activity activity = (Activity) context;
        // addContentView places the root above the activity's existing content, so every ad
        // container draws over the game view.
        activity.addContentView(rootContainer, rootParams);

        // 创建banner广告容器
        bannerAdContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The rule is set on params that are applied to the banner container further down, before
        // it is added to the root.
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // 创建intersitial广告容器
        intersitialAdContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams insertParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 创建Icon广告容器
        iconContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        cf = context.getResources().getConfiguration();
        ori = cf.orientation;

        // 获取当前启动时的日期
        if(LocalTools.getLocalDataInt("App_First_Luanch") == 0){
            LocalTools.setLocalDataInt("App_First_Luanch",Integer.parseInt(sdf.format(new Date())));
        }
        // The params must be applied before the container is added, because addView without params
        // would otherwise give the container default layout params.
        bannerAdContainer.setLayoutParams(bannerParams);

        //图层控制，上面是脚本层，中间是native广告层，最下面是bannner广告。
        rootContainer.addView(bannerAdContainer);
        rootContainer.addView(intersitialAdContainer,insertParams);
        rootContainer.addView(iconContainer,iconParams);

        // 记录插屏广告的刷新时间
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());


        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // 获取远程配置中的收益阈值
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a one-hour minimum interval, fetchAndActivate reuses cached values when the last
        // fetch is less than an hour old.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if(task.isSuccessful()){
                            String thresholdConfigStr = mFirebaseRemoteConfig.getString("thresholdConfig");
                            if (!StringHelper.isEmpty(thresholdConfigStr)) {
                                // A value such as "0.5,1,2" becomes {0.5, 1.0, 2.0}. An empty or
                                // absent string leaves thresholdConfig as it was.
                                String[] thresholdConfigs = thresholdConfigStr.split(",");
                                thresholdConfig = new double[thresholdConfigs.length];
                                for (int i = 0; i < thresholdConfigs.length; i++)
                                    thresholdConfig[i] = Double.valueOf(thresholdConfigs[i]);
                            }
                            LogUtil.debug(JNIHelper.getSdkConfig().adName, "mFirebaseRemoteConfig  OnCompleteListener thresholdConfigStr="+thresholdConfigStr+" #getAll="+mFirebaseRemoteConfig.getAll().toString());
                        }else{
                            LogUtil.debug(JNIHelper.getSdkConfig().adName, "mFirebaseRemoteConfig fail");
                        }
                    }
                });

        //初始化GameAnalytics
        if (JNIHelper.isLocalConfigKey("game_analytics_id") && JNIHelper.isLocalConfigKey("game_analytics_secret"))
            GameAnalytics.initialize(activity, JNIHelper.getLocalConfigStr("game_analytics_id"), JNIHelper.getLocalConfigStr("game_analytics_secret"));
        JNIHelper.eventWithName("Android_启动游戏");

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "activity SdkInitialized maxSdkInit="+maxSdkInit);
        // The mediation provider is set before initializeSdk, on the same shared SDK instance.
        AppLovinSdk.getInstance( context ).setMediationProvider( "max" );
        // When doApplication's initialization has already completed, the SDK is not initialized
        // again and the dependent loads start directly.
        if(!maxSdkInit){
            JNIHelper.eventWithName("GameActivityInit-Max初始化");
            AppLovinSdk.getInstance( context ).initializeSdk( new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration config) {
                    maxSdkInit=true;
                    // Elapsed whole seconds since doApplication. A slow start, for example 7 s, is
                    // reported with the suffix "-7"; starts under 5 s send no event.
                    long endTime= (System.currentTimeMillis()-startGameTime)/1000;
                    if(endTime>=5)
                        JNIHelper.eventWithName("GameActivityInit-Max初始化成功-"+endTime);
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "onSdkInitialized endTime="+(System.currentTimeMillis()-startGameTime)/1000);
                    initVideo();
                    preLoadIntersitialAdByConfigsV2();
                }
            } );
        }else{
            initVideo();
            preLoadIntersitialAdByConfigsV2();
        }
    }

    /**
     * Application-level setup that runs before init. It sets a WebView data directory suffix for
     * secondary processes, turns off MAX's built-in retries, records startGameTime and starts MAX
     * initialization with a 5-second watchdog.
     */
    @Override
    public void doApplication(Context context) {
        // On Android 9 and later, processes of one app cannot share a WebView data directory.
        // Every process other than the main one therefore gets a suffix based on its process name.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//Android 9.0的系统上才需要设置
            String myProcessName = Application.getProcessName();
            if (!context.getPackageName().equals(myProcessName)) {
                WebView.setDataDirectorySuffix(myProcessName);
            }
        }

        Log.d(JNIHelper.getSdkConfig().adName, "application SdkInitialized");
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "application SdkInitialized");
        final AppLovinSdkSettings settings = AppLovinSdk.getInstance( context ).getSettings();
        //设置关闭广告默认重试机制
        settings.setExtraParameter( "disable_auto_retry_ad_formats", MaxAdFormat.INTERSTITIAL.getLabel()
                + "," + MaxAdFormat.REWARDED.getLabel()
                + "," + MaxAdFormat.NATIVE.getLabel()
                + "," + MaxAdFormat.BANNER.getLabel() );

        // Must be set before initialization so the callbacks and the first-interstitial gate
        // measure elapsed time from here.
        startGameTime = System.currentTimeMillis();
        JNIHelper.eventWithName("Application-Max初始化");
        AppLovinSdk.getInstance( context ).setMediationProvider( "max" );
        AppLovinSdk.getInstance( context ).initializeSdk( new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration config) {
                maxSdkInit=true;
                long endTime= (System.currentTimeMillis()-startGameTime)/1000;
                if(endTime>=5)
                    JNIHelper.eventWithName("Application-Max初始化成功-"+endTime);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "application onSdkInitialized endTime="+endTime);
            }
        } );
        //开启5s超时
        Handler maxRequestTimeOutHandler = new Handler();
        maxRequestTimeOutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!maxSdkInit)
                    JNIHelper.eventWithName("Max超过五秒未初始化成功");
            }
        }, 5000);

        //UA上报SDK
        JNIHelper.InitYouWanSDK(context);
    }

    /*
    * max初始化调用
    * */
    public void initMaxSdk(){

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "initMaxSdk >>>> #initRetryAttempt="+initRetryAttempt);

        if(!maxSdkInit){
            initRetryAttempt++;
            long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, initRetryAttempt)));

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Another initialization path may have finished while this attempt waited, so
                    // it stops before starting a duplicate initialization.
                    if(maxSdkInit){
                        return;
                    }
                    JNIHelper.eventWithName("插屏触发-Max初始化");
                    AppLovinSdk.getInstance(_app).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
                        @Override
                        public void onSdkInitialized(AppLovinSdkConfiguration config) {
                            // Keeps initVideo and the preload from running a second time if
                            // another initialization path has already done this work.
                            if(maxSdkInit){
                               return;
                            }
                            long endTime = (System.currentTimeMillis() - startGameTime) / 1000;
                            if (endTime >= 5)
                                JNIHelper.eventWithName("插屏触发-Max初始化成功-" + endTime);
                            maxSdkInit = true;
                            initSDKShowIntersititialAd = true;
                            LogUtil.debug(JNIHelper.getSdkConfig().adName, "onSdkInitialized endTime=" + (System.currentTimeMillis() - startGameTime) / 1000);
                            initVideo();
                            preLoadIntersitialAdByConfigsV2();
                        }
                    });
                }
            }, delay);
        }
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doRestart() {

    }

    /**
     * doStop sets this flag to true and doResume sets it to false, so it is true only between a
     * stop and the next resume.
     */
    @Override
    public void doResume() {
        JNIHelper.appwai = false;
    }

    @Override
    public void doPause() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void doStop() {
        JNIHelper.appwai = true;
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void login() {

    }

    @Override
    public void loginOut() {

    }

    /**
     * Shows a rewarded video if one is ready. In every other case it reports failure to the game
     * right away: when the SDK is uninitialized, when the ad is not ready (it starts a load
     * first), and when no rewarded ad exists yet (it tries to create one). isPlayVideo stays set
     * in the not-ready case, so the next load failure reports once more through onAdLoadFailed.
     */
    @Override
    public void showVideo() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "调用视频广告");
        if(!maxSdkInit){
            _iAdListeners.doFail("Video", "No video ads");
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "SDK未初始化成功！!");
            JNIHelper.eventWithName(AdEventConfig.video_call_error_all+"_SDK未初始化成功");
            return;
        }

        isPlayVideo=true;
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());
        // Cleared so the 200 ms check after completion judges only this playback.
        videoIsPlayed=false;
        JNIHelper.eventAd(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.AD_ID_REQUEST);
        JNIHelper.eventWithName(AdEventConfig.video_call_all);

        if (this.rewardedAd != null) {
            if (this.rewardedAd.isReady()) {
                // Cleared before showing, so that a later failure of the reload that follows the
                // shown ad does not send a failure to the game.
                isPlayVideo=false;
                this.rewardedAd.showAd();
            } else {
                this.rewardedAd.loadAd();
                JNIHelper.eventWithName(AdEventConfig.video_request);
                JNIHelper.eventAd(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REQUEST);
                JNIHelper.eventAd(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.AD_ID_REQUEST_FAIL);
                _iAdListeners.doFail("Video", "No video ads");
                GameAnalytics.addAdEvent(GAAdAction.FailedShow,GAAdType.RewardedVideo,"max", JNIHelper.getLocalConfigStr("reward_video_pos_id"));
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd not isReady!");
            }
        }else {
            JNIHelper.eventWithName(AdEventConfig.video_call_error_all+"_未初始化成功");
            // Creates the ad only when reward_video_pos_id is configured. Without that key
            // rewardedAd stays null, so every showVideo ends in this branch.
            initRewardVideoAd();
            JNIHelper.eventAd(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.AD_ID_REQUEST_FAIL);
            _iAdListeners.doFail("Video", "No video ads");
        }
    }

    /**
     * Defers rewarded ad creation by reward_video_delay_init_time seconds, 0 when the key is
     * absent. A value of 1.5 becomes a 1500 ms post. Until the post runs, rewardedAd is null and
     * showVideo takes its not-created path.
     */
    public void initVideo(){
        if(!maxSdkInit){
            JNIHelper.eventWithName("初始化激励视频广告时，SDK未初始化成功");
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "initDefaultBannerAd SDK未初始化成功！!");
            return;
        }

        double delay_time_init=0.0;

        if (JNIHelper.isLocalConfigKey("reward_video_delay_init_time"))
            delay_time_init = JNIHelper.getLocalConfigDouble("reward_video_delay_init_time");
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "延迟" +delay_time_init+"s,初始化激励视频");
        //开启延迟
        Handler requestTimeOutHandler = new Handler();
        requestTimeOutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initRewardVideoAd();
            }
        }, Math.round(delay_time_init*1000));

    }

    @Override
    public void initNativeBanner() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生Banner初始化 >>>>>> :");
        initNativeBannerConfigs();//初始化后台配置
        initBannerConfig();// 初始化广告
        initIntersitialAdConfigV2();
        initNativeFloatIcon();
    }

    @Override
    public void initNativeInterstitial() {

    }

    private void setDefaultBannerHeight() {
        location_banner_height = 80;
    }

    /**
     * Used when a placement has no width, or when it has no config at all.
     */
    private void setDefaultBannerWidth() {
        // In landscape the banner is 320 wide. Otherwise it fills the width.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            location_st_banner_width = 320;
        } else {
            location_st_banner_width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Parses a JSON string that must contain "location", for example {"location":"menu"}. It takes
     * height, width and style from that placement's config and falls back per field to the
     * defaults, hides the current banner only when the placement changed and any of the three
     * values changed, and then starts at entity 0. Malformed JSON or a missing key is caught and
     * reported as an event.
     */
    @Override
    public void showBanner(String location) {
        if(!maxSdkInit){

            JNIHelper.eventWithName(AdEventConfig.banner_call_error_all+"_SDK未初始化成功");
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "SDK未初始化成功！!");
            return;
        }
        JNIHelper.eventAd(YouZhiAdType.BANNER, YouzhiAdStatus.AD_ID_REQUEST);
        JNIHelper.eventWithName(AdEventConfig.banenr_call_all);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showBanner >>>> parame="+location);
        try {
            JSONObject paramsObj=new JSONObject(location);
            String location_sentence=paramsObj.getString("location");
            // These values are saved before they are overwritten, so the change check below can
            // compare them.
            int last_st_banner_width=this.location_st_banner_width;
            int last_banner_height=this.location_banner_height;
            String last_banner_style=this.location_banner_style;

            if(nativeBannerConfig !=null && !nativeBannerConfig.isEmpty() && nativeBannerConfig.containsKey(location_sentence)){
                JSONObject ob= nativeBannerConfig.get(location_sentence);
                // Each field falls back on its own: a missing height becomes 80, a missing width
                // takes the orientation default, and a missing style becomes "default".
                if(ob.has("height"))
                    this.location_banner_height=ob.getInt("height");
                else
                    setDefaultBannerHeight();
                if(ob.has("width"))
                    this.location_st_banner_width=ob.getInt("width");
                else
                    setDefaultBannerWidth();
                if(ob.has("style"))
                    this.location_banner_style=ob.getString("style");
                else
                    this.location_banner_style="default";
            }else{
                setDefaultBannerHeight();
                setDefaultBannerWidth();
                this.location_banner_style="default";
            }
            boolean reGetBanner=false;
            if(this.location_banner_height != last_banner_height)
                reGetBanner=true;
            if(this.location_st_banner_width != last_st_banner_width)
                reGetBanner=true;
            if(!last_banner_style.equals(this.location_banner_style))
                reGetBanner=true;

            // Both conditions must hold. Moving from a placement with height 80 to one with height
            // 120 hides the old banner first, but a new placement with identical settings keeps
            // it.
            if(!_location.equals(location_sentence) && reGetBanner){
                //刷新广告样式并变更标志
                hideBanner(_location);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "对比上个位置的Banner样式发生改变，先隐藏Banner！");
            }
            _location=location_sentence;
            JNIHelper.eventWithName(AdEventConfig.banner_request_all);
            // Always starts from the first configured banner entity; an empty list is reported as
            // all banners failing.
            showBannerAdByConfigs(0);
        }catch (Exception e){
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showBanner Exception >>>> "+e.getMessage());
            e.printStackTrace();
            JNIHelper.eventWithName(AdEventConfig.banner_request+"，出现异常_"+e.getMessage());
            return;
        }




    }

    /**
     * The location argument is only logged. This hides every banner entity and removes all views
     * from the container, while hideDefaultBanner only makes the container invisible and keeps its
     * views.
     */
    @Override
    public void hideBanner(String location) {

        for(BannerAdEntity entity: bannerAdEntityList){
            entity.hideAd();
        }
        if(bannerAdContainer != null && bannerAdContainer.getChildCount() > 0){
            bannerAdContainer.removeAllViews();

        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: 隐藏Banner广告 >>>> location="+location);
    }

    /**
     * INVISIBLE keeps the views and their layout space, so showing again only needs the visibility
     * restored.
     */
    public void hideDefaultBanner() {
        if(bannerAdContainer != null && bannerAdContainer.getChildCount() > 0){
            bannerAdContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void hideNativeBanner(int i) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: 隐藏原生Banner广告 >>>> index"+i);
    }

    /**
     * The gate order matters. First it sends reports, then it checks initialization (starting
     * initMaxSdk if needed) and whether a round is still open; only then does it raise the call
     * count and apply the three configured gates. lastShowInterstitial is recorded only after
     * every gate passes, and then a comparison round starts. A rejected call shows nothing and
     * does not call the listener.
     */
    @Override
    public void showInterstitial() {
        // 上报插屏调用事件
        JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST);
        _iAdListeners.sendEvent(AdEventConfig.key.intersititial_request_all,"0105-插屏调用");
        JNIHelper.eventWithName(AdEventConfig.intersititial_call_all);

        Bundle bundle = new Bundle();
        bundle.putString("value", "0105-插屏调用");
        mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_request_all, bundle);
        //判定当sdk没有初始化成功时不进行广告调用
        if(!maxSdkInit){
            JNIHelper.eventWithName(AdEventConfig.intersititial_call_erro_all+"_SDK未初始化成功");
            initMaxSdk();
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "SDK未初始化成功！!");

            JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_FAIL, new AdEventParameter(-1,"SDK未初始化成功"));
            bundle = new Bundle();
            bundle.putString("value", "0105-SDK未初始化成功");
            mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_error_all, bundle);
            return;
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName,  "Native: ShowInterstitial >>>> 调用插屏广告");

        //判定是否存在插屏广告刷新操作
        if(!interstitialIsClear){
            // This returns before the count is raised, so calls made while a round is open do not
            // use up a call number.
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "插屏广告存在未完成的请求，放弃当前调用！");
            return;
        }

        insertAdReqCount++;//记录当前调用插屏次数

        long insertAdShowTime=System.currentTimeMillis();

        //启动后首次插屏展示的最短时间
        if(JNIHelper.isLocalConfigKey("first_interstitial_delay_time")){
            int firstInsertAdShowTime=JNIHelper.getLocalConfigInt(("first_interstitial_delay_time"));
            // Measured from startGameTime, and the bound is inclusive. With a setting of 60, every
            // call up to and including second 60 after doApplication is rejected.
            if(((insertAdShowTime-startGameTime)/1000) <= firstInsertAdShowTime){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "插屏首次展示时间必须大于"+firstInsertAdShowTime+"秒");

                JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_FAIL, new AdEventParameter(-1,"插屏首次展示时间低于"+firstInsertAdShowTime+"秒"));
                bundle = new Bundle();
                bundle.putString("value", "0105-插屏首次展示时间低于"+firstInsertAdShowTime+"秒");
                mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_error_all, bundle);
                JNIHelper.eventWithName(AdEventConfig.intersititial_call_erro_all+"_插屏首次展示时间低于"+firstInsertAdShowTime+"秒");
                return;

            }
        }
        if(JNIHelper.isLocalConfigKey("interstitial_show_interval")){
            int minShowAdTime= JNIHelper.getLocalConfigInt("interstitial_show_interval");
            // lastShowInterstitial starts at 0, so the first call sees a very large gap and
            // passes. With an interval of 30 and a previous round at 100 s, a call at 125 s (gap
            // 25) or 130 s (gap 30) is rejected, and a call at 131 s passes.
            long subTime=(insertAdShowTime-lastShowInterstitial)/1000;
            if( subTime <= minShowAdTime){//最小展示时间间隔
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "插屏展示间隔时间小于"+minShowAdTime+"秒");
                bundle = new Bundle();
                bundle.putString("value", "0105-插屏展示间隔时间小于"+minShowAdTime+"秒");

                JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_FAIL, new AdEventParameter(-1,"插屏展示间隔时间小于"+minShowAdTime+"秒"));

                mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_error_all, bundle);
                JNIHelper.eventWithName(AdEventConfig.intersititial_call_erro_all+"_插屏展示间隔时间小于"+minShowAdTime+"秒");
                return;
            }

        }
        if(JNIHelper.isLocalConfigKey("first_interstitial_delay_num")){
            int firstInsertAdShowNum=JNIHelper.getLocalConfigInt(("first_interstitial_delay_num"));
            // With a setting of 2, calls numbered 1 and 2 are rejected and call 3 proceeds. Calls
            // already rejected by the earlier gates also count toward this.
            if(insertAdReqCount <= firstInsertAdShowNum){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "插屏延时展示次数："+firstInsertAdShowNum+"次,当前调用次数"+insertAdReqCount);

                bundle = new Bundle();
                bundle.putString("value", "0105-未达到插屏延时展示次数："+firstInsertAdShowNum+"次,当前调用次数"+insertAdReqCount);
                mFirebaseAnalytics.logEvent(AdEventConfig.key.intersititial_error_all, bundle);

                JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_FAIL, new AdEventParameter(-1,"未达到插屏延时展示次数："+firstInsertAdShowNum+"次,当前调用次数"+insertAdReqCount));
                JNIHelper.eventWithName(AdEventConfig.intersititial_call_erro_all+"_未达到插屏延时展示次数："+firstInsertAdShowNum+"次,当前调用次数"+insertAdReqCount);
                return;
            }

        }

        // Records when the last round started, not when an ad appeared; only calls that passed
        // every gate update it.
        lastShowInterstitial=insertAdShowTime;
        try {
            // Any exception from starting the round is printed and swallowed, so the game gets no
            // callback for it.
            showIntersitialAdByConfigsV2();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /*
     * 上次插屏展示时间
     * */
    private long lastShowInterstitial=0;

    /**
     * Increments a persisted count and logs the new value to Firebase. A stored 0 produces a first
     * event carrying 1.
     */
    public void countIntersititialAdShow(){
        String showCountKey="applvin_interisititial_show_count";
        int countShowTimes=LocalTools.getLocalDataInt(showCountKey);

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "countIntersititialAdShow count="+countShowTimes);
        countShowTimes++;
        LocalTools.setLocalDataInt(showCountKey, countShowTimes);
        Bundle bundle = new Bundle();
        bundle.putInt("value", countShowTimes);
        mFirebaseAnalytics.logEvent("intersititial_show_count", bundle);
    }


    @Override
    public void share() {

    }

    /**
     * exit_ad selects the behavior. Mode 1 sets isExitGameFullScreen, opens the exit dialog and
     * calls showFullScreenVideo, which only logs here. Mode 2 starts an interstitial call and
     * opens the dialog. Any other value, or a null exit_ad, does nothing, and exceptions are
     * logged and swallowed.
     */
    @Override
    public void gameExit() {

        LogUtil.debug(JNIHelper.getSdkConfig().adName,  "gameExit >>>> 调用退出游戏");
        try{
            if(!JNIHelper.localConfigIsNull("exit_ad")){
                if(insertVideoIsPlayIng){
                    return;
                }
                LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());

                int showAdMode=JNIHelper.getLocalConfigInt("exit_ad");
                switch (showAdMode){
                    case 1:
                        isExitGameFullScreen = true;// 展示完视频退出游戏，此属性为了防止主动关闭直接退出游戏
                        exitDialog();
                        showFullScreenVideo();
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "gameExit >>>> 退出弹视频广告");
                        break;
                    case 2:
                        showInterstitial();
                        // The dialog is posted to the UI thread, so it is queued after the
                        // interstitial call has passed its gates or returned early.
                        exitDialog();
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "gameExit >>>> 退出弹插屏广告");
                        break;
                    default:
                        break;
                }
            }
        }catch(Exception e){
            LogUtil.debug(JNIHelper.getSdkConfig().adName,  "gameExit >>>> 调用退出游戏广告---异常");
        }



    }

    /**
     * Stays null until initRewardVideoAd runs with a configured ad unit id.
     */
    private MaxRewardedAd rewardedAd;
    /**
     * Creates the rewarded ad for the configured unit, attaches the event and revenue listeners,
     * and starts the first load. Nothing happens when reward_video_pos_id is absent.
     */
    private void initRewardVideoAd(){
        if (JNIHelper.isLocalConfigKey("reward_video_pos_id")){
           String adId = JNIHelper.getLocalConfigStr("reward_video_pos_id");
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "initRewardVideoAd 激励视频广告ID:" + adId);
            rewardedAd = MaxRewardedAd.getInstance( adId, ((Activity)_app) );
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onRewardedVideoStarted(MaxAd ad) {
                    // Rewarded ad video started
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onRewardedVideoStarted:");
                    JNIHelper.eventWithName("激励视频广告开始播放");
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {
                    //无法保证调用方法在onUserRewarded之前
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onRewardedVideoCompleted"+videoIsPlayed);
                    // The 200 ms delay gives onUserRewarded time to set videoIsPlayed. If the flag
                    // is still false after that, the play is reported as unfinished and the game
                    // gets a failure instead of a reward.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!videoIsPlayed){
                                JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REWARD_FAIL, new AdEventParameter(adId));
                                JNIHelper.eventWithName("激励视频未播放完成");
                                _iAdListeners.doFail("Video", "The video ad is not finished and cannot be rewarded！");
                                LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd 未播放完成！");
                            }
                        }
                    }, 200);

                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // This must be set before the listener is told, because the delayed completion
                    // check reads it.
                    videoIsPlayed=true;
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onUserRewarded:");
                    JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REWARD_SUCCESS, new AdEventParameter(adId));
                    // Rewarded ad user was rewarded
                    GameAnalytics.addAdEvent(GAAdAction.RewardReceived,GAAdType.RewardedVideo,"max",ad.getAdUnitId());
                    JNIHelper.eventWithName(AdEventConfig.video_reward);
                    _iAdListeners.doComplete("Video");
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // A successful load resets the backoff, so the next failure waits 2 s again.
                    videoRetryAttempt=0;
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdLoaded:");
                    JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REQUEST_SUCCESS, new AdEventParameter(adId));
                    JNIHelper.eventWithName(AdEventConfig.video_request_success);
                    // Rewarded ad loaded, ready to show
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    //上报GameAnalytics展示数据
                    JSONObject impressionData = new JSONObject();
                    // All reporting calls sit inside the try, so a JSONException while building
                    // the impression data also skips the show-success events.
                    try {
                        impressionData.put("country", AppLovinSdk.getInstance(_app).getConfiguration().getCountryCode());
                        impressionData.put("network_name", ad.getNetworkName());
                        impressionData.put("adunit_id", ad.getAdUnitId());
                        impressionData.put("adunit_format", ad.getFormat().getLabel());
                        impressionData.put("placement", ad.getPlacement());
                        impressionData.put("creative_id", ad.getCreativeId());
                        impressionData.put("revenue", ad.getRevenue());
                        GameAnalytics.addImpressionMaxEvent(AppLovinSdk.VERSION, impressionData);
                        JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.SHOW_SUCCESS, new AdEventParameter(adId));

                        JNIHelper.eventAd(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
                        JNIHelper.eventWithName(AdEventConfig.video_show_success);
                        JNIHelper.eventWithName(AdEventConfig.video_show_all);
                    }catch (JSONException jsonException){

                    }

                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdDisplayed:");

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdHidden:");
                    // A shown ad is gone after it is hidden, so a new load starts here for the
                    // next showVideo.
                    rewardedAd.loadAd();
                    JNIHelper.eventWithName(AdEventConfig.video_request);
                    JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REQUEST, new AdEventParameter(adId));
                    // rewarded ad is hidden. Pre-load the next ad
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                    JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.CLICK, new AdEventParameter(adId));

                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdClicked:");
                    JNIHelper.eventWithName(AdEventConfig.video_click_success);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdLoadFailed:"+"#code="+error.getCode()+" #msg="+error.getMessage());
                    JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(adId, error.getCode(), error.getMessage()));

                    JNIHelper.eventWithName(AdEventConfig.video_request_error);
                    // isPlayVideo stays set only by a showVideo that found no ready ad, so only the
                    // first load failure after such a request reaches the listener. Background
                    // loads, retries and the reload after a shown video stay silent.
                    if(isPlayVideo){
                        _iAdListeners.doFail("Video", "No video ads");
                        JNIHelper.eventWithName(AdEventConfig.video_error_all);
                        isPlayVideo=false;
                    }


                    // Rewarded ad failed to load
                    // We recommend retrying with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                    videoRetryAttempt++;
                    // The delay doubles per consecutive failure: attempt 1 waits 2 s, attempt 3
                    // waits 8 s, and attempt 6 and later wait 64 s. Each failure schedules one
                    // reload.
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, videoRetryAttempt)));
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //上报事件
                            JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REQUEST, new AdEventParameter(adId));
                            rewardedAd.loadAd();
                            JNIHelper.eventWithName(AdEventConfig.video_request);
                        }
                    }, delayMillis);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "rewardedAd onAdDisplayFailed:");

                    JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.SHOW_FAIL, new AdEventParameter(adId, error.getCode(), error.getMessage()));

                    _iAdListeners.doFail("Video", "No video ads");
                    rewardedAd.loadAd();
                    JNIHelper.eventWithName(AdEventConfig.video_request);
                    JNIHelper.eventWithName(AdEventConfig.video_show_error);
                    JNIHelper.eventWithName(AdEventConfig.video_error_all);
                    JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REQUEST, new AdEventParameter(adId));

                    // Rewarded ad failed to display. We recommend loading the next ad
                }
            });

            rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd impressionData) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "onAdRevenuePaid:");
                    double revenue = impressionData.getRevenue();

                    // Miscellaneous data
                    Bundle params = new Bundle();
                    params.putString("ad_platform", "appLovin");
                    params.putString("ad_source", impressionData.getNetworkName());
                    params.putString("ad_format", impressionData.getFormat().getDisplayName());
                    params.putString("ad_unit_name", impressionData.getAdUnitId());
                    params.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
                    params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                    mFirebaseAnalytics.logEvent("ad_impression", params);

                    reportAdImpressionRevenue(revenue);


                }
            });

            // Load the first ad
            rewardedAd.loadAd();
            JNIHelper.eventWithName(AdEventConfig.video_request);

        }
    }
    /**
     * Only logs, so exit mode 1 in gameExit shows only the exit dialog.
     */
    @Override
    public void showFullScreenVideo() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showFullScreenVideo >>>> 调用插屏视频广告");
    }



    @Override
    public void showNativeMoreGame() {

    }

    /*
    * 原生Banner位置配置初始化
    * */
    public void initNativeBannerConfigs(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "初始化原生banner配置！>>>>>> :");
        try{
            if(JNIHelper.isLocalConfigKey("native_banner_configs")){
                JSONArray configArr=JNIHelper.getLocalConfigJSONArray("native_banner_configs");
                if(configArr !=null){
                    nativeBannerConfig=new HashMap<>();
                    for(int i=0;i<configArr.length();i++){
                        JSONObject confObj= (JSONObject) configArr.get(i);
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生banner配置 :"+confObj.toString());
                        nativeBannerConfig.put(confObj.getString("location"),confObj);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog on the UI thread so it can be called from any thread. Confirm finishes the
     * activity and cancel only dismisses the dialog.
     */
    public void exitDialog(){
        ((Activity)_app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    AlertDialog.Builder builder = new AlertDialog.Builder(_app);
                    builder.setMessage("确定要退出吗?");
                    builder.setTitle("提示");

                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ((Activity)_app).finish();
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();

                }catch (Exception e){
                    System.out.println("EOORO >>>>>" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }






    /**
     * 获取广告平台的 GAID
     * @param context
     */

    private void getGAID(Context context) {
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                        JNIHelper.gaid = adInfo.getId();
                        Log.i("GAID >>>>>>", JNIHelper.gaid);
                    }catch (Exception e){
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "GAID 获取失败 >>>" + e.getMessage());
                    }

                }
            }.start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Checks four permissions and requests every missing one in a single request with code 100.
     * The result arrives at the activity's onRequestPermissionsResult, not in this class.
     */
    public void checkAndRequestPermissions(){
        // add permissions help lib need
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this._app, Manifest.permission.READ_PHONE_STATE)) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this._app, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this._app, Manifest.permission.INTERNET)) {
            mNeedRequestPMSList.add(Manifest.permission.INTERNET);
        }
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this._app, Manifest.permission.ACCESS_FINE_LOCATION)) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (this.mNeedRequestPMSList.size() != 0) {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions((Activity) this._app, temp, REQUEST_PERMISSIONS_CODE);
        }
    }


    /**
     * Day totals are always updated. The steps after that run only once Remote Config has supplied
     * thresholds: the per-day cache, threshold events and running total. Example: a day cache of
     * 0.3 plus revenue 0.25 gives 0.55, which crosses a 0.5 threshold and fires its event.
     */
    public void reportAdImpressionRevenue(double revenue){
        String today=sdf.format(new Date());
        //计算首次启动后的累计收益
        reportDayTotalImpressionRevenue(today,revenue);
        if(thresholdConfig==null)
            return ;
        // The key starts with today's date, so each calendar day accumulates its revenue under a
        // separate key.
        String dayTitle=today+"-TaichitCPAOnedayAdRevenueCache";
        float onedayAdRevenue=LocalTools.getLocalDataFloat(dayTitle);
        float onedayNewRevenue=(float) (onedayAdRevenue+revenue);
        LocalTools.setLocalDataFloat(dayTitle, onedayNewRevenue);
        //上报数据查看一天之内的广告收益信息，查看是否需要上报值关键节点
        LogTaichiTcpaFirebaseAdRevenueEvent(onedayAdRevenue,onedayNewRevenue);
        //计算累计总收益
        reportCountTotalImpressionRevenue(revenue);
    }


    /**
     * A threshold fires only on the impression that crosses it, meaning the old total is below it
     * and the new total is at or above it. One impression can cross several thresholds at once.
     * Indexes 0 to 3 map to the Top50, Top40, Top30 and Top20 events, and index 4 and above all
     * map to Top10. With thresholds {0.5, 1.0} and a move from 0.4 to 1.1, both Top50 and Top40
     * fire.
     */
    private void LogTaichiTcpaFirebaseAdRevenueEvent(float onedayAdRevenue,float onedayNewRevenue){
        //判断一天值
        Bundle bundle=null;
        for(int i=0;i<thresholdConfig.length;i++){
            if(onedayAdRevenue < thresholdConfig[i] && onedayNewRevenue >= thresholdConfig[i] ){
                bundle = new Bundle();
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, thresholdConfig[i]);
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                //上报具体数据
                switch (i){
                    case 0:
                        mFirebaseAnalytics.logEvent("AdLTV_OneDay_Top50Percent",bundle);
                        break;
                    case 1:
                        mFirebaseAnalytics.logEvent("AdLTV_OneDay_Top40Percent",bundle);
                        break;
                    case 2:
                        mFirebaseAnalytics.logEvent("AdLTV_OneDay_Top30Percent",bundle);
                        break;
                    case 3:
                        mFirebaseAnalytics.logEvent("AdLTV_OneDay_Top20Percent",bundle);
                        break;
                    default:
                        mFirebaseAnalytics.logEvent("AdLTV_OneDay_Top10Percent",bundle);
                        break;
                }


            }
        }

    }

    /**
     * The running revenue total is reported and reset each time it reaches this amount.
     */
    final static double countTotalTroasRevenue=0.01;

    /**
     * Reports the whole accumulated sum once it reaches 0.01 and then resets to 0, so the excess
     * is not carried over. A cache of 0.007 plus 0.004 reports 0.011 and stores 0; 0.003 plus
     * 0.002 just stores 0.005.
     */
    private void reportCountTotalImpressionRevenue(double revenue){
        float fb_total_revenue = LocalTools.getLocalDataFloat("TaichiTroasCache");
        float add_revenue = (float) (fb_total_revenue+revenue);
        if(add_revenue>=countTotalTroasRevenue){
            LogTaichiTroasFirebaseAdRevenueEvent(add_revenue);
            LocalTools.setLocalDataFloat("TaichiTroasCache", 0);
        }else{
            LocalTools.setLocalDataFloat("TaichiTroasCache", add_revenue);
        }
    }
    private void LogTaichiTroasFirebaseAdRevenueEvent(float fb_total_revenue){
        Bundle bundle = new Bundle();
        bundle.putDouble( "value",fb_total_revenue);
        mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001", bundle);
    }






    //上报首次启动后14天内的累计广告收益
    private void reportDayTotalImpressionRevenue(String localDataTime,double revenue){
        try {
            //距首次启动的天数
            long todayTime = sdf.parse(localDataTime).getTime();
            long firstLaunchTime = sdf.parse(String.valueOf(LocalTools.getLocalDataInt("App_First_Luanch"))).getTime();
            // Both times are local midnights, so rounding absorbs a daylight-saving hour between
            // them; for example 23 h / 24 h = 0.958, which rounds to 1.
            int diff = (int) Math.round((todayTime - firstLaunchTime) / 86400000.0);
            if (diff<14) {
                float fb_total_revenue = LocalTools.getLocalDataFloat("TotalAdRevenueCache");
                float add_revenue = (float) (fb_total_revenue + revenue);
                LocalTools.setLocalDataFloat("TotalAdRevenueCache", add_revenue);
                Bundle bundle = new Bundle();
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, add_revenue);
                // Days 7 to 13 all map to index 7, the D14 event, because the names have no
                // entries between D7 and D14.
                if (diff > 6) {
                    diff = 7;
                }

                for (int i = diff; i < adRevenueDays.length; i++) {
                    mFirebaseAnalytics.logEvent(adRevenueDays[i], bundle);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Creates one entity per banner_configs entry; each entry needs "type" and "id". An entry with
     * an unknown type still gets an entity, but without an ad, which keeps indexes matched to
     * config positions. A bad entry stops the loop, and entities created before it remain.
     */
    public void initBannerConfig(){
        try{

            JSONArray adInfo=JNIHelper.getLocalConfigJSONArray("banner_configs");
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "initBannerConfig ");
            if(adInfo!=null){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "banner_configs >>>"+adInfo.toString());
                for(int i=0;i<adInfo.length();i++){
                    BannerAdEntity bean=new BannerAdEntity(this);
                    JSONObject obj=adInfo.getJSONObject(i);
                    String type=obj.getString("type");
                    bean.type=type;
                    if(type.equals("native")){
                        NativeBannerAd nativeBannerAd=new NativeBannerAd();
                        nativeBannerAd.initAd(this,(Activity)_app,obj.getString("id"),i,bannerAdContainer);
                        bean.nativeBannerAd=nativeBannerAd;

                    }else if(type.equals("default")){
                        DefaultBannerAdV2 defaultBannerAd=new DefaultBannerAdV2();
                        defaultBannerAd.initAd(this,(Activity) _app,obj.getString("id"),i ,bannerAdContainer);
                        bean.defaultBannerAd=defaultBannerAd;
                    }else if(type.equals("native_template")){
                        NativeTemplateBannerAd nativeTemplateBannerAd=new NativeTemplateBannerAd();
                        nativeTemplateBannerAd.initAd(this,(Activity) _app,obj.getString("id"),i ,bannerAdContainer);
                        bean.nativeTemplateBannerAd = nativeTemplateBannerAd;
                    }

                    bannerAdEntityList.add(bean);

                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /*
    * 按照计数展示对应Banner
    * */
    public void showBannerAdByCount(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showBannerAdByCount #interisitial_first_index= "+interisitial_first_index);
        if(!bannerAdEntityList.isEmpty() && banner_first_index<bannerAdEntityList.size()){
            BannerAdEntity entity=bannerAdEntityList.get(banner_first_index);
            entity.showAd();
        }
    }

    /**
     * An index inside the list shows that entity. An empty list or an index at or past the end is
     * reported as every banner having failed.
     */
    public void showBannerAdByConfigs(int showIndex){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showBannerAdByConfigs #index= "+showIndex);
        if(!bannerAdEntityList.isEmpty() && showIndex<bannerAdEntityList.size()){
            bannerAdEntityList.get(showIndex).showAd();
        }else{
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "Banner广告全部轮询失败！");
            JNIHelper.eventAd(YouZhiAdType.BANNER, YouzhiAdStatus.AD_ID_REQUEST_FAIL);
            JNIHelper.eventWithName(AdEventConfig.banner_error_all);
        }
    }

    /**
     * Moves the rotation cursor forward with wraparound; with three entities it goes 0, 1, 2, 0.
     */
    public void updateBannerAdFirst(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "updateBannerAdFirst #banner_first_index= "+banner_first_index);

        if(!bannerAdEntityList.isEmpty()){
            banner_first_index++;
            if(banner_first_index >= bannerAdEntityList.size())
                banner_first_index=0;

        }
    }

    /*
     * 初始化循环播放插屏广告
     * */
    public void initIntersitialAdConfig(){
        try{
            JSONArray adInfo=JNIHelper.getLocalConfigJSONArray("interstitial_configs");
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "initIntersitialAdConfig ");
            if(adInfo!=null){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "intersitial_configs >>>"+adInfo.toString());
                for(int i=0;i<adInfo.length();i++){
                    IntersitialAdEntity bean=new IntersitialAdEntity(this);
                    JSONObject obj =adInfo.getJSONObject(i);
                    String type = obj.getString("type");
                    bean.index=i;
                    if(obj.has("is_preload")){
                        bean.is_preload = obj.getBoolean("is_preload");
                    }
                    bean.type=type;
                    if(type.equals("native")){
                        NativeIntersititialAd nativeIntersititialAd=new NativeIntersititialAd();
                        nativeIntersititialAd.initAd(this,(Activity) _app,obj.getString("id"),i,intersitialAdContainer);
                        bean.nativeIntersititialAd=nativeIntersititialAd;

                    }else if(type.equals("default")){
                        DefaultIntersititialAd defaultIntersititialAd=new DefaultIntersititialAd();
                        defaultIntersititialAd.initAd(this,(Activity) _app,obj.getString("id"),i ,intersitialAdContainer);
                        bean.defaultIntersitialAd=defaultIntersititialAd;
                    }else if(type.equals("native_template")){
                        NativeTemplateInterstitialAd nativeTemplateInterstitialAd=new NativeTemplateInterstitialAd();
                        nativeTemplateInterstitialAd.initAd(this,(Activity) _app,obj.getString("id"),i ,intersitialAdContainer);
                        bean.nativeTemplateInterstitialAd = nativeTemplateInterstitialAd;
                    }
                    intersitialAdEntityList.add(bean);
                }
                preLoadIntersitialAdByConfigs(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds one V2 entity per known type from interstitial_configs. is_preload defaults to true
     * and ecpm_discount to 1.0. The discount scales an ad's revenue during comparison, so 0.8
     * makes a bid count at 80%. Entries with other types are skipped, so the list can be shorter
     * than the config. Preloading starts once the list is built.
     */
    public void initIntersitialAdConfigV2(){
        try{
            JSONArray adInfo=JNIHelper.getLocalConfigJSONArray("interstitial_configs");
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "initIntersitialAdConfig ");
            if(adInfo!=null){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "intersitial_configs >>>"+adInfo.toString());
                for(int i=0;i<adInfo.length();i++){
                    JSONObject obj =adInfo.getJSONObject(i);
                    String type = obj.getString("type");
                    boolean openPreload = true;
                    if(obj.has("is_preload")){
                        openPreload = obj.getBoolean("is_preload");
                    }
                    double ecpm_discount= 1.0;
                    if(obj.has("ecpm_discount"))
                        ecpm_discount = obj.getDouble("ecpm_discount");
                    if(type.equals("native")){
                        NativeIntersititialAdV2 nativeIntersititialAd=new NativeIntersititialAdV2();
                        nativeIntersititialAd.ecpm_discount=ecpm_discount;
                        nativeIntersititialAd.openPreload=openPreload;
                        nativeIntersititialAd.initAd(this,(Activity) _app,obj.getString("id"),i,intersitialAdContainer);
                        intersitialAdEntityListV2.add(nativeIntersititialAd);
                    }else if(type.equals("default")){

                        DefaultInterstitialAdV2 defaultIntersititialAd=new DefaultInterstitialAdV2();
                        defaultIntersititialAd.ecpm_discount=ecpm_discount;
                        defaultIntersititialAd.openPreload=openPreload;
                        defaultIntersititialAd.initAd(this,(Activity) _app,obj.getString("id"),i ,intersitialAdContainer);
                        intersitialAdEntityListV2.add(defaultIntersititialAd);
                    }else if(type.equals("native_template")){
                        NativeTemplateInterstitialAdV2 nativeTemplateInterstitialAd=new NativeTemplateInterstitialAdV2();
                        nativeTemplateInterstitialAd.ecpm_discount=ecpm_discount;
                        nativeTemplateInterstitialAd.openPreload=openPreload;
                        nativeTemplateInterstitialAd.initAd(this,(Activity) _app,obj.getString("id"),i ,intersitialAdContainer);
                        intersitialAdEntityListV2.add(nativeTemplateInterstitialAd);
                    }

                }
                preLoadIntersitialAdByConfigsV2();

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void showIntersitialAdByCount(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showIntersitialAdByCount #interisitial_first_index= "+interisitial_first_index);
        if(!intersitialAdEntityList.isEmpty() && interisitial_first_index<intersitialAdEntityList.size()){
            IntersitialAdEntity entity=intersitialAdEntityList.get(interisitial_first_index);
            entity.showAd();
        }
    }
    public void showIntersitialAdByConfigs(int showIndex){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showIntersitialAdByConfigs #index= "+showIndex);
        if(!intersitialAdEntityList.isEmpty() && showIndex<intersitialAdEntityList.size()){
            intersitialAdEntityList.get(showIndex).showAd();
        }else{
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "插屏轮询结束，展示失败！");
            JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_FAIL);
            JNIHelper.eventWithName(AdEventConfig.intersititial_error_all);
        }
    }

    /**
     * Opens a comparison round for the current call count. It reuses any bucket already filed for
     * this count, asks each entity to show (each reports back through interstitialLoadSuccess),
     * and posts the timeout. An interstitial_retry_time of 2.5 gives a 2500 ms timeout.
     */
    public void showIntersitialAdByConfigsV2(){
        interstitialIsClear=false;
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showIntersitialAdByConfigsV2: #size="+intersitialAdEntityListV2.size()+" #insertAdReqCount="+insertAdReqCount);
        // An existing bucket is kept, because loads that arrived while no round was open were
        // filed under this count in advance and now join the round.
        if(interstitialLoadSuccessMap.containsKey(insertAdReqCount)){

        }else{
            interstitialLoadSuccessMap.put(insertAdReqCount,new ArrayList<>());
        }

        for (int i=0;i< intersitialAdEntityListV2.size();i++){
            if(!intersitialAdIsShow){
                intersitialAdEntityListV2.get(i).showAd();
            }


        }
        Double delayTime = 3.0;

        if (JNIHelper.isLocalConfigKey("interstitial_retry_time"))
            delayTime = JNIHelper.getLocalConfigDouble("interstitial_retry_time");
        delayTime*=1000;
        nextInterstitialAdHandler.postDelayed(nextInterstitialAdRunnable, Math.round(delayTime));
    }

    //banner
    public void showBannerAdByConfigsV2(){
        interstitialIsClear=false;
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showIntersitialAdByConfigsV2: #size="+bannerAdEntityListV2.size()+" #insertAdReqCount="+insertAdReqCount);
        if(bannerLoadSuccessMap.containsKey(insertAdReqCount)){

        }else{
            bannerLoadSuccessMap.put(insertAdReqCount,new ArrayList<>());
        }

        for (int i=0;i< bannerAdEntityListV2.size();i++){

                bannerAdEntityListV2.get(i).showAd();

        }
        Double delayTime = 3.0;

        if (JNIHelper.isLocalConfigKey("banner_retry_time"))
            delayTime = JNIHelper.getLocalConfigDouble("banner_retry_time");
        delayTime*=1000;
        nextInterstitialAdHandler.postDelayed(nextInterstitialAdRunnable, Math.round(delayTime));
    }

    /**
     * Inserts a load so that index 0 keeps the highest revenue × ecpm_discount, and ties go to the
     * newcomer. Starting from [A: 0.002×1], B at 0.003×0.5 = 0.0015 is appended, giving [A, B]. C
     * at 0.004×1 then takes index 0 and A moves to the end, giving [C, B, A]. A missing bucket
     * throws, which is caught and reported as an event.
     */
    private void addLoadSuccessAd(int insertReqCount, InterstitialAdEntityV2 interstitialAdEntityV2){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "addLoadSuccessAd:"+interstitialLoadSuccessMap.get(insertReqCount));
        //找到当前最大价格插屏,并缓存
        try{
            List<InterstitialAdEntityV2> interstitialAdEntityV2List=interstitialLoadSuccessMap.get(insertReqCount);
            if(interstitialAdEntityV2List.size()>0){
                //判定当前值与历史值大小
                InterstitialAdEntityV2 maxEcpmAd=interstitialAdEntityV2List.get(0);

                LogUtil.debug(JNIHelper.getSdkConfig().adName, "当前价格:"+ StringHelper.formatDouble2(maxEcpmAd.loadedMaxAd.getRevenue() * 1000,6)+"#新广告价格："+StringHelper.formatDouble2(interstitialAdEntityV2.loadedMaxAd.getRevenue() * 1000,6)+" #checkPrice="+(maxEcpmAd.loadedMaxAd.getRevenue() > interstitialAdEntityV2.loadedMaxAd.getRevenue()));

                if(maxEcpmAd.loadedMaxAd.getRevenue()* maxEcpmAd.ecpm_discount > interstitialAdEntityV2.loadedMaxAd.getRevenue()* interstitialAdEntityV2.ecpm_discount){
                    interstitialAdEntityV2List.add(interstitialAdEntityV2);
                }else{
                    interstitialAdEntityV2List.set(0,interstitialAdEntityV2);
                    interstitialAdEntityV2List.add(maxEcpmAd);
                }
            }else{
                interstitialAdEntityV2List.add(interstitialAdEntityV2);
            }
            for(int i=0;i<interstitialAdEntityV2List.size();i++){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "AdName:" + interstitialAdEntityV2List.get(i) +" #价格排序后："+StringHelper.formatDouble2(interstitialAdEntityV2List.get(i).loadedMaxAd.getRevenue()*1000,6)+" #折扣："+((interstitialAdEntityV2List.get(i).ecpm_discount==1)?"无":interstitialAdEntityV2List.get(i).ecpm_discount));
            }
            interstitialLoadSuccessMap.put(insertReqCount,interstitialAdEntityV2List);
        }catch (Exception e){
            e.printStackTrace();
            JNIHelper.eventWithName("加载成功后添加到价格缓存产生异常："+e.getMessage());
        }

    }


    /**
     * Loads are grouped by the current call count. When no round is open (interstitialIsClear:
     * settled, or the call was rejected by a gate) or the bucket is null (showInterstitialByMoney
     * stores null), the ad is filed under count+1 for the next call.
     */
    public void interstitialLoadSuccess(InterstitialAdEntityV2 interstitialAdEntityV2){
        if(!interstitialIsClear && interstitialLoadSuccessMap.get(insertAdReqCount)!=null){
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "interstitialLoadSuccess #insertAdReqCount"+insertAdReqCount+" #size:"+interstitialLoadSuccessMap.get(insertAdReqCount).size()+" #checkContains="+interstitialLoadSuccessMap.get(insertAdReqCount).contains(interstitialAdEntityV2));
            // An entity already in the bucket is ignored, so a repeated load callback cannot count
            // twice toward the full-bucket check.
            if(!interstitialLoadSuccessMap.get(insertAdReqCount).contains(interstitialAdEntityV2)){
                addLoadSuccessAd(insertAdReqCount,interstitialAdEntityV2);
                // A default interstitial load settles the round at once, so the comparison covers
                // only what is already in the bucket.
                if(interstitialAdEntityV2 instanceof DefaultInterstitialAdV2){
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "默认插屏加载队列成功！");
                    showInterstitialByMoney();
                    return;
                }else if(interstitialAdEntityV2 instanceof NativeIntersititialAdV2){
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生自渲染插屏加载队列成功！");
                }else if(interstitialAdEntityV2 instanceof NativeTemplateInterstitialAdV2){
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生模版插屏加载队列成功！");
                }
            }
            // Otherwise the round settles once every V2 entity has loaded into this bucket.
            if(interstitialLoadSuccessMap.get(insertAdReqCount) !=null && interstitialLoadSuccessMap.get(insertAdReqCount).size() == intersitialAdEntityListV2.size()){
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "所有广告都加载成功了，开始对比价格！");
                showInterstitialByMoney();
            }
        }else{

            // The bucket for the next count is created if needed, so the next call's round starts
            // with this ad already in it.
            if(!interstitialLoadSuccessMap.containsKey(insertAdReqCount+1)){
                interstitialLoadSuccessMap.put(insertAdReqCount+1,new ArrayList<>());
            }
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "当前插屏调用已经被清空，存到下一次调用！insertAdReqCount："+insertAdReqCount+"#interstitialAdEntity："+interstitialAdEntityV2+" #isContains="+interstitialLoadSuccessMap.get(insertAdReqCount+1).contains(interstitialAdEntityV2));
            if(!interstitialLoadSuccessMap.get(insertAdReqCount+1).contains(interstitialAdEntityV2)){
                addLoadSuccessAd(insertAdReqCount+1,interstitialAdEntityV2);
            }
        }
    }

    /**
     * Closes the current round: it marks the round clear, cancels the timeout, takes the bucket
     * and sets it to null. If the bucket was null or empty, nothing is shown and the game gets no
     * callback. Otherwise it reports the ranking and shows the view of the ad at index 0; the
     * other loaded ads are dropped from the bucket.
     */
    public void showInterstitialByMoney(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showInterstitialByMoney #insertAdReqCount=" + insertAdReqCount+" #size:"+interstitialLoadSuccessMap.get(insertAdReqCount) +"#interstitialIsClear="+interstitialIsClear);

        // The flag is set first so that neither the timeout nor a late load can settle the same
        // round again.
        interstitialIsClear=true;
        nextInterstitialAdHandler.removeCallbacks(nextInterstitialAdRunnable);


        //判断当前所有列表当中的数据
        List<InterstitialAdEntityV2> interstitialAdEntityV2List=interstitialLoadSuccessMap.get(insertAdReqCount);

        JNIHelper.eventWithName("触发了比价插屏");
        if(interstitialAdEntityV2List==null || interstitialAdEntityV2List.size()==0){
            JNIHelper.eventWithName("比价插屏没有任何加载成功的广告");
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "当前调用,没有任何加载成功的广告！");
            interstitialLoadSuccessMap.put(insertAdReqCount,null);
            return;
        }
        interstitialLoadSuccessMap.put(insertAdReqCount,null);

        String logChar="插屏竞价-";
        String logCharAll="->";
        String logDisdet="";

        for(int i=0;i<interstitialAdEntityV2List.size();i++) {
            String discount="";
            if(interstitialAdEntityV2List.get(i).ecpm_discount==1)
                discount="无";
            else
                discount+=interstitialAdEntityV2List.get(i).ecpm_discount;

            if (interstitialAdEntityV2List.get(i) instanceof DefaultInterstitialAdV2){

                    logDisdet+="默认插屏:#ecpm="+StringHelper.formatDouble2(interstitialAdEntityV2List.get(i).loadedMaxAd.getRevenue()*1000,6)+" #discount="+discount+",";
                    logChar+="默认-";
                    logCharAll+=(i==0)?"默认>胜出":"";

            }else if(interstitialAdEntityV2List.get(i) instanceof NativeIntersititialAdV2){
                logDisdet+="自渲染插屏:"+StringHelper.formatDouble2(interstitialAdEntityV2List.get(i).loadedMaxAd.getRevenue()*1000,6)+" #discount="+discount+",";
                logChar+="原生-";
                logCharAll+=(i==0)?"原生>胜出":"";
            }else if(interstitialAdEntityV2List.get(i) instanceof NativeTemplateInterstitialAdV2){
                logDisdet+="模版插屏插屏:"+StringHelper.formatDouble2(interstitialAdEntityV2List.get(i).loadedMaxAd.getRevenue()*1000,6)+" #discount="+discount+",";
                logChar+="模版-";
                logCharAll+=(i==0)?"模版>胜出":"";
            }
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "当前调用插屏所有数据："+logDisdet);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, logChar+logCharAll);

        JNIHelper.eventWithName("当前插屏调用所有的数据："+logDisdet);
        JNIHelper.eventWithName(logChar+logCharAll);

        JNIHelper.eventWithName("比价插屏-比价完成");

        interstitialAdEntityV2List.get(0).showAdView();

    }



    public void showBannerByMoney(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showBannerByMoney #bannerAdReqCount=" + bannerAdReqCount+" #size:"+bannerLoadSuccessMap.get(bannerAdReqCount) +"#bannerIsClear="+bannerIsClear);

        bannerIsClear=true;
        nextBannerAdHandler.removeCallbacks(nextBannerlAdRunnable);


        //判断当前所有列表当中的数据
        List<InterstitialAdEntityV2> interstitialAdEntityV2List=interstitialLoadSuccessMap.get(insertAdReqCount);


        if(interstitialAdEntityV2List==null || interstitialAdEntityV2List.size()==0){
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "当前调用,没有任何加载成功的广告！");
            interstitialLoadSuccessMap.put(insertAdReqCount,null);
            return;
        }
        interstitialLoadSuccessMap.put(insertAdReqCount,null);

        String logChar="插屏竞价-";
        String logCharAll="->";
        String logDisdet="";

        for(int i=0;i<interstitialAdEntityV2List.size();i++) {
            String discount="";
            if(interstitialAdEntityV2List.get(i).ecpm_discount==1)
                discount="无";
            else
                discount+=interstitialAdEntityV2List.get(i).ecpm_discount;

            if (interstitialAdEntityV2List.get(i) instanceof DefaultInterstitialAdV2){

                logDisdet+="默认插屏:#ecpm="+StringHelper.formatDouble2(interstitialAdEntityV2List.get(i).loadedMaxAd.getRevenue()*1000,6)+" #discount="+discount+",";
                logChar+="默认-";
                logCharAll+=(i==0)?"默认>胜出":"";

            }else if(interstitialAdEntityV2List.get(i) instanceof NativeIntersititialAdV2){
                logDisdet+="自渲染插屏:"+StringHelper.formatDouble2(interstitialAdEntityV2List.get(i).loadedMaxAd.getRevenue()*1000,6)+" #discount="+discount+",";
                logChar+="原生-";
                logCharAll+=(i==0)?"原生>胜出":"";
            }else if(interstitialAdEntityV2List.get(i) instanceof NativeTemplateInterstitialAdV2){
                logDisdet+="模版插屏插屏:"+StringHelper.formatDouble2(interstitialAdEntityV2List.get(i).loadedMaxAd.getRevenue()*1000,6)+" #discount="+discount+",";
                logChar+="模版-";
                logCharAll+=(i==0)?"模版>胜出":"";
            }
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "当前调用插屏所有数据："+logDisdet);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, logChar+logCharAll);

        JNIHelper.eventWithName("当前插屏调用所有的数据："+logDisdet);
        JNIHelper.eventWithName(logChar+logCharAll);


        interstitialAdEntityV2List.get(0).showAdView();

    }

    /**
     * Moves the index-based interstitial cursor forward, wrapping to 0 after the last entity.
     */
    public void updateIntersitialAdFirst(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "updateIntersitialAdFirst #interisitial_first_index= "+interisitial_first_index);

        if(!intersitialAdEntityList.isEmpty()){
            interisitial_first_index++;
            if(interisitial_first_index >= intersitialAdEntityList.size())
                interisitial_first_index=0;
        }
    }

    /**
     * Preloads the index-based entity at the given position; it does nothing before MAX is
     * initialized and only logs when the index is past the end.
     */
    public void preLoadIntersitialAdByConfigs(int index){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "preLoadIntersitialAdByConfigs " + " #maxSdkInit="+maxSdkInit+" #index= "+index+" #index < intersitialAdEntityList.size()="+(index < intersitialAdEntityList.size()));
        if(!maxSdkInit)
            return;
        if(!intersitialAdEntityList.isEmpty() && index<intersitialAdEntityList.size()){
            IntersitialAdEntity entity=intersitialAdEntityList.get(index);
            entity.preLoadAd();
        }else{
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "插屏预加载结束，所有插屏预加载失败！");
        }
    }

    /**
     * Starts loads for every V2 entity with openPreload set; the others load only when a round
     * asks them to show. It is called from the init callbacks and at the end of
     * initIntersitialAdConfigV2, so whichever of the two finishes last starts loads over a filled
     * list.
     */
    public void preLoadIntersitialAdByConfigsV2(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "preLoadIntersitialAdByConfigsV2 " + " #maxSdkInit="+maxSdkInit+" #intersitialAdEntityListV2.size="+intersitialAdEntityListV2.size());
        JNIHelper.eventWithName(AdEventConfig.intersititial_request_all);
        if(!maxSdkInit){
            JNIHelper.eventWithName(AdEventConfig.intersititial_error_all+"_SDK未初始化成功");
            return;
        }
            for(int i=0;i<intersitialAdEntityListV2.size();i++){
                if(intersitialAdEntityListV2.get(i).openPreload)
                    intersitialAdEntityListV2.get(i).preLoadAd();
            }
    }

    @Override
    public void showFloatIcon(int x, int y) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showFloatIcon >>>> 显示原生ICON广告");
    }
    /**
     * The last parameter passed to showNativeIcon, handed to the icon entity when it is shown.
     */
    String iconParme="";
    @Override
    public void showNativeIcon(String param) {
        //初始化icon
        iconParme=param;
        if(iconContainer !=null){
            iconContainer.setVisibility(View.VISIBLE);
        }

        showNativeFloatIcon(0);
    }

    /*
    * index: 配置的广告index,从零开始
    * */
    public void showNativeFloatIcon(int index){
        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>>:showNativeFloatIcon  index="+index);
        if(nativeFloatIconList !=null && nativeFloatIconList.size()>index){
            nativeFloatIconList.get(index).showAd(iconParme);
        }else {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>>:showNativeIcon "+" no ad return！！");
        }
    }


    @Override
    public void hideFloatIcon() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "hideFloatIcon！！");
        //隐藏浮动icon的容器,但是不销毁所有的view
        if(iconContainer != null){
            iconContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showPrivacyAgreement() {

    }

    /**
     * Static, so the list is shared by every instance, and each initNativeFloatIcon call replaces
     * it.
     */
    static List<NativeFloatIconAd> nativeFloatIconList=null;
    /*
     * 初始化静态icon
     * */
    public void initNativeFloatIcon(){
        try {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "initNativeFloatIcon！！");
            nativeFloatIconList = new ArrayList<>();
            //不论是否开关，均进行icon的预加载,此处的开关打开和关闭时分场景的，但是图标初始化需要加载
            if(JNIHelper.isLocalConfigKey("native_icon_configs") && !StringHelper.isEmpty(JNIHelper.getLocalConfigStr("native_icon_configs"))){
                JSONArray adInfo=JNIHelper.getLocalConfigJSONArray("native_icon_configs");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "native_icon_id >>>" + adInfo.toString());
                if (adInfo != null) {
                    for (int i = 0; i < adInfo.length(); i++) {
                        NativeFloatIconAd nativeFloatIconAd=new NativeFloatIconAd();
                        //初始化icon配置
                        nativeFloatIconAd.initAd(this,(Activity) _app,(String) adInfo.get(i),i,iconContainer);
                        nativeFloatIconList.add(nativeFloatIconAd);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void gotoMiniGameIntent() {

    }

    @Override
    public void gotoYSIntent() {

    }

    @Override
    public void doNewIntent(Intent data) {

    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void doAttachBaseContext(Context base) {

    }
}
