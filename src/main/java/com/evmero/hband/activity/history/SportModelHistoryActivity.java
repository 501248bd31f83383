/*
 * Shows the stored history of one workout, picked by the integer "crc" intent extra: a summary
 * block, heart-rate, step and sport-count line charts, and the GPS track on either a Google map or
 * an AMap view. getData starts a worker thread that reads the header and per-sample rows through
 * SqlHelperUtil, then posts back to the UI thread to draw the AMap track, fill the summary views
 * and load the charts. The Google map is built in code and draws its own track once its async
 * callback fires. A touch listener on the ScrollView and the charts decides whether a drag scrolls
 * the page or moves a chart.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.modle.SportModeGpsBean;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.SportModelOriginBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.BaseUtil;
import com.evmero.hband.util.GPSConverterUtils;
import com.evmero.hband.util.SportModelChartUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Activity that owns both map back ends and the three charts; the onTouch listener arbitrates
 * between the page ScrollView and the charts.
 */
public class SportModelHistoryActivity extends BaseActivity implements View.OnTouchListener {
    private static final String TAG = "SportModelHistoryActivity";
    private static final String TAG_UMENT = "运动模式历史界面";
    /**
     * Holder into which initGoogleMap adds the Google MapView it creates; it is shown only on the
     * Google path, while the AMap path hides it.
     */
    @BindView(R.id.map_container)
    LinearLayout mContainerLayout;
    /**
     * Not bound from the layout; created in initGoogleMap and then driven through the activity's
     * onPause, onResume and onDestroy overrides.
     */
    MapView mGoogleMapView;
    /**
     * Track drawn on the Google map by drawGoogleMapLine.
     */
    Polyline mGPolyline;
    /**
     * Map area whose visibility onCreate sets to GONE and drawAMapLine(int) decides once the GPS
     * points and the header flag are known.
     */
    @BindView(R.id.vMap)
    View vMapLayout;
    // region 公用
    @BindView(R.id.sport_model_step_title)
    TextView tvSportTitle;
    /**
     * Set in getData from BaseUtil.isOpenLengthInch; read when the distance button chooses between
     * mile and km units.
     */
    boolean isOpenInch = false;

    /**
     * Three charts, each wrapped by its own SportModelChartUtil in getData. The step chart is
     * shared: the step, distance and kcal buttons reload it with different arrays.
     */
    @BindView(R.id.sport_model_history_rate)
    LineChart chartViewRate;

    @BindView(R.id.sport_model_history_step)
    LineChart chartViewStep;
    @BindView(R.id.sport_model_history_sport)
    LineChart chartViewSport;

    /**
     * One marker view per chart, all built from the same layout in getData.
     */
    SportModelMarkerView rateMarkerView;
    SportModelMarkerView stepMarkerView;
    SportModelMarkerView sportMarkerView;

    /**
     * Wrappers that receive value arrays and a type code through updateChartView.
     */
    SportModelChartUtil mChartRate;
    SportModelChartUtil mChartStep;
    SportModelChartUtil mChartSport;

    /**
     * Literal unit label, not a string resource, used for the distance unit when inches are
     * enabled.
     */
    String mUnitMile = "mile";
    @BindString(R.string.minute)
    String mUnitMinute;
    @BindString(R.string.fgm_home_step_unit)
    String mUnitStep;
    @BindString(R.string.fgm_fitness_km)
    String mUnitkm;
    @BindString(R.string.gps_kcal_s)
    String mUnitkcal;

    // region 运动数据 thread
    int crc;
    /**
     * Worker thread started by getData; a thread left from an earlier call is interrupted before a
     * new one replaces it.
     */
    Thread mThread;

    // region 需要的数据来源
    int[] step = null;
    /**
     * dis, kcal, heart and sport, with step above, are parallel arrays of one length, filled in
     * updateChartView from the per-sample beans. dis and kcal are not charted at first; they stay
     * here so the distance and kcal buttons can reload the step chart.
     */
    int[] dis = null;
    int[] kcal = null;
    int[] heart = null;
    int[] sport = null;

    //region 运动计算
    static final public float SCROOL_Y = 300f; //用来区分是切换图表还是左右滑动标志
    /**
     * Y of the last ACTION_DOWN on a chart; ACTION_MOVE measures vertical drag from it.
     */
    float mLastDownY = 0;

    @BindColor(R.color.white)
    int colorWhite;
    @BindColor(R.color.sport_model_chartview_tv)
    int colorRed;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.app_color_helper_four)
    int bpHeadBackColor;

    /**
     * The three buttons act as one segmented toggle: onSelectStep gives the chosen button white
     * text and a pressed shape, and restores the other two.
     */
    @BindView(R.id.sport_model_but_step)
    TextView tvButStep;
    @BindView(R.id.sport_model_but_dis)
    TextView tvButDis;
    @BindView(R.id.sport_model_but_kcal)
    TextView tvButKcal;
    @BindColor(R.color.fgm_viewpager_head)
    int sportbut;

    /**
     * Type codes that tell SportModelChartUtil.updateChartView which series it is drawing.
     */
    int typeStep = 0;
    int typeDis = 1;
    int typeKcal = 2;
    int typeRate = 3;
    int typeSport = 4;
    // endregion

    // region 基本信息
    @BindView(R.id.sport_model_date)
    TextView tvDate;
    @BindView(R.id.sport_model_kcal)
    TextView tvKcal;
    @BindView(R.id.sport_model_sporttime)
    TextView tvSportTime;
    @BindView(R.id.sport_model_oxgensporttime)
    TextView tvOxgenSportTime;
    @BindView(R.id.sport_model_averate)
    TextView tvAverate;
    @BindView(R.id.sport_model_step)
    TextView tvStep;
    @BindView(R.id.sport_model_stepunit)
    TextView tvStepUnit;
    @BindView(R.id.sport_model_distance)
    TextView tvDistanced;
    @BindView(R.id.sport_model_sportunit)
    TextView tvSportUnit;
    @BindView(R.id.sport_model_peisu)
    TextView tvPeisu;
    @BindView(R.id.sport_model_pausetime)
    TextView tvPauseTime;
    @BindView(R.id.sport_model_pasuecount)
    TextView tvPauseCount;
    /**
     * Page scroller; onTouch tells it apart from the charts by this view id.
     */
    @BindView(R.id.scrollView_sportmodel_history)
    ScrollView mScrollView;

    @BindString(R.string.ai_kcal)
    String mStrKcal;
    @BindString(R.string.history_sport_distances)
    String mStrDistance;
    @BindString(R.string.history_sport_burns)
    String mStrBurns;
    @BindString(R.string.sport_model_item_sportime)
    String mStrSportTime;
    @BindString(R.string.sport_model_item_oxgensporttime)
    String mStrOxgenSporttime;//sport_model_item_oxgensporttime
    @BindString(R.string.sport_model_item_averate)
    String mStrAverate;
    @BindString(R.string.register_goalsetting_step)
    String mStrStep;//步数
    @BindString(R.string.gps_peisu)
    String mStrPeisu;//配速
    @BindString(R.string.sport_model_item_pausetime)
    String mStrPauseTime;//暂停时间
    @BindString(R.string.sport_model_item_pausecount)
    String mStrPauseCount;//暂停次数

    @BindString(R.string.sport_model_data_detail)
    String mStrHeadTitle;//数据详情

    // 地图功能
    private GoogleMap mGoogleMap;
    /**
     * Google polyline style made in initGoogleMap; drawGoogleMapLine adds the points into this
     * same instance.
     */
    private PolylineOptions mPolyLineOptions;
    /**
     * AMap polyline style made in initAMap and filled by both drawAMapLine methods; drawGpsLine
     * builds its own options instead.
     */
    com.amap.api.maps2d.model.PolylineOptions options;
    com.amap.api.maps2d.model.Polyline mPolyline;
    @BindView(R.id.map)
    com.amap.api.maps2d.MapView mapView;
    /**
     * Null until initAMap runs, which happens only on the AMap path; drawAMapLine(int) checks for
     * null, while drawGpsLine and drawAMapLine() use it directly.
     */
    AMap aMap;
    /**
     * Header flag, written on the worker thread before the UI work is posted; it decides whether
     * the map area stays visible when no GPS points are found.
     */
    private boolean isNeedShowGpsView;
    /**
     * Read from the "isGoogleMap" extra, default false; it chooses the map back end in onCreate
     * and is checked again in onMapReady.
     */
    private boolean isGoogleMap = true;

    /**
     * Built-in track read by the no-argument drawAMapLine. The four gps1 arrays are parallel:
     * index i holds the signal code, sport-state code, longitude and latitude of one point.
     */
    int[] gps1_sig = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
    int[] gps1_sps = {1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
    double[] gps1_lng = {113.935097, 113.934784, 113.934471, 113.934586, 113.934113, 113.933868, 113.933769,
            113.933601, 113.933342, 113.933411, 113.933487};
    double[] gps1_lat = {22.551691, 22.551697, 22.551704, 22.551704, 22.551725, 22.551744, 22.551739,
            22.551744, 22.551764, 22.551785, 22.551788};
    // END -------------------------------------------------------------------

    int[] gps2_sig = {1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 0, 0};
    /**
     * Second built-in track, laid out like gps1 with parallel signal, state, longitude and
     * latitude arrays of one shared length.
     */
    int[] gps2_sps = {1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0, 0};
    double[] gps2_lng = {113.936729, 113.936737, 113.936707, 113.936646, 113.9366, 113.936554, 113.936493, 113.936432,
            113.936371, 113.936302, 113.936256, 113.936241, 113.936279, 113.936287, 113.936272, 113.936264,
            113.936241, 113.936226, 113.936234, 113.936241, 113.936249, 113.936249, 113.936249, 113.936249,
            113.936249, 113.936279, 113.936317, 113.936325, 113.936325, 113.936340, 113.936386, 113.936440,
            113.936493, 113.936546, 113.936569, 113.936562, 113.936569, 113.936577, 113.936607, 113.936646,
            113.936668, 113.936668, 113.936668, 113.936668, 113.936684, 113.936684, 0.000000, 0.000000};
    double[] gps2_lat = {22.551344, 22.551392, 22.551464, 22.551512, 22.551548, 22.551588, 22.551611, 22.551613,
            22.551619, 22.551628, 22.551636, 22.551603, 22.551577, 22.551535, 22.551479, 22.551428,
            22.551373, 22.551315, 22.551271, 22.551224, 22.551186, 22.551155, 22.551117, 22.551069,
            22.551023, 22.550982, 22.550964, 22.550907, 22.550859, 22.550810, 22.550779, 22.550764,
            22.550743, 22.550785, 22.550833, 22.550882, 22.550928, 22.550980, 22.551037, 22.551081,
            22.551134, 22.551180, 22.551231, 22.551283, 22.551334, 22.551355, 0.000000, 0.000000};

    /**
     * Builds the content view from R.layout.sport_model_history with no parent.
     */
    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.sport_model_history, null);
    }

    /**
     * Sets the header title and then starts loading; getData needs crc to be set already.
     */
    @Override
    public void initData() {
        setHead();
        getData();
    }

    /**
     * Field initializer, so it points at this activity before onCreate runs.
     */
    private Context mContext = this;

    /**
     * Chooses and starts the map back end. The Google path builds its map in code, and the AMap
     * path uses the bound MapView with the saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so crc and isGoogleMap are already set if the
        // base setup reaches initData or initVew. Bound views are used only after super.onCreate
        // returns.
        crc = getIntent().getIntExtra("crc", 0);
        isGoogleMap = getIntent().getBooleanExtra("isGoogleMap",false );

        super.onCreate(savedInstanceState);
        vMapLayout.setVisibility(View.GONE);
        // isGPSMode returns true, so one of the two map branches always runs.
        if (isGPSMode()) {
            if (isGoogleMap) {
                mContainerLayout.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                initGoogleMap();
            } else {
                mContainerLayout.setVisibility(View.GONE);
                mapView.setVisibility(View.VISIBLE);
                mapView.setDrawingCacheEnabled(true);
                // The AMap MapView has to receive onCreate with the saved state before getMap is
                // called in initAMap.
                mapView.onCreate(savedInstanceState);// 此方法必须重写
                initAMap();
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The lifecycle is forwarded to whichever map views exist; the null checks cover the back
        // end that was never created.
        if (!isGPSMode()) return;
        if (null != mapView) {
            mapView.onPause();
        }
        if (null != mGoogleMapView) {
            mGoogleMapView.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isGPSMode()) return;
        if (null != mapView) {
            mapView.onDestroy();
        }
        if (null != mGoogleMapView) {
            mGoogleMapView.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isGPSMode()) return;
        if (null != mapView) {
            mapView.onResume();
        }
        if (null != mGoogleMapView) {
            mGoogleMapView.onResume();
        }
    }

    /**
     * Gets the AMap instance only once, picking Chinese map labels when the default locale
     * language is "zh" and English otherwise. The polyline style is rebuilt on every call.
     */
    private void initAMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            //判断系统语言进而设置地图显示的语言
            if (Locale.getDefault().getLanguage().equals("zh"))
                aMap.setMapLanguage("zh_cn");//设置地图显示中文
            else
                aMap.setMapLanguage("en");//设置地图显示英文
        }
        // Blue, 8 wide, geodesic; drawAMapLine adds the points to this instance.
        options = new com.amap.api.maps2d.model.PolylineOptions()
                .width(8)
                .geodesic(true)
                .color(Color.BLUE);
    }

    /**
     * Draws the full stored track for crc on AMap, with start and end markers. Points come from
     * getAMapLngLat, which drops zero coordinates and converts to GCJ-02. The map area's
     * visibility is set before the aMap null check, so it is also correct on the Google path,
     * where aMap is null.
     */
    public void drawAMapLine(int crc) {
        List<LatLng> lineList = getAMapLngLat(crc);
        for (LatLng latLang : lineList) {
            Logger.t(TAG).i("latLang :" + latLang.toString());
        }
        List<LatLng> linkedList = new ArrayList<>(lineList);
        int size = linkedList.size();

        Logger.t(TAG).i("size :" + size);
        // With no points, the map area stays visible only if the header said GPS data exists,
        // which is why getData sets isNeedShowGpsView before posting this call.
        if (size <= 0) {
            vMapLayout.setVisibility(isNeedShowGpsView ? View.VISIBLE : View.GONE);
            return;
        } else {
            vMapLayout.setVisibility(View.VISIBLE);
        }
        // 使用谷歌地图时高德地图未初始化
        if (aMap == null) {
            return;
        }
        // Start and end markers each move the camera to zoom 16. The second move replaces the
        // first, so the view ends centred on the last point.
        LatLng latStart = linkedList.get(0);
        MarkerOptions startMarkerOption = new MarkerOptions()
                .position(latStart)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_start_point));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latStart, 16));
        aMap.addMarker(startMarkerOption);

        LatLng latEnd = linkedList.get(size - 1);
        MarkerOptions endMarkerOption = new MarkerOptions()
                .position(latEnd)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_end_point));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latEnd, 16));
        aMap.addMarker(endMarkerOption);

        // Points are added to the shared options object, and the resulting polyline is kept in
        // mPolyline.
        options.addAll(linkedList);
        mPolyline = aMap.addPolyline(options);
    }

    /**
     * Draws the track as separate AMap polylines, one per run of paused or unpaused points from
     * getAMapSubsectionLngLat. It uses aMap without a null check, so initAMap must have run.
     */
    public void drawAMapSubsectionLine(int crc) {
        List<ArrayList<LatLngInfo>> lineList = getAMapSubsectionLngLat(crc);
        if (lineList.isEmpty()) {
            return;
        }
        // A single group gets both the start and the end icon.
        if (lineList.size() == 1) {
            drawGpsLine(lineList.get(0), true, true, false);
            return;
        }
        // With several groups, only the first group's first point gets the start icon and only the
        // last group's last point gets the end icon. The ends of the groups in between get markers
        // with no custom icon.
        for (int index = 0; index < lineList.size(); index++) {
            Logger.t(TAG).i("GPS运动:================ 第" + (index + 1) + "组 ================START");
            ArrayList<LatLngInfo> splitLine = lineList.get(index);
            for (int i = 0; i < splitLine.size(); i++) {
                Logger.t(TAG).i("GPS运动:" + splitLine.get(i).toString());
            }
            // isDash is passed as false here, so every segment is drawn solid blue.
            drawGpsLine(splitLine, index == 0, index == lineList.size() - 1, false);
            Logger.t(TAG).i("GPS运动:================ 第" + (index + 1) + "组 ================E N D");
        }
    }

    /**
     * Draws one group: markers at its first and last points, using the start and end icons only
     * when isStart or isEnd is set, then a polyline. isDash chooses a gray dotted line over solid
     * blue. An empty group draws nothing.
     */
    private void drawGpsLine(ArrayList<LatLngInfo> linkedList, boolean isStart, boolean isEnd, boolean isDash) {
        List<LatLng> latLngInfoList = new ArrayList<>();
        for (LatLngInfo info : linkedList) {
            latLngInfoList.add(info.getLatLng());
        }
        int size = latLngInfoList.size();

        // This check comes before any get, so an empty group never reaches get(0) or get(size -
        // 1).
        if (latLngInfoList.isEmpty()) {
            return;
        }

        LatLng latStart = latLngInfoList.get(0);
        MarkerOptions startMarkerOption = new MarkerOptions().position(latStart);
        if (isStart) {
            startMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_start_point));
        }
        // As in drawAMapLine, the second camera move wins: the view ends on this group's last
        // point at zoom 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latStart, 16));
        aMap.addMarker(startMarkerOption);

        LatLng latEnd = latLngInfoList.get(size - 1);
        MarkerOptions endMarkerOption = new MarkerOptions().position(latEnd);
        if (isEnd) {
            endMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_end_point));
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latEnd, 16));
        aMap.addMarker(endMarkerOption);

        // New options for each group, so separate segments never share points.
        com.amap.api.maps2d.model.PolylineOptions polyOptions = new com.amap.api.maps2d.model.PolylineOptions()
                .width(8)
                .geodesic(true)
                .color(isDash ? Color.GRAY : Color.BLUE);
        polyOptions.setDottedLine(isDash);
        polyOptions.addAll(latLngInfoList);
        mPolyline = aMap.addPolyline(polyOptions);
    }

    /**
     * Zips four parallel arrays into LatLngInfo entries. The length comes from signlist, so the
     * other three arrays must be at least that long. Coordinates are used as given, with no datum
     * conversion and no zero filter.
     */
    public List<LatLngInfo> getLatLngList(int[] signlist, int[] spsList, double[] lnglist,
                                          double[] latlist) {
        int length = signlist.length;
        List<LatLngInfo> latLngInfoLists = new ArrayList<>();
        LatLng lat;
        for (int i = 0; i < length; i++) {
            // LatLng takes latitude first, so the lat array is passed before the lng array.
            lat = new LatLng(latlist[i], lnglist[i]);
            latLngInfoLists.add(new LatLngInfo(lat, signlist[i], spsList[i]));
        }
        return latLngInfoLists;
    }

    /**
     * Draws the built-in gps1 track on AMap with the same marker and camera steps as
     * drawAMapLine(int). It does not check aMap and hides the map area when the list is empty.
     */
    public void drawAMapLine() {
        List<LatLngInfo> lineList = getLatLngList(gps1_sig, gps1_sps, gps1_lng, gps1_lat);
        List<LatLng> latLngInfoList = new ArrayList<>();
        for (LatLngInfo info : lineList) {
            latLngInfoList.add(info.latLng);
        }
        int size = latLngInfoList.size();
        Logger.t(TAG).i("size :" + size);
        if (size <= 0) {
            vMapLayout.setVisibility(View.GONE);
            return;
        }
        LatLng latStart = latLngInfoList.get(0);
        MarkerOptions startMarkerOption = new MarkerOptions()
                .position(latStart)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_start_point));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latStart, 16));
        aMap.addMarker(startMarkerOption);

        LatLng latEnd = latLngInfoList.get(size - 1);
        MarkerOptions endMarkerOption = new MarkerOptions()
                .position(latEnd)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_end_point));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latEnd, 16));
        aMap.addMarker(endMarkerOption);

        // Adds to the same shared options as drawAMapLine(int), so any points already added there
        // stay in this polyline.
        options.addAll(latLngInfoList);
        mPolyline = aMap.addPolyline(options);
    }

    /**
     * Loads the GPS beans for crc, sorts them by the bean's natural ordering, flattens every point
     * to GCJ-02 with its signal and state codes, and splits the sequence wherever it enters or
     * leaves the paused state 3. Unlike getAMapLngLat, zero coordinates are kept. Example with
     * states 1,2,2,3,3,2,0: the groups are [1,2,2], [3,3] and [2,0].
     */
    private List<ArrayList<LatLngInfo>> getAMapSubsectionLngLat(int crc) {
        Logger.t(TAG).e("获取所有经纬度 crc = " + crc);
        List<SportModeGpsBean> sportModeGpsList = SqlHelperUtil.getInstance().getSportModeGpsList(crc);
        for (SportModeGpsBean sportModeGpsBean : sportModeGpsList) {
            Logger.t(TAG).e("运动数据 = " + sportModeGpsBean.toString());
        }

        // Sorting first makes the beans' points join in one ordered sequence before they are
        // flattened.
        Collections.sort(sportModeGpsList);

        List<LatLngInfo> unSubsectionList = new ArrayList<>();
        for (SportModeGpsBean sportModeGpsBean : sportModeGpsList) {
            double[] latArrays = sportModeGpsBean.getLatArray();
            double[] lngArrays = sportModeGpsBean.getLngArray();
            int[] signalArrays = sportModeGpsBean.getSignalArray();
            int[] sportStateArrays = sportModeGpsBean.getSportStateArray();
            int length = latArrays.length;
            for (int i = 0; i < length; i++) {
                // AMap expects GCJ-02 coordinates, so each stored WGS-84 point is converted. The
                // Google path keeps the raw values.
                LatLng latLng = GPSConverterUtils.WGS84_To_GCJ02(latArrays[i], lngArrays[i]);
                unSubsectionList.add(new LatLngInfo(latLng, signalArrays[i], sportStateArrays[i]));
            }
        }

        List<ArrayList<LatLngInfo>> performList = new ArrayList<>();

        // Each point is compared with the last point of the newest group: a change across the
        // paused or unpaused boundary starts a new group, and anything else is appended.
        for (int index = 0; index < unSubsectionList.size(); index++) {
            LatLngInfo latLngInfo = unSubsectionList.get(index);
            Logger.t(TAG).i("GPS运动:" + latLngInfo.toString());

            // 当前序列
            int performListSize = performList.size();
            // The first point creates the first group, so performList is never empty after the
            // first pass.
            if (performListSize == 0) {
                // 第一组经纬度
                performList.add(new ArrayList<LatLngInfo>());
                performListSize = 1;
            }
            // 当前组
            ArrayList<LatLngInfo> currentSplitList = performList.get(performListSize - 1);

            if (currentSplitList.isEmpty()) {
                // 空数据
                currentSplitList.add(latLngInfo);
            } else {
                // 取当前分组的状态并判断是否需要进行分组（3 为暂停）
                int currentState = currentSplitList.get(currentSplitList.size() - 1).getSportState();
                int nextState = latLngInfo.getSportState();
                // Entering a pause: the paused point opens a new group instead of extending the
                // moving run.
                if (currentState != 3 && nextState == 3) {
                    // 当前未暂停，并且下一个分组是暂停
                    ArrayList<LatLngInfo> infoList = new ArrayList<>();
                    infoList.add(latLngInfo);
                    performList.add(infoList);
                } else if (currentState == 3 && nextState != 3) {
                    // 当前暂停，下一个是非暂停
                    ArrayList<LatLngInfo> infoList = new ArrayList<>();
                    infoList.add(latLngInfo);
                    performList.add(infoList);
                } else {
                    // Same side of the pause boundary. Moving between other states, for example 1
                    // to 2 or 2 to 0, never splits a group.
                    currentSplitList.add(latLngInfo);
                }
            }
        }

        return performList;
    }

    /**
     * Builds the flat AMap point list for crc: the beans are sorted, points with a zero latitude
     * or longitude are skipped, and the rest are converted from WGS-84 to GCJ-02. The result may
     * be empty.
     */
    private List<LatLng> getAMapLngLat(int crc) {
        Logger.t(TAG).e("获取所有经纬度 crc = " + crc);
        List<SportModeGpsBean> sportModeGpsList = SqlHelperUtil.getInstance().getSportModeGpsList(crc);
        for (SportModeGpsBean sportModeGpsBean : sportModeGpsList) {
            Logger.t(TAG).e("运动数据 = " + sportModeGpsBean.toString());
        }

        // Uses the natural ordering of SportModeGpsBean, so the point order follows the beans'
        // compareTo.
        Collections.sort(sportModeGpsList);

        List<LatLng> latLngList = new ArrayList<>();
        for (SportModeGpsBean sportModeGpsBean : sportModeGpsList) {
            double[] latArrays = sportModeGpsBean.getLatArray();
            double[] lngArrays = sportModeGpsBean.getLngArray();
            int length = latArrays.length;
            for (int i = 0; i < length; i++) {
                // A point is dropped if either coordinate is exactly 0, for example a fix stored
                // as 0,0.
                if (latArrays[i] != 0 && lngArrays[i] != 0) {
                    LatLng latLng = GPSConverterUtils.WGS84_To_GCJ02(latArrays[i], lngArrays[i]);
                    latLngList.add(latLng);
                }
            }
        }
        return latLngList;
    }

    /**
     * 初始化 GoogleMap
     */
    private void initGoogleMap() {
        // The camera starts at 0,0 with zoom 16. drawGoogleMapLine moves it once the points are
        // known.
        com.google.android.gms.maps.model.LatLng origin = new com.google.android.gms.maps.model.LatLng(0, 0);
        CameraPosition cameraPosition = new CameraPosition(origin, 16, 0, 0);
        GoogleMapOptions googleMapOptions = new GoogleMapOptions().camera(cameraPosition);
        // The MapView is built in code with these options and then added to mContainerLayout, not
        // inflated from the layout.
        mGoogleMapView = new MapView(this, googleMapOptions);

        // This view is created inside onCreate, so it receives onCreate (with no saved state) and
        // onResume right away. Later lifecycle calls come through the activity overrides.
        mGoogleMapView.onCreate(null);
        mGoogleMapView.onResume();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the container in both directions.
        mContainerLayout.addView(mGoogleMapView, params);

        // Blue, 8 wide, geodesic; drawGoogleMapLine adds the track points to this instance.
        mPolyLineOptions = new PolylineOptions()
                .width(8)
                .geodesic(true)
                .color(Color.BLUE);
        // The map arrives asynchronously. mGoogleMap is assigned only inside the callback, so
        // drawGoogleMapLine must not run before it.
        mGoogleMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Checked again so that drawing happens only while the Google back end is the one
                // chosen.
                if (isGoogleMap) {
                    mGoogleMap = googleMap;
                    drawGoogleMapLine(crc);
                }
            }
        });
    }

    /**
     * Draws the crc track on the Google map, with start and end markers and a polyline. It returns
     * early when no non-zero points exist and needs mGoogleMap to be set, so it is called only
     * from onMapReady.
     */
    public void drawGoogleMapLine(int crc) {
        List<com.google.android.gms.maps.model.LatLng> lineList = getGoogleMapLngLat(crc);
        for (com.google.android.gms.maps.model.LatLng latLang : lineList) {
            Logger.t(TAG).i("latLang :" + latLang.toString());
        }
        LinkedList<com.google.android.gms.maps.model.LatLng> linkedList = new LinkedList<>(lineList);
        // The empty check guards getFirst and getLast, which throw on an empty LinkedList.
        if (linkedList.isEmpty()) {
            return;
        }
        com.google.android.gms.maps.model.LatLng latStart = linkedList.getFirst();
        com.google.android.gms.maps.model.MarkerOptions startMarkerOption = new com.google.android.gms.maps.model.MarkerOptions();
        Bitmap startBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.fit_start_point)).getBitmap();
        // The marker drawables are scaled to 34 by 45 pixels, with filtering off, before they
        // become marker icons.
        startBitmap = Bitmap.createScaledBitmap(startBitmap, 34, 45, false);
        mGoogleMap.addMarker(startMarkerOption.position(latStart)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(startBitmap)));
        // Zoom 15.5 here, against 16 on AMap. The later move to the end point decides the final
        // view.
        mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latStart, 15.5f));

        com.google.android.gms.maps.model.LatLng latEnd = linkedList.getLast();
        com.google.android.gms.maps.model.MarkerOptions endMarkerOption = new com.google.android.gms.maps.model.MarkerOptions();
        Bitmap endBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.fit_end_point)).getBitmap();
        endBitmap = Bitmap.createScaledBitmap(endBitmap, 34, 45, false);
        mGoogleMap.addMarker(endMarkerOption.position(latEnd)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(endBitmap)));
        mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latEnd, 15.5f));

        // Points are added to the shared mPolyLineOptions, and the polyline is kept in mGPolyline.
        mPolyLineOptions.addAll(linkedList);
        mGPolyline = mGoogleMap.addPolyline(mPolyLineOptions);
    }

    /**
     * Same loading, sorting and zero filtering as getAMapLngLat, but the stored coordinates go
     * into Google LatLng objects with no GCJ-02 conversion.
     */
    private List<com.google.android.gms.maps.model.LatLng> getGoogleMapLngLat(int crc) {
        Logger.t(TAG).e("获取所有经纬度 crc = " + crc);
        List<SportModeGpsBean> sportModeGpsList = SqlHelperUtil.getInstance().getSportModeGpsList(crc);
        for (SportModeGpsBean sportModeGpsBean : sportModeGpsList) {
            Logger.t(TAG).e("运动数据 = " + sportModeGpsBean.toString());
        }

        Collections.sort(sportModeGpsList);

        List<com.google.android.gms.maps.model.LatLng> latLngList = new ArrayList<>();
        for (SportModeGpsBean sportModeGpsBean : sportModeGpsList) {
            double[] latArrays = sportModeGpsBean.getLatArray();
            double[] lngArrays = sportModeGpsBean.getLngArray();
            int length = latArrays.length;
            for (int i = 0; i < length; i++) {
                // A point is skipped when either coordinate is exactly 0.
                if (latArrays[i] != 0 && lngArrays[i] != 0) {
                    latLngList.add(new com.google.android.gms.maps.model.LatLng(latArrays[i], lngArrays[i]));
                }
            }
        }
        return latLngList;
    }

    // endregion


    // region 数据设置以及UI 创建
    private void getData() {
        // Read once here for the distance button; setTv asks BaseUtil again for its own units.
        isOpenInch = BaseUtil.isOpenLengthInch(mContext);

        // The marker views and chart wrappers must exist before the worker posts updateChartView,
        // or the chart updates would have no targets.
        rateMarkerView = new SportModelMarkerView(mContext, R.layout.activity_markerview_sportmodel);
        stepMarkerView = new SportModelMarkerView(mContext, R.layout.activity_markerview_sportmodel);
        sportMarkerView = new SportModelMarkerView(mContext, R.layout.activity_markerview_sportmodel);

        // Each wrapper pairs one chart with its own marker view.
        mChartRate = new SportModelChartUtil(mContext, chartViewRate, rateMarkerView);
        mChartStep = new SportModelChartUtil(mContext, chartViewStep, stepMarkerView);
        mChartSport = new SportModelChartUtil(mContext, chartViewSport, sportMarkerView);

        // One listener for the ScrollView and all three charts; onTouch tells them apart by view
        // id.
        mScrollView.setOnTouchListener(this);

        //设置图表的触摸监听事件
        chartViewRate.setOnTouchListener(this);
        chartViewStep.setOnTouchListener(this);
        chartViewSport.setOnTouchListener(this);


        // A previous loader thread is interrupted before a new one replaces it.
        if (mThread != null) {
            mThread.interrupt();
        }
        // Database reads run off the UI thread. Every view update is posted back through
        // runOnUiThread.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //从本地数据库读取运动数据
                SportModelHeadBean sportHead = SqlHelperUtil.getInstance().getSportModelHead(crc);
                // Set before the post, so drawAMapLine sees the header's GPS flag when it handles
                // an empty track.
                isNeedShowGpsView = sportHead.isHasGpsInfo();
                final List<SportModelOriginBean> originBeanList = SqlHelperUtil.getInstance().getSportModelOrigin(crc);
                // On the UI thread, in order: the AMap track (skipped after the visibility step
                // when aMap is null), the summary text, then the charts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Always drawAMapLine, even on the Google path. There it only sets the map
                        // area's visibility, because aMap is null.
                        drawAMapLine(crc);
                        setTv(sportHead);
                        updateChartView(originBeanList);

                        // Matches the step series loaded first. The sport unit label is fixed as J
                        // per minute.
                        tvStepUnit.setText(mUnitStep + "/" + mUnitMinute);
                        tvSportUnit.setText("J" + "/" + mUnitMinute);
                    }
                });
            }
        });
        mThread.start();
    }

    /**
     * Sets the header title and hides the right-hand image while still giving it the share icon.
     */
    private void setHead() {
        initHeadView(mStrHeadTitle);

        // INVISIBLE keeps the image's space in the header, unlike GONE.
        baseImgRight.setVisibility(View.INVISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
    }

    /**
     * Fills the summary block from the header bean: each value goes above its coloured label
     * through setSpan, and kcal goes through setSpanKcal.
     */
    private void setTv(SportModelHeadBean sportHead) {
        // The date and the clock time go on two lines of one TextView.
        tvDate.setText(sportHead.getStartTime().getDateForDb() + "\n" + sportHead.getStartTime().getClockAndSecond());
        setSpanKcal(tvKcal, sportHead.getKcalStr(), mStrKcal);
        setSpan(tvSportTime, sportHead.getSportTimeStr() + "", mStrSportTime);
        setSpan(tvOxgenSportTime, sportHead.getOxsporttimestr(), mStrOxgenSporttime);
        setSpan(tvAverate, sportHead.getAverrate() + "", mStrAverate);
        setSpan(tvStep, sportHead.getStepCount() + "", mStrStep);
        // Distance and pace switch between mile and km strings, depending on the length unit
        // setting at the time of this call.
        if (BaseUtil.isOpenLengthInch(mContext)) {
            setSpan(tvDistanced, sportHead.getDistanecMileString(), mStrDistance);
            setSpan(tvPeisu, sportHead.getPeisuMileStr(), mStrPeisu);
        } else {
            setSpan(tvDistanced, sportHead.getDistanceKmStr(), mStrDistance);
            setSpan(tvPeisu, sportHead.getPeisuStr(), mStrPeisu);
        }

        setSpan(tvPauseTime, sportHead.getPauseTimeStr(), mStrPauseTime);
        setSpan(tvPauseCount, sportHead.getPauseCount() + "", mStrPauseCount);
    }

    /**
     * Writes the value with the unit right after it, with no line break, and sets the unit to an
     * absolute size of 35 pixels. Example: "120" and "kcal" give "120kcal" with the size span over
     * positions 3 to 7.
     */
    private void setSpanKcal(TextView tv, String value, String unit) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("" + value);
        int sDis = builder.length();
        builder.append(unit);
        int eUnit = builder.length();
        // The int constructor of AbsoluteSizeSpan takes pixels, so the unit's size does not follow
        // screen density.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(35);
        builder.setSpan(sizeSpan, sDis, eUnit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    /**
     * Splits the per-sample beans into five parallel arrays and loads the step, heart-rate and
     * sport charts. An empty list gives zero-length arrays, which are still passed to the charts.
     */
    private void updateChartView(List<SportModelOriginBean> originBeanList) {
        int size = originBeanList.size();
        step = new int[size];
        dis = new int[size];
        kcal = new int[size];
        heart = new int[size];
        sport = new int[size];

        // Index i of every array comes from the same bean, so the series stay aligned sample by
        // sample.
        for (int i = 0; i < size; i++) {
            SportModelOriginBean bean = originBeanList.get(i);
            step[i] = bean.getStepCount();
            dis[i] = bean.getDistance();
            kcal[i] = bean.getKcal();
            heart[i] = bean.getRate();
            sport[i] = bean.getSportCount();
        }

        Logger.t(TAG).i("step:" + Arrays.toString(step));
        Logger.t(TAG).i("heart:" + Arrays.toString(heart));
        Logger.t(TAG).i("sport:" + Arrays.toString(sport));

        // The step chart starts with steps; the other series it shows later come from the button
        // handler.
        mChartStep.updateChartView(step, typeStep);
        mChartRate.updateChartView(heart, typeRate);
        mChartSport.updateChartView(sport, typeSport);
    }

    /**
     * Writes the value, a newline, then the unit, and colours only the newline and unit with
     * colorRed. Example: "35" and "min" give "35\nmin" with the colour span over positions 2 to 6.
     */
    private void setSpan(TextView tv, String value, String unit) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("" + value);
        int sDis = builder.length();
        // The newline is inside the span range, so the span starts right after the value.
        builder.append("\n" + unit);
        int eUnit = builder.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later text inserted at either edge from taking the
        // colour.
        builder.setSpan(new ForegroundColorSpan(colorRed), sDis, eUnit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    // endregion


    // region 点击事件
    @OnClick({R.id.sport_model_but_step, R.id.sport_model_but_dis, R.id.sport_model_but_kcal})
    public void onSelectStep(View view) {
        // Each case sets the chart title, restyles all three buttons so that only the pressed one
        // looks selected, then reloads the shared step chart with that series and sets the
        // matching unit label.
        switch (view.getId()) {
            case R.id.sport_model_but_step:
                tvSportTitle.setText(mStrStep);
                tvButStep.setTextColor(white);
                // Each colour and background change is also given to dynamicAddView with the same
                // attribute name and resource.
                dynamicAddView(tvButStep, "textColor", R.color.white);
                tvButStep.setBackgroundResource(R.drawable.sportmodel_shape_left_press);
                dynamicAddView(tvButStep, "background",
                        R.drawable.sportmodel_shape_left_press);
                tvButDis.setTextColor(sportbut);
                dynamicAddView(tvButDis, "textColor", R.color.fgm_viewpager_head);
                tvButDis.setBackgroundResource(R.drawable.sportmodel_shape_middle_normal);
                dynamicAddView(tvButDis, "background",
                        R.drawable.sportmodel_shape_middle_normal);

                tvButKcal.setTextColor(sportbut);
                dynamicAddView(tvButKcal, "textColor", R.color.fgm_viewpager_head);
                tvButKcal.setBackgroundResource(R.drawable.sportmodel_shape_right_normal);
                dynamicAddView(tvButKcal, "background",
                        R.drawable.sportmodel_shape_right_normal);


                // Goes back to the step series with the step unit label.
                mChartStep.updateChartView(step, typeStep);
                tvStepUnit.setText(mUnitStep + "/" + mUnitMinute);
                break;

            case R.id.sport_model_but_dis:

                tvSportTitle.setText(mStrDistance);
                tvButStep.setTextColor(sportbut);
                dynamicAddView(tvButStep, "textColor", R.color.fgm_viewpager_head);
                tvButStep.setBackgroundResource(R.drawable.sportmodel_shape_left_normal);
                dynamicAddView(tvButStep, "background",
                        R.drawable.sportmodel_shape_left_normal);

                tvButDis.setTextColor(white);
                dynamicAddView(tvButDis, "textColor", R.color.white);
                tvButDis.setBackgroundResource(R.drawable.sportmodel_shape_middle_press);
                dynamicAddView(tvButDis, "background",
                        R.drawable.sportmodel_shape_middle_press);

                tvButKcal.setTextColor(sportbut);
                dynamicAddView(tvButKcal, "textColor", R.color.fgm_viewpager_head);
                tvButKcal.setBackgroundResource(R.drawable.sportmodel_shape_right_normal);
                dynamicAddView(tvButKcal, "background",
                        R.drawable.sportmodel_shape_right_normal);

                // The inch flag is set on the chart before the distance data is passed, so the
                // chart already has the unit when it redraws. The label shows mile or km per
                // minute to match.
                if (isOpenInch) {
                    tvStepUnit.setText(mUnitMile + "/" + mUnitMinute);
                    mChartStep.setInch(true);
                } else {
                    mChartStep.setInch(false);
                    tvStepUnit.setText(mUnitkm + "/" + mUnitMinute);
                }

                // Distance reuses the step chart with typeDis.
                mChartStep.updateChartView(dis, typeDis);
                break;

            case R.id.sport_model_but_kcal:
                tvSportTitle.setText(mStrBurns);
                tvButStep.setTextColor(sportbut);
                dynamicAddView(tvButStep, "textColor", R.color.fgm_viewpager_head);
                tvButStep.setBackgroundResource(R.drawable.sportmodel_shape_left_normal);
                dynamicAddView(tvButStep, "background",
                        R.drawable.sportmodel_shape_left_normal);

                tvButDis.setTextColor(sportbut);
                dynamicAddView(tvButDis, "textColor", R.color.fgm_viewpager_head);
                tvButDis.setBackgroundResource(R.drawable.sportmodel_shape_middle_normal);
                dynamicAddView(tvButDis, "background",
                        R.drawable.sportmodel_shape_middle_normal);

                tvButKcal.setTextColor(white);
                dynamicAddView(tvButKcal, "textColor", R.color.white);
                tvButKcal.setBackgroundResource(R.drawable.sportmodel_shape_right_press);
                dynamicAddView(tvButKcal, "background",
                        R.drawable.sportmodel_shape_right_press);

                // Kcal also reuses the step chart, with typeKcal and a kcal per minute label.
                mChartStep.updateChartView(kcal, typeKcal);
                tvStepUnit.setText(mUnitkcal + "/" + mUnitMinute);
                break;

        }
    }

    /**
     * Sends ScrollView touches to handleTouchScroll and chart touches to handleTouchChart.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.scrollView_sportmodel_history) {
            //当滑动ScrollView的时候，恢复三个LineChart的滑动监听
            handleTouchScroll(event);
        } else {
            //当点击在三个图表上时候，让scrollview不响应滑动事件
            handleTouchChart(event);
        }
        // Returning false leaves the event unconsumed, so the ScrollView keeps scrolling and the
        // charts keep their own gestures.
        return false;
    }

    /**
     * 触摸图表时禁止ScrollView拦截事件；纵向移动超过SCROOL_Y后把事件交还给ScrollView并禁用图表
     *
     * @param event
     */
    private void handleTouchChart(MotionEvent event) {
        // Every chart event first asks the ScrollView not to intercept. A MOVE more than SCROOL_Y
        // pixels from the DOWN point gives control back. Example: DOWN at y=100 and MOVE at y=450
        // differ by 350, which is over 300, so the page takes over and the charts are disabled.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // On UP the request not to intercept is sent again, the same as on the other actions.
            mScrollView.requestDisallowInterceptTouchEvent(true);
        } else {
            mScrollView.requestDisallowInterceptTouchEvent(true);
            // Recording the DOWN point gives later MOVE events a fixed origin.
            if (action == MotionEvent.ACTION_DOWN) {
                //给DOWN赋值，让MOVE判断
                mLastDownY = event.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Only vertical distance counts, so horizontal chart drags keep the ScrollView
                // out.
                float preY = event.getY();
                //纵向移动距离超过SCROOL_Y时，把触摸事件交还给ScrollView
                if (Math.abs((preY - mLastDownY)) > SCROOL_Y) {
                    //允许ScrollView拦截触摸事件
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                    //禁用图表
                    setChartViewEnable(false);
                }
            }
        }
    }

    /**
     * 当滑动ScrollView的时候，恢复三个LineChart的滑动监听
     *
     * @param event
     */
    private void handleTouchScroll(MotionEvent event) {
        // Once the ScrollView itself sees ACTION_UP, the charts that handleTouchChart disabled are
        // enabled again.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            setChartViewEnable(true);
        }
    }

    /**
     * Sets the enabled state on all three charts together.
     */
    private void setChartViewEnable(boolean b) {
        chartViewStep.setEnabled(b);
        chartViewRate.setEnabled(b);
        chartViewSport.setEnabled(b);
    }
    // endregion

    private String getSignalDes(int signalState) {
        // Maps signal codes to labels: 0 none, 1 weak, 2 strong, and "unknown" for any other
        // value.
        switch (signalState) {
            case 0:
                return "无";
            case 1:
                return "弱";
            case 2:
                return "强";
            default:
                return "unknown";
        }
    }


    /**
     * Maps sport-state codes to labels: 0 ended, 1 started, 2 in progress, 3 paused, and "unknown"
     * otherwise. Code 3 is the pause state that getAMapSubsectionLngLat splits on.
     */
    private String getSportStateDes(int sportState) {
        switch (sportState) {
            case 0:
                return "结束";
            case 1:
                return "起始";
            case 2:
                return "过程中";
            case 3:
                return "暂停";
            default:
                return "unknown";
        }
    }



    /**
     * A constant true, which makes every isGPSMode check in the lifecycle methods pass.
     */
    private boolean isGPSMode() {
        return true;
    }

    /**
     * One AMap track point with its signal code and sport-state code. Its toString prints the
     * codes as labels through the same mappings as the activity's.
     */
    public static class LatLngInfo {
        /**
         * Package access, so drawAMapLine() reads latLng directly without the getter.
         */
        LatLng latLng;
        int signalState;
        int sportState;

        private String getSignalDes(int signalState) {
            switch (signalState) {
                case 0:
                    return "无";
                case 1:
                    return "弱";
                case 2:
                    return "强";
                default:
                    return "unknown";
            }
        }

        private String getSportStateDes(int sportState) {
            switch (sportState) {
                case 0:
                    return "结束";
                case 1:
                    return "起始";
                case 2:
                    return "过程中";
                case 3:
                    return "暂停";
                default:
                    return "unknown";
            }
        }

        /**
         * Stores the three values as given. The state is read back by getAMapSubsectionLngLat to
         * find pause boundaries.
         */
        public LatLngInfo(LatLng latLng, int signalState, int sportState) {
            this.latLng = latLng;
            this.signalState = signalState;
            this.sportState = sportState;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        public int getSignalState() {
            return signalState;
        }

        public void setSignalState(int signalState) {
            this.signalState = signalState;
        }

        public int getSportState() {
            return sportState;
        }

        public void setSportState(int sportState) {
            this.sportState = sportState;
        }

        /**
         * Used in the log lines written while the track is split and drawn; it shows the signal
         * and state as text labels, not numbers.
         */
        @Override
        public String toString() {
            return "LatLngInfo{" +
                    "latLng=" + latLng +
                    ", 信号强度=" + getSignalDes(signalState) +
                    ", 运动状态=" + getSportStateDes(sportState) +
                    '}';
        }
    }
}
