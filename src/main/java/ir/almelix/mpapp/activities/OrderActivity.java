/*
 * Shows the details of one customer order and lets the user act on it. onCreate first sets up
 * theme, status and navigation bars, screen flags and layout direction from the app settings. It
 * then binds the layout and creates an OnlineDAO whose completion callback either calls fetchOrder
 * for a logged-in user or shows a login dialog. It also reads the "order_id" and "auto_redirect"
 * extras. fetchOrder puts a ProfileListener on the shared dao and enqueues an "Order"/"get"
 * request; its onSuccess fills every section of the screen. For a waiting order opened with auto
 * redirect, onSuccess calls updateCart, which swaps the dao's listener and sends
 * "update_order_cart".
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.data.CacheDao;
import app.data.ObjectResponseCallback2;
import app.data.ObjectResponseCallback3;
import app.data.ThemePreferences;
import app.databinding.CartItemViews;
import app.databinding.OrderViews;
import app.listeners.CopyTrackingClickListener;
import app.listeners.OrderBackClick;
import app.listeners.OrderClickListener;
import app.listeners.OrderLinkClickListener;
import app.listeners.OrderPayClickListener;
import app.listeners.OrderPayListener;
import app.listeners.OrderResultCallback;
import app.listeners.OrderResultCallback2;
import app.listeners.ReturnOrderDialogClickListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.CartItem;
import app.model.ErrorResponse;
import app.model.Order;
import app.model.OrderLog;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.theme.OrientationController;
import app.util.AppUtils;

import app.style.StyleUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.HashMap;
import java.util.List;

/**
 * Activity screen for a single order; all state lives in public fields so the listener classes it
 * hands itself to can read them.
 */
public class OrderActivity extends AppCompatActivity {

    /**
     * Session store that supplies the login data sent with each request; its cache is closed in
     * onDestroy.
     */
    public CacheDao userSession;
    public Context context;
    public ThemePreferences themePrefs;
    /**
     * Root configuration loaded from the session store; settings and strings are both taken from
     * it in onCreate.
     */
    public AppBootstrap dataComponent;
    public AppCompatActivity hostActivity;

    /**
     * True only when the "auto_redirect" extra equals "1"; it makes onCreate show the
     * submitted/transferring snackbar and makes a successful fetch of a waiting order call
     * updateCart.
     */
    public boolean autoRedirect = false;
    /**
     * Order id sent as "id" in both requests and shown in the action bar title; it stays 0 unless
     * the "order_id" extra is all digits.
     */
    public int orderId;

    public FontManager fontManager;
    public boolean nightMode;
    public AppSettings settings;
    public StringResources strings;
    public OnlineDAO onlineDao;
    public LayoutInflater layoutInflater;

    /**
     * Recomputed from the cart item types on every successful fetch; it decides whether the
     * shipping row and the address row are shown.
     */
    public String deliveryType = "combine";

    /**
     * Bound views of the order layout; assigned in onCreate before setContentView, and every later
     * method relies on it being non-null.
     */
    public OrderViews views;   
       
    // Life Cycle Methods
   
   			//---------------------
    		// -- onActivityResult --
    		//---------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first, then hands the request and result codes, together with the theme
        // preferences and this activity, to the shared result helper.
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.recreateOnActivityResult(requestCode, resultCode, themePrefs, hostActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are filled first because the theme, window and binding steps below all read
        // settings, strings and the inflater.
        super.onCreate(savedInstanceState);

        
        //region Initialize variables
        this.hostActivity = this;
        this.context = this;
        userSession = new CacheDao(this);
        dataComponent = userSession.getRootConfig();
        themePrefs = new ThemePreferences(context);
        fontManager = new FontManager(context);
        settings = dataComponent.getAppConfig();
        strings = dataComponent.getAppText();
        layoutInflater = hostActivity.getLayoutInflater();
        //endregion

        	//region Themes
        	// Set Theme, unless the user has changed it
        	AppCompatActivity startActivity = hostActivity;
        	// The start theme is applied only when "DarkThemeChangedByUser" is empty or "0", so an
        	// explicit user choice is never overwritten here.
        	ThemePreferences startPrefs = StyleUtils.themePreferencesOf(startActivity, startActivity);
        	String changedByUser = startPrefs.preferences.getString("DarkThemeChangedByUser", "");
        	if (changedByUser.equals("") || changedByUser.equals("0")) {
        	    String darkThemeMode = settings.getAppStartWithDarkTheme();
        	    // For "depend_on_device_but_yes", Q and later follow the system night mode and
        	    // older releases fall back to dark; "depend_on_device_but_no" differs only in
        	    // falling back to light.
        	    if (darkThemeMode.equals("depend_on_device_but_yes")) {
        	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        	            // The helper's boolean result alone decides whether dark is stored; the
        	            // stored value is read back through isDarkTheme below.
        	            if (StyleUtils.followSystemNightMode(startPrefs, true, startActivity,
        	                    R.string.night_mode, "night")) {
        	                startPrefs.setDarkTheme(true);
        	            } else {
        	                startPrefs.setDarkTheme(false);
        	            }
        	        } else {
        	            // Below Q there is no system night mode to follow, so following the OS is
        	            // switched off and dark is forced.
        	            startPrefs.setDarkThemeByOS(false);
        	            startPrefs.setDarkTheme(true);
        	        }
        	    } else if (darkThemeMode.equals("depend_on_device_but_no")) {
        	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        	            if (StyleUtils.followSystemNightMode(startPrefs, true, startActivity,
        	                    R.string.night_mode, "night")) {
        	                startPrefs.setDarkTheme(true);
        	            } else {
        	                startPrefs.setDarkTheme(false);
        	            }
        	        } else {
        	            startPrefs.setDarkThemeByOS(false);
        	            startPrefs.setDarkTheme(false);
        	        }
        	    } else if (darkThemeMode.equals("yes")) {
        	        // "yes" forces dark; any other value, including an empty one, falls to the
        	        // final branch and forces light.
        	        startPrefs.setDarkThemeByOS(false);
        	        startPrefs.setDarkTheme(true);
        	    } else {
        	        startPrefs.setDarkThemeByOS(false);
        	        startPrefs.setDarkTheme(false);
        	    }
        	}
        	// Get Theme
        	nightMode = themePrefs.isDarkTheme();
        	// If OS Theme Is Forced
        	AppCompatActivity activity = hostActivity;
        	// A fresh preferences object is used so that the values written above are the ones
        	// that get read.
        	ThemePreferences prefs = new ThemePreferences(activity);
        	boolean night = nightMode;
        	// On Q and later, when the theme is set to follow the OS, the current system night
        	// mode overrides both the stored flag and the local nightMode value.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        	    if (prefs.isDarkThemeByOS()) {
        	        if (StyleUtils.isSystemNightMode(activity,
        	                R.string.night_mode, "night")) {
        	            prefs.setDarkTheme(true);
        	            night = true;
        	        } else {
        	            prefs.setDarkTheme(false);
        	            night = false;
        	        }
        	    }
        	}
        	// nightMode ends as the stored dark flag unless the OS override above replaced it.
        	nightMode = night;
        	//endregion

        	//region Set status bar color / icon / secure & keep
        	Activity act = hostActivity;
        	AppSettings s = settings;
        	Window w = act.getWindow();
        	// Reads the theme again after the writes above, so the bar colors match the resolved
        	// theme.
        	ThemePreferences tp = new ThemePreferences(act);
        	// Below M the light-status-bar flag does not exist, so light mode with the light-bar
        	// setting "1" only sets a fixed background color and cannot darken the icons.
        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        	    if (tp.isDarkTheme()) {
        	        StyleUtils.applyStatusBarNight(s, w);
        	    } else {
        	        if (s.getNotificationbarLightMode().equals("1"))
        	            w.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
        	        else
        	            StyleUtils.applyStatusBarDefault(s, w);
        	    }
        	} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        	    // Clearing the light-status-bar bit, and keeping every other visibility flag,
        	    // gives light icons on the dark bar.
        	    if (tp.isDarkTheme()) {
        	        View decor = w.getDecorView();
        	        int flags = decor.getSystemUiVisibility();
        	        StyleUtils.applyStatusBarFlags(decor,
        	                flags & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR), s, w);
        	    } else {
        	        // With the light-bar setting "1", the light-icon bit is OR-ed in and the bar
        	        // turns white so the dark icons stay readable; any other value uses the
        	        // default bar style.
        	        if (s.getNotificationbarLightMode().equals("1")) {
        	            View decor = w.getDecorView();
        	            decor.setSystemUiVisibility(
        	                    decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        	            w.setStatusBarColor(Color.WHITE);
        	        } else {
        	            StyleUtils.applyStatusBarDefault(s, w);
        	        }
        	    }
        	}
        	// Navbar
        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
        	    if (tp.isDarkTheme()) {
        	        StyleUtils.applyNavBarNight(s, w);
        	    } else {
        	        if (s.getNavigationbarLightMode().equals("1"))
        	            w.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
        	        else
        	            StyleUtils.applyNavBarDefault(s, w);
        	    }
        	} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        	    if (tp.isDarkTheme()) {
        	        View decor = w.getDecorView();
        	        int flags = decor.getSystemUiVisibility();
        	        // Only the light-navigation-bar bit is cleared, so other system UI flags set
        	        // elsewhere survive.
        	        StyleUtils.applyNavBarFlags(decor,
        	                flags & (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR), s, w);
        	    } else {
        	        if (s.getNavigationbarLightMode().equals("1")) {
        	            View decor = w.getDecorView();
        	            decor.setSystemUiVisibility(
        	                    decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        	            w.setNavigationBarColor(Color.WHITE);
        	        } else {
        	            StyleUtils.applyNavBarDefault(s, w);
        	        }
        	    }
        	}
        	// Secure
        	if (StyleUtils.isSecureWindow(settings, "1"))
        	    w.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        	else
        	    w.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        	// Keep light
        	if (tp.isKeepLight())
        	    w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        	else
        	    w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        	//endregion

        	//region Orientation
        	new OrientationController(hostActivity, settings);
        	//endregion

        	//region Layout direction
        	if (settings.getAppLayoutsDirection().equals("rtl"))
        	    StyleUtils.setLayoutDirection(hostActivity, View.LAYOUT_DIRECTION_RTL);
        	else
        	    StyleUtils.setLayoutDirection(hostActivity, View.LAYOUT_DIRECTION_LTR);
        	//endregion


        //region Bind views
        View rootView = getLayoutInflater().inflate(R.layout.activity_order, null, false);
        OrderViews binding = null;
        int missingId;
        // Labeled block: missingId is updated before each lookup, so any break leaves binding null
        // and missingId naming the first absent view.
        bind:
        {
            missingId = R.id.actionbar;
            LinearLayout actionbar = (LinearLayout) rootView.findViewById(R.id.actionbar);
            if (actionbar == null) break bind;
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) rootView.findViewById(R.id.actionbar_title);
            if (actionbarTitle == null) break bind;
            missingId = R.id.back_icon;
            IconicsImageView backIcon = (IconicsImageView) rootView.findViewById(R.id.back_icon);
            if (backIcon == null) break bind;
            missingId = R.id.bottom_layout_background;
            LinearLayout bottomLayoutBackground = (LinearLayout) rootView.findViewById(R.id.bottom_layout_background);
            if (bottomLayoutBackground == null) break bind;
            missingId = R.id.cancel_order_text;
            TextView cancelOrderText = (TextView) rootView.findViewById(R.id.cancel_order_text);
            if (cancelOrderText == null) break bind;
            missingId = R.id.date_data;
            TextView dateData = (TextView) rootView.findViewById(R.id.date_data);
            if (dateData == null) break bind;
            missingId = R.id.date_row;
            LinearLayout dateRow = (LinearLayout) rootView.findViewById(R.id.date_row);
            if (dateRow == null) break bind;
            missingId = R.id.date_title;
            TextView dateTitle = (TextView) rootView.findViewById(R.id.date_title);
            if (dateTitle == null) break bind;
            missingId = R.id.date_update_data;
            TextView dateUpdateData = (TextView) rootView.findViewById(R.id.date_update_data);
            if (dateUpdateData == null) break bind;
            missingId = R.id.date_update_row;
            LinearLayout dateUpdateRow = (LinearLayout) rootView.findViewById(R.id.date_update_row);
            if (dateUpdateRow == null) break bind;
            missingId = R.id.date_update_title;
            TextView dateUpdateTitle = (TextView) rootView.findViewById(R.id.date_update_title);
            if (dateUpdateTitle == null) break bind;
            missingId = R.id.deliver_to_data;
            TextView deliverToData = (TextView) rootView.findViewById(R.id.deliver_to_data);
            if (deliverToData == null) break bind;
            missingId = R.id.deliver_to_row;
            LinearLayout deliverToRow = (LinearLayout) rootView.findViewById(R.id.deliver_to_row);
            if (deliverToRow == null) break bind;
            missingId = R.id.deliver_to_title;
            TextView deliverToTitle = (TextView) rootView.findViewById(R.id.deliver_to_title);
            if (deliverToTitle == null) break bind;
            missingId = R.id.final_amount_currency_symbol;
            ImageView finalAmountCurrencySymbol = (ImageView) rootView.findViewById(R.id.final_amount_currency_symbol);
            if (finalAmountCurrencySymbol == null) break bind;
            missingId = R.id.final_amount_data;
            TextView finalAmountData = (TextView) rootView.findViewById(R.id.final_amount_data);
            if (finalAmountData == null) break bind;
            missingId = R.id.final_amount_title;
            TextView finalAmountTitle = (TextView) rootView.findViewById(R.id.final_amount_title);
            if (finalAmountTitle == null) break bind;
            missingId = R.id.goto_next_card;
            CardView gotoNextCard = (CardView) rootView.findViewById(R.id.goto_next_card);
            if (gotoNextCard == null) break bind;
            missingId = R.id.goto_next_icon;
            IconicsImageView gotoNextIcon = (IconicsImageView) rootView.findViewById(R.id.goto_next_icon);
            if (gotoNextIcon == null) break bind;
            missingId = R.id.goto_next_loading;
            AVLoadingIndicatorView gotoNextLoading = (AVLoadingIndicatorView) rootView.findViewById(R.id.goto_next_loading);
            if (gotoNextLoading == null) break bind;
            missingId = R.id.goto_next_text;
            TextView gotoNextText = (TextView) rootView.findViewById(R.id.goto_next_text);
            if (gotoNextText == null) break bind;
            missingId = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading);
            if (loading == null) break bind;
            missingId = R.id.nothing_found_icon;
            IconicsImageView nothingFoundIcon = (IconicsImageView) rootView.findViewById(R.id.nothing_found_icon);
            if (nothingFoundIcon == null) break bind;
            missingId = R.id.nothing_found_text;
            TextView nothingFoundText = (TextView) rootView.findViewById(R.id.nothing_found_text);
            if (nothingFoundText == null) break bind;
            missingId = R.id.nothing_found_view;
            LinearLayout nothingFoundView = (LinearLayout) rootView.findViewById(R.id.nothing_found_view);
            if (nothingFoundView == null) break bind;
            missingId = R.id.order_items_root;
            LinearLayout orderItemsRoot = (LinearLayout) rootView.findViewById(R.id.order_items_root);
            if (orderItemsRoot == null) break bind;
            missingId = R.id.order_items_title;
            TextView orderItemsTitle = (TextView) rootView.findViewById(R.id.order_items_title);
            if (orderItemsTitle == null) break bind;
            missingId = R.id.order_note_data;
            TextView orderNoteData = (TextView) rootView.findViewById(R.id.order_note_data);
            if (orderNoteData == null) break bind;
            missingId = R.id.order_note_row;
            LinearLayout orderNoteRow = (LinearLayout) rootView.findViewById(R.id.order_note_row);
            if (orderNoteRow == null) break bind;
            missingId = R.id.order_note_title;
            TextView orderNoteTitle = (TextView) rootView.findViewById(R.id.order_note_title);
            if (orderNoteTitle == null) break bind;
            missingId = R.id.order_notes_root;
            LinearLayout orderNotesRoot = (LinearLayout) rootView.findViewById(R.id.order_notes_root);
            if (orderNotesRoot == null) break bind;
            missingId = R.id.order_notes_title;
            TextView orderNotesTitle = (TextView) rootView.findViewById(R.id.order_notes_title);
            if (orderNotesTitle == null) break bind;
            missingId = R.id.order_root;
            LinearLayout orderRoot = (LinearLayout) rootView.findViewById(R.id.order_root);
            if (orderRoot == null) break bind;
            missingId = R.id.order_total_currency_symbol;
            ImageView orderTotalCurrencySymbol = (ImageView) rootView.findViewById(R.id.order_total_currency_symbol);
            if (orderTotalCurrencySymbol == null) break bind;
            missingId = R.id.order_total_data;
            TextView orderTotalData = (TextView) rootView.findViewById(R.id.order_total_data);
            if (orderTotalData == null) break bind;
            missingId = R.id.order_total_title;
            TextView orderTotalTitle = (TextView) rootView.findViewById(R.id.order_total_title);
            if (orderTotalTitle == null) break bind;
            missingId = R.id.return_req_order_text;
            TextView returnReqOrderText = (TextView) rootView.findViewById(R.id.return_req_order_text);
            if (returnReqOrderText == null) break bind;
            // The layout root itself must be a LinearLayout, or this cast throws.
            LinearLayout root = (LinearLayout) rootView;
            missingId = R.id.shipping_cost;
            TextView shippingCost = (TextView) rootView.findViewById(R.id.shipping_cost);
            if (shippingCost == null) break bind;
            missingId = R.id.shipping_cost_currency_symbol;
            ImageView shippingCostCurrencySymbol = (ImageView) rootView.findViewById(R.id.shipping_cost_currency_symbol);
            if (shippingCostCurrencySymbol == null) break bind;
            missingId = R.id.shipping_method;
            TextView shippingMethod = (TextView) rootView.findViewById(R.id.shipping_method);
            if (shippingMethod == null) break bind;
            missingId = R.id.shipping_method_and_cost_row;
            LinearLayout shippingMethodAndCostRow = (LinearLayout) rootView.findViewById(R.id.shipping_method_and_cost_row);
            if (shippingMethodAndCostRow == null) break bind;
            missingId = R.id.status_data;
            TextView statusData = (TextView) rootView.findViewById(R.id.status_data);
            if (statusData == null) break bind;
            missingId = R.id.status_desc;
            TextView statusDesc = (TextView) rootView.findViewById(R.id.status_desc);
            if (statusDesc == null) break bind;
            missingId = R.id.status_desc_row;
            LinearLayout statusDescRow = (LinearLayout) rootView.findViewById(R.id.status_desc_row);
            if (statusDescRow == null) break bind;
            missingId = R.id.status_row;
            LinearLayout statusRow = (LinearLayout) rootView.findViewById(R.id.status_row);
            if (statusRow == null) break bind;
            missingId = R.id.status_title;
            TextView statusTitle = (TextView) rootView.findViewById(R.id.status_title);
            if (statusTitle == null) break bind;
            missingId = R.id.tracking_code_copy_icon;
            IconicsImageView trackingCodeCopyIcon = (IconicsImageView) rootView.findViewById(R.id.tracking_code_copy_icon);
            if (trackingCodeCopyIcon == null) break bind;
            missingId = R.id.tracking_code_data;
            TextView trackingCodeData = (TextView) rootView.findViewById(R.id.tracking_code_data);
            if (trackingCodeData == null) break bind;
            missingId = R.id.tracking_code_icon;
            IconicsImageView trackingCodeIcon = (IconicsImageView) rootView.findViewById(R.id.tracking_code_icon);
            if (trackingCodeIcon == null) break bind;
            missingId = R.id.tracking_code_row;
            LinearLayout trackingCodeRow = (LinearLayout) rootView.findViewById(R.id.tracking_code_row);
            if (trackingCodeRow == null) break bind;
            missingId = R.id.tracking_code_title;
            TextView trackingCodeTitle = (TextView) rootView.findViewById(R.id.tracking_code_title);
            if (trackingCodeTitle == null) break bind;
            missingId = R.id.tracking_in_web_btn;
            CardView trackingInWebBtn = (CardView) rootView.findViewById(R.id.tracking_in_web_btn);
            if (trackingInWebBtn == null) break bind;
            missingId = R.id.tracking_in_web_btn_text;
            TextView trackingInWebBtnText = (TextView) rootView.findViewById(R.id.tracking_in_web_btn_text);
            if (trackingInWebBtnText == null) break bind;

            // Reached only when every lookup succeeded; the argument order has to match the
            // OrderViews constructor exactly, and root appears twice in it.
            binding = new OrderViews(root, actionbar, actionbarTitle, backIcon,
                    bottomLayoutBackground, cancelOrderText, dateData, dateRow, dateTitle,
                    dateUpdateData, dateUpdateRow, dateUpdateTitle, deliverToData, deliverToRow,
                    deliverToTitle, finalAmountCurrencySymbol, finalAmountData, finalAmountTitle, gotoNextCard,
                    gotoNextIcon, gotoNextLoading, gotoNextText, loading, nothingFoundIcon,
                    nothingFoundText, nothingFoundView, orderItemsRoot, orderItemsTitle,
                    orderNoteData, orderNoteRow, orderNoteTitle, orderNotesRoot,
                    orderNotesTitle, orderRoot, orderTotalCurrencySymbol, orderTotalData, orderTotalTitle,
                    returnReqOrderText, root, shippingCost, shippingCostCurrencySymbol,
                    shippingMethod, shippingMethodAndCostRow, statusData, statusDesc,
                    statusDescRow, statusRow, statusTitle, trackingCodeCopyIcon,
                    trackingCodeData, trackingCodeIcon, trackingCodeRow, trackingCodeTitle,
                    trackingInWebBtn, trackingInWebBtnText);
        }
        // A missing view fails fast with its resource name instead of a later null dereference;
        // e.g. an absent status title yields "Missing required view with ID: " followed by that
        // id's name.
        if (binding == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Set before setContentView and before any callback can use it, because the dao callbacks
        // and applyStyles dereference views.
        views = binding;
        //endregion

        setContentView(views.root);

                
        //OnlineDAO
        onlineDao = new OnlineDAO(strings, settings, context, new OnlineDAO.CompletionListener() {
            // Runs when the dao reports completion; order fetching begins here and not directly in
            // onCreate.
            @Override
            public void onComplete() {
            	 // Created for what its constructor does with the activity and dao; the instance
            	 // is discarded.
            	 new NativeStringParser(hostActivity,onlineDao);
				
                // Without login data no request is made; a warning dialog with login and cancel
                // buttons is shown instead, and OrderResultCallback2 handles the choice.
                if (userSession.hasLoginData()) {
                    fetchOrder();
                } else {
                    new DialogBuilder(userSession, dataComponent, views.root, hostActivity)
                            .showCustomDialog(false, strings.getWarning(), strings.getPaymentMethod2(), strings.getLogin(), strings.getCancel(), "", new OrderResultCallback2(OrderActivity.this));
                }
            }

            // Any dao setup error is only shown as a toast; the screen keeps the loading state set
            // by applyStyles.
            @Override
            public void onError(String error) {
                AppUtils.showToast(context, error);
            }
        });

        			//----------------
            		//-- Get extras --
            		//----------------
		Intent intent = getIntent();
		// Both values are reset before the extras are read, so a missing or invalid extra always
		// leaves the defaults of 0 and false.
		orderId = 0;
		autoRedirect = false;
		
		if(intent.hasExtra("order_id")){
		String received_order_id = intent.getStringExtra("order_id");
		
			// Only all-digit strings are parsed; for example "125" gives 125, while "12a" leaves
			// orderId at 0.
			if (AppUtils.isDigits(received_order_id)) {
			  orderId = AppUtils.parseIntOrZero(received_order_id);
			}
			
		}
		
		if(intent.hasExtra("auto_redirect")){
			String received_auto_redirect = intent.getStringExtra("auto_redirect");
			
			// Only the exact string "1" turns auto redirect on; "true" or "0" leave it off.
			if (received_auto_redirect.equals("1")) {
			  autoRedirect = true;
			}
			
		}
		
		if(autoRedirect){
			// Snackbar type 1 with two lines: the order-submitted text, then the
			// transferring-to-gateway text.
			AppUtils.showThemedSnackbar(1, settings, hostActivity, views.root, new StringBuilder().append("").append(strings.getOrderHasSubmitted()).append("\n").append(strings.getTransferringToGateway()).toString());
		}
		
		// Title is the localized order word, a space, then the id, e.g. "Order 125"; it shows 0
		// when the id was missing or invalid.
		views.actionbarTitle.setText(strings.getOrder() + " " + orderId);

        AppUtils.bindIconRow(context, settings, fontManager, nightMode, views.backIcon, views.actionbarTitle, views.actionbar);

        // The back icon handler gets the whole activity, so it can reach any public field.
        views.backIcon.setOnClickListener(new OrderBackClick(this));
        // Applied last in onCreate; it resets visibility to the loading state, so it has to run
        // before a fetched order is drawn.
        applyStyles();

    }

    @Override
    public void onDestroy() {
        // Closes the session cache when the screen is destroyed; the null check covers a
        // userSession that was never assigned.
        super.onDestroy();
        if(userSession != null) {
            userSession.cache.close();
        }
    }

    /**
     * Sets the loading state: only the spinner is visible, while the order content, the empty view
     * and the bottom pay bar start hidden until a fetch result arrives.
     */
    public final void applyStyles() {
        // Background level 3 for the page and level 4 for the bottom bar, both derived from the
        // main background color and the night mode.
        views.root.setBackgroundColor(
                AppUtils.resolveBackgroundColor(
                        settings,
                        context,
                        nightMode,
                        settings.getAppEnvironmentMainBackgroundColor(),
                        3
                )
        );

        views.bottomLayoutBackground.setBackgroundColor(
                AppUtils.resolveBackgroundColor(
                        settings,
                        context,
                        nightMode,
                        settings.getAppEnvironmentMainBackgroundColor(),
                        4
                )
        );
        views.bottomLayoutBackground.setVisibility(View.GONE);

        views.loading.setIndicator(settings.getLoadingModel());
        views.loading.setIndicatorColor(AppUtils.parseColor(settings.getLoadingColor()));

        views.nothingFoundIcon.setIcon(AppUtils.iconFromName(settings.getNothingFoundIconCode()));
        // SRC_IN replaces the icon's own colors with the resolved tint while keeping its shape.
        views.nothingFoundIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);

        views.nothingFoundText.setText(strings.getNothingFound());
        views.nothingFoundText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getNothingFoundTextColor(), 3));
        views.nothingFoundText.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(), false));

        views.nothingFoundView.setVisibility(View.GONE);
        views.nothingFoundIcon.setVisibility(View.GONE);
        views.nothingFoundText.setVisibility(View.GONE);
        views.loading.setVisibility(View.VISIBLE);
        views.orderRoot.setVisibility(View.GONE);
    }

    //Order functions

    public final void fetchOrder() {
		// Sends the current login data as user_id and the current orderId, both read at call time.
		String userId = userSession.getLoginData();
		//Get order
		onlineDao.profileListener = new OnlineDAO.ProfileListener() {
			@Override
			public void onSuccess(final Order order) {
				// Skips all view work once the activity is destroyed, because the response can
				// arrive after the user has left.
				if (!hostActivity.isDestroyed()){
				views.loading.setVisibility(View.GONE);
				views.orderRoot.setVisibility(View.VISIBLE);

				StyleUtils.applyTextLevel(settings, context, nightMode, 4, views.statusTitle);
				StyleUtils.applyTypeface(settings, fontManager, true, views.statusTitle);

				StyleUtils.applyTypeface(settings,fontManager,true, views.statusData);
				views.statusData.setTextColor(Color.WHITE);
				StyleUtils.applyTextLevel(settings, context, nightMode, 3, views.statusDesc);
				views.statusDesc.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(),false));

				// Rounded background for the status label; its color depends on the status below.
				GradientDrawable gdDefault = new GradientDrawable();
				gdDefault.setCornerRadius(StyleUtils.cornerRadius(settings));

				// Each of the eight known status strings gets its own fixed color, label and
				// description; any other status shows its raw text on the unpaid color and leaves
				// the description text unchanged.
				if(order.getStatus().equals("working")) {
					gdDefault.setColor(AppUtils.parseColor("#833BFA"));
					views.statusData.setText(strings.getOrderWorking());
					views.statusDesc.setText(strings.getOrderWorkingDesc());
				} else if(order.getStatus().equals("finished")) {
					gdDefault.setColor(AppUtils.parseColor("#0CAF23"));
					views.statusData.setText(strings.getOrderFinished());
					views.statusDesc.setText(strings.getOrderFinishedDesc());
				} else if(order.getStatus().equals("waiting")) {
					gdDefault.setColor(AppUtils.parseColor("#D8841A"));
					views.statusData.setText(strings.getOrderWaiting());
					views.statusDesc.setText(strings.getOrderWaitingDesc());
				} else if(order.getStatus().equals("refunded")) {
					gdDefault.setColor(AppUtils.parseColor("#E02F89"));
					views.statusData.setText(strings.getOrderRefunded());
					views.statusDesc.setText(strings.getOrderRefundedDesc());
				} else if(order.getStatus().equals("checking")) {
					gdDefault.setColor(AppUtils.parseColor("#6BA91C"));
					views.statusData.setText(strings.getOrderChecking());
					views.statusDesc.setText(strings.getOrderCheckingDesc());
				} else if(order.getStatus().equals("canceled")) {
					gdDefault.setColor(AppUtils.parseColor("#1CA599"));
					views.statusData.setText(strings.getOrderCanceled());
					views.statusDesc.setText(strings.getOrderCanceledDesc());
				} else if(order.getStatus().equals("canceled_byuser")) {
					gdDefault.setColor(AppUtils.parseColor("#E26410"));
					views.statusData.setText(strings.getOrderCanceledByuser());
					views.statusDesc.setText(strings.getOrderCanceledByuserDesc());
				} else if(order.getStatus().equals("return_req_byuser")) {
					gdDefault.setColor(AppUtils.parseColor("#A428B5"));
					views.statusData.setText(strings.getOrderReturnReqByuser());
					views.statusDesc.setText(strings.getOrderReturnReqByuserDesc());
				} else {
					gdDefault.setColor(AppUtils.parseColor(settings.getAppEnvironmentUnpaidColor()));
					views.statusData.setText(order.getStatus());
				}

				views.statusData.setBackground(gdDefault);

				views.statusTitle.setText(strings.getOrderStatus());

				StyleUtils.applyTextLevel(settings, context, nightMode, 4, views.dateTitle);
				StyleUtils.applyTypeface(settings, fontManager, false, views.dateTitle);

				StyleUtils.applyTextLevel(settings, context, nightMode, 4, views.dateData);
				StyleUtils.applyTypeface(settings, fontManager, false, views.dateData);

				// The order date is shown through the app's date formatter, which uses the
				// settings.
				views.dateData.setText(AppUtils.formatDate(settings, order.getDate()));

				views.dateTitle.setText(strings.getOrderSubmitDate());
				// The update-date row is always hidden on this screen.
				views.dateUpdateRow.setVisibility(View.GONE);


				//order items
				List<CartItem> cartItems = CartItem.fromJson(order.getCartData());
				//Total amount
				int grand_total = 0;
				boolean object_exist= false;
				boolean duty_exist= false;
				boolean virtual_exist= false;
				for (int i=0;i<cartItems.size();i++){
					CartItem cartItem = cartItems.get(i);

					if(cartItem.getPriceOff().equals("0") || cartItem.getPriceOff().equals("")){
						grand_total += cartItem.getQuantity() * AppUtils.parseIntOrZero(cartItem.getPrice());
					}else{
						grand_total += cartItem.getQuantity() * AppUtils.parseIntOrZero(cartItem.getPriceOff());
					}

					// Three independent flags record which item types occur; an item of any other
					// type sets none of them.
					if(cartItem.getType().equals("object")){
						object_exist = true;
					}

					if(cartItem.getType().equals("duty")){
						duty_exist = true;
					}

					if(cartItem.getType().equals("virtual")){
						virtual_exist = true;
					}
				}

				// Exactly one type present selects that type; mixed types, unknown types or an
				// empty cart give "combine", e.g. object plus virtual → "combine".
				if( object_exist && !duty_exist && !virtual_exist){
					deliveryType = "object";
				} else if( !object_exist && duty_exist && !virtual_exist) {
					deliveryType = "duty";
				} else if( !object_exist && !duty_exist && virtual_exist)  {
					deliveryType = "virtual";
				} else {
					deliveryType = "combine";
				}

				StyleUtils.applyTextLevel(settings, context, nightMode, 5, views.orderTotalTitle);
				StyleUtils.applyTypeface(settings, fontManager, false, views.orderTotalTitle);

				// The amount uses level 5 of the text color derived from the background-of-texts
				// color, the same tint as its currency icon.
				views.orderTotalData.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentBackgroundOfTextsColor(), 5));
				StyleUtils.applyTypeface(settings, fontManager, true, views.orderTotalData);

				views.orderTotalTitle.setText(strings.getOrderTotal());
				views.orderTotalData.setText(AppUtils.formatNumber(settings, grand_total));

				StyleUtils.applyImageStyle(settings, views.orderTotalCurrencySymbol);
				views.orderTotalCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentBackgroundOfTextsColor(), 5), PorterDuff.Mode.SRC_IN);

				//Final amount, including shipping cost
				StyleUtils.applyTextLevel(settings, context, nightMode, 5, views.finalAmountTitle);
				StyleUtils.applyTypeface(settings, fontManager, false, views.finalAmountTitle);


				views.finalAmountData.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentBackgroundOfTextsColor(), 5));
				StyleUtils.applyTypeface(settings, fontManager, true, views.finalAmountData);

				views.finalAmountTitle.setText(strings.getFinalPaymentAmount());
				// Final amount is shipping cost plus item total, e.g. "2000" + 11000 = 13000; a
				// cost that does not parse adds 0.
				int total_amount = AppUtils.parseIntOrZero(order.getShippingMethodCost()) + grand_total;
				views.finalAmountData.setText(AppUtils.formatNumber(settings, total_amount));

				StyleUtils.applyImageStyle(settings, views.finalAmountCurrencySymbol);
				views.finalAmountCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentBackgroundOfTextsColor(), 5), PorterDuff.Mode.SRC_IN);



				//Delivery product
				if ( AppUtils.isVisibleType(deliveryType, settings) ){
					views.shippingMethodAndCostRow.setVisibility(View.GONE);
				}else{
					views.shippingMethodAndCostRow.setVisibility(View.VISIBLE);

					StyleUtils.applyTextLevel(settings, context, nightMode, 5, views.shippingMethod);
					StyleUtils.applyTypeface(settings, fontManager, false, views.shippingMethod);

					views.shippingCost.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentBackgroundOfTextsColor(), 5));
					StyleUtils.applyTypeface(settings, fontManager, true, views.shippingCost);

					StyleUtils.applyImageStyle(settings, views.shippingCostCurrencySymbol);
					views.shippingCostCurrencySymbol.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentBackgroundOfTextsColor(), 5), PorterDuff.Mode.SRC_IN);

					views.shippingMethod.setText(strings.getShippingMethod() + " " + order.getShippingMethodTitle());
					// Only the exact string "0" shows a localized zero and hides the currency
					// icon; "" or "00" take the formatted-string path.
					if (order.getShippingMethodCost().equals("0")) {
						views.shippingCost.setText(AppUtils.localizeDigits(settings, 0));
						views.shippingCostCurrencySymbol.setVisibility(View.GONE);
					} else {
						views.shippingCost.setText(AppUtils.formatNumberString(settings, order.getShippingMethodCost()));
					}
				}
				//order tracking code
				views.trackingCodeRow.setVisibility(View.GONE);
				
				if (!order.getPostTracking().trim().equals("")) {

					views.trackingCodeRow.setVisibility(View.VISIBLE);
					views.trackingCodeIcon.setIcon(AppUtils.iconFromName("pho-truck"));
					views.trackingCodeIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentTicketsBoxColor(), 1), PorterDuff.Mode.SRC_IN);
					StyleUtils.applyTextLevel(settings, context, nightMode, 4, views.trackingCodeTitle);
					StyleUtils.applyTypeface(settings, fontManager, true, views.trackingCodeTitle);

					views.trackingCodeTitle.setText(strings.getTrackingCode());

					StyleUtils.applyTextLevel(settings, context, nightMode, 5, views.trackingCodeData);
					StyleUtils.applyTypeface(settings, fontManager, false, views.trackingCodeData);

					views.trackingCodeData.setText(AppUtils.localizeString(settings, order.getPostTracking().trim()));

					views.trackingCodeCopyIcon.setIcon(AppUtils.iconFromName("pho-copy"));
					// The tinted icon's drawable is then reshaped with rounded corners and the
					// low-focus button color and used as the copy button background.
					GradientDrawable gdTrackingCode = StyleUtils.tintIconDrawable(views.trackingCodeCopyIcon, AppUtils.parseColor(settings.getLowFocusButtonTextColor()), PorterDuff.Mode.SRC_IN);
					gdTrackingCode.setCornerRadius(StyleUtils.cornerRadius(settings));
					gdTrackingCode.setColor(AppUtils.parseColor(settings.getLowFocusButtonColor()));
					views.trackingCodeCopyIcon.setBackground(gdTrackingCode);

					// The copy and web-tracking handlers receive the order, so they read the
					// tracking code from it.
					views.trackingCodeCopyIcon.setOnClickListener(new CopyTrackingClickListener(OrderActivity.this, order));

					StyleUtils.applyTextStyle(settings, views.trackingInWebBtnText);
					StyleUtils.applyTypeface(settings, fontManager, false, views.trackingInWebBtnText);
					views.trackingInWebBtnText.setText(strings.getTrackInPostWebsite());

					GradientDrawable gdTrackInWebBtn = new GradientDrawable();
					gdTrackInWebBtn.setCornerRadius(StyleUtils.cornerRadius(settings));
					StyleUtils.applyButtonDrawable(settings, gdTrackInWebBtn);
					views.trackingInWebBtn.setBackground(gdTrackInWebBtn);
					views.trackingInWebBtn.setOnClickListener(new OrderLinkClickListener(OrderActivity.this, order));
				}
				//cancel order
				views.cancelOrderText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentClickableTextsColor(), 5));
				StyleUtils.applyTypeface(settings, fontManager, false, views.cancelOrderText);
				// OR-ing in the underline flag keeps the existing paint flags.
				views.cancelOrderText.setPaintFlags(views.cancelOrderText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				views.cancelOrderText.setText(strings.getRequestCancelTheOrder());
				
				//return request order
				views.returnReqOrderText.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentClickableTextsColor(), 5));
				StyleUtils.applyTypeface(settings, fontManager, false, views.returnReqOrderText);
				views.returnReqOrderText.setPaintFlags(views.returnReqOrderText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				views.returnReqOrderText.setText(strings.getRequestReturnTheOrder());
				
				
				// Cancel shows only when the setting is not "0" and the status is "working";
				// return shows only when its setting is not "0" and the status is "finished".
				if (settings.getOrderUserCanCancelOrder().equals("0")) {
					views.cancelOrderText.setVisibility(View.GONE);
				} else {
					//Show only if order is working
					if (order.getStatus().equals("working")) {
						views.cancelOrderText.setVisibility(View.VISIBLE);
							
					} else {
						views.cancelOrderText.setVisibility(View.GONE);
							
					}
					
				}
				//return request order
				if (settings.getOrderUserCanReqToReturnOrder().equals("0")) {
					views.returnReqOrderText.setVisibility(View.GONE);
				} else {
					//Show only if order is finished
					if (order.getStatus().equals("finished")) {
						views.returnReqOrderText.setVisibility(View.VISIBLE);
							
					} else {
						views.returnReqOrderText.setVisibility(View.GONE);
							
					}
					
				}

				// Handlers are attached whatever the visibility; a view set to GONE gets no
				// clicks.
				views.cancelOrderText.setOnClickListener(new OrderPayClickListener(OrderActivity.this));
				views.returnReqOrderText.setOnClickListener(new ReturnOrderDialogClickListener(OrderActivity.this));

				//region Display order products

				StyleUtils.applyTextLevel(settings, context, nightMode, 5, views.orderItemsTitle);
				StyleUtils.applyTypeface(settings, fontManager, true, views.orderItemsTitle);
				views.orderItemsTitle.setText(strings.getOrderItems());

				// One inflated row per cart item is appended to the items container; the container
				// is not cleared first, so each successful fetch adds its rows after any earlier
				// ones.
				for (int i = 0; i< cartItems.size(); i++){
					CartItem cartItem = cartItems.get(i);

					CartItemViews pItemViews = CartItemViews.inflate(layoutInflater);

					AppUtils.loadImage(
							context,
							cartItem.getProductImage(),
							pItemViews.image,
							settings,
							nightMode
					);

					// A tap on a row goes to OrderClickListener with that row's cart item.
					pItemViews.container.setOnClickListener(new OrderClickListener(OrderActivity.this, cartItem));
					// Title is the product name with the quantity in parentheses, e.g. "Shirt
					// (2)".
					pItemViews.title.setText(cartItem.getProductName() + " (" + String.valueOf(cartItem.getQuantity()) + ")");

					// An empty variant name hides the subtitle, but the text is still set so the
					// view always carries the current value.
					if (cartItem.getVariableName().equals("")) {
						pItemViews.subtitle.setVisibility(View.GONE);
					}
					pItemViews.subtitle.setText(cartItem.getVariableName());

					StyleUtils.applyTextLevel(settings, context, nightMode, 5, pItemViews.title);
					StyleUtils.applyTypeface(settings, fontManager, false, pItemViews.title);

					StyleUtils.applyHintTextLevel(settings, context, nightMode, 3, pItemViews.subtitle);
					StyleUtils.applyTypeface(settings, fontManager, false, pItemViews.subtitle);

					StyleUtils.applyTextLevel(settings, context, nightMode, 4, pItemViews.price);
					StyleUtils.applyTypeface(settings, fontManager, false, pItemViews.price);

					StyleUtils.applyHintTextLevel(settings, context, nightMode, 2, pItemViews.oldPrice);
					StyleUtils.applyTypeface(settings, fontManager, false, pItemViews.oldPrice);
					// The old price is struck through; it stays visible only for discounted items.
					pItemViews.oldPrice.setPaintFlags(pItemViews.oldPrice.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);

					int price = 0;

					// Without a discount the line total comes from calcItemTotal and the old price
					// is hidden; with one, price is quantity × discounted unit price, e.g. 2 ×
					// "4000" = 8000, and calcItemTotal supplies the struck-through old price.
					if(cartItem.getPriceOff().equals("") || cartItem.getPriceOff().equals("0")){
						price= StyleUtils.calcItemTotal(cartItem, cartItem.getQuantity());
						pItemViews.price.setText(AppUtils.formatNumber(settings, price));
						//Hide old price, when there is no discount. old price = price
						pItemViews.oldPrice.setVisibility(View.GONE);
					}else{
						int old_price = StyleUtils.calcItemTotal(cartItem, cartItem.getQuantity());
						price = cartItem.getQuantity() * AppUtils.parseIntOrZero(cartItem.getPriceOff());
						AppUtils.parseIntOrZero(cartItem.getPrice());
						AppUtils.parseIntOrZero(cartItem.getPriceOff());
						pItemViews.price.setText(AppUtils.formatNumber(settings, price));
						pItemViews.oldPrice.setText(AppUtils.formatNumber(settings, old_price));
					}

					StyleUtils.applyImageStyle(settings, pItemViews.currencyIcon);
					pItemViews.currencyIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentTextColor(), 4), PorterDuff.Mode.SRC_IN);

					// Rows are appended in cart order.
					views.orderItemsRoot.addView(pItemViews.root);
				}

				//endregion

				//region Display Order Dilvery Method and Address

				if ( AppUtils.isVisibleType(deliveryType, settings) ){
					views.deliverToRow.setVisibility(View.GONE);
				}else{
					views.deliverToRow.setVisibility(View.VISIBLE);

					views.deliverToTitle.setText(strings.getAddressAndReceiver());
					StyleUtils.applyTextLevel(settings, context, nightMode, 5, views.deliverToTitle);
					StyleUtils.applyTypeface(settings, fontManager, true, views.deliverToTitle);

					StyleUtils.applyTextLevel(settings, context, nightMode, 3, views.deliverToData);
					views.deliverToData.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(), false));
					// Address text has the form "province - city - address", a newline, then "name
					// ( phone )", with the phone's digits localized.
					String s = order.getShippingProvince() + " - " + order.getShippingCity() + " - " + order.getShippingAddress() + "\n" + order.getShippingName() + " ( " + AppUtils.localizeString(settings, order.getShippingPhone()) + " )";

					views.deliverToData.setText(s);
				}


				//endregion
				
				//region Display Order Note
				
				if(order.getOrderNote().trim().equals("")){
					//Hide order note row
					views.orderNoteRow.setVisibility(View.GONE);
						
					
				}else{
				//Fill order note row
					views.orderNoteTitle.setText(strings.getOrderUserNote());
					// Reached only when the trimmed note is non-empty; an empty or blank note
					// hides the note row instead, and the untrimmed note text is what gets shown.
					StyleUtils.applyTextLevel(settings, context, nightMode, 5, views.orderNoteTitle);
					StyleUtils.applyTypeface(settings, fontManager, true, views.orderNoteTitle);
					
					StyleUtils.applyTextLevel(settings, context, nightMode, 3, views.orderNoteData);
					StyleUtils.applyTypeface(settings, fontManager, false, views.orderNoteData);
					
					views.orderNoteData.setText(order.getOrderNote());
						
				}
				
				//endregion

				
				views.orderNotesTitle.setText(strings.getOrderNotes());

				// Title styling is applied before the check, so it is ready when the notes list
				// has entries.
				StyleUtils.applyTextLevel(settings, context, nightMode, 5, views.orderNotesTitle);
				views.orderNotesTitle.setTypeface(fontManager.getTypeface(settings.getFontOfAppEnvironment(),true));


				//display order notes
				List<OrderLog> notes = order.getOrderNotes();
				// A null or empty notes list hides both the title and the container; otherwise
				// every note becomes its own card.
				if(notes != null) {
					if(notes.size() == 0) {
						views.orderNotesTitle.setVisibility(View.GONE);
						views.orderNotesRoot.setVisibility(View.GONE);

					} else {
						views.orderNotesRoot.setVisibility(View.VISIBLE);
						for (int i = 0; i < notes.size(); i++) {
							OrderLog note = notes.get(i);
							
							LinearLayout orderNoteRootItem;
							//Using inflater:
							View orderNoteRootView = layoutInflater.inflate(R.layout.item_order_note, null, false);
							
							// Each item layout must contain a card, a date, a note text and a type
							// view; a missing one throws with its resource name, as in the main
							// binding.
							CardView card = (CardView)orderNoteRootView.findViewById(R.id.card);
							if (card == null) {
								throw new NullPointerException("Missing required view with ID: ".concat(orderNoteRootView.getResources().getResourceName(R.id.card)));
							}
							
							TextView date = (TextView)orderNoteRootView.findViewById(R.id.date);
							if (date == null) {
								throw new NullPointerException("Missing required view with ID: ".concat(orderNoteRootView.getResources().getResourceName(R.id.date)));
							}
							
							TextView note_text = (TextView)orderNoteRootView.findViewById(R.id.note_text);
							if (note_text == null) {
								throw new NullPointerException("Missing required view with ID: ".concat(orderNoteRootView.getResources().getResourceName(R.id.note_text)));
							}
							
							TextView order_type = (TextView)orderNoteRootView.findViewById(R.id.order_type);
							if (order_type == null) {
								throw new NullPointerException("Missing required view with ID: ".concat(orderNoteRootView.getResources().getResourceName(R.id.order_type)));
							}
							
							// The item layout root must be a LinearLayout, or this cast throws.
							orderNoteRootItem = (LinearLayout)orderNoteRootView;
							
							
							
							//Apply settings 
							
							card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getAppEnvironmentBoxesBackgroundColor(), 3));
							// Card background and radius use the same settings as other boxes, so
							// note cards match the rest of the screen.
							card.setRadius(StyleUtils.cornerRadius(settings));
							
							StyleUtils.applyTypeface(settings, fontManager, true, order_type);

							StyleUtils.applyTypeface(settings, fontManager, false, date);

							StyleUtils.applyTypeface(settings, fontManager, false, note_text);


							StyleUtils.applyTextLevel(settings, context, nightMode, 4, order_type);

							StyleUtils.applyHintTextLevel(settings, context, nightMode, 2, date);
							
							note_text.setTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentTextColor(), 4));
							
							//Apply data
							note_text.setText(note.getData());
							
							date.setText(AppUtils.formatDate(settings, note.getDate()));
							
							// "manual" shows the admin label and "systematic" the system label;
							// any other log type leaves whatever text the layout provides.
							if(note.getLogType().equals("manual")){
								order_type.setText(strings.getAdminNote());
							} else if(note.getLogType().equals("systematic")){
								order_type.setText(strings.getSystemNote());
							}
							
							views.orderNotesRoot.addView(orderNoteRootItem);

						}
					}
				} else {
					views.orderNotesTitle.setVisibility(View.GONE);
					views.orderNotesRoot.setVisibility(View.GONE);
				}

				
				// The pay button bar appears only for a waiting order with at least one cart item;
				// for every other status it stays hidden as set by applyStyles.
				if(order.getStatus().equals("waiting")) {
					if(cartItems.size() == 0) {
						views.bottomLayoutBackground.setVisibility(View.GONE);
					} else {
						views.bottomLayoutBackground.setVisibility(View.VISIBLE);
						
						views.gotoNextCard.setCardBackgroundColor(AppUtils.parseColor(settings.getBuyBtnColor()));
						views.gotoNextCard.setRadius(StyleUtils.cornerRadius(settings));
						
						StyleUtils.applyTypeface(settings, fontManager, true, views.gotoNextText);
						StyleUtils.applyTextStyle(settings, views.gotoNextText);
						
						views.gotoNextText.setText(strings.getContinuePayment());
						
						// The icon and the spinner are hidden so the button shows only its text
						// until updateCart swaps the text for the spinner.
						views.gotoNextIcon.setVisibility(View.GONE);
						views.gotoNextLoading.setVisibility(View.GONE);

						// The pay handler gets the order for this button.
						views.gotoNextCard.setOnClickListener(new OrderPayListener(OrderActivity.this, order));
					}
				}
				
				// With auto redirect, a waiting order goes straight to updateCart with no tap;
				// autoRedirect is not reset here.
				if (autoRedirect) {
					if (order.getStatus().equals("waiting")) {
					
					updateCart(OrderActivity.this, order);
					
					} 
					
				}

            }
			}
			// On an error response the spinner and the content are hidden and the message appears
			// in a type 0 snackbar; the empty view stays hidden.
			@Override
			public void onError3(ErrorResponse errorResponse) {
				if (!hostActivity.isDestroyed()) {
				views.loading.setVisibility(View.GONE);
				views.orderRoot.setVisibility(View.GONE);

				AppUtils.showThemedSnackbar(0, settings, hostActivity, views.root, errorResponse.getErrorMessage());
				}
			}
		};
		// Request parameters: a fixed package name, the user id, the order id and this device's
		// name and id.
		HashMap<String, String> params = StyleUtils.mapOf("packagename", "com.example.storeapp", "user_id", userId);
		params.put("id", String.valueOf(orderId));
		params.put("device_name", AppUtils.getDeviceName());
		params.put("device_id", AppUtils.getDeviceId(onlineDao.context));
		FunctionCall functionCall = new FunctionCall(onlineDao.appKey, "Order", "get", params);
		// The response callback is built on the dao; the ProfileListener assigned above is the one
		// in place when the request goes out.
		onlineDao.apiService.getAppInfo(functionCall).enqueue(new ObjectResponseCallback2(onlineDao));
	}
    
	

    /**
     * Static, and reads everything from the activity passed in: it swaps the pay button text for
     * its spinner, puts an OrderResultCallback with the order on the dao in place of fetchOrder's
     * listener, and sends an "update_order_cart" request with the same parameters as fetchOrder.
     */
    public static void updateCart(OrderActivity activity, Order order) {
    		// The spinner replaces the button text while the request runs.
    		activity.views.gotoNextLoading.setVisibility(View.VISIBLE);
    		activity.views.gotoNextText.setVisibility(View.GONE);
    		OnlineDAO dao = activity.onlineDao;
    		// User id and order id are read at call time, just as fetchOrder reads them.
    		String userId = activity.userSession.getLoginData();
    		int id = activity.orderId;
    		//'update_order_cart' request
    		dao.profileListener = new OrderResultCallback(activity, order);
    		HashMap<String, String> params = StyleUtils.mapOf("packagename", "com.example.storeapp", "user_id", userId);
    		params.put("id", String.valueOf(id));
    		params.put("device_name", AppUtils.getDeviceName());
    		params.put("device_id", AppUtils.getDeviceId(dao.context));
    		FunctionCall functionCall = new FunctionCall(dao.appKey, "Order", "update_order_cart", params);
    		// Enqueued with ObjectResponseCallback3 rather than the callback fetchOrder uses.
    		dao.apiService.getAppInfo(functionCall).enqueue(new ObjectResponseCallback3(dao));
    }
	 


}
