/*
 * Holds the app's remote settings as one flat object that Gson fills by reflection. Each private
 * String field is bound to a snake_case JSON key by its @SerializedName annotation, and each
 * public getter returns the stored value unchanged. Nothing is parsed, validated or defaulted
 * here, so every value reaches callers as the raw text Gson produced, or as null when the key was
 * absent or null. The one-line methods at the end give alternate names for some of these values by
 * calling the main getters. No setters exist, so after deserialization the values change only
 * through reflection.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor and then writes the fields
 * directly, so there is no construction logic and no field initializer. A fresh or partly filled
 * object therefore has null in every field the JSON did not supply. The class is not final, so a
 * subclass could override any getter. The alias methods at the bottom would pick up such an
 * override, because they call the getters rather than read the fields.
 */
public class AppSettings {

    /**
     * Gson matches JSON keys to fields by the annotation string, not by the Java field name, and
     * the match is case-sensitive. Renaming this field leaves parsing intact, but editing the
     * string stops the value from being read. Every field here is a String: Gson stores a JSON
     * string as it is, turns a JSON number or boolean into its text, and leaves the field null for
     * a missing key or a JSON null.
     */
    @SerializedName("app_indicator_selected_color")
    private String appIndicatorSelectedColor;

    /**
     * If two fields in this class carry the same annotation string, Gson throws an exception when
     * it builds the adapter, so each key added to this list must be unique within the class. JSON
     * keys that match no field here are skipped without error. With a repeated key in one JSON
     * object, the later value is the one left in the field.
     */
    @SerializedName("app_indicator_color")
    private String appIndicatorColor;

    /**
     * Calendar type and month display mode arrive as opaque text. The class keeps no list of
     * accepted values, so whatever string the server sends is returned unchanged by
     * getAppCalendarType and getAppCalendarShowMonthType.
     */
    @SerializedName("app_calendar_type")
    private String appCalendarType;

    @SerializedName("app_calendar_show_month_type")
    private String appCalendarShowMonthType;

    /**
     * Update-button behaviour is stored per distribution suffix, with one intent type key and one
     * intent data key for each of the four suffixes. The two halves of a pair are separate keys,
     * so the server can send one without the other; a caller then gets text for one half and null
     * for the other.
     */
    @SerializedName("update_button_intent_type_googleplay")
    private String updateButtonIntentTypeGoogleplay;

    @SerializedName("update_button_intent_type_myket")
    private String updateButtonIntentTypeMyket;

    @SerializedName("update_button_intent_type_private")
    private String updateButtonIntentTypePrivate;

    @SerializedName("update_button_intent_type_bazaar")
    private String updateButtonIntentTypeBazaar;

    @SerializedName("update_button_intent_data_googleplay")
    private String updateButtonIntentDataGoogleplay;

    @SerializedName("update_button_intent_data_myket")
    private String updateButtonIntentDataMyket;

    @SerializedName("update_button_intent_data_private")
    private String updateButtonIntentDataPrivate;

    @SerializedName("update_button_intent_data_bazaar")
    private String updateButtonIntentDataBazaar;

    /**
     * A flag stored as text: JSON true arrives as "true" and JSON 1 arrives as "1".
     * Boolean.parseBoolean accepts only "true", ignoring case, so it turns "1" into false and null
     * into false. A caller that needs another reading has to compare the strings itself.
     */
    @SerializedName("is_app_under_construction")
    private String isAppUnderConstruction;

    @SerializedName("app_under_construct_show_login_btn")
    private String appUnderConstructShowLoginBtn;

    /**
     * This key and under_construction_icon_code further down are different keys feeding different
     * fields. They are read through getAppUnderConstructIconCode and getUnderConstructionIconCode,
     * so changing one on the server has no effect on the other.
     */
    @SerializedName("app_under_construct_icon_code")
    private String appUnderConstructIconCode;

    /**
     * Besides getCurrencySymbol, the alias getCurrency at the end of the class returns this same
     * field, so remapping this key changes what both methods return.
     */
    @SerializedName("currency_symbol")
    private String currencySymbol;

    /**
     * Returned as text through getWebviewOptionsActionbar. Unlike the action_bar_* keys further
     * down, it has no alias and is not grouped with them, so it has to be looked up on its own.
     */
    @SerializedName("webview_options_actionbar")
    private String webviewOptionsActionbar;

    /**
     * The under-construction screen reads four separate colour strings. No format check happens
     * here, so any text, including a value the UI cannot turn into a colour, is stored and passed
     * on unchanged.
     */
    @SerializedName("app_under_construct_background_color")
    private String appUnderConstructBackgroundColor;

    @SerializedName("app_under_construct_text_color")
    private String appUnderConstructTextColor;

    @SerializedName("app_under_construct_icon_color")
    private String appUnderConstructIconColor;

    @SerializedName("app_under_construct_icon_background_color")
    private String appUnderConstructIconBackgroundColor;

    @SerializedName("under_construction_icon_code")
    private String underConstructionIconCode;

    /**
     * Six intro keys sit together here, and app_intro_user_can_skip appears further down. Position
     * in the class has no effect on parsing because Gson matches by name. Each key fills its own
     * field, so a response that sets app_intro_active but omits the colours leaves those colour
     * fields null.
     */
    @SerializedName("app_intro_active")
    private String appIntroActive;

    @SerializedName("app_intro_text_color")
    private String appIntroTextColor;

    @SerializedName("app_intro_navigation_color")
    private String appIntroNavigationColor;

    @SerializedName("app_intro_enter_btn_color")
    private String appIntroEnterBtnColor;

    @SerializedName("app_intro_active_enter_btn_on_end")
    private String appIntroActiveEnterBtnOnEnd;

    @SerializedName("app_intro_fullscreen_image")
    private String appIntroFullscreenImage;

    /**
     * The exit type, the full-kill value and the ask-before-account-exit value are three
     * independent keys. The class derives none from another, so any combination the server sends,
     * including only some of the three, is kept as it is.
     */
    @SerializedName("app_exit_type")
    private String appExitType;

    @SerializedName("fully_kill_app_when_exit")
    private String fullyKillAppWhenExit;

    @SerializedName("ask_user_before_account_exit")
    private String askUserBeforeAccountExit;

    @SerializedName("app_intro_user_can_skip")
    private String appIntroUserCanSkip;

    /**
     * Version codes are kept as text, so String.compareTo orders them by character:
     * "9".compareTo("10") is positive, which places 9 after 10. A numeric comparison needs
     * Integer.parseInt or Long.parseLong first, and both throw NumberFormatException on null, so a
     * missing key has to be checked before parsing.
     */
    @SerializedName("current_version_code_googleplay")
    private String currentVersionCodeGoogleplay;

    /**
     * Version names stay free-form text. Nothing here links a name to its code, so a response can
     * carry a name for one suffix and a code for another without complaint.
     */
    @SerializedName("current_version_name_googleplay")
    private String currentVersionNameGoogleplay;

    @SerializedName("current_version_code_myket")
    private String currentVersionCodeMyket;

    @SerializedName("current_version_name_myket")
    private String currentVersionNameMyket;

    @SerializedName("current_version_code_private")
    private String currentVersionCodePrivate;

    @SerializedName("current_version_name_private")
    private String currentVersionNamePrivate;

    @SerializedName("current_version_code_bazaar")
    private String currentVersionCodeBazaar;

    @SerializedName("current_version_name_bazaar")
    private String currentVersionNameBazaar;

    /**
     * These per-suffix values are also text. If they are compared with the version codes above,
     * the same rule applies: parse first, because a character-by-character comparison puts "9"
     * after "10".
     */
    @SerializedName("last_supported_version_googleplay")
    private String lastSupportedVersionGoogleplay;

    @SerializedName("last_supported_version_myket")
    private String lastSupportedVersionMyket;

    @SerializedName("last_supported_version_private")
    private String lastSupportedVersionPrivate;

    @SerializedName("last_supported_version_bazaar")
    private String lastSupportedVersionBazaar;

    /**
     * The JSON keys for the rate-app and list-app pairs have no underscores between the leading
     * words, unlike most keys here, while the Java fields use camel case. Gson looks only at the
     * annotation string, so a server key written with extra underscores would not fill these
     * fields.
     */
    @SerializedName("rateappintenttype_googleplay")
    private String rateAppIntentTypeGoogleplay;

    @SerializedName("rateappintentdata_googleplay")
    private String rateAppIntentDataGoogleplay;

    @SerializedName("rateappintenttype_myket")
    private String rateAppIntentTypeMyket;

    @SerializedName("rateappintentdata_myket")
    private String rateAppIntentDataMyket;

    @SerializedName("rateappintenttype_private")
    private String rateAppIntentTypePrivate;

    @SerializedName("rateappintentdata_private")
    private String rateAppIntentDataPrivate;

    @SerializedName("rateappintenttype_bazaar")
    private String rateAppIntentTypeBazaar;

    @SerializedName("rateappintentdata_bazaar")
    private String rateAppIntentDataBazaar;

    /**
     * Eight keys: a type and data pair for each of the four suffixes, in the same suffix order as
     * the rate-app pairs above. Keeping that order makes the two blocks easy to compare when a
     * suffix is added or removed.
     */
    @SerializedName("listappintenttype_googleplay")
    private String listAppIntentTypeGoogleplay;

    @SerializedName("listappintentdata_googleplay")
    private String listAppIntentDataGoogleplay;

    @SerializedName("listappintenttype_myket")
    private String listAppIntentTypeMyket;

    @SerializedName("listappintentdata_myket")
    private String listAppIntentDataMyket;

    @SerializedName("listappintenttype_private")
    private String listAppIntentTypePrivate;

    @SerializedName("listappintentdata_private")
    private String listAppIntentDataPrivate;

    @SerializedName("listappintenttype_bazaar")
    private String listAppIntentTypeBazaar;

    @SerializedName("listappintentdata_bazaar")
    private String listAppIntentDataBazaar;

    @SerializedName("packagename")
    private String packagename;

    /**
     * The language value is stored as sent. No locale object is built here, so text that names no
     * real locale is still returned by getAppLanguage.
     */
    @SerializedName("app_language")
    private String appLanguage;

    /**
     * Layout direction can be read three ways: getAppLayoutsDirection, and the aliases
     * getLayoutDirection and getAppDirection at the end of the class, all of which return this one
     * field.
     */
    @SerializedName("app_layouts_direction")
    private String appLayoutsDirection;

    /**
     * Copy-text, sticky-audio and turbo-load settings are single independent keys. Each getter
     * returns its field directly, so a null from one says nothing about the others.
     */
    @SerializedName("app_turbo_load_in_home")
    private String appTurboLoadInHome;

    @SerializedName("copy_texts")
    private String copyTexts;

    @SerializedName("sticky_audio")
    private String stickyAudio;

    /**
     * The splash keys form one group: an activation value, a mode, an image, three colours, a
     * transition type, a transition duration and a wait time. Each has its own getter, and none
     * falls back to another when its key is missing.
     */
    @SerializedName("splash_active")
    private String splashActive;

    @SerializedName("splash_screen_mode")
    private String splashScreenMode;

    @SerializedName("splash_screen_img")
    private String splashScreenImg;

    @SerializedName("splash_screen_color")
    private String splashScreenColor;

    @SerializedName("splash_app_name_text_color")
    private String splashAppNameTextColor;

    @SerializedName("splash_text_color")
    private String splashTextColor;

    @SerializedName("splash_transition_type")
    private String splashTransitionType;

    /**
     * Durations arrive as text. JSON 1500 becomes "1500", which Integer.parseInt reads as 1500.
     * JSON 1.5 becomes "1.5", which Integer.parseInt rejects with NumberFormatException while
     * Double.parseDouble accepts it, so the caller's choice of parse method decides which server
     * values work.
     */
    @SerializedName("splash_transition_duration")
    private String splashTransitionDuration;

    /**
     * Stored the same way as the transition duration. The class does not relate the two, so a wait
     * shorter than the transition is kept as it is.
     */
    @SerializedName("splash_wait_time")
    private String splashWaitTime;

    /**
     * Home background image and colour are separate keys, and both can be non-null at once. This
     * class prefers neither, so any precedence between them belongs to the code that reads both.
     */
    @SerializedName("home_background_image")
    private String homeBackgroundImage;

    @SerializedName("home_background_color")
    private String homeBackgroundColor;

    /**
     * The action bar colour here and dark_theme_main_actionbar_background_color further down are
     * separate keys. Each is returned by its own getter, and neither replaces the other when
     * missing.
     */
    @SerializedName("action_bar_color")
    private String actionBarColor;

    @SerializedName("action_bar_option_active")
    private String actionBarOptionActive;

    /**
     * A light-bar flag for the action bar only. The navigation and notification bars have their
     * own light-mode keys below, so setting this one does not change them.
     */
    @SerializedName("light_action_bar")
    private String lightActionBar;

    /**
     * Each light-mode flag can be read through three getters. navigationbar_light_mode is returned
     * by getNavigationbarLightMode, getLightNavigationBar and getWhiteNavigationBar.
     * notificationbar_light_mode is returned by getNotificationbarLightMode, getLightStatusBar and
     * getWhiteStatusBar.
     */
    @SerializedName("navigationbar_color")
    private String navigationbarColor;

    @SerializedName("navigationbar_light_mode")
    private String navigationbarLightMode;

    @SerializedName("notificationbar_color")
    private String notificationbarColor;

    @SerializedName("notificationbar_light_mode")
    private String notificationbarLightMode;

    /**
     * Three action-bar option slots follow, each made of intent data, intent type and icon code.
     * The first slot's keys have no number, while the others use option2 and option3, so code that
     * walks the slots by number has to handle the names of slot one separately.
     */
    @SerializedName("action_bar_option_intent_data")
    private String actionBarOptionIntentData;

    @SerializedName("action_bar_option_intent_type")
    private String actionBarOptionIntentType;

    @SerializedName("action_bar_option_icon_code")
    private String actionBarOptionIconCode;

    @SerializedName("action_bar_option2_intent_data")
    private String actionBarOption2IntentData;

    @SerializedName("action_bar_option2_intent_type")
    private String actionBarOption2IntentType;

    @SerializedName("action_bar_option2_icon_code")
    private String actionBarOption2IconCode;

    @SerializedName("action_bar_option3_intent_data")
    private String actionBarOption3IntentData;

    @SerializedName("action_bar_option3_intent_type")
    private String actionBarOption3IntentType;

    @SerializedName("action_bar_option3_icon_code")
    private String actionBarOption3IconCode;

    /**
     * Bubble settings cover four places. The action bar, the bottom bar and the navigation drawer
     * each have a size, a text colour and a colour key, while the account place has only a size
     * key. The drawer's colour keys say nav_drawer, but its size key says navigation_drawer.
     */
    @SerializedName("bubble_size_in_action_bar")
    private String bubbleSizeInActionBar;

    @SerializedName("bubble_text_color_action_bar")
    private String bubbleTextColorActionBar;

    @SerializedName("bubble_color_action_bar")
    private String bubbleColorActionBar;

    @SerializedName("bubble_size_in_bottom_bar")
    private String bubbleSizeInBottomBar;

    @SerializedName("bubble_text_color_bottom_bar")
    private String bubbleTextColorBottomBar;

    @SerializedName("bubble_color_bottom_bar")
    private String bubbleColorBottomBar;

    @SerializedName("bubble_size_in_navigation_drawer")
    private String bubbleSizeInNavigationDrawer;

    @SerializedName("bubble_text_color_nav_drawer")
    private String bubbleTextColorNavDrawer;

    @SerializedName("bubble_color_nav_drawer")
    private String bubbleColorNavDrawer;

    @SerializedName("bubble_size_in_account")
    private String bubbleSizeInAccount;

    /**
     * The account background colour and header image are read through getAccountBackgroundColor
     * and getAccountHeaderImage. The user_account_page_* keys further down are a separate group
     * with their own header image.
     */
    @SerializedName("account_background_color")
    private String accountBackgroundColor;

    @SerializedName("account_header_image")
    private String accountHeaderImage;

    @SerializedName("bottombar_background_color")
    private String bottombarBackgroundColor;

    /**
     * Bottom bar activation and the big centre option activation are separate keys. The centre
     * option's two colours are kept even when either activation value is absent, because the class
     * never clears fields.
     */
    @SerializedName("bottombar_active")
    private String bottombarActive;

    @SerializedName("bottombar_big_center_option_active")
    private String bottombarBigCenterOptionActive;

    @SerializedName("bottombar_big_center_option_background_color")
    private String bottombarBigCenterOptionBackgroundColor;

    /**
     * Readable as getBottombarBigCenterOptionTextAndIconColor and also through the alias
     * getBottombarCenterButtonIconColor, which returns the same field.
     */
    @SerializedName("bottombar_big_center_option_text_and_icon_color")
    private String bottombarBigCenterOptionTextAndIconColor;

    /**
     * Home fullscreen and home swipe-to-refresh are independent home-screen keys. pull_to_refresh
     * further down is a different key with its own getter, so one does not feed the other.
     */
    @SerializedName("home_fullscreen")
    private String homeFullscreen;

    @SerializedName("home_swipe_to_refresh")
    private String homeSwipeToRefresh;

    /**
     * A spacing value stored as text, so JSON 8 becomes "8". No unit is recorded in this class,
     * and any conversion to pixels happens in the code that reads it.
     */
    @SerializedName("home_page_items_vertical_spacing")
    private String homePageItemsVerticalSpacing;

    /**
     * The navigation drawer keys cover activation, background colour, header image, whether
     * account info is shown, and an icon code. Each has its own getter and no defaults, so an
     * active drawer with a null header image is passed on as it is.
     */
    @SerializedName("navigation_drawer_active")
    private String navigationDrawerActive;

    @SerializedName("navigation_drawer_background_color")
    private String navigationDrawerBackgroundColor;

    @SerializedName("navigation_drawer_header_image")
    private String navigationDrawerHeaderImage;

    @SerializedName("navigation_drawer_show_user_account_info")
    private String navigationDrawerShowUserAccountInfo;

    @SerializedName("navigation_drawer_icon_code")
    private String navigationDrawerIconCode;

    /**
     * Arrow colour, icon colour and divider colour for drawer items sit next to the separate keys
     * navigation_drawer_items_arrow and divider_in_navigation_drawer. A colour can therefore be
     * present while its matching on/off key is missing.
     */
    @SerializedName("navigation_drawer_items_arrow_color")
    private String navigationDrawerItemsArrowColor;

    @SerializedName("navigation_drawer_icons_color")
    private String navigationDrawerIconsColor;

    @SerializedName("navigation_drawer_items_divider_color")
    private String navigationDrawerItemsDividerColor;

    @SerializedName("divider_in_navigation_drawer")
    private String dividerInNavigationDrawer;

    /**
     * The night-mode switch uses two icon keys ending in nightic and dayic, plus a separate
     * activation key. Each getter returns its own field, so one icon can be present while the
     * other is null.
     */
    @SerializedName("navigation_drawer_switch_night_mode_nightic")
    private String navigationDrawerSwitchNightModeNightic;

    @SerializedName("navigation_drawer_switch_night_mode_dayic")
    private String navigationDrawerSwitchNightModeDayic;

    @SerializedName("navigation_drawer_switch_night_mode_active")
    private String navigationDrawerSwitchNightModeActive;

    /**
     * Four post-detail show keys for date, likes, views and last update. The list layouts and
     * search results below have their own show keys, so these values affect only what reads them
     * through these four getters.
     */
    @SerializedName("show_date_of_post")
    private String showDateOfPost;

    @SerializedName("show_likes_of_post")
    private String showLikesOfPost;

    @SerializedName("show_views_of_post")
    private String showViewsOfPost;

    @SerializedName("show_last_update_of_post")
    private String showLastUpdateOfPost;

    /**
     * Readable through getMainAppElementsColor and through the alias getAccentTextColor at the end
     * of the class.
     */
    @SerializedName("main_app_elements_color")
    private String mainAppElementsColor;

    @SerializedName("navigation_drawer_items_arrow")
    private String navigationDrawerItemsArrow;

    /**
     * The list_page_other_types keys and the list_page_amazing_discount keys below are two
     * parallel sets of eleven settings with matching suffixes. Each set has a list type, three
     * show flags, grid width, image height, box margin, box radius, image radius, image margin and
     * page background colour. Each set has its own getters, so changing one set's keys leaves the
     * other untouched.
     */
    @SerializedName("list_page_other_types_list_type")
    private String listPageOtherTypesListType;

    @SerializedName("list_page_other_types_show_likes")
    private String listPageOtherTypesShowLikes;

    @SerializedName("list_page_other_types_show_post_views")
    private String listPageOtherTypesShowPostViews;

    @SerializedName("list_page_other_types_show_dates")
    private String listPageOtherTypesShowDates;

    /**
     * Grid width and the margin and radius values after it are numbers carried as text; for
     * example, JSON 2 becomes "2". Parsing and range checks are left to the caller, so zero or
     * negative values pass through this class unchanged.
     */
    @SerializedName("list_page_other_types_grid_width")
    private String listPageOtherTypesGridWidth;

    @SerializedName("list_page_other_types_list_image_height")
    private String listPageOtherTypesListImageHeight;

    @SerializedName("list_page_other_types_box_margin")
    private String listPageOtherTypesBoxMargin;

    @SerializedName("list_page_other_types_box_radius")
    private String listPageOtherTypesBoxRadius;

    @SerializedName("list_page_other_types_img_radius")
    private String listPageOtherTypesImgRadius;

    @SerializedName("list_page_other_types_image_margin")
    private String listPageOtherTypesImageMargin;

    @SerializedName("list_page_other_types_page_background_color")
    private String listPageOtherTypesPageBackgroundColor;

    @SerializedName("list_page_amazing_discount_list_type")
    private String listPageAmazingDiscountListType;

    @SerializedName("list_page_amazing_discount_show_likes")
    private String listPageAmazingDiscountShowLikes;

    @SerializedName("list_page_amazing_discount_show_post_views")
    private String listPageAmazingDiscountShowPostViews;

    @SerializedName("list_page_amazing_discount_show_dates")
    private String listPageAmazingDiscountShowDates;

    @SerializedName("list_page_amazing_discount_grid_width")
    private String listPageAmazingDiscountGridWidth;

    @SerializedName("list_page_amazing_discount_list_image_height")
    private String listPageAmazingDiscountListImageHeight;

    @SerializedName("list_page_amazing_discount_box_margin")
    private String listPageAmazingDiscountBoxMargin;

    @SerializedName("list_page_amazing_discount_box_radius")
    private String listPageAmazingDiscountBoxRadius;

    @SerializedName("list_page_amazing_discount_img_radius")
    private String listPageAmazingDiscountImgRadius;

    @SerializedName("list_page_amazing_discount_image_margin")
    private String listPageAmazingDiscountImageMargin;

    @SerializedName("list_page_amazing_discount_page_background_color")
    private String listPageAmazingDiscountPageBackgroundColor;

    /**
     * Box background and text colour each come in a normal and a _dark variant. Only the two text
     * colours have aliases: getAmazingDiscountLightColor returns amazing_discount_text_color and
     * getAmazingDiscountDarkColor returns amazing_discount_text_color_dark. The two box background
     * colours are readable only through their own getters.
     */
    @SerializedName("amazing_discount_box_background_color")
    private String amazingDiscountBoxBackgroundColor;

    @SerializedName("amazing_discount_text_color")
    private String amazingDiscountTextColor;

    @SerializedName("amazing_discount_box_background_color_dark")
    private String amazingDiscountBoxBackgroundColorDark;

    @SerializedName("amazing_discount_text_color_dark")
    private String amazingDiscountTextColorDark;

    @SerializedName("amazing_discount_icon_code")
    private String amazingDiscountIconCode;

    /**
     * The divider, spinner header, forced signup, disabled signup and auto-scroll values are
     * single keys with single getters. forced and disabled signup are separate fields, and the
     * class does not reconcile them when both are set.
     */
    @SerializedName("lists_and_grids_divider")
    private String listsAndGridsDivider;

    @SerializedName("spinner_header_active")
    private String spinnerHeaderActive;

    @SerializedName("force_signup")
    private String forceSignup;

    @SerializedName("disable_app_signup")
    private String disableAppSignup;

    @SerializedName("auto_scroll_option")
    private String autoScrollOption;

    /**
     * The slider indicator and auto-slide activation keys sit here, while slider_auto_slide_delay
     * is declared at the very end of the fields. Gson reads by key, so that position does not
     * matter to parsing.
     */
    @SerializedName("slider_indicator_active")
    private String sliderIndicatorActive;

    @SerializedName("slider_auto_slide_active")
    private String sliderAutoSlideActive;

    /**
     * Eleven user-account-page keys sit together: header image, icon, icon colour, colour, text
     * colour and height, plus item arrow, arrow colour, divider, divider colour and box corner
     * radius. The header height and corner radius are numbers kept as text.
     */
    @SerializedName("user_account_page_header_image")
    private String userAccountPageHeaderImage;

    @SerializedName("user_account_page_header_icon")
    private String userAccountPageHeaderIcon;

    @SerializedName("user_account_page_header_icon_color")
    private String userAccountPageHeaderIconColor;

    @SerializedName("user_account_page_header_color")
    private String userAccountPageHeaderColor;

    @SerializedName("user_account_page_header_text_color")
    private String userAccountPageHeaderTextColor;

    @SerializedName("user_account_page_items_arrow")
    private String userAccountPageItemsArrow;

    @SerializedName("user_account_page_items_arrow_color")
    private String userAccountPageItemsArrowColor;

    @SerializedName("user_account_page_items_divider")
    private String userAccountPageItemsDivider;

    @SerializedName("user_account_page_items_divider_color")
    private String userAccountPageItemsDividerColor;

    @SerializedName("user_account_page_box_corner_radius")
    private String userAccountPageBoxCornerRadius;

    @SerializedName("user_account_page_header_height")
    private String userAccountPageHeaderHeight;

    /**
     * Five numbered dark-theme background levels and a separate main action bar colour. The level
     * number exists only in the key and field names, and nothing here orders or limits the levels,
     * so a sixth level would need a new key, field and getter.
     */
    @SerializedName("dark_theme_background_color_level1")
    private String darkThemeBackgroundColorLevel1;

    @SerializedName("dark_theme_background_color_level2")
    private String darkThemeBackgroundColorLevel2;

    @SerializedName("dark_theme_background_color_level3")
    private String darkThemeBackgroundColorLevel3;

    @SerializedName("dark_theme_background_color_level4")
    private String darkThemeBackgroundColorLevel4;

    @SerializedName("dark_theme_background_color_level5")
    private String darkThemeBackgroundColorLevel5;

    @SerializedName("dark_theme_main_actionbar_background_color")
    private String darkThemeMainActionbarBackgroundColor;

    /**
     * A numeric limit kept as text, so JSON 3 becomes "3". Integer.parseInt throws
     * NumberFormatException on null, so a missing key needs its own handling wherever this value
     * is parsed.
     */
    @SerializedName("device_signin_limit")
    private String deviceSigninLimit;

    /**
     * Stored exactly as sent. A JSON string "08" stays "08", and Integer.parseInt("08") gives 8,
     * so leading zeros do no harm once the value is parsed. The class itself never compares any
     * password with this value.
     */
    @SerializedName("password_min_length")
    private String passwordMinLength;

    /**
     * The edit-profile screen reads many independent colours: field text, hint and background,
     * locked-field background, the save, verify and change buttons, the header, verified and
     * non-verified icons, the description and the page background. A missing key leaves only its
     * own field null.
     */
    @SerializedName("edit_profile_fields_text_color")
    private String editProfileFieldsTextColor;

    @SerializedName("edit_profile_fields_hint_color")
    private String editProfileFieldsHintColor;

    @SerializedName("edit_profile_fields_bg_color")
    private String editProfileFieldsBgColor;

    @SerializedName("edit_profile_locked_fields_bg_color")
    private String editProfileLockedFieldsBgColor;

    @SerializedName("edit_profile_save_btn_text_color")
    private String editProfileSaveBtnTextColor;

    @SerializedName("edit_profile_save_btn_color")
    private String editProfileSaveBtnColor;

    @SerializedName("edit_profile_verify_btn_text_color")
    private String editProfileVerifyBtnTextColor;

    @SerializedName("edit_profile_verify_btn_color")
    private String editProfileVerifyBtnColor;

    @SerializedName("edit_profile_change_btn_color")
    private String editProfileChangeBtnColor;

    @SerializedName("edit_profile_change_btn_text_color")
    private String editProfileChangeBtnTextColor;

    @SerializedName("edit_profile_header_text_color")
    private String editProfileHeaderTextColor;

    @SerializedName("edit_profile_verified_icon_color")
    private String editProfileVerifiedIconColor;

    @SerializedName("edit_profile_non_verified_icon_color")
    private String editProfileNonVerifiedIconColor;

    @SerializedName("edit_profile_description_text_color")
    private String editProfileDescriptionTextColor;

    /**
     * Whether the phone and the email may be changed are separate keys. Each getter returns its
     * own text, so one may be "true" while the other is null.
     */
    @SerializedName("edit_profile_user_can_change_phone")
    private String editProfileUserCanChangePhone;

    @SerializedName("edit_profile_user_can_change_email")
    private String editProfileUserCanChangeEmail;

    @SerializedName("edit_profile_background_color")
    private String editProfileBackgroundColor;

    /**
     * Five field-intensity keys, one each for address, province and city, postal code, the melli
     * code field and the credit card field. Their values are stored as sent, and the accepted
     * levels are not defined in this class.
     */
    @SerializedName("edit_profile_address_field_intensity")
    private String editProfileAddressFieldIntensity;

    @SerializedName("edit_profile_province_and_city_field_intensity")
    private String editProfileProvinceAndCityFieldIntensity;

    @SerializedName("edit_profile_postal_code_field_intensity")
    private String editProfilePostalCodeFieldIntensity;

    @SerializedName("edit_profile_melli_code_field_intensity")
    private String editProfileMelliCodeFieldIntensity;

    @SerializedName("edit_profile_credit_card_field_intensity")
    private String editProfileCreditCardFieldIntensity;

    /**
     * Bookmark activation and the internal downloader settings that follow are separate keys. The
     * downloader save location is declared far below, next to the search box keys, and has its own
     * getter.
     */
    @SerializedName("bookmark_option_active")
    private String bookmarkOptionActive;

    @SerializedName("internal_downloader_icon_code")
    private String internalDownloaderIconCode;

    @SerializedName("internal_downloader_show_link")
    private String internalDownloaderShowLink;

    @SerializedName("internal_downloader_show_speed")
    private String internalDownloaderShowSpeed;

    @SerializedName("internal_downloader_show_open_folder_button")
    private String internalDownloaderShowOpenFolderButton;

    /**
     * Four ad-network key strings, followed by three activation keys for rewarded, interstitial
     * and banner ads. Keys and activation values are independent fields, so an active value can
     * sit beside a null key when the server omits it.
     */
    @SerializedName("tapsell_key")
    private String tapsellKey;

    @SerializedName("tapsell_rewarded_key")
    private String tapsellRewardedKey;

    @SerializedName("tapsell_interstitial_key")
    private String tapsellInterstitialKey;

    @SerializedName("tapsell_banner_key")
    private String tapsellBannerKey;

    @SerializedName("tapsell_rewarded_ads_active")
    private String tapsellRewardedAdsActive;

    @SerializedName("tapsell_interstitial_ads_active")
    private String tapsellInterstitialAdsActive;

    @SerializedName("tapsell_banner_ads_active")
    private String tapsellBannerAdsActive;

    /**
     * One gateway value per suffix, followed by RSA key strings for only two of the suffixes. The
     * other two suffixes have no key field here.
     */
    @SerializedName("gateway_bazaar")
    private String gatewayBazaar;

    @SerializedName("gateway_myket")
    private String gatewayMyket;

    @SerializedName("gateway_private")
    private String gatewayPrivate;

    @SerializedName("gateway_googleplay")
    private String gatewayGoogleplay;

    @SerializedName("myket_gateway_rsa_key")
    private String myketGatewayRsaKey;

    @SerializedName("bazaar_gateway_rsa_key")
    private String bazaarGatewayRsaKey;

    @SerializedName("app_required_star_color")
    private String appRequiredStarColor;

    /**
     * There are two coupon keys: is_coupon_active here and payment_coupon_active in the payment
     * block. They are separate fields read through getIsCouponActive and getPaymentCouponActive,
     * and neither fills the other.
     */
    @SerializedName("is_coupon_active")
    private String isCouponActive;

    /**
     * The wallet activation and its two icon keys are separate. Both icon values are kept even
     * when the activation value is absent or false, because nothing here clears fields.
     */
    @SerializedName("wallet_active")
    private String walletActive;

    @SerializedName("wallet_header_icon")
    private String walletHeaderIcon;

    @SerializedName("wallet_icon")
    private String walletIcon;

    /**
     * The gateway screen background and the header icon code and colour pair. Icon codes are
     * opaque text that this class never interprets.
     */
    @SerializedName("gateway_background_color")
    private String gatewayBackgroundColor;

    @SerializedName("payment_gateway_header_icon_code")
    private String paymentGatewayHeaderIconCode;

    @SerializedName("payment_gateway_header_icon_color")
    private String paymentGatewayHeaderIconColor;

    @SerializedName("payment_button_icon_code")
    private String paymentButtonIconCode;

    /**
     * Four payment licence slots numbered 1 to 4, each with an image, intent data and intent type
     * key. The number is part of every key, so each slot has three getters of its own, twelve in
     * all.
     */
    @SerializedName("payment_licence1_img")
    private String paymentLicence1Img;

    @SerializedName("payment_licence1_intent_data")
    private String paymentLicence1IntentData;

    @SerializedName("payment_licence1_intent_type")
    private String paymentLicence1IntentType;

    @SerializedName("payment_licence2_img")
    private String paymentLicence2Img;

    @SerializedName("payment_licence2_intent_data")
    private String paymentLicence2IntentData;

    @SerializedName("payment_licence2_intent_type")
    private String paymentLicence2IntentType;

    @SerializedName("payment_licence3_img")
    private String paymentLicence3Img;

    @SerializedName("payment_licence3_intent_data")
    private String paymentLicence3IntentData;

    @SerializedName("payment_licence3_intent_type")
    private String paymentLicence3IntentType;

    @SerializedName("payment_licence4_img")
    private String paymentLicence4Img;

    @SerializedName("payment_licence4_intent_data")
    private String paymentLicence4IntentData;

    @SerializedName("payment_licence4_intent_type")
    private String paymentLicence4IntentType;

    /**
     * Success and failure each have an icon code and icon colour pair. The trust icon after them
     * has only a code key, so any colour for it has to come from elsewhere.
     */
    @SerializedName("payment_successful_icon_code")
    private String paymentSuccessfulIconCode;

    @SerializedName("payment_successful_icon_color")
    private String paymentSuccessfulIconColor;

    @SerializedName("payment_failure_icon_code")
    private String paymentFailureIconCode;

    @SerializedName("payment_failure_icon_color")
    private String paymentFailureIconColor;

    @SerializedName("payment_trust_icon_code")
    private String paymentTrustIconCode;

    /**
     * The payment coupon, billing and no-gateway sections each have a header icon code and icon
     * colour pair, matched by the same key prefix.
     */
    @SerializedName("payment_coupon_active")
    private String paymentCouponActive;

    @SerializedName("payment_coupon_header_icon_code")
    private String paymentCouponHeaderIconCode;

    @SerializedName("payment_coupon_header_icon_color")
    private String paymentCouponHeaderIconColor;

    @SerializedName("payment_billing_header_icon_code")
    private String paymentBillingHeaderIconCode;

    @SerializedName("payment_billing_header_icon_color")
    private String paymentBillingHeaderIconColor;

    @SerializedName("payment_no_gateway_icon_code")
    private String paymentNoGatewayIconCode;

    @SerializedName("payment_no_gateway_icon_color")
    private String paymentNoGatewayIconColor;

    /**
     * The cart keys begin here. The quantity colour and the two quantity-changer switches are
     * independent; the switches are split by product kind into _for_duty and _for_virtual.
     */
    @SerializedName("cart_quantity_color")
    private String cartQuantityColor;

    @SerializedName("cart_show_quantity_changer_for_duty")
    private String cartShowQuantityChangerForDuty;

    @SerializedName("cart_show_quantity_changer_for_virtual")
    private String cartShowQuantityChangerForVirtual;

    @SerializedName("cart_show_product_type_label")
    private String cartShowProductTypeLabel;

    /**
     * The order-note activation key here and cart_order_note_header_icon below are independent, so
     * the icon can be present while the note is switched off.
     */
    @SerializedName("cart_is_order_note_active")
    private String cartIsOrderNoteActive;

    /**
     * The product image size is numeric text; for example, JSON 64 becomes "64". No unit or bounds
     * are applied here.
     */
    @SerializedName("cart_product_image_size")
    private String cartProductImageSize;

    /**
     * The empty-cart button is described by intent data and intent type keys, plus separate colour
     * and icon keys below, so it follows the same data-and-type pairing used elsewhere for
     * buttons.
     */
    @SerializedName("cart_empty_button_intent_data")
    private String cartEmptyButtonIntentData;

    @SerializedName("cart_empty_button_intent_type")
    private String cartEmptyButtonIntentType;

    @SerializedName("cart_empty_icon_color")
    private String cartEmptyIconColor;

    @SerializedName("cart_empty_button_color")
    private String cartEmptyButtonColor;

    @SerializedName("cart_empty_icon")
    private String cartEmptyIcon;

    /**
     * Two skip-shipping keys split by product kind, one ending in _virtual and one in _duty, the
     * same split used by the quantity-changer keys above. Each is read on its own, and no combined
     * value is derived here.
     */
    @SerializedName("skip_shipping_when_cart_is_full_virtual")
    private String skipShippingWhenCartIsFullVirtual;

    @SerializedName("skip_shipping_when_cart_is_full_duty")
    private String skipShippingWhenCartIsFullDuty;

    /**
     * The cart headers come as icon and colour pairs for deliver, no-address, shipping,
     * no-shipping-method, shipping-method, order-note and summery. The four mini icons after them
     * have no colour keys.
     */
    @SerializedName("cart_delete_item_icon")
    private String cartDeleteItemIcon;

    @SerializedName("cart_deliver_header_icon")
    private String cartDeliverHeaderIcon;

    @SerializedName("cart_no_address_header_icon")
    private String cartNoAddressHeaderIcon;

    @SerializedName("cart_shipping_header_icon")
    private String cartShippingHeaderIcon;

    @SerializedName("cart_no_shipping_method_header_icon")
    private String cartNoShippingMethodHeaderIcon;

    @SerializedName("cart_deliver_header_icon_color")
    private String cartDeliverHeaderIconColor;

    @SerializedName("cart_no_address_header_icon_color")
    private String cartNoAddressHeaderIconColor;

    @SerializedName("cart_shipping_header_icon_color")
    private String cartShippingHeaderIconColor;

    @SerializedName("cart_no_shipping_method_header_icon_color")
    private String cartNoShippingMethodHeaderIconColor;

    @SerializedName("cart_shipping_method_header_icon")
    private String cartShippingMethodHeaderIcon;

    @SerializedName("cart_shipping_method_header_icon_color")
    private String cartShippingMethodHeaderIconColor;

    @SerializedName("cart_order_note_header_icon")
    private String cartOrderNoteHeaderIcon;

    @SerializedName("cart_order_note_header_icon_color")
    private String cartOrderNoteHeaderIconColor;

    @SerializedName("cart_summery_header_icon")
    private String cartSummeryHeaderIcon;

    @SerializedName("cart_summery_header_icon_color")
    private String cartSummeryHeaderIconColor;

    @SerializedName("cart_shipping_mini_icon")
    private String cartShippingMiniIcon;

    @SerializedName("cart_total_price_mini_icon")
    private String cartTotalPriceMiniIcon;

    @SerializedName("cart_total_payment_mini_icon")
    private String cartTotalPaymentMiniIcon;

    @SerializedName("cart_total_discount_mini_icon")
    private String cartTotalDiscountMiniIcon;

    /**
     * Whether a return may be requested and the day limit for it are separate keys. The limit is
     * numeric text, so JSON 7 becomes "7". The class does not tie the limit to the flag, so a
     * limit can be present while the flag is false or missing.
     */
    @SerializedName("order_user_can_req_to_return_order")
    private String orderUserCanReqToReturnOrder;

    @SerializedName("order_user_can_req_to_return_order_days_limit")
    private String orderUserCanReqToReturnOrderDaysLimit;

    @SerializedName("order_user_can_cancel_order")
    private String orderUserCanCancelOrder;

    /**
     * A URL template kept as text. No substitution happens here, so inserting an order id is up to
     * the code that reads it.
     */
    @SerializedName("order_tracking_post_url_with_id")
    private String orderTrackingPostUrlWithId;

    /**
     * The store province and city are two independent text fields. Nothing here checks that the
     * city belongs to the province.
     */
    @SerializedName("store_location_province")
    private String storeLocationProvince;

    @SerializedName("store_location_city")
    private String storeLocationCity;

    /**
     * The captcha setting and the four form-state icons for an empty body, login required, an
     * inactive form and a successful submit. Each icon key stands alone, with no shared colour
     * key.
     */
    @SerializedName("forms_captcha")
    private String formsCaptcha;

    @SerializedName("forms_empty_body_form_icon")
    private String formsEmptyBodyFormIcon;

    @SerializedName("forms_need_login_icon")
    private String formsNeedLoginIcon;

    @SerializedName("forms_deactive_form_icon")
    private String formsDeactiveFormIcon;

    @SerializedName("form_successfully_submitted_icon")
    private String formSuccessfullySubmittedIcon;

    /**
     * Five ticket status colours: working, answered, waiting, closed and user-answered. Each
     * status has its own key and getter, so a status with no key gets no colour from this class.
     */
    @SerializedName("ticket_status_color_working")
    private String ticketStatusColorWorking;

    @SerializedName("ticket_status_color_answered")
    private String ticketStatusColorAnswered;

    @SerializedName("ticket_status_color_waiting")
    private String ticketStatusColorWaiting;

    @SerializedName("ticket_status_color_closed")
    private String ticketStatusColorClosed;

    @SerializedName("ticket_status_color_useranswered")
    private String ticketStatusColorUseranswered;

    /**
     * Three priority colours. The high one is read from the key priority_hight_color through
     * getPriorityHightColor, so a search for priority_high_color will not find it.
     */
    @SerializedName("priority_low_color")
    private String priorityLowColor;

    @SerializedName("priority_middle_color")
    private String priorityMiddleColor;

    @SerializedName("priority_hight_color")
    private String priorityHightColor;

    /**
     * The new-ticket icon, dialog close icon and colour, close-ticket button colour and
     * send-comment icon. The dialog close icon code can also be read through the alias
     * getDialogCloseIcon.
     */
    @SerializedName("create_new_ticket_icon_code")
    private String createNewTicketIconCode;

    @SerializedName("dialog_close_icon_code")
    private String dialogCloseIconCode;

    @SerializedName("dialog_close_icon_color")
    private String dialogCloseIconColor;

    @SerializedName("close_ticket_button_color")
    private String closeTicketButtonColor;

    @SerializedName("send_new_comments_icon_code")
    private String sendNewCommentsIconCode;

    /**
     * Comment activation and guest permission are separate keys. The class does not make the guest
     * value depend on the first one, so both must be read and combined by the caller.
     */
    @SerializedName("comment_active")
    private String commentActive;

    @SerializedName("comment_allowed_for_guest")
    private String commentAllowedForGuest;

    /**
     * Four breadcrumb appearance keys, plus category_breadcrumb_active below. The appearance
     * values are kept regardless of that activation key.
     */
    @SerializedName("breadcrumb_icon_color")
    private String breadcrumbIconColor;

    @SerializedName("breadcrumb_icon_code")
    private String breadcrumbIconCode;

    @SerializedName("breadcrumb_text_color")
    private String breadcrumbTextColor;

    @SerializedName("breadcrumb_background_color")
    private String breadcrumbBackgroundColor;

    @SerializedName("category_breadcrumb_active")
    private String categoryBreadcrumbActive;

    @SerializedName("user_can_change_dark_theme")
    private String userCanChangeDarkTheme;

    /**
     * app_start_with_dark_theme is returned by getAppStartWithDarkTheme and by the aliases
     * getDarkThemeMode and getDarkModeSetting. user_can_change_dark_theme, just above, has no
     * alias.
     */
    @SerializedName("app_start_with_dark_theme")
    private String appStartWithDarkTheme;

    /**
     * The category background colour and image can both be present, and neither overrides the
     * other here. getCategoryTextColor at the end reads a pp_ key, not these.
     */
    @SerializedName("category_background_color")
    private String categoryBackgroundColor;

    @SerializedName("category_background_image")
    private String categoryBackgroundImage;

    @SerializedName("show_pos_numbers_in_lists")
    private String showPosNumbersInLists;

    /**
     * Three device policy keys covering screenshots and screen recording, rooted devices, and
     * emulators. Like every flag here they are plain text, so a missing key gives null from the
     * getter rather than any default.
     */
    @SerializedName("prevent_take_screenshot_and_screen_record")
    private String preventTakeScreenshotAndScreenRecord;

    @SerializedName("dont_allow_rooted_devices_run_the_app")
    private String dontAllowRootedDevicesRunTheApp;

    @SerializedName("dont_allow_emulators_run_the_app")
    private String dontAllowEmulatorsRunTheApp;

    @SerializedName("app_owner_secret_key")
    private String appOwnerSecretKey;

    /**
     * Find-in-pages and the spinner search box background are independent. The find-in-page box
     * has its own background colour key below, so the two boxes can differ.
     */
    @SerializedName("find_in_pages")
    private String findInPages;

    @SerializedName("spinner_search_box_background")
    private String spinnerSearchBoxBackground;

    @SerializedName("search_activity_icon")
    private String searchActivityIcon;

    /**
     * The item-count threshold is numeric text; for example, "5" parses to 5. Whether a list of
     * exactly five items qualifies depends on the comparison made by the reader, which this class
     * does not perform.
     */
    @SerializedName("spinner_minimum_items_count_to_show_search_box")
    private String spinnerMinimumItemsCountToShowSearchBox;

    @SerializedName("search_activity_clear_text_icon")
    private String searchActivityClearTextIcon;

    @SerializedName("search_activity_go_icon")
    private String searchActivityGoIcon;

    @SerializedName("find_in_page_search_box_background_color")
    private String findInPageSearchBoxBackgroundColor;

    @SerializedName("search_activity_highlight_color")
    private String searchActivityHighlightColor;

    /**
     * The search-result box and image margins and corner radii are four numeric values kept as
     * text. The list image height and the highlight colour are separate keys in the same search
     * group.
     */
    @SerializedName("search_activity_box_margin")
    private String searchActivityBoxMargin;

    @SerializedName("search_activity_box_corner_radius")
    private String searchActivityBoxCornerRadius;

    @SerializedName("search_activity_img_margin")
    private String searchActivityImgMargin;

    @SerializedName("search_activity_img_corner_radius")
    private String searchActivityImgCornerRadius;

    /**
     * Category filtering and switching between titles and contents are two search options with
     * separate getters. The search label background and text colours follow as a pair.
     */
    @SerializedName("search_filter_by_category")
    private String searchFilterByCategory;

    @SerializedName("search_switch_between_titles_contents")
    private String searchSwitchBetweenTitlesContents;

    @SerializedName("search_label_bg_color")
    private String searchLabelBgColor;

    @SerializedName("search_label_txt_color")
    private String searchLabelTxtColor;

    /**
     * Line posts and search results each have their own show keys for price, dates, likes and post
     * views. The two sets are independent, so hiding likes in one does not hide them in the other.
     */
    @SerializedName("line_posts_show_price")
    private String linePostsShowPrice;

    @SerializedName("line_posts_show_dates")
    private String linePostsShowDates;

    @SerializedName("line_posts_show_likes")
    private String linePostsShowLikes;

    @SerializedName("line_posts_show_post_views")
    private String linePostsShowPostViews;

    /**
     * Line-post image margin, image corner radius and box corner radius are numeric text; JSON 12
     * becomes "12". No unit or range is enforced here.
     */
    @SerializedName("line_posts_img_margin")
    private String linePostsImgMargin;

    @SerializedName("line_posts_img_corner_radius")
    private String linePostsImgCornerRadius;

    @SerializedName("line_posts_box_corner_radius")
    private String linePostsBoxCornerRadius;

    @SerializedName("search_activity_show_price")
    private String searchActivityShowPrice;

    @SerializedName("search_activity_show_dates")
    private String searchActivityShowDates;

    @SerializedName("search_activity_show_likes")
    private String searchActivityShowLikes;

    @SerializedName("search_activity_list_img_height")
    private String searchActivityListImgHeight;

    @SerializedName("search_activity_show_post_views")
    private String searchActivityShowPostViews;

    /**
     * pull_to_refresh is its own key, separate from home_swipe_to_refresh above. Each getter
     * returns only its own field.
     */
    @SerializedName("pull_to_refresh")
    private String pullToRefresh;

    /**
     * The jump-to-next card has background colour, text colour, card radius and two icon keys
     * ending in prev_ic and next_ic. jump_to_next_previous and jump_to_bottom_top are further
     * separate keys.
     */
    @SerializedName("jump_to_next_background_color")
    private String jumpToNextBackgroundColor;

    @SerializedName("jump_to_next_text_color")
    private String jumpToNextTextColor;

    @SerializedName("jump_to_next_card_radius")
    private String jumpToNextCardRadius;

    @SerializedName("jump_to_next_prev_ic")
    private String jumpToNextPrevIc;

    @SerializedName("jump_to_next_next_ic")
    private String jumpToNextNextIc;

    @SerializedName("jump_to_next_previous")
    private String jumpToNextPrevious;

    @SerializedName("jump_to_bottom_top")
    private String jumpToBottomTop;

    /**
     * The post-page item spacing is numeric text, separate from home_page_items_vertical_spacing
     * above. The scroll-to-hide action bar value that follows applies under its own key.
     */
    @SerializedName("post_page_items_vertical_spacing")
    private String postPageItemsVerticalSpacing;

    @SerializedName("scroll_to_hide_actionbar_in_posts")
    private String scrollToHideActionbarInPosts;

    /**
     * Auto-play, the skip option and the skip jump position are three separate audio settings. The
     * jump position is text, so a value such as "10" has to be parsed before it can be used as a
     * number.
     */
    @SerializedName("audio_player_auto_play_next_audio_on_finish")
    private String audioPlayerAutoPlayNextAudioOnFinish;

    @SerializedName("audio_player_skips_option")
    private String audioPlayerSkipsOption;

    @SerializedName("audio_player_skips_option_jump_to_pos")
    private String audioPlayerSkipsOptionJumpToPos;

    /**
     * Readable as getAudioEmphasisColor and through the alias getAudioAccentColor.
     */
    @SerializedName("audio_emphasis_color")
    private String audioEmphasisColor;

    /**
     * The main menu header keys control gravity, whether the action bar is absent, and two logo
     * images, the second ending in _black. The two images are independent, and neither replaces
     * the other when missing.
     */
    @SerializedName("main_menu_header_center_gravity")
    private String mainMenuHeaderCenterGravity;

    @SerializedName("no_main_menu_action_bar")
    private String noMainMenuActionBar;

    @SerializedName("main_menu_header_logo_img")
    private String mainMenuHeaderLogoImg;

    @SerializedName("main_menu_header_logo_img_black")
    private String mainMenuHeaderLogoImgBlack;

    /**
     * font_default names a default, and six further keys each switch one font on or off. Nothing
     * here checks that the default is among the enabled fonts, and each key is read through its
     * own getter.
     */
    @SerializedName("font_default")
    private String fontDefault;

    @SerializedName("font_dana_active")
    private String fontDanaActive;

    @SerializedName("font_shabnam_active")
    private String fontShabnamActive;

    @SerializedName("font_vazir_active")
    private String fontVazirActive;

    @SerializedName("font_sahel_active")
    private String fontSahelActive;

    @SerializedName("font_yekan_active")
    private String fontYekanActive;

    @SerializedName("font_sans_active")
    private String fontSansActive;

    /**
     * Size and line spacing are numeric text. If the server sends a fractional spacing such as
     * 1.2, it becomes "1.2", which Float.parseFloat reads as 1.2f but Integer.parseInt rejects.
     */
    @SerializedName("font_default_size")
    private String fontDefaultSize;

    @SerializedName("font_default_line_spacing")
    private String fontDefaultLineSpacing;

    /**
     * Three user-permission keys for changing font and size, doing so in quick settings, and
     * changing line spacing. They are separate fields, so permission in one place does not imply
     * permission in another.
     */
    @SerializedName("font_user_can_change_font_and_size")
    private String fontUserCanChangeFontAndSize;

    @SerializedName("font_user_can_change_font_and_size_in_quick_settings")
    private String fontUserCanChangeFontAndSizeInQuickSettings;

    @SerializedName("font_user_can_change_font_line_spacing")
    private String fontUserCanChangeFontLineSpacing;

    /**
     * Returned by getFontOfAppEnvironment and also by the two aliases getFontName and getFont at
     * the end of the class.
     */
    @SerializedName("font_of_app_environment")
    private String fontOfAppEnvironment;

    /**
     * The app_environment palette covers backgrounds, boxes, dialogs, texts, clickable and header
     * texts, comments, active and inactive states, delete, unpaid, tickets and the search box.
     * Three of these have aliases: the text colour as getTextColor, the card radius as
     * getCornerRadius and the transparent text colour as getSecondaryTextColor.
     */
    @SerializedName("app_environment_main_background_color")
    private String appEnvironmentMainBackgroundColor;

    @SerializedName("app_environment_card_radius")
    private String appEnvironmentCardRadius;

    @SerializedName("app_environment_boxes_background_color")
    private String appEnvironmentBoxesBackgroundColor;

    @SerializedName("app_environment_background_of_dialogs")
    private String appEnvironmentBackgroundOfDialogs;

    @SerializedName("app_environment_background_of_texts_color")
    private String appEnvironmentBackgroundOfTextsColor;

    @SerializedName("app_environment_text_color")
    private String appEnvironmentTextColor;

    @SerializedName("app_environment_transparent_text_color")
    private String appEnvironmentTransparentTextColor;

    @SerializedName("app_environment_clickable_texts_color")
    private String appEnvironmentClickableTextsColor;

    @SerializedName("app_environment_header_texts_color")
    private String appEnvironmentHeaderTextsColor;

    @SerializedName("app_environment_comment_boxes_background_color")
    private String appEnvironmentCommentBoxesBackgroundColor;

    @SerializedName("app_environment_active_color")
    private String appEnvironmentActiveColor;

    @SerializedName("app_environment_inactive_color")
    private String appEnvironmentInactiveColor;

    @SerializedName("app_environment_delete_background_color")
    private String appEnvironmentDeleteBackgroundColor;

    @SerializedName("app_environment_unpaid_color")
    private String appEnvironmentUnpaidColor;

    @SerializedName("app_environment_tickets_box_color")
    private String appEnvironmentTicketsBoxColor;

    @SerializedName("app_environment_tickets_user_reply_box_color")
    private String appEnvironmentTicketsUserReplyBoxColor;

    @SerializedName("app_environment_tickets_admin_reply_box_color")
    private String appEnvironmentTicketsAdminReplyBoxColor;

    @SerializedName("app_environment_search_box_et_background_color")
    private String appEnvironmentSearchBoxEtBackgroundColor;

    /**
     * Returned by getAppOnButtonTextColor and by the two aliases getBuyButtonTextColor and
     * getButtonTextColor.
     */
    @SerializedName("app_on_button_text_color")
    private String appOnButtonTextColor;

    @SerializedName("new_message_bubble_color")
    private String newMessageBubbleColor;

    /**
     * The signup keys choose the fields and mode of the signup flow: phone or email, name,
     * username, password or OTP, the rules checkbox, and hybrid or legacy mode. Each is opaque
     * text, and the accepted values are not listed in this class.
     */
    @SerializedName("signup_phone_or_email")
    private String signupPhoneOrEmail;

    @SerializedName("signup_name")
    private String signupName;

    @SerializedName("signup_username")
    private String signupUsername;

    @SerializedName("signup_password_or_otp")
    private String signupPasswordOrOtp;

    @SerializedName("signup_show_rules_checkbox")
    private String signupShowRulesCheckbox;

    @SerializedName("signup_hybrid_or_legacy")
    private String signupHybridOrLegacy;

    /**
     * The OTP expiry is numeric text; JSON 2 becomes "2". The class does not apply it to any timer
     * itself.
     */
    @SerializedName("otp_expire_time_mins")
    private String otpExpireTimeMins;

    @SerializedName("signup_hybrid_mode_alternative_force_level")
    private String signupHybridModeAlternativeForceLevel;

    /**
     * The rules link uses the same intent type and data pairing as other buttons. The two keys
     * arrive independently, so one can be null while the other is set.
     */
    @SerializedName("rules_intent_type")
    private String rulesIntentType;

    @SerializedName("rules_intent_data")
    private String rulesIntentData;

    /**
     * The comment icon, like icon colour, unfilled like icon and view counter icon colour are four
     * separate keys. The pp_like_* keys further down are a different group for another screen
     * prefix.
     */
    @SerializedName("comment_icon_code")
    private String commentIconCode;

    @SerializedName("like_icon_color")
    private String likeIconColor;

    @SerializedName("like_no_fill_icon_code")
    private String likeNoFillIconCode;

    @SerializedName("view_counter_icon_color")
    private String viewCounterIconColor;

    /**
     * The interval arrives as text with no unit recorded in the class. "3" and "3.0" are different
     * strings, and only the first passes Integer.parseInt.
     */
    @SerializedName("show_update_dialog_every_x_time")
    private String showUpdateDialogEveryXTime;

    @SerializedName("update_dialog_icon_code")
    private String updateDialogIconCode;

    @SerializedName("update_dialog_icon_color")
    private String updateDialogIconColor;

    @SerializedName("update_force_text_color")
    private String updateForceTextColor;

    /**
     * The dialog keys cover type, header, text, icon and icon colour, the three button colours and
     * the corner radius. The corner radius is numeric text and has no alias; getCornerRadius
     * returns the app_environment card radius instead.
     */
    @SerializedName("dialog_type")
    private String dialogType;

    @SerializedName("dialog_header_color")
    private String dialogHeaderColor;

    @SerializedName("dialog_text_color")
    private String dialogTextColor;

    @SerializedName("dialog_icon_code")
    private String dialogIconCode;

    @SerializedName("dialog_icon_color")
    private String dialogIconColor;

    @SerializedName("dialog_positive_btn_color")
    private String dialogPositiveBtnColor;

    @SerializedName("dialog_negative_btn_color")
    private String dialogNegativeBtnColor;

    @SerializedName("dialog_neutral_btn_color")
    private String dialogNeutralBtnColor;

    @SerializedName("dialog_corner_radius")
    private String dialogCornerRadius;

    /**
     * The error and success snackbar backgrounds are separate keys, so one can be set while the
     * other stays null.
     */
    @SerializedName("snackbar_error_background_color")
    private String snackbarErrorBackgroundColor;

    @SerializedName("snackbar_success_background_color")
    private String snackbarSuccessBackgroundColor;

    @SerializedName("start_end_loading_background_color")
    private String startEndLoadingBackgroundColor;

    /**
     * loading_color and loading_model are distinct keys. getLoadingIndicatorColor returns the
     * colour, while getLoadingIndicator returns the model value, even though the alias names are
     * similar.
     */
    @SerializedName("loading_color")
    private String loadingColor;

    @SerializedName("loading_view_background_color")
    private String loadingViewBackgroundColor;

    @SerializedName("loading_model")
    private String loadingModel;

    /**
     * The nothing-found view takes an icon code plus icon, text and background colours. Each is
     * independent, so a partial set gives null for the missing parts.
     */
    @SerializedName("nothing_found_icon_code")
    private String nothingFoundIconCode;

    @SerializedName("nothing_found_icon_color")
    private String nothingFoundIconColor;

    @SerializedName("nothing_found_text_color")
    private String nothingFoundTextColor;

    @SerializedName("nothing_found_background_color")
    private String nothingFoundBackgroundColor;

    /**
     * The floating settings background, text and icon colours. They belong to no other group and
     * are read only through their own three getters.
     */
    @SerializedName("floating_settings_background_color")
    private String floatingSettingsBackgroundColor;

    @SerializedName("floating_settings_text_color")
    private String floatingSettingsTextColor;

    @SerializedName("floating_settings_icons_color")
    private String floatingSettingsIconsColor;

    /**
     * The previous and next question controls each have an icon code and a background colour, and
     * the finish button has one colour key.
     */
    @SerializedName("previous_question_icon_code")
    private String previousQuestionIconCode;

    @SerializedName("previous_question_background_color")
    private String previousQuestionBackgroundColor;

    @SerializedName("next_question_icon_code")
    private String nextQuestionIconCode;

    @SerializedName("next_question_background_color")
    private String nextQuestionBackgroundColor;

    @SerializedName("finish_the_quiz_btn_color")
    private String finishTheQuizBtnColor;

    /**
     * The answered progress bar and the result chart each have an activation key and a colour key.
     * The colours are kept whether or not the matching activation key is present.
     */
    @SerializedName("quiz_answered_progressbar_active")
    private String quizAnsweredProgressbarActive;

    @SerializedName("quiz_answered_progressbar_color")
    private String quizAnsweredProgressbarColor;

    @SerializedName("quiz_show_result_chart")
    private String quizShowResultChart;

    @SerializedName("quiz_show_result_chart_color")
    private String quizShowResultChartColor;

    /**
     * The quiz option states are normal, selected, correct and wrong, each with its own background
     * colour; the correct and wrong states also have checkbox colours. Only the normal background
     * has an alias, getOptionCardColor.
     */
    @SerializedName("quiz_option_normal_background_color")
    private String quizOptionNormalBackgroundColor;

    @SerializedName("quiz_option_selected_background_color")
    private String quizOptionSelectedBackgroundColor;

    @SerializedName("quiz_correct_answer_checkbox_color")
    private String quizCorrectAnswerCheckboxColor;

    @SerializedName("quiz_option_correct_background_color")
    private String quizOptionCorrectBackgroundColor;

    @SerializedName("quiz_wrong_answer_checkbox_color")
    private String quizWrongAnswerCheckboxColor;

    @SerializedName("quiz_option_wrong_background_color")
    private String quizOptionWrongBackgroundColor;

    @SerializedName("quiz_questions_list_number_background")
    private String quizQuestionsListNumberBackground;

    @SerializedName("quiz_questions_list_divider")
    private String quizQuestionsListDivider;

    /**
     * The quiz screen settings cover hiding the action bar, the start-exam colour, the voice
     * colour and four area backgrounds. Each background key belongs to a different part of the
     * screen and is read separately.
     */
    @SerializedName("quiz_activity_hide_actionbar")
    private String quizActivityHideActionbar;

    @SerializedName("quiz_activity_start_exam_color")
    private String quizActivityStartExamColor;

    @SerializedName("quiz_activity_voice_main_color")
    private String quizActivityVoiceMainColor;

    @SerializedName("quiz_activity_starter_background_color")
    private String quizActivityStarterBackgroundColor;

    @SerializedName("quiz_activity_results_background_color")
    private String quizActivityResultsBackgroundColor;

    @SerializedName("quiz_activity_quiz_hosting_background_color")
    private String quizActivityQuizHostingBackgroundColor;

    @SerializedName("quiz_activity_image_zoom_background_color")
    private String quizActivityImageZoomBackgroundColor;

    @SerializedName("quiz_audio_box_background_color")
    private String quizAudioBoxBackgroundColor;

    @SerializedName("quiz_timer_progressbar_active")
    private String quizTimerProgressbarActive;

    @SerializedName("quiz_timer_progressbar_color")
    private String quizTimerProgressbarColor;

    /**
     * Search for bacground, not background, to find this key, field and getter. The server has to
     * send the key exactly as written here.
     */
    @SerializedName("quiz_timer_progressbar_bacground_color")
    private String quizTimerProgressbarBacgroundColor;

    @SerializedName("quiz_pager_counter_background_color")
    private String quizPagerCounterBackgroundColor;

    /**
     * Celebration settings include an activation key, an icon code and colour, an image icon URL,
     * a minimum percent and a type. The icon code and the image URL are separate keys, and nothing
     * here picks between them.
     */
    @SerializedName("quiz_celebrate_active")
    private String quizCelebrateActive;

    @SerializedName("quiz_activity_backup_answers_on_activity_pause")
    private String quizActivityBackupAnswersOnActivityPause;

    @SerializedName("quiz_celebrate_icon_code")
    private String quizCelebrateIconCode;

    @SerializedName("quiz_celebrate_icon_color")
    private String quizCelebrateIconColor;

    @SerializedName("quiz_celebrate_img_icon_url")
    private String quizCelebrateImgIconUrl;

    /**
     * Stored as text: JSON 80 becomes "80" and JSON 80.5 becomes "80.5". The class does not clamp
     * either value to a 0 to 100 range.
     */
    @SerializedName("quiz_celebrate_min_great_result_percent")
    private String quizCelebrateMinGreatResultPercent;

    @SerializedName("quiz_celebrate_type")
    private String quizCelebrateType;

    /**
     * Current and old price text colours. price_text_color is also returned by the alias
     * getTotalPaymentColor at the end of the class.
     */
    @SerializedName("price_text_color")
    private String priceTextColor;

    @SerializedName("price_old_text_color")
    private String priceOldTextColor;

    /**
     * The discount percent text and background colours are separate from the amazing_discount
     * colours above; each pair has its own getters.
     */
    @SerializedName("discount_percent_txt_color")
    private String discountPercentTxtColor;

    @SerializedName("discount_percent_bg_color")
    private String discountPercentBgColor;

    @SerializedName("like_counter_icon_color")
    private String likeCounterIconColor;

    @SerializedName("preview_box_background_color")
    private String previewBoxBackgroundColor;

    /**
     * The warning boxes for pro posts and expired subscriptions each have a background and a text
     * colour, four keys in all.
     */
    @SerializedName("pro_post_warning_background_color")
    private String proPostWarningBackgroundColor;

    @SerializedName("pro_post_warning_text_color")
    private String proPostWarningTextColor;

    @SerializedName("expired_subscribe_background_color")
    private String expiredSubscribeBackgroundColor;

    @SerializedName("expired_subscribe_text_color")
    private String expiredSubscribeTextColor;

    /**
     * The failure and successful text colours sit apart, with the already-bought background and
     * button colours between them. Each is read through its own getter.
     */
    @SerializedName("failure_text_color")
    private String failureTextColor;

    @SerializedName("already_bought_this_product_background_color")
    private String alreadyBoughtThisProductBackgroundColor;

    @SerializedName("already_bought_this_product_button_color")
    private String alreadyBoughtThisProductButtonColor;

    @SerializedName("successful_text_color")
    private String successfulTextColor;

    /**
     * The buy button colour and icon. The buy button's text colour has no key of its own; the
     * alias getBuyButtonTextColor returns app_on_button_text_color.
     */
    @SerializedName("buy_btn_color")
    private String buyBtnColor;

    @SerializedName("buy_btn_icon")
    private String buyBtnIcon;

    @SerializedName("preview_warning_card_background_color")
    private String previewWarningCardBackgroundColor;

    /**
     * The low-focus button and text colours, followed by the donate icon. These are single values
     * without aliases.
     */
    @SerializedName("low_focus_button_color")
    private String lowFocusButtonColor;

    @SerializedName("low_focus_button_text_color")
    private String lowFocusButtonTextColor;

    @SerializedName("donate_icon")
    private String donateIcon;

    /**
     * The pp_ keys begin here. They cover page background, comment and rate icons, specs, free
     * shipping, the category box, the cart bubble and icon, variable items, icon slots,
     * guarantees, likes and add-to-cart.
     */
    @SerializedName("pp_page_background_color")
    private String ppPageBackgroundColor;

    @SerializedName("pp_comments_ic_code")
    private String ppCommentsIcCode;

    @SerializedName("pp_comments_ic_color")
    private String ppCommentsIcColor;

    @SerializedName("pp_specs_icon_code")
    private String ppSpecsIconCode;

    @SerializedName("pp_rates_ic_code")
    private String ppRatesIcCode;

    @SerializedName("pp_rates_ic_color")
    private String ppRatesIcColor;

    /**
     * pp_free_shipping_data_colors holds a single string even though the key is plural; any
     * splitting into several colours happens outside this class. getFreeShippingColor returns it
     * unchanged.
     */
    @SerializedName("pp_free_shipping_data_colors")
    private String ppFreeShippingDataColors;

    @SerializedName("pp_free_shipping_bg_color")
    private String ppFreeShippingBgColor;

    @SerializedName("pp_free_shipping_icon_code")
    private String ppFreeShippingIconCode;

    /**
     * The category box background and text colours. The text colour is also returned by the alias
     * getCategoryTextColor.
     */
    @SerializedName("pp_cat_box_bg_color")
    private String ppCatBoxBgColor;

    @SerializedName("pp_cat_box_txt_color")
    private String ppCatBoxTxtColor;

    @SerializedName("pp_cart_bubble_color")
    private String ppCartBubbleColor;

    @SerializedName("pp_cart_bubble_txt_color")
    private String ppCartBubbleTxtColor;

    @SerializedName("pp_cart_icon_code")
    private String ppCartIconCode;

    /**
     * The selected and not-selected colours for variable items are two keys. A response with only
     * one of them leaves the other field null.
     */
    @SerializedName("pp_variable_item_selected_color")
    private String ppVariableItemSelectedColor;

    @SerializedName("pp_variable_item_not_selected_color")
    private String ppVariableItemNotSelectedColor;

    /**
     * Six icon keys, pp_m_i1_icon to pp_m_i6_icon, share one colour key, pp_m_i_color, declared
     * further down. That colour is also returned by the alias getMiniNotifColor.
     */
    @SerializedName("pp_m_i1_icon")
    private String ppMI1Icon;

    @SerializedName("pp_m_i2_icon")
    private String ppMI2Icon;

    @SerializedName("pp_m_i3_icon")
    private String ppMI3Icon;

    @SerializedName("pp_m_i4_icon")
    private String ppMI4Icon;

    @SerializedName("pp_m_i5_icon")
    private String ppMI5Icon;

    @SerializedName("pp_m_i6_icon")
    private String ppMI6Icon;

    /**
     * The first guarantee has icon code, icon colour, text colour and background keys. The second
     * and third guarantees have only icon code, icon colour and text colour, with no background
     * key.
     */
    @SerializedName("pp_guarantee_icon_code")
    private String ppGuaranteeIconCode;

    @SerializedName("pp_guarantee_icon_color")
    private String ppGuaranteeIconColor;

    @SerializedName("pp_guarantee_txt_color")
    private String ppGuaranteeTxtColor;

    @SerializedName("pp_guarantee_bg_color")
    private String ppGuaranteeBgColor;

    @SerializedName("pp_second_guarantee_icon_code")
    private String ppSecondGuaranteeIconCode;

    @SerializedName("pp_second_guarantee_icon_color")
    private String ppSecondGuaranteeIconColor;

    @SerializedName("pp_second_guarantee_txt_color")
    private String ppSecondGuaranteeTxtColor;

    @SerializedName("pp_third_guarantee_icon_code")
    private String ppThirdGuaranteeIconCode;

    @SerializedName("pp_third_guarantee_icon_color")
    private String ppThirdGuaranteeIconColor;

    @SerializedName("pp_third_guarantee_txt_color")
    private String ppThirdGuaranteeTxtColor;

    /**
     * The unfilled like icon, filled like icon and fill colour for the pp_ screen, separate from
     * like_no_fill_icon_code and like_icon_color above.
     */
    @SerializedName("pp_like_icon_code")
    private String ppLikeIconCode;

    @SerializedName("pp_like_fill_icon_code")
    private String ppLikeFillIconCode;

    @SerializedName("pp_like_fill_color")
    private String ppLikeFillColor;

    @SerializedName("pp_m_i_color")
    private String ppMIColor;

    @SerializedName("pp_add_to_cart_icon_code")
    private String ppAddToCartIconCode;

    @SerializedName("password_layout_lock_icon_code")
    private String passwordLayoutLockIconCode;

    @SerializedName("back_arrow_icon_code")
    private String backArrowIconCode;

    /**
     * The share, favourite, orientation limit, image caching and media cache settings are single
     * keys, each returned as text by its own getter.
     */
    @SerializedName("share_posts")
    private String sharePosts;

    @SerializedName("add_to_favorite_posts")
    private String addToFavoritePosts;

    @SerializedName("orientation_limit")
    private String orientationLimit;

    @SerializedName("image_caching")
    private String imageCaching;

    @SerializedName("save_audio_on_cache_folder")
    private String saveAudioOnCacheFolder;

    @SerializedName("save_video_on_cache_folder")
    private String saveVideoOnCacheFolder;

    /**
     * The gallery action-bar hiding value and the grid width. The grid width is numeric text, so
     * JSON 3 becomes "3".
     */
    @SerializedName("gallery_activity_hiding_actionbar")
    private String galleryActivityHidingActionbar;

    @SerializedName("gallery_activity_grid_width")
    private String galleryActivityGridWidth;

    @SerializedName("save_audio_player_seekbar")
    private String saveAudioPlayerSeekbar;

    @SerializedName("save_video_player_seekbar")
    private String saveVideoPlayerSeekbar;

    /**
     * The key says gallery_activity, while the field and its getter getGallerActivitySaveIcon say
     * galler; the share icon below has the same difference. Gson binds them through the
     * annotation, so only the key string matters to parsing.
     */
    @SerializedName("gallery_activity_save_icon")
    private String gallerActivitySaveIcon;

    @SerializedName("gallery_activity_share_icon")
    private String gallerActivityShareIcon;

    /**
     * The field name leaves out the btn part of the key search_box_btn_go_color. The value is read
     * through getSearchBoxGoColor.
     */
    @SerializedName("search_box_btn_go_color")
    private String searchBoxGoColor;

    /**
     * The downloader save location is stored as sent, with no check that it names a writable
     * place.
     */
    @SerializedName("internal_downloader_save_location")
    private String internalDownloaderSaveLocation;

    /**
     * The inlist keys style list items: title, date and description colours, box background,
     * category arrow settings, pro tag icons and colours, counter colours and line limits.
     */
    @SerializedName("inlist_title_text_color")
    private String inlistTitleTextColor;

    @SerializedName("inlist_date_color")
    private String inlistDateColor;

    @SerializedName("inlist_desc_text_color")
    private String inlistDescTextColor;

    @SerializedName("inlist_box_background_color")
    private String inlistBoxBackgroundColor;

    @SerializedName("inlist_category_arrow_active")
    private String inlistCategoryArrowActive;

    @SerializedName("inlist_category_arrow_icon_code")
    private String inlistCategoryArrowIconCode;

    @SerializedName("inlist_category_arrow_color")
    private String inlistCategoryArrowColor;

    /**
     * There are two pro tag icon keys, one of them ending in available_icon_code, plus an icon
     * colour and a background colour. The two icon codes are separate values, and nothing here
     * chooses between them.
     */
    @SerializedName("inlist_pro_tag_icon_code")
    private String inlistProTagIconCode;

    @SerializedName("inlist_pro_tag_icon_color")
    private String inlistProTagIconColor;

    @SerializedName("inlist_pro_tag_available_icon_code")
    private String inlistProTagAvailableIconCode;

    @SerializedName("inlist_like_counter_color")
    private String inlistLikeCounterColor;

    @SerializedName("inlist_view_counter_color")
    private String inlistViewCounterColor;

    @SerializedName("inlist_pro_tag_background_color")
    private String inlistProTagBackgroundColor;

    /**
     * Both max-line values are text: "2" parses to 2, and "0" passes through unchanged because no
     * lower bound is applied here.
     */
    @SerializedName("inlist_description_max_line")
    private String inlistDescriptionMaxLine;

    @SerializedName("inlist_title_max_lines")
    private String inlistTitleMaxLines;

    /**
     * Whether the account screen closes after login, read through
     * getCloseAccountActivityAfterLogin. It is independent of the signup and force_signup keys.
     */
    @SerializedName("close_account_activity_after_login")
    private String closeAccountActivityAfterLogin;

    /**
     * A logo image with its own intent data and intent type, the same image-plus-intent layout as
     * the payment licence slots.
     */
    @SerializedName("enamad_logo_img")
    private String enamadLogoImg;

    @SerializedName("enamad_logo_intent_data")
    private String enamadLogoIntentData;

    @SerializedName("enamad_logo_intent_type")
    private String enamadLogoIntentType;

    /**
     * The ad-disabling condition for subscribers and the debug mode value are single flags kept as
     * text, with the same "true" versus "1" parsing concern as other flags.
     */
    @SerializedName("disable_ads_if_user_has_any_active_subscribe")
    private String disableAdsIfUserHasAnyActiveSubscribe;

    @SerializedName("app_debug_mode")
    private String appDebugMode;

    /**
     * Returned by getPostPadding and also by the alias getMainMenuTopPadding; the main_menu_header
     * keys are not involved.
     */
    @SerializedName("post_padding")
    private String postPadding;

    /**
     * One changelog per suffix, as text. A suffix with no key gets null from its getter and does
     * not fall back to another suffix's changelog.
     */
    @SerializedName("changelog_googleplay")
    private String changelogGoogleplay;

    @SerializedName("changelog_myket")
    private String changelogMyket;

    @SerializedName("changelog_bazaar")
    private String changelogBazaar;

    @SerializedName("changelog_private")
    private String changelogPrivate;

    @SerializedName("show_road_map")
    private String showRoadMapOfPost;

    /**
     * The slide delay is numeric text, separate from slider_auto_slide_active above. The two are
     * independent fields, so a delay can be present while auto-slide is off or missing.
     */
    @SerializedName("slider_auto_slide_delay")
    private String sliderAutoSlideDelay;

    /**
     * Gson does not call or need these getters; it writes the private fields directly, so adding,
     * removing or renaming a getter has no effect on parsing. Each getter returns the field as
     * stored, null included. The getters are not in field order, so find them by name.
     */
    public String getAppEnvironmentBackgroundOfTextsColor() {
        return appEnvironmentBackgroundOfTextsColor;
    }

    public String getBreadcrumbIconColor() {
        return breadcrumbIconColor;
    }

    public String getCommentAllowedForGuest() {
        return commentAllowedForGuest;
    }

    public String getEditProfileSaveBtnTextColor() {
        return editProfileSaveBtnTextColor;
    }

    public String getInlistProTagIconCode() {
        return inlistProTagIconCode;
    }

    public String getListPageOtherTypesShowLikes() {
        return listPageOtherTypesShowLikes;
    }

    public String getPaymentButtonIconCode() {
        return paymentButtonIconCode;
    }

    public String getPpPageBackgroundColor() {
        return ppPageBackgroundColor;
    }

    public String getQuizTimerProgressbarColor() {
        return quizTimerProgressbarColor;
    }

    public String getSnackbarSuccessBackgroundColor() {
        return snackbarSuccessBackgroundColor;
    }

    public String getUserAccountPageItemsDividerColor() {
        return userAccountPageItemsDividerColor;
    }

    public String getAppEnvironmentBoxesBackgroundColor() {
        return appEnvironmentBoxesBackgroundColor;
    }

    public String getBreadcrumbTextColor() {
        return breadcrumbTextColor;
    }

    public String getCommentIconCode() {
        return commentIconCode;
    }

    public String getEditProfileVerifiedIconColor() {
        return editProfileVerifiedIconColor;
    }

    public String getInlistProTagIconColor() {
        return inlistProTagIconColor;
    }

    public String getListPageOtherTypesShowPostViews() {
        return listPageOtherTypesShowPostViews;
    }

    public String getPaymentCouponActive() {
        return paymentCouponActive;
    }

    public String getPpRatesIcCode() {
        return ppRatesIcCode;
    }

    public String getQuizWrongAnswerCheckboxColor() {
        return quizWrongAnswerCheckboxColor;
    }

    public String getSpinnerHeaderActive() {
        return spinnerHeaderActive;
    }

    public String getUserCanChangeDarkTheme() {
        return userCanChangeDarkTheme;
    }

    public String getAppEnvironmentCardRadius() {
        return appEnvironmentCardRadius;
    }

    public String getBubbleColorActionBar() {
        return bubbleColorActionBar;
    }

    public String getCreateNewTicketIconCode() {
        return createNewTicketIconCode;
    }

    public String getEditProfileVerifyBtnColor() {
        return editProfileVerifyBtnColor;
    }

    public String getInlistTitleMaxLines() {
        return inlistTitleMaxLines;
    }

    public String getListAppIntentDataBazaar() {
        return listAppIntentDataBazaar;
    }

    public String getPaymentCouponHeaderIconCode() {
        return paymentCouponHeaderIconCode;
    }

    public String getPpRatesIcColor() {
        return ppRatesIcColor;
    }

    public String getRateAppIntentDataBazaar() {
        return rateAppIntentDataBazaar;
    }

    public String getSpinnerMinimumItemsCountToShowSearchBox() {
        return spinnerMinimumItemsCountToShowSearchBox;
    }

    public String getViewCounterIconColor() {
        return viewCounterIconColor;
    }

    public String getAppEnvironmentClickableTextsColor() {
        return appEnvironmentClickableTextsColor;
    }

    public String getBubbleColorBottomBar() {
        return bubbleColorBottomBar;
    }

    /**
     * The value is returned exactly as stored, with no trimming, so a symbol sent with surrounding
     * spaces keeps them.
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getEditProfileVerifyBtnTextColor() {
        return editProfileVerifyBtnTextColor;
    }

    public String getInlistTitleTextColor() {
        return inlistTitleTextColor;
    }

    public String getListAppIntentDataGoogleplay() {
        return listAppIntentDataGoogleplay;
    }

    public String getPaymentCouponHeaderIconColor() {
        return paymentCouponHeaderIconColor;
    }

    public String getPpSecondGuaranteeIconCode() {
        return ppSecondGuaranteeIconCode;
    }

    public String getRateAppIntentDataGoogleplay() {
        return rateAppIntentDataGoogleplay;
    }

    public String getSpinnerSearchBoxBackground() {
        return spinnerSearchBoxBackground;
    }

    public String getWalletActive() {
        return walletActive;
    }

    public String getAppEnvironmentCommentBoxesBackgroundColor() {
        return appEnvironmentCommentBoxesBackgroundColor;
    }

    public String getBubbleColorNavDrawer() {
        return bubbleColorNavDrawer;
    }

    /**
     * One of four per-suffix version code getters. Nothing here decides which suffix applies to
     * the running build; the caller chooses the getter.
     */
    public String getCurrentVersionCodeBazaar() {
        return currentVersionCodeBazaar;
    }

    public String getExpiredSubscribeBackgroundColor() {
        return expiredSubscribeBackgroundColor;
    }

    public String getInlistViewCounterColor() {
        return inlistViewCounterColor;
    }

    public String getListAppIntentDataMyket() {
        return listAppIntentDataMyket;
    }

    public String getPaymentFailureIconCode() {
        return paymentFailureIconCode;
    }

    public String getPpSecondGuaranteeIconColor() {
        return ppSecondGuaranteeIconColor;
    }

    public String getRateAppIntentDataMyket() {
        return rateAppIntentDataMyket;
    }

    public String getSplashActive() {
        return splashActive;
    }

    public String getWalletHeaderIcon() {
        return walletHeaderIcon;
    }

    public String getAppEnvironmentDeleteBackgroundColor() {
        return appEnvironmentDeleteBackgroundColor;
    }

    public String getBubbleSizeInAccount() {
        return bubbleSizeInAccount;
    }

    public String getCurrentVersionCodeGoogleplay() {
        return currentVersionCodeGoogleplay;
    }

    public String getExpiredSubscribeTextColor() {
        return expiredSubscribeTextColor;
    }

    public String getInternalDownloaderIconCode() {
        return internalDownloaderIconCode;
    }

    public String getListAppIntentDataPrivate() {
        return listAppIntentDataPrivate;
    }

    public String getPaymentFailureIconColor() {
        return paymentFailureIconColor;
    }

    public String getPpSecondGuaranteeTxtColor() {
        return ppSecondGuaranteeTxtColor;
    }

    public String getRateAppIntentDataPrivate() {
        return rateAppIntentDataPrivate;
    }

    public String getSplashAppNameTextColor() {
        return splashAppNameTextColor;
    }

    public String getWalletIcon() {
        return walletIcon;
    }

    public String getAppEnvironmentHeaderTextsColor() {
        return appEnvironmentHeaderTextsColor;
    }

    public String getBubbleSizeInActionBar() {
        return bubbleSizeInActionBar;
    }

    public String getCurrentVersionCodeMyket() {
        return currentVersionCodeMyket;
    }

    public String getFailureTextColor() {
        return failureTextColor;
    }

    public String getInternalDownloaderSaveLocation() {
        return internalDownloaderSaveLocation;
    }

    public String getListAppIntentTypeGoogleplay() {
        return listAppIntentTypeGoogleplay;
    }

    public String getPaymentGatewayHeaderIconCode() {
        return paymentGatewayHeaderIconCode;
    }

    public String getPpSpecsIconCode() {
        return ppSpecsIconCode;
    }

    public String getRateAppIntentTypeBazaar() {
        return rateAppIntentTypeBazaar;
    }

    public String getSplashScreenColor() {
        return splashScreenColor;
    }

    public String getWebviewOptionsActionbar() {
        return webviewOptionsActionbar;
    }

    public String getAppEnvironmentInactiveColor() {
        return appEnvironmentInactiveColor;
    }

    public String getBubbleSizeInBottomBar() {
        return bubbleSizeInBottomBar;
    }

    public String getCurrentVersionCodePrivate() {
        return currentVersionCodePrivate;
    }

    public String getFindInPageSearchBoxBackgroundColor() {
        return findInPageSearchBoxBackgroundColor;
    }

    public String getInternalDownloaderShowLink() {
        return internalDownloaderShowLink;
    }

    public String getListAppIntentTypeMyket() {
        return listAppIntentTypeMyket;
    }

    public String getPaymentGatewayHeaderIconColor() {
        return paymentGatewayHeaderIconColor;
    }

    public String getPpThirdGuaranteeIconCode() {
        return ppThirdGuaranteeIconCode;
    }

    public String getRateAppIntentTypeGoogleplay() {
        return rateAppIntentTypeGoogleplay;
    }

    public String getSplashScreenImg() {
        return splashScreenImg;
    }

    public String getAppEnvironmentMainBackgroundColor() {
        return appEnvironmentMainBackgroundColor;
    }

    public String getBubbleSizeInNavigationDrawer() {
        return bubbleSizeInNavigationDrawer;
    }

    public String getCurrentVersionNameBazaar() {
        return currentVersionNameBazaar;
    }

    public String getFindInPages() {
        return findInPages;
    }

    public String getInternalDownloaderShowOpenFolderButton() {
        return internalDownloaderShowOpenFolderButton;
    }

    public String getListAppIntentTypePrivate() {
        return listAppIntentTypePrivate;
    }

    public String getPaymentLicence1Img() {
        return paymentLicence1Img;
    }

    public String getPpThirdGuaranteeIconColor() {
        return ppThirdGuaranteeIconColor;
    }

    public String getRateAppIntentTypeMyket() {
        return rateAppIntentTypeMyket;
    }

    public String getSplashScreenMode() {
        return splashScreenMode;
    }

    public String getAppEnvironmentSearchBoxEtBackgroundColor() {
        return appEnvironmentSearchBoxEtBackgroundColor;
    }

    public String getBubbleTextColorActionBar() {
        return bubbleTextColorActionBar;
    }

    public String getCurrentVersionNameGoogleplay() {
        return currentVersionNameGoogleplay;
    }

    public String getFloatingSettingsBackgroundColor() {
        return floatingSettingsBackgroundColor;
    }

    /**
     * Returns the raw text, not a boolean, despite the is prefix, so "false", "true", other text
     * and null are all results a caller has to handle.
     */
    public String getIsAppUnderConstruction() {
        return isAppUnderConstruction;
    }

    public String getListsAndGridsDivider() {
        return listsAndGridsDivider;
    }

    public String getPaymentLicence1IntentData() {
        return paymentLicence1IntentData;
    }

    public String getPpThirdGuaranteeTxtColor() {
        return ppThirdGuaranteeTxtColor;
    }

    public String getRateAppIntentTypePrivate() {
        return rateAppIntentTypePrivate;
    }

    public String getSplashTextColor() {
        return splashTextColor;
    }

    public String getAppEnvironmentTextColor() {
        return appEnvironmentTextColor;
    }

    public String getBubbleTextColorBottomBar() {
        return bubbleTextColorBottomBar;
    }

    public String getCurrentVersionNameMyket() {
        return currentVersionNameMyket;
    }

    public String getFloatingSettingsIconsColor() {
        return floatingSettingsIconsColor;
    }

    public String getIsCouponActive() {
        return isCouponActive;
    }

    public String getLoadingColor() {
        return loadingColor;
    }

    public String getPaymentLicence1IntentType() {
        return paymentLicence1IntentType;
    }

    public String getPpVariableItemNotSelectedColor() {
        return ppVariableItemNotSelectedColor;
    }

    public String getRulesIntentData() {
        return rulesIntentData;
    }

    /**
     * Returns the duration text unchanged; a caller that needs a number has to parse it and handle
     * a null from a missing key.
     */
    public String getSplashTransitionDuration() {
        return splashTransitionDuration;
    }

    public String getAppEnvironmentTicketsAdminReplyBoxColor() {
        return appEnvironmentTicketsAdminReplyBoxColor;
    }

    public String getBubbleTextColorNavDrawer() {
        return bubbleTextColorNavDrawer;
    }

    public String getCurrentVersionNamePrivate() {
        return currentVersionNamePrivate;
    }

    public String getFloatingSettingsTextColor() {
        return floatingSettingsTextColor;
    }

    public String getJumpToBottomTop() {
        return jumpToBottomTop;
    }

    public String getLoadingModel() {
        return loadingModel;
    }

    public String getPaymentLicence2Img() {
        return paymentLicence2Img;
    }

    public String getPpVariableItemSelectedColor() {
        return ppVariableItemSelectedColor;
    }

    public String getRulesIntentType() {
        return rulesIntentType;
    }

    public String getSplashTransitionType() {
        return splashTransitionType;
    }

    public String getAppEnvironmentTicketsBoxColor() {
        return appEnvironmentTicketsBoxColor;
    }

    public String getBuyBtnColor() {
        return buyBtnColor;
    }

    public String getDarkThemeBackgroundColorLevel1() {
        return darkThemeBackgroundColorLevel1;
    }

    public String getFontDanaActive() {
        return fontDanaActive;
    }

    public String getJumpToNextBackgroundColor() {
        return jumpToNextBackgroundColor;
    }

    public String getLoadingViewBackgroundColor() {
        return loadingViewBackgroundColor;
    }

    public String getPaymentLicence2IntentData() {
        return paymentLicence2IntentData;
    }

    public String getPreventTakeScreenshotAndScreenRecord() {
        return preventTakeScreenshotAndScreenRecord;
    }

    public String getSaveAudioOnCacheFolder() {
        return saveAudioOnCacheFolder;
    }

    public String getSplashWaitTime() {
        return splashWaitTime;
    }

    public String getAppEnvironmentTicketsUserReplyBoxColor() {
        return appEnvironmentTicketsUserReplyBoxColor;
    }

    public String getBuyBtnIcon() {
        return buyBtnIcon;
    }

    public String getDarkThemeBackgroundColorLevel2() {
        return darkThemeBackgroundColorLevel2;
    }

    public String getFontDefault() {
        return fontDefault;
    }

    public String getJumpToNextCardRadius() {
        return jumpToNextCardRadius;
    }

    public String getLowFocusButtonColor() {
        return lowFocusButtonColor;
    }

    public String getPaymentLicence2IntentType() {
        return paymentLicence2IntentType;
    }

    public String getPreviewWarningCardBackgroundColor() {
        return previewWarningCardBackgroundColor;
    }

    public String getSaveAudioPlayerSeekbar() {
        return saveAudioPlayerSeekbar;
    }

    public String getStartEndLoadingBackgroundColor() {
        return startEndLoadingBackgroundColor;
    }

    public String getAppEnvironmentTransparentTextColor() {
        return appEnvironmentTransparentTextColor;
    }

    public String getCartDeleteItemIcon() {
        return cartDeleteItemIcon;
    }

    public String getDarkThemeBackgroundColorLevel3() {
        return darkThemeBackgroundColorLevel3;
    }

    public String getFontDefaultLineSpacing() {
        return fontDefaultLineSpacing;
    }

    public String getJumpToNextNextIc() {
        return jumpToNextNextIc;
    }

    public String getLowFocusButtonTextColor() {
        return lowFocusButtonTextColor;
    }

    public String getPaymentLicence3Img() {
        return paymentLicence3Img;
    }

    public String getPreviousQuestionBackgroundColor() {
        return previousQuestionBackgroundColor;
    }

    public String getSaveVideoOnCacheFolder() {
        return saveVideoOnCacheFolder;
    }

    public String getStickyAudio() {
        return stickyAudio;
    }

    public String getAppEnvironmentUnpaidColor() {
        return appEnvironmentUnpaidColor;
    }

    public String getCartDeliverHeaderIcon() {
        return cartDeliverHeaderIcon;
    }

    public String getDarkThemeBackgroundColorLevel4() {
        return darkThemeBackgroundColorLevel4;
    }

    public String getFontDefaultSize() {
        return fontDefaultSize;
    }

    public String getJumpToNextPrevIc() {
        return jumpToNextPrevIc;
    }

    public String getMainAppElementsColor() {
        return mainAppElementsColor;
    }

    public String getPaymentLicence3IntentData() {
        return paymentLicence3IntentData;
    }

    public String getPreviousQuestionIconCode() {
        return previousQuestionIconCode;
    }

    public String getScrollToHideActionbarInPosts() {
        return scrollToHideActionbarInPosts;
    }

    public String getStoreLocationCity() {
        return storeLocationCity;
    }

    public String getAppExitType() {
        return appExitType;
    }

    public String getCartDeliverHeaderIconColor() {
        return cartDeliverHeaderIconColor;
    }

    public String getDarkThemeBackgroundColorLevel5() {
        return darkThemeBackgroundColorLevel5;
    }

    public String getFontOfAppEnvironment() {
        return fontOfAppEnvironment;
    }

    public String getJumpToNextPrevious() {
        return jumpToNextPrevious;
    }

    public String getMainMenuHeaderCenterGravity() {
        return mainMenuHeaderCenterGravity;
    }

    public String getPaymentLicence3IntentType() {
        return paymentLicence3IntentType;
    }

    public String getPriceOldTextColor() {
        return priceOldTextColor;
    }

    public String getSearchActivityBoxCornerRadius() {
        return searchActivityBoxCornerRadius;
    }

    public String getStoreLocationProvince() {
        return storeLocationProvince;
    }

    public String getAppIndicatorColor() {
        return appIndicatorColor;
    }

    public String getCartEmptyButtonColor() {
        return cartEmptyButtonColor;
    }

    public String getDarkThemeMainActionbarBackgroundColor() {
        return darkThemeMainActionbarBackgroundColor;
    }

    public String getFontSahelActive() {
        return fontSahelActive;
    }

    public String getJumpToNextTextColor() {
        return jumpToNextTextColor;
    }

    public String getMainMenuHeaderLogoImg() {
        return mainMenuHeaderLogoImg;
    }

    public String getPaymentLicence4Img() {
        return paymentLicence4Img;
    }

    public String getPriceTextColor() {
        return priceTextColor;
    }

    public String getSearchActivityBoxMargin() {
        return searchActivityBoxMargin;
    }

    public String getSuccessfulTextColor() {
        return successfulTextColor;
    }

    public String getAppIndicatorSelectedColor() {
        return appIndicatorSelectedColor;
    }

    public String getCartEmptyButtonIntentData() {
        return cartEmptyButtonIntentData;
    }

    /**
     * Returns the limit as text. For example, "3" becomes 3 only after Integer.parseInt, which
     * throws on null or on text such as "3.0".
     */
    public String getDeviceSigninLimit() {
        return deviceSigninLimit;
    }

    public String getFontSansActive() {
        return fontSansActive;
    }

    public String getLastSupportedVersionBazaar() {
        return lastSupportedVersionBazaar;
    }

    public String getMainMenuHeaderLogoImgBlack() {
        return mainMenuHeaderLogoImgBlack;
    }

    public String getPaymentLicence4IntentData() {
        return paymentLicence4IntentData;
    }

    public String getPriorityHightColor() {
        return priorityHightColor;
    }

    public String getSearchActivityClearTextIcon() {
        return searchActivityClearTextIcon;
    }

    public String getTapsellBannerAdsActive() {
        return tapsellBannerAdsActive;
    }

    public String getAppIntroActive() {
        return appIntroActive;
    }

    public String getCartEmptyButtonIntentType() {
        return cartEmptyButtonIntentType;
    }

    public String getDialogCloseIconCode() {
        return dialogCloseIconCode;
    }

    public String getFontShabnamActive() {
        return fontShabnamActive;
    }

    public String getLastSupportedVersionGoogleplay() {
        return lastSupportedVersionGoogleplay;
    }

    public String getMyketGatewayRsaKey() {
        return myketGatewayRsaKey;
    }

    public String getPaymentLicence4IntentType() {
        return paymentLicence4IntentType;
    }

    public String getPriorityLowColor() {
        return priorityLowColor;
    }

    public String getSearchActivityGoIcon() {
        return searchActivityGoIcon;
    }

    public String getTapsellBannerKey() {
        return tapsellBannerKey;
    }

    public String getAppIntroActiveEnterBtnOnEnd() {
        return appIntroActiveEnterBtnOnEnd;
    }

    public String getCartEmptyIcon() {
        return cartEmptyIcon;
    }

    public String getDialogCloseIconColor() {
        return dialogCloseIconColor;
    }

    public String getFontUserCanChangeFontAndSize() {
        return fontUserCanChangeFontAndSize;
    }

    public String getLastSupportedVersionMyket() {
        return lastSupportedVersionMyket;
    }

    public String getNavigationDrawerActive() {
        return navigationDrawerActive;
    }

    public String getPaymentNoGatewayIconCode() {
        return paymentNoGatewayIconCode;
    }

    public String getPriorityMiddleColor() {
        return priorityMiddleColor;
    }

    public String getSearchActivityHighlightColor() {
        return searchActivityHighlightColor;
    }

    public String getTapsellInterstitialAdsActive() {
        return tapsellInterstitialAdsActive;
    }

    public String getAppIntroEnterBtnColor() {
        return appIntroEnterBtnColor;
    }

    public String getCartEmptyIconColor() {
        return cartEmptyIconColor;
    }

    public String getDialogCornerRadius() {
        return dialogCornerRadius;
    }

    public String getFontUserCanChangeFontAndSizeInQuickSettings() {
        return fontUserCanChangeFontAndSizeInQuickSettings;
    }

    public String getLastSupportedVersionPrivate() {
        return lastSupportedVersionPrivate;
    }

    public String getNavigationDrawerBackgroundColor() {
        return navigationDrawerBackgroundColor;
    }

    public String getPaymentNoGatewayIconColor() {
        return paymentNoGatewayIconColor;
    }

    public String getProPostWarningBackgroundColor() {
        return proPostWarningBackgroundColor;
    }

    public String getSearchActivityIcon() {
        return searchActivityIcon;
    }

    public String getTapsellInterstitialKey() {
        return tapsellInterstitialKey;
    }

    public String getAppIntroFullscreenImage() {
        return appIntroFullscreenImage;
    }

    public String getCartIsOrderNoteActive() {
        return cartIsOrderNoteActive;
    }

    public String getDialogHeaderColor() {
        return dialogHeaderColor;
    }

    public String getFontUserCanChangeFontLineSpacing() {
        return fontUserCanChangeFontLineSpacing;
    }

    public String getLightActionBar() {
        return lightActionBar;
    }

    public String getNavigationDrawerHeaderImage() {
        return navigationDrawerHeaderImage;
    }

    public String getPaymentSuccessfulIconCode() {
        return paymentSuccessfulIconCode;
    }

    public String getProPostWarningTextColor() {
        return proPostWarningTextColor;
    }

    public String getSearchActivityImgCornerRadius() {
        return searchActivityImgCornerRadius;
    }

    public String getTapsellKey() {
        return tapsellKey;
    }

    public String getAppIntroNavigationColor() {
        return appIntroNavigationColor;
    }

    public String getCartNoAddressHeaderIcon() {
        return cartNoAddressHeaderIcon;
    }

    public String getDialogIconCode() {
        return dialogIconCode;
    }

    public String getFontVazirActive() {
        return fontVazirActive;
    }

    public String getLikeCounterIconColor() {
        return likeCounterIconColor;
    }

    public String getNavigationDrawerIconCode() {
        return navigationDrawerIconCode;
    }

    public String getPaymentSuccessfulIconColor() {
        return paymentSuccessfulIconColor;
    }

    public String getQuizActivityBackupAnswersOnActivityPause() {
        return quizActivityBackupAnswersOnActivityPause;
    }

    public String getSearchActivityImgMargin() {
        return searchActivityImgMargin;
    }

    public String getTapsellRewardedAdsActive() {
        return tapsellRewardedAdsActive;
    }

    public String getAppIntroTextColor() {
        return appIntroTextColor;
    }

    public String getCartNoAddressHeaderIconColor() {
        return cartNoAddressHeaderIconColor;
    }

    public String getDialogIconColor() {
        return dialogIconColor;
    }

    public String getFontYekanActive() {
        return fontYekanActive;
    }

    public String getLikeIconColor() {
        return likeIconColor;
    }

    public String getNavigationDrawerIconsColor() {
        return navigationDrawerIconsColor;
    }

    public String getPaymentTrustIconCode() {
        return paymentTrustIconCode;
    }

    public String getQuizActivityHideActionbar() {
        return quizActivityHideActionbar;
    }

    public String getSearchActivityListImgHeight() {
        return searchActivityListImgHeight;
    }

    public String getTapsellRewardedKey() {
        return tapsellRewardedKey;
    }

    public String getAppIntroUserCanSkip() {
        return appIntroUserCanSkip;
    }

    public String getCartNoShippingMethodHeaderIcon() {
        return cartNoShippingMethodHeaderIcon;
    }

    public String getDialogNegativeBtnColor() {
        return dialogNegativeBtnColor;
    }

    public String getForceSignup() {
        return forceSignup;
    }

    public String getLinePostsBoxCornerRadius() {
        return linePostsBoxCornerRadius;
    }

    public String getNavigationDrawerItemsArrow() {
        return navigationDrawerItemsArrow;
    }

    public String getPostPadding() {
        return postPadding;
    }

    public String getQuizActivityImageZoomBackgroundColor() {
        return quizActivityImageZoomBackgroundColor;
    }

    public String getSearchActivityShowDates() {
        return searchActivityShowDates;
    }

    public String getTicketStatusColorAnswered() {
        return ticketStatusColorAnswered;
    }

    public String getAccountBackgroundColor() {
        return accountBackgroundColor;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public String getCartNoShippingMethodHeaderIconColor() {
        return cartNoShippingMethodHeaderIconColor;
    }

    public String getDialogNeutralBtnColor() {
        return dialogNeutralBtnColor;
    }

    public String getFormSuccessfullySubmittedIcon() {
        return formSuccessfullySubmittedIcon;
    }

    public String getLinePostsImgCornerRadius() {
        return linePostsImgCornerRadius;
    }

    public String getNavigationDrawerItemsArrowColor() {
        return navigationDrawerItemsArrowColor;
    }

    public String getPostPageItemsVerticalSpacing() {
        return postPageItemsVerticalSpacing;
    }

    public String getQuizActivityQuizHostingBackgroundColor() {
        return quizActivityQuizHostingBackgroundColor;
    }

    public String getSearchActivityShowLikes() {
        return searchActivityShowLikes;
    }

    public String getTicketStatusColorClosed() {
        return ticketStatusColorClosed;
    }

    public String getAccountHeaderImage() {
        return accountHeaderImage;
    }

    public String getAppLayoutsDirection() {
        return appLayoutsDirection;
    }

    public String getCartOrderNoteHeaderIcon() {
        return cartOrderNoteHeaderIcon;
    }

    public String getDialogPositiveBtnColor() {
        return dialogPositiveBtnColor;
    }

    public String getFormsCaptcha() {
        return formsCaptcha;
    }

    public String getLinePostsImgMargin() {
        return linePostsImgMargin;
    }

    public String getNavigationDrawerItemsDividerColor() {
        return navigationDrawerItemsDividerColor;
    }

    public String getPpAddToCartIconCode() {
        return ppAddToCartIconCode;
    }

    public String getQuizActivityResultsBackgroundColor() {
        return quizActivityResultsBackgroundColor;
    }

    public String getSearchActivityShowPostViews() {
        return searchActivityShowPostViews;
    }

    public String getTicketStatusColorUseranswered() {
        return ticketStatusColorUseranswered;
    }

    public String getActionBarColor() {
        return actionBarColor;
    }

    public String getAppOnButtonTextColor() {
        return appOnButtonTextColor;
    }

    public String getCartOrderNoteHeaderIconColor() {
        return cartOrderNoteHeaderIconColor;
    }

    public String getDialogTextColor() {
        return dialogTextColor;
    }

    public String getFormsDeactiveFormIcon() {
        return formsDeactiveFormIcon;
    }

    public String getLinePostsShowDates() {
        return linePostsShowDates;
    }

    public String getNavigationDrawerShowUserAccountInfo() {
        return navigationDrawerShowUserAccountInfo;
    }

    public String getPpCartBubbleColor() {
        return ppCartBubbleColor;
    }

    public String getQuizActivityStartExamColor() {
        return quizActivityStartExamColor;
    }

    public String getSearchActivityShowPrice() {
        return searchActivityShowPrice;
    }

    public String getTicketStatusColorWaiting() {
        return ticketStatusColorWaiting;
    }

    public String getActionBarOption2IconCode() {
        return actionBarOption2IconCode;
    }

    public String getAppRequiredStarColor() {
        return appRequiredStarColor;
    }

    public String getCartProductImageSize() {
        return cartProductImageSize;
    }

    public String getDialogType() {
        return dialogType;
    }

    public String getFormsEmptyBodyFormIcon() {
        return formsEmptyBodyFormIcon;
    }

    public String getLinePostsShowLikes() {
        return linePostsShowLikes;
    }

    public String getNavigationDrawerSwitchNightModeActive() {
        return navigationDrawerSwitchNightModeActive;
    }

    public String getPpCartBubbleTxtColor() {
        return ppCartBubbleTxtColor;
    }

    public String getQuizActivityStarterBackgroundColor() {
        return quizActivityStarterBackgroundColor;
    }

    public String getSearchBoxGoColor() {
        return searchBoxGoColor;
    }

    public String getTicketStatusColorWorking() {
        return ticketStatusColorWorking;
    }

    public String getActionBarOption2IntentData() {
        return actionBarOption2IntentData;
    }

    public String getAppStartWithDarkTheme() {
        return appStartWithDarkTheme;
    }

    public String getCartQuantityColor() {
        return cartQuantityColor;
    }

    public String getDisableAppSignup() {
        return disableAppSignup;
    }

    public String getFormsNeedLoginIcon() {
        return formsNeedLoginIcon;
    }

    public String getLinePostsShowPostViews() {
        return linePostsShowPostViews;
    }

    public String getNavigationDrawerSwitchNightModeDayic() {
        return navigationDrawerSwitchNightModeDayic;
    }

    public String getPpCartIconCode() {
        return ppCartIconCode;
    }

    public String getQuizActivityVoiceMainColor() {
        return quizActivityVoiceMainColor;
    }

    public String getSearchLabelBgColor() {
        return searchLabelBgColor;
    }

    public String getUnderConstructionIconCode() {
        return underConstructionIconCode;
    }

    public String getActionBarOption2IntentType() {
        return actionBarOption2IntentType;
    }

    public String getAppTurboLoadInHome() {
        return appTurboLoadInHome;
    }

    public String getCartShippingHeaderIcon() {
        return cartShippingHeaderIcon;
    }

    public String getDiscountPercentBgColor() {
        return discountPercentBgColor;
    }

    public String getFullyKillAppWhenExit() {
        return fullyKillAppWhenExit;
    }

    public String getLinePostsShowPrice() {
        return linePostsShowPrice;
    }

    public String getNavigationDrawerSwitchNightModeNightic() {
        return navigationDrawerSwitchNightModeNightic;
    }

    public String getPpCatBoxBgColor() {
        return ppCatBoxBgColor;
    }

    public String getQuizAnsweredProgressbarActive() {
        return quizAnsweredProgressbarActive;
    }

    public String getSearchLabelTxtColor() {
        return searchLabelTxtColor;
    }

    public String getUpdateButtonIntentDataBazaar() {
        return updateButtonIntentDataBazaar;
    }

    public String getActionBarOption3IconCode() {
        return actionBarOption3IconCode;
    }

    public String getAppUnderConstructBackgroundColor() {
        return appUnderConstructBackgroundColor;
    }

    public String getCartShippingHeaderIconColor() {
        return cartShippingHeaderIconColor;
    }

    public String getDiscountPercentTxtColor() {
        return discountPercentTxtColor;
    }

    public String getGalleryActivityGridWidth() {
        return galleryActivityGridWidth;
    }

    public String getListPageAmazingDiscountBoxMargin() {
        return listPageAmazingDiscountBoxMargin;
    }

    public String getNavigationbarColor() {
        return navigationbarColor;
    }

    public String getPpCatBoxTxtColor() {
        return ppCatBoxTxtColor;
    }

    public String getQuizAnsweredProgressbarColor() {
        return quizAnsweredProgressbarColor;
    }

    public String getSearchSwitchBetweenTitlesContents() {
        return searchSwitchBetweenTitlesContents;
    }

    public String getUpdateButtonIntentDataGoogleplay() {
        return updateButtonIntentDataGoogleplay;
    }

    public String getActionBarOption3IntentData() {
        return actionBarOption3IntentData;
    }

    public String getAppUnderConstructIconBackgroundColor() {
        return appUnderConstructIconBackgroundColor;
    }

    public String getCartShippingMethodHeaderIcon() {
        return cartShippingMethodHeaderIcon;
    }

    public String getDividerInNavigationDrawer() {
        return dividerInNavigationDrawer;
    }

    public String getGalleryActivityHidingActionbar() {
        return galleryActivityHidingActionbar;
    }

    public String getListPageAmazingDiscountBoxRadius() {
        return listPageAmazingDiscountBoxRadius;
    }

    public String getNavigationbarLightMode() {
        return navigationbarLightMode;
    }

    public String getPpCommentsIcCode() {
        return ppCommentsIcCode;
    }

    public String getQuizAudioBoxBackgroundColor() {
        return quizAudioBoxBackgroundColor;
    }

    public String getSendNewCommentsIconCode() {
        return sendNewCommentsIconCode;
    }

    public String getUpdateButtonIntentDataMyket() {
        return updateButtonIntentDataMyket;
    }

    public String getActionBarOption3IntentType() {
        return actionBarOption3IntentType;
    }

    public String getAppUnderConstructIconCode() {
        return appUnderConstructIconCode;
    }

    public String getCartShippingMiniIcon() {
        return cartShippingMiniIcon;
    }

    public String getDonateIcon() {
        return donateIcon;
    }

    public String getGallerActivitySaveIcon() {
        return gallerActivitySaveIcon;
    }

    public String getListPageAmazingDiscountGridWidth() {
        return listPageAmazingDiscountGridWidth;
    }

    public String getNewMessageBubbleColor() {
        return newMessageBubbleColor;
    }

    public String getPpCommentsIcColor() {
        return ppCommentsIcColor;
    }

    public String getQuizCelebrateActive() {
        return quizCelebrateActive;
    }

    public String getSharePosts() {
        return sharePosts;
    }

    public String getUpdateButtonIntentDataPrivate() {
        return updateButtonIntentDataPrivate;
    }

    public String getActionBarOptionActive() {
        return actionBarOptionActive;
    }

    public String getAppUnderConstructIconColor() {
        return appUnderConstructIconColor;
    }

    public String getCartShowProductTypeLabel() {
        return cartShowProductTypeLabel;
    }

    public String getDontAllowEmulatorsRunTheApp() {
        return dontAllowEmulatorsRunTheApp;
    }

    public String getGallerActivityShareIcon() {
        return gallerActivityShareIcon;
    }

    public String getListPageAmazingDiscountImageMargin() {
        return listPageAmazingDiscountImageMargin;
    }

    public String getNextQuestionBackgroundColor() {
        return nextQuestionBackgroundColor;
    }

    public String getPpFreeShippingBgColor() {
        return ppFreeShippingBgColor;
    }

    public String getQuizCelebrateIconCode() {
        return quizCelebrateIconCode;
    }

    public String getShowDateOfPost() {
        return showDateOfPost;
    }

    public String getUpdateButtonIntentTypeBazaar() {
        return updateButtonIntentTypeBazaar;
    }

    public String getActionBarOptionIconCode() {
        return actionBarOptionIconCode;
    }

    public String getAppUnderConstructShowLoginBtn() {
        return appUnderConstructShowLoginBtn;
    }

    public String getCartShowQuantityChangerForDuty() {
        return cartShowQuantityChangerForDuty;
    }

    public String getDontAllowRootedDevicesRunTheApp() {
        return dontAllowRootedDevicesRunTheApp;
    }

    public String getGatewayBackgroundColor() {
        return gatewayBackgroundColor;
    }

    public String getListPageAmazingDiscountImgRadius() {
        return listPageAmazingDiscountImgRadius;
    }

    public String getNextQuestionIconCode() {
        return nextQuestionIconCode;
    }

    public String getPpFreeShippingDataColors() {
        return ppFreeShippingDataColors;
    }

    public String getQuizCelebrateIconColor() {
        return quizCelebrateIconColor;
    }

    public String getShowLastUpdateOfPost() {
        return showLastUpdateOfPost;
    }

    public String getUpdateButtonIntentTypeGoogleplay() {
        return updateButtonIntentTypeGoogleplay;
    }

    public String getActionBarOptionIntentData() {
        return actionBarOptionIntentData;
    }

    public String getAppUnderConstructTextColor() {
        return appUnderConstructTextColor;
    }

    public String getCartShowQuantityChangerForVirtual() {
        return cartShowQuantityChangerForVirtual;
    }

    public String getEditProfileAddressFieldIntensity() {
        return editProfileAddressFieldIntensity;
    }

    public String getHomeBackgroundColor() {
        return homeBackgroundColor;
    }

    public String getListPageAmazingDiscountListImageHeight() {
        return listPageAmazingDiscountListImageHeight;
    }

    public String getNoMainMenuActionBar() {
        return noMainMenuActionBar;
    }

    public String getPpFreeShippingIconCode() {
        return ppFreeShippingIconCode;
    }

    public String getQuizCelebrateImgIconUrl() {
        return quizCelebrateImgIconUrl;
    }

    public String getShowLikesOfPost() {
        return showLikesOfPost;
    }

    public String getUpdateButtonIntentTypeMyket() {
        return updateButtonIntentTypeMyket;
    }

    public String getActionBarOptionIntentType() {
        return actionBarOptionIntentType;
    }

    public String getAskUserBeforeAccountExit() {
        return askUserBeforeAccountExit;
    }

    public String getCartSummeryHeaderIcon() {
        return cartSummeryHeaderIcon;
    }

    public String getEditProfileBackgroundColor() {
        return editProfileBackgroundColor;
    }

    public String getHomeBackgroundImage() {
        return homeBackgroundImage;
    }

    public String getListPageAmazingDiscountListType() {
        return listPageAmazingDiscountListType;
    }

    public String getNothingFoundBackgroundColor() {
        return nothingFoundBackgroundColor;
    }

    public String getPpGuaranteeBgColor() {
        return ppGuaranteeBgColor;
    }

    /**
     * Returns the threshold as sent. Comparing it as text would put "9" after "80", so it has to
     * be parsed before any numeric check.
     */
    public String getQuizCelebrateMinGreatResultPercent() {
        return quizCelebrateMinGreatResultPercent;
    }

    /**
     * Returns the interval text as stored. Any parsing, and any default for a missing key, happens
     * in the caller.
     */
    public String getShowUpdateDialogEveryXTime() {
        return showUpdateDialogEveryXTime;
    }

    public String getUpdateButtonIntentTypePrivate() {
        return updateButtonIntentTypePrivate;
    }

    public String getAddToFavoritePosts() {
        return addToFavoritePosts;
    }

    public String getAudioEmphasisColor() {
        return audioEmphasisColor;
    }

    public String getCartSummeryHeaderIconColor() {
        return cartSummeryHeaderIconColor;
    }

    public String getEditProfileChangeBtnColor() {
        return editProfileChangeBtnColor;
    }

    public String getHomeFullscreen() {
        return homeFullscreen;
    }

    public String getListPageAmazingDiscountPageBackgroundColor() {
        return listPageAmazingDiscountPageBackgroundColor;
    }

    public String getNothingFoundIconCode() {
        return nothingFoundIconCode;
    }

    public String getPpGuaranteeIconCode() {
        return ppGuaranteeIconCode;
    }

    public String getQuizCelebrateType() {
        return quizCelebrateType;
    }

    public String getShowViewsOfPost() {
        return showViewsOfPost;
    }

    public String getUpdateDialogIconCode() {
        return updateDialogIconCode;
    }

    public String getAlreadyBoughtThisProductBackgroundColor() {
        return alreadyBoughtThisProductBackgroundColor;
    }

    public String getAudioPlayerAutoPlayNextAudioOnFinish() {
        return audioPlayerAutoPlayNextAudioOnFinish;
    }

    public String getCartTotalDiscountMiniIcon() {
        return cartTotalDiscountMiniIcon;
    }

    public String getEditProfileChangeBtnTextColor() {
        return editProfileChangeBtnTextColor;
    }

    public String getHomePageItemsVerticalSpacing() {
        return homePageItemsVerticalSpacing;
    }

    public String getListPageAmazingDiscountShowDates() {
        return listPageAmazingDiscountShowDates;
    }

    public String getNothingFoundIconColor() {
        return nothingFoundIconColor;
    }

    public String getPpGuaranteeIconColor() {
        return ppGuaranteeIconColor;
    }

    public String getQuizCorrectAnswerCheckboxColor() {
        return quizCorrectAnswerCheckboxColor;
    }

    public String getSignupHybridOrLegacy() {
        return signupHybridOrLegacy;
    }

    public String getUpdateDialogIconColor() {
        return updateDialogIconColor;
    }

    public String getAlreadyBoughtThisProductButtonColor() {
        return alreadyBoughtThisProductButtonColor;
    }

    public String getAudioPlayerSkipsOption() {
        return audioPlayerSkipsOption;
    }

    public String getCartTotalPaymentMiniIcon() {
        return cartTotalPaymentMiniIcon;
    }

    public String getEditProfileCreditCardFieldIntensity() {
        return editProfileCreditCardFieldIntensity;
    }

    public String getHomeSwipeToRefresh() {
        return homeSwipeToRefresh;
    }

    public String getListPageAmazingDiscountShowLikes() {
        return listPageAmazingDiscountShowLikes;
    }

    public String getNothingFoundTextColor() {
        return nothingFoundTextColor;
    }

    public String getPpGuaranteeTxtColor() {
        return ppGuaranteeTxtColor;
    }

    public String getQuizOptionCorrectBackgroundColor() {
        return quizOptionCorrectBackgroundColor;
    }

    public String getSignupName() {
        return signupName;
    }

    public String getUpdateForceTextColor() {
        return updateForceTextColor;
    }

    public String getAmazingDiscountBoxBackgroundColor() {
        return amazingDiscountBoxBackgroundColor;
    }

    public String getAudioPlayerSkipsOptionJumpToPos() {
        return audioPlayerSkipsOptionJumpToPos;
    }

    public String getCartTotalPriceMiniIcon() {
        return cartTotalPriceMiniIcon;
    }

    public String getEditProfileFieldsBgColor() {
        return editProfileFieldsBgColor;
    }

    public String getImageCaching() {
        return imageCaching;
    }

    public String getListPageAmazingDiscountShowPostViews() {
        return listPageAmazingDiscountShowPostViews;
    }

    public String getNotificationbarColor() {
        return notificationbarColor;
    }

    public String getPpLikeFillColor() {
        return ppLikeFillColor;
    }

    public String getQuizOptionNormalBackgroundColor() {
        return quizOptionNormalBackgroundColor;
    }

    public String getSignupPasswordOrOtp() {
        return signupPasswordOrOtp;
    }

    public String getUserAccountPageBoxCornerRadius() {
        return userAccountPageBoxCornerRadius;
    }

    public String getAmazingDiscountBoxBackgroundColorDark() {
        return amazingDiscountBoxBackgroundColorDark;
    }

    public String getBackArrowIconCode() {
        return backArrowIconCode;
    }

    public String getCategoryBackgroundColor() {
        return categoryBackgroundColor;
    }

    public String getEditProfileFieldsHintColor() {
        return editProfileFieldsHintColor;
    }

    public String getInlistBoxBackgroundColor() {
        return inlistBoxBackgroundColor;
    }

    public String getListPageOtherTypesBoxMargin() {
        return listPageOtherTypesBoxMargin;
    }

    public String getNotificationbarLightMode() {
        return notificationbarLightMode;
    }

    public String getPpLikeFillIconCode() {
        return ppLikeFillIconCode;
    }

    public String getQuizOptionSelectedBackgroundColor() {
        return quizOptionSelectedBackgroundColor;
    }

    public String getSignupPhoneOrEmail() {
        return signupPhoneOrEmail;
    }

    public String getUserAccountPageHeaderColor() {
        return userAccountPageHeaderColor;
    }

    public String getAmazingDiscountIconCode() {
        return amazingDiscountIconCode;
    }

    public String getBazaarGatewayRsaKey() {
        return bazaarGatewayRsaKey;
    }

    public String getCategoryBackgroundImage() {
        return categoryBackgroundImage;
    }

    public String getEditProfileFieldsTextColor() {
        return editProfileFieldsTextColor;
    }

    public String getInlistCategoryArrowActive() {
        return inlistCategoryArrowActive;
    }

    public String getListPageOtherTypesBoxRadius() {
        return listPageOtherTypesBoxRadius;
    }

    /**
     * Returns the template unchanged; no order id is inserted by this class.
     */
    public String getOrderTrackingPostUrlWithId() {
        return orderTrackingPostUrlWithId;
    }

    public String getPpLikeIconCode() {
        return ppLikeIconCode;
    }

    public String getQuizOptionWrongBackgroundColor() {
        return quizOptionWrongBackgroundColor;
    }

    public String getSignupShowRulesCheckbox() {
        return signupShowRulesCheckbox;
    }

    public String getUserAccountPageHeaderHeight() {
        return userAccountPageHeaderHeight;
    }

    public String getAmazingDiscountTextColor() {
        return amazingDiscountTextColor;
    }

    public String getBottombarActive() {
        return bottombarActive;
    }

    public String getCategoryBreadcrumbActive() {
        return categoryBreadcrumbActive;
    }

    public String getEditProfileHeaderTextColor() {
        return editProfileHeaderTextColor;
    }

    public String getInlistCategoryArrowColor() {
        return inlistCategoryArrowColor;
    }

    public String getListPageOtherTypesGridWidth() {
        return listPageOtherTypesGridWidth;
    }

    public String getOrderUserCanCancelOrder() {
        return orderUserCanCancelOrder;
    }

    public String getPpMI1Icon() {
        return ppMI1Icon;
    }

    public String getQuizPagerCounterBackgroundColor() {
        return quizPagerCounterBackgroundColor;
    }

    public String getSignupUsername() {
        return signupUsername;
    }

    public String getUserAccountPageHeaderIcon() {
        return userAccountPageHeaderIcon;
    }

    public String getAmazingDiscountTextColorDark() {
        return amazingDiscountTextColorDark;
    }

    public String getBottombarBackgroundColor() {
        return bottombarBackgroundColor;
    }

    public String getChangelogBazaar() {
        return changelogBazaar;
    }

    public String getEditProfileLockedFieldsBgColor() {
        return editProfileLockedFieldsBgColor;
    }

    public String getInlistCategoryArrowIconCode() {
        return inlistCategoryArrowIconCode;
    }

    public String getListPageOtherTypesImageMargin() {
        return listPageOtherTypesImageMargin;
    }

    public String getOrderUserCanReqToReturnOrder() {
        return orderUserCanReqToReturnOrder;
    }

    public String getPpMI2Icon() {
        return ppMI2Icon;
    }

    public String getQuizQuestionsListDivider() {
        return quizQuestionsListDivider;
    }

    public String getSkipShippingWhenCartIsFullDuty() {
        return skipShippingWhenCartIsFullDuty;
    }

    public String getUserAccountPageHeaderIconColor() {
        return userAccountPageHeaderIconColor;
    }

    public String getAppCalendarShowMonthType() {
        return appCalendarShowMonthType;
    }

    public String getBottombarBigCenterOptionActive() {
        return bottombarBigCenterOptionActive;
    }

    public String getChangelogGoogleplay() {
        return changelogGoogleplay;
    }

    public String getEditProfileMelliCodeFieldIntensity() {
        return editProfileMelliCodeFieldIntensity;
    }

    public String getInlistDateColor() {
        return inlistDateColor;
    }

    public String getListPageOtherTypesImgRadius() {
        return listPageOtherTypesImgRadius;
    }

    public String getOrientationLimit() {
        return orientationLimit;
    }

    public String getPpMI3Icon() {
        return ppMI3Icon;
    }

    public String getQuizQuestionsListNumberBackground() {
        return quizQuestionsListNumberBackground;
    }

    public String getSkipShippingWhenCartIsFullVirtual() {
        return skipShippingWhenCartIsFullVirtual;
    }

    public String getUserAccountPageHeaderImage() {
        return userAccountPageHeaderImage;
    }

    public String getAppCalendarType() {
        return appCalendarType;
    }

    public String getBottombarBigCenterOptionBackgroundColor() {
        return bottombarBigCenterOptionBackgroundColor;
    }

    public String getChangelogMyket() {
        return changelogMyket;
    }

    public String getEditProfileNonVerifiedIconColor() {
        return editProfileNonVerifiedIconColor;
    }

    public String getInlistDescTextColor() {
        return inlistDescTextColor;
    }

    public String getListPageOtherTypesListImageHeight() {
        return listPageOtherTypesListImageHeight;
    }

    /**
     * Returns the expiry as text, so the same null and parse rules apply as for other numeric
     * values here.
     */
    public String getOtpExpireTimeMins() {
        return otpExpireTimeMins;
    }

    public String getPpMI4Icon() {
        return ppMI4Icon;
    }

    public String getQuizShowResultChart() {
        return quizShowResultChart;
    }

    public String getSliderAutoSlideActive() {
        return sliderAutoSlideActive;
    }

    public String getUserAccountPageHeaderTextColor() {
        return userAccountPageHeaderTextColor;
    }

    public String getAppDebugMode() {
        return appDebugMode;
    }

    public String getBottombarBigCenterOptionTextAndIconColor() {
        return bottombarBigCenterOptionTextAndIconColor;
    }

    public String getChangelogPrivate() {
        return changelogPrivate;
    }

    public String getEditProfilePostalCodeFieldIntensity() {
        return editProfilePostalCodeFieldIntensity;
    }

    public String getInlistDescriptionMaxLine() {
        return inlistDescriptionMaxLine;
    }

    public String getListPageOtherTypesListType() {
        return listPageOtherTypesListType;
    }

    public String getPasswordMinLength() {
        return passwordMinLength;
    }

    public String getPpMI5Icon() {
        return ppMI5Icon;
    }

    public String getQuizShowResultChartColor() {
        return quizShowResultChartColor;
    }

    public String getSliderAutoSlideDelay() {
        return sliderAutoSlideDelay;
    }

    public String getUserAccountPageItemsArrow() {
        return userAccountPageItemsArrow;
    }

    public String getAppEnvironmentActiveColor() {
        return appEnvironmentActiveColor;
    }

    public String getBreadcrumbBackgroundColor() {
        return breadcrumbBackgroundColor;
    }

    public String getCloseAccountActivityAfterLogin() {
        return closeAccountActivityAfterLogin;
    }

    public String getEditProfileProvinceAndCityFieldIntensity() {
        return editProfileProvinceAndCityFieldIntensity;
    }

    public String getInlistLikeCounterColor() {
        return inlistLikeCounterColor;
    }

    public String getListPageOtherTypesPageBackgroundColor() {
        return listPageOtherTypesPageBackgroundColor;
    }

    public String getPaymentBillingHeaderIconCode() {
        return paymentBillingHeaderIconCode;
    }

    public String getPpMI6Icon() {
        return ppMI6Icon;
    }

    public String getQuizTimerProgressbarActive() {
        return quizTimerProgressbarActive;
    }

    public String getSliderIndicatorActive() {
        return sliderIndicatorActive;
    }

    public String getUserAccountPageItemsArrowColor() {
        return userAccountPageItemsArrowColor;
    }

    public String getAppEnvironmentBackgroundOfDialogs() {
        return appEnvironmentBackgroundOfDialogs;
    }

    public String getBreadcrumbIconCode() {
        return breadcrumbIconCode;
    }

    public String getCloseTicketButtonColor() {
        return closeTicketButtonColor;
    }

    public String getEditProfileSaveBtnColor() {
        return editProfileSaveBtnColor;
    }

    public String getInlistProTagBackgroundColor() {
        return inlistProTagBackgroundColor;
    }

    public String getListPageOtherTypesShowDates() {
        return listPageOtherTypesShowDates;
    }

    public String getPaymentBillingHeaderIconColor() {
        return paymentBillingHeaderIconColor;
    }

    public String getPpMIColor() {
        return ppMIColor;
    }

    public String getQuizTimerProgressbarBacgroundColor() {
        return quizTimerProgressbarBacgroundColor;
    }

    public String getSnackbarErrorBackgroundColor() {
        return snackbarErrorBackgroundColor;
    }

    public String getUserAccountPageItemsDivider() {
        return userAccountPageItemsDivider;
    }

    /**
     * The one-line methods from here to the end are alternate names for the getters above. Each
     * calls a getter instead of reading a field, so a change to the underlying getter shows up in
     * every alias. Several aliases share a target; for example, getFontName and getFont both
     * return font_of_app_environment.
     */
    public String getFontName() { return getFontOfAppEnvironment(); }
    public String getLightStatusBar() { return getNotificationbarLightMode(); }
    public String getLightNavigationBar() { return getNavigationbarLightMode(); }
    public String getTextColor() { return getAppEnvironmentTextColor(); }
    /**
     * getDarkThemeMode and getDarkModeSetting below both return app_start_with_dark_theme, not
     * user_can_change_dark_theme.
     */
    public String getDarkThemeMode() { return getAppStartWithDarkTheme(); }
    public String getLayoutDirection() { return getAppLayoutsDirection(); }
    /**
     * Returns app_environment_card_radius only. dialog_corner_radius and the other radius keys are
     * reachable only through their own getters.
     */
    public String getCornerRadius() { return getAppEnvironmentCardRadius(); }
    public String getSecondaryTextColor() { return getAppEnvironmentTransparentTextColor(); }
    /**
     * Returns pp_m_i_color, the single colour key shared by the six pp_m_i icon slots.
     */
    public String getMiniNotifColor() { return getPpMIColor(); }
    /**
     * Returns loading_model, not loading_color; the colour comes from getLoadingIndicatorColor
     * below.
     */
    public String getLoadingIndicator() { return getLoadingModel(); }
    public String getFont() { return getFontOfAppEnvironment(); }
    public String getAccentTextColor() { return getMainAppElementsColor(); }
    public String getBuyButtonTextColor() { return getAppOnButtonTextColor(); }
    public String getAudioAccentColor() { return getAudioEmphasisColor(); }
    public String getOptionCardColor() { return getQuizOptionNormalBackgroundColor(); }
    /**
     * Returns price_text_color. The class has no separate key for a total payment colour.
     */
    public String getTotalPaymentColor() { return getPriceTextColor(); }
    public String getBottombarCenterButtonIconColor() { return getBottombarBigCenterOptionTextAndIconColor(); }
    /**
     * Returns the same value as getLightStatusBar above, so both names always agree.
     */
    public String getWhiteStatusBar() { return getNotificationbarLightMode(); }
    public String getWhiteNavigationBar() { return getNavigationbarLightMode(); }
    /**
     * Returns the same app_on_button_text_color value as getBuyButtonTextColor.
     */
    public String getButtonTextColor() { return getAppOnButtonTextColor(); }
    public String getAppDirection() { return getAppLayoutsDirection(); }
    public String getDarkModeSetting() { return getAppStartWithDarkTheme(); }
    public String getLoadingIndicatorColor() { return getLoadingColor(); }
    public String getAmazingDiscountDarkColor() { return getAmazingDiscountTextColorDark(); }
    public String getAmazingDiscountLightColor() { return getAmazingDiscountTextColor(); }
    /**
     * Reads pp_cat_box_txt_color, not category_background_color or category_background_image.
     */
    public String getCategoryTextColor() { return getPpCatBoxTxtColor(); }
    public String getDialogCloseIcon() { return getDialogCloseIconCode(); }
    /**
     * Returns the single pp_free_shipping_data_colors string unchanged, without splitting it.
     */
    public String getFreeShippingColor() { return getPpFreeShippingDataColors(); }
    public String getCurrency() { return getCurrencySymbol(); }
    /**
     * Returns post_padding, the same value as getPostPadding, and does not read any
     * main_menu_header key.
     */
    public String getMainMenuTopPadding() { return getPostPadding(); }
}
