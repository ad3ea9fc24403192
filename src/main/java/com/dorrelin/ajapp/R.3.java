package com.dorrelin.ajapp;

// Holds the nested resource-type classes for strings, styles, styleables and xml,
// whose fields are resource identifier constants.
public final class R {

    public static final class string {

        private string() {}

        public static final int s_spinner_bag_num = 0x7f1003de;
        public static final int s_spinner_barcode = 0x7f1003df;
        public static final int s_spinner_pkg_num = 0x7f1003e0;
        public static final int s_start_scan = 0x7f1003e1;
        public static final int s_status_five = 0x7f1003e2;
        public static final int s_status_four = 0x7f1003e3;
        public static final int s_status_one = 0x7f1003e4;
        public static final int s_status_query = 0x7f1003e5;
        public static final int s_status_seven = 0x7f1003e6;
        public static final int s_status_six = 0x7f1003e7;
        public static final int s_status_three = 0x7f1003e8;
        public static final int s_status_two = 0x7f1003e9;
        public static final int s_stock_cus_sign = 0x7f1003ea;
        public static final int s_stock_customer_num_cant_null = 0x7f1003eb;
        public static final int s_stock_data_upload_fail_net = 0x7f1003ec;
        public static final int s_stock_do = 0x7f1003ed;
        public static final int s_stock_more_than_real_num = 0x7f1003ee;
        public static final int s_stock_num_cant_null = 0x7f1003ef;
        public static final int s_stock_num_check_fail_net = 0x7f1003f0;
        public static final int s_stock_package_info = 0x7f1003f1;
        public static final int s_stock_receiver_name = 0x7f1003f2;
        public static final int s_stock_scan = 0x7f1003f3;
        public static final int s_stock_scan_info_check_fail_net = 0x7f1003f4;
        public static final int s_stock_scan_name = 0x7f1003f5;
        public static final int s_stock_scan_weight = 0x7f1003f6;
        public static final int s_stock_sender_name = 0x7f1003f7;
        public static final int s_stock_sign_data_fail_net = 0x7f1003f8;
        public static final int s_stock_sign_data_upload_fail_net = 0x7f1003f9;
        public static final int s_stock_sign_scan = 0x7f1003fa;
        public static final int s_stock_take_photo = 0x7f1003fb;
        public static final int s_submit_finished = 0x7f1003fc;
        public static final int s_submit_scan_data_first = 0x7f1003fd;
        public static final int s_submit_sign = 0x7f1003fe;
        public static final int s_sure_done = 0x7f1003ff;
        public static final int s_system_app_message = 0x7f100400;
        public static final int s_system_create = 0x7f100401;
        public static final int s_system_server_provider = 0x7f100402;
        public static final int s_take_photo_fail_func = 0x7f100403;
        public static final int s_take_photo_guide = 0x7f100404;
        public static final int s_task_confirm = 0x7f100405;
        public static final int s_task_created_time = 0x7f100406;
        public static final int s_task_distribution = 0x7f100407;
        public static final int s_task_map_guide = 0x7f100408;
        public static final int s_task_num = 0x7f100409;
        public static final int s_task_pkg_list = 0x7f10040a;
        public static final int s_task_pkg_map_guide_tip_1 = 0x7f10040b;
        public static final int s_task_pkg_map_guide_tip_2 = 0x7f10040c;
        public static final int s_task_pkg_map_guide_tip_3 = 0x7f10040d;
        public static final int s_task_pkg_map_guide_tip_4 = 0x7f10040e;
        public static final int s_task_pkg_map_guide_tip_5 = 0x7f10040f;
        public static final int s_task_pkg_map_guide_tip_6 = 0x7f100410;
        public static final int s_task_pkg_map_guide_tip_7 = 0x7f100411;
        public static final int s_task_title = 0x7f100412;
        public static final int s_test_change = 0x7f100413;
        public static final int s_test_choose_server = 0x7f100414;
        public static final int s_test_server = 0x7f100415;
        public static final int s_test_status_offline = 0x7f100416;
        public static final int s_test_status_online = 0x7f100417;
        public static final int s_test_status_title = 0x7f100418;
        public static final int s_text_description = 0x7f100419;
        public static final int s_timing_upload_data = 0x7f10041a;
        public static final int s_tip = 0x7f10041b;
        public static final int s_title_pic_choose = 0x7f10041c;
        public static final int s_title_scan = 0x7f10041d;
        public static final int s_title_scan_barcode = 0x7f10041e;
        public static final int s_to_scan = 0x7f10041f;
        public static final int s_to_ware_bag_num = 0x7f100420;
        public static final int s_to_ware_order_num = 0x7f100421;
        public static final int s_to_ware_order_time = 0x7f100422;
        public static final int s_to_ware_pkg_num = 0x7f100423;
        public static final int s_today_cover_num = 0x7f100424;
        public static final int s_today_dispatch_info = 0x7f100425;
        public static final int s_today_scan_info = 0x7f100426;
        public static final int s_today_scan_num = 0x7f100427;
        public static final int s_today_upload_num = 0x7f100428;
        public static final int s_total = 0x7f100429;
        public static final int s_touch_menu = 0x7f10042a;
        public static final int s_track_query = 0x7f10042b;
        public static final int s_track_time = 0x7f10042c;
        public static final int s_transfer_center_collect_bag = 0x7f10042d;
        public static final int s_transit_center_own = 0x7f10042e;
        public static final int s_transit_ware_do = 0x7f10042f;
        public static final int s_truck = 0x7f100430;
        public static final int s_un_normal_order_save = 0x7f100431;
        public static final int s_un_normal_reason = 0x7f100432;
        public static final int s_un_normal_save = 0x7f100433;
        public static final int s_under_order_has_intercept = 0x7f100434;
        public static final int s_under_order_has_sign = 0x7f100435;
        public static final int s_under_order_need_confirm = 0x7f100436;
        public static final int s_under_review = 0x7f100437;
        public static final int s_under_review_tip = 0x7f100438;
        public static final int s_unfinished = 0x7f100439;
        public static final int s_unload_all_count = 0x7f10043a;
        public static final int s_unload_car = 0x7f10043b;
        public static final int s_unload_diff = 0x7f10043c;
        public static final int s_unload_end_time = 0x7f10043d;
        public static final int s_unload_operator = 0x7f10043e;
        public static final int s_unload_place = 0x7f10043f;
        public static final int s_unload_tip_list_rv_title = 0x7f100440;
        public static final int s_unload_tip_list_title = 0x7f100441;
        public static final int s_unloaded_car = 0x7f100442;
        public static final int s_unloaded_car_end = 0x7f100443;
        public static final int s_unseal_car = 0x7f100444;
        public static final int s_up_tran_site = 0x7f100445;
        public static final int s_update_content = 0x7f100446;
        public static final int s_update_error = 0x7f100447;
        public static final int s_update_now = 0x7f100448;
        public static final int s_update_password_tip = 0x7f100449;
        public static final int s_update_tip = 0x7f10044a;
        public static final int s_upload = 0x7f10044b;
        public static final int s_upload_account_error = 0x7f10044c;
        public static final int s_upload_all_count = 0x7f10044d;
        public static final int s_upload_back_server_error = 0x7f10044e;
        public static final int s_upload_cant_tip = 0x7f10044f;
        public static final int s_upload_collect_error = 0x7f100450;
        public static final int s_upload_collect_error_retry = 0x7f100451;
        public static final int s_upload_collect_success = 0x7f100452;
        public static final int s_upload_cover_data_error = 0x7f100453;
        public static final int s_upload_cover_data_success = 0x7f100454;
        public static final int s_upload_data_channel = 0x7f100455;
        public static final int s_upload_data_null = 0x7f100456;
        public static final int s_upload_data_success = 0x7f100457;
        public static final int s_upload_fail = 0x7f100458;
        public static final int s_upload_fail_count = 0x7f100459;
        public static final int s_upload_fail_file_null = 0x7f10045a;
        public static final int s_upload_fail_order_num = 0x7f10045b;
        public static final int s_upload_failure_count = 0x7f10045c;
        public static final int s_upload_info = 0x7f10045d;
        public static final int s_upload_load_car_pics = 0x7f10045e;
        public static final int s_upload_new_success_count = 0x7f10045f;
        public static final int s_upload_other = 0x7f100460;
        public static final int s_upload_photo_pic_fail_retry = 0x7f100461;
        public static final int s_upload_pic_fail = 0x7f100462;
        public static final int s_upload_pic_time_error = 0x7f100463;
        public static final int s_upload_server_error = 0x7f100464;
        public static final int s_upload_sign_pic_fail_retry = 0x7f100465;
        public static final int s_upload_stock_sign_data_success = 0x7f100466;
        public static final int s_upload_success = 0x7f100467;
        public static final int s_upload_success_count = 0x7f100468;
        public static final int s_upload_sum = 0x7f100469;
        public static final int s_upload_time = 0x7f10046a;
        public static final int s_upload_unload_car_pics = 0x7f10046b;
        public static final int s_uploading = 0x7f10046c;
        public static final int s_uploading_back = 0x7f10046d;
        public static final int s_uploading_now = 0x7f10046e;
        public static final int s_use_status = 0x7f10046f;
        public static final int s_version_ok = 0x7f100470;
        public static final int s_version_tip = 0x7f100471;
        public static final int s_view_all = 0x7f100472;
        public static final int s_volumetric_weight = 0x7f100473;
        public static final int s_wait_pick_num = 0x7f100474;
        public static final int s_ware_to_ware_scan = 0x7f100475;
        public static final int s_ware_to_ware_sign = 0x7f100476;
        public static final int s_warehouse_menu = 0x7f100477;
        public static final int s_warn_time_error = 0x7f100478;
        public static final int s_waybill = 0x7f100479;
        public static final int s_waybill_scan_num = 0x7f10047a;
        public static final int s_weighing = 0x7f10047b;
        public static final int s_weighing_scan = 0x7f10047c;
        public static final int s_weight_cant_more_than_30 = 0x7f10047d;
        public static final int s_weight_cant_more_than_50 = 0x7f10047e;
        public static final int s_weight_cant_small_equal_zero = 0x7f10047f;
        public static final int s_weight_cant_zero = 0x7f100480;
        public static final int s_welcome = 0x7f100481;
        public static final int s_who_signed = 0x7f100482;
        public static final int s_width = 0x7f100483;
        public static final int s_zipcode = 0x7f100484;
        public static final int srl_footer_failed = 0x7f10048a;
        public static final int srl_footer_finish = 0x7f10048b;
        public static final int srl_footer_loading = 0x7f10048c;
        public static final int srl_footer_nothing = 0x7f10048d;
        public static final int srl_footer_pulling = 0x7f10048e;
        public static final int srl_footer_refreshing = 0x7f10048f;
        public static final int srl_footer_release = 0x7f100490;
        public static final int take_photo_sign = 0x7f10049b;
    }

    public static final class style {

        private style() {}

        public static final int BottomDialog = 0x7f1100e7;
        public static final int DialogAnimation = 0x7f1100f1;
        public static final int HorizontalDialogStyle = 0x7f1100f8;
        public static final int InvitationRegisterNextTextStyle = 0x7f1100f9;
        public static final int LargeLoadingContinueLeftText = 0x7f1100fa;
        public static final int LargeLoadingContinueRightText = 0x7f1100fb;
        public static final int MyTheme = 0x7f110106;
        public static final int Theme_Ajapp = 0x7f1101a9;
        public static final int anim_fade = 0x7f1102f8;
        public static final int fade = 0x7f1102f9;
        public static final int receiveTypeButtonStyle = 0x7f1102fa;
        public static final int style_task_pkg_map_guide_text = 0x7f1102fb;
        public static final int style_upload_result_dialog_text = 0x7f1102fc;
        public static final int textview_style = 0x7f1102fd;
    }

    public static final class styleable {

        private styleable() {}

        public static final int[] BarPercentView = {
                0x7f0300ab, 0x7f0300ac, 0x7f0300ad, 0x7f0300ae,
                0x7f0300b0, 0x7f0300b1, 0x7f0300b2
            };
        public static final int BarPercentView_barBgColor = 0;
        public static final int BarPercentView_barEndColor = 1;
        public static final int BarPercentView_barHeight = 2;
        public static final int BarPercentView_barIsGradient = 3;
        public static final int BarPercentView_barProgressColor = 4;
        public static final int BarPercentView_barRadius = 5;
        public static final int BarPercentView_barStartColor = 6;
        public static final int[] BorderTextView = {
                0x7f0300a6, 0x7f0302b5, 0x7f0302d4, 0x7f0302d5,
                0x7f0303a8, 0x7f0304eb
            };
        public static final int BorderTextView_bottom_border = 0;
        public static final int BorderTextView_left_border = 1;
        public static final int BorderTextView_mTextColor = 2;
        public static final int BorderTextView_mTextSize = 3;
        public static final int BorderTextView_right_border = 4;
        public static final int BorderTextView_top_border = 5;
        public static final int[] CircleProgressView = {
                0x7f0302f3, 0x7f030379
            };
        public static final int CircleProgressView_max = 0;
        public static final int CircleProgressView_progress = 1;
        public static final int[] DashedLineView = {
                0x7f030166, 0x7f030167, 0x7f030229, 0x7f0302bf,
                0x7f0302c0, 0x7f030349
            };
        public static final int DashedLineView_dash_gap = 0;
        public static final int DashedLineView_dash_length = 1;
        public static final int DashedLineView_is_dashed = 2;
        public static final int DashedLineView_line_color = 3;
        public static final int DashedLineView_line_thickness = 4;
        public static final int DashedLineView_orientation = 5;
        public static final int[] FlexboxRadioGroup = {
                0x7f0300dc
            };
        public static final int FlexboxRadioGroup_checkedTextColor = 0;
        public static final int[] RatioFrameLayout = {
                0x7f0303db
            };
        public static final int RatioFrameLayout_sizeRatio = 0;
        public static final int[] ScaleImageView = {
                0x7f0303af
            };
        public static final int ScaleImageView_scaleRatio = 0;
        public static final int[] SearchableSpinner = {
                0x7f030000, 0x7f030001, 0x7f030002, 0x7f030003,
                0x7f030004, 0x7f030026, 0x7f030027, 0x7f030028,
                0x7f030029, 0x7f03002a, 0x7f03002b, 0x7f03002c,
                0x7f03002d, 0x7f030030, 0x7f030031, 0x7f030032,
                0x7f030204
            };
        public static final int SearchableSpinner_AnimDuration = 0;
        public static final int SearchableSpinner_BoarderColor = 1;
        public static final int SearchableSpinner_BordersSize = 2;
        public static final int SearchableSpinner_DividerHeight = 3;
        public static final int SearchableSpinner_DoneSearchTintColor = 4;
        public static final int SearchableSpinner_ItemsDivider = 5;
        public static final int SearchableSpinner_KeepLastSearch = 6;
        public static final int SearchableSpinner_NoItemsFoundText = 7;
        public static final int SearchableSpinner_RevealEmptyText = 8;
        public static final int SearchableSpinner_RevealViewBackgroundColor = 9;
        public static final int SearchableSpinner_SearchHintText = 10;
        public static final int SearchableSpinner_SearchViewBackgroundColor = 11;
        public static final int SearchableSpinner_SearchViewTextColor = 12;
        public static final int SearchableSpinner_ShowBorders = 13;
        public static final int SearchableSpinner_SpinnerExpandHeight = 14;
        public static final int SearchableSpinner_StartSearchTintColor = 15;
        public static final int SearchableSpinner_hintText = 16;
        public static final int[] SignFormView = {
                0x7f0303c0, 0x7f0303c1, 0x7f0303c2
            };
        public static final int SignFormView_sfv_file_title = 0;
        public static final int SignFormView_sfv_person_title = 1;
        public static final int SignFormView_sfv_type_title = 2;
        public static final int[] SignatureView = {
                0x7f030300, 0x7f03030b, 0x7f03035f, 0x7f030517
            };
        public static final int SignatureView_maxWidth = 0;
        public static final int SignatureView_minWidth = 1;
        public static final int SignatureView_penColor = 2;
        public static final int SignatureView_velocityFilterWeight = 3;
        public static final int[] SuperSelectPicView = {
                0x7f0302fe, 0x7f03033c, 0x7f0303d1
            };
        public static final int SuperSelectPicView_maxSelectSize = 0;
        public static final int SuperSelectPicView_needCrop = 1;
        public static final int SuperSelectPicView_showNoPicTip = 2;
        public static final int[] VerifyCodeView = {
                0x7f0302b9
            };
        public static final int VerifyCodeView_lineColor = 0;
    }

    public static final class xml {

        private xml() {}

        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
        public static final int file_paths = 0x7f130002;
        public static final int network_security_config = 0x7f130003;
    }
}
