/*
 * Time zone picker. initData keeps the platform zone ids that are single-level city ids under
 * eight regions and have a whole-hour raw offset, sorts them, and shows one row per zone. A tap
 * returns the city name and hour offset as the result and closes the screen.
 */
package com.evmero.hband.activity.connected.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 选择时区：返回 TimeZoneName（城市名）和 TimeZoneOffset（整小时）
 */
public class WorldClockSettingActivity extends BaseActivity {
    private static final String[] REGIONS = {"Africa/", "America/", "Asia/", "Atlantic/", "Australia/", "Europe/", "Indian/", "Pacific/"};

    ListView lvTimeZone;
    /**
     * Holds the zones in row order, and a row's position indexes this list directly. It must
     * therefore be filled in the same order as the adapter items.
     */
    private final List<TimeZone> mZones = new ArrayList<>();

    @Override
    public View initVew() {
        lvTimeZone = new ListView(this);
        return lvTimeZone;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.world_clock_select_zone));
        // 整小时的城市时区，按时差和名称排序
        for (String id : TimeZone.getAvailableIDs()) {
            TimeZone zone = TimeZone.getTimeZone(id);
            // The raw offset is in milliseconds and ignores daylight saving. Asia/Kolkata at +5:30
            // leaves a remainder of 1800000, so it is dropped.
            if (isCity(id) && zone.getRawOffset() % 3600000 == 0) {
                mZones.add(zone);
            }
        }
        Collections.sort(mZones, Comparator.comparingInt(TimeZone::getRawOffset).thenComparing(this::getName));
        List<String> items = new ArrayList<>();
        for (TimeZone zone : mZones) {
            // %+d always prints a sign: New York shows GMT-5 and London shows GMT+0.
            items.add(String.format(Locale.US, "%s  GMT%+d", getName(zone), zone.getRawOffset() / 3600000));
        }
        lvTimeZone.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        lvTimeZone.setOnItemClickListener((parent, view, position, id) -> {
            TimeZone zone = mZones.get(position);
            Intent data = new Intent();
            data.putExtra("TimeZoneName", getName(zone));
            data.putExtra("TimeZoneOffset", zone.getRawOffset() / 3600000);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private static boolean isCity(String id) {
        for (String region : REGIONS) {
            // Exactly one slash is allowed: America/New_York passes, while
            // America/Argentina/Buenos_Aires is skipped.
            if (id.startsWith(region) && id.indexOf('/') == id.lastIndexOf('/')) {
                return true;
            }
        }
        return false;
    }

    private String getName(TimeZone zone) {
        return zone.getID().substring(zone.getID().indexOf('/') + 1).replace('_', ' ');
    }
}
