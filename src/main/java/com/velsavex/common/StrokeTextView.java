/*
 * Outlined text view: each draw paints the text twice through the superclass, first as a stroked
 * outline in a fixed colour, then filled in the view's own colours on top.
 */
package com.velsavex.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text has an outline: onDraw draws the text once stroked in the outline colour,
 * then once filled in the view's own text colour on top.
 */
public class StrokeTextView extends TextView {
    private static final int STROKE_COLOR = Color.parseColor("#5A2D0C");
    private static final float STROKE_WIDTH_DP = 2f;

    /**
     * True while onDraw swaps the text colour for the stroke pass; the invalidate that colour
     * change requests is dropped, so drawing does not schedule itself again.
     */
    private boolean drawingStroke = false;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // The whole colour state list is saved rather than only the current colour, so pressed or
        // disabled colours still apply after the restore.
        ColorStateList textColors = getTextColors();

        drawingStroke = true;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke width scales with density: 2 dp at density 3.0 is 6 px.
        paint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
        setTextColor(STROKE_COLOR);
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        // Cleared only after the colour is restored, so the invalidate from that setTextColor is
        // dropped too; otherwise every frame would request the next one.
        drawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
