/*
 * Abstract base for bottom sheet dialog fragments whose views come from a ViewBinding. onCreate
 * applies the AppBottomSheet style; onCreateView asks the subclass for the binding, on API 23 and
 * later sets a layered window background, then calls initViews before returning the binding's
 * root. binding is therefore usable inside initViews and is cleared in onDestroy. expand pushes an
 * already shown sheet to its fully expanded state.
 */
package com.pelbedex.transportOwner.core;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelbedex.transportOwner.R;
import com.pelbedex.transportOwner.core.converter.FastJsonConverterFactory;
import com.xuexiang.xhttp2.request.CustomRequest;

public abstract class BaseBottomSheetDialog<Binding extends ViewBinding>  extends BottomSheetDialogFragment {
    protected Binding binding;

    public BaseBottomSheetDialog() {

        CustomRequest request = new CustomRequest();
        request.b(FastJsonConverterFactory.getDefault());
    }

    /**
     * LayerDrawable.setLayerInsetTop exists only from API 23, which is why this method and its
     * caller are limited to Marshmallow.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setTransparentBackground(Dialog dialog) {
        // 获取窗口和窗口管理器
        Window window = dialog.getWindow();
        if (window != null) {
            // 获取屏幕高度
            DisplayMetrics metrics = new DisplayMetrics();
            // heightPixels is the display height in pixels and becomes the top inset of the white
            // layer.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;

            // 创建一个透明的 GradientDrawable
            GradientDrawable transparentDrawable = new GradientDrawable();

            // 创建底部部分的 GradientDrawable，使其背景为白色
            GradientDrawable bottomDrawable = new GradientDrawable();
            bottomDrawable.setShape(GradientDrawable.RECTANGLE);
            bottomDrawable.setColor(Color.WHITE);

            // 组合两个 Drawable
            Drawable[] layers = { transparentDrawable, bottomDrawable };
            // Layer 0 is an empty, transparent drawable covering the whole bounds and layer 1 is
            // white. Example: on a 2400 px tall screen the white layer starts 2400 px below the
            // window's top edge, so anything above that shows the transparent layer.
            LayerDrawable layerDrawable = new LayerDrawable(layers);

            // 将底部部分的背景移动到底部，并设置宽高
            layerDrawable.setLayerInsetTop(1, height); // 从底部开始显示白色背景

            // 设置 Dialog 的背景为 LayerDrawable
            window.setBackgroundDrawable(layerDrawable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自定义底部弹窗样式
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = createBinding(inflater, container);
        // Matches the API 23 requirement of setTransparentBackground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置背景为透明
            setTransparentBackground(getDialog());
        }

        // Runs after binding is assigned, so subclasses can use binding in initViews.
        this.initViews();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is released when the fragment is destroyed; onDestroyView below only
        // delegates to the superclass.
        binding = null;
    }

    /**
     * Does nothing before the view exists. The view's parent is the sheet container that
     * BottomSheetBehavior.from looks up the behaviour on.
     */
    public void expand() {
        if (getView() != null) {
            BottomSheetBehavior.from((View) getView().getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called once per onCreateView and must return a non-null binding.
     */
    @NonNull
    protected abstract Binding createBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews();

}
