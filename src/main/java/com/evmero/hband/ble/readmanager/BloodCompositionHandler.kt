/*
 * A singleton that sends read, set, detect and stop frames for blood composition and turns the
 * device's replies into listener calls. Frames are built by BleProfile.frame and sent with
 * BluetoothService.sendCmd. handler receives the reply together with the listener to call, while
 * optListener only holds a listener until release clears it. The two companion converters handle
 * the shared 10-byte composition block: it is always written low byte first and can be read in
 * either byte order.
 */
package com.evmero.hband.ble.readmanager

import com.orhanobut.logger.Logger
import com.evmero.hband.HBandApplication
import com.evmero.hband.ble.BleProfile
import com.evmero.hband.ble.BluetoothService
import com.evmero.hband.modle.BloodComposition
import com.evmero.hband.modle.EDetectState
import com.evmero.hband.util.ConvertHelper

/**
 * 【血液成分】检测和个人值（0xDA）：
 * 设置 DA 01 开关 成分(10字节)；读取 DA 02；开始检测 DA 03 模式(0普通 1私人)；停止 DA 04。
 * 设备回复：设置/读取 DA 操作 结果(1成功 0失败) 开关 成分；检测 DA 03 状态(0正常,见 EDetectState) 进度 成分；停止 DA 04。
 * 成分10字节：尿酸(umol/L)、TCHO、TAG、HDL、LDL(mmol/L×100)，各两字节、低位在前（与五分钟数据的0xC2块相同）。
 */
class BloodCompositionHandler private constructor() {

    companion object {
        private const val TAG = "BloodCompositionHandler【血液成分】"
        const val OPT_SETTING = 0x01
        const val OPT_READ = 0x02
        const val OPT_DETECT = 0x03
        const val OPT_STOP = 0x04

        /**
         * Kotlin's default lazy is synchronized, so the instance is created once on first access.
         */
        val instance: BloodCompositionHandler by lazy { BloodCompositionHandler() }

        /**
         * 从 offset 开始解析10字节的成分
         *
         * @param isLittleEndian 两字节的值是否低位在前
         */
        fun byteArray2BloodComposition(bytes: ByteArray, offset: Int, isLittleEndian: Boolean): BloodComposition {
            // Pair i starts at offset + 2i. For little-endian the two bytes are passed to the same
            // helper in swapped order.
            fun value(i: Int): Int {
                val first = bytes[offset + i * 2]
                val second = bytes[offset + i * 2 + 1]
                return if (isLittleEndian) ConvertHelper.twoByteToUnsignedInt(second, first) else ConvertHelper.twoByteToUnsignedInt(first, second)
            }
            // Uric acid is used as is; the other four are divided by 100, so a raw 520 for TCHO
            // becomes 5.2.
            return BloodComposition(value(0).toFloat(), value(1) / 100f, value(2) / 100f, value(3) / 100f, value(4) / 100f)
        }

        /**
         * 成分的10字节，与 byteArray2BloodComposition 对应（低位在前）
         */
        fun bloodComposition2ByteArray(bc: BloodComposition): ByteArray {
            // This reverses the scaling above: a TCHO of 5.2 becomes 520, and uric acid is only
            // rounded.
            val values = intArrayOf(Math.round(bc.uricAcid), Math.round(bc.tcho * 100), Math.round(bc.tag * 100),
                Math.round(bc.hdl * 100), Math.round(bc.ldl * 100))
            val bytes = ByteArray(10)
            for (i in values.indices) {
                // Low byte first: 520 = 0x0208 is stored as 08 02. Values above 65535 or below 0
                // lose their high bits.
                bytes[i * 2] = values[i].toByte()
                bytes[i * 2 + 1] = (values[i] shr 8).toByte()
            }
            return bytes
        }
    }

    var optListener: BloodCompositionOptListener? = null

    fun readBloodComposition() {
        BluetoothService.sendCmd(HBandApplication.mContext, "【血液成分】读取", BleProfile.frame(BleProfile.HEAD_BLOOD_COMPOSITION, OPT_READ))
    }

    fun setBloodComposition(isOpen: Boolean, bloodComposition: BloodComposition) {
        val cmd = BleProfile.frame(BleProfile.HEAD_BLOOD_COMPOSITION, OPT_SETTING, if (isOpen) 1 else 0)
        // The block overwrites indexes 3 to 12; arraycopy throws if the frame is shorter than 13
        // bytes.
        System.arraycopy(bloodComposition2ByteArray(bloodComposition), 0, cmd, 3, 10)
        BluetoothService.sendCmd(HBandApplication.mContext, "【血液成分】设置", cmd)
    }

    fun startBloodCompositionDetect(isPrivate: Boolean) {
        // Mode byte 1 starts a private detection and 0 a normal one.
        BluetoothService.sendCmd(HBandApplication.mContext, "【血液成分】开始检测", BleProfile.frame(BleProfile.HEAD_BLOOD_COMPOSITION, OPT_DETECT, if (isPrivate) 1 else 0))
    }

    fun stopBloodCompositionDetect() {
        BluetoothService.sendCmd(HBandApplication.mContext, "【血液成分】停止检测", BleProfile.frame(BleProfile.HEAD_BLOOD_COMPOSITION, OPT_STOP))
    }

    /**
     * 页面关闭时放开监听
     */
    fun release() {
        optListener = null
    }

    /**
     * 设备回复（DA开头），回调给 listener
     */
    fun handler(cmd: ByteArray?, listener: BloodCompositionOptListener?) {
        Logger.t(TAG).i("收到 " + ConvertHelper.byte2HexForShow(cmd))
        // Needs 14 bytes: the head, the operation, two status bytes and the 10-byte block at index
        // 4. Shorter replies, or a null listener, are ignored without any callback.
        if (cmd == null || cmd.size < 14 || listener == null) return
        // Parsed for every operation; in detect replies, indexes 2 and 3 carry the state and
        // progress, so isOk and isOpen mean nothing there.
        val bloodComposition = byteArray2BloodComposition(cmd, 4, true)
        val isOk = cmd[2].toInt() == 1
        val isOpen = cmd[3].toInt() == 1
        when (cmd[1].toInt()) {
            OPT_READ -> if (isOk) listener.onBloodCompositionReadSuccess(isOpen, bloodComposition) else listener.onBloodCompositionReadFailed()
            OPT_SETTING -> if (isOk) listener.onBloodCompositionSettingSuccess(isOpen, bloodComposition) else listener.onBloodCompositionSettingFailed()
            OPT_DETECT -> when (cmd[2].toInt()) {
                0 -> {
                    // Masked because a Kotlin Byte is signed, so the progress falls in 0 to 255.
                    val progress = cmd[3].toInt() and 0xFF
                    listener.onDetecting(progress, bloodComposition)
                    // At 100 or more, onDetecting and then onDetectComplete are both called with
                    // the same values.
                    if (progress >= 100) listener.onDetectComplete(bloodComposition)
                }
                // States 2 to 5 map to their EDetectState; 1 and any other value give UNKNOWN.
                2 -> listener.onDetectFailed(EDetectState.LOW_POWER)
                3 -> listener.onDetectFailed(EDetectState.DETECTING)
                4 -> listener.onDetectFailed(EDetectState.BUSY)
                5 -> listener.onDetectFailed(EDetectState.WEAR_ERROR)
                else -> listener.onDetectFailed(EDetectState.UNKNOWN)
            }
            // A stop reply calls onDetectStop without looking at the remaining bytes.
            OPT_STOP -> listener.onDetectStop()
        }
    }


    /**
     * 回调，按需重写
     */
    open class BloodCompositionOptListener {
        open fun onBloodCompositionReadSuccess(isOpen: Boolean, bloodComposition: BloodComposition) {}
        open fun onBloodCompositionReadFailed() {}
        open fun onBloodCompositionSettingSuccess(isOpen: Boolean, bloodComposition: BloodComposition) {}
        open fun onBloodCompositionSettingFailed() {}
        open fun onDetecting(progress: Int, bloodComposition: BloodComposition) {}
        open fun onDetectComplete(bloodComposition: BloodComposition) {}
        open fun onDetectStop() {}
        open fun onDetectFailed(state: EDetectState) {}
    }
}
