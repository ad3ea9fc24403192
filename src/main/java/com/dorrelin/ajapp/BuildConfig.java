package com.dorrelin.ajapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorrelin.ajapp";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "10.2.2";
  public static final String TASK_MAP_URL = "https://tasks.cdn.example/html/map/index.html";
  public static final String TASK_MAP_URL_Key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMpkV/EUX35Lp57YaAJ34DTc7nKfDjzCX/vjAdqI57CQadoMDBzn+BbKkLEbG45D52I1ko2gLMEA/rpY/qQw1+4mvivBAl68q3SUd/c9HnqhZjKGd/fcsLnebMDns0ZeG331q0rNEmwhZB4gGwjzNMLQ1nVt1YSQLosgV4t08P0wIDAQAB";
  public static final int VERSION_CODE = 1022;
}
