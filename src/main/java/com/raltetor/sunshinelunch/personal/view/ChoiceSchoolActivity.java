/*
 * Screen for picking school levels from a fixed list of five. Its title, its right-hand action
 * label and a name value come from the launching intent, and the name is handed to the adapter.
 * Pressing the right-hand label joins the adapter's current list with commas and returns it as
 * person_param with result code 10000. The back image closes the screen without a result.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.personal.adapter.ChoiceSchoolAdapter;

import java.util.ArrayList;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class ChoiceSchoolActivity extends BaseActivity {
    @InjectView(R.id.iv_common_title)
    ImageView ivTitle;
    @InjectView(R.id.tv_common_title_text)
    TextView tvTitle;
    @InjectView(R.id.tv_common_title_right)
    TextView tvRight;
    @InjectView(R.id.vr_school_choice)
    VRecyclerView mRecyclerview;
    private ArrayList<String> mList = new ArrayList<>();
    private ChoiceSchoolAdapter mAdapter = null;
    /**
     * Filled from the name extra in getTextTitle and must be read before onInitData hands it to
     * the adapter.
     */
    private String nameNull = "";

    @Override
    protected int onInitLayoutID() {
        return R.layout.school_choice;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        getTextTitle();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setPullRefreshEnabled(false);

    }

    private void getTextTitle() {
        Intent intent = getIntent();
        String tittle = intent.getStringExtra("tittle");
        String tittle_right = intent.getStringExtra("tittle_right");
        nameNull = intent.getStringExtra("name");
        // Because of the empty-string prefix, a missing extra is shown as the word null.
        tvTitle.setText("" + tittle);
        tvRight.setText("" + tittle_right);
    }

    @Override
    protected void onInitData() {
        //初始化recycler数据
        mAdapter = new ChoiceSchoolAdapter(mContext);
        String kindge = "幼儿园";
        String school = "小学";
        String mid = "初中";
        String high = "高中";
        String home = "大学";
        // The order of these adds sets the row order.
        mList.add(kindge);
        mList.add(school);
        mList.add(mid);
        mList.add(high);
        mList.add(home);
        mAdapter.setData(mList);
        mAdapter.setParam(nameNull);
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void setData(Object result, int actionId) {
    }

    @Override
    protected void onResponse(String response, int id) {
    }

    @OnClick({R.id.iv_common_title, R.id.tv_common_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
            case R.id.tv_common_title_right:
                saveSchool();
                break;
        }
    }

    private void saveSchool() {
        String param = "";
        String lastParam = "";
        String params = "";
        // Reads the adapter's list field rather than mList. E.g. for [A, B, C], A and B each gain
        // a trailing comma in param and C becomes lastParam, giving A,B,C; an empty list gives an
        // empty string.
        for (int i = 0; i < mAdapter.list.size(); i++) {
            if (i != (mAdapter.list.size() - 1)) {
                param += mAdapter.list.get(i) + ",";
            } else {
                lastParam = mAdapter.list.get(i);
            }
        }
        params = param + lastParam;
        Intent intent = new Intent();
        intent.putExtra("person_param", params);
        setResult(10000, intent);
        finish();
    }
}
