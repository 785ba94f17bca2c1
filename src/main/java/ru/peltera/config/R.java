package ru.peltera.config;

/**
 * Resource identifier holder. Each nested class holds the integer resource ids of one
 * resource type.
 */
public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int enter_anim = 2130771996;
        public static int exit_anim = 2130771997;
        public static int pop_enter_anim = 2130772018;
        public static int pop_exit_anim = 2130772019;
    }

    public static final class array {
        private array() {
        }

        public static int app_theme_color_entries = 2130903040;
        public static int app_theme_color_values = 2130903041;
        public static int language_entries = 2130903042;
        public static int language_values = 2130903043;
        public static int sp_filter = 2130903044;
    }

    public static final class attr {
        private attr() {
        }

        public static int actionBarShadow = 2130968582;
        public static int arrow_axle_color = 2130968645;
        public static int arrow_axle_width = 2130968646;
        public static int axle_color = 2130968658;
        public static int axle_width = 2130968659;
        public static int colorAccentGreen = 2130968839;
        public static int colorAccentRed = 2130968840;
        public static int colorActionBar = 2130968841;
        public static int colorActionBarShadow = 2130968842;
        public static int colorBackGround = 2130968843;
        public static int colorBottomMenuBg = 2130968845;
        public static int colorBottomMenuItemDivider = 2130968846;
        public static int colorCardViewInstallCard = 2130968848;
        public static int colorCardViewInstallCardPlaceHolder = 2130968849;
        public static int colorDivider = 2130968854;
        public static int colorEtStroke = 2130968857;
        public static int colorEtTextHintInstallCard = 2130968858;
        public static int colorField = 2130968859;
        public static int colorIcCloseTint = 2130968860;
        public static int colorIcQuestionTint = 2130968861;
        public static int colorIcon = 2130968862;
        public static int colorIconDisable = 2130968863;
        public static int colorMainMenuActionBar = 2130968864;
        public static int colorMainMenuActionBarTitle = 2130968865;
        public static int colorMainMenuTextNormal = 2130968866;
        public static int colorMainMenuTextTitle = 2130968867;
        public static int colorNpDivider = 2130968868;
        public static int colorNpText = 2130968869;
        public static int colorNpTextSelected = 2130968870;
        public static int colorRadioButtonStroke = 2130968902;
        public static int colorRadioButtonTextChecked = 2130968903;
        public static int colorRadioButtonTextUnchecked = 2130968904;
        public static int colorSolid = 2130968910;
        public static int colorStatusBar = 2130968911;
        public static int colorStoriesBg = 2130968912;
        public static int colorStoriesIndicator = 2130968913;
        public static int colorStoriesProgress = 2130968914;
        public static int colorStroke = 2130968915;
        public static int colorText = 2130968931;
        public static int colorTextEtHint = 2130968932;
        public static int colorTextHint = 2130968933;
        public static int colorTextNormal = 2130968934;
        public static int colorTextTitle = 2130968935;
        public static int count = 2130968976;
        public static int dot_color = 2130969034;
        public static int dot_size = 2130969035;
        public static int draw_dots = 2130969040;
        public static int drawableRssiLevel2 = 2130969045;
        public static int drawableRssiLevel3 = 2130969046;
        public static int drawableRssiLevelMax = 2130969047;
        public static int drawableRssiLevelMin = 2130969048;
        public static int font_name = 2130969183;
        public static int icActionbarShare = 2130969216;
        public static int icAirplane = 2130969217;
        public static int icBook = 2130969218;
        public static int icDecoration = 2130969219;
        public static int icExitApp = 2130969220;
        public static int icTakePhoto = 2130969221;
        public static int indicator_color = 2130969247;
        public static int item_bg_ripple = 2130969286;
        public static int line_color = 2130969380;
        public static int line_gradient = 2130969381;
        public static int line_width = 2130969382;
        public static int max_diapazon = 2130969483;
        public static int mode = 2130969502;
        public static int oreon_color = 2130969595;
        public static int progress_bar_color = 2130969658;
        public static int progress_bar_value = 2130969659;
        public static int progress_color = 2130969660;
        public static int progress_height = 2130969661;
        public static int space_width = 2130969752;
        public static int stories_progress = 2130969791;
        public static int textColorMenuDisable = 2130969898;
        public static int tintColorIconDisable = 2130969947;
        public static int typeFace = 2130970002;
    }

    public static final class color {
        private color() {
        }

        public static int accent_green_night = 2131099673;
        public static int accent_green_notnight = 2131099674;
        public static int accent_material_button = 2131099675;
        public static int accent_red_night = 2131099678;
        public static int accent_red_notnight = 2131099679;
        public static int action_bar_day = 2131099680;
        public static int action_bar_icon_day = 2131099681;
        public static int action_bar_icon_night = 2131099682;
        public static int action_bar_night = 2131099683;
        public static int actionbar_black = 2131099684;
        public static int actionbar_text_color = 2131099685;
        public static int alpha_white = 2131099686;
        public static int background_day = 2131099689;
        public static int background_night = 2131099694;
        public static int black_50 = 2131099695;
        public static int black_65 = 2131099696;
        public static int black_80 = 2131099697;
        public static int black_90 = 2131099698;
        public static int blue = 2131099699;
        public static int bottom_menu = 2131099700;
        public static int bottom_menu_bg_day = 2131099701;
        public static int bottom_menu_bg_night = 2131099702;
        public static int bottom_menu_item_divider_day = 2131099703;
        public static int bottom_menu_item_divider_night = 2131099704;
        public static int btn_connect_bg_selector = 2131099711;
        public static int button = 2131099712;
        public static int card_view_install_card_day = 2131099717;
        public static int card_view_install_card_night = 2131099718;
        public static int card_view_install_card_placeholder_day = 2131099719;
        public static int card_view_install_card_placeholder_night = 2131099720;
        public static int choose_language_bg = 2131099725;
        public static int colorAccent = 2131099726;
        public static int colorPrimary = 2131099727;
        public static int colorPrimaryDark = 2131099728;
        public static int color_dark = 2131099729;
        public static int dialog_i5_input_back = 2131099768;
        public static int dialog_i5_main_back = 2131099769;
        public static int dialog_i5_main_selected_text = 2131099770;
        public static int divider_night = 2131099775;
        public static int divider_notnight = 2131099776;
        public static int et_stroke_day = 2131099779;
        public static int et_stroke_night = 2131099780;
        public static int et_text = 2131099781;
        public static int et_text_hint_day = 2131099782;
        public static int et_text_hint_night = 2131099783;
        public static int field_night = 2131099784;
        public static int field_notnight = 2131099785;
        public static int fuel_color = 2131099788;
        public static int green = 2131099789;
        public static int green_60 = 2131099790;
        public static int grey_cool = 2131099791;
        public static int grey_cool_50 = 2131099792;
        public static int grey_light = 2131099793;
        public static int ic_close_tint_day = 2131099796;
        public static int ic_close_tint_night = 2131099797;
        public static int ic_question_tint_day = 2131099798;
        public static int ic_question_tint_night = 2131099799;
        public static int icon_button_menu_notnight = 2131099800;
        public static int icon_day = 2131099801;
        public static int icon_day_disable = 2131099802;
        public static int icon_night = 2131099803;
        public static int icon_night_disable = 2131099804;
        public static int icon_notnight = 2131099805;
        public static int indicator_view_active = 2131099806;
        public static int indicator_view_default = 2131099807;
        public static int language_item_bg = 2131099808;
        public static int list_of_available_devices_bg = 2131099809;
        public static int list_of_available_devices_red = 2131099810;
        public static int list_of_available_devices_red_dark = 2131099811;
        public static int main_menu_action_bar_day = 2131100247;
        public static int main_menu_action_bar_night = 2131100248;
        public static int main_menu_action_bar_title_day = 2131100249;
        public static int main_menu_action_bar_title_night = 2131100250;
        public static int main_menu_text_normal_day = 2131100251;
        public static int main_menu_text_normal_night = 2131100252;
        public static int main_menu_text_title_day = 2131100253;
        public static int main_menu_text_title_night = 2131100254;
        public static int navigation_bar_day = 2131100474;
        public static int navigation_bar_night = 2131100475;
        public static int np_divider_day = 2131100479;
        public static int np_divider_night = 2131100480;
        public static int np_tex_selected_day = 2131100481;
        public static int np_tex_selected_night = 2131100482;
        public static int np_text_day = 2131100483;
        public static int np_text_night = 2131100484;
        public static int question_mark_background = 2131100494;
        public static int radio_button_stroke_day = 2131100495;
        public static int radio_button_stroke_night = 2131100496;
        public static int radio_button_text_checked_day = 2131100497;
        public static int radio_button_text_checked_night = 2131100498;
        public static int radio_button_text_unchecked_day = 2131100499;
        public static int radio_button_text_unchecked_night = 2131100500;
        public static int red = 2131100501;
        public static int red_60 = 2131100502;
        public static int solid_day = 2131100509;
        public static int solid_night = 2131100510;
        public static int splash_app_version_text_black = 2131100511;
        public static int splash_app_version_text_white = 2131100512;
        public static int status_bar_day = 2131100513;
        public static int status_bar_night = 2131100514;
        public static int stories_bg_day = 2131100515;
        public static int stories_bg_night = 2131100516;
        public static int stories_indicator_day = 2131100517;
        public static int stories_indicator_night = 2131100518;
        public static int stories_progress_day = 2131100519;
        public static int stories_progress_indicator = 2131100520;
        public static int stories_progress_night = 2131100521;
        public static int stroke_day = 2131100522;
        public static int stroke_night = 2131100523;
        public static int text_hint_day = 2131100530;
        public static int text_hint_night = 2131100531;
        public static int text_night = 2131100532;
        public static int text_normal_day = 2131100533;
        public static int text_normal_night = 2131100534;
        public static int text_notnight = 2131100535;
        public static int text_title_day = 2131100536;
        public static int text_title_night = 2131100537;
        public static int til_additional_feature_password_box_stroke = 2131100538;
        public static int til_hint_text = 2131100539;
        public static int til_personal_area_box_stroke = 2131100540;
        public static int transparent = 2131100543;
        public static int tv_text = 2131100544;
        public static int white = 2131100550;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int action_bar_shadow = 2131165265;
        public static int actionbar_text_size = 2131165266;
        public static int bottom_menu_height_hor = 2131165268;
        public static int bottom_menu_height_vert = 2131165269;
        public static int bottom_menu_shadow = 2131165270;
        public static int dimen_large = 2131165331;
        public static int dimen_medium = 2131165332;
        public static int dimen_small = 2131165333;
        public static int level_title_size = 2131165349;
        public static int level_title_value_size = 2131165350;
        public static int main_menu_card_elevation = 2131165739;
        public static int margin_vertical_small = 2131165740;
        public static int picture_adapter_item_height = 2131165991;
        public static int picture_adapter_item_width = 2131165992;
    }
}
