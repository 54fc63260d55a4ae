/*
 * Builds the home screen: a scrolling list whose header holds an auto-playing image banner and
 * badge rows for warning counts, with health-education items in the list body below. Setup runs in
 * two steps: onInitFindView reads the stored source id, user type and canteen mode, finds the
 * views and picks which rows to show, and onInitFragment attaches the adapter and asks for the
 * home data. Two requests share one callback, and onResponse tells them apart by their ids (1003
 * for home data, 1034 for the counts). Clicks on a header row either open LunchDialogFragment when
 * a PermissionUtil check returns true, or post an EventBus string for another screen to handle.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.InformActivity;
import com.raltetor.sunshinelunch.activities.NotifyActivity;
import com.raltetor.sunshinelunch.adapter.HomeAdapter;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.CheckVersion;
import com.raltetor.sunshinelunch.bean.HomeBean;
import com.raltetor.sunshinelunch.ui.main.LunchDialogFragment;
import com.raltetor.sunshinelunch.ui.warn.RetroWarnFragment;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.SubFirst;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 首页模块Fragment
 */
public class HomeFragment extends VDataFragment implements View.OnClickListener, VRecyclerView.LoadingListener {

    /**
     * Simple class name, usable as a log or fragment-manager tag.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();

    private VRecyclerView mRecyclerView;
    private View header;
    private FlyBanner flyBanner;
    private Button btRetro;
    private ImageView ivIcon, ivTitle, ivMessage;
    private LinearLayout llDeviate, llPaper, llScope, mLlCheck;
    private TextView tvDeviate, tvPaper, tvScope, tvHealth, mTvCheck;
    private LinearLayout llHealth;
    /**
     * Last parsed home response; it is overwritten on each home request, including with null when
     * parsing fails.
     */
    private HomeBean homeBean;

    /**
     * Backing list for mAdapter. It is only cleared and refilled in place, never reassigned, and
     * notifyDataSetChanged is called after each refill so the adapter that was given this list in
     * onInitFragment shows the new rows.
     */
    private ArrayList<HomeBean.DataBean.HealthEduInformationListBean.ResultsBean> list = new ArrayList<>();
    private ArrayList<String> listBanner = new ArrayList<>();
    /**
     * Raw list of local drawable resource ids for the banner. It must be filled before initView
     * passes it to the banner, and it is passed to the banner again when the home response cannot
     * be parsed.
     */
    private ArrayList listIntBanner = new ArrayList<>();
    private HomeAdapter mAdapter = null;
    private int refreshTime = 0;
    private int times = 0;
    private String mSourceId;
    private int mSourceType;
    private int mCanteeMode;

    public HomeFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance(String text) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int onInitLayoutID() {
        return R.layout.layout_home;
    }

    @Override
    protected void onInitFindView(View view) {
        // Stored values read once per view creation, so they stay fixed until the view is rebuilt.
        // Defaults apply when a key is absent: an empty source id, user type 0 and canteen mode
        // -1.
        mSourceId = SPUtil.getSharedProvider(getActivity(), "sourceId", "").toString();
        mSourceType = (Integer) SPUtil.getSharedProvider(getActivity(), "userType", 0);
        // With the -1 default, a school account whose canteen mode was never saved still sees the
        // deviate row, because only an exact 0 hides it below.
        mCanteeMode = (Integer) SPUtil.getSharedProvider(getActivity(), "canteenMode", -1);
        // banner
        listIntBanner.add(R.mipmap.banner_pager1);
        listIntBanner.add(R.mipmap.banner_pager2);

        // The two banner ids above must already be in listIntBanner, because initView, called
        // below, gives that list to the banner and starts it playing.
        mRecyclerView = view.findViewById(R.id.lv_home);
        ivIcon = view.findViewById(R.id.home_header_user);
        ivTitle = view.findViewById(R.id.home_header_title);
        ivMessage = view.findViewById(R.id.home_header_message);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Add RecyclerView Header
        header = LayoutInflater.from(getActivity()).inflate(R.layout.home_recyclerview_header, null);
        // find view
        initView(header);
        // Loading more is turned off, so only pull-to-refresh (onRefresh) fires; onLoadMore is
        // left empty to match.
        mRecyclerView.noMoreLoading();
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.setLoadingListener(this);

        // The check row and its badge are shown only to school-type users; for every other type it
        // stays gone, so its count has no visible effect.
        mLlCheck.setVisibility(PermissionUtil.Companion.isTypeSchool(mSourceType) ? View.VISIBLE : View.GONE);

        // 学校且canteenMode == 0时隐藏llDeviate
        if (PermissionUtil.Companion.isTypeSchool(mSourceType) && mCanteeMode == 0) {
            llDeviate.setVisibility(View.GONE);
        } else {
            llDeviate.setVisibility(View.VISIBLE);
        }

        // The health row starts visible, and each user type then checks its own permission code. A
        // true result from PermissionUtil.permission hides the row. City, school and all remaining
        // types each use a different code.
        llHealth.setVisibility(View.VISIBLE);
        if (PermissionUtil.Companion.isTypeCity(mSourceType)) {
            Boolean flag = PermissionUtil.Companion.permission(getActivity(), 40);
            if (flag) {
                llHealth.setVisibility(View.GONE);
            }
        } else if (PermissionUtil.Companion.isTypeSchool(mSourceType)) {
            Boolean flag = PermissionUtil.Companion.permission(getActivity(), 7000);
            if (flag) {
                llHealth.setVisibility(View.GONE);
            }
        } else {
            Boolean flag = PermissionUtil.Companion.permission(getActivity(), 400);
            if (flag) {
                llHealth.setVisibility(View.GONE);
            }
        }
        // set click
        setClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The warning counts are requested on every resume, not only at creation, so the badges
        // are fetched again each time the screen comes back into view.
        requestWarnNum();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Finds the header views in the inflated header, not in the fragment root. It also sizes the
     * banner to the screen width and starts autoplay with the local images.
     */
    private void initView(View view) {
        flyBanner = view.findViewById(R.id.fly_banner);
        btRetro = view.findViewById(R.id.bt_home_retro);
        tvHealth = view.findViewById(R.id.tv_home_health);
        llDeviate = view.findViewById(R.id.ll_home_header_deviate);
        llPaper = view.findViewById(R.id.ll_home_header_paper);
        llScope = view.findViewById(R.id.ll_home_header_scope);
        tvDeviate = view.findViewById(R.id.tv_home_header_deviate);
        tvPaper = view.findViewById(R.id.tv_home_header_paper);
        tvScope = view.findViewById(R.id.tv_home_header_scope);
        llHealth = view.findViewById(R.id.ll_home_health);
        mLlCheck = view.findViewById(R.id.ll_home_header_check);
        mTvCheck = view.findViewById(R.id.tv_home_header_check);

        WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) flyBanner.getLayoutParams(); //取flyBanner当前的布局参数
        int width = wm.getDefaultDisplay().getWidth();
        // Keeps the banner at a 750:788 width-to-height ratio using integer maths. For example, a
        // 1080-pixel-wide screen gives 1080 * 788 / 750 = 1134 (rounded down from 1134.72).
        linearParams.height = width * 788 / 750;
        linearParams.width = width;
        flyBanner.setLayoutParams(linearParams);

        flyBanner.setImages(listIntBanner);
        flyBanner.setAutoPlayAble(true);
        flyBanner.startAutoPlay();
    }

    /**
     * Every clickable header view reports to onClick in this fragment, which tells them apart by
     * view id.
     */
    private void setClick() {
        btRetro.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        llDeviate.setOnClickListener(this);
        llPaper.setOnClickListener(this);
        llHealth.setOnClickListener(this);
        llScope.setOnClickListener(this);
        mLlCheck.setOnClickListener(this);
    }

    /**
     * GET with the stored token in the edutk header, and the user type and source id as query
     * parameters. Id 1003 sends the reply to parseHomeMessage. The tag lets onDestroy cancel the
     * request.
     */
    private void requestHome() {
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString())
                .url(MCApi.MAINPAGE_URL + "?sourceType=" + mSourceType + "&sourceId=" + mSourceId)
                .id(1003)
                .tag(this)
                .build()
                .execute(callBack);
    }

    /**
     * POST with the source id appended directly to the URL path. Id 1034 sends the reply to
     * parseLiceSize.
     */
    public void requestWarnNum() {
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString())
                .url(MCApi.LICENCE_SIZE_URL + mSourceId)
                .id(1034)
                .tag(this)
                .build()
                .execute(callBack);
    }

    /**
     * Relies on mRecyclerView having already been found in onInitFindView. The adapter is attached
     * before the first home request, so the later notifyDataSetChanged has an adapter to update.
     */
    @Override
    protected void onInitFragment(Bundle savedInstanceState) {
        // 设置Adapter
        mAdapter = new HomeAdapter(getActivity());
        mAdapter.setData(list);
        mRecyclerView.setAdapter(mAdapter);
        // 请求首页数据
        requestHome();
    }

    @Override
    protected void onResponse(String response, int id) {
        // The ids match those set on the two requests. Any other id is ignored.
        switch (id) {
            case 1003:
                Log.d("--he", "home: " + response.toString());
                parseHomeMessage(response);
                break;
            case 1034:
                parseLiceSize(response.toString());
                Log.d("--he", "licence_size: " + response.toString());
                break;
            default:
                break;
        }
    }

    /**
     * Maps four counts from the response onto four badges: logistics warnings to tvDeviate,
     * licence warnings to tvPaper, material count to tvScope and check-material count to mTvCheck.
     * A count of 0 hides its badge. Counts of 1 to 99 are shown as plain decimals, for example 7
     * as "7", while 100 or more pass through SubFirst.SubText first, for example "150". A non-200
     * status shows the server message as a toast. An unparseable response, or a 200 response with
     * no data, changes nothing.
     */
    private void parseLiceSize(String response) {
        CheckVersion mCheckVersion = RestServiceJson.getCheckVersion(response);
        if (mCheckVersion != null) {
            if (200 == mCheckVersion.getStatus()) {
                if (mCheckVersion.getData() != null) {
                    int logistiWarnCount = mCheckVersion.getData().getLogistiWarnCount();
                    int licWarnCount = mCheckVersion.getData().getLicWarnCount();
                    int materialCount = mCheckVersion.getData().getMaterialCount();
                    int checkMaterialCount = mCheckVersion.getData().getCheckMaterialCount();
                    // 物流超时
                    if (logistiWarnCount == 0) {
                        tvDeviate.setVisibility(View.GONE);
                    } else {
                        String text = logistiWarnCount >= 100 ? SubFirst.SubText(logistiWarnCount + "") : (logistiWarnCount + "");
                        tvDeviate.setText(text);
                        tvDeviate.setVisibility(View.VISIBLE);
                    }

                    // 证照
                    if (licWarnCount == 0) {
                        tvPaper.setVisibility(View.GONE);
                    } else {
                        String text1 = licWarnCount >= 100 ? SubFirst.SubText(licWarnCount + "") : (licWarnCount + "");
                        tvPaper.setText(text1);
                        tvPaper.setVisibility(View.VISIBLE);
                    }

                    // 资质
                    if (materialCount == 0) {
                        tvScope.setVisibility(View.GONE);
                    } else {
                        String text2 = materialCount >= 100 ? SubFirst.SubText(materialCount + "") : (materialCount + "");
                        tvScope.setText(text2);
                        tvScope.setVisibility(View.VISIBLE);
                    }

                    if (checkMaterialCount == 0) {
                        mTvCheck.setVisibility(View.GONE);
                    } else {
                        String text3 = checkMaterialCount >= 100 ? SubFirst.SubText("" + checkMaterialCount) : ("" + checkMaterialCount);
                        mTvCheck.setText(text3);
                        mTvCheck.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ToastCommon.toast(getActivity(), mCheckVersion.getMessage());
            }
        }
    }

    private void parseHomeMessage(String response) {
        // When parsing fails, this leaves homeBean null and only the banner is reset with the
        // local images. The list and the badges keep their previous state.
        homeBean = RestServiceJson.getHome(response);
        if (homeBean != null) {
            if (homeBean.getStatus() == 200) {
                // Information
                if (homeBean.getData() != null && homeBean.getData().getHealthEduInformationList() != null && homeBean.getData().getHealthEduInformationList().getResults().size() > 0) {
                    list.clear();
                    // Each user type checks its own permission code. A true result leaves the list
                    // empty, so the adapter is refreshed with no rows even though results arrived.
                    if (PermissionUtil.Companion.isTypeCity(mSourceType)) {
                        Boolean flag = PermissionUtil.Companion.permission(getActivity(), 40);
                        if (!flag) {
                            list.addAll(homeBean.getData().getHealthEduInformationList().getResults());
                        }
                    } else if (PermissionUtil.Companion.isTypeSchool(mSourceType)) {
                        Boolean flag = PermissionUtil.Companion.permission(getActivity(), 700010);
                        if (!flag) {
                            list.addAll(homeBean.getData().getHealthEduInformationList().getResults());
                        }
                    } else {
                        Boolean flag = PermissionUtil.Companion.permission(getActivity(), 400);
                        if (!flag) {
                            list.addAll(homeBean.getData().getHealthEduInformationList().getResults());
                        }
                    }
                }
                // On any 200 status the banner restarts autoplay and the adapter is notified,
                // whether or not the list changed.
                flyBanner.setAutoPlayAble(true);
                flyBanner.startAutoPlay();
                mAdapter.notifyDataSetChanged();
            } else {
                // 提示服务器返回的错误信息
                ToastCommon.toast(getActivity(), homeBean.getMessage());
            }
        } else {
            flyBanner.setImages(listIntBanner);
            flyBanner.setAutoPlayAble(true);
            flyBanner.startAutoPlay();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onClick(View v) {
        // The deviate, paper and scope rows share one pattern: a per-type permission check that,
        // when true, shows LunchDialogFragment and returns before any event is posted. Otherwise
        // the shared RetroWarnFragment page is reset to -1 and a sticky string event is posted.
        switch (v.getId()) {
            case R.id.bt_home_retro:
                // A true result from checking the four listed codes shows the dialog and stops
                // here. Otherwise a plain (non-sticky) "home_retro" event is posted, which reaches
                // only subscribers registered at that moment.
                Boolean falg = PermissionUtil.Companion.permissionList(getActivity(), new int[]{10, 100, 1000, 10000});
                if (falg) {
                    LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                    return;
                }
                EventBus.getDefault().post("home_retro");
                break;
            case R.id.home_header_user:
                // Only posts the string "home_user"; whatever subscribes to it does the handling.
                EventBus.getDefault().post("home_user");
                break;
            case R.id.home_header_message:
                Intent informIntent = new Intent(getActivity(), InformActivity.class);
                startActivity(informIntent);
                break;
            case R.id.ll_home_header_deviate:
                if (PermissionUtil.Companion.isTypeCity(mSourceType)) {
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 2030);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        return;
                    }
                } else if (PermissionUtil.Companion.isTypeSchool(mSourceType)) {
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 200030);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        return;
                    }
                } else {
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 20030);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        return;
                    }
                }
                // The page index is reset before the event is posted. A sticky post stays stored
                // in EventBus, so a subscriber that registers later still receives "home_deviate".
                RetroWarnFragment.Companion.setMCurrPage(-1);
                EventBus.getDefault().postSticky("home_deviate");
                break;
            case R.id.ll_home_header_paper:
                // 证照
                if (PermissionUtil.Companion.isTypeCity(mSourceType)) {
                    // Same pattern as the deviate row, with its own code for each user type.
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 2020);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        return;
                    }
                } else if (PermissionUtil.Companion.isTypeSchool(mSourceType)) {
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 200020);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        return;
                    }
                } else {
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 20020);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        return;
                    }
                }
                RetroWarnFragment.Companion.setMCurrPage(-1);
                EventBus.getDefault().postSticky("home_paper");
                break;
            case R.id.ll_home_health:
                Intent healthIntent = new Intent(getActivity(), NotifyActivity.class);
                startActivity(healthIntent);
                break;
            case R.id.ll_home_header_scope:
                // 资质
                if (PermissionUtil.Companion.isTypeCity(mSourceType)) {
                    // Same pattern as the deviate row, with its own code for each user type.
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 2040);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        return;
                    }
                } else if (PermissionUtil.Companion.isTypeSchool(mSourceType)) {
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 200040);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        return;
                    }
                } else {
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 20040);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        return;
                    }
                }
                RetroWarnFragment.Companion.setMCurrPage(-1);
                EventBus.getDefault().postSticky("home_scope");
                break;

            case R.id.ll_home_header_check:
                // Only school-type accounts that are not city-type get a permission check here.
                // Every other type goes straight to the page reset and the sticky "home_check"
                // event.
                if (!PermissionUtil.Companion.isTypeCity(mSourceType) && PermissionUtil.Companion.isTypeSchool(mSourceType)) {
                    Boolean flag = PermissionUtil.Companion.permission(getActivity(), 200050);
                    if (flag) {
                        LunchDialogFragment.Companion.getInstance().show(getChildFragmentManager(), "lunch");
                        return;
                    }
                }
                RetroWarnFragment.Companion.setMCurrPage(-1);
                EventBus.getDefault().postSticky("home_check");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // refreshTime counts pull-to-refresh gestures, and times is set back to 0. Nothing else in
        // this class reads either value.
        refreshTime++;
        times = 0;
        // After a fixed 1000 ms delay the home data is requested again. The refresh indicator is
        // stopped right after the request is sent, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                requestHome();
                mRecyclerView.refreshComplete();
                mRecyclerView.reset();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroy() {
        // Stops the banner's autoplay and cancels every request sent with this fragment as its tag
        // (both requests use it). This runs before super.onDestroy.
        flyBanner.stopAutoPlay();
        VOkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
