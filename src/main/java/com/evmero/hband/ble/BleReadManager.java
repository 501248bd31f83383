/*
 * Runs the read sequence after connection as a chain of static steps. Each reply handler starts
 * the next request once its reply is complete: password check, then device functions, then the
 * day's five-minute data unless that read is turned off, then sport records. Progress lives in
 * static fields: the pass flag, the collected online dial entries, the buffered day packets and
 * the pending sport summary. So only one device can be read at a time. reset clears the pass flag
 * and the day-data state.
 */
package com.evmero.hband.ble;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.backdoor.ShowBackActivity;
import com.evmero.hband.ble.readmanager.FiveMinuteHandler;
import com.evmero.hband.modle.BloodGlucoseBean;
import com.evmero.hband.modle.FiveMinuteBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.UIDataCustom;
import com.evmero.hband.modle.UIDataServer;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 连接后的读取流程：先发密码校验（A1指令），校验通过后设备才算连接成功，
 * 然后读取设备功能并保存，再读取当天的五分钟数据（内测页面的开关关闭时不读），解析后存入数据库，
 * 最后读取手表上的运动记录
 */
public class BleReadManager {
    private static final String TAG = "BleReadManager";
    /**
     * Static, so it keeps its value across reconnects until startCheckPwd, reset or the next A1
     * reply changes it.
     */
    private static boolean checkPwdPassFlag = false;

    /**
     * A1指令是否已返回且校验通过
     */
    public static boolean getCheckPwdPassFlag() {
        return checkPwdPassFlag;
    }

    /**
     * 连接上（通知已打开）后开始：发送密码校验
     */
    static void startCheckPwd(BluetoothService service) {
        // Cleared before the request, so a pass from an earlier connection is not seen while this
        // check is pending.
        checkPwdPassFlag = false;
        service.writeCmd("密码校验", BleProfile.CMD_CHECK_PWD);
    }

    /**
     * A1回复：A1 结果（1通过，0失败）
     *
     * @return 是否通过
     */
    static boolean handlerCheckPwd(byte[] value) {
        // A reply of a single byte counts as a failure.
        checkPwdPassFlag = value.length > 1 && value[1] == 1;
        Logger.t(TAG).i("密码校验 " + (checkPwdPassFlag ? "通过" : "失败"));
        return checkPwdPassFlag;
    }

    /**
     * Collects A7 02 frames until their number equals serverUICount, the online dial count from
     * the A7 01 frame.
     */
    private static final List<UIDataServer> serverUIList = new ArrayList<>();
    private static int serverUICount;

    /**
     * 密码校验通过后读取设备功能
     */
    static void startReadFunction(BluetoothService service) {
        service.writeCmd("读取设备功能", BleProfile.CMD_READ_FUNCTION);
    }

    /**
     * 设备功能，保存到各页面读取的设置里（开关1为支持）：
     * A7 01 血糖私人模式 血糖六段校准 cpu类型(0自有 1杰理) 内置表盘个数 大数据传输类型 自定义表盘个数 在线表盘个数
     * 自定义表盘类型 多运动模式类型(4 GPS) 全天血氧 低功耗 协议类型；
     * 之后每个在线表盘一帧：A7 02 表盘包序号 crc(4字节，0表示还没有下载)。
     * 都收到后开始读取当天的五分钟数据
     */
    static void handlerFunction(BluetoothService service, byte[] value) {
        int[] data = ConvertHelper.byte2HexToIntArr(value);
        if (data[1] == 0x01) {
            SpUtil.saveBoolean(service, "fuction_blood_glucose_adjusting", data[2] == 1);
            SpUtil.saveBoolean(service, "fuction_blood_glucose_multiple_adjusting", data[3] == 1);
            SpUtil.saveInt(service, "function_cpu_type", data[4]);
            SpUtil.saveInt(service, "fuction_screen_style_count", data[5]);
            SpUtil.saveInt(service, "fuction_big_data_tran_type", data[6]);
            SpUtil.saveInt(service, "is_have_ui_custom", data[7]);
            SpUtil.saveInt(service, "is_have_ui_server", data[8]);
            SpUtil.saveString(service, "ui_coustom_baseinfo", new Gson().toJson(new UIDataCustom(data[9])));
            SpUtil.saveInt(service, "multsportmode_function_type", data[10]);
            SpUtil.saveBoolean(service, "is_all_day_spo2", data[11] == 1);
            SpUtil.saveBoolean(service, "low_batter_function", data[12] == 1);
            SpUtil.saveInt(service, "int_proticl_type", data[13]);
            // With a count of 0 the size check below passes at once, and the day data read starts
            // right after the first frame.
            serverUICount = data[8];
            serverUIList.clear();
        } else {
            // The crc is read from the raw bytes 3 to 6 as a big-endian signed int.
            serverUIList.add(new UIDataServer(data[2], ByteBuffer.wrap(value, 3, 4).getInt()));
        }
        // The next step starts only when the collected count exactly equals the expected count.
        if (serverUIList.size() == serverUICount) {
            SpUtil.saveString(service, "ui_server_baseinfo", new Gson().toJson(serverUIList));
            startReadDayData(service);
        }
    }

    private static final List<byte[]> dayPackets = new ArrayList<>();

    /**
     * 读取当天的五分钟数据：D1 01 天（0今天）
     */
    static void startReadDayData(BluetoothService service) {
        // Reads are on by default; only an explicit false saved by the test page skips straight to
        // sport records.
        if (!SpUtil.getBoolean(service, ShowBackActivity.KEY_READ_DATA_10_MINUTE, true)) {
            startReadSportModel(service);
            return;
        }
        dayPackets.clear();
        // This flag gates handlerDayData, so packets that arrive while it is false are dropped.
        MainActivity.isReadTenMinuteData = true;
        service.writeCmd("读取当天五分钟数据", BleProfile.frame(BleProfile.HEAD_DAY_DATA, 0x01, 0x00));
    }

    /**
     * 收集五分钟数据的包，直到设备的结束包（第1、2字节为FF FF），然后解析并保存
     */
    static void handlerDayData(BluetoothService service, byte[] value) {
        if (!MainActivity.isReadTenMinuteData) {
            return;
        }
        dayPackets.add(value);
        // Frames must be at least three bytes long. The end packet is added to the list before
        // this check, so the parser receives it too.
        if (value[1] != (byte) 0xFF || value[2] != (byte) 0xFF) {
            return;
        }
        // A copy is passed, so the clear on the next line cannot change what the parser sees.
        List<FiveMinuteBean> beans = new FiveMinuteHandler().handlerDayBytesList(new ArrayList<>(dayPackets));
        dayPackets.clear();
        SqlHelperUtil sql = SqlHelperUtil.getInstance();
        for (FiveMinuteBean bean : beans) {
            // -1 marks a slot with no glucose reading, so it is not stored.
            if (bean.getBloodGlucose() != -1) {
                sql.insertBloodGlucose(new BloodGlucoseBean(bean.getTimeBean(), bean.getBloodGlucose()));
            }
            if (bean.getSpo2h() != null) {
                int[] oxygens = bean.getSpo2h().getOxygens();
                // Each oxygen value is stored one minute after the slot start per index. Start 600
                // with i = 3 is stored at 603, and zero values are skipped.
                for (int i = 0; i < oxygens.length; i++) {
                    if (oxygens[i] > 0) {
                        sql.insertSpo2h(bean.getTimeBean().getDateForDb(), bean.getTimeBean().getHMValue() + i, oxygens[i]);
                    }
                }
            }
        }
        Logger.t(TAG).i("当天五分钟数据读取完成，共" + beans.size() + "条");
        // Cleared before the next step, so late day-data packets are ignored.
        MainActivity.isReadTenMinuteData = false;
        startReadSportModel(service);
    }

    /**
     * 读取手表上的运动记录
     */
    static void startReadSportModel(BluetoothService service) {
        service.writeCmd("读取运动记录", BleProfile.CMD_READ_SPORT_MODEL);
    }

    /**
     * Holds the latest 01 summary until its 02 frame arrives, which pairs with whatever head was
     * stored last.
     */
    private static int[] sportModelHead;

    /**
     * 运动记录，每次运动一个 crc(2字节)，多字节数值高位在前，存入数据库（已保存过的不再保存）：
     * 汇总1 D3 01 crc 年(减2000) 月 日 时 分 秒 运动时长(2,秒) 有氧时长(2,秒) 平均心率 暂停次数 有无轨迹(1有)；
     * 汇总2 D3 02 crc 步数(3) 距离(3,米) 卡路里(2,0.1千卡) 暂停时长(2,秒)，收到后保存汇总；
     * 每分钟 D3 03 crc 第几分钟(2) 步数(2) 距离(2,米) 卡路里(2) 心率 运动量(2)；
     * 轨迹点 D3 04 crc 序号(2) 纬度(4) 经度(4)（有符号，百万分之一度，WGS-84） 信号(0无 1弱 2强) 运动状态(0结束 1开始 2运动中 3暂停)
     */
    static void handlerSportModel(byte[] value) {
        int[] data = ConvertHelper.byte2HexToIntArr(value);
        // Bytes 2 and 3 form the record's crc, big-endian, and key every table row of one sport
        // session.
        int crc = toInt(data, 2, 2);
        SqlHelperUtil sql = SqlHelperUtil.getInstance();
        switch (data[1]) {
            case 0x01:
                sportModelHead = data;
                break;
            case 0x02:
                int[] head = sportModelHead;
                // The year byte is an offset from 2000, and the other fields follow in order from
                // byte 5.
                TimeBean startTime = new TimeBean(2000 + head[4], head[5], head[6], head[7], head[8], head[9]);
                // Calories come in tenths: a raw 1234 is stored as 123.4.
                sql.insertSportModelHead(crc, startTime.toString(), toInt(head, 10, 2), toInt(head, 12, 2), head[14],
                        toInt(data, 4, 3), toInt(data, 7, 3), toInt(data, 10, 2) / 10f, toInt(data, 12, 2), head[15], head[16] == 1);
                break;
            case 0x03:
                sql.insertSportModelOrigin(crc, toInt(data, 4, 2), toInt(data, 6, 2), toInt(data, 8, 2), toInt(data, 10, 2),
                        data[12], toInt(data, 13, 2));
                break;
            case 0x04:
                // Coordinates are signed big-endian ints in millionths of a degree, so a raw
                // 22500000 becomes 22.5.
                sql.insertSportModeGps(crc, toInt(data, 4, 2), ByteBuffer.wrap(value, 6, 4).getInt() / 1e6,
                        ByteBuffer.wrap(value, 10, 4).getInt() / 1e6, data[14], data[15]);
                break;
        }
    }

    /**
     * 从 from 开始 length 个字节的无符号数，高位在前
     */
    private static int toInt(int[] data, int from, int length) {
        // Shifts in one byte at a time, most significant first. Bytes 0x01 0x02 0x03 give 66051,
        // and lengths above 4 lose the high bytes.
        int value = 0;
        for (int i = from; i < from + length; i++) {
            value = value << 8 | data[i];
        }
        return value;
    }

    /**
     * Leaves serverUIList, serverUICount and sportModelHead as they are; each is replaced by the
     * next A7 01 frame or D3 01 frame.
     */
    static void reset() {
        checkPwdPassFlag = false;
        dayPackets.clear();
        MainActivity.isReadTenMinuteData = false;
    }
}
