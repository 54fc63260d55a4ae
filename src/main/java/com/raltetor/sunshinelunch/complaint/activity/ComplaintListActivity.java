/*
 * Shows the items of one delivery and lets the user file a complaint for the selected ones, each
 * with a quantity, a reason, a description and photos. onInitData reads the intent extras, sets up
 * the list and calls loadData. Every reply comes back through onResponse keyed by request id: 2021
 * for items, 2023 for reason names, 1817 for the upload token and 2022 for the submission. The
 * save button runs complaintData, then the token request, then photo uploads one selected row at a
 * time chained through mHandler, and finally addComplaintRequest, which closes the screen on
 * success. The adapter is given mHandler, which also drives the reason picker, keyboard hiding and
 * photo deletion, while album and camera results return through onActivityResult with the row
 * index added to the request code.
 */
package com.raltetor.sunshinelunch.complaint.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.BMapManager;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.example.localalbum.common.LocalImageHelper;
import com.google.gson.Gson;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.LocImageInfo;
import com.raltetor.sunshinelunch.check.bean.CheckBaseBean;
import com.raltetor.sunshinelunch.check.bean.QNToken;
import com.raltetor.sunshinelunch.check.bean.UpImageInfo;
import com.raltetor.sunshinelunch.check.view.OnTFPicGroupViewListen;
import com.raltetor.sunshinelunch.check.view.TFPicGroupView;
import com.raltetor.sunshinelunch.complaint.adapter.ComplaintAdapter;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintBaseBean;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintBean;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintEnumBean;
import com.raltetor.sunshinelunch.utils.ImageTools;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.MyPopupWindow;
import com.raltetor.sunshinelunch.wheelview.LoopView;
import com.raltetor.sunshinelunch.wheelview.OnItemSelectedListener;
import com.xy.network.okhttp.VOkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * As the list's loading listener it only ends the refresh and load-more indicators; neither
 * callback fetches a page.
 */
public class ComplaintListActivity extends BaseActivity implements VRecyclerView.LoadingListener {


    /**
     * Anchor view passed to showAtLocation when the reason picker opens.
     */
    @InjectView(R.id.ll_nocheck_list)
    LinearLayout mBaseLine;
    @InjectView(R.id.nocheck_vrv)
    VRecyclerView mVRecyclerView;


    @InjectView(R.id.rl_top_target)
    RelativeLayout mTargetLL;
    @InjectView(R.id.tv_top_title)
    TextView mTopTitle;
    @InjectView(R.id.rl_search_con)
    RelativeLayout mSearchLL;
    @InjectView(R.id.tv_list_title)
    TextView mTitleList;
    @InjectView(R.id.rl_examine)
    RelativeLayout mExamineLL;

    @InjectView(R.id.rl_area_type)
    LinearLayout mAreaTypeLL;


    @InjectView(R.id.tv_un_approve)
    TextView mUnApprove;
    @InjectView(R.id.tv_approve)
    TextView mApprove;
    @InjectView(R.id.line1)
    View mLine1;
    @InjectView(R.id.line2)
    View mLine2;
    /**
     * Its clickable flag blocks a second submission: complaintData clears it, and it is set back
     * on every failure path and when the 2022 reply arrives.
     */
    @InjectView(R.id.save_bt)
    Button mSaveBt;
    /**
     * Shown in place of the list and save button when the delivery has no items.
     */
    @InjectView(R.id.tv_null)
    TextView tvBac;

    private ComplaintAdapter mComplaintAdapter;
    private List<ComplaintBean.ResultsBean> mResults = new ArrayList<>();

    /**
     * Starts at -1. The tab clicks set it to 0 or 4, and confirming the reason picker sets it to
     * the chosen index plus one.
     */
    private int applyStatus = -1;
    private String deliveryId;
    private String deliveryCode;
    private String schoolId;//机构ID
    private String schoolName;//机构名称
    /**
     * Overwritten in onInitData with the intent extra, which defaults to 0 rather than -1.
     */
    private int sourceType = -1;
    /**
     * Upload token from the 1817 reply, kept so that every later row's upload in mHandler reuses
     * it.
     */
    private String mQnToken;
    private int showAreaType = 1;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Index into the cached reason list of the last confirmed pick. All rows share it, so the
     * picker for any row opens at the reason last confirmed for any other row.
     */
    private int cateType;
    /**
     * Pending wheel index, committed to cateType only when the confirm button is pressed.
     */
    private int tempCateType;

    /**
     * 初始化布局，返回布局id
     */
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_list_complaint;
    }

    /**
     * find控件
     */
    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Binds the annotated fields and click handlers; this must run before any annotated field
        // is used.
        ButterKnife.inject(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void onInitData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVRecyclerView.setLayoutManager(layoutManager);
        mVRecyclerView.setLoadingListener(this);
        mVRecyclerView.setPullRefreshEnabled(false);
        mComplaintAdapter = new ComplaintAdapter();
        // The adapter gets mHandler before it is attached, so it can post messages to this
        // activity's handleMessage.
        mComplaintAdapter.setmHandler(mHandler);
        mVRecyclerView.setAdapter(mComplaintAdapter);
        // Missing extras leave these strings null; loadData sends an empty deliveryId in that
        // case.
        deliveryId = this.getIntent().getStringExtra("deliveryId");
        deliveryCode = this.getIntent().getStringExtra("deliveryCode");
        schoolId = this.getIntent().getStringExtra("schoolId");
        schoolName = this.getIntent().getStringExtra("schoolName");
        sourceType = this.getIntent().getIntExtra("sourceType", 0);
        showAreaType = this.getIntent().getIntExtra("showAreaType", 1);
        // Only the title bar block is shown; the search, examine and area-type blocks stay hidden
        // on this screen.
        mSearchLL.setVisibility(View.GONE);
        mTargetLL.setVisibility(View.VISIBLE);
        mExamineLL.setVisibility(View.GONE);
        mAreaTypeLL.setVisibility(View.GONE);
        mTopTitle.setText("客诉申请");
        applyStatus = -1;
        mComplaintAdapter.setType(1);
        loadData();
    }


    /**
     * Request id 2021 fetches the delivery's items. The reason-list request (2023) is sent only
     * while the application's mComplaintReasonTypeList is empty, and its reply fills it.
     */
    public void loadData() {
        // The item request is always sent. The token header falls back to an empty string when
        // none is stored, and a null deliveryId becomes an empty query value.
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.GET_COMPLAINT_DELIVERY_URL + "?deliveryId=" + (deliveryId == null ? "" : deliveryId))
                .id(2021)
                .tag(this)
                .build()
                .execute(callBack);
        // The reason names live on the application object, so once they are filled this request is
        // skipped.
        if (MCApplication.getInstance().mComplaintReasonTypeList.size() == 0) {
            VOkHttpUtils.get()
                    .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                    .url(MCApi.GET_COMPLAINT_REASON_URL)
                    .id(2023)
                    .tag(this)
                    .build()
                    .execute(callBack);
        }

    }


    @Override
    protected void setData(Object result, int id) {
    }

    @Override
    protected void onResponse(String response, int id) {
        // Replies are dispatched by the id given to each request; ids not listed here are ignored.
        switch (id) {
            case 2023:
                // Names are copied in server order, so wheel index i in showPopwindow maps to
                // entry i. The adapter is redrawn once the list is replaced.
                ComplaintEnumBean enumBean = RestServiceJson.getComplaintConstantInfo(response);
                if (enumBean != null && enumBean.getStatus() == 200) {
                    List<String> reasonList = new ArrayList<>();
                    for (int i = 0; i < enumBean.getData().size(); i++) {
                        reasonList.add(enumBean.getData().get(i).getDicName());
                    }
                    // Replacing the list makes later loadData calls skip the 2023 request.
                    MCApplication.getInstance().mComplaintReasonTypeList = reasonList;
                    mComplaintAdapter.notifyDataSetChanged();
                }
                break;
            case 2021:
                // There are four outcomes. An empty list hides the list and the save button and
                // shows tvBac. A non-empty list shows both and hands the rows to the adapter. Null
                // data only shows a toast and leaves the views as they were. A non-200 or unparsed
                // reply shows the generic error text.
                ComplaintBean complaintBean = RestServiceJson.getComplaintList(response);
                if (complaintBean != null && complaintBean.getStatus() == 200) {

                    if (complaintBean.getData() != null) {
                        if (complaintBean.getData().size() == 0) {
                            mVRecyclerView.setVisibility(View.GONE);
                            mSaveBt.setVisibility(View.GONE);
                            tvBac.setVisibility(View.VISIBLE);
                            // Returning here skips setDate, so the adapter keeps whatever rows it
                            // held before.
                            return;
                        }
                        mVRecyclerView.setVisibility(View.VISIBLE);
                        mSaveBt.setVisibility(View.VISIBLE);
                        tvBac.setVisibility(View.GONE);
                        mComplaintAdapter.setDate(complaintBean.getData());
                    } else {
                        ToastCommon.toast(mContext, "暂时没有数据");
                    }
                } else {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                }
                break;
            case 2022:
                // The button is re-enabled before the status is checked, so a failed submission
                // can be retried; only status 200 closes the screen.
                ComplaintBaseBean complaintBaseBean = RestServiceJson.addComplaintList(response);
                mSaveBt.setClickable(true);
                if (complaintBaseBean != null && complaintBaseBean.getStatus() == 200) {
                    ToastCommon.toast(mContext, "提交客诉申请成功");
                    finish();
                } else {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                }
                break;
            case 1817:
                // A missing token stops the submission before any upload starts.
                CheckBaseBean<QNToken> token = RestServiceJson.getQNToken(response);
                if (token != null && token.getData() != null) {
                    // Uploading starts with the first selected row's photos; later selected rows go
                    // through MSG_TYPE_COMPLAINT_UPIMGS_SUCCESS with their row index as "upimagesid".
                    initDialog();
                    mQnToken = token.getData().getToken();
                    // complaintData requests the token only when at least one row is selected, so
                    // on that path firstRow is a valid index.
                    final int firstRow = nextSelectedRow(0);
                    TFPicGroupView mTFPicGroupView = new TFPicGroupView(BMapManager.getContext());
                    // The uploader gets the row's own photo list, which may still end with the
                    // null add-photo placeholder.
                    mTFPicGroupView.setLocalNoDelImgs(mComplaintAdapter.getDate().get(firstRow).getMUris());
                    mTFPicGroupView.setOnTFPicGroupListen(new OnTFPicGroupViewListen() {
                        @Override
                        public void openLocaImgsListen(int type) {

                        }

                        @Override
                        public void openCameraListen() {

                        }

                        @Override
                        public void upQiNiuComplete(boolean upSucceed, String mHmnagebUrl, List<UpImageInfo> mUpImageInfos) {
                            // Upload results are matched to local photos by URL. Null entries are
                            // skipped, and an upState of -1 marks that photo as failed.
                            for (int i = 0; i < mUpImageInfos.size(); i++) {
                                // Example: a result whose url equals a row photo's url copies its
                                // image key onto that photo, while photos with no matching result
                                // keep the key they had.
                                for (int j = 0; j < mComplaintAdapter.getDate().get(firstRow).getMUris().size(); j++) {
                                    if (mComplaintAdapter.getDate().get(firstRow).getMUris().get(j) == null)
                                        continue;
                                    if (mUpImageInfos.get(i).getUrl()
                                            .equals(mComplaintAdapter.getDate().get(firstRow).getMUris().get(j).getUrl())) {
                                        mComplaintAdapter.getDate().get(firstRow).getMUris().get(j).setImageKey(mUpImageInfos.get(i).getImageKey());
                                        mComplaintAdapter.getDate().get(firstRow).getMUris().get(j).setUpFailure(mUpImageInfos.get(i).getUpState() == -1);
                                    }
                                }
                            }

                            // A failed upload shows a toast, re-enables the button and ends the
                            // chain, so nothing is posted.
                            if (upSucceed) {
                                int iupCount = 0;
                                for (int i = 0; i < mComplaintAdapter.getDate().size(); i++) {
                                    ComplaintBean.GuestComplaintItemDto guestComplaintItemDto = new ComplaintBean.GuestComplaintItemDto();
                                    if ("1".equals(mComplaintAdapter.getDate().get(i).getIsSelected())) {
                                        iupCount += 1;
                                    }
                                }
                                // The next selected row is uploaded only when one follows;
                                // with exactly one selected row the complaint is posted at once.
                                if (nextSelectedRow(firstRow + 1) >= 0) {
                                    // Example: with rows 1 and 3 selected, firstRow is 1 and the
                                    // message carries 3. mHandler then uploads row 3, finds no
                                    // selected row after it, and posts the complaint.
                                    Message message = new Message();
                                    message.what = MSG_TYPE_COMPLAINT_UPIMGS_SUCCESS;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("upimagesid", nextSelectedRow(firstRow + 1));
                                    message.setData(bundle);
                                    mHandler.sendMessage(message);
                                } else {
                                    addComplaintRequest();
                                }
                            } else {
                                ToastCommon.toast(mContext, "提交客诉申请失败！");
                                mSaveBt.setClickable(true);
                            }
                        }

                        @Override
                        public void deleteImageListen(int position) {

                        }

                        @Override
                        public void editSelectListen(int type) {

                        }
                    });
                    // The callback above runs when this upload finishes; until then the button
                    // stays unclickable.
                    mTFPicGroupView.upImages(mQnToken);
                } else {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                    mSaveBt.setClickable(true);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album request codes are INVOICEFORLOCA plus the row index, and camera codes are
        // INVOICEFORCAMERA plus it. So 5002 means album for row 2, and 1003 means camera for row
        // 3. The album test must come first because 5002 is also at least 1000.
        if (requestCode >= INVOICEFORLOCA) {
            // The album path ignores resultCode and relies on LocalImageHelper's flag. The flag is
            // reset here so that one result is consumed only once.
            if (LocalImageHelper.getInstance().isResultOk()) {
                LocalImageHelper.getInstance().setResultOk(false);
                //获取选中的图片
                int position = requestCode - INVOICEFORLOCA;
                List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                List<LocImageInfo> mUris = mComplaintAdapter.getDate().get(position).getMUris();
                if (mUris == null) {
                    mUris = new ArrayList<>();
                }
                // A trailing null is the add-photo placeholder; it is dropped before the picked
                // photos are appended.
                if (mUris.size() > 0 && mUris.get(mUris.size() - 1) == null) {
                    mUris.remove(mUris.size() - 1);
                }
                for (int i = 0; i < files.size(); i++) {
                    mUris.add(new LocImageInfo(files.get(i).getOriginalUri().toString(), false, null, ""));
                }
                mComplaintAdapter.getDate().get(position).setMUris(mUris);
                mComplaintAdapter.notifyDataSetChanged();
                files.clear();
            }
            // Runs whether or not a result was accepted, so a cancelled pick does not leave
            // checked items for the next one.
            LocalImageHelper.getInstance().getCheckedItems().clear();
        } else if (requestCode >= INVOICEFORCAMERA && resultCode == Activity.RESULT_OK) {
            int position = requestCode - INVOICEFORCAMERA;
            Uri uri = null;
            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
            // An unreadable or absent file ends the handling with no change to the row.
            if (bitmap == null) {
                return;
            }
            int bitmapDegree = ImageTools.getBitmapDegree(Environment.getExternalStorageDirectory() + "/image.jpg");
            bitmap = ImageTools.rotateBitmapByDegree(bitmap, bitmapDegree);
            // Both sides are divided by SCALE using integer division; for example, 4000 by 3000
            // becomes 800 by 600.
            Bitmap newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
            bitmap.recycle();
            // The scaled image is inserted into MediaStore with a time-based title, and the
            // returned content uri string is what the row stores. currentTitleTime keeps that
            // time.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, "title-" + (currentTitleTime = Calendar.getInstance().getTime()), null);
            uri = Uri.parse(path);
            long mPicName = System.currentTimeMillis();
            // A second copy is written to external storage under the current millisecond count;
            // that path is not kept in the row.
            ImageTools.savePhotoToSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(mPicName));
            String uriStr = uri.toString();
            // The placeholder is re-added unless the row now holds mMaxNum entries. With 8 photos
            // plus the null, the null is removed, the ninth photo is added and no new null
            // follows.
            int mMaxNum = 9;
            List<LocImageInfo> mUris = mComplaintAdapter.getDate().get(position).getMUris();
            if (mUris == null) {
                mUris = new ArrayList<>();
            }
            if (mUris.size() > 0 && mUris.get(mUris.size() - 1) == null) {
                mUris.remove(mUris.size() - 1);
            }
            mUris.add(new LocImageInfo(uriStr, false));
            if (mUris.size() != mMaxNum) {
                mUris.add(null);
            }
            mComplaintAdapter.getDate().get(position).setMUris(mUris);
            mComplaintAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, so the title time of the last camera insert is shared by every instance.
     */
    static Date currentTitleTime;
    private LinearLayout linearLayout;
    private static final int SCALE = 5;//照片缩小比例

    /**
     * Row indexes are added to these bases; camera codes for rows up to 3999 stay below the album
     * base.
     */
    private static final int INVOICEFORCAMERA = 1000;//相机照相
    private static final int INVOICEFORLOCA = 5000;//选择本地相册

    /**
     * Values of msg.what understood by mHandler; any sender holding the handler must use these.
     */
    public static final int MSG_TYPE_COMPLAINT_REASON = 0x01;//客诉选择
    public static final int MSG_TYPE_COMPLAINT_HIDEKB = 0x02;//客诉隐藏软键盘
    public static final int MSG_TYPE_COMPLAINT_UPIMGS_SUCCESS = 0x03;//客诉上传图片成功
    public static final int MSG_TYPE_COMPLAINT_UPIMGS_FAIL = 0x04;//客诉上传图片失败
    public static final int MSG_TYPE_COMPLAINT_DELETEIMAGE = 0x05;//客诉删除照片

    /**
     * Created at field initialisation on the activity's thread, so it runs on that thread's looper
     * and can touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            int position;
            switch (msg.what) {
                case MSG_TYPE_COMPLAINT_REASON://客诉选择
                    // The keyboard is hidden first so it does not cover the popup shown at the
                    // bottom.
                    position = bundle.getInt("position");
                    hintKbTwo();
                    showPopwindow(position);
                    break;
                case MSG_TYPE_COMPLAINT_HIDEKB://隐藏输入法

                    hintKbTwo();
                    break;
                case MSG_TYPE_COMPLAINT_UPIMGS_SUCCESS://上传图片成功
                    // Bundle.getInt returns 0 when the key is missing, which would name row 0.
                    int upimagesid = bundle.getInt("upimagesid");
                    int iupCount = 0;
                    for (int i = 0; i < mComplaintAdapter.getDate().size(); i++) {
                        ComplaintBean.GuestComplaintItemDto guestComplaintItemDto = new ComplaintBean.GuestComplaintItemDto();

                        if ("1".equals(mComplaintAdapter.getDate().get(i).getIsSelected())) {
                            iupCount += 1;
                        }
                    }
                    // A negative index means no selected row is left, so no more uploads run
                    // and the complaint is posted.
                    if (upimagesid >= 0) {
                        TFPicGroupView mTFPicGroupView = new TFPicGroupView(BMapManager.getContext());
                        // Same flow as the 1817 reply, but for the row named by upimagesid, which
                        // the callback captures.
                        mTFPicGroupView.setLocalNoDelImgs(mComplaintAdapter.getDate().get(upimagesid).getMUris());
                        mTFPicGroupView.setOnTFPicGroupListen(new OnTFPicGroupViewListen() {
                            @Override
                            public void openLocaImgsListen(int type) {

                            }

                            @Override
                            public void openCameraListen() {

                            }

                            @Override
                            public void upQiNiuComplete(boolean upSucceed, String mHmnagebUrl, List<UpImageInfo> mUpImageInfos) {
                                for (int i = 0; i < mUpImageInfos.size(); i++) {
                                    for (int j = 0; j < mComplaintAdapter.getDate().get(upimagesid).getMUris().size(); j++) {
                                        if (mComplaintAdapter.getDate().get(upimagesid).getMUris().get(j) == null) {
                                            continue;
                                        }
                                        if (mUpImageInfos.get(i).getUrl()
                                                .equals(mComplaintAdapter.getDate().get(upimagesid).getMUris().get(j).getUrl())) {
                                            mComplaintAdapter.getDate().get(upimagesid).getMUris().get(j).setImageKey(mUpImageInfos.get(i).getImageKey());
                                            mComplaintAdapter.getDate().get(upimagesid).getMUris().get(j).setUpFailure(mUpImageInfos.get(i).getUpState() == -1);
                                        }
                                    }
                                }
                                if (upSucceed) {
                                    int iupCount = 0;
                                    for (int i = 0; i < mComplaintAdapter.getDate().size(); i++) {
                                        ComplaintBean.GuestComplaintItemDto guestComplaintItemDto = new ComplaintBean.GuestComplaintItemDto();

                                        if ("1".equals(mComplaintAdapter.getDate().get(i).getIsSelected())) {
                                            iupCount += 1;
                                        }
                                    }
                                    // Each finished row looks for the next selected row after
                                    // itself, so rows are uploaded strictly in list order and the
                                    // complaint is posted after the last one.
                                    if (nextSelectedRow(upimagesid + 1) >= 0) {
                                        Message message = new Message();
                                        message.what = MSG_TYPE_COMPLAINT_UPIMGS_SUCCESS;
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("upimagesid", nextSelectedRow(upimagesid + 1));
                                        message.setData(bundle);
                                        mHandler.sendMessage(message);
                                    } else {
                                        addComplaintRequest();
                                    }
                                } else {
                                    ToastCommon.toast(mContext, "提交客诉申请失败！");
                                    mSaveBt.setClickable(true);
                                }

                            }

                            @Override
                            public void deleteImageListen(int position) {

                            }

                            @Override
                            public void editSelectListen(int type) {

                            }
                        });
                        mTFPicGroupView.upImages(mQnToken);
                    } else {
                        addComplaintRequest();
                    }
                    break;
                case MSG_TYPE_COMPLAINT_UPIMGS_FAIL://上传图片失败
                    ToastCommon.toast(mContext, "提交客诉申请失败！");
                    mSaveBt.setClickable(true);
                    break;
                case MSG_TYPE_COMPLAINT_DELETEIMAGE:
                    position = bundle.getInt("position");
                    int index = bundle.getInt("index");
                    List<LocImageInfo> mUris = mComplaintAdapter.getDate().get(position).getMUris();
                    if (mUris == null) {
                        mUris = new ArrayList<>();
                    }
                    // After removal, a trailing null is ensured. [a, b, null] minus a stays [b,
                    // null]; nine photos minus one become eight plus a null; a list emptied this
                    // way becomes [null].
                    mUris.remove(index);
                    if (mUris.size() == 0 || mUris.get(mUris.size() - 1) != null) {
                        mUris.add(null);
                    }
                    mComplaintAdapter.getDate().get(position).setMUris(mUris);
                    mComplaintAdapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }

    };


    @SuppressLint("NewApi")
    private void showPopwindow(final int dataIndex) {
        Drawable nav_down = getResources().getDrawable(
                R.mipmap.select_down);
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),
                nav_down.getMinimumHeight());
        Drawable nav_up = getResources().getDrawable(
                R.mipmap.select_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                nav_up.getMinimumHeight());
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE);
        View menuView = layoutInflater.inflate(R.layout.warning_popwindow_loopview_bottom, null);
        final MyPopupWindow window = new MyPopupWindow(menuView, ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets the popup
        // close on a tap outside it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        linearLayout = (LinearLayout) menuView.findViewById(R.id.ll_teach_pre);
        TextView cancleText = (TextView) menuView.findViewById(R.id.cancle);
        TextView sureText = (TextView) menuView.findViewById(R.id.sure);
        TextView titleText = (TextView) menuView.findViewById(R.id.title);
        final LoopView pop_loopview = (LoopView) menuView.findViewById(R.id.pop_loopview);

        titleText.setText("客诉原因类型");
        // Items come from the cached reason names. If the 2023 reply has not filled them yet, the
        // wheel is empty and confirming changes no row.
        pop_loopview.setItems(MCApplication.getInstance().mComplaintReasonTypeList);
        // tempCateType starts at the wheel's opening position and changes only when the wheel
        // scrolls.
        pop_loopview.setInitPosition(cateType);
        tempCateType = cateType;
        pop_loopview.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                tempCateType = index;
            }
        });
        pop_loopview.setViewPadding(350, 0, 350, 0);
        pop_loopview.setTextSize(16);
        pop_loopview.setNotLoop();
        int screenHeight = ScreenUtils.getSreenHeight(mContext);
        // measure(0, 0) passes unspecified specs, so height is the content's natural height; the
        // popup's y offset is the screen height minus that.
        menuView.measure(0, 0);
        int height = menuView.getMeasuredHeight();
        int width = menuView.getMeasuredWidth();
        window.showAtLocation(mBaseLine, Gravity.BOTTOM | Gravity.START, 0, screenHeight - height);

        // Cancel only dismisses, so tempCateType is dropped and cateType keeps its last confirmed
        // value.
        cancleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //销毁弹出框
                window.dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reasons are stored 1-based: confirming the third name (index 2) writes dicVal 3,
                // and complaintData needs a dicVal above 0.
                cateType = tempCateType;
                pageNum = 1;
                applyStatus = cateType + 1;
                // A row is updated only for a real row index and a reason index inside the list;
                // the popup closes either way.
                if (dataIndex >= 0 && cateType < MCApplication.getInstance().mComplaintReasonTypeList.size()) {
                    mComplaintAdapter.getDate().get(dataIndex).setDicVal(applyStatus);
                    mComplaintAdapter.getDate().get(dataIndex).setDicName(MCApplication.getInstance()
                            .mComplaintReasonTypeList.get(cateType));
                    mComplaintAdapter.notifyDataSetChanged();
                }
                window.dismiss();

            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

    }

    @Override
    public void onResume() {
        // pageSize never drops below 10: 15 loaded results keep it at 15, while 4 give 10.
        super.onResume();
        pageNum = 1;
        pageSize = mResults.size() >= 10 ? mResults.size() : 10;
    }

    @Override
    public void onLoadMore() {
        if (mVRecyclerView != null) {
            mVRecyclerView.loadMoreComplete();
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        pageSize = 10;
        if (mVRecyclerView != null) {
            mVRecyclerView.refreshComplete();
        }
    }

    public void onClick(View view) {
        // Both tabs set applyStatus, swap the underline and highlight colour, and reload the
        // delivery's items.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_un_approve:
                applyStatus = 0;
                pageNum = 1;
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.GONE);
                mUnApprove.setTextColor(getResources().getColor(R.color.rg_text_check));
                mApprove.setTextColor(getResources().getColor(R.color.color_text_normal));
                loadData();
                break;
            case R.id.tv_approve:
                applyStatus = 4;
                pageNum = 1;
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.VISIBLE);
                mApprove.setTextColor(getResources().getColor(R.color.rg_text_check));
                mUnApprove.setTextColor(getResources().getColor(R.color.color_text_normal));
                loadData();
                break;
            case R.id.save_bt:
                complaintData();
                break;
            case R.id.right_iv:
                // The record list receives only deliveryCode.
                Intent intent = new Intent(BMapManager.getContext(),
                        ComplaintRecordListActivity.class);
                intent.putExtra("deliveryCode", deliveryCode);
                startActivity(intent);
                break;
            case R.id.tv_examine:
                // Passing -1 opens the picker without tying it to a row.
                showPopwindow(-1);
                break;
        }
    }



    /**
     * 创建客诉信息
     * 校验是否可以提交创建
     */
    private void complaintData() {
        // Checks the selected rows in list order and stops with a toast at the first rule broken.
        // Only when all rows pass and at least one is selected is the button disabled and the
        // token requested.
        int iSelectedCount = 0;
        for (int i = 0;
             i < (mComplaintAdapter.getDate() == null ? 0 : mComplaintAdapter.getDate().size());
             i++) {

            ComplaintBean.ResultsBean bean = mComplaintAdapter.getDate().get(i);
            if ("1".equals(bean.getIsSelected())) {
                // The delivery quantity is checked first, so a row delivered as empty or "0" can
                // never be submitted.
                if (bean.getDeliveryQuantity() == null || "".equals(bean.getDeliveryQuantity())
                        || "0".equals(bean.getDeliveryQuantity())) {
                    ToastCommon.toast(mContext, "所选客诉商品的配送数量为空或0，该商品暂不支持选择客诉!");
                    return;
                }
                iSelectedCount += 1;
                if (bean == null || bean.getComplaintQuantity() == null || "".equals(bean.getComplaintQuantity())) {
                    ToastCommon.toast(mContext, "请输入申请数量");
                    return;
                }
                if ("0".equals(bean.getComplaintQuantity())) {
                    ToastCommon.toast(mContext, "申请数量必须大于0");
                    return;
                }
                // Compared as decimals, so "2.5" against a delivered "2" is refused, while an
                // equal amount is allowed.
                if (new BigDecimal(bean.getComplaintQuantity()).compareTo(
                        new BigDecimal(bean.getDeliveryQuantity())) == 1) {
                    ToastCommon.toast(mContext, "申请数量不能多于配送数量");
                    return;
                }
                // A dicVal above 0 means a reason was confirmed in the picker, which stores index
                // plus one.
                if (bean == null || bean.getDicVal() <= 0) {
                    ToastCommon.toast(mContext, "请选择原因");
                    return;
                }
                if (bean == null || bean.getComplaintDesc() == null || "".equals(bean.getComplaintDesc())) {
                    ToastCommon.toast(mContext, "请填写说明");
                    return;
                }
                // Exactly 200 characters still passes.
                if (bean.getComplaintDesc().length() > 200) {
                    ToastCommon.toast(mContext, "申请说明最大字数不能超过200字");
                    return;
                }
                // The first photo slot must hold a real photo; a list holding only the null
                // placeholder is refused.
                if (bean == null || bean.getMUris() == null || bean.getMUris().size() <= 0 || bean.getMUris().get(0) == null) {
                    ToastCommon.toast(mContext, "请上传所选物料的申诉图片");
                    return;
                }
            }
        }
        if (iSelectedCount > 0) {
            mSaveBt.setClickable(false);
            loadQiuNiutoken();
        } else {
            ToastCommon.toast(mContext, "请先选择申诉物料!");
        }
    }


    /**
     * 创建上传客诉信息
     */

    private void addComplaintRequest() {
        // Runs after the last selected row's upload succeeded, so the photos' image keys come from
        // the upload callbacks.
        ComplaintBean.QueryBean queryBean = new ComplaintBean.QueryBean();
        queryBean.setDeliveryId(deliveryId);
        // createId is read from shared preferences and is empty when not stored.
        queryBean.setCreateId(SPUtil.getSharedProvider("refOrgMerchantId", "").toString());
        List<ComplaintBean.GuestComplaintItemDto> guestComplaintItemDtoList = new ArrayList<>();
        for (int i = 0; i < mComplaintAdapter.getDate().size(); i++) {
            ComplaintBean.GuestComplaintItemDto guestComplaintItemDto = new ComplaintBean.GuestComplaintItemDto();
            if ("1".equals(mComplaintAdapter.getDate().get(i).getIsSelected())) {
                guestComplaintItemDto.setSkuTraceId(mComplaintAdapter.getDate().get(i).getSkuTraceId());
                guestComplaintItemDto.setComplaintQuantity(mComplaintAdapter.getDate().get(i).getComplaintQuantity());
                // The reason is sent as the 1-based dicVal, turned into a string.
                guestComplaintItemDto.setComplaintReasonType(mComplaintAdapter.getDate().get(i).getDicVal() + "");
                guestComplaintItemDto.setRemark(mComplaintAdapter.getDate().get(i).getComplaintDesc());
                List<String> imageList = new ArrayList<>();
                for (int j = 0; j < mComplaintAdapter.getDate().get(i).getMUris().size(); j++) {
                    // The null placeholder is skipped, so only real photos contribute keys.
                    if (mComplaintAdapter.getDate().get(i).getMUris().get(j) != null) {
                        imageList.add(mComplaintAdapter.getDate().get(i).getMUris().get(j).getImageKey());
                    }
                }
                guestComplaintItemDto.setComplaintUrls(imageList);
                guestComplaintItemDtoList.add(guestComplaintItemDto);
            }
        }
        queryBean.setGuestComplaintItemDtoList(guestComplaintItemDtoList);
        // Gson turns the bean into the JSON body, sent with a JSON media type; the reply arrives
        // in onResponse as 2022.
        Gson gson = new Gson();
        String checkJson = gson.toJson(queryBean);
        VOkHttpUtils.postString()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.ADD_COMPLAINT_URL)
                .id(2022)
                .tag(this)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(checkJson)
                .build()
                .execute(callBack);

    }

    /**
     * 获取七牛token
     */

    private void loadQiuNiutoken() {
        // Only the token header is sent; the reply is handled in onResponse as 1817, which starts
        // the uploads.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CHECK_QNTOKEN_URL)
                .id(1817)
                .tag(this)
                .build()
                .execute(callBack);
    }


    /**
     * Returns the first selected row at or after from, or -1 when none is left.
     */
    private int nextSelectedRow(int from) {
        // Example: with flags "0", "1", "0", "1", nextSelectedRow(0) is 1, nextSelectedRow(2) is 3
        // and nextSelectedRow(4) is -1.
        for (int i = from; i < mComplaintAdapter.getDate().size(); i++) {
            if ("1".equals(mComplaintAdapter.getDate().get(i).getIsSelected())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 隐藏软键盘
     */
    public void hintKbTwo() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists. HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
