/*
 * Shows the acceptance certificate photos of one delivery batch: inspection images and quarantine
 * images, each laid out in three columns, plus the acceptance time. onInitFragment builds a URL
 * from the arguments and stored settings and sends a GET tagged with id 1035. onResponse passes
 * that reply to parseData, which refills mData and mList. addCertificate then rebuilds both grids
 * and fills imageList1 and imageList2, which the photo click handlers hand to ShowImage.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.bean.InspectionBean;
import com.raltetor.sunshinelunch.bean.LocImageInfo;
import com.raltetor.sunshinelunch.check.activity.ShowImage;
import com.raltetor.sunshinelunch.utils.DisplayUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 验收证件Fragment
 */
public class InspectionFragment extends VDataFragment {

    @InjectView(R.id.ll_inspection)
    LinearLayout llInspection;
    @InjectView(R.id.ll_quarantine)
    LinearLayout llQuarantine;
    @InjectView(R.id.ll_inspection1)
    LinearLayout llInspection1;
    @InjectView(R.id.ll_inspection2)
    LinearLayout llInspection2;
    @InjectView(R.id.ll_inspection3)
    LinearLayout llInspection3;
    @InjectView(R.id.ll_quarantine1)
    LinearLayout llQuarantine1;
    @InjectView(R.id.ll_quarantine2)
    LinearLayout llQuarantine2;
    @InjectView(R.id.ll_quarantine3)
    LinearLayout llQuarantine3;
    @InjectView(R.id.tv_inspection_batch_no)
    TextView tvNo;
    /**
     * Inspection images of the last successful reply; mList holds the quarantine ones.
     */
    private ArrayList<InspectionBean.ImageListBean> mData = new ArrayList<>();
    private ArrayList<InspectionBean.ImageListBean> mList = new ArrayList<>();
    /**
     * Viewer lists rebuilt on each addCertificate call; click handlers read these fields when
     * tapped, so they see the latest build.
     */
    private ArrayList<LocImageInfo> imageList1 = new ArrayList<>();
    private ArrayList<LocImageInfo> imageList2 = new ArrayList<>();

    public InspectionFragment() {
        // Required empty public constructor
    }

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_inspection;
    }

    @Override
    protected void onInitFindView(View mView) {
        ButterKnife.inject(this, mView);
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {
        // getArguments must be non-null. A missing deliveryId reads as 0 and is still sent in the
        // query.
        String wareBatchNo = getArguments().getString("wareBatchNo");
        Long deliveryId = getArguments().getLong("deliveryId");
        String skuTraceId = getArguments().getString("skuTraceId");
        int isMove = (int) SPUtil.getSharedProvider(getActivity(), "nowMoveType", 0);
        int industryType = (int) SPUtil.getSharedProvider(getActivity(), "industryType", 0);
        int supplierSource = (int) SPUtil.getSharedProvider(getActivity(), "supplierSource", 1);
        // Default endpoint takes the batch number appended directly to the path.
        String url = MCApi.STOCK_BATCH_URL + wareBatchNo;
        //满足任一条件时改用按配送单查询的接口
        if (isMove != 0 || industryType == 3 || supplierSource == 2) {
            url = MCApi.STOCK_BATCH_URL_NEW + "?deliveryId=" + deliveryId + "";
            if (skuTraceId != null && skuTraceId.length() > 0) {
                url = MCApi.STOCK_BATCH_URL_NEW1 + "?deliveryId=" + deliveryId + "&skuTraceId=" + skuTraceId;
            }
        }
        // The id 1035 set here is what onResponse matches; the stored token goes in the edutk
        // header, or an empty string if none is saved.
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString())
                .url(url)
                .id(1035)
                .tag(this)
                .build().execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // Replies with any other id are ignored.
        if (id == 1035) {
            Log.d("--he", "stock_batch: " + response);
            parseData(response);
        }
    }

    private void parseData(String response) {
        BaseBean<InspectionBean> inspection;
        inspection = RestServiceJson.getInspection(response);
        // With no parsable data, both grids are still drawn from the current lists; on a first
        // load these are empty, so the placeholder rows appear.
        if (inspection == null || inspection.getData() == null) {
            addCertificate(1, llInspection, llInspection1, llInspection2, llInspection3, mData);
            addCertificate(2, llQuarantine, llQuarantine1, llQuarantine2, llQuarantine3, mList);
            return;
        }
        // A non-200 status skips the clear below, so the grids redraw whatever the lists already
        // held.
        if (inspection.getStatus() == 200) {
            Long time = inspection.getData().getDeliveryDate();
            if (time == null)
                time = inspection.getData().getDeliveryDate();
            // The delivery date is read as epoch milliseconds and shown in the device's default
            // time zone.
            if (time != null) {
                Date date = new Date(time);
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tvNo.setText("验收时间：" + sd.format(date));
            }
            // Clearing before addAll keeps repeated replies from piling up duplicate images.
            mData.clear();
            mList.clear();
            if (inspection.getData().getImageList() != null && inspection.getData().getImageList().size() > 0) {
                mData.addAll(inspection.getData().getImageList());
            }
            if (inspection.getData().getImageList2() != null && inspection.getData().getImageList2().size() > 0) {
                mList.addAll(inspection.getData().getImageList2());
            }
        }
        addCertificate(1, llInspection, llInspection1, llInspection2, llInspection3, mData);
        addCertificate(2, llQuarantine, llQuarantine1, llQuarantine2, llQuarantine3, mList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the view fields are null once the hierarchy is gone.
        ButterKnife.reset(this);
    }

    //添加验收Item
    private void addCertificate(int position, LinearLayout linearLayout, LinearLayout linearLayout1,
                                LinearLayout linearLayout2, LinearLayout linearLayout3, ArrayList<InspectionBean.ImageListBean> list) {
        // position 1 means inspection and anything else means quarantine; it chooses the viewer
        // list and the title. The three column layouts are emptied first so a rebuild starts from
        // blank columns.
        if (linearLayout1 != null)
            linearLayout1.removeAllViews();
        if (linearLayout2 != null)
            linearLayout2.removeAllViews();
        if (linearLayout3 != null)
            linearLayout3.removeAllViews();
        if (position == 1)
            imageList1.clear();
        else
            imageList2.clear();
        // The non-empty branch calls setVisibility on the columns without the null checks used
        // elsewhere, so it needs the views still bound.
        if (list != null && list.size() > 0) {
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.VISIBLE);
            linearLayout3.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                if (position == 1) {
                    imageList1.add(new LocImageInfo(list.get(i).getImage(), true));
                } else
                    imageList2.add(new LocImageInfo(list.get(i).getImage(), true));
                // Each image gets its own inflated cell. Glide shows cook_default if the load
                // fails.
                LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.inspection2, null);
                ImageView imageView = (ImageView) ll.findViewById(R.id.iv_inspection);
                Glide.with(getActivity()).load(list.get(i).getImage()).error(R.mipmap.cook_default).into(imageView);
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                float density = dm.density;
                // Converts the screen width to dp. For example, 1080 px at density 3 gives 360 dp,
                // and (360 − 60) / 3 gives 100 dp per image before dip2px turns it into pixels;
                // integer division drops any remainder.
                int screenWidth = (int) (width / density);// 屏幕宽度(dp)
                ViewGroup.LayoutParams para = imageView.getLayoutParams();
                para.width = DisplayUtil.dip2px(getActivity(), (screenWidth - 60) / 3);
                // Height equals width, so each image is square.
                para.height = para.width;
                imageView.setLayoutParams(para);
                // Images are dealt round-robin into the columns; five images put indices 0 and 3
                // in column one, 1 and 4 in column two and 2 in column three.
                if (i % 3 == 0) {
                    linearLayout1.addView(ll);
                }
                if (i % 3 == 1) {
                    linearLayout2.addView(ll);
                }
                if (i % 3 == 2) {
                    linearLayout3.addView(ll);
                }
                // The loop index is copied so the listener keeps this image's index; ShowImage
                // gets it one-based, so index 0 is sent as 1.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ShowImage.class);
                        intent.putExtra("position", finalI + 1);
                        if (position == 1) {
                            intent.putExtra("imageList", imageList1);
                            intent.putExtra("titleName", getString(R.string.batch_inspection));
                        } else {
                            intent.putExtra("imageList", imageList2);
                            intent.putExtra("titleName", getString(R.string.batch_quarantine));
                        }
                        intent.putExtra("imageType",true);
                        startActivity(intent);
                    }
                });
            }
        } else {
            // With no images, the columns are hidden and the inspection1 placeholder is appended
            // to the section's outer layout.
            if (linearLayout1 != null)
                linearLayout1.setVisibility(View.GONE);
            if (linearLayout2 != null)
                linearLayout2.setVisibility(View.GONE);
            if (linearLayout3 != null)
                linearLayout3.setVisibility(View.GONE);
            if (linearLayout != null) {
                LinearLayout llNull = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.inspection1, null);
                linearLayout.addView(llNull);
            }
        }
    }
}
