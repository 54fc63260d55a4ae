package ssit.com.commonlibrary.largeimage;

/**
 * Loader of a large image in blocks. Only its listener type is used here: a view that shows a
 * large image (see ILargeImageView) reports its loading through it.
 */
public class BlockImageLoader {

    public interface OnImageLoadListener {

        /**
         * The size of the whole image is known.
         */
        void onLoadImageSize(int imageWidth, int imageHeight);

        /**
         * The image could not be loaded.
         */
        void onLoadFail(Exception e);
    }
}
