/*
 * Searches schools or suppliers by name for one of three warning categories and opens the chosen
 * entry's detail screen. The launching Intent's type picks the category (1 protection, 2
 * logistics, 3 certificate). onInitData copies that category's filters from the extras and
 * reshapes them by the user type, which onInitFindView reads from preferences. Each non-blank edit
 * of the input box sends a form-encoded POST to the category's endpoint. Its callback refills the
 * shared mList, which the adapter shows and the item-click listener indexes into. Every request is
 * tagged with the application context, so the next edit cancels any that are still pending.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.SearchCationAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.WarnSearchBean;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.activity.DeliveryWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.activity.ProtectWarningSecondActivity;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 关键字搜索
 * 描述信息：搜索功能
 */
public class SearchCautionActivity extends BaseActivity{
    @InjectView(R.id.iv_search)
    ImageView ivSearch;
    @InjectView(R.id.et_input)
    EditText etInput;
    @InjectView(R.id.tv_search_cancel)
    TextView tvCancel;
    @InjectView(R.id.rv_search)
    VRecyclerView rvSearch;
    @InjectView(R.id.tv_search_result)
    TextView tvResult;
    @InjectView(R.id.iv_delete)
    ImageView ivDelete;

    //学校未检测到组件
    @InjectView(R.id.not_area)
    TextView notArea;
    //学校未检测到组件
    @InjectView(R.id.not_area_small)
    TextView notAreaSmall;
    //搜索不到
    @InjectView(R.id.not_find)
    TextView notFind;
    //搜索不到
    @InjectView(R.id.not_find_small)
    TextView notFindSmall;

    /**
     * Shows mList together with a query string. It is created in onInitData, so rvSearch must
     * already have been injected by then.
     */
    private SearchCationAdapter mAdapter;
    /**
     * Shared by the three request methods and their click listeners. A request clears it before
     * sending and its response refills it, so a click index refers to the entries the adapter was
     * last given.
     */
    private ArrayList<WarnSearchBean.DataBean> mList = new ArrayList<>();
    /**
     * Application context. It serves as the adapter's context, the toast and Intent context, and
     * the tag that cancelTag matches to drop pending searches.
     */
    private Context mContent = MCApplication.getInstance();
    /**
     * Read from the extras with a default of 0. A value of 0 keeps orgMerchantId out of the
     * request body; the value is still forwarded to each of the three detail screens.
     */
    private Long orgMerchantId;

    // 用户来源id
    private String mSourceId;
    // 添加用户类型
    int mSourceType;
    /**
     * Last parsed search response, overwritten by whichever request answers.
     */
    private WarnSearchBean search = null;
    /**
     * Category from the extras. It is -1 when the extra is absent, and then afterTextChanged sends
     * nothing for any text.
     */
    private int type;
    /**
     * Passed through unchanged, and only to the logistics detail screen.
     */
    private String warnType;

    /****证件检测****/
    // 证件检测按钮类型
    private String mCertifiWarningStat;
    // 地区id
    private String mCertifiDistrictId;
    // 排名模式下地区Id
    private String mCertifiaeroCode;
    // 学段Id
    private String mCertifiSchoolLevel;
    //判断证件检测是否是排名模式
    private boolean mCertifiIsTop;

    /****物流检测****/
    // 物流检测按钮类型
    private String mDeliveryWarningStat;
    // 地区id
    private String mDeliveryDistrictId;
    // 排名模式下地区Id
    private String mDeliveryaeroCode;
    // 学段Id
    private String mDeliverySchoolLevel;
    //判断物流检测是否是排名模式
    private boolean mDeliveryIsTop;

    /****安全防护****/
    // 地区id
    private String mProtectDistrictId;
    // 学段Id
    private String mProtectSchoolLevel;

    private int totalPage = 0;

    private int currPage = 1;

    /**
     * Trimmed text of the input box as of the latest edit.
     */
    String schoolName;

    /**
     * Fills only the filter fields of the chosen category. It uses rvSearch and mSourceType, which
     * are set in onInitFindView, so it depends on that method having run first.
     */
    @Override
    protected void onInitData() {
        mAdapter = new SearchCationAdapter(mContent);
        rvSearch.setAdapter(mAdapter);
        //获取Intent跳转的数据值
        Intent intent = getIntent();
        //获取bundle对象
        Bundle bundle = intent.getExtras();
        type = bundle.getInt("type", -1);
        warnType = bundle.getString("warnType");
        orgMerchantId = bundle.getLong("orgMerchantId", 0);

        switch (type) {
            // 安全防护
            case 1:
                mProtectSchoolLevel = bundle.getString("schoolLevel");
                mProtectDistrictId = bundle.getString("districtId");
                // For user type 2, the district id moves into the school-level filter when no
                // level was passed, and the district filter is dropped. Example: schoolLevel null
                // and districtId "D" give schoolLevel "D" and no districtId parameter. Other user
                // types keep both values as read.
                switch(mSourceType){
                    case 2:
                        if (mProtectSchoolLevel == null)
                            mProtectSchoolLevel = mProtectDistrictId;
                        mProtectDistrictId = null;
                        break;
                }
                break;
            // 物流检测
            case 2:
                mDeliveryIsTop = bundle.getBoolean("isTopToClick");
                // warningStat, districtId and aeroCode fall back to an empty string instead of
                // null, so requestLogistics still sends them as parameters. schoolLevel stays null
                // when absent and is then left out of the body.
                mDeliveryWarningStat = bundle.getString("warningStat") == null ? "" : bundle.getString("warningStat");
                mDeliveryDistrictId = bundle.getString("districtId") == null ? "" : bundle.getString("districtId");
                mDeliveryaeroCode = bundle.getString("aeroCode") == null ? "" : bundle.getString("aeroCode");
                mDeliverySchoolLevel = bundle.getString("schoolLevel");
                // User type 0 in ranking mode filters by aeroCode in place of districtId. User
                // type 2 outside ranking mode sends districtId as schoolLevel, replacing any level
                // that was passed. For user type 2, districtId is removed in either mode. Other
                // user types keep the values as read.
                switch (mSourceType) {
                    case 0:
                        if (mDeliveryIsTop)
                            mDeliveryDistrictId = mDeliveryaeroCode;
                        break;
                    case 2:
                        if (!mDeliveryIsTop)
                            mDeliverySchoolLevel = mDeliveryDistrictId;
                        mDeliveryDistrictId = null;
                        break;
                }
                break;
            // 证件检测
            case 3:
                // The certificate ranking flag is read from "isTopClick", not from the
                // "isTopToClick" key used for logistics. The same user-type reshaping as in the
                // logistics case follows.
                mCertifiIsTop = bundle.getBoolean("isTopClick");
                mCertifiWarningStat = bundle.getString("warningStat") == null ? "" : bundle.getString("warningStat");
                mCertifiDistrictId = bundle.getString("districtId") == null ? "" : bundle.getString("districtId");
                mCertifiaeroCode = bundle.getString("aeroCode") == null ? "" : bundle.getString("aeroCode");
                mCertifiSchoolLevel = bundle.getString("schoolLevel");
                switch (mSourceType) {
                    case 0:
                        if (mCertifiIsTop)
                            mCertifiDistrictId = mCertifiaeroCode;
                        break;
                    case 2:
                        if (!mCertifiIsTop)
                            mCertifiSchoolLevel = mCertifiDistrictId;
                        mCertifiDistrictId = null;
                        break;
                }
                break;
        }
    }

    /**
     * Layout for this screen. The injector's required lookups need all ten bound ids to be present
     * in it.
     */
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_search_caution;
    }

    /**
     * Left empty; search results are handled in each request method's own StringCallback.
     */
    @Override
    protected void onResponse(String response, int id) {

    }

    /**
     * Empty as well; result handling lives in the request callbacks below.
     */
    @Override
    protected void setData(Object result, int id) {
    }

    /**
     * Injects the views first, because every later line here and onInitData touch the bound
     * fields. It then reads user data, configures the list, rewords hints by industry type and
     * registers the input listeners.
     */
    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // 注解
        ButterKnife.inject(this);

        // sourceId and userType come from preferences, defaulting to empty and 0. Both are sent
        // with every search, and userType steers the filter reshaping in onInitData.
        mSourceId = SPUtil.getSharedProvider("sourceId","").toString();
        mSourceType = ((Integer)SPUtil.getSharedProvider("userType",0));

        // Keeps the soft keyboard hidden when the screen opens, even if the input box takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContent);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvSearch.setLayoutManager(layoutManager);
        // Pull-to-refresh is off; the list changes only when a search starts (clearing it) or a
        // response refills it.
        rvSearch.setPullRefreshEnabled(false);
        // Industry type 2 switches the hints to hospital wording and 3 to elderly-care wording.
        // Any other value keeps the layout's texts.
        Integer industryType = PermissionUtil.Companion.getUser(this).getIndustryType();

        if (2 == industryType) {
            etInput.setHint("请输入搜索医院名称");
            tvResult.setText("搜索医院");
            notArea.setHint("您搜索的医院不属于您所在的地区");
        }else if (3 == industryType) {
            etInput.setHint("请输入搜索养老机构名称");
            tvResult.setText("搜索养老机构");
            notArea.setHint("您搜索的养老机构不属于您所在的地区");
        }
        // initView adds the text watcher that drives the searches; initEvent handles the
        // keyboard's search key.
        initView();

        initEvent();

    }

    /**
     * The keyboard's search action only hides the keyboard and consumes the event, since the
     * search already ran from the text watcher. Other actions return false so default handling
     * continues.
     */
    private void initEvent() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    hintKbTwo();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard from the focused view's window. It does nothing when the input
     * method is inactive, when nothing has focus, or when the focused view has no window token.
     */
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initView() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit fires a new request with the trimmed text. Blank or whitespace-only
                // text sends nothing and hides the delete icon, but leaves the last results on
                // screen. A request still pending for the earlier text is cancelled.
                VOkHttpUtils.getInstance().cancelTag(mContent);
                // The trimmed text is what each request sends. If type is outside 1 to 3, even
                // non-blank text sends nothing and the delete icon stays hidden.
                schoolName = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(schoolName) && type == 3) {
                    requestCertificate(schoolName);
                    ivDelete.setVisibility(View.VISIBLE);
                }else if (!TextUtils.isEmpty(schoolName) && type == 2) {
                    requestLogistics(schoolName);
                    ivDelete.setVisibility(View.VISIBLE);
                }else if (!TextUtils.isEmpty(schoolName) && type == 1) {
                    requestProtect(schoolName);
                    ivDelete.setVisibility(View.VISIBLE);
                }else {
                    ivDelete.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Empties the list at once, so old results vanish while waiting, then posts the query with the
     * certificate filters. The token is read again from preferences on every call.
     */
    private void requestCertificate(String schoolName) {
        String edutk = SPUtil.getSharedProvider("token", "").toString();
        mList.clear();
        mAdapter.setData(mList, schoolName);
        mAdapter.notifyDataSetChanged();
        // Null filters are omitted, and orgMerchantId is sent only when non-zero. Example: text
        // "abc", sourceId "s1", sourceType 0, warningStat "1", districtId "d1", schoolLevel null,
        // orgMerchantId 0 and token "t" give
        // schoolName=abc&sourceId=s1&sourceType=0&warningStat=1&districtId=d1&edutk=t.
        String jsonParam =
                "schoolName=" + schoolName +
                        "&sourceId=" + mSourceId +
                        "&sourceType=" + mSourceType +
                        (mCertifiWarningStat == null ? "" : "&warningStat=" + mCertifiWarningStat) +
                        (mCertifiDistrictId == null ? "" : "&districtId=" + mCertifiDistrictId ) +
                        (mCertifiSchoolLevel == null ? "" : "&schoolLevel=" + mCertifiSchoolLevel ) +
                        (orgMerchantId != 0 ? ("&orgMerchantId=" + orgMerchantId) : "")+
                        "&edutk=" + edutk;
        // Tagging with mContent lets the next edit cancel this call. The id is handed back to the
        // callbacks, which do not read it.
        VOkHttpUtils.postString()
                .url(MCApi.CERTI_SEARCH_URL)
                .id(11600)
                .tag(mContent)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(jsonParam)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failures are only logged, and the list stays empty as it was cleared
                        // before sending.
                        Log.d("--search", "onResponse: " + e);
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws IOException {
                        // Only delegates to the parent's parsing.
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // An empty body returns before the click listener is set, leaving any
                        // earlier listener in place.
                        if (TextUtils.isEmpty(s)) return;
                        Log.d("--search", "onResponse: " + s);
                        search = RestServiceJson.getWarnSearch(s);
                        // A parse failure is silent, and a non-200 status shows the server's
                        // message. In both cases the list stays empty.
                        if (search == null || search.getStatus() != 200) {
                            if (search != null) ToastCommon.toast(mContent, search.getMessage());
                        } else {
                            // A successful response hides the tvResult prompt. The certificate
                            // search reports no match through the notFind views.
                            tvResult.setVisibility(View.GONE);
                            // When data is null both message views are left unchanged; the
                            // list was emptied when the request was sent.
                            if (search.getData() != null) {
                                if (search.getData().size() == 0) {
                                    notFind.setVisibility(View.VISIBLE);
                                    notFindSmall.setVisibility(View.VISIBLE);
                                }else {
                                    notFind.setVisibility(View.GONE);
                                    notFindSmall.setVisibility(View.GONE);
                                }
                                mList.clear();
                                mList.addAll(search.getData());
                                // Passes the input's current text along with the new list. That
                                // text may already differ from the query this response answered.
                                mAdapter.setData(mList, etInput.getText().toString().trim());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // The listener is set again on every non-empty response, success or not.
                        // It reads mList at click time, so a click maps to whatever the list holds
                        // at that moment.
                        mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int dataIndex) {
                                String id = mList.get(dataIndex).getSchoolSupplierId();
                                String name = mList.get(dataIndex).getSchoolSupplierName();

                                Intent intent = new Intent();
                                intent.setClass(mContent, CertificateWarningSecondActivity.class);
                                // The detail screen gets the warning state under "type", the
                                // entry's id and name, orgMerchantId, an isSearch flag, and the
                                // ranking flag under "isTopToClick".
                                intent.putExtra("type", mCertifiWarningStat);
                                intent.putExtra("schoolId", id);
                                intent.putExtra("name", name);
                                intent.putExtra("orgMerchantId",orgMerchantId);
                                intent.putExtra("isSearch", true);
                                intent.putExtra("isTopToClick", mCertifiIsTop);
                                startActivity(intent);
                            }
                        });
                    }
                });

    }

    /**
     * Same flow as requestCertificate, but with the delivery filters, its own endpoint and id, and
     * the default response parsing.
     */
    private void requestLogistics(String schoolName) {
        String edutk = SPUtil.getSharedProvider("token", "").toString();
        mList.clear();
        mAdapter.setData(mList, schoolName);
        mAdapter.notifyDataSetChanged();
        String jsonParam =
                "schoolName=" + schoolName +
                        "&sourceId=" + mSourceId +
                        "&sourceType=" + mSourceType +
                        (mDeliveryWarningStat == null ? "" : "&warningStat=" + mDeliveryWarningStat) +
                        (mDeliveryDistrictId == null ? "" : "&districtId=" + mDeliveryDistrictId ) +
                        (mDeliverySchoolLevel == null ? "" : "&schoolLevel=" + mDeliverySchoolLevel ) +
                        (orgMerchantId != 0 ? ("&orgMerchantId=" + orgMerchantId) : "")+
                        "&edutk=" + edutk;
        VOkHttpUtils.postString()
                .url(MCApi.LOGIS_SEARCH_URL)
                .id(11700)
                .tag(mContent)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(jsonParam)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // As in the certificate search, errors are only logged.
                        Log.d("--search", "onResponse: " + e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (TextUtils.isEmpty(s)) return;
                        Log.d("--search", "onResponse: " + s);
                        // Parsing and status handling match the certificate callback.
                        search = RestServiceJson.getWarnSearch(s);
                        if (search == null || search.getStatus() != 200) {
                            if (search != null) ToastCommon.toast(mContent, search.getMessage());
                        } else {
                            tvResult.setVisibility(View.GONE);
                            if (search.getData() != null) {
                                if (search.getData().size() == 0) {
                                    // Unlike the certificate search, an empty result shows the
                                    // notArea views here. onInitFindView may have reworded their
                                    // hint by industry type.
                                    notArea.setVisibility(View.VISIBLE);
                                    notAreaSmall.setVisibility(View.VISIBLE);
                                } else {
                                    notArea.setVisibility(View.GONE);
                                    notAreaSmall.setVisibility(View.GONE);
                                }
                                mList.clear();
                                mList.addAll(search.getData());
                                mAdapter.setData(mList, etInput.getText().toString().trim());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int dataIndex) {
                                String id = mList.get(dataIndex).getSchoolSupplierId();
                                String name = mList.get(dataIndex).getSchoolSupplierName();

                                Intent intent = new Intent();
                                // Adds warnType, which only this detail screen receives, alongside
                                // the same extras the certificate screen gets.
                                intent.putExtra("type",mDeliveryWarningStat);
                                intent.putExtra("schoolId", id);
                                intent.putExtra("warnType", warnType);
                                intent.putExtra("orgMerchantId",orgMerchantId);
                                intent.putExtra("name", name);
                                intent.putExtra("isSearch", true);
                                intent.putExtra("isTopToClick", mDeliveryIsTop);
                                intent.setClass(mContent, DeliveryWarningSecondActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Same flow with only schoolLevel and districtId as filters; schoolLevel is written before
     * districtId and no warningStat is sent.
     */
    private void requestProtect(String etText) {
        String edutk = SPUtil.getSharedProvider("token", "").toString();
        mList.clear();
        mAdapter.setData(mList, etText);
        mAdapter.notifyDataSetChanged();
        String jsonParam =
                "schoolName=" + etText +
                        "&sourceId=" + mSourceId +
                        "&sourceType=" + mSourceType +
                        (mProtectSchoolLevel == null ? "" : "&schoolLevel=" + mProtectSchoolLevel ) +
                        (mProtectDistrictId == null ? "" : "&districtId=" + mProtectDistrictId ) +
                        (orgMerchantId != 0 ? ("&orgMerchantId=" + orgMerchantId) : "")+
                        "&edutk=" + edutk;
        VOkHttpUtils.postString()
                .url(MCApi.PROTECT_SEARCH_URL)
                .id(11800)
                .tag(mContent)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(jsonParam)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Errors are only logged here too.
                        Log.d("--search", "onResponse: " + e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (TextUtils.isEmpty(s)) return;
                        Log.d("--search", "onResponse: " + s);
                        search = RestServiceJson.getWarnSearch(s);
                        if (search == null || search.getStatus() != 200) {
                            if (search != null) ToastCommon.toast(mContent, search.getMessage());
                        } else {
                            tvResult.setVisibility(View.GONE);
                            if (search.getData() != null) {
                                if (search.getData().size() == 0) {
                                    // An empty result again uses the notArea views.
                                    notArea.setVisibility(View.VISIBLE);
                                    notAreaSmall.setVisibility(View.VISIBLE);
                                } else {
                                    notArea.setVisibility(View.GONE);
                                    notAreaSmall.setVisibility(View.GONE);
                                }
                                mList.clear();
                                mList.addAll(search.getData());
                                mAdapter.setData(mList, etInput.getText().toString().trim());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int dataIndex) {
                                String id = mList.get(dataIndex).getSchoolSupplierId();
                                String name = mList.get(dataIndex).getSchoolSupplierName();

                                Intent intent = new Intent();
                                intent.setClass(mContent, ProtectWarningSecondActivity.class);
                                // The protection screen receives the entry's id under "paramId"
                                // and gets neither a type nor a ranking flag.
                                intent.putExtra("paramId", id);
                                intent.putExtra("name", name);
                                intent.putExtra("isSearch", true);
                                intent.putExtra("orgMerchantId",orgMerchantId);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Receives clicks from the three views the injector wires, told apart by view id.
     */
    @OnClick({R.id.iv_search, R.id.tv_search_cancel,R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            // 学校列表搜索功能
            case R.id.iv_search:
                // The search icon sends no request. It only warns when mList is empty, which is
                // also true while a request is pending, because each request clears the list
                // first.
                if (mList.size() == 0) {
                    ToastCommon.toast(mContent, getString(R.string.noSchool));
                }
                break;
            case R.id.iv_delete:
                // Clearing the text fires afterTextChanged with blank text, which hides this
                // delete icon and sends nothing.
                etInput.setText("");
                break;
            case R.id.tv_search_cancel:
                // Cancel closes the screen.
                finish();
                break;
        }
    }
}
