/*
 * Shows one of two map screens, chosen by the integer extra mFenceMap. A positive value draws a
 * location marker and a green radius circle around a fence point, then centres the map there. Zero
 * or less reads track extras, geocodes the destination address to draw the radius circle, and asks
 * the trace service for a history track. History results go from trackListener into
 * showHistoryTrack, which puts the start and end coordinates around the returned points and hands
 * them to drawHistoryTrack for zoom, markers and polyline. When the track is empty, a message with
 * what=1 goes to mHandler, which plans a driving route between start and end and draws it through
 * MyDrivingRouteOverlay.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import ch.hsr.geohash.GeoHash;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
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
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.bean.HistoryTrackData;
import com.raltetor.sunshinelunch.check.utils.DrivingRouteOverlay;
import com.raltetor.sunshinelunch.utils.CoordinateTransformUtil;
import com.raltetor.sunshinelunch.utils.GsonService;
import com.xy.util.VStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * BaseActivity supplies the onInitLayoutID, onInitFindView and onInitData hooks used here; the
 * lifecycle overrides below forward pause, resume and destroy to mMapview.
 */
public class MapDetailActivity extends BaseActivity {
    MapView mMapview;
    private BaiduMap mBaiduMap;

    /**
     * A value greater than 0 selects the fence view; 0, the default when the extra is missing,
     * selects the track view.
     */
    private int mFenceMap;
    /**
     * Radius text for the green circle, read with Double.valueOf and cut by intValue, so "150.8"
     * draws a 150 circle.
     */
    private String mDepartureTrajectory;
    /**
     * Coordinates of the location marker; 0 on either axis means the marker is not drawn.
     */
    private double mLocationPointLat;
    private double mLocationPointLng;
    /**
     * Centre of the fence circle and of the initial map view in the fence branch.
     */
    private double mFencePointLat;

    private double mFencePointLng;
    private String mDestinationAddress;
    private String mCityName;
    private GeoCoder mCoder;

    /**
     * Set by the geocode callback, from the geocoder result or from the decoded geohash in
     * mTargetPoint; stays null when neither yields a point.
     */
    private LatLng mGeoCodeLatLng;
    /**
     * Geohash string decoded as a WGS-84 point when geocoding gives no usable location.
     */
    private String mTargetPoint;

    /**
     * Divided by 1000 and cast to int in queryHistoryTrack before being sent as the query range.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Start and end coordinates; a 0 on either axis means missing. When present they are added
     * around the track points, used for the markers and used for the fallback driving route.
     */
    private double mStartLng;
    private double mStartLat;
    private double mEndLng;
    private double mEndLat;
    private String mUserId;
    private String mId;

    /**
     * Built by drawHistoryTrack, put on the map by addMarker and cleared by resetMarker when a
     * query returns no points.
     */
    private MarkerOptions startMarker;
    private MarkerOptions endMarker;
    private PolylineOptions polyline;
    private MapStatusUpdate msUpdate;

    /**
     * Distance thresholds for getMapLV, in descending order; the first entry the distance reaches
     * at index i gives zoom level i + 5.
     */
    private int[] levels = { 2000000 , 1000000 , 500000 , 200000 , 100000 , 50000 , 25000 , 20000 , 10000 , 5000 , 2000 , 1000  , 500 , 200, 100 , 50 , 20 , 10 , 5 , 2 };

    // 百度鹰眼SDK
    /**
     * 轨迹服务ID
     */
    private static final int SERVICE_ID = 126892;
    /**
     * 鹰眼服务
     */
    private LBSTraceClient client;
    /**
     * Track监听器
     */
    private OnTrackListener trackListener;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_mapdetail;
    }

    TextView mTopTitle;

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mFenceMap = intent.getIntExtra("mFenceMap",0);

        // Must run before mTopTitle and mMapview are used below, since both fields are filled by
        // the generated injector.
        ButterKnife.inject(this);

        // Fence branch; the else branch is the track view and is the only path that runs init(),
        // which sets trackListener and mListener.
        if(mFenceMap>0){
            // 标题
            mTopTitle.setText("范围信息");
            // 获得地图实例，准备使用百度地图
            mBaiduMap = mMapview.getMap();
            //  上个页面传过来的数据
            mLocationPointLat = intent.getDoubleExtra("mLocationPointLat", 0f);
            mLocationPointLng = intent.getDoubleExtra("mLocationPointLng", 0f);
            mFencePointLat = intent.getDoubleExtra("mFencePointLat", 0f);
            mFencePointLng = intent.getDoubleExtra("mFencePointLng", 0f);

            mDestinationAddress = intent.getStringExtra("destinationAddress");
            mCityName = intent.getStringExtra("cityName");
            mDepartureTrajectory = intent.getStringExtra("departureTrajectory");
            mTargetPoint = intent.getStringExtra("mTargetPoint");
            Log.d("MapDetailActivity","mLocationPointLat:"+mLocationPointLat+" mLocationPointLng:"+mLocationPointLng+
                    " mFencePointLat:"+ mFencePointLat +" mFencePointLng:"+ mFencePointLng+" mDepartureTrajectory:"+mDepartureTrajectory);

            /**
             * 定位显示的位置
             */
            if (mLocationPointLat!=0 &&  mLocationPointLng!=0){
                LatLng latLng = new LatLng(mLocationPointLat,mLocationPointLng);
                // 定位的自定义图标
                BitmapDescriptor bitmap_location = BitmapDescriptorFactory.fromResource(R.mipmap.pro_position);
                OverlayOptions locationMarkerOptions = new MarkerOptions().position(latLng).icon(bitmap_location);

                // 在地图上添加Marker，并显示
                mBaiduMap.addOverlay(locationMarkerOptions);
            }

            /**
             * 范围显示
             */
            if(mDepartureTrajectory!=null && !"".equals(mDepartureTrajectory)&&mFencePointLat!=0&&mFencePointLng!=0){

                // The circle needs non-empty radius text and a non-zero fence point on both axes.
                LatLng circleLatLng = new LatLng(mFencePointLat, mFencePointLng);
                // departureTrajectory is parsed as a double, so a decimal radius is drawn too.
                CircleOptions mCircleOptions = new CircleOptions().center(circleLatLng)
                        .radius(Double.valueOf(mDepartureTrajectory).intValue()).fillColor(getResources().getColor(R.color.round_green))
                        .stroke(new Stroke(3, getResources().getColor(R.color.round_green_side)));
                mBaiduMap.addOverlay(mCircleOptions);
            }

            /**
             * 地图初始化显示
             */
            LatLng cenpt = new LatLng(mFencePointLat,mFencePointLng);  //设定中心点坐标
            // Centred on the fence point even when it is (0,0), because no check guards this step;
            // zoom is fixed at 15.
            MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(15).build();  //定义地图状态
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);  //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            mBaiduMap.setMapStatus(mMapStatusUpdate);   //改变地图状态
        }else{
            // init() reads the track extras and builds the listeners before the geocoder is set
            // up.
            init();
            // 根据地址获取地理坐标
            mCoder = GeoCoder.newInstance();
            OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                // 地址解析结果回调
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    // A null result or one without a location falls back to the geohash, when one
                    // is present.
                    if (result == null || result.getLocation() == null) {
                        if(!VStringUtil.isEmpty(mTargetPoint)){
                            GeoHash gh = GeoHash.fromGeohashString(mTargetPoint);
                            // The decoded point is converted from WGS-84 to BD-09, and the
                            // returned array is read as [latitude, longitude].
                            double[] bd09 = CoordinateTransformUtil.wgs84tobd09(gh.getPoint().getLatitude(),gh.getPoint().getLongitude());
                            mGeoCodeLatLng = new LatLng(bd09[0],bd09[1]);
                        }
                    } else if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                        double latitudes = result.getLocation().latitude;
                        double longitudes = result.getLocation().longitude;
                        Log.d("onGetGeoCodeResult", "onGetGeoCodeResult latitude:" + latitudes + ";longitude:" + longitudes);
                        mGeoCodeLatLng = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
                    } else {
                        // 被跳转时传递来的数据
                        if(VStringUtil.isEmpty(mTargetPoint)){
                            return;
                        }
                        GeoHash gh = GeoHash.fromGeohashString(mTargetPoint);
                        double[] bd09 = CoordinateTransformUtil.wgs84tobd09(gh.getPoint().getLatitude(),gh.getPoint().getLongitude());
                        mGeoCodeLatLng = new LatLng(bd09[0],bd09[1]);
                    }
                    // The circle is centred on the geocoded point. The radius string is parsed as
                    // a double, as in the fence view.
                    if (mGeoCodeLatLng != null) {
                        // Without radius text nothing is drawn, since the geocoded point itself
                        // gets no marker.
                        if(mDepartureTrajectory!=null && !"".equals(mDepartureTrajectory)){
                            LatLng circelLatLng = new LatLng(mGeoCodeLatLng.latitude,mGeoCodeLatLng.longitude);
                            CircleOptions mCircleOptions = new CircleOptions().center(circelLatLng)
                                    .radius(Double.valueOf(mDepartureTrajectory).intValue()).fillColor(getResources().getColor(R.color.round_green))
                                    .stroke(new Stroke(3,getResources().getColor(R.color.round_green_side)));
                            mBaiduMap.addOverlay(mCircleOptions);
                        }
                    }
                }

                // 反地理编码查询结果回调函数
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // Null or failed reverse results are dropped; the address and city code are
                    // read into locals only.
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        return;
                    }
                    //获取反向地理编码结果
                    //详细地址：result.getAddress()
                    String address = result.getAddress();
                    //市编码：result.getCityCode()
                    String cityCode = result.getCityCode();
                }
            };
            mCoder.setOnGetGeoCodeResultListener(listener);
            //1 编码
            if(mCityName!=null && !"".equals(mCityName)) {
                if (mDestinationAddress!=null && !"".equals(mDestinationAddress)) {
                    mCoder.geocode(new GeoCodeOption().city(mCityName).address(mDestinationAddress));
                }
            }
        }
    }

    /**
     * 地图初始化
     */
    private void init() {
        // initMap must come first because it sets mBaiduMap, which the route overlay and drawing
        // code use later.
        initMap();
        // 初始化点击事件
        initEvent();
    }

    private void initEvent(){
        // 初始化Track监听回调
        initOnTrackListener();
        initGetRoutePlanResultListener();
    }


    /**
     * Reads the track extras into fields; only the destination, city and radius extras are shared
     * with the fence branch.
     */
    private void initMap() {
        // 标题
        mTopTitle.setText("轨迹详情");
        // 获得地图实例，准备使用百度地图
        mBaiduMap = mMapview.getMap();

        Intent intent = getIntent();
        // Entity id sent with the history request.
        mUserId  = intent.getStringExtra("userId");
        mStartTime  = intent.getLongExtra("startTime", 0);
        mEndTime  = intent.getLongExtra("endTime", 0);
        mStartLng = intent.getDoubleExtra("startLng", 0);
        mStartLat = intent.getDoubleExtra("startLat", 0);
        mEndLng = intent.getDoubleExtra("endLng", 0);
        mEndLat = intent.getDoubleExtra("endLat", 0);

        mDestinationAddress = intent.getStringExtra("destinationAddress");
        mCityName = intent.getStringExtra("cityName");
        mDepartureTrajectory = intent.getStringExtra("departureTrajectory");

    }

    @Override
    protected void onInitData() {
        // Starts the asynchronous history query; results arrive on trackListener.
        queryHistoryTrack();
    }

    @Override
    protected void onResponse(String s, int i) {

    }

    @Override
    protected void setData(Object o, int i) {

    }

    /**
     * 查询历史轨迹
     */
    private void queryHistoryTrack() {
        // Division by 1000 happens before the int cast, for example 90000 becomes 90.
        int startTime = (int) (mStartTime/1000);
        int endTime = (int) (mEndTime/1000);
        // Only page 1 is requested, so at most 5000 points come back and no further pages are
        // asked for.
        int pageSize = 5000;
        int pageIndex = 1;

        // A new trace client is created on each query.
        client = new LBSTraceClient(getApplicationContext());

        // The generator is created fresh here, so the request tag is always 1.
        AtomicInteger mSequenceGenerator = new AtomicInteger();

        // The request carries the tag, the fixed service id and the entity id from mUserId.
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(mSequenceGenerator.incrementAndGet(), Long.valueOf(SERVICE_ID), mUserId);

        historyTrackRequest.setStartTime(startTime);
        historyTrackRequest.setEndTime(endTime);

        // 是否返回纠偏后轨迹
        boolean simpleReturn = true;
        // Processed output is requested, so the ProcessOption settings below apply to the returned
        // points.
        historyTrackRequest.setProcessed(simpleReturn);

        // 设置纠偏选项
        ProcessOption processOption = new ProcessOption();
        // 设置是否需要去噪
        processOption.setNeedDenoise(true);
        // 设置是否需要抽稀
        processOption.setNeedVacuate(true);
        // 设置精度过滤值(定位精度大于50米的过滤掉)
        processOption.setRadiusThreshold(50);
        // 设置是否需要纠偏
        processOption.setNeedMapMatch(true);
        // 设置交通方式
        processOption.setTransportMode(TransportMode.driving);

        // Denoising, thinning, a 50 accuracy filter and map matching in driving mode shape the
        // points that come back.
        historyTrackRequest.setProcessOption(processOption);

        // 设置坐标类型
        historyTrackRequest.setCoordTypeOutput(CoordType.bd09ll);

        // 设置返回轨迹点排序规则
        historyTrackRequest.setSortType(SortType.asc);

        // 设置分页大小
        historyTrackRequest.setPageSize(pageSize);

        historyTrackRequest.setPageIndex(pageIndex);

        // The response arrives on trackListener, which is assigned only by initOnTrackListener
        // through init().
        client.queryHistoryTrack(historyTrackRequest, trackListener);
    }

    /**
     *  驾车路线规划结果Listener
     */
    private OnGetRoutePlanResultListener mListener ;

    /**
     * Only the driving callback does work; the walking, transit, mass transit, indoor and biking
     * callbacks are empty.
     */
    private void initGetRoutePlanResultListener(){
        mListener = new OnGetRoutePlanResultListener() {

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // A null or failed driving result leaves the map unchanged.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // The overlay also becomes the map's marker click listener, and only the first
                    // returned route line is drawn.
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap,MapDetailActivity.this);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    List<LatLng> latLngList = new ArrayList<LatLng>();
                    overlay.zoomToSpan(latLngList);
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
    }


    // 驾车路线规划检索
    private RoutePlanSearch mSearch;

    // 无可用轨迹时，按起终点规划驾车路线
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only what=1 is handled, and only when all four start and end coordinates are
            // non-zero; each message creates a new RoutePlanSearch and replaces mSearch.
            if( msg.what == 1 && mStartLat!=0 && mStartLng!=0 && mEndLat!=0 && mEndLng!=0){
                mSearch = RoutePlanSearch.newInstance();
                mSearch.setOnGetRoutePlanResultListener(mListener);

                // The route is planned from the start coordinates to the end coordinates.
                PlanNode enNode = PlanNode.withLocation(new LatLng(mStartLat,mStartLng));
                PlanNode stNode = PlanNode.withLocation(new LatLng(mEndLat,mEndLng));
                mSearch.drivingSearch(new DrivingRoutePlanOption().from(enNode).to(stNode));
            }
        }
    };

    private void initOnTrackListener() {
        trackListener = new OnTrackListener() {

            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                super.onHistoryTrackCallback(historyTrackResponse);
                // Status 14004 is ignored entirely, with no fallback route; any other status goes
                // on to drawing, where total decides the path.
                if (historyTrackResponse.status != 14004) {

                    showHistoryTrack(historyTrackResponse);
                }
            }
        };
    }

    /**
     * 绘制历史轨迹
     *
     * @param response 历史轨迹JSON
     */
    private void showHistoryTrack(String response) {
        // Parses a JSON track into HistoryTrackData; the points are drawn only when the status is
        // 0.
        HistoryTrackData historyTrackResponses = GsonService.parseJson(response, HistoryTrackData.class);

        List<LatLng> latLngListTotal = new ArrayList<LatLng>();              //定义的LatLng集合

        if(historyTrackResponses!=null && historyTrackResponses.getStatus()==0){
            if (historyTrackResponses.getListPoints() != null) {
                List<LatLng> locationList = historyTrackResponses.getListPoints();
                latLngListTotal.addAll(locationList);                         //总的位置点集合
            }

            // At least two parsed points are needed; a single point or none sends the route-plan
            // message instead.
            if(latLngListTotal.size()>1){
                List<LatLng> latLngListsqt = new ArrayList<LatLng>();             //地图上需要绘制的点,起始点加入原本轨迹点
                if (mStartLat!=0 && mStartLng!=0) {
                    LatLng oStart = new LatLng(mStartLat, mStartLng);
                    latLngListsqt.add(oStart);
                }
                latLngListsqt.addAll(latLngListTotal);
                if (mEndLat!=0 && mEndLng!=0){
                    LatLng oEnd = new LatLng(mEndLat, mEndLng);
                    latLngListsqt.add(oEnd);
                }
                drawHistoryTrack(latLngListsqt);
            }else{
                /**
                 * 尝试获取起始点和终点的轨迹
                 */
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }else{
            /**
             * 尝试获取起始点和终点的轨迹
             */
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    }


    /**
     * 绘制历史轨迹
     *
     * @param response 历史轨迹
     */
    private void showHistoryTrack(HistoryTrackResponse response) {
        // The total reported by the trace service decides the branch, not the size of the point
        // list.
        int total = response.getTotal();
        // The points in the response are drawn only when total is positive. A total of 0 or less
        // reports the empty track and goes to the driving-route plan between start and end.
        if(total>0){
            List<LatLng> latLngListTotal = new ArrayList<LatLng>();              //定义的LatLng集合
            List<TrackPoint> trackPointList = response.getTrackPoints();
            // With a positive total and a null point list, nothing is drawn and no fallback
            // message is sent.
            if (trackPointList != null) {
                for (TrackPoint trackPoint : trackPointList) {
                    // Points with a 0 latitude or longitude are dropped before drawing.
                    if (trackPoint.getLocation().latitude != 0 && trackPoint.getLocation().longitude != 0) {
                        LatLng latLng = new LatLng(trackPoint.getLocation().latitude, trackPoint.getLocation().longitude);
                        latLngListTotal.add(latLng);
                    }
                }

                // The start is put first and the end last when they are non-zero, so the polyline
                // joins the requested endpoints to the track.
                List<LatLng> latLngListsqt = new ArrayList<LatLng>();             //地图上需要绘制的点
                if (mStartLat!=0 && mStartLng!=0) {
                    LatLng oStart = new LatLng(mStartLat, mStartLng);
                    latLngListsqt.add(oStart);
                }
                latLngListsqt.addAll(latLngListTotal);
                if (mEndLat!=0 && mEndLng!=0){
                    LatLng oEnd = new LatLng(mEndLat, mEndLng);
                    latLngListsqt.add(oEnd);
                }
                // 绘制历史轨迹
                drawHistoryTrack(latLngListsqt);
            }

        }else {
            // An empty list makes drawHistoryTrack show the no-points toast and clear the stored
            // overlays before the fallback route is requested.
            drawHistoryTrack(new ArrayList<LatLng>());
            /**
             * 尝试获取起始点和终点的轨迹
             */
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    }

    /**
     * True only when both values lie within 0.01 of zero.
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return isEqualToZero(latitude) && isEqualToZero(longitude);
    }


    public static boolean isEqualToZero(double value) {
        // For example, 0.005 and -0.009 count as zero, while 0.02 does not.
        return Math.abs(value - 0.0) < 0.01;
    }

    /**
     * 解析并显示轨迹
     */
    private void drawHistoryTrack(List<LatLng> list) {
        // Null or empty input shows a toast and clears the stored markers, polyline and bounds, so
        // a later addMarker adds nothing.
        if (list == null || list.size() == 0) {
            Toast.makeText(getApplicationContext(), "当前查询无轨迹点", Toast.LENGTH_SHORT).show();
            resetMarker();
        }else{
            // A single point gives no zoom, marker or polyline, and no toast either.
            if(list.size()>1){
                LatLng llC = list.get(0);
                // Middle index rounds down: with 6 points, (6 - 1) / 2 = 2.
                LatLng llZ = list.get((list.size() - 1) / 2);
                LatLng llD = list.get(list.size() - 1);
                List<LatLng> latLngList = new ArrayList<>();
                LatLng startlatlng ;
                LatLng endlatlng ;
                // Markers use the start and end extras when they are non-zero, else the first and
                // last list points.
                if(mStartLat!=0 && mStartLng!=0){
                    startlatlng = new LatLng(mStartLat, mStartLng);
                }else{
                    startlatlng = llC;
                }
                if(mEndLat!=0 && mEndLng !=0){
                    endlatlng = new LatLng(mEndLat, mEndLng);
                }else{
                    endlatlng  =llD ;
                }

                latLngList.add(startlatlng);
                latLngList.add(llC);
                latLngList.add(llZ);
                latLngList.add(llD);
                latLngList.add(endlatlng);
                // Zoom and bounds are worked out from these five points, not from the whole list.
                initLvToMap(latLngList);

                //添加起终点图标
                BitmapDescriptor bmStart = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
                BitmapDescriptor bmEnd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);
                // Markers get z-index 9 and are draggable; the polyline below is built from the
                // full list.
                startMarker =new MarkerOptions().position(startlatlng).icon(bmStart).zIndex(9).draggable(true);
                endMarker = new MarkerOptions().position(endlatlng).icon(bmEnd).zIndex(9).draggable(true);
                polyline = new PolylineOptions().width(10).points(list).color(getResources().getColor(R.color.map_line_color));
                //添加起终点图标
                addMarker();
            }
            

        }

    }

    /**
     * Both maxima start at 0, so each axis of the result is never below 0; points (30.5, 120.1)
     * and (30.7, 119.9) give (30.7, 120.1).
     */
    private LatLng getMaxLatlng(List<LatLng> latLngs){
        double maxLat = 0;
        double maxLng = 0;
        for(int i = 0;i<latLngs.size();i++){
            LatLng data = latLngs.get(i);
            if(data.latitude>maxLat){
                maxLat = data.latitude;
            }
            if(data.longitude>maxLng){
                maxLng = data.longitude;
            }
        }
        LatLng latlng = new LatLng(maxLat,maxLng);
        return latlng;
    }
    /**
     * Minima are seeded from the first element, so an empty list returns (0,0).
     */
    private LatLng getLittleLatlng(List<LatLng> latLngs){
        double minLat = 0;
        double minLng = 0;
        for(int i=0;i<latLngs.size();i++){
            LatLng data = latLngs.get(i);
            if(i==0){
                minLat = data.latitude;
                minLng = data.longitude;
            }
            if(data.latitude<minLat){
                minLat = data.latitude;
            }
            if(data.longitude<minLng){
                minLng = data.longitude;
            }
        }
        LatLng latlng = new LatLng(minLat,minLng);
        return latlng;
    }

    /**
     *  两个经纬度之间融洽显示控件
     * @param m
     * @return
     */
    private int getMapLV(int m){
        // Example: 3000 is first reached at levels[10] = 2000, so the level is 10 + 5 = 15; below
        // 2 the level stays 22, and 2000000 or more gives 5.
        int lv = 22;
        for(int i=0;i<levels.length;i++){
            if(m>=levels[i]){
                lv = i+5;
                break;
            }
        }
        return lv;
    }


    /**
     * 初始化轨迹的最值，并设置中心点和比例尺
     * @param latLng
     */
    private void initLvToMap(List<LatLng> latLng){
        List<LatLng> listLatLng = new ArrayList<>();
        listLatLng.addAll(latLng);
        LatLng lit = getLittleLatlng(listLatLng);
        LatLng max = getMaxLatlng(listLatLng);
        // Straight-line distance between the two corner points, cut to an int for getMapLV.
        int distances = (int) DistanceUtil.getDistance(lit, max);
        int lv = getMapLV(distances);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //循环添加经纬度
        for(int i=0;i<listLatLng.size();i++){
            builder.include(listLatLng.get(i));
        }
        //构造bounds
        LatLngBounds bounds = builder.build();
        // The bounds update is stored for addMarker, while the zoom level is applied right away,
        // so the map gets the zoom first and the bounds later.
        msUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus( new MapStatus.Builder().zoom(lv).build()));
    }
    /**
     * 添加起始点和覆盖物
     */
    protected void addMarker(){

        // Bounds are applied before the overlays; each marker grows in when added, and the
        // polyline is added last.
        if (msUpdate != null) {
            mBaiduMap.setMapStatus(msUpdate);
        }
        if(startMarker !=null){
            startMarker.animateType(MarkerOptions.MarkerAnimateType.grow);
            mBaiduMap.addOverlay(startMarker);
        }
        if(endMarker !=null){
            endMarker.animateType(MarkerOptions.MarkerAnimateType.grow);
            mBaiduMap.addOverlay(endMarker);
        }
        if(polyline!=null){
            mBaiduMap.addOverlay(polyline);
        }
    }

    /**
     * Clearing these makes a later addMarker a no-op.
     */
    private void resetMarker() {
        startMarker = null;
        endMarker = null;
        polyline = null;
        msUpdate = null;
    }

    /**
     * Bound by the injector to the left_menu click; closes the screen.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null-guarded so the lifecycle can be forwarded even when injection has not filled
        // mMapview.
        if(null!=mMapview)mMapview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null!=mMapview)mMapview.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null!=mMapview)mMapview.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected here and again in onInitFindView.
        ButterKnife.inject(this);
    }

    /**
     * 自定义返回的路径规划覆盖物
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        /**
         * Used only for driving-route results, with the same start and end icons as the track
         * markers.
         */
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
