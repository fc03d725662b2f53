package com.parse;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968778;
        public static final int fontProviderAuthority = 2130968780;
        public static final int fontProviderCerts = 2130968781;
        public static final int fontProviderFetchStrategy = 2130968782;
        public static final int fontProviderFetchTimeout = 2130968783;
        public static final int fontProviderPackage = 2130968784;
        public static final int fontProviderQuery = 2130968785;
        public static final int fontStyle = 2130968786;
        public static final int fontWeight = 2130968787;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099770;
        public static final int notification_icon_bg_color = 2131099771;
        public static final int ripple_material_light = 2131099791;
        public static final int secondary_text_default_material_light = 2131099794;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165271;
        public static final int compat_button_inset_vertical_material = 2131165272;
        public static final int compat_button_padding_horizontal_material = 2131165273;
        public static final int compat_button_padding_vertical_material = 2131165274;
        public static final int compat_control_corner_material = 2131165275;
        public static final int notification_action_icon_size = 2131165336;
        public static final int notification_action_text_size = 2131165337;
        public static final int notification_big_circle_margin = 2131165338;
        public static final int notification_content_margin_start = 2131165339;
        public static final int notification_large_icon_height = 2131165340;
        public static final int notification_large_icon_width = 2131165341;
        public static final int notification_main_column_padding_top = 2131165342;
        public static final int notification_media_narrow_margin = 2131165343;
        public static final int notification_right_icon_size = 2131165344;
        public static final int notification_right_side_padding_top = 2131165345;
        public static final int notification_small_icon_background_padding = 2131165346;
        public static final int notification_small_icon_size_as_large = 2131165347;
        public static final int notification_subtext_size = 2131165348;
        public static final int notification_top_pad = 2131165349;
        public static final int notification_top_pad_large_text = 2131165350;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231190;
        public static final int notification_bg = 2131231191;
        public static final int notification_bg_low = 2131231192;
        public static final int notification_bg_low_normal = 2131231193;
        public static final int notification_bg_low_pressed = 2131231194;
        public static final int notification_bg_normal = 2131231195;
        public static final int notification_bg_normal_pressed = 2131231196;
        public static final int notification_icon_background = 2131231197;
        public static final int notification_template_icon_bg = 2131231198;
        public static final int notification_template_icon_low_bg = 2131231199;
        public static final int notification_tile_bg = 2131231200;
        public static final int notify_panel_notification_icon_bg = 2131231201;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296322;
        public static final int action_divider = 2131296325;
        public static final int action_image = 2131296326;
        public static final int action_text = 2131296334;
        public static final int actions = 2131296335;
        public static final int async = 2131296343;
        public static final int blocking = 2131296358;
        public static final int chronometer = 2131296418;
        public static final int forever = 2131296552;
        public static final int icon = 2131296569;
        public static final int icon_group = 2131296571;
        public static final int info = 2131296681;
        public static final int italic = 2131296682;
        public static final int line1 = 2131296756;
        public static final int line3 = 2131296757;
        public static final int normal = 2131296994;
        public static final int notification_background = 2131296995;
        public static final int notification_main_column = 2131296996;
        public static final int notification_main_column_container = 2131296997;
        public static final int right_icon = 2131297091;
        public static final int right_side = 2131297092;
        public static final int tag_transition_group = 2131297315;
        public static final int text = 2131297317;
        public static final int text2 = 2131297318;
        public static final int time = 2131297326;
        public static final int title = 2131297327;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361802;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427437;
        public static final int notification_action_tombstone = 2131427438;
        public static final int notification_template_custom_big = 2131427445;
        public static final int notification_template_icon_group = 2131427446;
        public static final int notification_template_part_chronometer = 2131427450;
        public static final int notification_template_part_time = 2131427451;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689858;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755337;
        public static final int TextAppearance_Compat_Notification_Info = 2131755338;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755340;
        public static final int TextAppearance_Compat_Notification_Time = 2131755343;
        public static final int TextAppearance_Compat_Notification_Title = 2131755345;
        public static final int Widget_Compat_NotificationActionContainer = 2131755464;
        public static final int Widget_Compat_NotificationActionText = 2131755465;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;

        private styleable() {
        }
    }
}
