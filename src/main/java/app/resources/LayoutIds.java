/*
 * Maps layout names to int identifiers in ascending numeric order that follows the alphabetical
 * names. Fields with literal initializers are compiled into callers as constants, while blank
 * finals are set in the static block and read by callers at run time.
 */
package app.resources;

public final class LayoutIds {
  public static final int abc_action_bar_title_item;
  /**
   * Has a literal value, so any class using abc_action_bar_up_container carries 2131492865 in its
   * own compiled code and needs recompiling if this number changes.
   */
  public static final int abc_action_bar_up_container = 2131492865;
  public static final int abc_action_menu_item_layout;
  public static final int abc_action_menu_layout;
  public static final int abc_action_mode_bar = 2131492868;
  /**
   * A blank final between two literal fields; its value 2131492869, assigned below, still fits the
   * ascending order between 2131492868 and 2131492870.
   */
  public static final int abc_action_mode_close_item_material;
  public static final int abc_activity_chooser_view = 2131492870;
  public static final int abc_activity_chooser_view_list_item = 2131492871;
  public static final int abc_alert_dialog_button_bar_material = 2131492872;
  public static final int abc_alert_dialog_material = 2131492873;
  public static final int abc_alert_dialog_title_material = 2131492874;
  public static final int abc_cascading_menu_item_layout;
  public static final int abc_dialog_title_material;
  public static final int abc_expanded_menu_layout;
  public static final int abc_list_menu_item_checkbox;
  public static final int abc_list_menu_item_icon;
  public static final int abc_list_menu_item_layout;
  public static final int abc_list_menu_item_radio;
  public static final int abc_popup_menu_header_item_layout;
  public static final int abc_popup_menu_item_layout;
  public static final int abc_screen_content_include = 2131492884;
  public static final int abc_screen_simple;
  public static final int abc_screen_simple_overlay_action_mode;
  public static final int abc_screen_toolbar;
  public static final int abc_search_dropdown_item_icons_2line;
  public static final int abc_search_view;
  public static final int abc_select_dialog_material = 2131492890;
  public static final int abc_tooltip;
  /**
   * Values jump from 2131492891 for abc_tooltip to 2131492922 here; after this they stay ascending
   * but with gaps, e.g. from 2131493331 to 2131493338 between the notification entries.
   */
  public static final int custom_dialog = 2131492922;
  public static final int notification_action = 2131493330;
  public static final int notification_action_tombstone = 2131493331;
  public static final int notification_template_custom_big = 2131493338;
  public static final int notification_template_icon_group = 2131493339;
  public static final int notification_template_part_chronometer = 2131493343;
  public static final int notification_template_part_time = 2131493344;
  public static final int select_dialog_item_material = 2131493350;
  public static final int select_dialog_multichoice_material = 2131493351;
  public static final int select_dialog_singlechoice_material = 2131493352;
  /**
   * The highest value here, at 2131493354; 2131493353 falls between it and
   * select_dialog_singlechoice_material and belongs to no field in this class.
   */
  public static final int support_simple_spinner_dropdown_item;

  // Assigned here rather than inline, so these are not compile-time constants.
  static {
    // Each blank final above gets exactly one assignment here, run once at class initialization.
    // Omitting one is a compile error. These fields cannot be used as switch case labels because
    // they are not constant expressions.
    abc_action_bar_title_item = 2131492864;
    abc_action_menu_item_layout = 2131492866;
    abc_action_menu_layout = 2131492867;
    abc_action_mode_close_item_material = 2131492869;
    abc_cascading_menu_item_layout = 2131492875;
    abc_dialog_title_material = 2131492876;
    abc_expanded_menu_layout = 2131492877;
    abc_list_menu_item_checkbox = 2131492878;
    abc_list_menu_item_icon = 2131492879;
    abc_list_menu_item_layout = 2131492880;
    abc_list_menu_item_radio = 2131492881;
    abc_popup_menu_header_item_layout = 2131492882;
    abc_popup_menu_item_layout = 2131492883;
    abc_screen_simple = 2131492885;
    abc_screen_simple_overlay_action_mode = 2131492886;
    abc_screen_toolbar = 2131492887;
    abc_search_dropdown_item_icons_2line = 2131492888;
    abc_search_view = 2131492889;
    abc_tooltip = 2131492891;
    support_simple_spinner_dropdown_item = 2131493354;
  }
}
