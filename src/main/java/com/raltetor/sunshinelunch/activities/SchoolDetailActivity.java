/*
 * Shows one school's details and its licence list. onInitFindView injects the views and sets up a
 * vertical list with pull-to-refresh turned off. onInitData then attaches the adapter and sends a
 * GET request with the intent's schoolId and supplierId, the stored token as a header and request
 * id 1026. BaseActivity's callBack delivers the reply to onResponse, which parses it and, only on
 * status 200 with data, calls setBean to fill the text fields, the two phone buttons and the list.
 * onInitData uses mRecyclerView, so the views must already be injected.
 */
package com.raltetor.sunshinelunch.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.SchoolDeatilAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.bean.SchoolDetailBean;
import com.raltetor.sunshinelunch.utils.CallPhonePop;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class SchoolDetailActivity extends BaseActivity{
    ImageView ivTitle;
    TextView tvTitle;
    VRecyclerView mRecyclerView;
    TextView tvName;
    TextView tvContactName;
    ImageView ivContactWay;
    TextView tvCorporationName;
    ImageView ivCorporationWay;
    TextView tvAddress;
    private SchoolDeatilAdapter mAdapter;
    /**
     * Licence entries shared with the adapter; they are replaced only by a non-empty list from a
     * response, so an empty or null list keeps the previous entries.
     */
    private ArrayList<SchoolDetailBean.LicenseDtoListBean> mList = new ArrayList<>();

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_school_detail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Fills the fields listed in the injector; every later use of tvTitle, mRecyclerView and
        // the other views depends on this call.
        ButterKnife.inject(this);
        tvTitle.setText(R.string.inset_school_detail_title);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected void onInitData() {
        String schoolId=getIntent().getStringExtra("schoolId");
        String supplierId=getIntent().getStringExtra("supplierId");
        // A missing extra is concatenated as the text "null"; for schoolId "12" and supplierId "7"
        // the query is "?schoolId=12&supplierId=7".
        String params= "?schoolId="+schoolId+"&supplierId="+supplierId;
        mAdapter=new SchoolDeatilAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The token travels in the edutk header, and the empty default is sent when none is
        // stored. Id 1026 is what onResponse matches to recognise this reply.
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.SCHOOL_DETAIL_URL+params)
                .id(1026)
                .tag(this)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // Replies for any other request id are ignored here.
        if (1026==id){
                Log.d("--he", "school_detail: " + response);
                // Nothing is shown unless parsing succeeds, the status is 200 and the data is
                // present.
                BaseBean<SchoolDetailBean> bean=RestServiceJson.getSchoolDetail(response.toString());
                if (bean!=null){
                    if (bean.getStatus()==200){
                        if (bean.getData()!=null){
                            setBean(bean.getData());
                        }
                    }
                }

        }
    }
    @Override
    protected void setData(Object o, int id) {

    }

    /**
     * 请求到数据后
     * @param bean
     */
    private void setBean(final SchoolDetailBean bean) {
        if (bean!=null){
            // Null fields from the server are shown as empty text rather than passed to setText.
            tvName.setText(bean.getSchoolName()==null ? "" :bean.getSchoolName());
            tvCorporationName.setText(bean.getCorporation()==null ? "" :bean.getCorporation());
            tvContactName.setText(bean.getContacts()==null ? "" :bean.getContacts());
            tvAddress.setText(bean.getAddress()==null ? "" :bean.getAddress());
            // Null numbers become "" so that the listeners below see an empty string, and the
            // values are captured as finals for those listeners.
            final String  contactWayNumber = bean.getMobileNo()==null ? "" :bean.getMobileNo();
            final String corporationWay = bean.getCorporationWay()==null ? "" :bean.getCorporationWay();
            ivContactWay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty number shows the "no contact" toast instead of opening the call
                    // popup.
                    if (VStringUtil.isEmpty(contactWayNumber)){
                        ToastCommon.toast(mContext,mContext.getString(R.string.phone_contact_null));
                    }else {
                        CallPhonePop.showPopWindow(mContext,contactWayNumber);
                    }
                }
            });
            // Same rule as the contact button, applied to the corporation's number.
            ivCorporationWay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (VStringUtil.isEmpty(corporationWay)){
                        ToastCommon.toast(mContext,mContext.getString(R.string.phone_contact_null));
                    }else {
                        CallPhonePop.showPopWindow(mContext,corporationWay);
                    }
                }
            });
            // The adapter is refreshed even when no new licences arrive, and it then shows
            // whatever mList already held.
            if (bean.getLicenseDtoList()!=null){
                if (bean.getLicenseDtoList().size()>0){
                    mList.clear();
                    mList.addAll(bean.getLicenseDtoList());
                }
            }
            mAdapter.setData(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the injected title-bar listener; it finishes only for the left title image.
     */
    public void onClick(View view) {
        if (view.getId()== R.id.iv_title_left
                ){
            finish();

        }
    }
}
