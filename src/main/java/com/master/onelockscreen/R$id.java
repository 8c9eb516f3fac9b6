/*
 * Defines 723 named int constants and nothing else: no methods, no state. Other code uses them as
 * view identifiers by field name. The values start at 2131230720 and go up by exactly one per
 * field, to 2131231442, in the order the fields are written. The fields are written in ascending
 * character-code order of their names, so every value is unique, and a name's position in that
 * order fixes its value. Each field is a compile-time constant, so Java copies its value into
 * every class that reads it when that class is compiled.
 */
package com.master.onelockscreen;

/**
 * Declared final, with no fields other than the constants, so an instance would carry no data;
 * callers read the static fields directly. Because each value is inlined into referencing classes
 * at compile time, a class compiled against an older value keeps using that old number until it is
 * recompiled.
 */
public final class R$id {
    /**
     * First and lowest value, 2131230720. Names made only of upper-case letters and underscores
     * come first because capitals, codes 65 to 90, sort below every lower-case letter.
     */
    public static final int ALT = 2131230720;
    public static final int BLOCK = 2131230721;
    /**
     * BOTH comes before BOTTOM, at 2131230722 against 2131230723, because at the fourth character
     * 'H' sorts below 'T'.
     */
    public static final int BOTH = 2131230722;
    public static final int BOTTOM = 2131230723;
    /**
     * BOTTOM_END and BOTTOM_START follow BOTTOM because a name that is a prefix of another sorts
     * first. Among the longer names, 'E' before 'S' gives 2131230724 and 2131230725.
     */
    public static final int BOTTOM_END = 2131230724;
    public static final int BOTTOM_START = 2131230725;
    public static final int CTRL = 2131230726;
    public static final int FUNCTION = 2131230727;
    public static final int LEFT = 2131230728;
    public static final int META = 2131230729;
    /**
     * NONE is 2131230730 and the lower-case none further down is 2131231291. Java identifiers are
     * case sensitive, so these are two separate constants with different values. The same holds
     * for NORMAL and normal, LEFT and left, RIGHT and right, TOP and top, and BOTTOM and bottom.
     */
    public static final int NONE = 2131230730;
    public static final int NORMAL = 2131230731;
    public static final int RIGHT = 2131230732;
    public static final int SELECT = 2131230733;
    public static final int SHIFT = 2131230734;
    public static final int SYM = 2131230735;
    public static final int TOP = 2131230736;
    public static final int TOP_END = 2131230737;
    public static final int TOP_START = 2131230738;
    /**
     * TRIANGLE closes the all-capitals block at 2131230739. The lower-case names start on the next
     * value, 2131230740.
     */
    public static final int TRIANGLE = 2131230739;
    /**
     * about_name is 2131230740, one more than TRIANGLE. The underscore, code 95, and all
     * lower-case letters sort above every capital, so lower-case names follow the capitals.
     */
    public static final int about_name = 2131230740;
    public static final int about_version = 2131230741;
    public static final int accessibility_action_clickable_span = 2131230742;
    /**
     * accessibility_action_clickable_span, 2131230742, precedes this run because "action" branches
     * at 'a' and "custom" at 'c'.
     */
    public static final int accessibility_custom_action_0 = 2131230743;
    public static final int accessibility_custom_action_1 = 2131230744;
    /**
     * Numbered names sort character by character, not by number. "_10" through "_19" sit between
     * "_1" at 2131230744 and "_2" at 2131230755, so accessibility_custom_action_10 is 2131230745.
     */
    public static final int accessibility_custom_action_10 = 2131230745;
    public static final int accessibility_custom_action_11 = 2131230746;
    public static final int accessibility_custom_action_12 = 2131230747;
    public static final int accessibility_custom_action_13 = 2131230748;
    public static final int accessibility_custom_action_14 = 2131230749;
    public static final int accessibility_custom_action_15 = 2131230750;
    public static final int accessibility_custom_action_16 = 2131230751;
    public static final int accessibility_custom_action_17 = 2131230752;
    public static final int accessibility_custom_action_18 = 2131230753;
    public static final int accessibility_custom_action_19 = 2131230754;
    /**
     * accessibility_custom_action_2 is 2131230755, eleven values after _1, because the ten
     * two-digit names beginning with '1' come between them.
     */
    public static final int accessibility_custom_action_2 = 2131230755;
    public static final int accessibility_custom_action_20 = 2131230756;
    public static final int accessibility_custom_action_21 = 2131230757;
    public static final int accessibility_custom_action_22 = 2131230758;
    public static final int accessibility_custom_action_23 = 2131230759;
    public static final int accessibility_custom_action_24 = 2131230760;
    public static final int accessibility_custom_action_25 = 2131230761;
    public static final int accessibility_custom_action_26 = 2131230762;
    public static final int accessibility_custom_action_27 = 2131230763;
    public static final int accessibility_custom_action_28 = 2131230764;
    public static final int accessibility_custom_action_29 = 2131230765;
    public static final int accessibility_custom_action_3 = 2131230766;
    /**
     * After _3 at 2131230766 comes _30 at 2131230767 and _31 at 2131230768, then _4 at 2131230769.
     * Only 30 and 31 start with '3' and have two digits.
     */
    public static final int accessibility_custom_action_30 = 2131230767;
    public static final int accessibility_custom_action_31 = 2131230768;
    public static final int accessibility_custom_action_4 = 2131230769;
    public static final int accessibility_custom_action_5 = 2131230770;
    public static final int accessibility_custom_action_6 = 2131230771;
    public static final int accessibility_custom_action_7 = 2131230772;
    public static final int accessibility_custom_action_8 = 2131230773;
    public static final int accessibility_custom_action_9 = 2131230774;
    /**
     * action0 is 2131230775, ahead of action_bar at 2131230776, because the digit '0', code 48,
     * sorts below the underscore, code 95.
     */
    public static final int action0 = 2131230775;
    public static final int action_bar = 2131230776;
    public static final int action_bar_activity_content = 2131230777;
    public static final int action_bar_container = 2131230778;
    public static final int action_bar_root = 2131230779;
    public static final int action_bar_spinner = 2131230780;
    public static final int action_bar_subtitle = 2131230781;
    public static final int action_bar_title = 2131230782;
    public static final int action_container = 2131230783;
    public static final int action_context_bar = 2131230784;
    public static final int action_divider = 2131230785;
    public static final int action_image = 2131230786;
    public static final int action_menu_divider = 2131230787;
    public static final int action_menu_presenter = 2131230788;
    public static final int action_mode_bar = 2131230789;
    public static final int action_mode_bar_stub = 2131230790;
    public static final int action_mode_close_button = 2131230791;
    public static final int action_text = 2131230792;
    /**
     * action_text, 2131230792, precedes actions, 2131230793, because the underscore sorts below
     * the letter 's'.
     */
    public static final int actions = 2131230793;
    public static final int activate_btn = 2131230794;
    public static final int activity_chooser_view_content = 2131230795;
    public static final int ad_info = 2131230796;
    /**
     * ad_info, 2131230796, precedes add, 2131230797, because the underscore sorts below 'd'.
     */
    public static final int add = 2131230797;
    public static final int agreement_layout = 2131230798;
    /**
     * In camel-case names each capital is compared by its own character code like any other
     * character. alertTitle falls after agreement_layout only because 'l' sorts above 'g' at the
     * second character.
     */
    public static final int alertTitle = 2131230799;
    public static final int all = 2131230800;
    public static final int always = 2131230801;
    public static final int apps_body = 2131230802;
    public static final int async = 2131230803;
    public static final int auto = 2131230804;
    public static final int beginning = 2131230805;
    public static final int blocking = 2131230806;
    public static final int bottom = 2131230807;
    public static final int buttonPanel = 2131230808;
    public static final int cancel_action = 2131230809;
    public static final int cancel_button = 2131230810;
    public static final int center = 2131230811;
    public static final int center_horizontal = 2131230812;
    public static final int center_vertical = 2131230813;
    public static final int checkbox = 2131230814;
    public static final int checked = 2131230815;
    /**
     * chip is a prefix of chip1, chip2, chip3 and chip_group, so it comes first at 2131230816. The
     * digits follow, and chip_group comes last at 2131230820 because the underscore sorts above
     * the digits.
     */
    public static final int chip = 2131230816;
    public static final int chip1 = 2131230817;
    public static final int chip2 = 2131230818;
    public static final int chip3 = 2131230819;
    public static final int chip_group = 2131230820;
    public static final int chronometer = 2131230821;
    public static final int clear_text = 2131230822;
    public static final int clip_horizontal = 2131230823;
    public static final int clip_vertical = 2131230824;
    public static final int close_share_layout = 2131230825;
    /**
     * collapseActionView, 2131230826, comes before comTabLayout, 2131230827, because the third
     * characters 'l' and 'm' decide the order before any capital is reached.
     */
    public static final int collapseActionView = 2131230826;
    public static final int comTabLayout = 2131230827;
    /**
     * confirm_button, container, content, contentContainer, contentPanel run 2131230828 to
     * 2131230832. container is a prefix of neither content name, and "conta" sorts below "conte".
     */
    public static final int confirm_button = 2131230828;
    public static final int container = 2131230829;
    public static final int content = 2131230830;
    public static final int contentContainer = 2131230831;
    public static final int contentPanel = 2131230832;
    public static final int coordinator = 2131230833;
    public static final int custom = 2131230834;
    public static final int customPanel = 2131230835;
    public static final int cut = 2131230836;
    public static final int date_picker_actions = 2131230837;
    public static final int decor_content_parent = 2131230838;
    public static final int default_activity_button = 2131230839;
    public static final int design_bottom_sheet = 2131230840;
    public static final int design_menu_item_action_area = 2131230841;
    public static final int design_menu_item_action_area_stub = 2131230842;
    public static final int design_menu_item_text = 2131230843;
    public static final int design_navigation_view = 2131230844;
    public static final int detail_back = 2131230845;
    public static final int detail_count = 2131230846;
    public static final int detail_flow = 2131230847;
    public static final int detail_time = 2131230848;
    public static final int detail_title = 2131230849;
    public static final int dialog_button = 2131230850;
    public static final int dialog_ignore = 2131230851;
    public static final int dialog_message = 2131230852;
    public static final int dialog_msg = 2131230853;
    public static final int dialog_no = 2131230854;
    public static final int dialog_ok = 2131230855;
    public static final int dialog_text = 2131230856;
    public static final int dialog_title = 2131230857;
    public static final int disableHome = 2131230858;
    public static final int dropdown_menu = 2131230859;
    public static final int edit_query = 2131230860;
    public static final int end = 2131230861;
    public static final int end_padder = 2131230862;
    public static final int enterAlways = 2131230863;
    public static final int enterAlwaysCollapsed = 2131230864;
    public static final int exitUntilCollapsed = 2131230865;
    /**
     * expand_activities_button, 2131230866, precedes expanded_menu, 2131230867. The underscore
     * after "expand" sorts below the 'e' of "expanded".
     */
    public static final int expand_activities_button = 2131230866;
    public static final int expanded_menu = 2131230867;
    public static final int fade = 2131230868;
    public static final int feed_title_layout = 2131230869;
    public static final int feedback_edit = 2131230870;
    public static final int feedback_sub = 2131230871;
    /**
     * fill, fill_horizontal and fill_vertical, 2131230872 to 2131230874, all come before filled,
     * 2131230875, because "fill_" sorts below "fille".
     */
    public static final int fill = 2131230872;
    public static final int fill_horizontal = 2131230873;
    public static final int fill_vertical = 2131230874;
    public static final int filled = 2131230875;
    public static final int find_body = 2131230876;
    public static final int fitToContents = 2131230877;
    public static final int fixed = 2131230878;
    public static final int floating = 2131230879;
    public static final int forever = 2131230880;
    public static final int forward_img = 2131230881;
    public static final int from = 2131230882;
    public static final int ghost_view = 2131230883;
    public static final int ghost_view_holder = 2131230884;
    public static final int glide_custom_view_target_tag = 2131230885;
    public static final int gone = 2131230886;
    public static final int group_divider = 2131230887;
    public static final int guide_layout = 2131230888;
    public static final int guide_oppo_layout = 2131230889;
    public static final int guide_oppo_lei_layout = 2131230890;
    public static final int guide_oppo_ling_layout = 2131230891;
    public static final int guide_xiaomi_layout = 2131230892;
    public static final int hideable = 2131230893;
    /**
     * home, 2131230894, is a prefix of homeAsUp, 2131230895, so it comes first.
     */
    public static final int home = 2131230894;
    public static final int homeAsUp = 2131230895;
    public static final int icon = 2131230896;
    public static final int icon_group = 2131230897;
    public static final int ido_feed_back = 2131230898;
    public static final int ido_user_project_back = 2131230899;
    /**
     * ifRoom, 2131230900, follows ido_user_project_back because at the second character 'd' sorts
     * below 'f'.
     */
    public static final int ifRoom = 2131230900;
    /**
     * image, img and imgSize run 2131230901 to 2131230903. "ima" sorts below "img", and img is a
     * prefix of imgSize.
     */
    public static final int image = 2131230901;
    public static final int img = 2131230902;
    public static final int imgSize = 2131230903;
    public static final int info = 2131230904;
    public static final int italic = 2131230905;
    public static final int item_appName = 2131230906;
    public static final int item_icon = 2131230907;
    public static final int item_progressBar = 2131230908;
    public static final int item_time = 2131230909;
    public static final int item_touch_helper_previous_elevation = 2131230910;
    public static final int iv_tab_icon = 2131230911;
    /**
     * The run of names beginning with "ksad_" starts here at 2131230912 and ends at 2131231240.
     * That is 329 consecutive values, the largest group sharing one prefix in this class.
     */
    public static final int ksad_actionbar_landscape_vertical = 2131230912;
    public static final int ksad_actionbar_portrait_horizontal = 2131230913;
    public static final int ksad_actionbar_web_card = 2131230914;
    public static final int ksad_ad_desc = 2131230915;
    public static final int ksad_ad_dislike = 2131230916;
    public static final int ksad_ad_download_container = 2131230917;
    public static final int ksad_ad_h5_container = 2131230918;
    public static final int ksad_ad_image = 2131230919;
    public static final int ksad_ad_image_left = 2131230920;
    public static final int ksad_ad_image_mid = 2131230921;
    public static final int ksad_ad_image_right = 2131230922;
    public static final int ksad_ad_label_play_bar = 2131230923;
    public static final int ksad_ad_light_convert_btn = 2131230924;
    public static final int ksad_ad_normal_container = 2131230925;
    public static final int ksad_ad_normal_convert_btn = 2131230926;
    public static final int ksad_ad_normal_des = 2131230927;
    public static final int ksad_ad_normal_title = 2131230928;
    public static final int ksad_app_ad_desc = 2131230929;
    public static final int ksad_app_container = 2131230930;
    public static final int ksad_app_desc = 2131230931;
    public static final int ksad_app_download = 2131230932;
    /**
     * ksad_app_download, ksad_app_download_before, ksad_app_download_btn and
     * ksad_app_download_btn_cover run 2131230932 to 2131230935. Each shorter name precedes every
     * name it is a prefix of.
     */
    public static final int ksad_app_download_before = 2131230933;
    public static final int ksad_app_download_btn = 2131230934;
    public static final int ksad_app_download_btn_cover = 2131230935;
    /**
     * ksad_app_download_count, 2131230936, precedes ksad_app_download_cover, 2131230937, because
     * 'u' sorts below 'v' at the first difference.
     */
    public static final int ksad_app_download_count = 2131230936;
    public static final int ksad_app_download_cover = 2131230937;
    public static final int ksad_app_icon = 2131230938;
    public static final int ksad_app_introduce = 2131230939;
    public static final int ksad_app_name = 2131230940;
    public static final int ksad_app_score = 2131230941;
    public static final int ksad_app_title = 2131230942;
    public static final int ksad_author_guide_icon = 2131230943;
    public static final int ksad_bottom_author_name = 2131230944;
    public static final int ksad_bottom_bar_container = 2131230945;
    public static final int ksad_bottom_container = 2131230946;
    public static final int ksad_bottom_content_container = 2131230947;
    public static final int ksad_bottom_content_describe = 2131230948;
    public static final int ksad_bottom_loading_animation_view = 2131230949;
    public static final int ksad_bottom_marquee_tip = 2131230950;
    public static final int ksad_bottom_shadow = 2131230951;
    public static final int ksad_bottom_view = 2131230952;
    public static final int ksad_card_ad_desc = 2131230953;
    public static final int ksad_card_app_close = 2131230954;
    public static final int ksad_card_app_container = 2131230955;
    public static final int ksad_card_app_desc = 2131230956;
    public static final int ksad_card_app_download_btn = 2131230957;
    public static final int ksad_card_app_download_count = 2131230958;
    public static final int ksad_card_app_icon = 2131230959;
    public static final int ksad_card_app_name = 2131230960;
    public static final int ksad_card_app_score = 2131230961;
    public static final int ksad_card_app_score_container = 2131230962;
    public static final int ksad_card_close = 2131230963;
    public static final int ksad_card_h5_container = 2131230964;
    public static final int ksad_card_h5_open_btn = 2131230965;
    public static final int ksad_center_loading_animation_view = 2131230966;
    public static final int ksad_click_mask = 2131230967;
    public static final int ksad_close_btn = 2131230968;
    public static final int ksad_container = 2131230969;
    public static final int ksad_content_alliance_loading = 2131230970;
    public static final int ksad_content_alliance_trend_title = 2131230971;
    public static final int ksad_content_alliance_trend_type = 2131230972;
    public static final int ksad_content_alliance_tube_episode_name = 2131230973;
    public static final int ksad_content_alliance_tube_title = 2131230974;
    public static final int ksad_content_trends_container = 2131230975;
    public static final int ksad_continue_btn = 2131230976;
    public static final int ksad_data_flow_container = 2131230977;
    public static final int ksad_data_flow_play_btn = 2131230978;
    public static final int ksad_data_flow_play_tip = 2131230979;
    public static final int ksad_detail_call_btn = 2131230980;
    public static final int ksad_detail_close_btn = 2131230981;
    public static final int ksad_detail_reward_icon = 2131230982;
    public static final int ksad_detail_reward_icon_new = 2131230983;
    public static final int ksad_detail_reward_tip_new = 2131230984;
    public static final int ksad_download_bar = 2131230985;
    public static final int ksad_download_bar_cover = 2131230986;
    public static final int ksad_download_container = 2131230987;
    public static final int ksad_download_icon = 2131230988;
    public static final int ksad_download_install = 2131230989;
    public static final int ksad_download_name = 2131230990;
    public static final int ksad_download_percent_num = 2131230991;
    public static final int ksad_download_progress = 2131230992;
    public static final int ksad_download_progress_cover = 2131230993;
    public static final int ksad_download_size = 2131230994;
    public static final int ksad_download_status = 2131230995;
    public static final int ksad_empty_contaienr = 2131230996;
    public static final int ksad_end_close_btn = 2131230997;
    public static final int ksad_end_left_call_btn = 2131230998;
    /**
     * ksad_end_reward_icon, 2131230999, is a prefix of the next three names.
     * ksad_end_reward_icon_layout, 2131231000, precedes the _new_ pair because 'l' sorts below
     * 'n'.
     */
    public static final int ksad_end_reward_icon = 2131230999;
    public static final int ksad_end_reward_icon_layout = 2131231000;
    public static final int ksad_end_reward_icon_new_left = 2131231001;
    public static final int ksad_end_reward_icon_new_right = 2131231002;
    public static final int ksad_end_right_call_btn = 2131231003;
    /**
     * ksad_entry2_photoleft, 2131231004, precedes ksad_entry_viewpager, 2131231006, because '2'
     * sorts below the underscore. ksad_entry_viewpager in turn precedes ksad_entryitem4_container,
     * 2131231007, because the underscore sorts below 'i'.
     */
    public static final int ksad_entry2_photoleft = 2131231004;
    public static final int ksad_entry2_photoright = 2131231005;
    public static final int ksad_entry_viewpager = 2131231006;
    public static final int ksad_entryitem4_container = 2131231007;
    public static final int ksad_entryitem4_duration = 2131231008;
    public static final int ksad_entryitem4_thumb = 2131231009;
    public static final int ksad_entryitem4_title = 2131231010;
    /**
     * ksad_entryitem_ names follow the ksad_entryitem4_ names because '4' sorts below the
     * underscore. That gives 2131231011 here, after ksad_entryitem4_title at 2131231010.
     */
    public static final int ksad_entryitem_lickcount = 2131231011;
    public static final int ksad_entryitem_lookmore = 2131231012;
    public static final int ksad_entryitem_photocover = 2131231013;
    public static final int ksad_entryitem_playbtn = 2131231014;
    public static final int ksad_entryitem_title = 2131231015;
    public static final int ksad_error_container = 2131231016;
    public static final int ksad_fragment_container = 2131231017;
    public static final int ksad_guider_animation = 2131231018;
    public static final int ksad_guider_animation2 = 2131231019;
    public static final int ksad_guider_mask = 2131231020;
    public static final int ksad_guider_title = 2131231021;
    public static final int ksad_guider_title2 = 2131231022;
    public static final int ksad_h5_ad_desc = 2131231023;
    public static final int ksad_h5_container = 2131231024;
    public static final int ksad_h5_desc = 2131231025;
    public static final int ksad_h5_open = 2131231026;
    public static final int ksad_h5_open_btn = 2131231027;
    public static final int ksad_h5_open_cover = 2131231028;
    public static final int ksad_hot_video_container = 2131231029;
    public static final int ksad_image_container = 2131231030;
    public static final int ksad_item_touch_helper_previous_elevation = 2131231031;
    /**
     * ksad_kwad_adwebview, 2131231032, follows ksad_item_touch_helper_previous_elevation,
     * 2131231031, because 'i' sorts below 'k'.
     */
    public static final int ksad_kwad_adwebview = 2131231032;
    public static final int ksad_kwad_titlebar_lefimg = 2131231033;
    public static final int ksad_kwad_titlebar_title = 2131231034;
    public static final int ksad_kwad_web_navi_back = 2131231035;
    public static final int ksad_kwad_web_navi_close = 2131231036;
    public static final int ksad_light_progress = 2131231037;
    public static final int ksad_load_error_tip = 2131231038;
    public static final int ksad_message_toast_txt = 2131231039;
    public static final int ksad_patch_ad_app_status = 2131231040;
    public static final int ksad_patch_ad_close_btn = 2131231041;
    public static final int ksad_patch_ad_mark = 2131231042;
    public static final int ksad_patch_ad_mid_line = 2131231043;
    public static final int ksad_patch_ad_title = 2131231044;
    public static final int ksad_patch_ad_view_stub = 2131231045;
    public static final int ksad_patch_icon = 2131231046;
    public static final int ksad_photo_bottom_author_icon = 2131231047;
    public static final int ksad_photo_bottom_author_name = 2131231048;
    public static final int ksad_photo_bottom_panel_buttons_layout = 2131231049;
    public static final int ksad_photo_bottom_panel_cancel_button = 2131231050;
    public static final int ksad_photo_bottom_photo_describe = 2131231051;
    public static final int ksad_photo_comment_button = 2131231052;
    public static final int ksad_photo_comment_count_text = 2131231053;
    public static final int ksad_photo_comment_frame = 2131231054;
    public static final int ksad_photo_comment_item_avatar = 2131231055;
    public static final int ksad_photo_comment_item_comment = 2131231056;
    public static final int ksad_photo_comment_item_content_frame = 2131231057;
    public static final int ksad_photo_comment_item_created_time = 2131231058;
    public static final int ksad_photo_comment_item_like_frame = 2131231059;
    public static final int ksad_photo_comment_item_name = 2131231060;
    public static final int ksad_photo_comment_item_self_img = 2131231061;
    public static final int ksad_photo_comment_like_animation_view = 2131231062;
    public static final int ksad_photo_comment_like_button_image = 2131231063;
    public static final int ksad_photo_comment_like_count_text = 2131231064;
    public static final int ksad_photo_comment_list_content = 2131231065;
    public static final int ksad_photo_comment_list_no_data_layout = 2131231066;
    public static final int ksad_photo_comment_list_no_network_layout = 2131231067;
    public static final int ksad_photo_comment_list_no_network_retry = 2131231068;
    public static final int ksad_photo_comment_list_panel = 2131231069;
    public static final int ksad_photo_comment_list_panel_close = 2131231070;
    public static final int ksad_photo_comment_list_panel_layout = 2131231071;
    public static final int ksad_photo_comment_list_space = 2131231072;
    public static final int ksad_photo_comment_loading_view = 2131231073;
    public static final int ksad_photo_detail_bottom = 2131231074;
    public static final int ksad_photo_detail_bottom_soundstack = 2131231075;
    public static final int ksad_photo_detail_bottom_toolbar = 2131231076;
    public static final int ksad_photo_func_button_image = 2131231077;
    public static final int ksad_photo_func_button_text = 2131231078;
    public static final int ksad_photo_like_animation_view = 2131231079;
    public static final int ksad_photo_like_button_image = 2131231080;
    public static final int ksad_photo_like_count_text = 2131231081;
    public static final int ksad_photo_more_button = 2131231082;
    public static final int ksad_photo_newui_musical_note_animation_view = 2131231083;
    public static final int ksad_photo_newui_record_author_icon_view = 2131231084;
    public static final int ksad_photo_trend_container = 2131231085;
    public static final int ksad_photo_tube_title_container = 2131231086;
    public static final int ksad_play_detail_top_toolbar = 2131231087;
    public static final int ksad_play_end_top_toolbar = 2131231088;
    public static final int ksad_play_end_web_card = 2131231089;
    public static final int ksad_play_end_web_card_container = 2131231090;
    public static final int ksad_play_web_card_webView = 2131231091;
    public static final int ksad_preload_container = 2131231092;
    public static final int ksad_profile_appbar = 2131231093;
    public static final int ksad_profile_author_icon = 2131231094;
    public static final int ksad_profile_author_name = 2131231095;
    public static final int ksad_profile_back = 2131231096;
    /**
     * ksad_profile_fans, 2131231097, is a prefix of ksad_profile_fans_count, 2131231098. Both
     * precede ksad_profile_follow because 'a' sorts below 'o'.
     */
    public static final int ksad_profile_fans = 2131231097;
    public static final int ksad_profile_fans_count = 2131231098;
    public static final int ksad_profile_follow = 2131231099;
    public static final int ksad_profile_follow_count = 2131231100;
    public static final int ksad_profile_header_bg = 2131231101;
    public static final int ksad_profile_item_root = 2131231102;
    public static final int ksad_profile_left_back = 2131231103;
    public static final int ksad_profile_left_back_normal = 2131231104;
    public static final int ksad_profile_left_back_shadow = 2131231105;
    public static final int ksad_profile_like_count = 2131231106;
    public static final int ksad_profile_like_icon = 2131231107;
    public static final int ksad_profile_loading = 2131231108;
    public static final int ksad_profile_net_tips_stub = 2131231109;
    public static final int ksad_profile_no_more = 2131231110;
    public static final int ksad_profile_refresh_btn = 2131231111;
    public static final int ksad_profile_right_btn = 2131231112;
    public static final int ksad_profile_title = 2131231113;
    public static final int ksad_profile_title_bar = 2131231114;
    public static final int ksad_profile_video_img = 2131231115;
    public static final int ksad_profile_video_net_tips_stub = 2131231116;
    public static final int ksad_profile_view_pager = 2131231117;
    public static final int ksad_profile_watched_tip = 2131231118;
    public static final int ksad_progress_bg = 2131231119;
    public static final int ksad_progress_container = 2131231120;
    public static final int ksad_pull_to_refresh_animation_view = 2131231121;
    public static final int ksad_pull_to_refresh_text = 2131231122;
    public static final int ksad_recycler_view = 2131231123;
    public static final int ksad_refresh_layout = 2131231124;
    public static final int ksad_retry_btn = 2131231125;
    public static final int ksad_reward_container_new = 2131231126;
    public static final int ksad_root_container = 2131231127;
    public static final int ksad_score_fifth = 2131231128;
    public static final int ksad_score_fourth = 2131231129;
    public static final int ksad_shoot_refresh_view = 2131231130;
    public static final int ksad_skip_icon = 2131231131;
    public static final int ksad_slide_play_like_image = 2131231132;
    /**
     * ksad_slide_play_view_pager, 2131231133, precedes ksad_slide_shoot_refresh_view, 2131231134,
     * because 'p' sorts below 's' after "ksad_slide_".
     */
    public static final int ksad_slide_play_view_pager = 2131231133;
    public static final int ksad_slide_shoot_refresh_view = 2131231134;
    public static final int ksad_splash_logo_container = 2131231135;
    public static final int ksad_splash_logo_icon = 2131231136;
    public static final int ksad_splash_logo_text = 2131231137;
    public static final int ksad_splash_preload_tips = 2131231138;
    public static final int ksad_splash_root_container = 2131231139;
    public static final int ksad_splash_skip_time = 2131231140;
    public static final int ksad_splash_sound = 2131231141;
    public static final int ksad_splash_video_player = 2131231142;
    public static final int ksad_status_tv = 2131231143;
    public static final int ksad_tab_strip = 2131231144;
    public static final int ksad_tab_text = 2131231145;
    public static final int ksad_tf_h5_ad_desc = 2131231146;
    public static final int ksad_tf_h5_open_btn = 2131231147;
    public static final int ksad_title = 2131231148;
    public static final int ksad_top_container = 2131231149;
    public static final int ksad_translate_progress = 2131231150;
    public static final int ksad_trends_back = 2131231151;
    public static final int ksad_trends_title = 2131231152;
    public static final int ksad_trends_topPanel = 2131231153;
    public static final int ksad_tube_appbar = 2131231154;
    public static final int ksad_tube_author_info = 2131231155;
    public static final int ksad_tube_author_info_area = 2131231156;
    public static final int ksad_tube_author_name = 2131231157;
    public static final int ksad_tube_author_name_label = 2131231158;
    public static final int ksad_tube_description = 2131231159;
    public static final int ksad_tube_detail_back_button = 2131231160;
    public static final int ksad_tube_detail_back_button_shadow = 2131231161;
    public static final int ksad_tube_detail_grid_loading = 2131231162;
    public static final int ksad_tube_detail_grid_no_more_tip = 2131231163;
    public static final int ksad_tube_detail_header = 2131231164;
    public static final int ksad_tube_divider_line = 2131231165;
    public static final int ksad_tube_enter_arrow = 2131231166;
    public static final int ksad_tube_enter_container = 2131231167;
    public static final int ksad_tube_enter_episode_name = 2131231168;
    public static final int ksad_tube_enter_name = 2131231169;
    public static final int ksad_tube_enter_play_count = 2131231170;
    public static final int ksad_tube_episode_detail_back = 2131231171;
    public static final int ksad_tube_fragment_loading = 2131231172;
    public static final int ksad_tube_grid = 2131231173;
    public static final int ksad_tube_hot_list_label = 2131231174;
    public static final int ksad_tube_hot_tube_item_author_name = 2131231175;
    public static final int ksad_tube_hot_tube_item_name = 2131231176;
    public static final int ksad_tube_hot_tube_item_name_arrow = 2131231177;
    public static final int ksad_tube_hot_tube_item_scroll_view = 2131231178;
    public static final int ksad_tube_hot_tube_item_tag = 2131231179;
    public static final int ksad_tube_hot_tube_item_title_area = 2131231180;
    public static final int ksad_tube_hot_tube_item_update_info = 2131231181;
    public static final int ksad_tube_left_back = 2131231182;
    public static final int ksad_tube_loading_mask_view = 2131231183;
    public static final int ksad_tube_name = 2131231184;
    public static final int ksad_tube_recycler_view = 2131231185;
    public static final int ksad_tube_tag_list_container = 2131231186;
    public static final int ksad_tube_title = 2131231187;
    public static final int ksad_tube_title_bar = 2131231188;
    public static final int ksad_tube_trend_episode_cover = 2131231189;
    public static final int ksad_tube_trend_episode_more = 2131231190;
    public static final int ksad_tube_trend_episode_name = 2131231191;
    public static final int ksad_tube_trend_item_viewpager = 2131231192;
    public static final int ksad_tube_update_info = 2131231193;
    public static final int ksad_video_app_tail_frame = 2131231194;
    public static final int ksad_video_bottom_container = 2131231195;
    public static final int ksad_video_complete_app_container = 2131231196;
    public static final int ksad_video_complete_h5_container = 2131231197;
    public static final int ksad_video_container = 2131231198;
    public static final int ksad_video_control_button = 2131231199;
    public static final int ksad_video_count_down = 2131231200;
    public static final int ksad_video_count_down_new = 2131231201;
    public static final int ksad_video_cover = 2131231202;
    public static final int ksad_video_cover_image = 2131231203;
    public static final int ksad_video_error_container = 2131231204;
    public static final int ksad_video_fail_tip = 2131231205;
    public static final int ksad_video_first_frame = 2131231206;
    public static final int ksad_video_first_frame_container = 2131231207;
    public static final int ksad_video_h5_tail_frame = 2131231208;
    public static final int ksad_video_landscape_horizontal = 2131231209;
    public static final int ksad_video_landscape_vertical = 2131231210;
    public static final int ksad_video_network_unavailable = 2131231211;
    public static final int ksad_video_place_holder = 2131231212;
    public static final int ksad_video_play_bar_app_landscape = 2131231213;
    public static final int ksad_video_play_bar_app_portrait = 2131231214;
    public static final int ksad_video_play_bar_h5 = 2131231215;
    public static final int ksad_video_player = 2131231216;
    public static final int ksad_video_portrait_horizontal = 2131231217;
    public static final int ksad_video_portrait_vertical = 2131231218;
    public static final int ksad_video_progress = 2131231219;
    public static final int ksad_video_progress_bar = 2131231220;
    public static final int ksad_video_seek_bar = 2131231221;
    public static final int ksad_video_seek_duration = 2131231222;
    public static final int ksad_video_seek_progress = 2131231223;
    public static final int ksad_video_seek_tip_layout = 2131231224;
    public static final int ksad_video_sound_switch = 2131231225;
    public static final int ksad_video_tail_frame = 2131231226;
    public static final int ksad_video_tail_frame_container = 2131231227;
    public static final int ksad_video_thumb_container = 2131231228;
    /**
     * ksad_video_thumb_image, 2131231229, precedes ksad_video_thumb_img, 2131231230, because "ima"
     * sorts below "img".
     */
    public static final int ksad_video_thumb_image = 2131231229;
    public static final int ksad_video_thumb_img = 2131231230;
    public static final int ksad_video_thumb_left = 2131231231;
    public static final int ksad_video_thumb_mid = 2131231232;
    public static final int ksad_video_thumb_right = 2131231233;
    public static final int ksad_video_water_mark = 2131231234;
    public static final int ksad_video_water_mark_logo = 2131231235;
    public static final int ksad_video_water_mark_text = 2131231236;
    public static final int ksad_video_webview = 2131231237;
    public static final int ksad_web_card_container = 2131231238;
    public static final int ksad_web_card_frame = 2131231239;
    /**
     * ksad_web_card_webView is the last "ksad_" name at 2131231240. The next value, 2131231241,
     * goes to l1.
     */
    public static final int ksad_web_card_webView = 2131231240;
    public static final int l1 = 2131231241;
    /**
     * l_top, 2131231242, follows l1, 2131231241, because the digit '1' sorts below the underscore.
     */
    public static final int l_top = 2131231242;
    public static final int labeled = 2131231243;
    public static final int largeLabel = 2131231244;
    public static final int left = 2131231245;
    /**
     * line1 is 2131231246 and line3 is 2131231247. Values follow the sorted list of names that
     * exist, so no number is left over for a line2 that is not declared.
     */
    public static final int line1 = 2131231246;
    public static final int line3 = 2131231247;
    public static final int listMode = 2131231248;
    /**
     * listMode, 2131231248, precedes list_item, 2131231249, because the capital 'M' sorts below
     * the underscore.
     */
    public static final int list_item = 2131231249;
    public static final int ll_end = 2131231250;
    public static final int ll_tap = 2131231251;
    public static final int masked = 2131231252;
    public static final int media_actions = 2131231253;
    public static final int media_view = 2131231254;
    public static final int message = 2131231255;
    public static final int middle = 2131231256;
    public static final int mini = 2131231257;
    public static final int month_grid = 2131231258;
    public static final int month_navigation_bar = 2131231259;
    public static final int month_navigation_fragment_toggle = 2131231260;
    public static final int month_navigation_next = 2131231261;
    public static final int month_navigation_previous = 2131231262;
    public static final int month_title = 2131231263;
    /**
     * msg, 2131231264, is a prefix of msgText, 2131231265, and both precede the mtrl_ names
     * because 's' sorts below 't'.
     */
    public static final int msg = 2131231264;
    public static final int msgText = 2131231265;
    public static final int mtrl_calendar_day_selector_frame = 2131231266;
    public static final int mtrl_calendar_days_of_week = 2131231267;
    public static final int mtrl_calendar_frame = 2131231268;
    public static final int mtrl_calendar_main_pane = 2131231269;
    public static final int mtrl_calendar_months = 2131231270;
    public static final int mtrl_calendar_selection_frame = 2131231271;
    public static final int mtrl_calendar_text_input_frame = 2131231272;
    public static final int mtrl_calendar_year_selector_frame = 2131231273;
    public static final int mtrl_card_checked_layer_id = 2131231274;
    public static final int mtrl_child_content_container = 2131231275;
    public static final int mtrl_internal_children_alpha_tag = 2131231276;
    public static final int mtrl_motion_snapshot_view = 2131231277;
    public static final int mtrl_picker_fullscreen = 2131231278;
    public static final int mtrl_picker_header = 2131231279;
    public static final int mtrl_picker_header_selection_text = 2131231280;
    public static final int mtrl_picker_header_title_and_selection = 2131231281;
    public static final int mtrl_picker_header_toggle = 2131231282;
    public static final int mtrl_picker_text_input_date = 2131231283;
    public static final int mtrl_picker_text_input_range_end = 2131231284;
    public static final int mtrl_picker_text_input_range_start = 2131231285;
    public static final int mtrl_picker_title_text = 2131231286;
    /**
     * multiply, 2131231287, follows every mtrl_ name because at the second character 't' sorts
     * below 'u'.
     */
    public static final int multiply = 2131231287;
    public static final int navigation_header_container = 2131231288;
    public static final int never = 2131231289;
    /**
     * noScroll, 2131231290, precedes none, 2131231291, because the capital 'S', code 83, sorts
     * below the lower-case 'n', code 110.
     */
    public static final int noScroll = 2131231290;
    public static final int none = 2131231291;
    public static final int normal = 2131231292;
    public static final int notification_background = 2131231293;
    public static final int notification_main_column = 2131231294;
    public static final int notification_main_column_container = 2131231295;
    public static final int num_text = 2131231296;
    public static final int off = 2131231297;
    public static final int on = 2131231298;
    public static final int open_btn = 2131231299;
    public static final int outline = 2131231300;
    public static final int p_top = 2131231301;
    public static final int p_top_text = 2131231302;
    /**
     * parallax, parentPanel and parent_matrix run 2131231303 to 2131231305. "para" sorts below
     * "pare", and 'P' sorts below the underscore.
     */
    public static final int parallax = 2131231303;
    public static final int parentPanel = 2131231304;
    public static final int parent_matrix = 2131231305;
    public static final int password_toggle = 2131231306;
    public static final int pb_loading = 2131231307;
    public static final int peekHeight = 2131231308;
    public static final int permission_dialog_cancel = 2131231309;
    public static final int permission_dialog_ok = 2131231310;
    public static final int permission_dialog_title = 2131231311;
    public static final int pin = 2131231312;
    public static final int praise_close = 2131231313;
    public static final int praise_no = 2131231314;
    public static final int praise_ok = 2131231315;
    public static final int privacy_body = 2131231316;
    public static final int privacy_layout = 2131231317;
    public static final int privacy_web_view = 2131231318;
    public static final int progressBar = 2131231319;
    public static final int progress_circular = 2131231320;
    public static final int progress_horizontal = 2131231321;
    public static final int radio = 2131231322;
    /**
     * recyclerView, 2131231323, and recycler_view, 2131231324, are distinct constants one apart.
     * Reading one in place of the other names a different identifier. 'V' sorts below the
     * underscore, which puts recyclerView first.
     */
    public static final int recyclerView = 2131231323;
    public static final int recycler_view = 2131231324;
    public static final int refreshLayout = 2131231325;
    public static final int reminder_no = 2131231326;
    public static final int reminder_yes = 2131231327;
    public static final int right = 2131231328;
    public static final int right_icon = 2131231329;
    public static final int right_side = 2131231330;
    public static final int rounded = 2131231331;
    public static final int row_index_key = 2131231332;
    public static final int rtv_msg_tip = 2131231333;
    public static final int save_non_transition_alpha = 2131231334;
    public static final int save_overlay_view = 2131231335;
    public static final int scale = 2131231336;
    public static final int screen = 2131231337;
    public static final int scroll = 2131231338;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable run 2131231339 to
     * 2131231342. The capitals 'I' and 'V' sort below the lower-case 'a'.
     */
    public static final int scrollIndicatorDown = 2131231339;
    public static final int scrollIndicatorUp = 2131231340;
    public static final int scrollView = 2131231341;
    public static final int scrollable = 2131231342;
    public static final int search_badge = 2131231343;
    public static final int search_bar = 2131231344;
    public static final int search_button = 2131231345;
    public static final int search_close_btn = 2131231346;
    public static final int search_edit_frame = 2131231347;
    public static final int search_go_btn = 2131231348;
    public static final int search_mag_icon = 2131231349;
    public static final int search_plate = 2131231350;
    public static final int search_src_text = 2131231351;
    public static final int search_voice_btn = 2131231352;
    /**
     * select_dialog_listview, 2131231353, precedes selected, 2131231354, because the underscore
     * sorts below 'e'.
     */
    public static final int select_dialog_listview = 2131231353;
    public static final int selected = 2131231354;
    public static final int share_text = 2131231355;
    public static final int shortcut = 2131231356;
    public static final int showCustom = 2131231357;
    public static final int showHome = 2131231358;
    public static final int showTitle = 2131231359;
    public static final int skipCollapsed = 2131231360;
    public static final int slide = 2131231361;
    public static final int smallLabel = 2131231362;
    public static final int snackbar_action = 2131231363;
    public static final int snackbar_text = 2131231364;
    public static final int snap = 2131231365;
    public static final int snapMargins = 2131231366;
    public static final int spacer = 2131231367;
    public static final int split_action_bar = 2131231368;
    public static final int src_atop = 2131231369;
    public static final int src_in = 2131231370;
    public static final int src_over = 2131231371;
    public static final int start = 2131231372;
    public static final int status_bar_latest_event_content = 2131231373;
    public static final int stretch = 2131231374;
    public static final int submenuarrow = 2131231375;
    public static final int submit_area = 2131231376;
    /**
     * tabLayout, tabMode and tab_layout run 2131231377 to 2131231379. Both capitals 'L' and 'M'
     * sort below the underscore.
     */
    public static final int tabLayout = 2131231377;
    public static final int tabMode = 2131231378;
    public static final int tab_layout = 2131231379;
    public static final int tab_recycler_view = 2131231380;
    public static final int tab_title = 2131231381;
    public static final int tag_accessibility_actions = 2131231382;
    public static final int tag_accessibility_clickable_spans = 2131231383;
    public static final int tag_accessibility_heading = 2131231384;
    public static final int tag_accessibility_pane_title = 2131231385;
    public static final int tag_screen_reader_focusable = 2131231386;
    public static final int tag_transition_group = 2131231387;
    public static final int tag_unhandled_key_event_manager = 2131231388;
    public static final int tag_unhandled_key_listeners = 2131231389;
    public static final int test_checkbox_android_button_tint = 2131231390;
    public static final int test_checkbox_app_button_tint = 2131231391;
    public static final int test_radiobutton_android_button_tint = 2131231392;
    public static final int test_radiobutton_app_button_tint = 2131231393;
    /**
     * text is 2131231394 and text2 is 2131231395. The digit sorts below textEnd's capital 'E',
     * which in turn sorts below the underscore of text_input_end_icon at 2131231400.
     */
    public static final int text = 2131231394;
    public static final int text2 = 2131231395;
    public static final int textEnd = 2131231396;
    public static final int textSpacerNoButtons = 2131231397;
    public static final int textSpacerNoTitle = 2131231398;
    public static final int textStart = 2131231399;
    public static final int text_input_end_icon = 2131231400;
    public static final int text_input_start_icon = 2131231401;
    /**
     * textinput_counter, 2131231402, follows text_input_start_icon, 2131231401, because the
     * underscore sorts below the lower-case 'i'.
     */
    public static final int textinput_counter = 2131231402;
    public static final int textinput_error = 2131231403;
    public static final int textinput_helper_text = 2131231404;
    public static final int textinput_placeholder = 2131231405;
    public static final int textinput_prefix_text = 2131231406;
    public static final int textinput_suffix_text = 2131231407;
    public static final int time = 2131231408;
    public static final int title = 2131231409;
    public static final int titleDividerNoCustom = 2131231410;
    public static final int title_template = 2131231411;
    /**
     * top, 2131231412, is a prefix of topPanel, 2131231413. Both precede total_duration_text
     * because "top" sorts below "tot".
     */
    public static final int top = 2131231412;
    public static final int topPanel = 2131231413;
    public static final int total_duration_text = 2131231414;
    public static final int total_flow_text = 2131231415;
    public static final int touch_outside = 2131231416;
    public static final int transition_current_scene = 2131231417;
    public static final int transition_layout_save = 2131231418;
    public static final int transition_position = 2131231419;
    public static final int transition_scene_layoutid_cache = 2131231420;
    public static final int transition_transform = 2131231421;
    public static final int tv_loading = 2131231422;
    public static final int tv_tab_title = 2131231423;
    /**
     * unchecked, understand_cb, uniform and unlabeled run 2131231424 to 2131231427, ordered by
     * their third characters 'c', 'd', 'i' and 'l'.
     */
    public static final int unchecked = 2131231424;
    public static final int understand_cb = 2131231425;
    public static final int uniform = 2131231426;
    public static final int unlabeled = 2131231427;
    public static final int up = 2131231428;
    /**
     * useLogo, 2131231429, precedes use_text, 2131231430, and both precede user_privacy_none,
     * because 'L' sorts below the underscore, which sorts below 'r'.
     */
    public static final int useLogo = 2131231429;
    public static final int use_text = 2131231430;
    public static final int user_privacy_none = 2131231431;
    public static final int user_privacy_ok = 2131231432;
    public static final int user_project_check = 2131231433;
    public static final int user_project_layout = 2131231434;
    public static final int user_project_text = 2131231435;
    /**
     * viewPager, 2131231436, precedes view_offset_helper, 2131231437, because the capital 'P'
     * sorts below the underscore.
     */
    public static final int viewPager = 2131231436;
    public static final int view_offset_helper = 2131231437;
    public static final int visible = 2131231438;
    /**
     * withText, 2131231439, precedes withinBounds, 2131231440, because the capital 'T' sorts below
     * the lower-case 'i'.
     */
    public static final int withText = 2131231439;
    public static final int withinBounds = 2131231440;
    public static final int wrap_content = 2131231441;
    /**
     * Last and highest value, 2131231442, which is 722 above the first, 2131230720. With exactly
     * 723 fields and a step of one, no value repeats and none is skipped between the two ends.
     */
    public static final int zero_corner_chip = 2131231442;
}
