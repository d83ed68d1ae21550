/*
 * Crop step for the picture selector that hands the picked image to UCrop. It builds a UCrop
 * request from the source, destination and dataSource, gives it a Glide-backed image engine, and
 * starts it through the fragment. UCrop then uses that engine both to fill ImageViews with small
 * previews and to decode bitmaps within given bounds.
 */
package com.pelbedex.transportOwner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

/**
 * Crop engine that opens UCrop with default options, reading srcUri and writing destinationUri.
 * The result returns to fragment under requestCode.
 */
class UCropEngine implements CropFileEngine {
    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // Options stay at their defaults, so the crop screen uses UCrop's own settings.
        UCrop.Options options = new UCrop.Options();
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        // Supplies UCrop's image loading through Glide: one overload fills an ImageView, the other
        // delivers a Bitmap to a callback.
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Loads only when ActivityCompatHelper accepts context for this request.
                if(ActivityCompatHelper.assertValidRequest(context)) {
                    // Preview images are decoded at 180x180.
                    Glide.with(context).load(url).override(180,180).into(imageView);
                }
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // Decodes at most maxWidth by maxHeight. call receives the bitmap, or null when
                // the load is cleared.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // call may be null, so each path checks before calling back.
                        if(call != null) {
                            call.onCall(resource);
                        }

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Reports null when Glide clears the target, so the receiver must accept a
                        // null bitmap.
                        if(call != null) {
                            call.onCall(null);
                        }

                    }
                });
            }
        });
        // requireActivity throws if the fragment is not attached.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
