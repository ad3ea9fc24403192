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
   }
}
