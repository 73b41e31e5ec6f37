/*
 * Thin pass-through to Umeng's MobclickAgent. The constructor keeps nothing, so each session call
 * needs its context passed in, and each doResume is meant to be matched by a doPause.
 */
package com.velsavex.youmeng.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng session tracking: resume and pause of the game activity start and end a session.
 * YouMeng makes it in doApplication with the application context; the session calls take the
 * activity context.
 */
public class UM {

    public UM(Context application) {
    }

    public void doResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public void doPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
