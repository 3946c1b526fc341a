package com.obvolia.gaokao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvolia.gaokao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huaweiVivoOppo";
  public static final int VERSION_CODE = 20260623;
  public static final String VERSION_NAME = "4.1.1";
  public static final String PRIVACY_URL = "https://cdn.vendor.example/protocal/baodian.html";
  public static final String VERSION_CHECK_URL = "https://gkapi.vendor.example/system/dict/data/getValue/sys_config/com_obvolia_gaokao_newblue";
}
