package app.res;

/**
 * Holds one int ID per name. Every value is distinct, and together they form one unbroken
 * ascending run of 968 numbers, from 2131230720 for ALT to 2131231687 for zero_corner_chip. The
 * fields appear in the same order as their values. All values are positive and well below
 * Integer.MAX_VALUE, 2147483647. Fields with an initializer are compile-time constants, so a class
 * compiled against them embeds the number itself. Changing a value here reaches such callers only
 * after they are recompiled too.
 */
public final class ViewIds {
    /**
     * 2131230720 is 0x7F080000. Each later field adds one to the low 16 bits, up to 0x7F0803C7
     * (967) at zero_corner_chip, so every entry shares the upper half 0x7F08. Because values are
     * tied to the order of the names, a new name inserted in the middle has no free number without
     * shifting everything after it. The next unused value past the run is 2131231688.
     */
    public static final int ALT = 2131230720;
    public static final int BOTTOM_END = 2131230721;
    public static final int BOTTOM_START = 2131230722;
    /**
     * Names are sorted by character code, not by letter ignoring case. That is why BOTTOM_END
     * (2131230721) and BOTTOM_START come before BaseQuickAdapter_databinding_support (2131230723):
     * 'O' sorts below 'a'. For the same reason every name starting with an uppercase letter, ALT
     * through Translate, comes before the first lowercase one.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230723;
    public static final int BaseQuickAdapter_dragging_support = 2131230724;
    public static final int BaseQuickAdapter_swiping_support = 2131230725;
    public static final int BaseQuickAdapter_viewholder_support = 2131230726;
    /**
     * CTRL (2131230727) sorts before CropOverlayView (2131230728) because 'T' is below 'r' in
     * character code.
     */
    public static final int CTRL = 2131230727;
    public static final int CropOverlayView = 2131230728;
    public static final int CropProgressBar = 2131230729;
    public static final int FUNCTION = 2131230730;
    public static final int FixedBehind = 2131230731;
    public static final int FixedFront = 2131230732;
    public static final int Grivity_Center = 2131230733;
    public static final int Grivity_Fill = 2131230734;
    public static final int ImageView_image = 2131230735;
    public static final int META = 2131230736;
    public static final int MatchLayout = 2131230737;
    public static final int NO_DEBUG = 2131230738;
    public static final int SHIFT = 2131230739;
    public static final int SHOW_ALL = 2131230740;
    public static final int SHOW_PATH = 2131230741;
    public static final int SHOW_PROGRESS = 2131230742;
    public static final int SYM = 2131230743;
    /**
     * Scale (2131230744) and scale (2131231385) differ only in case. Java names are
     * case-sensitive, so these are separate fields with unrelated values. Using the wrong spelling
     * still compiles and yields the other ID.
     */
    public static final int Scale = 2131230744;
    public static final int TOP_END = 2131230745;
    public static final int TOP_START = 2131230746;
    public static final int Translate = 2131230747;
    /**
     * accelerate, at 2131230748, is the first name starting with a lowercase letter. It directly
     * follows Translate at 2131230747.
     */
    public static final int accelerate = 2131230748;
    public static final int accessibility_action_clickable_span = 2131230749;
    public static final int accessibility_custom_action_0 = 2131230750;
    public static final int accessibility_custom_action_1 = 2131230751;
    /**
     * Numeric suffixes sort as text, not as numbers. accessibility_custom_action_1 is 2131230751,
     * then _10 through _19 take 2131230752 to 2131230761, and _2 only arrives at 2131230762. An
     * action's field therefore cannot be computed by adding its index to the _0 value: _5 is
     * 2131230777, not 2131230750 + 5.
     */
    public static final int accessibility_custom_action_10 = 2131230752;
    public static final int accessibility_custom_action_11 = 2131230753;
    public static final int accessibility_custom_action_12 = 2131230754;
    public static final int accessibility_custom_action_13 = 2131230755;
    public static final int accessibility_custom_action_14 = 2131230756;
    public static final int accessibility_custom_action_15 = 2131230757;
    public static final int accessibility_custom_action_16 = 2131230758;
    public static final int accessibility_custom_action_17 = 2131230759;
    public static final int accessibility_custom_action_18 = 2131230760;
    public static final int accessibility_custom_action_19 = 2131230761;
    /**
     * accessibility_custom_action_2 follows _19 and precedes _20, so its value 2131230762 is
     * eleven above _1, not one.
     */
    public static final int accessibility_custom_action_2 = 2131230762;
    public static final int accessibility_custom_action_20 = 2131230763;
    public static final int accessibility_custom_action_21 = 2131230764;
    public static final int accessibility_custom_action_22 = 2131230765;
    public static final int accessibility_custom_action_23 = 2131230766;
    public static final int accessibility_custom_action_24 = 2131230767;
    public static final int accessibility_custom_action_25 = 2131230768;
    public static final int accessibility_custom_action_26 = 2131230769;
    public static final int accessibility_custom_action_27 = 2131230770;
    public static final int accessibility_custom_action_28 = 2131230771;
    public static final int accessibility_custom_action_29 = 2131230772;
    /**
     * accessibility_custom_action_3 (2131230773) follows _29 for the same text ordering. Digits 3
     * through 9 then appear after _30 and _31.
     */
    public static final int accessibility_custom_action_3 = 2131230773;
    public static final int accessibility_custom_action_30 = 2131230774;
    public static final int accessibility_custom_action_31 = 2131230775;
    public static final int accessibility_custom_action_4 = 2131230776;
    public static final int accessibility_custom_action_5 = 2131230777;
    public static final int accessibility_custom_action_6 = 2131230778;
    public static final int accessibility_custom_action_7 = 2131230779;
    public static final int accessibility_custom_action_8 = 2131230780;
    public static final int accessibility_custom_action_9 = 2131230781;
    public static final int action0 = 2131230782;
    public static final int action_bar = 2131230783;
    public static final int action_bar_activity_content = 2131230784;
    public static final int action_bar_container = 2131230785;
    public static final int action_bar_root = 2131230786;
    public static final int action_bar_spinner = 2131230787;
    public static final int action_bar_subtitle = 2131230788;
    public static final int action_bar_title = 2131230789;
    public static final int action_container = 2131230790;
    public static final int action_context_bar = 2131230791;
    public static final int action_divider = 2131230792;
    public static final int action_image = 2131230793;
    public static final int action_menu_divider = 2131230794;
    public static final int action_menu_presenter = 2131230795;
    public static final int action_mode_bar = 2131230796;
    public static final int action_mode_bar_stub = 2131230797;
    public static final int action_mode_close_button = 2131230798;
    public static final int action_text = 2131230799;
    public static final int actions = 2131230800;
    public static final int activity_chooser_view_content = 2131230801;
    public static final int activity_guide = 2131230802;
    public static final int activity_indicator = 2131230803;
    public static final int add = 2131230804;
    public static final int addall = 2131230805;
    public static final int alertTitle = 2131230806;
    public static final int ali_auth_mobile_tv = 2131230807;
    public static final int ali_auth_nqrview = 2131230808;
    public static final int ali_auth_nqrview_error_main = 2131230809;
    public static final int ali_auth_nqrview_error_refresh = 2131230810;
    public static final int ali_auth_nqrview_error_sub = 2131230811;
    public static final int ali_auth_nqrview_lay_error_pic = 2131230812;
    public static final int ali_auth_nqrview_lay_errortips = 2131230813;
    public static final int ali_auth_nqrview_lay_qr = 2131230814;
    public static final int ali_auth_nqrview_lay_scaned_pic = 2131230815;
    public static final int ali_auth_nqrview_lay_scanedtips = 2131230816;
    public static final int ali_auth_nqrview_lay_successedtips = 2131230817;
    public static final int ali_auth_nqrview_qr_image = 2131230818;
    public static final int ali_auth_nqrview_scaned_main = 2131230819;
    public static final int ali_auth_nqrview_scaned_sub = 2131230820;
    public static final int ali_auth_qrview = 2131230821;
    public static final int ali_auth_send_smscode_btn = 2131230822;
    public static final int ali_auth_sms_code_view = 2131230823;
    public static final int ali_auth_verify_rl = 2131230824;
    public static final int ali_auth_webview = 2131230825;
    public static final int aligned = 2131230826;
    public static final int all = 2131230827;
    public static final int all_expand_cate_panel = 2131230828;
    public static final int always = 2131230829;
    public static final int animateToEnd = 2131230830;
    public static final int animateToStart = 2131230831;
    public static final int asConfigured = 2131230832;
    public static final int async = 2131230833;
    public static final int auto = 2131230834;
    public static final int autoComplete = 2131230835;
    public static final int autoCompleteToEnd = 2131230836;
    public static final int autoCompleteToStart = 2131230837;
    public static final int avatar_panel = 2131230838;
    public static final int banner = 2131230839;
    public static final int barrier = 2131230840;
    public static final int base_list = 2131230841;
    public static final int base_setting = 2131230842;
    public static final int base_setting_indication = 2131230843;
    public static final int base_setting_text = 2131230844;
    public static final int baseline = 2131230845;
    public static final int beginOnFirstDraw = 2131230846;
    public static final int beginning = 2131230847;
    public static final int blank = 2131230848;
    public static final int blocking = 2131230849;
    public static final int both = 2131230850;
    public static final int bottom = 2131230851;
    public static final int bounce = 2131230852;
    public static final int bt_logout = 2131230853;
    public static final int btn = 2131230854;
    public static final int btn2 = 2131230855;
    public static final int btn_debugchangeserver = 2131230856;
    public static final int btn_enter = 2131230857;
    public static final int btn_exit = 2131230858;
    public static final int btn_expand_panel = 2131230859;
    public static final int btn_login = 2131230860;
    public static final int btn_register = 2131230861;
    public static final int btn_sendsmscode = 2131230862;
    public static final int btn_wechat = 2131230863;
    public static final int bus_iv_banner = 2131230864;
    public static final int bus_normal_root_view = 2131230865;
    public static final int bus_smart = 2131230866;
    public static final int bus_tablayout = 2131230867;
    public static final int bus_viewpager = 2131230868;
    public static final int buttonPanel = 2131230869;
    public static final int cache_measures = 2131230870;
    public static final int cancel_action = 2131230871;
    public static final int cancel_button = 2131230872;
    public static final int cancel_tv = 2131230873;
    public static final int captcha_panel = 2131230874;
    public static final int cb_agreement = 2131230875;
    public static final int center = 2131230876;
    public static final int centerCrop = 2131230877;
    public static final int centerImg = 2131230878;
    public static final int centerInside = 2131230879;
    public static final int center_about_panel = 2131230880;
    public static final int center_coupon_panel = 2131230881;
    public static final int center_dailysign_panel = 2131230882;
    public static final int center_friend_panel = 2131230883;
    public static final int center_gender_panel = 2131230884;
    public static final int center_gold_panel = 2131230885;
    public static final int center_goodsfavorite_panel = 2131230886;
    public static final int center_guider_panel = 2131230887;
    public static final int center_history_panel = 2131230888;
    public static final int center_horizontal = 2131230889;
    public static final int center_logined_panel = 2131230890;
    public static final int center_nologin_panel = 2131230891;
    public static final int center_order_all_panel = 2131230892;
    public static final int center_order_finish_panel = 2131230893;
    public static final int center_order_refund_panel = 2131230894;
    public static final int center_order_wait_panel = 2131230895;
    public static final int center_prj_apprentice_panel = 2131230896;
    public static final int center_prj_apprenticeorder_panel = 2131230897;
    public static final int center_prj_report = 2131230898;
    public static final int center_prj_report_panel = 2131230899;
    public static final int center_qqgroup_panel = 2131230900;
    public static final int center_remainincome_gold = 2131230901;
    public static final int center_remainincome_panel = 2131230902;
    public static final int center_service_panel = 2131230903;
    public static final int center_setting_panel = 2131230904;
    public static final int center_totalincome_panel = 2131230905;
    public static final int center_upcomingincome_panel = 2131230906;
    public static final int center_vertical = 2131230907;
    public static final int chain = 2131230908;
    public static final int chains = 2131230909;
    public static final int checkbox = 2131230910;
    public static final int checked = 2131230911;
    public static final int chip = 2131230912;
    /**
     * chip1 to chip3 are 2131230913 to 2131230915, one apart, and chip_group (2131230916) follows
     * because '_' sorts above the digits.
     */
    public static final int chip1 = 2131230913;
    public static final int chip2 = 2131230914;
    public static final int chip3 = 2131230915;
    public static final int chip_group = 2131230916;
    public static final int chronometer = 2131230917;
    public static final int circle_tablayout = 2131230918;
    public static final int circle_viewpager = 2131230919;
    public static final int clear_text = 2131230920;
    public static final int clip_horizontal = 2131230921;
    public static final int clip_vertical = 2131230922;
    public static final int close = 2131230923;
    public static final int collapseActionView = 2131230924;
    public static final int column_line = 2131230925;
    public static final int com_alibc_auth_progressbar = 2131230926;
    public static final int com_taobao_nb_sdk_web_view_title_bar = 2131230927;
    public static final int com_taobao_nb_sdk_web_view_title_bar_back_button = 2131230928;
    public static final int com_taobao_nb_sdk_web_view_title_bar_close_button = 2131230929;
    public static final int com_taobao_nb_sdk_web_view_title_bar_title = 2131230930;
    public static final int com_taobao_nb_sdk_webview_click = 2131230931;
    public static final int com_taobao_tae_sdk_web_view_title_bar = 2131230932;
    public static final int confirm_button = 2131230933;
    public static final int confirm_tv = 2131230934;
    public static final int constraintLayout = 2131230935;
    /**
     * container (2131230936) is a different field from fmcontainer (2131231025),
     * fragment_container and fragmentcontainer. Each of these names carries its own number.
     */
    public static final int container = 2131230936;
    public static final int content = 2131230937;
    /**
     * contentPanel (2131230938) and content_panel (2131230939) differ only in case and underscore,
     * and hold adjacent but distinct values.
     */
    public static final int contentPanel = 2131230938;
    public static final int content_panel = 2131230939;
    public static final int coordinator = 2131230940;
    public static final int cos = 2131230941;
    public static final int cropImageView = 2131230942;
    public static final int crop_image_menu_crop = 2131230943;
    public static final int crop_image_menu_rotate_left = 2131230944;
    public static final int crop_image_menu_rotate_right = 2131230945;
    public static final int custom = 2131230946;
    public static final int customPanel = 2131230947;
    public static final int cut = 2131230948;
    public static final int daifan = 2131230949;
    public static final int dash_line = 2131230950;
    public static final int date_picker_actions = 2131230951;
    public static final int decelerate = 2131230952;
    public static final int decelerateAndComplete = 2131230953;
    public static final int decor_content_parent = 2131230954;
    public static final int default_activity_button = 2131230955;
    public static final int deltaRelative = 2131230956;
    public static final int dependency_ordering = 2131230957;
    public static final int design_bottom_sheet = 2131230958;
    public static final int design_menu_item_action_area = 2131230959;
    public static final int design_menu_item_action_area_stub = 2131230960;
    public static final int design_menu_item_text = 2131230961;
    public static final int design_navigation_view = 2131230962;
    public static final int dialog_button = 2131230963;
    public static final int dialog_search_close = 2131230964;
    public static final int dialog_search_jd = 2131230965;
    public static final int dialog_search_ll = 2131230966;
    public static final int dialog_search_password = 2131230967;
    public static final int dialog_search_pdd = 2131230968;
    public static final int dialog_search_tb = 2131230969;
    public static final int dialog_search_wph = 2131230970;
    public static final int dimensions = 2131230971;
    public static final int direct = 2131230972;
    public static final int disableHome = 2131230973;
    public static final int disablePostScroll = 2131230974;
    public static final int disableScroll = 2131230975;
    public static final int disabled = 2131230976;
    public static final int dragDown = 2131230977;
    public static final int dragEnd = 2131230978;
    public static final int dragLeft = 2131230979;
    public static final int dragRight = 2131230980;
    public static final int dragStart = 2131230981;
    public static final int dragUp = 2131230982;
    public static final int drawRootView = 2131230983;
    public static final int dropdown_menu = 2131230984;
    public static final int easeIn = 2131230985;
    public static final int easeInOut = 2131230986;
    public static final int easeOut = 2131230987;
    public static final int ed_check_code = 2131230988;
    public static final int ed_id_number = 2131230989;
    public static final int ed_name = 2131230990;
    public static final int ed_phone_number = 2131230991;
    public static final int edit_query = 2131230992;
    public static final int empty_view = 2131230993;
    public static final int end = 2131230994;
    public static final int end_padder = 2131230995;
    public static final int enterAlways = 2131230996;
    public static final int enterAlwaysCollapsed = 2131230997;
    public static final int et_captcha = 2131230998;
    public static final int et_invitecode = 2131230999;
    public static final int et_phonenumber = 2131231000;
    public static final int et_search_input = 2131231001;
    public static final int et_smscode = 2131231002;
    public static final int exit = 2131231003;
    public static final int exitUntilCollapsed = 2131231004;
    public static final int expand_activities_button = 2131231005;
    public static final int expanded_menu = 2131231006;
    public static final int fade = 2131231007;
    public static final int female_panel = 2131231008;
    public static final int fill = 2131231009;
    public static final int fill_horizontal = 2131231010;
    public static final int fill_vertical = 2131231011;
    public static final int filled = 2131231012;
    public static final int fitBottomStart = 2131231013;
    public static final int fitCenter = 2131231014;
    public static final int fitEnd = 2131231015;
    public static final int fitStart = 2131231016;
    public static final int fitToContents = 2131231017;
    public static final int fitXY = 2131231018;
    public static final int fixed = 2131231019;
    public static final int fixgridview = 2131231020;
    public static final int fixsearch_panel = 2131231021;
    public static final int fl_inner = 2131231022;
    public static final int flip = 2131231023;
    public static final int floating = 2131231024;
    public static final int fmcontainer = 2131231025;
    public static final int focusCrop = 2131231026;
    public static final int forever = 2131231027;
    /**
     * fragment_container (2131231028), fragment_container_view_tag (2131231029) and
     * fragmentcontainer (2131231030) differ only by underscores and suffix. Each is a distinct
     * value, so one spelling cannot stand in for another.
     */
    public static final int fragment_container = 2131231028;
    public static final int fragment_container_view_tag = 2131231029;
    public static final int fragmentcontainer = 2131231030;
    public static final int gadiogroup = 2131231031;
    public static final int ghost_view = 2131231032;
    public static final int ghost_view_holder = 2131231033;
    public static final int glide_custom_view_target_tag = 2131231034;
    public static final int global_setting = 2131231035;
    public static final int global_setting_indication = 2131231036;
    public static final int global_setting_text = 2131231037;
    public static final int gold_contiue = 2131231038;
    public static final int gold_exit = 2131231039;
    public static final int gold_num = 2131231040;
    public static final int gone = 2131231041;
    public static final int good_text = 2131231042;
    public static final int graph = 2131231043;
    public static final int graph_wrap = 2131231044;
    /**
     * gridView (2131231045) and gridview (2131231046) differ only in case and are one apart.
     * Referring to the wrong spelling compiles without complaint and returns the neighbouring
     * value.
     */
    public static final int gridView = 2131231045;
    public static final int gridview = 2131231046;
    public static final int group_divider = 2131231047;
    public static final int grouping = 2131231048;
    public static final int groups = 2131231049;
    public static final int hideable = 2131231050;
    public static final int home = 2131231051;
    public static final int homeAsUp = 2131231052;
    public static final int home_banner = 2131231053;
    public static final int home_iv_sub = 2131231054;
    public static final int home_page_indicator = 2131231055;
    public static final int home_page_recycler = 2131231056;
    public static final int home_page_sub_recycler = 2131231057;
    public static final int honorRequest = 2131231058;
    public static final int horizontal = 2131231059;
    public static final int hot_child_iv_img = 2131231060;
    public static final int hot_child_iv_status = 2131231061;
    public static final int hot_normal_btn_copy = 2131231062;
    public static final int hot_normal_btn_ecr = 2131231063;
    public static final int hot_normal_iv_icon = 2131231064;
    public static final int hot_normal_iv_name = 2131231065;
    public static final int hot_normal_iv_pict = 2131231066;
    public static final int hot_normal_ll_copy = 2131231067;
    public static final int hot_normal_rv = 2131231068;
    public static final int hot_normal_smart = 2131231069;
    public static final int hot_normal_tv_content = 2131231070;
    public static final int hot_normal_tv_coupon = 2131231071;
    public static final int hot_normal_tv_description = 2131231072;
    public static final int hot_normal_tv_ecr = 2131231073;
    public static final int hot_normal_tv_price = 2131231074;
    public static final int hot_normal_tv_title = 2131231075;
    public static final int hot_normal_tv_value = 2131231076;
    public static final int hot_recycler = 2131231077;
    public static final int hot_tablayout = 2131231078;
    public static final int hot_viewpager = 2131231079;
    public static final int icon = 2131231080;
    public static final int icon_group = 2131231081;
    public static final int icon_gwcat = 2131231082;
    public static final int icon_ok = 2131231083;
    public static final int icon_qiandao = 2131231084;
    public static final int id_recyclerview = 2131231085;
    public static final int id_rv_header = 2131231086;
    public static final int ifRoom = 2131231087;
    public static final int ignore = 2131231088;
    public static final int ignoreRequest = 2131231089;
    public static final int image = 2131231090;
    public static final int image_banner = 2131231091;
    public static final int imageview = 2131231092;
    public static final int img = 2131231093;
    public static final int img_banner = 2131231094;
    public static final int img_banner2 = 2131231095;
    public static final int img_head = 2131231096;
    public static final int info = 2131231097;
    public static final int input_panel = 2131231098;
    public static final int invisible = 2131231099;
    public static final int italic = 2131231100;
    public static final int item_album = 2131231101;
    public static final int item_content = 2131231102;
    public static final int item_name = 2131231103;
    public static final int item_panel = 2131231104;
    public static final int item_rit_id = 2131231105;
    public static final int item_rit_root = 2131231106;
    public static final int item_title = 2131231107;
    public static final int item_touch_helper_previous_elevation = 2131231108;
    public static final int ivBackTop = 2131231109;
    public static final int ivFloatButton = 2131231110;
    public static final int ivIcon = 2131231111;
    public static final int iv_app_icon = 2131231112;
    public static final int iv_avatar = 2131231113;
    public static final int iv_bg = 2131231114;
    public static final int iv_btn_promote = 2131231115;
    public static final int iv_captcha = 2131231116;
    public static final int iv_clip_bg = 2131231117;
    public static final int iv_close = 2131231118;
    public static final int iv_close_wx = 2131231119;
    public static final int iv_detail_back = 2131231120;
    public static final int iv_error = 2131231121;
    public static final int iv_gender = 2131231122;
    public static final int iv_icon = 2131231123;
    public static final int iv_icon_more = 2131231124;
    public static final int iv_logo = 2131231125;
    public static final int iv_my = 2131231126;
    public static final int iv_ok = 2131231127;
    public static final int iv_pic = 2131231128;
    public static final int iv_privacy_back = 2131231129;
    public static final int iv_rx = 2131231130;
    public static final int iv_save = 2131231131;
    public static final int iv_search_clean_input = 2131231132;
    public static final int iv_search_source = 2131231133;
    public static final int iv_st_arrow = 2131231134;
    /**
     * This field has no initializer and is set in the static block, so unlike most fields here it
     * is not a compile-time constant. It cannot appear as a case label in a switch. Other classes
     * read it at run time after this class initializes, instead of copying the number into their
     * own bytecode. Its value, 2131231135, lies between iv_st_arrow 2131231134 and
     * iv_titlebar_mistake 2131231136.
     */
    public static final int iv_titlebar_back;
    public static final int iv_titlebar_mistake = 2131231136;
    /**
     * Set in the static block like iv_titlebar_back, so it is likewise not a constant expression
     * and cannot be a switch case label.
     */
    public static final int iv_titlebar_search;
    public static final int iv_titlebar_share = 2131231138;
    public static final int iv_usergrade = 2131231139;
    public static final int iv_vender = 2131231140;
    public static final int jumpToEnd = 2131231141;
    public static final int jumpToStart = 2131231142;
    public static final int label = 2131231143;
    public static final int labeled = 2131231144;
    public static final int largeLabel = 2131231145;
    public static final int layout = 2131231146;
    public static final int layout_to_do = 2131231147;
    public static final int left = 2131231148;
    public static final int lin_pro = 2131231149;
    public static final int lin_pros = 2131231150;
    public static final int line = 2131231151;
    public static final int line1 = 2131231152;
    public static final int line3 = 2131231153;
    public static final int line_panel = 2131231154;
    public static final int linear = 2131231155;
    public static final int linearlayouta = 2131231156;
    public static final int listMode = 2131231157;
    public static final int list_item = 2131231158;
    public static final int listview_search_cand = 2131231159;
    public static final int ll = 2131231160;
    public static final int ll_download = 2131231161;
    public static final int ll_title = 2131231162;
    public static final int load_more_load_complete_view = 2131231163;
    public static final int load_more_load_end_view = 2131231164;
    public static final int load_more_load_fail_view = 2131231165;
    public static final int load_more_loading_view = 2131231166;
    public static final int loading = 2131231167;
    public static final int loading_progress = 2131231168;
    public static final int loading_text = 2131231169;
    public static final int login_wechat = 2131231170;
    public static final int lottie_layer_name = 2131231171;
    public static final int lv_home = 2131231172;
    public static final int lv_menu = 2131231173;
    public static final int mIv = 2131231174;
    public static final int mLookPicVP = 2131231175;
    public static final int male_panel = 2131231176;
    public static final int manualOnly = 2131231177;
    public static final int masked = 2131231178;
    public static final int master_panel = 2131231179;
    public static final int media_actions = 2131231180;
    public static final int message = 2131231181;
    public static final int message_tv = 2131231182;
    public static final int middle = 2131231183;
    public static final int mini = 2131231184;
    public static final int month_grid = 2131231185;
    public static final int month_navigation_bar = 2131231186;
    public static final int month_navigation_fragment_toggle = 2131231187;
    public static final int month_navigation_next = 2131231188;
    public static final int month_navigation_previous = 2131231189;
    public static final int month_title = 2131231190;
    public static final int motion_base = 2131231191;
    public static final int mtrl_calendar_day_selector_frame = 2131231192;
    public static final int mtrl_calendar_days_of_week = 2131231193;
    public static final int mtrl_calendar_frame = 2131231194;
    public static final int mtrl_calendar_main_pane = 2131231195;
    public static final int mtrl_calendar_months = 2131231196;
    public static final int mtrl_calendar_selection_frame = 2131231197;
    public static final int mtrl_calendar_text_input_frame = 2131231198;
    public static final int mtrl_calendar_year_selector_frame = 2131231199;
    public static final int mtrl_card_checked_layer_id = 2131231200;
    public static final int mtrl_child_content_container = 2131231201;
    public static final int mtrl_internal_children_alpha_tag = 2131231202;
    public static final int mtrl_motion_snapshot_view = 2131231203;
    public static final int mtrl_picker_fullscreen = 2131231204;
    public static final int mtrl_picker_header = 2131231205;
    public static final int mtrl_picker_header_selection_text = 2131231206;
    public static final int mtrl_picker_header_title_and_selection = 2131231207;
    public static final int mtrl_picker_header_toggle = 2131231208;
    public static final int mtrl_picker_text_input_date = 2131231209;
    public static final int mtrl_picker_text_input_range_end = 2131231210;
    public static final int mtrl_picker_text_input_range_start = 2131231211;
    public static final int mtrl_picker_title_text = 2131231212;
    public static final int multiply = 2131231213;
    public static final int my_order = 2131231214;
    public static final int mydeding_text = 2131231215;
    public static final int navigation_header_container = 2131231216;
    public static final int navigation_header_icon = 2131231217;
    public static final int navigation_header_text = 2131231218;
    public static final int negative = 2131231219;
    public static final int never = 2131231220;
    public static final int newprogressbar = 2131231221;
    public static final int newwebview = 2131231222;
    public static final int nickname_panel = 2131231223;
    public static final int noScroll = 2131231224;
    public static final int none = 2131231225;
    public static final int normal = 2131231226;
    public static final int normal_iv_img = 2131231227;
    public static final int normal_ll = 2131231228;
    public static final int normal_recycler = 2131231229;
    public static final int normal_tv_num = 2131231230;
    public static final int normal_tv_share = 2131231231;
    public static final int notification_background = 2131231232;
    public static final int notification_main_column = 2131231233;
    public static final int notification_main_column_container = 2131231234;
    public static final int number = 2131231235;
    public static final int off = 2131231236;
    public static final int on = 2131231237;
    public static final int onTouch = 2131231238;
    public static final int open = 2131231239;
    public static final int open_auth_btn_cancel = 2131231240;
    public static final int open_auth_btn_close = 2131231241;
    public static final int open_auth_btn_grant = 2131231242;
    public static final int open_auth_desc = 2131231243;
    public static final int open_auth_rl = 2131231244;
    public static final int open_auth_title = 2131231245;
    public static final int outline = 2131231246;
    public static final int oval = 2131231247;
    public static final int packed = 2131231248;
    public static final int panel_indicator = 2131231249;
    public static final int panel_qq = 2131231250;
    public static final int panel_shou = 2131231251;
    public static final int parallax = 2131231252;
    public static final int parent = 2131231253;
    public static final int parentPanel = 2131231254;
    public static final int parentRelative = 2131231255;
    public static final int parent_matrix = 2131231256;
    public static final int password_toggle = 2131231257;
    public static final int path = 2131231258;
    public static final int pathRelative = 2131231259;
    public static final int pb_loading = 2131231260;
    public static final int pb_web = 2131231261;
    public static final int peekHeight = 2131231262;
    public static final int percent = 2131231263;
    public static final int permission_list = 2131231264;
    public static final int phonenumber_panel = 2131231265;
    public static final int photo_banner = 2131231266;
    public static final int pi_coupon = 2131231267;
    public static final int pi_coupon_panel = 2131231268;
    public static final int pi_finalprice = 2131231269;
    public static final int pi_finalprice_panel = 2131231270;
    public static final int pi_finalprice_quanhou = 2131231271;
    public static final int pi_newflag = 2131231272;
    public static final int pi_originalprice = 2131231273;
    public static final int pi_originalprice_panel = 2131231274;
    public static final int pi_pic = 2131231275;
    public static final int pi_rebate = 2131231276;
    public static final int pi_rebate_panel = 2131231277;
    public static final int pi_salevolume = 2131231278;
    public static final int pi_salevolume_panel = 2131231279;
    public static final int pi_salevolume_red = 2131231280;
    public static final int pi_shop_icon = 2131231281;
    public static final int pi_shoptitle = 2131231282;
    public static final int pi_title = 2131231283;
    public static final int pin = 2131231284;
    public static final int point = 2131231285;
    public static final int pop_ll_pyq = 2131231286;
    public static final int pop_ll_wx = 2131231287;
    public static final int pop_sort_alpha_view = 2131231288;
    public static final int pop_sort_btn_confirm = 2131231289;
    public static final int pop_sort_btn_reset = 2131231290;
    public static final int pop_sort_ed_max_price = 2131231291;
    public static final int pop_sort_ed_min_price = 2131231292;
    public static final int pop_tv_cancle = 2131231293;
    public static final int position = 2131231294;
    public static final int positive = 2131231295;
    public static final int postLayout = 2131231296;
    public static final int preview_dialog_cancel = 2131231297;
    public static final int preview_dialog_ensure = 2131231298;
    public static final int preview_dialog_lv = 2131231299;
    public static final int preview_dialog_radio_group = 2131231300;
    public static final int preview_input_title = 2131231301;
    public static final int privacy_webview = 2131231302;
    public static final int product_sort_panel = 2131231303;
    public static final int product_sort_panel_new = 2131231304;
    /**
     * products_tablayout and products_viewpager are blank finals set in the static block. Code
     * that branches on IDs must test these two with comparisons rather than switch case labels.
     */
    public static final int products_tablayout;
    public static final int products_viewpager;
    public static final int progress_circular = 2131231307;
    public static final int progress_horizontal = 2131231308;
    public static final int pub_iv_advert = 2131231309;
    public static final int pub_iv_head = 2131231310;
    public static final int pub_ll_ori = 2131231311;
    public static final int pub_rv = 2131231312;
    public static final int pub_smart_refresh = 2131231313;
    public static final int pub_tv_date = 2131231314;
    public static final int pub_tv_detail = 2131231315;
    public static final int pub_tv_name = 2131231316;
    public static final int pub_tv_share = 2131231317;
    public static final int pullDownFromTop = 2131231318;
    public static final int pullFromEnd = 2131231319;
    public static final int pullFromStart = 2131231320;
    public static final int pullUpFromBottom = 2131231321;
    public static final int pull_to_refresh_image = 2131231322;
    public static final int pull_to_refresh_progress = 2131231323;
    public static final int pull_to_refresh_sub_text = 2131231324;
    public static final int pull_to_refresh_text = 2131231325;
    public static final int pullwebview = 2131231326;
    public static final int quanbu = 2131231327;
    public static final int radio = 2131231328;
    /**
     * radio1 through radio6 take 2131231329 to 2131231334 in unbroken order, since single-digit
     * suffixes sort numerically as text. With a two-digit suffix that would no longer hold.
     */
    public static final int radio1 = 2131231329;
    public static final int radio2 = 2131231330;
    public static final int radio3 = 2131231331;
    public static final int radio4 = 2131231332;
    public static final int radio5 = 2131231333;
    public static final int radio6 = 2131231334;
    public static final int radio_bar_button = 2131231335;
    public static final int radio_bar_expand = 2131231336;
    public static final int radio_bar_title = 2131231337;
    public static final int radio_group = 2131231338;
    public static final int ratio = 2131231339;
    /**
     * re_1 through re_3 are 2131231340 to 2131231342. rectangle (2131231343) follows because
     * digits sort below letters.
     */
    public static final int re_1 = 2131231340;
    public static final int re_2 = 2131231341;
    public static final int re_3 = 2131231342;
    public static final int rectangle = 2131231343;
    public static final int rectangles = 2131231344;
    public static final int recy = 2131231345;
    public static final int restart = 2131231346;
    public static final int reverse = 2131231347;
    public static final int reverseSawtooth = 2131231348;
    public static final int right = 2131231349;
    public static final int right_icon = 2131231350;
    public static final int right_side = 2131231351;
    public static final int rit_detail_ad_count = 2131231352;
    public static final int rit_detail_ad_count_group = 2131231353;
    public static final int rit_detail_et_aid = 2131231354;
    public static final int rit_detail_et_cid = 2131231355;
    public static final int rit_detail_express = 2131231356;
    public static final int rit_detail_express_group = 2131231357;
    public static final int rit_detail_id = 2131231358;
    public static final int rit_detail_image = 2131231359;
    public static final int rit_detail_image_group = 2131231360;
    public static final int rit_detail_preview = 2131231361;
    public static final int rit_detail_preview_clear = 2131231362;
    public static final int rit_detail_preview_group = 2131231363;
    public static final int rit_detail_preview_input = 2131231364;
    public static final int rit_detail_preview_ok = 2131231365;
    public static final int rit_detail_select_aid = 2131231366;
    public static final int rit_detail_select_aid_et = 2131231367;
    public static final int rit_detail_select_cid = 2131231368;
    public static final int rit_detail_select_cid_et = 2131231369;
    public static final int rit_detail_type = 2131231370;
    public static final int rit_setting = 2131231371;
    public static final int rit_setting_indication = 2131231372;
    public static final int rit_setting_text = 2131231373;
    public static final int rl_error = 2131231374;
    public static final int rl_save_img = 2131231375;
    public static final int root = 2131231376;
    public static final int rotate = 2131231377;
    public static final int rounded = 2131231378;
    public static final int row_index_key = 2131231379;
    public static final int rvView = 2131231380;
    public static final int rv_search_related = 2131231381;
    public static final int save_non_transition_alpha = 2131231382;
    public static final int save_overlay_view = 2131231383;
    public static final int sawtooth = 2131231384;
    public static final int scale = 2131231385;
    public static final int screen = 2131231386;
    public static final int scroll = 2131231387;
    public static final int scrollIndicatorDown = 2131231388;
    public static final int scrollIndicatorUp = 2131231389;
    /**
     * scrollView (2131231390) and scrollview (2131231392) differ only in case and hold different
     * values. scrollable (2131231391) sits between them because 'V' sorts below 'a' and 'a' below
     * 'v'.
     */
    public static final int scrollView = 2131231390;
    public static final int scrollable = 2131231391;
    public static final int scrollview = 2131231392;
    public static final int search_badge = 2131231393;
    public static final int search_bar = 2131231394;
    public static final int search_button = 2131231395;
    public static final int search_candcontainer_panel = 2131231396;
    public static final int search_close_btn = 2131231397;
    public static final int search_edit_frame = 2131231398;
    public static final int search_go_btn = 2131231399;
    public static final int search_grid_view = 2131231400;
    public static final int search_history_container = 2131231401;
    public static final int search_history_panel = 2131231402;
    public static final int search_hot_panel = 2131231403;
    public static final int search_hotcontainer_panel = 2131231404;
    public static final int search_mag_icon = 2131231405;
    public static final int search_pic_iv = 2131231406;
    public static final int search_plate = 2131231407;
    public static final int search_relatedcontainer_panel = 2131231408;
    public static final int search_src_text = 2131231409;
    public static final int search_tablayout = 2131231410;
    public static final int search_voice_btn = 2131231411;
    public static final int section_label = 2131231412;
    public static final int select_dialog_listview = 2131231413;
    public static final int selected = 2131231414;
    public static final int setting_cache_panel = 2131231415;
    public static final int setting_privacy = 2131231416;
    public static final int setting_safe = 2131231417;
    public static final int setting_taobaoauth_panel = 2131231418;
    public static final int setting_update_panel = 2131231419;
    public static final int sex_panel = 2131231420;
    public static final int shixiao = 2131231421;
    public static final int shortcut = 2131231422;
    public static final int shouru = 2131231423;
    public static final int showCustom = 2131231424;
    public static final int showHome = 2131231425;
    public static final int showTitle = 2131231426;
    public static final int sin = 2131231427;
    public static final int skipCollapsed = 2131231428;
    public static final int slide = 2131231429;
    public static final int smallLabel = 2131231430;
    public static final int smart = 2131231431;
    public static final int snackbar_action = 2131231432;
    public static final int snackbar_text = 2131231433;
    public static final int snap = 2131231434;
    public static final int snapMargins = 2131231435;
    public static final int sort_back_top = 2131231436;
    public static final int sort_bg_view = 2131231437;
    public static final int sort_coupon_view = 2131231438;
    public static final int sort_iv_price_type = 2131231439;
    public static final int sort_ll_coupon = 2131231440;
    public static final int sort_ll_price = 2131231441;
    public static final int sort_menu_view = 2131231442;
    public static final int sort_price_interval_layout = 2131231443;
    public static final int sort_recycler = 2131231444;
    public static final int sort_smart_refresh = 2131231445;
    public static final int sort_tv_coupon = 2131231446;
    public static final int sort_tv_filter = 2131231447;
    public static final int sort_tv_own = 2131231448;
    public static final int sort_tv_price = 2131231449;
    public static final int sort_tv_rebate = 2131231450;
    public static final int sort_tv_recommend = 2131231451;
    public static final int sort_tv_volume = 2131231452;
    public static final int sousu_panel = 2131231453;
    public static final int spacer = 2131231454;
    public static final int special_effects_controller_view_tag = 2131231455;
    public static final int spline = 2131231456;
    public static final int split_action_bar = 2131231457;
    public static final int spread = 2131231458;
    public static final int spread_inside = 2131231459;
    public static final int square = 2131231460;
    public static final int sr_icon = 2131231461;
    public static final int sr_text = 2131231462;
    public static final int src_atop = 2131231463;
    public static final int src_in = 2131231464;
    public static final int src_over = 2131231465;
    public static final int srl = 2131231466;
    public static final int st_price_panel = 2131231467;
    public static final int standard = 2131231468;
    public static final int start = 2131231469;
    public static final int startHorizontal = 2131231470;
    public static final int startVertical = 2131231471;
    public static final int staticLayout = 2131231472;
    public static final int staticPostLayout = 2131231473;
    public static final int status_bar_latest_event_content = 2131231474;
    public static final int stop = 2131231475;
    public static final int stretch = 2131231476;
    public static final int strong = 2131231477;
    public static final int submenuarrow = 2131231478;
    public static final int submit_area = 2131231479;
    public static final int switch_paymethod = 2131231480;
    public static final int switch_pushmsg = 2131231481;
    public static final int tabMode = 2131231482;
    public static final int tab_layout = 2131231483;
    public static final int tabhost = 2131231484;
    public static final int tabnew_layout = 2131231485;
    public static final int tag_accessibility_actions = 2131231486;
    public static final int tag_accessibility_clickable_spans = 2131231487;
    public static final int tag_accessibility_heading = 2131231488;
    public static final int tag_accessibility_pane_title = 2131231489;
    public static final int tag_screen_reader_focusable = 2131231490;
    public static final int tag_transition_group = 2131231491;
    public static final int tag_unhandled_key_event_manager = 2131231492;
    public static final int tag_unhandled_key_listeners = 2131231493;
    public static final int tbcart_panel = 2131231494;
    public static final int test_checkbox_android_button_tint = 2131231495;
    public static final int test_checkbox_app_button_tint = 2131231496;
    public static final int test_radiobutton_android_button_tint = 2131231497;
    public static final int test_radiobutton_app_button_tint = 2131231498;
    public static final int text = 2131231499;
    /**
     * text (2131231499), text1 (2131231500) and text2 (2131231501) are consecutive. textEnd
     * (2131231502) follows them because digits sort below uppercase letters.
     */
    public static final int text1 = 2131231500;
    public static final int text2 = 2131231501;
    public static final int textEnd = 2131231502;
    public static final int textSpacerNoButtons = 2131231503;
    public static final int textSpacerNoTitle = 2131231504;
    public static final int textStart = 2131231505;
    public static final int text_amount = 2131231506;
    /**
     * text_d1 through text_d3 are 2131231507 to 2131231509, one apart in suffix order.
     */
    public static final int text_d1 = 2131231507;
    public static final int text_d2 = 2131231508;
    public static final int text_d3 = 2131231509;
    public static final int text_daifan = 2131231510;
    public static final int text_desp = 2131231511;
    public static final int text_else = 2131231512;
    public static final int text_go = 2131231513;
    public static final int text_hbsendtime = 2131231514;
    public static final int text_hbstatus = 2131231515;
    public static final int text_input_end_icon = 2131231516;
    public static final int text_input_start_icon = 2131231517;
    public static final int text_insertTime = 2131231518;
    public static final int text_lianxi = 2131231519;
    public static final int text_nickName = 2131231520;
    public static final int text_null = 2131231521;
    public static final int text_serch = 2131231522;
    public static final int text_shixiao = 2131231523;
    public static final int text_teachVideo = 2131231524;
    public static final int text_weiquan = 2131231525;
    public static final int text_yifan = 2131231526;
    public static final int text_yuer = 2131231527;
    public static final int textinput_counter = 2131231528;
    public static final int textinput_error = 2131231529;
    public static final int textinput_helper_text = 2131231530;
    public static final int textinput_placeholder = 2131231531;
    public static final int textinput_prefix_text = 2131231532;
    public static final int textinput_suffix_text = 2131231533;
    public static final int time = 2131231534;
    public static final int title = 2131231535;
    public static final int titleDividerNoCustom = 2131231536;
    public static final int title_bar = 2131231537;
    public static final int title_panel = 2131231538;
    public static final int title_template = 2131231539;
    public static final int titlebar_iv_left = 2131231540;
    public static final int titlebar_panel = 2131231541;
    public static final int titlebar_tv_right = 2131231542;
    public static final int tixian = 2131231543;
    public static final int toggle = 2131231544;
    public static final int toolbar = 2131231545;
    public static final int top = 2131231546;
    public static final int topPanel = 2131231547;
    public static final int touch_outside = 2131231548;
    public static final int transitionToEnd = 2131231549;
    public static final int transitionToStart = 2131231550;
    public static final int transition_current_scene = 2131231551;
    public static final int transition_layout_save = 2131231552;
    public static final int transition_position = 2131231553;
    public static final int transition_scene_layoutid_cache = 2131231554;
    public static final int transition_transform = 2131231555;
    public static final int triangle = 2131231556;
    public static final int ts = 2131231557;
    public static final int tt_appdownloader_action = 2131231558;
    public static final int tt_appdownloader_desc = 2131231559;
    public static final int tt_appdownloader_download_progress = 2131231560;
    public static final int tt_appdownloader_download_progress_new = 2131231561;
    public static final int tt_appdownloader_download_size = 2131231562;
    public static final int tt_appdownloader_download_status = 2131231563;
    public static final int tt_appdownloader_download_success = 2131231564;
    public static final int tt_appdownloader_download_success_size = 2131231565;
    public static final int tt_appdownloader_download_success_status = 2131231566;
    public static final int tt_appdownloader_download_text = 2131231567;
    public static final int tt_appdownloader_icon = 2131231568;
    public static final int tt_appdownloader_root = 2131231569;
    public static final int tt_item_select_img = 2131231570;
    public static final int tvCancel = 2131231571;
    public static final int tvMessage = 2131231572;
    public static final int tvOk = 2131231573;
    public static final int tv_app_detail = 2131231574;
    public static final int tv_app_developer = 2131231575;
    public static final int tv_app_name = 2131231576;
    public static final int tv_app_privacy = 2131231577;
    public static final int tv_app_version = 2131231578;
    public static final int tv_apprentice = 2131231579;
    public static final int tv_apprenticeorder = 2131231580;
    public static final int tv_cachesize = 2131231581;
    public static final int tv_channel = 2131231582;
    public static final int tv_clip_search = 2131231583;
    public static final int tv_clip_text = 2131231584;
    public static final int tv_commit = 2131231585;
    public static final int tv_content = 2131231586;
    public static final int tv_copyinvitecode = 2131231587;
    public static final int tv_copyright = 2131231588;
    public static final int tv_debug = 2131231589;
    public static final int tv_desp = 2131231590;
    public static final int tv_empty = 2131231591;
    public static final int tv_enter = 2131231592;
    public static final int tv_gender = 2131231593;
    public static final int tv_get_code = 2131231594;
    public static final int tv_give_up = 2131231595;
    public static final int tv_gold = 2131231596;
    public static final int tv_gold_num = 2131231597;
    public static final int tv_invitecode = 2131231598;
    public static final int tv_master = 2131231599;
    public static final int tv_nickname = 2131231600;
    public static final int tv_note = 2131231601;
    public static final int tv_num = 2131231602;
    public static final int tv_order_showall_panel = 2131231603;
    public static final int tv_permission_description = 2131231604;
    public static final int tv_permission_title = 2131231605;
    public static final int tv_phonenumber = 2131231606;
    public static final int tv_privacy_tips = 2131231607;
    public static final int tv_prompt = 2131231608;
    public static final int tv_remainincome = 2131231609;
    public static final int tv_save_type = 2131231610;
    public static final int tv_search_clean_history = 2131231611;
    public static final int tv_search_done = 2131231612;
    public static final int tv_search_guide = 2131231613;
    public static final int tv_search_source_all = 2131231614;
    public static final int tv_search_source_jd = 2131231615;
    public static final int tv_search_source_pdd = 2131231616;
    public static final int tv_search_source_tb = 2131231617;
    public static final int tv_search_source_wph = 2131231618;
    public static final int tv_service_agreement = 2131231619;
    public static final int tv_sex = 2131231620;
    public static final int tv_st_default = 2131231621;
    public static final int tv_st_price = 2131231622;
    public static final int tv_st_time = 2131231623;
    public static final int tv_st_volume = 2131231624;
    public static final int tv_subtitle = 2131231625;
    public static final int tv_taobaoauth_status = 2131231626;
    public static final int tv_text = 2131231627;
    public static final int tv_titile = 2131231628;
    public static final int tv_title = 2131231629;
    /**
     * Set in the static block, so this is read at run time and cannot be a switch case label,
     * unlike its neighbours tv_title and tv_totalincome.
     */
    public static final int tv_titlebar_text;
    public static final int tv_totalincome = 2131231631;
    public static final int tv_upcomingincome = 2131231632;
    /**
     * tv_userId (2131231633) and tv_userid (2131231635) differ only in case. tv_usergrade
     * (2131231634) falls between them by character-code order.
     */
    public static final int tv_userId = 2131231633;
    public static final int tv_usergrade = 2131231634;
    public static final int tv_userid = 2131231635;
    public static final int tv_vender = 2131231636;
    public static final int tv_version = 2131231637;
    public static final int tv_wx_share = 2131231638;
    public static final int tv_wxbound = 2131231639;
    public static final int tx_btn = 2131231640;
    public static final int tx_recy = 2131231641;
    public static final int tx_smart = 2131231642;
    public static final int txt_value = 2131231643;
    public static final int unchecked = 2131231644;
    public static final int uniform = 2131231645;
    public static final int unlabeled = 2131231646;
    public static final int up = 2131231647;
    public static final int update_content = 2131231648;
    public static final int update_id_cancel = 2131231649;
    public static final int update_id_check = 2131231650;
    public static final int update_id_ok = 2131231651;
    public static final int useLogo = 2131231652;
    public static final int usergrade_panel = 2131231653;
    public static final int value = 2131231654;
    public static final int vd = 2131231655;
    public static final int vertical = 2131231656;
    public static final int view_d1 = 2131231657;
    /**
     * view_d1 through view_d4 are 2131231657 to 2131231660. In this range, index n maps to
     * 2131231656 + n only because the suffixes stay single digits.
     */
    public static final int view_d2 = 2131231658;
    public static final int view_d3 = 2131231659;
    public static final int view_d4 = 2131231660;
    public static final int view_fold_spinner_icon = 2131231661;
    public static final int view_fold_spinner_title = 2131231662;
    public static final int view_fold_spinner_title_group = 2131231663;
    public static final int view_offset_helper = 2131231664;
    /**
     * view_pager (2131231665) and viewpager (2131231670) differ only by the underscore and are
     * separate IDs. viewpager_inner (2131231671) is a third, distinct value.
     */
    public static final int view_pager = 2131231665;
    public static final int view_panel = 2131231666;
    public static final int view_tree_lifecycle_owner = 2131231667;
    public static final int view_tree_saved_state_registry_owner = 2131231668;
    public static final int view_tree_view_model_store_owner = 2131231669;
    public static final int viewpager = 2131231670;
    public static final int viewpager_inner = 2131231671;
    public static final int visible = 2131231672;
    public static final int visible_removing_fragment_view_tag = 2131231673;
    public static final int vline = 2131231674;
    public static final int weak = 2131231675;
    public static final int webview = 2131231676;
    public static final int webview_share = 2131231677;
    public static final int webviewload_monitor_cancel_point = 2131231678;
    public static final int weiquan = 2131231679;
    public static final int withText = 2131231680;
    public static final int withinBounds = 2131231681;
    public static final int wrap = 2131231682;
    public static final int wrap_content = 2131231683;
    public static final int write_off = 2131231684;
    public static final int wxbound_panel = 2131231685;
    public static final int yifan = 2131231686;
    public static final int zero_corner_chip = 2131231687;

    static {
        // These five blank finals get their only assignment here. Java requires each to be
        // assigned exactly once before class initialization finishes, so dropping a line or adding
        // a second assignment to the same field fails to compile. None of these statements reads
        // another field, so their order does not matter.
        iv_titlebar_back = 2131231135;
        // iv_titlebar_search takes 2131231137, the one value between iv_titlebar_mistake
        // 2131231136 and iv_titlebar_share 2131231138. This keeps the ascending run across the
        // whole class free of gaps and repeats.
        iv_titlebar_search = 2131231137;
        // products_tablayout and products_viewpager take 2131231305 and 2131231306. These are the
        // two values between product_sort_panel_new 2131231304 and progress_circular 2131231307.
        products_tablayout = 2131231305;
        products_viewpager = 2131231306;
        // tv_titlebar_text takes 2131231630, between tv_title 2131231629 and tv_totalincome
        // 2131231631.
        tv_titlebar_text = 2131231630;
    }
}
