package com.evmero.hband.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evmero.hband.HBandApplication;
import com.evmero.hband.modle.BloodGlucoseBean;
import com.evmero.hband.modle.TimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库：日期为 yyyy-MM-dd，时间为当天分钟数
 */
public class SqlHelperUtil extends SQLiteOpenHelper {
    private static final String DB_NAME = "hband.db";
    private static final int DB_VERSION = 1;
    private static SqlHelperUtil instance;

    private SqlHelperUtil(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized SqlHelperUtil getInstance() {
        if (instance == null) {
            instance = new SqlHelperUtil(HBandApplication.mContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE blood_glucose (date TEXT NOT NULL, time INTEGER NOT NULL, value INTEGER NOT NULL, PRIMARY KEY (date, time))");
        db.execSQL("CREATE TABLE spo2h (date TEXT NOT NULL, time INTEGER NOT NULL, value INTEGER NOT NULL, PRIMARY KEY (date, time))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 保存一次血糖，同一时间的覆盖
     */
    public void insertBloodGlucose(BloodGlucoseBean bean) {
        ContentValues values = new ContentValues();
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
     * 一天的血糖，按时间排序
     */
    public List<BloodGlucoseBean> getBloodGlucoseDailyListData(String date) {
        List<BloodGlucoseBean> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT time, value FROM blood_glucose WHERE date = ? ORDER BY time", new String[]{date})) {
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
