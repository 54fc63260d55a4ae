/*
 * Hands out two fixed paths, so each new photo or crop overwrites the previous one. PhotoUtils
 * depends on separate instances giving the same paths.
 */
package com.raltetor.sunshinelunch.personal.utils;

import android.os.Environment;

import java.io.File;

/**
 * Fixed files for taking and cropping a licence photo, in sunshinelunch/photo on the external
 * storage. Asking for a file creates the folder, not the file.
 */
public class FileStorage {

    private final File mDir;

    public FileStorage() {
        mDir = new File(Environment.getExternalStorageDirectory(), "sunshinelunch/photo");
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
    }

    /**
     * Where the cropped picture is written.
     */
    public File createCropFile() {
        // The name never changes, so a new crop replaces the old one.
        return new File(mDir, "crop.jpg");
    }

    /**
     * Where the camera writes the photo before it is cropped.
     */
    public File createCameraFile() {
        return new File(mDir, "camera.jpg");
    }
}
