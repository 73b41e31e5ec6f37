/*
 * Shows a floating AppLovin MAX native ad, reduced to an icon, inside a RelativeLayout that initAd
 * adds to the supplied root container. initAd reads local config through JNIHelper and builds the
 * ad view from a layout binder. It also wires a loader whose listeners swap in each newly loaded
 * ad, report revenue to Firebase, hand over to the next index on failure and reload on click.
 * showAd(String) takes a JSON position in a design-resolution space, scales it to screen pixels
 * through getLocation and starts a load, while hideAd removes the view and destroys the held ad.
 * initAd must run before any other call, because the loader, the ad view and the icon container
 * are created there.
 */
package com.velsavex.ad.applovin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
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
import com.velsavex.jni.JNIHelper;

import org.json.JSONObject;

public class NativeFloatIconAd implements BaseAdEntity {

    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    /**
     * When true, a click on the ad starts a fresh load; it stays true unless the local config sets
     * native_icon_click_refresh.
     */
    private boolean ad_click_refresh = true;
    private Activity mActivity;
    private ApplovinAd appLovinAd;
    private String id = "";
    /**
     * Position of this ad in the caller's fallback order; a failed load asks ApplovinAd to show
     * index plus one.
     */
    private int _index = -1;
    private RelativeLayout rootContainer;
    private RelativeLayout iconContainer;
    private MaxNativeAdView nativeAdView = null;
    /**
     * Offsets measured in the winSizeWidth by winSizeHeight design space; -1 means unset, and
     * getLocation applies only values above -1.
     */
    double style_top = -1;
    double style_left = -1;
    double style_bottom = -1;
    double style_right = -1;
    /**
     * Design resolution used when the JSON omits it; both values are divisors in getLocation.
     */
    private int winSizeWidth = 1080;
    private int winSizeHeight = 1920;

    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * A value of -1 means not configured, which leaves the close button's size or alpha as the
     * layout defines it.
     */
    private int closeBtn_size = -1;
    private int closeBtn_delay_time = -1;
    private float closeBtn_alpha = -1;

    @Override
    public void initAd(ApplovinAd appLovinAd, Activity activity, String id,int index, RelativeLayout rootContainer) {

        _index = index;
        this.id = id;
        this.appLovinAd = appLovinAd;
        mActivity = activity;
        this.rootContainer = rootContainer;

        // A separate container lets the icon be repositioned through its layout params and its
        // content swapped without touching the root container's other children.
        iconContainer = new RelativeLayout(activity);
        this.rootContainer.addView(iconContainer);

        if (JNIHelper.isLocalConfigKey("native_icon_click_refresh")) {
            ad_click_refresh = JNIHelper.getLocalConfigBool("native_icon_click_refresh");
        }

        screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;

        if (JNIHelper.isLocalConfigKey("native_icon_close_but_size")) {
            closeBtn_size = JNIHelper.getLocalConfigInt("native_icon_close_but_size");
        }

        if (JNIHelper.isLocalConfigKey("native_icon_close_but_alpha")) {
            // The config stores alpha as a string on a scale of ten, so "5" becomes 5.0 * 0.1 =
            // 0.5.
            closeBtn_alpha = (float) (Float.valueOf(JNIHelper.getLocalConfigStr("native_icon_close_but_alpha")) * 0.1);
        }

        // Only the options container and the icon image are bound, so the ad fills in just those
        // parts of the layout.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_icon_layout)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setIconImageViewId(R.id.icon_image_view)
                .build();
        // One view instance is reused for every loadAd call, and loadAd does nothing while it is
        // null.
        nativeAdView = new MaxNativeAdView(binder, mActivity);

        nativeAdLoader = new MaxNativeAdLoader(id, mActivity);
        // Each paid impression is logged to Firebase as an ad_impression event with its value in
        // USD, and the same revenue is also passed to ApplovinAd.
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeFloatIcon onAdRevenuePaid");
                double revenue = ad.getRevenue();
                Bundle params = new Bundle();
                params.putString("ad_platform", "appLovin");
                params.putString("ad_source", ad.getNetworkName());
                params.putString("ad_format", ad.getFormat().getDisplayName());
                params.putString("ad_unit_name", ad.getAdUnitId());
                params.putDouble("value", revenue);
                params.putString("currency", "USD");
                appLovinAd.mFirebaseAnalytics.logEvent("ad_impression", params);
                appLovinAd.reportAdImpressionRevenue(revenue);
            }
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeFloatIcon onNativeAdLoaded id=" + id+" index="+_index);
                // The previous ad is destroyed before the new one is kept, so at most one loaded
                // ad is held at a time.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                // Save ad for cleanup
                nativeAd = ad;

                // Clearing first keeps the container to a single ad view when a reload delivers a
                // new one.
                if (iconContainer != null && iconContainer.getChildCount() > 0) {
                   iconContainer.removeAllViews();
                }
                iconContainer.addView(nativeAdView);
                if (iconContainer != null) {
                    // The position is applied again because showAd may have changed the style
                    // values since the last load.
                    iconContainer.setLayoutParams(getLocation());
                }

                // The close button is looked up in the freshly added view; its configured size is
                // in dp and is converted to pixels.
                Button closeBtn = iconContainer.findViewById(R.id.native_close_btn);
                if (closeBtn_size > -1) {
                    closeBtn.getLayoutParams().width = DensityUtil.dip2px(mActivity, closeBtn_size);
                    closeBtn.getLayoutParams().height = DensityUtil.dip2px(mActivity, closeBtn_size);
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生ICON关闭按钮改变尺寸  >>>>  ：" + closeBtn_size);
                }
                // Alpha is set on closeBtnView rather than on the button itself.
                if (closeBtn_alpha > -1) {
                    View closeBtnView = iconContainer.findViewById(R.id.closeBtnView);
                    closeBtnView.setAlpha(closeBtn_alpha);
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "原生ICON关闭按钮改变透明度  >>>>  ：" + closeBtn_alpha);
                }

                // Closing hides and destroys the ad without loading another.
                iconContainer.findViewById(R.id.native_close_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideAd();
                    }
                });
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeFloatIcon onNativeAdLoadFailed #id=" + id + " #index=" + _index + " #code=" + error.getCode() + " #msg=" + error.getMessage());
                // A failure hands over to the next index through ApplovinAd; this object does not
                // retry by itself.
                appLovinAd.showNativeFloatIcon(_index+1);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "nativeFloatIcon onNativeAdClicked #id=" + id + " #index=" + _index);
                // A reload replaces the clicked ad, and the new ad arrives through
                // onNativeAdLoaded.
                if(ad_click_refresh){
                    loadAd();
                }
            }
        });
    }

    @Override
    public void preLoadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeFloatIconAd preLoadAd #id=" + id + " #index=" + _index);
    }

    @Override
    public void loadAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeFloatIconAd loadAd #id=" + id + " #index=" + _index);
        if (nativeAdView != null){
            nativeAdLoader.loadAd(nativeAdView);
        }
    }

    @Override
    public void showAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeFloatIconAd showAd #id=" + id + " #index=" + _index);
    }

    @Override
    public void hideAd() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeFloatIconAd hideAd #id=" + id + " #index=" + _index);
        // Position and config are kept, so a later loadAd shows the ad in the same place.
        if (iconContainer != null && iconContainer.getChildCount() > 0) {
            iconContainer.removeAllViews();
        }
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
        }
    }

    @Override
    public void showAd(int width, int height) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeFloatIconAd showAd #id=" + id + " #index=" + _index);
    }

    public void showAd(String parame) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "NativeFloatIconAd showAd #id=" + id
                + " #index=" + _index + " #parame=" + parame);
        // A missing offset key resets that offset to -1, so each call replaces the previous
        // position, but a missing winSize key keeps the earlier value. A parse exception is
        // swallowed, which keeps any fields assigned before it, and the ad is still moved and
        // loaded.
        try {
            JSONObject parameObj = new JSONObject(parame);
            if (parameObj.has("winSizeWidth")) {
                winSizeWidth = parameObj.getInt("winSizeWidth");
            }
            if (parameObj.has("winSizeHeight")) {
                winSizeHeight = parameObj.getInt("winSizeHeight");
            }

            if (parameObj.has("left")) {
                style_left = parameObj.getDouble("left");
            } else {
                style_left = -1;
            }

            if (parameObj.has("right")) {
                style_right = parameObj.getDouble("right");
            } else {
                style_right = -1;
            }

            if (parameObj.has("top")) {
                style_top = parameObj.getDouble("top");
            } else {
                style_top = -1;
            }

            if (parameObj.has("bottom")) {
                style_bottom = parameObj.getDouble("bottom");
            } else {
                style_bottom = -1;
            }
            LogUtil.debug(JNIHelper.getSdkConfig().adName," sceenWidth=" + screenWidth + " sceenHeight=" + screenHeight +
                    " #style_top=" + style_top + " #style_bottom=" + style_bottom +
                    " #style_left=" + style_left + " #style_right=" + style_right);
        } catch (Exception e) {
        }
        // The container moves at once, before the asynchronous load completes.
        if (iconContainer != null) {
            iconContainer.setLayoutParams(getLocation());
        }
        loadAd();
    }

    /**
     * Top takes priority over bottom and left over right, and with neither set the icon sits at
     * the top-left with zero margin. For example, screenHeight 2400, style_top 96 and
     * winSizeHeight 1920 give 2400 * 96 / 1920 = 120 px.
     */
    private RelativeLayout.LayoutParams getLocation() {
        RelativeLayout.LayoutParams dotLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (style_top > -1) {
            dotLp.topMargin = (int) (screenHeight * style_top / winSizeHeight);
        } else if (style_bottom > -1) {
            // Aligning to the parent's bottom makes the margin count from the bottom edge; without
            // this rule the view would stay at the top.
            dotLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dotLp.bottomMargin = (int) (screenHeight * style_bottom / winSizeHeight);
        }

        if (style_left > -1) {
            dotLp.leftMargin = (int) (screenWidth * style_left / winSizeWidth);
        } else if (style_right > -1) {
            // With style_right 54, winSizeWidth 1080 and screenWidth 1440, the result is 54 / 1080
            // * 1440 = 72 px from the right edge.
            dotLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dotLp.rightMargin = (int) ((style_right / winSizeWidth) * screenWidth);
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "#leftMargin=" + dotLp.leftMargin + "#rightMargin==" + dotLp.rightMargin + " #topMargin=" + dotLp.topMargin + "#bottom=" + dotLp.bottomMargin);
        return dotLp;
    }
}
