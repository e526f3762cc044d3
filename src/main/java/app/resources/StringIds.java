/*
 * Maps string names to int identifiers, ascending with the alphabetical names from 2131820544 to
 * 2131821800. Literal fields are compiled into callers as constants, while the blank finals are
 * filled in by the static block and read at run time.
 */
package app.resources;

public final class StringIds {
  public static final int abc_action_bar_home_description = 2131820544;
  /**
   * Has no initializer, so it gets 2131820545 in the static block; callers read the field at run
   * time, and this value cannot serve as a switch case label.
   */
  public static final int abc_action_bar_up_description;
  public static final int abc_action_menu_overflow_description = 2131820546;
  public static final int abc_action_mode_done = 2131820547;
  public static final int abc_activity_chooser_view_see_all = 2131820548;
  public static final int abc_activitychooserview_choose_application = 2131820549;
  public static final int abc_capital_off;
  public static final int abc_capital_on;
  public static final int abc_menu_alt_shortcut_label;
  public static final int abc_menu_ctrl_shortcut_label;
  public static final int abc_menu_delete_shortcut_label;
  public static final int abc_menu_enter_shortcut_label;
  public static final int abc_menu_function_shortcut_label;
  public static final int abc_menu_meta_shortcut_label;
  public static final int abc_menu_shift_shortcut_label;
  public static final int abc_menu_space_shortcut_label;
  public static final int abc_menu_sym_shortcut_label;
  public static final int abc_prepend_shortcut_label;
  public static final int abc_search_hint = 2131820562;
  public static final int abc_searchview_description_clear = 2131820563;
  public static final int abc_searchview_description_query = 2131820564;
  public static final int abc_searchview_description_search;
  public static final int abc_searchview_description_submit = 2131820566;
  public static final int abc_searchview_description_voice = 2131820567;
  public static final int abc_shareactionprovider_share_with = 2131820568;
  public static final int abc_shareactionprovider_share_with_application = 2131820569;
  public static final int abc_toolbar_collapse_description = 2131820570;
  /**
   * Values run without gaps from 2131820544 to 2131820570 for the abc_ names, then jump to
   * 2131821780 here and to 2131821800 below.
   */
  public static final int search_menu_title = 2131821780;
  public static final int status_bar_notification_info_overflow = 2131821800;

  // Assigned here rather than inline, so these are not compile-time constants.
  static {
    // Each blank final gets its single required assignment here when the class initializes; a
    // field declared above without a value and without a line here fails to compile.
    abc_action_bar_up_description = 2131820545;
    abc_capital_off = 2131820550;
    abc_capital_on = 2131820551;
    abc_menu_alt_shortcut_label = 2131820552;
    abc_menu_ctrl_shortcut_label = 2131820553;
    abc_menu_delete_shortcut_label = 2131820554;
    abc_menu_enter_shortcut_label = 2131820555;
    abc_menu_function_shortcut_label = 2131820556;
    abc_menu_meta_shortcut_label = 2131820557;
    abc_menu_shift_shortcut_label = 2131820558;
    abc_menu_space_shortcut_label = 2131820559;
    abc_menu_sym_shortcut_label = 2131820560;
    abc_prepend_shortcut_label = 2131820561;
    abc_searchview_description_search = 2131820565;
  }
}
