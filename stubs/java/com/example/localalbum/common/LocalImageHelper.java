// Stand-in for the LocalAlbum photo-picker module (never published to any registry); see the class comment.
package com.example.localalbum.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LocalAlbum module (a source module of the original project, never published):
 * the shared selection of the photo picker. LocalAlbum keeps the checked pictures here and, when
 * the user confirms, sets the result flag; the screen that started it reads both and clears them.
 */
public class LocalImageHelper {

    private static LocalImageHelper instance;

    private final List<LocalFile> checkedItems = new ArrayList<>();
    private boolean resultOk;

    public static synchronized LocalImageHelper getInstance() {
        if (instance == null) {
            instance = new LocalImageHelper();
        }
        return instance;
    }

    public boolean isResultOk() {
        return resultOk;
    }

    public void setResultOk(boolean ok) {
        resultOk = ok;
    }

    /** The checked pictures, in the order they were checked. */
    public List<LocalFile> getCheckedItems() {
        return checkedItems;
    }

    /** A picture on the device. */
    public static class LocalFile {
        private final String originalUri;

        public LocalFile(String originalUri) {
            this.originalUri = originalUri;
        }

        /** The picture's file:// URI. */
        public String getOriginalUri() {
            return originalUri;
        }
    }
}
