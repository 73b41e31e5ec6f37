/*
 * Sends analytics to Umeng. doApplication pre-initializes Umeng with the configured id and the
 * local channel, and creates the UM helper that resume and pause forward to. init stores the
 * context, requests the OAID, and then fully initializes Umeng. On channel m233n, when any of
 * three local config keys is present, full initialization is skipped and waits for a "user_active"
 * event in doOnEventObject. The isInit flag makes sure UMConfigure.init runs at most once. Events
 * that arrive before initialization are dropped, not queued. setConfig must run before
 * doApplication and init.
 */
package com.velsavex.youmeng.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.velsavex.common.LogUtil;
import com.velsavex.common.StringHelper;
import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.LevelStatus;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IStatistics;

import java.util.HashMap;
import java.util.Map;

//U盟 初始化，数据统计
public class YouMeng implements IStatistics {

    /**
     * Created in doApplication. The resume and pause handlers only forward to it once it exists.
     */
    private UM _um = null;
    private Context _app = null;

    @Override
    public void doApplication(Context application) {
        _um = new UM(application);
        // Reads statisticsConfig.id, so setConfig must already have run.
        UMConfigure.preInit(application, statisticsConfig.id, JNIHelper.getLocalConfigStr("channel"));
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "umeng >>>>>>>>>>>>>>>doapplition:#id=" + statisticsConfig.id + " #channel=" + JNIHelper.getLocalConfigStr("channel") + " #context=" + _app);
    }

    @Override
    public void doAttachBaseContext(Context context) {

    }

    @Override
    public void doResume() {
        // Passes the context stored by init, not the application context received in
        // doApplication.
        if (_um != null)
            _um.doResume(_app);
    }

    @Override
    public void doPause() {
        if (_um != null)
            _um.doPause(_app);
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void eventWithName(String key) {


    }

    @Override
    public void eventWithNameAndValue(String key, String value) {

    }
    /**
     * A "user_active" event triggers the deferred initialization if it has not happened yet. That
     * same event is then reported, because the init flag is checked only after this step.
     */
    @Override
    public void doOnEventObject(String key, Map<String, Object> obj) {
        //用户激活事件，代表打开过游戏，在此事件中初始化sdk
        if (key.equals("user_active")) {
            if (!isInit) {
                isInit = true;
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "进行初始化 this.statisticsConfig.id=" + this.statisticsConfig.id+" #channel=" + JNIHelper.getLocalConfigStr("channel"));
                // Uses the same arguments as init, so a deferred start behaves the same as a
                // normal one.
                UMConfigure.init(_app, this.statisticsConfig.id, JNIHelper.getLocalConfigStr("channel"), UMConfigure.DEVICE_TYPE_PHONE, null);
            }
        }
        // Any event other than "user_active" that arrives before initialization is discarded.
        if(!isInit)
            return;
        MobclickAgent.onEventObject(_app, key, obj);
    }

    @Override
    public void eventWithNameAndValue(String key, Map<String, String> value) {
    }

    @Override
    public void eventWithNameAndValue(String key, int value) {
    }

    @Override
    public void eventLevel(int level, LevelStatus status) {

        // Level events sent before Umeng is initialized are discarded.
        if(!isInit)
            return;
        Map<String, Object> values = new HashMap<>();
        values.put("game_level", level);

        // START maps to 0 and SUCCESS to 1. Any other status, including null, maps to -1.
        if (status == LevelStatus.START) {
            values.put("game_states", 0);
        } else if (status == LevelStatus.SUCCESS) {
            values.put("game_states", 1);
        } else {
            values.put("game_states", -1);
        }

        //自定义事件
        MobclickAgent.onEventObject(this.
                _app, "um_plus_game_level", values);

    }

    @Override
    public void eventAd(YouZhiAdType adType, YouzhiAdStatus status) {

    }

    @Override
    public void eventAdWithObj(YouZhiAdType adType, YouzhiAdStatus status, AdEventParameter adEventParameter) {

    }

    /**
     * The context is stored before any early return, so a later deferred initialization through
     * "user_active" still has a context to use.
     */
    @Override
    public void init(Context context, ILoginListeners listener) {
        _app = context;

        LogUtil.debug(JNIHelper.getSdkConfig().adName, "umeng, init #id="+statisticsConfig.id+" #isInit="+isInit);

        try {
            // The OAID arrives through a callback. Only a non-empty value overwrites
            // JNIHelper.um_oaid, so an empty result keeps any earlier value. An exception from the
            // request is only logged, and init continues.
            UMConfigure.getOaid(context, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    if(!StringHelper.isEmpty(oaid))
                        JNIHelper.um_oaid=oaid;
                    LogUtil.debug(JNIHelper.getSdkConfig().adName,"umeng >>>>>>>>>>>>>>>onGetOaid:"+ oaid);
                }
            });
        }catch (Exception e){
            LogUtil.debug(JNIHelper.getSdkConfig().adName,"umeng >>>>>>>>>>>>>>>onGetOaid: erro !!");
        }
        // On channel m233n, if any of these three local keys exists, startup initialization is
        // skipped. isInit stays false, and the "user_active" event performs the initialization
        // later.
        if(JNIHelper.getSdkConfig().channel.equals("m233n")&&(JNIHelper.isLocalConfigKey("play_level_count_active") || JNIHelper.isLocalConfigKey("pass_level_count_active") || JNIHelper.isLocalConfigKey("intersititial_ad_show_count_init_um"))) {
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "umeng 233平台不做启动初始化！");
            return;
        }
        // A repeated call returns here, so UMConfigure.init runs only once.
        if (isInit)
            return;
        isInit = true;

        UMConfigure.init(context, statisticsConfig.id, JNIHelper.getLocalConfigStr("channel"), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void doRestart() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    /**
     * Shared by init and doOnEventObject so that only one of them calls UMConfigure.init. It also
     * gates event reporting.
     */
    private boolean isInit = false;

    StatisticsConfig statisticsConfig = null;

    @Override
    public void setConfig(StatisticsConfig config) {
        statisticsConfig = config;
    }

}
