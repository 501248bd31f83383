/*
 * Turns the packets of a day's five-minute records, read over Bluetooth, into FiveMinuteBean
 * objects. getBlockList groups packets into blocks: a packet whose bytes 1 and 2 differ from the
 * previous packet's opens a block and carries its DFHead, and later packets with the same two
 * bytes add their payload from offset 4. A block is kept only if the CRC16 of its first count
 * bytes matches the head. handlerDayBytesList then passes each block's content to
 * getFiveMinuteBean, which uses parseFiveMinuteData to split the tag–length–value fields into a
 * FiveMinuteDataBlock and decodes each field with the parse helpers. Records without a valid date,
 * and blocks whose decoding throws, are left out of the result.
 */
package com.evmero.hband.ble.readmanager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.HBandApplication;
import com.evmero.hband.modle.BloodComposition;
import com.evmero.hband.modle.FiveMinuteBean;
import com.evmero.hband.modle.HRVFiveMinuteBean;
import com.evmero.hband.modle.Spo2hMinuteBean;
import com.evmero.hband.modle.SportFiveMinuteBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.util.AlarmCrcUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.log.HBLogger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state between calls: the packet length and the open block used while grouping are local
 * to getBlockList, so each call starts fresh.
 */
public class FiveMinuteHandler {
    private static final String TAG = "FiveMinuteHandler";

    /**
     * 处理五分钟数据
     */
    public List<FiveMinuteBean> handlerDayBytesList(List<byte[]> byteList) {
        // Blocks without a head or failing the CRC are already gone here, as is every block after
        // a packet shorter than the expected payload.
        List<Block> blockList = getBlockList(byteList);
        List<FiveMinuteBean> list = new ArrayList<>();
        if (!blockList.isEmpty()) {
            for (int i = 0; i < blockList.size(); i++) {
                byte[] data = blockList.get(i).getContent();
                // An exception while decoding one block, for example a field array shorter than
                // the index read from it, drops only that block and the loop goes on with the
                // next.
                try {
                    FiveMinuteBean fiveMinuteBean = getFiveMinuteBean(data);
                    // A null time means the date field was missing, not exactly 4 bytes long,
                    // started with two zero bytes, or was cut off at the end of the content.
                    if (fiveMinuteBean.getTimeBean()!=null){
                        list.add(fiveMinuteBean);
                        Logger.t(TAG).i("handlerDayBytesList: fiveMinuteBean="+fiveMinuteBean.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * 检测块是否真正正确,crc
     */
    private boolean isCrcRight(Block block) {
        byte[] content = block.getContent();
        DFHead blockHead = block.getHead();
        // A block opened by a 0xFF 0xFF packet has no head, so it is always rejected here.
        if (blockHead==null)
            return false;
        int blockHeadCrc = blockHead.getCrc();
        int blockHeadCount = blockHead.getCount();
        // count is the number of meaningful bytes, while content is a whole number of fixed-size
        // payloads and may be longer. With 16-byte payloads and count 30, two packets give 32
        // bytes and the last 2 stay outside the CRC.
        if (content.length < blockHeadCount) {
            Logger.t(TAG).i("Crc false: "+block);
            return false;
        }
        byte[] realHexData = new byte[blockHeadCount];
        System.arraycopy(content, 0, realHexData, 0, realHexData.length);
        // Only the first count bytes go into the CRC. The full content, padding included, is what
        // handlerDayBytesList later parses.
        int crc16_current = AlarmCrcUtil.getAlarmCrc16(realHexData);
        if (blockHeadCrc == crc16_current) {
            return true;
        }
        return false;
    }

    /**
     * 把多包数据按块头拼接成块，块在下一个块头到来时才结束
     *
     * @param byteList 多包数据
     */
    private List<Block> getBlockList(List<byte[]> byteList) {
        List<Block> blockList = new ArrayList<>();
        byte[] realContent = null;
        // Both start at 0, so a first packet whose bytes 1 and 2 are both zero counts as a
        // continuation; with no head yet, its bytes are dropped.
        byte headSourceH = 0;
        byte headSourceL = 0;
        // Set once, from the head of the first block that gets a payload packet, and then used for
        // every later packet and head in this list.
        int lastPackageLength = -1;
        DFHead dfHead = null;
        for (int i = 0; i < byteList.size(); i++) {
            byte[] data = byteList.get(i);
            // Bytes 1 and 2 name the block. Any change means this packet is a head, not payload,
            // and none of its bytes go into the content. Every packet must be at least 3 bytes
            // long.
            if (data[1] != headSourceH || data[2] != headSourceL) {
                DFHead nextHead;
                // A 0xFF 0xFF pair opens no new head. It only closes the block before it, and the
                // packets after it are ignored until bytes 1 and 2 change again.
                if (data[1] == (byte) 0xff && data[2] == (byte) 0xff) {
                    nextHead = null;
                } else {
                    nextHead = getDFHead(data, lastPackageLength);
                }
                // The previous block is finished only when the next head arrives, so a block still
                // open after the last packet is never added.
                if (realContent != null) {
                    Block block = new Block();
                    block.setHead(dfHead);
                    block.setContent(realContent);
                    if (isCrcRight(block)) {
                        blockList.add(block);
                    }
                }
                headSourceH = data[1];
                headSourceL = data[2];
                // A null dfHead makes the following packets with the same bytes 1 and 2 be
                // skipped.
                dfHead = nextHead;
                realContent = null;
            } else {
                if (dfHead != null) {
                    if (lastPackageLength == -1) {
                        lastPackageLength = dfHead.packageLength;
                    }
                    // Each payload packet gives bytes 4 to packageLength-1. With the default
                    // length 20, that is 16 bytes, taken from bytes 4 to 19.
                    int beginCopyPostion = 4;
                    byte[] currentByte = new byte[lastPackageLength - 4];
                    // A packet shorter than expected ends the whole grouping. The blocks already
                    // finished are returned, and the open block and every packet after it are
                    // lost.
                    if (currentByte.length > data.length - 4) {
                        String errorMes = "拼接五分钟数据长度出错：" +
                                "第2～N包单包的长度 data[13]:" + lastPackageLength +
                                " 实际长度 (data.length-4):" + (data.length - 4);
                        Logger.t(TAG).e(errorMes);
                        HBLogger.getInstance().bleChangeLog(errorMes);
                        return blockList;
                    }
                    System.arraycopy(data, beginCopyPostion, currentByte, 0, currentByte.length);
                    realContent = ConvertHelper.byteMerger(realContent, currentByte);
                }
            }

        }
        return blockList;
    }

    //获取五分钟数据
    private FiveMinuteBean getFiveMinuteBean(byte[] data) {
        FiveMinuteBean fiveMinuteBean = new FiveMinuteBean();
        Logger.t(TAG).i("【五分钟数据】原始 ---> byte = " + ConvertHelper.byte2HexForShow(data));
        // Each field's content is stored raw first; decoding happens field by field below, and any
        // field may be null.
        FiveMinuteDataBlock fiveMinuteDataBlock = parseFiveMinuteData(data);

        Logger.t(TAG).i("【五分钟数据】解析数据块 ---> FiveMinuteDataBlock = " + fiveMinuteDataBlock.toString());
        //开始替换数据
        TimeBean timeBean = parseDateBlock(fiveMinuteDataBlock.getDateBlockBytes());

        // Returns an empty SportFiveMinuteBean rather than null when the step field is missing or
        // shorter than 10 bytes.
        SportFiveMinuteBean sportFiveMinuteBean = parseStepBlock(fiveMinuteDataBlock.getStepBlockBytes());

        //睡眠
        int[] sleepArr = ConvertHelper.byte2HexToIntArr(fiveMinuteDataBlock.getSleepBlockBytes());
        //脉率 --->
        int[] rateArr = ConvertHelper.byte2HexToIntArr(fiveMinuteDataBlock.getRateBlockBytes());
        //心率 --->
        int[] heartArr = ConvertHelper.byte2HexToIntArr(fiveMinuteDataBlock.getHeartBlockBytes());
        //呼吸 --->
        int[] breathArr = ConvertHelper.byte2HexToIntArr(fiveMinuteDataBlock.getBreathBlockBytes());

        //血压
        int[] bpArr = ConvertHelper.byte2HexToIntArr(fiveMinuteDataBlock.getBpBlockBytes());
        //睡眠活动量
        int[] sportArr = null;
        // The sleep-sport, sleep-state and reboot fields are converted only when present, and set
        // on the bean only then.
        if (fiveMinuteDataBlock.getSleepSportBlockBytes() != null) {
            sportArr = ConvertHelper.byte2HexToIntArr(fiveMinuteDataBlock.getSleepSportBlockBytes());
        }
        //血氧
        Spo2hMinuteBean spo2hMinbean = parseSpo2h(fiveMinuteDataBlock.getSpo2hBlockBytes());
        //hrv ----->
        HRVFiveMinuteBean hrvFiveMinuteBean = parseHrvBlock(fiveMinuteDataBlock.getHRVBlockBytes());

        //睡眠状态量新
        int[] state = null;
        if (fiveMinuteDataBlock.getSleepStateBlockBytes2() != null) {
            state = ConvertHelper.byte2HexToIntArr(fiveMinuteDataBlock.getSleepStateBlockBytes2());
        }

        //复位
        int[] reboot = null;
        if (fiveMinuteDataBlock.getRebootBlockBytes() != null) {
            reboot = ConvertHelper.byte2HexToIntArr(fiveMinuteDataBlock.getRebootBlockBytes());
        }
        //血糖
        int bloodGlucoseValue = -1;
        // Glucose is two bytes, passed to mergeByte2Hex with byte 1 first. The value stays -1 when
        // the field is absent. A field shorter than 2 bytes throws here, and the record is
        // dropped.
        if (fiveMinuteDataBlock.getBloodGlucoseBlockBytes() != null) {
            byte[] bloodGlucoseBlockBytes = fiveMinuteDataBlock.getBloodGlucoseBlockBytes();
            bloodGlucoseValue = ConvertHelper.mergeByte2Hex(bloodGlucoseBlockBytes[1], bloodGlucoseBlockBytes[0]);
        }
        //血成分
        BloodComposition bloodComposition = null;
        byte[] bloodCompositionBlockBytes = fiveMinuteDataBlock.getBloodCompositionBlockBytes();
        // The zero check repeats the one in parseFiveMinuteData, which already stores an all-zero
        // field as null.
        if (bloodCompositionBlockBytes != null && isByteArrayValid(bloodCompositionBlockBytes)) {
            bloodComposition = BloodCompositionHandler.Companion.byteArray2BloodComposition(bloodCompositionBlockBytes, 0, true);
            Logger.t("血液成分").e("--> 有效的数据 <--- : " + bloodComposition);
        }

        // Spo2h may be null when its field is absent. HRV is never null but is empty when its
        // field is short.
        fiveMinuteBean = new FiveMinuteBean(timeBean, sportFiveMinuteBean, sleepArr, rateArr, heartArr, breathArr, bpArr, bloodGlucoseValue, hrvFiveMinuteBean, spo2hMinbean);
        if (sportArr != null) {
            fiveMinuteBean.setSleepSport(sportArr);
        }
        if (state != null) {
            fiveMinuteBean.setSleepState2(state);
        }
        if (reboot != null) {
            fiveMinuteBean.setRebootStatus(reboot);
        }
        // Set even when null, so the bean always reflects whether valid blood-composition data
        // came with this record.
        fiveMinuteBean.setBloodComposition(bloodComposition);
        Logger.t(TAG).i("【五分钟数据】---: " + fiveMinuteBean.toString());
        return fiveMinuteBean;
    }

    /**
     * Returns true at the first non-zero byte; null, empty and all-zero arrays give false.
     */
    public boolean isByteArrayValid(byte[] byteArray) {
        if (byteArray == null) {
            return false;
        }
        for (byte b : byteArray) {
            if (b != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 血氧
     */
    private Spo2hMinuteBean parseSpo2h(byte[] data) {
        Spo2hMinuteBean spo2hMinuteBean = null;
        // Absent or empty oxygen data gives null instead of six zero-filled groups.
        if (data == null || data.length == 0) {
            return null;
        }
        // The values are split into six groups of 5 from the first 30. A group is filled only if
        // the data covers it whole, so with 12 values groups 1 and 2 are filled and group 3 stays
        // all zeros, though values 10 and 11 exist; values past 30 are ignored.
        int[] dataArr = ConvertHelper.byte2HexToIntArr(data);
        int len = dataArr.length;
        int[] value_temp_1 = new int[5];
        if (len >= 5) {
            System.arraycopy(dataArr, 0, value_temp_1, 0, 5);
        }
        int[] value_temp_2 = new int[5];
        if (len >= 10) {
            System.arraycopy(dataArr, 5, value_temp_2, 0, 5);
        }
        int[] value_temp_3 = new int[5];
        if (len >= 15) {
            System.arraycopy(dataArr, 10, value_temp_3, 0, 5);
        }
        int[] value_temp_4 = new int[5];
        if (len >= 20) {
            System.arraycopy(dataArr, 15, value_temp_4, 0, 5);
        }
        int[] value_temp_5 = new int[5];
        if (len >= 25) {
            System.arraycopy(dataArr, 20, value_temp_5, 0, 5);
        }
        int[] value_temp_6 = new int[5];
        if (len >= 30) {
            System.arraycopy(dataArr, 25, value_temp_6, 0, 5);
        }
        spo2hMinuteBean = new Spo2hMinuteBean(value_temp_1, value_temp_2, value_temp_3, value_temp_4, value_temp_5, value_temp_6);
        return spo2hMinuteBean;
    }

    /**
     * 解析5分钟HRV
     */
    private HRVFiveMinuteBean parseHrvBlock(byte[] dataBlockBytes) {
        HRVFiveMinuteBean hrvFiveMinuteBean = new HRVFiveMinuteBean();
        // The field needs 1 flag byte plus 50 values. Anything shorter gives an empty bean, logged
        // as an error.
        if (dataBlockBytes == null || dataBlockBytes.length < 51) {
            String errorHrv = printByteBlock("解析5分钟的HRV", dataBlockBytes, 51);
            Logger.t(TAG).e(errorHrv);
            HBLogger.getInstance().bleChangeLog(errorHrv);
            return hrvFiveMinuteBean;
        }
        int[] dataArr = ConvertHelper.byte2HexToIntArr(dataBlockBytes);

        // The first byte holds one flag bit for each of the 5 minutes, highest bit first.
        int vold = dataArr[0];
        //dataArr 从1开始的50个数据，检测的hrv值
        int[] hrvs = new int[50];
        System.arraycopy(dataArr, 1, hrvs, 0, hrvs.length);
        //要检测的5个分钟的bit
        int[] hrv_detect_flag = new int[5];
        for (int i = 0; i < hrv_detect_flag.length; i++) {
            // Shift binds tighter than &, so this is (vold >> (7 - i)) & 1. For vold 0xA0, binary
            // 10100000, the flags are [1, 0, 1, 0, 0], and bits 2 to 0 are never read.
            hrv_detect_flag[i] = vold >> (7 - i) & 0x01;
        }

        //计算5分钟内的hrv值
        int[] hrvAvers = new int[5];
        for (int i = 0; i < hrvAvers.length; i++) {
            // Minute i uses values 10*i to 10*i+9 of hrvs.
            hrvAvers[i] = getHRVAver(i, hrvs);
        }
        hrvFiveMinuteBean = new HRVFiveMinuteBean(vold, hrv_detect_flag, hrvs, hrvAvers);
        return hrvFiveMinuteBean;
    }

    /**
     * 计算hrv:average(abs(dif( value(i~i+10)))) dif = 两个相邻的输出值的差值，相邻两个数值差的绝对值的平均值，即HRV值，
     */
    private int getHRVAver(int i, int[] resultArray) {
        int result = 0;
        int len = 0;
        int realHrv = 0;
        int preHrv = -1;
        // The window for minute i is the half-open range [10*i, 10*(i+1)), so minute 2 reads
        // indices 20 to 29.
        int startIndex = i * 10;
        int endIndex = (i + 1) * 10;
        for (int j = startIndex; j < endIndex; j++) {
            realHrv = resultArray[j];
            // Values outside 30 to 210 are skipped without breaking the chain: the next valid
            // value is compared with the last valid one, not with the skipped one.
            if (realHrv < 30 || realHrv > 210) {
                continue;
            }
            // The first valid value only sets preHrv. Each later valid value adds one difference
            // and one to len.
            if (preHrv != -1) {
                int dif = Math.abs(preHrv - realHrv);
                result += dif;
                len++;
            }
            preHrv = realHrv;
        }
        // The summed differences are scaled by 10 before averaging. For valid values 60, 62 and
        // 65, the differences 2 and 3 sum to 5, give 50, and 50 / 2 = 25.
        result = result * 10;
        //len为0说明没有有效的相邻数值
        if (len > 0) {
            result = Math.round((float) result / len);
            // A result above 210 is wrapped by modulo, so 230 becomes 20. Exactly 210 is kept.
            if (result > 210) {
                result = result % 210;
            }
            return result;
        }
        // Fewer than two valid values in the window give 0.
        return 0;
    }

    /*解析运动数据*/
    private SportFiveMinuteBean parseStepBlock(byte[] stepBlockBytes) {
        SportFiveMinuteBean sportFiveMinuteBean = new SportFiveMinuteBean();
        // At least 10 bytes are required, since bytes 8 and 9 are read as single values.
        if (stepBlockBytes == null || stepBlockBytes.length < 10) {
            String errorStep = printByteBlock("解析5分钟数据-运动", stepBlockBytes, 4);
            Logger.t(TAG).e(errorStep);
            HBLogger.getInstance().bleChangeLog(errorStep);
            return sportFiveMinuteBean;
        }

        String[] hexData = ConvertHelper.byte2HexToStrArr(stepBlockBytes);
        int[] intData = ConvertHelper.byte2HexToIntArr(stepBlockBytes);
        // Each two-byte value is built from the hex text of byte 0 followed by byte 1, so the
        // earlier byte is the leading one, the reverse of the little-endian buffer used for tag
        // parsing.
        int step = ConvertHelper.hexStrToInt(hexData[0] + hexData[1]);
        int cal = ConvertHelper.hexStrToInt(hexData[2] + hexData[3]);
        int distance = ConvertHelper.hexStrToInt(hexData[4] + hexData[5]);
        int calDistance = ConvertHelper.hexStrToInt(hexData[6] + hexData[7]);
        // MET and WOG are single bytes, taken as the values byte2HexToIntArr gives for bytes 8 and
        // 9.
        int MET = intData[8];
        int WOG = intData[9];
        sportFiveMinuteBean = new SportFiveMinuteBean(step, cal, distance, calDistance, MET, WOG);
        return sportFiveMinuteBean;
    }

    /*解析时间*/
    private TimeBean parseDateBlock(byte[] dateBlockBytes) {
        // Fewer than 4 bytes returns null, so handlerDayBytesList leaves the record out.
        if (dateBlockBytes == null || dateBlockBytes.length < 4) {
            String errorMessage = printByteBlock("解析5分钟数据时间", dateBlockBytes, 4);
            Logger.t(TAG).e(errorMessage);
            HBLogger.getInstance().bleChangeLog(errorMessage);
            return null;
        }
        // parseFiveMinuteData keeps only a 4-byte date, so all four indices exist whenever the
        // field came through that path.
        int[] times = ConvertHelper.byte2HexToIntArr(dateBlockBytes);

        TimeBean timeBean = new TimeBean(times[0], times[1], times[2], times[3]);
        return timeBean;
    }

    /**
     * 解析五分钟数据块：标识~长度~数据，如 B1~04~数据~B2~08~数据
     */
    private FiveMinuteDataBlock parseFiveMinuteData(byte[] data) {
        FiveMinuteDataBlock fiveMinuteDataBlock = new FiveMinuteDataBlock();
        int byteLen = data.length;
        // Only single bytes are read from this buffer, so the byte order set here does not affect
        // any value.
        ByteBuffer in = ByteBuffer.wrap(data).order(
                ByteOrder.LITTLE_ENDIAN);
        boolean isDeal = true;
        // Each turn reads one tag byte; a recognised tag then consumes its length byte and content
        // through getBlockContent.
        while (in.position() < byteLen && isDeal) {
            // A field that repeats overwrites the earlier value of the same tag.
            switch (in.get()) {
                case (byte) 0xB1:
                    // 时间
                    byte[] dateBlockBytes = getBlockContent(in, "0xB1", data);
                    //日期为空、长度不对或前两个字节都为0时，直接跳出while循环
                    if (dateBlockBytes != null && dateBlockBytes.length == 4
                            && (dateBlockBytes[0] != 0 || dateBlockBytes[1] != 0)) {
                        // A rejected date stops all further parsing, so every later field stays
                        // null and the record is then dropped for its null time.
                        fiveMinuteDataBlock.setDateBlockBytes(dateBlockBytes);
                    } else {
                        //跳出循环
                        isDeal = false;
                    }
                    break;
                case (byte) 0xB2:
                    fiveMinuteDataBlock.setStepBlockBytes(getBlockContent(in, "0xB2", data));
                    break;
                case (byte) 0xB3:
                    fiveMinuteDataBlock.setSleepBlockBytes(getBlockContent(in, "0xB3", data));
                    break;
                case (byte) 0xB4:
                    fiveMinuteDataBlock.setRateBlockBytes(getBlockContent(in, "0xB4", data));
                    break;
                case (byte) 0xB5:
                    fiveMinuteDataBlock.setHeartBlockBytes(getBlockContent(in, "0xB5", data));
                    break;
                case (byte) 0xB6:
                    fiveMinuteDataBlock.setBreathBlockBytes(getBlockContent(in, "0xB6", data));
                    break;
                case (byte) 0xB7:
                    fiveMinuteDataBlock.setHrvBlockBytes(getBlockContent(in, "0xB7", data));
                    break;
                case (byte) 0xB8:
                    fiveMinuteDataBlock.setBpBlockBytes(getBlockContent(in, "0xB8", data));
                    break;
                case (byte) 0xB9:
                    fiveMinuteDataBlock.setSpo2hBlockBytes(getBlockContent(in, "0xB9", data));
                    break;
                case (byte) 0xBA:
                    fiveMinuteDataBlock.setSleepSportBlockBytes(getBlockContent(in, "0xBA", data));
                    break;
                case (byte) 0xBB:
                    fiveMinuteDataBlock.setSleepStateBlockBytes2(getBlockContent(in, "0xBB", data));
                    break;
                case (byte) 0xBC:
                    fiveMinuteDataBlock.setRebootBlockBytes(getBlockContent(in, "0xBC", data));
                    break;
                case (byte) 0xBD:
                    fiveMinuteDataBlock.setG5LampStateBlockBytes(getBlockContent(in, "0xBD", data));
                    break;
                case (byte) 0xBE:
                    fiveMinuteDataBlock.setBloodGlucoseBlockBytes(getBlockContent(in, "0xBE", data));
                    break;
                // 0xBF and 0xC1 fields are read only so that the position moves past them; their
                // content is discarded.
                case (byte) 0xBF:
                    getBlockContent(in, "0xBF", data);
                    break;
                case (byte) 0xC1:
                    getBlockContent(in, "0xC1", data);
                    break;
                case (byte) 0xC2:
                    byte[] bloodComposition = getBlockContent(in, "0xC2", data);
                    Logger.t(TAG).e("【五分钟数据】 血液成分：" + ConvertHelper.byte2HexForShow(bloodComposition));
                    // An all-zero blood-composition field is stored as null, so getFiveMinuteBean
                    // never decodes it.
                    if (isByteArrayValid(bloodComposition)) {
                        fiveMinuteDataBlock.setBloodCompositionBlockBytes(bloodComposition);
                    } else {
                        fiveMinuteDataBlock.setBloodCompositionBlockBytes(null);
                    }
                    break;
                // An unknown tag ends parsing, since its length is not known. This includes
                // padding after the last field, and the fields read so far are kept.
                default:
                    isDeal = false;
                    break;
            }
        }

        return fiveMinuteDataBlock;
    }


    private byte[] getBlockContent(ByteBuffer in, String block,
                                   byte[] datas) throws ArrayIndexOutOfBoundsException {
        // The length byte is read unsigned, giving 0 to 255. If the tag was the last byte of the
        // array, get() throws BufferUnderflowException, and handlerDayBytesList drops that record.
        int contentLength = in.get() & 0xFF;

        // Content starts right after the length byte. When the content is accepted, the position
        // is moved past it through the Buffer type, whose position(int) exists on every runtime,
        // not only those where ByteBuffer overrides it.
        int beginIndex = in.position();
        int endIndex = beginIndex + contentLength;
        // At least two bytes must follow the content. With a 20-byte array, content ending at
        // index 17 (endIndex 18) is accepted, and ending at 18 is rejected. On rejection the
        // position stays just after the length byte, and the next loop turn reads the first
        // content byte as a tag.
        if (endIndex >= datas.length - 1) {
            return null;
        }
        ((Buffer) in).position(endIndex);

        return copyBlockContent(datas, contentLength, beginIndex);
    }

    /**
     * 复制内容
     */
    private byte[] copyBlockContent(byte[] datas, int contentLength,
                                    int beginIndex) throws ArrayIndexOutOfBoundsException {
        // The bounds were already checked by getBlockContent, the only caller.
        byte[] contentData = new byte[contentLength];
        System.arraycopy(datas, beginIndex, contentData, 0, contentLength);
        return contentData;
    }

    /*处理蓝牙返回的字节数组 （存放到实体类的）*/
    private DFHead getDFHead(byte[] data, int lastPackageLength) {
        // A head packet must be at least 14 bytes long, since byte 13 is read below.
        int[] dataArr = ConvertHelper.byte2HexToIntArr(data);
        // Bytes 1 and 2 give the block number, the same pair that getBlockList compares to find
        // block starts.
        int currentBlock = ConvertHelper.twoByteToUnsignedInt(data[2], data[1]);
        // Bytes 4 and 5 give the block total, and byte 3 and byte 6 give the package number and
        // package total.
        int allBlock = ConvertHelper.twoByteToUnsignedInt(data[5], data[4]);

        int currentBlockPosition = dataArr[3];
        int allBlockPosition = dataArr[6];

        int readDay = dataArr[7];
        int read_type = dataArr[8];
        int data_type = dataArr[9];

        // Byte 10 is the count of content bytes covered by the CRC, and bytes 11 and 12 hold that
        // CRC.
        int count = dataArr[10];
        int crc = ConvertHelper.twoByteToUnsignedInt(data[12], data[11]);

        int packageLength = lastPackageLength;
        // Protocol type 5 in the shared preferences, read with default 3, is the only type that
        // lets the head set a packet length other than 20.
        int protocolType = SpUtil.getInt(HBandApplication.mContext, "int_proticl_type", 3);
        boolean isNewProtocol = protocolType == 5;
        // -1 means no length is fixed yet in this grouping; any other value is the length already
        // used, which a later head cannot change.
        switch (lastPackageLength) {
            case -1:
                // Byte 13 is used only when it is 20 or more and the protocol type is 5. A head
                // with 244 there gives 244-byte packets and 240-byte payloads, and any other case
                // gives 20.
                if (dataArr[13] >= 20) {
                    packageLength = isNewProtocol ? dataArr[13] : 20;
                } else {
                    packageLength = 20;
                }
                break;
            default:
                // Keeps the length fixed by the first block, raised to at least 20.
                packageLength = Math.max(lastPackageLength, 20);
                break;
        }

        DFHead dfHead = new DFHead(currentBlock, allBlock, currentBlockPosition, allBlockPosition, readDay, read_type, data_type, count, crc, packageLength);
        return dfHead;
    }

    //块类（一天包含多个块，一个块通常由多个包构成，有头和内容）
    static class Block {
        /**
         * Null when the block was opened by a 0xFF 0xFF packet. Content is the joined payloads of
         * the block's later packets, and stays null if none arrived.
         */
        DFHead head;
        byte[] content;

        public void setHead(DFHead head) {
            this.head = head;
        }

        public void setContent(byte[] content) {
            this.content = content;
        }

        public DFHead getHead() {
            return head;
        }

        public byte[] getContent() {
            return content;
        }
    }


    /**
     * DF文件头
     */
    static class DFHead {
        int currentBlockIndex;      // 当前块号
        int allBlockCount;          // 总块数
        int blockPositionIndex;  // 包号
        int allBlockPosition;       // 总包数
        int readDay;                // 读取日期
        int read_type;              // 读取类型
        int data_type;              // 数据类型
        int crc;                    // 检验参数
        /**
         * Read from byte 10. Only this many leading content bytes are checked against crc.
         */
        int count;                  // 内容有效字节
        /**
         * Payload taken from each following packet is this minus 4 bytes.
         */
        int packageLength;          // 单包长度

        /**
         * count comes before crc in the parameter list, and getDFHead passes them in that order.
         */
        public DFHead(int currentBlockIndex, int allBlockCount, int blockPositionIndex, int allBlockPosition, int readDay, int read_type, int data_type, int count, int crc, int packageLength) {
            this.currentBlockIndex = currentBlockIndex;
            this.allBlockCount = allBlockCount;
            this.blockPositionIndex = blockPositionIndex;
            this.allBlockPosition = allBlockPosition;
            this.readDay = readDay;
            this.read_type = read_type;
            this.data_type = data_type;
            this.crc = crc;
            this.count = count;
            this.packageLength = packageLength;
        }

        public int getCurrentBlockIndex() {
            return currentBlockIndex;
        }

        public void setCurrentBlockIndex(int currentBlockIndex) {
            this.currentBlockIndex = currentBlockIndex;
        }

        public int getAllBlockCount() {
            return allBlockCount;
        }

        public void setAllBlockCount(int allBlockCount) {
            this.allBlockCount = allBlockCount;
        }

        public int getBlockPositionIndex() {
            return blockPositionIndex;
        }

        public void setBlockPositionIndex(int blockPositionIndex) {
            this.blockPositionIndex = blockPositionIndex;
        }

        public int getAllBlockPosition() {
            return allBlockPosition;
        }

        public void setAllBlockPosition(int allBlockPosition) {
            this.allBlockPosition = allBlockPosition;
        }

        public int getReadDay() {
            return readDay;
        }

        public void setReadDay(int readDay) {
            this.readDay = readDay;
        }

        public int getRead_type() {
            return read_type;
        }

        public void setRead_type(int read_type) {
            this.read_type = read_type;
        }

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        public int getCount() {
            return count;
        }

        public int getCrc() {
            return crc;
        }

        public int getPackageLength() {
            return packageLength;
        }

        public void setPackageLength(int packageLength) {
            this.packageLength = packageLength;
        }

        @Override
        public String toString() {
            return "DFHead{" +
                    "当前块=" + currentBlockIndex +
                    ", 总块=" + allBlockCount +
                    ", 当前包=" + blockPositionIndex +
                    ", 总包=" + allBlockPosition +
                    ", 读取日期=" + readDay +
                    ", 读取类型=" + read_type +
                    ", 数据类型=" + data_type +
                    ", 有效字节=" + count +
                    ", 检验参数=" + crc +
                    ", 单包长度=" + packageLength +
                    '}';
        }
    }

    /**
     * Holds the raw content of each field found by parseFiveMinuteData. A field stays null when
     * its tag is absent, when its content would run too close to the end of the array, or, for
     * date and blood composition, when it fails the checks made there.
     */
    static class FiveMinuteDataBlock {
        // B1~04~数据~B2~08~数据...
        // time
        public byte[] dateBlockBytes = null;

        // 计步
        public byte[] stepBlockBytes = null;

        // 睡眠
        public byte[] sleepBlockBytes = null;

        // 脉率
        public byte[] rateBlockBytes = null;

        // 心率
        public byte[] heartBlockBytes = null;

        // 呼吸率
        public byte[] breathBlockBytes = null;

        // HRV
        public byte[] hrvBlockBytes = null;
        //血压
        public byte[] bpBlockBytes = null;
        //血氧 ---->
        public byte[] spo2hBlockBytes = null;
        //睡眠活动量
        public byte[] sleepSportBlockBytes = null;
        //睡眠状态量2
        public byte[] sleepStateBlockBytes2 = null;
        //复位
        public byte[] rebootBlockBytes = null;
        //血糖
        public byte[] bloodGlucoseBlockBytes = null;
        //G系列5个灯
        public byte[] g5LampStateBlockBytes = null;
        //血液成分数据
        public byte[] bloodCompositionBlockBytes = null;

        public byte[] getRebootBlockBytes() {
            return rebootBlockBytes;
        }

        public void setRebootBlockBytes(byte[] rebootBlockBytes) {
            this.rebootBlockBytes = rebootBlockBytes;
        }

        public byte[] getSleepStateBlockBytes2() {
            return sleepStateBlockBytes2;
        }

        public void setSleepStateBlockBytes2(byte[] sleepStateBlockBytes2) {
            this.sleepStateBlockBytes2 = sleepStateBlockBytes2;
        }

        public byte[] getBpBlockBytes() {
            return bpBlockBytes;
        }

        public void setBpBlockBytes(byte[] bpBlockBytes) {
            this.bpBlockBytes = bpBlockBytes;
        }

        public void setSpo2hBlockBytes(byte[] spo2hBlockBytes) {
            this.spo2hBlockBytes = spo2hBlockBytes;
        }

        public void setSleepSportBlockBytes(byte[] sleepSportBlockBytes) {
            this.sleepSportBlockBytes = sleepSportBlockBytes;
        }

        public byte[] getSleepSportBlockBytes() {
            return sleepSportBlockBytes;
        }

        public byte[] getSpo2hBlockBytes() {

            return spo2hBlockBytes;
        }

        public byte[] getDateBlockBytes() {
            return dateBlockBytes;
        }

        public byte[] getStepBlockBytes() {
            return stepBlockBytes;
        }

        public byte[] getSleepBlockBytes() {
            return sleepBlockBytes;
        }

        public byte[] getRateBlockBytes() {
            return rateBlockBytes;
        }

        public byte[] getHeartBlockBytes() {
            return heartBlockBytes;
        }

        public byte[] getBreathBlockBytes() {
            return breathBlockBytes;
        }

        public byte[] getHRVBlockBytes() {
            return hrvBlockBytes;
        }

        public void setDateBlockBytes(byte[] dateBlockBytes) {
            this.dateBlockBytes = dateBlockBytes;
        }

        public void setStepBlockBytes(byte[] stepBlockBytes) {
            this.stepBlockBytes = stepBlockBytes;
        }

        public void setSleepBlockBytes(byte[] sleepBlockBytes) {
            this.sleepBlockBytes = sleepBlockBytes;
        }

        public void setRateBlockBytes(byte[] rateBlockBytes) {
            this.rateBlockBytes = rateBlockBytes;
        }

        public void setHeartBlockBytes(byte[] heartBlockBytes) {
            this.heartBlockBytes = heartBlockBytes;
        }

        public void setBreathBlockBytes(byte[] breathBlockBytes) {
            this.breathBlockBytes = breathBlockBytes;
        }

        public void setHrvBlockBytes(byte[] hrvBlockBytes) {
            this.hrvBlockBytes = hrvBlockBytes;
        }

        public byte[] getBloodGlucoseBlockBytes() {
            return bloodGlucoseBlockBytes;
        }

        public void setBloodGlucoseBlockBytes(byte[] bloodGlucoseBlockBytes) {
            this.bloodGlucoseBlockBytes = bloodGlucoseBlockBytes;
        }

        public byte[] getG5LampStateBlockBytes() {
            return g5LampStateBlockBytes;
        }

        public void setG5LampStateBlockBytes(byte[] g5LampStateBlockBytes) {
            this.g5LampStateBlockBytes = g5LampStateBlockBytes;
        }

        public byte[] getBloodCompositionBlockBytes() {
            return bloodCompositionBlockBytes;
        }

        public void setBloodCompositionBlockBytes(byte[] bloodCompositionBlockBytes) {
            this.bloodCompositionBlockBytes = bloodCompositionBlockBytes;
        }

        @Override
        public String toString() {
            return "五分钟DF{" +
                    "日期=" + ConvertHelper.byte2HexForShow(dateBlockBytes) +
                    ", 计步=" + ConvertHelper.byte2HexForShow(stepBlockBytes) +
                    ", 睡眠=" + ConvertHelper.byte2HexForShow(sleepBlockBytes) +
                    ", 脉率=" + ConvertHelper.byte2HexForShow(rateBlockBytes) +
                    ", 心率=" + ConvertHelper.byte2HexForShow(heartBlockBytes) +
                    ", 呼吸率=" + ConvertHelper.byte2HexForShow(breathBlockBytes) +
                    ", hrv=" + ConvertHelper.byte2HexForShow(hrvBlockBytes) +
                    ", 血压=" + ConvertHelper.byte2HexForShow(bpBlockBytes) +
                    ", 血氧=" + ConvertHelper.byte2HexForShow(spo2hBlockBytes) +
                    ", 睡眠活动量=" + ConvertHelper.byte2HexForShow(sleepSportBlockBytes) +
                    ", 睡眠状态量=" + ConvertHelper.byte2HexForShow(sleepStateBlockBytes2) +
                    ", 复位=" + ConvertHelper.byte2HexForShow(rebootBlockBytes) +
                    ", 血糖=" + ConvertHelper.byte2HexForShow(bloodGlucoseBlockBytes) +
                    ", G系列5个灯=" + ConvertHelper.byte2HexForShow(g5LampStateBlockBytes) +
                    ", 血液成分=" + ConvertHelper.byte2HexForShow(bloodCompositionBlockBytes) +
                    '}';
        }
    }

    /**
     * 打印数据块信息
     * @param tag 属于哪个数据头信息，如 00(总包头)-B2(计步)-04(数据内容)
     * @param blockBytes 当前包截取的数据， 去除00 B2 04 头信息后剩余的内容
     * @param lengthCondition 数据块的最小长度
     */
    public static String printByteBlock(String tag, byte[] blockBytes, int lengthCondition){
        //这里可能非常长
        if (blockBytes == null) {
            // Builds the log text only; the data is neither checked further nor changed.
            return "-error- 【" + tag + "】 数据块为空";
        } else if (blockBytes!=null && blockBytes.length < lengthCondition){
            // Shorter than lengthCondition gives an error message with the bytes that did arrive.
            return "-error- 【" + tag + "】 数据块长度异常 : " + ConvertHelper.byte2HexForShow(blockBytes);
        } else {
            // At or above lengthCondition gives a plain tag-and-hex line.
            return tag + " ---> " + ConvertHelper.byte2HexForShow(blockBytes);
        }
    }
}
