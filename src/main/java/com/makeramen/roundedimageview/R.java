package com.makeramen.roundedimageview;

public final class R {
    public static final class anim {
        public static final int dock_bottom_enter = 2131034112;
        public static final int dock_bottom_exit = 2131034113;
    }
    
    public static final class attr {
        public static final int buttonSize = 2130771971;
        public static final int circleCrop = 2130771970;
        public static final int colorScheme = 2130771972;
        public static final int imageAspectRatio = 2130771969;
        public static final int imageAspectRatioAdjust = 2130771968;
        public static final int layoutManager = 2130771974;
        public static final int reverseLayout = 2130771976;
        public static final int riv_border_color = 2130771984;
        public static final int riv_border_width = 2130771983;
        public static final int riv_corner_radius = 2130771978;
        public static final int riv_corner_radius_bottom_left = 2130771981;
        public static final int riv_corner_radius_bottom_right = 2130771982;
        public static final int riv_corner_radius_top_left = 2130771979;
        public static final int riv_corner_radius_top_right = 2130771980;
        public static final int riv_mutate_background = 2130771985;
        public static final int riv_oval = 2130771986;
        public static final int riv_tile_mode = 2130771987;
        public static final int riv_tile_mode_x = 2130771988;
        public static final int riv_tile_mode_y = 2130771989;
        public static final int scopeUris = 2130771973;
        public static final int spanCount = 2130771975;
        public static final int stackFromEnd = 2130771977;
    }
    
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131361818;
        public static final int common_google_signin_btn_text_dark_default = 2131361792;
        public static final int common_google_signin_btn_text_dark_disabled = 2131361793;
        public static final int common_google_signin_btn_text_dark_focused = 2131361794;
        public static final int common_google_signin_btn_text_dark_pressed = 2131361795;
        public static final int common_google_signin_btn_text_light = 2131361819;
        public static final int common_google_signin_btn_text_light_default = 2131361796;
        public static final int common_google_signin_btn_text_light_disabled = 2131361797;
        public static final int common_google_signin_btn_text_light_focused = 2131361798;
        public static final int common_google_signin_btn_text_light_pressed = 2131361799;
        public static final int common_plus_signin_btn_text_dark = 2131361820;
        public static final int common_plus_signin_btn_text_dark_default = 2131361800;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131361801;
        public static final int common_plus_signin_btn_text_dark_focused = 2131361802;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131361803;
        public static final int common_plus_signin_btn_text_light = 2131361821;
        public static final int common_plus_signin_btn_text_light_default = 2131361804;
        public static final int common_plus_signin_btn_text_light_disabled = 2131361805;
        public static final int common_plus_signin_btn_text_light_focused = 2131361806;
        public static final int common_plus_signin_btn_text_light_pressed = 2131361807;
        public static final int distriqt_accent = 2131361811;
        public static final int distriqt_divider = 2131361815;
        public static final int distriqt_icons = 2131361814;
        public static final int distriqt_primary = 2131361808;
        public static final int distriqt_primary_dark = 2131361809;
        public static final int distriqt_primary_light = 2131361810;
        public static final int distriqt_primary_text = 2131361812;
        public static final int distriqt_secondary_text = 2131361813;
        public static final int distriqt_transparent = 2131361816;
        public static final int opaque_blue = 2131361817;
    }
    
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131427328;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131427329;
        public static final int item_touch_helper_swipe_escape_velocity = 2131427330;
    }
    
    public static final class drawable {
        public static final int air_72px_mobile_eula = 2130837504;
        public static final int banner = 2130837505;
        public static final int common_full_open_on_phone = 2130837506;
        public static final int common_google_signin_btn_icon_dark = 2130837507;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837508;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837509;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837510;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837511;
        public static final int common_google_signin_btn_icon_light = 2130837512;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837513;
        public static final int common_google_signin_btn_icon_light_focused = 2130837514;
        public static final int common_google_signin_btn_icon_light_normal = 2130837515;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837516;
        public static final int common_google_signin_btn_text_dark = 2130837517;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837518;
        public static final int common_google_signin_btn_text_dark_focused = 2130837519;
        public static final int common_google_signin_btn_text_dark_normal = 2130837520;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837521;
        public static final int common_google_signin_btn_text_light = 2130837522;
        public static final int common_google_signin_btn_text_light_disabled = 2130837523;
        public static final int common_google_signin_btn_text_light_focused = 2130837524;
        public static final int common_google_signin_btn_text_light_normal = 2130837525;
        public static final int common_google_signin_btn_text_light_pressed = 2130837526;
        public static final int common_ic_googleplayservices = 2130837527;
        public static final int common_plus_signin_btn_icon_dark = 2130837528;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837529;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837530;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837531;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837532;
        public static final int common_plus_signin_btn_icon_light = 2130837533;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837534;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837535;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837536;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837537;
        public static final int common_plus_signin_btn_text_dark = 2130837538;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837539;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837540;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837541;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837542;
        public static final int common_plus_signin_btn_text_light = 2130837543;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837544;
        public static final int common_plus_signin_btn_text_light_focused = 2130837545;
        public static final int common_plus_signin_btn_text_light_normal = 2130837546;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837547;
        public static final int home = 2130837548;
        public static final int icon = 2130837549;
        public static final int mp_warning_32x32_n = 2130837550;
        public static final int notification_calendar = 2130837551;
        public static final int notification_document = 2130837552;
        public static final int notification_error = 2130837553;
        public static final int notification_flag = 2130837554;
        public static final int notification_mail = 2130837555;
        public static final int notification_preferences = 2130837556;
        public static final int notification_star = 2130837557;
        public static final int ouya_icon = 2130837558;
    }
    
    public static final class id {
        public static final int CertificateDetails = 2131492906;
        public static final int Footer = 2131492905;
        public static final int Header = 2131492899;
        public static final int Line1 = 2131492904;
        public static final int Line2 = 2131492907;
        public static final int NegativeButton = 2131492910;
        public static final int NeutralButton = 2131492909;
        public static final int PositiveButton = 2131492911;
        public static final int ROW1 = 2131492900;
        public static final int ROW2 = 2131492902;
        public static final int ServerName = 2131492903;
        public static final int TrustQuestion = 2131492908;
        public static final int WarningImage = 2131492901;
        public static final int adjust_height = 2131492865;
        public static final int adjust_width = 2131492866;
        public static final int adview = 2131492877;
        public static final int auto = 2131492871;
        public static final int button_cancel = 2131492898;
        public static final int button_ok = 2131492897;
        public static final int clamp = 2131492874;
        public static final int dark = 2131492872;
        public static final int dialogView = 2131492885;
        public static final int editTextInput = 2131492884;
        public static final int editTextPassword = 2131492879;
        public static final int editTextUserName = 2131492878;
        public static final int empty = 2131492896;
        public static final int file_save_button = 2131492893;
        public static final int file_save_label = 2131492892;
        public static final int file_save_name = 2131492894;
        public static final int file_save_panel = 2131492891;
        public static final int filecheck = 2131492890;
        public static final int filename = 2131492888;
        public static final int filepath = 2131492889;
        public static final int headerLayout = 2131492880;
        public static final int headerTextView = 2131492881;
        public static final int icon_only = 2131492868;
        public static final int item_touch_helper_previous_elevation = 2131492864;
        public static final int light = 2131492873;
        public static final int list = 2131492895;
        public static final int listView = 2131492882;
        public static final int mirror = 2131492875;
        public static final int none = 2131492867;
        public static final int pickersView = 2131492887;
        public static final int progressBar = 2131492886;
        public static final int repeat = 2131492876;
        public static final int standard = 2131492869;
        public static final int text1 = 2131492883;
        public static final int wide = 2131492870;
    }
    
    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }
    
    public static final class layout {
        public static final int activity_static_page = 2130968576;
        public static final int distriqt_dialog_login_dialog = 2130968577;
        public static final int distriqt_dialog_popover = 2130968578;
        public static final int distriqt_dialog_popover_list_item = 2130968579;
        public static final int distriqt_dialog_textinput_dialog = 2130968580;
        public static final int distriqt_dialog_view_actionsheet = 2130968581;
        public static final int distriqt_dialog_view_activity = 2130968582;
        public static final int distriqt_dialog_view_alert = 2130968583;
        public static final int distriqt_dialog_view_multiselect = 2130968584;
        public static final int distriqt_dialog_view_picker = 2130968585;
        public static final int distriqt_dialog_view_textviewalert = 2130968586;
        public static final int expandable_chooser_row = 2130968587;
        public static final int expandable_multiple_chooser_row = 2130968588;
        public static final int main = 2130968589;
        public static final int multiple_file_selection_panel = 2130968590;
        public static final int recycler_view = 2130968591;
        public static final int ssl_certificate_warning = 2130968592;
        public static final int vertical_recycler_view = 2130968593;
    }
    
    public static final class mipmap {
        public static final int icon = 2130903040;
    }
    
    public static final class raw {
        public static final int adobelogo = 2131165184;
        public static final int debugger = 2131165185;
        public static final int debuginfo = 2131165186;
        public static final int icon = 2131165187;
        public static final int mms_cfg = 2131165188;
        public static final int rgba8888 = 2131165189;
        public static final int ss_cfg = 2131165190;
        public static final int ss_sgn = 2131165191;
        public static final int startga = 2131165192;
    }
    
    public static final class string {
        public static final int IDA_APP_DEBUGGER_TIMEOUT_INFO = 2131296306;
        public static final int IDA_APP_UNABLE_LISTEN_ERROR = 2131296304;
        public static final int IDA_APP_WAITING_DEBUGGER_TITLE = 2131296303;
        public static final int IDA_APP_WAITING_DEBUGGER_WARNING = 2131296305;
        public static final int IDA_CERTIFICATE_DETAILS = 2131296340;
        public static final int IDA_CURL_INTERFACE_ALLSESS = 2131296334;
        public static final int IDA_CURL_INTERFACE_CERTIFICATE_DETAILS_TITLE = 2131296339;
        public static final int IDA_CURL_INTERFACE_CNAME_MSG = 2131296337;
        public static final int IDA_CURL_INTERFACE_NOSESS = 2131296331;
        public static final int IDA_CURL_INTERFACE_OK = 2131296332;
        public static final int IDA_CURL_INTERFACE_SERVER = 2131296335;
        public static final int IDA_CURL_INTERFACE_THISSESS = 2131296330;
        public static final int IDA_CURL_INTERFACE_TRUSTSER = 2131296336;
        public static final int IDA_CURL_INTERFACE_UNVERSER_2 = 2131296333;
        public static final int IDA_CURL_INTERFACE_VIEW_CERT = 2131296338;
        public static final int IDA_CURL_SSL_SECURITY_WARNING = 2131296329;
        public static final int accept = 2131296278;
        public static final int app_name = 2131296302;
        public static final int app_version = 2131296307;
        public static final int application_name = 2131296296;
        public static final int audio_files = 2131296313;
        public static final int button_cancel = 2131296298;
        public static final int button_continue = 2131296299;
        public static final int button_exit = 2131296309;
        public static final int button_install = 2131296308;
        public static final int button_install_air_from_playstore = 2131296327;
        public static final int button_no = 2131296301;
        public static final int button_ok = 2131296316;
        public static final int button_yes = 2131296300;
        public static final int common_google_play_services_enable_button = 2131296257;
        public static final int common_google_play_services_enable_text = 2131296258;
        public static final int common_google_play_services_enable_title = 2131296259;
        public static final int common_google_play_services_install_button = 2131296260;
        public static final int common_google_play_services_install_text_phone = 2131296261;
        public static final int common_google_play_services_install_text_tablet = 2131296262;
        public static final int common_google_play_services_install_title = 2131296263;
        public static final int common_google_play_services_notification_ticker = 2131296264;
        public static final int common_google_play_services_unknown_issue = 2131296256;
        public static final int common_google_play_services_unsupported_text = 2131296265;
        public static final int common_google_play_services_unsupported_title = 2131296266;
        public static final int common_google_play_services_update_button = 2131296267;
        public static final int common_google_play_services_update_text = 2131296268;
        public static final int common_google_play_services_update_title = 2131296269;
        public static final int common_google_play_services_updating_text = 2131296270;
        public static final int common_google_play_services_updating_title = 2131296271;
        public static final int common_google_play_services_wear_update_text = 2131296272;
        public static final int common_open_on_phone = 2131296273;
        public static final int common_signin_button_text = 2131296274;
        public static final int common_signin_button_text_long = 2131296275;
        public static final int core_extensionid = 2131296277;
        public static final int create_calendar_message = 2131296279;
        public static final int create_calendar_title = 2131296280;
        public static final int decline = 2131296281;
        public static final int define_roundedimageview = 2131296286;
        public static final int distriqt_login = 2131296284;
        public static final int distriqt_password = 2131296285;
        public static final int empty_file_list = 2131296317;
        public static final int file_download = 2131296311;
        public static final int file_save_as = 2131296310;
        public static final int file_upload = 2131296312;
        public static final int flash_browser_plugin = 2131296297;
        public static final int image_files = 2131296314;
        public static final int inappbilling_extensionid = 2131296276;
        public static final int library_roundedimageview_author = 2131296287;
        public static final int library_roundedimageview_authorWebsite = 2131296288;
        public static final int library_roundedimageview_isOpenSource = 2131296289;
        public static final int library_roundedimageview_libraryDescription = 2131296290;
        public static final int library_roundedimageview_libraryName = 2131296291;
        public static final int library_roundedimageview_libraryVersion = 2131296292;
        public static final int library_roundedimageview_libraryWebsite = 2131296293;
        public static final int library_roundedimageview_licenseId = 2131296294;
        public static final int library_roundedimageview_repositoryLink = 2131296295;
        public static final int store_picture_message = 2131296282;
        public static final int store_picture_title = 2131296283;
        public static final int text_air_missing_header = 2131296325;
        public static final int text_air_missing_text = 2131296326;
        public static final int text_dont_show_again = 2131296328;
        public static final int text_gamepreview_loading = 2131296322;
        public static final int text_gamepreview_loading_error = 2131296323;
        public static final int text_install_gamepreview_app = 2131296324;
        public static final int text_install_runtime = 2131296320;
        public static final int text_runtime_on_external_storage = 2131296321;
        public static final int text_runtime_required = 2131296319;
        public static final int title_adobe_air = 2131296318;
        public static final int video_files = 2131296315;
    }
    
    public static final class style {
        public static final int DialogThemeBase = 2131558406;
        public static final int DialogThemeBaseTheme = 2131558405;
        public static final int DialogThemeBase_Light = 2131558407;
        public static final int DistriqtDialog = 2131558400;
        public static final int DistriqtDialog_ActionSheet = 2131558403;
        public static final int DistriqtDialog_ActionSheet_Animation = 2131558404;
        public static final int DistriqtDialog_ThemeBase = 2131558401;
        public static final int DistriqtDialog_ThemeBase_Light = 2131558402;
        public static final int Theme_NoShadow = 2131558408;
    }
    
    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_border_color = 7;
        public static final int RoundedImageView_riv_border_width = 6;
        public static final int RoundedImageView_riv_corner_radius = 1;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static final int RoundedImageView_riv_corner_radius_top_left = 2;
        public static final int RoundedImageView_riv_corner_radius_top_right = 3;
        public static final int RoundedImageView_riv_mutate_background = 8;
        public static final int RoundedImageView_riv_oval = 9;
        public static final int RoundedImageView_riv_tile_mode = 10;
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        public static final int RoundedImageView_riv_tile_mode_y = 12;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] LoadingImageView;
        public static final int[] RecyclerView;
        public static final int[] RoundedImageView;
        public static final int[] SignInButton;
        
        static {
            LoadingImageView = new int[] {
                    2130771968,
                    2130771969,
                    2130771970
            };
            RecyclerView = new int[] {
                    16842948,
                    16842993,
                    2130771974,
                    2130771975,
                    2130771976,
                    2130771977
            };
            RoundedImageView = new int[] {
                    16843037,
                    2130771978,
                    2130771979,
                    2130771980,
                    2130771981,
                    2130771982,
                    2130771983,
                    2130771984,
                    2130771985,
                    2130771986,
                    2130771987,
                    2130771988,
                    2130771989
            };
            SignInButton = new int[] {
                    2130771971,
                    2130771972,
                    2130771973
            };
        }
    }
    
    public static final class xml {
        public static final int velvaren_share_paths = 2131099648;
        public static final int provider_paths = 2131099649;
    }
}
