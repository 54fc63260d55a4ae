/*
 * Single-method interface: each implementation opens its image source and builds a region decoder,
 * failing with IOException.
 */
package ssit.com.commonlibrary.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * Source of a large image for ILargeImageView: makes the decoder that reads parts of it.
 */
public interface BitmapDecoderFactory {

    BitmapRegionDecoder made() throws IOException;
}
