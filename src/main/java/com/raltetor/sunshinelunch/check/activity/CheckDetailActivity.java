/*
 * Shows one delivery for acceptance and carries out the acceptance itself. onInitData fetches the
 * detail by the intent's id, and onResponse stores it in mData and starts geocoding the
 * destination. For an even deliveryAttr it then fetches the stock batch so the driven track, or a
 * planned route, can be drawn before initView fills the screen. To accept, the device position
 * kept by the location listener must fall inside a circular trace fence built around the geocoded
 * destination; the fence callbacks then ask for confirmation and start a chain: upload token,
 * delivery-note images, certificate images, and finally the JSON submit built by getChangeWithNum.
 * After a successful accept or voucher re-upload, onInitData runs again to refresh the page, and
 * many handlers read mData, so they rely on the detail reply having arrived first.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import ch.hsr.geohash.GeoHash;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.fence.AddMonitoredPersonResponse;
import com.baidu.trace.api.fence.CircleFence;
import com.baidu.trace.api.fence.CreateFenceRequest;
import com.baidu.trace.api.fence.CreateFenceResponse;
import com.baidu.trace.api.fence.DeleteFenceRequest;
import com.baidu.trace.api.fence.DeleteFenceResponse;
import com.baidu.trace.api.fence.DeleteMonitoredPersonResponse;
import com.baidu.trace.api.fence.DistrictFence;
import com.baidu.trace.api.fence.FenceInfo;
import com.baidu.trace.api.fence.FenceListResponse;
import com.baidu.trace.api.fence.HistoryAlarmResponse;
import com.baidu.trace.api.fence.ListMonitoredPersonResponse;
import com.baidu.trace.api.fence.MonitoredStatus;
import com.baidu.trace.api.fence.MonitoredStatusByLocationRequest;
import com.baidu.trace.api.fence.MonitoredStatusByLocationResponse;
import com.baidu.trace.api.fence.MonitoredStatusInfo;
import com.baidu.trace.api.fence.MonitoredStatusResponse;
import com.baidu.trace.api.fence.OnFenceListener;
import com.baidu.trace.api.fence.PolygonFence;
import com.baidu.trace.api.fence.PolylineFence;
import com.baidu.trace.api.fence.UpdateFenceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.localalbum.common.LocalImageHelper;
import com.example.localalbum.ui.LocalAlbum;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.bean.HistoryTrackData;
import com.raltetor.sunshinelunch.bean.InspectionBean;
import com.raltetor.sunshinelunch.bean.LocImageInfo;
import com.raltetor.sunshinelunch.been.LocusBeen;
import com.raltetor.sunshinelunch.been.Materiel;
import com.raltetor.sunshinelunch.check.adapter.MaterielAdapter;
import com.raltetor.sunshinelunch.check.bean.CheckBaseBean;
import com.raltetor.sunshinelunch.check.bean.CheckDetailBean;
import com.raltetor.sunshinelunch.check.bean.QNToken;
import com.raltetor.sunshinelunch.check.bean.ResultLedgerBean;
import com.raltetor.sunshinelunch.check.bean.UpImageInfo;
import com.raltetor.sunshinelunch.check.utils.DrivingRouteOverlay;
import com.raltetor.sunshinelunch.check.view.ExpandTextView;
import com.raltetor.sunshinelunch.check.view.OnTFPicGroupViewListen;
import com.raltetor.sunshinelunch.check.view.TFPicGroupView;
import com.raltetor.sunshinelunch.complaint.activity.ComplaintListActivity;
import com.raltetor.sunshinelunch.complaint.activity.ComplaintRecordListActivity;
import com.raltetor.sunshinelunch.util.CashierInputFilter;
import com.raltetor.sunshinelunch.util.EmojiInputFilter;
import com.raltetor.sunshinelunch.util.StringUtil;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.CoordinateTransformUtil;
import com.raltetor.sunshinelunch.utils.GsonService;
import com.raltetor.sunshinelunch.utils.ImageTools;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.SoftInputUtils;
import com.raltetor.sunshinelunch.utils.TimeUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.builder.PostFormBuilder;
import com.xy.util.VStringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;

import ssit.com.commonlibrary.view.common.VTextNull;

/**
 * Every network reply arrives in onResponse with the id its request was built with: 1816 for the
 * detail, 1035 for the stock batch, 1817 for the upload token, 1818 for the acceptance submit and
 * 1819 for the voucher upload after acceptance.
 */
public class CheckDetailActivity extends BaseActivity {

    private static final String TAG = "CheckDetailActivity";
    private static final int SCALE = 1;
    /**
     * The trace service id of the fence and history-track requests.
     */
    private static final int SERVICE_ID = 126892;
    /**
     * Id of the loaded detail record, copied from mData in the 1816 reply; getChangeWithNum sends
     * it as both id and masterId.
     */
    private String masterId;
    /**
     * Route start and end in map coordinates, set by the 1035 stock batch reply and by initView
     * from the detail. A zero in any of them means no usable point, so the track drawing and the
     * route-plan fallback skip it.
     */
    private double mStartLat;
    private double mStartLng;
    private double mEndLat;
    LinearLayout mDirectVisibLl;
    LinearLayout mSupplyLl;
    TextView mSupplyTv;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_checkdetail;
    }

    private double mEndLng;

    private GeoCoder mCoder;
    /**
     * Being static, it is shared by every instance of this activity; each camera result stamps it
     * with the current time and puts it in the title of the image inserted into the media store.
     */
    static Date currentTitleTime;
    /**
     * Request codes for startActivityForResult: camera and album for the delivery-note group (0,
     * 1) and for the certificate group (2, 3). onActivityResult tells the sources apart only by
     * these values, so they must stay distinct from CHANGE_DELIVERY (4) and the 1001 code of the
     * certificate-category screen.
     */
    private static final int INVOICEFORCAMERA = 0;
    private static final int INVOICEFORLOCA = 1;
    private static final int CERTIFICATEFORCAMERA = 2;
    private static final int CERTIFICATEFORLOCA = 3;
    /**
     * Receive date and acceptance date chosen in the two pickers built in initView. Both stay null
     * until the user picks, and getChangeWithNum then sends null for them.
     */
    private Date inDate;
    private Date checkDate;
    /**
     * Upload results of the certificate group (urls2) and the delivery-note group (urls), set in
     * the upQiNiuComplete callbacks and read by both submit methods; secondUpImgsWithService
     * replaces a null with an empty string.
     */
    private String urls2;
    private String urls;
    public static final int CHECK_ACCEPTANCE = 3;
    private long checkClickTime = 0;//我验收的时间（毫秒值）
    TextView tv_check_time;
    LinearLayout ll__check_time;
    LinearLayout ll__up_time;
    LinearLayout ll_cai;
    LinearLayout ll_in_time;
    LinearLayout ll_check_time;
    LinearLayout ll_receiving_time;
    LinearLayout ll_check_datetime;
    TextView tv_up_datetime;
    TextView tv_check_datetime;
    TextView tv_receiving_time;
    TextView tv_compliance;
    TextView tv_cert_tag;
    /**
     * Besides 1 after a successful accept or re-upload, the value 2 is set by the edit button and
     * by newly picked delivery-note images; with 2 and any images, leaving through back or the
     * left title button asks first. The complaint button also treats 1 as accepted.
     */
    private int mCompletion; //是否刷新数据(1刷新)
    /**
     * Detail from the 1816 reply; null until that reply arrives and replaced by every later
     * reload.
     */
    private CheckDetailBean mData;
    /**
     * Trace client created anew by each history-track query; the fence requests use mTraceClient
     * instead.
     */
    private LBSTraceClient client;
    private BaiduMap mBaiduMap;

    private LocationClient mLocationClient;
    private BDLocationListener mLocationListener;
    /**
     * Latest device position from the location listener, in bd09ll; null until the first fix,
     * which gotoCheck checks before it builds a fence.
     */
    private LatLng mLocationLatLng;
    /**
     * Fence centre and range-circle centre. It comes from geocoding the destination address or,
     * when that gives no usable point, from the detail's geohash target point; getChangeWithNum
     * sends it back as a geohash.
     */
    private LatLng mGeoCodeLatLng;
    private OnTrackListener trackListener;
    private RoutePlanSearch mSearch;
    private OnGetRoutePlanResultListener mListener;
    LinearLayout mExplainLl;
    LinearLayout ll_compliance;
    TextView mCheckStateTv;
    LinearLayout ll_check_conformity;
    RelativeLayout mComplaintRightRl;
    TextView mPointRight04;
    ImageView mDeliveryIv;

    ImageView iv_more;
    View mMView;
    TextView item_choose;
    EditText item_number;

    TextView mPointRight01;
    private TimePickerView pvTime;
    private TimePickerView checkTime;
    RecyclerView rv_data;

    EditText item_name;
    EditText item_remark;
    ExpandTextView mExpandTextView;
    RelativeLayout rl_add;
    /**
     * Ledger rows as edited in DishesDetailActivity, returned under CHANGE_DELIVERY. Null means no
     * edits, and a successful accept resets it to null. getChangeWithNum pairs these rows by index
     * with mData.getResultLedger(), so both lists must keep the same order and size.
     */
    private List<ResultLedgerBean> mSaveWithDateList;
    LinearLayout mComplaintCheckll;
    Button mComplaintBt;
    Button mCheckBt;
    Button mEditBt;
    Button mUpImagesBt;
    LinearLayout mDriverLl;
    LinearLayout mCarLl;
    TextView mDriverTv;
    TextView mCarTv;
    /**
     * Transport status, where 3 means received; 3 hides the accept controls and blocks complaints.
     * It is taken from the intent, then from the detail in initView; the 1035 reply also sets it
     * just before initView reads the detail's value.
     */
    private int mHaulStatus;
    /**
     * Time of the previous tap on the map cover; two taps under 500 ms apart open the map detail
     * screen.
     */
    private long mFirstClickTime = 0;
    private String mId;
    private String mUserId;
    /**
     * Labels in the same order as the flags in checkPermission: location, camera, storage. Each
     * already ends with a comma, so concatenation needs no separator.
     */
    private String[] permissionStrs = {"定位权限,", "拍照权限,", "存储权限,"};
    /**
     * Read once from shared preferences; 1 switches to the newer detail and submit endpoints,
     * shows the purchase date and certificate hint, enables the certificate-category screen and
     * sends the certificate images per SKU.
     */
    private int mIsMove = 0;
    TextView tv_in_time;
    TextView tv_check_date;
    TextView tv_in_date;
    TFPicGroupView mTFPicGroupView;
    TFPicGroupView mTFPicGroupView2;
    TextView mPointRight03;
    TextView mPointRight02;
    /**
     * Upload token from the 1817 reply, kept so the certificate group can upload with the same
     * token once the delivery-note group has finished.
     */
    private String mQnToken;
    private int mCurrentUpBtState; //0验收 1主动上传凭证
    /**
     * "1" unless the ledger type is 2, then "2"; sent unchanged in the acceptance body.
     */
    private String mLedgerType = "";

    /**
     * Values of mCurrentUpBtState, set by the button that started the upload; they decide which
     * submit runs after both groups have uploaded.
     */
    private final static int FIRST_UP = 0;
    private final static int SECOND_UP = 1;

    /**
     * Replaced by the certificate group's list when its upload succeeds; with isMove 1
     * getChangeWithNum turns it into imageList2.
     */
    List<UpImageInfo> mUpImageInfoList = new ArrayList<>();// 七牛上传成功后的图片信息
    /**
     * Backs materielAdapter. Rows added by the add button are kept here and submitted by
     * getChangeWithNum; initView clears it and refills it from the detail.
     */
    private List<Materiel> materielList = new ArrayList<>();
    /**
     * Compliance value from the detail, passed unchanged into the submit.
     */
    private Integer mCompliance;
    RelativeLayout mWarningRightLl;
    RelativeLayout mWarningRightCompLl;
    ImageView mWarningRightIv;
    TextView mWarningRightTv;
    TextureMapView mCheckTmapview;
    TextView mCheckTitleTv;
    /**
     * Used both as request code and as the expected result code of the ledger edit screen.
     */
    public static final int CHANGE_DELIVERY = 4;
    RelativeLayout mCompleteRl;
    LinearLayout mCompleteLl;
    TextView mCheckDeliverydateTv;
    TextView mCheckPlaceTv;
    TextView mCheckSTimeTv;
    TextView mCheckETimeTv;
    ImageView mPoint03;
    ImageView mPoint02;
    ImageView mPoint04;
    LinearLayout mStartTime;
    LinearLayout mEndTime;
    LinearLayout mMapAreaLl;
    TextView mContent;
    TextView mCheckBatchTv;
    TextView mContentTitle;
    TextView mNoTrackTv;
    LinearLayout mStartPlace;
    TextView mShowUpTv;
    TextView mTopTitle;
    TextView mTvLeft;
    LinearLayout mLlLeft;
    RelativeLayout mRlRightSearch;
    LinearLayout mPicLl;
    LinearLayout mMenuLl;
    LinearLayout mPurchasedateLl;
    TextView mCheckPurchasedDateTv;

    MaterielAdapter materielAdapter;
    LinearLayout mLlCancelSelect;
    /**
     * Overlays prepared by drawHistoryTrack and drawn by addMarker; resetMarker sets them to null
     * before falling back to the route plan.
     */
    private PolylineOptions polyline;
    private MarkerOptions startMarker;
    private MarkerOptions endMarker;


    /**
     * Binds views, lays out the page from intent extras before the detail arrives, wires the
     * material input row, the geocoder and the fence listener, then warns if GPS is off. initView
     * later repeats much of this layout with the loaded values.
     */
    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // ButterKnife fills the view fields; every line below relies on them being bound.
        ButterKnife.inject(this);

        materielAdapter = new MaterielAdapter(materielList, this);
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        rv_data.setAdapter(materielAdapter);
        // The second argument is passed as the group's photo type: 1 for the delivery-note group
        // and CERTIFICATEFORCAMERA (2) for the certificate group.
        mTFPicGroupView.setPhotoType("配货单", 1);

        mTFPicGroupView2.setPhotoType("检验检疫证", CERTIFICATEFORCAMERA);

        // The stored value comes back as an Object; the cast expects an Integer under "isMove",
        // with 0 when nothing is stored.
        mIsMove = (int) SPUtil.getSharedProvider("isMove", 0);
        if (mIsMove == 1) {
            mPointRight03.setText(mContext.getResources().getString(R.string.up_pic_title_b));
            mPointRight04.setText(mContext.getResources().getString(R.string.up_pic_title_b));
            iv_more.setVisibility(View.VISIBLE);
        }

        Intent mIntent = getIntent();
        mId = mIntent.getStringExtra("id");

        mUserId = mIntent.getStringExtra("userId");

        // A missing extra gives -1, and in Java -1 % 2 is -1, so the map layout shows for 0, 2, -1
        // or any value whose remainder is not 1; a positive odd value such as 1 or 3 gives the
        // direct layout without map, start place or times.
        int mDeliveryAttr = mIntent.getIntExtra("deliveryAttr", -1);
        if (mDeliveryAttr % 2 != 1) {
            mMapAreaLl.setVisibility(View.VISIBLE);
            mStartTime.setVisibility(View.VISIBLE);
            mEndTime.setVisibility(View.VISIBLE);
            mCarLl.setVisibility(View.VISIBLE);
            mDriverLl.setVisibility(View.VISIBLE);
            mDeliveryIv.setImageResource(R.mipmap.delivery_unify);
        } else {
            mStartPlace.setVisibility(View.GONE);
            mStartTime.setVisibility(View.GONE);
            mEndTime.setVisibility(View.GONE);
            mMapAreaLl.setVisibility(View.GONE);
            mDirectVisibLl.setVisibility(View.VISIBLE);
            mSupplyLl.setVisibility(View.VISIBLE);
            if (mIsMove == 1) {
                mCarLl.setVisibility(View.VISIBLE);
                mDriverLl.setVisibility(View.VISIBLE);
            }
            mDeliveryIv.setImageResource(R.mipmap.delivery_direct);
        }

        // Anything but 3, the -1 default included, is laid out as not yet accepted: pickers open,
        // materials cleared and the add row shown.
        mHaulStatus = mIntent.getIntExtra("haulStatus", -1);//运输状态 3已收货
        // A local String that shadows the Integer field of the same name; only this text is shown,
        // and the field is set later from the detail.
        String mCompliance = mIntent.getStringExtra("compliance");
        if (mHaulStatus != 3) {
            ll_check_datetime.setVisibility(View.GONE);
            mCompleteRl.setVisibility(View.INVISIBLE);
            mCompleteLl.setVisibility(View.GONE);
            mTFPicGroupView.setVisibilityWithImgsSelect(true);
            mTFPicGroupView2.setVisibilityWithImgsSelect(true);
            mCheckStateTv.setTextColor(mContext.getResources().getColor(R.color.check_tabs_height_tv));
            mCheckStateTv.setText("待验收");
            materielList.clear();
            rl_add.setVisibility(View.VISIBLE);
            materielAdapter.notifyDataSetChanged();
        } else {
            mCompleteRl.setVisibility(View.VISIBLE);
            mCompleteLl.setVisibility(View.VISIBLE);
            mPointRight02.setText("已上传配货单");
            mPointRight03.setText(mIsMove != 1 ? "已上传检验检疫证" : "检验检疫证");
            mShowUpTv.setText("已上传配货单");

            mTFPicGroupView.setVisibilityWithImgsSelect(false);
            mTFPicGroupView2.setVisibilityWithImgsSelect(false);
            mCheckStateTv.setTextColor(mContext.getResources().getColor(R.color.green_tv));
            mCheckStateTv.setText("已验收");

            ll_compliance.setVisibility(View.VISIBLE);//合格情况
            if (mCompliance != null) {
                tv_compliance.setText(mCompliance);
            }
            ll_check_datetime.setVisibility(View.GONE);
            rl_add.setVisibility(View.GONE);
        }

        // Ledger type 2 shows the expandable stock text; any other value, -1 included, shows the
        // material menu. initView sets the same from the detail.
        int ledgerType = mIntent.getIntExtra("ledgerType", -1);
        if (ledgerType != 2) {
            mLedgerType = "1";
            mMenuLl.setVisibility(View.VISIBLE);
            mExpandTextView.setVisibility(View.GONE);
            mContentTitle.setText("物料：");
        } else {
            mLedgerType = "2";
            mMenuLl.setVisibility(View.GONE);
            mExpandTextView.setVisibility(View.VISIBLE);
        }
        mTopTitle.setText("配送验收");

        mComplaintRightRl.setVisibility(View.VISIBLE);

        // init starts the map, the location client and the listeners of both image groups before
        // the geocoder and fence listener below are created.
        init();

        // Unit picker: hides the keyboard, then a popup anchored at the clicked view offers
        // kilograms or litres and writes the choice into item_choose.
        item_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtils.hideSoftInput(item_choose);
                new XPopup.Builder(mContext)
                        .atView(v)  // 依附于所点击的View
                        .asAttachList(new String[]{"公斤", "升"},
                                new int[]{}, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        item_choose.setText(text);
                                    }
                                })
                        .show();
            }
        });

        // Name is limited to 10 and remark to 20 characters, both with emoji filtered; the
        // quantity uses CashierInputFilter.
        item_name.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(10)});
        item_remark.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(20)});
        item_number.setFilters(new InputFilter[]{new CashierInputFilter()});


        // Adds the typed material to the list. Checks run in the order name, quantity, unit, and
        // the first missing one stops with a toast; an empty quantity field leaves the number null
        // and triggers the quantity prompt. On success all inputs are cleared for the next row.
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Materiel materiel = new Materiel();
                materiel.setMaterialName(item_name.getText().toString());
                materiel.setRemark(item_remark.getText().toString());
                if (!item_number.getText().toString().equals("")) {
                    // Double.valueOf throws NumberFormatException on text it cannot parse; what
                    // can reach it depends on CashierInputFilter.
                    materiel.setMaterialNum(Double.valueOf(item_number.getText().toString()));
                }
                materiel.setMaterialUnits(item_choose.getText().toString());

                if (materiel.getMaterialName() == null || materiel.getMaterialName().length() < 1) {
                    ToastCommon.toast(CheckDetailActivity.this, "请输入名称!");
                    return;
                }
                if (materiel.getMaterialNum() == null) {
                    ToastCommon.toast(CheckDetailActivity.this, "请输入数量!");
                    return;
                }
                if (materiel.getMaterialUnits() == null || materiel.getMaterialUnits().length() < 1) {
                    ToastCommon.toast(CheckDetailActivity.this, "请选择单位!");
                    return;
                }
                materielList.add(materiel);
                materielAdapter.notifyDataSetChanged();

                item_name.setText("");
                item_name.setTag("");
                item_choose.setText("");
                item_remark.setText("");
                item_number.setText("");
            }
        });

        // Geocodes the destination address; the answer fixes mGeoCodeLatLng and draws the range
        // circle on the map.
        mCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Without a location the target point is used instead: its geohash is decoded to
                // WGS84 and converted to bd09 so it matches the map and fence coordinates. With an
                // empty target point mGeoCodeLatLng keeps its previous value.
                if (result == null || result.getLocation() == null) {
                    if (!VStringUtil.isEmpty(mData.getTargetPoint())) {
                        GeoHash hash = GeoHash.fromGeohashString(mData.getTargetPoint());
                        double[] latlng = CoordinateTransformUtil.wgs84tobd09(hash.getPoint().getLatitude(), hash.getPoint().getLongitude());
                        mGeoCodeLatLng = new LatLng(latlng[0], latlng[1]);
                    }
                } else {
                    //获取地理编码结果
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        // A result that has a location but an error code also falls back to the
                        // target point; an empty target point ends the callback here without
                        // drawing the circle.
                        if (VStringUtil.isEmpty(mData.getTargetPoint())) {
                            return;
                        }
                        GeoHash hash = GeoHash.fromGeohashString(mData.getTargetPoint());
                        double[] latlng = CoordinateTransformUtil.wgs84tobd09(hash.getPoint().getLatitude(), hash.getPoint().getLongitude());
                        mGeoCodeLatLng = new LatLng(latlng[0], latlng[1]);
                    } else {
                        double latitude = result.getLocation().latitude;
                        double longitude = result.getLocation().longitude;
                        Log.d("onGetGeoCodeResult", "onGetGeoCodeResult latitude:" + latitude + ";longitude:" + longitude);

                        mGeoCodeLatLng = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
                    }
                }
                // The range circle is drawn only when a centre exists and departureTrajectory is
                // set; it is parsed as a double, as in queryLocationFence.
                if (mGeoCodeLatLng != null && mData.getDepartureTrajectory() != null && !"".equals(mData.getDepartureTrajectory())) {
                    LatLng llCircle = new LatLng(mGeoCodeLatLng.latitude, mGeoCodeLatLng.longitude);
                    // Double.valueOf then intValue truncates the radius, e.g. "150.8" draws a
                    // circle of 150.
                    CircleOptions mCircleOptions = new CircleOptions().center(llCircle)
                            .radius(Double.valueOf(mData.getDepartureTrajectory()).intValue()).fillColor(getResources().getColor(R.color.round_green))
                            .stroke(new Stroke(3, getResources().getColor(R.color.round_green_side)));
                    mBaiduMap.addOverlay(mCircleOptions);
                }


            }

            // Reads the address and city code into locals only; nothing else in this activity uses
            // them.
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                String sm = result.getAddress();
                String code = result.getCityCode();
            }
        };
        mCoder.setOnGetGeoCodeResultListener(listener);


        // Fence client and listener shared by queryLocationFence and the callbacks below; this
        // listener receives every fence request made here.
        mTraceClient = new LBSTraceClient(mContext);
        mFenceListener = new OnFenceListener() {
            @Override
            public void onCreateFenceCallback(CreateFenceResponse createFenceResponse) {
                Log.d("OnFenceListener", "onCreateFenceCallback response" + createFenceResponse);
                if (createFenceResponse.getStatus() != 0) {
                    return;
                }
                createFenceResponse.getTag();
                createFenceResponse.getDistrict();
                long fenceId = createFenceResponse.getFenceId();
                createFenceResponse.getFenceShape();
                createFenceResponse.getFenceType();

                // 围栏创建成功后，查询当前位置是否在围栏内
                int tag = 10;
                // The same service id as queryLocationFence.
                long serviceId = SERVICE_ID;
                String monitoredPerson = "myTrace";
                List<Long> fenceIds = new ArrayList<Long>();
                fenceIds.add(fenceId);
                com.baidu.trace.model.LatLng location = new com.baidu.trace.model.LatLng(mLocationLatLng.latitude, mLocationLatLng.longitude);
                CoordType coordType = CoordType.bd09ll;
                MonitoredStatusByLocationRequest request = MonitoredStatusByLocationRequest.buildLocalRequest(tag, serviceId, monitoredPerson, fenceIds, location, coordType);
                Log.d("OnFenceListener", "MonitoredStatusByLocationRequest request:" + request);
                mTraceClient.queryMonitoredStatusByLocation(request, mFenceListener);
            }

            @Override
            public void onUpdateFenceCallback(UpdateFenceResponse updateFenceResponse) {
                Log.d("OnFenceListener", "onUpdateFenceCallback response" + updateFenceResponse);
            }

            @Override
            public void onDeleteFenceCallback(DeleteFenceResponse deleteFenceResponse) {
                Log.d("OnFenceListener", "onDeleteFenceCallback response" + deleteFenceResponse);
                List<Long> fenceIds = deleteFenceResponse.getFenceIds();
            }

            @Override
            public void onFenceListCallback(FenceListResponse fenceListResponse) {
                Log.d("OnFenceListener", "onFenceListCallback response" + fenceListResponse);
                int size = fenceListResponse.getSize();
                List<FenceInfo> fenceInfos = fenceListResponse.getFenceInfos();
                for (FenceInfo fenceInfo : fenceInfos) {
                    switch (fenceInfo.getFenceShape()) {
                        case circle:
                            // 圆形围栏
                            CircleFence circleFence = fenceInfo.getCircleFence();
                            long fenceId = circleFence.getFenceId();
                            com.baidu.trace.model.LatLng center = circleFence.getCenter();
                            double radius = circleFence.getRadius();
                            int denoise = circleFence.getDenoise();
                            String monitoredPerson = circleFence.getMonitoredPerson();
                            break;

                        case polygon:
                            // 多边形围栏
                            PolygonFence polygonFence = fenceInfo.getPolygonFence();
                            List<com.baidu.trace.model.LatLng> vertextes = polygonFence.getVertexes();
                            break;

                        case polyline:
                            // 线形围栏
                            PolylineFence polylineFence = fenceInfo.getPolylineFence();
                            List<com.baidu.trace.model.LatLng> lines = polylineFence.getVertexes();
                            break;

                        case district:
                            // 行政区划围栏
                            DistrictFence districtFence = fenceInfo.getDistrictFence();
                            districtFence.getDistrict();
                            break;

                        default:
                            break;

                    }

                }

            }

            @Override
            public void onMonitoredStatusCallback(MonitoredStatusResponse response) {
                Log.d("OnFenceListener", "onMonitoredStatusCallback response" + response);
                List<MonitoredStatusInfo> monitoredStatusInfos = response.getMonitoredStatusInfos();
                for (MonitoredStatusInfo momonitoredStatusInfo : monitoredStatusInfos) {
                    long fenceId = momonitoredStatusInfo.getFenceId();
                    MonitoredStatus monitoredStatus = momonitoredStatusInfo.getMonitoredStatus();
                    switch (monitoredStatus) {
                        case in:
                            // 围栏内
                            break;
                        case out:
                            // 围栏外
                            break;
                        case unknown:
                            // 未知位置
                            break;

                        default:
                            break;
                    }

                }
            }

            @Override
            public void onMonitoredStatusByLocationCallback(MonitoredStatusByLocationResponse monitoredStatusByLocationResponse) {
                Log.d("OnFenceListener", "onMonitoredStatusByLocationCallback response" + monitoredStatusByLocationResponse);
                List<MonitoredStatusInfo> monitoredStatusInfos = monitoredStatusByLocationResponse.getMonitoredStatusInfos();
                if (monitoredStatusInfos != null && monitoredStatusInfos.size() > 0) {
                    for (MonitoredStatusInfo res : monitoredStatusInfos) {
                        long fenceId = res.getFenceId();
                        MonitoredStatus monitoredStatus = res.getMonitoredStatus();
                        switch (monitoredStatus) {
                            case in:
                                // 围栏内
                                Log.d("OnFenceListener", "onMonitoredStatusByLocationCallback in");
                                String msg = "是否完成本次验收?";
                                if (mData != null) {
                                    // Any ledger type other than 2 warns that quantities cannot be
                                    // changed after acceptance.
                                    if (mData.getLedgerType() != 2) {
                                        msg = "请确认验收数量是否正确\n验收后不可再修改!";
                                    } else {
                                        msg = "是否完成本次验收?";
                                    }
                                }

                                AlertDialog builder = new AlertDialog(CheckDetailActivity.this).builder();
                                builder.setTitle("提示")
                                        .setMsg(msg);
                                builder.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isCanceled = false;
                                        loadQiuNiutoken();
                                    }
                                })
                                        .setNegativeButton("取消", new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                checkClickTime = 0;
                                            }
                                        });
                                builder.setTitleText(17, R.color.dialog_title_color);
                                builder.setMessageText(14, R.color.color_text_normal);
                                builder.show();

                                return;
                            case out:
                                // 围栏外
                                Log.d("OnFenceListener", "onMonitoredStatusByLocationCallback out");

                                break;
                            case unknown:
                                // 未知位置
                                Log.d("OnFenceListener", "onMonitoredStatusByLocationCallback unknown");

                                break;

                            default:
                                break;
                        }

                    }
                } else {
                    Log.d("OnFenceListener", "response.getMonitoredStatusInfos()=" + monitoredStatusByLocationResponse.getMonitoredStatusInfos());
                }

                // Shown when no fence reported in. Its button opens MapDetailActivity with the
                // route, the device position and the fence centre; both positions are non-null
                // here because gotoCheck required them before creating the fence.
                AlertDialog builder = new AlertDialog(CheckDetailActivity.this).builder();
                builder.setTitle("提示")
                        .setMsg("请在目的地范围内确认验收。");
                builder.setPositiveButton("查看范围", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BMapManager.getContext(), MapDetailActivity.class);
                        intent.putExtra("userId", mUserId);
                        if (mData != null) {
                            intent.putExtra("startTime", mData.getStartTime());
                            intent.putExtra("endTime", mData.getEndTime());
                        }
                        intent.putExtra("startLng", mStartLng);
                        intent.putExtra("startLat", mStartLat);
                        intent.putExtra("endLng", mEndLng);
                        intent.putExtra("endLat", mEndLat);
                        intent.putExtra("destinationAddress", mData.getDestinationAddress());
                        intent.putExtra("cityName", mData.getCityName());
                        intent.putExtra("departureTrajectory", mData.getDepartureTrajectory());

                        intent.putExtra("mFenceMap", 1);
                        intent.putExtra("mLocationPointLat", mLocationLatLng.latitude);
                        intent.putExtra("mLocationPointLng", mLocationLatLng.longitude);
                        intent.putExtra("mFencePointLat", mGeoCodeLatLng.latitude);
                        intent.putExtra("mFencePointLng", mGeoCodeLatLng.longitude);
                        intent.putExtra("mTargetPoint", mData.getTargetPoint());
                        startActivity(intent);
                    }
                });
                builder.setTitleText(17, R.color.dialog_title_color);
                builder.setMessageText(14, R.color.color_text_normal);
                builder.show();

            }

            @Override
            public void onHistoryAlarmCallback(HistoryAlarmResponse response) {
                Log.d("OnFenceListener", "onHistoryAlarmCallback response" + response);
                response.getFenceAlarmInfos();
            }

            @Override
            public void onAddMonitoredPersonCallback(AddMonitoredPersonResponse addMonitoredPersonResponse) {
                Log.d("OnFenceListener", "onAddMonitoredPersonCallback response" + addMonitoredPersonResponse);
            }

            @Override
            public void onDeleteMonitoredPersonCallback(DeleteMonitoredPersonResponse deleteMonitoredPersonResponse) {
                Log.d("OnFenceListener", "onDeleteMonitoredPersonCallback response" + deleteMonitoredPersonResponse);

            }

            @Override
            public void onListMonitoredPersonCallback(ListMonitoredPersonResponse listMonitoredPersonResponse) {
                Log.d("OnFenceListener", "onDeleteMonitoredPersonCallback response" + listMonitoredPersonResponse);

            }

        };


        // Warns on opening when GPS is off; gotoCheck repeats the check and stops there, since
        // acceptance needs a device position.
        LocationManager myManager = (LocationManager) BMapManager.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = myManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            AlertDialog builder = new AlertDialog(this).builder();
            builder.setTitle("请打开定位，获取您的位置")
                    .setMsg("请前往开启GPS，以便到验收确认。");
            builder.setPositiveButton("前往设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(enableGpsIntent);
                }
            })
                    .setNegativeButton("取消");
            builder.setTitleText(17, R.color.dialog_title_color);
            builder.setMessageText(14, R.color.color_text_normal);
            builder.show();
        }
    }

    private OnFenceListener mFenceListener;
    private LBSTraceClient mTraceClient;

    /**
     * 删除旧围栏并以目的地为中心创建圆形围栏
     */
    private void queryLocationFence(LatLng latlngC) {
        // First step of the acceptance check. Both requests are local fences under SERVICE_ID for
        // the person "myTrace"; the delete passes null for person and ids and its callback only
        // logs. Creation is sent right after, without waiting for the delete reply.
        int tag = 22;
        long serviceId = SERVICE_ID;
        String monitoredPerson = "myTrace";
        DeleteFenceRequest deleteLocalCircleFenceRequest = DeleteFenceRequest.buildLocalRequest(tag, serviceId, null, null);
        mTraceClient.deleteFence(deleteLocalCircleFenceRequest, mFenceListener);


        tag = 3;
        String fenceName = "local_circle";

        com.baidu.trace.model.LatLng center = new com.baidu.trace.model.LatLng(latlngC.latitude, latlngC.longitude);
        // departureTrajectory becomes the radius; gotoCheck calls this only when it is non-empty,
        // and a non-numeric value throws NumberFormatException here. Denoise 200 is passed to the
        // request unchanged.
        double radius = Double.valueOf(mData.getDepartureTrajectory());
        int denoise = 200;
        CoordType coordType = CoordType.bd09ll;
        CreateFenceRequest localCircleFenceRequest = CreateFenceRequest.buildLocalCircleRequest(
                tag, serviceId, fenceName, monitoredPerson, center, radius, denoise, coordType);

        mTraceClient.createFence(localCircleFenceRequest, mFenceListener);
    }

    /**
     * 初始化
     */
    private void init() {
        // initMap runs first so mBaiduMap and the location client exist before initEvent builds
        // the track and route listeners that draw on the map.
        initMap();
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Delivery-note group: camera and album picks come back to onActivityResult under their
        // own request codes, and a finished upload starts the certificate upload.
        mTFPicGroupView.setOnTFPicGroupListen(new OnTFPicGroupViewListen() {
            @Override
            public void openCameraListen() {
                openPicture(INVOICEFORCAMERA);
            }

            @Override
            public void openLocaImgsListen(int num) {
                // picNum and nums go to LocalAlbum unchanged; nums is 9, and the picked files come
                // back through LocalImageHelper.
                Intent intent = new Intent(CheckDetailActivity.this, LocalAlbum.class);
                intent.putExtra("picNum", num);
                intent.putExtra("nums", 9);
                startActivityForResult(intent, INVOICEFORLOCA);
            }

            @Override
            public void upQiNiuComplete(boolean upSucceed, String imgStr, List<UpImageInfo> mUpImageInfos) {
                // A failed upload stops here: nothing is submitted without the delivery notes.
                if (upSucceed) {
                    urls = imgStr;
                } else {
                    closeDialog();
                    ToastCommon.toast(mContext, "图片上传失败");
                    return;
                }
                // 配货单上传完成后再上传检验检疫证
                mTFPicGroupView2.upImages(mQnToken);
            }

            @Override
            public void editSelectListen(int num) {
            }

            @Override
            public void deleteImageListen(int index) {
            }
        });

        // Certificate group: a finished upload here is the last step before one of the two
        // submits.
        mTFPicGroupView2.setOnTFPicGroupListen(new OnTFPicGroupViewListen() {
            @Override
            public void openCameraListen() {
                openPicture(CERTIFICATEFORCAMERA);
            }

            @Override
            public void openLocaImgsListen(int num) {
                Intent intent = new Intent(CheckDetailActivity.this, LocalAlbum.class);
                intent.putExtra("picNum", num);
                intent.putExtra("nums", 9);
                startActivityForResult(intent, CERTIFICATEFORLOCA);
            }

            @Override
            public void upQiNiuComplete(boolean upSucceed, String imgStr, List<UpImageInfo> mUpImageInfos) {
                // A failed upload submits nothing. The button that started the upload decides
                // which submit runs: FIRST_UP from accept, SECOND_UP from the voucher upload button.
                if (upSucceed) {
                    urls2 = imgStr;
                    // The uploaded list replaces mUpImageInfoList; with isMove 1 getChangeWithNum
                    // turns it into the per-SKU image list.
                    mUpImageInfoList = mUpImageInfos;
                } else {
                    closeDialog();
                    ToastCommon.toast(mContext, "图片上传失败");
                    return;
                }
                switch (mCurrentUpBtState) {
                    case FIRST_UP:
                        updateImgsWithService();
                        break;
                    case SECOND_UP:
                        secondUpImgsWithService();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void editSelectListen(int num) {
            }

            @Override
            public void deleteImageListen(int index) {
            }
        });

        // Both listeners exist before any track query or route search that hands results to them.
        initOnTrackListener();
        initGetRoutePlanResultListener();
    }

    /**
     * Fills the screen once mData is loaded, right after the 1816 reply for odd deliveryAttr or
     * after the 1035 reply otherwise. It sets the bottom buttons, images, texts and the two
     * pickers, and chooses the layout by the parity of deliveryAttr and by haulStatus.
     */
    private void initView() {
        mHaulStatus = mData.getHaulStatus();
        // editTrue decides whether the edit button shows after acceptance; locEdit false selects
        // the normal button set.
        initBottomBt(mHaulStatus, mData.getEditTrue(), false);
        mTFPicGroupView.setServiceImgs(mData.getImageList());//配货单
        mTFPicGroupView2.setServiceImgs(mData.getImageList2());//检验检疫证

        // Start coordinates are always reset from the detail here, even after the 1035 reply set
        // them; the end coordinates keep a positive value set earlier and otherwise take the
        // detail's.
        mStartLat = mData.getStartLat();
        mStartLng = mData.getStartLng();
        if (!(mEndLat > 0)) {
            mEndLat = mData.getEndLat();
        }

        if (!(mEndLng > 0)) {
            mEndLng = mData.getEndLng();
        }

        mCheckTitleTv.setText(mData.getReceiverName());
        mCheckBatchTv.setText(mData.getWareBatchNo());
        mCheckPlaceTv.setText(mData.getOutset());
        mCheckSTimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", mData.getStartTime()));
        mCheckETimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", mData.getEndTime()));
        mCheckDeliverydateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", mData.getActionDate()));
        mPurchasedateLl.setVisibility(mIsMove == 1 ? View.VISIBLE : View.GONE);
        mCheckPurchasedDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", mData.getPurchaseReceiveDate()));
        // An odd remainder, e.g. 3 % 2 = 1, gives the direct layout and limits the picker ranges;
        // otherwise the map, times, car and driver rows show.
        int deliveryAttr = mData.getDeliveryAttr() % 2;
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(mData.getActionDate());
        //当前时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());

        // Picker columns: year, month, day, hour and minute, without seconds.
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        TimePickerBuilder in_builder = new TimePickerBuilder(CheckDetailActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                inDate = date;
                tv_in_date.setText(StringUtil.Companion.fmtDate(date));
                tv_in_date.setTextColor(getResources().getColor(R.color.detail_title));
            }
        })
                .setType(type)
                .isCenterLabel(true);

        // compareTo returns 1 only when the action date is after now. For an odd deliveryAttr and
        // an action date not in the future, both pickers are limited to the span from the action
        // date to now; e.g. an action date of yesterday gives -1 and the range applies.
        int mStartCompare = startDate.compareTo(endDate);

        if (mStartCompare < 1) {
            if (deliveryAttr == 1) {
                in_builder.setRangDate(startDate, endDate);
            }
        }

        pvTime = in_builder.build();
        tv_in_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The acceptance label starts at now, but checkDate stays null until a pick, so
        // getChangeWithNum sends null unless the user chooses a date.
        tv_check_date.setText(StringUtil.Companion.fmtDate(date));

        TimePickerBuilder check_builder = new TimePickerBuilder(CheckDetailActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                checkDate = date;
                tv_check_date.setText(StringUtil.Companion.fmtDate(date));
            }
        })
                .setType(type)
                .isCenterLabel(true);

        if (mStartCompare < 1) {
            if (deliveryAttr == 1) {
                check_builder.setRangDate(startDate, endDate);
            }
        }

        checkTime = check_builder.build();
        checkTime.setDate(calendar);
        tv_check_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTime.show();
            }
        });

        if (deliveryAttr != 1) {
            mMapAreaLl.setVisibility(View.VISIBLE);
            mStartTime.setVisibility(View.VISIBLE);
            mEndTime.setVisibility(View.VISIBLE);
            mCarLl.setVisibility(View.VISIBLE);
            mDriverLl.setVisibility(View.VISIBLE);
            mCarTv.setText(mData.getCarCode());
            mDriverTv.setText(mData.getDriverName());
            mDeliveryIv.setImageResource(R.mipmap.delivery_unify);
            long mStartTime = mData.getStartTime();
            mCheckSTimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", mStartTime));
            long mEndTime = mData.getEndTime();
            mCheckETimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", mEndTime));

        } else {
            mStartPlace.setVisibility(View.GONE);
            mStartTime.setVisibility(View.GONE);
            mEndTime.setVisibility(View.GONE);
            mMapAreaLl.setVisibility(View.GONE);
            mDirectVisibLl.setVisibility(View.VISIBLE);
            mSupplyLl.setVisibility(View.VISIBLE);
            mSupplyTv.setText(mData.getSupplyName());
            if (mIsMove == 1) {
                mCarLl.setVisibility(View.VISIBLE);
                mDriverLl.setVisibility(View.VISIBLE);
                mCarTv.setText(mData.getCarCode());
                mDriverTv.setText(mData.getDriverName());
            }
            mDeliveryIv.setImageResource(R.mipmap.delivery_direct);
        }

        //列表展示单品List数据
        materielList.clear();
        if (mData.getProLedgerExtraDtos() != null && mData.getProLedgerExtraDtos().size() > 0) {
            materielList.addAll(mData.getProLedgerExtraDtos());
            materielAdapter.notifyDataSetChanged();
        }

        ll_check_conformity.setVisibility(View.VISIBLE); //合格情况

        // Not yet accepted: the material rows are editable, and the add row and conformity block
        // show only when the ledger type is not 2.
        if (mData.getHaulStatus() != 3) {
            materielAdapter.setFlag(false);

            ll_cai.setVisibility(View.GONE);
            rl_add.setVisibility(View.GONE);

            ll_check_datetime.setVisibility(View.GONE);
            ll_check_conformity.setVisibility(View.GONE);
            if (mData.getLedgerType() != 2) {
                ll_check_conformity.setVisibility(View.VISIBLE);
                materielAdapter.setFlag(true);
                ll_cai.setVisibility(View.VISIBLE);
                rl_add.setVisibility(View.VISIBLE);
            }
            materielAdapter.notifyDataSetChanged();


            mTFPicGroupView.setVisibilityWithImgsSelect(true);
            mTFPicGroupView2.setVisibilityWithImgsSelect(true);
            mCheckStateTv.setTextColor(mContext.getResources().getColor(R.color.check_tabs_height_tv));
            mCheckStateTv.setText("待验收");

            mExplainLl.setVisibility(mData.getLedgerType() != 2 ? View.VISIBLE : View.GONE);
            ll_receiving_time.setVisibility(View.GONE);
            ll__check_time.setVisibility(View.GONE);
            ll__up_time.setVisibility(View.GONE);

            ll_compliance.setVisibility(View.GONE);

            mCompleteRl.setVisibility(View.INVISIBLE);
            mCompleteLl.setVisibility(View.GONE);
        } else {
            /**
             * 设置不可编辑
             */
            if (mData.getProLedgerExtraDtos() == null || mData.getProLedgerExtraDtos().size() < 1) {
                ll_check_conformity.setVisibility(View.GONE);
            }
            rl_add.setVisibility(View.GONE);
            ll_cai.setVisibility(View.GONE);
            materielAdapter.setFlag(false);

            // Two spaces between date and time; the same text fills the status line and the
            // acceptance time field.
            String times = TimeUtils.longToStringTime("yyyy-MM-dd  HH:mm", mData.getDeliveryRecordDate());

            mCompleteRl.setVisibility(View.VISIBLE);
            mCompleteLl.setVisibility(View.VISIBLE);
            mPointRight02.setText("已上传配货单");
            mPointRight03.setText(mIsMove == 1 ? "检验检疫证" : "已上传检验检疫证");
            mShowUpTv.setText("已上传配货单");
            mPointRight04.setText("已验收   " + times);
            mTFPicGroupView.setVisibilityWithImgsSelect(false);
            mTFPicGroupView2.setVisibilityWithImgsSelect(false);
            mCheckStateTv.setTextColor(mContext.getResources().getColor(R.color.green_tv));
            mCheckStateTv.setText("已验收");

            mExplainLl.setVisibility(View.GONE);
            ll_check_datetime.setVisibility(View.GONE);
            ll_receiving_time.setVisibility(View.GONE);
            ll__check_time.setVisibility(View.GONE);

            ll_compliance.setVisibility(View.VISIBLE);//合格情况
            ll__up_time.setVisibility(View.VISIBLE);//显示上传时间

            tv_up_datetime.setText(StringUtil.Companion.fmtHmsDate(mData.getDeliveryDate()));
            tv_compliance.setText(VTextNull.getIsEmpty(mData.getComplianceStatus()));
            tv_check_datetime.setText(times);
            tv_receiving_time.setText(VTextNull.getIsEmpty(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", mData.getPurchaseDate())));
        }

        if (mData.getLedgerType() != 2) {
            mLedgerType = "1";
            mMenuLl.setVisibility(View.VISIBLE);
            mExpandTextView.setVisibility(View.GONE);
            mContentTitle.setText("物料：");
            mContent.setText(mData.getMaterials());
        } else {
            mLedgerType = "2";
            mMenuLl.setVisibility(View.GONE);
            mExpandTextView.setVisibility(View.VISIBLE);
            // Ledger type 2 shows the stock in one collapsed line, titled with the cater type
            // name.
            mExpandTextView.setMaxLineCount(1);  //设置缩略行
            mExpandTextView.setTitle("成品菜 " + mData.getCaterTypeName() + ":"); //设置缩略语
            mExpandTextView.setContent(mData.getStock()); //设置内容
        }

        // initPic runs after the server images were set above.
        mTFPicGroupView.initPic();
        mTFPicGroupView2.initPic();
    }

    @Override
    protected void onInitData() {

        // Requests the detail as id 1816. With isMove 1 the newer URL also carries receiverId from
        // shared preferences; the token header is read from shared preferences on each request.
        String src;
        String refOrgMerchantId = SPUtil.getSharedProvider("refOrgMerchantId", "").toString();
        src = MCApi.CHECK_DETAIL_URL + mId;
        if (mIsMove == 1) {
            src = MCApi.CHECK_DETAIL_NEW_URL + mId + "?receiverId=" + refOrgMerchantId;
        }
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(src).id(1816).tag(this).build().execute(callBack);

    }

    /**
     * Fetches the upload token as id 1817, and the reply starts the delivery-note upload. Both the
     * accept confirmation and the voucher upload button lead here, and mCurrentUpBtState picks the
     * final submit.
     */
    private void loadQiuNiutoken() {
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CHECK_QNTOKEN_URL).id(1817).tag(this).build().execute(callBack);
    }

    /**
     * 提交验收
     */
    private void updateImgsWithService() {
        // Rebuilt here from the current inputs after the uploads have set urls and urls2, so the
        // body carries the uploaded image strings.
        PCheckInfo pCheckInfo = getChangeWithNum();
        Gson gson = new Gson();
        String toJson = gson.toJson(pCheckInfo);
        String src = MCApi.CHECK_UPDATE_URL;
        if (mIsMove == 1) {
            src = MCApi.CHECK_UPDATE_NEW_URL;
        }
        Log.d("CheckDetailActivity", "updateImgsWithService: " + toJson);
        Log.d("CheckDetailActivity", "updateImgsWithService: " + mData.getHaulStatus() + "---------------------" + mHaulStatus);
        // JSON body posted as id 1818; isMove 1 switches to the newer endpoint.
        VOkHttpUtils.postString().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(src).id(1818).tag(this)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(toJson)
                .build().execute(callBack);
    }

    /**
     * 验收后再次上传凭证
     */
    private void secondUpImgsWithService() {
        // Form post as id 1819 for images added after acceptance; receiverId is sent empty unless
        // isMove is 1.
        String refOrgMerchantId = SPUtil.getSharedProvider("refOrgMerchantId", "").toString();
        Log.d("CheckDetailActivity", "secondUpImgsWithService: refOrgMerchantId=" + refOrgMerchantId + ", mId=" + mId
                + ", urls=" + urls + ", urls2=" + urls2);
        PostFormBuilder builder = VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.SECOND_UPDATE_URL)
                .addParams("id", mId)
                .addParams("receiverId", mIsMove == 1 ? refOrgMerchantId : "");
        builder.addParams("urls", urls == null ? "" : urls)
                .addParams("urls2", urls2 == null ? "" : urls2)
                .id(1819).tag(this).build().execute(callBack);
    }

    /**
     * 组装验收提交数据，输入不完整时返回 null
     */
    public PCheckInfo getChangeWithNum() {
        // Reads mData without a null check, so it needs the detail to be loaded; the accept button
        // and the submit are the callers shown.
        PCheckInfo pCheckInfo = new PCheckInfo();
        pCheckInfo.setId(masterId);
        pCheckInfo.setMasterId(masterId);
        pCheckInfo.setUrls(urls);
        pCheckInfo.setUrls2(urls2);
        pCheckInfo.setDeliveryCode(mData.getWareBatchNo());
        if (mGeoCodeLatLng != null) {
            // 百度坐标转为 WGS84 后以 geohash 提交
            double[] latlng = CoordinateTransformUtil.bd09towgs84(mGeoCodeLatLng.latitude, mGeoCodeLatLng.longitude);
            // Nine base-32 characters of precision; the geocoder listener runs the reverse path
            // when it falls back to the target point.
            GeoHash geoHash = GeoHash.withCharacterPrecision(latlng[0], latlng[1], 9);
            pCheckInfo.setTargetPoint(geoHash.toBase32());
        }
        // With isMove 1 each uploaded certificate becomes one image entry: its key, a voucher id
        // taken from the type name, and the SKUs that mData selects for that type and its
        // materials.
        if (mIsMove == 1) {
            List<CheckDetailBean.ImageListBean> imageList = new ArrayList<>();
            for (int i = 0; i < mUpImageInfoList.size(); i++) {
                UpImageInfo upImageInfo = mUpImageInfoList.get(i);
                CheckDetailBean.ImageListBean imageBean = new CheckDetailBean.ImageListBean();
                imageBean.setImageKey(upImageInfo.getImageKey());
                imageBean.setVoucherId(upImageInfo.getTypeName());
                imageBean.setSkuList(mData.getSkuSelSkuList(upImageInfo.getTypeName(), upImageInfo.getMateriels()));
                imageList.add(imageBean);
            }
            pCheckInfo.setImageList2(imageList);
        }
        pCheckInfo.setLedgerType(mLedgerType);
        pCheckInfo.setCompliance(mCompliance);
        String refOrgMerchantId = SPUtil.getSharedProvider("refOrgMerchantId", "").toString();
        pCheckInfo.setReceiverId(refOrgMerchantId);
        // Null dates stay null; with a default Gson, null fields are left out of the JSON.
        pCheckInfo.setPurchaseDate(inDate == null ? null : Long.valueOf(inDate.getTime()));
        pCheckInfo.setDeliveryRecordDate(checkDate == null ? null : Long.valueOf(checkDate.getTime()));
        pCheckInfo.setUseDate(mData.getUseDate());

        // 输入框中尚未添加的物料一并提交
        Materiel materiel = new Materiel();
        materiel.setMaterialName(item_name.getText().toString());
        materiel.setRemark(item_remark.getText().toString());
        if (!item_number.getText().toString().equals("")) {
            materiel.setMaterialNum(Double.valueOf(item_number.getText().toString()));
        }
        materiel.setMaterialUnits(item_choose.getText().toString());
        List<Materiel> materiels = new ArrayList<>();
        materiels.addAll(materielList);
        // Any filled field counts as a started row, and the row then needs name, quantity and unit
        // or the whole build returns null. getText().toString() gives non-null strings, so only
        // the number can be null. Example: only a remark typed shows the name prompt and returns
        // null.
        if (materiel.getMaterialName().length() > 0 || materiel.getMaterialUnits().length() > 0
                || materiel.getMaterialNum() != null || materiel.getRemark().length() > 0) {
            if (materiel.getMaterialName() == null || materiel.getMaterialName().length() < 1) {
                ToastCommon.toast(this, "请输入名称!");
                return null;
            }
            if (materiel.getMaterialNum() == null) {
                ToastCommon.toast(this, "请输入数量!");
                return null;
            }
            if (materiel.getMaterialUnits() == null || materiel.getMaterialUnits().length() < 1) {
                ToastCommon.toast(this, "请选择单位!");
                return null;
            }
            materiels.add(materiel);
        }
        pCheckInfo.setProLedgerExtraDtos(materiels);

        // Rows are paired by index with mData.getResultLedger(), which supplies the original
        // quantity, so the two lists must match in order and size.
        if (mSaveWithDateList != null) {
            List<PCheckInfo.LedgersBean> ledgers = new ArrayList<>();
            for (int i = 0; i < mSaveWithDateList.size(); i++) {
                ResultLedgerBean bean = mSaveWithDateList.get(i);
                // 只提交修改过的台账
                if (bean.getChangeNum() != null || bean.getChangeProductionDate() != 0
                        || bean.getChangeShelfLife() != null || bean.getChangeExpirationDate() != 0
                        || bean.getChangeBatchNo() != null || bean.getChangeReceiveDate() != 0) {
                    // Example: an original otherQuantity "12.50" gives num "12.5"; without a
                    // changed number the delivery number is that value, and otherQuantity is sent
                    // as num either way. A change date of 0 means unchanged, so the original date
                    // is converted instead.
                    String num = getNum(mData.getResultLedger().get(i));
                    PCheckInfo.LedgersBean ledgersBean = new PCheckInfo.LedgersBean();
                    ledgersBean.setLedgerId(bean.getId());
                    ledgersBean.setDeliveryNumber(bean.getChangeNum() == null ? num : bean.getChangeNum());
                    ledgersBean.setOtherQuantity(num);
                    ledgersBean.setProductionDate(TimeUtil.convertTime(bean.getChangeProductionDate() == 0
                            ? bean.getProductionDate() : bean.getChangeProductionDate()));
                    ledgersBean.setShelfLife(bean.getChangeShelfLife() == null ? bean.getShelfLife() : bean.getChangeShelfLife());
                    ledgersBean.setBatchNo(bean.getChangeBatchNo() == null ? bean.getBatchNo() : bean.getChangeBatchNo());
                    ledgersBean.setExpirationDate(TimeUtil.convertTime(bean.getChangeExpirationDate() == 0
                            ? bean.getExpirationDate() : bean.getChangeExpirationDate()));
                    ledgersBean.setReceiveDate(TimeUtil.convertTime(bean.getChangeReceiveDate() == 0
                            ? bean.getReceiveDate() : bean.getChangeReceiveDate()));
                    ledgersBean.setSkuTraceId(bean.getSupplierMaterialId());
                    ledgers.add(ledgersBean);
                }
            }
            pCheckInfo.setLedgers(ledgers);
        }
        return pCheckInfo;
    }

    /**
     * Original quantity of a ledger row normalised by subChu; a null or non-numeric quantity
     * throws from Float.valueOf.
     */
    private String getNum(ResultLedgerBean bean) {
        return subChu(bean.getOtherQuantity());
    }

    /**
     * 保留四位小数并去掉末尾的 0
     */
    private String subChu(String num) {
        // Parsed as a float first, so digits beyond float precision are lost before formatting.
        // Example: "2.50000" becomes 2.5, formats as "2.5000" with half-up rounding, and is
        // trimmed to "2.5".
        Float value = Float.valueOf(num);
        DecimalFormat df = new DecimalFormat("#0.0000");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return subZeroAndDot(df.format(value));
    }

    /**
     * Trims only when a dot sits after the first character: trailing zeros go first, then a
     * dangling dot. Example: "3.0000" becomes "3." and then "3"; "100" has no dot and stays "100",
     * and ".50" is left as it is.
     */
    public String subZeroAndDot(String s) {
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    @Override
    protected void onResponse(String response, int id) {


        switch (id) {
            case 1817:
                CheckBaseBean<QNToken> mToken = RestServiceJson.getQNToken(response);
                // A token reply without data shows a toast; no progress dialog has been opened
                // yet, so none needs closing.
                if (mToken == null || mToken.getData() == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                    return;
                } else {
                    // The progress dialog opens here; the upload callbacks call closeDialog when
                    // an upload fails.
                    initDialog();
                    mQnToken = mToken.getData().getToken();
                    mTFPicGroupView.upImages(mQnToken);
                }
                break;

            case 1816:
                Log.d("response", response);
                CheckBaseBean<CheckDetailBean> mCheckDetail = RestServiceJson.getCheckDetail(response);
                if (mCheckDetail == null || mCheckDetail.getData() == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                    return;
                } else {
                    mData = mCheckDetail.getData();

                    // Geocoding starts only when both city and address are present; otherwise
                    // mGeoCodeLatLng stays unset until gotoCheck tries again.
                    if (mData.getCityName() != null && !"".equals(mData.getCityName()) &&
                            mData.getDestinationAddress() != null && !"".equals(mData.getDestinationAddress())) {
                        mCoder.geocode(new GeoCodeOption().city(mData.getCityName()).address(mData.getDestinationAddress()));
                    }


                    masterId = mData.getId();
                    mCompliance = mData.getCompliance();

                    // An even deliveryAttr (map layout) waits for the stock batch reply 1035,
                    // which calls initView itself; an odd one fills the view at once.
                    int deliveryAttr = mData.getDeliveryAttr() % 2;
                    if (deliveryAttr != 1) {
                        String refOrgMerchantId = SPUtil.getSharedProvider("refOrgMerchantId", "").toString();
                        String url = MCApi.STOCK_BATCH_URL + mData.getWareBatchNo() + "?receiverId=" + refOrgMerchantId;
                        VOkHttpUtils.get().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                                .url(url).id(1035).tag(this).build().execute(callBack);
                    } else {
                        initView();
                    }
                }
                break;
            case 1035:
                BaseBean<InspectionBean> bean = RestServiceJson.getInspection(response);
                // A reply without data leaves the screen in the intent-based layout; a status
                // other than 200 shows the server message instead.
                if (bean != null && bean.getData() != null) {
                    if (bean.getStatus() == 200) {
                        InspectionBean mInspectionBean = bean.getData();

                        mHaulStatus = mInspectionBean.getHaulStatus();
                        mStartLat = mInspectionBean.getStartLat();
                        mStartLng = mInspectionBean.getStartLng();
                        mEndLat = mInspectionBean.getEndLat();
                        mEndLng = mInspectionBean.getEndLng();
                        initView();

                        // With tmsFlg the path is start, each locus point, then end, skipping zero
                        // ends, and map gestures are turned on; otherwise the trace service
                        // history is queried and drawn by trackListener.
                        if (mInspectionBean.getTmsFlg()) {
                            mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
                            List<LatLng> latLng = new ArrayList<>();
                            if (mStartLat != 0 && mStartLng != 0) {
                                latLng.add(new LatLng(mStartLat, mStartLng));
                            }

                            List<LocusBeen> locusList = mInspectionBean.getLocusList();
                            for (LocusBeen mLocusBeen : locusList) {
                                latLng.add(new LatLng(mLocusBeen.getLat(), mLocusBeen.getLon()));
                            }

                            if (mEndLat != 0 && mEndLng != 0)
                                latLng.add(new LatLng(mEndLat, mEndLng));
                            drawHistoryTrack(latLng);
                        } else {
                            queryHistoryTrack();
                        }
                    } else {
                        ToastCommon.toast(BMapManager.getContext(), bean.getMessage());
                    }

                }
                break;

            case 1818:
                UpImBean upImBean = RestServiceJson.getCompleteImgs(response);
                Log.d("CheckDetailActivity", "onResponse: CHECK_UPDATE_ID " + response);
                // Success clears the edited ledgers, sets mCompletion to 1 and reloads the detail,
                // which redraws the accepted layout.
                if (upImBean == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                    return;
                } else {
                    ToastCommon.toast(mContext, "验收成功");
                    mSaveWithDateList = null;
                    mCompletion = 1;
                    onInitData();
                }

                break;

            case 1819:
                // Same reply parser as 1818; success also sets mCompletion to 1 and reloads.
                UpImBean secondUpImBean = RestServiceJson.getCompleteImgs(response);
                Log.d("CheckDetailActivity", "onResponse: SECOND_UPDATE_ID " + response);
                if (secondUpImBean == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                    return;
                } else {
                    ToastCommon.toast(mContext, "修改成功");
                    //重新刷新页面
                    mCompletion = 1;
                    onInitData();
                }

                break;
        }

    }


    /**
     * The map starts with gestures off; only the tmsFlg track path turns them on. The location
     * client runs in high-accuracy mode with GPS and returns bd09ll, the same type the fence
     * requests use, and keeps updating mLocationLatLng until onDestroy stops it.
     */
    private void initMap() {
        mCheckTmapview.showScaleControl(false);//比例尺移除
        mCheckTmapview.showZoomControls(false);//放大缩小按钮移除
        mBaiduMap = mCheckTmapview.getMap();
        //默认禁用地图手势
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);

        mLocationClient = new LocationClient(getApplicationContext());
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setOpenGps(true); // 打开GPS
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(true);
        mLocationClient.setLocOption(option);


        mLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                Log.d("onReceiveLocation", "MyLocationListener onReceiveLocation location:" + location);
                if (location != null) {
                    Log.d("onReceiveLocation", "MyLocationListener onReceiveLocation location latitude:" + location.getLatitude() + "longitude:" + location.getLongitude());
                    LatLng llS = new LatLng(location.getLatitude(), location.getLongitude());
                    mLocationLatLng = llS;
                }
            }

            // Empty; only positions are used from this listener.
            public void onConnectHotSpotMessage(String s, int i) { }
        };
        mLocationClient.registerLocationListener(mLocationListener);

        mLocationClient.start();
    }

    /**
     * Message 1 is the route-plan fallback when no track is drawn. With any of the four
     * coordinates at zero the no-track text shows and the map cover is not clickable; otherwise a
     * driving route from start to end is searched and drawn by mListener. The handler is created
     * with the activity, so it runs on that thread's looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    if (mStartLat == 0 || mStartLng == 0 || mEndLat == 0 || mEndLng == 0) {
                        mNoTrackTv.setVisibility(View.VISIBLE);
                        mMView.setClickable(false);
                    } else {
                        mNoTrackTv.setVisibility(View.GONE);
                        mMView.setClickable(true);
                        // 初始化搜索模块，注册搜索事件监听
                        mSearch = RoutePlanSearch.newInstance();
                        mSearch.setOnGetRoutePlanResultListener(mListener);
                        PlanNode stNode = PlanNode.withLocation(new LatLng(mStartLat, mStartLng));
                        PlanNode enNode = PlanNode.withLocation(new LatLng(mEndLat, mEndLng));

                        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
                    }

                    break;
            }
        }
    };

    /**
     * Per-axis maximum seeded with 0, so neither axis of the result goes below 0; e.g. (30.1,
     * 120.2) and (30.3, 120.0) give (30.3, 120.2).
     */
    private LatLng getMaxLatlng(List<LatLng> latLng) {
        double maxLat = 0;
        double maxLng = 0;
        for (int i = 0; i < latLng.size(); i++) {
            if (latLng.get(i).latitude > maxLat) {
                maxLat = latLng.get(i).latitude;
            }
            if (latLng.get(i).longitude > maxLng) {
                maxLng = latLng.get(i).longitude;
            }
        }
        LatLng maxLatlng = new LatLng(maxLat, maxLng);
        return maxLatlng;
    }

    /**
     * Per-axis minimum seeded from the first point; an empty list gives (0, 0). With the same two
     * points the result is (30.1, 120.0).
     */
    private LatLng getLittleLatlng(List<LatLng> latLng) {
        double minLat = 0;
        double minLng = 0;
        for (int i = 0; i < latLng.size(); i++) {
            LatLng latlng = latLng.get(i);
            if (i == 0) {
                minLat = latlng.latitude;
                minLng = latlng.longitude;
            }

            if (latlng.latitude < minLat) {
                minLat = latlng.latitude;
            }
            if (latlng.longitude < minLng) {
                minLng = latlng.longitude;
            }
        }
        LatLng minLatlng = new LatLng(minLat, minLng);
        return minLatlng;
    }


    /**
     * Distance thresholds in metres for getMapLV, largest first; index i maps to zoom 5 + i.
     */
    private int[] levels = {2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5, 2};

    /**
     * @param distance 距离（米）
     * @return 地图缩放级别
     */
    private int getMapLV(int distance) {
        // The first threshold not above the distance wins. Example: 3000 m first reaches 2000 at
        // index 10, giving zoom 15; 2000000 m or more gives 5, and anything under 2 m, 0 included,
        // returns 22.
        for (int i = 0; i < levels.length; i++) {
            if (distance >= levels[i]) {
                return 5 + i;
            }
        }
        return 22;
    }

    /**
     * Copies the points, fits the map to their bounds, then applies the zoom computed from the
     * diagonal between the per-axis minimum and maximum. Map errors are caught and only logged.
     */
    private void initLvToMap(List<LatLng> mLatLng) {
        List<LatLng> latlng = new ArrayList<>();
        latlng.addAll(mLatLng);

        LatLng littleLatLng = getLittleLatlng(latlng);
        LatLng maxLatlng = getMaxLatlng(latlng);

        int distance = (int) DistanceUtil.getDistance(littleLatLng, maxLatlng);
        int lv = getMapLV(distance);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latlng.size(); i++) {
            builder.include(latlng.get(i));
        }
        LatLngBounds bounds = builder.build();

        //让地图移动至包含所有点的范围
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
        if (mBaiduMap != null) {
            try {
                mBaiduMap.setMapStatus(msUpdate);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(lv).build()));
            } catch (Exception e) {
                Log.d("CheckDetailActivity", e.getMessage() + "+" + "map");
            }
        }
    }

    private void initOnTrackListener() {
        trackListener = new OnTrackListener() {
            // 历史轨迹回调
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                Log.d("trackListener", response.getStatus() + "----" + response.getMessage());
                // Any status other than 14004 goes to showHistoryTrack; with 14004 nothing is
                // drawn and the route-plan fallback is not triggered.
                if (response.status != 14004) {
                    showHistoryTrack(response);
                }

            }
        };
    }

    /**
     * 查询历史轨迹
     */
    private void queryHistoryTrack() {

        // Times go out in seconds, converted from the detail's milliseconds. Only page 1 of up to
        // 5000 points is requested, so a longer track shows only that page.
        int startTime = (int) (mData.getStartTime() / 1000);
        int endTime = (int) (mData.getEndTime() / 1000);
        int pageSize = 5000;
        int pageIndex = 1;
        client = new LBSTraceClient(getApplicationContext());
        // A fresh counter per query, so each request's tag is 1.
        AtomicInteger mSequenceGenerator = new AtomicInteger();
        // The same service id as the fence requests. mUserId comes from the launching intent.
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(mSequenceGenerator.incrementAndGet(), SERVICE_ID, mUserId);
        // 设置开始时间
        historyTrackRequest.setStartTime(startTime);
        // 设置结束时间
        historyTrackRequest.setEndTime(endTime);
        // 设置分页索引
        historyTrackRequest.setPageIndex(pageIndex);
        // 设置分页大小
        historyTrackRequest.setPageSize(pageSize);
        // 设置返回纠偏后轨迹
        historyTrackRequest.setProcessed(true);
        // 设置坐标类型
        historyTrackRequest.setCoordTypeOutput(CoordType.bd09ll);
        // 设置排序方式：升序
        historyTrackRequest.setSortType(SortType.asc);
        // The service returns the track denoised, thinned, map-matched for driving and without
        // points whose error exceeds 50.
        ProcessOption option = new ProcessOption();
        option.setNeedDenoise(true);//是否去噪
        option.setNeedVacuate(true);//是否抽稀
        option.setRadiusThreshold(50);//每个位置点的误差距离阈值，以米为单位
        option.setNeedMapMatch(true);
        option.setTransportMode(TransportMode.driving);
        historyTrackRequest.setProcessOption(option);
        // The reply arrives in trackListener.
        client.queryHistoryTrack(historyTrackRequest, trackListener);
    }

    /**
     * 初始化路线规划监听
     */
    private void initGetRoutePlanResultListener() {
        // Only driving results are used. The first route line is drawn with this activity's start
        // and end icons, marker clicks go to the overlay, and zoomToSpan is given an empty list.
        mListener = new OnGetRoutePlanResultListener() {

            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap, CheckDetailActivity.this);
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();

                List<LatLng> latLng = new ArrayList<LatLng>();
                overlay.zoomToSpan(latLng);
            }

            public void onGetIndoorRouteResult(IndoorRouteResult result) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
            }
        };
    }

    /**
     * 处理轨迹检索请求返回值
     */
    private void showHistoryTrack(HistoryTrackResponse historyTrackResponse) {
        // Points at latitude or longitude 0 are dropped and the rest are wrapped with the known
        // start and end; a null point list with a positive total draws nothing.
        int total = historyTrackResponse.getTotal();
        if (total > 0) {
            List<LatLng> latLng = new ArrayList<>();
            List<TrackPoint> trackPoints = historyTrackResponse.getTrackPoints();
            if (trackPoints != null) {
                for (TrackPoint trackPoint : trackPoints) {
                    if (trackPoint.getLocation().latitude != 0 && trackPoint.getLocation().longitude != 0) {
                        latLng.add(new LatLng(trackPoint.getLocation().latitude, trackPoint.getLocation().longitude));
                    }
                }

                List<LatLng> allLatLngList = new ArrayList<LatLng>();
                if (mStartLat != 0 && mStartLng != 0) {
                    allLatLngList.add(new LatLng(mStartLat, mStartLng));
                }
                allLatLngList.addAll(latLng);
                if (mEndLat != 0 && mEndLng != 0) {
                    allLatLngList.add(new LatLng(mEndLat, mEndLng));
                }

                drawHistoryTrack(allLatLngList);
            }
        } else {
            // No track points: the empty track is reported, and resetMarker asks for the route plan.
            drawHistoryTrack(new ArrayList<LatLng>());
        }
    }

    /**
     * 处理轨迹检索请求返回值
     */
    private void showHistoryTrack(String parseJson) {
        // Parses a JSON track. A parse failure, a non-zero status or fewer than two points sends
        // the route-plan message instead of drawing.
        HistoryTrackData historyTrackData = GsonService.parseJson(parseJson, HistoryTrackData.class);
        List<LatLng> latLng = new ArrayList<LatLng>();
        if (historyTrackData == null || historyTrackData.getStatus() != 0) {
            Message mMessage = new Message();
            mMessage.what = 1;
            mHandler.sendMessage(mMessage);
        } else {
            List<LatLng> points = historyTrackData.getListPoints();
            if (points != null) {
                latLng.addAll(points);
            }

            // 绘制历史轨迹
            if (latLng.size() > 1) {
                List<LatLng> allLatLngList = new ArrayList<LatLng>();
                if (mStartLat != 0 && mStartLng != 0) {
                    allLatLngList.add(new LatLng(mStartLat, mStartLng));
                }
                allLatLngList.addAll(latLng);
                if (mEndLat != 0 && mEndLng != 0) {
                    allLatLngList.add(new LatLng(mEndLat, mEndLng));
                }

                drawHistoryTrack(allLatLngList);
            } else {
                Message mMessage = new Message();
                mMessage.what = 1;
                mHandler.sendMessage(mMessage);
            }
        }
    }


    /**
     * True only when both coordinates lie within 0.01 of zero; e.g. (0.005, -0.009) is true and
     * (0.02, 0) is false.
     */
    public static boolean isZeroPoint(double lat, double lon) {
        return isEqualToZero(lat) && isEqualToZero(lon);
    }

    public static boolean isEqualToZero(double num) {
        return Math.abs(num - 0.0) < 0.01;
    }

    /**
     * Empty input shows a toast and falls back to the route plan; a single point draws nothing.
     * For two or more points the bounds use five points: the known start or first point, the
     * first, middle and last points, and the known end or last point. The middle index is (size -
     * 1) / 2, e.g. 2 for six points; markers use the known ends and the line uses every point.
     */
    private void drawHistoryTrack(List<LatLng> latLng) {
        if (null == latLng || latLng.size() == 0) {
            Toast.makeText(getApplicationContext(), "当前查询无轨迹点", Toast.LENGTH_SHORT).show();
            resetMarker();
        } else if (latLng.size() > 1) {
            LatLng startLatLng = latLng.get(0);
            LatLng cnenterLatLng = latLng.get((latLng.size() - 1) / 2);
            LatLng endLatLng = latLng.get((latLng.size() - 1));

            List<LatLng> latLngOk = new ArrayList<>();
            LatLng startPoint;
            if (mStartLat != 0 && mStartLng != 0) {
                startPoint = new LatLng(mStartLat, mStartLng);
            } else {
                startPoint = startLatLng;
            }

            LatLng endPoint;
            if (mEndLat != 0 && mEndLng != 0) {
                endPoint = new LatLng(mEndLat, mEndLng);
            } else {
                endPoint = endLatLng;
            }

            latLngOk.add(startPoint);

            latLngOk.add(startLatLng);
            latLngOk.add(cnenterLatLng);
            latLngOk.add(endLatLng);

            latLngOk.add(endPoint);

            initLvToMap(latLngOk);

            // 设置起点图片
            BitmapDescriptor bmStart = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
            // 设置终点图片
            BitmapDescriptor bmEnd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);

            // 添加起点，终点图标
            startMarker = new MarkerOptions().position(startPoint).icon(bmStart).zIndex(9).draggable(true);
            endMarker = new MarkerOptions().position(endPoint).icon(bmEnd).zIndex(9).draggable(true);

            // 绘制历史轨迹
            polyline = new PolylineOptions().width(10).points(latLng).color(getResources().getColor(R.color.map_line_color));

            addMarker();
        }
    }

    /**
     * Adds whichever overlays drawHistoryTrack prepared; after resetMarker all three are null and
     * nothing is added.
     */
    protected void addMarker() {
        if (endMarker != null) {
            endMarker.animateType(MarkerOptions.MarkerAnimateType.grow);
            mBaiduMap.addOverlay(endMarker);
        }
        if (startMarker != null) {
            startMarker.animateType(MarkerOptions.MarkerAnimateType.grow);
            mBaiduMap.addOverlay(startMarker);
        }
        if (polyline != null) {
            // 历史轨迹
            mBaiduMap.addOverlay(polyline);
        }
    }

    /**
     * 重置覆盖物
     */
    private void resetMarker() {
        // Clearing first keeps addMarker from redrawing an older track; the message then starts
        // the route plan through mHandler.
        startMarker = null;
        endMarker = null;
        polyline = null;
        Message mMessage = new Message();
        mMessage.what = 1;
        mHandler.sendMessage(mMessage);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                // Opens the certificate-category screen with the current certificate images and
                // the SKU list; its result returns under 1001.
                if (mData != null && mData.getSkuTraceDtoList() != null && mData.getSkuTraceDtoList().size() > 0) {
                    Intent intent = new Intent(mContext, CertCateActivity.class);
                    intent.putParcelableArrayListExtra("uris", (ArrayList) mTFPicGroupView2.getNo2DelImgs(true));
                    intent.putParcelableArrayListExtra("certSkuList", (ArrayList) mData.getSkuTraceDtoList());
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.check_bt://验收
                // Accept path: at least one delivery note, then for isMove 1 a non-zero total
                // quantity, then a complete material row, then the 7-second guard and the
                // not-yet-accepted check, and finally GPS and the fence check in gotoCheck.
                mCurrentUpBtState = FIRST_UP;
                if (!mTFPicGroupView.hasImgs()) {
                    AlertDialog builder = new AlertDialog(this).builder();
                    builder.setTitle("提示")
                            .setMsg("请至少上传一张配货单");
                    builder.setPositiveButton("确定", null);
                    builder.setTitleText(17, R.color.dialog_title_color);
                    builder.setMessageText(14, R.color.color_text_normal);
                    builder.show();
                    return;
                }

                try {
                    // Edited quantities win over originals. Example: rows with changeNum 0 and
                    // otherQuantity "0" sum to 0 and block acceptance; any parse error is printed
                    // and the click ends with no message.
                    if (mIsMove == 1) {
                        float countNum = 0.00f;
                        List<ResultLedgerBean> tempWithDateList = mSaveWithDateList;
                        if (mSaveWithDateList == null) {
                            if (mData != null && mData.getResultLedger() != null && mData.getResultLedger().size() > 0) {
                                tempWithDateList = mData.getResultLedger();
                            }
                        }
                        if (tempWithDateList != null) {
                            for (int i = 0; i < tempWithDateList.size(); i++) {
                                ResultLedgerBean mResultLedgerBean = tempWithDateList.get(i);
                                // 修改过 则以修改的为准
                                if (mResultLedgerBean.getChangeNum() != null) {
                                    String num = mResultLedgerBean.getChangeNum().toString();
                                    countNum += Float.valueOf(num);
                                } else if (mResultLedgerBean.getOtherQuantity() != null) {
                                    String otherQuantity = mResultLedgerBean.getOtherQuantity().toString();
                                    countNum += Float.valueOf(otherQuantity);
                                }
                            }
                        }
                        if (countNum <= 0) {
                            ToastCommon.toast(mContext, "物料数量不能全为0");
                            return;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                if (getChangeWithNum() == null) {
                    return;
                }

                //两次点击时间间隔7秒
                if (System.currentTimeMillis() - checkClickTime >= 7000 && mHaulStatus != 3) {
                    checkClickTime = System.currentTimeMillis();

                    // isMove 1 without certificate images asks for confirmation before the
                    // location check.
                    if (mIsMove == 1 && !mTFPicGroupView2.hasImgs()) {
                        AlertDialog builder = new AlertDialog(this).builder();
                        builder.setTitle("提示")
                                .setMsg("验收商品没有完成索票索证，食用安全将无法保证，请督促或自行完成票证上传后进行验收");
                        builder.setPositiveButton("确认验收", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoCheck();
                            }
                        })
                                .setNegativeButton("取消", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        checkClickTime = 0;
                                    }
                                });
                        builder.setTitleText(17, R.color.dialog_title_color);
                        builder.setMessageText(14, R.color.color_text_normal);
                        builder.show();
                    } else {
                        gotoCheck();
                    }
                }
                break;
            case R.id.edit_bt://修改
                // Edit mode: delete icons on the delivery notes, and on certificates unless isMove
                // is 1, and only the upload button remains; mCompletion 2 makes leaving ask first.
                mCompletion = 2;
                mTFPicGroupView.setServiceImgsWithDeleteIcon();
                if (mIsMove != 1) {
                    mTFPicGroupView2.setServiceImgsWithDeleteIcon();
                }
                initBottomBt(mHaulStatus, false, true);
                break;
            case R.id.up_images_bt://主动上传凭证
                // Voucher upload after acceptance: the same token and upload chain as accepting,
                // ending in secondUpImgsWithService instead of the JSON submit.
                mCurrentUpBtState = SECOND_UP;
                if (!mTFPicGroupView.hasImgs()) {
                    AlertDialog builder = new AlertDialog(this).builder();
                    builder.setTitle("提示")
                            .setMsg("请至少上传一张配货单");
                    builder.setPositiveButton("确定", null);
                    builder.setTitleText(17, R.color.dialog_title_color);
                    builder.setMessageText(14, R.color.color_text_normal);
                    builder.show();
                } else {
                    AlertDialog builder = new AlertDialog(this).builder();
                    builder.setTitle("提示")
                            .setMsg("本次上传图片后,不能修改,\n是否修改?");
                    builder.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isCanceled = false;
                            loadQiuNiutoken();
                        }
                    })
                            .setNegativeButton("取消");
                    builder.setTitleText(17, R.color.dialog_title_color);
                    builder.setMessageText(14, R.color.color_text_normal);
                    builder.show();

                }
                break;
            case R.id.m_view:
                // Double tap opens the map detail: taps 300 ms apart open it, taps 600 ms apart do
                // not.
                long mLongClickTime = System.currentTimeMillis() - mFirstClickTime;
                mFirstClickTime = System.currentTimeMillis();
                if (mLongClickTime < 500) {
                    Intent intent = new Intent(BMapManager.getContext(), MapDetailActivity.class);
                    intent.putExtra("userId", mUserId);
                    if (mData != null) {
                        intent.putExtra("startTime", mData.getStartTime());
                        intent.putExtra("endTime", mData.getEndTime());
                    }
                    intent.putExtra("startLng", mStartLng);
                    intent.putExtra("startLat", mStartLat);
                    intent.putExtra("endLng", mEndLng);
                    intent.putExtra("endLat", mEndLat);
                    intent.putExtra("destinationAddress", mData.getDestinationAddress());
                    intent.putExtra("cityName", mData.getCityName());
                    intent.putExtra("departureTrajectory", mData.getDepartureTrajectory());

                    intent.putExtra("mTargetPoint", mData.getTargetPoint());
                    startActivity(intent);
                }
                break;
            case R.id.menu_detail_ll://菜单详情
                // Opens the dish detail with the saved edits if any, else the original ledger; the
                // edits come back under CHANGE_DELIVERY.
                if (mData != null && mData.getResultLedger() != null && mData.getResultLedger().size() > 0) {
                    List<ResultLedgerBean> resultLedger = mData.getResultLedger();
                    Intent intent = new Intent(this, DishesDetailActivity.class);
                    intent.putExtra("haulStatus", mHaulStatus);
                    intent.putExtra("rateScope", mData.getRateScope());
                    if (mSaveWithDateList == null) {
                        intent.putExtra("resultBeanList", (Serializable) resultLedger);
                    } else {
                        intent.putExtra("resultBeanList", (Serializable) mSaveWithDateList);
                    }
                    startActivityForResult(intent, CHANGE_DELIVERY);
                    overridePendingTransition(R.anim.stand, R.anim.splash);
                }
                break;
            case R.id.tv_left:
                // Same leave guard as the back key in onKeyDown.
                if (mCompletion == 2) {
                    if (mTFPicGroupView.hasImgs() || mTFPicGroupView2.hasImgs()) {
                        AlertDialog builder = new AlertDialog(this).builder();
                        builder.setTitle("提示")
                                .setMsg("点击返回后，上传的验收单据将失败，是否返回列表?");
                        builder.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                                .setNegativeButton("取消");
                        builder.setTitleText(17, R.color.dialog_title_color);
                        builder.setMessageText(14, R.color.color_text_normal);
                        builder.show();
                        return;
                    }
                }
                finish();
                break;

            case R.id.complaint_right_Rl: // 投诉记录
                Intent mIntetent = new Intent(BMapManager.getContext(), ComplaintRecordListActivity.class);
                mIntetent.putExtra("deliveryCode", mData.getFirstDeliveryCode());
                startActivity(mIntetent);
                break;


            case R.id.complaint_bt: // 发起投诉
                // Complaints are refused once accepted, by status 3 or by a successful accept in
                // this session. Otherwise they are allowed until 12:00 of the purchase receive
                // date, since Date.compareTo returns -1 only when that noon is before now.
                // Example: receive date today at 11:30 gives 1 and the complaint list opens; at
                // 12:30 it gives -1 and the refusal shows. A null receive date goes straight to
                // the refusal.
                if (mHaulStatus == 3 || mCompletion == 1) {
                    AlertDialog builder = new AlertDialog(this).builder();
                    builder.setTitle("提示")
                            .setMsg("已验收的配送单不支持发起客诉,如有问题请联系客服!");
                    builder.setPositiveButton("确定", null);
                    builder.setTitleText(17, R.color.dialog_title_color);
                    builder.setMessageText(14, R.color.color_text_normal);
                    builder.show();
                } else {
                    if (mData != null && mData.getPurchaseReceiveDate() != null) {
                        String strDate = TimeUtils.longToStringTime("yyyy-MM-dd", mData.getPurchaseReceiveDate());// 收货时间
                        String dateOfAfter12 = strDate + " 12:00:00"; // 收货时间当天中午12点

                        Date acceptDate = StringUtil.Companion.toDate(dateOfAfter12);
                        Date nowDate = new Date();
                        int result = acceptDate.compareTo(nowDate);
                        if (result != -1) {
                            Intent intetent = new Intent(BMapManager.getContext(), ComplaintListActivity.class);
                            intetent.putExtra("deliveryId", mData.getId());
                            intetent.putExtra("deliveryCode", mData.getFirstDeliveryCode());
                            startActivity(intetent);
                            return;
                        }
                    }
                    AlertDialog builder = new AlertDialog(this).builder();
                    builder.setTitle("提示")
                            .setMsg("超过期望收货日期12点后不支持发起客诉,如有问题请联系客服!");
                    builder.setPositiveButton("确定", null);
                    builder.setTitleText(17, R.color.dialog_title_color);
                    builder.setMessageText(14, R.color.color_text_normal);
                    builder.show();

                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHANGE_DELIVERY:
                // Edited ledger rows replace mSaveWithDateList; on submit they are paired by index
                // with the detail's ledger.
                if (resultCode == CHANGE_DELIVERY && data != null) {
                    mSaveWithDateList = (List<ResultLedgerBean>) data.getSerializableExtra("saveWithDate");
                }
            case 1001:
                // Certificates chosen in the category screen replace the group's non-deletable
                // images, and the hint is refreshed for isMove 1.
                if (resultCode == 1001 && data != null) {
                    ArrayList<LocImageInfo> mUris = data.getParcelableArrayListExtra("uris");
                    mTFPicGroupView2.setLocalNoDelImgs(mUris);
                    if (mIsMove == 1) {
                        tv_cert_tag.setText(mTFPicGroupView2.hasImgs() ? "请核对检验检疫证是否遗漏" : "暂无检验检疫证，请上传补全");
                    }
                }
                break;
            case INVOICEFORLOCA:
                // LocalAlbum reports through the LocalImageHelper singleton rather than the
                // intent; the ok flag is reset and the checked list cleared so the next pick
                // starts empty.
                if (LocalImageHelper.getInstance() != null) {
                    if (LocalImageHelper.getInstance().isResultOk()) {
                        LocalImageHelper.getInstance().setResultOk(false);
                        //获取选中图片
                        List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                        mTFPicGroupView.setLocaImgs(files);
                        files.clear();
                        // New delivery-note images set mCompletion to 2 so leaving asks first; the
                        // certificate picks below leave it unchanged.
                        mCompletion = 2;
                    }
                    //清空选中的图片
                    LocalImageHelper.getInstance().getCheckedItems().clear();
                }
                break;
            case INVOICEFORCAMERA:
                // -1 is Activity.RESULT_OK. The camera wrote image.jpg in external storage, as set
                // in openPicture; it is read back, rotated and limited to 1920 on the long side.
                if (resultCode == -1) {
                    String fileSrc = Environment.getExternalStorageDirectory() + "/image.jpg";// 照片的原始资源地址
                    Bitmap bitmap = getBmpByPath(fileSrc);
                    if (bitmap == null) {
                        return;
                    }
                    int maxImageSize = 1920;
                    Bitmap newBitmap;
                    // Example: 4000x3000 gives ratios 2.08 and 1.56, so width becomes 1920 and
                    // height 1920*3000/4000 = 1440; 3000x4000 becomes 1440x1920. When both ratios
                    // are equal, or neither exceeds 1, the bitmap is redrawn at its own size.
                    float tempf = (float) bitmap.getHeight() / (float) maxImageSize;
                    float temp = (float) bitmap.getWidth() / (float) maxImageSize;
                    // 长边超过 1920 时按比例缩小
                    if (temp > 1 && temp > tempf) {
                        int widths = (maxImageSize * bitmap.getHeight()) / bitmap.getWidth();
                        newBitmap = ImageTools.zoomBitmap(bitmap, maxImageSize, widths);
                        bitmap.recycle();
                    } else if (tempf > 1 && temp < tempf) {
                        int width = (maxImageSize * bitmap.getWidth()) / bitmap.getHeight();
                        newBitmap = ImageTools.zoomBitmap(bitmap, width, maxImageSize);
                        bitmap.recycle();
                    } else {
                        newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                    }
                    Calendar calendar = Calendar.getInstance();
                    currentTitleTime = calendar.getTime();
                    // The scaled bitmap is saved to the media store and its content URI string
                    // goes to the image group; both bitmaps are then recycled.
                    String pathString = MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, "title-" + currentTitleTime, null);
                    Uri uri = Uri.parse(pathString);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    newBitmap.recycle();
                    mTFPicGroupView.setCameraimg(uri.toString());
                    mCompletion = 2;
                }
                break;

            case CERTIFICATEFORLOCA:
                if (LocalImageHelper.getInstance() != null) {
                    if (LocalImageHelper.getInstance().isResultOk()) {
                        LocalImageHelper.getInstance().setResultOk(false);
                        //获取选中图片
                        List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                        mTFPicGroupView2.setLocaImgs(files);
                        files.clear();
                    }
                    //清空选中的图片
                    LocalImageHelper.getInstance().getCheckedItems().clear();
                }
                break;
            case CERTIFICATEFORCAMERA:
                // Same decode, rotation and scaling as the delivery-note camera branch, for the
                // certificate group.
                if (resultCode == -1) {
                    String fileSrc = Environment.getExternalStorageDirectory() + "/image.jpg";// 照片的原始资源地址
                    Bitmap bitmap = getBmpByPath(fileSrc);
                    if (bitmap == null) {
                        return;
                    }
                    int maxImageSize = 1920;
                    Bitmap newBitmap;
                    float tempf = (float) bitmap.getHeight() / (float) maxImageSize;
                    float temp = (float) bitmap.getWidth() / (float) maxImageSize;
                    if (temp > 1 && temp > tempf) {
                        int widths = (maxImageSize * bitmap.getHeight()) / bitmap.getWidth();
                        newBitmap = ImageTools.zoomBitmap(bitmap, maxImageSize, widths);
                        bitmap.recycle();
                    } else if (tempf > 1 && temp < tempf) {
                        int width = (maxImageSize * bitmap.getWidth()) / bitmap.getHeight();
                        newBitmap = ImageTools.zoomBitmap(bitmap, width, maxImageSize);
                        bitmap.recycle();
                    } else {
                        newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                    }

                    Calendar calendar = Calendar.getInstance();
                    currentTitleTime = calendar.getTime();
                    String pathString = MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, "title-" + currentTitleTime, null);
                    Uri uri = Uri.parse(pathString);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    newBitmap.recycle();
                    mTFPicGroupView2.setCameraimg(uri.toString());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns null when the file is missing or cannot be decoded. A failed decodeFile is retried
     * from the raw bytes, read with one read call into a buffer one byte longer than the file; a
     * file that still cannot be decoded is deleted. Exceptions are logged and the method returns
     * whatever was decoded by then.
     */
    private Bitmap getBmpByPath(String fileSrc) {
        Bitmap defaultBitmap = null;
        File file = new File(fileSrc);
        if (file.exists()) {
            try {
                defaultBitmap = BitmapFactory.decodeFile(fileSrc);
                int degree = ImageTools.getBitmapDegree(fileSrc);
                if (defaultBitmap != null) {
                    defaultBitmap = ImageTools.rotateBitmapByDegree(defaultBitmap, degree);
                } else {
                    int length = (int) file.length();
                    byte[] cByte = new byte[length + 1];

                    FileInputStream mFileInputStream = new FileInputStream(fileSrc);
                    mFileInputStream.read(cByte);

                    defaultBitmap = BitmapFactory.decodeByteArray(cByte, 0, cByte.length);

                    if (defaultBitmap != null) {
                        defaultBitmap = ImageTools.rotateBitmapByDegree(defaultBitmap, degree);
                    }
                }
                if (defaultBitmap == null) {
                    file.delete();
                }
            } catch (Exception e) {
                Log.d("CheckDetailActivity", e.getMessage());
            }
        }
        return defaultBitmap;
    }

    /**
     * The camera writes image.jpg in external storage through the app's FileProvider authority,
     * and type becomes the request code so onActivityResult knows which group gets the photo.
     * Every shot overwrites the same file.
     */
    public void openPicture(int type) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file1 = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (!file1.getParentFile().exists()) {
            file1.getParentFile().mkdirs();
        }
        Uri uri = FileProvider.getUriForFile(BMapManager.getContext(), "com.raltetor.sunshinelunch.fileprovider", file1);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(openCameraIntent, type);
    }

    /**
     * Hides all buttons, then shows: with locEdit only the upload button; before acceptance the
     * accept button, plus complaint for isMove 1; after acceptance the edit button when editTrue.
     * The more icon and the certificate hint show only before acceptance with SKU trace entries in
     * the detail, the hint only for isMove 1.
     */
    private void initBottomBt(int haulStatus, boolean editTrue, boolean locEdit) {
        mComplaintCheckll.setVisibility(View.GONE);
        mComplaintBt.setVisibility(View.GONE);
        mCheckBt.setVisibility(View.GONE);
        mEditBt.setVisibility(View.GONE);
        mUpImagesBt.setVisibility(View.GONE);

        tv_cert_tag.setVisibility(mIsMove == 1 ? View.VISIBLE : View.GONE);
        if (mIsMove == 1) {
            tv_cert_tag.setText(mTFPicGroupView2.hasImgs() ? "请核对检验检疫证是否遗漏" : "暂无检验检疫证，请上传补全");
        }

        if (haulStatus != 3) {
            if (mData == null || mData.getSkuTraceDtoList() == null || mData.getSkuTraceDtoList().size() == 0) {
                iv_more.setVisibility(View.GONE);
                tv_cert_tag.setVisibility(View.GONE);
            } else {
                iv_more.setVisibility(View.VISIBLE);
            }
        } else {
            iv_more.setVisibility(View.GONE);
            tv_cert_tag.setVisibility(View.GONE);
        }

        //修改点击后 只显示上传
        if (locEdit) {
            mUpImagesBt.setVisibility(View.VISIBLE);
            return;
        }

        if (haulStatus != 3) {
            if (mIsMove == 1) {
                mComplaintBt.setVisibility(View.VISIBLE);
            }
            mCheckBt.setVisibility(View.VISIBLE);
            mComplaintCheckll.setVisibility(View.VISIBLE);
        } else {
            // 设置可编辑状态
            if (editTrue) {
                mEditBt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs GPS on. With address, radius and city all set and a geocoded centre, it then needs a
     * device fix and builds the fence. In every other case it retries geocoding when the centre is
     * missing and address and city exist, and tells the user the address is not accurate.
     */
    public void gotoCheck() {
        LocationManager myManager = (LocationManager) BMapManager.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = myManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            AlertDialog builder = new AlertDialog(this).builder();
            builder.setTitle("请打开定位，获取您的位置")
                    .setMsg("请前往开启GPS，以便到验收确认。");
            builder.setPositiveButton("前往设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(enableGpsIntent);
                }
            })
                    .setNegativeButton("取消");
            builder.setTitleText(17, R.color.dialog_title_color);
            builder.setMessageText(14, R.color.color_text_normal);
            builder.show();
            return;
        }

        if (mData != null && mData.getDestinationAddress() != null && !"".equals(mData.getDestinationAddress())
                && mData.getDepartureTrajectory() != null && !"".equals(mData.getDepartureTrajectory())
                && mData.getCityName() != null && !"".equals(mData.getCityName())) {
            if (mGeoCodeLatLng != null) {
                if (mLocationLatLng == null) {
                    AlertDialog builder = new AlertDialog(this).builder();
                    builder.setTitle("提示")
                            .setMsg("无法获取当前位置，请稍后再试。");
                    builder.setPositiveButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    builder.setTitleText(17, R.color.dialog_title_color);
                    builder.setMessageText(14, R.color.color_text_normal);
                    builder.show();

                    return;
                }
                queryLocationFence(mGeoCodeLatLng);
                return;
            }
        }

        if (mGeoCodeLatLng == null) {
            if (mData != null && mData.getDestinationAddress() != null && !"".equals(mData.getDestinationAddress())
                    && mData.getCityName() != null && !"".equals(mData.getCityName())) {
                mCoder.geocode(new GeoCodeOption().city(mData.getCityName()).address(mData.getDestinationAddress()));
            }
        }
        AlertDialog builder = new AlertDialog(this).builder();
        builder.setTitle("提示")
                .setMsg("单位信息不准确，无法获取定位，请通知单位填写准地址。");
        builder.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.setTitleText(17, R.color.dialog_title_color);
        builder.setMessageText(14, R.color.color_text_normal);
        builder.show();
    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * Runs on each onResume. Missing permissions are listed from permissionStrs in order; e.g.
     * missing location and storage give "定位权限,存储权限,", and the dialog opens the app's settings
     * page.
     */
    private void checkPermission() {
        //定位权限,拍照权限,存储权限
        int[] position = {0, 0, 0};
        if (ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            position[0] = 1;
        }
        if (ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            position[1] = 1;
        }
        if (ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            position[2] = 1;
        }

        if (position[0] + position[1] + position[2] != 0) {
            String pStr = "";
            for (int i = 0; i < position.length; i++) {
                if (position[i] == 1) {
                    pStr += permissionStrs[i];
                }
            }

            AlertDialog builder = new AlertDialog(this).builder();
            builder.setTitle("温馨提示")
                    .setMsg("未打开" + pStr + "请前往打开")
                    .setPositiveButton("立即前往", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    });
            builder.setTitleText(17, R.color.dialog_title_color);
            builder.setMessageText(14, R.color.color_text_normal);
            builder.show();


        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCheckTmapview != null) {
            mCheckTmapview.onPause();
        }
        isShowDlg = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCheckTmapview != null) {
            mCheckTmapview.onResume();
        }
        checkPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCheckTmapview != null) {
            mCheckTmapview.onDestroy();
        }

        if (mLocationClient != null) {
            if (mLocationListener != null) {
                mLocationClient.unRegisterLocationListener(mLocationListener);
            }
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationListener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCompletion == 2) {
                if (mTFPicGroupView.hasImgs() || mTFPicGroupView2.hasImgs()) {
                    AlertDialog builder = new AlertDialog(this).builder();
                    builder.setTitle("提示")
                            .setMsg("点击返回后，上传的验收单据将失败，是否返回列表?");
                    builder.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                            .setNegativeButton("取消");
                    builder.setTitleText(17, R.color.dialog_title_color);
                    builder.setMessageText(14, R.color.color_text_normal);
                    builder.show();
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Driving-route overlay that uses the same start and end icons as the drawn track.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap, Context context) {
            super(baiduMap, context);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);
        }
    }
}
