/*
 * A singleton that drives blood glucose detection, the three-meal calibration values and the
 * auto-measure switch. Commands go out through BluetoothService.sendCmd, and replies come into
 * handlerCmd. handlerCmd branches on the operation byte and calls either the detection listener or
 * the calibration listener. A calibration set sends three frames and keeps the meals until the
 * device confirms meal 3. A calibration read empties readMeals and fills it one reply per meal,
 * reporting when meal 3 arrives with meals 1 and 2 already present.
 */
package com.evmero.hband.ble.readmanager;


import com.orhanobut.logger.Logger;
import com.evmero.hband.HBandApplication;
import com.evmero.hband.ble.BleProfile;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.modle.MealInfo;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

/**
 * <pre>
 *     desc   : 【血糖】检测、六段校准、自动测量开关（0xD8）
 *     开始检测 D8 01 模式(0普通 1私人)；停止 D8 02；
 *     设备回复检测 D8 01 状态 进度 血糖高 血糖低（mmol/L×100），状态见 BloodGlucoseDetectStatus；停止 D8 02；
 *     六段校准设置 D8 03 开关 餐次 餐前值(2) 餐前时间(2) 餐后值(2) 餐后时间(2)，每餐一帧，
 *     值为 mmol/L×100（0未设置），时间为分钟数（FFFF未设置），设备回复 D8 03 结果 餐次；
 *     六段校准读取 D8 04，设备按设置的格式每餐回复一帧；
 *     自动测量开关 D8 05 开关，设备回复 D8 05 结果 开关。
 * </pre>
 */
public class BloodGlucoseHandler {
    private static final String TAG = "BloodGlucoseHandler【血糖】";
    public static final byte OPT_DETECT = 0x01;
    public static final byte OPT_STOP = 0x02;
    public static final byte OPT_SET_CALIBRATION = 0x03;
    public static final byte OPT_READ_CALIBRATION = 0x04;
    public static final byte OPT_AUTO_DETECT = 0x05;

    private BloodGlucoseDetectListenerImpl listener;
    private SixBloodGlucoseCalibrationListener sixListener;
    /**
     * Holds what was sent so that onSettingSuccess can return it, since a set reply carries only
     * the result and meal index. It is non-null from setSixCalibrationBGValue until a failure or
     * the meal-3 success.
     */
    private MealInfo[] settingMeals;
    private boolean settingIsOpen;
    /**
     * One slot per meal, indexed by the reply's meal index minus one.
     */
    private final MealInfo[] readMeals = new MealInfo[3];

    /**
     * 检测状态，值为设备回复里的状态字节
     */
    public enum BloodGlucoseDetectStatus {
        NORMAL(0), NONSUPPORT(1), LOW_POWER(2), DETECTING(3), BUSY(4), WEARING_ERROR(5);

        final int value;

        BloodGlucoseDetectStatus(int value) {
            this.value = value;
        }

        /**
         * Any unlisted value maps to NONSUPPORT, for example 9. Bytes from 0x80 up arrive negative
         * from handlerCmd and map there too.
         */
        static BloodGlucoseDetectStatus getByValue(int value) {
            for (BloodGlucoseDetectStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return NONSUPPORT;
        }
    }

    private BloodGlucoseHandler() {
    }

    public static BloodGlucoseHandler getInstance() {
        return ClassHolder.INSTANCE;
    }

    public void setListener(BloodGlucoseDetectListenerImpl listener) {
        this.listener = listener;
    }

    public void setSixBloodGlucoseCalibrationListener(SixBloodGlucoseCalibrationListener listener) {
        this.sixListener = listener;
    }

    /**
     * @param isPrivateModel 私人模式（按六段校准计算）
     */
    public void startBloodGlucoseDetect(boolean isPrivateModel) {
        BluetoothService.sendCmd(HBandApplication.mContext, "【血糖】开始检测", BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, OPT_DETECT, isPrivateModel ? 1 : 0));
    }

    public void stopBloodGlucoseDetect() {
        BluetoothService.sendCmd(HBandApplication.mContext, "【血糖】停止检测", BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, OPT_STOP));
    }

    public void readSixCalibrationBGValue() {
        // The slots are emptied so that meals left over from an earlier read cannot complete this
        // one.
        readMeals[0] = readMeals[1] = readMeals[2] = null;
        BluetoothService.sendCmd(HBandApplication.mContext, "【血糖】读取六段校准", BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, OPT_READ_CALIBRATION));
    }

    public void setSixCalibrationBGValue(boolean isOpen, MealInfo breakfast, MealInfo lunch, MealInfo dinner) {
        settingIsOpen = isOpen;
        settingMeals = new MealInfo[]{breakfast, lunch, dinner};
        // Three frames are queued in breakfast, lunch, dinner order, and the device replies to
        // each.
        for (MealInfo meal : settingMeals) {
            BluetoothService.sendCmd(HBandApplication.mContext, "【血糖】设置六段校准", mealFrame(OPT_SET_CALIBRATION, isOpen, meal));
        }
    }

    /**
     * 发送后保存开关，血糖历史页面显示这个状态
     */
    public void changeBloodGlucoseAutoDetectSwitch(boolean isOpen) {
        // Saved before sending; handlerCmd has no case for operation 05, so the device's reply
        // does not change this saved value.
        SpUtil.saveBoolean(HBandApplication.mContext, "is_open_blood_glucose_auto_test", isOpen);
        BluetoothService.sendCmd(HBandApplication.mContext, "【血糖】自动测量开关", BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, OPT_AUTO_DETECT, isOpen ? 1 : 0));
    }

    /**
     * 一餐的校准帧，读取回复也是这个格式
     */
    public static byte[] mealFrame(byte opt, boolean isOpen, MealInfo meal) {
        // Values are scaled by 100, so 5.6 mmol/L becomes 560. Each 16-bit field is passed high
        // part first, as 560 >> 8 = 2 and then 560, matching parseMeal's reading order.
        int before = Math.round(meal.getBgBeforeMeal() * 100);
        int after = Math.round(meal.getBgAfterMeal() * 100);
        return BleProfile.frame(BleProfile.HEAD_BLOOD_GLUCOSE, opt, isOpen ? 1 : 0, meal.index,
                before >> 8, before, meal.beforeMealTime >> 8, meal.beforeMealTime,
                after >> 8, after, meal.afterMealTime >> 8, meal.afterMealTime);
    }

    private static MealInfo parseMeal(byte[] data) {
        // Index 3 is the meal; each following pair is read high byte first, so 02 30 gives 560 and
        // then 5.6. The short casts turn an unset FFFF time into -1.
        MealInfo meal = new MealInfo(data[3]);
        meal.setBgBeforeMeal(ConvertHelper.twoByteToUnsignedInt(data[4], data[5]) / 100f);
        meal.beforeMealTime = (short) ConvertHelper.twoByteToUnsignedInt(data[6], data[7]);
        meal.setBgAfterMeal(ConvertHelper.twoByteToUnsignedInt(data[8], data[9]) / 100f);
        meal.afterMealTime = (short) ConvertHelper.twoByteToUnsignedInt(data[10], data[11]);
        return meal;
    }

    /**
     * 设备回复（D8开头），在主线程回调
     */
    public void handlerCmd(byte[] data) {
        Logger.t(TAG).i("收到 " + ConvertHelper.byte2HexForShow(data));
        // Four bytes are enough to reach the operation, status and index bytes used by the
        // branches.
        if (data == null || data.length < 4) {
            return;
        }
        switch (data[1]) {
            case OPT_DETECT:
                BloodGlucoseDetectStatus status = BloodGlucoseDetectStatus.getByValue(data[2]);
                if (listener == null) {
                    break;
                }
                if (status == BloodGlucoseDetectStatus.NORMAL) {
                    listener.onBloodGlucoseDetect(data[3] & 0xFF, ConvertHelper.twoByteToUnsignedInt(data[4], data[5]));
                } else {
                    // The first argument is the operation byte, which is 1 on this path, not the
                    // status.
                    listener.onDetectError(data[1], status);
                }
                break;
            case OPT_STOP:
                if (listener != null) {
                    listener.onBloodGlucoseStopDetect();
                }
                break;
            case OPT_SET_CALIBRATION:
                // A set reply that arrives with no pending setting is ignored.
                if (sixListener == null || settingMeals == null) {
                    break;
                }
                // A failure for any meal drops the pending setting, so replies for the remaining
                // meals are then ignored.
                if (data[2] != 1) {
                    settingMeals = null;
                    sixListener.onSettingFailed();
                } else if (data[3] == 3) {
                    sixListener.onSettingSuccess(settingIsOpen, settingMeals[0], settingMeals[1], settingMeals[2]);
                    settingMeals = null;
                }
                break;
            case OPT_READ_CALIBRATION:
                // Shorter replies, or meal indexes outside 1 to 3, report onReadFailed and store
                // nothing.
                if (data.length < 12 || data[3] < 1 || data[3] > 3) {
                    if (sixListener != null) {
                        sixListener.onReadFailed();
                    }
                    break;
                }
                // A repeated meal index overwrites the earlier value.
                readMeals[data[3] - 1] = parseMeal(data);
                if (data[3] == 3 && readMeals[0] != null && readMeals[1] != null && sixListener != null) {
                    // The switch state is taken from the meal-3 frame.
                    sixListener.onReadSuccess(data[2] == 1, readMeals[0], readMeals[1], readMeals[2]);
                }
                break;
        }
    }


    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * creates the instance exactly once.
     */
    private static final class ClassHolder {
        private static final BloodGlucoseHandler INSTANCE = new BloodGlucoseHandler();
    }

    /**
     * 检测回调，按需重写
     */
    public static class BloodGlucoseDetectListenerImpl {
        public void onDetectError(int opt, BloodGlucoseDetectStatus status) {
        }

        /**
         * @param progress     0~100
         * @param bloodGlucose mmol/L×100
         */
        public void onBloodGlucoseDetect(int progress, int bloodGlucose) {
        }

        public void onBloodGlucoseStopDetect() {
        }
    }

    /**
     * 六段校准回调，餐次顺序为早餐、中餐、晚餐
     */
    public interface SixBloodGlucoseCalibrationListener {
        void onReadSuccess(boolean isOpen, MealInfo breakfast, MealInfo lunch, MealInfo dinner);

        void onSettingSuccess(boolean isOpen, MealInfo breakfast, MealInfo lunch, MealInfo dinner);

        void onReadFailed();

        void onSettingFailed();
    }
}
