package com.velvaren.ane.gallery;

public final class R {
    public static final class anim {
        public static final int dock_bottom_enter = 0x7f050000;
        public static final int dock_bottom_exit = 0x7f050001;
    }

    public static final class attr {
        public static final int buttonSize = 0x7f010003;
        public static final int circleCrop = 0x7f010002;
        public static final int colorScheme = 0x7f010004;
        public static final int imageAspectRatio = 0x7f010001;
        public static final int imageAspectRatioAdjust = 0x7f010000;
        public static final int layoutManager = 0x7f010006;
        public static final int reverseLayout = 0x7f010008;
        public static final int riv_border_color = 0x7f010010;
        public static final int riv_border_width = 0x7f01000f;
        public static final int riv_corner_radius = 0x7f01000a;
        public static final int riv_corner_radius_bottom_left = 0x7f01000d;
        public static final int riv_corner_radius_bottom_right = 0x7f01000e;
        public static final int riv_corner_radius_top_left = 0x7f01000b;
        public static final int riv_corner_radius_top_right = 0x7f01000c;
        public static final int riv_mutate_background = 0x7f010011;
        public static final int riv_oval = 0x7f010012;
        public static final int riv_tile_mode = 0x7f010013;
        public static final int riv_tile_mode_x = 0x7f010014;
        public static final int riv_tile_mode_y = 0x7f010015;
        public static final int scopeUris = 0x7f010005;
        public static final int spanCount = 0x7f010007;
        public static final int stackFromEnd = 0x7f010009;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f0a001a;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0a0000;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0a0001;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0a0002;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0a0003;
        public static final int common_google_signin_btn_text_light = 0x7f0a001b;
        public static final int common_google_signin_btn_text_light_default = 0x7f0a0004;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0a0005;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0a0006;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0a0007;
        public static final int common_plus_signin_btn_text_dark = 0x7f0a001c;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f0a0008;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0a0009;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0a000a;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0a000b;
        public static final int common_plus_signin_btn_text_light = 0x7f0a001d;
        public static final int common_plus_signin_btn_text_light_default = 0x7f0a000c;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0a000d;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0a000e;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0a000f;
        public static final int distriqt_accent = 0x7f0a0013;
        public static final int distriqt_divider = 0x7f0a0017;
        public static final int distriqt_icons = 0x7f0a0016;
        public static final int distriqt_primary = 0x7f0a0010;
        public static final int distriqt_primary_dark = 0x7f0a0011;
        public static final int distriqt_primary_light = 0x7f0a0012;
        public static final int distriqt_primary_text = 0x7f0a0014;
        public static final int distriqt_secondary_text = 0x7f0a0015;
        public static final int distriqt_transparent = 0x7f0a0018;
        public static final int opaque_blue = 0x7f0a0019;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0b0000;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0b0001;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0b0002;
    }

    public static final class drawable {
        public static final int air_72px_mobile_eula = 0x7f020000;
        public static final int banner = 0x7f020001;
        public static final int common_full_open_on_phone = 0x7f020002;
        public static final int common_google_signin_btn_icon_dark = 0x7f020003;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020004;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020005;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020006;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020007;
        public static final int common_google_signin_btn_icon_light = 0x7f020008;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020009;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02000a;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02000b;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02000c;
        public static final int common_google_signin_btn_text_dark = 0x7f02000d;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f02000e;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02000f;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020010;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020011;
        public static final int common_google_signin_btn_text_light = 0x7f020012;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020013;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020014;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020015;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020016;
        public static final int common_ic_googleplayservices = 0x7f020017;
        public static final int common_plus_signin_btn_icon_dark = 0x7f020018;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020019;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02001a;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f02001b;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02001c;
        public static final int common_plus_signin_btn_icon_light = 0x7f02001d;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02001e;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f02001f;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f020020;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020021;
        public static final int common_plus_signin_btn_text_dark = 0x7f020022;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020023;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020024;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f020025;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020026;
        public static final int common_plus_signin_btn_text_light = 0x7f020027;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020028;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f020029;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f02002a;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f02002b;
        public static final int home = 0x7f02002c;
        public static final int icon = 0x7f02002d;
        public static final int mp_warning_32x32_n = 0x7f02002e;
        public static final int notification_calendar = 0x7f02002f;
        public static final int notification_document = 0x7f020030;
        public static final int notification_error = 0x7f020031;
        public static final int notification_flag = 0x7f020032;
        public static final int notification_mail = 0x7f020033;
        public static final int notification_preferences = 0x7f020034;
        public static final int notification_star = 0x7f020035;
        public static final int ouya_icon = 0x7f020036;
    }

    public static final class id {
        public static final int CertificateDetails = 0x7f0c002a;
        public static final int Footer = 0x7f0c0029;
        public static final int Header = 0x7f0c0023;
        public static final int Line1 = 0x7f0c0028;
        public static final int Line2 = 0x7f0c002b;
        public static final int NegativeButton = 0x7f0c002e;
        public static final int NeutralButton = 0x7f0c002d;
        public static final int PositiveButton = 0x7f0c002f;
        public static final int ROW1 = 0x7f0c0024;
        public static final int ROW2 = 0x7f0c0026;
        public static final int ServerName = 0x7f0c0027;
        public static final int TrustQuestion = 0x7f0c002c;
        public static final int WarningImage = 0x7f0c0025;
        public static final int adjust_height = 0x7f0c0001;
        public static final int adjust_width = 0x7f0c0002;
        public static final int adview = 0x7f0c000d;
        public static final int auto = 0x7f0c0007;
        public static final int button_cancel = 0x7f0c0022;
        public static final int button_ok = 0x7f0c0021;
        public static final int clamp = 0x7f0c000a;
        public static final int dark = 0x7f0c0008;
        public static final int dialogView = 0x7f0c0015;
        public static final int editTextInput = 0x7f0c0014;
        public static final int editTextPassword = 0x7f0c000f;
        public static final int editTextUserName = 0x7f0c000e;
        public static final int empty = 0x7f0c0020;
        public static final int file_save_button = 0x7f0c001d;
        public static final int file_save_label = 0x7f0c001c;
        public static final int file_save_name = 0x7f0c001e;
        public static final int file_save_panel = 0x7f0c001b;
        public static final int filecheck = 0x7f0c001a;
        public static final int filename = 0x7f0c0018;
        public static final int filepath = 0x7f0c0019;
        public static final int headerLayout = 0x7f0c0010;
        public static final int headerTextView = 0x7f0c0011;
        public static final int icon_only = 0x7f0c0004;
        public static final int item_touch_helper_previous_elevation = 0x7f0c0000;
        public static final int light = 0x7f0c0009;
        public static final int list = 0x7f0c001f;
        public static final int listView = 0x7f0c0012;
        public static final int mirror = 0x7f0c000b;
        public static final int none = 0x7f0c0003;
        public static final int pickersView = 0x7f0c0017;
        public static final int progressBar = 0x7f0c0016;
        public static final int repeat = 0x7f0c000c;
        public static final int standard = 0x7f0c0005;
        public static final int text1 = 0x7f0c0013;
        public static final int wide = 0x7f0c0006;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f080000;
    }

    public static final class layout {
        public static final int activity_static_page = 0x7f040000;
        public static final int distriqt_dialog_login_dialog = 0x7f040001;
        public static final int distriqt_dialog_popover = 0x7f040002;
        public static final int distriqt_dialog_popover_list_item = 0x7f040003;
        public static final int distriqt_dialog_textinput_dialog = 0x7f040004;
        public static final int distriqt_dialog_view_actionsheet = 0x7f040005;
        public static final int distriqt_dialog_view_activity = 0x7f040006;
        public static final int distriqt_dialog_view_alert = 0x7f040007;
        public static final int distriqt_dialog_view_multiselect = 0x7f040008;
        public static final int distriqt_dialog_view_picker = 0x7f040009;
        public static final int distriqt_dialog_view_textviewalert = 0x7f04000a;
        public static final int expandable_chooser_row = 0x7f04000b;
        public static final int expandable_multiple_chooser_row = 0x7f04000c;
        public static final int main = 0x7f04000d;
        public static final int multiple_file_selection_panel = 0x7f04000e;
        public static final int recycler_view = 0x7f04000f;
        public static final int ssl_certificate_warning = 0x7f040010;
        public static final int vertical_recycler_view = 0x7f040011;
    }

    public static final class mipmap {
        public static final int icon = 0x7f030000;
    }

    public static final class raw {
        public static final int adobelogo = 0x7f070000;
        public static final int debugger = 0x7f070001;
        public static final int debuginfo = 0x7f070002;
        public static final int icon = 0x7f070003;
        public static final int mms_cfg = 0x7f070004;
        public static final int rgba8888 = 0x7f070005;
        public static final int ss_cfg = 0x7f070006;
        public static final int ss_sgn = 0x7f070007;
        public static final int startga = 0x7f070008;
    }

    public static final class string {
        public static final int IDA_APP_DEBUGGER_TIMEOUT_INFO = 0x7f090032;
        public static final int IDA_APP_UNABLE_LISTEN_ERROR = 0x7f090030;
        public static final int IDA_APP_WAITING_DEBUGGER_TITLE = 0x7f09002f;
        public static final int IDA_APP_WAITING_DEBUGGER_WARNING = 0x7f090031;
        public static final int IDA_CERTIFICATE_DETAILS = 0x7f090054;
        public static final int IDA_CURL_INTERFACE_ALLSESS = 0x7f09004e;
        public static final int IDA_CURL_INTERFACE_CERTIFICATE_DETAILS_TITLE = 0x7f090053;
        public static final int IDA_CURL_INTERFACE_CNAME_MSG = 0x7f090051;
        public static final int IDA_CURL_INTERFACE_NOSESS = 0x7f09004b;
        public static final int IDA_CURL_INTERFACE_OK = 0x7f09004c;
        public static final int IDA_CURL_INTERFACE_SERVER = 0x7f09004f;
        public static final int IDA_CURL_INTERFACE_THISSESS = 0x7f09004a;
        public static final int IDA_CURL_INTERFACE_TRUSTSER = 0x7f090050;
        public static final int IDA_CURL_INTERFACE_UNVERSER_2 = 0x7f09004d;
        public static final int IDA_CURL_INTERFACE_VIEW_CERT = 0x7f090052;
        public static final int IDA_CURL_SSL_SECURITY_WARNING = 0x7f090049;
        public static final int accept = 0x7f090016;
        public static final int app_name = 0x7f09002e;
        public static final int app_version = 0x7f090033;
        public static final int application_name = 0x7f090028;
        public static final int audio_files = 0x7f090039;
        public static final int button_cancel = 0x7f09002a;
        public static final int button_continue = 0x7f09002b;
        public static final int button_exit = 0x7f090035;
        public static final int button_install = 0x7f090034;
        public static final int button_install_air_from_playstore = 0x7f090047;
        public static final int button_no = 0x7f09002d;
        public static final int button_ok = 0x7f09003c;
        public static final int button_yes = 0x7f09002c;
        public static final int common_google_play_services_enable_button = 0x7f090001;
        public static final int common_google_play_services_enable_text = 0x7f090002;
        public static final int common_google_play_services_enable_title = 0x7f090003;
        public static final int common_google_play_services_install_button = 0x7f090004;
        public static final int common_google_play_services_install_text_phone = 0x7f090005;
        public static final int common_google_play_services_install_text_tablet = 0x7f090006;
        public static final int common_google_play_services_install_title = 0x7f090007;
        public static final int common_google_play_services_notification_ticker = 0x7f090008;
        public static final int common_google_play_services_unknown_issue = 0x7f090000;
        public static final int common_google_play_services_unsupported_text = 0x7f090009;
        public static final int common_google_play_services_unsupported_title = 0x7f09000a;
        public static final int common_google_play_services_update_button = 0x7f09000b;
        public static final int common_google_play_services_update_text = 0x7f09000c;
        public static final int common_google_play_services_update_title = 0x7f09000d;
        public static final int common_google_play_services_updating_text = 0x7f09000e;
        public static final int common_google_play_services_updating_title = 0x7f09000f;
        public static final int common_google_play_services_wear_update_text = 0x7f090010;
        public static final int common_open_on_phone = 0x7f090011;
        public static final int common_signin_button_text = 0x7f090012;
        public static final int common_signin_button_text_long = 0x7f090013;
        public static final int core_extensionid = 0x7f090015;
        public static final int create_calendar_message = 0x7f090017;
        public static final int create_calendar_title = 0x7f090018;
        public static final int decline = 0x7f090019;
        public static final int define_roundedimageview = 0x7f09001e;
        public static final int distriqt_login = 0x7f09001c;
        public static final int distriqt_password = 0x7f09001d;
        public static final int empty_file_list = 0x7f09003d;
        public static final int file_download = 0x7f090037;
        public static final int file_save_as = 0x7f090036;
        public static final int file_upload = 0x7f090038;
        public static final int flash_browser_plugin = 0x7f090029;
        public static final int image_files = 0x7f09003a;
        public static final int inappbilling_extensionid = 0x7f090014;
        public static final int library_roundedimageview_author = 0x7f09001f;
        public static final int library_roundedimageview_authorWebsite = 0x7f090020;
        public static final int library_roundedimageview_isOpenSource = 0x7f090021;
        public static final int library_roundedimageview_libraryDescription = 0x7f090022;
        public static final int library_roundedimageview_libraryName = 0x7f090023;
        public static final int library_roundedimageview_libraryVersion = 0x7f090024;
        public static final int library_roundedimageview_libraryWebsite = 0x7f090025;
        public static final int library_roundedimageview_licenseId = 0x7f090026;
        public static final int library_roundedimageview_repositoryLink = 0x7f090027;
        public static final int store_picture_message = 0x7f09001a;
        public static final int store_picture_title = 0x7f09001b;
        public static final int text_air_missing_header = 0x7f090045;
        public static final int text_air_missing_text = 0x7f090046;
        public static final int text_dont_show_again = 0x7f090048;
        public static final int text_gamepreview_loading = 0x7f090042;
        public static final int text_gamepreview_loading_error = 0x7f090043;
        public static final int text_install_gamepreview_app = 0x7f090044;
        public static final int text_install_runtime = 0x7f090040;
        public static final int text_runtime_on_external_storage = 0x7f090041;
        public static final int text_runtime_required = 0x7f09003f;
        public static final int title_adobe_air = 0x7f09003e;
        public static final int video_files = 0x7f09003b;
    }

    public static final class style {
        public static final int DialogThemeBase = 0x7f0d0006;
        public static final int DialogThemeBaseTheme = 0x7f0d0005;
        public static final int DialogThemeBase_Light = 0x7f0d0007;
        public static final int DistriqtDialog = 0x7f0d0000;
        public static final int DistriqtDialog_ActionSheet = 0x7f0d0003;
        public static final int DistriqtDialog_ActionSheet_Animation = 0x7f0d0004;
        public static final int DistriqtDialog_ThemeBase = 0x7f0d0001;
        public static final int DistriqtDialog_ThemeBase_Light = 0x7f0d0002;
        public static final int Theme_NoShadow = 0x7f0d0008;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int LoadingImageView_circleCrop = 2; //0x00000002;
        public static final int LoadingImageView_imageAspectRatio = 1; //0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0; //0x00000000;
        public static final int[] RecyclerView = { 0x010100c4, 0x010100f1, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };
        public static final int RecyclerView_android_descendantFocusability = 1; //0x00000001;
        public static final int RecyclerView_android_orientation = 0; //0x00000000;
        public static final int RecyclerView_layoutManager = 2; //0x00000002;
        public static final int RecyclerView_reverseLayout = 4; //0x00000004;
        public static final int RecyclerView_spanCount = 3; //0x00000003;
        public static final int RecyclerView_stackFromEnd = 5; //0x00000005;
        public static final int[] RoundedImageView = { 0x0101011d, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
                , 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015 };
        public static final int RoundedImageView_android_scaleType = 0; //0x00000000;
        public static final int RoundedImageView_riv_border_color = 7; //0x00000007;
        public static final int RoundedImageView_riv_border_width = 6; //0x00000006;
        public static final int RoundedImageView_riv_corner_radius = 1; //0x00000001;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4; //0x00000004;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5; //0x00000005;
        public static final int RoundedImageView_riv_corner_radius_top_left = 2; //0x00000002;
        public static final int RoundedImageView_riv_corner_radius_top_right = 3; //0x00000003;
        public static final int RoundedImageView_riv_mutate_background = 8; //0x00000008;
        public static final int RoundedImageView_riv_oval = 9; //0x00000009;
        public static final int RoundedImageView_riv_tile_mode = 10; //0x0000000a;
        public static final int RoundedImageView_riv_tile_mode_x = 11; //0x0000000b;
        public static final int RoundedImageView_riv_tile_mode_y = 12; //0x0000000c;
        public static final int[] SignInButton = { 0x7f010003, 0x7f010004, 0x7f010005 };
        public static final int SignInButton_buttonSize = 0; //0x00000000;
        public static final int SignInButton_colorScheme = 1; //0x00000001;
        public static final int SignInButton_scopeUris = 2; //0x00000002;
    }

    public static final class xml {
        public static final int velvaren_share_paths = 0x7f060000;
        public static final int provider_paths = 0x7f060001;
    }
}
