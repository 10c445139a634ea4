package cyleto.bluetoothbooster.eq;

public final class R {

    public static final class array {
        public static int eq_band_labels = 2130903040;
        public static int preset_names = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static int ckv_label = 2130968802;
        public static int ckv_max = 2130968803;
        public static int ckv_min = 2130968804;
        public static int ckv_trackWidth = 2130968805;
        public static int ckv_value = 2130968806;
        public static int ebv_maxMb = 2130969028;
        public static int ebv_minMb = 2130969029;
        public static int ecv_maxMb = 2130969030;
        public static int ecv_minMb = 2130969031;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int colorAccentBlue = 2131099700;
        public static int colorAccentCyan = 2131099701;
        public static int colorAccentGlow = 2131099702;
        public static int colorBackground = 2131099703;
        public static int colorCard = 2131099704;
        public static int colorCardBorder = 2131099705;
        public static int colorEqAccentAlpha = 2131099706;
        public static int colorEqCardBg = 2131099707;
        public static int colorEqDarkSurface = 2131099708;
        public static int colorEqGridLine = 2131099709;
        public static int colorEqHeaderStart = 2131099710;
        public static int colorHeaderBg = 2131099711;
        public static int colorKnobArcInactive = 2131099712;
        public static int colorNavBackground = 2131099713;
        public static int colorNavSelected = 2131099714;
        public static int colorNavUnselected = 2131099715;
        public static int colorSliderTrack = 2131099716;
        public static int colorSurface = 2131099717;
        public static int colorTextDisabled = 2131099718;
        public static int colorTextPrimary = 2131099719;
        public static int colorTextSecondary = 2131099720;
        public static int white = 2131100629;

        private color() {
        }
    }

    public static final class dimen {
        public static int chip_stroke_width = 2131165271;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_band_cell = 2131230845;
        public static int bg_eq_curve_card = 2131230846;
        public static int bg_icon_glow = 2131230847;
        public static int bg_preset_active = 2131230848;
        public static int bg_preset_inactive = 2131230849;
        public static int ic_back = 2131230885;
        public static int ic_launcher_background = 2131230897;
        public static int ic_launcher_foreground = 2131230898;
        public static int ic_more_vert = 2131230902;
        public static int ic_nav_curve = 2131230908;
        public static int ic_nav_eq = 2131230909;
        public static int ic_nav_volume = 2131230910;
        public static int ic_notification = 2131230911;
        public static int ic_settings = 2131230913;
        public static int nav_item_color = 2131230973;

        private drawable() {
        }
    }

    public static final class id {
        public static int adView = 2131296327;
        public static int band_0 = 2131296352;
        public static int band_1 = 2131296353;
        public static int band_2 = 2131296354;
        public static int band_3 = 2131296355;
        public static int band_4 = 2131296356;
        public static int bottom_navigation = 2131296365;
        public static int btn_back = 2131296375;
        public static int btn_more = 2131296376;
        public static int btn_preset_bass = 2131296377;
        public static int btn_preset_flat = 2131296378;
        public static int btn_preset_jazz = 2131296379;
        public static int btn_preset_pop = 2131296380;
        public static int btn_preset_rock = 2131296381;
        public static int card_hint = 2131296386;
        public static int card_knob_container = 2131296387;
        public static int chip_group_presets = 2131296399;
        public static int eq_curve_view = 2131296468;
        public static int fragment_container = 2131296487;
        public static int header_bar = 2131296499;
        public static int knob_bass = 2131296526;
        public static int knob_treble = 2131296527;
        public static int knob_volume = 2131296528;
        public static int ll_band_readout = 2131296540;
        public static int nav_custom_eq = 2131296600;
        public static int nav_equalizer = 2131296601;
        public static int nav_volume = 2131296602;
        public static int switch_dark_mode = 2131296741;
        public static int switch_enabled = 2131296742;
        public static int tv_boost_status = 2131296795;
        public static int tv_db_0 = 2131296796;
        public static int tv_db_1 = 2131296797;
        public static int tv_db_2 = 2131296798;
        public static int tv_db_3 = 2131296799;
        public static int tv_db_4 = 2131296800;
        public static int tv_header_subtitle = 2131296801;
        public static int tv_header_title = 2131296802;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int activity_settings = 2131492893;
        public static int fragment_custom_eq = 2131492913;
        public static int fragment_eq = 2131492914;
        public static int fragment_volume_booster = 2131492915;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static int admob_app_id = 2131820571;
        public static int admob_banner_id = 2131820572;
        public static int admob_interstitial_id = 2131820573;
        public static int app_name = 2131820575;
        public static int label_bass_boost = 2131820623;
        public static int label_boost_off = 2131820624;
        public static int label_presets = 2131820625;
        public static int label_quick_presets = 2131820626;
        public static int label_treble = 2131820627;
        public static int nav_custom_eq = 2131820736;
        public static int nav_equalizer = 2131820737;
        public static int nav_volume = 2131820740;
        public static int notification_text = 2131820741;
        public static int notification_title = 2131820742;
        public static int subtitle_5band = 2131820772;
        public static int subtitle_curve = 2131820773;
        public static int subtitle_volume = 2131820774;
        public static int title_custom_eq = 2131820775;
        public static int title_equalizer = 2131820776;
        public static int title_volume_boost = 2131820777;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Equalizer = 2131886699;
        public static int Widget_App_Chip = 2131886898;

        private style() {
        }
    }

    public static final class styleable {
        public static int CircularKnobView_ckv_label = 0;
        public static int CircularKnobView_ckv_max = 1;
        public static int CircularKnobView_ckv_min = 2;
        public static int CircularKnobView_ckv_trackWidth = 3;
        public static int CircularKnobView_ckv_value = 4;
        public static int EqBandView_ebv_maxMb = 0;
        public static int EqBandView_ebv_minMb = 1;
        public static int EqCurveView_ecv_maxMb = 0;
        public static int EqCurveView_ecv_minMb = 1;
        public static int[] CircularKnobView = {attr.ckv_label, attr.ckv_max, attr.ckv_min, attr.ckv_trackWidth, attr.ckv_value};
        public static int[] EqBandView = {attr.ebv_maxMb, attr.ebv_minMb};
        public static int[] EqCurveView = {attr.ecv_maxMb, attr.ecv_minMb};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
