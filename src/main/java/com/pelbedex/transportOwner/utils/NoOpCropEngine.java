/*
 * Plugs into the picture selector as its crop step but does no work, so srcUri, destinationUri,
 * dataSource and requestCode all go unused.
 */
package com.pelbedex.transportOwner.utils;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;

import java.util.ArrayList;

/**
 * Crop engine whose start hook does nothing, so no crop screen opens.
 */
class NoOpCropEngine implements CropFileEngine {
    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
    }
}
