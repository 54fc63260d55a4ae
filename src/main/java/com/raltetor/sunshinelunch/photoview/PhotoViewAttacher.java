/*
 * Puts an ImageView's picture under a matrix made of two parts: mBaseMatrix fits the drawable,
 * centred, into the view's content area, and mSuppMatrix holds the user's zoom and pan, applied
 * after the fit in view pixels. Every touch goes to a ScaleGestureDetector for pinches and to a
 * GestureDetector for taps, double taps and drags. Each handler edits only mSuppMatrix;
 * checkAndDisplayMatrix then pulls the picture back into bounds and hands base-then-supp to the
 * view. A layout change or update() rebuilds the fit and resets the zoom to 1. getScale,
 * getDisplayRect and getDrawMatrix each reuse one buffer or object, rewritten on every call.
 */
package com.raltetor.sunshinelunch.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Gives an ImageView zoom and pan: the picture is fitted into the view, pinching scales it
 * between {@link #MIN_SCALE} and {@link #MAX_SCALE}, a double tap steps through 1, 1.75 and 3,
 * dragging moves a zoomed picture (its edges never come inside the view), and a single tap is
 * reported to the {@link OnPhotoTapListener}.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Zoom limits and the double-tap middle step, all measured against the fit, so the picture can
     * never be shown smaller than fitted.
     */
    public static final float MIN_SCALE = 1.0f;
    public static final float MID_SCALE = 1.75f;
    public static final float MAX_SCALE = 3.0f;

    private final ImageView mImageView;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    /** Fits the drawable into the view. */
    private final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and pan on top of the fit. */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Rewritten by every getDrawMatrix call, so a caller must not keep it across calls.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch buffer that getScale fills on each call.
     */
    private final float[] mMatrixValues = new float[9];

    private OnPhotoTapListener mPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // A NaN or infinite factor is dropped, because once posted into
                        // mSuppMatrix it would spoil every later getScale.
                        float factor = detector.getScaleFactor();
                        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                            return false;
                        }
                        float scale = getScale();
                        // Clamps the resulting zoom, then posts only the ratio from the current
                        // zoom, around the pinch focus. E.g. zoom 2.8 and factor 1.2 give 3.36,
                        // clamped to 3, so mSuppMatrix is scaled by 3 / 2.8 ≈ 1.071.
                        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                        mSuppMatrix.postScale(target / scale, target / scale,
                                detector.getFocusX(), detector.getFocusY());
                        checkAndDisplayMatrix();
                        return true;
                    }
                });

        mGestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Confirmed taps come only after the double-tap window has passed, so a
                        // double tap never also lands here; without a listener the tap is left
                        // unhandled.
                        if (mPhotoTapListener == null) {
                            return false;
                        }
                        RectF rect = getDisplayRect();
                        // A null rect (drawable without a size) counts as outside, like a tap
                        // beside the picture. E.g. rect left 50, width 400 and a tap at x 150 give
                        // x = 0.25.
                        if (rect != null && rect.contains(e.getX(), e.getY())) {
                            // Where the picture was tapped, as fractions of its width and height.
                            float x = (e.getX() - rect.left) / rect.width();
                            float y = (e.getY() - rect.top) / rect.height();
                            mPhotoTapListener.onPhotoTap(mImageView, x, y);
                        } else {
                            mPhotoTapListener.onOutsidePhotoTap();
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float scale = getScale();
                        float target;
                        // The step follows the current zoom: below 1.75 goes to 1.75, below 3 goes
                        // to 3, anything else returns to 1. E.g. zoom 2 goes to 3, and 3 goes back
                        // to 1, scaled around the tapped point.
                        if (scale < MID_SCALE) {
                            target = MID_SCALE;
                        } else if (scale < MAX_SCALE) {
                            target = MAX_SCALE;
                        } else {
                            target = MIN_SCALE;
                        }
                        mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                        checkAndDisplayMatrix();
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // While a pinch is running the drag is left to onScale, so the picture
                        // does not pan and zoom at once.
                        if (mScaleDetector.isInProgress()) {
                            return false;
                        }
                        // distanceX and distanceY are the previous position minus the current one,
                        // so they are negated to move the picture with the finger;
                        // checkMatrixBounds then trims the move at the edges.
                        mSuppMatrix.postTranslate(-distanceX, -distanceY);
                        checkAndDisplayMatrix();
                        return true;
                    }
                });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * Current zoom; 1 is the fitted picture.
     */
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return (float) Math.sqrt(mMatrixValues[Matrix.MSCALE_X] * mMatrixValues[Matrix.MSCALE_X]
                + mMatrixValues[Matrix.MSKEW_Y] * mMatrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * The drawable changed: fit it anew and drop the zoom.
     */
    public void update() {
        updateBaseMatrix(mImageView.getDrawable());
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Without a drawable, returning false lets the view handle the touch as usual.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        // Decided once per gesture, at the first finger down, from the zoom at that moment; at
        // zoom 1 a parent may still take the drag.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // A zoomed picture keeps the drag for itself instead of letting a parent scroll.
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        // The scale detector sees each event first, so isInProgress is already current when
        // onScroll asks for it.
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        // Consuming every event means the ImageView's own touch handling, such as clicks, never
        // runs while a drawable is set.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a real change of bounds refits, because refitting also drops the user's zoom and
        // pan.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(mImageView.getDrawable());
        }
    }

    private Matrix getDrawMatrix() {
        // Base first, then supp: postConcat applies mSuppMatrix after the fit, which is why focus
        // points and drag distances work in view pixels.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Where the picture is drawn in the view, or null without a sized drawable.
     */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Maps the drawable's own bounds through the full matrix; the result is the shared
        // mDisplayRect, overwritten by the next call.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private void updateBaseMatrix(Drawable d) {
        // Resetting supp too means the picture always reappears at zoom 1 after a refit.
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        // Before layout the size is 0, so the base stays identity until onLayoutChange fits it.
        // Example fit: 1000×500 into 400×400 scales by 0.4 to 400×200 and centres it, with 100
        // above and below.
        if (d != null && viewWidth > 0 && viewHeight > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // Pushed even when nothing was fitted, so an old zoom does not stay on screen.
        mImageView.setImageMatrix(getDrawMatrix());
    }

    private void checkAndDisplayMatrix() {
        // Bounds are corrected before the matrix reaches the view, so no out-of-bounds position is
        // ever drawn.
        checkMatrixBounds();
        mImageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * Centres a picture smaller than the view and keeps a larger one's edges at or beyond the
     * view's edges.
     */
    private void checkMatrixBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        float deltaX = 0;
        float deltaY = 0;
        // Each axis is handled alone: a picture no taller than the view is centred, and a taller
        // one moves only when its top or bottom edge has come inside. E.g. view height 400,
        // picture height 200 with top 120 gives (400 − 200) / 2 − 120 = −20.
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        // Same rule for width: view 400 and a picture 800 wide with left 50 give deltaX = −50, so
        // its left edge meets the view's edge.
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        // The correction goes into mSuppMatrix, so the next gesture starts from the corrected
        // position.
        mSuppMatrix.postTranslate(deltaX, deltaY);
    }

    public interface OnPhotoTapListener {

        /**
         * The picture was tapped; x and y are the tap's place on it, from 0 to 1.
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * The view was tapped outside the picture.
         */
        void onOutsidePhotoTap();
    }
}
