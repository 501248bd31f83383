/*
 * Single SQLite helper that stores blood glucose, SpO2 and workout data and reads them back as
 * model beans or maps. getInstance lazily builds one shared instance from the application context.
 * Each method asks for the writable or readable database when it runs, and the query methods close
 * their cursors with try-with-resources. Health readings are keyed by date string and minute of
 * day, and a new reading replaces the old one for the same minute. Workout rows are keyed by crc
 * plus a minute or sequence number, and the first row written is kept.
 */
package com.evmero.hband.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evmero.hband.HBandApplication;
import com.evmero.hband.modle.BloodGlucoseBean;
import com.evmero.hband.modle.SportModeGpsBean;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.SportModelOriginBean;
import com.evmero.hband.modle.TimeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库：日期为 yyyy-MM-dd，时间为当天分钟数
 */
public class SqlHelperUtil extends SQLiteOpenHelper {
    private static final String DB_NAME = "hband.db";
    /**
     * onCreate runs once, when the database file is first created; raising this number makes the
     * framework call onUpgrade on existing installs instead.
     */
    private static final int DB_VERSION = 1;
    private static SqlHelperUtil instance;

    private SqlHelperUtil(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so that concurrent first calls still build only one helper; it passes
     * HBandApplication.mContext, so that field has to be set before the first call.
     */
    public static synchronized SqlHelperUtil getInstance() {
        if (instance == null) {
            instance = new SqlHelperUtil(HBandApplication.mContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key (date, time) allows one value per minute per day, which is what
        // CONFLICT_REPLACE in insertBloodGlucose and insertSpo2h relies on.
        db.execSQL("CREATE TABLE blood_glucose (date TEXT NOT NULL, time INTEGER NOT NULL, value INTEGER NOT NULL, PRIMARY KEY (date, time))");
        db.execSQL("CREATE TABLE spo2h (date TEXT NOT NULL, time INTEGER NOT NULL, value INTEGER NOT NULL, PRIMARY KEY (date, time))");
        // 运动：汇总（开始时间 yyyy-MM-dd HH:mm:ss，时间为秒，距离为米）、每分钟数据、轨迹（每段的数组以逗号分隔）
        db.execSQL("CREATE TABLE sport_head (crc INTEGER PRIMARY KEY, start_time TEXT NOT NULL, sport_time INTEGER, ox_sport_time INTEGER, "
                + "ave_rate INTEGER, step_count INTEGER, distance INTEGER, kcal REAL, pause_time INTEGER, pause_count INTEGER, has_gps INTEGER)");
        // The (crc, minute) and (crc, seq) keys make INSERT OR IGNORE drop a repeated minute or
        // point of the same workout, keeping the first copy.
        db.execSQL("CREATE TABLE sport_origin (crc INTEGER NOT NULL, minute INTEGER NOT NULL, step INTEGER, distance INTEGER, kcal INTEGER, "
                + "rate INTEGER, sport_count INTEGER, PRIMARY KEY (crc, minute))");
        db.execSQL("CREATE TABLE sport_gps (crc INTEGER NOT NULL, seq INTEGER NOT NULL, lat TEXT, lng TEXT, signal TEXT, sport_state TEXT, "
                + "PRIMARY KEY (crc, seq))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 保存一次血糖，同一时间的覆盖
     */
    public void insertBloodGlucose(BloodGlucoseBean bean) {
        ContentValues values = new ContentValues();
        // Date and minute of day both come from the bean's TimeBean; a reading at 08:05 is stored
        // with time 485.
        values.put("date", bean.getTime().getDateForDb());
        values.put("time", bean.getTime().getHMValue());
        values.put("value", bean.bloodGlucose);
        getWritableDatabase().insertWithOnConflict("blood_glucose", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 保存一分钟的血氧值（%），同一时间的覆盖
     *
     * @param time 当天分钟数
     */
    public void insertSpo2h(String date, int time, int value) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("time", time);
        values.put("value", value);
        getWritableDatabase().insertWithOnConflict("spo2h", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 一天每分钟的血氧，按时间排序：value 为血氧值，time 为当天分钟数
     */
    public List<Map<String, Float>> getSpo2hDailyListData(String date) {
        List<Map<String, Float>> list = new ArrayList<>();
        // Each row becomes a map with keys "time" and "value", both widened from int to float; a
        // date with no rows gives an empty list.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT time, value FROM spo2h WHERE date = ? ORDER BY time", new String[]{date})) {
            while (c.moveToNext()) {
                Map<String, Float> map = new HashMap<>();
                map.put("time", (float) c.getInt(0));
                map.put("value", (float) c.getInt(1));
                list.add(map);
            }
        }
        return list;
    }

    /**
     * 保存一次运动的汇总（开始时间 yyyy-MM-dd HH:mm:ss），已保存过的运动不再保存
     */
    public void insertSportModelHead(int crc, String startTime, int sportTime, int oxSportTime, int aveRate, int stepCount,
                                     int distance, float kcal, int pauseTime, int pauseCount, boolean hasGps) {
        // Values are bound by position, so their order must follow the sport_head column order;
        // hasGps is written as 1 or 0.
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO sport_head VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{crc,
                startTime, sportTime, oxSportTime, aveRate, stepCount, distance, kcal, pauseTime, pauseCount, hasGps ? 1 : 0});
    }

    /**
     * 保存一次运动第 minute 分钟的数据
     */
    public void insertSportModelOrigin(int crc, int minute, int step, int distance, int kcal, int rate, int sportCount) {
        // Bound by position in sport_origin column order; a repeated (crc, minute) leaves the
        // existing row.
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO sport_origin VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{crc, minute, step, distance, kcal, rate, sportCount});
    }

    /**
     * 保存一次运动的一个轨迹点，作为轨迹的一段（seq 为点的序号）
     */
    public void insertSportModeGps(int crc, int seq, double lat, double lng, int signal, int sportState) {
        // Each number is written as its decimal text, the form getSportModeGpsList splits on
        // commas and parses back.
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO sport_gps VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{crc, seq, String.valueOf(lat), String.valueOf(lng), String.valueOf(signal), String.valueOf(sportState)});
    }

    /**
     * 一次运动的汇总；没有时各项为0、开始时间为 null
     */
    public SportModelHeadBean getSportModelHead(int crc) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT start_time, sport_time, ox_sport_time, ave_rate, step_count, distance, kcal, "
                + "pause_time, pause_count, has_gps FROM sport_head WHERE crc = ?", new String[]{String.valueOf(crc)})) {
            // A crc with no row returns the empty bean, whose pace strings then show "--".
            if (!c.moveToFirst()) {
                return new SportModelHeadBean();
            }
            // Splitting on dash, space or colon turns "yyyy-MM-dd HH:mm:ss" into six parts in
            // year, month, day, hour, minute, second order; any other stored layout makes the
            // index or parseInt throw.
            String[] t = c.getString(0).split("[- :]");
            TimeBean startTime = new TimeBean(Integer.parseInt(t[0]), Integer.parseInt(t[1]), Integer.parseInt(t[2]),
                    Integer.parseInt(t[3]), Integer.parseInt(t[4]), Integer.parseInt(t[5]));
            // has_gps is stored as 0 or 1, so only 1 reads back as true.
            return new SportModelHeadBean(startTime, c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getInt(5),
                    c.getFloat(6), c.getInt(7), c.getInt(8), c.getInt(9) == 1);
        }
    }

    /**
     * 一次运动每分钟的数据，按时间排序
     */
    public List<SportModelOriginBean> getSportModelOrigin(int crc) {
        List<SportModelOriginBean> list = new ArrayList<>();
        // ORDER BY minute gives minute order even if minutes were inserted out of order; the
        // minute number itself is not returned, so callers see only list position.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT step, distance, kcal, rate, sport_count FROM sport_origin WHERE crc = ? ORDER BY minute",
                new String[]{String.valueOf(crc)})) {
            while (c.moveToNext()) {
                list.add(new SportModelOriginBean(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4)));
            }
        }
        return list;
    }

    /**
     * 一次运动的轨迹
     */
    public List<SportModeGpsBean> getSportModeGpsList(int crc) {
        List<SportModeGpsBean> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT seq, lat, lng, signal, sport_state FROM sport_gps WHERE crc = ?",
                new String[]{String.valueOf(crc)})) {
            while (c.moveToNext()) {
                // Each column holds a comma-separated list. The four lists are read index-aligned
                // and sized by the lat list, so lng, signal and state need at least as many items
                // as lat.
                String[] lat = c.getString(1).split(",");
                String[] lng = c.getString(2).split(",");
                String[] signal = c.getString(3).split(",");
                String[] state = c.getString(4).split(",");
                double[] latArray = new double[lat.length];
                double[] lngArray = new double[lat.length];
                int[] signalArray = new int[lat.length];
                int[] stateArray = new int[lat.length];
                for (int i = 0; i < lat.length; i++) {
                    latArray[i] = Double.parseDouble(lat[i]);
                    lngArray[i] = Double.parseDouble(lng[i]);
                    signalArray[i] = Integer.parseInt(signal[i]);
                    stateArray[i] = Integer.parseInt(state[i]);
                }
                list.add(new SportModeGpsBean(c.getInt(0), latArray, lngArray, signalArray, stateArray));
            }
        }
        return list;
    }

    /**
     * 最近一次运动的 crc，没有运动时为0
     */
    public int getNewestSportModelCrc() {
        // Sorting start_time as text matches time order because the yyyy-MM-dd HH:mm:ss form is
        // fixed-width and zero-padded.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT crc FROM sport_head ORDER BY start_time DESC LIMIT 1", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * 一天的血糖，按时间排序
     */
    public List<BloodGlucoseBean> getBloodGlucoseDailyListData(String date) {
        List<BloodGlucoseBean> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT time, value FROM blood_glucose WHERE date = ? ORDER BY time", new String[]{date})) {
            // The date argument supplies year, month and day for every row; only hour and minute
            // come from the time column, so 485 becomes 08:05 with seconds 0.
            String[] ymd = date.split("-");
            while (cursor.moveToNext()) {
                int time = cursor.getInt(0);
                TimeBean timeBean = new TimeBean(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]), time / 60, time % 60, 0);
                list.add(new BloodGlucoseBean(timeBean, cursor.getInt(1)));
            }
        }
        return list;
    }
}
