/*
 * Bitmap helpers for photos. getBitmapDegree reads a file's EXIF orientation as an angle, which is
 * the value rotateBitmapByDegree expects; rotateBitmapByDegree turns the bitmap and frees the old
 * one. zoomBitmap scales to an exact size, and savePhotoToSDCard writes a bitmap out as a
 * full-quality JPEG.
 */
package com.raltetor.sunshinelunch.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具: EXIF rotation, rotate, scale, save.
 */
public class ImageTools {

    /**
     * 读取图片的旋转角度 (0, 90, 180 or 270) from the file's EXIF orientation; 0 when unreadable.
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Orientation values other than the three plain rotations, such as the mirrored ones,
            // leave degree at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片按照角度旋转. A new bitmap replaces (and recycles) the given one.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        if (degree == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        // createBitmap can hand back the same bitmap when nothing changes, so recycling is skipped
        // in that case; otherwise the caller must stop using bm after this call.
        if (returnBm != bm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * 缩放图片 to width × height.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // The float cast avoids integer division: scaling 200×100 to 100×100 gives factors 0.5 and
        // 1.0. The source bitmap is not recycled and stays the caller's.
        float scaleWidth = ((float) width / bitmap.getWidth());
        float scaleHeight = ((float) height / bitmap.getHeight());
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存图片 as JPEG to path/photoName.jpg (the folder is made if missing).
     */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photoFile = new File(path, photoName + ".jpg");
        FileOutputStream fileOutputStream = null;
        try {
            // The file is opened before the null check, so a null bitmap leaves an empty file
            // behind.
            fileOutputStream = new FileOutputStream(photoFile);
            if (photoBitmap != null) {
                if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    fileOutputStream.flush();
                }
            }
        } catch (IOException e) {
            // Any IO failure, including a folder that could not be made, removes the partial file;
            // nothing is reported to the caller.
            photoFile.delete();
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
