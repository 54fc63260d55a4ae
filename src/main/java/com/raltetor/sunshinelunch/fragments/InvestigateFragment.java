/*
 * Hosts two child fragments in the fl_invest frame, a retro tab and an InvestSelectFragment tab,
 * and switches between them by hiding one and showing the other. initView runs from onInitFindView
 * after the views are bound. It reuses children found by tag or adds new ones, then shows the
 * retro tab. Each tab click first passes a set of source codes to PermissionUtil; a true answer
 * shows LunchDialogFragment instead of switching. The user icon posts an EventBus event and the
 * message icon opens InformActivity.
 */
package com.raltetor.sunshinelunch.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.InformActivity;
import com.raltetor.sunshinelunch.ui.main.InvestRetroFragment;
import com.raltetor.sunshinelunch.ui.main.LunchDialogFragment;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 检查首页
 */
public class InvestigateFragment extends VDataFragment {
    public static final String TAG = InvestigateFragment.class.getSimpleName();
    /**
     * Returns a new fragment that carries text in its arguments under the key "tag".
     */
    public static Fragment newInstance(String text) {
        Fragment fm = new InvestigateFragment();
        Bundle b = new Bundle();
        b.putString("tag", text);
        fm.setArguments(b);
        return fm;
    }

    ImageView ivUser;

    TextView tvWarn;
    TextView tvIntentional;
    ImageView ivMessage;
    FrameLayout flInvest;
    /**
     * A fresh transaction is begun before each use because a committed transaction cannot be
     * committed again.
     */
    private FragmentTransaction mFragmentTransaction;
    private InvestSelectFragment mInvestSelectFragment;
    private InvestRetroFragment mInvestRetroFragment;
    private int sourceType;
    private int[] sources_zs = {1010, 10010, 100010, 1000010};  //食安追溯权限检查用的来源
    private int[] sources_pc = {1021, 10021, 1020, 10020};  //刻意检查权限检查用的来源

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_investigate;
    }

    @Override
    protected void onInitFindView(View layout) {
        ButterKnife.inject(this, layout);
        // The stored value is cast to Integer, so the userType preference must hold an int. The
        // default is 0.
        sourceType = ((Integer) SPUtil.getSharedProvider(getActivity(), "userType", 0));
        initView();
    }

    private void initView() {
        // Looking the children up by tag first means a recreated fragment reuses the ones the
        // manager restored instead of adding duplicates to the frame.
        mInvestSelectFragment = (InvestSelectFragment) getChildFragmentManager().findFragmentByTag("invest_select");
        mInvestRetroFragment = (InvestRetroFragment) getChildFragmentManager().findFragmentByTag("invest_retro");
        mFragmentTransaction = getChildFragmentManager().beginTransaction();
        //开启事务
        if (mInvestRetroFragment == null) {
            mInvestRetroFragment = InvestRetroFragment.Companion.newInstance("食安追溯");
            mFragmentTransaction.add(R.id.fl_invest, mInvestRetroFragment, "invest_retro");
        }
        if (mInvestSelectFragment == null) {
            mInvestSelectFragment = new InvestSelectFragment();
            mFragmentTransaction.add(R.id.fl_invest, mInvestSelectFragment, "invest_select");
        }
        // Both children are added in one transaction with the select tab hidden, so the retro tab
        // is what shows first.
        mFragmentTransaction.hide(mInvestSelectFragment).show(mInvestRetroFragment).commit();

        // If permissionList reports true for the retro sources, the dialog opens over the retro
        // tab just shown. The return only ends the method early.
        Boolean flag =  PermissionUtil.Companion.permissionList(getActivity(), sources_zs);
        if(flag){
            LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(),"lunch");
            return;
        }
    }
    /**
     * Switches to the select tab with the same styling and transaction as the intentional tab
     * click, but skips the permission check.
     */
    private void setRight() {
        mFragmentTransaction = getChildFragmentManager().beginTransaction();
        //开启事务
        tvWarn.setTextColor(getResources().getColor(R.color.colorTabSelected));
        tvWarn.setBackgroundResource(R.drawable.title_left_shape);
        tvIntentional.setTextColor(getResources().getColor(R.color.color_white));
        tvIntentional.setBackgroundResource(R.drawable.title_text_shape);
        mFragmentTransaction.hide(mInvestRetroFragment).show(mInvestSelectFragment).commit();
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {
    }

    @Override
    protected void onResponse(String response, int requestId) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void onClick(View v) {
        // A new transaction is begun on every click because the previous one was already
        // committed.
        mFragmentTransaction = getChildFragmentManager().beginTransaction();
        Boolean bl = false;
        switch (v.getId()) {
            case R.id.iv_user:   //用户
                // Posts the plain string "home_user" on the default bus instead of acting here.
                EventBus.getDefault().post("home_user");
                break;
            case R.id.tv_invest_warn:   //食安追溯
                // On true the dialog is shown and both the tab and the styling stay unchanged.
                // Otherwise the retro label turns white on the selected background and the retro
                // child is shown.
                bl = PermissionUtil.Companion.permissionList(getActivity(), sources_zs);
                if(bl){
                    LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(),"lunch");
                    return;
                }
                tvWarn.setTextColor(getResources().getColor(R.color.color_white));
                tvWarn.setBackgroundResource(R.drawable.batch_title_point);
                tvIntentional.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tvIntentional.setBackgroundResource(R.drawable.title_right_shape);
                //开启事务
                mFragmentTransaction.hide(mInvestSelectFragment).show(mInvestRetroFragment).commit();
                break;
            case R.id.tv_invest_intentional:   //刻意检查
                // Runs the same check with the sources_pc codes before switching to the select
                // tab.
                bl =PermissionUtil.Companion.permissionList(getActivity(), sources_pc);
                if(bl){
                    LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(),"lunch");
                    return;
                }
                tvWarn.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tvWarn.setBackgroundResource(R.drawable.title_left_shape);
                tvIntentional.setTextColor(getResources().getColor(R.color.color_white));
                tvIntentional.setBackgroundResource(R.drawable.title_text_shape);
                //开启事务
                mFragmentTransaction.hide(mInvestRetroFragment).show(mInvestSelectFragment).commit();
                break;
            case R.id.iv_invest_message:   //信息
                loadNext(InformActivity.class);
                break;
        }
    }
}
