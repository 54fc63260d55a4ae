/*
 * Lists the user's messages and opens a different screen depending on the message type.
 * onInitFindView binds the views and sets the title, and onInitData attaches a new adapter.
 * onStart requests the list again each time the activity starts, using ids from preferences.
 * onResponse handles request id 11100 by replacing mList, passing it to the adapter and installing
 * the item click handler. For a type 0 message, that handler may show a LunchDialogFragment
 * instead of opening a screen, depending on a permission check.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.InformaAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.InformaNumBean;
import com.raltetor.sunshinelunch.ui.main.LunchDialogFragment;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 消息Activity类
 * 消息下的提醒和预警的集合
 */

public class InformActivity extends BaseActivity {

    ImageView imageLeft;
    TextView textCenter;
    VRecyclerView mRecyclerview;


    private InformaAdapter mAdapter;
    /**
     * Read from the userType preference in onInitFindView, with default 0. It is used only to
     * choose which permission code a type 0 click checks.
     */
    private int mSourceType;
    private ArrayList<InformaNumBean.DataBean> mList = new ArrayList<>();
    /**
     * This application context is used for the layout manager, the adapter, the request tag, the
     * permission checks and the intents.
     */
    Context mContext = MCApplication.getInstance();

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_informa;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen fetches the list again.
        String sourceId = SPUtil.getSharedProvider("sourceId","").toString();
        String uid = SPUtil.getSharedProvider("id","").toString();
        loadData(sourceId,uid);
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        mSourceType = (int) SPUtil.getSharedProvider("userType", 0);
        ButterKnife.inject(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setPullRefreshEnabled(false);
        mRecyclerview.setLayoutManager(manager);
        initTitle();
    }


    void initTitle() {
        textCenter.setText(R.string.informa);
    }

    @Override
    protected void onInitData() {
        mRecyclerview = (VRecyclerView)findViewById(R.id.rv_show_fragment);

        mAdapter = new InformaAdapter(mContext);
        mRecyclerview.setAdapter(mAdapter);
    }

    private void loadData(String sourceId, String uid) {
        String token = SPUtil.getSharedProvider("token","").toString();
        // Example: sourceId 12 and uid 7 give MESSAGE_LIST_URL + "/12/7".
        String jsonParam = "/" +sourceId +"/"+ uid;
        // The stored token goes in the edutk header, and id 11100 lets onResponse recognise the
        // reply.
        VOkHttpUtils.get().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(MCApi.MESSAGE_LIST_URL + jsonParam).id(11100).tag(mContext).build().execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            // 消息列表
            case 11100:
                // A null response is skipped. Otherwise the parsed data replaces the whole list
                // rather than appending to it.
                if(response != null){
                    InformaNumBean data = RestServiceJson.getInform(response);
                    mList.clear();
                    mList.addAll(data.getData());
                    mAdapter.setData(mList);
                    mAdapter.notifyDataSetChanged();
                    // The listener is set again on each reply. It reads mList when clicked, so it
                    // sees the latest entries.
                    mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // messageType 0 opens EducationToastActicity, 1 opens
                            // WarnMessageActivity, and any other value opens WarnReportActivity.
                            int messageType = mList.get(position).getMessageType();
                            String title = mList.get(position).getMessageName();
                            Intent intent = new Intent();
                            if(messageType == 0){
                                // For type 0 the permission code depends on the user type: 4030
                                // for city users, 700030 for school users and 40010 for all
                                // others. A true result shows the lunch dialog and returns before
                                // any activity starts.
                                if(PermissionUtil.Companion.isTypeCity(mSourceType)){
                                    Boolean permission = PermissionUtil.Companion.permission(mContext, 4030);
                                    if (permission) {
                                        LunchDialogFragment instance = LunchDialogFragment.Companion.getInstance();
                                        instance.show(getSupportFragmentManager(),"lunch");
                                        return;
                                    }
                                }else if(PermissionUtil.Companion.isTypeSchool(mSourceType)){
                                    Boolean permission = PermissionUtil.Companion.permission(mContext, 700030);
                                    if (permission) {
                                        LunchDialogFragment instance = LunchDialogFragment.Companion.getInstance();
                                        instance.show(getSupportFragmentManager(),"lunch");
                                        return;
                                    }
                                }else{
                                    Boolean permission = PermissionUtil.Companion.permission(mContext, 40010);
                                    if (permission) {
                                        LunchDialogFragment instance = LunchDialogFragment.Companion.getInstance();
                                        instance.show(getSupportFragmentManager(),"lunch");
                                        return;
                                    }
                                }
                                intent.setClass(mContext, EducationToastActicity.class);
                            }
                            else if(messageType == 1){
                                intent.setClass(mContext, WarnMessageActivity.class);
                            }else{
                                intent.setClass(mContext, WarnReportActivity.class);
                            }
                            startActivity(intent);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void setData(Object o, int id) {


    }

    /**
     * Called by the injector's listeners for both the back image and the recycler. Only the
     * R.id.imageLeft id finishes the activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
        }
    }
}
