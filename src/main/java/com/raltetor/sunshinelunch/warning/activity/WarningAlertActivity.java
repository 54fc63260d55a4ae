/*
 * Lets the user edit and send one of four kinds of warning notice, chosen by the "pagerType"
 * extra. onInitFindView reads the sender ids from shared preferences and the warning details from
 * intent extras, then prefills the title and message for that kind. After that, init sets the
 * header and installs a 99-character limit with a live counter. The send button stores the trimmed
 * text in mDesc and asks for confirmation. Confirming posts to one of four endpoints, and
 * onResponse toasts the result and closes the page on status 200.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.bean.TagBean;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.xy.network.okhttp.VOkHttpUtils;

/**
 * 预警通知发送页面
 */
public class WarningAlertActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DeliveryWarningAlertAct";
    //预警状态
    public static final int WARNSTATUNTREATED = 1;//未处理
    public static final int WARNSTATUNDERREVIEW = 2;//审核
    public static final int WARNSTATBACK = 3;//退回
    public static final int WARNSTATCLEAN = 4;//清除

    //pagetype 区分页面
    public static final int PAGER_TYPE_PROTECT = 1;//保质期
    /**
     * Values of the "pagerType" extra. Each one picks the prefill in onInitFindView and the
     * endpoint in the confirm dialog. Any other value, including the default 0, prefills nothing
     * and sends nothing on confirm.
     */
    public static final int PAGER_TYPE_DELIVERY = 2;//配送通知
    public static final int PAGER_TYPE_CERTIFI = 3;//证件预警
    public static final int PAGER_TYPE_CHECK = 4;//抽检预警

    /**
     * Package-visible so the view injector can assign them. reset sets them back to null.
     */
    TextView mTopTitle;
    TextView mSendTitle;
    EditText mSendEt;
    TextView mNumTv;
    TextView mWarnTextTv;
    /**
     * Written by the send-button click just before the confirm dialog opens, and read by whichever
     * send method the dialog calls.
     */
    private String mDesc;
    private int mPagerType;

    /**
     * Sent as "warningId", or as "relationId" for delivery notices.
     */
    private String mWarnMasterId;
    private String mSchoolId;
    /**
     * Read from shared preferences as "userType", defaulting to -1 when absent.
     */
    private int mSourceType;
    private String mSourceId;
    /**
     * Used in the header, the empty-text toast and the dialog message. The check page overwrites
     * it with 警告.
     */
    private String mTitleStr;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_protect_alert;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must precede the switch below, which writes into the injected views.
        ButterKnife.inject(this);
        mSourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        mSourceType = (int) SPUtil.getSharedProvider("userType", -1);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which matches no case in the switch.
        mPagerType = intent.getIntExtra("pagerType", 0);
        mWarnMasterId = intent.getStringExtra("warnMasterId");
        String obj = intent.getStringExtra("obj");

        String supplierName = intent.getStringExtra("supplierName");
        mSchoolId = intent.getStringExtra("schoolId");
        String warningObject = intent.getStringExtra("warningObject");
        String licNo = intent.getStringExtra("licNo");
        String license = intent.getStringExtra("license");
        String loseTimeStr = intent.getStringExtra("loseTimeStr");
        mTitleStr = intent.getStringExtra("titleStr");
        long batchDate = intent.getLongExtra("batchDate", 0);
        String schoolName = intent.getStringExtra("schoolName");
        String meterialName = intent.getStringExtra("meterialName");
        // These setText calls run before initEvent attaches the watcher, so the prefill is not
        // clipped to 99 characters. For the same reason the counter is set by hand in each case.
        // The delivery case leaves the message and counter untouched.
        switch (mPagerType) {
            case PAGER_TYPE_PROTECT:
                mSendTitle.setText(obj);
                String batchDateStr = TimeUtils.longToStringTime("yyyy-MM-dd", batchDate);
                mSendEt.setText(batchDateStr + "由" + supplierName + "向" + schoolName + "配送的" + "\"" + meterialName + "\"" + "存在过保质期现象，请尽快处理!");
                // Puts the cursor after the trimmed length. A 40-character prefill gives the
                // cursor position 40 and a counter of "40/99".
                String trim = mSendEt.getText().toString().trim();
                mSendEt.setSelection(trim.length());
                mNumTv.setText(trim.length() + "/99");
                break;
            case PAGER_TYPE_DELIVERY:
                mSendTitle.setText(warningObject);
                break;
            case PAGER_TYPE_CERTIFI:
                mSendTitle.setText(obj);
                mSendEt.setText("证件编号为" + licNo + "的" + license + "于" + loseTimeStr + "到期，请及时补办更新。");
                String trim1 = mSendEt.getText().toString().trim();
                mSendEt.setSelection(trim1.length());
                mNumTv.setText(trim1.length() + "/99");
                break;
            case PAGER_TYPE_CHECK:
                String titleName = intent.getStringExtra("titleName");
                mSendTitle.setText(titleName);
                mSendEt.setText("请仔细核查配送用料数量的准确性!");
                mSendEt.setSelection("请仔细核查配送用料数量的准确性!".length());
                mNumTv.setText("请仔细核查配送用料数量的准确性!".length() + "/99");
                // Makes the header read 警告通知 and the dialog ask about 警告, regardless of the
                // titleStr extra.
                mTitleStr = "警告";
                mWarnTextTv.setText("发送成功后将通知团餐公司,并消除该警示");
                break;
        }
        // Runs after the switch so the header picks up the final mTitleStr.
        init();
    }

    private void init() {
        initView();
        initEvent();
    }

    private void initEvent() {
        mSendEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so surrounding spaces do not use up the limit.
                String trim = s.toString().trim();
                if (trim.length() > 99) {
                    // For example, pasting to 120 trimmed characters keeps the first 99, shows
                    // "99/99" and moves the cursor to the end. The setText call re-enters this
                    // method with 99 characters, which takes the else branch, so the recursion
                    // stops after one level. Surrounding whitespace is dropped in this path.
                    String substring = trim.substring(0, 99);
                    mSendEt.setText(substring);
                    mNumTv.setText(substring.length() + "/99");
                    mSendEt.setSelection(substring.length());
                } else {
                    mNumTv.setText(trim.length() + "/99");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        // Looks up the same top_title view that was injected into mTopTitle.
        TextView topView = (TextView) findViewById(R.id.top_title);
        topView.setText(mTitleStr + "通知");
    }

    @Override
    protected void onInitData() {

    }

    /**
     * 保质期预警
     */
    private void sendProtectWarn() {
        // Sends the stored token in the "edutk" header. The id 1085 is passed back to the
        // callback, but onResponse ignores it, so all four senders share the same result handling.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(MCApi.WARNPROTECTSEND_URL).id(1085).addParams("warningId", mWarnMasterId)
                .addParams("sourceId", mSourceId)
                .addParams("sourceType", mSourceType + "")
                .addParams("schoolId", mSchoolId)
                .addParams("desc", mDesc)
                .tag(this).build().execute(callBack);
    }

    /**
     * 证件过期预警
     */
    private void sendCertifiWarn() {
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(MCApi.WARNCERTIFICATESEND_URL).id(1191).addParams("warningId", mWarnMasterId)
                .addParams("sourceId", mSourceId)
                .addParams("sourceType", mSourceType + "")
                .addParams("schoolId", mSchoolId)
                .addParams("desc", mDesc)
                .tag(this).build().execute(callBack);
    }

    /**
     * 配送通知
     */
    private void sendDeliveryWarn() {
        // Unlike the other three senders, this one sends the master id as "relationId" and omits
        // sourceType and schoolId.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(MCApi.WARNDELIVERYSEND_URL).id(1099).addParams("relationId", mWarnMasterId)
                .addParams("sourceId", mSourceId)
                .addParams("desc", mDesc)
                .tag(this).build().execute(callBack);
    }

    /**
     * 配送警告
     */
    private void sendCheckWarn() {
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(MCApi.WARNCHECKSEND_URL).id(1470).addParams("warningId", mWarnMasterId)
                .addParams("sourceId", mSourceId)
                .addParams("sourceType", mSourceType + "")
                .addParams("schoolId", mSchoolId)
                .addParams("desc", mDesc)
                .tag(this).build().execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // If the reply cannot be parsed, a generic error toast is shown and the page stays open
        // with the text intact.
        TagBean tagBean = RestServiceJson.getTagBean(response);
        if (tagBean == null) {
            ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
            return;
        }
        // Only status 200 closes the page. Any other status keeps the text so the user can press
        // send again.
        if (tagBean.getStatus() == 200) {
            ToastCommon.toast(mContext, "发送成功");
            finish();
        } else {
            ToastCommon.toast(mContext, "发送失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.send_bt:
                // After trim, a whitespace-only message becomes "" and is rejected before any
                // dialog appears.
                mDesc = mSendEt.getText().toString().trim();
                if (mDesc == null || mDesc.equals("")) {
                    ToastCommon.toast(mContext, mTitleStr + "内容不能为空!!!");
                    return;
                }
                // The send happens only from the positive button. The negative button is given no
                // listener here.
                AlertDialog alertDialog1 = new AlertDialog(this).builder().setTitle(
                        "提示")
                        .setMsg("发送后" + mTitleStr + "信息将无法撤回,\n您确定要" + mTitleStr + "吗?").setPositiveButton("确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (mPagerType) {
                                            case PAGER_TYPE_PROTECT:
                                                sendProtectWarn();
                                                break;
                                            case PAGER_TYPE_DELIVERY:
                                                sendDeliveryWarn();
                                                break;
                                            case PAGER_TYPE_CERTIFI:
                                                sendCertifiWarn();
                                                break;
                                            case PAGER_TYPE_CHECK:
                                                sendCheckWarn();
                                                break;
                                        }
                                    }
                                }).setNegativeButton(
                                "取消");
                alertDialog1.setTitleText(17, R.color.title_color);
                alertDialog1.setMessageText(14, R.color.color_text_normal);
                alertDialog1.show();
                break;
            case R.id.base_view_ll:
                //点击背景隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the edit field's window token, so tapping the background closes the
                // keyboard opened for it.
                imm.hideSoftInputFromWindow(mSendEt.getWindowToken(), 0);
                break;
        }
    }

    @Override
    protected void setData(Object response, int id) {

    }

    @Override
    public void finish() {
        // Runs for every close path: the back icon, a successful send, and any other finish call.
        // Each one plays the same exit animation.
        super.finish();
        overridePendingTransition(R.anim.stand, R.anim.splash);
    }
}
