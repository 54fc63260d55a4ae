/*
 * Lets a fragment swap itself for another on screen. The current fragment is hidden, the new one,
 * with its optional arguments, is added into notify_search_framelayout, and the transaction goes
 * on the back stack, so Back removes it and shows this fragment again.
 */
package com.raltetor.sunshinelunch.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.raltetor.sunshinelunch.R;

public class BaseFragment extends Fragment {

    public void changeFragment(Fragment fragment, Bundle bundle){
        if (null!=bundle){
            fragment.setArguments(bundle);
        }
        FragmentTransaction bt=getActivity().getSupportFragmentManager().beginTransaction();
        bt.hide(this);
        bt.add(R.id.notify_search_framelayout,fragment);
        bt.addToBackStack(null);
        bt.commit();

    }
    /**
     * Performs the same transaction as changeFragment; the fragment must be attached, since
     * getActivity is used.
     */
    public void AddFragment(Fragment fragment, Bundle bundle){
        if (null!=bundle){
            fragment.setArguments(bundle);
        }
        FragmentTransaction bt=getActivity().getSupportFragmentManager().beginTransaction();
        bt.hide(this);
        bt.add(R.id.notify_search_framelayout,fragment);
        bt.addToBackStack(null);
        bt.commit();

    }
}
