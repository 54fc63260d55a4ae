// Stand-in for the LocalAlbum photo-picker module (never published to any registry); see the class comment.
package com.example.localalbum.common;

/**
 * Stand-in for the LocalAlbum module (a source module of the original project, never published):
 * string helpers.
 */
public class StringUtils {

    /** true for null and for "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
