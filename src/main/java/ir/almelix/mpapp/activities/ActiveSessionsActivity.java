/*
 * Builds a screen that shows the user's signed-in device sessions and the device limit, then asks
 * the server for the session list. onCreate loads the stored configuration from CacheDao and
 * applies the dark-theme, system-bar, secure-screen, orientation and layout-direction settings to
 * the window. It then inflates and checks the layout, fills the header texts, and starts an
 * OnlineDAO whose completion callback picks the login identifier. That callback either shows a
 * login dialog or sends a "get_sessions" request, with SessionsListener attached to the dao. The
 * cache opened in onCreate is closed again in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppUtils;

import app.style.StyleUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.listeners.ActiveSessionsCloseListener;
import app.listeners.ActiveSessionsDialogCallback;
import app.listeners.SessionsListener;
import app.data.ListCallback2;
import app.data.CacheDao;
import app.data.LocalDataHelper;
import app.data.ThemePreferences;
import app.databinding.ItemHeaderBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.theme.OrientationController;

import java.util.HashMap;

public class ActiveSessionsActivity extends AppCompatActivity {
	
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        
        activity = this;
		context = this;
		
		// The root config, app settings and texts read on the next lines all come from this cache,
		// so it must be created first.
		database = new CacheDao(this);
		preferences = new ThemePreferences(context);
		fontManager = new FontManager(context);
		
		component = database.getRootConfig();
		settings = component.getAppConfig();
		config = component.getAppText();
		inflater = activity.getLayoutInflater();

		// Apply the configured dark theme mode unless the user already changed it
		ThemePreferences themePreferences = StyleUtils.createThemePreferences(activity, activity);
		String changedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
		// The configured mode is applied only while the preference is blank or "0"; any other
		// stored value leaves the user's own theme choice alone.
		if (changedByUser.equals("") || changedByUser.equals("0")) {
			String darkThemeMode = settings.getDarkThemeMode();
			// Both "depend_on_device" modes follow the system on API 29 and later, where
			// setFollowSystemAndMatch decides dark or light. Below 29 they differ only in the
			// fixed fallback: "_but_yes" gives dark and "_but_no" gives light.
			if (darkThemeMode.equals("depend_on_device_but_yes")) {
				if (Build.VERSION.SDK_INT >= 29) {
					if (StyleUtils.setFollowSystemAndMatch(themePreferences, true, activity, R.string.night_mode, "night")) {
						themePreferences.setDarkTheme(true);
					} else {
						themePreferences.setDarkTheme(false);
					}
				} else {
					themePreferences.setFollowSystemTheme(false);
					themePreferences.setDarkTheme(true);
				}
			} else if (darkThemeMode.equals("depend_on_device_but_no")) {
				if (Build.VERSION.SDK_INT >= 29) {
					if (StyleUtils.setFollowSystemAndMatch(themePreferences, true, activity, R.string.night_mode, "night")) {
						themePreferences.setDarkTheme(true);
					} else {
						themePreferences.setDarkTheme(false);
					}
				} else {
					themePreferences.setFollowSystemTheme(false);
					themePreferences.setDarkTheme(false);
				}
			} else if (darkThemeMode.equals("yes")) {
				themePreferences.setFollowSystemTheme(false);
				themePreferences.setDarkTheme(true);
			} else {
				themePreferences.setFollowSystemTheme(false);
				themePreferences.setDarkTheme(false);
			}
		}

		isNightMode = preferences.isDarkTheme();
		// On Android 10+ the system night mode wins when following the system theme
		ThemePreferences systemThemePreferences = new ThemePreferences(activity);
		boolean nightMode = isNightMode;
		// When following the system on API 29+, the stored dark flag is overwritten by the current
		// night-mode resource, so isNightMode reflects the device and not an older saved value.
		if (Build.VERSION.SDK_INT >= 29 && systemThemePreferences.isFollowSystemTheme()) {
			if (StyleUtils.resourceStringEquals(activity, R.string.night_mode, "night")) {
				systemThemePreferences.setDarkTheme(true);
				nightMode = true;
			} else {
				systemThemePreferences.setDarkTheme(false);
				nightMode = false;
			}
		}
		isNightMode = nightMode;

		// Status bar and navigation bar colors
		Window window = activity.getWindow();
		ThemePreferences windowPreferences = new ThemePreferences(activity);
		int sdkInt = Build.VERSION.SDK_INT;
		// Below API 23 the light-status-bar flag is not available, so a light status bar is drawn
		// as a solid grey colour instead.
		if (sdkInt < 23) {
			if (windowPreferences.isDarkTheme()) {
				StyleUtils.applyDarkStatusBarColor(settings, window);
			} else if (settings.getLightStatusBar().equals("1")) {
				window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
			} else {
				StyleUtils.applyStatusBarColor(settings, window);
			}
		} else if (sdkInt >= 23) {
			if (windowPreferences.isDarkTheme()) {
				View decorView = window.getDecorView();
				// Masking out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR keeps status-bar icons light on the
				// dark background, while the other visibility bits are kept.
				StyleUtils.setUiVisibilityAndDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
			} else if (settings.getLightStatusBar().equals("1")) {
				View decorView = window.getDecorView();
				decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				// Android colour ints are ARGB, so -1 is 0xFFFFFFFF, opaque white, with dark icons
				// from the flag set above.
				window.setStatusBarColor(-1);
			} else {
				StyleUtils.applyStatusBarColor(settings, window);
			}
		}
		// The same scheme as the status bar is used here, but the light-navigation-bar flag needs
		// API 27.
		if (sdkInt < 27) {
			if (windowPreferences.isDarkTheme()) {
				StyleUtils.applyDarkNavigationBarColor(settings, window);
			} else if (settings.getLightNavigationBar().equals("1")) {
				window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
			} else {
				StyleUtils.applyNavigationBarColor(settings, window);
			}
		} else if (sdkInt >= 27) {
			if (windowPreferences.isDarkTheme()) {
				View decorView = window.getDecorView();
				StyleUtils.setUiVisibilityAndDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
			} else if (settings.getLightNavigationBar().equals("1")) {
				View decorView = window.getDecorView();
				decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
				window.setNavigationBarColor(-1);
			} else {
				StyleUtils.applyNavigationBarColor(settings, window);
			}
		}
		
		if (StyleUtils.isSecureScreen(settings, "1")) {
			// FLAG_SECURE stops screenshots and screen recording of this window.
			window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		
		if (windowPreferences.isKeepLight()) {
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
	
		
		new OrientationController(activity, settings);
		
		if (settings.getLayoutDirection().equals("rtl")) {
			// 1 is passed only when the setting is exactly "rtl"; any other value passes 0.
			StyleUtils.setLayoutDirection(activity, 1);
		} else {
			StyleUtils.setLayoutDirection(activity, 0);
		}
		
		AppUtils.setResultIfChanged(preferences, activity);
		
		LayoutInflater localInflater = getLayoutInflater();
		// The layout is inflated by hand with no parent and then checked view by view, instead of
		// calling setContentView with the layout id.
		View rootLayout = localInflater.inflate(R.layout.activity_account_active_sessions, null, false);

		LinearLayout actionbar = (LinearLayout) rootLayout.findViewById(R.id.actionbar);
		TextView actionbarTitle = (TextView) rootLayout.findViewById(R.id.actionbar_title);
		IconicsImageView backIcon = (IconicsImageView) rootLayout.findViewById(R.id.back_icon);
		TextView bigDeviceLimitText = (TextView) rootLayout.findViewById(R.id.big_device_limit_text);
		AVLoadingIndicatorView loading = (AVLoadingIndicatorView) rootLayout.findViewById(R.id.loading);
		TextView maxDevicesText = (TextView) rootLayout.findViewById(R.id.max_devices_text);
		TextView numberOfCurrentDevicesText = (TextView) rootLayout.findViewById(R.id.number_of_current_devices_text);
		AVLoadingIndicatorView sessionLoading = (AVLoadingIndicatorView) rootLayout.findViewById(R.id.session_loading);
		TextView yourSessions = (TextView) rootLayout.findViewById(R.id.your_sessions);
		LinearLayout yourSessionsRoot = (LinearLayout) rootLayout.findViewById(R.id.your_sessions_root);

		// Report the first required view that is missing from the layout
		int missingId = 0;
		if (actionbar == null) {
			missingId = R.id.actionbar;
		} else if (actionbarTitle == null) {
			missingId = R.id.actionbar_title;
		} else if (backIcon == null) {
			missingId = R.id.back_icon;
		} else if (bigDeviceLimitText == null) {
			missingId = R.id.big_device_limit_text;
		} else if (loading == null) {
			missingId = R.id.loading;
		} else if (maxDevicesText == null) {
			missingId = R.id.max_devices_text;
		} else if (numberOfCurrentDevicesText == null) {
			missingId = R.id.number_of_current_devices_text;
		} else if (sessionLoading == null) {
			missingId = R.id.session_loading;
		} else if (yourSessions == null) {
			missingId = R.id.your_sessions;
		} else if (yourSessionsRoot == null) {
			missingId = R.id.your_sessions_root;
		}
		if (missingId != 0) {
			String resourceName = rootLayout.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

		LinearLayout root = (LinearLayout) rootLayout;
		// root appears twice because the binding takes both the root view and the layout that is
		// the same object.
		views = new ItemHeaderBinding(root, actionbar, actionbarTitle, backIcon, bigDeviceLimitText, loading, maxDevicesText,
				numberOfCurrentDevicesText, root, sessionLoading, yourSessions, yourSessionsRoot);
        setContentView(root);

		
		views.titleText.setText(config.getYourDevicesLogedin());

		AppUtils.bindIconRow(context, settings, fontManager, isNightMode, views.iconImage, views.titleText, views.contentLayout);
		
		views.iconImage.setOnClickListener(new ActiveSessionsCloseListener(this));
		
		getIntent().hasExtra("force");
		
		views.footerLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, isNightMode, settings.getAccountBackgroundColor(), 5));
		
		String maxLoginLimit = settings.getDeviceSigninLimit().trim();
		// A limit of "0" or blank, after trimming, means no limit: the no-limit text replaces the
		// number and the subtitle ratio is hidden.
		if (maxLoginLimit.equals("0") || maxLoginLimit.equals("")) {
			maxLoginLimit = config.getSessionNoLimit();
			views.subtitleText.setVisibility(View.GONE);
		}
		
		StyleUtils.applyFontToView(settings, fontManager, false, views.valueText);
		// For a limit of "3", this shows the max-device label, " : ", and "3" passed through
		// localizeString with the settings.
		views.valueText.setText(config.getMaxDeviceToLogin() + " : " + AppUtils.localizeString(settings, maxLoginLimit));
		StyleUtils.applyTextStyle(settings, context, isNightMode, 4, views.valueText);
		
		StyleUtils.applyFontToView(settings, fontManager, false, views.countText);
		// The count starts at a fixed 1 before any session data has arrived.
		views.countText.setText(config.getYourActiveSessions() + " : 1");
		StyleUtils.applyTextStyle(settings, context, isNightMode, 4, views.countText);
		
		StyleUtils.applyFontToView(settings, fontManager, true, views.subtitleText);
		StyleUtils.applyTextStyle(settings, context, isNightMode, 5, views.subtitleText);
		// This uses the untrimmed raw limit, not maxLoginLimit. For example, " 3 " gives "1/ 3 ",
		// while a "0" limit gives "1/0" on a subtitle that was already hidden.
		String sessionRatio = "1/" + settings.getDeviceSigninLimit();
		views.subtitleText.setText(sessionRatio);
		
		StyleUtils.applyFontToView(settings, fontManager, false, views.statusText);
		StyleUtils.applyTextStyle(settings, context, isNightMode, 5, views.statusText);
		views.statusText.setText(config.getLoading());
		
		views.loadingIndicator.setIndicator(settings.getLoadingModel());
		StyleUtils.applyIndicatorColor(settings, views.loadingIndicator);
		
		views.progressIndicator.setIndicator(settings.getLoadingModel());
		StyleUtils.applyIndicatorColor(settings, views.progressIndicator);
		
		views.loadingIndicator.setVisibility(View.VISIBLE);
		
		// The listener below runs once the OnlineDAO reports completion or an error. All session
		// loading happens from onComplete.
		onlineDao = new OnlineDAO(config, settings, context, new OnlineDAO.CompletionListener() {
					
					@Override
					public void onComplete() {
						
						views.loadingIndicator.setVisibility(View.GONE);
						
						// A saved login counts first. Without it, the first row of the temporary
						// login setting is read, and only a non-blank value after trimming lets
						// loading continue.
						if (!database.hasLoginData()) {
							// Without a saved login, fall back to the temporary login data
							LocalDataHelper cache = database.cache;
							boolean hasTempLogin;
							if (cache.database.isOpen()) {
								Cursor cursor = cache.database.rawQuery("select data from settings where datakey='login_data_temp'",
										null);
								cursor.moveToPosition(0);
								String tempLogin = cursor.getString(0);
								cursor.close();
								hasTempLogin = tempLogin.trim().length() > 0;
							} else {
								hasTempLogin = false;
							}
							// With neither kind of login available, a warning dialog offering
							// login or cancel is shown, and the method returns before any request
							// is sent.
							if (!hasTempLogin) {
								new DialogBuilder(database, component, views.footerLayout, activity)
								.showCustomDialog(
								false,
								config.getWarning(),
								config.getPaymentMethod2(),
								config.getLogin(),
								config.getCancel(),
								"",
								new ActiveSessionsDialogCallback(ActiveSessionsActivity.this));
								return;
							}
						}
						
						// While the request is in flight, both indicators are shown and the count,
						// limit and ratio texts are hidden with INVISIBLE, so they keep their
						// layout space.
						views.progressIndicator.setVisibility(View.VISIBLE);
						views.loadingIndicator.setVisibility(View.VISIBLE);
						views.countText.setVisibility(View.INVISIBLE);
						views.valueText.setVisibility(View.INVISIBLE);
						views.subtitleText.setVisibility(View.INVISIBLE);
						
						if (database.hasLoginData()) {
							// This repeats the same saved-then-temporary choice as above, but it
							// stores the trimmed temporary value as the identifier sent to the
							// server.
							loginData = database.getLoginData();
						} else {
							LocalDataHelper cache = database.cache;
							String tempLogin;
							if (cache.database.isOpen()) {
								Cursor cursor = cache.database.rawQuery("select data from settings where datakey='login_data_temp'",
										null);
								cursor.moveToPosition(0);
								String storedLogin = cursor.getString(0);
								cursor.close();
								tempLogin = storedLogin.trim();
							} else {
								tempLogin = "";
							}
							loginData = tempLogin;
						}
						
						
						OnlineDAO dao = onlineDao;
						String loginIdentifier = loginData;
						
						// The listener is attached to the dao before the call is enqueued, so it
						// is in place for ListCallback2, which is built from the same dao.
						dao.commentHolder = new SessionsListener(ActiveSessionsActivity.this);
						
						// Example parameters: packagename=com.almelix.tameshk, id=<login data>,
						// plus the device name and Android ID added below.
						HashMap<String, Object> params = StyleUtils.buildParamMap("packagename", "com.almelix.tameshk", "id", loginIdentifier);
						params.put("device_name", AppUtils.getDeviceName());
						params.put("device_id", AppUtils.getAndroidId(dao.context));
						String methodName = "get_sessions";
						// The request names the "User" target and the "get_sessions" method, and
						// is sent with the dao's app key.
						FunctionCall call = new FunctionCall(dao.appKey, "User", methodName, params);
						
						// enqueue sends the request asynchronously. onComplete returns at once,
						// and the result is handled through ListCallback2.
						dao.apiService.getAppInfo(call).enqueue(new ListCallback2(dao));
					}
					
					@Override
					public void onError(String message) {
						// Any OnlineDAO failure is shown with the message after an "Error: "
						// prefix. No session request is made in that case.
						StyleUtils.showErrorMessage("Error: ", message, context);
					}
				});
	}
	
	public AppCompatActivity activity;
	public Context context;
	/**
	 * This dao is set only after the page is fully styled, and the anonymous listener reads it
	 * again when building the request.
	 */
	public OnlineDAO onlineDao;
	/**
	 * This holds whichever identifier onComplete chose, saved or temporary, and it is the "id"
	 * sent with the sessions request.
	 */
	public String loginData;

	public CacheDao database;
	public LayoutInflater inflater;
    public ItemHeaderBinding views;
	public AppSettings settings;
	public AppBootstrap component;
	public StringResources config;
	public ThemePreferences preferences;
	public FontManager fontManager;
	/**
	 * This is true for dark styling after the API 29 system-theme check. It is passed to every
	 * colour and text style helper on this screen.
	 */
	public boolean isNightMode;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// database stays null if onCreate failed before creating it, so the guard keeps destroy
		// from dereferencing it.
		if (database != null) {
			database.cache.close();
		}
	}
}
