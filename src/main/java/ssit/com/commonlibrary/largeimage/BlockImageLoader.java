/*
 * Declares only an empty nested listener interface; the class itself has no members.
 */
package ssit.com.commonlibrary.largeimage;

/**
 * Loader of a large image in blocks. Only its listener type is named here (by ILargeImageView).
 */
public class BlockImageLoader {

    public interface OnImageLoadListener {
    }
}
