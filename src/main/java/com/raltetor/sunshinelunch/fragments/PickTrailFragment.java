/*
 * Shows one delivery's route on a Baidu map inside a fragment. initData fetches the delivery
 * record over HTTP. onResponse stores its times, coordinates, user id and haul status, then takes
 * one of three paths: it draws the record's own locus points, shows a tip centred on the device's
 * current location, or asks the trace service for corrected points from the start time to now or
 * to the end time. The trace callback either draws those points, retries on one status, or, when
 * none come back, passes control to the handler, which requests a driving route between the stored
 * start and end. initEvent must build the listeners before initData runs, because both replies use
 * them; mapView also follows the fragment's lifecycle.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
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
import com.example.localalbum.common.StringUtils;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.bean.HistoryTrackData;
import com.raltetor.sunshinelunch.bean.InspectionBean;
import com.raltetor.sunshinelunch.been.LocusBeen;
import com.raltetor.sunshinelunch.check.utils.DrivingRouteOverlay;
import com.raltetor.sunshinelunch.utils.GsonService;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PickTrailFragment extends VDataFragment {
    @InjectView(R.id.bmapView)
    MapView mapView;

    @InjectView(R.id.tv)
    TextView mTv;

    private static final String TAG = "PickTrailFragment";
    private BaiduMap mBaiduMap;//地图

    private RoutePlanSearch mSearch;
    /**
     * Receives the driving-route results requested by the handler when no track points are
     * available.
     */
    private OnGetRoutePlanResultListener mListener;

    /**
     * Start and end coordinates from the delivery record. A latitude or longitude of 0 counts as
     * not set everywhere below: that end is left off the drawn line, and the handler requests no
     * driving route.
     */
    private double mStartLat, mStartLng;

    private double mEndLat, mEndLng;

    /**
     * Chosen in onResponse: 0 shows the tip with the device location, 1 queries the track up to
     * now and builds no end marker, and any other value queries up to mEndTime.
     */
    private int mHaulStatus;

    private LocationClient mLocationClient;
    /**
     * Kept so the same listener can be unregistered after the first location result or in
     * onDestroy.
     */
    private MyLocationListener endMyLocationListener;

    // 轨迹服务ID
    private static final int serviceId = 126892;
    private LBSTraceClient client; // 轨迹服务客户端
    /**
     * Millisecond timestamps from the record; queryHistoryTrack divides them by 1000 for the trace
     * request.
     */
    private long mStartTime, mEndTime; // 开始、结束时间
    /**
     * User id from the record, passed to the history request as the entity whose track is fetched;
     * when it is empty and isMove is 1, no query is made.
     */
    private String mId;

    private BitmapDescriptor bmStart; // 起点图标
    private BitmapDescriptor bmEnd; // 终点图标
    private PolylineOptions polyline; // 路线覆盖物
    private MarkerOptions startMarker; // 起点图标覆盖物
    private MarkerOptions endMarker; // 终点图标覆盖物

    /**
     * Bounds update last applied by initLvToMap.
     */
    private MapStatusUpdate msUpdate;

    /**
     * Distance thresholds in metres, largest first; getMapLV maps index i to zoom level i + 5.
     */
    private int[] levels = new int[]{2000000, 1000000, 500000, 200000, 100000,
            50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50,
            20, 10, 5, 2,};

    // 历史轨迹查询监听器
    private OnTrackListener trackListener;
    /**
     * Query window in seconds, set by queryHistoryTrack before each request.
     */
    private int sTime;
    private int eTime;
    /**
     * Read from the nowMoveType preference; a non-zero value switches the record URL to the
     * deliveryId form.
     */
    private int isMove = 0;

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_pick_trail;
    }

    @Override
    protected void onInitFindView(View view) {
        // Fills mapView and mTv through the generated PickTrailFragment$$ViewInjector.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {
        init();
    }

    /**
     * Listeners are created first because the HTTP reply path and the trace callback depend on
     * trackListener and mListener.
     */
    private void init() {
        initEvent();
        initData();
    }


    private void initEvent() {
        initOnTrackListener();
        initGetRoutePlanResultListener();
    }

    private void initData() {
        // Both values come from the fragment arguments, so the fragment must be created with
        // arguments set.
        String wareBatchNo = getArguments().getString("wareBatchNo");
        Long deliveryId = getArguments().getLong("deliveryId");
        isMove = (Integer) SPUtil.getSharedProvider(getActivity(), "nowMoveType", 0);
        String url = MCApi.STOCK_BATCH_URL + wareBatchNo;
        // With isMove 0, the batch number is appended directly to STOCK_BATCH_URL; otherwise
        // STOCK_BATCH_URL_NEW gets a deliveryId query parameter.
        if (isMove != 0) {
            url = MCApi.STOCK_BATCH_URL_NEW + "?deliveryId=" + deliveryId;
        }
        // The stored token preference is sent in the edutk header; the inherited callBack receives
        // the reply, which onResponse parses.
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString())
                .url(url)
                .id(1035)
                .tag(this)
                .build().execute(callBack);

    }

    @Override
    protected void onResponse(String response, int id) {
        BaseBean<InspectionBean> baseBean = RestServiceJson.getInspection(response);
        // A missing body or missing data ends here without any message, while a non-200 status
        // shows the server's message instead.
        if (baseBean == null || baseBean.getData() == null) {
            return;
        } else {
            if (baseBean.getStatus() != 200) {
                ToastCommon.toast(getContext(), baseBean.getMessage());
                return;
            }
        }
        final InspectionBean inspectionBean = baseBean.getData();
        //开始结束时间
        mStartTime = inspectionBean.getStartTime();
        mEndTime = inspectionBean.getEndTime();
        mId = inspectionBean.getUserId();
        mHaulStatus = inspectionBean.getHaulStatus();
        mStartLat = inspectionBean.getStartLat();
        mStartLng = inspectionBean.getStartLng();
        mEndLat = inspectionBean.getEndLat();
        mEndLng = inspectionBean.getEndLng();

        // The map is first taken here, after the reply arrives, so every drawing path below
        // depends on onResponse having run.
        mBaiduMap = mapView.getMap();

        // When this flag is set, the record already carries its locus, so the line is built from
        // start, locus points and end, and no trace query is made.
        if (inspectionBean.getTmsFlg()) {
            mTv.setVisibility(View.GONE);
            mBaiduMap.getUiSettings().setAllGesturesEnabled(true);//设置地图可移动
            List<LatLng> locusList = new ArrayList<>();
            if (mStartLat != 0 && mStartLng != 0)
                locusList.add(new LatLng(mStartLat, mStartLng));
            for (LocusBeen been : inspectionBean.getLocusList()) {
                locusList.add(new LatLng(been.getLat(), been.getLon()));
            }
            if (mEndLat != 0 && mEndLng != 0)
                locusList.add(new LatLng(mEndLat, mEndLng));
            drawHistoryTrack(locusList);
            return;
        }
        //用户id为空且isMove为1时，清空覆盖物并显示提示
        if (StringUtils.isEmpty(mId) && isMove == 1) {
            resetMarker();
        } else {
            // Status 0 locks the map, shows the tip and centres on the device's own position.
            if (mHaulStatus == 0) {
                mTv.setVisibility(View.VISIBLE);
                mBaiduMap.getUiSettings().setAllGesturesEnabled(false);//设置地图不可移动
                getPositionInfo();
            } else if (mHaulStatus == 1) {
                mTv.setVisibility(View.GONE);
                // Status 1 asks for the track up to now; any other status asks up to the recorded
                // end time.
                queryHistoryTrack(1, null, 1);
            } else {
                mTv.setVisibility(View.GONE);
                queryHistoryTrack(1, null, 2);
            }
        }

    }

    /**
     * 请求纠偏后的历史轨迹数据
     *
     * @param type 1：从开始时间到当前时间，2：从开始时间到结束时间
     */
    private void queryHistoryTrack(int processed, String processOption, int type) {
        // Only the type argument is read. Seconds come from integer division, so a start of 90500
        // ms becomes 90 s. Any other type keeps the previous sTime and eTime.
        switch (type) {
            case 1:
                sTime = (int) (mStartTime / 1000);
                eTime = (int) (System.currentTimeMillis() / 1000);
                break;
            case 2:
                sTime = (int) (mStartTime / 1000);
                eTime = (int) (mEndTime / 1000);
                break;
            default:
                break;
        }
        // Only page 1, holding up to 5000 points, is requested; later pages are never fetched.
        int pageSize = 5000;
        int pageIndex = 1;

        // A new trace client is created on every query, including retries from trackListener.
        client = new LBSTraceClient(getActivity().getApplicationContext());

        // The generator is local to this call, so every request carries tag 1.
        AtomicInteger mSequenceGenerator = new AtomicInteger();
        // 创建历史轨迹请求实例
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(mSequenceGenerator.incrementAndGet(), serviceId, mId);

        // 设置轨迹查询起止时间
        historyTrackRequest.setStartTime(sTime);
        historyTrackRequest.setEndTime(eTime);
        // 设置分页
        historyTrackRequest.setPageIndex(pageIndex);
        historyTrackRequest.setPageSize(pageSize);

        // Asks the service for corrected points, using the process options built below.
        historyTrackRequest.setProcessed(true);
        // 设置轨迹坐标系为百度经纬度坐标系
        historyTrackRequest.setCoordTypeOutput(CoordType.bd09ll);
        // 按时间升序排列
        historyTrackRequest.setSortType(SortType.asc);
        // The service is asked to denoise, thin out and map-match the points for riding, with a
        // radius threshold of 100.
        ProcessOption processOptionTemp = new ProcessOption();
        processOptionTemp.setNeedDenoise(true);
        processOptionTemp.setNeedVacuate(true);
        processOptionTemp.setRadiusThreshold(100);
        processOptionTemp.setNeedMapMatch(true);
        processOptionTemp.setTransportMode(TransportMode.riding);
        historyTrackRequest.setProcessOption(processOptionTemp);

        // The reply arrives asynchronously in trackListener.
        client.queryHistoryTrack(historyTrackRequest, trackListener);

    }

    private void initOnTrackListener() {
        trackListener = new OnTrackListener() {

            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                super.onHistoryTrackCallback(historyTrackResponse);
                Log.d("trackListener", historyTrackResponse.getStatus() + "----" + historyTrackResponse.getMessage());
                // This one status triggers a new query that chooses its window the same way
                // onResponse does, and any exception from that query is ignored. Every other
                // status goes to showHistoryTrack, which decides by the point total.
                if (historyTrackResponse.status == 14004) {
                    try {
                        queryHistoryTrack(1, null, mHaulStatus == 1 ? 1 : 2);
                    } catch (Exception e) {

                    }
                } else {
                    showHistoryTrack(historyTrackResponse);
                }
            }
        };
    }

    private void initGetRoutePlanResultListener() {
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
                // A null result or any error leaves the map unchanged.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap, getContext());
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    // Only the first route line is drawn, and the overlay also handles marker
                    // clicks.
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    List<LatLng> latLngs = new ArrayList<>();
                    overlay.zoomToSpan(latLngs);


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

    /**
     * Parses a raw JSON track reply. It draws only when the status is 0 and more than one point
     * came back, adding the stored start and end when they are set; otherwise it falls back to the
     * handler.
     */
    private void showHistoryTrack(String trackResponse) {
        HistoryTrackData historyTrackData = GsonService.parseJson(trackResponse, HistoryTrackData.class);
        List<LatLng> points = new ArrayList<>();
        if (null != historyTrackData && historyTrackData.getStatus() == 0
                && null != historyTrackData.getListPoints() && historyTrackData.getListPoints().size() > 1) {
            if (mStartLat != 0 && mStartLng != 0)
                points.add(new LatLng(mStartLat, mStartLng));
            if (historyTrackData.getListPoints() != null)
                points.addAll(historyTrackData.getListPoints());
            if (mEndLat != 0 && mEndLng != 0)
                points.add(new LatLng(mEndLat, mEndLng));
            drawHistoryTrack(points);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    private void showHistoryTrack(HistoryTrackResponse historyTrackResponse) {
        // A positive total draws the points; a total of zero sends message 0, so the handler tries
        // a driving route instead.
        int toal = historyTrackResponse.getTotal();
        if (toal > 0) {
            List<LatLng> latLngList = new ArrayList<>();
            List<TrackPoint> trackPoints = historyTrackResponse.getTrackPoints();
            // A null point list with a positive total draws nothing and does not fall back to the
            // handler.
            if (null != trackPoints) {
                for (TrackPoint trackPoint : trackPoints) {
                    // Points with a zero latitude or longitude are dropped.
                    if (!(0 == trackPoint.getLocation().latitude ||
                            0 == trackPoint.getLocation().longitude)) {
                        latLngList.add(new LatLng(trackPoint.getLocation().latitude,
                                trackPoint.getLocation().longitude));
                    }
                }

                List<LatLng> latLngs = new ArrayList<>();
                // With the start set, three valid points and the end unset, the result is a
                // four-point line that begins at the record's start.
                if (mStartLat != 0 && mStartLng != 0)
                    latLngs.add(new LatLng(mStartLat, mStartLng));
                latLngs.addAll(latLngList);
                if (mEndLat != 0 && mEndLng != 0)
                    latLngs.add(new LatLng(mEndLat, mEndLng));
                drawHistoryTrack(latLngs);
            }
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    private void drawHistoryTrack(List<LatLng> points) {
        // 绘制新覆盖物前，清空之前的覆盖物
        mBaiduMap.clear();

        // An empty list shows the no-track toast and the locked-map tip. A single point leaves the
        // cleared map empty, because neither branch draws it.
        if (null == points || points.size() == 0) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.current_query_notrack, Toast.LENGTH_SHORT).show();
            resetMarker();
        } else if (points.size() > 1) {

            // Zoom is fitted to the first, middle and last points only: 5 points use indices 0, 2
            // and 4, and 4 points use 0, 1 and 3.
            LatLng llC = points.get(0);
            LatLng llD = points.get((points.size() - 1) / 2);
            LatLng llE = points.get(points.size() - 1);

            List<LatLng> latLngs = new ArrayList<>();
            latLngs.add(llC);
            latLngs.add(llD);
            latLngs.add(llE);
            initLvToMap(latLngs);
            // Icons are loaded on every draw; the end marker is built only when mHaulStatus is not
            // 1.
            bmStart = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
            bmEnd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);

            // 添加起点图标
            startMarker = new MarkerOptions()
                    .position(points.get(0))
                    .icon(bmStart).zIndex(9).draggable(true);

            // 添加终点图标
            if (mHaulStatus != 1)
                endMarker = new MarkerOptions()
                        .position(points.get(points.size() - 1))
                        .icon(bmEnd).zIndex(9).draggable(true);

            // 添加路线（轨迹）
            polyline = new PolylineOptions().width(10).points(points)
                    .color(getResources().getColor(R.color.map_line_color));
            addMarker();
        }
    }

    /**
     * Message 0 is the fallback when the trace service returns no usable points. If both stored
     * endpoints are set, it requests a driving route, answered in mListener; otherwise it shows
     * the tip and locks the map. It is bound to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mStartLat != 0 && mStartLng != 0
                    && mEndLat != 0 && mEndLng != 0) {
                // A new RoutePlanSearch is created per message, so mListener must already be set.
                mSearch = RoutePlanSearch.newInstance();
                mSearch.setOnGetRoutePlanResultListener(mListener);
                PlanNode stNode = PlanNode.withLocation(new LatLng(mStartLat, mStartLng));
                PlanNode enNode = PlanNode.withLocation(new LatLng(mEndLat, mEndLng));
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(stNode)
                        .to(enNode));
            } else {
                mTv.setVisibility(View.VISIBLE);
                mBaiduMap.getUiSettings().setAllGesturesEnabled(false);//设置地图不可移动
            }
        }
    };

    /**
     * 添加起点终点覆盖物
     */
    protected void addMarker() {
        // Each overlay is added only if it has been built; drawHistoryTrack builds them and
        // resetMarker clears them.
        if (startMarker != null) {
            startMarker.animateType(MarkerOptions.MarkerAnimateType.grow);
            mBaiduMap.addOverlay(startMarker);
        }
        if (endMarker != null) {
            endMarker.animateType(MarkerOptions.MarkerAnimateType.grow);
            mBaiduMap.addOverlay(endMarker);
        }
        if (polyline != null) {
            mBaiduMap.addOverlay(polyline);
        }
    }

    /**
     * Drops the built overlays, shows the tip and disables gestures, but does not clear overlays
     * that are already on the map.
     */
    private void resetMarker() {
        startMarker = null;
        endMarker = null;
        polyline = null;
        mTv.setVisibility(View.VISIBLE);
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);//设置地图不可移动
    }

    private void initLvToMap(List<LatLng> latLngs) {
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.addAll(latLngs);
        // The distance between the smallest and the largest corner, in metres, selects the zoom
        // level.
        LatLng latlngCur = getLittleLatlng(latLngList);
        LatLng latlngTo = getMaxLatlng(latLngList);

        int rad = (int) DistanceUtil.getDistance(latlngCur, latlngTo);
        int rv = getMapLV(rad);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latLngList.size(); i++) {
            builder.include(latLngList.get(i));
        }
        LatLngBounds bounds = builder.build();
        // The bounds update is applied first, then the zoom from getMapLV is set after it.
        msUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
        mBaiduMap.setMapStatus(msUpdate);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(rv).build()));
    }

    //绘制两个地理坐标点之间的矩形面积中  地理坐标最大值的点
    private LatLng getMaxLatlng(List<LatLng> latLngs) {
        // Both maxima start at 0 and can only rise, so an empty list gives (0, 0).
        double maxLat = 0D, maxLon = 0D;

        for (int i = 0; i < latLngs.size(); i++) {
            LatLng pt = latLngs.get(i);
            if (pt.latitude > maxLat)
                maxLat = pt.latitude;
            if (pt.longitude > maxLon)
                maxLon = pt.longitude;
        }
        return new LatLng(maxLat, maxLon);
    }

    //绘制两个地理坐标点之间的矩形面积中  地理坐标最小值的点
    private LatLng getLittleLatlng(List<LatLng> latLngs) {
        // The minima are seeded from the first point, so any coordinate can become the minimum; an
        // empty list gives (0, 0).
        double minLat = 0D, minLon = 0D;
        for (int i = 0; i < latLngs.size(); i++) {
            LatLng pt = latLngs.get(i);
            if (i == 0) {
                minLat = pt.latitude;
                minLon = pt.longitude;
            }
            if (pt.latitude < minLat)
                minLat = pt.latitude;
            if (pt.longitude < minLon)
                minLon = pt.longitude;
        }
        return new LatLng(minLat, minLon);
    }

    /**
     * 根据距离推算地图缩放级别
     *
     * @param rad 距离（米）
     * @return 缩放级别
     */
    private int getMapLV(int rad) {

        // Returns at the first threshold not above rad. For 3000 m, that is 2000 at index 10,
        // giving zoom 15; 2000000 m or more gives 5, and anything under 2 m gives 22.
        for (int i = 0; i < levels.length; i++) {
            if (rad >= levels[i]) {
                return i + 5;
            }
        }
        return 22;
    }

    //百度地图sdk 获取自己的位置信息
    public void getPositionInfo() {
        // The client is created once and reused, but a new listener is registered on each call.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getActivity().getApplicationContext());
        }
        endMyLocationListener = new MyLocationListener();

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Positions are requested in bd09ll, the same coordinate system as the stored and traced
        // points.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(endMyLocationListener);
        mLocationClient.start();
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            // Only the first location result is used: zoom 20 is set, the map is centred on the
            // result, and then the listener is removed and the client stopped.
            showMyLocationToMap(bdLocation);
            LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(20).build()));
            mBaiduMap.setMapStatus(u);

            mLocationClient.unRegisterLocationListener(endMyLocationListener);
            mLocationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    //设置百度地图 显示自己的位置
    private void showMyLocationToMap(BDLocation bdLocation) {

        mBaiduMap.setMyLocationEnabled(true);
        // Accuracy and direction are fixed at 0; only the position comes from the location result.
        MyLocationData locData= new MyLocationData.Builder().accuracy(0)
                //方向固定为0
                .direction(0)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // Normal mode, with no heading and a null custom icon.
        MyLocationConfiguration configuration= new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
        mBaiduMap.setMyLocationConfigeration(configuration);

    }

    @Override
    public void onResume() {
        super.onResume();
        //随Fragment生命周期管理地图
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //随Fragment生命周期管理地图
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location is stopped here only if the client is still running, meaning no location result
        // has arrived yet.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.unRegisterLocationListener(endMyLocationListener);
            mLocationClient.stop();
        }
        //随Fragment生命周期管理地图
        if (mapView != null)
            mapView.onDestroy();
    }


    /**
     * Draws driving routes with the same start and end icons as the track line.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //随Fragment生命周期管理地图
        if (mapView != null)
            mapView.onDestroy();
        // Sets mapView and mTv back to null through the generated injector, after the map has been
        // told to destroy.
        ButterKnife.reset(this);
    }





}
