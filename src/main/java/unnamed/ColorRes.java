/*
 * Holds named int constants; the fields carry no color values themselves. All values share the
 * high bits 0x7f06, and across the class they rise in the same order as the names sort
 * alphabetically, even though the abc_ selector entries are listed last. As static final
 * compile-time constants, they are copied into any class that reads them, so a changed value
 * reaches callers only after those callers are recompiled.
 */
package unnamed;

/**
 * No two constants share a value, so a value found at runtime maps back to exactly one name here.
 */
public final class ColorRes {

    /**
     * Values in this run ascend from 0x7f060007 to 0x7f0600a2 with gaps, such as 0x7f060018 and
     * 0x7f06001f to 0x7f060020, that match no constant in this class.
     */
    public static final int abc_input_method_navigation_guard = 0x7f060007;
    public static final int abc_tint_btn_checkable = 0x7f060012;
    public static final int abc_tint_default = 0x7f060013;
    public static final int abc_tint_edittext = 0x7f060014;
    public static final int abc_tint_seek_thumb = 0x7f060015;
    public static final int abc_tint_spinner = 0x7f060016;
    public static final int abc_tint_switch_track = 0x7f060017;
    /**
     * In every _dark and _light pair in the class, the dark value is one below the light one; for
     * example, accent_material_dark is 0x7f060019 and accent_material_light is 0x7f06001a.
     */
    public static final int accent_material_dark = 0x7f060019;
    public static final int accent_material_light = 0x7f06001a;
    public static final int background_floating_material_dark = 0x7f06001b;
    public static final int background_floating_material_light = 0x7f06001c;
    public static final int background_material_dark = 0x7f06001d;
    public static final int background_material_light = 0x7f06001e;
    public static final int bright_foreground_disabled_material_dark = 0x7f060021;
    public static final int bright_foreground_disabled_material_light = 0x7f060022;
    public static final int bright_foreground_inverse_material_dark = 0x7f060023;
    public static final int bright_foreground_inverse_material_light = 0x7f060024;
    public static final int bright_foreground_material_dark = 0x7f060025;
    public static final int bright_foreground_material_light = 0x7f060026;
    public static final int button_material_dark = 0x7f06002c;
    public static final int button_material_light = 0x7f06002d;
    public static final int dim_foreground_disabled_material_dark = 0x7f06004e;
    public static final int dim_foreground_disabled_material_light = 0x7f06004f;
    public static final int dim_foreground_material_dark = 0x7f060050;
    public static final int dim_foreground_material_light = 0x7f060051;
    public static final int error_color_material_dark = 0x7f060052;
    public static final int error_color_material_light = 0x7f060053;
    public static final int foreground_material_dark = 0x7f060054;
    public static final int foreground_material_light = 0x7f060055;
    public static final int highlighted_text_material_dark = 0x7f060056;
    public static final int highlighted_text_material_light = 0x7f060057;
    public static final int material_blue_grey_800 = 0x7f06005e;
    public static final int material_blue_grey_900 = 0x7f06005f;
    public static final int material_blue_grey_950 = 0x7f060060;
    public static final int material_deep_teal_200 = 0x7f060061;
    public static final int material_deep_teal_500 = 0x7f060062;
    /**
     * Order follows the text of the names, not the shade number: material_grey_50 (0x7f060065)
     * comes after material_grey_300 (0x7f060064) because "50" sorts after "300" as text.
     */
    public static final int material_grey_100 = 0x7f060063;
    public static final int material_grey_300 = 0x7f060064;
    public static final int material_grey_50 = 0x7f060065;
    public static final int material_grey_600 = 0x7f060066;
    public static final int material_grey_800 = 0x7f060067;
    public static final int material_grey_850 = 0x7f060068;
    public static final int material_grey_900 = 0x7f060069;
    /**
     * These two break the run of pairs: they take the consecutive values 0x7f060086 and 0x7f060087
     * and have no _dark or _light counterpart.
     */
    public static final int notification_action_color_filter = 0x7f060086;
    public static final int notification_icon_bg_color = 0x7f060087;
    public static final int primary_dark_material_dark = 0x7f06008b;
    public static final int primary_dark_material_light = 0x7f06008c;
    public static final int primary_material_dark = 0x7f06008d;
    public static final int primary_material_light = 0x7f06008e;
    public static final int primary_text_default_material_dark = 0x7f06008f;
    public static final int primary_text_default_material_light = 0x7f060090;
    public static final int primary_text_disabled_material_dark = 0x7f060091;
    public static final int primary_text_disabled_material_light = 0x7f060092;
    public static final int ripple_material_dark = 0x7f060093;
    public static final int ripple_material_light = 0x7f060094;
    public static final int secondary_text_default_material_dark = 0x7f060095;
    public static final int secondary_text_default_material_light = 0x7f060096;
    public static final int secondary_text_disabled_material_dark = 0x7f060097;
    public static final int secondary_text_disabled_material_light = 0x7f060098;
    public static final int switch_thumb_disabled_material_dark = 0x7f06009a;
    public static final int switch_thumb_disabled_material_light = 0x7f06009b;
    public static final int switch_thumb_material_dark = 0x7f06009c;
    public static final int switch_thumb_material_light = 0x7f06009d;
    public static final int switch_thumb_normal_material_dark = 0x7f06009e;
    public static final int switch_thumb_normal_material_light = 0x7f06009f;
    public static final int tooltip_background_dark = 0x7f0600a1;
    public static final int tooltip_background_light = 0x7f0600a2;
    /**
     * These entries hold the lowest values, 0x7f060000 to 0x7f060011. Together with
     * abc_input_method_navigation_guard (0x7f060007) and the abc_tint_ entries, they fill every
     * value from 0x7f060000 to 0x7f060017 without repeats.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static final int abc_btn_colored_text_material = 0x7f060003;
    public static final int abc_color_highlight_material = 0x7f060004;
    public static final int abc_hint_foreground_material_dark = 0x7f060005;
    public static final int abc_hint_foreground_material_light = 0x7f060006;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060009;
    public static final int abc_primary_text_material_dark = 0x7f06000a;
    public static final int abc_primary_text_material_light = 0x7f06000b;
    /**
     * The bare name and its three suffixed variants take the consecutive values 0x7f06000c to
     * 0x7f06000f, with the bare name first because a prefix sorts before its extensions.
     */
    public static final int abc_search_url_text = 0x7f06000c;
    public static final int abc_search_url_text_normal = 0x7f06000d;
    public static final int abc_search_url_text_pressed = 0x7f06000e;
    public static final int abc_search_url_text_selected = 0x7f06000f;
    public static final int abc_secondary_text_material_dark = 0x7f060010;
    public static final int abc_secondary_text_material_light = 0x7f060011;
}
