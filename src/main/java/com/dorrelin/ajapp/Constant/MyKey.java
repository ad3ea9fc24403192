/*
 * Key names for the persistent key-value store reached through MmkvUtlis. Config reads TAG_IP on
 * every URL build and TAG_DEBUG_STATUS once at its class load, so both must be written before
 * those reads to take effect. Every key is a distinct string, so a value written under one is
 * never read under another. SYSTEM_TYPE_EXPRESS and SYSTEM_TYPE_SERVICE are values ("0" and "1")
 * rather than key names.
 */
package com.dorrelin.ajapp.Constant;

public class MyKey {
    public static final String TAG_FILE_NAME = "tag_file_name";
    public static final String TAG_LANGUAGE = "tag_language";
    public static final String TAG_USER_ACCOUNT = "tag_user_account";
    public static final String TAG_USER_PASSWORD = "tag_user_password";
    public static final String TAG_DEVICE_TYPE = "tag_device_type";
    public static final String TAG_REMARK = "tag_remark";
    public static final String TAG_LANGUAGE_INDEX = "tag_language_index";
    public static final String TAG_APP_MESSAGE_ALL_SIZE = "tag_app_message_all_size";
    public static final String TAG_IP = "tag_ip";
    public static final String TAG_USE_STATUS = "tag_use_status";
    /**
     * A written value must be non-empty to replace Config's default "1". It only takes effect in a
     * process that loads Config after the write.
     */
    public static final String TAG_DEBUG_STATUS = "tag_debug_status";
    public static final String TAG_NO_UPDATE_TIME = "tag_no_update_time";
    public static final String TAG_NET_STATUS = "tag_net_status";
    public static final String TAG_USER_LOGIN_TOKEN = "tag_user_login_token";
    public static final String TAG_ALLOW_UPLOAD = "tag_allow_upload";
    public static final String TAG_SIGN_ORDER_TIME = "tag_sign_order_time";
    public static final String TAG_SMALL_SELLER_TIME = "tag_small_seller_time";
    public static final String TAG_BIG_SELLER_TIME = "tag_big_seller_time";
    public static final String TAG_CHOOSE_LOGIN_SYSTEM = "tag_choose_login_system";
    public static final String SYSTEM_TYPE_EXPRESS = "0";
    public static final String SYSTEM_TYPE_SERVICE = "1";
    public static final String SIGNATURE_DETECTOR_ENABLE_VERIFICATION = "signature_detector_enable_verification";

    public static final String TAG_CURRENT_CODE = "tag_current_code";
    public static final String INVITATION_REGISTER_SUBMIT_INFO_JSON = "invitationRegisterSubmitInfoJson";
    public static final String INVITATION_REGISTER_CODE = "invitationRegisterCode";
    public static final String TAG_PASSWORD_INPUT = "tag_password_input";
    public static final String TAG_ACCOUNT_INPUT = "tag_account_input";
    public static final String INVITATION_REGISTER_CURRENT_PAGE = "invitationRegisterCurrentPage";
    /**
     *  app登录后需要加载用户登陆可用的权限列表
     */
    public static final String TAG_USER_PERMISSION = "tag_user_permission";

    /**
     * These five now_unload_car_ keys together describe one vehicle being unloaded. Each is
     * written and read on its own, so overwriting one leaves the others holding the previous
     * vehicle's data.
     */
    public static final String NOW_UNLOAD_CAR_ID = "now_unload_car_id";
    public static final String NOW_UNLOAD_CAR_TRAN_SITE_NAME = "now_unload_car_tran_site_name";
    public static final String NOW_UNLOAD_CAR_NEED_UNLOAD_NUM = "now_unload_car_need_unload_num";
    public static final String NOW_UNLOAD_CAR_HAS_UNLOAD_NUM = "now_unload_car_has_unload_num";
    public static final String NOW_UNLOAD_CAR_PLATE_NUMBER = "now_unload_car_plate_number";
    /**
     * 登陆成功后是否需要更新：有些系统没有更新功能，但是其他的有，所以用这个键区分
     */
    public static final String TAG_NEED_LOGIN_TO_UPDATE = "tag_need_login_to_update";
}
