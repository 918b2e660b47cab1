package com.landavia.zbq;

/**
 * Resource identifiers of the application.
 */
public final class R {
  public static final class layout {
    public static final int act_loger=0x7f030000;
    public static final int act_res=0x7f030001;
    public static final int act_scan=0x7f030002;
    public static final int activity_addproductscan=0x7f030003;
    public static final int activity_autotest=0x7f030004;
    public static final int activity_detail=0x7f030005;
    public static final int activity_dialog=0x7f030006;
    public static final int activity_index=0x7f030007;
    public static final int activity_main=0x7f030008;
    public static final int activity_qr_scan=0x7f030009;
    public static final int activity_relase=0x7f03000a;
    public static final int activity_scanhistory=0x7f03000b;
    public static final int activity_start=0x7f03000c;
    public static final int activity_wavehouse=0x7f03000d;
    public static final int activity_webview=0x7f03000e;
    public static final int autotest_item=0x7f03000f;
    public static final int birthday=0x7f030010;
    public static final int gridview_item_view=0x7f030011;
    public static final int item_log=0x7f030012;
    public static final int listview_footer=0x7f030013;
    public static final int listview_header=0x7f030014;
    public static final int loading=0x7f030015;
    public static final int media_selected_count=0x7f030016;
    public static final int scaninfo_items=0x7f030017;
    public static final int sd_card_media_folder=0x7f030018;
    public static final int sd_card_media_folder_preview=0x7f030019;
    public static final int sd_card_media_folder_preview_item=0x7f03001a;
    public static final int sd_card_medial_folder_item=0x7f03001b;
    public static final int select_image=0x7f03001c;
    public static final int share_sheet_item=0x7f03001d;
    public static final int top_bar_view=0x7f03001e;
    public static final int top_bar_view_second=0x7f03001f;
    public static final int view_relase_first=0x7f030020;
    public static final int view_relase_upload=0x7f030021;
    public static final int view_share_sheet=0x7f030022;
  }

  public static final class id {
    public static final int about=0x7f090013;
    public static final int action_settings=0x7f0900a2;
    public static final int album_footer_bar=0x7f090079;
    public static final int auto_focus=0x7f090006;
    public static final int bithday_layout=0x7f09004d;
    public static final int bottom_mask=0x7f090023;
    public static final int browser=0x7f090018;
    public static final int btn_add_product=0x7f090039;
    public static final int btn_browse_shop=0x7f09003c;
    public static final int btn_cancel=0x7f0900a1;
    public static final int btn_canxun_all=0x7f090047;
    public static final int btn_del=0x7f090055;
    public static final int btn_done=0x7f09007a;
    public static final int btn_login=0x7f090035;
    public static final int btn_manager_product=0x7f09003a;
    public static final int btn_next=0x7f09003f;
    public static final int btn_save=0x7f090040;
    public static final int btn_warehousing=0x7f09003b;
    public static final int btu_chuku=0x7f090046;
    public static final int cancel=0x7f09004e;
    public static final int capture_containter=0x7f09003d;
    public static final int capture_crop_layout=0x7f090021;
    public static final int capture_preview=0x7f09001f;
    public static final int capture_scan_line=0x7f090022;
    public static final int catalog=0x7f090049;
    public static final int checkbox=0x7f090066;
    public static final int copy=0x7f090016;
    public static final int country_lvcountry=0x7f09002b;
    public static final int day=0x7f090052;
    public static final int decode=0x7f090007;
    public static final int decode_failed=0x7f090008;
    public static final int decode_succeeded=0x7f090009;
    public static final int dialog=0x7f09002c;
    public static final int dialog_layout=0x7f09009f;
    public static final int dialog_waiting=0x7f090000;
    public static final int dialog_wireless_setting=0x7f090005;
    public static final int edt_discount=0x7f090093;
    public static final int edt_fenx_type=0x7f09009b;
    public static final int edt_name=0x7f090090;
    public static final int edt_numId=0x7f090034;
    public static final int edt_pinpai_type=0x7f09009e;
    public static final int edt_price=0x7f090091;
    public static final int edt_product_git=0x7f09009c;
    public static final int edt_product_type=0x7f09009d;
    public static final int edt_saleprice=0x7f090092;
    public static final int edt_scancode=0x7f09009a;
    public static final int edt_send=0x7f090094;
    public static final int edt_two_code=0x7f090027;
    public static final int encode_failed=0x7f09000a;
    public static final int encode_succeeded=0x7f09000b;
    public static final int filter_edit=0x7f09002a;
    public static final int fl_scan=0x7f090045;
    public static final int folder_name=0x7f090082;
    public static final int folder_thumb=0x7f09007f;
    public static final int gridview=0x7f0900a0;
    public static final int gv_images=0x7f090098;
    public static final int gv_index=0x7f090032;
    public static final int head=0x7f090056;
    public static final int imgv_content=0x7f090053;
    public static final int include=0x7f090028;
    public static final int ivAd=0x7f090043;
    public static final int iv_braeclet=0x7f090083;
    public static final int iv_del=0x7f090067;
    public static final int iv_icon=0x7f090085;
    public static final int iv_photo=0x7f090068;
    public static final int iv_scan=0x7f09008c;
    public static final int iv_shdow=0x7f09008d;
    public static final int iv_title=0x7f090089;
    public static final int launch_product_query=0x7f09000c;
    public static final int layout_button=0x7f090038;
    public static final int layout_item=0x7f090084;
    public static final int layout_loading=0x7f090048;
    public static final int layout_login=0x7f090033;
    public static final int layout_num=0x7f09007b;
    public static final int layout_root=0x7f09002e;
    public static final int layout_topbar=0x7f090029;
    public static final int left_mask=0x7f090024;
    public static final int linearLayout1=0x7f090012;
    public static final int listview=0x7f090041;
    public static final int ll_express_num=0x7f09006f;
    public static final int ll_no_result=0x7f090042;
    public static final int ll_product_name=0x7f090072;
    public static final int ll_right=0x7f09008f;
    public static final int ll_tags=0x7f09004c;
    public static final int ll_vyongjin=0x7f090074;
    public static final int log_res=0x7f090057;
    public static final int log_time=0x7f090058;
    public static final int loglistview=0x7f090015;
    public static final int mask_header_icon=0x7f090080;
    public static final int media_cbx=0x7f09007e;
    public static final int media_files_count=0x7f090081;
    public static final int media_gv=0x7f090077;
    public static final int media_in_folder_gv=0x7f090078;
    public static final int media_selected_count=0x7f090065;
    public static final int media_selected_count_bg=0x7f090064;
    public static final int media_thumb=0x7f09007c;
    public static final int month=0x7f090051;
    public static final int press_add=0x7f090054;
    public static final int preview_view=0x7f09001d;
    public static final int progressBar=0x7f09008e;
    public static final int progressBar1=0x7f090062;
    public static final int quit=0x7f09000d;
    public static final int rb_hiht=0x7f090095;
    public static final int rb_isbuy=0x7f090097;
    public static final int rb_show=0x7f090096;
    public static final int relativeLayout1=0x7f090014;
    public static final int res=0x7f090019;
    public static final int res_pic=0x7f09001a;
    public static final int restart_preview=0x7f09000e;
    public static final int return_scan_result=0x7f09000f;
    public static final int right_mask=0x7f090025;
    public static final int rl_addsacn=0x7f09001c;
    public static final int rl_right=0x7f090088;
    public static final int scrollView=0x7f09004b;
    public static final int search_book_contents_failed=0x7f090010;
    public static final int search_book_contents_succeeded=0x7f090011;
    public static final int selfPager=0x7f09003e;
    public static final int share=0x7f090017;
    public static final int sidrbar=0x7f09002d;
    public static final int submit=0x7f09004f;
    public static final int title=0x7f09004a;
    public static final int titleLeftBtn=0x7f090087;
    public static final int titleMsgTag=0x7f09008b;
    public static final int titleRightBtn=0x7f09008a;
    public static final int titlebar=0x7f09001b;
    public static final int top_mask=0x7f090020;
    public static final int tuichu=0x7f090037;
    public static final int tv_addressee=0x7f09006e;
    public static final int tv_canxun=0x7f090071;
    public static final int tv_code=0x7f090036;
    public static final int tv_dialog_message=0x7f090031;
    public static final int tv_dialog_title=0x7f090030;
    public static final int tv_express_num=0x7f090070;
    public static final int tv_iswave=0x7f090076;
    public static final int tv_loading=0x7f090063;
    public static final int tv_name=0x7f090086;
    public static final int tv_nick_name=0x7f09006d;
    public static final int tv_product_name=0x7f090073;
    public static final int tv_remark=0x7f090099;
    public static final int tv_scanid=0x7f09006c;
    public static final int tv_scanname=0x7f090069;
    public static final int tv_scanprice=0x7f09006a;
    public static final int tv_scanqrcode=0x7f09006b;
    public static final int tv_scantext=0x7f090026;
    public static final int tv_time=0x7f090044;
    public static final int tv_vyongjin=0x7f090075;
    public static final int ui_dismiss_dialog=0x7f090003;
    public static final int ui_show_dialog=0x7f090002;
    public static final int ui_show_text=0x7f090001;
    public static final int ui_update_ui=0x7f090004;
    public static final int video_mask=0x7f09007d;
    public static final int viewfinder_view=0x7f09001e;
    public static final int webview=0x7f09002f;
    public static final int xlistview_footer_content=0x7f090059;
    public static final int xlistview_footer_hint_textview=0x7f09005b;
    public static final int xlistview_footer_progressbar=0x7f09005a;
    public static final int xlistview_header_arrow=0x7f090060;
    public static final int xlistview_header_content=0x7f09005c;
    public static final int xlistview_header_hint_textview=0x7f09005e;
    public static final int xlistview_header_progressbar=0x7f090061;
    public static final int xlistview_header_text=0x7f09005d;
    public static final int xlistview_header_time=0x7f09005f;
    public static final int year=0x7f090050;
  }

  public static final class attr {
    public static final int pstsDividerColor=0x7f010002;
    public static final int pstsDividerPadding=0x7f010005;
    public static final int pstsIndicatorColor=0x7f010000;
    public static final int pstsIndicatorHeight=0x7f010003;
    public static final int pstsScrollOffset=0x7f010007;
    public static final int pstsShouldExpand=0x7f010009;
    public static final int pstsTabBackground=0x7f010008;
    public static final int pstsTabPaddingLeftRight=0x7f010006;
    public static final int pstsTextAllCaps=0x7f01000a;
    public static final int pstsUnderlineColor=0x7f010001;
    public static final int pstsUnderlineHeight=0x7f010004;
    public static final int border_inside_color = 0x7f01000d;
    public static final int border_outside_color = 0x7f01000c;
    public static final int border_width = 0x7f01000b;
  }

  public static final class color {
    public static final int base_bg_color=0x7f070003;
    public static final int below=0x7f070016;
    public static final int black=0x7f070013;
    public static final int blue=0x7f070018;
    public static final int btn_pass=0x7f07001d;
    public static final int dimgray=0x7f070014;
    public static final int focus_color=0x7f070019;
    public static final int gray=0x7f070015;
    public static final int gray_border=0x7f07001a;
    public static final int green=0x7f070012;
    public static final int grey=0x7f070017;
    public static final int half_alpha_black=0x7f07001b;
    public static final int holo_blue_bright=0x7f07002c;
    public static final int holo_blue_dark=0x7f070026;
    public static final int holo_blue_light=0x7f070023;
    public static final int holo_green_dark=0x7f070027;
    public static final int holo_green_light=0x7f070024;
    public static final int holo_orange_dark=0x7f07002b;
    public static final int holo_orange_light=0x7f07002a;
    public static final int holo_purple=0x7f070029;
    public static final int holo_red_dark=0x7f070028;
    public static final int holo_red_light=0x7f070025;
    public static final int hui=0x7f07001f;
    public static final int item_config=0x7f07000d;
    public static final int item_config_press=0x7f07000c;
    public static final int item_devider_color=0x7f07000a;
    public static final int item_pass=0x7f070022;
    public static final int item_text_color=0x7f070009;
    public static final int item_text_config=0x7f07000e;
    public static final int item_title_text_color=0x7f070008;
    public static final int lightgray=0x7f070021;
    public static final int mm_pref_title=0x7f070031;
    public static final int orange=0x7f07001e;
    public static final int possible_result_points=0x7f07002f;
    public static final int red=0x7f07000f;
    public static final int result_view=0x7f070030;
    public static final int share_icon_text=0x7f07000b;
    public static final int tab_item_normal=0x7f070005;
    public static final int tab_item_selected=0x7f070006;
    public static final int tab_page_back=0x7f070004;
    public static final int text_dark=0x7f07001c;
    public static final int title_bg=0x7f070020;
    public static final int topbar_back_red=0x7f070000;
    public static final int topbar_title_white=0x7f070002;
    public static final int transparent=0x7f070007;
    public static final int transparent_background=0x7f070001;
    public static final int viewfinder_frame=0x7f07002d;
    public static final int viewfinder_mask=0x7f07002e;
    public static final int white=0x7f070010;
    public static final int yellow=0x7f070011;
  }

  public static final class string {
    public static final int action_settings=0x7f0a0001;
    public static final int app_name=0x7f0a0000;
    public static final int contentDescription=0x7f0a0030;
    public static final int copy_right=0x7f0a002d;
    public static final int def_text=0x7f0a002e;
    public static final int def_time=0x7f0a002f;
    public static final int exception_parse=0x7f0a0004;
    public static final int exception_timeout=0x7f0a0003;
    public static final int hello_world=0x7f0a0002;
    public static final int hint_edit_text=0x7f0a0028;
    public static final int listview_footer_hint_normal=0x7f0a000e;
    public static final int listview_footer_hint_ready=0x7f0a000f;
    public static final int listview_header_hint_load_more=0x7f0a0033;
    public static final int listview_header_hint_loading=0x7f0a000c;
    public static final int listview_header_hint_normal=0x7f0a000a;
    public static final int listview_header_hint_ready=0x7f0a000b;
    public static final int listview_header_last_time=0x7f0a000d;
    public static final int message_exit_tips=0x7f0a0027;
    public static final int message_only_wx=0x7f0a001e;
    public static final int now_loading=0x7f0a0034;
    public static final int radio_art_text=0x7f0a0008;
    public static final int radio_artist_text=0x7f0a0007;
    public static final int radio_brand_show_text=0x7f0a0009;
    public static final int radio_home_text=0x7f0a0005;
    public static final int radio_news_text=0x7f0a0006;
    public static final int scan_pic_dir=0x7f0a0031;
    public static final int scan_tip=0x7f0a002c;
    public static final int scan_tips=0x7f0a0032;
    public static final int share_begin=0x7f0a0019;
    public static final int share_copy=0x7f0a0018;
    public static final int share_email=0x7f0a0017;
    public static final int share_fail=0x7f0a001b;
    public static final int share_login_err=0x7f0a001d;
    public static final int share_qq=0x7f0a0013;
    public static final int share_qzone=0x7f0a0012;
    public static final int share_renren=0x7f0a0016;
    public static final int share_sina=0x7f0a0014;
    public static final int share_success=0x7f0a001a;
    public static final int share_tx=0x7f0a0015;
    public static final int share_unlogin=0x7f0a001c;
    public static final int share_wx=0x7f0a0010;
    public static final int share_wx_friend=0x7f0a0011;
    public static final int title_cancel=0x7f0a0024;
    public static final int title_log=0x7f0a002b;
    public static final int title_next=0x7f0a0026;
    public static final int title_ok=0x7f0a0023;
    public static final int title_previos=0x7f0a0025;
    public static final int title_product_list=0x7f0a0021;
    public static final int title_res=0x7f0a002a;
    public static final int title_scan=0x7f0a0029;
    public static final int title_tips=0x7f0a0022;
    public static final int title_upload_product=0x7f0a0020;
    public static final int title_user_info=0x7f0a001f;
    public static final int xiaomi_bytes_unit=0x7f0a0039;
    public static final int xiaomi_connect_download_manager_fail=0x7f0a003c;
    public static final int xiaomi_external_storage_unavailable=0x7f0a0038;
    public static final int xiaomi_kilobytes_unit=0x7f0a003a;
    public static final int xiaomi_megabytes_unit=0x7f0a003b;
    public static final int xiaomi_update_dialog_message=0x7f0a0036;
    public static final int xiaomi_update_dialog_message_diff=0x7f0a0037;
    public static final int xiaomi_update_dialog_title=0x7f0a0035;
    public static final int share_mms=0x7f0a003d;
    public static final int share_sms=0x7f0a003e;
  }

  public static final class drawable {
    public static final int actionbar_more_icon=0x7f020000;
    public static final int actionsheet_middle_normal=0x7f020001;
    public static final int actionsheet_middle_pressed=0x7f020002;
    public static final int actionsheet_middle_selector=0x7f020003;
    public static final int actionsheet_single_normal=0x7f020004;
    public static final int actionsheet_single_pressed=0x7f020005;
    public static final int actionsheet_single_selector=0x7f020006;
    public static final int ad_dialog_close=0x7f020007;
    public static final int ad_dialog_close_1=0x7f020008;
    public static final int add_product=0x7f020009;
    public static final int albums_bg=0x7f02000a;
    public static final int albums_icon_bg=0x7f02000b;
    public static final int app_logo=0x7f02000c;
    public static final int arrow3=0x7f02000d;
    public static final int base_action_bar_back_normal=0x7f02000e;
    public static final int bitmap_btn_bg_normal=0x7f02000f;
    public static final int bitmap_btn_bg_pressed=0x7f020010;
    public static final int browser_32=0x7f020011;
    public static final int btn_back=0x7f020012;
    public static final int btn_del_cancel_selector=0x7f020013;
    public static final int btn_dialog_close=0x7f020014;
    public static final int btn_first_pressed=0x7f020015;
    public static final int btn_login_cancel=0x7f020016;
    public static final int btn_msg_del=0x7f020017;
    public static final int btn_msg_del1=0x7f020018;
    public static final int btn_relase_first=0x7f020019;
    public static final int btn_relase_first_selector=0x7f02001a;
    public static final int btn_scandel_selector=0x7f02001b;
    public static final int btn_search_1=0x7f02001c;
    public static final int btn_share=0x7f02001d;
    public static final int btn_share_red=0x7f02001e;
    public static final int btn_user=0x7f02001f;
    public static final int button_bg_selector=0x7f020020;
    public static final int button_dark_pressed=0x7f020021;
    public static final int button_delete_red=0x7f020022;
    public static final int button_gray_normal=0x7f020023;
    public static final int button_list_red=0x7f020024;
    public static final int button_out_product=0x7f020025;
    public static final int button_product_add=0x7f020026;
    public static final int button_product_manage=0x7f020027;
    public static final int button_refresh_red=0x7f020028;
    public static final int button_scan_shop=0x7f020029;
    public static final int button_share_red=0x7f02002a;
    public static final int button_tixian=0x7f02002b;
    public static final int capture=0x7f02002c;
    public static final int com_ttshrk_view_scroll_picker_background=0x7f02002d;
    public static final int com_ttshrk_view_scroll_picker_bar=0x7f02002e;
    public static final int copy_32=0x7f02002f;
    public static final int copy_msg=0x7f020030;
    public static final int creator_item_del=0x7f020031;
    public static final int creator_item_del_1=0x7f020032;
    public static final int def_selector=0x7f020033;
    public static final int default_product=0x7f020034;
    public static final int delete=0x7f020035;
    public static final int delete_album=0x7f020036;
    public static final int delete_album1=0x7f020037;
    public static final int edit_input_bk=0x7f020038;
    public static final int emotionstore_progresscancelbtn=0x7f020039;
    public static final int frame_box_bk=0x7f02003a;
    public static final int frame_no_border=0x7f02003b;
    public static final int frame_no_border_black=0x7f02003c;
    public static final int friends_sends_pictures_bg=0x7f02003d;
    public static final int friends_sends_pictures_bg_hl=0x7f02003e;
    public static final int friends_sends_pictures_number_icon=0x7f02003f;
    public static final int friends_sends_pictures_select_icon_selected=0x7f020040;
    public static final int friends_sends_pictures_select_icon_unselected=0x7f020041;
    public static final int history=0x7f020042;
    public static final int home_title=0x7f020043;
    public static final int ic_action_about_96=0x7f020044;
    public static final int ic_launcher=0x7f020045;
    public static final int icon_gridview_item_add=0x7f020046;
    public static final int icon_gridview_item_add_normal=0x7f020047;
    public static final int icon_gridview_item_add_pressed=0x7f020048;
    public static final int image_ad=0x7f020049;
    public static final int image_add_photos=0x7f02004a;
    public static final int image_item=0x7f02004b;
    public static final int image_release=0x7f02004c;
    public static final int image_welcome=0x7f02004d;
    public static final int imageviewboundshape=0x7f02004e;
    public static final int indexbg=0x7f02004f;
    public static final int item_config_selector=0x7f020050;
    public static final int item_press_bg=0x7f020051;
    public static final int listview_arrow=0x7f020052;
    public static final int loading=0x7f020053;
    public static final int login_btn_normal=0x7f020054;
    public static final int login_btn_pressed=0x7f020055;
    public static final int login_btn_selector=0x7f020056;
    public static final int message_tip=0x7f020057;
    public static final int mm_title_act_btn=0x7f020058;
    public static final int mm_title_act_btn_disable=0x7f020059;
    public static final int mm_title_act_btn_focused=0x7f02005a;
    public static final int mm_title_act_btn_normal=0x7f02005b;
    public static final int mm_title_act_btn_pressed=0x7f02005c;
    public static final int mm_title_btn_focused=0x7f02005d;
    public static final int mm_title_btn_normal=0x7f02005e;
    public static final int mm_title_btn_pressed=0x7f02005f;
    public static final int mm_title_btn_right=0x7f020060;
    public static final int mm_title_functionframe_line=0x7f020061;
    public static final int mm_title_functionframe_pressed=0x7f020062;
    public static final int msg_good=0x7f020063;
    public static final int progressbar=0x7f020064;
    public static final int qb_scan_btn_flash_down=0x7f020065;
    public static final int qb_scan_btn_flash_nor=0x7f020066;
    public static final int qb_scan_btn_myqrcode_down=0x7f020067;
    public static final int qb_scan_btn_myqrcode_nor=0x7f020068;
    public static final int qb_scan_btn_photo_down=0x7f020069;
    public static final int qb_scan_btn_photo_nor=0x7f02006a;
    public static final int qr=0x7f02006b;
    public static final int qrcode_scan_line=0x7f02006c;
    public static final int res_category_btn1=0x7f02006d;
    public static final int res_category_btn1_selected=0x7f02006e;
    public static final int res_category_btn1_selector=0x7f02006f;
    public static final int scan_line=0x7f020070;
    public static final int scan_mask=0x7f020071;
    public static final int sd_card_folder_media_mask=0x7f020072;
    public static final int sd_checkbox=0x7f020073;
    public static final int search_bar_edit_normal=0x7f020074;
    public static final int search_bar_edit_pressed=0x7f020075;
    public static final int search_bar_edit_selector=0x7f020076;
    public static final int search_bar_icon_normal=0x7f020077;
    public static final int selector_btn_bg=0x7f020078;
    public static final int share_32=0x7f020079;
    public static final int share_code=0x7f02007a;
    public static final int show_head_toast_bg=0x7f02007b;
    public static final int sidebar_background=0x7f02007c;
    public static final int socialize_wechat=0x7f02007d;
    public static final int socialize_wxcircle=0x7f02007e;
    public static final int store_search_no_result=0x7f02007f;
    public static final int tab_text_indicator=0x7f020080;
    public static final int up_shade=0x7f020081;
    public static final int video_mask=0x7f020082;
    public static final int wheel_bg=0x7f020083;
    public static final int wheel_val=0x7f020084;
    public static final int yuanjiao_yanse=0x7f020085;
    public static final int transparent = 0x7f020086;
  }

  public static final class anim {
    public static final int activity_fade_in=0x7f040000;
    public static final int activity_fade_out=0x7f040001;
    public static final int menu_bottom_in=0x7f040002;
    public static final int menu_bottom_out=0x7f040003;
    public static final int push_left_in=0x7f040004;
    public static final int push_left_out=0x7f040005;
    public static final int push_right_in=0x7f040006;
    public static final int push_right_out=0x7f040007;
  }

  public static final class array {
    public static final int date=0x7f060000;
    public static final int tab_titles=0x7f060001;
  }

  public static final class menu {
    public static final int main=0x7f0c0000;
  }

  public static final class raw {
    public static final int beep=0x7f050000;
  }

  public static final class dimen {
    public static final int activity_horizontal_margin=0x7f080000;
    public static final int activity_vertical_margin=0x7f080001;
    public static final int activity_bar_height=0x7f080002;
    public static final int tab_page_height=0x7f080003;
    public static final int share_icon_text=0x7f080004;
    public static final int group_image_item_height=0x7f080005;
    public static final int relase_edt_height=0x7f080006;
    public static final int time_text_size=0x7f080007;
  }

  public static final class style {
    public static final int AppBaseTheme=0x7f0b0000;
    public static final int AppTheme=0x7f0b0001;
    public static final int main_tab_top=0x7f0b0002;
    public static final int CustomTabPageIndicator_Text=0x7f0b0003;
    public static final int MenuBottom=0x7f0b0004;
    public static final int MMFontPreferenceLarge=0x7f0b0005;
    public static final int MMPreferenceTextLarge=0x7f0b0006;
    public static final int Transparent=0x7f0b0007;
    public static final int Transparent_Loading=0x7f0b0008;
    public static final int scan_bottom_btn=0x7f0b0009;
    public static final int scan_bottom_loger=0x7f0b000b;
    public static final int scan_bottom_torch=0x7f0b000a;
    public static final int titlebar=0x7f0b000c;
    public static final int titletext=0x7f0b000d;
    public static final int titleback=0x7f0b000e;
    public static final int res_bottom_btn=0x7f0b000f;
    public static final int myProgressBarStyleSmall=0x7f0b0010;
  }

  public static final class styleable {
    /** 
      Attributes that can be used with a PagerSlidingTabStrip.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerColor com.landavia.zbq:pstsDividerColor}</code></td><td></td></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerPadding com.landavia.zbq:pstsDividerPadding}</code></td><td></td></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorColor com.landavia.zbq:pstsIndicatorColor}</code></td><td></td></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorHeight com.landavia.zbq:pstsIndicatorHeight}</code></td><td></td></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsScrollOffset com.landavia.zbq:pstsScrollOffset}</code></td><td></td></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsShouldExpand com.landavia.zbq:pstsShouldExpand}</code></td><td></td></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabBackground com.landavia.zbq:pstsTabBackground}</code></td><td></td></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabPaddingLeftRight com.landavia.zbq:pstsTabPaddingLeftRight}</code></td><td></td></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsTextAllCaps com.landavia.zbq:pstsTextAllCaps}</code></td><td></td></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineColor com.landavia.zbq:pstsUnderlineColor}</code></td><td></td></tr>
       <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineHeight com.landavia.zbq:pstsUnderlineHeight}</code></td><td></td></tr>
       </table>
       @see #PagerSlidingTabStrip_pstsDividerColor
       @see #PagerSlidingTabStrip_pstsDividerPadding
       @see #PagerSlidingTabStrip_pstsIndicatorColor
       @see #PagerSlidingTabStrip_pstsIndicatorHeight
       @see #PagerSlidingTabStrip_pstsScrollOffset
       @see #PagerSlidingTabStrip_pstsShouldExpand
       @see #PagerSlidingTabStrip_pstsTabBackground
       @see #PagerSlidingTabStrip_pstsTabPaddingLeftRight
       @see #PagerSlidingTabStrip_pstsTextAllCaps
       @see #PagerSlidingTabStrip_pstsUnderlineColor
       @see #PagerSlidingTabStrip_pstsUnderlineHeight
     */
    public static final int[] PagerSlidingTabStrip = {
      0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
      0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
      0x7f010008, 0x7f010009, 0x7f01000a
    };
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsDividerColor}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsDividerColor
    */
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsDividerPadding}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsDividerPadding
    */
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsIndicatorColor}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsIndicatorColor
    */
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsIndicatorHeight}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsIndicatorHeight
    */
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsScrollOffset}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsScrollOffset
    */
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsShouldExpand}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsShouldExpand
    */
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsTabBackground}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsTabBackground
    */
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsTabPaddingLeftRight}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsTabPaddingLeftRight
    */
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsTextAllCaps}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsTextAllCaps
    */
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsUnderlineColor}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsUnderlineColor
    */
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#pstsUnderlineHeight}
      attribute's value can be found in the {@link #PagerSlidingTabStrip} array.

      @attr name com.landavia.zbq:pstsUnderlineHeight
    */
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    /** 
      Attributes that can be used with a RoundImageView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #RoundImageView_border_inside_color com.landavia.zbq:border_inside_color}</code></td><td></td></tr>
       <tr><td><code>{@link #RoundImageView_border_outside_color com.landavia.zbq:border_outside_color}</code></td><td></td></tr>
       <tr><td><code>{@link #RoundImageView_border_width com.landavia.zbq:border_width}</code></td><td></td></tr>
       </table>
       @see #RoundImageView_border_inside_color
       @see #RoundImageView_border_outside_color
       @see #RoundImageView_border_width
     */
    public static final int[] RoundImageView = {
      0x7f01000b, 0x7f01000c, 0x7f01000d
    };
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#border_inside_color}
      attribute's value can be found in the {@link #RoundImageView} array.

      @attr name com.landavia.zbq:border_inside_color
    */
    public static final int RoundImageView_border_inside_color = 2;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#border_outside_color}
      attribute's value can be found in the {@link #RoundImageView} array.

      @attr name com.landavia.zbq:border_outside_color
    */
    public static final int RoundImageView_border_outside_color = 1;
    /**
      <p>This symbol is the offset where the {@link com.landavia.zbq.R.attr#border_width}
      attribute's value can be found in the {@link #RoundImageView} array.

      @attr name com.landavia.zbq:border_width
    */
    public static final int RoundImageView_border_width = 0;
  }
}
