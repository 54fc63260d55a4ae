/*
 * Static helper with no state: callers may pass any string, null included, and always get a
 * non-null string back.
 */
package ssit.com.commonlibrary.view.common;

/**
 * Text for display: null becomes "".
 */
public class VTextNull {

    /**
     * Returns "" for null or empty text, otherwise the text itself.
     */
    public static String getIsEmpty(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        return text;
    }
}
