/*
 * Holds an installed app's name, package name, optional icon and a selected flag.
 */
package com.evmero.hband.modle

import android.graphics.drawable.Drawable

data class PackageBean(
        var appName: String,//应用名称
        var packageName: String,//app的包名
        var imageId: Drawable? = null,//app图标
        var isSelect:Boolean//是否被选中
)
