/*
 * Overlays an activity with a draggable floating button and turns a tap on it into a backToGameBox
 * call on JNIHelper.gameBoxListeners. The constructor adds a full-screen RelativeLayout holding
 * the inflated button and then hides it. show measures the screen, pins the button near the
 * top-right corner and makes it visible; hide and destory set it GONE. Every view change goes
 * through runOnUiThread, so callers may be on any thread. Runnables run in the order they are
 * posted. The touch handling relies on the screen size and density stored by show and on the
 * finger offset stored at ACTION_DOWN.
 */
package com.velsavex.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.velsavex.R;
import com.velsavex.jni.JNIHelper;

public class ChatView {
    /** 左 */
    private static final int LEFT = 0;
    /** 右 */
    private static final int RIGHT = 1;
    /** 上 */
    private static final int TOP = 3;
    /** 下 */
    private static final int BUTTOM = 4;

    /**
     * Set by the constructor's UI-thread runnable and stays null until that has run.
     */
    View boxView = null;

    Activity activity = null;

    /**
     * Side of the square button in dp; DensityUtil.dip2px converts it to pixels.
     */
    private int size = 50;

    /**
     * Reference screen size for the margins; show scales its offsets by the real screen size over
     * these values.
     */
    private int winSizeWidth = 1080;
    private int winSizeHeight = 1920;

    public ChatView(Activity activity) {
        this.activity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootContainer = new RelativeLayout(activity);
                RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                activity.addContentView(rootContainer, rootLayoutParams);

                boxView = (LayoutInflater.from(activity)).inflate(R.layout.view_box_btn, null);
                RelativeLayout.LayoutParams boxLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity, size), DensityUtil.dip2px(activity, size));
                rootContainer.addView(boxView, boxLayoutParams);

                // Returning true consumes every event, so the button keeps receiving MOVE and UP
                // for a gesture that started on it.
                boxView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        onTouchEvent(event);
                        return true;
                    }
                });

                hide();
            }
        });
    }

    public void show(String parames) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 获取窗口宽度
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    // The metrics are refreshed on every show, so a change in screen size between
                    // calls is picked up. The dpi value is also used as the drag threshold and the
                    // edge offset.
                    activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                    screenWidth = outMetrics.widthPixels;
                    screenHeight = outMetrics.heightPixels;
                    dpi = outMetrics.densityDpi;

                    RelativeLayout.LayoutParams boxLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity, size), DensityUtil.dip2px(activity, size));

                    // Integer scaling of the design margins: on a 720x1280 screen, topMargin =
                    // 1280*100/1920 = 66 and rightMargin = 720*60/1080 = 40 pixels.
                    boxLayoutParams.topMargin = screenHeight * 100 / winSizeHeight;
                    boxLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    boxLayoutParams.rightMargin = screenWidth * 60 / winSizeWidth;

                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "#leftMargin=" + boxLayoutParams.leftMargin + "#rightMargin==" + boxLayoutParams.rightMargin + " #topMargin=" + boxLayoutParams.topMargin + "#bottom=" + boxLayoutParams.bottomMargin);

                    boxView.setLayoutParams(boxLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The new layout is applied even when the button is already showing; only the
                // visibility change is skipped.
                if (boxView.getVisibility() == View.VISIBLE) return;
                boxView.setVisibility(View.VISIBLE);
            }
        });

    }

    public void hide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boxView.setVisibility(View.GONE);
            }
        });

    }

    public void destory() {
        hide();
    }

    private RelativeLayout rootContainer;

    /*************************************************/

    private int screenWidth;

    private int screenHeight;

    /**
     * mTouchStartX and mTouchStartY hold the finger's offset inside the button at ACTION_DOWN; x
     * and y hold the latest raw screen coordinates.
     */
    private float mTouchStartX, mTouchStartY;
    private float x, y;

    private int dpi;

    private WindowManager.LayoutParams wmParams;

    private WindowManager wm;

    /**
     * Set once a gesture becomes a drag and cleared on ACTION_UP; it decides whether UP counts as
     * a tap or as the end of a drag.
     */
    private boolean isScroll;

    public void onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY();
        LogUtil.debug("xiaomiad", "actiion:" + event.getAction() + " #x=" + x + " #y=" + y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScroll) {
                    // 更新view位置
                    updateViewPosition();
                } else {
                    // A move becomes a drag only when the finger strays more than a third of the
                    // density from the down point on either axis. At 480 dpi that is 160 pixels;
                    // smaller jitters return early, and the gesture stays a tap.
                    boolean movedX = Math.abs(mTouchStartX - event.getX()) > dpi / 3;
                    boolean movedY = Math.abs(mTouchStartY - event.getY()) > dpi / 3;
                    if (movedX || movedY) {
                        // 更新view位置
                        updateViewPosition();
                    } else {
                        return;
                    }
                }
                isScroll = true;
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.debug("xiaomiad", "actiion: ACTION_UP" + " isScroll=" + isScroll + " #JNIHelper.gameBoxListeners" + JNIHelper.gameBoxListeners);
                if (isScroll) {
                    // 更新view位置
                    updateViewPosition();
                } else {// 如果是点击事件
                    // Only a gesture that never became a drag reaches this branch. The listener is
                    // called on the UI thread, and only if one is registered.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (JNIHelper.gameBoxListeners != null) {
                                JNIHelper.gameBoxListeners.backToGameBox();
                            }
                        }
                    });
                }
                // Both values are reset so the next gesture starts as a tap with no offset.
                isScroll = false;
                mTouchStartX = mTouchStartY = 0;

                break;
        }

    }

    /**
     * Picks a side by comparing the button's left screen coordinate with the screen midpoint minus
     * half the button's width.
     */
    private void autoView() {
        int[] location = new int[2];
        boxView.getLocationOnScreen(location);
        // 滑动屏幕中间 往左
        if (location[0] < this.screenWidth / 2 - boxView.getWidth() / 2) {

            updateViewPosition(LEFT);
        }
        // 滑动屏幕中间 往右
        else {
            updateViewPosition(RIGHT);
        }

    }

    /**
     * Snaps to an edge: LEFT and TOP set the coordinate to 0, while RIGHT and BUTTOM set it to the
     * screen size minus dpi pixels.
     */
    private void updateViewPosition(int position) {
        switch (position) {
            // 往左靠边
            case LEFT:
                boxView.setX(0);
                break;
            // 往右靠边
            case RIGHT:
                int rightX = screenWidth - dpi;
                boxView.setX(rightX);
                break;
            // 往上靠边
            case TOP:
                int topY = 0;
                boxView.setY(topY);
                break;
            // 往下靠边
            case BUTTOM:
                int buttomY = screenHeight - dpi;
                boxView.setY(buttomY);
                break;
        }
    }

    /**
     * Keeps the grabbed point under the finger: raw position minus the offset inside the view,
     * with y lifted by a twenty-fifth of the screen height. For example, raw y 1000, offset 20 and
     * height 1920 give 1000 - 20 - 76 = 904.
     */
    private void updateViewPosition() {
        // 更新浮动窗口位置参数
        boxView.setX((int) (x - mTouchStartX));
        boxView.setY(y - mTouchStartY - screenHeight / 25);
    }

    /***************************************************/

    /**
     * 缩放动画
     */
    public static ScaleAnimation scaleAnimation() {
        // Shrinks to 80% around the view's centre over 300 ms and grows back, repeating until the
        // animation is cancelled.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);

        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        return scaleAnimation;
    }


}
