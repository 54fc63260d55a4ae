/*
 * Lets the user pick a county, a level and a school, then opens either a traceability screen or a
 * sample-retention screen. After binding views, the fragment reads the user type from shared
 * preferences and posts an init request. parseData fills the shared county and level lists and
 * presets the items this user type may not change. Picking a county or level in the popup sets
 * countyId or schoolId and resets the items below it, and a school picked in SearchActivity
 * returns through onActivityResult. The mine_account string is the unselected marker: the delete
 * handlers restore it and onClick checks for it.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.RetroSpectActivity;
import com.raltetor.sunshinelunch.adapter.SelectPopAdapter;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.RetroSpectBean;
import com.raltetor.sunshinelunch.daily.view.SampleRetentionActivity;
import com.raltetor.sunshinelunch.ui.main.SearchActivity;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.common.VSettingItem;

/**
 * 食材追溯
 * A simple {@link Fragment} subclass.
 */
public class InvestRetroFragment extends VDataFragment implements VSettingItem.OnSettingItemClickListener {

    public static final String TAG = InvestRetroFragment.class.getSimpleName();
    /**
     * Request code for SearchActivity; onActivityResult only acts on results that carry it.
     */
    public static int REQUEST_RETRO = 100;
    /**
     * User type read from shared preferences in onInitFindView. It is compared with COUNTY_TYPE
     * (0) and LIMIT_TYPE (2) to decide which items are preset or locked, and it is also sent with
     * the init request and the confirm intents.
     */
    int sourceType;

    /**
     * Set to 1 by selectCounty and to 2 by selectLimit; showPopWindow receives it to choose the
     * popup title.
     */
    int currentSelcet = 0;
    /**
     * Id of the county chosen in the popup; it is null until a county is picked, and the county
     * delete icon sets it back to null.
     */
    private String countyId;
    /**
     * Holds the key of the level picked in the popup, not a school id; selectSchool sends it as
     * the limit extra.
     */
    private String schoolId;
    /**
     * Last parsed init response; it is null until parseData runs, and selectLimit and selectCounty
     * do nothing without it.
     */
    private RetroSpectBean retro;

    VSettingItem vsetCounty;
    VSettingItem vsetLimit;
    VSettingItem vsetSchool;
    /**
     * County and level lists shared by parseData, the select methods and the popup. The popup
     * handler tells which kind of choice is active by which list is non-empty, so each select
     * method empties the other list first.
     */
    private ArrayList<RetroSpectBean.DataBean.EduCommitteeDtoListBean> list = new ArrayList<>();
    private ArrayList<RetroSpectBean.DataBean.LevelListBean> listLevel = new ArrayList<>();
    Button btConfirm;
    /**
     * SCHOOL_TYPE and LIMIT_TYPE double as selection codes in showPopWindow, while COUNTY_TYPE and
     * LIMIT_TYPE are compared with sourceType.
     */
    private int SCHOOL_TYPE = 1;
    private int COUNTY_TYPE = 0;
    private int LIMIT_TYPE = 2;
    private int canteenMode = 0;

    /**
     * Stores tag in the arguments; onClick compares it with a fixed label to pick the destination
     * screen, so every instance needs one.
     */
    public static Fragment newInstance(String tag) {
        InvestRetroFragment fragment = new InvestRetroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_retro;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    protected void onInitFindView(View mContentView) {

        // Views must be bound before any line below touches them.
        ButterKnife.inject(this, mContentView);
        sourceType = (Integer) SPUtil.getSharedProvider(getActivity(), "userType", 0);
        // LIMIT_TYPE users get a county item with setItem(false); their county comes from the
        // server reply or their account name, and selectCounty refuses to open the popup for them.
        if (sourceType == LIMIT_TYPE) {
            vsetCounty.setItem(false);
        } else {
            vsetCounty.setItem(true);
        }
        setClick();
    }

    private void setClick() {
        // Each delete icon resets its own item and every item below it to the unselected marker,
        // and restores confirm's inactive background. The county icon clears both countyId and
        // schoolId, the level icon clears only schoolId, and the school icon clears neither id.
        vsetCounty.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vsetCounty.setValueInfo(getResources().getString(R.string.mine_account));
                vsetLimit.setValueInfo(getResources().getString(R.string.mine_account));
                vsetSchool.setValueInfo(getResources().getString(R.string.mine_account));
                vsetCounty.setDelete();
                vsetLimit.setDelete();
                vsetSchool.setDelete();
                countyId = null;
                schoolId = null;
                btConfirm.setBackgroundResource(R.drawable.layout_confirm_shape);
            }
        });
        vsetLimit.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vsetLimit.setValueInfo(getResources().getString(R.string.mine_account));
                vsetSchool.setValueInfo(getResources().getString(R.string.mine_account));
                vsetLimit.setDelete();
                vsetSchool.setDelete();
                btConfirm.setBackgroundResource(R.drawable.layout_confirm_shape);
                schoolId = null;
            }
        });
        vsetSchool.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vsetSchool.setValueInfo(getResources().getString(R.string.mine_account));
                vsetSchool.setDelete();
                btConfirm.setBackgroundResource(R.drawable.layout_confirm_shape);
            }
        });
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {

        // Listeners are registered before the request, so taps work while it is in flight; the
        // select methods return early while retro is null.
        vsetCounty.setOnSettingItemClickListener(this);
        vsetLimit.setOnSettingItemClickListener(this);
        vsetSchool.setOnSettingItemClickListener(this);
        requestRetro();
    }

    private void requestRetro() {
        String url = "?sourceType=" + sourceType;
        // Posts sourceType with the stored token in the edutk header. Id 1004 lets onResponse pick
        // out this reply, and the tag lets onDestroy cancel it.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString())
                .url(MCApi.SELECTINIT_URL)
                .id(1004)
                .addParams("sourceType", "" + sourceType)
                .tag(this)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // Replies with any other id are ignored here.
        if (id == 1004) {
            Log.d("--he", "retrofragment: " + response);
            parseData(response);
        }
    }

    private void parseData(String response) {
        // A null parse result is ignored silently, and a status other than 200 only shows the
        // server message.
        retro = RestServiceJson.getTRetro(response);
        if (retro != null) {
            if (retro.getStatus() == 200) {
                if (retro.getData() == null) {
                    return;
                }
                // A list is replaced only when the server sends a non-empty one, so an empty list
                // keeps the previous contents.
                if (retro.getData().getEduCommitteeDtoList() != null && retro.getData().getEduCommitteeDtoList().size() > 0) {

                    list.clear();
                    list.addAll(retro.getData().getEduCommitteeDtoList());
                }
                if (retro.getData().getLevelList() != null && retro.getData().getLevelList().size() > 0) {
                    listLevel.clear();
                    listLevel.addAll(retro.getData().getLevelList());
                }

                // LIMIT_TYPE users get their county preset. The server index is one-based, so an
                // index of 1 shows list.get(0). With no county list, the stored account name is
                // shown instead.
                if (sourceType == LIMIT_TYPE) {
                    if (retro.getData().getEduCommitteeDtoList() != null && retro.getData().getEduCommitteeDtoList().size() > 0) {
                        if (retro.getData().getEduCommitteeDtoListIndex() != null) {
                            vsetCounty.setValueInfo(list.get(retro.getData().getEduCommitteeDtoListIndex() - 1).getName());
                        }
                    } else {
                        vsetCounty.setValueInfo(SPUtil.getSharedProvider(getActivity(), "account", "").toString());
                    }

                    vsetLimit.setDelete();
                } else if (sourceType == COUNTY_TYPE) {
                    vsetCounty.setDelete();
                    vsetLimit.setDelete();
                }
            } else {
                ToastCommon.toast(getActivity(), retro.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the generated injector; the ids and lists are kept.
        ButterKnife.reset(this);
    }

    public void onClick(View v) {
        // Only the confirm button is handled. Nothing happens until a school name has replaced the
        // unselected marker.
        if (v.getId() == R.id.bt_confirm) {
            String county = vsetCounty.getValueInfo().toString();
            String limit = vsetLimit.getValueInfo().toString();
            String school = vsetSchool.getValueInfo().toString();
            if (school.equals(getResources().getString(R.string.mine_account))) {
                return;
            }
            // The tag from newInstance chooses the target. An exact match with this label opens
            // RetroSpectActivity with only sourceType. Any other tag opens SampleRetentionActivity
            // with the school name and a position of 1.
            if (getArguments().get("tag").equals("食安追溯")) {
                Intent intent = new Intent(getActivity(), RetroSpectActivity.class);
                intent.putExtra("sourceType", sourceType);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), SampleRetentionActivity.class);
                intent.putExtra("sourceType", sourceType);
                intent.putExtra("schoolName", school);
                intent.putExtra("mPosition", 1);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onSettingItemClick(View view) {
        // Only the county and level items open a popup; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.view1_demo:
                selectCounty();
                break;
            case R.id.view3_0:
                selectLimit();
                break;
        }
    }

    /**
     * Opens SearchActivity for a school, passing the popup-chosen countyId as id and the chosen
     * level key as limit. The local countyId shadows the field. It is used only when the field is
     * null and the user is LIMIT_TYPE; it then comes from the stored sourceId and is sent only if
     * non-empty.
     */
    private void selectSchool() {
        String limit = vsetLimit.getValueInfo().toString();
        String county = vsetCounty.getValueInfo().toString();
        String level = null, countyId = null;
        if (retro.getData().getLevelList() != null && retro.getData().getLevelList().size() > 0) {
            listLevel.clear();
            listLevel.addAll(retro.getData().getLevelList());
            level = "" + listLevel.get(retro.getData().getLevelListIndex() - 1).getKey();
        }
        if (sourceType == COUNTY_TYPE && retro.getData().getEduCommitteeDtoList() != null) {
            list.clear();
            list.addAll(retro.getData().getEduCommitteeDtoList());
            countyId = list.get(retro.getData().getEduCommitteeDtoListIndex() - 1).getId();
        }
        if (sourceType == LIMIT_TYPE) {
            countyId = SPUtil.getSharedProvider(getActivity(), "sourceId", "").toString();
        }
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        if (this.countyId == null) {
            if (sourceType == LIMIT_TYPE) {
                if (!VStringUtil.isEmpty(countyId)) {
                    intent.putExtra("id", countyId);
                }
            }
        } else {
            intent.putExtra("id", this.countyId);
        }
        if (this.schoolId != null) {
            intent.putExtra("limit", this.schoolId);
        }

        intent.putExtra("position", 1);
        startActivityForResult(intent, REQUEST_RETRO);
        if (retro != null && retro.getData() != null) {
            return;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this fragment's request code with result code 300 and a non-null intent.
        // The returned name goes into the school item, and a non-empty id is saved as
        // schoolIdMenu. Confirm then switches to ui_btn_common_selector, and the school value now
        // passes onClick's check.
        if (requestCode == REQUEST_RETRO && resultCode == 300) {
            if (data != null) {
                String intent = data.getExtras().getString("intent");
                canteenMode = data.getExtras().getInt("canteenMode");
                String id = data.getExtras().getString("id");
                if (!VStringUtil.isEmpty(id)) {
                    SPUtil.editSharedProvider("schoolIdMenu", id);
                }
                vsetSchool.setValueInfo(intent);
                vsetSchool.setDelete();
                btConfirm.setBackgroundResource(R.drawable.ui_btn_common_selector);
            }
        }
    }

    private void selectLimit() {
        // There is nothing to show until the init reply has been parsed.
        if (retro == null || retro.getData() == null) {
            return;
        }
        String county = vsetCounty.getValueInfo().toString();
        currentSelcet = 2;
        // Emptying the county list makes the popup treat a tap as a level choice.
        list.clear();
        if (retro.getData().getLevelList().size() > 0) {
            listLevel.clear();
            listLevel.addAll(retro.getData().getLevelList());
        }

        showPopWindow(currentSelcet, list, listLevel);

    }

    private void selectCounty() {
        // LIMIT_TYPE users cannot change their preset county.
        if (sourceType == LIMIT_TYPE) {
            return;
        }
        currentSelcet = 1;
        if (retro != null) {
            if (retro.getData() != null && retro.getData().getEduCommitteeDtoList().size() > 0) {
                list.clear();
                list.addAll(retro.getData().getEduCommitteeDtoList());
            }
            // Emptying the level list makes the popup treat a tap as a county choice.
            if (retro.getData().getLevelList().size() > 0) {
                listLevel.clear();
            }
            showPopWindow(currentSelcet, list, listLevel);
        }


    }

    /**
     * 市 区 级市 选择
     *
     * @param currentSelcet 选择区县每一级的标识
     * @param list          集合
     * @param listLevel     集合
     */
    private void showPopWindow(int currentSelcet, final ArrayList<RetroSpectBean.DataBean.EduCommitteeDtoListBean> list, final ArrayList<RetroSpectBean.DataBean.LevelListBean> listLevel) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_pop, null);
        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        RecyclerView mRecyclerview = (RecyclerView) contentView.findViewById(R.id.rv_certification_pop);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.select_pop_back);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_select_pop_name);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // selectCounty passes 1, which equals SCHOOL_TYPE, so the county popup gets the board
        // title; selectLimit passes 2 and gets the limit title.
        if (currentSelcet == SCHOOL_TYPE) {
            tvName.setText(getResources().getString(R.string.retro_choice_board));
        }
        if (currentSelcet == LIMIT_TYPE) {
            tvName.setText(getResources().getString(R.string.retro_choice_limit));
        }
        SelectPopAdapter mAdapter = new SelectPopAdapter(getActivity());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setData(list, listLevel);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes whichever list is non-empty. Choosing a county sets countyId
                // and resets the level and school items. Choosing a level sets schoolId and resets
                // only the school item. Both paths return confirm to its inactive background,
                // because a school must be chosen again.
                if (list.size() > 0) {
                    vsetCounty.setValueInfo(list.get(position).getName());
                    countyId = list.get(position).getId();
                    vsetLimit.setValueInfo(getResources().getString(R.string.mine_account));
                    vsetSchool.setValueInfo(getResources().getString(R.string.mine_account));
                    btConfirm.setBackgroundResource(R.drawable.layout_confirm_shape);
                    vsetCounty.setDelete();
                    vsetLimit.setDelete();
                    vsetSchool.setDelete();

                }
                if (listLevel.size() > 0) {
                    vsetLimit.setValueInfo(listLevel.get(position).getValue());
                    schoolId = "" + listLevel.get(position).getKey();
                    vsetSchool.setValueInfo(getResources().getString(R.string.mine_account));
                    btConfirm.setBackgroundResource(R.drawable.layout_confirm_shape);
                    vsetLimit.setDelete();
                    vsetSchool.setDelete();
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background together with focusable and outside-touchable lets a tap
        // outside the window or the back key dismiss it.
        ColorDrawable dw = new ColorDrawable(0x0000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        // btConfirm serves only as the anchor view; with MATCH_PARENT size and centre gravity, the
        // popup covers the whole window.
        popupWindow.showAtLocation(btConfirm, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDestroy() {
        // Cancels the init request tagged in requestRetro, so its reply cannot reach a fragment
        // that is being destroyed.
        VOkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
