package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for XUI's BaseSplashActivity: a full-screen splash. Subclasses set it up in
 * onCreateActivity (initSplashView, startSplash); after getSplashDurationMillis on the main
 * looper, onSplashFinished is called.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = this::onSplashFinished;
    private FrameLayout splashLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashLayout = new FrameLayout(this);
        setContentView(splashLayout);
        onCreateActivity();
    }

    protected abstract void onCreateActivity();

    protected abstract void onSplashFinished();

    /** How long the splash shows. */
    protected long getSplashDurationMillis() {
        return 2000;
    }

    /** Shows this drawable full screen. */
    protected void initSplashView(int drawableRes) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(drawableRes);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Waits getSplashDurationMillis, then calls onSplashFinished; canSkip lets a tap end it early. */
    protected void startSplash(boolean canSkip) {
        handler.postDelayed(finishTask, getSplashDurationMillis());
        if (canSkip) {
            splashLayout.setOnClickListener(v -> {
                handler.removeCallbacks(finishTask);
                onSplashFinished();
            });
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(finishTask);
        super.onDestroy();
    }
}
