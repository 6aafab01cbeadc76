/*
 * Shows the app's message list from locally cached configuration. onCreate reads settings and
 * labels from CacheDao, then applies the theme and window options and builds the view binding. It
 * then fills a RecyclerView with the bootstrap messages, or shows an empty-state panel when there
 * are none. The adapter gets a bracketed string of the message IDs stored as read on the previous
 * visit. Right after that, the whole current list is written back as the new read set, so the next
 * visit treats every message shown now as read. onDestroy closes the cache database that onCreate
 * opened and wrote to.
 */
package ir.almelix.mpapp.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppUtils;

import ir.almelix.mpapp.libraries.StringParser;

import app.listeners.MessagesCloseClickListener;
import app.ui.adapter.MessageAdapter;
import app.databinding.ActivityMessagesBinding;
import app.data.CacheDao;
import app.data.LocalDataHelper;
import app.data.ThemePreferences;
import app.theme.OrientationController;
import app.theme.FontManager;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.Message;
import app.model.MessageListType;

import java.util.ArrayList;
import java.util.List;
import app.style.StyleUtils;

/**
 * All fields are public and stay null (or false) until onCreate assigns them. The close listener
 * receives the activity itself.
 */
public class MessagesActivity extends AppCompatActivity {

    public StringResources labels;
    public AppCompatActivity activity;
    public Context context;
    public AppSettings appSettings;
    public boolean isDarkMode;
    public ThemePreferences sessionManager;
    public AppBootstrap repository;
    public FontManager fontManager;
    /**
     * Owns the cache database connection. onCreate reads the configuration and the read-message
     * IDs through it and writes the settings table through it. onDestroy closes it.
     */
    public CacheDao databaseHelper;
    public ActivityMessagesBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // Created first because the configuration, the settings and the labels all come from it,
        // and every later step depends on those three values.
        databaseHelper = new CacheDao(this);
        sessionManager = new ThemePreferences(context);
        fontManager = new FontManager(context);
        repository = databaseHelper.getRootConfig();
        appSettings = repository.getAppConfig();
        labels = repository.getAppText();
        activity.getLayoutInflater();
        new StringParser();

        // ---- Apply the app's default dark mode unless the user picked one ----
        ThemePreferences themePreferences = StyleUtils.createThemePreferences(activity, activity);
        SharedPreferences themeSharedPreferences = themePreferences.preferences;
        // An empty value or "0" means the user has not chosen a theme. Only in that case do the
        // app defaults below overwrite the stored dark-theme flags.
        String changedByUser = themeSharedPreferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String darkModeSetting = appSettings.getAppStartWithDarkTheme();
            // The two "depend_on_device" values differ only below API 29, where the system setting
            // is not consulted: "_but_yes" forces dark and "_but_no" forces light. Any value other
            // than these two and "yes" falls through to light.
            if (darkModeSetting.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29 and later, the dark flag simply mirrors the result of this check
                    // against the night_mode string resource.
                    if (StyleUtils.followSystemAndMatches(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    // Below API 29 the OS-follow flag is cleared, so the stored choice is a fixed
                    // dark theme.
                    themePreferences.setDarkThemeByOS(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (darkModeSetting.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (StyleUtils.followSystemAndMatches(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setDarkThemeByOS(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (darkModeSetting.equals("yes")) {
                themePreferences.setDarkThemeByOS(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setDarkThemeByOS(false);
                themePreferences.setDarkTheme(false);
            }
        }

        // ---- Set dark or light mode ----
        isDarkMode = sessionManager.isDarkTheme();
        // The OS-follow state is read here from the default shared preferences. The theme helper
        // above may keep its flags in a different store.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean darkTheme = isDarkMode;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 29 and later, a DarkThemeByOS value that is neither empty nor "0" makes the
        // current night resource override the stored choice. The result is written back as
        // "DarkTheme" "1" or "0" and kept in isDarkMode. For example, DarkThemeByOS "1" with
        // night_mode "night" gives "DarkTheme"="1" and isDarkMode=true.
        if (sdkInt >= 29) {
            String darkThemeByOS = defaultSharedPreferences.getString("DarkThemeByOS", "");
            if (!darkThemeByOS.equals("") && !darkThemeByOS.equals("0")) {
                if (StyleUtils.resourceStringEquals(activity, R.string.night_mode, "night")) {
                    StyleUtils.putString(defaultSharedPreferences, "DarkTheme", "1");
                    darkTheme = true;
                } else {
                    StyleUtils.putString(defaultSharedPreferences, "DarkTheme", "0");
                    darkTheme = false;
                }
            }
        }
        isDarkMode = darkTheme;

        // -------- Set Status Bar --------
        Window window = activity.getWindow();
        // Bar styling reads the dark flag from a fresh ThemePreferences, not from isDarkMode, so
        // it follows whatever is stored at this point.
        ThemePreferences barPreferences = new ThemePreferences(activity);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Below that, a light status bar
        // gets the fixed grey #E3E3E3 instead of white, because the icons cannot be darkened.
        if (sdkInt < 23) {
            if (barPreferences.isDarkTheme()) {
                StyleUtils.applyDarkStatusBarColor(appSettings, window);
            } else if (appSettings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyStatusBarColor(appSettings, window);
            }
        } else if (sdkInt >= 23) {
            if (barPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Clearing the light-status-bar bit keeps the status bar icons light on the dark
                // bar. The helper receives the already cleared flag set.
                StyleUtils.applyDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
                        appSettings, window);
            } else if (appSettings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // -1 is the ARGB value 0xFFFFFFFF, opaque white. This is readable only because the
                // light flag was set just above.
                window.setStatusBarColor(-1);
            } else {
                StyleUtils.applyStatusBarColor(appSettings, window);
            }
        }

        // -------- Set Navigation Bar --------
        if (sdkInt < 27) {
            if (barPreferences.isDarkTheme()) {
                StyleUtils.applyDarkNavigationBarColor(appSettings, window);
            } else if (appSettings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.applyNavigationBarColor(appSettings, window);
            }
        } else if (sdkInt >= 27) {
            if (barPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                StyleUtils.applyDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR,
                        appSettings, window);
            } else if (appSettings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                // -1 again means opaque white, paired with the light-navigation-bar flag set
                // above.
                window.setNavigationBarColor(-1);
            } else {
                StyleUtils.applyNavigationBarColor(appSettings, window);
            }
        }

        // -------- Block screenshots --------
        if (StyleUtils.secureScreenEquals(appSettings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // -------- Keep screen on --------
        if (barPreferences.isKeepLight()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The instance is not kept, so any effect it has happens in its constructor.
        new OrientationController(activity, appSettings);

        // -------- Set layout direction --------
        if (appSettings.getAppDirection().equals("rtl")) {
            // 1 and 0 match View.LAYOUT_DIRECTION_RTL and LAYOUT_DIRECTION_LTR.
            StyleUtils.setLayoutDirection(activity, 1);
        } else {
            StyleUtils.setLayoutDirection(activity, 0);
        }

        // Sets main view (ContentView)
        View view = getLayoutInflater().inflate(R.layout.activity_messages, null, false);
        int missingId = R.id.actionbar;
        ActivityMessagesBinding inflatedBinding = null;
        LinearLayout actionbar = (LinearLayout) view.findViewById(R.id.actionbar);
        if (actionbar != null) {
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbar_title);
            if (actionbarTitle != null) {
                missingId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) view.findViewById(R.id.back_icon);
                if (backIcon != null) {
                    missingId = R.id.loading;
                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
                    if (loading != null) {
                        missingId = R.id.nothing_found_icon;
                        IconicsImageView nothingFoundIcon = (IconicsImageView) view.findViewById(R.id.nothing_found_icon);
                        if (nothingFoundIcon != null) {
                            missingId = R.id.nothing_found_text;
                            TextView nothingFoundText = (TextView) view.findViewById(R.id.nothing_found_text);
                            if (nothingFoundText != null) {
                                missingId = R.id.nothing_found_view;
                                LinearLayout nothingFoundView = (LinearLayout) view.findViewById(R.id.nothing_found_view);
                                if (nothingFoundView != null) {
                                    missingId = R.id.recyclerview;
                                    RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
                                    if (recyclerview != null) {
                                        // The root must be a LinearLayout. It is passed twice:
                                        // once as the binding root and once as mainLayout, which
                                        // later receives the background color.
                                        LinearLayout rootLayout = (LinearLayout) view;
                                        inflatedBinding = new ActivityMessagesBinding(rootLayout, actionbar,
                                                actionbarTitle, backIcon, loading, nothingFoundIcon, nothingFoundText,
                                                nothingFoundView, recyclerview, rootLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The binding is null only when one of the lookups failed. The exception text carries that
        // view's full resource name.
        if (inflatedBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflatedBinding;
        // The content view is set only after every view has been found, so a broken layout never
        // reaches the screen.
        setContentView(view);
        binding.actionbarTitle.setText(labels.getMessages());

        AppUtils.bindIconRow(
                context, appSettings, fontManager, isDarkMode, binding.backIcon,
                binding.actionbarTitle, binding.actionbar
        );

        binding.backIcon.setOnClickListener(new MessagesCloseClickListener(this));

        binding.mainLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(appSettings, context, isDarkMode, appSettings.getAccountBackgroundColor(), 5));

        binding.nothingFoundIcon.setIcon(AppUtils.iconFromName(appSettings.getNothingFoundIconCode()));
        binding.nothingFoundIcon.setColorFilter(AppUtils.resolveTextColor(context, isDarkMode, appSettings.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        binding.nothingFoundText.setText(labels.getNoMessageFound());
        binding.nothingFoundText.setTextColor(AppUtils.resolveTextColor(context, isDarkMode, appSettings.getNothingFoundTextColor(), 2));
        StyleUtils.applyFont(appSettings, fontManager, false, binding.nothingFoundText);

        // The empty-state panel starts hidden. It is shown only when the message list turns out to
        // be null or empty.
        binding.nothingFoundView.setVisibility(View.GONE);
        binding.nothingFoundIcon.setVisibility(View.GONE);
        binding.nothingFoundText.setVisibility(View.GONE);

        List<Message> listOfAllMessages = repository.getMessages();
        List<Message> listOfOnlyReadMessages = new ArrayList<>();
        // A marker string such as "[3][7]" for read IDs 3 and 7. It stays empty when no read IDs
        // are stored.
        String read = "";// [id][id][id]...
        if (!(databaseHelper.getReadMessagesIds().trim().equals(""))) {
            Gson gson = new Gson();
            // The stored value is the JSON list of Message objects written further below. Only
            // each element's ID is used when building the marker string.
            String json = databaseHelper.getReadMessagesIds();
            List<Message> listOfReadMessages = gson.fromJson(
                    json, new MessageListType().getType());
            for (int i = 0; i < listOfReadMessages.size(); i++) {
                read = StyleUtils.newStringBuilder(read, "[")
                        .append(listOfReadMessages.get(i).getId()).append("]").toString();
            }
        }

        // A null list and an empty list are treated alike and both lead to the empty-state branch.
        if (listOfAllMessages != null && listOfAllMessages.size() != 0) {
            binding.recyclerview.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            binding.recyclerview.setLayoutManager(linearLayoutManager);
            binding.recyclerview.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets the marker string built before the save below, so each item shows
            // its read state as of the previous visit.
            MessageAdapter messageAdapter = new MessageAdapter(
                    databaseHelper, binding.mainLayout,
                    read, listOfAllMessages, repository, fontManager,
                    activity, isDarkMode
            );
            binding.recyclerview.setAdapter(messageAdapter);

            // Store all current messages as read in the "settings" table
            Gson jsonParser = new GsonBuilder().create();
            // The list is serialized with its runtime class as a JSON array. This is the same
            // format that the read step above parses with MessageListType, so the two must stay
            // compatible.
            String messagesInJsonFormat = jsonParser.toJson(
                    jsonParser.toJsonTree(listOfAllMessages, listOfAllMessages.getClass()).getAsJsonArray());
            LocalDataHelper cache = databaseHelper.cache;
            // The write is skipped when the database is already closed. SQLiteDatabase.update
            // changes only an existing row with datakey 'read_messages_ids' and inserts nothing if
            // that row is missing.
            if (cache.database.isOpen()) {
                ContentValues values = StyleUtils.contentValuesOf("data", messagesInJsonFormat);
                cache.database.update("settings", values, "datakey='read_messages_ids'", null);
            }

        } else {
            binding.nothingFoundView.setVisibility(View.VISIBLE);
            binding.nothingFoundIcon.setVisibility(View.VISIBLE);
            binding.nothingFoundText.setVisibility(View.VISIBLE);
            binding.recyclerview.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that threw before the cache was assigned.
        if (databaseHelper != null) {
            databaseHelper.cache.close();
        }
    }

}
