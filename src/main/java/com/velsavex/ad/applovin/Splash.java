/*
 * Lays a full-screen welcome layout over the host Activity's content and animates its logo: a 2000
 * ms fade-in, a 500 ms hold through a Handler message, then a 1500 ms fade-out, after which the
 * layout is removed from its parent. The whole sequence takes about 4000 ms after show is called.
 */
package com.velsavex.ad.applovin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsavex.ad.topon.R;
import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;

public class Splash {
    private Context mContext;
    RelativeLayout splashView;
    View logoView;
    /**
     * The context is cast to Activity in show, so it must be one.
     */
    public Splash(Context cont){
        mContext=cont;
    }
    private void fadeIn(View view) {
        view.animate().alpha(1f).setDuration(2000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "淡入完成");
                // The delayed message makes the handler start the fade-out.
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
                ((ViewGroup)splashView.getParent()).removeView(splashView);
            }
        });
    }
    /**
     * A Handler built without a Looper binds to the constructing thread, so Splash must be created
     * on a thread that has one.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fadeOut(logoView);
        }
    };
    public void show(){
        // Inflated with no parent, so the layout params are supplied when it is added to the
        // Activity.
        splashView=(RelativeLayout)LayoutInflater.from(mContext).inflate(com.velsavex.ad.topon.R.layout.welcome_layout,null);
        ((Activity) mContext).addContentView(splashView,
                new   RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        logoView =splashView.findViewById(com.velsavex.ad.topon.R.id.logoView);
        // Alpha is zeroed before the view is made visible, so the logo does not flash before
        // fading in.
        logoView.setAlpha(0);
        logoView.setVisibility(View.VISIBLE);
        fadeIn(logoView);

    }
}
