/*
 * Launch Activity that shows the welcome layout, hides the navigation bar and, from Android P on,
 * lets the window draw into the display cutout. Its logo fades in over 2000 ms, holds for 500 ms
 * through a Handler message, and fades out over 1500 ms; JNIHelper.JumpToGameActivity is then
 * called, about 4000 ms after onCreate.
 */
package com.velsavex.ad.applovin;

import aa.b.c.SdkBridge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.velsavex.ad.topon.R;
import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;

public class SplashAdShowActivity extends Activity {
    /**
     * Reference to this Activity, passed to the helpers that need one.
     */
    private Activity _app;

    FrameLayout container;
    public String name="ApplovinAd";
    View logoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _app=this;
        setContentView(R.layout.welcome_layout);
        //设置启动页免刘海屏适配
        SdkBridge.hideNavbar(_app);
        // layoutInDisplayCutoutMode exists only from API 28; SHORT_EDGES lets content extend into
        // the cutout on the short screen edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        }
        logoView= findViewById(R.id.logoView);
        logoView.setAlpha(0);
        logoView.setVisibility(View.VISIBLE);
        fadeIn(logoView);
    }
    private void fadeIn(View view) {
        view.animate().alpha(1f).setDuration(2000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "淡入完成");
                // The 500 ms delayed message makes the handler start the fade-out.
                handler.sendEmptyMessageDelayed(0,500);
            }
        });
    }
    private void fadeOut(View view) {
        view.animate().alpha(0f).setDuration(1500).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "淡出完成");
                // The next screen is opened only once the fade-out has finished.
                JNIHelper.JumpToGameActivity(SplashAdShowActivity.this._app);
            }
        });
    }
    /**
     * Built during Activity construction on the main thread, so messages are handled on the main
     * looper, where view animations must start.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fadeOut(logoView);
        }
    };
}
