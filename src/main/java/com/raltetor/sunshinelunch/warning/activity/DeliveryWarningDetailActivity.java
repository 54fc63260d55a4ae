/*
 * Shows one delivery warning fetched from the server, and offers remind, warn, clear-warning or
 * record-list actions depending on the user type stored in shared preferences. onInitFindView
 * binds the views, reads the user type and source id, and calls init, which sets the labels and
 * reads the intent extras. onResume then requests the detail. Replies come back to onResponse and
 * are dispatched by the request ids 1544, 1456 and 1055. A detail reply stores mBean and redraws
 * the content and buttons. A successful clear triggers a reload. mBean is null until the first
 * detail reply arrives, so the handlers that need it check it first.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.bean.DeliveryDetailInfo;
import com.raltetor.sunshinelunch.wheelview.OnClickWithCancelAndConfirmListener;
import com.raltetor.sunshinelunch.wheelview.ProtectDetDialog;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.builder.PostFormBuilder;

public class DeliveryWarningDetailActivity extends BaseActivity {
    private static final String TAG = "DeliveryWarningDetailAc";
    /**
     * These view fields are package-private so that the generated injector in the same package can
     * assign them.
     */
    Button mWarnedBt;
    Button mWarningBt;
    Button mCleanWarnBt;
    Button mWarnBt;
    LinearLayout bt3Ll;
    Button alreadyWarningBt;
    View view30;
    View view31;
    RelativeLayout mRightRl;
    TextView mTopTitle;
    TextView mDeliveryProTv;
    TextView mDeliveryUnitTv;
    TextView mDeliveryNumTv;
    ImageView mDeliveryStateIv;
    TextView mDeliveryDriverTv;
    TextView mDeliveryCarTv;
    TextView mDeliveryTimeTv;
    TextView mWarnTxTv;
    /**
     * Warning id from the intent extra "id". It is appended to the detail URL and also sent as
     * relationId and relationIds.
     */
    private String mId;
    private String mTargetId;
    /**
     * First entry of the latest detail reply. It stays null until a non-empty reply arrives.
     */
    private DeliveryDetailInfo.DataBean mBean;
    /**
     * User type read from preferences, default 0. It selects the record label, whether the project
     * line is shown, and which action buttons appear.
     */
    private int mSourceType;
    private String mSourceId;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_more_scope;
    }


    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        // The cast unboxes the stored value, so the preference is expected to hold an Integer.
        mSourceType = (int) SPUtil.getSharedProvider("userType", 0);
        mSourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        init();
    }

    private void init() {
        mRightRl.setVisibility(View.VISIBLE);
        // Types 0, 2 and 4 to 7 get the reminder-record label and show the project line; types 1,
        // 3 and 8 get the warning-record label and hide it. Any other value keeps what the layout
        // defines.
        switch (mSourceType) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
                mWarnTxTv.setText("提醒记录");
                mDeliveryProTv.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 3:
            case 8:
                mWarnTxTv.setText("警告记录");
                mDeliveryProTv.setVisibility(View.GONE);
                break;
            case 2:
                mWarnTxTv.setText("提醒记录");
                mDeliveryProTv.setVisibility(View.VISIBLE);
                break;

        }

        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        boolean unRead = intent.getBooleanExtra("unRead", false);
        mTargetId = intent.getStringExtra("targetId");
        // Only when the caller flags the warning as unread is the read mark sent. Its reply, id
        // 1055, is ignored.
        if (unRead) {
            tagRead();
        }

        mTopTitle.setText("物流配送警示详情");
    }

    /**
     * Runs from onResume and again after a successful clear, so returning from the alert screen
     * refetches the detail. The id 1544 routes the reply to the detail branch of onResponse.
     */
    private void loadData() {
        VOkHttpUtils.post()//
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNDELIVERYDETAILLIST_URL + mId)//
                .id(1544)//
                .tag(this)//
                .addParams("relationId", mId)
                .addParams("targetId", mTargetId)
                .build()//
                .execute(callBack);
        Log.d(TAG, "onInitData: " + MCApi.WARNDELIVERYDETAILLIST_URL + mId);
    }

    /**
     * massage is the text the user typed in the dialog. The request needs mBean's warnMasterId, so
     * before the first successful load it only shows a toast and sends nothing.
     */
    private void cleanWarn(String massage) {
        if (mBean == null) {
            ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
            return;
        }
        PostFormBuilder postFormBuilder = VOkHttpUtils.post()//
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CLEANWARNDELIVERY_URL)//
                .id(1456)//
                .addParams("warnMasterId", mBean.getWarnMasterId())
                .addParams("sourceId", mSourceId)
                .addParams("massage", massage)
                .tag(this);
        postFormBuilder.build()//
                .execute(callBack);
    }


    /**
     * Sends the stored sourceId under the parameter targetId, whereas loadData sends the intent's
     * targetId.
     */
    private void tagRead() {
        PostFormBuilder postFormBuilder = VOkHttpUtils.post()//
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNDELIVERYTAGREAD_URL)//
                .id(1055)//
                .addParams("relationIds", mId)
                .addParams("targetId", mSourceId)
                .tag(this);
        postFormBuilder.build()//
                .execute(callBack);
    }


    @Override
    protected void setData(Object body, int id) {

    }

    @Override
    protected void onResponse(String response, int id) {
        // Each case matches the id set on the request builder that produced the reply.
        switch (id) {
            case 1544:
                DeliveryDetailInfo deliveryDetailList = RestServiceJson.getDeliveryDetailList(response);
                if (deliveryDetailList != null && deliveryDetailList.getData() != null) {
                    // An empty list leaves the screen unchanged and shows no toast. Only a null
                    // result or null data shows the error toast. Only the first element is used.
                    if (deliveryDetailList.getData().size() > 0) {
                        mBean = deliveryDetailList.getData().get(0);
                        initContent(mBean);
                        initButton(mBean.getWarnFlag(), mBean.getWarnStat());
                    }
                } else
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                break;

            case 1456:
                BaseBean baseInfo = RestServiceJson.getBaseInfo(response);
                if (baseInfo != null) {
                    // Only status 200 counts as success. It reloads the detail so that the buttons
                    // are redrawn from the new warnStat and warnFlag.
                    if (baseInfo.getStatus() == 200) {
                        ToastCommon.toast(mContext, "消除预警成功");
                        loadData();
                    } else
                        ToastCommon.toast(mContext, baseInfo.getMessage());
                } else
                    ToastCommon.toast(mContext, "消除预警失败,请重试");

                break;
            case 1055:
                break;


        }
    }

    private void initContent(DeliveryDetailInfo.DataBean bean) {
        mDeliveryProTv.setText("项目点：" + bean.getProjName());
        mDeliveryUnitTv.setText("触发警示单位：" + bean.getSupplierName());
        mDeliveryNumTv.setText("配货批次：" + bean.getBatchNo());
        mDeliveryDriverTv.setText("司机：" + bean.getDriverName());
        mDeliveryCarTv.setText("车辆：" + bean.getCarNo());
        mDeliveryTimeTv.setText("配送时间：" + bean.getBatchDate());

        int warnStat = bean.getWarnStat();
        // Only states 1 and 4 change the icon. Any other state keeps whatever image the view
        // already shows.
        switch (warnStat) {
            case 1:
                mDeliveryStateIv.setImageResource(R.mipmap.waring_ing);
                break;
            case 4:
                mDeliveryStateIv.setImageResource(R.mipmap.warning_onclear);
                break;
        }
    }


    /**
     * Single click dispatcher for every view the injector wired. The remind, warn and record
     * actions need mBean, so clicking them before data loads does nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_iv_top://返回
                finish();
                break;
            case R.id.clean_warn_bt://消除警告
                showEditDialog();
                break;
            case R.id.warn_bt:
                if (mBean == null)
                    break;
                toAlertActivity(mBean.getWarnMasterId(), "提醒");
                break;
            case R.id.warning_bt://警告
                if (mBean == null)
                    break;
                toAlertActivity(mBean.getWarnMasterId(), "警告");
                break;
            case R.id.warning_right_Rl:
                if (mBean == null)
                    break;
                intent = new Intent(this, DeliveryWarningRecordActivity.class);
                intent.putExtra("id", mBean.getId());
                // Passes the label chosen in init as the title, so the record screen's title and
                // its empty-list text match the user type.
                intent.putExtra("titleName", mWarnTxTv.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }

    /**
     * Callers have already checked mBean, which is read again here for warningObject. titleStr
     * alone tells the alert screen whether this is a reminder or a warning.
     */
    private void toAlertActivity(String id, String titleStr) {
        Intent intent = new Intent(this, WarningAlertActivity.class);
        intent.putExtra("pagerType", 2);
        intent.putExtra("warnMasterId", id);
        intent.putExtra("warningObject", mBean.getWarningObject());
        intent.putExtra("titleStr", titleStr);
        startActivity(intent);
        overridePendingTransition(R.anim.stand, R.anim.splash);

    }

    /**
     * Confirm hands the entered text to cleanWarn and then closes the dialog. Cancel only closes
     * it.
     */
    private void showEditDialog() {
        final ProtectDetDialog dialog = new ProtectDetDialog(this);
        dialog.setOnClickListenerWithCancelAndConfirm(new OnClickWithCancelAndConfirmListener() {
            @Override
            public void onCancelListener() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmListener(String content) {
                cleanWarn(content);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 根据用户类型、提醒标记和预警状态初始化按钮显示，状态为4时不显示操作按钮
     */
    private void initButton(int flag, int warnStat) {
        // Hides every action view first, so a reload never leaves buttons from the previous state
        // visible. For example, after flag goes from 0 to 1 for type 1, mWarningBt and view31 are
        // hidden and alreadyWarningBt and view30 are shown. Type 4 has no case below, so it ends
        // with all action views hidden.
        setButtonGoWithAll();
        switch (mSourceType) {
            case 0:
            case 5:
            case 6:
            case 7:
                if (warnStat == 4)
                    return;
                // A positive flag shows mWarnedBt; zero or a negative flag shows mWarnBt.
                if (flag > 0) {
                    mWarnedBt.setVisibility(View.VISIBLE);
                } else
                    mWarnBt.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 3:
            case 8:
                if (warnStat == 4)
                    return;
                // Types 1, 3 and 8 always get the row with the clear button, plus exactly one of
                // two pairs chosen by flag.
                bt3Ll.setVisibility(View.VISIBLE);
                mCleanWarnBt.setVisibility(View.VISIBLE);
                if (flag > 0) {
                    alreadyWarningBt.setVisibility(View.VISIBLE);
                    view30.setVisibility(View.VISIBLE);
                } else {
                    mWarningBt.setVisibility(View.VISIBLE);
                    view31.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (warnStat == 4)
                    return;
                if (flag > 0) {
                    mWarnedBt.setVisibility(View.VISIBLE);
                } else
                    mWarnBt.setVisibility(View.VISIBLE);
                break;

        }
    }


    private void setButtonGoWithAll() {
        mWarnBt.setVisibility(View.GONE);
        mWarnedBt.setVisibility(View.GONE);
        bt3Ll.setVisibility(View.GONE);
        alreadyWarningBt.setVisibility(View.GONE);
        view30.setVisibility(View.GONE);
        mWarningBt.setVisibility(View.GONE);
        view31.setVisibility(View.GONE);
        mCleanWarnBt.setVisibility(View.GONE);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }
}
