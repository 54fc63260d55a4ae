/*
 * Lists the history records of one warning. The warning id and title come from the intent, and the
 * source id comes from shared preferences. onInitData posts a single request, and onResponse
 * rebuilds the list from the reply, or shows an empty-data message when the reply has no records.
 * Back clicks finish the screen.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.bean.DeliveryRecordInfo;
import com.raltetor.sunshinelunch.warning.utils.ReboundScrollView;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.List;

public class DeliveryWarningRecordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DeliveryWarningRecordAc";
    TextView title;
    LinearLayout mAddLl;
    LinearLayout mWarnLl;
    ReboundScrollView mScrollView;
    TextView mNoData;
    private String mId;
    private String mTitleName;
    private String mSourceId;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_record;
    }


    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        // Sent as the sourceId parameter of the record request.
        mSourceId = SPUtil.getSharedProvider("sourceId", "").toString();

        init();
    }


    private void init() {
        mId = getIntent().getStringExtra("id");
        mTitleName = getIntent().getStringExtra("titleName");
        // The title comes from the detail screen's record label, so the empty text reads "暂无"
        // followed by that label.
        mNoData.setText("暂无" + mTitleName);
        initView();
    }

    private void initView() {
        title.setText(mTitleName);
    }

    @Override
    protected void onInitData() {
        // The warning id is appended to the URL. The id 1081 tags the request, although onResponse
        // does not check it.
        VOkHttpUtils.post()//
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNRECORDLIST_URL + mId)//
                .id(1081)//
                .addParams("sourceId", mSourceId)
                .tag(this)//
                .build()//
                .execute(callBack);
    }

    @Override
    protected void setData(Object body, int id) {

    }

    @Override
    protected void onResponse(String response, int id) {
        Log.d(TAG, "onResponse: ");
        // Every reply is parsed as a record list, whatever its id.
        DeliveryRecordInfo recordList = RestServiceJson.getRecordList(response);
        if (recordList != null) {
            List<DeliveryRecordInfo.DataBean> data = recordList.getData();
            // A null or empty list hides the scroll view, shows the empty-data text, and returns
            // before the container is touched.
            if (data != null && data.size() != 0) {
                mWarnLl.setVisibility(View.VISIBLE);
            } else {
                mScrollView.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
                return;
            }
            // Clears the earlier rows so that a repeated reply does not duplicate them.
            mAddLl.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                DeliveryRecordInfo.DataBean bean = data.get(i);
                View noData = View.inflate(this, R.layout.item_record, null);
                TextView itemDateTv = noData.findViewById(R.id.record_date_tv);
                TextView itemInfoTv = noData.findViewById(R.id.record_info_tv);
                String time = TimeUtils.longToStringTime("yyyy-MM-dd HH:mm:ss", bean.getCreateTime());
                // The expression evaluates left to right, so the int addition happens first: for i
                // = 0 the row starts with "1." followed by the formatted createTime.
                itemDateTv.setText(i + 1 + "." + time);
                itemInfoTv.setText(bean.getDescription());
                mAddLl.addView(noData);
            }

        } else
            ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));

    }

    /**
     * Finishes on the back icon, just as onViewClicked does.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv_top:
                finish();
                break;
        }
    }

    /**
     * The injector wires the back icon to this method, which finishes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv_top:
                finish();
                break;
        }
    }
}
