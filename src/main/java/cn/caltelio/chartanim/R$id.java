/*
 * Holds a fixed table of named int values and has no methods, state or behaviour beyond the values
 * themselves. Every member is a public static final int set from a hex literal, so each one is a
 * compile-time constant that other classes can read directly or use as a switch case label. Code
 * that reads these values gets no checking from this class. A name only means something where
 * another class compares or passes its number.
 */
package cn.caltelio.chartanim;

/**
 * The class is final and declares only constants, so it cannot be subclassed and nothing here
 * changes at run time. Because each field is a constant expression, javac copies its number into
 * every class that reads it rather than reading the field at run time. If you edit a value here,
 * any caller compiled earlier keeps the old number until it is rebuilt too. If two fields ever end
 * up with the same number, a switch that uses both as case labels stops compiling with a duplicate
 * case label error.
 */
public final class R$id {
    /**
     * Fields are listed by name, not by value. For example, account_text holds 0x7f0f01ac but
     * comes before account_title, which holds 0x7f0f0100. Each field is its own literal, so
     * adding, removing or moving a line never changes any other field's value.
     */
    public static final int account_text = 0x7f0f01ac;
    public static final int account_title = 0x7f0f0100;
    public static final int action0 = 0x7f0f01f7;
    public static final int action_bar = 0x7f0f0081;
    /**
     * The high byte 0x7f leaves the sign bit clear, so these values are positive ints. This one,
     * 0x7f0f0000, prints as 2131689472 in decimal, so a decimal number in output has to be
     * converted back to hex to match it to a field here.
     */
    public static final int action_bar_activity_content = 0x7f0f0000;
    public static final int action_bar_container = 0x7f0f0080;
    public static final int action_bar_root = 0x7f0f007c;
    public static final int action_bar_spinner = 0x7f0f0001;
    public static final int action_bar_subtitle = 0x7f0f0065;
    public static final int action_bar_title = 0x7f0f0064;
    public static final int action_context_bar = 0x7f0f0082;
    public static final int action_divider = 0x7f0f01fa;
    public static final int action_menu_divider = 0x7f0f0002;
    public static final int action_menu_presenter = 0x7f0f0003;
    public static final int action_mode_bar = 0x7f0f007e;
    public static final int action_mode_bar_stub = 0x7f0f007d;
    public static final int action_mode_close_button = 0x7f0f0066;
    public static final int activity_chooser_view_content = 0x7f0f0067;
    public static final int add = 0x7f0f0062;
    public static final int afterRelease = 0x7f0f0052;
    public static final int alertTitle = 0x7f0f0071;
    public static final int always = 0x7f0f003f;
    public static final int app_logo = 0x7f0f0178;
    public static final int app_logo_province = 0x7f0f0179;
    public static final int app_name = 0x7f0f017a;
    public static final int app_name_title = 0x7f0f0177;
    public static final int app_need_size = 0x7f0f017d;
    public static final int app_progress = 0x7f0f017e;
    public static final int app_size = 0x7f0f017c;
    public static final int app_version = 0x7f0f017b;
    public static final int apply_details_auditing_time_key = 0x7f0f00ab;
    public static final int apply_details_auditing_time_value = 0x7f0f00ac;
    public static final int apply_details_cause_key = 0x7f0f00a9;
    public static final int apply_details_cause_value = 0x7f0f00aa;
    public static final int apply_details_goods_name_key = 0x7f0f0097;
    public static final int apply_details_goods_name_value = 0x7f0f0098;
    public static final int apply_details_money_key = 0x7f0f009f;
    public static final int apply_details_money_value = 0x7f0f00a0;
    /**
     * The key/value pairs in this group hold neighbouring numbers. For example,
     * apply_details_name_key is 0x7f0f0093 and apply_details_name_value is 0x7f0f0094, and the sex
     * pair is 0x95 and 0x96. Nothing in the code derives one value from the other, so a caller
     * should name each field rather than compute a value as the key plus one.
     */
    public static final int apply_details_name_key = 0x7f0f0093;
    /**
     * This field breaks the prefix_key / prefix_value naming used around it. Its partner holding
     * 0x7f0f00a4 is apply_details_periods_value, not apply_details_name_periods_value. Code that
     * builds the partner's name by swapping a suffix would not find it.
     */
    public static final int apply_details_name_periods = 0x7f0f00a3;
    public static final int apply_details_name_value = 0x7f0f0094;
    public static final int apply_details_periods_value = 0x7f0f00a4;
    public static final int apply_details_phone_key = 0x7f0f009b;
    public static final int apply_details_phone_value = 0x7f0f009c;
    public static final int apply_details_poundage_money_key = 0x7f0f00a1;
    public static final int apply_details_poundage_money_value = 0x7f0f00a2;
    public static final int apply_details_sell_name_key = 0x7f0f00a5;
    public static final int apply_details_sell_name_value = 0x7f0f00a6;
    public static final int apply_details_sex_key = 0x7f0f0095;
    public static final int apply_details_sex_value = 0x7f0f0096;
    public static final int apply_details_status_img = 0x7f0f00a8;
    public static final int apply_details_status_key = 0x7f0f00a7;
    public static final int apply_details_store_key = 0x7f0f009d;
    public static final int apply_details_store_value = 0x7f0f009e;
    public static final int apply_details_time_key = 0x7f0f0099;
    public static final int apply_details_time_value = 0x7f0f009a;
    public static final int apply_details_title_key = 0x7f0f0090;
    public static final int apply_details_title_value = 0x7f0f0091;
    public static final int apply_icon_img = 0x7f0f013c;
    public static final int apply_info_layout = 0x7f0f0092;
    public static final int apply_man_layout = 0x7f0f013b;
    public static final int apply_piece_apply_date = 0x7f0f01ba;
    public static final int apply_piece_apply_name = 0x7f0f01b9;
    public static final int apply_piece_apply_status = 0x7f0f01bc;
    public static final int apply_piece_lend_no = 0x7f0f01b8;
    public static final int apply_piece_pull_refresh_list_view = 0x7f0f00b2;
    public static final int apply_piece_search_btn = 0x7f0f00ae;
    public static final int apply_piece_search_edit = 0x7f0f00ad;
    public static final int apply_piece_store = 0x7f0f01bb;
    public static final int apply_piece_tab_apply_status_btn = 0x7f0f00b0;
    public static final int apply_piece_tab_apply_time_btn = 0x7f0f00af;
    public static final int apply_piece_tab_store_btn = 0x7f0f00b1;
    public static final int beginning = 0x7f0f003c;
    public static final int bevel = 0x7f0f003a;
    public static final int bold = 0x7f0f0010;
    public static final int bold_italic = 0x7f0f0011;
    public static final int both = 0x7f0f0044;
    public static final int bottom = 0x7f0f003d;
    public static final int bottom_mask = 0x7f0f00ba;
    public static final int buffer = 0x7f0f0017;
    public static final int butt = 0x7f0f0037;
    public static final int buttonDefaultNegative = 0x7f0f01ce;
    public static final int buttonDefaultNeutral = 0x7f0f01cd;
    public static final int buttonDefaultPositive = 0x7f0f01cf;
    public static final int buttonPanel = 0x7f0f0077;
    public static final int buy_back_error_txt = 0x7f0f010f;
    public static final int buy_back_layout = 0x7f0f00e5;
    public static final int buy_back_no_txt = 0x7f0f0110;
    public static final int buy_back_principal_txt = 0x7f0f0113;
    public static final int buyback_declare_text = 0x7f0f01ab;
    public static final int buyback_reason_edit = 0x7f0f01b0;
    public static final int buyback_title = 0x7f0f0117;
    public static final int cancel_action = 0x7f0f00c2;
    public static final int cancel_btn = 0x7f0f01b1;
    public static final int capture_containter = 0x7f0f00b3;
    public static final int capture_crop_layout = 0x7f0f00b8;
    public static final int capture_preview = 0x7f0f00b4;
    public static final int capture_scan_line = 0x7f0f00fd;
    public static final int center = 0x7f0f0014;
    public static final int charCounter = 0x7f0f002e;
    public static final int check_operation_layout = 0x7f0f0134;
    public static final int checkbox = 0x7f0f0079;
    public static final int choose_pic = 0x7f0f0206;
    public static final int chosen_action = 0x7f0f00c3;
    public static final int chronometer = 0x7f0f01fd;
    public static final int click_down = 0x7f0f018a;
    public static final int click_down_img = 0x7f0f018b;
    public static final int click_upload = 0x7f0f017f;
    public static final int clip_layout = 0x7f0f00c0;
    public static final int close = 0x7f0f01a6;
    public static final int collapseActionView = 0x7f0f0040;
    public static final int content = 0x7f0f01c6;
    public static final int contentListView = 0x7f0f01cb;
    public static final int contentListViewFrame = 0x7f0f01ca;
    public static final int contentPanel = 0x7f0f0072;
    public static final int contentScrollView = 0x7f0f01c5;
    public static final int content_layout = 0x7f0f00f6;
    public static final int content_text = 0x7f0f01b4;
    public static final int control = 0x7f0f01cc;
    public static final int custom = 0x7f0f0076;
    public static final int customPanel = 0x7f0f0075;
    public static final int customViewFrame = 0x7f0f01c8;
    public static final int declare_title_layout = 0x7f0f01aa;
    public static final int decor_content_parent = 0x7f0f007f;
    public static final int default_activity_button = 0x7f0f006a;
    public static final int determinate = 0x7f0f0018;
    public static final int dialog_app_qr_tab = 0x7f0f011b;
    public static final int dialog_wx_qr_tab = 0x7f0f011a;
    public static final int disableHome = 0x7f0f001d;
    public static final int disabled = 0x7f0f0045;
    public static final int display_qrcode_contain_fl = 0x7f0f0124;
    public static final int display_qrcode_fail_btn = 0x7f0f0122;
    public static final int display_qrcode_fail_img = 0x7f0f0120;
    public static final int display_qrcode_fail_rl = 0x7f0f011f;
    public static final int display_qrcode_fail_txt = 0x7f0f0121;
    public static final int display_qrcode_flower_fl = 0x7f0f011e;
    public static final int display_qrcode_title_txt = 0x7f0f0123;
    public static final int diver = 0x7f0f0175;
    public static final int down = 0x7f0f0036;
    public static final int down_click_linearLayout = 0x7f0f0185;
    public static final int downlaod_progress_horizontal = 0x7f0f01f0;
    public static final int download_app_name = 0x7f0f01ee;
    public static final int download_app_version = 0x7f0f01ef;
    public static final int download_layout = 0x7f0f01ea;
    public static final int edit_query = 0x7f0f0083;
    public static final int end = 0x7f0f0015;
    public static final int end_padder = 0x7f0f0202;
    public static final int expand_activities_button = 0x7f0f0068;
    public static final int expanded_menu = 0x7f0f0078;
    public static final int fab_expand_menu_button = 0x7f0f0004;
    public static final int fab_label = 0x7f0f0005;
    public static final int fixed = 0x7f0f0058;
    public static final int fl_inner = 0x7f0f020c;
    public static final int flip = 0x7f0f004b;
    public static final int freshmen_to_know_img = 0x7f0f0138;
    public static final int fullscreen = 0x7f0f0054;
    public static final int getui_big_bigtext_defaultView = 0x7f0f0173;
    public static final int getui_big_bigview_defaultView = 0x7f0f0172;
    public static final int getui_big_defaultView = 0x7f0f016a;
    public static final int getui_big_default_Content = 0x7f0f0169;
    public static final int getui_big_imageView_headsup = 0x7f0f0167;
    public static final int getui_big_imageView_headsup2 = 0x7f0f0162;
    public static final int getui_big_notification = 0x7f0f016e;
    public static final int getui_big_notification_content = 0x7f0f0171;
    public static final int getui_big_notification_date = 0x7f0f016c;
    public static final int getui_big_notification_icon = 0x7f0f016b;
    public static final int getui_big_notification_icon2 = 0x7f0f016d;
    public static final int getui_big_notification_title = 0x7f0f016f;
    public static final int getui_big_notification_title_center = 0x7f0f0170;
    public static final int getui_big_text_headsup = 0x7f0f0168;
    public static final int getui_bigview_banner = 0x7f0f015f;
    public static final int getui_bigview_expanded = 0x7f0f015e;
    public static final int getui_headsup_banner = 0x7f0f0161;
    public static final int getui_icon_headsup = 0x7f0f0163;
    public static final int getui_message_headsup = 0x7f0f0166;
    public static final int getui_notification__style2_title = 0x7f0f0158;
    public static final int getui_notification_bg = 0x7f0f0150;
    public static final int getui_notification_date = 0x7f0f0152;
    public static final int getui_notification_download_content = 0x7f0f015c;
    public static final int getui_notification_download_progressbar = 0x7f0f015d;
    public static final int getui_notification_headsup = 0x7f0f0160;
    public static final int getui_notification_icon = 0x7f0f0151;
    public static final int getui_notification_icon2 = 0x7f0f0153;
    public static final int getui_notification_style1 = 0x7f0f0154;
    public static final int getui_notification_style1_content = 0x7f0f0156;
    public static final int getui_notification_style1_title = 0x7f0f0155;
    public static final int getui_notification_style2 = 0x7f0f0157;
    public static final int getui_notification_style3 = 0x7f0f0159;
    public static final int getui_notification_style3_content = 0x7f0f015a;
    public static final int getui_notification_style4 = 0x7f0f015b;
    public static final int getui_time_headsup = 0x7f0f0165;
    public static final int getui_title_headsup = 0x7f0f0164;
    public static final int gridview = 0x7f0f0006;
    public static final int helper = 0x7f0f002f;
    public static final int helperWithError = 0x7f0f0030;
    public static final int home = 0x7f0f0007;
    public static final int homeAsUp = 0x7f0f001e;
    public static final int home_blank_view1 = 0x7f0f013a;
    public static final int home_blank_view2 = 0x7f0f0139;
    public static final int home_blank_view3 = 0x7f0f0137;
    public static final int home_input_opera_img = 0x7f0f0135;
    public static final int home_show_qr_img = 0x7f0f0136;
    public static final int hour = 0x7f0f005a;
    public static final int icon = 0x7f0f006c;
    public static final int ifRoom = 0x7f0f0041;
    public static final int image = 0x7f0f0069;
    public static final int img_layout = 0x7f0f011d;
    public static final int indeterminate = 0x7f0f0019;
    public static final int info = 0x7f0f0201;
    public static final int info_check_image_img = 0x7f0f012f;
    public static final int info_container_1 = 0x7f0f01a8;
    public static final int info_container_2 = 0x7f0f01a9;
    public static final int info_into_tip = 0x7f0f0132;
    public static final int info_into_txt = 0x7f0f0133;
    public static final int info_layout = 0x7f0f012e;
    public static final int info_loan_tip = 0x7f0f0130;
    public static final int info_loan_txt = 0x7f0f0131;
    public static final int inputView = 0x7f0f0174;
    public static final int interests_txt = 0x7f0f0114;
    public static final int italic = 0x7f0f0012;
    public static final int item_touch_helper_previous_elevation = 0x7f0f0008;
    public static final int label = 0x7f0f01d0;
    public static final int label_text = 0x7f0f01b3;
    public static final int left = 0x7f0f0034;
    public static final int left_mask = 0x7f0f00b9;
    public static final int lending_piece_apply_name = 0x7f0f01c1;
    public static final int lending_piece_apply_status = 0x7f0f01c4;
    public static final int lending_piece_audit_date = 0x7f0f01c2;
    public static final int lending_piece_lend_no = 0x7f0f01c0;
    public static final int lending_piece_pull_refresh_list_view = 0x7f0f00c9;
    public static final int lending_piece_search_btn = 0x7f0f00c5;
    public static final int lending_piece_search_edit = 0x7f0f00c4;
    public static final int lending_piece_store = 0x7f0f01c3;
    public static final int lending_piece_tab_audit_date_btn = 0x7f0f00c6;
    public static final int lending_piece_tab_audit_status_btn = 0x7f0f00c7;
    public static final int lending_piece_tab_store_btn = 0x7f0f00c8;
    public static final int line1 = 0x7f0f01fb;
    public static final int line3 = 0x7f0f01ff;
    public static final int linear_layout = 0x7f0f00cc;
    public static final int listMode = 0x7f0f001b;
    public static final int list_item = 0x7f0f006b;
    public static final int ll_info = 0x7f0f01a7;
    public static final int ll_resone = 0x7f0f01af;
    public static final int load_fail_info_txt = 0x7f0f0214;
    public static final int load_fail_toast_layout = 0x7f0f0213;
    /**
     * The loan_details fields follow the same pattern with a _txt suffix on both sides. For
     * example, loan_details_no_key_txt is 0x7f0f00ca and loan_details_no_value_txt is 0x7f0f00cb.
     * As with the apply_details group, each value is a separate literal.
     */
    public static final int loan_details_auditing_time_key_txt = 0x7f0f00e3;
    public static final int loan_details_auditing_time_value_txt = 0x7f0f00e4;
    public static final int loan_details_buy_back_status_img = 0x7f0f00e7;
    public static final int loan_details_buy_back_status_txt = 0x7f0f00e6;
    public static final int loan_details_goods_name_key_txt = 0x7f0f00d1;
    public static final int loan_details_goods_name_value_txt = 0x7f0f00d2;
    public static final int loan_details_money_key_txt = 0x7f0f00d9;
    public static final int loan_details_money_value_txt = 0x7f0f00da;
    public static final int loan_details_name_key_txt = 0x7f0f00cd;
    /**
     * As in the apply_details group, the periods key here is loan_details_name_periods_txt
     * (0x7f0f00dd), while its neighbour at 0x7f0f00de is named loan_details_periods_value_txt. The
     * two names do not share one prefix.
     */
    public static final int loan_details_name_periods_txt = 0x7f0f00dd;
    public static final int loan_details_name_value_txt = 0x7f0f00ce;
    public static final int loan_details_no_key_txt = 0x7f0f00ca;
    public static final int loan_details_no_value_txt = 0x7f0f00cb;
    public static final int loan_details_periods_value_txt = 0x7f0f00de;
    public static final int loan_details_phone_key_txt = 0x7f0f00d5;
    public static final int loan_details_phone_value_txt = 0x7f0f00d6;
    public static final int loan_details_poundage_money_key_txt = 0x7f0f00db;
    public static final int loan_details_poundage_money_value_txt = 0x7f0f00dc;
    public static final int loan_details_sell_name_key_txt = 0x7f0f00df;
    public static final int loan_details_sell_name_value_txt = 0x7f0f00e0;
    public static final int loan_details_sex_key_txt = 0x7f0f00cf;
    public static final int loan_details_sex_value_txt = 0x7f0f00d0;
    public static final int loan_details_status_key_txt = 0x7f0f00e1;
    public static final int loan_details_status_txt = 0x7f0f00e2;
    public static final int loan_details_store_key_txt = 0x7f0f00d7;
    public static final int loan_details_store_value_txt = 0x7f0f00d8;
    public static final int loan_details_time_key_txt = 0x7f0f00d3;
    public static final int loan_details_time_value_txt = 0x7f0f00d4;
    public static final int loan_icon_img = 0x7f0f013e;
    public static final int loan_man_layout = 0x7f0f013d;
    public static final int locale = 0x7f0f0029;
    public static final int login_layout = 0x7f0f00e8;
    public static final int login_login_btn = 0x7f0f00eb;
    public static final int login_out = 0x7f0f0103;
    public static final int login_password_edit = 0x7f0f00ea;
    public static final int login_pwd_change_confirm_btn = 0x7f0f00f0;
    public static final int login_pwd_change_confirm_pwd_edit = 0x7f0f00ef;
    public static final int login_pwd_change_layout = 0x7f0f00ec;
    public static final int login_pwd_change_new_pwd_edit = 0x7f0f00ee;
    public static final int login_pwd_change_old_pwd_edit = 0x7f0f00ed;
    public static final int login_user_name_edit = 0x7f0f00e9;
    public static final int ltr = 0x7f0f002a;
    public static final int m_background = 0x7f0f0176;
    public static final int main_tab_btn = 0x7f0f00f3;
    public static final int manage_app = 0x7f0f0187;
    public static final int manualOnly = 0x7f0f0046;
    public static final int margin = 0x7f0f0055;
    public static final int marquee = 0x7f0f002c;
    public static final int match_parent = 0x7f0f0056;
    public static final int match_view = 0x7f0f004d;
    public static final int maybe = 0x7f0f018c;
    public static final int maybe_list = 0x7f0f018d;
    public static final int media_actions = 0x7f0f01f9;
    public static final int merchant_title = 0x7f0f011c;
    public static final int middle = 0x7f0f002d;
    public static final int minMax = 0x7f0f01c9;
    public static final int mine_help_center_layout = 0x7f0f0148;
    public static final int mine_info_account_tip = 0x7f0f0146;
    public static final int mine_info_account_txt = 0x7f0f0147;
    public static final int mine_info_arrow = 0x7f0f0144;
    public static final int mine_info_head_img = 0x7f0f0143;
    public static final int mine_info_layout = 0x7f0f0142;
    public static final int mine_info_update_header_tip = 0x7f0f0145;
    public static final int mine_merchant_tel_txt = 0x7f0f014a;
    public static final int mine_service_tel_layout = 0x7f0f0149;
    public static final int mine_setting_layout = 0x7f0f014b;
    public static final int mine_tab_btn = 0x7f0f00f5;
    public static final int mine_version_update_layout = 0x7f0f014c;
    public static final int mini = 0x7f0f0033;
    public static final int minus = 0x7f0f0063;
    public static final int minute = 0x7f0f005b;
    public static final int miter = 0x7f0f003b;
    public static final int money_decimals_txt = 0x7f0f01b6;
    public static final int money_integer_txt = 0x7f0f01b5;
    public static final int money_unit = 0x7f0f01b7;
    public static final int more_icon_img = 0x7f0f0141;
    public static final int more_info_img_key_txt = 0x7f0f01d2;
    public static final int more_info_key_txt = 0x7f0f01d4;
    public static final int more_info_value_img = 0x7f0f01d3;
    public static final int more_info_value_txt = 0x7f0f01d5;
    public static final int msg_content_viewpager = 0x7f0f014e;
    public static final int msg_pager_sliding_tab = 0x7f0f014d;
    public static final int msg_tab_btn = 0x7f0f00f4;
    public static final int msgsub_empty = 0x7f0f0218;
    public static final int msgsub_item_detail_content_second = 0x7f0f00f9;
    public static final int msgsub_item_detail_datetime = 0x7f0f00f8;
    public static final int msgsub_item_detail_img = 0x7f0f00fa;
    public static final int msgsub_item_detail_jump = 0x7f0f00fb;
    public static final int msgsub_item_detail_title = 0x7f0f00f7;
    public static final int msgsub_listview = 0x7f0f014f;
    public static final int msgsub_listview_item_content = 0x7f0f01be;
    public static final int msgsub_listview_item_datetime = 0x7f0f01bf;
    public static final int msgsub_listview_item_title = 0x7f0f01bd;
    public static final int multi = 0x7f0f0031;
    public static final int multiply = 0x7f0f0024;
    public static final int never = 0x7f0f0042;
    public static final int next_time = 0x7f0f0189;
    public static final int none = 0x7f0f001f;
    public static final int normal = 0x7f0f0013;
    public static final int normal_button_neg = 0x7f0f01da;
    public static final int normal_button_pos = 0x7f0f01dc;
    public static final int normal_content = 0x7f0f01d8;
    public static final int normal_hor_line = 0x7f0f01d9;
    public static final int normal_layout = 0x7f0f01d6;
    public static final int normal_title = 0x7f0f01d7;
    public static final int normal_ver_line = 0x7f0f01db;
    public static final int notification_background = 0x7f0f01dd;
    public static final int notification_diffsize = 0x7f0f01e7;
    public static final int notification_fullsize = 0x7f0f01e6;
    public static final int notification_icon = 0x7f0f01df;
    public static final int notification_layout = 0x7f0f01de;
    public static final int notification_name = 0x7f0f01e3;
    public static final int notification_right = 0x7f0f01e0;
    public static final int notification_right_left = 0x7f0f01e1;
    public static final int notification_right_top_left = 0x7f0f01e2;
    public static final int notification_right_under_left = 0x7f0f01e5;
    public static final int notification_update_icon = 0x7f0f01e8;
    public static final int notification_update_text = 0x7f0f01e9;
    public static final int notification_version = 0x7f0f01e4;
    public static final int numberPassword = 0x7f0f005e;
    public static final int other_operation = 0x7f0f0186;
    public static final int oval = 0x7f0f004e;
    public static final int parentPanel = 0x7f0f006e;
    public static final int pay_diver = 0x7f0f0204;
    public static final int pay_text = 0x7f0f0203;
    public static final int progressDeterminate = 0x7f0f010d;
    public static final int progress_circular = 0x7f0f0009;
    public static final int progress_horizontal = 0x7f0f000a;
    public static final int psts_tab_title = 0x7f0f020b;
    public static final int pullDownFromTop = 0x7f0f0047;
    public static final int pullFromEnd = 0x7f0f0048;
    public static final int pullFromStart = 0x7f0f0049;
    public static final int pullUpFromBottom = 0x7f0f004a;
    public static final int pull_refresh_webview = 0x7f0f010e;
    public static final int pull_to_refresh_image = 0x7f0f020d;
    public static final int pull_to_refresh_progress = 0x7f0f020e;
    public static final int pull_to_refresh_sub_text = 0x7f0f0211;
    public static final int pull_to_refresh_text = 0x7f0f0210;
    public static final int pull_to_refresh_text_layout = 0x7f0f020f;
    public static final int qrcode_container_prl = 0x7f0f0125;
    public static final int qrcode_fail_container_prl = 0x7f0f0127;
    public static final int qrcode_img = 0x7f0f0126;
    public static final int query = 0x7f0f001a;
    public static final int radio = 0x7f0f007b;
    public static final int reason_txt = 0x7f0f0118;
    /**
     * The four numbered groups (rec_install, recommend, recommend_lin, recommend_logo,
     * recommend_pro and status1 to status4) are spaced 6 apart per index. For example,
     * recommend_lin1 is 0x7f0f018e and recommend_lin2 is 0x7f0f0194. Code that picks the Nth field
     * must still name each one, because no array or formula here links them.
     */
    public static final int rec_install1 = 0x7f0f0190;
    public static final int rec_install2 = 0x7f0f0196;
    public static final int rec_install3 = 0x7f0f019c;
    public static final int rec_install4 = 0x7f0f01a2;
    public static final int recommend1 = 0x7f0f0193;
    public static final int recommend2 = 0x7f0f0199;
    public static final int recommend3 = 0x7f0f019f;
    public static final int recommend4 = 0x7f0f01a5;
    public static final int recommend_lin1 = 0x7f0f018e;
    public static final int recommend_lin2 = 0x7f0f0194;
    public static final int recommend_lin3 = 0x7f0f019a;
    public static final int recommend_lin4 = 0x7f0f01a0;
    public static final int recommend_logo1 = 0x7f0f018f;
    public static final int recommend_logo2 = 0x7f0f0195;
    public static final int recommend_logo3 = 0x7f0f019b;
    public static final int recommend_logo4 = 0x7f0f01a1;
    public static final int recommend_pro1 = 0x7f0f0191;
    public static final int recommend_pro2 = 0x7f0f0197;
    public static final int recommend_pro3 = 0x7f0f019d;
    public static final int recommend_pro4 = 0x7f0f01a3;
    public static final int rectangle = 0x7f0f004f;
    public static final int regist_bank_text = 0x7f0f01ad;
    public static final int regist_name_text = 0x7f0f01ae;
    public static final int return_amt_txt = 0x7f0f0115;
    public static final int right = 0x7f0f0035;
    public static final int right_mask = 0x7f0f00bb;
    public static final int root = 0x7f0f01c7;
    public static final int rotate = 0x7f0f004c;
    public static final int round = 0x7f0f0038;
    public static final int rtl = 0x7f0f002b;
    public static final int sacn_button = 0x7f0f00fe;
    public static final int scan_action_layout = 0x7f0f00bc;
    public static final int scan_submit_txt = 0x7f0f00bd;
    public static final int scan_take_repeat_txt = 0x7f0f00be;
    public static final int scan_take_txt = 0x7f0f00bf;
    public static final int screen = 0x7f0f0025;
    public static final int scroll = 0x7f0f0059;
    /**
     * scrollView (0x7f0f0073) and scrollview (0x7f0f000b) differ only in the case of one letter.
     * Java identifiers are case-sensitive, so both are legal and hold different numbers. Picking
     * the wrong one compiles cleanly but passes the other value.
     */
    public static final int scrollView = 0x7f0f0073;
    public static final int scrollview = 0x7f0f000b;
    public static final int search_badge = 0x7f0f0085;
    public static final int search_bar = 0x7f0f0084;
    public static final int search_button = 0x7f0f0086;
    public static final int search_close_btn = 0x7f0f008b;
    public static final int search_edit_frame = 0x7f0f0087;
    public static final int search_go_btn = 0x7f0f008d;
    public static final int search_mag_icon = 0x7f0f0088;
    public static final int search_plate = 0x7f0f0089;
    public static final int search_src_text = 0x7f0f008a;
    public static final int search_voice_btn = 0x7f0f008e;
    public static final int select_dialog_listview = 0x7f0f008f;
    public static final int selected_view = 0x7f0f000c;
    public static final int setting_account_layout = 0x7f0f00ff;
    public static final int setting_account_txt = 0x7f0f0101;
    public static final int setting_change_login_password_txt = 0x7f0f0102;
    public static final int settle_fee_txt = 0x7f0f0116;
    public static final int setup_app_name = 0x7f0f01f2;
    public static final int setup_app_version = 0x7f0f01f3;
    public static final int setup_icon = 0x7f0f01f5;
    public static final int setup_layout = 0x7f0f01f1;
    public static final int setup_message = 0x7f0f01f4;
    public static final int setup_text = 0x7f0f01f6;
    public static final int shape_bacground = 0x7f0f0219;
    public static final int shop_icon_img = 0x7f0f0140;
    public static final int shop_man_layout = 0x7f0f013f;
    public static final int shortcut = 0x7f0f007a;
    public static final int showCustom = 0x7f0f0020;
    public static final int showHome = 0x7f0f0021;
    public static final int showTitle = 0x7f0f0022;
    public static final int single = 0x7f0f0032;
    public static final int slidingmenumain = 0x7f0f0212;
    public static final int split_action_bar = 0x7f0f000d;
    public static final int square = 0x7f0f0039;
    public static final int src_atop = 0x7f0f0026;
    public static final int src_in = 0x7f0f0027;
    public static final int src_over = 0x7f0f0028;
    public static final int src_pic = 0x7f0f00c1;
    public static final int start = 0x7f0f0016;
    public static final int status = 0x7f0f01eb;
    public static final int status1 = 0x7f0f0192;
    public static final int status2 = 0x7f0f0198;
    public static final int status3 = 0x7f0f019e;
    public static final int status4 = 0x7f0f01a4;
    public static final int status_bar_latest_event_content = 0x7f0f01f8;
    public static final int status_img = 0x7f0f01ec;
    public static final int status_txt = 0x7f0f01ed;
    public static final int submit_area = 0x7f0f008c;
    public static final int submit_btn = 0x7f0f01b2;
    public static final int sum_amt_txt = 0x7f0f0111;
    public static final int tabMode = 0x7f0f001c;
    public static final int tab_host_layout = 0x7f0f00f2;
    public static final int tab_layout = 0x7f0f0119;
    public static final int take_pic = 0x7f0f0205;
    public static final int text = 0x7f0f0200;
    /**
     * text2 holds 0x7f0f01fe, while text just above it holds 0x7f0f0200. The numeric suffix in a
     * name says nothing about the order of the values.
     */
    public static final int text2 = 0x7f0f01fe;
    public static final int textPassword = 0x7f0f005f;
    public static final int textSpacerNoButtons = 0x7f0f0074;
    public static final int textVisiblePassword = 0x7f0f0060;
    public static final int textWebPassword = 0x7f0f0061;
    public static final int time = 0x7f0f01fc;
    public static final int title = 0x7f0f006d;
    public static final int titleFrame = 0x7f0f01d1;
    public static final int title_template = 0x7f0f0070;
    public static final int toolbar = 0x7f0f00f1;
    public static final int toolbar_back_imgbtn = 0x7f0f00b6;
    public static final int toolbar_center_title_txt = 0x7f0f0217;
    public static final int toolbar_layout = 0x7f0f00b5;
    public static final int toolbar_left_title_txt = 0x7f0f0216;
    public static final int toolbar_light_imgbtn = 0x7f0f00b7;
    public static final int toolbar_menu_img = 0x7f0f0215;
    public static final int top = 0x7f0f003e;
    public static final int topPanel = 0x7f0f006f;
    public static final int top_mask = 0x7f0f00fc;
    public static final int touch = 0x7f0f0050;
    public static final int triangle = 0x7f0f005c;
    public static final int underline = 0x7f0f005d;
    public static final int undue_principal_txt = 0x7f0f0112;
    public static final int untilRelease = 0x7f0f0053;
    public static final int up = 0x7f0f000e;
    public static final int update = 0x7f0f0181;
    public static final int update_msg = 0x7f0f0182;
    public static final int update_msg1 = 0x7f0f0183;
    public static final int update_msg2 = 0x7f0f0184;
    public static final int upload_status = 0x7f0f0180;
    public static final int useLogo = 0x7f0f0023;
    public static final int verify = 0x7f0f0129;
    public static final int verify_amt = 0x7f0f0109;
    public static final int verify_cancel_btn = 0x7f0f010c;
    public static final int verify_code = 0x7f0f0104;
    public static final int verify_goods_name = 0x7f0f0107;
    public static final int verify_img = 0x7f0f012b;
    public static final int verify_info = 0x7f0f012c;
    public static final int verify_ll = 0x7f0f0128;
    public static final int verify_method = 0x7f0f010a;
    public static final int verify_name = 0x7f0f0105;
    public static final int verify_result = 0x7f0f012a;
    public static final int verify_result_text = 0x7f0f012d;
    public static final int verify_submit_btn = 0x7f0f010b;
    public static final int verify_term = 0x7f0f0108;
    public static final int verify_time = 0x7f0f0106;
    public static final int wave = 0x7f0f0051;
    public static final int webview = 0x7f0f000f;
    public static final int wheel_cancel_btn = 0x7f0f0207;
    public static final int wheel_confirm_btn = 0x7f0f0209;
    public static final int wheel_content = 0x7f0f020a;
    public static final int wheel_title_txt = 0x7f0f0208;
    public static final int wifi_download = 0x7f0f0188;
    public static final int withText = 0x7f0f0043;
    /**
     * This is the last field by name, yet its value 0x7f0f0057 is near the low end. That is
     * further evidence that position in the list and numeric value are unrelated.
     */
    public static final int wrap_content = 0x7f0f0057;
}
