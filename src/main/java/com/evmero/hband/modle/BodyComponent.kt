/*
 * Holds one set of body-composition measurements as floats, such as BMI, fat, muscle, water, bone,
 * protein and basal metabolic rate. An object is built either from floats taken as they are, or
 * from integers in tenths that the Int constructor divides by ten and cuts to one decimal before
 * passing them to the Float constructor. Each get…LevelDes method reads one field and maps it
 * through fixed ranges to a Chinese rating label, returning "未知" when the value is outside every
 * range. Neither constructor sets timeBean, id or duration, so callers must assign timeBean before
 * reading it.
 */
package com.evmero.hband.modle

import java.math.BigDecimal

class BodyComponent {
     var BMI: Float

    //体脂率
    var bodyFatRate: Float

    //脂肪占比
    var fatRate: Float

    //去脂体重
    var FFM: Float

    //肌肉占比
    var muscleRate: Float

    //肌肉重量
    var muscleMass: Float

    //皮下脂肪
    var subcutaneousFat: Float

    //体内水分
    var bodyWater: Float

    //含水量
    var waterContent: Float

    //骨骼肌
    var skeletalMuscleRate: Float

    //骨骼重量
    var boneMass: Float

    //蛋白占比
    var proteinProportion: Float

    //蛋白质量
    var proteinMass: Float

    //基础代谢率
    var basalMetabolicRate: Float


    //常用数据不全默认为0
    var duration: Int = 0
    /**
     * Neither constructor assigns this, so reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timeBean: TimeBean
    var idType: Int = 1//1 历史记录， 0当前值
    var id: Int = -1

    /**
     * Each raw integer is in tenths: it is divided by 10 and then cut to one decimal by
     * floatScale, so bMI = 235 becomes 23.5f.
     */
    constructor(bMI: Int,
                bodyFatRate: Int,
                fatRate: Int,
                FFM: Int,
                muscleRate: Int,
                muscleMass: Int,
                subcutaneousFat: Int,
                bodyWater: Int,
                waterContent: Int,
                skeletalMuscleRate: Int,
                boneMass: Int,
                proteinProportion: Int,
                proteinMass: Int,
                basalMetabolicRate: Int) : this(
            floatScale(bMI / 10f, 1),
            floatScale(bodyFatRate / 10f, 1),
            floatScale(fatRate / 10f, 1),
            floatScale(FFM / 10f, 1),
            floatScale(muscleRate / 10f, 1),
            floatScale(muscleMass / 10f, 1),
            floatScale(subcutaneousFat / 10f, 1),
            floatScale(bodyWater / 10f, 1),
            floatScale(waterContent / 10f, 1),
            floatScale(skeletalMuscleRate / 10f, 1),
            floatScale(boneMass / 10f, 1),
            floatScale(proteinProportion / 10f, 1),
            floatScale(proteinMass / 10f, 1),
            floatScale(basalMetabolicRate / 10f, 1))

    /**
     * Stores every value exactly as given, with no scaling or rounding.
     */
    constructor(
        BMI: Float,
        bodyFatRate: Float,
        fatRate: Float,
        FFM: Float,
        muscleRate: Float,
        muscleMass: Float,
        subcutaneousFat: Float,
        bodyWater: Float,
        waterContent: Float,
        skeletalMuscleRate: Float,
        boneMass: Float,
        proteinProportion: Float,
        proteinMass: Float,
        basalMetabolicRate: Float
    ) {
        this.BMI = BMI
        this.bodyFatRate = bodyFatRate
        this.fatRate = fatRate
        this.FFM = FFM
        this.muscleRate = muscleRate
        this.muscleMass = muscleMass
        this.subcutaneousFat = subcutaneousFat
        this.bodyWater = bodyWater
        this.waterContent = waterContent
        this.skeletalMuscleRate = skeletalMuscleRate
        this.boneMass = boneMass
        this.proteinProportion = proteinProportion
        this.proteinMass = proteinMass
        this.basalMetabolicRate = basalMetabolicRate
    }

    /**
     * The labels are fixed strings; only high and low are public.
     */
    val high by lazy { "高" }

    private val underweight by lazy { "偏轻" }
    private val healthyWeight by lazy { "健康" }
    private val slightlyOverweight by lazy { "微胖" }
    private val overweight by lazy { "超重" }
    private val obesity by lazy { "肥胖" }

    val low by lazy { "低" }
    private val normal by lazy { "正常" }

    private val standard by lazy { "标准" }
    private val excellent by lazy { "优秀" }


    /**
     * The ranges are half-open, so 23.9 gives 健康 and 24.0 gives 微胖; values below 4.0 or at 1114
     * and above give 未知.
     */
    fun getBMILevelDes(): String {
        val bmi = BMI
        return if (bmi >= 4.0f && bmi < 18.5) underweight
        else if (bmi >= 18.5 && bmi < 24.0) healthyWeight
        else if (bmi >= 24 && bmi < 28.0) slightlyOverweight
        else if (bmi >= 28.0 && bmi < 1114.0f) overweight
        else "未知"
    }

    /**
     * isMan selects the threshold table, so a rate of 20.0 gives 健康 for men and 偏轻 for women.
     */
    fun getBodyFatRateLevelDes(isMan: Boolean): String {
        val value = bodyFatRate.toDouble()
        return if (isMan) {
            if (value in 2.0..17.0) underweight
            else if (value in 18.0..22.0) healthyWeight
            else if (value in 23.0..29.0) slightlyOverweight
            else if (value in 30.0..48.0) overweight
            else "未知"
        } else {
            if (value in 2.0..25.0) underweight
            else if (value in 26.0..31.0) healthyWeight
            else if (value in 32.0..39.0) slightlyOverweight
            else if (value in 40.0..48.0) overweight
            else "未知"
        }
    }

    fun getFFMLevelDes(): String {
        val ffm = FFM.toString().toDouble()
        return if (ffm >= 1.0f && ffm < 45.8) low
        else if (ffm in 45.8..55.9) standard
        else if (ffm > 55.9 && ffm <= 132.0f) excellent
        else "未知"
    }

    fun getMuscleRateLevelDes(): String {
        // Goes through the string form for the same reason, so 68.1f reads as exactly 68.1 at the
        // boundary.
        val muscleRate = muscleRate.toString().toDouble()
        return if (muscleRate >= 39.0f && muscleRate < 68.1) low
        else if (muscleRate in 68.1..84.8) standard
        else if (muscleRate > 84.8 && muscleRate <= 90.0f) excellent
        else "未知"
    }

    fun getMuscleMassLevelDes(): String {
        val muscleMass = muscleMass.toString().toDouble()
        return if (muscleMass >= 9.0f && muscleMass < 40.8) low
        else if (muscleMass in 40.8..50.8) standard
        else if (muscleMass > 50.8 && muscleMass <= 248.0f) excellent
        else "未知"
    }

    fun getSubcutaneousFatLevelDes(): String {
        val subcutaneousFat = subcutaneousFat.toString().toDouble()
        // Uses 正常 and 高 as labels rather than 标准 and 优秀.
        return if (subcutaneousFat >= 1.0f && subcutaneousFat < 8.6) low
        else if (subcutaneousFat in 8.6..16.7) normal
        else if (subcutaneousFat > 16.7 && subcutaneousFat <= 47.0f) high
        else "未知"
    }

    fun getBodyWaterLevelDes(): String {
        val bodyWater = bodyWater.toString().toDouble()
        return if (bodyWater >= 28.0f && bodyWater < 53.4) low
        else if (bodyWater in 53.4..66.6) standard
        else if (bodyWater > 66.6 && bodyWater <= 79.0f) excellent
        else "未知"
    }

    fun getSkeletalMuscleRateLevelDes(): String {
        // Compares the Float with float literals, so every boundary here is in float precision.
        return if (skeletalMuscleRate >= 13.0f && skeletalMuscleRate < 25.0f) low
        else if (skeletalMuscleRate in 25.0f..35.0f) standard
        else if (skeletalMuscleRate > 35.0f && skeletalMuscleRate <= 69.0f) excellent
        else "未知"
    }

    fun getBoneMassLevelDes(): String {
        // boneMass = 2.9f widens to 2.9000000953674316, which is not below 2.9, so it falls into
        // the 2.9f..3.7f range and rates 标准.
        return if (boneMass >= 2.3f && boneMass < 2.9) low
        else if (boneMass in 2.9f..3.7f) standard
        else if (boneMass > 3.7f && boneMass <= 4.8f) excellent
        else "未知"
    }

    fun getProteinProportionLevelDes(): String {
        return if (proteinProportion >= 4.0f && proteinProportion < 14.1) low
        else if (proteinProportion in 14.1f..17.7f) standard
        else if (proteinProportion > 17.7f && proteinProportion <= 26.0f) excellent
        else "未知"
    }

    fun getBasalMetabolicRateLevelDes(): String {
        // Has only two bands: values from 25 up to 1619 rate 低, and values from 1619 to 14995 rate
        // 优秀.
        val value = basalMetabolicRate.toDouble()
        return if (basalMetabolicRate >= 25.0f && basalMetabolicRate < 1619.0f) low
        else if (value in 1619.0..14995.0) excellent
        else "未知"
    }

    companion object {

        /**
         * The float is first turned into its decimal string, and ROUND_DOWN then cuts toward zero,
         * so 23.57f becomes 23.5 and -1.25f becomes -1.2.
         */
        fun floatScale(floatNumber: Float, scale: Int = 1): Float {
            return BigDecimal(floatNumber.toString()).setScale(scale, BigDecimal.ROUND_DOWN)
                .toFloat()
        }
    }

    /**
     * Lists the 14 measurements only, so it never reads timeBean and works before that field is
     * assigned.
     */
    override fun toString(): String {
        return "BodyComponent(BMI=$BMI, 体脂率=$bodyFatRate, 脂肪率=$fatRate, 去脂体重=$FFM, 肌肉率=$muscleRate, 肌肉量=$muscleMass, 皮下脂肪=$subcutaneousFat, 体内水分=$bodyWater, 含水量=$waterContent, 骨骼肌率=$skeletalMuscleRate, 骨量=$boneMass, 蛋白质占比=$proteinProportion, 蛋白质量=$proteinMass, 基础代谢率=$basalMetabolicRate)"
    }

}
