/*
 * openCamera or selectImage starts the first step. When onActivityResult receives that step's
 * result, it starts the crop with either the camera file or the picked uri. This class does
 * nothing with CODE_CROP_REQUEST, so the caller handles that result and then reads the crop file.
 * Every path comes from a fresh FileStorage, and the fixed names keep them in agreement.
 */
package com.raltetor.sunshinelunch.personal.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes a photo or picks one from the gallery, then has it cropped into
 * {@link FileStorage#createCropFile()}. The activity passes its results to onActivityResult.
 * Starting a new photo removes the previous crop, so the crop file exists only after a crop.
 */
public class PhotoUtils {

    /**
     * These codes tell the three results apart in onActivityResult, so they must not clash with
     * the activity's other request codes.
     */
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    public static final int CODE_GALLERY_REQUEST = 0xa0;
    public static final int CODE_CROP_REQUEST = 0xa2;

    private static final String AUTHORITY = "com.raltetor.sunshinelunch.fileprovider";

    public static void openCamera(Activity activity) {
        FileStorage storage = new FileStorage();
        storage.createCropFile().delete();
        File photo = storage.createCameraFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full photo to the file instead of returning a
        // thumbnail; the grant flags let it write through a content uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile(activity, photo));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    public static void selectImage(Activity activity) {
        new FileStorage().createCropFile().delete();
        // The pick result carries the chosen picture's uri in data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    /**
     * A photo taken or picked goes on to be cropped; the crop itself has written the crop file.
     * Cancelled results are ignored.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                // The photo is read back from the same file that openCamera passed, not from data.
                startCrop(activity, uriForFile(activity, new FileStorage().createCameraFile()));
                break;
            case CODE_GALLERY_REQUEST:
                // A pick that returns no uri starts no crop.
                if (data != null && data.getData() != null) {
                    startCrop(activity, data.getData());
                }
                break;
            default:
                break;
        }
    }

    private static void startCrop(Activity activity, Uri source) {
        File crop = new FileStorage().createCropFile();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false, the cropped picture arrives through the output file rather than
        // in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(crop));
        activity.startActivityForResult(intent, CODE_CROP_REQUEST);
    }

    /**
     * From Android 7 files are shared through the app's FileProvider.
     */
    private static Uri uriForFile(Activity activity, File file) {
        // VERSION_CODES.N is API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // AUTHORITY must match the provider the app declares, and the provider's paths must
            // cover the photo folder, or getUriForFile throws.
            return FileProvider.getUriForFile(activity, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
