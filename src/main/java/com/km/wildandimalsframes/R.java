package com.km.wildandimalsframes;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ad_free_gradient = 2131230848;
        public static int ads = 2131230849;
        public static int animal_bg = 2131230850;
        public static int animalfaces_thumb = 2131230851;
        public static int bg_full_round_rect_gradient = 2131230854;
        public static int bg_more_round_rect_gradient = 2131230855;
        public static int bg_rect_gradient_vertical = 2131230856;
        public static int bg_round_rect_gradient = 2131230857;
        public static int bg_round_rect_theme = 2131230858;
        public static int bg_small_round_rect_theme = 2131230859;
        public static int bg_transparent = 2131230860;
        public static int cartoon_category = 2131230869;
        public static int cartoon_thumb = 2131230870;
        public static int circular_shape_bg = 2131230871;
        public static int default_dot_small = 2131230872;
        public static int download = 2131230878;
        public static int face1 = 2131230879;
        public static int face10 = 2131230880;
        public static int face11 = 2131230881;
        public static int face12 = 2131230882;
        public static int face13 = 2131230883;
        public static int face14 = 2131230884;
        public static int face2 = 2131230885;
        public static int face3 = 2131230886;
        public static int face4 = 2131230887;
        public static int face5 = 2131230888;
        public static int face6 = 2131230889;
        public static int face7 = 2131230890;
        public static int face8 = 2131230891;
        public static int face9 = 2131230892;
        public static int flag_category = 2131230893;
        public static int header_text = 2131230894;
        public static int hot = 2131230895;
        public static int hot_category = 2131230896;
        public static int iap_bg_top_1 = 2131230897;
        public static int iap_top_2_1 = 2131230898;
        public static int iap_top_2_2 = 2131230899;
        public static int iap_top_2_3 = 2131230900;
        public static int ic_angle_left_b_white_24 = 2131230901;
        public static int ic_bars_white_24 = 2131230903;
        public static int ic_camera_white_24 = 2131230904;
        public static int ic_check_circle_duotone_purple_24 = 2131230905;
        public static int ic_check_circle_outline_24 = 2131230906;
        public static int ic_circle_close_24 = 2131230907;
        public static int ic_close_light_24 = 2131230910;
        public static int ic_close_white_24 = 2131230911;
        public static int ic_home_white_24 = 2131230912;
        public static int ic_loader_01 = 2131230914;
        public static int ic_loader_02 = 2131230915;
        public static int ic_loader_03 = 2131230916;
        public static int ic_loader_04 = 2131230917;
        public static int ic_loader_05 = 2131230918;
        public static int ic_restore_white_24 = 2131230926;
        public static int ic_share_alt_lighrpurple_24 = 2131230928;
        public static int ic_share_alt_white_24 = 2131230929;
        public static int ic_star_white_24 = 2131230930;
        public static int ic_user_square_white_24 = 2131230931;
        public static int ic_wifi_off = 2131230932;
        public static int loading = 2131230933;
        public static int logo = 2131230934;
        public static int mask_bg = 2131230946;
        public static int offer = 2131231007;
        public static int pie_progress_bar = 2131231008;
        public static int priority = 2131231009;
        public static int pro = 2131231010;
        public static int pro_corner_icon = 2131231011;
        public static int pro_crown = 2131231012;
        public static int processing = 2131231013;
        public static int profile_category = 2131231014;
        public static int progress_bg = 2131231015;
        public static int prologo = 2131231016;
        public static int prologo_3_x = 2131231017;
        public static int prologo_gradient = 2131231018;
        public static int prologo_x = 2131231019;
        public static int savedcheck = 2131231020;
        public static int settings_upgrade = 2131231021;
        public static int settingscrown = 2131231022;
        public static int splash_logo = 2131231023;
        public static int switch_bg = 2131231024;
        public static int thumbstyle10 = 2131231026;
        public static int thumbstyle11 = 2131231027;
        public static int thumbstyle12 = 2131231028;
        public static int thumbstyle13 = 2131231029;
        public static int thumbstyle14 = 2131231030;
        public static int thumbstyle15 = 2131231031;
        public static int thumbstyle16 = 2131231032;
        public static int thumbstyle2 = 2131231033;
        public static int thumbstyle3 = 2131231034;
        public static int thumbstyle4 = 2131231035;
        public static int thumbstyle5 = 2131231036;
        public static int thumbstyle6 = 2131231037;
        public static int thumbstyle7 = 2131231038;
        public static int thumbstyle8 = 2131231039;
        public static int thumbstyle9 = 2131231040;
        public static int unlock_gradient = 2131231043;
        public static int upgrade_check = 2131231044;
        public static int upgrade_gradient_text = 2131231045;
        public static int watermark = 2131231046;
        public static int watermark_1_x = 2131231047;
        public static int watermark_gradient = 2131231048;

        private drawable() {
        }
    }

    public static final class style {
        public static int Corner12dp = 2131951900;
        public static int Corner12dpTop = 2131951901;
        public static int Corner16dp = 2131951902;
        public static int Corner50Percent = 2131951903;
        public static int Corner8dp = 2131951904;
        public static int HelperTextAppearance = 2131951905;
        public static int Theme_ProfilePhotos = 2131952240;
        public static int Theme_ProfilePhotos_Button = 2131952241;
        public static int Theme_ProfilePhotos_Button_Gradient = 2131952242;
        public static int Theme_ProfilePhotos_Button_Gradient_Capsule = 2131952243;
        public static int Theme_ProfilePhotos_Button_Outlined = 2131952244;
        public static int Theme_ProfilePhotos_Button_Small = 2131952245;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_provider_paths = 2132082690;

        private xml() {
        }
    }

    public static final class string {
        public static int _3_day_free_then = 2131886080;
        public static int ad_free_experience = 2131886108;
        public static int add_free_experience = 2131886109;
        public static int already_purcahsed = 2131886110;
        public static int animal = 2131886112;
        public static int app_name = 2131886113;
        public static int appid = 2131886115;
        public static int avatar = 2131886116;
        public static int cartoon = 2131886123;
        public static int check_network = 2131886127;
        public static int choose_photo = 2131886128;
        public static int claim_free_trial = 2131886129;
        public static int create_eye_catching = 2131886132;
        public static int create_profile_pic = 2131886133;
        public static int creating_avatar = 2131886134;
        public static int default_web_client_id = 2131886135;
        public static int done = 2131886136;
        public static int extracting_photo = 2131886140;
        public static int firsttimeadmobad = 2131886143;
        public static int flag = 2131886144;
        public static int free = 2131886145;
        public static int free_trial = 2131886146;
        public static int fresh_styles_for_all_your_socials = 2131886147;
        public static int gcm_defaultSenderId = 2131886148;
        public static int get_rid_of_watermarks = 2131886149;
        public static int goToPermissionSetting = 2131886150;
        public static int go_pro = 2131886151;
        public static int google_api_key = 2131886152;
        public static int google_app_id = 2131886153;
        public static int google_crash_reporting_api_key = 2131886154;
        public static int google_storage_bucket = 2131886155;
        public static int home_tagline = 2131886157;
        public static int hot = 2131886158;
        public static int hot_trending_styles = 2131886159;
        public static int image_saved_to_gallery = 2131886161;
        public static int lateradmobad = 2131886163;
        public static int lbl_share_app = 2131886164;
        public static int loading_effects = 2131886165;
        public static int mask = 2131886181;
        public static int native_advanced = 2131886266;
        public static int no_active_subscriptions_found = 2131886267;
        public static int no_thanks_i_will_use_this_ad = 2131886268;
        public static int no_watermarks = 2131886269;
        public static int open_gallery = 2131886270;
        public static int openad = 2131886271;
        public static int options = 2131886272;
        public static int permissions_not_granted_rw = 2131886278;
        public static int photo_processing_disclaimer = 2131886279;
        public static int price_per_week_post_free_trial = 2131886280;
        public static int priority_processing = 2131886281;
        public static int privacy = 2131886282;
        public static int pro = 2131886283;
        public static int profile = 2131886284;
        public static int project_id = 2131886285;
        public static int rate_us = 2131886286;
        public static int remove_watermarks = 2131886287;
        public static int restore = 2131886288;
        public static int restore_purchase = 2131886289;
        public static int save = 2131886290;
        public static int share = 2131886295;
        public static int share_activity_shared_via_app_prefix = 2131886296;
        public static int share_link = 2131886297;
        public static int share_profile_pic_ai_avatar_maker = 2131886298;
        public static int shared_by_dexati_app = 2131886299;
        public static int start_my_3_day_free_triel = 2131886302;
        public static int subscription_billed_weekly = 2131886304;
        public static int subscription_renews = 2131886305;
        public static int terms = 2131886306;
        public static int terms_cancel_privacy = 2131886307;
        public static int try_free_and_subscribe = 2131886308;
        public static int txt_Saving_failed = 2131886309;
        public static int txt_iap_weekly_default = 2131886310;
        public static int txt_network_error1 = 2131886311;
        public static int txt_network_error2 = 2131886312;
        public static int txt_processing = 2131886313;
        public static int txt_restore = 2131886314;
        public static int txt_saving = 2131886315;
        public static int txt_server_error1 = 2131886316;
        public static int txt_server_error_server_busy = 2131886317;
        public static int unlock_all_content = 2131886318;
        public static int unlock_all_style = 2131886319;
        public static int unlock_all_style_content = 2131886320;
        public static int unlock_all_templates = 2131886321;
        public static int unlock_pro_experience = 2131886322;
        public static int you = 2131886323;

        private string() {
        }
    }

    public static final class raw {
        public static int homevideo = 2131820545;

        private raw() {
        }
    }

    public static final class menu {
        public static int create_profile_menu = 2131623936;
        public static int menu_profile = 2131623937;
        public static int menu_share = 2131623938;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class layout {
        public static int activity_aicut = 2131492892;
        public static int activity_iap_1 = 2131492893;
        public static int activity_iap_2 = 2131492894;
        public static int activity_main = 2131492895;
        public static int activity_option = 2131492896;
        public static int activity_profile = 2131492897;
        public static int activity_share = 2131492898;
        public static int activity_splash_screen = 2131492899;
        public static int custom_toast = 2131492902;
        public static int item_avatar = 2131492918;
        public static int item_effect_category = 2131492919;
        public static int process_dialog = 2131492977;
        public static int progress_dialog = 2131492978;

        private layout() {
        }
    }

    public static final class id {
        public static int LinearLayout1 = 2131296261;
        public static int appCompatImageView = 2131296337;
        public static int appCompatImageView2 = 2131296338;
        public static int appCompatImageView4 = 2131296339;
        public static int appCompatImageView5 = 2131296340;
        public static int appCompatImageView6 = 2131296341;
        public static int appCompatImageView7 = 2131296342;
        public static int appCompatImageView8 = 2131296343;
        public static int appCompatTextView = 2131296344;
        public static int appCompatTextView2 = 2131296345;
        public static int appCompatTextView3 = 2131296346;
        public static int appCompatTextView5 = 2131296347;
        public static int appCompatTextView7 = 2131296348;
        public static int bg_top = 2131296361;
        public static int btn_camera = 2131296368;
        public static int btn_cancel = 2131296369;
        public static int btn_container = 2131296370;
        public static int btn_free_trial = 2131296371;
        public static int btn_gallery = 2131296372;
        public static int btn_remove_watermarks = 2131296373;
        public static int btn_restore_purchase = 2131296374;
        public static int btn_save = 2131296375;
        public static int cancelProcess = 2131296379;
        public static int card_animal = 2131296381;
        public static int card_avatar = 2131296382;
        public static int card_cutout = 2131296383;
        public static int card_flag = 2131296384;
        public static int card_hot = 2131296385;
        public static int card_profile = 2131296386;
        public static int card_thumb = 2131296387;
        public static int card_upgrade = 2131296388;
        public static int claimFreeTrial = 2131296402;
        public static int dialog = 2131296437;
        public static int group_upgrade = 2131296494;
        public static int group_upgrade_options = 2131296495;
        public static int imageView = 2131296510;
        public static int imageView13 = 2131296511;
        public static int imageView2 = 2131296512;
        public static int imageView3 = 2131296513;
        public static int imageView6 = 2131296514;
        public static int imageView7 = 2131296515;
        public static int imageView8 = 2131296516;
        public static int imageView9 = 2131296517;
        public static int imageViewProcess = 2131296518;
        public static int image_ad_free = 2131296519;
        public static int image_custom_collages = 2131296520;
        public static int image_priority_processing = 2131296521;
        public static int image_unlimited_recover = 2131296522;
        public static int image_unlock_all_tools = 2131296523;
        public static int iv_back = 2131296532;
        public static int iv_center_thumb = 2131296533;
        public static int iv_download = 2131296534;
        public static int iv_home_video = 2131296535;
        public static int iv_option = 2131296536;
        public static int iv_output = 2131296537;
        public static int iv_pro = 2131296538;
        public static int iv_thumb = 2131296539;
        public static int iv_tick_basic_ad_free = 2131296540;
        public static int iv_tick_basic_custom = 2131296541;
        public static int iv_tick_basic_priority = 2131296542;
        public static int iv_tick_basic_unlimited = 2131296543;
        public static int iv_tick_basic_unlock = 2131296544;
        public static int iv_tick_pro_ad_free = 2131296545;
        public static int iv_tick_pro_custom = 2131296546;
        public static int iv_tick_pro_priority = 2131296547;
        public static int iv_tick_pro_unlimited = 2131296548;
        public static int iv_tick_pro_unlock = 2131296549;
        public static int layout_button = 2131296554;
        public static int layout_custom_toast = 2131296555;
        public static int layout_feature = 2131296556;
        public static int layout_logo = 2131296557;
        public static int layout_text_top = 2131296558;
        public static int layout_title = 2131296559;
        public static int layout_upgrade = 2131296560;
        public static int linearLayout = 2131296567;
        public static int materialCardView = 2131296575;
        public static int materialCardView3 = 2131296576;
        public static int options = 2131296653;
        public static int parent = 2131296659;
        public static int privacy = 2131296672;
        public static int progressBar = 2131296673;
        public static int rate_us = 2131296677;
        public static int restore = 2131296680;
        public static int row_four = 2131296687;
        public static int row_three = 2131296689;
        public static int row_two = 2131296690;
        public static int rv_effects = 2131296691;
        public static int save = 2131296692;
        public static int selectedImage = 2131296729;
        public static int share = 2131296731;
        public static int sticker_view = 2131296765;
        public static int subject = 2131296768;
        public static int switch1 = 2131296772;
        public static int terms = 2131296787;
        public static int textView = 2131296795;
        public static int textView11 = 2131296796;
        public static int textView2 = 2131296797;
        public static int textView4 = 2131296798;
        public static int textView5 = 2131296799;
        public static int textView6 = 2131296800;
        public static int textView8 = 2131296801;
        public static int textView9 = 2131296802;
        public static int textViewMsg = 2131296803;
        public static int thumb_bg = 2131296813;
        public static int thumb_fg = 2131296814;
        public static int toolbarShare = 2131296820;
        public static int toolbar_main = 2131296821;
        public static int toolbar_option = 2131296822;
        public static int toolbar_profile = 2131296823;
        public static int tv_ad_free = 2131296835;
        public static int tv_animal = 2131296836;
        public static int tv_avatar = 2131296837;
        public static int tv_basic = 2131296838;
        public static int tv_billing_desc = 2131296839;
        public static int tv_category = 2131296840;
        public static int tv_choose_photo = 2131296841;
        public static int tv_custom_collages = 2131296842;
        public static int tv_cutout = 2131296843;
        public static int tv_disclaimer = 2131296844;
        public static int tv_flag = 2131296845;
        public static int tv_free_trial = 2131296846;
        public static int tv_hot = 2131296847;
        public static int tv_no_thanks = 2131296848;
        public static int tv_priority_processing = 2131296849;
        public static int tv_pro = 2131296850;
        public static int tv_profile = 2131296851;
        public static int tv_tagline = 2131296852;
        public static int tv_title_share = 2131296853;
        public static int tv_unlimited_recover = 2131296854;
        public static int tv_unlock_all_tools = 2131296855;
        public static int upgradeToPro = 2131296860;
        public static int userProfile = 2131296862;
        public static int videoView = 2131296864;
        public static int view = 2131296865;
        public static int view2 = 2131296866;
        public static int view3 = 2131296867;
        public static int view4 = 2131296868;
        public static int view5 = 2131296869;
        public static int view6 = 2131296870;

        private id() {
        }
    }

    public static final class dimen {
        public static int icon_size_large = 2131165338;
        public static int icon_size_large_adjustable = 2131165339;
        public static int icon_size_mid_normal = 2131165340;
        public static int icon_size_normal = 2131165341;
        public static int icon_size_normal_adjustable = 2131165342;
        public static int icon_size_small = 2131165343;
        public static int icon_size_small_thumb = 2131165344;
        public static int icon_size_standard = 2131165345;
        public static int icon_size_standard_adjustable = 2131165346;
        public static int icon_size_thumb = 2131165347;
        public static int icon_size_vector_default = 2131165348;
        public static int icon_size_vector_default_adjustable = 2131165349;
        public static int margin_large = 2131165715;
        public static int margin_medium = 2131165716;
        public static int margin_medium_adjustable = 2131165717;
        public static int margin_small = 2131165718;
        public static int margin_small_adjustable = 2131165719;
        public static int margin_small_medium = 2131165720;
        public static int margin_super_tiny = 2131165721;
        public static int margin_tiny = 2131165722;
        public static int margin_tiny_adjustable = 2131165723;
        public static int margin_xlarge = 2131165724;
        public static int margin_xxlarge = 2131165725;
        public static int text_size_add_text = 2131165974;
        public static int text_size_large = 2131165975;
        public static int text_size_large_adjustable = 2131165976;
        public static int text_size_mid_large = 2131165977;
        public static int text_size_normal = 2131165978;
        public static int text_size_normal_adjustable = 2131165979;
        public static int text_size_tiny = 2131165980;
        public static int text_size_tiny_adjustable = 2131165981;
        public static int text_size_xlarge = 2131165982;
        public static int text_size_xlarge_adjustable = 2131165983;
        public static int text_size_xxlarge = 2131165984;
        public static int text_size_xxxlarge = 2131165985;

        private dimen() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int black_1 = 2131099682;
        public static int black_80_percent = 2131099683;
        public static int divider = 2131099738;
        public static int gray_light = 2131099743;
        public static int pink_500 = 2131100371;
        public static int pink_variant = 2131100372;
        public static int purple_200 = 2131100381;
        public static int purple_500 = 2131100382;
        public static int stroke_tint_card = 2131100389;
        public static int text_shadow = 2131100396;
        public static int white = 2131100399;
        public static int white_80_percent = 2131100400;

        private color() {
        }
    }

    public static final class array {
        public static int background_options = 2130903040;

        private array() {
        }
    }
}
