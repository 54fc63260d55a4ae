/*
 * Screen that lists education bureaus fetched from the server and returns the one picked.
 * onInitFindView binds views and sets up a vertical list with pull-to-refresh off. onInitData
 * attaches an adapter over mList, then starts a GET request whose reply reaches onResponse under
 * id 1004 and is parsed into mList. Picking a row sends its name back as the person_param extra
 * with result code 10000 and closes the screen.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.RetroSpectBean;
import com.raltetor.sunshinelunch.personal.adapter.ChoiceEducationAdapter;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class ChoiceEducationActivity extends BaseActivity {
    @InjectView(R.id.iv_common_title)
    ImageView ivTitle;
    @InjectView(R.id.tv_common_title_text)
    TextView tvTitle;
    @InjectView(R.id.tv_choice_education)
    TextView tvEducation;
    @InjectView(R.id.rv_choice_education)
    VRecyclerView mRecyclerview;
    /**
     * Given to the adapter through setData, so parseData refills it in place and then only
     * notifies.
     */
    private ArrayList<RetroSpectBean.DataBean.EduCommitteeDtoListBean> mList = new ArrayList<>();
    private ChoiceEducationAdapter mAdapter = null;
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_choice_education;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        tvTitle.setText(getString(R.string.person_choice_education));
        // Fixed label shown before any row is picked.
        tvEducation.setText("徐汇区教育局");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setPullRefreshEnabled(false);
    }

    @Override
    protected void onInitData() {
        String params = "?";
        // User type saved in shared preferences, 0 if absent; e.g. 2 gives the query
        // ?sourceType=2.
        int sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        params += "sourceType=" +sourceType;
        mAdapter = new ChoiceEducationAdapter(mContext);
        mAdapter.setData(mList);
        // The adapter is attached before the request starts, so mAdapter is already set when
        // parseData runs.
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tvEducation.setText(mList.get(position).getName());
                Intent intent = new Intent();
                intent.putExtra("person_param", mList.get(position).getName());
                // The caller reads person_param from the result delivered with code 10000.
                setResult(10000,intent);
                finish();
            }
        });
        // The saved token goes in the edutk header; id 1004 is how onResponse recognises this
        // reply, and the request is tagged with this activity.
        VOkHttpUtils.get().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).
                url(MCApi.SELECTINIT_URL+params).id(1004).tag(this).build().execute(callBack);
    }

    @Override
    protected void setData(Object result, int actionId) {

    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case 1004:
                Log.d("--he", "retrofragment: " + response);
                parseData(response);
                break;

        }
    }

    private void parseData(String response) {
        RetroSpectBean retroSpectBean = RestServiceJson.getTRetro(response);
        // Only a status of 200 updates the list; a null or failed reply changes nothing.
        if(retroSpectBean != null && retroSpectBean.getStatus() == 200){
            if(retroSpectBean.getData() != null){
                // An empty or missing list keeps the previous rows, though the adapter is still
                // told to refresh.
                if(retroSpectBean.getData().getEduCommitteeDtoList() != null && retroSpectBean.getData().getEduCommitteeDtoList().size() > 0){
                    mList.clear();
                    mList.addAll(retroSpectBean.getData().getEduCommitteeDtoList());
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    }
    /**
     * Only the title image is handled, and it closes the screen without setting a result.
     */
    @OnClick({R.id.iv_common_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
        }
    }
}
