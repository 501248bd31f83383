/*
 * Sets up an MPAndroidChart LineChart and refills it from lists of maps that hold a "time" in
 * minutes and a "value". The constructor styles the chart, both axes and the legend in one pass
 * and installs an empty LineData. setChartLineColor, setSpo2hDotColor and setBeathBreakData only
 * store values that later calls read, so they take effect only when called before updateChartView.
 * updateChartView puts the readings into fixed slots, builds one dataset through createSet and,
 * for type 5, colors the dots whose time is in the break list. Formatters turn slot indexes back
 * into clock strings and turn limit-line values into fixed tag labels.
 */
package com.evmero.hband.util;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.GradientDrawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.connected.AnalysisMarkerView;
import com.evmero.hband.activity.history.AnalysisHistoryActivity;

import java.util.List;
import java.util.Map;

public class Spo2hChartViewUtil {

    LineChart chartView;
    /**
     * Passed to DateUtil.getSpo2hTimeString for axis labels; it also picks the chart's extra right
     * offset in setChartView.
     */
    boolean modelIs24 = false;
    /**
     * Read only once, by setYview during construction, so changing them later has no effect on the
     * axis range.
     */
    private float maxvalue = 100f, minvalue = 0f;
    AnalysisMarkerView markerView;
    private String strNodata;
    /**
     * Picks per-type behavior: 5 draws colored dots and compresses values below 91, 0 and 1 cap
     * values, and 7 keeps the 42-slot layout even in all-day mode.
     */
    private int type;
    /**
     * spo2hDotColor marks break dots for type 5; lineColor is read by createSet each time a
     * dataset is built.
     */
    int spo2hDotColor = Color.RED, lineColor = Color.WHITE;

    /**
     * Chooses the translucent red fill gradient in createSet instead of the white one.
     */
    boolean isHeadSpo2h = false;

    //********************************************

    public static final boolean IS_STARTWITH_TODAY = true;
    /**
     * 48 half-hour slots cover 24 hours in all-day mode.
     */
    public static final int HALF_HOUR_DATA_FOR_ALL_DAY = 48;
    /**
     * Charts that are not all-day end at 07:00: 6 slots per hour times 7 gives 42 slots, and
     * readings past 420 minutes are dropped.
     */
    public static final int SPO2H_TODAY_HOUR_END = 7;
    public static final int TODAY_HOUR_START = 0;
    public static final int YESTERDAY_HOUR_START = 22;
    /**
     * Slot width in minutes for charts that are not all-day; all-day mode uses three times this,
     * 30 minutes.
     */
    public static final int TIME_FLAG = 10;             //MINUTE
    /**
     * 24 * 60 / 10 = 144 ten-minute slots in a day.
     */
    public static final int TIME_FLAG_ONE_DAY_POINT = 24 * 60 / TIME_FLAG;
    /**
     * 60 / 10 = 6 slots per hour.
     */
    public static final int TIME_FLAG_ONE_HOUR_POINT = 60 / TIME_FLAG;

    //********************************************


    public Spo2hChartViewUtil(LineChart chartView, AnalysisMarkerView markerView, boolean
            modelIs24, float maxvalue, float minvalue, String strNodata, int type) {
        // Every field must be assigned before initChartView, because the axis setup reads type,
        // maxvalue, minvalue and strNodata straight away.
        this.chartView = chartView;
        this.modelIs24 = modelIs24;
        this.markerView = markerView;
        this.maxvalue = maxvalue;
        this.minvalue = minvalue;
        this.strNodata = strNodata;
        this.type = type;
        initChartView();
    }


    private void initChartView() {
        //初始化
        setChartView();
    }

    public void setSpo2hDotColor(int c) {
        this.spo2hDotColor = c;
    }


    public void setChartLineColor(int color, boolean isHeadSpo2h) {
        this.lineColor = color;
        this.isHeadSpo2h = isHeadSpo2h;
    }

    private void setChartView() {
        chartView.setDrawGridBackground(false);
        chartView.setNoDataText(strNodata);
        chartView.setNoDataTextColor(Color.WHITE);
        chartView.getDescription().setEnabled(false);

        // enable touch gestures
        chartView.setTouchEnabled(true);

        // Gives extra right padding: 5 in 24-hour mode and 20 otherwise.
        if (modelIs24) {
            chartView.setExtraRightOffset(5);

        } else {
            chartView.setExtraRightOffset(20);
        }

        chartView.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        chartView.setPinchZoom(false);
        // The marker is optional; with null, touching the chart shows no marker.
        if (markerView != null) {
            chartView.setMarker(markerView);
        }
        setXview();
        setYview();
        Legend l = chartView.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setYOffset(-5);

        // add empty data
        LineData data = new LineData();
        // An empty LineData is installed so updateChartView normally finds data already present
        // and only swaps dataset 0.
        chartView.setData(data);
    }

    private void setXview() {
        XAxis xl = chartView.getXAxis();
        xl.setDrawGridLines(false);
        xl.setTextSize(7f);
        xl.setDrawAxisLine(false);
        xl.setDrawLabels(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        // The second setLabelCount overrides this one, so the count ends up as 9 when all-day mode
        // is on and type is not 7, and 6 otherwise.
        int labelCount = AppSPUtil.isAllDaySPO2() && type == 5 ? 9 : 6;
        xl.setLabelCount(labelCount, true);
        int labelCount2 = AppSPUtil.isAllDaySPO2() && type != 7 ? 9 : 6;
        xl.setLabelCount(labelCount2, true);
        xl.setYOffset(10);

        xl.setAvoidFirstLastClipping(false);
        xl.setCenterAxisLabels(false);
        xl.setXOffset(-10);
        xl.setTextColor(Color.WHITE);

        // Axis values are slot indexes, so the formatter truncates each one to an int and turns it
        // back into a time.
        xl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return getXTimeByPosition((int) value);
            }
        });

    }

    private void setYview() {
        YAxis leftAxis = chartView.getAxisLeft();

        // With five forced labels, a range of 88 to 100 gives 88, 91, 94, 97 and 100, which are
        // exactly the values that tag 5 in getTagValue labels.
        leftAxis.setAxisMaximum(maxvalue);
        leftAxis.setLabelCount(5, true);
        leftAxis.setAxisMinimum(minvalue);
        leftAxis.setGranularity(3);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridColor(Color.WHITE);

        leftAxis.setTextColor(Color.WHITE);
        // limit lines are drawn on top of the data
        leftAxis.setDrawLimitLinesBehindData(false);

        // disabled the right side vertical item for y .
        YAxis rightAxis = chartView.getAxisRight();
        // Only the left axis carries values, and limit lines are drawn over the data.
        rightAxis.setEnabled(false);
    }

    /**
     * Grid lines and labels are switched together, and maxCount forces that exact number of evenly
     * spaced labels.
     */
    public void drawYLable(boolean yLablesVisable, int maxCount) {
        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setDrawGridLines(yLablesVisable);
        leftAxis.setLabelCount(maxCount, true);

        leftAxis.setDrawLabels(yLablesVisable);

    }

    /**
     * 添加y轴参考线
     *
     * @param lefaxisLimmitLines
     */
    public void addLimmitLineF(final float[] lefaxisLimmitLines, final int tag, int upYlableCount) {
        // Null or empty arrays leave the axis untouched. Otherwise all old limit lines are removed
        // first so repeated calls do not stack them.
        if (lefaxisLimmitLines != null && lefaxisLimmitLines.length != 0) {
            YAxis leftAxis = chartView.getAxisLeft();
            leftAxis.setDrawAxisLine(false);
            leftAxis.setLabelCount(upYlableCount, true);
            leftAxis.removeAllLimitLines();
            for (int i = 0; i < lefaxisLimmitLines.length; i++) {
                LimitLine limmit = getLimmitLineF(lefaxisLimmitLines[i]);

                leftAxis.addLimitLine(limmit);
            }
            // The formatter truncates to an int and asks getTagValue. Values that tag does not
            // list get an empty label, so only the chosen levels show text.
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return getTagValue(tag, (int) value);
                }
            });
        }
    }

    /**
     * 添加y轴参考线
     *
     * @param lefaxisLimmitLines
     */
    public void addLimmitLine(final int[] lefaxisLimmitLines, final int tag, int upYlableCount) {
        // Same as addLimmitLineF but for int levels; old limit lines are cleared before the new
        // ones are added.
        if (lefaxisLimmitLines != null && lefaxisLimmitLines.length != 0) {
            YAxis leftAxis = chartView.getAxisLeft();
            leftAxis.setDrawAxisLine(false);
            leftAxis.setLabelCount(upYlableCount, true);
            leftAxis.removeAllLimitLines();
            for (int i = 0; i < lefaxisLimmitLines.length; i++) {
                LimitLine limmit = getLimmitLine(lefaxisLimmitLines[i]);

                leftAxis.addLimitLine(limmit);
            }
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return getTagValue(tag, (int) value);
                }
            });
        }
    }

    /**
     * Builds an unlabeled, 1-pixel, translucent white reference line at the given level.
     */
    private LimitLine getLimmitLineF(float limmitvalue) {
        LimitLine limmit = new LimitLine(limmitvalue, "");
        limmit.setLineWidth(1f);
        limmit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limmit.setTextSize(10f);
        limmit.setLineColor(Color.argb(70, 255, 255, 255));
        limmit.setTextColor(Color.RED);


        return limmit;
    }

    /**
     * Int version of getLimmitLineF with the same styling.
     */
    private LimitLine getLimmitLine(int limmitvalue) {
        LimitLine limmit = new LimitLine(limmitvalue, "");
        limmit.setLineWidth(1f);
        limmit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limmit.setTextSize(10f);
        limmit.setLineColor(Color.argb(70, 255, 255, 255));
        limmit.setTextColor(Color.RED);


        return limmit;
    }


    //============================================================================================
    private LineDataSet createSet(int[] color) {
        // Builds the single dataset that updateChartView fills. It reads lineColor and isHeadSpo2h
        // at call time, so set those first.
        LineDataSet set = new LineDataSet(null, "");

        set.setDrawIcons(false);
        set.setColor(lineColor);
        set.setCircleRadius(2f);

        // The colors array passed in is all zeros (transparent). For type 5 it is replaced after
        // the entries exist, one color per entry.
        if (type == 5) {
            //密度下的血氧
            set.setCircleColors(color);
            set.setDrawCircles(true);
        } else {
            set.setCircleColors(new int[]{Color.WHITE});
            set.setDrawCircles(false);
        }


        set.setCubicIntensity(0.2f);
        set.setDrawHighlightIndicators(false);
        set.setHighlightLineWidth(2);
        // The bezier mode smooths the line between slots; unfilled slots have no entry, so the
        // curve joins the filled neighbors directly.
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        set.setLineWidth(2);

        // Each gradient runs from its first color to its second: red fading from alpha 76 to fully
        // clear, or white fading from 120 to 25.
        if (isHeadSpo2h) {
            //血氧
            GradientDrawable gradient = new GradientDrawable();
            int[] colors = new int[]{
                    Color.argb(76/*0.3*/, 253, 64, 79),
                    Color.argb(0/*0.0*/, 253, 64, 79)
            };

            gradient.setColors(colors);
            gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradient.setShape(GradientDrawable.RECTANGLE);

            set.setFillDrawable(gradient);
        } else {
            //睡眠
            GradientDrawable gradient = new GradientDrawable();
            int[] colors = new int[]{
                    Color.argb(120, 255, 255, 255),
                    Color.argb(25, 255, 255, 255)
            };

            gradient.setColors(colors);
            gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradient.setShape(GradientDrawable.RECTANGLE);

            set.setFillDrawable(gradient);
        }
        set.setDrawFilled(true);


        // draw points as solid circles
        set.setDrawCircleHole(false);


        // customize legend entry
        set.setFormLineWidth(1f);
        set.setDrawValues(false);
        set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set.setFormSize(8f);
        return set;
    }

    List<Map<String, Float>> beathBreakData;

    /**
     * Replaces the chart's content: it rebuilds dataset 0 from data, or clears the chart and shows
     * strNodata when data is null or empty.
     */
    public void updateChartView(List<Map<String, Float>> data) {
        LineData chartData = chartView.getData();
        if (chartData == null) {
            chartData = new LineData();
            chartView.setData(chartData);
        } else {

            // Only dataset 0 is removed, because this class never adds more than one.
            ILineDataSet set = chartData.getDataSetByIndex(0);
            if (set != null) {             //remove old data
                chartData.removeDataSet(0);
            }
        }
        Logger.t(TAG).i("reading for DATA");

        if (data != null && !data.isEmpty()) {

            Logger.t(TAG).i("reading for DATA ========== ===48 |" + data.size());

            // 48 in all-day mode when type is not 7, otherwise 42. All three arrays are sized to
            // it.
            int xmaxcount = getXmaxcount();

            int[] colors = new int[xmaxcount];


            LineDataSet set = createSet(colors);
            chartData.addDataSet(set);
            float[] datas = new float[xmaxcount];

            // Every slot starts at -1 so slots with no reading can be told apart from real zeros.
            initData(datas);

            //时间点，分钟为单位
            float[] times = new float[xmaxcount];

            Logger.t(TAG).i("init DATA=" + data.size());
            for (int i = 0; i < data.size(); i++) {

                float value = data.get(i).get("value");
                float timeHm = data.get(i).get("time");
                // Outside all-day mode, readings later than 10 * 7 * 6 = 420 minutes (07:00) are
                // skipped.
                if (!(AppSPUtil.isAllDaySPO2() && type != 7) && timeHm > TIME_FLAG * SPO2H_TODAY_HOUR_END * TIME_FLAG_ONE_HOUR_POINT) {
                    continue;
                }
                // For example, 125 minutes gives slot 12 with ten-minute slots, or slot 4 with
                // half-hour slots. A later reading in the same slot overwrites the earlier one.
                int position = getXpositionByTime((int) timeHm);

                // Guards the array; in all-day mode a time of 1440 would give slot 48, which is
                // skipped.
                if (position >= xmaxcount) {
                    continue;
                }

                datas[position] = value;
                times[position] = timeHm;

                // Types 1 and 0 are capped at the activity's limits; type 5 values between 0 and
                // 91 are squeezed by changeToBig so the low range fits near the axis floor.
                if (type == 1 && datas[position] > AnalysisHistoryActivity.MAX_SLEEP) {
                    datas[position] = AnalysisHistoryActivity.MAX_SLEEP;

                }

                if (type == 0 && datas[position] > AnalysisHistoryActivity.MAX_HEART) {
                    datas[position] = AnalysisHistoryActivity.MAX_HEART;

                }


                if (type == 5 && datas[position] > 0 && datas[position] < 91) {
                    datas[position] = changeToBig(datas[position]);

                }

            }

            Logger.t(TAG).i("replace max DATA finish");
            // The original minute value is stored as entry data so the type 5 coloring can match
            // it against break times. Type 5 keeps only positive values, and other types keep any
            // slot that was filled.
            for (int m = 0; m < xmaxcount; m++) {
                Entry entry = new Entry(m, datas[m]);
                entry.setData(times[m]);
                if (type == 5) {
                    if (datas[m] > 0) {
                        chartData.addEntry(entry, 0);
                    }
                } else {
                    if (datas[m] >= 0) {
                        chartData.addEntry(entry, 0);
                    }
                }
            }

            Logger.t(TAG).i("add  DATA finish");
            // first and last positions that hold data
            int min = 0, max = xmaxcount;

            for (int n = 0; n < xmaxcount; n++) {

                if (datas[n] > -1) {
                    min = n;
                    break;
                }
            }

            for (int n = (xmaxcount - 1); n > 0; n--) {

                if (datas[n] > -1) {
                    max = n;
                    break;
                }
            }
            Logger.t(TAG).i("max=" + max + ",min=" + min);

            // Pads the x range by the count of empty slots at each end. For example, with 42 slots
            // and data in slots 3 to 40, spaceMin is 3 and spaceMax is 2.
            chartView.getXAxis().setSpaceMin(min);
            if (min == max) {
                chartView.getXAxis().setSpaceMax(0f);
            } else {
                chartView.getXAxis().setSpaceMax(xmaxcount - max);
            }
            chartView.setData(chartData);

            // Builds one color per entry, transparent unless that entry's time appears as a
            // nonzero break record, and then replaces the dataset's circle colors.
            if (type == 5) {
                //血氧单独 染色
                LineDataSet lineDataSet = (LineDataSet) chartData.getDataSetByIndex(0);
                if (lineDataSet != null) {
                    int counts = lineDataSet.getEntryCount();
                    int[] dotColors = new int[counts];
                    for (int i = 0; i < counts; i++) {
                        dotColors[i] = Color.TRANSPARENT;
                        Entry entry = lineDataSet.getEntryForIndex(i);
                        if (entry != null) {
                            try {
                                // Any failure to read the stored time is caught, which leaves that
                                // dot transparent and keeps the loop going.
                                float time = (float) entry.getData();
                                if (beathBreakContainSpo2h(time)) {
                                    dotColors[i] = spo2hDotColor;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    lineDataSet.setCircleColors(dotColors);


                }
            }
            // let the chart know it's data has changed
            chartData.notifyDataChanged();
            // The x animation, fitScreen reset and notifyDataSetChanged must follow the data
            // changes so the new axis spacing and entries are recomputed before the redraw.
            chartView.animateX(500);
            chartView.fitScreen();
            // redrawing the chart
            chartView.notifyDataSetChanged();
            chartView.invalidate();

        } else {
            Logger.t(TAG).i("reading for DATA ========== NULL");
            // A null data object makes the chart draw the no-data text set in setChartView.
            chartView.setData(null);
            chartView.invalidate();
        }
    }

    /**
     * Fills the array with the -1 marker for "no reading"; null or empty arrays are ignored.
     */
    private void initData(float[] data) {

        if (data != null && data.length != 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] = -1f;
            }
        }
    }

    /**
     * 根据时间算出Position坐标
     *
     * @param time MINUTES
     * @return
     */
    private int getXpositionByTime(int time) {
        // Integer division floors the minutes into slots: 30-minute slots in all-day mode when
        // type is not 7, otherwise 10-minute slots.
        return (AppSPUtil.isAllDaySPO2() && type != 7 ? (time / (TIME_FLAG * 3)) : time / TIME_FLAG);
    }

    /**
     * This is the inverse of getXpositionByTime for labels; the non-all-day branch converts slot
     * index times 10 back into minutes.
     */
    private String getXTimeByPosition(int position) {
        return AppSPUtil.isAllDaySPO2() && type != 7 ? get24HourTimeByPosition(position) : DateUtil.getSpo2hTimeString(position * TIME_FLAG, modelIs24);
    }

    /**
     * 获得所占位置的时间24
     *
     * @param position
     * @return format HH:mm
     */
    private String get24HourTimeByPosition(int position) {

        // In all-day mode each slot is 30 minutes. time / 180 counts three-hour blocks, and odd
        // blocks show a dot instead of a time.
        int timeInterval = AppSPUtil.isAllDaySPO2() && type != 7 ? TIME_FLAG * 3 : TIME_FLAG;

        int time = position * timeInterval;
        Logger.t(TAG).i("---xPosition = " + position + " type = " + type + " 是否是全天血氧 = " + AppSPUtil.isAllDaySPO2() + " time = " + time);
        // For example, slot 12 gives 360 minutes, 360 / 180 = 2 is even, so its time is shown;
        // slot 6 gives 180 minutes and block 1, so it shows "●".
        return ((time / (TIME_FLAG * 6 * 3)) % 2 == 0 ? DateUtil.getSpo2hTimeString(time, modelIs24) : "●");
    }

    private int getXmaxcount() {
        // Must agree with getXpositionByTime and getXTimeByPosition, which check the same
        // condition.
        return AppSPUtil.isAllDaySPO2() && type != 7 ? HALF_HOUR_DATA_FOR_ALL_DAY : TIME_FLAG_ONE_HOUR_POINT * SPO2H_TODAY_HOUR_END;
    }

    /**
     * Stored for the type 5 dot coloring in updateChartView, so it must be set before that call.
     */
    public void setBeathBreakData(List<Map<String, Float>> b) {
        beathBreakData = b;
    }

    /**
     * Matches by exact float equality of "time", so the break list and the chart data must carry
     * identical minute values. Records with value 0 never count.
     */
    public boolean beathBreakContainSpo2h(float time) {

        if (beathBreakData == null || beathBreakData.isEmpty()) {
            return false;
        }

        boolean contain = false;

        for (int i = 0; i < beathBreakData.size(); i++) {
            float timeB = beathBreakData.get(i).get("time");
            float valueB = beathBreakData.get(i).get("value");

            if (timeB == time && valueB != 0) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    void showListMap(List<Map<String, Float>> data) {
        for (Map<String, Float> map : data) {
            int time = (int) map.get("time").floatValue();


            // Counts ten-minute slots from 22:00: 1320 minutes gives slot 0, and 0 minutes
            // (midnight) gives slot 12.
            int position = (time + 1440 - 1320) % 1440 / 10;

            String timec = DateUtil.getSpo2hTimeString(time, false);
        }

    }


    /**
     * Returns a label only for the listed values of each tag and "" for everything else, so the
     * axis prints text only at those levels.
     */
    private String getTagValue(int tag, int value) {
        if (tag == 0) {
            //心率
            if (value == 0) {
                return "0";
            }
            if (value == 20) {
                return "20";
            }
            if (value == 40) {
                return "40";
            }
            if (value == 70) {
                return "70";
            }

        } else if (tag == 1) {
            if (value == 0) {
                return "0";
            }
            if (value == 20) {
                return "20";
            }
            if (value == 50) {
                return "50";
            }
            if (value == 80) {
                return "80";
            }
        } else if (tag == 2) {
            if (value == 0) {
                return "0";
            }
            if (value == 70) {
                return "70";
            }
            if (value == 180) {
                return "180";
            }
            if (value == 210) {
                return "210";
            }
        } else if (tag == 3) {
            if (value == 0) {
                return "0";
            }
            if (value == 25) {
                return "25";
            }
            if (value == 50) {
                return "50";
            }

        } else if (tag == 4) {
            if (value == 0) {
                return "0";
            }
            if (value == 100) {
                return "100";
            }
            if (value == 300) {
                return "300";
            }
        } else if (tag == 5) {
            if (value == 100) {
                return "100";
            }
            if (value == 97) {
                return "97";
            }
            if (value == 94) {
                return "94";
            }
            if (value == 91) {
                return "91";
            }
            // The value 88 is where changeToBig puts a reading of 70, so the axis shows "70" at
            // that height.
            if (value == 88) {
                return "70";
            }
        } else if (tag == 7) {
            if (value == 210) {
                return "210";
            }
            if (value == 110) {
                return "110";
            }
            if (value == 0) {
                return "0";
            }
        }
        return "";
    }

    private String getTime24(int position) {
        // Maps even positions 0 to 8 to six-hour marks from 00:00 to 24:00; any other position
        // gives "●".
        switch (position) {
            case 0:
                return "00:00";
            case 2:
                return "06:00";
            case 4:
                return "12:00";
            case 6:
                return "18:00";
            case 8:
                return "24:00";
            default:
                return "●";
        }
    }

    private static final String TAG = Spo2hChartViewUtil.class.getSimpleName();

    /**
     * Maps 70 to 91 onto 88 to 91. For example, 80 becomes (10 / 21) * 3 + 88 ≈ 89.43, 70 becomes
     * 88, and values of 91 or more pass unchanged.
     */
    public float changeToBig(float data) {
        if (data < 91) {
            // maps 70..91 onto 88..91 on the axis
            data = (data - 70) / 21f * 3 + 88;
        }

        return data;
    }
}
