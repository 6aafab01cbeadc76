/*
 * Builds and runs a search screen. onCreate reads stored settings and text strings, settles night
 * mode, colors the system bars and sets window flags, and inflates the layout by hand into a
 * SearchBinding. It then styles each view from those settings. The text watcher, clear button and
 * back icon are wired at once, but the go button, enter key and title/contents options get their
 * listeners only after OnlineDAO reports completion. runSearch is the shared entry point: it
 * checks the query length, shows the loading indicator and enqueues one remote call. Every request
 * carries categoryId, which comes from the launching intent.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.AppUtils;
import app.style.StyleUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.StringParser;

import app.listeners.SearchBackClickListener;
import app.listeners.SearchEnterKeyListener;
import app.listeners.SearchButtonListener;
import app.listeners.SearchResultsListener;
import app.listeners.SearchResultsCallback;
import app.listeners.SearchTextWatcher;
import app.listeners.SearchClearClickListener;
import app.listeners.SearchStyleClickListener;
import app.listeners.SearchToggleClickListener;
import app.ui.adapter.ProductAdapter2;
import app.ui.adapter.CardListAdapter;
import app.databinding.SearchBinding;
import app.data.CacheDao;
import app.data.PostsAndCatsCallback;
import app.data.PostListCallback2;
import app.data.ThemePreferences;
import app.theme.OrientationController;
import app.theme.FontManager;
import app.model.StringResources;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.call.FunctionCall;

import java.util.HashMap;

public class SearchActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, so listeners that receive the activity can use it as an
     * AppCompatActivity.
     */
    public AppCompatActivity activity;
    public Context context;
    /**
     * Assigned only after every required view is found, so it stays null until late in onCreate
     * and must not be touched before setContentView.
     */
    public SearchBinding binding;

    public AppSettings settings;
    public StringResources strings;

    public CacheDao database;
    public ThemePreferences preferences;
    public FontManager fontManager;

    /**
     * Final night flag for this screen: the stored preference, or on API 29 and above with
     * follow-system on, the result of the night_mode resource check. Every color resolved in
     * onCreate takes it as input.
     */
    public boolean nightMode;

    public ProductAdapter2 resultsAdapter;
    public CardListAdapter itemAdapter;

    public OnlineDAO onlineDao;
    public boolean initialized = true;
    /**
     * Set true by runSearch only once a query passes the length checks and a request is sent;
     * nothing in this class resets it.
     */
    public boolean searchStarted = false;
    /**
     * Category scope sent as cat_id with every search; "0" stands for all categories and is also
     * used when the extra is missing or empty.
     */
    public String categoryId;

    /**
     * Root configuration loaded from the local cache; settings, strings and the category list used
     * for the header title all come from it.
     */
    public AppBootstrap repository;

    /**
     * Static, with the activity passed in. gotResultForSearchByTitle picks the title endpoint when
     * true and the content endpoint when false. isKeyPress only suppresses the length warnings, so
     * key-driven calls fail silently on bad input.
     */
    public static void runSearch(SearchActivity me, boolean gotResultForSearchByTitle, boolean isKeyPress) {
        // Results and the empty-state views are hidden before validation, so a rejected query
        // leaves a blank area with only the loading indicator turned off again.
        me.binding.searchEt.clearFocus();
        me.binding.recyclerview.setVisibility(View.GONE);
        me.binding.loading.setVisibility(View.VISIBLE);
        me.binding.nothingFoundView.setVisibility(View.GONE);
        me.binding.nothingFoundIcon.setVisibility(View.GONE);
        me.binding.nothingFoundText.setVisibility(View.GONE);
        String searchText = StyleUtils.getText(me.binding.searchEt);
        // Accepted lengths are 3 to 100 inclusive. For example "ab" (2) is rejected here, a
        // 100-character query is sent, and 101 characters hit the next branch.
        if (searchText.length() < 3) {
            if (!isKeyPress) AppUtils.showSnackbar(me.settings, me.activity, me.binding.searchLayout, me.strings.getEnterAtLeast3Chars() );
            me.binding.loading.setVisibility(View.GONE);
        } else if (searchText.length() > 100) {
            if (!isKeyPress) AppUtils.showSnackbar(me.settings, me.activity, me.binding.searchLayout, me.strings.getMaxStringToSearch100Chars() );
            me.binding.loading.setVisibility(View.GONE);
        } else {
            // Marks that at least one request went out, whatever its outcome.
            me.searchStarted = true;
            if (gotResultForSearchByTitle) {
                //Search by title
                me.onlineDao.voteHolder = new SearchResultsListener(me, searchText);
                // Request parameters are the package name, the category id and the raw query text
                // under "text".
                HashMap<String, String> params = StyleUtils.createMap("packagename", "com.almelix.tameshk", "cat_id", me.categoryId);
                params.put("text", searchText);
                // The remote function is addressed by the DAO's app key, the "Post" group and the
                // title-search function name.
                FunctionCall call = new FunctionCall( me.onlineDao.appKey, "Post", "get_list_by_search_title", params);
                me.onlineDao.apiService.getAppInfo(call).enqueue(new PostsAndCatsCallback(me.onlineDao));
            } else {
                //Search by contents
                me.onlineDao.postListListener = new SearchResultsCallback(me);
                HashMap<String, String> params = StyleUtils.createMap("packagename", "com.almelix.tameshk", "cat_id", me.categoryId);
                params.put("text", searchText);
                // Same parameters as the title branch; only the function name differs.
                FunctionCall call = new FunctionCall( me.onlineDao.appKey, "Post", "get_list_by_search_content", params);
                me.onlineDao.apiService.getAppInfo(call).enqueue(new PostListCallback2(me.onlineDao));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The framework handles the result first; AppUtils then gets the codes together with the
        // theme preferences.
        super.onActivityResult(requestCode, resultCode, intent);
        AppUtils.recreateOnActivityResult(requestCode, resultCode, preferences, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and context both point to this activity; helpers below take them as separate
        // arguments.
        activity = this;
        context = this;

        //Database related initializations
        database = new CacheDao(this);
        preferences = new ThemePreferences(context); //Reading user ui settings
        fontManager = new FontManager(context);
        repository = database.getRootConfig(); //Reading settings and text strings
        settings = repository.getAppConfig();
        strings = repository.getAppText();
        getLayoutInflater();
        new StringParser();

        // Apply the default dark theme mode unless the user has chosen one
        ThemePreferences themePreferences = StyleUtils.newThemePreferences(activity, activity);
        // The server dark-theme setting applies only when the user has not chosen a theme, which
        // is when the stored flag is empty or "0".
        String darkThemeChangedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String darkThemeMode = settings.getDarkThemeMode();
            // On API 29 and above, both device-dependent modes follow the system; below that they
            // fall back to fixed night or fixed day. "yes" forces night, and any other value,
            // unknown ones included, forces day.
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    // Turns follow-system on and reports night when the night_mode string resource
                    // equals "night"; that result becomes the stored night mode.
                    boolean systemNight = StyleUtils.followSystemAndCheck(themePreferences, true, activity, R.string.night_mode, "night");
                    themePreferences.setNightMode(systemNight);
                } else {
                    themePreferences.setFollowSystem(false);
                    themePreferences.setNightMode(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean systemNight = StyleUtils.followSystemAndCheck(themePreferences, true, activity, R.string.night_mode, "night");
                    themePreferences.setNightMode(systemNight);
                } else {
                    themePreferences.setFollowSystem(false);
                    themePreferences.setNightMode(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                themePreferences.setFollowSystem(false);
                themePreferences.setNightMode(true);
            } else {
                themePreferences.setFollowSystem(false);
                themePreferences.setNightMode(false);
            }
        }

        // Follow the system night mode when the user asked for it
        nightMode = preferences.isNightMode();
        ThemePreferences systemThemePreferences = new ThemePreferences(activity);
        boolean night = nightMode;
        // On API 29 and above with follow-system on, the night_mode resource decides, and the
        // answer is written back to the stored preference.
        if (Build.VERSION.SDK_INT >= 29 && systemThemePreferences.isFollowSystem()) {
            night = StyleUtils.stringResourceEquals(activity, R.string.night_mode, "night");
            systemThemePreferences.setNightMode(night);
        }
        nightMode = night;

        // Status bar, navigation bar and window flags
        Window window = activity.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(activity);
        int sdk = Build.VERSION.SDK_INT;
        // Below API 23 only the bar color changes. Night uses the dark color, the light setting
        // "1" uses a fixed color, and anything else uses the configured color.
        if (sdk < 23) {
            if (windowPreferences.isNightMode()) {
                StyleUtils.setDarkStatusBarColor(settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.setStatusBarColor(settings, window);
            }
        } else {
            if (windowPreferences.isNightMode()) {
                View decorView = window.getDecorView();
                // In night mode the light-status-bar bit is cleared, so status icons draw light
                // over the dark bar.
                StyleUtils.setDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
            } else if (settings.getLightStatusBar().equals("1")) {
                View decorView = window.getDecorView();
                // With a light status bar the bit is set, so the icons draw dark over the white
                // bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StyleUtils.setStatusBarColor(settings, window);
            }
        }
        // Same three cases for the navigation bar; below API 27 only the color is changed and no
        // light-bar flag is used.
        if (sdk < 27) {
            if (windowPreferences.isNightMode()) {
                StyleUtils.setDarkNavigationBarColor(settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
            } else {
                StyleUtils.setNavigationBarColor(settings, window);
            }
        } else {
            if (windowPreferences.isNightMode()) {
                View decorView = window.getDecorView();
                StyleUtils.setDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
            } else if (settings.getLightNavigationBar().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                StyleUtils.setNavigationBarColor(settings, window);
            }
        }
        // FLAG_SECURE blocks screenshots and screen recording when the settings mark protection
        // "1". Otherwise it is cleared explicitly.
        if (StyleUtils.isScreenshotProtected(settings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows the stored preference and is cleared when off, so a flag left
        // from earlier does not persist.
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Change layout direction between rtl and ltr
        new OrientationController(activity, settings);
        // Only the exact value "rtl" gives right-to-left; any other value, including empty, gives
        // left-to-right.
        if (settings.getLayoutDirection().equals("rtl")) {
            StyleUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_RTL);
        } else {
            StyleUtils.setLayoutDirection(activity, View.LAYOUT_DIRECTION_LTR);
        }

        AppUtils.setResultIfChanged(preferences, activity);

        // Inflate the layout and bind its views
        View root = getLayoutInflater().inflate(R.layout.activity_search, null, false);
        LinearLayout actionbar = root.findViewById(R.id.actionbar);
        TextView actionbarTitle = root.findViewById(R.id.actionbar_title);
        TextView actionbarWhere = root.findViewById(R.id.actionbar_where);
        IconicsImageView backIcon = root.findViewById(R.id.back_icon);
        IconicsImageView cleanUpSearch = root.findViewById(R.id.clean_up_search);
        CoordinatorLayout coor = root.findViewById(R.id.coor);
        IconicsImageView go = root.findViewById(R.id.go);
        AVLoadingIndicatorView loading = root.findViewById(R.id.loading);
        IconicsImageView nothingFoundIcon = root.findViewById(R.id.nothing_found_icon);
        TextView nothingFoundText = root.findViewById(R.id.nothing_found_text);
        LinearLayout nothingFoundView = root.findViewById(R.id.nothing_found_view);
        RecyclerView recyclerview = root.findViewById(R.id.recyclerview);
        LinearLayout searchBoxView = root.findViewById(R.id.search_box_view);
        EditText searchEt = root.findViewById(R.id.search_et);
        IconicsImageView searchIcon = root.findViewById(R.id.search_icon);
        TextView searchInContents = root.findViewById(R.id.search_in_contents);
        TextView searchInTitles = root.findViewById(R.id.search_in_titles);
        LinearLayout searchSwitchBox = root.findViewById(R.id.search_switch_box);

        // Finds the first missing view in the listed order, and only that one is reported. 0 means
        // all views were found, which works because Android resource IDs are never 0.
        int missingViewId = 0;
        if (actionbar == null) missingViewId = R.id.actionbar;
        else if (actionbarTitle == null) missingViewId = R.id.actionbar_title;
        else if (actionbarWhere == null) missingViewId = R.id.actionbar_where;
        else if (backIcon == null) missingViewId = R.id.back_icon;
        else if (cleanUpSearch == null) missingViewId = R.id.clean_up_search;
        else if (coor == null) missingViewId = R.id.coor;
        else if (go == null) missingViewId = R.id.go;
        else if (loading == null) missingViewId = R.id.loading;
        else if (nothingFoundIcon == null) missingViewId = R.id.nothing_found_icon;
        else if (nothingFoundText == null) missingViewId = R.id.nothing_found_text;
        else if (nothingFoundView == null) missingViewId = R.id.nothing_found_view;
        else if (recyclerview == null) missingViewId = R.id.recyclerview;
        else if (searchBoxView == null) missingViewId = R.id.search_box_view;
        else if (searchEt == null) missingViewId = R.id.search_et;
        else if (searchIcon == null) missingViewId = R.id.search_icon;
        else if (searchInContents == null) missingViewId = R.id.search_in_contents;
        else if (searchInTitles == null) missingViewId = R.id.search_in_titles;
        else if (searchSwitchBox == null) missingViewId = R.id.search_switch_box;
        if (missingViewId != 0) {
            String resourceName = root.getResources().getResourceName(missingViewId);
            // The message carries the full resource name of the missing ID, for example the
            // package, type and entry of nothing_found_text.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        LinearLayout rootLayout = (LinearLayout) root;
        // rootLayout is passed twice, as the root and again among the child views, and the
        // binding's searchLayout is used later for snackbars and the background color.
        binding = new SearchBinding(rootLayout, actionbar, actionbarTitle, actionbarWhere, backIcon,
                cleanUpSearch, coor, go, loading, nothingFoundIcon,
                nothingFoundText, nothingFoundView, recyclerview, rootLayout, searchBoxView,
                searchEt, searchIcon, searchInContents, searchInTitles, searchSwitchBox);
        setContentView(rootLayout);

        // Initialize local variables
        Intent intent = getIntent();
        // Example: no extra gives "0", an extra of "" is reset to "0", and "12" is kept as is.
        categoryId = "0";
        if (intent.hasExtra("cat_id")) categoryId = intent.getStringExtra("cat_id");
        if (categoryId.equals("")) categoryId = "0";

        // XML initializations
        binding.backIcon.setIcon(AppUtils.iconFromName(settings.getBackArrowIconCode()));
        binding.actionbarTitle.setText(strings.getSearch());
        StyleUtils.applyFontToView(settings, fontManager, true, binding.actionbarTitle);
        StyleUtils.applyFontToView(settings, fontManager, false, binding.actionbarWhere);
        StyleUtils.applyFontToEditText(settings, fontManager, false, binding.searchEt);
        // Hint color comes from the search box background at level 2; with a dark action bar it is
        // overwritten further down.
        binding.searchEt.setHintTextColor(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentSearchBoxEtBackgroundColor(), 2));
        binding.searchEt.setHint(strings.getEnterTextToSearch());
        // Rounded background for the category label, using the shared corner radius and the main
        // background color.
        GradientDrawable gdSearchText = new GradientDrawable();
        gdSearchText.setCornerRadius(StyleUtils.getCornerRadius(settings));
        gdSearchText.setColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getAppEnvironmentMainBackgroundColor(), 4));
        binding.actionbarWhere.setBackground(gdSearchText);
        binding.searchIcon.setIcon(AppUtils.iconFromName(settings.getSearchActivityIcon()));
        binding.cleanUpSearch.setIcon(AppUtils.iconFromName(settings.getSearchActivityClearTextIcon()));
        binding.go.setIcon(AppUtils.iconFromName(settings.getSearchActivityGoIcon()));
        // The go icon is tinted with the on-button text color so it stays readable on the go
        // button background set below.
        binding.go.setColorFilter(AppUtils.parseColor(settings.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        binding.searchInTitles.setText(strings.getSearchInTitles());
        binding.searchInContents.setText(strings.getSearchInContents());
        StyleUtils.applyFontToView(settings, fontManager, false, binding.searchInTitles);
        StyleUtils.applyFontToView(settings, fontManager, false, binding.searchInContents);

        // Setting "1" means a light action bar, so text and the back arrow get dark resolved
        // colors. Any other value draws them white and also replaces the hint color set above.
        if (settings.getLightActionBar().equals("1")) {
            binding.backIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, "#202020", 5), PorterDuff.Mode.SRC_IN);
            binding.actionbarTitle.setTextColor(AppUtils.resolveTextColor(context, nightMode, "#202020", 5));
            binding.actionbarWhere.setTextColor(AppUtils.resolveTextColor(context, nightMode, "#202020", 5));
            binding.searchEt.setTextColor(AppUtils.resolveTextColor(context, nightMode, "#202020", 5));
            binding.searchIcon.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentSearchBoxEtBackgroundColor(), 2), PorterDuff.Mode.SRC_IN);
            binding.cleanUpSearch.setColorFilter(AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentSearchBoxEtBackgroundColor(), 2), PorterDuff.Mode.SRC_IN);

        } else {
            binding.backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.actionbarTitle.setTextColor(Color.WHITE);
            binding.actionbarWhere.setTextColor(Color.WHITE);
            binding.searchEt.setTextColor(Color.WHITE);
            binding.searchEt.setHintTextColor(ContextCompat.getColor(context, R.color.white_50_trans));
            binding.searchIcon.setColorFilter(AppUtils.parseColor("28FFFFFF"), PorterDuff.Mode.SRC_IN);
            binding.cleanUpSearch.setColorFilter(AppUtils.parseColor("28FFFFFF"), PorterDuff.Mode.SRC_IN);
        }

        // Action bar background uses the dark-theme color at night and the normal action bar color
        // otherwise.
        if (nightMode)
            binding.actionbar.setBackgroundColor( AppUtils.parseColor(settings.getDarkThemeMainActionbarBackgroundColor()) );
        else
            binding.actionbar.setBackgroundColor( AppUtils.parseColor(settings.getActionBarColor()) );

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(StyleUtils.getCornerRadius(settings)); //get corner radius value.
        gd.setColor(AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getAppEnvironmentMainBackgroundColor(), 4));
        binding.searchBoxView.setBackground(gd);//set it to background

        // Despite its name this drawable becomes the go button background, filled with the
        // search-box go color.
        GradientDrawable gdClearButton = new GradientDrawable();
        gdClearButton.setCornerRadius(StyleUtils.getCornerRadius(settings));
        gdClearButton.setColor(AppUtils.parseColor(settings.getSearchBoxGoColor()));
        binding.go.setBackground(gdClearButton);

        GradientDrawable gdSwitch = new GradientDrawable();
        gdSwitch.setCornerRadius(StyleUtils.getCornerRadius(settings));
        StyleUtils.applyBorderBackground(settings, settings, context, nightMode, 2, gdSwitch);
        binding.searchSwitchBox.setBackground(gdSwitch);
        // The title/contents switch is hidden when the setting is "0"; the padding block below
        // hides it again for any value other than "1".
        if (settings.getSearchSwitchBetweenTitlesContents().equals("0")) {
            binding.searchSwitchBox.setVisibility(View.GONE);
        }

        // Only the titles option gets the stroked background and text style here, while contents
        // gets only a text color, so titles start out as the marked choice.
        GradientDrawable gdRadioButtons = new GradientDrawable();
        gdRadioButtons.setCornerRadius(StyleUtils.getCornerRadius(settings));
        StyleUtils.applyStrokeColor(settings, gdRadioButtons);
        binding.searchInTitles.setBackground(gdRadioButtons);
        StyleUtils.applyTextStyle(settings, binding.searchInTitles);

        // With category "0" the header reads the in-text plus the all-categories text, or is
        // hidden when that text is blank. Otherwise the numeric id is looked up by title, for
        // example "7" is parsed to 7 and passed to findTitleById. A non-numeric id shows the
        // literal placeholder instead.
        if (categoryId.equals("0")) {
            if (strings.getAllCategories().trim().equals("")) {
                binding.actionbarWhere.setVisibility(View.GONE);
            } else {
                binding.actionbarWhere.setText( strings.getInText() + " " + strings.getAllCategories() );
            }
        } else {
            binding.actionbarWhere.setText(strings.getInText() + " " + (AppUtils.isDigits(categoryId) ? AppUtils.findTitleById(repository.getCategories(), AppUtils.parseIntOr(categoryId, 0)) : "id_is_not_integer"));
        }

        StyleUtils.applyTextColor(settings, context, nightMode, 3, binding.searchInContents);

        binding.backIcon.setOnClickListener( new SearchBackClickListener(this) );

        // The whole screen background uses the boxes background color at level 3.
        binding.searchLayout.setBackgroundColor( AppUtils.resolveBackgroundColor(settings, context, nightMode, settings.getAppEnvironmentBoxesBackgroundColor(), 3) );

        binding.loading.setIndicator( settings.getLoadingModel() );
        StyleUtils.applyIndicatorColor(settings, binding.loading);

        // The empty-state icon reuses the action bar option-2 icon code, tinted from the comment
        // box color.
        binding.nothingFoundIcon.setIcon( AppUtils.iconFromName(settings.getActionBarOption2IconCode()) );
        binding.nothingFoundIcon.setColorFilter( AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentCommentBoxesBackgroundColor(), 1), PorterDuff.Mode.SRC_IN);

        binding.nothingFoundText.setText( strings.getNothingFoundForYourSearch());
        binding.nothingFoundText.setTextColor (AppUtils.resolveTextColor(context, nightMode, settings.getAppEnvironmentDeleteBackgroundColor(), 3) );
        StyleUtils.applyFontToView(settings, fontManager, false, binding.nothingFoundText);

        // Initial state: results, empty state and loading are all hidden until runSearch changes
        // them.
        binding.nothingFoundView.setVisibility(View.GONE);
        binding.nothingFoundIcon.setVisibility(View.GONE);
        binding.nothingFoundText.setVisibility(View.GONE);
        binding.recyclerview.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);

        // When the switch box is shown, the list gets a 65dp top padding; otherwise 10dp. The
        // bottom padding is 20dp in both cases.
        if (settings.getSearchSwitchBetweenTitlesContents().equals("1")) {
            binding.recyclerview.setPadding(0, AppUtils.dpToPx(65), 0, AppUtils.dpToPx(20));
        } else {
            initialized = true;
            binding.searchSwitchBox.setVisibility(View.GONE);
            binding.recyclerview.setPadding(0, AppUtils.dpToPx(10), 0, AppUtils.dpToPx(20));
        }

        // Text and clear listeners are attached at once, before the DAO exists, so they must not
        // depend on onlineDao being set.
        binding.searchEt.addTextChangedListener(new SearchTextWatcher(this));
        binding.cleanUpSearch.setOnClickListener(new SearchClearClickListener(this));
        // Created last, after binding and categoryId are ready, because its completion callback
        // wires listeners that read both.
        onlineDao = new OnlineDAO(strings, settings, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The titles option gets SearchStyleClickListener and the contents option gets
                // SearchToggleClickListener; together with the key and go listeners these are the
                // controls that lead to runSearch.
                binding.searchInTitles.setOnClickListener(new SearchStyleClickListener(SearchActivity.this));
                binding.searchInContents.setOnClickListener(new SearchToggleClickListener(SearchActivity.this));
                binding.searchEt.setOnKeyListener(new SearchEnterKeyListener(SearchActivity.this));
                binding.go.setOnClickListener(new SearchButtonListener(SearchActivity.this));
            }

            @Override
            public void onError(String errorMessage) {
                StyleUtils.showErrorToast("Error: ", errorMessage, context);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // database is null only if onCreate stopped before creating it; otherwise its cache is
        // closed together with the activity.
        if (database != null) {
            database.cache.close();
        }
    }
}
