package com.evmero.hband;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.timaimee.hband2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 10150;
  public static final String VERSION_NAME = "10.1.50";
  public static final boolean IS_DEBUG = false;
  public static final boolean IS_SHOW_CHANGE_THEME = false;
  public static final boolean IS_CONTROL_APP = true;
  public static final boolean IS_ENABLE_SMS_PERMISSION = true;
  public static final boolean IS_ENABLE_PHONE_CALL_PERMISSION = true;
  public static final boolean IS_USE_NO_ACCOUNT = false;
  public static final boolean IS_SHOW_WECHAT_SUPPORT = true;
  public static final boolean IS_ENABLE_SMS_WITH_NOTIFICATION = false;
  public static final boolean IS_SHOW_FEEDBACK = false;
  public static final boolean IS_SHOW_AMAP = true;
  public static final boolean IS_SHOW_GOOGLE_MAP = true;
  public static final boolean IS_SHOW_SHARE = true;
  public static final boolean IS_USE_THIRD_PICTURE_CROP = true;
}
