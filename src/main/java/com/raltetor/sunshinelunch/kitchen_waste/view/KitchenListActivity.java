/*
 * Shows a paged list of waste collection records loaded from the server, and lets the user filter
 * them, open them or add new ones, with behavior split by the stored user role. Setup fills
 * role-dependent request fields and the title spinner. onInitData then builds the list and sends
 * the first request. getRecycler posts the filter fields held on the activity, and onResponse
 * hands request id 1042 to parseData, which appends the page to mData. The type spinner, date
 * wheel, school picker and saved-record event reset the page to 1 and empty mData before
 * refetching, while onLoadMore only advances the page. Tapping a record opens either an editor or
 * a detail screen.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.been.SelectBody;
import com.raltetor.sunshinelunch.been.ValueBeen;
import com.raltetor.sunshinelunch.kitchen_waste.adapter.KitchenListAdapter;
import com.raltetor.sunshinelunch.kitchen_waste.bean.KitchenList;
import com.raltetor.sunshinelunch.ui.main.SchoolActivity;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.SpinerPopWindow;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.MyPopupWindow;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.raltetor.sunshinelunch.wheelview.LoopView;
import com.raltetor.sunshinelunch.wheelview.OnItemSelectedListener;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.builder.PostFormBuilder;
import com.xy.util.VStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.common.VTextNull;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class KitchenListActivity extends BaseActivity implements VRecyclerView.LoadingListener {


    TextView tvBac;
    ImageView ivCommonRight;
    TextView tvLevel;
    RelativeLayout rlLevel;
    TextView tvDate;//日期
    RelativeLayout rlDate;
    LinearLayout llTitle;
    View line;
    VRecyclerView mRecyclerView;


    private LinearLayout linearLayout;

    /**
     * Level choices from the intent. The wheel shows levelValueList labels at the same indices,
     * and confirming maps the chosen index back to a ValueBeen value.
     */
    private ArrayList<ValueBeen> levelList = new ArrayList<>();
    private ArrayList<String> levelValueList = new ArrayList<>();
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    private List<String> list;//spinner数据
    /**
     * Records shown by the adapter, accumulated page after page. Every filter path clears it so
     * rows for the previous filter are dropped.
     */
    private ArrayList<KitchenList.DataBean> mData = new ArrayList<>();
    private int sourceType = 0;
    /**
     * Last selected wheel indices for level, year and month. They persist across popups, so each
     * reopening starts at the previous choice.
     */
    private int tempAreasType = 0;
    private int leftType = 0;
    private int rightType = 0;
    private KitchenListAdapter mAdapter = null;
    ImageView ivCommonTitle;
    private String id = null;
    private String level = null;
    private String sourceId = null;
    private String schoolId = null;
    /**
     * One-based page number sent as currPage. onLoadMore increments it and reSendRequest resets it
     * to 1.
     */
    private int start = 1;
    private int pageSize = 10;
    private String recyclerDate = null;
    /**
     * Waste type sent with every request and used to choose the add screen: 1 for the first
     * spinner entry, 2 for the second.
     */
    private int wasteTypeAdd = 1;
    /**
     * Type of the most recently tapped record, which picks the edit or detail screen.
     */
    private int wasteTypeEdit = 1;
    TextView tvCommonTitle;
    /**
     * Captured once when the activity object is created, so the 30-day edit window in parseData is
     * measured from then, not from the moment of the tap.
     */
    long currentTime = System.currentTimeMillis();//此刻的时间
    private Integer districtId = null;
    /**
     * Most recent parsed response. onLoadMore reads its page count.
     */
    private KitchenList kitchenList = null;
    public static int REQUEST_KITCHEN = 101;
    private ArrayList<String> imageList = new ArrayList<>();
    private SpinerPopWindow<String> mSpinerPopWindow;//頂部spinner
    /**
     * Used by the title spinner: whenever it closes, the title arrow turns back to pointing down.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setTextImage(R.mipmap.arrows_down);
        }
    };


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_kitchen_list;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Binding must come first, because the role checks below write to the bound title and
        // right icon.
        ButterKnife.inject(this);
        // Registering here means a sticky message posted earlier reaches onMessageEvent as soon as
        // registration happens.
        EventBus.getDefault().register(this);

        // Role code read from shared preferences, defaulting to 0. Every PermissionUtil check
        // below, and the sourceType request parameter, come from it.
        sourceType = (Integer) SPUtil.getSharedProvider("userType", 0);
        String title = getIntent().getStringExtra("name");
        int type = getIntent().getIntExtra("wasteType", 1);
        if (!VStringUtil.isEmpty(title))
            tvCommonTitle.setText(title);

        // School users get a clickable title that opens a two-entry type spinner, and they always
        // start on type 1, ignoring the intent's wasteType. Other roles keep the intent title,
        // lose the title drawables and take wasteType from the intent (default 1).
        if (PermissionUtil.Companion.isTypeSchool(sourceType)) {//学校角色
            initSpinnerListData();
            tvCommonTitle.setClickable(true);
            tvCommonTitle.setText(list.get(0));
            wasteTypeAdd = 1;
            mSpinerPopWindow = new SpinerPopWindow<>(this, list, itemClickListener);
            mSpinerPopWindow.setOnDismissListener(dismissListener);

        } else {
            tvCommonTitle.setCompoundDrawables(null, null, null, null);
            tvCommonTitle.setText(title);
            tvCommonTitle.setClickable(false);
            wasteTypeAdd = type;
        }


        // For city users, the level labels are copied out of the intent list; a null or empty
        // extra leaves levelValueList empty. The level row is hidden in both branches.
        if (PermissionUtil.Companion.isTypeCity(sourceType)) {//城市级别
            levelList = (ArrayList<ValueBeen>) getIntent().getSerializableExtra("levelList");
            if (levelList != null && levelList.size() > 0) {
                for (int i = 0; i < levelList.size(); i++) {
                    levelValueList.add(levelList.get(i).getLabel());
                }
            }
            rlLevel.setVisibility(View.GONE);
        } else {
            rlLevel.setVisibility(View.GONE);
        }


        // Chooses the request identity. School users send their stored sourceId with empty id and
        // level. Area users send sourceId plus the intent's id, level and schoolId. Every other
        // role sends districtId (intent default 0) instead of sourceId. The right icon becomes an
        // add button only for school users.
        if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
            id = "";
            level = "";
            sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
            ivCommonRight.setImageResource(R.mipmap.add_waste_icon);
        } else if (PermissionUtil.Companion.isTypeArea(sourceType)) {
            sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
            id = getIntent().getLongExtra("id", 0) + "";
            level = getIntent().getStringExtra("level");
            schoolId = getIntent().getStringExtra("schoolId");
            ivCommonRight.setImageResource(R.mipmap.search);
        } else {
            districtId = getIntent().getIntExtra("districtId", 0);
            id = getIntent().getLongExtra("id", 0) + "";
            level = getIntent().getStringExtra("level");
            schoolId = getIntent().getStringExtra("schoolId");
            ivCommonRight.setImageResource(R.mipmap.search);
        }
    }

    /**
     * Sticky and delivered on the main thread. Only the save_add string has an effect: it reloads
     * from page 1 after a record is saved.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.equals("save_add")) {
            if (mData != null)
                mData.clear();
            start = 1;
            getRecycler();
        }
    }


    @Override
    protected void onInitData() {
        // Pull-to-refresh is disabled here and onRefresh is empty, so paging relies on onLoadMore
        // alone.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setLoadingListener(this);

        mAdapter = new KitchenListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        // The year and month lists must exist before the date popup can open. The first page is
        // requested with whatever filters setup left.
        addList();
        getRecycler();
    }

    /**
     * Builds a form POST with the stored token header. Null filters are sent as empty strings, and
     * page and size as text. The id 1042 comes back as the tag in onResponse, which routes the
     * reply to parseData. Nothing is cleared here, so callers decide whether results append to or
     * replace the list.
     */
    private void getRecycler() {
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.GET_RECYCLER_URL)
                .id(1042)
                .addParams("level", level == null ? "" : level)
                .addParams("districtId", districtId == null ? "" : districtId.toString())
                .addParams("sourceId", sourceId == null ? "" : sourceId)
                .addParams("schoolId", schoolId == null ? "" : schoolId)
                .addParams("sourceType", sourceType + "")
                .addParams("currPage", start + "")
                .addParams("pageSize", pageSize + "")
                .addParams("recyclerDate", recyclerDate == null ? "" : recyclerDate)
                .addParams("wasteType", wasteTypeAdd + "")
                .tag(mContext)
                .build()
                .execute(callBack);
    }

    @Override
    protected void setData(Object result, int tag) {

    }

    /**
     * Only tag 1042 is handled; replies for other ids are ignored.
     */
    @Override
    protected void onResponse(String result, int tag) {
        switch (tag) {
            case 1042:
                Log.d("--he", "onResponse: getRecycler" + result);
                parseData(result);
                break;
        }
    }


    /**
     * A reply counts as a page only when it parses and carries a non-empty data list. With status
     * 200, the rows are appended and the empty hint is hidden. With any other status, the server
     * message is toasted and the adapter is refreshed without new rows.
     */
    private void parseData(String result) {
        kitchenList = RestServiceJson.getKitchenList(result);

        if (kitchenList != null && kitchenList.getData() != null && kitchenList.getData().size() != 0) {
            if (kitchenList.getStatus() == 200) {
                tvBac.setVisibility(View.GONE);
                mData.addAll(kitchenList.getData());
            } else {
                ToastCommon.toast(mContext, kitchenList.getMessage());
            }
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
            //        点击事件
            mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                // The listener is set again on each non-empty page, but it reads mData at tap
                // time, so it always sees the current list.
                @Override
                public void onItemClick(View view, int position) {
                    // imageList is shared, so it is cleared on each tap and then filled with the
                    // tapped record's images to pass to the next screen.
                    imageList.clear();
                    // A tap whose position is no longer inside mData does nothing.
                    if (mData.size() > position) {
                        String lookUrl = VTextNull.getIsEmpty(mData.get(position).getLookUrl());
                        if (mData.get(position).getImageArr() != null) {
                            for (int i = 0; i < mData.get(position).getImageArr().size(); i++) {
                                imageList.add(mData.get(position).getImageArr().get(i));
                            }
                        }

                        wasteTypeEdit = mData.get(position).getType();

                        // Age of the record in milliseconds, measured against currentTime.
                        long touchTime = mData.get(position).getRecyclerDate();//回收日期
                        long diff = currentTime - touchTime;

                        // Editing is offered only to school users, and only for records dated
                        // within the last 30 days and not in the future. The long literal keeps
                        // the product from overflowing: 30 * 24 * 3600 * 1000 is 2,592,000,000,
                        // above the int maximum of 2,147,483,647. A record 31 days old gives a
                        // diff above that bound and opens the detail screen instead.
                        if (PermissionUtil.Companion.isTypeSchool(sourceType) && diff <= 30l * 24 * 3600 * 1000 && diff > 0) {//学校角色，30天内的记录可编辑
                            Intent intent = null;
                            if (wasteTypeEdit == 1) {
                                intent = new Intent(mContext, AddKitchenActivity.class);
                                intent.putExtra("titleName", "编辑餐厨垃圾");
                            } else if (wasteTypeEdit == 2) {
                                intent = new Intent(mContext, EditWasteOilActivity.class);
                                intent.putExtra("titleName", "编辑废弃油脂");
                                intent.putExtra("secontType", mData.get(position).getSecontType());
                            }
                            // position 2 tells the add/edit screen that it is editing the existing
                            // record passed by id.
                            intent.putExtra("position", 2);//1:添加，2：编辑
                            intent.putExtra("contact", mData.get(position).getContact());
                            intent.putExtra("recyclerNumber", mData.get(position).getRecyclerNumber());
                            // The record's millisecond date is formatted as yyyy-MM-dd for the
                            // editor.
                            intent.putExtra("date", VTextNull.getIsEmpty(TimeUtils.longToStringTime("yyyy-MM-dd", mData.get(position).getRecyclerDate())));
                            intent.putExtra("id", mData.get(position).getId());
                            intent.putStringArrayListExtra("imageList", imageList);
                            intent.putExtra("recyclerName", mData.get(position).getRecyclerName());
                            intent.putExtra("lookUrl", lookUrl);
                            intent.putExtra("recyclerSpec", mData.get(position).getRecyclerSpec());

                            startActivity(intent);

                        } else {
                            // Read-only path: type 1 opens the kitchen detail screen with the
                            // spec, type 2 opens the oil detail screen with its secondary type,
                            // and both receive the same common fields.
                            Intent intent = null;
                            if (wasteTypeEdit == 1) {
                                intent = new Intent(mContext, KitchenDetailActivity.class);
                                intent.putExtra("recyclerSpec", mData.get(position).getRecyclerSpec());
                            } else if (wasteTypeEdit == 2) {
                                intent = new Intent(mContext, WasteOilDetailActivity.class);
                                intent.putExtra("secontType", mData.get(position).getSecontType());
                            }

                            intent.putExtra("recyclerDate", VTextNull.getIsEmpty(TimeUtils.longToStringTime("yyyy-MM-dd", mData.get(position).getRecyclerDate())));
                            intent.putExtra("schoolName", mData.get(position).getSchoolName());
                            intent.putExtra("recyclerName", mData.get(position).getRecyclerName());
                            intent.putExtra("recyclerNumber", mData.get(position).getRecyclerNumber());
                            intent.putExtra("contact", mData.get(position).getContact());
                            intent.putExtra("districName", mData.get(position).getDistrictName());
                            intent.putStringArrayListExtra("imageList", imageList);
                            intent.putExtra("lookUrl", lookUrl);
                            startActivity(intent);
                        }


                    }
                }
            });
        } else {
            // mData is assigned once at declaration and never null, so an empty or unparsable
            // reply always shows the empty hint.
            if (mData != null)
                tvBac.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single click handler bound to five views; the view id selects the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
            // The level picker needs levelList, and the extra read in setup may have left it null.
            case R.id.select_first:
                if (levelList != null)
                    showPop(1);
                break;
            case R.id.select_second:
                showPop(2);
                break;
            // School users open the add screen for the current type, with empty fields and
            // position 1. Everyone else picks a school through SchoolActivity, whose result
            // returns under request code 300.
            case R.id.iv_common_right://添加
                if (PermissionUtil.Companion.isTypeSchool(sourceType)) {//学校角色
                    Intent intent = null;
                    if (wasteTypeAdd == 1) {
                        intent = new Intent(mContext, AddKitchenActivity.class);
                        intent.putExtra("titleName", getString(R.string.kitchen_waste_add));
                    } else if (wasteTypeAdd == 2) {
                        intent = new Intent(mContext, AddWasteOilActivity.class);
                        intent.putExtra("titleName", getString(R.string.kitchen_waste_add_oil));
                    }
                    intent.putExtra("position", 1);//1:添加，2：编辑
                    intent.putExtra("id", "");
                    intent.putExtra("contact", "");
                    intent.putExtra("recyclerNumber", "");
                    intent.putExtra("date", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SchoolActivity.class);
                    SelectBody selectBody = new SelectBody();
                    intent.putExtra("item", selectBody);
                    startActivityForResult(intent, 300);
                }
                break;
            // Reachable only for school users, because setup makes the title clickable, and
            // creates mSpinerPopWindow, only for them. The spinner spans the display width, and
            // the arrow points up until dismissListener resets it.
            case R.id.tv_common_title:
                mSpinerPopWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
                mSpinerPopWindow.showAsDropDown(tvCommonTitle);
                setTextImage(R.mipmap.arrows_up);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a wheel popup anchored below the line view. position 1 shows one wheel of level
     * labels, and position 2 shows year and month wheels. Scrolling only updates the index fields;
     * nothing is applied until the confirm button is pressed.
     */
    private void showPop(final int position) {
        // Bounds are set by hand because setCompoundDrawables draws nothing for a drawable without
        // bounds.
        final Drawable nav_down = getResources().getDrawable(R.mipmap.select_down);
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
        Drawable nav_up = getResources().getDrawable(R.mipmap.select_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

        // 用于PopupWindow的View
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.warning_popwindow_loopview, null);
        // 创建PopupWindow实例,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT分别是宽度和高度
        final MyPopupWindow window = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);

        linearLayout = (LinearLayout) contentView.findViewById(R.id.ll_teach_pre);
        TextView noLimitText = (TextView) contentView.findViewById(R.id.cancle);
        TextView sureText = (TextView) contentView.findViewById(R.id.sure);
        LoopView loopView1 = (LoopView) contentView.findViewById(R.id.pop_loopview);
        final LoopView loopView2 = (LoopView) contentView.findViewById(R.id.pop_loopview_right);
        switch (position) {
            case 1:
                loopView2.setVisibility(View.GONE);
                tvLevel.setCompoundDrawables(null, null, nav_up, null);
                loopView1.setItems(levelValueList);
                // Starting at the saved index restores the previous choice when the popup reopens.
                loopView1.setInitPosition(tempAreasType);
                loopView1.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tempAreasType = index;
                    }
                });
                break;
            case 2:
                loopView2.setVisibility(View.VISIBLE);
                tvDate.setCompoundDrawables(null, null, nav_up, null);
                loopView1.setItems(yearList);
                loopView1.setInitPosition(leftType);
                loopView1.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        leftType = index;
                    }
                });
                loopView2.setItems(monthList);
                loopView2.setInitPosition(rightType);
                loopView2.setViewPadding(350, 0, 350, 0);
                loopView2.setTextSize(16);
                loopView2.setNotLoop();
                loopView2.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        rightType = index;
                    }
                });
                break;
        }
        loopView1.setViewPadding(350, 0, 350, 0);
        loopView1.setTextSize(16);
        loopView1.setNotLoop();

        // 设置好参数之后再show
        window.showAsDropDown(line);
        //取消
        noLimitText.setOnClickListener(new View.OnClickListener() {
            // Cancel only closes the popup. Indices changed by scrolling stay in their fields and
            // become the starting point next time.
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        //确定
        sureText.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                // Level confirm stores the chosen ValueBeen value and requests again without
                // resetting the page. Date confirm builds recyclerDate from the year text, a
                // hyphen and the two-digit month, then restarts from page 1 through reSendRequest.
                switch (position) {
                    case 1:
                        tvLevel.setText(levelValueList.get(tempAreasType));
                        level = levelList.get(tempAreasType).getValue() + "";
                        getRecycler();
                        break;
                    case 2:
                        tvDate.setText(yearList.get(leftType) + "-" + monthList.get(rightType));
                        recyclerDate = yearList.get(leftType) + "-" + monthList.get(rightType);
                        reSendRequest();
                        break;
                }
                // Rows from the previous filter are dropped from mData on either confirm.
                mData.clear();
                window.dismiss();
            }
        });
        // Both selector arrows are reset on dismissal, whichever wheel was open.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLevel.setCompoundDrawables(null, null, nav_down, null);
                tvDate.setCompoundDrawables(null, null, nav_down, null);
            }
        });
    }

    /**
     * Fills the date wheels: 51 years counting up from 2000, and months 1 to 12 zero-padded to two
     * digits, so i = 8 gives 09 while i = 9 gives 10.
     */
    private void addList() {
        for (int i = 0; i < 51; i++) {
            yearList.add((i + 2000) + "");
        }
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                monthList.add("0" + (i + 1));
            } else {
                monthList.add("" + (i + 1));
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the SchoolActivity round trip, where the request and result codes are both
        // 300 and a data intent is returned.
        if (requestCode == 300 && resultCode == 300 && data != null) {
            ValueBeen item = (ValueBeen) data.getExtras().getSerializable("item");
            if (item != null) {
                schoolId = item.getSchoolId();
                // School users keep the type name as the title, while others see the chosen
                // school's name. Either way the list reloads from page 1 with the new schoolId.
                if (!PermissionUtil.Companion.isTypeSchool(sourceType))
                    tvCommonTitle.setText(item.getSchoolName());
                reSendRequest();
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page advances before any check. If no page has been parsed yet, nothing else
        // happens.
        start++;
        if (kitchenList != null && kitchenList.getData() != null) {
            // countPage is treated as a record total and rounded up to whole pages. With 23
            // records at pageSize 10, 23 % 10 = 3 gives 1, plus 23 / 10 = 2, for 3 pages; 20
            // records give exactly 2.
            int totalPage = kitchenList.getCountPage() % pageSize == 0 ? 0 : 1;
            totalPage += kitchenList.getCountPage() / pageSize;
            // Past the last page a no-more toast is shown; either way the loading footer is told
            // to finish.
            if (start <= totalPage) {
                getRecycler();
                mRecyclerView.loadMoreComplete();
            } else {
                ToastCommon.toast(this, getString(R.string.nomore));
                mRecyclerView.loadMoreComplete();
            }
        }
    }

    /**
     * Restarts paging: page 1, an emptied list shown at once, then a fresh request.
     */
    private void reSendRequest() {
        start = 1;
        if (mData != null && mData.size() > 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        getRecycler();
    }

    /**
     * Two entries: index 0 maps to wasteType 1 and index 1 maps to wasteType 2.
     */
    private void initSpinnerListData() {
        list = new ArrayList<>();
        list.add("餐厨垃圾");
        list.add("废弃油脂");
    }

    /**
     * Picking the type already shown only closes the spinner. A new type updates the title and
     * reloads from page 1.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            mSpinerPopWindow.dismiss();
            if (wasteTypeAdd != (i + 1)) {
                wasteTypeAdd = i + 1;
                tvCommonTitle.setText(list.get(i));
                reSendRequest();
            }
        }
    };


    /**
     * 设置View的drawableRight属性。
     */
    private void setTextImage(int imageId) {
        // Bounds at the drawable's minimum size are needed for setCompoundDrawables to draw it.
        Drawable drawable = getResources().getDrawable(imageId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCommonTitle.setCompoundDrawables(null, null, drawable, null);
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in onInitFindView, so the bus stops delivering events to
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
