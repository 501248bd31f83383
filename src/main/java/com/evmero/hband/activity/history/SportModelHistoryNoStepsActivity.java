/*
 * Shows the stored history of one sport session, keyed by the integer crc passed in the launching
 * intent. getData reads the session header and the per-sample records from SqlHelperUtil on a
 * background thread. Back on the UI thread it fills the summary text views and feeds three
 * LineCharts through SportModelChartUtil. When the saved sport type is 4 (GPS mode), a route is
 * also drawn, either on the AMap view or on a Google map created at runtime, as the intent's
 * isGoogleMap flag selects; the lifecycle overrides forward pause, resume and destroy to whichever
 * map view exists. One touch listener, shared by the scroll view and the charts, decides which of
 * them owns a vertical drag.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.BaseUtil;
import com.evmero.hband.util.GPSConverterUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.SportModelChartUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnTouchListener so that a single onTouch method can settle gestures between the outer
 * ScrollView and the three charts.
 */
public class SportModelHistoryNoStepsActivity extends BaseActivity implements View.OnTouchListener {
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
    @BindView(R.id.sport_model_pausetime)
    TextView tvPauseTime;
    @BindView(R.id.sport_model_pasuecount)
    TextView tvPauseCount;
    @BindColor(R.color.app_color_helper_four)
    int bpHeadBackColor;
    @BindView(R.id.sport_model_stepunit)
    TextView tvStepUnit;
    @BindView(R.id.sport_model_sportunit)
    TextView tvSportUnit;
    @BindView(R.id.scrollView_sportmodel_history)
    ScrollView mScrollView;

    @BindView(R.id.sport_model_history_rate)
    LineChart chartViewRate;
    /**
     * Despite its id, this chart is fed the per-sample kcal values in updateChartView, and its
     * unit label tvStepUnit is set to kcal per minute.
     */
    @BindView(R.id.sport_model_history_step)
    LineChart chartViewStep;
    @BindView(R.id.sport_model_history_sport)
    LineChart chartViewSport;
    /**
     * Used by setSpan to color the label part of each summary field.
     */
    @BindColor(R.color.sport_model_chartview_tv)
    int colorRed;
    @BindColor(R.color.white)
    int colorWhite;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.fgm_viewpager_head)
    int sportbut;
    @BindString(R.string.sport_model_data_detail)
    String mStrHeadTitle;
    @BindString(R.string.ai_kcal)
    String mStrKcal;
    @BindString(R.string.sport_model_item_sportime)
    String mStrSportTime;
    @BindString(R.string.sport_model_item_oxgensporttime)
    String mStrOxgenSporttime;
    @BindString(R.string.sport_model_item_averate)
    String mStrAverate;
    @BindString(R.string.sport_model_item_pausetime)
    String mStrPauseTime;
    @BindString(R.string.sport_model_item_pausecount)
    String mStrPauseCount;
    @BindString(R.string.minute)
    String mUnitMinute;
    @BindString(R.string.gps_kcal_s)
    String mUnitkcal;
    @BindString(R.string.fgm_fitness_km)
    String mUnitkm;
    @BindString(R.string.gps_peisu)
    String mStrPeisu;
    @BindString(R.string.fgm_home_step_unit)
    String mUnitStep;


    private static final String TAG_UMENT = "运动模式历史界面";

    private static final String TAG = SportModelHistoryNoStepsActivity.class.getSimpleName();

    private Context mContext = this;


    /**
     * Vertical travel, in pixels as reported by MotionEvent.getY, that a drag starting on a chart
     * must exceed before the scroll view may take over the gesture.
     */
    public static final float SCROOL_Y = 300;
    /**
     * Y of the last ACTION_DOWN on a chart, the reference point for the SCROOL_Y threshold.
     */
    float mLastDownY = 0;
    boolean isOpenInch = false;
    String mUnitMile = "mile";
    /**
     * Parallel per-sample series built by updateChartView; index i of each comes from the i-th
     * origin record.
     */
    int[] kcal = null;
    int[] heart = null;
    int[] sport = null;

    SportModelMarkerView sportMarkerView;
    SportModelMarkerView stepMarkerView;
    SportModelMarkerView rateMarkerView;

    SportModelChartUtil mChartRate;
    SportModelChartUtil mChartStep;
    SportModelChartUtil mChartSport;

    /**
     * Background loader started by getData; any earlier instance is interrupted before a new one
     * is created.
     */
    Thread mThread;

    /**
     * Cached copy of the saved sport type; isGPSMode rewrites it on every call, and 4 means GPS
     * mode.
     */
    int sportType = 0;

    @BindView(R.id.vMap)
    View vMapLayout;


    @Override
    public View initVew() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.sport_model_history_nostep, null);
        return v;
    }

    @BindView(R.id.map)
    com.amap.api.maps2d.MapView mapView;

    @Override
    public void initData() {
        setHead();

        getData();
    }

    AMap aMap;
    /**
     * Created in initAMap; drawAMapLine appends the route points to it before adding the polyline
     * to the map.
     */
    com.amap.api.maps2d.model.PolylineOptions options;
    com.amap.api.maps2d.model.Polyline mPolyline;
    /**
     * Re-reads the stored sport type on each call, so the lifecycle callbacks follow the current
     * preference rather than a value fixed at creation; only type 4 counts as GPS mode.
     */
    private boolean isGPSMode() {
        sportType = SpUtil.getInt(mContext, "multsportmode_function_type", 0);
        if (sportType == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Session key from the intent, used for the GPS point query once the Google map reports ready.
     */
    int crc;
    /**
     * The initializer is replaced in onCreate by the intent extra, which defaults to false, so
     * AMap is used unless the launcher asks for Google.
     */
    private boolean isGoogleMap =true;//是否使用谷歌地图
    private GoogleMap mGoogleMap;
    MapView mGoogleMapView;
    Polyline mGPolyline;
    private PolylineOptions mPolyLineOptions;
    @BindView(R.id.map_container)
    LinearLayout mContainerLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        crc = getIntent().getIntExtra("crc", 0);
        isGoogleMap = getIntent().getBooleanExtra("isGoogleMap",false);
        super.onCreate(savedInstanceState);
        // The map area is shown only for sport type 4; for any other type the method returns right
        // after hiding it, so neither map is set up.
        sportType = SpUtil.getInt(mContext, "multsportmode_function_type", 0);
        if (sportType == 4) {
            vMapLayout.setVisibility(View.VISIBLE);
        }else{
            vMapLayout.setVisibility(View.GONE);
        }
        if (!isGPSMode()) return;
        // Only one map is made visible. The Google view is created in code and placed in
        // mContainerLayout; the AMap view comes from the layout and receives onCreate with the
        // saved state before initAMap calls getMap.
        if (isGoogleMap){
            mContainerLayout.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            initGoogleMap();
        }else{
            mContainerLayout.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
            mapView.setDrawingCacheEnabled(true);
            mapView.onCreate(savedInstanceState);
            initAMap();
        }
    }

    @Override
    protected void onPause() {
        // Forwards the pause to whichever map views exist, and only in GPS mode, matching the
        // check in onCreate.
        super.onPause();
        if (!isGPSMode()){
            return;
        }
        if (mapView!=null){
            mapView.onPause();
        }
        if (mGoogleMapView!=null){
            mGoogleMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Same GPS-mode check and forwarding as onPause, so each created map view also receives
        // onDestroy.
        super.onDestroy();
        if (!isGPSMode()){
            return;
        }
        if (mapView!=null){
            mapView.onDestroy();
        }
        if (mGoogleMapView!=null){
            mGoogleMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        // Resumes the map views under the same conditions under which onPause paused them.
        super.onResume();
        if (!isGPSMode()){
            return;
        }
        if (mapView!=null){
            mapView.onResume();
        }
        if (mGoogleMapView!=null){
            mGoogleMapView.onResume();
        }
    }

    /**
     * Fetches the map only once and picks the label language from the device locale: Chinese when
     * the language code is "zh", English otherwise. The polyline style (width 8, geodesic, blue)
     * matches the one used for the Google map.
     */
    private void initAMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            String language = Locale.getDefault().getLanguage();
            if (language.equals("zh")) {
                aMap.setMapLanguage(AMap.CHINESE);
            } else {
                aMap.setMapLanguage(AMap.ENGLISH);
            }
        }
        options = new com.amap.api.maps2d.model.PolylineOptions().width(8).geodesic(true).color(Color.BLUE);
    }

    private LatLng pt;


    /**
     * Called from getData's UI-thread runnable in AMap mode, so aMap and options must already have
     * been set by initAMap.
     */
    public void drawAMapLine(int crc) {
        List<LatLng> latLngList = getAMapLngLat(crc);
        for (LatLng latLng : latLngList) {
            Logger.t(TAG).i("latLang :" + latLng.toString());
        }
        List<LatLng> latLngList2 = new ArrayList<>();
        for (int i = 0;i < latLngList.size();i++) {
            latLngList2.add(latLngList.get(i));
        }

        int size = latLngList2.size();
        Logger.t(TAG).i("size :" + size);
        // With no usable points nothing is drawn: no markers, no camera move and no polyline.
        if (size <= 0) return;
        pt = latLngList2.get(size - 1);
        LatLng startPoint = latLngList2.get(0);
        MarkerOptions latStartOptions = new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_start_point));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 16));
        aMap.addMarker(latStartOptions);

        LatLng endPoint = latLngList2.get(size - 1);
        MarkerOptions latEndOptions = new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_end_point));
        // The camera moves to the start and then to the end point, so the view finally rests on
        // the end point at zoom 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(endPoint, 16));
        aMap.addMarker(latEndOptions);

        // addAll appends to the options held in the field, so the polyline joins the points in
        // order from start to end.
        options.addAll(latLngList2);
        mPolyline = aMap.addPolyline(options);
    }

    /**
     * Builds the route by sorting the stored GPS chunks with their own ordering, then flattening
     * each chunk's parallel latitude and longitude arrays. The loop length comes from the latitude
     * array, so each longitude array must be at least that long.
     */
    private List<LatLng> getAMapLngLat(int crc) {
        Logger.t(TAG).e("获取所有经纬度 crc = " + crc);
        List<SportModeGpsBean> gpsBeenList = SqlHelperUtil.getInstance().getSportModeGpsList(crc);
        for (SportModeGpsBean bean : gpsBeenList) {
            Logger.t(TAG).e("运动数据 = " + bean.toString());
        }
        Collections.sort(gpsBeenList);
        List<LatLng> listAll = new ArrayList<LatLng>();
        for (SportModeGpsBean bean : gpsBeenList) {
            double[] latitude = bean.getLatArray();
            double[] longitude = bean.getLngArray();
            int length = latitude.length;
            for (int i = 0; i < length; i++) {
                // Any point with a coordinate of exactly 0 is skipped; for example, (0, 113.2) is
                // dropped. The remaining points are converted from WGS-84 to GCJ-02, the
                // coordinate system AMap expects for maps of China.
                if (latitude[i] != 0 && longitude[i] != 0) {
                    LatLng latLng = GPSConverterUtils.WGS84_To_GCJ02(latitude[i], longitude[i]);
                    listAll.add(latLng);
                }
            }
        }

        return listAll;
    }
    /**
     * Creates the Google MapView in code, with an initial camera at (0,0) and zoom 16, and calls
     * its onCreate and onResume directly because it is not part of the inflated layout. Drawing
     * waits for getMapAsync, so this route appears when the map is ready, independently of the
     * database loader in getData.
     */
    private void initGoogleMap() {

        com.google.android.gms.maps.model.LatLng p = new com.google.android.gms.maps.model.LatLng(0,0);
        CameraPosition cp = new CameraPosition(p, 16, 0, 0);
        mGoogleMapView = new MapView(this, new GoogleMapOptions().camera(cp));

        mGoogleMapView.onCreate(null);
        mGoogleMapView.onResume();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainerLayout.addView(mGoogleMapView, params);
        mPolyLineOptions = new PolylineOptions().width(8).geodesic(true).color(Color.BLUE);

        mGoogleMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (isGoogleMap){

                    mGoogleMap = googleMap;
                    drawGoogleMapLine(crc);
                }
            }
        });
    }

    /**
     * Called from onMapReady, after mGoogleMap has been assigned.
     */
    public void drawGoogleMapLine(int crc) {
        List<com.google.android.gms.maps.model.LatLng> latLngList = getGoogleMapLngLat(crc);
        for (com.google.android.gms.maps.model.LatLng latLng : latLngList) {
            Logger.t(TAG).i("latLang :" + latLng.toString());
        }

        // The copy is cleared and refilled from the source list, which leaves an identical
        // LinkedList whose getFirst and getLast give the start and end points.
        LinkedList<com.google.android.gms.maps.model.LatLng>latLngList2 = new LinkedList<> (latLngList);
        latLngList2.clear();
        for (int i = 0;i < latLngList.size();i++) {
            latLngList2.add(latLngList.get(i));
        }
        // With an empty route nothing is drawn, and the camera stays at the initial (0,0)
        // position.
        if (latLngList2.isEmpty()) return;


        //起点marker
        com.google.android.gms.maps.model.LatLng startLatL =latLngList2.getFirst();
        com.google.android.gms.maps.model.MarkerOptions startMo = new com.google.android.gms.maps.model.MarkerOptions();
        BitmapDrawable mapPinDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.fit_start_point);
        Bitmap oraginIcon = mapPinDrawable.getBitmap();
        // Marker icons are scaled to 34 by 45 pixels without filtering before being handed to the
        // Google map.
        Bitmap updatedBitmap = Bitmap.createScaledBitmap(oraginIcon, 34, 45, false);
        mGoogleMap.addMarker(startMo.position(startLatL).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(updatedBitmap)));
        mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(startLatL, 15.5f));

        //终点marker

        com.google.android.gms.maps.model.LatLng entLatL =latLngList2.getLast();
        com.google.android.gms.maps.model.MarkerOptions entMo = new com.google.android.gms.maps.model.MarkerOptions();


        BitmapDrawable mapPinDrawable2 = (BitmapDrawable) getResources().getDrawable(R.drawable.fit_end_point);
        Bitmap oraginIcon2 = mapPinDrawable2.getBitmap();
        Bitmap updatedBitmap2 = Bitmap.createScaledBitmap(oraginIcon2, 34, 45, false);

        mGoogleMap.addMarker(entMo.position(entLatL).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(updatedBitmap2)));
        // As in the AMap version, the camera ends on the end point, here at zoom 15.5.
        mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(entLatL, 15.5f));

        mPolyLineOptions.addAll(latLngList2);

        mGPolyline = mGoogleMap.addPolyline(mPolyLineOptions);

    }

    /**
     * Same sorting, flattening and zero filter as getAMapLngLat, but the coordinates are kept as
     * stored, with no GCJ-02 conversion.
     */
    private List<com.google.android.gms.maps.model.LatLng> getGoogleMapLngLat(int crc) {
        Logger.t(TAG).e("获取所有经纬度 crc = " + crc);
        List<SportModeGpsBean> gpsBeenList = SqlHelperUtil.getInstance().getSportModeGpsList(crc);
        for (SportModeGpsBean bean : gpsBeenList) {
            Logger.t(TAG).e("运动数据 = " + bean.toString());
        }
        Collections.sort(gpsBeenList);
        List<com.google.android.gms.maps.model.LatLng> listAll = new ArrayList<>();
        for (SportModeGpsBean bean : gpsBeenList) {
            double[] latitude = bean.getLatArray();
            double[] longitude = bean.getLngArray();
            int length = latitude.length;
            for (int i = 0; i < length; i++) {
                if (latitude[i] != 0 && longitude[i] != 0) {
                    com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(latitude[i], longitude[i]);
                    listAll.add(latLng);
                }
            }
        }
        return listAll;
    }
    private void getData() {
        isOpenInch = BaseUtil.isOpenLengthInch(mContext);
        // Reads the crc extra again into a local rather than using the field set in onCreate.
        int crc = getIntent().getIntExtra("crc", 0);
        rateMarkerView = new SportModelMarkerView(mContext, R.layout.activity_markerview_sportmodel);
        stepMarkerView = new SportModelMarkerView(mContext, R.layout.activity_markerview_sportmodel);
        sportMarkerView = new SportModelMarkerView(mContext, R.layout.activity_markerview_sportmodel);

        mChartRate = new SportModelChartUtil(mContext, chartViewRate, rateMarkerView);
        mChartStep = new SportModelChartUtil(mContext, chartViewStep, stepMarkerView);
        mChartSport = new SportModelChartUtil(mContext, chartViewSport, sportMarkerView);

        // One listener serves the scroll view and all three charts; onTouch tells them apart by
        // view id.
        mScrollView.setOnTouchListener(this);
        chartViewRate.setOnTouchListener(this);
        chartViewStep.setOnTouchListener(this);
        chartViewSport.setOnTouchListener(this);

        if (mThread != null) {
            mThread.interrupt();
        }
        // Database reads run off the main thread; every view update, including the AMap route, is
        // posted back with runOnUiThread.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final SportModelHeadBean headBean = SqlHelperUtil.getInstance().getSportModelHead(crc);
                final List<SportModelOriginBean> originBeanList = SqlHelperUtil.getInstance().getSportModelOrigin(crc);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the AMap route is drawn here; the Google route is drawn from
                        // onMapReady.
                        if (isGPSMode()){
                            if (!isGoogleMap){
                                drawAMapLine(crc);
                            }
                        }
                        setTv(headBean);
                        updateChartView(originBeanList);
                        // The "step" unit label shows kcal per minute because that chart holds
                        // kcal; the sport chart is labeled joules per minute.
                        tvStepUnit.setText(mUnitkcal + "/" + mUnitMinute);
                        tvSportUnit.setText("J/" + mUnitMinute);
                    }
                });
            }
        });
        mThread.start();
    }

    private void setHead() {
        initHeadView(mStrHeadTitle);
        // The right header image gets the share icon but is kept INVISIBLE, so it still takes up
        // its space in the header.
        baseImgRight.setVisibility(View.INVISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
    }

    /**
     * If the header has no start time, the method returns before touching any view, so every
     * summary field keeps its layout text.
     */
    private void setTv(SportModelHeadBean sportModelHeadBean) {

        TimeBean startTime = sportModelHeadBean.getStartTime();

        if (startTime == null) return;
        // Date on the first line, clock time with seconds on the second.
        tvDate.setText(startTime.getDateForDb() + "\n" + startTime.getClockAndSecond());
        setSpanKcal(tvKcal, sportModelHeadBean.getKcalStr(), mStrKcal);
        setSpan(tvSportTime, sportModelHeadBean.getSportTimeStr() + "", mStrSportTime);
        setSpan(tvOxgenSportTime, sportModelHeadBean.getOxsporttimestr(), mStrOxgenSporttime);
        setSpan(tvAverate, sportModelHeadBean.getAverrate() + "", mStrAverate);
        setSpan(tvPauseTime, sportModelHeadBean.getPauseTimeStr(), mStrPauseTime);
        setSpan(tvPauseCount, sportModelHeadBean.getPauseCount() + "", mStrPauseCount);
    }

    /**
     * Value and unit sit on one line with no separator, and only the unit gets a 35-pixel absolute
     * size. For text "120" and unit "kcal", start is 3 and the span covers indices 3 to 7.
     */
    private void setSpanKcal(TextView tv, String text, String unit) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Concatenating with "" turns a null value into the text "null" instead of failing.
        spannableStringBuilder.append(text + "");
        int start = spannableStringBuilder.length();

        spannableStringBuilder.append(unit);

        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(35), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableStringBuilder);
    }

    /**
     * Each origin record adds one index to all three arrays, so the arrays always have equal
     * length; an empty list gives every chart a zero-length array.
     */
    private void updateChartView(List<SportModelOriginBean> originBeanList) {
        kcal = new int[originBeanList.size()];
        heart = new int[originBeanList.size()];
        sport = new int[originBeanList.size()];

        for (int i = 0; i < originBeanList.size(); i++) {
            SportModelOriginBean bean = originBeanList.get(i);
            kcal[i] = bean.getKcal();
            heart[i] = bean.getRate();
            sport[i] = bean.getSportCount();
        }

        Logger.t(TAG).i("kcal:" + Arrays.toString(kcal));
        Logger.t(TAG).i("heart:" + Arrays.toString(heart));
        Logger.t(TAG).i("sport:" + Arrays.toString(sport));
        // Each chart receives its own series together with a type code that SportModelChartUtil
        // uses to render it.
        mChartStep.updateChartView(kcal, typeKcal);
        mChartRate.updateChartView(heart, typeRate);
        mChartSport.updateChartView(sport, typeSport);
    }


    /**
     * Series type codes passed to SportModelChartUtil.updateChartView, which defines what they
     * mean.
     */
    int typeKcal = 2;
    int typeRate = 3;
    int typeSport = 4;

    /**
     * Puts the value on the first line and the label on the second, colored with colorRed. For
     * text "35", start is 2, so the span covers the newline and the label.
     */
    private void setSpan(TextView tv, String text, String unit) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text + "");
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append("\n" + unit);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorRed), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableStringBuilder);
    }

    /**
     * Always returns false, so the event still reaches the touched view's own handling; the charts
     * keep their gestures and the scroll view keeps scrolling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() != R.id.scrollView_sportmodel_history) {
            handleTouchChart(event);
        } else {
            handleTouchScroll(event);
        }
        return false;
    }

    /**
     * When a drag that was handed to the scroll view ends, the charts are enabled again;
     * handleTouchChart is what disabled them.
     */
    private void handleTouchScroll(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            setChartViewEnable(true);
        }
    }

    private void setChartViewEnable(boolean b) {
        chartViewStep.setEnabled(b);
        chartViewRate.setEnabled(b);
        chartViewSport.setEnabled(b);
    }

    /**
     * Each chart event first stops the scroll view from intercepting, so taps and horizontal drags
     * stay with the chart. Once a move ends more than SCROOL_Y from the down point, interception
     * is allowed again and the charts are disabled, so the scroll view takes the gesture. Example:
     * down at y=100 and a move at y=450 gives 350 > 300.
     */
    private void handleTouchChart(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            mScrollView.requestDisallowInterceptTouchEvent(true);
        } else {
            mScrollView.requestDisallowInterceptTouchEvent(true);
            if (action == MotionEvent.ACTION_DOWN) {
                mLastDownY = event.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                float y = event.getY();
                if (Math.abs(y - mLastDownY) > SCROOL_Y) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                    // The charts stay disabled until the scroll view reports ACTION_UP.
                    setChartViewEnable(false);
                }
            }

        }
    }

}
