/*
 * Routes calls from the game side to pluggable pay, login, statistics, push, ad and share
 * components, and supplies the overlays and dialogs they use: banners, a rating prompt, a
 * real-name form, a remove-ad widget and a splash. Setup runs in order. doAttachBaseContext reads
 * manifest meta-data and assets Configs.json into the JSON localConfig and the Gson snapshot
 * sdkConfig, then creates the plug-in classes by reflection into name-keyed maps. doApplication
 * and init then hand each plug-in the context and listeners, and the lifecycle methods fan out to
 * the same maps. localConfig is the shared, mutable store that most gates read; later merges from
 * setLocalConfig or InitYouWanSDK overwrite its keys, while sdkConfig keeps its first values. Most
 * UI helpers cast _app to Activity and post to its UI thread, so init must receive an Activity,
 * and many methods log through getSdkConfig(), which is null until doAttachBaseContext has run.
 */
package com.velsavex.jni;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.google.gson.Gson;
import com.velsavex.Local.LocalTools;
import com.velsavex.R;
import com.velsavex.common.AcrossDialogEdit;
import com.velsavex.common.AppInfo;
import com.velsavex.common.ChatView;
import com.velsavex.common.DensityUtil;
import com.velsavex.common.DialogEdit;
import com.velsavex.common.DialogRemoveAd;
import com.velsavex.common.DialogWait;
import com.velsavex.common.LogUtil;
import com.velsavex.common.StringHelper;
import com.velsavex.common.Tools;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.LoginConfig;
import com.velsavex.configs.PayConfig;
import com.velsavex.configs.PushConfig;
import com.velsavex.configs.SdkConfig;
import com.velsavex.configs.ShareConfig;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.sdk.GameBoxListeners;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILogin;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPay;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IPush;
import com.velsavex.sdk.IShare;
import com.velsavex.sdk.IShareListeners;
import com.velsavex.sdk.IStatistics;
import com.velsavex.sdk.ResultListener;
import com.velsavex.statistics.YwAnalyticsManager;
import com.velsavex.statistics.YwCrashExceptionManager;
import com.velsavex.statistics.YwStatisticsConfigure;
import com.velsavex.statistics.YwStatisticsEventManager;
import com.velsavex.statistics.config.AdStatus;
import com.velsavex.statistics.config.AdType;
import com.velsavex.statistics.config.LevelStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JNIHelper {
    public static Activity currentActivity = null;
    /**
     * Context stored by init. Most helpers below cast it to Activity or call runOnUiThread on it,
     * so it must be an Activity. It stays null until init runs, which getRealNameData checks for.
     */
    private static Context _app = null;
    /**
     * Filled by doAttachBaseContext with the package version name and the app_name string.
     */
    private static AppInfo _appInfo = null;
    /**
     * Screen metrics captured once in init. width() and height() read them without a null check,
     * so they need init to have run, and the values are not refreshed when the device rotates.
     */
    private static DisplayMetrics dm = null;
    private static String TAG = JNIHelper.class.getSimpleName();
    public static String SDK_VERSION = "2.0.0";
    /**
     * Plug-in instances, keyed by their config name; the ad map is keyed by the adName config
     * value. A later config with the same name replaces the earlier instance. Fan-out loops walk
     * these maps in HashMap order, so no plug-in may rely on being called before another of the
     * same kind.
     */
    private static HashMap<String, IPay> _iPays = new HashMap<>();
    private static HashMap<String, ILogin> _iLogins = new HashMap<>();
    private static HashMap<String, IStatistics> _iStatistics = new HashMap<>();
    private static HashMap<String, IPush> _iPushs = new HashMap<>();
    private static HashMap<String, IAd> _iAds = new HashMap<>();
    private static HashMap<String, IShare> _iShare = new HashMap<>();
    /**
     * Config entries merged from Configs.json with a contains() check, so an entry equal to one
     * already present is kept once. Equality is whatever the config classes define.
     */
    private static List<StatisticsConfig> _statisticsConfig = new ArrayList<>();
    private static List<PayConfig> _payConfig = new ArrayList<>();
    private static List<PushConfig> _pushConfig = new ArrayList<>();
    private static List<LoginConfig> _loginConfig = new ArrayList<>();
    private static List<ShareConfig> _shareConfig = new ArrayList<>();

    public static boolean isBanner = true;
    public static boolean appwai = false;

    /**
     * Live configuration. It is parsed from Configs.json, overwritten with local defaults, then
     * merged with remote values. The getters below read it directly, so they see the latest merge,
     * while sdkConfig is a Gson copy taken once in getConfig and does not follow later merges.
     */
    private static JSONObject localConfig = null;


    //SDK有的配置，主要用于sdk处理业务
    private static SdkConfig sdkConfig = null;

    /**
     * showInterstitial compares this with serverIntersitialAdCloseCount and resets it to 0 when an
     * interval slot lets an ad through.
     */
    public static int intersitialAdCloseCount = 0;//插屏关闭次数

    /**
     * Compared with serverIntersitialAdClickCount in showInterstitial and reset to 0 there when an
     * interval slot lets an ad through.
     */
    public static int intersitialAdClickCount = 0;//插屏点击次数

    /**
     * The server limits are read lazily from localConfig inside showInterstitial. A value of 0
     * means not loaded yet, so a configured 0 is looked up again on every call, while a positive
     * value, once read, is kept even if the config later changes.
     */
    public static int serverIntersitialAdClickCount = 0;//服务器控制插屏点击次数

    public static int serverIntersitialAdCloseCount = 0;//服务器控制插屏关闭次数

    public static int serverIntersitialAdShowInterval = 0;//服务器控制插屏间隔

    /**
     * Filled by getDeviceInfo, either from the local store or from the identifier SDK callback; it
     * stays empty until then.
     */
    public static String oaid = "";
    //友盟oaid
    public static String um_oaid = "";

    // gaid
    public static String gaid = "";
    /**
     * Filled by setHyDeviceData and written into the getDeviceInfo result.
     */
    public static String phone_country = "";
    public static String display_country = "";
    public static String country = "";
    public static Object huaweiAd = null;

    public static boolean sdk_init = false;

    /**
     * Created on the first showGameBoxBtn call and reused afterwards.
     */
    private static ChatView boxBtnView = null;

    public interface InitCallback {
        public void onSuccess(JSONObject jsonObject);
    }

    public static GameBoxListeners gameBoxListeners = null;

    //是否第一次进入游戏
    public static boolean is_first_luanch = true;

    /**
     * When true, the default, setLocalConfig ignores pushed config and both InitYouWanSDK
     * overloads run. When false, it is the other way round.
     */
    public static boolean isNewSdk = true;

    private static int lengs = 0;

    /**
     * Last parameter given to showBanner. It keeps its value after hideBanner.
     */
    public static String _bannerParame;

    /**
     * Set to true when the statistics SDK config request ends, whether it succeeded or failed.
     */
    public static boolean ywIsInit = false;


    /**
     * Second setup stage, run after doAttachBaseContext has filled the plug-in maps. It stores the
     * context, captures screen metrics, hides the navigation bar and initialises each plug-in with
     * the listeners that fit its kind. Pay plug-ins come first and share plug-ins last. Ad
     * plug-ins also get native interstitial and banner preload requests as they are initialised.
     */
    public static void init(final Context context, IAdListeners iAdListeners, IPayListeners iPayListeners, ILoginListeners iLoginListeners, IShareListeners iShareListeners) {
        _app = context;

        // These are the only metrics width() and height() will return for the rest of the process.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);

        LocalTools.creator(context);
        // This cast makes an Activity context mandatory; a plain application context throws
        // ClassCastException here.
        hideNavbar((Activity) context);

        try {
            PackageManager packageManager = context.getPackageManager();
            String pkgName = context.getPackageName();
            PackageInfo info = packageManager.getPackageInfo(pkgName, 0);
            // Only the sdkConfig copy gets the version here, not the localConfig key. If
            // doAttachBaseContext has not run, sdkConfig is null and the resulting exception is
            // caught and printed.
            sdkConfig.version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (IPay pay : _iPays.values()) {
            pay.init(context, iPayListeners);
        }
        for (ILogin login : _iLogins.values()) {
            login.init(context, iLoginListeners);
        }
        // Statistics and push plug-ins are given the login listeners, not listeners of their own
        // kind.
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.init(context, iLoginListeners);
        }
        for (IPush push : _iPushs.values()) {
            push.init(context, iLoginListeners);
        }
        // For each ad plug-in, preload is requested once through the UI post below. It is
        // requested again when setLocalConfig has already accepted local data, or when the package
        // name is one of three hard-coded ones.
        for (IAd ad : _iAds.values()) {
            ad.init(context, iPayListeners, iAdListeners, iShareListeners, iLoginListeners);
            // 主动预加载插屏、banner
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both helpers post to the UI thread themselves. runOnUiThread runs its body
                    // at once when the caller is already on that thread, so nesting the posts adds
                    // no extra delay there.
                    initNativeBanner();
                    initNativeInterstitial();
                }
            });

            // isLocaldata is set by setLocalConfig when the pushed config matched the local one.
            // Clearing isInitdata here stops setLocalConfig from starting the same preload a
            // second time.
            if (isLocaldata) {
                isInitdata = false;
                initNativeInterstitial();
                initNativeBanner();
            } else {
                if (context.getPackageName().equals("com.hoko.twerk.race.games") || context.getPackageName().equals("com.hoko.draw.rest.games") || context.getPackageName().equals("com.qhxx.draw.weapon.beat")) {
                    try {
                        initNativeInterstitial();
                        initNativeBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // Share plug-ins are initialised last, after the ad preload requests have been posted, and
        // receive the login and share listeners.
        for (IShare share : _iShare.values()) {
            share.init(context, iLoginListeners, iShareListeners);
        }
    }

    /**
     * Sends a named event with its map to every statistics plug-in, passing the same map object to
     * each. With no statistics plug-in loaded, the event is dropped.
     */
    public static void doOnEventObject(String type, Map objMap) {
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.doOnEventObject(type, objMap);
        }
    }

    /**
     * 静默
     *
     * @param type
     * @param objMap
     */
    public static void doOnRegEventObject(String type, Map objMap) {
        // Same fan-out as doOnEventObject. umaTrackEvent and ywTrackEvent route their events
        // through here.
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.doOnEventObject(type, objMap);
        }
    }

    public static void eventWithName(String eventID) {
        // Puts a fixed prefix and a hyphen before the id. For example, id "start" is sent as that
        // prefix, then "-start". Unlike doOnEventObject, it does not reach the plug-ins.
        YwStatisticsEventManager.eventWithName("0821" + "-" + eventID);
    }

    /**
     * Pass-through from SdkBridge.passThrough: the string goes to the statistics SDK as an event
     * name unchanged, without the prefix eventWithName adds.
     */
    public static void passThrough(String ori) {
        YwStatisticsEventManager.eventWithName(ori);
    }

    /**
     * Thin pass-throughs to the statistics SDK, with no prefix and no plug-in fan-out. Each
     * overload keeps the value type the caller gave.
     */
    public static void eventWithNameAndValue(String name, String str) {
        YwStatisticsEventManager.eventWithNameAndValue(name, str);
    }

    public static void eventWithNameAndValue(String name, int variable) {
        YwStatisticsEventManager.eventWithNameAndValue(name, variable);
    }

    public static void eventWithNameAndValue(String name, Map dic) {
        YwStatisticsEventManager.eventWithNameAndValue(name, dic);
    }


    /**
     * Reports one ad event twice: once to the statistics SDK, with the type and status converted
     * to its enums, and once to each statistics plug-in with the original values.
     */
    public static void eventAd(YouZhiAdType type, YouzhiAdStatus status) {

        // The type is mapped by position. Key 1 selects the first AdType constant, key 2 the
        // second, and so on. A key of 0, or one past the enum's length, throws
        // ArrayIndexOutOfBoundsException before anything is reported.
        AdType ywAdType = AdType.values()[type.key - 1];
        // The status is mapped by matching key. With no match it falls back to the first AdStatus
        // constant, and if several constants share a key, the last one wins because the loop does
        // not stop early.
        AdStatus ywAdStatus = AdStatus.values()[0];
        for (int i = 0; i < AdStatus.values().length; i++) {
            if (AdStatus.values()[i].key == status.key) {
                ywAdStatus = AdStatus.values()[i];
            }
        }
        YwStatisticsEventManager.eventAd(ywAdType, ywAdStatus);

        for (IStatistics statistics : _iStatistics.values()) {
            statistics.eventAd(type, status);
        }
    }

    /**
     * Same mapping as eventAd. The parameter object is also rebuilt field by field as the
     * statistics SDK's own AdEventParameter, so obj must not be null.
     */
    public static void eventAdWithObj(YouZhiAdType type, YouzhiAdStatus status, AdEventParameter obj) {
        AdType ywAdType = AdType.values()[type.key - 1];
        AdStatus ywAdStatus = AdStatus.values()[0];
        for (int i = 0; i < AdStatus.values().length; i++) {
            if (AdStatus.values()[i].key == status.key) {
                ywAdStatus = AdStatus.values()[i];
            }
        }
        YwStatisticsEventManager.eventAdWithObj(ywAdType,
                ywAdStatus,
                new com.velsavex.statistics.model.AdEventParameter(obj.getAdId(),
                        obj.getCode(), obj.getMsg(), obj.getTag()));

        for (IStatistics statistics : _iStatistics.values()) {
            statistics.eventAdWithObj(type, status, obj);
        }
    }

    //上报关卡统计
    public static void eventLevel(int level, LevelStatus status) {
        // Sends the event straight to the statistics SDK, with no plug-in fan-out. The overload
        // that takes the configs LevelStatus adds the fan-out.
        YwStatisticsEventManager.eventLevel(level, status);
    }

    /**
     * Application-stage hook. It gives each plug-in the context in the order login, pay,
     * statistics, push, ad, share, then sets up the crash handler with the application context.
     * The maps are filled by doAttachBaseContext, so with that not yet run these loops do nothing.
     */
    public static void doApplication(Context context) {
        for (ILogin login : _iLogins.values()) {
            login.doApplication(context);
        }
        for (IPay pay : _iPays.values()) {
            pay.doApplication(context);
        }
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.doApplication(context);
        }
        for (IPush push : _iPushs.values()) {
            push.doApplication(context);
        }
        for (IAd ad : _iAds.values()) {
            ad.doApplication(context);
        }
        for (IShare share : _iShare.values()) {
            share.doApplication(context);
        }

        YwCrashExceptionManager.getIntance().init(context.getApplicationContext());
    }

    /**
     * Builds the plug-in registry. It reads pay and share ids from manifest meta-data, loads
     * Configs.json into localConfig and sdkConfig, copies each config list into the static lists,
     * creates each configured class by reflection, and calls doAttachBaseContext on every
     * instance. A second call adds no duplicate configs but creates fresh instances that replace
     * the old ones under the same names. The ad plug-in is the exception: it is created only while
     * its map is empty.
     */
    public static void doAttachBaseContext(Context context) {
        List<Integer> payIds = new ArrayList<Integer>();
        List<Integer> shareIds = new ArrayList<Integer>();
        List<Integer> pushIds = new ArrayList<Integer>();
        _appInfo = new AppInfo();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object payIdObjs = appInfo.metaData.get("PayIds");
            if (payIdObjs != null) {
                // The ids are hyphen-separated integers, so "3-5-3" yields [3, 5] once duplicates
                // are skipped. A part that is not a number throws NumberFormatException out of
                // this method.
                String[] payIdStr = String.valueOf(payIdObjs).split("-");
                for (String id : payIdStr) {
                    Integer current = Integer.parseInt(id);
                    if (!payIds.contains(current)) {
                        payIds.add(current);
                    }
                }
            }
            // These share ids decide which share configs are kept further down.
            Object shareIdObjs = appInfo.metaData.get("Shares");
            if (shareIdObjs != null) {
                String[] shareIdStr = String.valueOf(shareIdObjs).split("-");
                for (String id : shareIdStr) {
                    Integer current = Integer.parseInt(id);
                    if (!shareIds.contains(current)) {
                        shareIds.add(current);
                    }
                }
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            _appInfo.version = packageInfo.versionName;
            _appInfo.name = Tools.getAppString(context, "app_name");
        } catch (PackageManager.NameNotFoundException e) {
            e.getLocalizedMessage();
        }
        //获取配置信息 这里支持的是自己定义好的SDK
        sdkConfig = getConfig(context);
        // getConfig has also set localConfig, which later steps such as the ad name lookup read.
        // Each config kind is merged only when its list in the snapshot is non-null.
        if (sdkConfig.payConfig != null) {
            for (PayConfig config : sdkConfig.payConfig) {
                if (!_payConfig.contains(config)) {
                    _payConfig.add(config);
                }
            }
        }
        if (sdkConfig.pushConfig != null) {
            for (PushConfig config : sdkConfig.pushConfig) {
                if (!_pushConfig.contains(config)) {
                    _pushConfig.add(config);
                }
            }
        }
        if (sdkConfig.statisticsConfig != null) {
            for (StatisticsConfig config : sdkConfig.statisticsConfig) {
                if (!_statisticsConfig.contains(config)) {
                    _statisticsConfig.add(config);
                }
            }
        }
        if (sdkConfig.loginConfig != null) {
            for (LoginConfig config : sdkConfig.loginConfig) {
                if (!_loginConfig.contains(config)) {
                    _loginConfig.add(config);
                }
            }
        }
        if (sdkConfig.shareConfig != null) {
            for (ShareConfig config : sdkConfig.shareConfig) {
                // Unlike the other kinds, a share config is kept only when its id appears in the
                // manifest's Shares list. With no Shares entry, no share plug-in is created.
                if (shareIds.contains(config.id) && !_shareConfig.contains(config)) {
                    _shareConfig.add(config);
                }
            }
        }
        // A class that is missing or cannot be instantiated is printed and skipped, so the
        // remaining plug-ins still load. setConfig runs before the instance enters the map, so a
        // plug-in already has its config when its lifecycle calls begin.
        if (_payConfig != null) {
            for (PayConfig payConfig : _payConfig) {
                //重点是加载所有的SDK进code或者内存里、并不是初始化
                try {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "payConfig.name " + payConfig.name);
                    Class clazz = Class.forName(payConfig.path);
                    IPay iPay = (IPay) clazz.newInstance();
                    iPay.setConfig(payConfig);
                    _iPays.put(payConfig.name, iPay);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }

            }
        }


        if (_loginConfig != null) {
            for (LoginConfig loginConfig : _loginConfig) {
                //重点是加载所有的SDK进code或者内存里、并不是初始化
                try {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "loginConfig.name " + loginConfig.name);
                    Class clazz = Class.forName(loginConfig.path);
                    ILogin iLogin = (ILogin) clazz.newInstance();
                    iLogin.setConfig(loginConfig);
                    _iLogins.put(loginConfig.name, iLogin);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }


            }
        }

        if (_statisticsConfig != null) {
            for (StatisticsConfig statisticsConfig : _statisticsConfig) {
                //重点是加载所有的SDK进code或者内存里、并不是初始化
                try {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "statisticsConfig.name " + statisticsConfig.name);
                    Class clazz = Class.forName(statisticsConfig.path);
                    IStatistics iStatistics = (IStatistics) clazz.newInstance();
                    iStatistics.setConfig(statisticsConfig);
                    _iStatistics.put(statisticsConfig.name, iStatistics);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }

            }
        }

        if (_pushConfig != null) {
            for (PushConfig pushConfig : _pushConfig) {
                //重点是加载所有的SDK进code或者内存里、并不是初始化
                try {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "PushConfig.name " + pushConfig.name);
                    Class clazz = Class.forName(pushConfig.path);
                    IPush iPush = (IPush) clazz.newInstance();
                    iPush.setConfig(pushConfig);
                    _iPushs.put(pushConfig.name, iPush);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }

            }
        }

        // The class comes from ad_class_path, which initLocalDefaltConfig sets according to the
        // channel, and the instance is stored under the adName value. For a channel with no case,
        // both keys keep whatever Configs.json held.
        if (_iAds.isEmpty()) {
            // 按配置的广告类路径加载广告SDK
            try {
                IAd iAd = (IAd) Class.forName(sdkConfig.ad_class_path).newInstance();
                _iAds.put(getLocalConfigStr("adName"), iAd);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }


        // Share plug-ins get no setConfig call here; getShareConfig returns their config by name.
        if (_shareConfig != null) {
            for (ShareConfig shareConfig : _shareConfig) {
                try {
                    IShare iShare = (IShare) Class.forName(shareConfig.path).newInstance();
                    _iShare.put(shareConfig.name, iShare);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }


        // Each kind receives doAttachBaseContext in a fixed order: pay, login, statistics, push,
        // ad, share.
        if (_iPays != null) {
            for (IPay iPay : _iPays.values()) {
                iPay.doAttachBaseContext(context);
            }
        }
        if (_iLogins != null) {
            for (ILogin iLogin : _iLogins.values()) {
                iLogin.doAttachBaseContext(context);
            }
        }

        // 数据统计
        if (_iStatistics != null) {
            for (IStatistics iStatistics : _iStatistics.values()) {
                iStatistics.doAttachBaseContext(context);
            }
        }

        // 推送
        if (_iPushs != null) {
            for (IPush iPush : _iPushs.values()) {
                iPush.doAttachBaseContext(context);
            }
        }

        // 广告
        if (_iAds != null) {
            for (IAd iAd : _iAds.values()) {
                iAd.doAttachBaseContext(context);
            }
        }

        if (_iShare != null) {
            for (IShare iShare : _iShare.values()) {
                iShare.doAttachBaseContext(context);
            }
        }

    }


    /**
     * Reads assets Configs.json, applies the two log switches, writes the local defaults, records
     * the package version, and returns the Gson mapping of the result. The JSON object itself
     * stays in localConfig for the getters. The return line is outside the try, so it needs
     * localConfig to exist.
     */
    private static SdkConfig getConfig(Context context) {
        Gson gson = new Gson();
        String json = Tools.getFromAssets(context, "Configs.json"); //从assets中读取Configs.json
        try {

            localConfig = new JSONObject(json);

            // A missing log switch means off.
            if (localConfig.has("yz_debug_log")) {
                LogUtil.initLog(localConfig.getBoolean("yz_debug_log"));
            } else {
                LogUtil.initLog(false);
            }
            if (localConfig.has("show_ad_log_view")) {
                LogUtil.initLogView(localConfig.getBoolean("show_ad_log_view"));
            } else {
                LogUtil.initLogView(false);
            }

            // Runs after parsing, so these defaults replace any value Configs.json had for the
            // same key (shareConfig only fills in when absent). For example, a banner_refresh_time
            // of 30 in the file becomes 18. Only a later remote merge can change these values again.
            initLocalDefaltConfig();

            PackageManager packageManager = context.getPackageManager();
            String pkgName = context.getPackageName();
            PackageInfo info = packageManager.getPackageInfo(pkgName, 0);
            // Stored so that the version field of the returned SdkConfig, which init also writes,
            // carries the package version name.
            localConfig.put("version", info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gson.fromJson(localConfig.toString(), SdkConfig.class);
    }

    /**
     * Writes a fixed set of defaults into localConfig, then picks the ad plug-in class for the
     * channel. It needs "channel" and "yw_app_id" in Configs.json. If "channel" is missing, the
     * first getString throws and the JSONException catch skips every default. If only "yw_app_id"
     * is missing, the keys written before it stay, but app_id and the channel-specific keys are
     * skipped.
     */
    private static void initLocalDefaltConfig() {
        try {
            LogUtil.debug(localConfig.getString("channel"), "初始化本地默认字段！");
            localConfig.put("app_list", "");
            localConfig.put("is_privacy", "true");
            localConfig.put("is_show_log_view", false);
            localConfig.put("default_banner_refresh_time", 18);
            localConfig.put("banner_refresh_time", 18);
            localConfig.put("intersititia_delay_time", 0);
            localConfig.put("show_game_exit_dialog", 0);
            //配置浮标的位置
            localConfig.put("float_x", 20);
            localConfig.put("float_y", 50);
            localConfig.put("refresh_banner_ad_time", 50);
            // An empty array gives the Gson mapping an empty share list, so doAttachBaseContext
            // loads no share configs from it.
            if (!localConfig.has("shareConfig")) localConfig.put("shareConfig", new JSONArray());
            localConfig.put("over_ban_time", 0);
            localConfig.put("polling_interval_time", 0);
            localConfig.put("intersititia_delay_show_time", 1);
            localConfig.put("is_more_game", false);
            localConfig.put("is_Over_Ban", 0);
            localConfig.put("isSceneRefresh", false);
            localConfig.put("isInterstitalhideBanner", false);
            localConfig.put("isSplash", false);
            localConfig.put("isLogin", false);
            localConfig.put("more_game_type", 1);
            localConfig.put("is_native_refresh", false);
            localConfig.put("hidden_banner", true);
            localConfig.put("float_ad", false);
            localConfig.put("app_id", localConfig.getString("yw_app_id"));
            // engineType is matched by substring, "laya" first and then "unity". Within unity,
            // "2017" is tested before "2019", so "unity2017_2019" maps to the 2017 class. Any
            // other engineType leaves main_activity_class_path as Configs.json had it.
            if (localConfig.has("engineType") && localConfig.getString("engineType").contains("laya")) {
                localConfig.put("main_activity_class_path", "demo.MainActivity");
            } else if (localConfig.has("engineType") && localConfig.getString("engineType").contains("unity")) {
                if (localConfig.getString("engineType").contains("2017")) {
                    localConfig.put("main_activity_class_path", "com.unity3d.players.UnityGameActivity");
                } else if (localConfig.getString("engineType").contains("2019")) {
                    localConfig.put("main_activity_class_path", "com.unity3d.player.UnityPlayerActivity");
                } else {
                    localConfig.put("main_activity_class_path", "com.unity3d.player.UnityGameActivity");
                }
            }
            String channel = localConfig.getString("channel");
            // Several channel values share a case. is_privacy becomes "false" only in the cases
            // that set it explicitly. An unknown channel keeps the file's adName and
            // ad_class_path.
            switch (channel) {
                case "toutiao":
                    localConfig.put("adName", "ToPonAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.topon.ToPonAd");
                    break;
                case "oppohw":
                case "vivohw":
                case "xiaomihw":
                case "transsion":
                case "googleplay":
                    localConfig.put("adName", "ApplovinAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.applovin.ApplovinAd");
                    localConfig.put("is_privacy", "false");
                    break;
                case "huawei":
                    localConfig.put("adName", "HuaweiAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.huawei.HuaweiAd");
                    break;
                case "huaweihy":
                    localConfig.put("adName", "HuaweiAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.huawei.HuaweiAd");
                    break;
                case "oppo":
                    LogUtil.debug(localConfig.getString("channel"), "初始化本地默认字段！ oppo");
                    localConfig.put("adName", "OppoAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.oppo.OppoAd");
                    // The same two-element array, "mod" then "diy", serves as both the
                    // interstitial order and the banner order.
                    JSONArray interstitialAdSortArry = new JSONArray();
                    interstitialAdSortArry.put(0, "mod");
                    interstitialAdSortArry.put(1, "diy");
                    localConfig.put("interstitial_ad_sort", interstitialAdSortArry);//插屏顺序
                    localConfig.put("banner_ad_sort", interstitialAdSortArry);//banner顺序

                    // With these zeros, showInterstitial's delay gate does not block, since 0 is
                    // never greater than its call counter. show_praise 0 also never matches,
                    // because the counter is at least 1 when compared, so the rating view stays
                    // off until a remote merge raises the value.
                    localConfig.put("delay_level_interstitial", 0);

                    localConfig.put("native_style_level", 3);

                    localConfig.put("show_praise", 0);//显示五星好评

                    localConfig.put("delay_level_cache", true);//延迟插屏效果是否缓存

                    JSONArray array = new JSONArray();
                    array.put(0, 2);
                    array.put(1, 0);
                    array.put(2, 1);
                    localConfig.put("native_style_mod", array);

                    localConfig.put("regLevel", 5);

                    localConfig.put("show_default_interval", 0);

                    localConfig.put("show_insert_interval", 0);

                    localConfig.put("request_interstitial_count", 0);

                    JSONArray array2 = new JSONArray();
                    array2.put(0, 3);
                    array2.put(1, 4);
                    localConfig.put("native_style_mod2", array2);

                    localConfig.put("wai_interval_time", 5555);
                    localConfig.put("isInterval_receive", false);
                    break;
                case "admob":
                    localConfig.put("adName", "AdMob");
                    localConfig.put("ad_class_path", "com.velsavex.ad.admob.AdMob");
                    localConfig.put("is_privacy", "false");
                    break;
                case "vivo":
                    localConfig.put("adName", "VivoAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.vivo.VivoAd");
                    break;
                case "m233":
                case "m233ly":
                    localConfig.put("adName", "LeYuanAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.leyuan.LeYuanAd");
                    break;
                case "m233w":
                case "m233n":
                    localConfig.put("adName", "ToPonAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.topon.ToPonAd");
                    break;
                case "ohayoo":
                    localConfig.put("adName", "OhayooAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.ohayoo.OhayooAd");
                    break;
                case "xiaomi":
                case "xiaomi_mig":
                    localConfig.put("adName", "XiaomiAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.xm.XiaomiAd");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the Gson copy built in doAttachBaseContext. It is null before that, and the many
     * logging lines that read adName from it depend on that order.
     */
    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }


    /**
     * Linear search by name: the first match wins, and null is returned when nothing matches.
     * getShareConfig works the same way on the share list.
     */
    public static StatisticsConfig getStatisticsConfig(String name) {
        for (StatisticsConfig config : _statisticsConfig) {
            if (config.name.equals(name)) {
                return config;
            }
        }
        return null;
    }


    public static ShareConfig getShareConfig(String name) {
        for (ShareConfig config : _shareConfig) {
            if (config.name.equals(name)) {
                return config;
            }
        }
        return null;
    }


    /**
     * Configuration, trim-memory, low-memory and terminate events go to pay, statistics, ad and
     * login plug-ins, in that order. Push and share plug-ins are not called.
     */
    public static void doOnConfigurationChanged(Configuration newConfig) {
        for (IPay iPay : _iPays.values()) {
            iPay.doOnConfigurationChanged(newConfig);
        }
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnConfigurationChanged(newConfig);
        }
        for (IAd iAd : _iAds.values()) {
            iAd.doOnConfigurationChanged(newConfig);
        }
        for (ILogin iLogin : _iLogins.values()) {
            iLogin.doOnConfigurationChanged(newConfig);
        }
    }

    public static void doOnTrimMemory() {
        for (IPay iPay : _iPays.values()) {
            iPay.doOnTrimMemory();
        }
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnTrimMemory();
        }
        for (IAd iAd : _iAds.values()) {
            iAd.doOnTrimMemory();
        }
        for (ILogin iLogin : _iLogins.values()) {
            iLogin.doOnTrimMemory();
        }
    }

    public static void doOnLowMemory() {
        for (IPay iPay : _iPays.values()) {
            iPay.doOnLowMemory();
        }
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnLowMemory();
        }
        for (IAd iAd : _iAds.values()) {
            iAd.doOnLowMemory();
        }
        for (ILogin iLogin : _iLogins.values()) {
            iLogin.doOnLowMemory();
        }
    }

    public static void doOnTerminate() {
        for (IPay iPay : _iPays.values()) {
            iPay.doOnTerminate();
        }
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.doOnTerminate();
        }
        for (IAd iAd : _iAds.values()) {
            iAd.doOnTerminate();
        }
        for (ILogin iLogin : _iLogins.values()) {
            iLogin.doOnTerminate();
        }
    }

    // 析构方法doDestroy
    public static void doDestroy() {
        // The activity lifecycle events from here down reach only ad and statistics plug-ins, ads
        // first.
        for (IAd iAd : _iAds.values()) {
            iAd.doDestroy();
        }
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.doDestroy();
        }
    }

    // 生命周期的doPause
    public static void doPause() {
        for (IAd iAd : _iAds.values()) {
            iAd.doPause();
        }
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.doPause();
        }
    }

    // 生命周期的doResume
    public static void doResume() {
        for (IAd iAd : _iAds.values()) {
            iAd.doResume();
        }
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.doResume();
        }
    }

    // 生命周期的doStart
    public static void doStart() {
        for (IAd iAd : _iAds.values()) {
            iAd.doStart();
        }
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.doStart();
        }
    }

    // 生命周期的doStop
    public static void doStop() {
        for (IAd iAd : _iAds.values()) {
            iAd.doStop();
        }
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.doStop();
        }
    }

    // 生命周期的doRestart
    public static void doRestart() {
        for (IAd iAd : _iAds.values()) {
            iAd.doRestart();
        }
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.doRestart();
        }
    }

    // 生命周期的doNewIntent
    public static void doNewIntent(Intent intent) {
        for (IAd iAd : _iAds.values()) {
            iAd.doNewIntent(intent);
        }
        for (IStatistics statistics : _iStatistics.values()) {
            statistics.doNewIntent(intent);
        }
    }

    /**
     * Returns null when the key is missing or localConfig is null; the exception is printed.
     * Android's JSONObject.getString turns numbers and booleans into text, so banner_refresh_time
     * 18 comes back as "18".
     */
    public static String getLocalConfigStr(String key) {
        String resultValue = null;
        try {
            resultValue = localConfig.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultValue;
    }

    /**
     * Overwrites the key in place; the sdkConfig copy is not updated.
     */
    public static void setLocalConfigStr(String key, String vaule) {

        try {
            localConfig.put(key, vaule);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the key is missing or not numeric, so callers must check before unboxing.
     */
    public static Double getLocalConfigDouble(String key) {
        Double resultValue = null;
        try {
            resultValue = localConfig.getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultValue;
    }

    /**
     * false covers both a missing key and a real false, so callers that must tell them apart call
     * isLocalConfigKey first. Android's getBoolean also accepts the strings "true" and "false",
     * which is how the string is_privacy value reads as a boolean.
     */
    public static boolean getLocalConfigBool(String key) {
        boolean resultValue = false;
        try {
            resultValue = localConfig.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultValue;
    }

    /**
     * -1 signals a missing or non-numeric value. Android's getInt also converts numeric strings
     * and truncates doubles, so "5" gives 5 and 2.9 gives 2.
     */
    public static int getLocalConfigInt(String key) {
        int result = -1;
        try {
            result = localConfig.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object getLocalConfigObj(String key) {

        Object result = null;
        try {
            result = localConfig.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject getLocalConfigJSONObject(String key) {
        JSONObject result = null;
        try {
            result = localConfig.getJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the key is missing or its value cannot be read as an array. For example,
     * banner_ad_sort, once set, comes back as its two-element array.
     */
    public static JSONArray getLocalConfigJSONArray(String key) {
        JSONArray result = null;
        try {
            // 转为数组
            result = localConfig.getJSONArray(key);
            if (result == null) {
                // 转数组失败、则再取一次字符串对其转
                String resStr = localConfig.getString(key);
                if (resStr != null) {
                    result = new JSONArray().put(resStr);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * Returns false while localConfig does not exist yet. A key stored with a JSON null value
     * still counts as present.
     */
    public static boolean isLocalConfigKey(String key) {
        if (localConfig == null) {
            return false;
        }
        return localConfig.has(key);
    }

    /**
     * True both for a missing key and for an explicit JSON null. localConfig must already exist,
     * since it is not checked here.
     */
    public static boolean localConfigIsNull(String key) {
        return localConfig.isNull(key);
    }

    /**
     * Returns the live config as text for the caller. A failure while logging is caught, so the
     * string is still returned.
     */
    public static String getLocalConfig() {
        try {
            LogUtil.debug(getSdkConfig().adName + ":返回给到客户端数据>>>>" + localConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return localConfig.toString();
    }

    /**
     * Takes config pushed from the engine side. Text identical to the current config is treated as
     * the local fallback: isLocaldata is set and a request_error event is reported. Any other text
     * is parsed and merged with putAll. Either way, the first call that finds isInitdata true
     * starts the interstitial and banner preload once.
     */
    public static void setLocalConfig(String result) {
        if (isNewSdk) {
            return;
        }
        LogUtil.debug(getSdkConfig().adName + "：接收到Native客户端数据>>>>" + result, " localConfig.toString().equals(result)==", localConfig.toString().equals(result));
        try {
            // The comparison is on serialised text, so the same content in a different key order
            // counts as different and goes through the merge.
            if (localConfig.toString().equals(result)) {
                isLocaldata = true;
                // 这里加请求错误的上报
                Map<String, Object> eventId = new HashMap<>();
                eventId.put("index", 1);
                doOnEventObject("request_error", eventId);

                if (isInitdata) {
                    isInitdata = false;
                    initNativeInterstitial();
                    initNativeBanner();
                }
            } else {
                // Cleared before parsing, so malformed text still leaves it false.
                isLocaldata = false;
                JSONObject json = new JSONObject(result);
                // 合并线上配置
                localConfig = JNIHelper.putAll(localConfig, json);

                if (isInitdata) {
                    isInitdata = false;
                    initNativeInterstitial();
                    initNativeBanner();
                }
            }
        } catch (Exception e) {
            // On a parse or merge error only the current config is logged. isInitdata stays true,
            // so a later successful call can still start the preload.
            getLocalConfig();
            e.printStackTrace();
        }
    }

    /**
     * Merges another into obj in place and returns obj. A key is skipped when its value reads as
     * an empty string, so an empty remote value keeps the local default: {"a":"","b":5} changes
     * only b. A JSON null reads as "null" and therefore does overwrite.
     */
    public static JSONObject putAll(JSONObject obj, JSONObject another) throws JSONException {
        if (another != null) {
            Iterator<String> it_back = another.keys();
            while (it_back.hasNext()) {
                String update_key = it_back.next();
                // 只合并非空的值
                if (!StringUtils.isEmpty(another.getString(update_key))) {
                    obj.put(update_key, another.get(update_key));
                }
            }
        }
        return obj;
    }

    /**
     * True until the first preload from setLocalConfig or from init's local-data branch. Either
     * place clears it so the preload is not repeated.
     */
    private static boolean isInitdata = true;

    /**
     * Set by setLocalConfig: true when the pushed config matched the local one, false after a
     * merge.
     */
    private static boolean isLocaldata = false;

    /**
     * 获取当前设备屏幕的宽
     */
    public static int width() {
        // Both size getters return the metrics captured in init and need init to have run.
        return dm.widthPixels;
    }

    /**
     * 获取当前设备屏幕的高
     */
    public static int height() {
        return dm.heightPixels;
    }

    /**
     * Adds a new FrameLayout, bottom-centred at the given size, to the activity's content root and
     * returns it for the caller to fill. It changes the view tree, so it must run on the UI
     * thread.
     */
    public static FrameLayout bannerView(Context context, int width, int height) {
        ViewGroup decor = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        FrameLayout mFrameLayout = new FrameLayout(_app);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        decor.addView(mFrameLayout, layoutParams);
        return mFrameLayout;

    }

    /**
     * 使用一个new出来的View, 作为banner广告层
     *
     * @param context
     * @param width
     * @param height
     */
    public static void bannerView(Context context, View view, int width, int height) {
        // Same bottom-centred placement for a view the caller made. The view must not already have
        // a parent, or addView throws IllegalStateException.
        ViewGroup decor = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        decor.addView(view, layoutParams);

    }

    /**
     * No gravity is set, so the layout sits at the top-left of the content root.
     */
    public static FrameLayout SplashView(Context context, int width, int height) {
        ViewGroup decor = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        decor.addView(frameLayout, layoutParams);
        return frameLayout;
    }

    public static ViewGroup viewGroup(Context context) {
        return (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
    }


    /**
     * Builds a JSON string of package, build, identifier, locale, telephony and screen fields. The
     * oaid comes from the local store. When nothing has been stored, the identifier SDK is
     * started, and its callback sets oaid and saves it, so the value reaches this result only if
     * the callback has run before the oaid field is written. The oppo channel branch waits one
     * second for that; the other branch does not wait.
     */
    public static String getDeviceInfo(Context context) {
        JSONObject result = new JSONObject();
        LogUtil.debug(getSdkConfig().adName, "上报设备信息:" + getSdkConfig().channel + ":" + Locale.getDefault().getLanguage());
        try {
            result.put("PKG", context.getPackageName());
            result.put("MODEL", Build.MODEL);
            result.put("MANUFACTURER", android.os.Build.MANUFACTURER);
            result.put("BRAND", android.os.Build.BRAND);
            result.put("PRODUCT", android.os.Build.PRODUCT);
            result.put("CPU_ABI", android.os.Build.CPU_ABI);
            result.put("VERSION_RELEASE", android.os.Build.VERSION.RELEASE);
            result.put("req_sdk_version", 102);
            result.put("gaid", gaid);
            // oaid本地保存，未保存过时初始化获取
            if (LocalTools.getLocalDataStr("oaid").equals("false")) {
                if (getSdkConfig().channel.equals("oppo")) {
                    try {
                        //获取oaid
                        MdidSdkHelper.InitSdk(_app, true, new IIdentifierListener() {
                            @Override
                            public void OnSupport(boolean b, IdSupplier idSupplier) {

                                if (idSupplier == null) {
                                    return;
                                }
                                if (!StringHelper.isEmpty(idSupplier.getOAID())) {
                                    oaid = idSupplier.getOAID();
                                }
                                // The callback stores oaid even when the supplier gave an empty
                                // one. A later call then reads the stored value, empty or earlier,
                                // instead of asking the SDK again.
                                LocalTools.setLocalDataStr("oaid", oaid);
                                LogUtil.debug(getSdkConfig().adName, "yz oaid:" + oaid);
                            }
                        });
                        // Blocks the calling thread for one second so the callback has a chance to
                        // set oaid before it is written below. A callback arriving later still
                        // updates the store for the next call.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        //获取oaid
                        MdidSdkHelper.InitSdk(_app, true, new IIdentifierListener() {
                            @Override
                            public void OnSupport(boolean b, IdSupplier idSupplier) {

                                if (idSupplier == null) {
                                    return;
                                }
                                if (!StringHelper.isEmpty(idSupplier.getOAID())) {
                                    oaid = idSupplier.getOAID();
                                }
                                LocalTools.setLocalDataStr("oaid", oaid);
                                LogUtil.debug(getSdkConfig().adName, "yz oaid:" + oaid);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                oaid = LocalTools.getLocalDataStr("oaid");
            }

            result.put("oaid", oaid);
            result.put("um_oaid", um_oaid);

            // Refreshes the three country fields that are written next.
            setHyDeviceData(context);
            result.put("country", country);
            result.put("phone_country", phone_country);
            result.put("display_country", display_country);
            result.put("Language", Locale.getDefault().getLanguage());

            // 这些广告渠道不上报sim卡信息
            String[] noSimInfoAdNames = {"ApplovinAd", "ChuanYinAd"};
            List nolist = Arrays.asList(noSimInfoAdNames);
            if (!nolist.contains(getSdkConfig().adName)) {
                //获取sim卡的相关信息
                try {
                    // Some of these telephony calls can throw SecurityException without the
                    // phone-state permission. The catch then drops the remaining telephony fields
                    // but keeps those already written.
                    TelephonyManager tm = (TelephonyManager) _app.getSystemService(Context.TELEPHONY_SERVICE);
                    result.put("NETWORK_OPERATOR", tm.getNetworkOperatorName());
                    result.put("NET_TYPE", tm.getNetworkType());
                    String simSerialNumber = tm.getSimSerialNumber();
                    result.put("SIM_SERIAL", simSerialNumber != null ? tm.getSimSerialNumber() : "");
                    String IMEI = tm.getDeviceId();
                    String IMSI = tm.getSubscriberId();
                    result.put("IMEI", IMEI == null ? "" : IMEI);
                    result.put("IMSI", IMSI != null ? IMSI : "");
                } catch (Exception e) {
                    LogUtil.debug(getSdkConfig().adName, "获取手机信息异常");
                    e.printStackTrace();
                }
            }

            //获取手机的宽度和高度
            WindowManager wm = (WindowManager) _app.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics display = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(display);
            //上报手机的分辨率 和 宽高
            result.put("WIDTH_HEIGH", display.widthPixels + "*" + display.heightPixels);
            //上报手机的密度
            result.put("DISPALY_DENSITY", display.density);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug(getSdkConfig().adName, "获取手机信息异常:" + e.getMessage());
        }

        // Any exception above is printed, and the fields added before it are still returned.
        return result.toString();
    }

    /**
     * Acts only on API 28 and above, where it makes the status bar translucent and lets content
     * draw into short-edge cutouts; older versions are left unchanged.
     */
    public static void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 获取当前系统时间 毫秒数
     */
    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    //五星好评
    private static int delayLevelInterstitial = 0;
    /**
     * goodContainer is set to null when either rating button is pressed, which makes the next
     * showGoodView build both views again.
     */
    private static RelativeLayout goodContainer = null;
    private static RelativeLayout goodView = null;

    /**
     * Set when the store page is opened through gotoMarketDetails(String); nothing here resets it.
     */
    public static boolean is_splash_market = false;

    /**
     * Shows the rating overlay from good_layout over the activity and wires its two buttons. Both
     * buttons close the overlay and report an event. Cancel stores show_praise_click as false,
     * while the rate button stores true and opens the store page; showInterstitial stops offering
     * the overlay once true is stored. It changes views, so it must run on the UI thread, where
     * showInterstitial calls it.
     */
    public static void showGoodView(final String appid) {
        if (goodContainer == null || goodView == null) {
            goodContainer = new RelativeLayout(_app);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            goodContainer.setGravity(Gravity.CENTER);
            ((Activity) _app).addContentView(goodContainer, lp);

            goodView = (RelativeLayout) LayoutInflater.from(_app).inflate(R.layout.good_layout, null);
            goodView.setGravity(Gravity.CENTER);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            goodView.setLayoutParams(lp);
            goodContainer.addView(goodView);
        }

        // The listeners are set on every call, also when the views were reused.
        goodContainer.findViewById(R.id.quxiao_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodView != null) {
                    goodView.setVisibility(View.INVISIBLE);
                }
                if (goodContainer != null) {
                    goodContainer.removeAllViews();
                    goodContainer = null;
                }
                try {
                    Map<String, Object> eventId = new HashMap<>();
                    eventId.put("index", 1);
                    JNIHelper.doOnEventObject("good_quxiao", eventId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                LocalTools.setLocalDataBool("show_praise_click", false);
            }
        });

        goodContainer.findViewById(R.id.haopin_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodView != null) {
                    goodView.setVisibility(View.INVISIBLE);
                }
                if (goodContainer != null) {
                    goodContainer.removeAllViews();
                    goodContainer = null;
                }
                try {
                    Map<String, Object> eventId = new HashMap<>();
                    eventId.put("index", 1);
                    JNIHelper.doOnEventObject("good_haopin", eventId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LocalTools.setLocalDataBool("show_praise_click", true);

                // The value passed in is a package name; showInterstitial passes the app's own.
                JNIHelper.gotoMarketDetails(appid);
            }
        });
    }

    /**
     * Opens the store listing through a market: URI in a new task. With no app handling that
     * scheme, startActivity throws ActivityNotFoundException to the caller.
     */
    public static void gotoMarketDetails(String packServer) {
        is_splash_market = true;
        String url = "market://details?id=" + packServer;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _app.startActivity(intent);
    }

    /**
     * Same for this app's own package, without setting is_splash_market.
     */
    public static void gotoMarketDetails() {
        String url = "market://details?id=" + _app.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _app.startActivity(intent);
    }

    /**
     * Parses navigateInfo. awaken 1 opens the "path" URI with ACTION_VIEW. awaken 2 passes appid
     * and xcx_id to openWxXcx with an empty path. Other values do nothing. A missing key or
     * malformed JSON ends in the caught JSONException.
     */
    public static void navigateToGame(String navigateInfo) {
        try {
            JSONObject jumpInfo = new JSONObject(navigateInfo);
            int awaken = jumpInfo.getInt("awaken");
            if (awaken == 1) {
                String value = jumpInfo.getString("path");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                _app.startActivity(intent);
            } else if (awaken == 2) {
                String appid = jumpInfo.getString("appid");
                String xcx_id = jumpInfo.getString("xcx_id");
                String value = "";
                openWxXcx(_app, appid, xcx_id, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private static boolean openWxXcx(Context context, String appId, String xcxId, String path) {
        return false;
    }

    /*获取网络*/
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) _app
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true as soon as any reported network is CONNECTED and false when none is. The
        // caller needs the ACCESS_NETWORK_STATE permission.
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 跳转设置页面
     */
    public static void setNetworkMethod() {
        Intent intent;
        // Above API 10 the public wireless-settings action is used; older versions address the
        // settings component by its class name.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(
                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName comp = new ComponentName(
                    "com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
        }
        _app.startActivity(intent);
    }

    /**
     * activity之间的互相跳转
     *
     * @param cur baseActivity
     * @param cls 要跳转的Activity
     */
    public static void curActivityToActivity(Activity cur, String cls) {
        // Starts the activity named by class name and finishes the current one. An unknown name is
        // printed, and the current activity stays open.
        try {
            Class<?> curClass = Class.forName(cls);
            cur.startActivity(new Intent(cur, curClass));
            cur.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏导航栏
     */
    public static void hideNavbar(Activity activity) {
        // Immersive but not sticky: the bars come back when the user swipes and stay until this is
        // called again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    public static String getAppName() {
        try {
            // A label given as a literal string has labelRes 0, so getString throws and the method
            // returns null, as it does for any other failure.
            int labelRes = _app.getPackageManager().getPackageInfo(_app.getPackageName(), 0).applicationInfo.labelRes;
            return _app.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 长震动400ms
     */
    public static void vibrateLong() {
        Tools.vibrations(_app, 400);
    }

    /**
     * 短震动50ms;
     */
    public static void vibrateShort() {
        Tools.vibrations(_app, 50);
    }

    /**
     * Posted to the UI thread so it can be called from engine threads; the toast is centred and
     * uses the long duration.
     */
    public static void showToast(final String msg) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(_app, msg, Toast.LENGTH_LONG);
                //设置吐司显示的位置居中
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        });
    }


    /**
     * Exit is left to the ad plug-ins; nothing here finishes the activity.
     */
    public static void gameExit() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:退出游戏");
        for (IAd iAd : _iAds.values()) {
            iAd.gameExit();
        }
    }

    public static int getMoreGameShowType() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:获取更多游戏显示的类型");
        return 1;
    }

    /**
     * The double and float overloads truncate toward zero before calling the plug-ins, so 20.9
     * becomes 20 and -0.5 becomes 0.
     */
    public static void showFloatIcon(final double x, final double y) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showFloatIcon((int) x, (int) y);
                }
            }
        });
    }

    public static void showFloatIcon(final float x, final float y) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showFloatIcon((int) x, (int) y);
                }
            }
        });
    }

    public static void showNativeIcon(final String parme) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showNativeIcon(parme);
                }
            }
        });
    }

    public static void hideFloatIcon() {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.hideFloatIcon();
                }
            }
        });
    }

    public static void hideNativeIcon() {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.hideFloatIcon();
                }
            }
        });
    }

    public static void showNativeMoreGame() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:更多游戏");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showNativeMoreGame();
                }
            }
        });
    }

    /**
     * Reads "mutual" from localConfig. "native" and "mini" choose the plug-in call, other values
     * do nothing, and a missing key is printed. It runs on the calling thread, unlike the show
     * methods around it.
     */
    public static void showMutualGame() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:showMutualGame");
        try {
            String moveGameType = localConfig.getString("mutual");
            if (moveGameType.equals("native")) {
                for (IAd iAd : _iAds.values()) {
                    iAd.gotoYSIntent();
                }
            } else if (moveGameType.equals("mini")) {
                for (IAd iAd : _iAds.values()) {
                    iAd.gotoMiniGameIntent();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showPrivacyAgreement() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:隐私政策");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showPrivacyAgreement();
                }
            }
        });
    }

    // 登陆
    public static void login() {
        // Every login plug-in is asked, so with several configured, several login flows start.
        LogUtil.debug(getSdkConfig().adName, ">>>>:登陆", _iLogins.size());
        for (ILogin iLogin : _iLogins.values()) {
            iLogin.reqLogin();
        }
    }


    //显示视频
    public static void showVideo() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:11视频广告" + _app);
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    Log.i("ceshi", "run: " + iAd);
                    iAd.showVideo();
                }
            }
        });
    }

    //显示全屏视频
    public static void showFullScreenVideo() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:显示全屏视频");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.showFullScreenVideo();
                }
            }
        });
    }

    //显示插屏
    private static int interstitialRequestConut = 0;
    /**
     * Cached from show_praise on each showInterstitial call.
     */
    private static int showPraise = 0;
    /**
     * Counts every showInterstitial that passes the remove-ad check, including calls a later gate
     * turns away. The rating and delay checks compare with it.
     */
    private static int interstitialRequestConutNew = 0;
    private static boolean delay_level_cache = true;//是否缓存延迟插屏的状态，缓存后一直显示插屏


    /**
     * Decides on each call whether an interstitial is shown. The gates run in this order: the
     * stored remove-ad purchase, the server click and close intervals, the rating prompt, and the
     * delay-level count. The checks run on the UI thread inside the loop over ad plug-ins, so
     * settings are re-read and counters move once per plug-in. A gate that returns leaves the
     * whole runnable, which skips the remaining plug-ins too.
     */
    public static void showInterstitial() {
        if (LocalTools.getLocalDataBool("is_remove_ad")) {
            LogUtil.debug(getSdkConfig().adName, "已经支付过去除广告了，不再显示插屏广告！");
            return;
        }
        LogUtil.debug(getSdkConfig().adName, ">>>>:显示插屏");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 每次调用次数+1
                interstitialRequestConutNew++;
                for (IAd iAd : _iAds.values()) {
                    //在这里拦截、次数未达到要求时不去调用插屏广告
                    if (isLocalConfigKey("delay_level_interstitial")) {
                        delayLevelInterstitial = JNIHelper.getLocalConfigInt("delay_level_interstitial");
                    }

                    if (isLocalConfigKey("show_praise")) {
                        showPraise = JNIHelper.getLocalConfigInt("show_praise");
                    }
                    if (isLocalConfigKey("delay_level_cache")) {
                        delay_level_cache = JNIHelper.getLocalConfigBool("delay_level_cache");
                    }

                    //服务器控制插屏的判断
                    try {

                        // Until a positive interval has been read, both server gates are off and
                        // only the plain counter below advances.
                        if (serverIntersitialAdShowInterval == 0 && isLocalConfigKey("native_show_insert_ad_interval")) {
                            serverIntersitialAdShowInterval = JNIHelper.getLocalConfigInt("native_show_insert_ad_interval");
                        }
                        if (serverIntersitialAdShowInterval > 0) {
                            //先执行插屏点击次数

                            if (serverIntersitialAdClickCount == 0 && isLocalConfigKey("native_insert_ad_click_count")) {
                                serverIntersitialAdClickCount = JNIHelper.getLocalConfigInt("native_insert_ad_click_count");
                            }
                            LogUtil.debug(JNIHelper.getSdkConfig().adName, "服务器控制插屏点击:" + serverIntersitialAdClickCount + "次后，开启间隔：" + serverIntersitialAdShowInterval + "次，才能显示插屏！ 当前点击次数：" + intersitialAdClickCount);
                            // With native_insert_ad_click_count 3 and interval 2, each call bumps
                            // interstitialRequestConut once three clicks have been counted. A call
                            // that makes the counter odd returns; one that makes it even zeroes
                            // the click count and goes on, so gating starts over.
                            if (serverIntersitialAdClickCount > 0 && intersitialAdClickCount >= serverIntersitialAdClickCount) {
                                interstitialRequestConut++;
                                if ((interstitialRequestConut % serverIntersitialAdShowInterval) != 0) {
                                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "服务器控制插屏点击:" + serverIntersitialAdClickCount + "次后，开启间隔：" + serverIntersitialAdShowInterval + "次，才能显示插屏！");
                                    return;
                                } else {
                                    intersitialAdClickCount = 0;
                                }
                            }

                            //再执行关闭次数逻辑
                            if (serverIntersitialAdCloseCount == 0) {
                                // Unlike the click count, this read has no isLocalConfigKey check.
                                // A missing key gives -1, which the > 0 test below treats as off,
                                // and since -1 is not 0 it is not read again.
                                serverIntersitialAdCloseCount = JNIHelper.getLocalConfigInt("native_insert_ad_close_count");
                            }

                            LogUtil.debug(JNIHelper.getSdkConfig().adName, "服务器控制插屏关闭:" + serverIntersitialAdCloseCount + "次后，开启间隔：" + serverIntersitialAdShowInterval + "次，才能显示插屏！ 当前关闭次数：" + intersitialAdCloseCount);
                            if (serverIntersitialAdCloseCount > 0 && intersitialAdCloseCount >= serverIntersitialAdCloseCount) {
                                interstitialRequestConut++;
                                if ((interstitialRequestConut % serverIntersitialAdShowInterval) != 0) {
                                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "服务器控制插屏关闭:" + serverIntersitialAdClickCount + "次后，开启间隔：" + serverIntersitialAdShowInterval + "次，才能显示插屏！");
                                    return;
                                } else {
                                    intersitialAdCloseCount = 0;
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With both server thresholds still 0, the shared counter advances here
                    // instead.
                    if (serverIntersitialAdCloseCount == 0 && serverIntersitialAdClickCount == 0) {
                        //没有受到服务器影响走下面逻辑
                        interstitialRequestConut++;
                    }

                    // The rating view appears on the one call whose count equals show_praise,
                    // unless the rate button was pressed before or isdelayLevel is stored. The
                    // same call then goes on to the delay gate and may still show the
                    // interstitial.
                    if ((showPraise == interstitialRequestConutNew)
                            && !LocalTools.getLocalDataBool("show_praise_click") && !LocalTools.getLocalDataBool("isdelayLevel")) {
                        try {
                            ((Activity) _app).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showGoodView(_app.getPackageName());
                                    try {
                                        Map<String, Object> eventId = new HashMap<>();
                                        eventId.put("index", 1);
                                        JNIHelper.doOnEventObject("good_show", eventId);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // With delay_level_interstitial 3, the calls counted 1 and 2 return here and
                    // the third shows. When delay_level_cache is true, isdelayLevel is then
                    // stored, so later sessions skip this gate and the rating prompt.
                    if (delayLevelInterstitial > interstitialRequestConutNew && !LocalTools.getLocalDataBool("isdelayLevel")) {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "服务器控制请求:" + delayLevelInterstitial + "次后，才能显示插屏！");
                        return;
                    }
                    if (delay_level_cache) {
                        LocalTools.setLocalDataBool("isdelayLevel", true);
                    }
                    iAd.showInterstitial();
                }
            }
        });
    }

    // 显示banner
    public static void showBanner(final String bannerParame) {
        // Checks the stored purchase first, then clears _isHideBanner and records the parameter
        // before posting, so both reflect this request even while the post is still queued.
        LogUtil.debug(getSdkConfig().adName, ">>>>:调用banner");
        if (LocalTools.getLocalDataBool("is_remove_ad")) {
            LogUtil.debug(getSdkConfig().adName, "已经支付过去除广告了，不再显示Banner！");
            return;
        }
        _isHideBanner = false;
        _bannerParame = bannerParame;
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.debug(getSdkConfig().adName, ">>>>:调用banner:" + _iAds.size());
                for (IAd iAd : _iAds.values()) {
                    iAd.showBanner(bannerParame);
                }
            }
        });
    }

    //隐藏banner
    public static boolean _isHideBanner = true;

    /**
     * Not gated by the purchase flag, which lets the purchase callback hide a banner that is
     * already showing.
     */
    public static void hideBanner(final String data) {
        LogUtil.debug(getSdkConfig().adName, ">>>>:隐藏banner");
        _isHideBanner = true;
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.hideBanner(data);
                }
            }
        });
    }

    //提前缓存插屏广告
    private static void initNativeInterstitial() {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This preload is requested from init and from the first setLocalConfig;
                // initNativeBanner sends the matching banner request.
                for (IAd iAd : _iAds.values()) {
                    iAd.initNativeInterstitial();
                }
            }
        });
    }

    //提前缓存原生banner广告
    private static void initNativeBanner() {
        LogUtil.debug(getSdkConfig().adName, ">>>>:加载原生banner");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IAd iAd : _iAds.values()) {
                    iAd.initNativeBanner();
                }
            }
        });
    }


    //显示下线弹窗
    public static void showOffLineDialog() {
        // Non-cancellable dialog. Its OK view calls gameExit without dismissing the dialog, and no
        // other listener is wired.
        LogUtil.debug(getSdkConfig().adName, ">>>>:showOffLineDialog");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(_app, R.style.Dialog);
                dialog.setContentView(R.layout.layout_rest_dialog_ll);
                TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
                TextView tv_ok = dialog.findViewById(R.id.tv_ok);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameExit();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Channels for which showRealNameAuthPanel may show the form; for any other channel it returns
     * at once.
     */
    static String[] showRealNamePlats = new String[]{"toutiao", "xiaomi_mig", "douyin", "taptap", "m4399", "toutiao1", "mtg", "m233w"};//需要实名认证的平台

    /**
     * Shows the real-name form only when the channel is listed and no success has been stored by
     * saveRealNameData; a stored false shows it again.
     */
    public static void showRealNameAuthPanel(final String status) {
        LogUtil.debug(getSdkConfig().adName, "showRealNameAuthPanel ======== isReal=" + getRealNameData());
        List realNamePlats = Arrays.asList(showRealNamePlats);
        if (!realNamePlats.contains(getSdkConfig().channel)) {
            LogUtil.debug(getSdkConfig().adName, " #channel=" + getSdkConfig().channel + " 不开启实名认证！");
            return;
        }
        if (getRealNameData()) {
            return;
        }
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showIdentificationDialog();
            }
        });
    }


    /**
     * Stops a second form from opening. It is cleared on any result, by the exit button, and
     * before the form is shown again.
     */
    private static boolean realNameAuthIsShow = false;
    /**
     * One slot shared by real-name submit, the loading view and the remove-ad purchase. Each new
     * wait dialog replaces the reference, so the dismiss paths act only on the latest one.
     */
    private static DialogWait dialogWait = null;

    /**
     * Chooses the landscape or portrait form from the current orientation in _app's configuration.
     */
    private static void showIdentificationDialog() {
        if (realNameAuthIsShow) {
            LogUtil.debug("Toponad", "当前窗口已经显示了>>>>");
            return;
        }

        realNameAuthIsShow = true;
        if (_app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            showLandScapeRealNameAuthPanel();
        } else {
            //竖屏
            showPortraitRealNameAuthPanel();
        }
    }


    /**
     * An empty response, as passed on a request failure, fails to parse and ends in the generic
     * retry toast. A missing "msg" reads as empty, so code 0 without one shows the default success
     * toast. Code 2 closes the dialog, shows the offline dialog and stores false. Code 0 stores
     * true. Any other code leaves the dialog open.
     */
    public static void realNameAuthResult(final String response) {
        LogUtil.debug("Toponad", "realNameAuthResult>>>>" + response);
        try {

            // The wait dialog and the guard are cleared before parsing, so even a failed parse
            // lets the user submit again.
            if (dialogWait != null) {
                dialogWait.dismiss();
            }
            realNameAuthIsShow = false;
            JSONObject json = new JSONObject(response);

            if (json.has("code")) {
                int code = json.getInt("code");
                String msg = json.optString("msg");
                if (code == 2) {
                    LogUtil.debug("Toponad", "未成年直接下线");
                    closeRealNameDialog();
                    showOffLineDialog();
                    saveRealNameData(false);
                } else if (code == 0) {
                    // The activation event is sent only when remote config turns
                    // user_real_name_active on.
                    if (isLocalConfigKey("user_real_name_active") && getLocalConfigBool("user_real_name_active")) {
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("event_type", "real_name_auth");
                        doOnEventObject("user_active", hashMap);
                    }
                    closeRealNameDialog();
                    showToast(StringUtils.isEmpty(msg) ? "认证成功！" : msg);
                    saveRealNameData(true);
                } else {
                    showToast(json.has("msg") ? json.getString("msg") : "认证失败，请重试！");
                }
            } else {
                showToast(json.has("msg") ? json.getString("msg") : "认证失败，请重试！");
            }

        } catch (Exception e) {
            e.printStackTrace();
            showToast("认证失败，请重试！");
        }
    }

    private static void closeRealNameDialog() {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses whichever form exists. Both references stay set, and
                // postRealNameHandler tests isShowing on the portrait one.
                if (portraiDialogEdit != null) {
                    LogUtil.debug("Toponad", "认证成功，关闭弹窗");
                    portraiDialogEdit.dismiss();
                }
                if (landscapeDialogEdit != null) {
                    LogUtil.debug("Toponad", "认证成功，关闭弹窗");
                    landscapeDialogEdit.dismiss();
                }
            }
        });
    }

    /**
     * Latest forms. postRealNameHandler reads the typed name and id from them.
     */
    public static AcrossDialogEdit landscapeDialogEdit = null;

    public static DialogEdit portraiDialogEdit = null;


    /**
     * Landscape form. It sets fullscreen first and checks the input before submitting. The checks
     * run in order: a name over 8 characters, an empty name, an empty id, then an id length of 15
     * or 18. An id of 17 characters, for example, gets the retry toast. A valid entry shows a wait
     * dialog and queues the request.
     */
    private static void showLandScapeRealNameAuthPanel() {
        setFullScreen();
        landscapeDialogEdit = new AcrossDialogEdit(_app);
        landscapeDialogEdit.setCancelable(false);//不能点击按钮取消
        landscapeDialogEdit.setCanceledOnTouchOutside(false);//不能点击外部取消
        landscapeDialogEdit.setOk("快速认证", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second press within 1.5 seconds of the last one is ignored.
                if (isFastClick()) {
                    if (landscapeDialogEdit.getDialogUserName().toString().length() > 8) {
                        Toast.makeText(_app, "真实姓名不能超过四个字", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(landscapeDialogEdit.getDialogUserName())) {
                        Toast.makeText(_app, "真实姓名不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(landscapeDialogEdit.getDialogUserId())) {
                        Toast.makeText(_app, "身份证号不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (landscapeDialogEdit.getDialogUserId().toString().length() == 15 || landscapeDialogEdit.getDialogUserId().toString().length() == 18) {
                        dialogWait = new DialogWait(_app);
                        dialogWait.show();
                        postRealName();
                    } else {
                        Toast.makeText(_app, "校验失败,请重新输入姓名和身份证", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // The exit path closes the form and opens a confirm dialog whose cancel exits the game and
        // whose OK reopens the form. The guard is cleared first so showIdentificationDialog does
        // not refuse to reopen it.
        landscapeDialogEdit.setCancel("退出游戏", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                landscapeDialogEdit.dismiss();
                realNameAuthIsShow = false;
                final Dialog dialog = new Dialog(_app, R.style.Dialog);
                dialog.setCancelable(false);//不能点击按钮取消
                dialog.setCanceledOnTouchOutside(false);//不能点击外部取消
                dialog.setContentView(R.layout.layout_cancel_identification_dialog_ll);
                TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
                TextView tv_ok = dialog.findViewById(R.id.tv_ok);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameExit();
                    }
                });
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新显示实名认证弹窗
                        showIdentificationDialog();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        landscapeDialogEdit.show();
    }

    /**
     * hideLoadingView posts its dismiss before this post, so the old dialog is dismissed before
     * the new one takes over the shared reference.
     */
    public static void showLoadingView(String msg) {
        hideLoadingView();
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogWait = new DialogWait(_app, msg);
                dialogWait.setCancelable(false);
                dialogWait.show();
            }
        });
    }

    public static void hideLoadingView() {
        LogUtil.debug(getSdkConfig().adName, "=====================hideLoadingView=====================");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialogWait != null) {
                    dialogWait.dismiss();
                }
            }
        });
    }

    /**
     * Portrait form with the same checks. Unlike the landscape form it does not set fullscreen,
     * and its wait dialog cannot be cancelled.
     */
    private static void showPortraitRealNameAuthPanel() {
        portraiDialogEdit = new DialogEdit(_app);
        portraiDialogEdit.setCancelable(false);//不能点击按钮取消
        portraiDialogEdit.setCanceledOnTouchOutside(false);//不能点击外部取消
        portraiDialogEdit.setOk("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    if (portraiDialogEdit.getDialogUserName().toString().length() > 8) {
                        Toast.makeText(_app, "真实姓名不能超过四个字", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(portraiDialogEdit.getDialogUserName())) {
                        Toast.makeText(_app, "真实姓名不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(portraiDialogEdit.getDialogUserId())) {
                        Toast.makeText(_app, "身份证号不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (portraiDialogEdit.getDialogUserId().toString().length() == 15 || portraiDialogEdit.getDialogUserId().toString().length() == 18) {
                        dialogWait = new DialogWait(_app);
                        dialogWait.setCancelable(false);
                        dialogWait.show();
                        postRealName();
                    } else {
                        Toast.makeText(_app, "校验失败,请重新输入姓名和身份证", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        portraiDialogEdit.setCancel("退出游戏", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                portraiDialogEdit.dismiss();
                realNameAuthIsShow = false;
                final Dialog dialog = new Dialog(_app, R.style.Dialog);
                dialog.setCancelable(false);//不能点击按钮取消
                dialog.setCanceledOnTouchOutside(false);//不能点击外部取消
                dialog.setContentView(R.layout.layout_cancel_identification_dialog_ll);
                TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
                TextView tv_ok = dialog.findViewById(R.id.tv_ok);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameExit();
                    }
                });
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新显示实名认证弹窗
                        showIdentificationDialog();

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        portraiDialogEdit.show();
    }

    /**
     * Shared by every caller of isFastClick, so presses on different buttons count against each
     * other.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1500;

    // 距上次点击超过MIN_CLICK_DELAY_TIME时返回true
    public static boolean isFastClick() {
        // lastClickTime is updated even when a press is rejected, so presses 1 second apart keep
        // being rejected after the first one.
        long currentTime = System.currentTimeMillis();
        boolean flag = false;
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentTime;
        return flag;
    }


    // 延迟提交实名认证请求
    static Handler postRealNameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Built with the no-argument Handler constructor, so it uses the looper of the thread
            // that first loads this class.
            super.handleMessage(msg);
            String id = "";
            String name = "";

            // The fields come from the dialog on screen; the other one may be left from an earlier
            // orientation.
            if (portraiDialogEdit != null && portraiDialogEdit.isShowing()) {
                id = portraiDialogEdit.getDialogUserId();
                name = portraiDialogEdit.getDialogUserName();
            } else if (landscapeDialogEdit != null) {
                id = landscapeDialogEdit.getDialogUserId();
                name = landscapeDialogEdit.getDialogUserName();
            }

            // Both outcomes go through realNameAuthResult; the numeric code from a failure is only
            // logged.
            AdParamUtil.realNameAuthRequest(_app, id, name, new AdParamUtil.RequestListener() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.debug(getSdkConfig().adName, "realNameAuthRequest  onSuccess >>>> " + response);
                    realNameAuthResult(response);
                }

                @Override
                public void onFail(int log) {
                    realNameAuthResult("");
                    LogUtil.debug(getSdkConfig().adName, "realNameAuthRequest  onFail >>>> " + log);
                }

            });
        }
    };

    private static void postRealName() {
        // Queues the submit on postRealNameHandler 500 ms later; the fields are read when the
        // message is handled, not now.
        postRealNameHandler.sendEmptyMessageDelayed(0, 500L);
    }

    /**
     * 退出全屏模式
     */
    private static void quitFullScreen() {
        final WindowManager.LayoutParams attrs = ((Activity) _app).getWindow().getAttributes();
        // Masks FLAG_FULLSCREEN out of the window flags and also clears FLAG_LAYOUT_NO_LIMITS.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) _app).getWindow().setAttributes(attrs);
        ((Activity) _app).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 设置全屏
     */
    private static void setFullScreen() {
        ((Activity) _app).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    //友盟数据上报转向优玩
    public static int startLevelCount = 0;
    /**
     * passLevelCount rises with each game_states 1 and playLevelCount with each non-zero state,
     * that is, every finished attempt. The counters only grow and the user_active events need an
     * exact match, so each milestone fires at most once per process.
     */
    public static int passLevelCount = 0;//通关关卡顺序统计
    public static int playLevelCount = 0;//开始关卡顺序统计

    /**
     * Handles an event tracked by the game. A "level" key also reports the level and may fire
     * user_active milestones. Then the event goes to the statistics plug-ins, with its JSON
     * parameters flattened into a map, or as {value: "1"} when there are none.
     */
    public static void umaTrackEvent(String key, String value, String AddUnitInfo) {
        try {

            if (key.equals("level")) {
                startLevelCount++;
                try {
                    JSONObject jsonObject = new JSONObject(AddUnitInfo);
                    // 参数
                    int game_states = jsonObject.getInt("game_states");
                    try {
                        // game_states 0 is start, 1 is success and anything else is fail. For
                        // example, {"game_states":2,"game_level":7} reports level 7 as failed and
                        // bumps playLevelCount.
                        if (game_states == 0) {
                            eventLevel(jsonObject.getInt("game_level"), com.velsavex.configs.LevelStatus.START);
                        } else if (jsonObject.getInt("game_states") == 1) {
                            eventLevel(jsonObject.getInt("game_level"), com.velsavex.configs.LevelStatus.SUCCESS);
                        } else {
                            eventLevel(jsonObject.getInt("game_level"), com.velsavex.configs.LevelStatus.FAIL);
                        }

                        if (jsonObject.getInt("game_states") != 0) {
                            playLevelCount++;
                            if (isLocalConfigKey("play_level_count_active")) {
                                int play_level_count_active = getLocalConfigInt("play_level_count_active");
                                if (playLevelCount == play_level_count_active) {
                                    Map<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("event_type", "play_level");
                                    doOnEventObject("user_active", hashMap);
                                }
                            }
                        }
                        if (jsonObject.getInt("game_states") == 1) {
                            passLevelCount++;
                            if (isLocalConfigKey("pass_level_count_active")) {
                                int pass_level_count_active = getLocalConfigInt("pass_level_count_active");
                                if (passLevelCount == pass_level_count_active) {
                                    Map<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("event_type", "pass_level");
                                    doOnEventObject("user_active", hashMap);
                                }
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //友盟统计用户数据
            Map<String, Object> eventMap = new HashMap<>();
            // A null or empty parameter string sends a one-entry map keyed by the event id itself.
            if (AddUnitInfo == null || AddUnitInfo.equals("")) {
                eventMap.put(value, "1");
                JNIHelper.doOnRegEventObject(value, eventMap);
                return;
            }
            // Values go in as their org.json types, so a nested object stays a JSONObject inside
            // the map.
            JSONObject jsonObject = new JSONObject(AddUnitInfo);
            Iterator<String> it = jsonObject.keys();
            //循环遍历JSONObject，进行赋值
            while (it.hasNext()) {
                String dataKey = it.next();

                Object data = jsonObject.get(dataKey);
                eventMap.put(dataKey, data);
            }
            JNIHelper.doOnRegEventObject(value, eventMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both are fetched again on every save and read; the fields only hold the latest instances.
     */
    static SharedPreferences sPreferences = null;
    static SharedPreferences.Editor editor = null;

    /*
     *保存是否是实名认证状态，省去每次在上面请求一边
     */
    public static void saveRealNameData(boolean isReal) {
        // commit writes on the calling thread before returning, and getRealNameData reads the
        // value back. Code 2 stores false, so the form shows again on the next request.
        sPreferences = _app.getSharedPreferences("real_name_config", Context.MODE_PRIVATE);
        editor = sPreferences.edit();
        editor.putBoolean("isRealName", isReal);
        editor.commit();
    }

    /**
     * 默认是没有实名认证的state 为false 标识没有实名认证
     */
    public static boolean getRealNameData() {
        // Also returns false before init has stored _app.
        if (_app == null) {
            return false;
        }
        sPreferences = _app.getSharedPreferences("real_name_config", Context.MODE_PRIVATE);
        return sPreferences.getBoolean("isRealName", false);
    }

    /**
     * Sets country from the locale code, such as "US", display_country from that locale's display
     * name, and phone_country from the network ISO in upper case, so "us" becomes "US". Any
     * failure is ignored, leaving the later fields with their earlier values.
     */
    public static void setHyDeviceData(Context context) {
        try {
            country = context.getResources().getConfiguration().locale.getCountry();
            LogUtil.debug(getSdkConfig().adName, "country--->>>" + country);
            display_country = context.getResources().getConfiguration().locale.getDisplayCountry();
            LogUtil.debug(getSdkConfig().adName, "display_country--->>>" + display_country);
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phone_country = telephonyManager.getNetworkCountryIso().toUpperCase();
            LogUtil.debug(getSdkConfig().adName, "phone_country--->>>" + phone_country);
        } catch (Exception e) {

        }
    }

    /**
     * 设置屏幕方向
     */
    public static void setOrientationMode(String oratation) {
        Log.d("jswrapper", "oratation " + oratation);
        // Any value other than "portrait", compared case-sensitively, selects landscape, so
        // "Portrait" gives landscape. These are fixed orientations, unlike setOrientation's sensor
        // variants.
        if (oratation.equals("portrait")) {
            ((Activity) _app).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            ((Activity) _app).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static void showGameBoxBtn(String data) {
        Log.d("jswrapper", "showGameBoxBtn ========= " + data);
        // Created once against _app and reused; the data is passed on every call.
        if (boxBtnView == null) {
            boxBtnView = new ChatView((Activity) _app);
        }
        boxBtnView.show(data);
    }

    public static void hideGameBoxBtn() {
        Log.d("jswrapper", "hideGameBoxBtn ========= ");
        if (boxBtnView != null) {
            boxBtnView.hide();
        }
    }

    /**
     * Returns 0 for landscape and 1 for anything else, including undefined.
     */
    public static int getScreenOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 0;
        } else {
            return 1;
        }
    }


    /**
     * Maps "start", "fail" and "complete" to level statuses; any other string is logged and
     * dropped. The name appears only in the log.
     */
    public static void reportLevel(int level, String levelStatus, String levelName) {
        LogUtil.debug(getSdkConfig().adName, "reportLevel #levelStatus=" + levelStatus + " #level=" + level + " #levelName=" + levelName);
        switch (levelStatus) {
            case "start":
                eventLevel(level, com.velsavex.configs.LevelStatus.START);
                break;
            case "fail":
                eventLevel(level, com.velsavex.configs.LevelStatus.FAIL);
                break;
            case "complete":
                eventLevel(level, com.velsavex.configs.LevelStatus.SUCCESS);
                break;
            default:

                break;
        }
    }

    /**
     * Same mapping with the parameters in the other order and no name.
     */
    public static void reportLevel(String levelStatus, int level) {
        LogUtil.debug(getSdkConfig().adName, "reportLevel #levelStatus=" + levelStatus + " #level=" + level);
        switch (levelStatus) {
            case "start":
                eventLevel(level, com.velsavex.configs.LevelStatus.START);
                break;
            case "fail":
                eventLevel(level, com.velsavex.configs.LevelStatus.FAIL);
                break;
            case "complete":
                eventLevel(level, com.velsavex.configs.LevelStatus.SUCCESS);
                break;
            default:

                break;
        }
    }


    /**
     * Passes the product JSON unchanged to every pay plug-in.
     */
    public static void purchaseIntentReq(String params) {
        LogUtil.debug(getSdkConfig().adName, "发起支付 productInfo:" + params);
        for (IPay iPay : _iPays.values()) {
            iPay.purchaseIntentReq(params);
        }
    }

    /**
     * Replaced on each client_purchaseIntentReq before the pay plug-ins are asked.
     */
    public static RemoveAdCallback clientRemoveAdCallback = null;

    /**
     * Builds {"pay_type":"remove_ad","price":...,"pid":...} and installs the result callback, then
     * asks each pay plug-in. The price defaults to 1 when remove_ad_price is absent, and is -1
     * when present but not numeric. A missing remove_ad_pid leaves pid out, because putting null
     * removes the key. Callers show dialogWait first, and both callback paths dismiss it.
     */
    public static void client_purchaseIntentReq() {
        int remove_ad_price = 1;
        JSONObject payJson = new JSONObject();
        if (isLocalConfigKey("remove_ad_price")) {
            remove_ad_price = getLocalConfigInt("remove_ad_price");
        }
        try {
            payJson.put("pay_type", "remove_ad");
            payJson.put("price", remove_ad_price);
            payJson.put("pid", getLocalConfigStr("remove_ad_pid"));
        } catch (JSONException e) {
            showToast("支付参数错误！请查验配置！");
            dialogWait.dismiss();
            return;
        }
        String params = payJson.toString();
        LogUtil.debug(getSdkConfig().adName, "客户端发起支付 productInfo:" + params);

        clientRemoveAdCallback = new RemoveAdCallback() {
            @Override
            public void onSuccess(String extra) {
                // Success hides the banner and stores the purchase flag that showInterstitial and
                // showBanner check. It then shows a confirmation dialog whose OK also hides the
                // remove-ad widget.
                Log.d("remove ad", "支付成功");
                hideBanner("");
                LocalTools.setLocalDataBool("is_remove_ad", true);
                ((Activity) _app).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogWait.dismiss();
                        removeAdDialog = new DialogRemoveAd(_app);
                        removeAdDialog.setCancelable(false);
                        removeAdDialog.setCanceledOnTouchOutside(false);
                        removeAdDialog.setContentText("You have successfully purchased \"Remove to Advertising\" ！");
                        removeAdDialog.setOk("ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                removeAdDialog.dismiss();
                                hideRemoveAdWiget();
                            }
                        });
                        removeAdDialog.hideCancel();
                        removeAdDialog.show();
                    }
                });
            }

            @Override
            public void onFail(String error) {
                dialogWait.dismiss();
                String msg = error;
                ((Activity) _app).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removeAdDialog = new DialogRemoveAd(_app);
                        removeAdDialog.setCancelable(false);
                        removeAdDialog.setCanceledOnTouchOutside(false);
                        removeAdDialog.setContentText(msg);
                        // Retry opens a new wait dialog and calls client_purchaseIntentReq again,
                        // which installs a fresh callback before asking the plug-ins.
                        removeAdDialog.setOk("ClickRetry", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWait = new DialogWait(_app);
                                dialogWait.setCancelable(false);
                                dialogWait.show();
                                removeAdDialog.dismiss();
                                client_purchaseIntentReq();

                            }
                        });
                        removeAdDialog.setCancel("ClickCancel", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                removeAdDialog.dismiss();
                            }
                        });
                        removeAdDialog.show();
                    }
                });
            }
        };

        for (IPay iPay : _iPays.values()) {
            iPay.purchaseIntentReq(params);
        }
    }


    /**
     * Initialises the statistics plug-ins with a null listener, separately from init().
     */
    public static void initStatics(Context context) {
        LogUtil.debug(getSdkConfig().adName, "initStatics");
        for (IStatistics iStatistics : _iStatistics.values()) {
            iStatistics.init(context, null);
        }
    }

    /**
     * Initialises the push plug-ins with a null listener, separately from init().
     */
    public static void initPushs(Context context) {
        LogUtil.debug(getSdkConfig().adName, "initPushs");

        for (IPush iPush : _iPushs.values()) {
            iPush.init(context, null);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(getSdkConfig().adName, "onActivityResult requestCode=" + requestCode);
        // Forwarded only to pay and login plug-ins. Each one receives every result and has to
        // filter by requestCode itself.
        for (IPay iPay : _iPays.values()) {
            iPay.onActivityResult(requestCode, resultCode, data);
        }
        for (ILogin iLogin : _iLogins.values()) {
            iLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Latest remove-ad dialog. Each show replaces it, so the dismiss calls in the listeners act on
     * whichever dialog was created last.
     */
    public static DialogRemoveAd removeAdDialog = null;
    /**
     * Container of the widget from the JSONObject variant; hideRemoveAdWiget hides it.
     */
    private static RelativeLayout removeAdBtn = null;
    /**
     * Set by the first call of the JSONObject variant and not cleared in the shown code, so every
     * later call of that variant returns at once.
     */
    private static RemoveAdCallback removeAdCallback = null;

    /**
     * Confirmation dialog. The text uses remove_ad_price, default 1, so a price of 3 reads "spend
     * $3". Confirming shows a wait dialog and starts client_purchaseIntentReq. The dialog is
     * created directly, so this must run on the UI thread.
     */
    public static void showRemoveAdDialog() {
        removeAdDialog = new DialogRemoveAd(_app);
        removeAdDialog.setCancelable(false);//不能点击按钮取消
        removeAdDialog.setCanceledOnTouchOutside(false);//不能点击外部取消
        int remove_ad_price = 1;
        if (isLocalConfigKey("remove_ad_price")) {
            remove_ad_price = getLocalConfigInt("remove_ad_price");
        }
        removeAdDialog.setContentText("Are you sure you want to spend $" + remove_ad_price + " to purchase the function of remove advertising?");
        removeAdDialog.setOk("ClickSure", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    dialogWait = new DialogWait(_app);
                    dialogWait.setCancelable(false);
                    dialogWait.show();
                    removeAdDialog.dismiss();
                    client_purchaseIntentReq();
                }
            }
        });
        removeAdDialog.setCancel("ClickCancel", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeAdDialog.dismiss();
            }
        });
        removeAdDialog.show();
    }

    /**
     * Outcome of the remove-ad purchase. The message passed to onFail becomes the failure dialog's
     * text.
     */
    public interface RemoveAdCallback {
        void onSuccess(String msg);

        void onFail(String msg);
    }


    //  原有的显示去除广告的挂件
    public static void showRemoveAdWiget(JSONObject params, RemoveAdCallback callback) {
        LogUtil.debug(getSdkConfig().adName, "showRemoveAdWiget cache:" + LocalTools.getLocalDataBool("is_remove_ad"));
        try {
            // The callback is stored before the purchase and config checks, so even a call that
            // shows nothing blocks later calls.
            if (removeAdCallback != null) {
                return;
            }
            removeAdCallback = callback;
            if (removeAdBtn != null) {
                removeAdBtn.removeAllViews();
            }
            if (LocalTools.getLocalDataBool("is_remove_ad")) {
                LogUtil.debug(getSdkConfig().adName, "已经支付过去除广告了，不再显示挂件！");
                return;
            }
            if (isLocalConfigKey("is_remove_ad") && getLocalConfigBool("is_remove_ad")) {
                ImageView remove_ad_img = new ImageView(_app);
                remove_ad_img.setImageResource(R.drawable.btn_remove_ad);
                ScaleAnimation anim = handScaleAnimation();
                remove_ad_img.setAnimation(anim);
                RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                remove_ad_img.setLayoutParams(removeParams);
                removeAdBtn = new RelativeLayout(_app);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(_app, 50), DensityUtil.dip2px(_app, 50));
                if (params.has("left")) {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.leftMargin = params.getInt("left");
                } else {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.rightMargin = params.getInt("right");
                }
                if (params.has("top")) {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.topMargin = params.getInt("top");
                } else {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.bottomMargin = params.getInt("bottom");
                }
                remove_ad_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemoveAdDialog();
                    }
                });
                removeAdBtn.addView(remove_ad_img);
                ((Activity) _app).addContentView(removeAdBtn, lp);
            } else {
                LogUtil.debug(getSdkConfig().adName, "服务器未配置显示挂件！");
            }

        } catch (Exception e) {

        }

    }

    // 去除广告挂件的根布局
    private static RelativeLayout removeAdrootLayout = null;

    /**
     * Parses params as JSON, with margins given in the caller's window units and scaled to this
     * screen. A left or top that is absent or below 0 switches to right or bottom. If winSizeWidth
     * or winSizeHeight is absent, its divisor stays 0, and the ArithmeticException is caught and
     * printed, so nothing is shown.
     */
    public static void showRemoveAdWiget(String params) {
        LogUtil.debug(getSdkConfig().adName, "showRemoveAdWiget cache:" + LocalTools.getLocalDataBool("is_remove_ad") + " info:" + params);
        try {
            int param_w = 0;
            int param_h = 0;
            JSONObject paramJson = new JSONObject(params);
            if (LocalTools.getLocalDataBool("is_remove_ad")) {
                LogUtil.debug(getSdkConfig().adName, "已经支付过去除广告了，不再显示挂件！");
                return;
            }

            if (!(isLocalConfigKey("is_remove_ad") && getLocalConfigBool("is_remove_ad"))) {
                LogUtil.debug(getSdkConfig().adName, "服务器未配置显示挂件！");
                return;
            }
            Resources activityRes = _app.getResources();
            int width = activityRes.getDisplayMetrics().widthPixels;
            int height = activityRes.getDisplayMetrics().heightPixels;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(_app, 50), DensityUtil.dip2px(_app, 50));
            if (paramJson.has("winSizeWidth")) {
                param_w = paramJson.getInt("winSizeWidth");
            }
            if (paramJson.has("winSizeHeight")) {
                param_h = paramJson.getInt("winSizeHeight");
            }
            // 做比例公式、传入的边距除以传入的窗口尺寸，乘以当前界面的尺寸
            if (paramJson.has("left") && paramJson.getInt("left") > -1) {
                // The multiplication comes before the integer division. So left 100 with
                // winSizeWidth 720 on a 1080-pixel screen gives 108000 / 720 = 150 pixels, with no
                // precision lost to an early division.
                int params_left = width * paramJson.getInt("left") / param_w;
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.leftMargin = params_left;
            } else {
                int params_right = width * paramJson.getInt("right") / param_w;
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.rightMargin = params_right;
            }
            if (paramJson.has("top") && paramJson.getInt("top") > -1) {
                int params_top = height * paramJson.getInt("top") / param_h;
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.topMargin = params_top;
            } else {
                int params_bottom = height * paramJson.getInt("bottom") / param_h;
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.bottomMargin = params_bottom;
            }

            ImageView remove_ad_img = new ImageView(_app);
            remove_ad_img.setImageResource(R.drawable.btn_remove_ad);
            ScaleAnimation anim = handScaleAnimation();
            remove_ad_img.setAnimation(anim);
            remove_ad_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemoveAdDialog();
                }
            });
            // UI上的操作。
            final RelativeLayout.LayoutParams layout = lp;
            final ImageView imgView = remove_ad_img;
            ((Activity) _app).runOnUiThread(new Runnable() {
                // Only attaching happens in this post. The root layout is added once and reused,
                // and any earlier button is removed first, so one button at most is shown.
                @Override
                public void run() {
                    if (removeAdrootLayout == null) {
                        removeAdrootLayout = new RelativeLayout(_app);
                        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((Activity) _app).addContentView(removeAdrootLayout, rp);
                    } else {
                        if (removeAdrootLayout.getChildCount() > 0) {
                            removeAdrootLayout.removeAllViews();
                        }
                    }
                    removeAdrootLayout.addView(imgView, layout);
                    LogUtil.debug(getSdkConfig().adName, "layoutParams left:" + layout.leftMargin + " right:" + layout.rightMargin + " top:" + layout.topMargin + " bottom:" + layout.bottomMargin);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Covers both variants: the JSONObject variant's container is hidden but stays attached, while
     * the String variant's button is removed.
     */
    public static void hideRemoveAdWiget() {
        LogUtil.debug(getSdkConfig().adName, "隐藏去除广告挂件！");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (removeAdBtn != null) {
                    removeAdBtn.setVisibility(View.INVISIBLE);
                }
                if (removeAdrootLayout != null) {
                    if (removeAdrootLayout.getChildCount() > 0) {
                        removeAdrootLayout.removeAllViews();
                    }
                }
            }
        });
    }

    public static ScaleAnimation handScaleAnimation() {

        // Pulses between 100% and 80% around the view's centre, 500 ms each way; REVERSE makes it
        // shrink, then grow, without end.
        ScaleAnimation handAnim = new ScaleAnimation(
                1f, 0.80f,
                1f, 0.80f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        handAnim.setDuration(500);
        handAnim.setRepeatCount(Animation.INFINITE);
        handAnim.setRepeatMode(Animation.REVERSE);
        return handAnim;
    }

    private static RelativeLayout splashRelayout = null;

    /**
     * Shown only when show_load_splash is true; a missing key reads as false. Each call adds a new
     * overlay and replaces the reference, so hideSplash hides only the latest one. It adds views
     * directly, so it must run on the UI thread.
     */
    public static void showSplash() {
        //获取 loadSplash显示开关
        boolean show_splash = getLocalConfigBool("show_load_splash");
        if (show_splash) {
            LogUtil.debug(getSdkConfig().adName, "展示开屏欢迎页面！");
            splashRelayout = (RelativeLayout) LayoutInflater.from(_app).inflate(R.layout.load_splash, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            Glide.with(_app).asGif()
                    .load(R.drawable.load_splash)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into((ImageView) splashRelayout.findViewById(R.id.load_gif));
            ((Activity) _app).addContentView(splashRelayout, lp);
        }
    }

    /**
     * Hides rather than removes, so the overlay stays in the view tree.
     */
    public static void hideSplash() {
        LogUtil.debug(getSdkConfig().adName, "隐藏开屏欢迎页面！");
        if (splashRelayout != null) {
            splashRelayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the statistics SDK with yw_app_id and the channel from the sdkConfig copy, then
     * fetches remote config. A successful result is merged into localConfig with putAll and may
     * switch the log view on or off. ywIsInit becomes true either way. Nothing happens when
     * isNewSdk is false.
     */
    public static void InitYouWanSDK(Context context) {
        LogUtil.debug(getSdkConfig().adName, "初始化优玩SDK！当前游戏是否使用最新SDK：" + (isNewSdk ? "是" : "否"));
        if (!isNewSdk) {
            return;
        }
        if (isLocalConfigKey("yz_debug_log") && getLocalConfigBool("yz_debug_log")) {
            YwAnalyticsManager.setDebug(true);
        }
        YwStatisticsConfigure.init(context, JNIHelper.getSdkConfig().yw_app_id, getSdkConfig().channel, false);
        YwAnalyticsManager.getSDKConfig(new com.velsavex.statistics.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "优玩配置获取成功！");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "优玩配置:" + jsonObject.toString());
                try {
                    localConfig = JNIHelper.putAll(localConfig, jsonObject);
                    if (localConfig.has("show_ad_log_view")) {
                        LogUtil.initLogView(localConfig.getBoolean("show_ad_log_view"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ywIsInit = true;
            }

            @Override
            public void onFail(String s) {
                ywIsInit = true;
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "优玩配置获取失败！ msg=" + s);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "优玩配置:" + localConfig.toString());
            }
        });
    }

    /**
     * Same as the overload above, but calls init without the extra false argument and hands
     * initCallback the merged localConfig, or the unchanged one on failure. A null callback is
     * allowed.
     */
    public static void InitYouWanSDK(Context context, final ResultListener initCallback) {
        LogUtil.debug(getSdkConfig().adName, "初始化优玩SDK！当前游戏是否使用最新SDK：" + (isNewSdk ? "是" : "否"));
        if (!isNewSdk) {
            return;
        }
        if (isLocalConfigKey("yz_debug_log") && getLocalConfigBool("yz_debug_log")) {
            YwAnalyticsManager.setDebug(true);
        }
        YwStatisticsConfigure.init(context, JNIHelper.getSdkConfig().yw_app_id, getSdkConfig().channel);
        YwAnalyticsManager.getSDKConfig(new com.velsavex.statistics.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "优玩配置获取成功！");
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "优玩配置:" + jsonObject.toString());
                try {
                    localConfig = JNIHelper.putAll(localConfig, jsonObject);
                    if (localConfig.has("show_ad_log_view")) {
                        LogUtil.initLogView(localConfig.getBoolean("show_ad_log_view"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ywIsInit = true;
                if (initCallback != null) {
                    initCallback.onSuccess(localConfig);
                }
            }

            @Override
            public void onFail(String s) {
                ywIsInit = true;
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "优玩配置获取失败！ msg=" + s);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "优玩配置:" + localConfig.toString());
                if (initCallback != null) {
                    initCallback.onFail(localConfig);
                }
            }
        });
    }

    public static void getYouWanSdkConfigAndDeviceInfo(ResultListener initCallback) {
    }

    /**
     * Returns the statistics SDK's own device-info JSON as text, unlike getDeviceInfo(Context),
     * which builds its own.
     */
    public static String getDeviceInfo() {
        String result = YwAnalyticsManager.getDeviceInfo().toString();
        LogUtil.debug(getSdkConfig().adName, "设备信息获取成功, result=" + result);
        return result;
    }

    /**
     * Same level handling and forwarding as umaTrackEvent, with a log line first. Both share the
     * level counters, so calling both for one event counts it twice toward the milestones.
     */
    public static void ywTrackEvent(String key, String value, String AddUnitInfo) {
        try {
            LogUtil.debug(getSdkConfig().adName, ">>>>:优玩事件上报: #eventType=" + key + " #eventId=" + value + " #parmes" + AddUnitInfo);
            if (key.equals("level")) {
                startLevelCount++;
                try {
                    JSONObject jsonObject = new JSONObject(AddUnitInfo);
                    // 参数
                    int game_states = jsonObject.getInt("game_states");
                    try {
                        if (game_states == 0) {
                            eventLevel(jsonObject.getInt("game_level"), com.velsavex.configs.LevelStatus.START);
                        } else if (jsonObject.getInt("game_states") == 1) {
                            eventLevel(jsonObject.getInt("game_level"), com.velsavex.configs.LevelStatus.SUCCESS);
                        } else {
                            eventLevel(jsonObject.getInt("game_level"), com.velsavex.configs.LevelStatus.FAIL);
                        }

                        if (jsonObject.getInt("game_states") != 0) {
                            playLevelCount++;
                            if (isLocalConfigKey("play_level_count_active")) {
                                int play_level_count_active = getLocalConfigInt("play_level_count_active");
                                if (playLevelCount == play_level_count_active) {
                                    Map<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("event_type", "play_level");
                                    doOnEventObject("user_active", hashMap);
                                }
                            }
                        }
                        if (jsonObject.getInt("game_states") == 1) {
                            passLevelCount++;
                            if (isLocalConfigKey("pass_level_count_active")) {
                                int pass_level_count_active = getLocalConfigInt("pass_level_count_active");
                                if (passLevelCount == pass_level_count_active) {
                                    Map<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("event_type", "pass_level");
                                    doOnEventObject("user_active", hashMap);
                                }
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //游戏自身统计用户数据
            Map<String, Object> eventMap = new HashMap<>();
            if (AddUnitInfo == null || AddUnitInfo.equals("")) {
                eventMap.put(value, "1");
                JNIHelper.doOnRegEventObject(value, eventMap);
                return;
            }
            JSONObject jsonObject = new JSONObject(AddUnitInfo);
            Iterator<String> it = jsonObject.keys();
            //循环遍历JSONObject，进行赋值
            while (it.hasNext()) {
                String dataKey = it.next();
                Object data = jsonObject.get(dataKey);
                eventMap.put(dataKey, data);
            }
            JNIHelper.doOnRegEventObject(value, eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOrientation(String oratation) {
        LogUtil.debug(getSdkConfig().adName, "setOrientation: #dir=" + oratation);
        // Sensor variants: the device may flip between the two portrait directions or the two
        // landscape directions.
        if (oratation.equals("portrait")) {
            ((Activity) _app).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            ((Activity) _app).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public static void JumpToGameActivity(Activity baseActivity) {
        // main_activity_class_path comes from initLocalDefaltConfig's engineType match, or from
        // Configs.json when no engine matched.
        curActivityToActivity(baseActivity, getLocalConfigStr("main_activity_class_path"));
    }

    public static boolean hasNecessaryPMSGranted(Activity act) {
        return false;
    }

    /**
     * Level events from umaTrackEvent, reportLevel and ywTrackEvent: reported to the statistics
     * SDK (the status mapped by name) and to every statistics plug-in, as eventAd does for ads.
     */
    public static void eventLevel(int level, com.velsavex.configs.LevelStatus status) {
        // The enum is converted by constant name, so the two LevelStatus types need matching
        // names; a name missing from the statistics enum throws IllegalArgumentException before
        // any plug-in is called.
        YwStatisticsEventManager.eventLevel(level, LevelStatus.valueOf(status.name()));

        for (IStatistics statistics : _iStatistics.values()) {
            statistics.eventLevel(level, status);
        }
    }

    public static void initConfig() {
    }
}
