/*
 * Every image setter is overridden so the attacher recomputes the fit after the drawable changes,
 * and tap listeners go straight to the attacher. The view itself keeps no zoom state, only the
 * attacher.
 */
package com.raltetor.sunshinelunch.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed and panned (see {@link PhotoViewAttacher}). It always draws with
 * ScaleType.MATRIX; the picture starts fitted into the view.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attacher is created after super, so image setters called during super construction
        // skip the update.
        mAttacher = new PhotoViewAttacher(this);
    }

    /**
     * Forwarded, so the attacher reports the taps; this can be called any time after construction.
     */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set an image before the attacher exists.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // Each setter runs update itself after super, so the attacher sees the new drawable
        // whichever setter was used.
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }
}
