/*
 * Shows the user's paid subscriptions as styled cards, or an empty-state message when there are
 * none. onCreate first reads the cached root config, settles light or dark theme, and styles the
 * system bars, window flags and layout direction. It then inflates the screen layout by hand,
 * checks that the required views are present and wraps them in an ItemCardBinding. Once OnlineDAO
 * reports completion, its callback parses the cached purchase JSON, keeps the paid "subscribe"
 * transactions and matches each to a Subscription by id to build one card per match. On error it
 * shows a toast instead.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.style.StyleUtils;

import app.util.AppUtils;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.ItemCardBinding;
import app.listeners.ActiveSubscribesBackClickListener;
import app.listeners.SubscribeClickListener3;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.Subscription;
import app.model.Transaction;
import app.theme.FontManager;
import app.theme.OrientationController;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.ArrayList;
import java.util.List;

public class ActiveSubscribesActivity extends AppCompatActivity {
    public CacheDao cacheDao;
    public ItemCardBinding viewHolder;
    /**
     * Starts from the stored theme preference but is overridden on Q and later when the dark-by-OS
     * flag is set; every colour and font lookup below receives this value.
     */
    public boolean darkMode;
    public AppSettings settings;
    /**
     * Cached root config read once in onCreate; its purchases string and subscribes list are the
     * only data the card list is built from.
     */
    public AppBootstrap dataStore;
    public StringResources labels;
    public FontManager fonts;
    public LayoutInflater inflater;
    /**
     * Created at the end of onCreate; its completion listener builds the list, and the instance is
     * also handed to the string parser.
     */
    public OnlineDAO onlineDao;
    public ThemePreferences prefs;
    public Context context;
    public AppCompatActivity activity;

    /**
     * Stays null until the OnlineDAO completion callback runs, because it is only created there.
     */
    public NativeStringParser stringParser;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, before the window or content view is touched.
        super.onCreate(savedInstanceState);
        activity=this;
        context = this;
        // The cache must exist before dataStore is read from it, and settings and labels both come
        // from dataStore, so these assignments depend on this order.
        cacheDao=new CacheDao(this);
        prefs = new ThemePreferences(context);
        fonts = new FontManager(context);
        dataStore = cacheDao.getRootConfig();
        settings = dataStore.getAppConfig();
        labels = dataStore.getAppText();
        this.inflater = activity.getLayoutInflater();
        				// The startup theme rule applies only while the user has not picked a
        				// theme: a stored DarkThemeChangedByUser of "" or "0" counts as not
        				// picked, while any other value such as "1" skips the switch and leaves
        				// the stored choice alone.
        				ThemePreferences startPrefs = StyleUtils.getThemePreferences(activity,activity);
				String dTheme = startPrefs.preferences.getString("DarkThemeChangedByUser", "");
				boolean isDarkThemeChangedByUser = !dTheme.equals("") && !dTheme.equals("0");
				if (!isDarkThemeChangedByUser) {
				// Any value other than the three named cases, including an unexpected one, falls
				// through to default and gives a light theme that does not follow the OS.
				String appThemeDark = settings.getAppStartWithDarkTheme();
				switch (appThemeDark) {
				// On Q and later both depend_on_device cases ask the night-mode resolver, so they
				// behave the same there. They differ only below Q, where this case forces dark and
				// the "but_no" case forces light.
				case "depend_on_device_but_yes":
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				boolean autoDark = StyleUtils.resolveNightModeWithPrefs(startPrefs, true, activity, R.string.night_mode, "night");
				if (autoDark) {
				startPrefs.setDarkTheme(true);
				} else {
				startPrefs.setDarkTheme(false);
				}
				} else {
				// Below Q the OS-follow flag is cleared, so the later osPrefs check cannot switch
				// the theme again.
				startPrefs.setDarkThemeByOS(false);
				startPrefs.setDarkTheme(true);
				}
				break;
				case "depend_on_device_but_no":
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				boolean autoDark = StyleUtils.resolveNightModeWithPrefs(startPrefs, true, activity, R.string.night_mode, "night");
				if (autoDark) {
				startPrefs.setDarkTheme(true);
				} else {
				startPrefs.setDarkTheme(false);
				}
				} else {
				startPrefs.setDarkThemeByOS(false);
				startPrefs.setDarkTheme(false);
				}
				break;
				case "yes":
				startPrefs.setDarkThemeByOS(false);
				startPrefs.setDarkTheme(true);
				break;
				default:
				startPrefs.setDarkThemeByOS(false);
				startPrefs.setDarkTheme(false);
				break;
				}}
        // Read after the startup block, so it sees whatever the preferences hold once that block
        // has finished.
        darkMode = prefs.isDarkTheme();
        				ThemePreferences osPrefs = new ThemePreferences(activity);
				// On Q and later with the dark-by-OS flag set, the resolved night mode replaces
				// darkMode and is written back. For example, a device in night mode gives darkMode
				// true even if the stored theme was light.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && osPrefs.isDarkThemeByOS()) {
				boolean autoDark = StyleUtils.resolveNightMode(activity, R.string.night_mode, "night");
				if (autoDark) {
				osPrefs.setDarkTheme(true);
				darkMode = true;
				} else {
				osPrefs.setDarkTheme(false);
				darkMode = false;
				}
				}
				        Window window = activity.getWindow();
				ThemePreferences windowPrefs = new ThemePreferences(activity);
				// Below M only a colour is set, since the light-status-bar flag is used only on M
				// and later. In light mode with the setting "1" the bar gets the fixed grey
				// #E3E3E3.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				if (windowPrefs.isDarkTheme()) {
				StyleUtils.setStatusBarForDark(settings, window);
				} else if (settings.getNotificationbarLightMode().equals("1")) {
				window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
				} else {
				StyleUtils.setStatusBarDefault(settings, window);
				}
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Bar styling uses windowPrefs.isDarkTheme() rather than the darkMode field.
				if (windowPrefs.isDarkTheme()) {
				View decor = window.getDecorView();
				// Clearing the light-status-bar bit makes the system draw light status icons for
				// the dark bar. The remaining flags are kept by masking the current value.
				int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				StyleUtils.applyStatusBarFlags(decor, flags, settings, window);
				} else if (settings.getNotificationbarLightMode().equals("1")) {
				View decor = window.getDecorView();
				// ORing in the light bit keeps the other visibility flags and gives dark icons on
				// the white bar set next.
				decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				window.setStatusBarColor(0xFFFFFFFF);
				} else {
				StyleUtils.setStatusBarDefault(settings, window);
				}
				}
				// The navigation bar follows the same three-way choice as the status bar, with
				// O_MR1 as the version cut-off and the navigation light-mode setting in place of
				// the notification one.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
				if (windowPrefs.isDarkTheme()) {
				StyleUtils.setNavBarForDark(settings, window);
				} else if (settings.getNavigationbarLightMode().equals("1")) {
				window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
				} else {
				StyleUtils.setNavBarDefault(settings, window);
				}
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
				if (windowPrefs.isDarkTheme()) {
				View decor = window.getDecorView();
				int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
				StyleUtils.applyNavBarFlags(decor, flags, settings, window);
				} else if (settings.getNavigationbarLightMode().equals("1")) {
				View decor = window.getDecorView();
				decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
				window.setNavigationBarColor(0xFFFFFFFF);
				} else {
				StyleUtils.setNavBarDefault(settings, window);
				}
				}
				// FLAG_SECURE stops the window content from appearing in screenshots or on
				// non-secure displays. It is cleared explicitly otherwise, so the window never
				// carries a stale flag.
				if (StyleUtils.isSecureFlagEnabled(settings, "1")) {
				window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
				} else {
				window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
				}
				// Keeps the screen awake while this activity is visible if the keep-light
				// preference is set; otherwise the flag is removed.
				if (windowPrefs.isKeepLight()) {
				window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
				window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
        
        // Only constructed; no reference to the controller is kept.
        new OrientationController(activity, settings);
        						AppCompatActivity act = activity;
						// Only the exact string "rtl" gives right-to-left; any other value,
						// including different case, gives left-to-right.
						if (settings.getAppLayoutsDirection().equals("rtl")) {
						StyleUtils.setLayoutDirection(act, View.LAYOUT_DIRECTION_RTL);
						} else {
						StyleUtils.setLayoutDirection(act, View.LAYOUT_DIRECTION_LTR);
						}
        AppUtils.setResultIfChanged(prefs, activity);
        // Inflated with no parent, so the root view's own type decides the cast further down.
        View rootView = getLayoutInflater().inflate(R.layout.activity_active_subscribes, null, false);
        LinearLayout actionbar = rootView.findViewById(R.id.actionbar);
        TextView actionbarTitle = rootView.findViewById(R.id.actionbar_title);
        IconicsImageView backIcon = rootView.findViewById(R.id.back_icon);
        IconicsImageView noSubscribeIcon = rootView.findViewById(R.id.no_subscribe_icon);
        TextView noSubscribeText = rootView.findViewById(R.id.no_subscribe_text);
        AVLoadingIndicatorView subscribeLoading = rootView.findViewById(R.id.subscribe_loading);
        LinearLayout yourSubscribesRoot = rootView.findViewById(R.id.your_subscribes_root);
        // First required view missing from the layout, 0 when all are present
        int missingId = 0;
        // Views are checked in a fixed order and only the first missing one is reported;
        // getResourceName turns its id into a readable name for the exception message.
        if (actionbar == null) {
            missingId = R.id.actionbar;
        } else if (actionbarTitle == null) {
            missingId = R.id.actionbar_title;
        } else if (backIcon == null) {
            missingId = R.id.back_icon;
        } else if (noSubscribeIcon == null) {
            missingId = R.id.no_subscribe_icon;
        } else if (noSubscribeText == null) {
            missingId = R.id.no_subscribe_text;
        } else if (subscribeLoading == null) {
            missingId = R.id.subscribe_loading;
        } else if (yourSubscribesRoot == null) {
            missingId = R.id.your_subscribes_root;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
        }
        // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout) rootView;
        // rootLayout is passed to the binding twice, as both the first and the seventh argument.
        viewHolder = new ItemCardBinding(rootLayout, actionbar, actionbarTitle, backIcon, noSubscribeIcon, noSubscribeText, rootLayout, subscribeLoading, yourSubscribesRoot);
        setContentView(rootLayout);
        										viewHolder.titleText.setText(labels.getYourSubscribes());
										AppUtils.bindIconRow(context, settings, fonts, darkMode, viewHolder.iconImage, viewHolder.titleText, viewHolder.contentLayout);
										viewHolder.iconImage.setOnClickListener(new ActiveSubscribesBackClickListener(this));
										// The background colour comes from the account background
										// setting, with 5 passed as the last argument to the
										// resolver.
										viewHolder.footerLayout.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, darkMode, settings.getAccountBackgroundColor(), 5));
										StyleUtils.applyTextFont(settings, fonts, false, viewHolder.subtitleText);
										viewHolder.subtitleText.setText(labels.getYouHaveNoActiveSubscribe());
										StyleUtils.applyTextColor(settings, context, darkMode, 4, viewHolder.subtitleText);
										// The empty-state text and icon start hidden. Only the
										// callback's empty branches make them visible again.
										viewHolder.subtitleText.setVisibility(View.GONE);
										viewHolder.actionIcon.setVisibility(View.GONE);
										// The empty-state icon comes from the nothing-found icon
										// setting and is tinted with the transparent text colour
										// through SRC_IN, so only its shape keeps its alpha.
										viewHolder.actionIcon.setIcon(AppUtils.iconFromName(settings.getNothingFoundIconCode()));
										viewHolder.actionIcon.setColorFilter(AppUtils.resolveTextColor(context, darkMode, settings.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);
										viewHolder.loadingIndicator.setIndicator(settings.getLoadingModel());
										StyleUtils.applyLoadingColor(settings, viewHolder.loadingIndicator);
										// The loading indicator gets its model and colour and is
										// then hidden.
										viewHolder.loadingIndicator.setVisibility(View.GONE);
        // The screen is filled only when this listener is called: onComplete builds the cards from
        // cached data, and onError only shows a toast.
        onlineDao = new OnlineDAO(labels, settings, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                stringParser=new NativeStringParser(activity,onlineDao);
                List<Transaction> transactions;
                List<Subscription> mySubscriptions;

                // Trimmed first, so a string of only whitespace takes the empty-state branch just
                // like an empty one.
                String subscriptionsData = dataStore.getPurchases().trim();

                if (!subscriptionsData.equals("")) {
                    transactions = AppUtils.parseJsonList(subscriptionsData, stringParser);

                    // There are three paths to the empty state: no purchase data, a parsed list
                    // with no entries, or entries of which none is a paid subscribe.
                    if (transactions.size() > 0) {

                        List<Transaction> activeSubscribes=new ArrayList<Transaction>();
                        for (int i = 0; i < transactions.size(); i++) {
                            Transaction transaction = transactions.get(i);

                            // Both tests are exact and case-sensitive. For example, a transaction
                            // with status "Paid" or type "Subscribe" is left out.
                            if(transaction.getStatus().equals("paid") && transaction.getPurchaseType().equals("subscribe"))
                            {
                                activeSubscribes.add(transaction);
                            }
                        }
                        if(activeSubscribes.size()>0)
                        {
                            // Read only when at least one active subscribe exists. Each
                            // transaction is matched against it by a linear search.
                            mySubscriptions = dataStore.getSubscribesList();

                            for (int i = 0; i < activeSubscribes.size(); i++) {

                                Transaction transaction = activeSubscribes.get(i);
                                Subscription subscription = null;
                                boolean subscriptionFinded=false;
                                for (int j = 0; j < mySubscriptions.size(); j ++) {
                                    // The transaction's type id is compared with each
                                    // subscription's id, and the first match wins. A transaction
                                    // with no matching subscription gets no card.
                                    if (mySubscriptions.get(j).getId() == transaction.getTypeId()) {
                                        subscription = mySubscriptions.get(j);
                                        subscriptionFinded = true;
                                        break;
                                    }
                                }

                                // If none of the active transactions match, no cards are added and
                                // the empty-state views stay hidden, so the list area stays blank.
                                if(subscriptionFinded)
                                {
                                        final View view_subscribe;
                                        // One item view is inflated per matched transaction, with
                                        // no parent; it is attached to the list only at the end of
                                        // this block.
                                        view_subscribe = inflater.inflate(R.layout.account_item_subscribe, null, false);
                                        CardView card = view_subscribe.findViewById(R.id.card);
                                        TextView date = view_subscribe.findViewById(R.id.date);
                                        TextView expire = view_subscribe.findViewById(R.id.expire);
                                        IconicsImageView icon = view_subscribe.findViewById(R.id.icon);
                                        TextView status = view_subscribe.findViewById(R.id.status);
                                        TextView title = view_subscribe.findViewById(R.id.title);
                                        // First required view missing from the item layout, 0 when all are present
                                        int missingItemId = 0;
                                        // The same first-missing-view check as for the screen
                                        // layout, applied to each card.
                                        if (card == null) {
                                            missingItemId = R.id.card;
                                        } else if (date == null) {
                                            missingItemId = R.id.date;
                                        } else if (expire == null) {
                                            missingItemId = R.id.expire;
                                        } else if (icon == null) {
                                            missingItemId = R.id.icon;
                                        } else if (status == null) {
                                            missingItemId = R.id.status;
                                        } else if (title == null) {
                                            missingItemId = R.id.title;
                                        }
                                        if (missingItemId != 0) {
                                            throw new NullPointerException("Missing required view with ID: " + view_subscribe.getResources().getResourceName(missingItemId));
                                        }
                                        LinearLayout itemRoot = (LinearLayout) view_subscribe;

                                        card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, darkMode, settings.getAppEnvironmentBoxesBackgroundColor(), 3));
                                        // The radius setting is parsed as whole dp through
                                        // parseIntOrZero. For example, "8" gives 8 dp, and text
                                        // that does not parse gives square corners.
                                        card.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
                                        icon.setIcon(AppUtils.iconFromName(subscription.getIconCode()));
                                        // The icon and its tint come from the matched
                                        // subscription, not from the app settings.
                                        icon.setColorFilter(AppUtils.parseColor(subscription.getIconColor()), PorterDuff.Mode.SRC_IN);
                                        title.setTypeface(fonts.getTypeface(settings.getFontOfAppEnvironment(), false));
                                        title.setTextColor(AppUtils.resolveTextColor(context, darkMode, settings.getAppEnvironmentTextColor(), 5));
                                        title.setText(subscription.getName());
                                        status.setTypeface(fonts.getTypeface(settings.getFontOfAppEnvironment(), true));
                                        // Every card shows the "active" label in white on a badge
                                        // filled with the active colour. The badge is rounded with
                                        // the same radius as the card.
                                        status.setTextColor(Color.WHITE);
                                        status.setText(labels.getActive());
                                        GradientDrawable statusDrawable = new GradientDrawable();
                                        statusDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
                                        statusDrawable.setColor(AppUtils.parseColor(settings.getAppEnvironmentActiveColor()));
                                        status.setBackground(statusDrawable);
                                        expire.setTypeface(fonts.getTypeface(settings.getFontOfAppEnvironment(), false));
                                        expire.setTextColor(AppUtils.resolveTextColor(context, darkMode, settings.getAppEnvironmentTextColor(), 5));
                                        expire.setText(labels.getExpire() + ":");
                                        date.setTypeface(fonts.getTypeface(settings.getFontOfAppEnvironment(), false));
                                        date.setTextColor(AppUtils.resolveTextColor(context, darkMode, settings.getAppEnvironmentTextColor(), 5));
                                        // An expiry of "no" or blank after trimming shows the
                                        // unlimited label. Any other value goes to formatDate
                                        // untrimmed.
                                        if (transaction.getExpire().trim().equals("no") || (transaction.getExpire().trim().equals(""))) {
                                            date.setText(labels.getUnlimited());
                                        } else {
                                            if (transaction.getExpire().trim().length() > 0) {
                                                date.setText(AppUtils.formatDate(settings, transaction.getExpire()));
                                            } else {
                                                date.setText(labels.getRetry());
                                            }
                                        }

                                        // The click listener receives the subscription's id, not
                                        // the transaction's, so several purchases of one plan open
                                        // the same target.
                                        final int position = subscription.getId();

                                        card.setOnClickListener(new SubscribeClickListener3(ActiveSubscribesActivity.this, position));

                                        // Cards are appended in the order the transactions appear
                                        // in the parsed purchases.
                                        viewHolder.bottomLayout.addView(itemRoot);
                                }
                            }
                        }
                        else {
                            viewHolder.subtitleText.setVisibility(View.VISIBLE);
                            viewHolder.actionIcon.setVisibility(View.VISIBLE);
                        }

                    } else {
                        viewHolder.subtitleText.setVisibility(View.VISIBLE);
                        viewHolder.actionIcon.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    viewHolder.subtitleText.setVisibility(View.VISIBLE);
                    viewHolder.actionIcon.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(String error) {
                // The error text from OnlineDAO is shown after the fixed "Error:" prefix. No cards
                // or empty-state views are changed on this path.
                StyleUtils.showErrorToast("Error:",error,context);
            }
        });

    }
}
