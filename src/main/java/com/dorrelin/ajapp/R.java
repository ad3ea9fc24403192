package com.dorrelin.ajapp;

public final class R
{
	public static final class id
	{
		public final static int acmo_scan_count = 0x7f0900bc;
		public final static int acmo_smart = 0x7f0900bd;
		public final static int acmo_upload = 0x7f0900be;
		
		// 修改密码
		public final static int acp_back = 0x7f0900bf;														// 点击返回
		public final static int acp_change = 0x7f0900c0;													// 点击修改密码
		public final static int acp_edit_old_pass = 0x7f0900c3;												// 旧密码
		public final static int acp_old_eye = 0x7f0900c6;													// 旧密码眼睛
		public final static int acp_edit_new_pass = 0x7f0900c1;												// 输入新密码
		public final static int acp_eye_new = 0x7f0900c4;													// 新密码眼睛
		public final static int acp_edit_new_pass_again = 0x7f0900c2;										// 再次输入新密码
		public final static int acp_eye_new_again = 0x7f0900c5;												// 再次输入新密码
		
		// 添加包裹快递【手机号】或【封袋号】
		public final static int acs_back = 0x7f0900c7;														// 点击返回
		public final static int acs_pick_code = 0x7f0900ca;													// 取件码
		public final static int acs_sender = 0x7f0900cb;													// 输入发件人
		public final static int acs_check = 0x7f0900c8;														// 点击按钮操作
		public final static int acs_check_load = 0x7f0900c9;												// 进度条
		
		// 卸车卸柜
		public final static int acu_back = 0x7f0900e3;														// 点击返回
		public final static int acu_cus_name = 0x7f0900e6;													// 客户名称
		public final static int acu_check = 0x7f0900e4;														// 点击按钮操作
		public final static int acu_check_load = 0x7f0900e5;												// 进度条
		
		
		// 点击事件
		public final static int ad_back = 0x7f0900e7;														// 点击返回
		public final static int ad_big = 0x7f0900e8;														// 大车
		public final static int ad_small = 0x7f0900e9;														// 小车
		
		public final static int ads_back = 0x7f0900ed;
		public final static int ads_done_weight = 0x7f0900ee;
		public final static int ads_input_weight = 0x7f0900ef;
		public final static int ads_list_stock = 0x7f0900f0;
		public final static int ads_loading = 0x7f0900f1;
		public final static int ads_order_num = 0x7f0900f2;
		public final static int ads_over = 0x7f0900f3;
		public final static int ads_scan = 0x7f0900f4;
		public final static int ads_scan_num = 0x7f0900f5;
		
		public final static int adso_back = 0x7f0900f6;
		public final static int adso_edit_num = 0x7f0900f7;
		public final static int adso_img_scan = 0x7f0900f8;
		public final static int adso_linear_sign_photo = 0x7f0900f9;
		public final static int adso_list = 0x7f0900fa;
		public final static int adso_loading = 0x7f0900fb;
		public final static int adso_scan_num = 0x7f0900fc;
		public final static int adso_sign = 0x7f0900fd;
		public final static int adso_take_photo = 0x7f0900fe;
		public final static int adso_upload = 0x7f0900ff;
		
		public final static int adss_back = 0x7f090100;
		public final static int adss_done_weight = 0x7f090101;
		public final static int adss_file = 0x7f090102;
		public final static int adss_input_weight = 0x7f090103;
		public final static int adss_linear_receive_info = 0x7f090104;
		public final static int adss_linear_sign_photo = 0x7f090105;
		public final static int adss_list_stock = 0x7f090106;
		public final static int adss_loading = 0x7f090107;
		public final static int adss_order_num = 0x7f090108;
		public final static int adss_over = 0x7f090109;
		public final static int adss_receiver_name = 0x7f09010a;
		public final static int adss_scan = 0x7f09010b;
		public final static int adss_scan_num = 0x7f09010c;
		public final static int adss_sign = 0x7f09010d;
		public final static int adss_take_photo = 0x7f09010e;
		
		public final static int aer_back = 0x7f09010f;
		public final static int aer_edit_pkg_num = 0x7f090110;
		public final static int aer_img_pkg_scan = 0x7f090111;
		public final static int aer_list = 0x7f090112;
		public final static int aer_scan_count = 0x7f090113;
		public final static int aer_search_new_spinner = 0x7f090114;
		public final static int aer_search_spinner = 0x7f090115;
		public final static int aer_smart = 0x7f090116;
		public final static int aer_spinner = 0x7f090117;
		public final static int aer_upload = 0x7f090118;
		
		public final static int afc_back = 0x7f090119;
		public final static int afc_cover_bag = 0x7f09011a;
		public final static int afc_cus_name = 0x7f09011b;
		public final static int afc_list_bag = 0x7f09011c;
		public final static int afc_over = 0x7f09011d;
		public final static int afc_pkg_num = 0x7f09011e;
		public final static int afc_scan_num = 0x7f09011f;
		public final static int afc_sign = 0x7f090120;
		
		public final static int afll_tv_bind_num = 0x7f090121;
		public final static int afll_tv_car_tag = 0x7f090122;
		public final static int afll_tv_scan_time = 0x7f090123;
		
		// 后台问题件图片列表展示
		public final static int asi_show_img = 0x7f09021e;													// 显示图片展示
		
		// 回柜确认
		public final static int aso_back = 0x7f09021f;														// 点击返回
		public final static int aso_edit_num = 0x7f090222;													// 编辑扫描运单
		public final static int aso_bag_num = 0x7f090220;													// 封袋号
		public final static int aso_scan = 0x7f090225;														// 扫描按钮
		public final static int aso_scan_num = 0x7f090226;													// 本次扫描
		public final static int aso_list_bag = 0x7f090223;													// 展示列表
		public final static int aso_done = 0x7f090221;														// 完成
		public final static int aso_loading = 0x7f090224;													// 正在加载
		
		public final static int asow_back = 0x7f090227;
		public final static int asow_done_weight = 0x7f090228;
		public final static int asow_input_weight = 0x7f090229;
		public final static int asow_list_stock = 0x7f09022a;
		public final static int asow_loading = 0x7f09022b;
		public final static int asow_order_num = 0x7f09022c;
		public final static int asow_over = 0x7f09022d;
		public final static int asow_scan = 0x7f09022e;
		public final static int asow_scan_num = 0x7f09022f;
		
		// 设置界面
		public final static int asp_back = 0x7f090231;														// 点击返回
		public final static int asp_scan_code = 0x7f090235;													// 扫一扫该界面二维码
		public final static int asp_scan_result = 0x7f090236;												// 扫描结果验证
		public final static int asp_list_pkg = 0x7f090233;													// 展示列表
		public final static int asp_count = 0x7f090232;														// 统计本次结果
		public final static int asp_saveOrUpload = 0x7f090234;												// 勾选上传按钮
		public final static int asp_slap_num = 0x7f090237;													// 第几条记录
		public final static int asp_actv = 0x7f090230;														// 清除按钮
		
		public final static int aspa_back = 0x7f090238;
		public final static int aspa_edit_receive_phone = 0x7f090239;
		public final static int aspa_edit_scanNum = 0x7f09023a;
		public final static int aspa_list_box = 0x7f09023b;
		public final static int aspa_open_box = 0x7f09023c;
		public final static int aspa_tip = 0x7f09023d;
		
		public final static int asps_choose = 0x7f09023e;
		public final static int asps_linear_upload = 0x7f09023f;
		public final static int asps_list = 0x7f090240;
		public final static int asps_no_pic = 0x7f090241;
		public final static int asps_take = 0x7f090242;
		public final static int asps_tip = 0x7f090243;
		
		// 签收问题件
		public final static int asq_back = 0x7f090244;														// 点击返回
		public final static int asq_edit_content = 0x7f090246;												// 输入框
		public final static int asq_scan = 0x7f09024b;														// 扫描按钮
		public final static int asq_search = 0x7f09024c;													// 搜索按钮
		public final static int asq_nest = 0x7f090248;														// 嵌套
		public final static int asq_query_tip = 0x7f09024a;													// 显示查询结果数量
		public final static int asq_list_check = 0x7f090247;												// 展示列表
		public final static int asq_belong_site = 0x7f090245;												// 快递所属网点
		public final static int asq_service_provider = 0x7f09024d;											// 快递服务商名称
		public final static int asq_pkg_status = 0x7f090249;												// 快件状态
		
		public final static int ass_all_weight = 0x7f09024e;
		public final static int ass_back = 0x7f09024f;
		public final static int ass_customer_name = 0x7f090250;
		public final static int ass_edit_weight = 0x7f090251;
		public final static int ass_just_scan = 0x7f090252;
		public final static int ass_ok_weight = 0x7f090253;
		
		// 封袋补采明细
		public final static int aqbp_back = 0x7f0901ac;														// 点击返回
		public final static int aqbp_edit_content = 0x7f0901ad;												// 输入框
		public final static int aqbp_scan = 0x7f0901b2;														// 扫描按钮
		public final static int aqbp_spinner = 0x7f0901b7;													// 处理状态Spinner
		public final static int aqbp_search = 0x7f0901b3;													// 搜索按钮
		public final static int aqbp_nest = 0x7f0901af;														// 嵌套
		public final static int aqbp_query_tip = 0x7f0901b1;												// 显示查询结果数量
		public final static int aqbp_list_record = 0x7f0901ae;												// 展示列表
		public final static int aqbp_no_data = 0x7f0901b0;													// 无数据
		public final static int aqbp_select_no = 0x7f0901b5;												// 全部不选
		public final static int aqbp_select_all = 0x7f0901b4;												// 全选
		public final static int aqbp_show_all = 0x7f0901b6;													// 全部展示
		public final static int aqbp_txt_count = 0x7f0901b8;												// 多少数据
		
		// 运单扫描
		public final static int aqp_back = 0x7f0901b9;														// 点击返回
		public final static int aqp_edit_content = 0x7f0901be;												// 输入框
		public final static int aqp_scan = 0x7f0901ce;														// 扫描按钮
		public final static int aqp_search = 0x7f0901cf;													// 搜索按钮
		public final static int aqp_nest = 0x7f0901c6;														// 嵌套
		public final static int aqp_query_tip = 0x7f0901c9;													// 显示查询结果数量
		public final static int aqp_no_data = 0x7f0901c7;													// 无数据
		public final static int aqp_build_good_qrcode = 0x7f0901bb;											// 生成运单二维码
		public final static int aqp_build_express_qrcode = 0x7f0901ba;										// 生成快件二维码
		public final static int aqp_claim_money = 0x7f0901bc;												// 保价维修金额
		
		public final static int aqp_container = 0x7f0901bd;													// 滚动栏
		
		public final static int aqp_goods_express_invoice_key = 0x7f0901bf;
		public final static int aqp_goods_express_invoice_num = 0x7f0901c0;
		public final static int aqp_goods_express_invoice_type = 0x7f0901c1;
		public final static int aqp_goods_good_invoice_key = 0x7f0901c2;
		public final static int aqp_goods_invoice_num = 0x7f0901c3;
		public final static int aqp_goods_name = 0x7f0901c4;
		public final static int aqp_goods_num = 0x7f0901c5;
		
		public final static int aqp_pkg_weight = 0x7f0901c8;												// 运单重量
		public final static int aqp_sender_name = 0x7f0901d1;												// 寄件人姓名
		public final static int aqp_sender_phone = 0x7f0901d2;												// 寄件人电话
		public final static int aqp_sender_zipcode = 0x7f0901d3;											// 寄件人邮编
		public final static int aqp_sender_address = 0x7f0901d0;											// 寄件人地址
		
		public final static int aqp_receiver_name = 0x7f0901cb;												// 取件人姓名
		public final static int aqp_receiver_phone = 0x7f0901cc;											// 取件人电话
		public final static int aqp_receiver_zipcode = 0x7f0901cd;											// 取件人邮编
		public final static int aqp_receiver_address = 0x7f0901ca;											// 取件人地址
		
		
		// 回柜工单
		public final static int aqs_back = 0x7f0901d4;														// 点击返回
		public final static int aqs_edit_num = 0x7f0901d7;													// 编辑扫描运单
		public final static int aqs_cover_bag = 0x7f0901d5;													// 封袋号
		public final static int aqs_cus_name = 0x7f0901d6;													// 客户名称
		public final static int aqs_loading = 0x7f0901d9;													// 正在加载
		public final static int aqs_scan = 0x7f0901dc;														// 扫描按钮
		public final static int aqs_scan_num = 0x7f0901dd;													// 本次扫描
		public final static int aqs_list_bag = 0x7f0901d8;													// 展示列表
		public final static int aqs_over = 0x7f0901da;														// 完成
		public final static int aqs_pkg_num = 0x7f0901db;													// 邮袋运单数量
		public final static int aqs_sign = 0x7f0901de;														// 签名确认收货
		
		// 封袋卸柜-按弃件
		public final static int aqsnc_back = 0x7f0901df;													// 点击返回
		public final static int aqsnc_edit_num = 0x7f0901e1;												// 编辑扫描运单
		public final static int aqsnc_pkg_num = 0x7f0901e5;													// 邮袋运单数量
		public final static int aqsnc_scan = 0x7f0901e6;													// 扫描按钮
		public final static int aqsnc_scan_num = 0x7f0901e7;												// 本次扫描
		public final static int aqsnc_cus_name = 0x7f0901e0;												// 客户名称
		public final static int aqsnc_list_bag = 0x7f0901e2;												// 展示列表
		public final static int aqsnc_loading = 0x7f0901e3;													// 正在加载
		public final static int aqsnc_over = 0x7f0901e4;													// 完成
		public final static int aqsnc_sign = 0x7f0901e8;													// 签名
		public final static int aqsnc_smart = 0x7f0901e9;													// 一键上报
		
		public final static int artw_back = 0x7f0901eb;
		public final static int artw_edit_num = 0x7f0901ec;
		public final static int artw_img_scan = 0x7f0901ed;
		public final static int artw_list = 0x7f0901ee;
		public final static int artw_scan_count = 0x7f0901ef;
		public final static int artw_search_spinner = 0x7f0901f0;
		public final static int artw_smart = 0x7f0901f1;
		public final static int artw_upload = 0x7f0901f2;
		
		public final static int asc_all_num = 0x7f0901f4;
		public final static int asc_back = 0x7f0901f5;
		public final static int asc_cover_bag = 0x7f0901f6;
		public final static int asc_cover_num = 0x7f0901f7;
		public final static int asc_delete_data = 0x7f0901f8;
		public final static int asc_list_pkg = 0x7f0901f9;
		public final static int asc_package_num = 0x7f0901fa;
		public final static int asc_saveOrUpload = 0x7f0901fb;
		public final static int asc_scan_num = 0x7f0901fc;
		public final static int ascc_close = 0x7f0901fd;
		
		public final static int asd_back = 0x7f0901fe;
		public final static int asd_done_weight = 0x7f0901ff;
		public final static int asd_edit_weight = 0x7f090200;
		public final static int asd_img = 0x7f090201;
		public final static int asd_input_weight = 0x7f090202;
		public final static int asd_linear_belong_shelf = 0x7f090203;
		public final static int asd_linear_edit_weight = 0x7f090204;
		public final static int asd_list_stock = 0x7f090205;
		public final static int asd_loading = 0x7f090206;
		public final static int asd_ok_weight = 0x7f090207;
		public final static int asd_order_num = 0x7f090208;
		public final static int asd_over = 0x7f090209;
		public final static int asd_scan = 0x7f09020a;
		public final static int asd_scan_num = 0x7f09020b;
		public final static int asd_tv_belong_shelf = 0x7f09020c;
		
		public final static int asde_back = 0x7f09020d;
		public final static int asde_img = 0x7f09020e;
		public final static int asde_scan = 0x7f09020f;
		
		public final static int asdws_choose_receiving = 0x7f09021b;
		public final static int asdws_choose_wait_receive = 0x7f09021c;
		public final static int asdws_dispatch_list = 0x7f09021d;
		
		// 同步统计明细
		public final static int atsi_back = 0x7f09027c;														// 点击返回
		public final static int atsi_today_upload_num = 0x7f09027f;											// 今日已上报订单
		public final static int atsi_today_scan_num = 0x7f09027e;											// 今日扫描订单
		public final static int atsi_today_cover_num = 0x7f09027d;											// 今日已封袋订单
		
		// 封袋拆分（未配送）
		public final static int atwb_back = 0x7f090281;														// 点击返回
		public final static int atwb_cover = 0x7f090282;													// 展示封袋号
		public final static int atwb_scan_count = 0x7f09028b;												// 统计拆分
		public final static int atwb_loading = 0x7f09028a;													// 正在加载
		public final static int atwb_edit_bag_num = 0x7f090283;												// 输入封袋号
		public final static int atwb_img_bag_scan = 0x7f090285;												// 封袋扫描框
		public final static int atwb_linear_bag_num = 0x7f090287;											// 封袋号扫描动画
		public final static int atwb_edit_pkg_num = 0x7f090284;												// 输入运单号
		public final static int atwb_img_pkg_scan = 0x7f090286;												// 运单扫描框
		public final static int atwb_linear_pkg_num = 0x7f090288;											// 运单号扫描动画
		public final static int atwb_spinner = 0x7f09028c;													// 封袋号Spinner
		public final static int atwb_list = 0x7f090289;														// 展示列表
		
		
		public final static int alb_no_data = 0x7f09013b;													// 无数据
		public final static int alb_no_search = 0x7f09013c;													// 无搜索结果
		
		// 首页修改签名界面
		public final static int alc_back = 0x7f09015c;														// 点击返回
		public final static int alc_take_photo = 0x7f09016c;												// 点击拍照
		public final static int alc_done = 0x7f090160;														// 点击完成
		public final static int alc_notice = 0x7f090165;													// 更新提示
		
		public final static int alc_numa = 0x7f090167;
		public final static int alc_num = 0x7f090166;
		public final static int alc_time = 0x7f09016d;
		public final static int alc_name = 0x7f090164;
		public final static int alc_contact_name = 0x7f09015e;							
		public final static int alc_contact_phone = 0x7f09015f;
		public final static int alc_address = 0x7f09015b;
		public final static int alc_zipcode = 0x7f09016f;
		public final static int alc_bag_num = 0x7f09015d;												
		public final static int alc_scan_num = 0x7f090169;
		
		public final static int alc_tv_choose = 0x7f09016e;													// 选择封袋号展示
		public final static int alc_scan = 0x7f090168;														// 扫描封袋号
		public final static int alc_list_bag = 0x7f090162;													// 展示封袋号列表
		public final static int alc_linear_choose = 0x7f090161;
		public final static int alc_loading = 0x7f090163;
		public final static int alc_search_spinner = 0x7f09016a;
		public final static int alc_start_scan = 0x7f09016b;
		
		// 登录首页
		public final static int al_enter_no_login = 0x7f090129;														// 免登录
		
		public final static int al_change_debug = 0x7f090124;														// 切换调试模式
		
		public final static int al_remember_pass = 0x7f090130;														// 记住密码
		
		
		public final static int al_spinner_login_mode = 0x7f090132;													// 登录方式
		
		// 密码登陆界面
		public final static int al_edit_account = 0x7f090127;														// 账号
		public final static int al_edit_password = 0x7f090128;
		public final static int al_eye = 0x7f09012a;
		public final static int al_login = 0x7f09012f;
		
		public final static int al_show_debug_view = 0x7f090131;													// 显示调试视图
		
		public final static int al_linear_server = 0x7f09012e;														// 服务器布局
		public final static int al_choose_server = 0x7f090125;														// 选择服务器
		public final static int al_linear_debug = 0x7f09012d;														// 调试模式控制布局
		public final static int al_debug_status = 0x7f090126;														// 调试模式状态
		public final static int al_language_spinner = 0x7f09012c;													// 语言选择
		public final static int al_language_choose = 0x7f09012b;													// 展示选择
		public final static int al_version = 0x7f090133;															// 展示版本号
		
		
		// 关于
		// 更新
		public final static int ala_back = 0x7f090134;														// 点击返回
		public final static int ala_check_update = 0x7f090135;												// 检查更新
		public final static int ala_pda_id = 0x7f090136;
		
	
		// 封包详情
		public final static int alb_back = 0x7f090137;														// 点击返回
		public final static int alb_select_no = 0x7f09013f;													// 全部不选
		public final static int alb_select_all = 0x7f09013e;												// 全选
		public final static int alb_show_all = 0x7f090140;													// 全部展示
		public final static int alb_upload = 0x7f090142;													// 上传
		public final static int alb_txt_count = 0x7f090141;													// 多少数据
		public final static int alb_edit_content = 0x7f090138;												// 输入框
		public final static int alb_search = 0x7f09013d;													// 搜索按钮
		public final static int alb_nest = 0x7f09013a;														// 嵌套
		public final static int alb_list_bag = 0x7f090139;													// 展示列表
		
		public final static int albpa_back = 0x7f090143;
		public final static int albpa_edit_content = 0x7f090144;
		public final static int albpa_list_package = 0x7f090145;
		public final static int albpa_nest = 0x7f090146;
		public final static int albpa_no_data = 0x7f090147;
		public final static int albpa_no_search = 0x7f090148;
		public final static int albpa_search = 0x7f090149;
		public final static int albpa_select_all = 0x7f09014a;
		public final static int albpa_select_no = 0x7f09014b;
		public final static int albpa_show_all = 0x7f09014c;
		public final static int albpa_txt_count = 0x7f09014d;
		public final static int albpa_upload = 0x7f09014e;
		
		public final static int albr_back = 0x7f09014f;
		public final static int albr_edit_content = 0x7f090150;
		public final static int albr_list_record = 0x7f090151;
		public final static int albr_nest = 0x7f090152;
		public final static int albr_no_data = 0x7f090153;
		public final static int albr_no_search = 0x7f090154;
		public final static int albr_search = 0x7f090155;
		public final static int albr_select_all = 0x7f090156;
		public final static int albr_select_no = 0x7f090157;
		public final static int albr_show_all = 0x7f090158;
		public final static int albr_txt_count = 0x7f090159;
		public final static int albr_upload = 0x7f09015a;
		
		// 全部列表选择图片
		public final static int alls_select_pic = 0x7f090174;												// 选择图片Activity
		
		public final static int alns_back = 0x7f090175;														// 点击返回
		
		public final static int alns_list = 0x7f09017b;														// 展示列表
		
		public final static int alns_query = 0x7f09017e;													// 查询
		
		public final static int alns_start_time = 0x7f09017f;												// 开始时间
		public final static int alns_end_time = 0x7f090179;													// 结束时间
		public final static int alns_time = 0x7f090180;														// 选择时间选项
		public final static int alns_change_time = 0x7f090176;
		public final static int alns_choose_end = 0x7f090177;
		public final static int alns_choose_start = 0x7f090178;
		public final static int alns_linear_choose_time = 0x7f09017a;
		public final static int alns_nested = 0x7f09017c;
		public final static int alns_no_data = 0x7f09017d;
		
		// 交接记录未出库
		public final static int alsr_back = 0x7f090181;														// 点击返回
		public final static int alsr_select_no = 0x7f090189;												// 全部不选
		public final static int alsr_select_all = 0x7f090188;												// 全选
		public final static int alsr_show_all = 0x7f09018a;													// 全部展示
		public final static int alsr_upload = 0x7f09018c;													// 上传
		public final static int alsr_txt_count = 0x7f09018b;												// 多少数据
		public final static int alsr_edit_content = 0x7f090182;												// 输入框
		public final static int alsr_search = 0x7f090187;													// 搜索按钮
		public final static int alsr_nest = 0x7f090184;														// 嵌套
		public final static int alsr_list_record = 0x7f090183;												// 展示列表
		public final static int alsr_no_data = 0x7f090185;
		public final static int alsr_no_search = 0x7f090186;
		
		// 换车交接
		public final static int am_nav = 0x7f09018e;
		
		
		// 签收包裹选中快递
		public final static int ams_list_pkg = 0x7f090191;													// 展示列表
		public final static int ams_norm_num = 0x7f090193;													// 快递总件数
		public final static int ams_edit_num = 0x7f090190;													// 编辑扫描运单
		public final static int ams_loading = 0x7f090192;													// 正在加载
		public final static int ams_scan = 0x7f090194;														// 扫描按钮
		public final static int ams_scan_num = 0x7f090195;													// 本次扫描
		public final static int ams_upload = 0x7f090197;														// 完成
		public final static int ams_back = 0x7f09018f;														// 点击返回
		public final static int ams_tv_scan_num = 0x7f090196;												// 签收最大数量
		
		public final static int anfc_back = 0x7f090198;
		public final static int anfc_edit_pkg_num = 0x7f090199;
		public final static int anfc_img_pkg_scan = 0x7f09019a;
		public final static int anfc_list = 0x7f09019b;
		public final static int anfc_scan_count = 0x7f09019c;
		public final static int anfc_sign = 0x7f09019d;
		public final static int anfc_smart = 0x7f09019e;
		
		
		// 扫描道口
		public final static int asdso_back = 0x7f090210;													// 点击返回
		public final static int asdso_upload = 0x7f09021a;													// 点击上传
		public final static int asdso_list = 0x7f090214;													// 展示列表
		public final static int asdso_img_scan = 0x7f090212;												// 高科技扫描框
		public final static int asdso_edit_num = 0x7f090211;												// 输入框
		public final static int asdso_smart = 0x7f090218;													// 一键修改
		public final static int asdso_loading = 0x7f090215;													// 正在加载
		public final static int asdso_scan_num = 0x7f090216;												// 返回多少数据
		public final static int asdso_take_photo = 0x7f090219;												// 拍照
		public final static int asdso_sign = 0x7f090217;													// 签名
		public final static int asdso_linear_sign_photo = 0x7f090213;										// 线性布局
		
		
		// 配送-抽屉
		public final static int atdi_back = 0x7f090276;
		public final static int atdi_dispatch_num = 0x7f090277;
		public final static int atdi_dispatch_sign_num = 0x7f090278;
		
		// 今日同步
		public final static int atld_list_record = 0x7f090279;												// 展示列表
		public final static int atld_smart = 0x7f09027a;													// 一键接单
		
		// 同步维护
		public final static int atp_lmrecy = 0x7f09027b;
		
		public final static int appa_list_box = 0x7f0901a4;													// 展示列表
		public final static int appa_locker_num = 0x7f0901a5;												// 编辑扫描运单
		public final static int appa_back = 0x7f0901a3;														// 点击返回
		public final static int appa_open_box = 0x7f0901a6;													// 开箱
		public final static int appa_pick_num = 0x7f0901a7;													// 取件码
		
		
		
		// 扫描取件码
		public final static int apuc_back = 0x7f0901a8;														// 点击返回
		public final static int apuc_scan = 0x7f0901aa;														// 扫描取件码
		public final static int apuc_pick_code = 0x7f0901a9;												// 取件码
		public final static int apuc_scan_num = 0x7f0901ab;													// 扫描多少数据
		
		public final static int assc_back = 0x7f090254;														// 点击返回
		public final static int assc_done_weight = 0x7f090255;												// 确认总重量
		public final static int assc_input_weight = 0x7f090256;												// 输入计泡重量
		public final static int assc_list_stock = 0x7f090257;												// 展示列表
		public final static int assc_loading = 0x7f090258;													// 正在加载
		public final static int assc_order_num = 0x7f090259;												// 展示运单数据量
		public final static int assc_over = 0x7f09025a;														// 完成
		public final static int assc_scan = 0x7f09025b;														// 扫描运单
		public final static int assc_scan_num = 0x7f09025c;													// 展示扫描的数据
		public final static int assc_sign = 0x7f09025d;														// 签名
		public final static int assc_take_photo = 0x7f09025e;												// 拍照
		
		public final static int assi_back = 0x7f09025f;
		public final static int assi_done_weight = 0x7f090260;
		public final static int assi_input_weight = 0x7f090261;
		public final static int assi_list_stock = 0x7f090262;
		public final static int assi_loading = 0x7f090263;
		public final static int assi_order_num = 0x7f090264;
		public final static int assi_over = 0x7f090265;
		public final static int assi_scan = 0x7f090266;
		public final static int assi_scan_num = 0x7f090267;
		public final static int assi_sign = 0x7f090268;
		
		public final static int assw_back = 0x7f090269;
		public final static int assw_done_weight = 0x7f09026a;
		public final static int assw_input_weight = 0x7f09026b;
		public final static int assw_list_stock = 0x7f09026c;
		public final static int assw_loading = 0x7f09026d;
		public final static int assw_order_num = 0x7f09026e;
		public final static int assw_over = 0x7f09026f;
		public final static int assw_scan = 0x7f090270;
		public final static int assw_scan_num = 0x7f090271;
		
		public final static int asto_back = 0x7f090272;
		public final static int asto_to_scan = 0x7f090273;
		public final static int asto_to_sign = 0x7f090274;
		
		public final static int auc_back = 0x7f09028d;
		public final static int auc_bag_num = 0x7f09028e;
		public final static int auc_done = 0x7f09028f;
		public final static int auc_linear_list_and_title = 0x7f090290;
		public final static int auc_list_bag = 0x7f090291;
		public final static int auc_loading = 0x7f090292;
		public final static int auc_scan = 0x7f090293;
		public final static int auc_scan_num = 0x7f090294;
		
		public final static int aulc_edit_unseal_num = 0x7f090295;
		public final static int aulc_linear_enter_unseal_num = 0x7f090296;
		public final static int aulc_linear_over_unseal = 0x7f090297;
		public final static int aulc_linear_show_unseal_num = 0x7f090298;
		public final static int aulc_list_unseal_num = 0x7f090299;
		public final static int aulc_select_pic_view = 0x7f09029a;
		public final static int aulc_smart = 0x7f09029b;
		public final static int aulc_tv_enter_unseal = 0x7f09029c;
        public static final int tv_time_line=0x7f090839;
        public static final int tv_tip=0x7f09083a;
        public static final int tv_tip_content=0x7f09083b;
        public static final int tv_tip_title=0x7f09083c;
        public static final int tv_tips_1=0x7f09083d;
        public static final int tv_tips_2=0x7f09083e;
        public static final int tv_tips_3=0x7f09083f;
        public static final int tv_tips_4=0x7f090840;
        public static final int tv_tips_5=0x7f090841;
        public static final int tv_tips_6=0x7f090842;
        public static final int tv_tips_7=0x7f090843;
        public static final int tv_tips_num_1=0x7f090844;
        public static final int tv_tips_num_2=0x7f090845;
        public static final int tv_tips_num_3=0x7f090846;
        public static final int tv_tips_num_4=0x7f090847;
        public static final int tv_tips_num_5=0x7f090848;
        public static final int tv_tips_num_6=0x7f090849;
        public static final int tv_tips_num_7=0x7f09084a;
        public static final int tv_title=0x7f09084b;
        public static final int tv_toast=0x7f09084c;
        public static final int tv_total=0x7f09084d;
        public static final int tv_total_weight=0x7f09084f;
        public static final int tv_track=0x7f090850;
        public static final int tv_track_time=0x7f090851;
        public static final int tv_transfer_center=0x7f090852;
        public static final int tv_type_title=0x7f090853;
        public static final int tv_under_review_tip=0x7f090854;
        public static final int tv_unloaded=0x7f090855;
        public static final int tv_unloaded_pkg=0x7f090856;
        public static final int tv_up_tran_site=0x7f090857;
        public static final int tv_upload=0x7f090858;
        public static final int tv_view_all=0x7f090859;
        public static final int tv_volume=0x7f09085a;
        public static final int tv_volume_height_unit=0x7f09085b;
        public static final int tv_volume_length_unit=0x7f09085c;
        public static final int tv_volume_star=0x7f09085d;
        public static final int tv_volume_title=0x7f09085e;
        public static final int tv_volume_weigh=0x7f09085f;
        public static final int tv_volume_width_unit=0x7f090860;
        public static final int tv_waybill_num=0x7f090861;
        public static final int tv_weigh=0x7f090862;
        public static final int tv_weigh_star=0x7f090863;
        public static final int tv_weigh_title=0x7f090864;
        public static final int tv_weigh_unit=0x7f090865;
        public static final int v_dot_1=0x7f090878;
        public static final int v_dot_2=0x7f090879;
        public static final int v_dot_current=0x7f09087a;
        public static final int v_line=0x7f09087b;
        public static final int v_line_1=0x7f09087c;
        public static final int v_line_2=0x7f09087d;
        public static final int v_line_3=0x7f09087e;
        public static final int v_line_4=0x7f09087f;
        public static final int v_line_5=0x7f090880;
        public static final int v_line_6=0x7f090881;
        public static final int v_line_7=0x7f090882;
        public static final int v_line_button=0x7f090883;
        public static final int v_line_content=0x7f090884;
        public static final int v_line_file=0x7f090885;
        public static final int v_oval=0x7f090886;
        public static final int v_parent_line=0x7f090887;
        public static final int v_progress=0x7f090888;
        public static final int vag_site_name=0x7f090889;
        public static final int vdi_input=0x7f09088a;
        public static final int vertical=0x7f09088b;
        public static final int view_line=0x7f090891;
        public static final int viewfinderView=0x7f090897;
        public static final int vp_content=0x7f09089a;
        public static final int vp_delivery=0x7f09089b;
        public static final int vp_group_list=0x7f09089c;
        public static final int vsd_linear_choose=0x7f09089e;
        public static final int vsd_search_spinner=0x7f09089f;
        public static final int vsd_tv_choose=0x7f0908a0;
        public static final int vsp_choose=0x7f0908a1;
        public static final int vsp_list=0x7f0908a2;
        public static final int vsp_no_pic=0x7f0908a3;
        public static final int vsp_take=0x7f0908a4;
        public static final int vsp_tip=0x7f0908a5;
        public static final int vvc_view_1=0x7f0908a7;
        public static final int vvc_view_2=0x7f0908a8;
        public static final int vvc_view_3=0x7f0908a9;
        public static final int vvc_view_4=0x7f0908aa;
        public static final int vvc_view_5=0x7f0908ab;
        public static final int vvc_view_6=0x7f0908ac;
        public static final int vvc_view_7=0x7f0908ad;
        public static final int vvc_view_8=0x7f0908ae;
        public static final int web_view=0x7f0908af;
        public static final int wv_map=0x7f0908b7;

        private id() {
        }
   }

    public static final class integer {
        public static final int i_standards1=0x7f0a0009;
        public static final int i_standards10=0x7f0a000a;
        public static final int i_standards11=0x7f0a000b;
        public static final int i_standards12=0x7f0a000c;
        public static final int i_standards13=0x7f0a000d;
        public static final int i_standards14=0x7f0a000e;
        public static final int i_standards2=0x7f0a000f;
        public static final int i_standards3=0x7f0a0010;
        public static final int i_standards4=0x7f0a0011;
        public static final int i_standards5=0x7f0a0012;
        public static final int i_standards6=0x7f0a0013;
        public static final int i_standards7=0x7f0a0014;
        public static final int i_standards8=0x7f0a0015;
        public static final int i_standards9=0x7f0a0016;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_admin_look_log=0x7f0c0030;
        public static final int activity_admin_manager=0x7f0c0031;
        public static final int activity_base_aj=0x7f0c0032;
        public static final int activity_base_aj_rv=0x7f0c0033;
        public static final int activity_base_aj_scan=0x7f0c0034;
        public static final int activity_base_aj_scan_upload=0x7f0c0035;
        public static final int activity_big_package_delivery=0x7f0c0036;
        public static final int activity_big_seller=0x7f0c0037;
        public static final int activity_browse_dir_file=0x7f0c0038;
        public static final int activity_car_action=0x7f0c0039;
        public static final int activity_change_password=0x7f0c003a;
        public static final int activity_check_box_car=0x7f0c003b;
        public static final int activity_check_car=0x7f0c003c;
        public static final int activity_check_customer=0x7f0c003d;
        public static final int activity_check_list_deliver=0x7f0c003e;
        public static final int activity_check_stock=0x7f0c003f;
        public static final int activity_complaint_handling=0x7f0c0040;
        public static final int activity_complaint_handling_detail=0x7f0c0041;
        public static final int activity_complaint_handling_proof=0x7f0c0042;
        public static final int activity_cover_bag=0x7f0c0043;
        public static final int activity_create_master_order=0x7f0c0044;
        public static final int activity_delivery_failure=0x7f0c0045;
        public static final int activity_dispatch_scan=0x7f0c0046;
        public static final int activity_dispatch_sign_offline=0x7f0c0047;
        public static final int activity_dispatch_sign_scan=0x7f0c0048;
        public static final int activity_dispatch_sign_scan_bak=0x7f0c0049;
        public static final int activity_driver=0x7f0c004a;
        public static final int activity_express_return=0x7f0c004b;
        public static final int activity_fast_scan=0x7f0c004c;
        public static final int activity_finish_large_loading=0x7f0c004d;
        public static final int activity_invitation_register=0x7f0c004f;
        public static final int activity_invitation_register_form=0x7f0c0050;
        public static final int activity_invitation_register_result=0x7f0c0051;
        public static final int activity_large_loading_continue=0x7f0c0052;
        public static final int activity_large_loading_sign=0x7f0c0053;
        public static final int activity_load_car=0x7f0c0054;
        public static final int activity_login=0x7f0c0055;
        public static final int activity_look_about=0x7f0c0056;
        public static final int activity_look_bag=0x7f0c0057;
        public static final int activity_look_bag_package=0x7f0c0058;
        public static final int activity_look_bag_result=0x7f0c0059;
        public static final int activity_look_customer=0x7f0c005a;
        public static final int activity_look_need_scan=0x7f0c005b;
        public static final int activity_look_save_result=0x7f0c005c;
        public static final int activity_main=0x7f0c005d;
        public static final int activity_manual_sort=0x7f0c005e;
        public static final int activity_non_forecast_collect=0x7f0c005f;
        public static final int activity_pick_package_activtiy=0x7f0c0060;
        public static final int activity_pick_up_code=0x7f0c0061;
        public static final int activity_query_bag_package=0x7f0c0062;
        public static final int activity_query_pkg=0x7f0c0063;
        public static final int activity_quick_scan=0x7f0c0064;
        public static final int activity_quick_scan_new=0x7f0c0065;
        public static final int activity_quick_scan_no_cover=0x7f0c0066;
        public static final int activity_quick_scan_no_cover_new=0x7f0c0067;
        public static final int activity_return_transit_ware=0x7f0c0068;
        public static final int activity_scan_code=0x7f0c0069;
        public static final int activity_scan_customer=0x7f0c006a;
        public static final int activity_scan_device=0x7f0c006b;
        public static final int activity_scan_dir_file=0x7f0c006c;
        public static final int activity_scan_package=0x7f0c006d;
        public static final int activity_scan_return_code=0x7f0c006e;
        public static final int activity_seal_car=0x7f0c006f;
        public static final int activity_seal_car_finish=0x7f0c0070;
        public static final int activity_select_pics=0x7f0c0071;
        public static final int activity_send_package=0x7f0c0072;
        public static final int activity_server_dispatch_sign_offline=0x7f0c0073;
        public static final int activity_setting=0x7f0c0074;
        public static final int activity_show_img=0x7f0c0075;
        public static final int activity_sign_order=0x7f0c0076;
        public static final int activity_sign_record_query=0x7f0c0077;
        public static final int activity_sign_return_ware=0x7f0c0078;
        public static final int activity_site_dispatch=0x7f0c0079;
        public static final int activity_site_dispatch_ware_start=0x7f0c007a;
        public static final int activity_site_out_ware=0x7f0c007b;
        public static final int activity_site_query=0x7f0c007c;
        public static final int activity_site_scan_ware=0x7f0c007d;
        public static final int activity_small_seller=0x7f0c007e;
        public static final int activity_start_scan=0x7f0c007f;
        public static final int activity_stock=0x7f0c0080;
        public static final int activity_stock_scan=0x7f0c0081;
        public static final int activity_stock_scan_new=0x7f0c0082;
        public static final int activity_stock_sign=0x7f0c0083;
        public static final int activity_stock_sign_new=0x7f0c0084;
        public static final int activity_system_message_details=0x7f0c0085;
        public static final int activity_system_message_list=0x7f0c0086;
        public static final int activity_task_confirm=0x7f0c0087;
        public static final int activity_task_confirm_order_list=0x7f0c0088;
        public static final int activity_task_pkg_details=0x7f0c0089;
        public static final int activity_task_pkg_list=0x7f0c008a;
        public static final int activity_test_horizontal_sign=0x7f0c008b;
        public static final int activity_test_page=0x7f0c008c;
        public static final int activity_text_load_data=0x7f0c008d;
        public static final int activity_today_dispatch_info=0x7f0c008e;
        public static final int activity_today_scan_info=0x7f0c008f;
        public static final int activity_track_query=0x7f0c0090;
        public static final int activity_transfer_ware_bag=0x7f0c0091;
        public static final int activity_un_normal=0x7f0c0092;
        public static final int activity_unload_car=0x7f0c0093;
        public static final int activity_unseal_car=0x7f0c0094;
        public static final int activity_ware_house=0x7f0c0095;
        public static final int activity_ware_to_ware_scan=0x7f0c0096;
        public static final int activity_ware_to_ware_sign=0x7f0c0097;
        public static final int activity_weigh=0x7f0c0098;
        public static final int chart_marker_view=0x7f0c009c;
        public static final int check_pics_dialog=0x7f0c009d;
        public static final int common_dialog_scan_car_tag=0x7f0c009e;
        public static final int complain_handling_dialog=0x7f0c009f;
        public static final int dialog_add_bag=0x7f0c00b1;
        public static final int dialog_add_order=0x7f0c00b2;
        public static final int dialog_add_package=0x7f0c00b3;
        public static final int dialog_app_site_message=0x7f0c00b4;
        public static final int dialog_apply_money=0x7f0c00b5;
        public static final int dialog_check_remove_all=0x7f0c00b6;
        public static final int dialog_choose_problem_reason=0x7f0c00b7;
        public static final int dialog_choose_server=0x7f0c00b8;
        public static final int dialog_closable_tip=0x7f0c00b9;
        public static final int dialog_collect_bag_check=0x7f0c00ba;
        public static final int dialog_common_confirm=0x7f0c00bb;
        public static final int dialog_common_option_select=0x7f0c00bc;
        public static final int dialog_confirm_container=0x7f0c00bd;
        public static final int dialog_container=0x7f0c00be;
        public static final int dialog_cover_bag=0x7f0c00bf;
        public static final int dialog_date_picker=0x7f0c00c0;
        public static final int dialog_detained_bag_result=0x7f0c00c1;
        public static final int dialog_dispatch_sign_scan=0x7f0c00c2;
        public static final int dialog_dispatch_sign_scan_bak=0x7f0c00c3;
        public static final int dialog_dispatch_sign_scan_new=0x7f0c00c4;
        public static final int dialog_distribution_order=0x7f0c00c5;
        public static final int dialog_fast_scan_sign=0x7f0c00c6;
        public static final int dialog_force_cantupload=0x7f0c00c7;
        public static final int dialog_force_sign=0x7f0c00c8;
        public static final int dialog_horizontal=0x7f0c00c9;
        public static final int dialog_input_order=0x7f0c00ca;
        public static final int dialog_large_load_car_sign=0x7f0c00cb;
        public static final int dialog_load_car_choose_next_station=0x7f0c00cc;
        public static final int dialog_load_car_scan_tag_sign=0x7f0c00cd;
        public static final int dialog_need_component_scan=0x7f0c00ce;
        public static final int dialog_need_sign=0x7f0c00cf;
        public static final int dialog_new_scan_car_tag=0x7f0c00d0;
        public static final int dialog_non_forecast_collect=0x7f0c00d1;
        public static final int dialog_offline_dispatch_sign=0x7f0c00d2;
        public static final int dialog_offline_upload_tip=0x7f0c00d3;
        public static final int dialog_pkg_upload_result=0x7f0c00d4;
        public static final int dialog_problem_intercept_prompt=0x7f0c00d5;
        public static final int dialog_receive_sign=0x7f0c00d6;
        public static final int dialog_return_tranist_sign=0x7f0c00d7;
        public static final int dialog_save_notice=0x7f0c00d8;
        public static final int dialog_scan_barcode=0x7f0c00d9;
        public static final int dialog_scan_car_tag=0x7f0c00da;
        public static final int dialog_select_picture=0x7f0c00db;
        public static final int dialog_send_good_tip_fail=0x7f0c00dc;
        public static final int dialog_send_scan_fail=0x7f0c00dd;
        public static final int dialog_show_info=0x7f0c00de;
        public static final int dialog_show_invoice_key=0x7f0c00df;
        public static final int dialog_show_scan_tip=0x7f0c00e0;
        public static final int dialog_sign=0x7f0c00e1;
        public static final int dialog_sign_guide=0x7f0c00e2;
        public static final int dialog_sign_text=0x7f0c00e3;
        public static final int dialog_stock_scan_sign=0x7f0c00e4;
        public static final int dialog_stock_sign_sign=0x7f0c00e5;
        public static final int dialog_submit_weight=0x7f0c00e6;
        public static final int dialog_take_pictures=0x7f0c00e7;
        public static final int dialog_task_choose_sender=0x7f0c00e8;
        public static final int dialog_task_pkg_map_guide=0x7f0c00e9;
        public static final int dialog_task_sign_scan=0x7f0c00ea;
        public static final int dialog_time_task=0x7f0c00eb;
        public static final int dialog_tip_list=0x7f0c00ec;
        public static final int dialog_un_load_car_sign=0x7f0c00ed;
        public static final int dialog_verify_code=0x7f0c00ee;
        public static final int dialog_wait_upload=0x7f0c00ef;
        public static final int dialog_ware_scan_sign=0x7f0c00f0;
        public static final int dialog_ware_sign_sign=0x7f0c00f1;
        public static final int dialog_warn_time=0x7f0c00f2;
        public static final int dialog_yes_or_no_tip=0x7f0c00f3;
        public static final int fragment_base_aj=0x7f0c00f4;
        public static final int fragment_base_aj_recyclerview=0x7f0c00f5;
        public static final int fragment_home=0x7f0c00f6;
        public static final int fragment_invitation_register_form=0x7f0c00f8;
        public static final int fragment_menu=0x7f0c00f9;
        public static final int fragment_mine=0x7f0c00fa;
        public static final int fragment_task_all_pkg=0x7f0c00fb;
        public static final int fragment_task_pkg_details_failure=0x7f0c00fc;
        public static final int fragment_task_pkg_details_normal=0x7f0c00fd;
        public static final int fragment_task_pkg_map=0x7f0c00fe;
        public static final int fragment_update=0x7f0c00ff;
        public static final int grid_item_virtual_keyboard=0x7f0c0100;
        public static final int image_select_activity=0x7f0c0101;
        public static final int image_select_item=0x7f0c0102;
        public static final int item_add_img_list=0x7f0c0103;
        public static final int item_add_picture=0x7f0c0104;
        public static final int item_admin_log=0x7f0c0105;
        public static final int item_base_aj_scan_upload_list=0x7f0c0106;
        public static final int item_big_package_delivery=0x7f0c0107;
        public static final int item_car_tag_query=0x7f0c0108;
        public static final int item_check_list_order=0x7f0c0109;
        public static final int item_check_pic=0x7f0c010a;
        public static final int item_child_list=0x7f0c010b;
        public static final int item_choose_problem_reason=0x7f0c010c;
        public static final int item_choose_server=0x7f0c010d;
        public static final int item_circle_progress_view=0x7f0c010e;
        public static final int item_collect_bag_check_dilog=0x7f0c010f;
        public static final int item_common_option_select=0x7f0c0110;
        public static final int item_complaint_handling_communication_records=0x7f0c0111;
        public static final int item_complaint_handling_list=0x7f0c0112;
        public static final int item_complaint_product_list=0x7f0c0113;
        public static final int item_crash_exception_log_list=0x7f0c0114;
        public static final int item_create_master_order=0x7f0c0115;
        public static final int item_delivery_task=0x7f0c0116;
        public static final int item_detained_bag_result=0x7f0c0117;
        public static final int item_dispatch_scan=0x7f0c011a;
        public static final int item_distribution_order_dilog=0x7f0c011b;
        public static final int item_express_return=0x7f0c011c;
        public static final int item_fast_scan=0x7f0c011d;
        public static final int item_invitation_register_form=0x7f0c0121;
        public static final int item_invitation_register_form_base=0x7f0c0122;
        public static final int item_invitation_register_form_base_input=0x7f0c0123;
        public static final int item_invitation_register_form_safety_code=0x7f0c0124;
        public static final int item_invitation_register_form_select_picture=0x7f0c0125;
        public static final int item_list_bag=0x7f0c0126;
        public static final int item_list_package=0x7f0c0127;
        public static final int item_manual_sort=0x7f0c0128;
        public static final int item_menu_list=0x7f0c0129;
        public static final int item_need_component_scan_list=0x7f0c012a;
        public static final int item_non_forecast_collect=0x7f0c012b;
        public static final int item_null=0x7f0c012c;
        public static final int item_offline_record=0x7f0c012d;
        public static final int item_pic_list=0x7f0c012f;
        public static final int item_pick_package=0x7f0c0130;
        public static final int item_problem_intercept_prompt=0x7f0c0131;
        public static final int item_problem_intercept_prompt_list=0x7f0c0132;
        public static final int item_query_package=0x7f0c0133;
        public static final int item_return_transit_ware=0x7f0c0134;
        public static final int item_return_ware_second_item=0x7f0c0135;
        public static final int item_same_address_pkg_list=0x7f0c0136;
        public static final int item_same_person_pkg_list=0x7f0c0137;
        public static final int item_save_collect=0x7f0c0138;
        public static final int item_scan_bag_sign=0x7f0c0139;
        public static final int item_scan_customer=0x7f0c013a;
        public static final int item_scan_list=0x7f0c013b;
        public static final int item_scan_result=0x7f0c013c;
        public static final int item_search_logistics_child=0x7f0c013d;
        public static final int item_search_logistics_num=0x7f0c013e;
        public static final int item_send_good_tip_fail=0x7f0c013f;
        public static final int item_send_scan_fail=0x7f0c0140;
        public static final int item_sign_bag=0x7f0c0141;
        public static final int item_sign_record_query_list=0x7f0c0142;
        public static final int item_sign_return_ware=0x7f0c0143;
        public static final int item_sign_text=0x7f0c0144;
        public static final int item_site_check_data=0x7f0c0145;
        public static final int item_site_dispatch_ware_scan=0x7f0c0146;
        public static final int item_site_out_ware=0x7f0c0147;
        public static final int item_site_scan_ware=0x7f0c0148;
        public static final int item_stock_scan=0x7f0c0149;
        public static final int item_stock_scan_sign=0x7f0c014a;
        public static final int item_stock_sign=0x7f0c014b;
        public static final int item_stock_sign_sign=0x7f0c014c;
        public static final int item_system_message_list=0x7f0c014d;
        public static final int item_task_confirm_order_activity_list=0x7f0c014e;
        public static final int item_task_confirm_order_list=0x7f0c014f;
        public static final int item_task_pkg_list=0x7f0c0150;
        public static final int item_task_sender=0x7f0c0151;
        public static final int item_test=0x7f0c0152;
        public static final int item_test_load_data=0x7f0c0153;
        public static final int item_tip_dialog=0x7f0c0154;
        public static final int item_tip_list=0x7f0c0155;
        public static final int item_tip_message=0x7f0c0156;
        public static final int item_tip_normal=0x7f0c0157;
        public static final int item_track_query_list=0x7f0c0158;
        public static final int item_unload_car_scan=0x7f0c0159;
        public static final int item_unnormal_scan=0x7f0c015a;
        public static final int item_unseal_car=0x7f0c015b;
        public static final int item_upload_result_failure=0x7f0c015c;
        public static final int item_upload_result_failure_list=0x7f0c015d;
        public static final int item_ware_scan=0x7f0c015e;
        public static final int layout_check_admin=0x7f0c015f;
        public static final int layout_debug_view=0x7f0c0160;
        public static final int layout_input_money=0x7f0c0170;
        public static final int layout_load=0x7f0c0171;
        public static final int layout_next_station=0x7f0c0172;
        public static final int layout_second_scan=0x7f0c0173;
        public static final int layout_show_has_dis_sign=0x7f0c0174;
        public static final int loding_dialog=0x7f0c017b;
        public static final int multi_loading_dialog=0x7f0c01a8;
        public static final int searchable_list_dialog=0x7f0c01cf;
        public static final int simple_loading_dialog=0x7f0c01d3;
        public static final int task_searchable_list_dialog=0x7f0c01d7;
        public static final int view_add_pic=0x7f0c01e8;
        public static final int view_arrive_goods_transit_center=0x7f0c01e9;
        public static final int view_base_scan_upload_button=0x7f0c01ea;
        public static final int view_choose_next_site=0x7f0c01eb;
        public static final int view_collect_bag_type_select=0x7f0c01ec;
        public static final int view_delete_input=0x7f0c01ed;
        public static final int view_detained_list_title=0x7f0c01ee;
        public static final int view_horizontal_toast=0x7f0c01ef;
        public static final int view_large_loading_bind_car_tag=0x7f0c01f0;
        public static final int view_large_loading_list_head=0x7f0c01f1;
        public static final int view_pop=0x7f0c01f3;
        public static final int view_select_deleverer=0x7f0c01f5;
        public static final int view_select_pics=0x7f0c01f6;
        public static final int view_select_site=0x7f0c01f7;
        public static final int view_select_trajectory_type=0x7f0c01f8;
        public static final int view_sign_form=0x7f0c01f9;
        public static final int view_verify_code=0x7f0c01fa;
        public static final int view_weighing_weight=0x7f0c01fb;

        private layout() {
        }
    }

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
