/*
 * Gives each direct child a click listener that reports the child's index to the one registered
 * listener. onFinishInflate attaches these listeners, so the tabs must exist when inflation ends.
 * A click does not mark a tab by itself: the listener has to call select, which only sets the
 * selected flags.
 */
package com.raltetor.sunshinelunch.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.raltetor.sunshinelunch.R;

/**
 * Bottom tab bar of the main screen. Each child is one tab, in order; a layout that gives the
 * view no children gets the four tabs of view_bottom_navigator. A tap on a tab is reported with
 * its index; select marks the shown tab (the selected state, which the tab's colours follow).
 */
public class BottomNavigatorView extends LinearLayout {

    private OnBottomNavigatorViewItemClickListener mListener;

    public BottomNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the XML take priority; the default layout is inflated only into an empty
        // view.
        if (getChildCount() == 0) {
            inflate(getContext(), R.layout.view_bottom_navigator, this);
        }
        for (int i = 0; i < getChildCount(); i++) {
            // The index is copied into a final local because the anonymous listener captures it.
            final int index = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBottomNavigatorViewItemClick(index, v);
                    }
                }
            });
        }
    }

    public void setOnBottomNavigatorViewItemClickListener(OnBottomNavigatorViewItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Marks the tab at index as selected and the others as not.
     */
    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside 0 to count - 1 clears every tab.
            getChildAt(i).setSelected(i == index);
        }
    }

    public interface OnBottomNavigatorViewItemClickListener {
        void onBottomNavigatorViewItemClick(int index, View v);
    }
}
