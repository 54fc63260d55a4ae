/*
 * Shows one record looked up by uId and lets the user act on it. Each onResume posts a query with
 * uId; the 2011 reply fills resultsBean and the views, then triggers an operation-log GET whose
 * 2015 reply fills the log text. The meaning of both buttons depends on the user type read from
 * shared preferences: for the school type they open the add screen or confirm a withdrawal that
 * posts status 3, otherwise they post status 1 or open the reject screen. All three requests share
 * callBack and are told apart in onResponse by request id, and a successful status change (2013)
 * closes the screen.
 */
package com.raltetor.sunshinelunch.nocheck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.LocImageInfo;
import com.raltetor.sunshinelunch.check.activity.UpImBean;
import com.raltetor.sunshinelunch.check.bean.CheckBaseBean;
import com.raltetor.sunshinelunch.check.bean.UpImageInfo;
import com.raltetor.sunshinelunch.check.view.OnTFPicGroupViewListen;
import com.raltetor.sunshinelunch.check.view.TFPicGroupView;
import com.raltetor.sunshinelunch.nocheck.bean.NocheckBean;
import com.raltetor.sunshinelunch.nocheck.bean.OperateLogBean;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.List;

import okhttp3.MediaType;

public class NocheckDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTopTitle;
    @InjectView(R.id.tv_school)
    TextView mSchool;
    @InjectView(R.id.tv_nocheck_time)
    TextView mTime;
    @InjectView(R.id.tv_nocheck_reason)
    TextView mReason;
    @InjectView(R.id.tv_nocheck_desc)
    TextView mDesc;
    @InjectView(R.id.tv_nocheck_type)
    TextView mType;
    @InjectView(R.id.tfpic_group)
    TFPicGroupView mTFPicGroupView;
    @InjectView(R.id.tv_nocheck_log)
    TextView mLog;
    @InjectView(R.id.ll_opp_con)
    LinearLayout mOPPLL;
    @InjectView(R.id.edit_bt)
    Button mEditBt;
    @InjectView(R.id.revert_bt)
    Button mRevertBt;

    /**
     * Stays null until a 2011 reply carries data; updateView, editData and the button handlers
     * read it after that load has filled it.
     */
    NocheckBean.ResultsBean resultsBean = null;
    int sourceType = 0;
    /**
     * Sent as the reject reason only when editData is called with status 2.
     */
    String rejectDesc = "驳回原因";
    /**
     * Starts as the launching intent's extra and is then replaced by the loaded record's uid in
     * updateView; it keys the query, the status post and the log request.
     */
    private String uId;
    List<LocImageInfo> mUris;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_detail_nocheck;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Injection has to run before any view field is touched, since the next two lines already
        // use mTopTitle and mDesc.
        ButterKnife.inject(this);
        mTopTitle.setText("未验收说明");
        // Lets the description text scroll inside its own bounds when it is longer than the view.
        mDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void onInitData() {
        uId = getIntent().getStringExtra("uId");
        // userType falls back to 0 when nothing is stored; the school check below decides both
        // button labels and, in onClick, what each button does.
        sourceType = (Integer) SPUtil.getSharedProvider(this, "userType", 0);

        if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
            mEditBt.setText("编辑");
            mRevertBt.setText("撤回");
        } else {
            mEditBt.setText("通过");
            mRevertBt.setText("驳回");
        }

        // Every callback is empty, so picture-group actions have no effect on this screen; the
        // group is only used to show server images.
        mTFPicGroupView.setOnTFPicGroupListen(new OnTFPicGroupViewListen() {
            @Override
            public void openCameraListen() {

            }

            @Override
            public void openLocaImgsListen(int maxSelect) {

            }

            @Override
            public void upQiNiuComplete(boolean succeed, String imgIds, List<UpImageInfo> infoList) {

            }

            @Override
            public void editSelectListen(int index) {

            }

            @Override
            public void deleteImageListen(int index) {

            }
        });
    }

    /**
     * 用已加载的数据刷新UI
     */
    private void updateView() {
        uId = resultsBean.getUid();
        mSchool.setText(resultsBean.getOrgName());
        mTime.setText(resultsBean.getUnacceptanceDate());
        // Reason codes index mReasonTypeList from 1; a 0 is mapped to 1 so an unset reason shows
        // the first entry instead of reading index -1. For example, reason 3 reads index 2.
        int reason = resultsBean.getApplyReason();
        if (reason == 0) {
            reason = 1;
        }
        mReason.setText(MCApplication.getInstance().mReasonTypeList.get(reason - 1));
        mDesc.setText(resultsBean.getApplyDesc());
        // The status is shifted up by one when indexing mUnCheckTypeList, so status 0 reads index
        // 1 and status 2 reads index 3.
        mType.setText(MCApplication.getInstance().mUnCheckTypeList.get(resultsBean.getApplyStatus() + 1));
        // The container holding the action buttons is shown only while the status is 0.
        mOPPLL.setVisibility((resultsBean.getApplyStatus() == 0) ? View.VISIBLE : View.GONE);

        // With no server images the picture group is hidden entirely; otherwise image selection is
        // switched off so the group only displays.
        if (resultsBean.getProImagesDtos() != null && resultsBean.getProImagesDtos().size() > 0) {
            mTFPicGroupView.setVisibility(View.VISIBLE);
            mTFPicGroupView.setVisibilityWithImgsSelect(false);
            mTFPicGroupView.setServiceImgs(resultsBean.getProImagesDtos());
        } else {
            mTFPicGroupView.setVisibility(View.GONE);
        }

    }

    /**
     * 显示操作日志
     */
    private void updateLogView(List<OperateLogBean.ResultsBean> list) {

        // Each entry becomes one line of "time user content", with the time formatted as
        // yyyy-MM-dd HH:mm; a null or empty list leaves the log text empty.
        String logStr = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String timeStr = TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", list.get(i).getOperateDate());
                logStr = logStr + timeStr + " " + list.get(i).getOperateUser() + " " + list.get(i).getOperateContent() + "\n";
            }
        }
        mLog.setText(logStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made in the add or reject screens show up when
        // the user returns.
        loadData();
    }

    public void loadData() {
        NocheckBean.QueryBean queryBean = new NocheckBean.QueryBean();
        // The query body carries only the uid, serialized to JSON with Gson.
        queryBean.setUid(uId);
        Gson gson = new Gson();
        String jsonParam = gson.toJson(queryBean);

        // Id 2011 routes the reply to its case in onResponse, and the stored token goes in the
        // edutk header, or an empty string when none is stored.
        VOkHttpUtils.postString().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(MCApi.GET_UNACCEPTANCE_LIST_URL).id(2011).tag(this)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonParam)
                .build()
                .execute(callBack);
    }

    /**
     * Posts a status change for the current uid; callers pass 1 from the non-school edit button
     * and 3 from a confirmed withdrawal. For status 2 the post is sent only when rejectDesc is not
     * empty; otherwise a toast is shown and nothing is sent.
     */
    private void editData(int status) {
        NocheckBean.AddBean addBean = new NocheckBean.AddBean();
        addBean.setUid(uId);
        addBean.setApplyStatus(status);
        if (status == 2) {
            if (rejectDesc.length() == 0) {
                ToastCommon.toast(mContext, "驳回原因不能为空！");
                return;
            } else {
                addBean.setRejectReason(rejectDesc);
            }
        }
        // The loaded record's apply reason is sent back unchanged with the new status.
        addBean.setApplyReason(resultsBean.getApplyReason());
        Gson gson = new Gson();
        String jsonParam = gson.toJson(addBean);

        VOkHttpUtils.postString().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(MCApi.EDIT_UNACCEPTANCE_LIST_URL).id(2013).tag(this)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonParam)
                .build()
                .execute(callBack);
    }

    private void refreshOppData() {
        // The log endpoint takes the uid as a dataObjectId query parameter, and this request sets
        // a 5000 ms connect timeout, which the two posts do not.
        String urlStr = "?dataObjectId=" + uId;
        VOkHttpUtils.get().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(MCApi.GET_OPERATE_LOG_URL + urlStr).id(2015).tag(this).build().connTimeOut(5000L).execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case 2011:

                // Only the first record of the returned list is shown. Missing data or a non-200
                // status shows a toast and returns before updateView, so the log request is not
                // sent.
                CheckBaseBean<NocheckBean> baseBean = RestServiceJson.getNoCheckList(response);
                if (baseBean != null && baseBean.getStatus() == 200) {
                    if (baseBean.getData() == null || baseBean.getData().getData() == null
                            || baseBean.getData().getData().isEmpty()) {
                        ToastCommon.toast(mContext, "暂时没有数据");
                        return;
                    } else {
                        resultsBean = baseBean.getData().getData().get(0);
                    }
                } else {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                    return;
                }
                updateView();
                // The log is requested only after a record has loaded successfully.
                refreshOppData();
                break;
            case 2013:
                // On success the server's message is shown and the screen closes; on failure it
                // stays open with a generic error toast.
                UpImBean ub = RestServiceJson.getCompleteImgs(response);
                if (ub != null && ub.getStatus() == 200) {
                    ToastCommon.toast(mContext, ub.getMessage());
                    finish();
                } else {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                }
                break;

            case 2015:
                OperateLogBean oppBeans = RestServiceJson.getOppLog(response);
                // A failed log reply is dropped without a message, leaving the log text as it was.
                if (oppBeans == null || oppBeans.getStatus() != 200) {
                    return;
                }
                updateLogView(oppBeans.getData());
                break;
        }
    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * One handler serves the back, edit and revert views, telling them apart by view id.
     */
    @OnClick({R.id.iv_nav_back, R.id.edit_bt, R.id.revert_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.edit_bt:
                // School users edit through NocheckAddActivity, which receives the loaded record;
                // other users approve in place by posting status 1.
                if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
                    Intent intent = new Intent(this, NocheckAddActivity.class);
                    intent.putExtra("resultsBean", resultsBean);
                    startActivity(intent);
                } else {
                    editData(1);
                }
                break;
            case R.id.revert_bt:
                if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
                    // The withdrawal asks for confirmation first, and only the positive button
                    // posts status 3.
                    new AlertDialog(mContext).builder()
                            .setTitle("提示").setMsg("您确定要撤回申请吗？").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editData(3);
                        }
                    }).setNegativeButton("取消").show();
                } else {
                    // Non-school users reject on a separate screen that receives the uid and the
                    // apply reason.
                    Intent intent2 = new Intent(this, NocheckRejectActivity.class);
                    intent2.putExtra("uId", uId);
                    intent2.putExtra("applyReason", resultsBean.getApplyReason());
                    startActivity(intent2);
                }

                break;
        }
    }
}
