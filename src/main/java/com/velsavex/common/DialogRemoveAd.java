/*
 * Shows a notice dialog with a title, content text, a close icon and cancel and OK buttons. The
 * layout is chosen once at construction from the screen orientation reported by JNIHelper. The
 * constructor sets the close icon and both buttons to dismiss. Every setter posts its change
 * through runOnUiThread on the stored context, which must therefore be an Activity. Each setter
 * returns this for chaining, but an update posted from a background thread may not have been
 * applied yet when the call returns. A custom listener replaces the dismiss default, so it has to
 * close the dialog itself.
 */
package com.velsavex.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavex.R;
import com.velsavex.jni.JNIHelper;

public class DialogRemoveAd extends Dialog {
    public StrokeTextView dialog_tv_title;

    public StrokeTextView dialog_tv_cancel;


    public StrokeTextView dialog_tv_commit;

    public TextView dialog_tv_content;

    private WindowManager.LayoutParams layoutParams;

    private ImageView dialog_ig_close;

    private Context context;

    public DialogRemoveAd(Context context) {
        super(context, R.style.Dialog);
        init(context);
    }


    /**
     * Runs once, when the dialog is first created, so the slide animation style is on the window
     * before the dialog first appears.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.right_in_right_out_anim);
        }
    }


    protected void init(final Context context) {
        View view;
        this.context = context;

        // An orientation result of 0 selects the remove_ad_dialog_landscap layout; any other value
        // selects remove_ad_dialog.
        if(JNIHelper.getScreenOrientation(context) == 0)
            view = LayoutInflater.from(context).inflate(R.layout.remove_ad_dialog_landscap, null);
        else
            view = LayoutInflater.from(context).inflate(R.layout.remove_ad_dialog, null);
        layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        dialog_tv_title = (StrokeTextView) view.findViewById(R.id.remove_dialog_title);
        dialog_tv_cancel = (StrokeTextView) view.findViewById(R.id.remove_dialog_btn_cancel);
        dialog_tv_commit = (StrokeTextView) view.findViewById(R.id.remove_dialog_btn_ok);
        dialog_ig_close = (ImageView) view.findViewById(R.id.remove_dialog_btn_close);
        dialog_tv_content = (TextView) view.findViewById(R.id.remove_dialog_tv_content);
        dialog_ig_close = (ImageView) view.findViewById(R.id.remove_dialog_btn_close);

        dialog_ig_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogRemoveAd.this.dismiss();
            }
        });
        setContentView(view);
        // The close icon, back key and buttons are the only ways out; touching outside does
        // nothing.
        setCanceledOnTouchOutside(false);

        dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog_tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });
    }


    public DialogRemoveAd setCanceledEnable(boolean isCancled) {
        this.setCancelable(isCancled);
        return this;
    }

    /**
     * Empty text falls back to a default title. The cast to Activity throws ClassCastException if
     * the dialog was built with another kind of Context.
     */
    public DialogRemoveAd setTitleText(final String text) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text)) {
                    dialog_tv_title.setText("Notify");
                } else {
                    dialog_tv_title.setText(text);
                }
            }
        });


        return this;
    }

    /**
     * Empty or null text clears the content instead of keeping the previous message.
     */
    public DialogRemoveAd setContentText(final String text) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text)) {
                    dialog_tv_content.setText("");
                } else {
                    dialog_tv_content.setText(text);
                }
            }
        });


        return this;
    }

    /**
     * GONE also gives up the button's layout space. This method returns void, so it cannot be
     * chained.
     */
    public void hideCancel() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog_tv_cancel.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Caption and listener are applied together on the UI thread. A null listener restores the
     * dismiss-only handler, and a custom one replaces it outright.
     */
    public DialogRemoveAd setCancel(final String text, final View.OnClickListener clickListener) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text)) {
                    dialog_tv_cancel.setText("cancel");
                } else {
                    dialog_tv_cancel.setText(text);
                }
                if (clickListener == null) {
                    dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                } else {
                    dialog_tv_cancel.setOnClickListener(clickListener);
                }

            }
        });
        return this;
    }


    /**
     * Same rules as setCancel for the OK button: default caption on empty text, dismiss default on
     * a null listener.
     */
    public DialogRemoveAd setOk(final String text, final View.OnClickListener clickListener) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text)) {
                    dialog_tv_commit.setText("ok");
                } else {
                    dialog_tv_commit.setText(text);
                }
                if (clickListener == null) {
                    dialog_tv_commit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                } else {
                    dialog_tv_commit.setOnClickListener(clickListener);
                }

            }
        });
        return this;
    }


}
