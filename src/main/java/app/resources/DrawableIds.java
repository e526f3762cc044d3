/*
 * Maps drawable names to int identifiers, one public static final int per name, with values rising
 * in the same order as the alphabetically sorted names. Some fields get their value in the
 * declaration and the rest in the static block at the end. That split decides whether other
 * classes copy the number into their own compiled code or read the field at run time. No field
 * reads another, so nothing depends on the order in which they are set.
 */
package app.resources;

/**
 * Holds only static fields, so callers use it as DrawableIds.name and never need an instance. Each
 * name has its own number; for example, abc_action_bar_item_background_material is 2131230733, one
 * past abc_ab_share_pack_mtrl_alpha at 2131230732.
 */
public final class DrawableIds {
  /**
   * A blank final with no initializer, so Java requires exactly one assignment in the static block
   * below. Dropping that assignment, or adding a second, stops the class from compiling. Reading
   * it from another class triggers class initialization first, so callers always see the assigned
   * value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;
  /**
   * Initialized inline with a literal, which makes it a constant expression. Classes that use it
   * embed 2131230733 in their own compiled code, so changing the number here has no effect on them
   * until they are recompiled. Such fields can serve as switch case labels; the blank finals
   * cannot.
   */
  public static final int abc_action_bar_item_background_material = 2131230733;
  public static final int abc_btn_borderless_material;
  public static final int abc_btn_check_material;
  public static final int abc_btn_check_material_anim;
  /**
   * The _000 and _015 entries take the consecutive values 2131230737 and 2131230738, directly
   * after abc_btn_check_material_anim at 2131230736, which keeps the numeric order aligned with
   * the name order.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230737;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230738;
  public static final int abc_btn_colored_material;
  public static final int abc_btn_default_mtrl_shape;
  public static final int abc_btn_radio_material;
  public static final int abc_btn_radio_material_anim;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230743;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230744;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230745;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230746;
  public static final int abc_cab_background_internal_bg;
  public static final int abc_cab_background_top_material;
  public static final int abc_cab_background_top_mtrl_alpha;
  public static final int abc_control_background_material = 2131230750;
  public static final int abc_dialog_material_background;
  public static final int abc_edit_text_material;
  public static final int abc_ic_ab_back_material;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230754;
  public static final int abc_ic_clear_material = 2131230755;
  public static final int abc_ic_commit_search_api_mtrl_alpha;
  public static final int abc_ic_go_search_api_material = 2131230757;
  public static final int abc_ic_menu_copy_mtrl_am_alpha;
  public static final int abc_ic_menu_cut_mtrl_alpha;
  public static final int abc_ic_menu_overflow_material = 2131230760;
  public static final int abc_ic_menu_paste_mtrl_am_alpha;
  public static final int abc_ic_menu_selectall_mtrl_alpha;
  public static final int abc_ic_menu_share_mtrl_alpha;
  public static final int abc_ic_search_api_material = 2131230764;
  public static final int abc_ic_voice_search_api_material = 2131230765;
  public static final int abc_item_background_holo_dark = 2131230766;
  public static final int abc_item_background_holo_light = 2131230767;
  public static final int abc_list_divider_material = 2131230768;
  public static final int abc_list_divider_mtrl_alpha;
  public static final int abc_list_focused_holo = 2131230770;
  public static final int abc_list_longpressed_holo = 2131230771;
  public static final int abc_list_pressed_holo_dark = 2131230772;
  public static final int abc_list_pressed_holo_light = 2131230773;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230774;
  public static final int abc_list_selector_background_transition_holo_light = 2131230775;
  public static final int abc_list_selector_disabled_holo_dark = 2131230776;
  public static final int abc_list_selector_disabled_holo_light = 2131230777;
  public static final int abc_list_selector_holo_dark = 2131230778;
  public static final int abc_list_selector_holo_light = 2131230779;
  public static final int abc_menu_hardkey_panel_mtrl_mult;
  public static final int abc_popup_background_mtrl_mult;
  public static final int abc_ratingbar_indicator_material;
  public static final int abc_ratingbar_material;
  public static final int abc_ratingbar_small_material;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230785;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230786;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230787;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230788;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230789;
  public static final int abc_seekbar_thumb_material;
  public static final int abc_seekbar_tick_mark_material;
  public static final int abc_seekbar_track_material;
  public static final int abc_spinner_mtrl_am_alpha;
  public static final int abc_spinner_textfield_background_material;
  public static final int abc_star_black_48dp;
  public static final int abc_star_half_black_48dp;
  public static final int abc_switch_thumb_material;
  public static final int abc_switch_track_mtrl_alpha;
  public static final int abc_tab_indicator_material;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230800;
  public static final int abc_text_cursor_material;
  public static final int abc_text_select_handle_left_mtrl;
  public static final int abc_text_select_handle_middle_mtrl;
  public static final int abc_text_select_handle_right_mtrl;
  public static final int abc_textfield_activated_mtrl_alpha;
  public static final int abc_textfield_default_mtrl_alpha;
  public static final int abc_textfield_search_activated_mtrl_alpha;
  public static final int abc_textfield_search_default_mtrl_alpha;
  public static final int abc_textfield_search_material;
  /**
   * This is the last abc_ entry, at 2131230810; the next value used in this class is 2131230821,
   * so the ten numbers in between belong to no field here.
   */
  public static final int abc_vector_test = 2131230810;
  public static final int btn_checkbox_checked_mtrl = 2131230821;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230822;
  public static final int btn_checkbox_unchecked_mtrl = 2131230823;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230824;
  public static final int btn_radio_off_mtrl = 2131230825;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230826;
  public static final int btn_radio_on_mtrl = 2131230827;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230828;
  /**
   * Values jump from the btn_ group, which ends at 2131230828, to 2131231697; the sort order of
   * the names still matches the numeric order across the gap.
   */
  public static final int notification_action_background = 2131231697;
  public static final int notification_bg = 2131231698;
  public static final int notification_bg_low = 2131231699;
  public static final int notification_bg_low_normal = 2131231700;
  public static final int notification_bg_low_pressed = 2131231701;
  public static final int notification_bg_normal = 2131231702;
  public static final int notification_bg_normal_pressed = 2131231703;
  /**
   * 2131231704 is skipped between notification_bg_normal_pressed and this field, so neighbouring
   * names do not always differ by exactly one.
   */
  public static final int notification_icon_background = 2131231705;
  public static final int notification_template_icon_bg = 2131231706;
  public static final int notification_template_icon_low_bg = 2131231707;
  public static final int notification_tile_bg = 2131231708;
  public static final int notify_panel_notification_icon_bg = 2131231709;
  /**
   * These are the highest values in the class, 2131231762 and 2131231763, consistent with tooltip_
   * sorting after every other name.
   */
  public static final int tooltip_frame_dark = 2131231762;
  public static final int tooltip_frame_light = 2131231763;

  // Assigned here rather than inline, so these are not compile-time constants.
  static {
    // Assigns each blank final declared above exactly once; this block runs a single time when the
    // class is initialized, before any access to these fields from elsewhere completes. A new
    // field declared without a value must get its line here. Moving a value from here into its
    // declaration turns it into a compile-time constant that callers inline.
    abc_ab_share_pack_mtrl_alpha = 2131230732;
    abc_btn_borderless_material = 2131230734;
    abc_btn_check_material = 2131230735;
    abc_btn_check_material_anim = 2131230736;
    abc_btn_colored_material = 2131230739;
    abc_btn_default_mtrl_shape = 2131230740;
    abc_btn_radio_material = 2131230741;
    abc_btn_radio_material_anim = 2131230742;
    abc_cab_background_internal_bg = 2131230747;
    abc_cab_background_top_material = 2131230748;
    abc_cab_background_top_mtrl_alpha = 2131230749;
    abc_dialog_material_background = 2131230751;
    abc_edit_text_material = 2131230752;
    abc_ic_ab_back_material = 2131230753;
    abc_ic_commit_search_api_mtrl_alpha = 2131230756;
    abc_ic_menu_copy_mtrl_am_alpha = 2131230758;
    abc_ic_menu_cut_mtrl_alpha = 2131230759;
    abc_ic_menu_paste_mtrl_am_alpha = 2131230761;
    abc_ic_menu_selectall_mtrl_alpha = 2131230762;
    abc_ic_menu_share_mtrl_alpha = 2131230763;
    abc_list_divider_mtrl_alpha = 2131230769;
    abc_menu_hardkey_panel_mtrl_mult = 2131230780;
    abc_popup_background_mtrl_mult = 2131230781;
    abc_ratingbar_indicator_material = 2131230782;
    abc_ratingbar_material = 2131230783;
    abc_ratingbar_small_material = 2131230784;
    abc_seekbar_thumb_material = 2131230790;
    abc_seekbar_tick_mark_material = 2131230791;
    abc_seekbar_track_material = 2131230792;
    abc_spinner_mtrl_am_alpha = 2131230793;
    abc_spinner_textfield_background_material = 2131230794;
    abc_star_black_48dp = 2131230795;
    abc_star_half_black_48dp = 2131230796;
    abc_switch_thumb_material = 2131230797;
    abc_switch_track_mtrl_alpha = 2131230798;
    abc_tab_indicator_material = 2131230799;
    abc_text_cursor_material = 2131230801;
    abc_text_select_handle_left_mtrl = 2131230802;
    abc_text_select_handle_middle_mtrl = 2131230803;
    abc_text_select_handle_right_mtrl = 2131230804;
    abc_textfield_activated_mtrl_alpha = 2131230805;
    abc_textfield_default_mtrl_alpha = 2131230806;
    abc_textfield_search_activated_mtrl_alpha = 2131230807;
    abc_textfield_search_default_mtrl_alpha = 2131230808;
    // The last assignment, 2131230809, is one below the inline abc_vector_test at 2131230810, so
    // the two styles of field interleave in one numeric sequence.
    abc_textfield_search_material = 2131230809;
  }
}
