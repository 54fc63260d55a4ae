// Stand-in for the SlidingMenu library (not served by any registry); see the class comment.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library (not served by any registry): a support FragmentActivity
 * whose window holds a {@link SlidingMenu}. setContentView puts the activity's layout into the
 * menu's content frame, setBehindContentView inflates the menu layout into its menu frame, and
 * findViewById falls back to the menu layout. toggle/showMenu/showContent open and close the menu.
 */
public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu mSlidingMenu;
    private View mBehindView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
        super.setContentView(mSlidingMenu, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup content = mSlidingMenu.getContent();
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ViewGroup content = mSlidingMenu.getContent();
        content.removeAllViews();
        content.addView(view, params);
    }

    /** Inflates the menu layout; its views are then found through findViewById. */
    public void setBehindContentView(int layoutResID) {
        ViewGroup menu = mSlidingMenu.getMenu();
        menu.removeAllViews();
        mBehindView = getLayoutInflater().inflate(layoutResID, menu, false);
        menu.addView(mBehindView);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        if (view == null && mBehindView != null) {
            view = mBehindView.findViewById(id);
        }
        return view;
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void toggle() {
        mSlidingMenu.toggle();
    }

    public void showMenu() {
        mSlidingMenu.showMenu();
    }

    public void showContent() {
        mSlidingMenu.showContent();
    }

    public boolean isMenuShowing() {
        return mSlidingMenu.isMenuShowing();
    }
}
