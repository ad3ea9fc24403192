/*
 * Holds string keys for values passed from one screen to the next, such as task, station, seal,
 * invitation, complaint, loading, vehicle and package-detail data. A sender and its receiver must
 * use the same field so that the keys agree. Fields declared static final are compile-time
 * constants. The ones declared only static are mutable: they can't be switch case labels, and any
 * reassignment changes the key for every later put and get in the process.
 */
package com.dorrelin.ajapp.Constant;

public class IntentKeyConstant {
    public static final String BROWSE_DIR_FILE = "browse_dir_file";
    public static String SYSTEM_MESSAGE_LIST_MODEL = "systemMessageListModel";
    /**
     * 派件任务id
     */
    public static final String DELIVERY_TASK_DATA_ID = "deliveryTaskDataId";
    public static final String BUNDLE_PARAMS = "bundleParams";
    public static final String DELIVERY_TASK_DATA_NUMBER = "deliveryTaskDataNumber";
    /**
     * "carTagNum" is a different key from LARGE_LOADING_CAR_TAG_NUM ("largeLoadingCarTagNum"), so
     * the two are not interchangeable.
     */
    public static final String CAR_TAG_NUM = "carTagNum";
    /**
     * 下一站id，封车时下一站名称
     */
    public static final String NEXT_STATION_ID = "nextStationId";
    public static final String NEXT_STATION_NAME = "nextStationName";
    /**
     * 下一站类型
     */
    public static final String NEXT_STATION_TYPE = "nextStationType";
    /**
     * 封车列表下一站id
     */
    public static final String SEAL_CAR_NEXT_STATION_ID = "sealCarNextStationID";
    /**
     * 输入的封车号码列表
     */
    public static final String SEAL_NUMBER_LIST = "sealNumberList";
    /**
     * 封车任务下一站列表
     */
    public static final String SEAL_CAR_NEXT_STATION_LIST = "sealCarNextStationList";
    /**
     * 邀约登记验证码返回重新提交信息列表
     */
    public static final String INVITATION_CHECK_CODE_RESULT_VO = "invitationCheckCodeResultVO";
    /**
     * 邀约登记表单提交返回信息重新提交列表
     */
    public static final String INVITATION_REGISTER_FORM_RESUBMIT_INFO_LIST = "invitationRegisterFormResubmitInfoList";
    /**
     * Key for the form's page data; the page count travels separately under
     * INVITATION_REGISTER_FORM_MAX_PAGE_SIZE.
     */
    public static String INVITATION_REGISTER_FORM_PAGES = "invitationRegisterFormPages";
    /**
     * 邀约登记表单总页数
     */
    public static String INVITATION_REGISTER_FORM_MAX_PAGE_SIZE = "invitationRegisterFormMaxPageSize";
    public static String COMMUNICATION_RECORDS_MSG_ID = "communicationRecordsMsgId";
    /**
     * The start-date and end-date keys are separate entries, so a receiver must read both to
     * rebuild the range.
     */
    public static String COMPLAINT_HANDING_LIST_START_DATE = "complaintHandingListStartDate";
    public static String COMPLAINT_HANDING_LIST_END_DATE = "complaintHandingListEndDate";
    public static String COMPLAINT_HANDING_LIST_IS_FINISHED = "complaintHandingListIsFinished";
    public static String COMPLAINT_HANDLING_MODEL = "complaintHandlingModel";
    public static String COMPLAINT_HANDING_LIST_FILTER_ORDER_LIST = "complaintHandingListFilterOrderList";
    public static String LARGE_LOADING_VEHICLE_ID = "largeLoadingVehicleId";
    public static String LARGE_LOADING_SIGN_ORDER_LIST = "largeLoadingSignOrderList";
    /**
     * 装车投票总数
     */
    public static String LARGE_LOADING_VOTE_SUM = "largeLoadingVoteSum";
    public static String LARGE_LOADING_UPLOAD_VO = "largeLoadingUploadVO";
    public static String LARGE_LOADING_SIGN_URL = "largeLoadingSignUrl";
    public static String LARGE_LOADING_SIGN_IMG_LIST = "largeLoadingSignImgList";
    public static String LARGE_LOADING_CAR_TAG_NUM = "largeLoadingCarTagNum";
    public static String LARGE_LOADING_SCAN_CAR_TAG_TIME = "largeLoadingScanCarTagTime";
    public static String SCAN_ACTIVITY_VIEW_TIP = "scanActivityViewTip";
    public static String SCAN_COUNT = "scanCount";
    /**
     * These TAG_CAR_ keys do not match the largeLoadingCar... store keys in MMKVKeyConstant, so
     * vehicle data passed under one set is never found under the other.
     */
    public static String TAG_CAR_ID = "tagCarId";
    public static String TAG_CAR_NUM = "tagCarNum";
    public static String TAG_CAR_V_TYPE = "tagCarVType";
    public static String TAG_CAR_OP_TYPE = "tagCarOpType";
    /**
     * 网点定位和离线打卡的时间间隔
     */
    public static final String LOCATION_MIN_TIME_MS = "minTimeMs";
    /**
     * 网点定位和离线打卡的距离间隔
     */
    public static final String LOCATION_MIN_DISTANCE_M = "minDistanceM";
    /**
     * 派送任务数据对应的何种包裹类型
     */
    public static final String TASK_PKG_LIST_TYPE = "taskPkgListType";
    /**
     * 派送运单号
     */
    public static final String TASK_PKG_WAYBILL_NUMBER = "taskPkgWaybillNumber";
    /**
     * 整个派件任务下的包裹数据
     */
    public static final String TASK_PKG_LIST_CURRENT_DATA = "taskPkgListCurrentData";
    /**
     * 包裹详情数据
     */
    public static final String TASK_PKG_DETAILS_DATA = "taskPkgDetailsData";
    /**
     * 包裹是否应该显示为只读状态
     */
    public static final String TASK_PKG_DETAILS_READ_ONLY = "taskPkgDetailsReadOnly";
}
