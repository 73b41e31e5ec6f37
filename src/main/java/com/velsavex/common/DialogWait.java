/*
 * Shows a wait dialog with a transparent window background from R.layout.layout and an optional
 * title line that is shown only when a non-empty title is given.
 */
package com.velsavex.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsavex.R;

public class DialogWait extends Dialog {
    /**
     * With the default empty value, the one-argument constructor leaves the title hidden.
     */
    String title = "";
    public DialogWait(Context context) {
        super(context, R.style.DialogTheme);
        initView(context);
    }
    public DialogWait(Context context, String title){
        super(context, R.style.DialogTheme);
        this.title = title;
        initView(context);
    }

    /**
     * The title must be assigned before this runs, which is why the two-argument constructor sets
     * it first. An empty title makes the view INVISIBLE rather than GONE, so the layout keeps its
     * space.
     */
    private void initView(Context context) {
        getWindow().
                setBackgroundDrawableResource(
                        android.R.color.transparent
                );
        this.setContentView(R.layout.layout);
        if(StringHelper.isEmpty(this.title)){
            findViewById(R.id.dialog_title).setVisibility(View.INVISIBLE);
        }else {
            findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.dialog_title)).setText(this.title);
        }
    }
}
