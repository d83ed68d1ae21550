/*
 * Sets up the PictureSelector library with app-wide defaults and saves images to device storage.
 * Camera and gallery models share one Luban-based compressEngine. showImageSourceSheet asks for
 * camera and storage permissions, then offers a photo/album sheet that launches the matching model
 * with the caller's request code. For saving, Glide loads each URL as a bitmap and hands it to
 * saveBitmapToGallery, which picks a folder by Android version. saveBitmapToFile then writes it as
 * JPEG and registers it with MediaStore and the media scanner. Results flow back through
 * SaveState, and saveImagesSequentially chains one URL at a time.
 */
package com.pelbedex.transportOwner.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * <pre>
 *     desc   : PictureSelector 工具类
 * </pre>
 */
public final class PictureSelectorUtils {

    private PictureSelectorUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Shared compress engine: for each source key, Luban compresses the source and reports either
     * the output path or null on error through the selector's callback.
     */
    public static CompressFileEngine compressEngine = new CompressFileEngine() {
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Builds one Luban job per call, covering all the given sources.
            Luban.Builder luban = Luban.with(context);
            luban.load(source);
            // Luban leaves files under 100 KB uncompressed.
            luban.ignoreBy(100);
            luban.setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Keeps the extension after the last dot, or uses .jpg when there is none. For
                    // example, a path ending in photo.png becomes the name DateUtils builds from
                    // the CMP_ prefix, followed by .png.
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            });
            luban.setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String s, File file) {
                    // call may be null, so both result paths check it before reporting.
                    if (call != null) {
                        call.onCallback(s, file.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String s, Throwable e) {
                    if (call != null) {
                        // On error the source key is still reported, with a null path.
                        call.onCallback(s, null);
                    }
                }
            });
            luban.launch();
        }
    };

    /**
     * requestCode goes to whichever selector the user picks. maxSelectNum applies only to the
     * album choice and overrides the gallery default of 8.
     */
    public static void showImageSourceSheet(Fragment fragment, Integer requestCode, Integer maxSelectNum){
        XXPermissions.with(fragment)
                .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        XXPermissions.startPermissionActivity(fragment, permissions);
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Item position 0 is the photo choice; any other position opens the album.
                        new BottomSheet.BottomListSheetBuilder(fragment.getContext())
                                .addItem("拍照")
                                .addItem("相册")
                                .setIsCenter(true)
                                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                                    //拍照
                                    if (position == 0)
                                        createCameraModel(fragment).forResultActivity(requestCode);
                                    //相册
                                    else
                                        createGalleryModel(fragment).setMaxSelectNum(maxSelectNum).forResult(requestCode);
                                    // The sheet is dismissed after either choice has launched its
                                    // selector.
                                    dialog.dismiss();
                                })
                                .build().show();
                    }
                });
    }

    /**
     * Multi-select image gallery with preview and no camera tile, allowing 1 to 8 pictures unless
     * the caller overrides the maximum. It uses Glide for display and the shared compressor.
     */
    public static PictureSelectionModel createGalleryModel(Fragment fragment){
        return PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(8)
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                //是否预览图片
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .setCompressEngine(compressEngine);
    }

    /**
     * Still-image camera capture, compressed by the same engine as gallery picks.
     */
    public static PictureSelectionCameraModel createCameraModel(Fragment fragment){
        return PictureSelector.create(fragment).openCamera(SelectMimeType.ofImage())
                .setCompressEngine(compressEngine);
    }

    /**
     * Every caller in this class passes a plain true or false, never null.
     */
    public interface SaveState{
        void onResult(Boolean success);
    }

    /**
     * On Android 10 and later this writes to app-specific external storage, which needs no
     * permission. Older releases request storage permissions and write to a "Code" folder at the
     * storage root. callback receives whether the picture was stored; a denial stores nothing.
     */
    public static void saveBitmapToGallery(Fragment fragment, Bitmap bitmap, SaveState callback){
        // The application context outlives the fragment, so a permission reply after it is
        // detached still saves.
        Context context = fragment.requireContext().getApplicationContext();
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q)
        {
            // Pictures go into a Code folder under the app's external Pictures directory.
            File filesDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Code");
            callback.onResult(saveBitmapToFile(context,filesDir,bitmap));
        }
        else
        {
            XXPermissions.with(fragment)
                    .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            XXPermissions.startPermissionActivity(fragment, permissions);
                            // Failure is reported right after the settings page opens; granting
                            // permission there later does not resume this save.
                            callback.onResult(false);
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            File filesDir = new File(Environment.getExternalStorageDirectory(), "Code");
                            callback.onResult(saveBitmapToFile(context,filesDir,bitmap));
                        }
                    });
        }
    }

    public static void saveImageFromUrl(Fragment fragment, String url, SaveState callback){
        // The load follows the fragment: it pauses while the fragment is stopped and ends when it is
        // destroyed, so the save never runs on a detached fragment.
        Glide.with(fragment)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The result is sent once the picture is stored, or not.
                        saveBitmapToGallery(fragment, resource, callback);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load reports false.
                        callback.onResult(false);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Glide clears a load when it pauses it (it starts again with the fragment)
                        // and when the fragment is destroyed; neither is a result.
                    }
                });
    }

    /**
     * Saves one URL at a time by recursing from each completion; start with index 0. An empty list
     * reports true at once. A false result ends the chain and is passed to callback.
     */
    public static void saveImagesSequentially(Fragment fragment, List<String> urls, int index, SaveState callback) {
        // Trace with three URLs: index 0 saves, and its true result calls index 1, then index 2.
        // The call with index 3 equals the list size and reports true.
        if (index < urls.size()) {
            saveImageFromUrl(fragment, urls.get(index), new SaveState() {
                @Override
                public void onResult(Boolean success) {
                    if (success) {
                        // The next save starts only from this callback, so saves never overlap.
                        saveImagesSequentially(fragment, urls, index + 1, callback);
                    } else {
                        callback.onResult(false);
                    }
                }
            });
        } else {
            callback.onResult(true);
        }
    }

    /**
     * Returns false when the file cannot be opened, the JPEG cannot be encoded or written, or an
     * IOException occurs; otherwise it returns true.
     */
    private static boolean saveBitmapToFile(Context context, File filesDir, Bitmap bitmap)
    {
        // mkdir creates only this last folder. If it cannot be created, opening the stream throws
        // FileNotFoundException and the method returns false.
        if(!filesDir.exists()){
            filesDir.mkdir();
        }
        // Names the file after the current time in milliseconds, so a clock reading of 1234 gives
        // 1234.jpg.
        File file = new File(filesDir, System.currentTimeMillis() + ".jpg");
        //文件输出流，出错时也关闭
        try(FileOutputStream out = new FileOutputStream(file)){
            //压缩文件,100表示最高质量，把压缩后的数据存放到out中；写不进去（如存储已满）时返回false
            if(!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)){
                return false;
            }
            //刷新
            out.flush();
        }catch (FileNotFoundException e){
            e.printStackTrace();
            return false;
        }catch (IOException e){
            e.printStackTrace();
            return false;
        }
        try {
            // Also inserts a copy into the MediaStore image collection. A failure there is only
            // logged, and the method still returns true because the file itself was written.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // From KitKat on, MediaScannerConnection scans the new file; earlier releases broadcast a
        // scan request instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }else{
            Intent intent;
            if (file.isDirectory()) {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
            } else {
                // Asks the media scanner to index just this file.
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
            }
            context.sendBroadcast(intent);
        }
        // true means the JPEG was written; the indexing steps do not affect the result.
        return true;
    }

}
