// Stand-in for the XPopup library (not served by any registry); see the class comment.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for XPopup (not served by any registry): the builder for a list popup attached to a
 * view.
 */
public class XPopup {

    public static class Builder {

        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view the popup opens under. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        /** A list of texts, each with the icon of the same index in iconIds if there is one. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            return new AttachListPopupView(context, atView, data, iconIds, selectListener);
        }
    }
}
