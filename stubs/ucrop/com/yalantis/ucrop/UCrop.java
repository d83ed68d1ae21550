package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for uCrop (io.github.lucksiege:ucrop, not served by any registry). The crop screen is
 * camera/crop UI, not rebuilt here: this plain stand-in keeps the whole image, copying the source
 * to the destination, and returns the destination to the fragment as the activity result.
 */
public class UCrop {
    private final Uri source;
    private final Uri destination;

    /** Options of the crop screen (none are set here). */
    public static class Options {
    }

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        // There is no crop screen whose images the engine would load.
    }

    /**
     * Unlike uCrop, which opens its crop activity and answers later, this copies synchronously and
     * calls onActivityResult before returning; a failed copy gives RESULT_CANCELED rather than
     * uCrop's error result.
     */
    public void start(Activity activity, Fragment fragment, int requestCode) {
        int resultCode = Activity.RESULT_OK;
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = activity.getContentResolver().openOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            resultCode = Activity.RESULT_CANCELED;
        }
        fragment.onActivityResult(requestCode, resultCode, new Intent().setData(destination));
    }
}
