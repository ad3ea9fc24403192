/*
 * Fixed key names under which the large-loading vehicle (id, number, type, operation type) and its
 * next station (id, name, type) are stored. Earlier saved data is found only if these strings stay
 * exactly as written, letter for letter.
 */
package com.dorrelin.ajapp.Constant;

/**
 * MMKV文档中的KEY常量
 */
public class MMKVKeyConstant {
	public static final String LARGE_LOADING_CAR_ID = "largeLoadingCarVechieleID";
	public static final String LARGE_LOADING_CAR_VECHIELE_NUMBER = "largeLoadingCarVechieleNum";
	public static final String LARGE_LOADING_CAR_VECHIELE_TYPE = "largeLoadingCarVechieleType";
	public static final String LARGE_LOADING_CAR_OPERATION_TYPE = "largeLoadingCarOperationType";
	public static final String LARGE_LOADING_NEXT_STATION_ID = "largeLoadingNextStationId";
	public static final String LARGE_LOADING_NEXT_STATION_NAME = "largeLoadingNextStationName";
	public static final String LARGE_LOADING_NEXT_STATION_TYPE = "largeLoadingNextStationType";
}
