package com.evmero.hband.modle

// 注释：血糖数据bean
data class BloodGlucoseDataItem(
        // 注释：血糖过程起始时间
        var hmValueStart: Int,
        // 注释：血糖值结束时间
        var hmValueStop: Int,
        //注释：最大血糖
        var maxBloodGlucose: Float,
        // 注释：最小血糖
        var minBloodGlucose: Float
)
