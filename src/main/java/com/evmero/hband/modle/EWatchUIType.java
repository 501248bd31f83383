/*
 * Maps the device's numeric screen-type code to a named shape and resolution, using codes 48 to 75
 * in order plus UNKNOWN.
 */
package com.evmero.hband.modle;

/**
 * 杰理手表的表盘屏幕类型，值为设备的 customUIType（48~75）；APPLE 为方形表盘的苹果风格
 */
public enum EWatchUIType {
    ROUND_JL_360(48),
    RECT_JL_240_280(49),
    RECT_JL_240_280_APPLE(50),
    RECT_JL_240_284(51),
    RECT_JL_240_284_APPLE(52),
    RECT_JL_240_286(53),
    RECT_JL_240_286_APPLE(54),
    RECT_JL_368_448(55),
    RECT_JL_368_448_APPLE(56),
    ROUND_JL_466(57),
    ROUND_JL_412(58),
    RECT_JL_320_380(59),
    RECT_JL_320_380_APPLE(60),
    RECT_JL_240_296(61),
    RECT_JL_240_296_APPLE(62),
    RECT_JL_320_386(63),
    RECT_JL_320_386_APPLE(64),
    RECT_JL_410_502(65),
    RECT_JL_410_502_APPLE(66),
    RECT_JL_240_292(67),
    RECT_JL_240_292_APPLE(68),
    ROUND_JL_240(69),
    RECT_JL_200_320(70),
    RECT_JL_172_320(71),
    ROUND_JL_390(72),
    RECT_JL_390_450(73),
    ROUND_JL_416(74),
    ROUND_JL_320(75),
    /**
     * 不认识的类型
     */
    UNKNOWN(-1);

    /**
     * The device code for each constant; only getEWatchUIType reads it.
     */
    private final int value;

    EWatchUIType(int value) {
        this.value = value;
    }

    /**
     * 不认识的类型返回 UNKNOWN，不会返回 null
     */
    public static EWatchUIType getEWatchUIType(int value) {
        // Scans the constants in turn. 57 returns ROUND_JL_466, an unlisted 80 falls through to
        // UNKNOWN, and -1 matches UNKNOWN's own value.
        for (EWatchUIType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
