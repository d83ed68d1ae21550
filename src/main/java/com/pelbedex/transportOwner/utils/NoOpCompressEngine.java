/*
 * Plugs into the picture selector as its compression step but does no work, so no compressed file
 * is produced for any source URI.
 */
package com.pelbedex.transportOwner.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

/**
 * Compression engine whose start hook does nothing and never invokes call.
 */
class NoOpCompressEngine implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
    }
}
