/*
 * Shows the detail of one batch record: a header with batch number, vehicle, driver, date, status
 * and start and end times, above a list of line items. onInitFindView reads the fragment arguments
 * and builds the header. onInitFragment then attaches the adapter and sends one GET request,
 * chosen by position. The base class hands the reply to onResponse, which sends both request ids
 * to parseData to fill the header and the list. Shared preferences supply the token and the
 * industryType, supplierSource and nowMoveType flags that pick the URL and the status rules.
 */
package com.raltetor.sunshinelunch.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.PickDetailAdapter;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.PickDetail;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class PickDetailFragment extends VDataFragment {
    /**
     * Left package-visible so PickDetailFragment$$ViewInjector can assign it; it is null until
     * ButterKnife.inject runs and again after reset.
     */
    VRecyclerView mRecyclerView;
    private PickDetailAdapter mAdapter;
    private TextView tvShape;
    private TextView tvTypeKey;
    private TextView tvType;
    private TextView tvDate;
    private String id;
    private TextView tvBatch;
    private TextView tvPicture;
    private TextView tvPerson;
    private TextView tvStart;
    private TextView tvEnd;
    private String wareBatchNo;
    private int position;
    private String name;
    private int ledgerType;
    private LinearLayout llPick;
    private int canteenMode;
    private int deliveryAttr;
    private Long deliveryId;
    private ImageView ivPre;
    /**
     * The list handed to the adapter; each non-empty reply clears and refills this same instance
     * instead of replacing it.
     */
    private ArrayList<PickDetail.DataBean.ProLedgerlistBean> mList = new ArrayList<>();

    /**
     * Both flags start at 0 and are overwritten from the arguments in onInitFindView, where a
     * missing key also yields 0.
     */
    public PickDetailFragment() {
        super();
        deliveryAttr = 0;
        canteenMode = 0;
    }

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_pick_detail;
    }

    @Override
    protected void onInitFindView(View rootView) {
        // Must come first, because every later use of mRecyclerView in this method relies on the
        // injected view.
        ButterKnife.inject(this, rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so the single request sent from onInitFragment is the only load.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setRefreshing(false);
        //获取上一个页面传过来的值
        id = getArguments().getString("id");
        // getArguments() must be non-null here; a missing name becomes an empty string, so
        // setParam never receives null for it.
        name = getArguments().getString("name") == null ? "" : getArguments().getString("name");
        position = getArguments().getInt("position");
        deliveryAttr = getArguments().getInt("deliveryAttr");
        canteenMode = getArguments().getInt("canteenMode");
        wareBatchNo = getArguments().getString("wareBatchNo");
        String caterTypeName = getArguments().getString("caterTypeName");
        ledgerType = getArguments().getInt("ledgerType", 0);
        // getLong returns 0 when the key is absent, so the delivery-based URLs then carry
        // deliveryId=0.
        deliveryId = getArguments().getLong("deliveryId");
        // Inflated without a parent so it can be given to the recycler view as a header; its child
        // views are looked up before it is attached.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pick_detail_header, null);
        tvShape = (TextView) inflate.findViewById(R.id.tv_pick_shape);
        tvBatch = (TextView) inflate.findViewById(R.id.tv_pick_batch);
        tvType = (TextView) inflate.findViewById(R.id.tv_pick_type);
        tvTypeKey = (TextView) inflate.findViewById(R.id.tv_pick_type_key);
        tvDate = (TextView) inflate.findViewById(R.id.tv_pick_batch_date);
        tvPicture = (TextView) inflate.findViewById(R.id.tv_pick_picture);
        tvPerson = (TextView) inflate.findViewById(R.id.tv_pick_person);
        tvStart = (TextView) inflate.findViewById(R.id.tv_pick_start);
        tvEnd = (TextView) inflate.findViewById(R.id.tv_pick_end);
        ivPre = (ImageView) inflate.findViewById(R.id.iv_pick_batch);
        llPick = (LinearLayout) inflate.findViewById(R.id.ll_pick_all);
        // The pick section is hidden when deliveryAttr is 1 or 3 or canteenMode is 0; for example,
        // deliveryAttr 2 with canteenMode 1 shows it.
        if (deliveryAttr == 1 || deliveryAttr == 3 || canteenMode == 0) {
            llPick.setVisibility(View.GONE);
        } else {
            llPick.setVisibility(View.VISIBLE);
        }

        // ledgerType 1 shows a fixed material label; any other value, including the default 0,
        // appends caterTypeName to the lunch label, and a null caterTypeName is appended as the
        // text null.
        if (ledgerType == 1) {
            tvType.setText(getString(R.string.variety_deal_material));
            tvTypeKey.setText(getString(R.string.batch_type));
        } else {
            tvType.setText(getString(R.string.batch_type_lunch) + caterTypeName);
            tvTypeKey.setText(getString(R.string.batch_type_key));
        }

        // The header sits above the adapter rows; parseData later fills it through the text view
        // fields captured above.
        mRecyclerView.addHeaderView(inflate);
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {
        mAdapter = new PickDetailAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // position 1 loads the inset ledger detail with request id 1022; any other value loads the
        // ledger detail with id 1010.
        if (position == 1) {
            requestInset();
        } else {
            requestData();
        }
    }

    private void requestInset() {
        // The defaults apply when the keys are unset: industryType 0 and supplierSource 1 keep the
        // ledgerId and batchNo URL.
        int industryType = (int) SPUtil.getSharedProvider(getActivity(), "industryType", 0);
        int supplierSource = (int) SPUtil.getSharedProvider(getActivity(), "supplierSource", 1);
        String url = MCApi.INSET_LEDGERDETAIL_URL + "?ledgerId=" + id + "&batchNo=" + wareBatchNo;
        // Either flag switches to the delivery-based URL; for example, industryType 0 with
        // supplierSource 2 requests the new URL with ?deliveryId= followed by deliveryId.
        if (industryType == 3 || supplierSource == 2) {
            url = MCApi.INSET_LEDGERDETAIL_URL_NEW + "?deliveryId=" + deliveryId;
        }
        // The token goes in the edutk header, and id 1022 is the value onResponse matches to route
        // this reply.
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString())
                .url(url)
                .id(1022)
                .tag(this)
                .build()
                .execute(callBack);
    }

    private void requestData() {
        // Any non-zero nowMoveType replaces the id and wareBatchNo URL with the delivery-based
        // stock batch URL.
        int isMove = (int) SPUtil.getSharedProvider(getActivity(), "nowMoveType", 0);
        String url = MCApi.LEDGERDETAIL_URL + "?id=" + id + "&wareBatchNo=" + wareBatchNo;
        if (isMove != 0) {
            url = MCApi.STOCK_BATCH_URL_NEW + "?deliveryId=" + deliveryId;
        }
        // Same header and callback as requestInset; only the id 1010 differs, so onResponse can
        // tell the replies apart.
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString())
                .url(url)
                .id(1010)
                .tag(this)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // Both ids are parsed as the same PickDetail shape; ids other than 1010 and 1022 are
        // ignored.
        switch (id) {
            case 1010:
                Log.d("--he", "pick_detail: " + response);
                parseData(response);
                break;
            case 1022:
                Log.d("--he", "pick_inset_detail: " + response);
                parseData(response);
                break;
        }
    }

    private void parseData(String response) {
        // A null parse result ends handling with no message; a status other than 200 shows the
        // server message as a toast instead.
        PickDetail pickDetail = RestServiceJson.getPick(response);
        if (pickDetail != null) {
            if (pickDetail.getStatus() == 200) {
                // The header is filled only when the master record is present; the list further
                // down is handled separately.
                if (pickDetail.getData() != null && pickDetail.getData().getProLedgerMasterDto() != null) {
                    String startTime = pickDetail.getData().getProLedgerMasterDto().getStartTime();
                    String endTime = pickDetail.getData().getProLedgerMasterDto().getEndTime();
                    String userId = null;
                    if (pickDetail.getData().getProLedgerMasterDto().getUserId() != null) {
                        userId = pickDetail.getData().getProLedgerMasterDto().getUserId();
                    }
                    int haulStatus = pickDetail.getData().getProLedgerMasterDto().getHaulStatus();
                    String cardCode = pickDetail.getData().getProLedgerMasterDto().getCarCode();
                    String driverName = pickDetail.getData().getProLedgerMasterDto().getDriverName();
                    String actionDate = pickDetail.getData().getProLedgerMasterDto().getActionDate();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    if (pickDetail.getData().getProLedgerMasterDto().getWareBatchNo() == null) {
                        tvBatch.setText("" + getResources().getString(R.string.batch_send));
                    } else {
                        tvBatch.setText(getResources().getString(R.string.batch_send) + pickDetail.getData().getProLedgerMasterDto().getWareBatchNo());
                    }
                    tvPicture.setText(cardCode == null ? "--" : cardCode);
                    tvPerson.setText(driverName == null ? "--" : driverName);
                    if (TextUtils.isEmpty(actionDate)) {
                        tvDate.setText("--");
                    } else {
                        // Keeps only the text before the first space, so a date-time value shows
                        // just its date part.
                        tvDate.setText(actionDate.split(" ")[0]);
                    }
                    // Read again here because the same flags that chose the URL also choose which
                    // status codes and labels apply.
                    int industryType = (int) SPUtil.getSharedProvider(getActivity(), "industryType", 0);
                    int supplierSource = (int) SPUtil.getSharedProvider(getActivity(), "supplierSource", 1);
                    if (industryType == 3 || supplierSource == 2) {
                        // In this mode the status label comes from the server's haulStatusName
                        // rather than from local strings.
                        tvShape.setText(pickDetail.getData().getProLedgerMasterDto().getHaulStatusName());
                        // Status 6 has a start but no end, so the end shows -- and the label uses
                        // the tab-selected color.
                        if (haulStatus == 6) {
                            if (TextUtils.isEmpty(startTime)) {
                                tvStart.setText("--");
                            } else {
                                tvStart.setText(startTime);
                            }
                            tvEnd.setText("--");
                            tvShape.setTextColor(getResources().getColor(R.color.colorTabSelected));
                        } else if (haulStatus == 2 || haulStatus == 3 || haulStatus == 5 || haulStatus == 7) {
                            // Statuses 2, 3, 5 and 7 show both times; 7 uses the normal text color
                            // and the others use green.
                            tvShape.setTextColor(getResources().getColor((haulStatus == 7) ? R.color.color_text_normal : R.color.color_text_green));
                            if (TextUtils.isEmpty(startTime)) {
                                tvStart.setText("--");
                            } else {
                                tvStart.setText(startTime);
                            }
                            if (TextUtils.isEmpty(endTime)) {
                                tvEnd.setText("--");
                            } else {
                                tvEnd.setText(endTime);
                            }
                        } else {
                            // Any other status hides the label and shows -- for both times.
                            tvShape.setVisibility(View.GONE);
                            tvStart.setText("--");
                            tvEnd.setText("--");
                        }
                    } else {
                        // In the other mode the label comes from local strings, and status 1 is
                        // the start-only case.
                        if (haulStatus == 1) {
                            tvShape.setText(getString(R.string.retro_second_batch_shape1));
                            if (TextUtils.isEmpty(startTime)) {
                                tvStart.setText("--");
                            } else {
                                tvStart.setText(startTime);
                            }
                            tvEnd.setText("--");
                            tvShape.setTextColor(getResources().getColor(R.color.colorTabSelected));
                        } else if (haulStatus == 2 || haulStatus == 3 || haulStatus == 4) {
                            // status text is looked up as retro_second_batch_shape2..4
                            int identifier = getContext().getResources().getIdentifier("retro_second_batch_shape" + haulStatus, "string", getContext().getPackageName());
                            tvShape.setText(getString(identifier));
                            // Status 4 takes the normal color, while 2 and 3 take green.
                            tvShape.setTextColor(getResources().getColor((haulStatus == 4) ? R.color.color_text_normal : R.color.color_text_green));
                            if (TextUtils.isEmpty(startTime)) {
                                tvStart.setText("--");
                            } else {
                                tvStart.setText(startTime);
                            }
                            if (TextUtils.isEmpty(endTime)) {
                                tvEnd.setText("--");
                            } else {
                                tvEnd.setText(endTime);
                            }
                        } else {
                            tvShape.setVisibility(View.GONE);
                            tvStart.setText("--");
                            tvEnd.setText("--");
                        }
                    }
                    // The replenishment icon is shown only when isReplenishment equals 1.
                    if (pickDetail.getData().getProLedgerMasterDto().getIsReplenishment() == 1) {
                        ivPre.setVisibility(View.VISIBLE);
                    } else {
                        ivPre.setVisibility(View.GONE);
                    }
                }
                // An empty list leaves the earlier rows in place; otherwise mList is refilled and
                // passed to the adapter together with ledgerType and name.
                if (pickDetail.getData() != null && pickDetail.getData().getProLedgerlist().size() > 0) {
                    mList.clear();
                    mList.addAll(pickDetail.getData().getProLedgerlist());
                    mAdapter.setData(mList);
                    mAdapter.setParam(ledgerType, name);
                }
                // Runs on every 200 reply, including replies that brought no new rows.
                mAdapter.notifyDataSetChanged();
            } else {
                ToastCommon.toast(getActivity(), pickDetail.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView through the injector, so the fragment holds no reference to the
        // destroyed view.
        ButterKnife.reset(this);
    }

}
