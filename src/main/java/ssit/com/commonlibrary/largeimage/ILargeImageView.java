/*
 * Contract for views that display a possibly large image. The image can come from a drawable, a
 * bitmap, a resource id, or a BitmapDecoderFactory with an optional placeholder. The contract also
 * covers a BlockImageLoader load listener, a scale setting, a loaded flag and the image's
 * dimensions.
 */
package ssit.com.commonlibrary.largeimage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ssit.com.commonlibrary.largeimage.factory.BitmapDecoderFactory;

/**
 * 具备图片加载的View 需要实现此接口
 */
interface ILargeImageView {

    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener);

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

    void setScale(float scale);

    float getScale();

    boolean hasLoad();

    void setImage(Drawable placeHolder);

    void setImage(Bitmap placeHolder);

    void setImage(int resId);

    void setImage(BitmapDecoderFactory bitmapDecoderFactory);

    void setImage(BitmapDecoderFactory bitmapDecoderFactory, Drawable placeholder);

    void setImageDrawable(Drawable drawable);

    int getImageWidth();

    int getImageHeight();

}
