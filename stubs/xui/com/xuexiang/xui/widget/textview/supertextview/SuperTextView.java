package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for XUI's SuperTextView: a row with a left label, a centre edit box, a right text and
 * an optional check box. Layouts give it android:text (the left label) and android:hint (the
 * centre hint). The centre edit is shown once it has a hint or a text; until then it stays
 * invisible, so a tap on the row reaches the row's own click listener.
 */
public class SuperTextView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private final TextView leftView;
    private final EditText centerEditText;
    private final TextView rightView;
    private final CheckBox checkBox;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setMinimumHeight(padding * 4);
        leftView = new TextView(context);
        leftView.setTextColor(Color.DKGRAY);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        centerEditText = new EditText(context);
        centerEditText.setSingleLine(true);
        centerEditText.setBackground(null);
        centerEditText.setPadding(padding, 0, padding, 0);
        addView(centerEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setTextColor(Color.GRAY);
        rightView.setGravity(Gravity.END);
        rightView.setEllipsize(TextUtils.TruncateAt.END);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        checkBox = new CheckBox(context);
        checkBox.setVisibility(GONE);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            leftView.setText(a.getText(0));
            centerEditText.setHint(a.getText(1));
            a.recycle();
        }
        updateCenterVisibility();
    }

    /** Sets the left label. */
    public SuperTextView V(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    /** Sets the right text. */
    public SuperTextView X(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public String getRightString() {
        return rightView.getText().toString();
    }

    /** Sets the text of the centre edit. */
    public SuperTextView I(String text) {
        centerEditText.setText(text);
        updateCenterVisibility();
        return this;
    }

    public String getCenterEditValue() {
        return centerEditText.getText().toString();
    }

    /** The centre edit; a caller that asks for it gets it shown. */
    public EditText getCenterEditText() {
        centerEditText.setVisibility(VISIBLE);
        return centerEditText;
    }

    /** Shows a read-only centre text (a value the user does not edit). */
    public SuperTextView J(String text) {
        centerEditText.setFocusable(false);
        centerEditText.setCursorVisible(false);
        return I(text);
    }

    public String getCenterString() {
        return getCenterEditValue();
    }

    /** Shows the check box, checked or not. */
    public SuperTextView K(boolean checked) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setChecked(checked);
        return this;
    }

    public boolean getCheckBoxIsChecked() {
        return checkBox.isChecked();
    }

    private void updateCenterVisibility() {
        boolean used = !TextUtils.isEmpty(centerEditText.getHint()) || !TextUtils.isEmpty(centerEditText.getText());
        centerEditText.setVisibility(used ? VISIBLE : INVISIBLE);
    }
}
