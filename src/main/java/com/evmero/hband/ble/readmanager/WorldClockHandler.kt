/*
 * Sends world-clock commands under the C8 head and turns the device's replies into callbacks on
 * one shared listener. A read arrives as one frame per clock. readList gathers those frames from
 * the time readWorldClock clears it until the last frame arrives. Add, delete and move each get a
 * single result frame carrying the device's list CRC. All callbacks are posted to the
 * application's UI handler.
 */
package com.evmero.hband.ble.readmanager

import com.orhanobut.logger.Logger
import com.evmero.hband.HBandApplication
import com.evmero.hband.ble.BleProfile
import com.evmero.hband.ble.BluetoothService
import com.evmero.hband.modle.WorldClock
import com.evmero.hband.util.AlarmCrcUtil
import com.evmero.hband.util.ConvertHelper

/**
 * 【世界时钟】读取、添加、删除、排序。
 * 指令 C8 操作 ...：读取 C8 02；添加 C8 01 id 时区 名称(UTF-8,最多14字节)；删除 C8 03 id；移动 C8 04 from to。
 * 设备回复：读取每个时钟一帧 C8 02 总数 序号 id 时区 名称(最多14字节)，没有时钟时 C8 02 00；
 * 其他操作 C8 操作 结果(1成功 0失败) CRC高 CRC低（设备上列表的CRC）。
 */
class WorldClockHandler private constructor() {

    companion object {
        private const val TAG = "WorldClockHandler【世界时钟】"
        const val OPT_ADD = 0x01
        const val OPT_READ = 0x02
        const val OPT_DELETE = 0x03
        const val OPT_MOVE = 0x04
        const val NAME_LENGTH = 14

        /**
         * One lazily created instance, so every caller shares the read buffer and the listener.
         */
        val instance: WorldClockHandler by lazy { WorldClockHandler() }

        /**
         * 列表的CRC：每个时钟依次拼接 id + 名称 + 时区
         */
        fun getListCrc(list: List<WorldClock>): Int {
            // Entries are joined in list order, so order changes the CRC. For id 1, name "Tokyo"
            // and zone 9 the text is "1Tokyo9", and its UTF-8 bytes feed the CRC-16.
            val cs = StringBuilder()
            for (worldClock in list) {
                cs.append(worldClock.id).append(worldClock.timeZoneName).append(worldClock.timeZone)
            }
            return AlarmCrcUtil.getAlarmCrc16(cs.toString().toByteArray())
        }
    }

    private var listener: OnWorldClockOptListener? = null
    private val readList = ArrayList<WorldClock>()

    fun setListener(listener: OnWorldClockOptListener?) {
        this.listener = listener
    }

    /**
     * 读取设备上的世界时钟；传入监听时替换当前监听
     */
    fun readWorldClock(listener: OnWorldClockOptListener?) {
        // A null argument keeps the current listener rather than clearing it.
        listener?.let { setListener(it) }
        // Clears leftovers from an unfinished earlier read so they stay out of the new list.
        readList.clear()
        BluetoothService.sendCmd(HBandApplication.mContext, "【世界时钟】读取", BleProfile.frame(BleProfile.HEAD_WORLD_CLOCK, OPT_READ))
    }

    fun addWorldClock(worldClock: WorldClock) {
        val cmd = BleProfile.frame(BleProfile.HEAD_WORLD_CLOCK, OPT_ADD, worldClock.id, worldClock.timeZone)
        val name = worldClock.timeZoneName.toByteArray(Charsets.UTF_8)
        // Places the UTF-8 name right after head, op, id and zone, cut to at most 14 bytes. A
        // shorter name leaves the rest of the frame as built.
        System.arraycopy(name, 0, cmd, 4, minOf(name.size, NAME_LENGTH))
        BluetoothService.sendCmd(HBandApplication.mContext, "【世界时钟】添加", cmd)
    }

    fun deleteWorldClock(worldClock: WorldClock) {
        BluetoothService.sendCmd(HBandApplication.mContext, "【世界时钟】删除", BleProfile.frame(BleProfile.HEAD_WORLD_CLOCK, OPT_DELETE, worldClock.id))
    }

    fun moveWorldClock(from: Int, to: Int) {
        BluetoothService.sendCmd(HBandApplication.mContext, "【世界时钟】移动", BleProfile.frame(BleProfile.HEAD_WORLD_CLOCK, OPT_MOVE, from, to))
    }


    /**
     * 设备回复，C8开头
     */
    fun handler(value: ByteArray) {
        Logger.t(TAG).i("收到 " + ConvertHelper.byte2HexForShow(value))
        val data = ConvertHelper.byte2HexToIntArr(value)
        // Frames too short to hold a count or a result are dropped.
        if (data.size < 3) return
        if (data[1] == OPT_READ) {
            val count = data[2]
            if (count > 0) {
                // Read frames carry the id at index 4 and the zone as a signed byte at index 5, so
                // 0xF8 reads as -8. A 14-byte name follows at index 6 with trailing NUL padding
                // removed.
                val name = String(value, 6, NAME_LENGTH, Charsets.UTF_8).trimEnd('\u0000')
                readList.add(WorldClock(data[4], value[5].toInt(), name))
            }
            // The list is delivered on an empty reply or on the frame whose sequence equals the
            // total, such as the third of three. It is copied and the buffer cleared before
            // posting, so a later read cannot change the list handed to the callback.
            if (count == 0 || data[3] == count) {
                val list = ArrayList(readList)
                readList.clear()
                val crc = getListCrc(list)
                HBandApplication.instance.uiHandler.post { listener?.onWorldClockReadSuccess(list, crc) }
            }
            return
        }
        // Unknown op codes end here with no callback.
        val opt = when (data[1]) {
            OPT_ADD -> OnWorldClockOptListener.WorldClockOpt.ADD
            OPT_DELETE -> OnWorldClockOptListener.WorldClockOpt.DELETE
            OPT_MOVE -> OnWorldClockOptListener.WorldClockOpt.MOVE
            else -> return
        }
        // Success needs result 1 and both CRC bytes, read high then low. A result-1 frame shorter
        // than five bytes is reported as a failure.
        if (data[2] == 1 && data.size >= 5) {
            val crc = ConvertHelper.twoByteToUnsignedInt(value[3], value[4])
            // The listener is read when the posted block runs, so a listener set after posting
            // still receives the result.
            HBandApplication.instance.uiHandler.post { listener?.onWorldClockOptSuccess(opt, crc) }
        } else {
            HBandApplication.instance.uiHandler.post { listener?.onWorldClockOptFailed(opt) }
        }
    }

    interface OnWorldClockOptListener {
        fun onWorldClockReadSuccess(list: List<WorldClock>, crc: Int)

        fun onWorldClockOptSuccess(opt: WorldClockOpt, crc: Int)

        fun onWorldClockOptFailed(opt: WorldClockOpt)

        enum class WorldClockOpt {
            ADD, DELETE, MOVE
        }
    }
}
