/*
 * Draws the text and then, when the label is not empty, a coloured box in the top-right corner
 * holding the label in white 12sp text with 4dp padding. Measuring enlarges the view so that the
 * box fits.
 */
package com.xuexiang.xui.widget.textview.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for XUI's LabelTextView: a TextView with a small coloured label (a status word)
 * drawn in its top-right corner.
 */
public class LabelTextView extends AppCompatTextView {
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String labelText;

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        backgroundPaint.setColor(Color.GRAY);
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        requestLayout();
        invalidate();
    }

    public int getLabelBackgroundColor() {
        return backgroundPaint.getColor();
    }

    public void setLabelBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!TextUtils.isEmpty(labelText)) {
            int width = resolveSize(Math.max(getMeasuredWidth(), labelWidth()), widthMeasureSpec);
            int height = resolveSize(Math.max(getMeasuredHeight(), labelHeight()), heightMeasureSpec);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(labelText)) {
            float left = getWidth() - labelWidth();
            canvas.drawRect(left, 0, getWidth(), labelHeight(), backgroundPaint);
            canvas.drawText(labelText, left + padding(), padding() - labelPaint.ascent(), labelPaint);
        }
    }

    private int labelWidth() {
        return (int) (labelPaint.measureText(labelText) + 2 * padding());
    }

    private int labelHeight() {
        return (int) (labelPaint.descent() - labelPaint.ascent() + 2 * padding());
    }

    private float padding() {
        return 4 * getResources().getDisplayMetrics().density;
    }
}
