/*
 * A two-button confirmation dialog whose texts and options are stored by chained setters.
 * updateViews copies the stored values into the views. It runs once in onCreate, after findViews,
 * and again on every show, so values changed between shows appear the next time the dialog is
 * displayed. Both buttons report to the one Cofirm listener: true for positive, false for
 * negative. The dialog never dismisses itself.
 */
package com.pelbedex.transportOwner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelbedex.transportOwner.R;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private Button negativeButton;
    private Button positiveButton;
    private TextView titleView,messageView;
    private View divider;
    private String title,message,positiveText,negativeText;
    private boolean hideNegative = false;
    /**
     * Must be set with setConfirmListener before the user can click, because both click handlers
     * call it directly.
     */
    Cofirm listener;

    /**
     * Shown only when message is empty; when both are set, the plain message wins.
     */
    private Spanned spannedMessage;

    private void setListeners(){
        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);
    }

    private void findViews(){
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        // LinkMovementMethod makes link spans in the message clickable.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        divider = findViewById(R.id.column_line);
    }

    private void onPositiveClick(View view){
        listener.onResult(true);
    }

    private void onNegativeClick(View view){
        listener.onResult(false);
    }

    private void updateViews(){
        if (!TextUtils.isEmpty(title))
        {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        else
            titleView.setVisibility(View.GONE);
        // With neither message nor spannedMessage set, the message view keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(message))
        {
            messageView.setText(message);
        }
        else
        if (spannedMessage != null) {
            messageView.setText(spannedMessage);
        }

        if (!TextUtils.isEmpty(positiveText))
        {
            positiveButton.setText(positiveText);
        }
        else
            positiveButton.setText("");

        // An empty negative text falls back to a fixed default label, while an empty positive text
        // clears the positive button's label.
        if (!TextUtils.isEmpty(negativeText))
        {
            negativeButton.setText(negativeText);
        }
        else
            negativeButton.setText("查看详情");

        if (hideNegative)
        {
            divider.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        }
        else
        {
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    public CommonDialog setConfirmListener(Cofirm listener) {
        this.listener = listener;
        return this;
    }

    public CommonDialog setMessageText(String text){
        message = text;
        return this;
    }

    public CommonDialog setNegativeText(String text){
        negativeText = text;
        return this;
    }

    public CommonDialog setPositiveText(String text){
        positiveText = text;
        return this;
    }

    public CommonDialog setHideNegative(boolean hidden){
        hideNegative = hidden;
        return this;
    }

    public CommonDialog setTitleText(String text){
        title = text;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        setCanceledOnTouchOutside(false);
        // findViews must run first, because updateViews and setListeners use the view fields it
        // assigns.
        findViews();
        updateViews();
        setListeners();
    }

    public interface Cofirm{
        void onResult(Boolean confirm);
    };

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate only on the first show, so this call is what makes setter
        // changes appear on later shows.
        updateViews();
    }
}
