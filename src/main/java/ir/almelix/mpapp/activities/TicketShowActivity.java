/*
 * Shows one support ticket and its replies. onCreate reads the cached root config for settings and
 * labels, then works out the dark-theme flag from the configured mode, any user override and the
 * system night mode. It uses that flag to colour the status bar, navigation bar and views, sets
 * window flags, binds the layout and reads the ticket extras. It then creates an OnlineDAO whose
 * completion callback starts both server requests through the static loadReplies and loadTicket.
 * Both loaders read onlineDao, viewBinding, ticketId and userSession, which onCreate sets, and
 * each stores its handler on the shared OnlineDAO before enqueueing a call whose callback is built
 * from that same OnlineDAO.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import app.listeners.TicketRetryClickListener;
import app.listeners.TicketDetailCallback;
import app.listeners.TicketShowCallback;
import app.listeners.TicketDialogListener;
import app.listeners.TicketBackClickListener;
import app.databinding.ActivityTicketShowBinding;
import app.data.ListServerCallback;
import app.data.ResultCallback;
import app.data.ThemePreferences;
import app.data.CacheDao;
import app.theme.OrientationController;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.model.StringResources;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.call.FunctionCall;
import app.util.AppUtils;
import app.style.StyleUtils;

import java.util.HashMap;

public class TicketShowActivity extends AppCompatActivity {

    public int mRequestCode;
    public int mStatusCode;
    /**
     * Set to this activity in onCreate, like hostActivity; both are kept so the static loaders and
     * listeners can reach it.
     */
    public Context context;
    public AppCompatActivity hostActivity;
    /**
     * Cache-backed session that supplies the root config and login data; its cache is closed in
     * onDestroy.
     */
    public CacheDao userSession;
    public ThemePreferences themePrefs;
    /**
     * Final dark-theme decision after the system night-mode check; every later colour choice in
     * onCreate reads it.
     */
    public boolean nightMode;
    public AppBootstrap dataFactory;
    /**
     * Null until the OnlineDAO completion callback runs.
     */
    public NativeStringParser stringParser;
    /**
     * Shared by both loaders, which each store their response handler on it before sending a
     * request.
     */
    public OnlineDAO onlineDao;
    public FontManager fontManager;


    /**
     * Empty string when the ticket_id extra is absent; it is sent as the ticket_id request
     * parameter.
     */
    public String ticketId;
    public String ticketSubject;


    public StringResources labels;
    public AppSettings appSettings;

    /**
     * Built by hand from views that requireView has checked, so every field is non-null once
     * onCreate has passed that point.
     */
    public ActivityTicketShowBinding viewBinding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first so the window and layout inflater are ready for the styling below.
        super.onCreate(savedInstanceState);
        hostActivity = this;
        context = this;

        userSession = new CacheDao(context);
        themePrefs = new ThemePreferences(context);

        fontManager = new FontManager(context);


        // The root config supplies both appSettings and labels, so a cached config must exist
        // before this activity opens.
        dataFactory = userSession.getRootConfig();
        appSettings = dataFactory.getAppConfig();
        labels = dataFactory.getAppText();

        hostActivity.getLayoutInflater();

        // Apply the configured dark theme mode unless the user changed it by hand
        ThemePreferences themeSetup = StyleUtils.newThemePreferences(hostActivity, hostActivity);
        // A missing key gives "", which is treated like "0", so the configured mode applies until
        // the user changes the theme by hand.
        String changedByUser = themeSetup.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkThemeMode = appSettings.getDarkThemeMode();
            // On API 29 and up, the dark flag comes from followSystemAndMatches comparing the
            // night_mode string resource with "night". Below 29 there is no system dark mode, so
            // follow-system is switched off and this mode falls back to dark.
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(themeSetup, true, hostActivity, R.string.night_mode, "night")) {
                        themeSetup.setDarkTheme(true);
                    } else {
                        themeSetup.setDarkTheme(false);
                    }
                } else {
                    themeSetup.setFollowSystem(false);
                    themeSetup.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(themeSetup, true, hostActivity, R.string.night_mode, "night")) {
                        themeSetup.setDarkTheme(true);
                    } else {
                        themeSetup.setDarkTheme(false);
                    }
                } else {
                    themeSetup.setFollowSystem(false);
                    themeSetup.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                themeSetup.setFollowSystem(false);
                themeSetup.setDarkTheme(true);
            } else {
                themeSetup.setFollowSystem(false);
                themeSetup.setDarkTheme(false);
            }
        }

        nightMode = themePrefs.isDarkTheme();
        // On Android 10+ the system night mode wins when the app follows the system
        ThemePreferences systemThemePrefs = new ThemePreferences(hostActivity);
        boolean darkTheme = nightMode;
        // When following the system on API 29 and up, the night_mode resource overrides the stored
        // flag and is written back. For example, a stored light flag with the resource equal to
        // "night" ends up with nightMode true.
        if (Build.VERSION.SDK_INT >= 29 && systemThemePrefs.isFollowSystem()) {
            if (StyleUtils.stringResourceEquals(hostActivity, R.string.night_mode, "night")) {
                systemThemePrefs.setDarkTheme(true);
                darkTheme = true;
            } else {
                systemThemePrefs.setDarkTheme(false);
                darkTheme = false;
            }
        }
        nightMode = darkTheme;

        Window window = hostActivity.getWindow();
        ThemePreferences windowPrefs = new ThemePreferences(hostActivity);
        int sdk = Build.VERSION.SDK_INT;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Below that, a light status bar
        // is light grey rather than white, because dark icons cannot be requested.
        if (sdk < 23) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.setDarkStatusBarColor(appSettings, window);
            } else if (appSettings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.setStatusBarColor(appSettings, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Clears the light-status flag so the icons are drawn light on the dark bar.
                StyleUtils.setSystemUiAndDarkStatusBarColor(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appSettings, window);
            } else if (appSettings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // Adds the light flag so the icons turn dark on the white bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StyleUtils.setStatusBarColor(appSettings, window);
            }
        }
        // Below API 27 the light navigation-bar flag is not used, so a light bar gets grey instead
        // of white, as for the status bar.
        if (sdk < 27) {
            if (windowPrefs.isDarkTheme()) {
                StyleUtils.setDarkNavigationBarColor(appSettings, window);
            } else if (appSettings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.setNavigationBarColor(appSettings, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.setSystemUiAndDarkNavigationBarColor(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appSettings, window);
            } else if (appSettings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleUtils.setNavigationBarColor(appSettings, window);
            }
        }
        // FLAG_SECURE stops screenshots and screen recording of this window. It is cleared
        // explicitly when the setting is off.
        if (StyleUtils.secureScreenEquals(appSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Created only for its effect on the activity; the instance is not kept.
        new OrientationController(hostActivity, appSettings);

        // Only the exact value "rtl" selects direction 1; anything else selects 0.
        if (appSettings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(hostActivity, 1);
        } else {
            StyleUtils.setLayoutDirection(hostActivity, 0);
        }


        // Inflate the layout and bind its required views
        View view = getLayoutInflater().inflate(R.layout.activity_ticket_show, null, false);
        LinearLayout actionbar = requireView(view, R.id.actionbar);
        TextView actionbarSubject = requireView(view, R.id.actionbar_subject);
        TextView actionbarTitle = requireView(view, R.id.actionbar_title);
        IconicsImageView backIcon = requireView(view, R.id.back_icon);
        TextView closeExplainText = requireView(view, R.id.close_explain_text);
        CardView closeTicketCard = requireView(view, R.id.close_ticket_card);
        TextView closeTicketText = requireView(view, R.id.close_ticket_text);
        CoordinatorLayout coor = requireView(view, R.id.coor);
        AVLoadingIndicatorView loading = requireView(view, R.id.loading);
        AVLoadingIndicatorView loadingStatus = requireView(view, R.id.loading_status);
        CardView newReplyCard = requireView(view, R.id.new_reply_card);
        TextView newReplyText = requireView(view, R.id.new_reply_text);
        RecyclerView recyclerview = requireView(view, R.id.recyclerview);
        IconicsImageView refresh = requireView(view, R.id.refresh);
        LinearLayout rootLayout = (LinearLayout) view;
        TextView statusValue = requireView(view, R.id.status_value);
        LinearLayout ticketShowBottomRoot = requireView(view, R.id.ticket_show_bottom_root);
        // rootLayout fills two slots: the binding root and ticketShowRoot, the view that later
        // snackbars, dialogs and the background colour use.
        viewBinding = new ActivityTicketShowBinding(rootLayout, actionbar, actionbarSubject, actionbarTitle, backIcon,
                closeExplainText, closeTicketCard, closeTicketText, coor, loading,
                loadingStatus, newReplyCard, newReplyText, recyclerview, refresh,
                rootLayout, statusValue, ticketShowBottomRoot);

        setContentView(rootLayout);

        // finish() does not return from onCreate, so without ticket_id the rest of setup still
        // runs with ticketId left as "".
        Intent intent = getIntent();
        ticketId = "";
        if (intent.hasExtra("ticket_id")) {
            ticketId = intent.getStringExtra("ticket_id");
        } else {
            AppUtils.showSnackbar(appSettings, hostActivity, viewBinding.ticketShowRoot, "no ticket_id defined");
            finish();
        }

        if (intent.hasExtra("ticket_subject")) {
            ticketSubject = intent.getStringExtra("ticket_subject");
        } else {
            ticketSubject = "";
        }

        viewBinding.backIcon.setIcon(AppUtils.iconFromName(appSettings.getBackArrowIconCode()));
        viewBinding.actionbarTitle.setText(labels.getTicket());
        StyleUtils.applyFont(appSettings, fontManager, true, viewBinding.actionbarTitle);
        viewBinding.actionbarSubject.setText(ticketSubject);
        StyleUtils.applyFont(appSettings, fontManager, true, viewBinding.actionbarSubject);
        // Hidden at start; loadTicket keeps it hidden while its own spinner runs.
        viewBinding.statusValue.setVisibility(View.GONE);
        viewBinding.statusValue.setTextColor(Color.WHITE);
        StyleUtils.applyFont(appSettings, fontManager, true, viewBinding.statusValue);

        // A light action bar takes dark text and icons from resolveTextColor, based on #202020 and
        // nightMode. Otherwise the text and icons are plain white.
        if (appSettings.getLightActionBar().equals("1")) {
            viewBinding.backIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            viewBinding.actionbarTitle.setTextColor(AppUtils.resolveTextColor(context, nightMode, "#202020", 5));
            viewBinding.actionbarSubject.setTextColor(AppUtils.resolveTextColor(context, nightMode, "#202020", 5));
            viewBinding.refresh.setColorFilter(AppUtils.resolveTextColor(context, nightMode, "#202020", 5));

        } else {
            viewBinding.backIcon.setColorFilter(
                    Color.WHITE,
                    PorterDuff.Mode.SRC_IN
            );
            viewBinding.actionbarTitle.setTextColor(Color.WHITE);
            viewBinding.actionbarSubject.setTextColor(Color.WHITE);
            viewBinding.refresh.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        // The dark theme uses its own action-bar colour instead of the normal action-bar colour.
        if (nightMode) {
            viewBinding.actionbar.setBackgroundColor(AppUtils.parseColor(appSettings.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            viewBinding.actionbar.setBackgroundColor(AppUtils.parseColor(appSettings.getActionBarColor()));
        }

        viewBinding.backIcon.setOnClickListener(new TicketBackClickListener(TicketShowActivity.this));

        viewBinding.ticketShowRoot.setBackgroundColor(
                AppUtils.resolveBackgroundColor(appSettings, context, nightMode, appSettings.getAppEnvironmentMainBackgroundColor(), 3)
        );

        // Both spinners share one indicator model and colour: loading is for the reply list,
        // loadingStatus is for the ticket status.
        viewBinding.loading.setIndicator(appSettings.getLoadingModel());
        StyleUtils.applyIndicatorColor(appSettings, viewBinding.loading);
        viewBinding.loadingStatus.setIndicator(appSettings.getLoadingModel());
        StyleUtils.applyIndicatorColor(appSettings, viewBinding.loadingStatus);


        // Refresh stays hidden until the OnlineDAO completes, so a retry cannot be fired before
        // the DAO exists.
        viewBinding.refresh.setVisibility(View.GONE);
        viewBinding.closeExplainText.setText(labels.getSendNewReplyToReopenTicket());
        StyleUtils.applyFont(appSettings, fontManager, false, viewBinding.closeExplainText);
        StyleUtils.applyTextColor(appSettings, context, nightMode, 3, viewBinding.closeExplainText);
        viewBinding.closeTicketText.setTextColor(Color.WHITE);
        viewBinding.newReplyText.setTextColor(Color.WHITE);

        viewBinding.closeTicketText.setText(labels.getCloseTicket());
        viewBinding.newReplyText.setText(labels.getSendNewTicketReply());
        StyleUtils.applyFont(appSettings, fontManager, false, viewBinding.closeTicketText);
        StyleUtils.applyFont(appSettings, fontManager, false, viewBinding.newReplyText);
        viewBinding.closeTicketCard.setCardBackgroundColor(AppUtils.parseColor(appSettings.getCloseTicketButtonColor()));
        StyleUtils.applyElementsColor(appSettings, viewBinding.newReplyCard);
        viewBinding.closeTicketCard.setRadius(StyleUtils.cornerRadius(appSettings));
        viewBinding.newReplyCard.setRadius(StyleUtils.cornerRadius(appSettings));
        viewBinding.ticketShowBottomRoot.setBackgroundColor(
                AppUtils.resolveBackgroundColor(appSettings, context, nightMode, appSettings.getAppEnvironmentBackgroundOfTextsColor(), 5)
        );
        // The bottom action bar and the reopen hint start hidden.
        viewBinding.ticketShowBottomRoot.setVisibility(View.GONE);
        viewBinding.closeExplainText.setVisibility(View.GONE);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(AppUtils.dpToPx(40));
        gradientDrawable.setColor(
                AppUtils.resolveBackgroundColor(appSettings, context, nightMode, appSettings.getMainAppElementsColor(), 1)
        );


        viewBinding.refresh.setVisibility(View.GONE);
        // The listener runs after the OnlineDAO has finished its setup. Nothing is requested from
        // the server before that, which is why the loaders are called only from here.
        onlineDao = new OnlineDAO(labels, appSettings, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The parser needs the ready OnlineDAO, so it is built here rather than in
                // onCreate.
                stringParser = new NativeStringParser(hostActivity, onlineDao);
                viewBinding.refresh.setVisibility(View.VISIBLE);

                // Replies are requested before ticket details. Each loader stores its handler in a
                // different OnlineDAO field (extraListener and cartHolder), so both requests can
                // be pending at once.
                loadReplies(TicketShowActivity.this);
                loadTicket(TicketShowActivity.this);

                // The retry listener is attached only after a successful setup. After an error,
                // refresh stays hidden and has no listener.
                viewBinding.refresh.setOnClickListener(new TicketRetryClickListener(TicketShowActivity.this));
            }

            @Override
            public void onError(String error) {
                // On failure only a toast is shown, prefixed with "Error: ". No request is made
                // and the spinners keep their current state.
                String msg = "Error: ";
                StyleUtils.showToast(msg, error, context);
            }
        });
    }

    // Finds a view the layout must contain and fails like a generated view binding when it is missing
    private static <T extends View> T requireView(View root, int id) {
        // findViewById searches root and all its descendants, so nested views are found too.
        T found = root.findViewById(id);
        if (found == null) {
            // The resource name makes the failure message readable, for example it names
            // R.id.loading when that view is missing.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a failure in onCreate before userSession was assigned.
        if (userSession != null) {
            userSession.cache.close();
        }
    }

    /**
     * Sends the get_ticket call of the "Ticket" module for this ticket. It does nothing without
     * login data, and unlike loadReplies it shows no login prompt.
     */
    public static void loadTicket(TicketShowActivity activity) {
        if (activity.userSession.hasLoginData()) {
            // Swaps the status text for its spinner while the request runs.
            activity.viewBinding.statusValue.setVisibility(View.GONE);
            activity.viewBinding.loadingStatus.setVisibility(View.VISIBLE);

            OnlineDAO onlineDao = activity.onlineDao;
            String userId = activity.userSession.getLoginData();
            String ticketId = activity.ticketId;
            // The handler must be set before enqueueing because the response callback is built
            // from this same OnlineDAO.
            onlineDao.cartHolder = new TicketDetailCallback(activity);
            // Starts with the package and user pairs, then adds ticket and device details. For
            // ticket "42" the map holds packagename, user_id, ticket_id=42, device_name and
            // device_id.
            HashMap<String, String> params = StyleUtils.mapOf("packagename", "com.almelix.tameshk", "user_id", userId);
            params.put("ticket_id", ticketId);
            params.put("device_name", AppUtils.getDeviceName());
            params.put("device_id", AppUtils.getDeviceId(onlineDao.context));
            // Carries the DAO's app key along with the module name "Ticket" and the method name.
            FunctionCall functionCall = new FunctionCall(onlineDao.appKey, "Ticket", "get_ticket", params);
            // The call runs asynchronously, so this method returns before any response arrives.
            onlineDao.apiService.getAppInfo(functionCall).enqueue(new ResultCallback(onlineDao));
        }

    }

    /**
     * Requests the reply list with get_ticket_replys, sending only the package, user and ticket
     * ids. Without login data it shows a non-cancelable-flagged dialog instead.
     */
    public static void loadReplies(TicketShowActivity activity) {
        if (activity.userSession.hasLoginData()) {
            // The list is hidden behind the spinner until the reply handler receives data.
            activity.viewBinding.loading.setVisibility(View.VISIBLE);
            activity.viewBinding.recyclerview.setVisibility(View.GONE);

            OnlineDAO onlineDao = activity.onlineDao;
            String userId = activity.userSession.getLoginData();
            String ticketId = activity.ticketId;
            // Set before enqueueing, in the same way as cartHolder in loadTicket.
            onlineDao.extraListener = new TicketShowCallback(activity);
            HashMap<String, String> params = StyleUtils.mapOf("packagename", "com.almelix.tameshk", "user_id", userId);
            params.put("ticket_id", ticketId);
            FunctionCall functionCall = new FunctionCall(onlineDao.appKey, "Ticket", "get_ticket_replys", params);
            // Uses ListServerCallback for the list result, where loadTicket uses ResultCallback
            // for its single result.
            onlineDao.apiService.getAppInfo(functionCall).enqueue(new ListServerCallback(onlineDao));
        } else {
            // The dialog uses the warning title, the getPaymentMethod2 message and login and
            // cancel buttons, with an empty fifth argument. Its choice is handled by
            // TicketDialogListener for this activity.
            new DialogBuilder(activity.userSession, activity.dataFactory, activity.viewBinding.ticketShowRoot, activity.hostActivity).showCustomDialog(
                    false,
                    activity.labels.getWarning(),
                    activity.labels.getPaymentMethod2(),
                    activity.labels.getLogin(),
                    activity.labels.getCancel(),
                    "",
                    new TicketDialogListener(activity)
            );
        }
    }

}
