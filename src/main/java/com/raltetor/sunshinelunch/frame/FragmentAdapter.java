/*
 * Builds the fragments and tags for a four-tab navigator. Both the tab count and each title come
 * from TABS. Position 0 gives the home fragment, 1 a user-type-dependent fragment, 2 the warning
 * fragment, and any other position the daily fragment. The user type is read from shared
 * preferences in onCreateFragment and stored in sourceType, which getTag then reuses. So for
 * position 1, getTag matches the fragment only after onCreateFragment has run.
 */
package com.raltetor.sunshinelunch.frame;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.raltetor.sunshinelunch.daily.fragment.DailyFragment;
import com.raltetor.sunshinelunch.fragments.HomeFragment;
import com.raltetor.sunshinelunch.fragments.InvestigateFragment;
import com.raltetor.sunshinelunch.fragments.RetrospectFragment;
import com.raltetor.sunshinelunch.ui.warn.RetroWarnFragment;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.fragmentnavigator.VFragmentNavigatorAdapter;

public class FragmentAdapter implements VFragmentNavigatorAdapter {


    /**
     * Titles by tab index; getCount returns this length, so 4 tabs. Entry 0 is empty, so the home
     * fragment is given an empty title.
     */
    private static final String[] TABS = {"", "食安追溯", "食安预警", "日常操作"};
    private Context mContext;
    private int sourceType;
    private int SOURCETYPE=1;


    public FragmentAdapter(Context context) {
        mContext = context;
    }


    @Override
    public Fragment onCreateFragment(int position) {
        // Reread on every creation, defaulting to 0 when unset. The value stays in the field so
        // that getTag can choose the same position-1 branch.
        sourceType = (int)SPUtil.getSharedProvider("userType",0);
        if (position==0){
            return HomeFragment.newInstance(TABS[position]);
        }else if (position==1) {
            // When isTypeSchool is true, position 1 becomes the retrospect fragment; otherwise it
            // becomes the investigate fragment.
            if (PermissionUtil.Companion.isTypeSchool(sourceType))
                return RetrospectFragment.newInstance(TABS[position]);
            else
                return InvestigateFragment.newInstance(TABS[position]);
        }else if (position==2) {
            return RetroWarnFragment.Companion.newInstance(TABS[position]);
        }else {
            // Reached for position 3, the last index allowed by getCount.
            return DailyFragment.newInstance(TABS[position]);
        }
    }

    @Override
    public String getTag(int position) {
        if (position==0){
            return HomeFragment.TAG;
        }else if (position==1) {
            // Uses the cached sourceType, not a fresh read. The tag agrees with the fragment only
            // if the user type has not changed since the last onCreateFragment.
            if (PermissionUtil.Companion.isTypeSchool(sourceType))
                return RetrospectFragment.TAG;
            else
                return InvestigateFragment.TAG ;
        }else if (position==2) {
            return RetroWarnFragment.Companion.getTAG();
        }else {
            return DailyFragment.TAG;
        }

    }

    @Override
    public int getCount() {
        return TABS.length;
    }
}
