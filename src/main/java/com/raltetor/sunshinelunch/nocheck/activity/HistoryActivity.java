/*
 * Lets the user search schools by name, shows up to twenty matches, and keeps a short history of
 * recent picks shown as tappable tags. Picking a match records it through refreshHistory and then
 * opens NocheckListActivity with that school's ID and name. refreshHistory keeps the history in
 * shared preferences as one comma-separated string of name:id pairs and rebuilds historyList from
 * it. onInitData reads historyList once to build the tags, so a pick made afterwards is saved but
 * is not added to the tags already on screen. Searches go out as a form POST, and onResponse turns
 * a school-list response into the result list.
 */
package com.raltetor.sunshinelunch.nocheck.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.LoginBean;
import com.raltetor.sunshinelunch.listener.MyClick;
import com.raltetor.sunshinelunch.nocheck.adapter.SchoolSearchAdapter;
import com.raltetor.sunshinelunch.nocheck.bean.SchoolList;
import com.raltetor.sunshinelunch.nocheck.view.FlowViewGroup;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoryActivity extends BaseActivity {

    RecyclerView mVRecyclerView;
    EditText mSearchEt;
    ImageView mCleanIv;
    RelativeLayout mRLcon;
    private FlowViewGroup mFlowViewGroup;
    SchoolSearchAdapter schoolSearchAdapter;
    private String[] mTexts = {"阳光", "中学", " 天坊测试学校", " 天山路小学", "大学", " 幼儿园", "分校", "上海阳光高级中学徐汇分校"};
    /**
     * Entries are raw name:id strings; onInitData splits each one on the colon to get the tag
     * label and the tag ID.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private LoginBean.DataBean user;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_history;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        mFlowViewGroup = (FlowViewGroup) findViewById(R.id.flowlayout);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the clear icon stays hidden until real
                // characters are typed.
                if (s.toString().trim().equals("")) {
                    mCleanIv.setVisibility(View.GONE);
                } else {
                    mCleanIv.setVisibility(View.VISIBLE);

                }

            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled. Returning true consumes it even
                // when the empty-query toast is shown, while other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String txt = v.getText().toString().trim();
                    if (txt.equals("")) {
                        ToastCommon.toast(mContext, "请输入搜索内容！");

                    } else {
                        mSearchEt.clearFocus();
                        loadData(txt);
                    }
                    return true;

                }
                return false;
            }
        });
    }

    @Override
    protected void onInitData() {
        // Passing nulls skips the write and only reloads historyList from preferences before the
        // tags are built.
        refreshHistory(null, null);
        for (int i = 0; i < historyList.size(); i++) {
            final TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow, mFlowViewGroup, false);
            String schoolName = historyList.get(i).split(":")[0];
            String schoolId = historyList.get(i).split(":")[1];

            tv.setText(schoolName);
            // The school ID rides in the tag so the click handler can read it back from the tapped
            // view alone.
            tv.setTag(schoolId);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("HistoryActivity", "" + tv.getText());
                    gotoListActivity(((TextView) v).getTag().toString(), ((TextView) v).getText().toString());
                }
            });
            mFlowViewGroup.addView(tv);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVRecyclerView.setLayoutManager(linearLayoutManager);
        schoolSearchAdapter = new SchoolSearchAdapter();
        mVRecyclerView.setAdapter(schoolSearchAdapter);

        schoolSearchAdapter.setClickCall(new MyClick() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClickParams(String id, String name, String address) {
                // History is updated before navigating, so the pick is stored even if the user
                // never returns to this screen.
                refreshHistory(id, name);
                gotoListActivity(id, name);
            }
        });

    }

    private void gotoListActivity(String id, String name) {
        Intent intent = new Intent(this, NocheckListActivity.class);

        intent.putExtra("schoolId", id);
        intent.putExtra("schoolName", name);
        intent.putExtra("showAreaType", 0);
        startActivity(intent);

    }

    /**
     * Stores a picked school as the newest history entry and reloads historyList; with a null
     * hisname it only reloads. Entries are compared as whole name:id strings, so the same name
     * with another ID counts as new. Example: stored "A:1,B:2" plus pick C with ID 3 becomes
     * "C:3,A:1,B:2".
     */
    public void refreshHistory(String hisid, String hisname) {
        String allHis = SPUtil.getString(mContext, "historySearchaccount");

        //刷新搜索Account
        if (hisname != null) {
            String[] allHisArr = allHis.split(",");
            boolean hasSame = false;
            for (int i = 0; i < allHisArr.length; i++) {
                if (allHisArr[i].equals(hisname + ":" + hisid)) {
                    hasSame = true;
                    break;
                }
            }
            if (hasSame) {
                // A duplicate returns before the reload, leaving historyList as it was.
                return;
            } else {
                // With ten or more stored entries only the newest nine are kept, so after
                // prepending the history holds ten.
                if (allHisArr.length > 9) {
                    allHisArr = Arrays.copyOfRange(allHisArr, 0, 9);
                    String hisstr = "";
                    for (int l = 0; l < allHisArr.length; l++) {
                        if (l == allHisArr.length - 1) {
                            hisstr = hisstr + allHisArr[l];
                        } else {
                            hisstr = hisstr + allHisArr[l] + ",";
                        }
                    }
                    allHis = hisstr;
                }
                allHis = hisname + ":" + hisid + "," + allHis;

            }

            SPUtil.putString(mContext, "historySearchaccount", allHis);
        }

        historyList.clear();
        String[] his = allHis.split(",");
        for (int i = 0; i < his.length; i++) {
            // Empty pieces produced by leading or adjacent commas are skipped.
            if (his[i].isEmpty()) {
            } else {
                historyList.add(his[i]);
            }
        }
    }

    private void loadData(String txt) {
        user = PermissionUtil.Companion.getUser(this);
        // Concatenating with an empty string turns the merchant ID, whatever its type, into the
        // form value.
        String orgMerchantId = user.getOrgMerchantId() + "";
        PostFormBuilder postFormBuilder = VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.GET_SCHOOL_LIST_URL)
                .addParams("orgMerchantId", orgMerchantId)
                .addParams("schoolName", txt);

        // Request ID 2010 and the activity as tag label the call; the inherited callBack receives
        // the result.
        postFormBuilder.id(2010).tag(this).build().execute(callBack);
    }

    @Override
    protected void onResponse(final String response, int id) {
        SchoolList schoolBean = RestServiceJson.getSchoolBean(response);
        // A response that fails to parse or has no data list only shows a string-resource toast
        // and leaves the current results untouched.
        if (schoolBean == null || schoolBean.getData() == null) {
            ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
            return;
        }

        // On status 200 the result container is shown even for zero matches; any other status
        // hides it and shows the server's message.
        if (200 == schoolBean.getStatus()) {
            mRLcon.setVisibility(View.VISIBLE);
            int a = schoolBean.getData().size();
            if (a == 0) {
                ToastCommon.toast(mContext, "没有找到相关学校");
                mVRecyclerView.setVisibility(View.GONE);
            } else {
                mVRecyclerView.setVisibility(View.VISIBLE);
            }
            // At most twenty matches are shown: 35 results give subList(0, 20), while 7 give all
            // seven.
            if (a > 20) {
                a = 20;
            }
            schoolSearchAdapter.setData(schoolBean.getData().subList(0, a), 1);
        } else {
            mRLcon.setVisibility(View.GONE);
            ToastCommon.toast(mContext, schoolBean.getMessage());

        }
    }

    @Override
    protected void setData(final Object response, int id) {

    }

    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only when something holds focus and has a window token, since
        // hideSoftInputFromWindow needs that token.
        if (imm.isActive() && HistoryActivity.this.getCurrentFocus() != null) {
            if (HistoryActivity.this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(HistoryActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    public void onClick(View view) {
        switch (view.getId()) {
            // Back and cancel share one branch: the keyboard is hidden first, then the screen
            // finishes.
            case R.id.iv_back:
            case R.id.tv_search_cancel:
                hintKbTwo();
                finish();
                break;
            case R.id.clean_iv:
                // Clearing the text also fires afterTextChanged, which hides the icon too; the
                // results container is hidden as well.
                mSearchEt.setText("");
                mCleanIv.setVisibility(View.GONE);
                mRLcon.setVisibility(View.GONE);
                break;
        }
    }

}
