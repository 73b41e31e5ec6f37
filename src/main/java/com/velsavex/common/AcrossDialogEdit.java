/*
 * Shows a top-anchored input dialog built from the dialog_edit layout, with a title, an editable
 * name field, a read-only id text and two buttons. The constructor inflates the layout, looks up
 * every view and sets both buttons to dismiss, so the chainable setters only change captions and
 * handlers. A caller builds the dialog, chains setTipText, setCancel and setOk, calls show, and
 * reads the fields back in its own click handler.
 */
package com.velsavex.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsavex.R;

public class AcrossDialogEdit extends Dialog {
    public View view_line;

    public TextView dialog_tv_title;

    private EditText dialog_tv_user_name;

    private TextView dialog_tv_id;

    public TextView dialog_tv_cancel;

    public TextView dialog_tv_commit;

    private boolean isSingleButton;

    private boolean isLeft;

    public RelativeLayout dialog_root;

    private WindowManager.LayoutParams layoutParams;

    public AcrossDialogEdit(Context context) {
        super(context, R.style.Dialog);
        init(context);
    }

    /**
     * Views are looked up on the inflated tree before setContentView, so every field is filled by
     * the time the constructor returns. TOP gravity is written into the window's attribute object.
     * Touching outside never closes the dialog; the back key still does unless
     * setCanceledEnable(false) is called.
     */
    protected void init(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP;
        dialog_root = (RelativeLayout) view.findViewById(R.id.dialog_root);
        dialog_tv_title = (TextView) view.findViewById(R.id.dialog_tv_title);
        dialog_tv_user_name = (EditText) view.findViewById(R.id.dialog_user_name);
        dialog_tv_id = (TextView) view.findViewById(R.id.dialog_user_id);
        dialog_tv_cancel = (TextView) view.findViewById(R.id.dialog_tv_cancel);
        dialog_tv_commit = (TextView) view.findViewById(R.id.dialog_tv_commit);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // These default handlers only close the dialog; setCancel and setOk replace them.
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


    /**
     * Controls whether the back key cancels the dialog, and returns this so calls can be chained.
     */
    public AcrossDialogEdit setCanceledEnable(boolean isCancled) {
        this.setCancelable(isCancled);
        return this;
    }

    /**
     * A null or empty text falls back to the built-in title, so the title is never left blank.
     */
    public AcrossDialogEdit setTipText(String text) {
        if (TextUtils.isEmpty(text)) {
            dialog_tv_title.setText("实名认证");
        } else {
            dialog_tv_title.setText(text);
        }
        return this;
    }

    public AcrossDialogEdit setCancel(String text, View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            dialog_tv_cancel.setText("取消");
        } else {
            dialog_tv_cancel.setText(text);
        }
        // A null listener restores the dismiss-only default. A custom listener replaces it
        // entirely and must call dismiss itself if the dialog should close.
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
        return this;
    }

    public AcrossDialogEdit setOk(String text, View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            dialog_tv_commit.setText("确认");
        } else {
            dialog_tv_commit.setText(text);
        }
        // Same rule as setCancel: a custom listener does not close the dialog unless it calls
        // dismiss.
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
        return this;
    }

    /**
     * Returns the current text of the edit field, an empty string when nothing was typed.
     */
    public String getDialogUserName() {
        return dialog_tv_user_name.getText().toString();
    }

    public void setDialogUserName(String str) {
        dialog_tv_user_name.setText(str);
    }

    public void setDialogUserId(String str) {
        dialog_tv_id.setText(str);
    }

    public String getDialogUserId() {
        return dialog_tv_id.getText().toString();
    }

}
