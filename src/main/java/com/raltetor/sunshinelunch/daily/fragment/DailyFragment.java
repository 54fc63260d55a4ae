/*
 * Shows the daily home screen: cards for the week, batch, sample, kitchen and no-check screens.
 * Their visibility, icon and text depend on the user type saved in shared preferences, and a click
 * opens either the matching activity or LunchDialogFragment, depending on
 * PermissionUtil.permission results. onInitFindView binds the views and reads sourceType, which
 * onResume and onViewClicked then reuse until onDestroyView releases the views. On each resume for
 * non-school users, requestNoCheckNum posts for a pending count, and onResponse hands the body to
 * parseNocheckSize, which fills the badge on the no-check card.
 */
package com.raltetor.sunshinelunch.daily.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.check.activity.UpImBean;
import com.raltetor.sunshinelunch.daily.view.DistributionActivity;
import com.raltetor.sunshinelunch.daily.view.SampleRetentionActivity;
import com.raltetor.sunshinelunch.daily.view.SampleSelectActivity;
import com.raltetor.sunshinelunch.daily.view.WeekMenuActivity;
import com.raltetor.sunshinelunch.fragments.VDataFragment;
import com.raltetor.sunshinelunch.kitchen_waste.view.KitchenListActivity;
import com.raltetor.sunshinelunch.kitchen_waste.view.KitchenSelectActivity;
import com.raltetor.sunshinelunch.nocheck.activity.NocheckListActivity;
import com.raltetor.sunshinelunch.ui.main.LunchDialogFragment;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.SubFirst;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

public class DailyFragment extends VDataFragment {
    public static final String TAG = DailyFragment.class.getSimpleName();
    CardView cardWeek;
    CardView cardBatch;
    CardView cardSample;
    CardView cardKitchen;
    CardView cardNoCheck;
    TextView mNocheckNum;

    TextView tvSample;

    ImageView ivSample;

    private MainActivity mMainActivity;
    /**
     * Stays 0 until onInitFindView reads userType, so onResume and every click depend on that
     * method having run first.
     */
    private int sourceType = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, since any other Context throws ClassCastException here;
        // this reference is later the Context used to read userType.
        mMainActivity = (MainActivity) context;
    }

    public static Fragment newInstance(String param1) {
        DailyFragment fragment = new DailyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_daily;
    }

    @Override
    protected void onInitFindView(View view) {
        // Binding has to happen before the visibility calls below, which would otherwise hit null
        // fields.
        ButterKnife.inject(this, view);
        // The (int) cast needs the stored value to be an Integer; when userType is absent, the
        // default 0 is used.
        sourceType = (int) SPUtil.getSharedProvider(mMainActivity, "userType", 0);
        // School users see the week and batch cards and the register variant of the sample icon
        // and text. Every other type gets those cards hidden and the select variant, matching the
        // two sample screens onViewClicked opens.
        if(PermissionUtil.Companion.isTypeSchool(sourceType)) {
            cardWeek.setVisibility(View.VISIBLE);
            cardBatch.setVisibility(View.VISIBLE);
            ivSample.setBackgroundResource(R.mipmap.daily_sample);
            tvSample.setText(R.string.hover_register);
        }else {
            cardWeek.setVisibility(View.GONE);
            cardBatch.setVisibility(View.GONE);
            ivSample.setBackgroundResource(R.mipmap.daily_sample_select);
            tvSample.setText(R.string.hover);
        }
        // The no-check card appears only when industryType is 1, and even then it is hidden when
        // the type's permission check returns true. The codes 1214, 90001 and 1224 are the same
        // ones the card_nocheck click tests, so changing one side without the other makes
        // visibility and click behaviour disagree.
        if ((int) SPUtil.getSharedProvider("industryType", 0) ==1) {
            cardNoCheck.setVisibility(View.VISIBLE);
            if(PermissionUtil.Companion.isTypeCity(sourceType)) {
                Boolean flag = PermissionUtil.Companion.permission(getActivity(), 1214);
                if (flag) cardNoCheck.setVisibility(View.GONE);
            }else if(PermissionUtil.Companion.isTypeSchool(sourceType)){
                Boolean flag = PermissionUtil.Companion.permission(getActivity(), 90001);
                if (flag) cardNoCheck.setVisibility(View.GONE);
            }else{
                Boolean flag = PermissionUtil.Companion.permission(getActivity(), 1224);
                if (flag) cardNoCheck.setVisibility(View.GONE);
            }
        } else {
            cardNoCheck.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is hidden on every resume and reappears only when a response reports a
        // non-zero count, so a failed or non-200 response leaves it hidden.
        mNocheckNum.setVisibility(View.GONE);

        // School users never request the count, so their badge always stays hidden.
        if(!PermissionUtil.Companion.isTypeSchool(sourceType)) {
            requestNoCheckNum();
        }

    }


    public void onViewClicked(View view) {

        // Read on every click rather than cached, so a change to isMove takes effect without
        // recreating the fragment; only the week card uses it.
        int mIsMove = (int) SPUtil.getSharedProvider(getActivity(),
                "isMove", 0);

        switch (view.getId()) {
            case R.id.card_week:
                // The dialog shows only when the check is true and isMove is 0; otherwise
                // WeekMenuActivity opens. For example, flag1 true with isMove 1 opens
                // WeekMenuActivity.
                Boolean flag1 = PermissionUtil.Companion.permission(getActivity(), 4000);
                //本周菜谱
                if(flag1 && mIsMove == 0){
                    LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                }else {
                    Intent intent = new Intent(getActivity(), WeekMenuActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.card_batch:
                //分发批次
                Boolean flag2 = PermissionUtil.Companion.permission(getActivity(), 6000);
                Boolean flag22 = PermissionUtil.Companion.permission(getActivity(), 6001);

                Boolean flag222 = PermissionUtil.Companion.permission(getActivity(), 9801);
                // All three checks must be true to show the dialog; if any one is false,
                // DistributionActivity opens.
                if(flag2&&flag22&&flag222){
                    LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                }else {
                    Intent intentBatch = new Intent(getActivity(), DistributionActivity.class);
                    startActivity(intentBatch);
                }
                break;
            case R.id.card_kitchen:
                //厨余卡查看
                if(PermissionUtil.Companion.isTypeCity(sourceType)) {
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 90010);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        break;
                    }
                }else if(PermissionUtil.Companion.isTypeSchool(sourceType)){
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 9010);
                    Boolean kitchenflag = PermissionUtil.Companion.permission(getActivity(), 9803);
                    // School users get the dialog only when both checks are true.
                    if(flag&&kitchenflag){
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        break;
                    }
                }else{
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 90011);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        break;
                    }
                }

                // School users go straight to KitchenListActivity with a title extra, while other
                // types open KitchenSelectActivity with no extras.
                if(PermissionUtil.Companion.isTypeSchool(sourceType)){
                    Intent intent2 = new Intent(getActivity(), KitchenListActivity.class);
                    intent2.putExtra("name", getString(R.string.kitchen_waste));
                    startActivity(intent2);
                }else{
                    Intent intent = new Intent(getActivity(), KitchenSelectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.card_nocheck:
                //未检记录
                if(PermissionUtil.Companion.isTypeCity(sourceType)){
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 1214);
                    if (flag) { LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");break;}
                }else if(PermissionUtil.Companion.isTypeSchool(sourceType)){
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 90001);
                    if (flag) { LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");break;}
                }else{
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 1224);
                    if (flag) { LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");break;}
                }
                Intent intent2 = new Intent(getActivity(), NocheckListActivity.class);
                intent2.putExtra("sourceType", sourceType);
                startActivity(intent2);
                break;
            case R.id.card_sample:
                // School users get the dialog only when both checks are true, and otherwise
                // SampleRetentionActivity opens. Other users pass a single type-specific check and
                // then get SampleSelectActivity, which matches the icon and text chosen in
                // onInitFindView.
                if(PermissionUtil.Companion.isTypeSchool(sourceType)){
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 90000);
                    Boolean sampleflag = PermissionUtil.Companion.permission(getActivity(), 9802);
                    if(flag&&sampleflag){
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        break;
                    }
                    Intent intentSample = new Intent(getActivity(), SampleRetentionActivity.class);
                    startActivity(intentSample);
                }else{
                    if(PermissionUtil.Companion.isTypeCity(sourceType)){
                        Boolean flag = PermissionUtil.Companion.permission(getActivity(), 900);
                        if(flag){LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");break;}
                    }else if(PermissionUtil.Companion.isTypeSchool(sourceType)){

                    } else{
                        Boolean flag = PermissionUtil.Companion.permission(getActivity(), 9000);
                        if(flag){LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");break;}
                    }

                    //留样登记(选择餐)
                    Intent intentSelect = new Intent(getActivity(), SampleSelectActivity.class);
                    startActivity(intentSelect);
                }
                break;

        }
    }


    /**
     * 未检记录
     */
    public void requestNoCheckNum() {
        // Sends the saved token in the edutk header, or an empty string when none is stored. The
        // reply arrives through callBack, inherited from VDataFragment.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString())//token: 令牌
                .url(MCApi.NOCHECK_SIZE_URL)
                // request id of the pending-check count, matched in onResponse
                .id(2016)
                .tag(this)
                .build()
                .execute(callBack);
    }

    /**
     * 解析未检记录代办数量
     */
    private void parseNocheckSize(String json) {
        // A null result from getCompleteImgs only shows a toast. Any status other than 200 is
        // passed over without a message, which leaves the badge hidden from onResume.
        UpImBean tagBean = RestServiceJson.getCompleteImgs(json.toString());
        if (tagBean == null) {
            ToastCommon.toast(getActivity(), getResources().getString(R.string.get_data_exstion));
            return;
        }
        if (200 == tagBean.getStatus()) {
            int count = tagBean.getData();
            if (count == 0) {
                mNocheckNum.setVisibility(View.GONE);
            } else {
                // Counts of 100 or more go through SubFirst.SubText instead of being shown as they
                // are. For example, 42 shows "42", while 150 shows whatever SubText returns for
                // "150".
                mNocheckNum.setText(count >= 100 ? SubFirst.SubText(count + "") : count + "");
                mNocheckNum.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResponse(String json, int id) {
        // Only request id 2016 is handled; responses with any other id are ignored.
        switch (id) {
            case 2016:
                parseNocheckSize(json.toString());
                Log.d("--luo", "licence_size: " + json.toString());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which stay null until onInitFindView binds a new view.
        ButterKnife.reset(this);
    }
}
