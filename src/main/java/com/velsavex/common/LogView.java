/*
 * Shows log lines in a panel laid over the current activity. getInstance keeps a single LogView
 * and replaces it when a different activity is passed. showLog builds the line on the caller's
 * thread, then posts the panel update to the UI thread, where the TextView and the line list are
 * created, trimmed and rendered. Because textView and lines are touched only inside those posted
 * runnables, they need no lock of their own.
 */
package com.velsavex.common;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * On-screen log overlay for show_ad_log_view: a semi-transparent text panel laid over the top of
 * the current activity, one line per LogUtil call. There is one instance for the current activity;
 * when the activity changes, a new instance with a new panel is made.
 */
public class LogView {
    /**
     * The panel keeps the newest lines only, so it does not grow over the whole screen.
     */
    private static final int MAX_LINES = 40;

    private static LogView instance = null;

    private final Activity activity;
    private TextView textView = null;
    private final LinkedList<String> lines = new LinkedList<>();

    private LogView(Activity activity) {
        this.activity = activity;
    }

    public static synchronized LogView getInstance(Activity activity) {
        // Compares by identity, so a new activity gets a fresh instance with no lines and no
        // panel; the old panel stays with the old activity.
        if (instance == null || instance.activity != activity) {
            instance = new LogView(activity);
        }
        return instance;
    }

    /**
     * Appends "tag: msg msg" to the panel on the UI thread; the panel is added to the activity
     * on the first line. Only the newest MAX_LINES lines stay. Without an activity the line is
     * not shown.
     */
    public void showLog(String tag, Object... msgs) {
        // Reached only when getInstance was given null.
        if (activity == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(tag).append(":");
        if (msgs != null) {
            for (Object msg : msgs) {
                builder.append(" ").append(msg);
            }
        }
        final String line = builder.toString();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (textView == null) {
                    textView = new TextView(activity);
                    textView.setBackgroundColor(Color.argb(128, 0, 0, 0));
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    // Not clickable or focusable, so the panel does not take taps or focus meant
                    // for the game view below it.
                    textView.setClickable(false);
                    textView.setFocusable(false);
                }
                // Also re-adds the panel when the activity's content was replaced after it was
                // added (setContentView clears the content frame).
                if (textView.getParent() == null) {
                    activity.addContentView(textView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                lines.add(line);
                // Removing one line per call is enough because each run adds exactly one; for
                // example, the 41st line removes the first and leaves 40.
                if (lines.size() > MAX_LINES) {
                    lines.removeFirst();
                }
                StringBuilder text = new StringBuilder();
                for (String l : lines) {
                    if (text.length() > 0) {
                        text.append("\n");
                    }
                    text.append(l);
                }
                textView.setText(text);
            }
        });
    }
}
