package com.evmero.hband.watch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.ble.BleProfile;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.ble.LowPowerHandler;
import com.evmero.hband.ble.readmanager.BloodCompositionHandler;
import com.evmero.hband.ble.readmanager.BloodGlucoseHandler;
import com.evmero.hband.ble.readmanager.ScreenStyleHanlder;
import com.evmero.hband.ble.readmanager.WorldClockHandler;
import com.evmero.hband.modle.BloodComposition;
import com.evmero.hband.modle.WorldClock;
import com.evmero.hband.j_l.dial.WatchManager;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.AlarmCrcUtil;
import com.evmero.hband.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the watch (a device, test scope). It plugs in under Robolectric at the Bluetooth
 * level: when the app connects to its address it offers the watch's GATT service, reads each frame
 * the app writes and answers it from its own state, as notifications on the main looper. What the
 * app sets is kept, so a later read returns it.
 */
public class WatchStandIn {
    public static final String ADDRESS = "C0:11:22:33:44:55";
    public static final String NAME = "HBand Watch";

    /** Classic BT (0xBD) state: status 0 disconnected / 1 connected / 2 broadcasting. */
    public int btStatus = 0;
    /** 0 closed / 1 open, the watch reconnects / 2 open, the app connects. */
    public int btSwitch = 0;
    public int audio = 0;
    public int pairInfo = 0;
    public int pairType = 0;
    /** Report connected once the app starts the classic connection; false: stay silent. */
    public boolean answerBTConnect = true;

    /** The world clocks kept on the watch, in the watch's order. */
    public final List<WorldClock> worldClocks = new ArrayList<>();

    /** Low-power settings (0xC6): state 1 on / 2 off, then five durations in 0.125 s units. */
    public int[] lowPower = {2, 8, 10, 12, 5, 5};

    /** Blood glucose: the error status (BloodGlucoseDetectStatus value) to report on start, 0 none. */
    public int bloodGlucoseError = 0;
    /** The six-segment calibration: switch and one frame per meal, as the app set them. */
    public boolean calibrationOpen = false;
    public final byte[][] calibrationMeals = new byte[3][];
    private int bloodGlucoseProgress = -1;
    public boolean bloodGlucoseAutoDetect = true;
    /**
     * Today's five-minute records: {hour, minute, blood glucose (mmol/L x 100, -1 none), SpO2 % (0 none)}.
     * By default one each half hour of the day so far.
     */
    public final List<int[]> dayRecords = new ArrayList<>();
    /** Blood composition: the error status to report on start (0 none), the personal values kept. */
    public int bloodCompositionError = 0;
    public boolean personalValuesOpen = false;
    public BloodComposition personalValues = new BloodComposition();
    private int bloodCompositionProgress = -1;

    /** The current face: type 0 built-in / 1 server / 2 custom, and its number; the server faces on the watch. */
    public int faceType = 0;
    public int faceId = 0;
    public int[] serverFaceIds = {};
    /** Refuse face settings. */
    public boolean refuseFaceSetting = false;

    /**
     * The watch's functions, reported after the password check. The defaults offer every path the
     * screens have: six-segment calibration, built-in, custom and server faces, GPS sport mode,
     * all-day SpO2, low power, and protocol type 5 (its five-minute heads carry the package length).
     */
    public boolean bloodGlucoseAdjusting = true;
    public boolean bloodGlucoseMultipleAdjusting = true;
    /** 0 own, 1 JieLi. */
    public int cpuType = 0;
    public int screenStyleCount = 3;
    public int bigDataTranType = 2;
    public int customUICount = 1;
    public int customUIType = 8;
    /** The server faces: {package index, image CRC (0: not downloaded yet)}. */
    public int[][] serverFaces = {{1, 0}, {2, 77}};
    /** 4 is the GPS mode. */
    public int multSportModeType = 4;
    public boolean allDaySpo2 = true;
    public boolean lowPowerFunction = true;
    public int protocolType = 5;

    /** A workout kept on the watch, with its minutes and its GPS points. */
    public static class Workout {
        public final int crc;
        /** year, month, day, hour, minute, second */
        public final int[] start;
        /** seconds, beats per minute, steps, metres, 0.1 kcal, seconds, times */
        public final int sportTime, oxSportTime, aveRate, stepCount, distance, kcalTenths, pauseTime, pauseCount;
        /** {steps, metres, kcal, heart rate, sport count} per minute */
        public final List<int[]> minutes = new ArrayList<>();
        /** {latitude, longitude (WGS-84), signal 0 none / 1 weak / 2 strong, state 0 end / 1 start / 2 running / 3 pause} */
        public final List<double[]> points = new ArrayList<>();

        public Workout(int crc, int[] start, int sportTime, int oxSportTime, int aveRate, int stepCount, int distance, int kcalTenths,
                       int pauseTime, int pauseCount) {
            this.crc = crc;
            this.start = start;
            this.sportTime = sportTime;
            this.oxSportTime = oxSportTime;
            this.aveRate = aveRate;
            this.stepCount = stepCount;
            this.distance = distance;
            this.kcalTenths = kcalTenths;
            this.pauseTime = pauseTime;
            this.pauseCount = pauseCount;
        }
    }

    /**
     * The workouts kept on the watch. By default a walk without GPS and, newer, a run of 3 minutes,
     * 2.5 km in 15 min, with a route of four points, the third paused and the last empty.
     */
    public final List<Workout> workouts = new ArrayList<>();

    {
        Workout walk = new Workout(2571, new int[]{2026, 11, 30, 18, 30, 0}, 600, 300, 95, 1200, 900, 402, 0, 0);
        walk.minutes.add(new int[]{110, 80, 4, 90, 3});
        walk.minutes.add(new int[]{120, 90, 5, 100, 4});
        workouts.add(walk);
        Workout run = new Workout(4660, new int[]{2026, 12, 1, 8, 0, 5}, 900, 600, 120, 3000, 2500, 1505, 60, 1);
        run.minutes.add(new int[]{100, 80, 10, 110, 5});
        run.minutes.add(new int[]{120, 95, 12, 125, 6});
        run.minutes.add(new int[]{110, 90, 11, 130, 7});
        run.points.add(new double[]{22.5516, 113.9350, 2, 1});
        run.points.add(new double[]{22.5517, 113.9349, 2, 2});
        run.points.add(new double[]{22.5518, 113.9348, 2, 3});
        run.points.add(new double[]{0, 0, 0, 0});
        workouts.add(run);
        Calendar now = Calendar.getInstance();
        for (int minute = 0; minute <= now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE); minute += 30) {
            dayRecords.add(new int[]{minute / 60, minute % 60, 500 + minute / 30 % 6 * 40, 94 + minute / 30 % 5});
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notify;

    /**
     * Installs the watch at ADDRESS and stores it as the last connected watch.
     */
    public static WatchStandIn install(Application app) {
        forgetEarlierTests();
        WatchStandIn watch = new WatchStandIn();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        watch.device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(watch.device).setName(NAME);
        shadowOf(watch.device).setGattConnectionInterceptor(watch::onNewGattConnection);
        SpUtil.saveString(app, "ble_last_connect_address", ADDRESS);
        SpUtil.saveString(app, "ble_last_connect_name", NAME);
        return watch;
    }

    /**
     * Installs the watch, runs the BLE service the app starts and lets it connect and read the day.
     */
    public static WatchStandIn connect(Application app) {
        return install(app).connectApp();
    }

    /**
     * Runs the BLE service the app starts and lets it connect to this watch and read from it.
     */
    public WatchStandIn connectApp() {
        Robolectric.buildService(BluetoothService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /**
     * LocalBroadcastManager, the database helper and the JieLi watch manager are process-wide singletons that outlive each
     * test's application: drop them, so services and screens of an earlier test no longer receive
     * this test's frames, and the database is this test's.
     */
    public static void forgetEarlierTests() {
        try {
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            Field database = SqlHelperUtil.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
            Field watchManager = WatchManager.class.getDeclaredField("instance");
            watchManager.setAccessible(true);
            watchManager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(BleProfile.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleProfile.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BleProfile.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleProfile.CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                main.post(() -> appCallback.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                main.post(() -> appCallback.onServicesDiscovered(g, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                main.post(() -> appCallback.onDescriptorWrite(g, descriptor, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] frame = shadowGatt.getLatestWrittenBytes().clone();
                main.post(() -> appCallback.onCharacteristicWrite(g, characteristic, status));
                main.post(() -> answer(frame));
            }
        });
        main.post(gatt::connect);
    }

    /** Sends one frame to the app as a notification. */
    public void send(byte[] frame) {
        main.post(() -> {
            notify.setValue(frame);
            appCallback.onCharacteristicChanged(gatt, notify, frame);
        });
    }

    /** Drops the BLE link, as a watch out of range. */
    public void disconnect() {
        main.post(() -> appCallback.onConnectionStateChange(gatt, 0, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED));
    }

    private void answer(byte[] frame) {
        switch (frame[0]) {
            case BleProfile.HEAD_CHECK_PWD:
                send(BleProfile.frame(BleProfile.HEAD_CHECK_PWD, 1));
                break;
            case BleProfile.HEAD_FUNCTION:
                send(BleProfile.frame(BleProfile.HEAD_FUNCTION, 1, bloodGlucoseAdjusting ? 1 : 0, bloodGlucoseMultipleAdjusting ? 1 : 0,
                        cpuType, screenStyleCount, bigDataTranType, customUICount, serverFaces.length, customUIType, multSportModeType,
                        allDaySpo2 ? 1 : 0, lowPowerFunction ? 1 : 0, protocolType));
                for (int[] face : serverFaces) {
                    send(BleProfile.frame(BleProfile.HEAD_FUNCTION, 2, face[0], face[1] >> 24, face[1] >> 16, face[1] >> 8, face[1]));
                }
                break;
            case BleProfile.HEAD_SPORT_MODEL:
                sendWorkouts();
                break;
            case BleProfile.HEAD_K_BT:
                answerKBT(frame);
                break;
            case BleProfile.HEAD_WORLD_CLOCK:
                answerWorldClock(frame);
                break;
            case BleProfile.HEAD_BLOOD_GLUCOSE:
                answerBloodGlucose(frame);
                break;
            case BleProfile.HEAD_BLOOD_COMPOSITION:
                answerBloodComposition(frame);
                break;
            case BleProfile.HEAD_DAY_DATA:
                sendDayData();
                break;
            case BleProfile.HEAD_SCREEN_STYLE:
                boolean ok = true;
                if (frame[1] == ScreenStyleHanlder.OPT_SETTING) {
                    ok = !refuseFaceSetting;
                    if (ok) {
                        faceType = frame[2];
                        faceId = frame[3];
                    }
                }
                byte[] reply = BleProfile.frame(BleProfile.HEAD_SCREEN_STYLE, frame[1], ok ? 1 : 0, faceType, faceId, serverFaceIds.length);
                for (int i = 0; i < serverFaceIds.length; i++) reply[6 + i] = (byte) serverFaceIds[i];
                send(reply);
                break;
            case BleProfile.HEAD_LOW_POWER:
                if (frame[1] == LowPowerHandler.TYPE_SETTING) {
                    for (int i = 0; i < lowPower.length; i++) lowPower[i] = frame[2 + i];
                }
                send(BleProfile.frame(BleProfile.HEAD_LOW_POWER, frame[1], 1, lowPower[0], lowPower[1], lowPower[2], lowPower[3], lowPower[4], lowPower[5]));
                break;
        }
    }

    /**
     * 0xD8: a measurement sends progress every 500 ms up to 100 with the value (mmol/L x 100);
     * the private model gives the mean of the calibration's values when some are set.
     */
    private void answerBloodGlucose(byte[] frame) {
        byte opt = frame[1];
        if (opt == BloodGlucoseHandler.OPT_DETECT) {
            if (bloodGlucoseError != 0) {
                send(BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, opt, bloodGlucoseError));
                return;
            }
            int value = 560;
            if (frame[2] == 1) {
                int sum = 0, count = 0;
                for (byte[] meal : calibrationMeals) {
                    for (int i = 4; meal != null && i <= 8; i += 4) {
                        int v = ((meal[i] & 0xFF) << 8) | (meal[i + 1] & 0xFF);
                        if (v != 0) { sum += v; count++; }
                    }
                }
                if (count > 0) value = sum / count;
            }
            bloodGlucoseProgress = 0;
            nextBloodGlucoseProgress(value);
        } else if (opt == BloodGlucoseHandler.OPT_STOP) {
            bloodGlucoseProgress = -1;
            send(BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, opt, 1));
        } else if (opt == BloodGlucoseHandler.OPT_SET_CALIBRATION) {
            calibrationOpen = frame[2] == 1;
            calibrationMeals[frame[3] - 1] = frame.clone();
            send(BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, opt, 1, frame[3]));
        } else if (opt == BloodGlucoseHandler.OPT_READ_CALIBRATION) {
            for (int i = 0; i < 3; i++) {
                byte[] reply = calibrationMeals[i] != null ? calibrationMeals[i].clone()
                        : BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, opt, 0, i + 1, 0, 0, 0xFF, 0xFF, 0, 0, 0xFF, 0xFF);
                reply[1] = opt;
                reply[2] = (byte) (calibrationOpen ? 1 : 0);
                send(reply);
            }
        } else if (opt == BloodGlucoseHandler.OPT_AUTO_DETECT) {
            bloodGlucoseAutoDetect = frame[2] == 1;
            send(BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, opt, 1, frame[2]));
        }
    }

    private void nextBloodGlucoseProgress(int value) {
        main.postDelayed(() -> {
            if (bloodGlucoseProgress < 0) return;
            bloodGlucoseProgress += 20;
            send(BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, BloodGlucoseHandler.OPT_DETECT, 0, bloodGlucoseProgress,
                    value >> 8, value));
            if (bloodGlucoseProgress < 100) nextBloodGlucoseProgress(value);
            else bloodGlucoseProgress = -1;
        }, 500);
    }

    /**
     * 0xDA: a measurement sends progress every 500 ms up to 100 with the five values; the private
     * mode measures the personal values when they are set.
     */
    private void answerBloodComposition(byte[] frame) {
        int opt = frame[1];
        if (opt == BloodCompositionHandler.OPT_SETTING) {
            personalValuesOpen = frame[2] == 1;
            personalValues = BloodCompositionHandler.Companion.byteArray2BloodComposition(frame, 3, true);
            send(bloodCompositionFrame(opt, 1, personalValuesOpen ? 1 : 0, personalValues));
        } else if (opt == BloodCompositionHandler.OPT_READ) {
            send(bloodCompositionFrame(opt, 1, personalValuesOpen ? 1 : 0, personalValues));
        } else if (opt == BloodCompositionHandler.OPT_DETECT) {
            if (bloodCompositionError != 0) {
                send(bloodCompositionFrame(opt, bloodCompositionError, 0, new BloodComposition()));
                return;
            }
            BloodComposition measured = frame[2] == 1 && personalValues.getTCHO() != 0 ? personalValues
                    : new BloodComposition(357, 4.5f, 1.2f, 1.3f, 2.6f);
            bloodCompositionProgress = 0;
            nextBloodCompositionProgress(measured);
        } else if (opt == BloodCompositionHandler.OPT_STOP) {
            bloodCompositionProgress = -1;
            send(BleProfile.frame(BleProfile.HEAD_BLOOD_COMPOSITION, opt, 1));
        }
    }

    private byte[] bloodCompositionFrame(int opt, int result, int open, BloodComposition values) {
        byte[] reply = BleProfile.frame(BleProfile.HEAD_BLOOD_COMPOSITION, opt, result, open);
        System.arraycopy(BloodCompositionHandler.Companion.bloodComposition2ByteArray(values), 0, reply, 4, 10);
        return reply;
    }

    private void nextBloodCompositionProgress(BloodComposition measured) {
        main.postDelayed(() -> {
            if (bloodCompositionProgress < 0) return;
            bloodCompositionProgress += 25;
            send(bloodCompositionFrame(BloodCompositionHandler.OPT_DETECT, 0, bloodCompositionProgress, measured));
            if (bloodCompositionProgress < 100) nextBloodCompositionProgress(measured);
            else bloodCompositionProgress = -1;
        }, 500);
    }

    /**
     * 0xD1: one block per record: a head packet (block number, count, CRC), 16-byte continuation
     * packets with the B1 time, BE glucose and B9 SpO2 blocks, then the FF FF end packet.
     */
    private void sendDayData() {
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < dayRecords.size(); i++) {
            int[] record = dayRecords.get(i);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(new byte[]{(byte) 0xB1, 4, (byte) (today.get(Calendar.MONTH) + 1), (byte) today.get(Calendar.DAY_OF_MONTH),
                    (byte) record[0], (byte) record[1]}, 0, 6);
            if (record[2] >= 0) {
                content.write(new byte[]{(byte) 0xBE, 2, (byte) record[2], (byte) (record[2] >> 8)}, 0, 4);
            }
            byte[] spo2h = new byte[32];
            spo2h[0] = (byte) 0xB9;
            spo2h[1] = 30;
            for (int m = 0; m < 5; m++) spo2h[2 + m] = (byte) record[3];
            content.write(spo2h, 0, spo2h.length);
            byte[] bytes = content.toByteArray();
            int crc = AlarmCrcUtil.getAlarmCrc16(bytes);
            int block = i + 1;
            send(BleProfile.frame(BleProfile.HEAD_DAY_DATA, block, block >> 8, 0, dayRecords.size(), dayRecords.size() >> 8, 0,
                    0, 1, 1, bytes.length, crc, crc >> 8, 20));
            for (int offset = 0, k = 1; offset < bytes.length + 2; offset += 16, k++) {
                byte[] packet = BleProfile.frame(BleProfile.HEAD_DAY_DATA, block, block >> 8, k);
                System.arraycopy(bytes, offset, packet, 4, Math.max(0, Math.min(16, bytes.length - offset)));
                send(packet);
            }
        }
        send(BleProfile.frame(BleProfile.HEAD_DAY_DATA, 0xFF, 0xFF));
    }

    /** 0xD3: per workout its two head frames, one frame per minute and one per GPS point. */
    private void sendWorkouts() {
        for (Workout w : workouts) {
            int[] t = w.start;
            send(BleProfile.frame(BleProfile.HEAD_SPORT_MODEL, 1, w.crc >> 8, w.crc, t[0] - 2000, t[1], t[2], t[3], t[4], t[5],
                    w.sportTime >> 8, w.sportTime, w.oxSportTime >> 8, w.oxSportTime, w.aveRate, w.pauseCount, w.points.isEmpty() ? 0 : 1));
            send(BleProfile.frame(BleProfile.HEAD_SPORT_MODEL, 2, w.crc >> 8, w.crc, w.stepCount >> 16, w.stepCount >> 8, w.stepCount,
                    w.distance >> 16, w.distance >> 8, w.distance, w.kcalTenths >> 8, w.kcalTenths, w.pauseTime >> 8, w.pauseTime));
            for (int i = 0; i < w.minutes.size(); i++) {
                int[] m = w.minutes.get(i);
                send(BleProfile.frame(BleProfile.HEAD_SPORT_MODEL, 3, w.crc >> 8, w.crc, i >> 8, i, m[0] >> 8, m[0], m[1] >> 8, m[1],
                        m[2] >> 8, m[2], m[3], m[4] >> 8, m[4]));
            }
            for (int i = 0; i < w.points.size(); i++) {
                double[] p = w.points.get(i);
                int lat = (int) Math.round(p[0] * 1e6);
                int lng = (int) Math.round(p[1] * 1e6);
                send(BleProfile.frame(BleProfile.HEAD_SPORT_MODEL, 4, w.crc >> 8, w.crc, (i + 1) >> 8, i + 1,
                        lat >> 24, lat >> 16, lat >> 8, lat, lng >> 24, lng >> 16, lng >> 8, lng, (int) p[2], (int) p[3]));
            }
        }
    }

    /** 0xC8: read answers one frame per clock; add, delete and move change the list. */
    private void answerWorldClock(byte[] frame) {
        int opt = frame[1];
        boolean ok = true;
        if (opt == WorldClockHandler.OPT_READ) {
            if (worldClocks.isEmpty()) send(BleProfile.frame(BleProfile.HEAD_WORLD_CLOCK, opt, 0));
            for (int i = 0; i < worldClocks.size(); i++) {
                WorldClock clock = worldClocks.get(i);
                byte[] reply = BleProfile.frame(BleProfile.HEAD_WORLD_CLOCK, opt, worldClocks.size(), i + 1, clock.getId(), clock.getTimeZone());
                byte[] name = clock.getTimeZoneName().getBytes(StandardCharsets.UTF_8);
                System.arraycopy(name, 0, reply, 6, Math.min(name.length, WorldClockHandler.NAME_LENGTH));
                send(reply);
            }
            return;
        } else if (opt == WorldClockHandler.OPT_ADD) {
            String name = new String(frame, 4, WorldClockHandler.NAME_LENGTH, StandardCharsets.UTF_8).replace("\0", "");
            worldClocks.add(new WorldClock(frame[2], frame[3], name));
        } else if (opt == WorldClockHandler.OPT_DELETE) {
            ok = worldClocks.removeIf(clock -> clock.getId() == frame[2]);
        } else if (opt == WorldClockHandler.OPT_MOVE && Math.max(frame[2], frame[3]) < worldClocks.size()) {
            Collections.swap(worldClocks, frame[2], frame[3]);
        } else {
            ok = false;
        }
        int crc = WorldClockHandler.Companion.getListCrc(worldClocks);
        send(BleProfile.frame(BleProfile.HEAD_WORLD_CLOCK, opt, ok ? 1 : 0, crc >> 8, crc));
    }

    /** 0xBD: BD 02 read; BD 01 switch audio pairing set. Replies BD opt 01 status switch audio pairInfo pairType. */
    private void answerKBT(byte[] frame) {
        // the app's classic connection starts with bonding: it succeeds only if the watch answers
        shadowOf(device).setCreatedBond(answerBTConnect);
        int opt = frame[1];
        if (opt == 0x01) {
            btSwitch = frame[2];
            audio = frame[3];
            if (frame[4] == 0x02) pairInfo = 0;
            if (btSwitch == 0) btStatus = 0;
        }
        send(kbtFrame(opt));
        if (opt == 0x01 && btSwitch != 0 && btStatus == 0) {
            // the radio is on: the watch broadcasts and reports it
            btStatus = 2;
            send(kbtFrame(0x03));
            if (btSwitch == 2) watchForClassicConnect();
        }
    }

    private byte[] kbtFrame(int opt) {
        return BleProfile.frame(BleProfile.HEAD_K_BT, opt, 1, btStatus, btSwitch, audio, pairInfo, pairType);
    }

    /** While broadcasting, connects once the app has started the classic connection (bonding). */
    private void watchForClassicConnect() {
        main.postDelayed(() -> {
            if (btStatus != 2) return;
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                btStatus = 1;
                pairInfo = 1;
                send(kbtFrame(0x03));
            } else {
                watchForClassicConnect();
            }
        }, 1000);
    }
}
