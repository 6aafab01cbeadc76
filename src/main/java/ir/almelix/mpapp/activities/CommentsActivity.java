/*
 * Shows the comments of one post and lets the user write a new comment or a reply. onCreate reads
 * the cached root config, settles the dark theme, styles the system bars and window flags, and
 * binds the layout views into a CommentsViewHolder. It then reads the post id and creates an
 * OnlineDAO. When the DAO reports completion, it wires the send button and makes the first
 * loadComments call. loadComments installs a CommentsCallback on the DAO and enqueues a
 * "Comment"/"get" request. showCommentDialog builds and styles the compose dialog, including a
 * small multiplication captcha. State is shared through public fields that the static methods and
 * listener classes read from the activity, and onDestroy closes the session cache.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.style.StyleUtils;
import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import app.listeners.CommentsBackClick;
import app.listeners.CommentsCallback;
import app.listeners.CommentsSendClick;
import app.listeners.CommentSubmitClickListener;
import app.listeners.DismissDialogClickListener;
import app.databinding.CommentsViewHolder;
import app.databinding.DialogViewHolder;
import app.data.CacheDao;
import app.data.ItemListCallback;
import app.data.ThemePreferences;
import app.theme.FontManager;
import app.theme.OrientationController;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.model.call.FunctionCall;

import java.util.HashMap;

/**
 * Nearly every field is public because the static helpers below and the separate listener and
 * callback classes reach into the activity instance instead of receiving values as arguments.
 */
public class CommentsActivity extends AppCompatActivity {
    public StringResources strings;
    public CommentsViewHolder viewHolder;
    public FontManager fontProvider;
    public CacheDao session;
    public AppCompatActivity activity;
    public Context context;
    public LayoutInflater inflater;
    public AppBootstrap container;
    public AppSettings settings;
    public ThemePreferences preferences;
    /**
     * Filled from the "post_id" intent extra and sent as the post_id parameter of every comments
     * request; it stays an empty string when the extra is absent.
     */
    public String postId;
    /**
     * The final theme decision after both the configured mode and the OS night mode have been
     * applied. Every colour resolver in this class receives it.
     */
    public boolean darkTheme;
    public NativeStringParser stringParser;
    /**
     * Assigned from the OnlineDAO constructor in onCreate. loadComments dereferences it and
     * replaces its walletHolder on each call.
     */
    public OnlineDAO dataSource;
    /**
     * These two fields hold the operands of the captcha question shown in the comment dialog.
     * showCommentDialog replaces them with new random values every time it opens.
     */
    public int verticalPadding;
    public int horizontalPadding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These assignments must run first: the theme, window and view setup below all read
        // settings and strings from the root config that the CacheDao session returns.
        activity = CommentsActivity.this;
        context = CommentsActivity.this;
        session = new CacheDao(CommentsActivity.this);
        container = session.getRootConfig();
        preferences = new ThemePreferences(context);
        fontProvider = new FontManager(context);
        settings = container.getAppConfig();
        strings = container.getAppText();

        inflater = activity.getLayoutInflater();

        // detectAndSetTheme, unless the user changed the dark theme by hand
        ThemePreferences themePreferences = StyleUtils.createThemePreferences(activity, activity);
        // An empty or "0" flag means the user has not chosen a theme by hand, so the configured
        // mode may decide. Any other value leaves the stored dark theme preference untouched.
        String changedByUser = themePreferences.preferences.getString("DarkThemeChangedByUser", "");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            // There are four outcomes. "depend_on_device_but_yes" and "depend_on_device_but_no"
            // both follow the system night mode on Android 10 (Q) and later, but fall back to dark
            // or light respectively on older releases. "yes" forces dark. Any other value forces
            // light. Every branch except the Q+ device ones also clears the dark-by-OS preference.
            String darkThemeMode = settings.getDarkThemeMode();
            if (darkThemeMode.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.followSystemNightMode(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setDarkThemeByOS(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (darkThemeMode.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (StyleUtils.followSystemNightMode(themePreferences, true, activity, R.string.night_mode, "night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setDarkThemeByOS(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (darkThemeMode.equals("yes")) {
                themePreferences.setDarkThemeByOS(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setDarkThemeByOS(false);
                themePreferences.setDarkTheme(false);
            }
        }
        // The value is read back from the preferences only after the branch above may have written
        // it, so it reflects the automatic choice when one was made.
        darkTheme = preferences.isDarkTheme();

        // if using os ui mode
        ThemePreferences osPreferences = new ThemePreferences(activity);
        boolean isDark = darkTheme;
        // On Q+ with the dark-by-OS preference set, the current system night mode overrides the
        // value just read. It is also written back so that later readers of the preferences agree
        // with darkTheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && osPreferences.isDarkThemeByOS()) {
            if (StyleUtils.isSystemNightMode(activity, R.string.night_mode, "night")) {
                osPreferences.setDarkTheme(true);
                isDark = true;
            } else {
                osPreferences.setDarkTheme(false);
                isDark = false;
            }
        }
        darkTheme = isDark;

        Window window = activity.getWindow();
        ThemePreferences windowPreferences = new ThemePreferences(activity);

        // init notification bar color
        if (Build.VERSION.SDK_INT < 23) {
            // This branch reads the stored preference through a fresh ThemePreferences rather than
            // the darkTheme field. It sees the value written by the OS night-mode block above.
            if (windowPreferences.isDarkTheme()) {
                StyleUtils.setDarkStatusBar(settings, window);
            } else {
                if (settings.getNotificationbarLightMode().equals("1")) {
                    window.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    StyleUtils.setDefaultStatusBar(settings, window);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                // Clearing the light-status-bar bit keeps the icons light on the dark bar. The
                // other system UI bits are preserved by masking the current visibility value.
                StyleUtils.setDarkStatusBarWithFlags(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, settings, window);
            } else {
                if (settings.getNotificationbarLightMode().equals("1")) {
                    View decorView = window.getDecorView();
                    // Setting the light bit turns the status bar icons dark, which keeps them
                    // readable on the white bar painted next.
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.setStatusBarColor(Color.WHITE);
                } else {
                    StyleUtils.setDefaultStatusBar(settings, window);
                }
            }
        }

        // init navigation bar color
        if (Build.VERSION.SDK_INT < 27) {
            if (windowPreferences.isDarkTheme()) {
                StyleUtils.setDarkNavigationBar(settings, window);
            } else {
                if (settings.getNavigationbarLightMode().equals("1")) {
                    window.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
                } else {
                    StyleUtils.setDefaultNavigationBar(settings, window);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                // The light-navigation-bar bit is masked out of the existing visibility so the
                // navigation icons stay light on the dark bar.
                StyleUtils.setDarkNavigationBarWithFlags(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, settings, window);
            } else {
                if (settings.getNavigationbarLightMode().equals("1")) {
                    View decorView = window.getDecorView();
                    // Adding the light-navigation-bar bit darkens the navigation icons to match
                    // the white bar colour set next.
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    window.setNavigationBarColor(Color.WHITE);
                } else {
                    StyleUtils.setDefaultNavigationBar(settings, window);
                }
            }
        }

        //init appEnvironment setting
        // block screenshots as desired by user
        if (StyleUtils.screenSecurityEquals(settings, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // make screen always on as desired by user
        if (windowPreferences.isKeepLight()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // make sure orientation is ok!
        new OrientationController(activity, settings);

        //use layout directions
        if (settings.getAppLayoutsDirection().equals("rtl")) {
            StyleUtils.setActivityLayoutDirection(activity, 1);
        } else {
            StyleUtils.setActivityLayoutDirection(activity, 0);
        }

        // The layout is inflated with no parent, so it is attached only by the setContentView call
        // below.
        View contentView = getLayoutInflater().inflate(R.layout.activity_comments, null, false);
        // The variable i always holds the id of the view currently being looked up. If a lookup
        // returns null, the nested ifs fall through to the throw at the end, which reports that
        // id. For example, a missing nothing_found_text leaves i at R.id.nothing_found_text.
        int i = R.id.actionbar;
        LinearLayout actionbar = contentView.findViewById(R.id.actionbar);
        if (actionbar != null) {
            i = R.id.actionbar_title;
            TextView actionbarTitle = contentView.findViewById(R.id.actionbar_title);
            if (actionbarTitle != null) {
                i = R.id.back_icon;
                IconicsImageView backIcon = contentView.findViewById(R.id.back_icon);
                if (backIcon != null) {
                    i = R.id.coor;
                    CoordinatorLayout coor = contentView.findViewById(R.id.coor);
                    if (coor != null) {
                        i = R.id.loading;
                        AVLoadingIndicatorView loading = contentView.findViewById(R.id.loading);
                        if (loading != null) {
                            i = R.id.nothing_found_icon;
                            IconicsImageView nothingFoundIcon = contentView.findViewById(R.id.nothing_found_icon);
                            if (nothingFoundIcon != null) {
                                i = R.id.nothing_found_text;
                                TextView nothingFoundText = contentView.findViewById(R.id.nothing_found_text);
                                if (nothingFoundText != null) {
                                    i = R.id.nothing_found_view;
                                    LinearLayout nothingFoundView = contentView.findViewById(R.id.nothing_found_view);
                                    if (nothingFoundView != null) {
                                        i = R.id.recyclerview;
                                        RecyclerView recyclerview = contentView.findViewById(R.id.recyclerview);
                                        if (recyclerview != null) {
                                            // The root of activity_comments must be a LinearLayout
                                            // or this cast throws. It is passed twice to the
                                            // holder, once as its root and once as its rootview
                                            // field.
                                            LinearLayout rootview = (LinearLayout) contentView;
                                            IconicsImageView writeNew = contentView.findViewById(R.id.write_new);
                                            if (writeNew != null) {
                                                viewHolder = new CommentsViewHolder(rootview, actionbar, actionbarTitle, backIcon, coor, loading, nothingFoundIcon, nothingFoundText, nothingFoundView, recyclerview, rootview, writeNew);
                                                // The content is set only after every required view
                                                // has been found, so a broken layout never becomes
                                                // visible.
                                                setContentView(rootview);

                                                Intent intent = getIntent();
                                                postId = "";
                                                // Without the extra, a snackbar is shown and
                                                // finish() is requested. finish() does not return
                                                // from onCreate, so the setup below still runs with
                                                // postId left empty.
                                                if (intent.hasExtra("post_id")) {
                                                    postId = intent.getStringExtra("post_id");
                                                } else {
                                                    AppUtils.showSnackbar(settings, activity, viewHolder.rootview, "no post_id defined");
                                                    finish();
                                                }

                                                viewHolder.actionbarTitle.setText(strings.getComments());

                                                AppUtils.bindIconRow(CommentsActivity.this, settings, fontProvider, darkTheme, viewHolder.backIcon, viewHolder.actionbarTitle, viewHolder.actionbar);
                                                // CommentsBackClick receives the activity itself, so
                                                // the back handling lives outside this class.
                                                viewHolder.backIcon.setOnClickListener(new CommentsBackClick(CommentsActivity.this));

                                                // set background for root view
                                                viewHolder.rootview.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, context, darkTheme, settings.getAppEnvironmentMainBackgroundColor(), 3));

                                                // init loading
                                                viewHolder.loading.setIndicator(settings.getLoadingModel());
                                                // The loading indicator is styled here, but it only
                                                // becomes visible further down, just before the DAO
                                                // starts.
                                                StyleUtils.applyLoadingColor(settings, viewHolder.loading);

                                                //init nothing found
                                                viewHolder.nothingFoundIcon.setIcon(AppUtils.iconFromName(settings.getNothingFoundIconCode()));
                                                viewHolder.nothingFoundIcon.setColorFilter(AppUtils.resolveTextColor(context, darkTheme, settings.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);

                                                viewHolder.nothingFoundText.setText(strings.getNoCommentsSubmitted());
                                                viewHolder.nothingFoundText.setTextColor(AppUtils.resolveTextColor(context, darkTheme, settings.getNothingFoundTextColor(), 3));
                                                StyleUtils.applyTextFont(settings, fontProvider, false, viewHolder.nothingFoundText);

                                                // init views
                                                viewHolder.nothingFoundView.setVisibility(View.GONE);
                                                viewHolder.nothingFoundIcon.setVisibility(View.GONE);
                                                viewHolder.nothingFoundText.setVisibility(View.GONE);

                                                // init send new comment button
                                                GradientDrawable drawable = new GradientDrawable();
                                                drawable.setCornerRadius(AppUtils.dpToPx(40));
                                                drawable.setColor(AppUtils.resolveBackgroundColor(settings, context, darkTheme, settings.getMainAppElementsColor(), 1));
                                                viewHolder.writeNew.setBackground(drawable);
                                                // The icon tint uses the button-text colour so it
                                                // contrasts with the element colour used as the
                                                // background.
                                                viewHolder.writeNew.setColorFilter(AppUtils.parseColor(settings.getAppOnButtonTextColor()));
                                                viewHolder.writeNew.setIcon(AppUtils.iconFromName(settings.getSendNewCommentsIconCode()));

                                                // init loading
                                                viewHolder.loading.setVisibility(View.VISIBLE);
                                                // The DAO is created here but becomes usable only in
                                                // onComplete. That is why the send button gets its
                                                // click listener and the first load is made there,
                                                // rather than straight after this call.
                                                dataSource = new OnlineDAO(strings, settings, context, new OnlineDAO.CompletionListener() {
                                                    @Override
                                                    public void onComplete() {
                                                        viewHolder.loading.setVisibility(View.GONE);
                                                        viewHolder.writeNew.setOnClickListener(new CommentsSendClick(CommentsActivity.this));
                                                        // The string parser needs a ready dataSource, so it
                                                        // is built inside the completion callback rather
                                                        // than earlier in onCreate.
                                                        stringParser = new NativeStringParser(activity, dataSource);
                                                        // true marks this as the initial load.
                                                        // CommentsCallback receives the flag and can treat
                                                        // the first fetch differently from later reloads.
                                                        loadComments(CommentsActivity.this, true);
                                                    }

                                                    @Override
                                                    public void onError(String errorMessage) {
                                                        // On error only a toast with an "Error: " prefix is
                                                        // shown. The send button stays without a listener
                                                        // and no comments are requested.
                                                        StyleUtils.showPrefixedToast("Error: ", errorMessage, context);
                                                    }
                                                });
                                                // This return is the only successful exit. Falling
                                                // out of any nested if reaches the throw below.
                                                return;
                                            }
                                            // The write_new lookup happens without updating i
                                            // first, so i still holds R.id.recyclerview. Setting
                                            // it here makes the exception name the view that was
                                            // actually missing.
                                            i = R.id.write_new;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the missing id, for example an entry name such as
        // "id/recyclerview", so a layout mismatch fails fast with a clear cause.
        throw new NullPointerException(String.format("Missing required view with ID: %s",
                contentView.getResources().getResourceName(i)));
    }

    /**
     * Each call first shows the loading indicator and hides the list. It then fires an
     * asynchronous request whose result goes through the DAO, so both views must be restored by
     * the response handling.
     */
    public static void loadComments(CommentsActivity activity, boolean isInitLoad) {
        activity.viewHolder.loading.setVisibility(View.VISIBLE);
        activity.viewHolder.recyclerview.setVisibility(View.GONE);

        OnlineDAO daoInstance = activity.dataSource;
        String incomingPostId = activity.postId;
        // A new CommentsCallback replaces any previous handler on the shared DAO. A reload while
        // an earlier request is pending therefore leaves the DAO holding only the newest handler.
        daoInstance.walletHolder = new CommentsCallback(activity, isInitLoad);
        // The request always carries four keys: a fixed package name, the post id (empty if the
        // extra was missing), and two device identifiers taken from AppUtils.
        HashMap<String, String> requestParams = StyleUtils.hashMapOf("packagename", "com.example.app", "post_id", incomingPostId);
        requestParams.put("device_name", AppUtils.getDeviceName());
        requestParams.put("device_id", AppUtils.getAndroidId(daoInstance.context));
        // The call names the "Comment" function and its "get" action and is signed with the DAO's
        // appKey. It is enqueued rather than executed in place, so this method returns before any
        // response arrives.
        FunctionCall functionCall = new FunctionCall(daoInstance.appKey, "Comment", "get", requestParams);
        // ItemListCallback is given the DAO, which at this point holds the CommentsCallback set
        // above.
        daoInstance.apiService.getAppInfo(functionCall).enqueue(new ItemListCallback(daoInstance));
    }

    /**
     * defaultOnInit selects the reply header, which appends itemName. id is passed unchanged to
     * the submit listener. dialogMode "bottom" produces a bottom sheet; any other value produces a
     * plain dialog. Both use the style resource that dialogStyleRes picks from the mode and the
     * theme.
     */
    public static void showCommentDialog(CommentsActivity activity, boolean defaultOnInit, final String itemName, int id) {
        String dialogMode = activity.settings.getDialogType();
        int dialogCode = AppUtils.dialogStyleRes(dialogMode, activity.darkTheme);

        View rootView = activity.inflater.inflate(R.layout.dialog_send_new_comment, null, false);
        // idx plays the same role as i in onCreate: it names the lookup in progress so the throw
        // at the end can report the missing view.
        int idx;
        idx = R.id.captcha_et;
        EditText captchaEt = rootView.findViewById(R.id.captcha_et);
        if (captchaEt != null) {
            idx = R.id.captcha_tv;
            TextView captchaTv = rootView.findViewById(R.id.captcha_tv);
            if (captchaTv != null) {
                idx = R.id.close;
                IconicsImageView close = rootView.findViewById(R.id.close);
                if (close != null) {
                    idx = R.id.comment_et;
                    EditText commentEt = rootView.findViewById(R.id.comment_et);
                    if (commentEt != null) {
                        idx = R.id.comment_tv;
                        TextView commentTv = rootView.findViewById(R.id.comment_tv);
                        if (commentTv != null) {
                            idx = R.id.header_box;
                            LinearLayout headerBox = rootView.findViewById(R.id.header_box);
                            if (headerBox != null) {
                                idx = R.id.header_tv;
                                TextView headerTv = rootView.findViewById(R.id.header_tv);
                                if (headerTv != null) {
                                    idx = R.id.loading;
                                    AVLoadingIndicatorView loading = rootView.findViewById(R.id.loading);
                                    if (loading != null) {
                                        idx = R.id.name_et;
                                        EditText nameEt = rootView.findViewById(R.id.name_et);
                                        if (nameEt != null) {
                                            idx = R.id.name_tv;
                                            TextView nameTv = rootView.findViewById(R.id.name_tv);
                                            if (nameTv != null) {
                                                idx = R.id.rootdialog;
                                                LinearLayout rootDialog = rootView.findViewById(R.id.rootdialog);
                                                if (rootDialog != null) {
                                                    idx = R.id.submit_card;
                                                    CardView submitCard = rootView.findViewById(R.id.submit_card);
                                                    if (submitCard != null) {
                                                        idx = R.id.submit_text;
                                                        TextView submitText = rootView.findViewById(R.id.submit_text);
                                                        if (submitText != null) {
                                                            // The root of dialog_send_new_comment must be a
                                                            // LinearLayout for this cast. The holder is what
                                                            // CommentSubmitClickListener receives to reach the
                                                            // input fields.
                                                            DialogViewHolder h = new DialogViewHolder(
                                                                    (LinearLayout) rootView, captchaEt, captchaTv,
                                                                    close, commentEt, commentTv,
                                                                    headerBox, headerTv, loading,
                                                                    nameEt, nameTv, rootDialog,
                                                                    submitCard, submitText);

                                                            // create dialog
                                                            Dialog dialog;
                                                            if (dialogMode.equals("bottom")) {
                                                                dialog = new BottomSheetDialog(activity.activity, dialogCode);
                                                            } else {
                                                                dialog = new Dialog(activity.activity, dialogCode);
                                                            }
                                                            StyleUtils.setupDialog(dialog, (LinearLayout) rootView, true, 2);
                                                            // Only the plain dialog is stretched to full width
                                                            // with wrapped height; the bottom sheet keeps the
                                                            // sizing it already has.
                                                            if (!dialogMode.equals("bottom")) {
                                                                dialog.getWindow().setLayout(
                                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                                            }

                                                            // The icon is hidden when the close-icon setting
                                                            // equals the empty string. It is still given an
                                                            // icon, tint and dismiss listener either way.
                                                            if (StyleUtils.dialogCloseIconEquals(activity.settings, "")) {
                                                                close.setVisibility(View.GONE);
                                                            }
                                                            close.setIcon(AppUtils.iconFromName(activity.settings.getDialogCloseIconCode()));
                                                            close.setColorFilter(AppUtils.parseColor(activity.settings.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                                                            // DismissDialogClickListener holds the dialog
                                                            // instance created here, so each opening of the
                                                            // dialog gets its own listener.
                                                            close.setOnClickListener(new DismissDialogClickListener(activity, dialog));

                                                            // bottom sheets only round their top corners
                                                            GradientDrawable dialogBg = new GradientDrawable();
                                                            if (dialogMode.equals("bottom")) {
                                                                float s = StyleUtils.dialogCornerRadius(activity.settings, 10);
                                                                // GradientDrawable reads eight values as x/y radius
                                                                // pairs for the corners in order top-left,
                                                                // top-right, bottom-right, bottom-left. With s in
                                                                // the first four entries and zeros after, a radius
                                                                // of 10 rounds only the two top corners.
                                                                dialogBg.setCornerRadii(new float[]{s, s, s, s, 0, 0, 0, 0});
                                                            } else {
                                                                dialogBg.setCornerRadius(StyleUtils.dialogCornerRadius(activity.settings, 10));
                                                            }
                                                            dialogBg.setColor(AppUtils.resolveBackgroundColor(
                                                                    activity.settings, activity.activity, activity.darkTheme,
                                                                    activity.settings.getAccountBackgroundColor(), 4));
                                                            rootDialog.setBackground(dialogBg);

                                                            // init loading
                                                            loading.setIndicator(activity.settings.getLoadingModel());
                                                            loading.setIndicatorColor(AppUtils.parseColor(activity.settings.getLoadingColor()));
                                                            // The dialog's own loading indicator starts hidden.
                                                            // Only its styling is set up here.
                                                            loading.setVisibility(View.GONE);

                                                            // set header text and font size
                                                            if (defaultOnInit) {
                                                                headerTv.setText(activity.strings.getSendNewCommentInReply() + " " + itemName);
                                                            } else {
                                                                headerTv.setText(activity.strings.getSendNewComment());
                                                            }
                                                            StyleUtils.applyTextFont(activity.settings, activity.fontProvider, true, headerTv);
                                                            headerTv.setTextColor(AppUtils.resolveTextColor(
                                                                    activity.context, activity.darkTheme,
                                                                    activity.settings.getAppEnvironmentHeaderTextsColor(), 5));

                                                            // set name label text and font size
                                                            StyleUtils.applyTextFont(activity.settings, activity.fontProvider, false, nameTv);
                                                            nameTv.setText(activity.strings.getName());
                                                            StyleUtils.applyTextColor(activity.settings, activity.context, activity.darkTheme, 4, nameTv);

                                                            // set comment text and font size
                                                            StyleUtils.applyTextFont(activity.settings, activity.fontProvider, false, commentTv);
                                                            commentTv.setText(activity.strings.getYourCommentText());
                                                            commentTv.setTextColor(AppUtils.resolveTextColor(
                                                                    activity.context, activity.darkTheme,
                                                                    activity.settings.getAppEnvironmentTextColor(), 4));

                                                            // set captcha spec text
                                                            activity.horizontalPadding = AppUtils.randomInRange(2, 5);
                                                            activity.verticalPadding = AppUtils.randomInRange(1, 7);
                                                            StyleUtils.applyTextFont(activity.settings, activity.fontProvider, false, captchaTv);
                                                            // String.format fills the localized question with
                                                            // horizontalPadding first and verticalPadding
                                                            // second, for example 3 and 6. localizeString then
                                                            // processes the formatted text according to the
                                                            // settings.
                                                            captchaTv.setText(AppUtils.localizeString(activity.settings, String.format(activity.strings.getMultiplyXInXIs(), activity.horizontalPadding, activity.verticalPadding)));
                                                            captchaTv.setTextColor(AppUtils.resolveTextColor(
                                                                    activity.context, activity.darkTheme,
                                                                    activity.settings.getAppEnvironmentTextColor(), 4));

                                                            // name and captcha bg color
                                                            GradientDrawable inputFieldsBackgroundDrawable = new GradientDrawable();
                                                            inputFieldsBackgroundDrawable.setCornerRadius(StyleUtils.inputCornerRadius(activity.settings));
                                                            StyleUtils.applyBackgroundColor(
                                                                    activity.settings, activity.settings, activity.context,
                                                                    activity.darkTheme, 3, inputFieldsBackgroundDrawable);


                                                            // name et
                                                            StyleUtils.applyInputFont(activity.settings, activity.fontProvider, false, nameEt);
                                                            nameEt.setTextColor(AppUtils.resolveTextColor(
                                                                    activity.context, activity.darkTheme,
                                                                    activity.settings.getAppEnvironmentTextColor(), 4));
                                                            nameEt.setBackground(inputFieldsBackgroundDrawable);
                                                            // The name is prefilled and locked only when login
                                                            // data exists and the trimmed show-name is not
                                                            // blank. A name of only spaces therefore leaves the
                                                            // field empty and editable.
                                                            if (activity.session.hasLoginData() && !activity.session.getShowName().trim().equals("")) {
                                                                String interestedName = activity.session.getShowName().trim();
                                                                nameEt.setText(interestedName);
                                                                nameEt.setEnabled(false);
                                                            }

                                                            // captcha et
                                                            StyleUtils.applyInputFont(activity.settings, activity.fontProvider, false, captchaEt);
                                                            captchaEt.setTextColor(AppUtils.resolveTextColor(
                                                                    activity.context, activity.darkTheme,
                                                                    activity.settings.getAppEnvironmentTextColor(), 4));
                                                            captchaEt.setBackground(inputFieldsBackgroundDrawable);

                                                            // comment et
                                                            GradientDrawable drawable2 = new GradientDrawable();
                                                            drawable2.setCornerRadius(StyleUtils.inputCornerRadius(activity.settings));
                                                            StyleUtils.applyBackgroundColor(activity.settings, activity.settings, activity.context, activity.darkTheme, 3, drawable2);
                                                            StyleUtils.applyInputFont(activity.settings, activity.fontProvider, false, commentEt);
                                                            commentEt.setTextColor(AppUtils.resolveTextColor(activity.context, activity.darkTheme, activity.settings.getAppEnvironmentTextColor(), 4));
                                                            commentEt.setBackground(drawable2);

                                                            // init submit button
                                                            StyleUtils.applyButtonColor(activity.settings, submitCard);
                                                            // The submit card uses the input corner radius, so
                                                            // its corners match the fields above it.
                                                            submitCard.setRadius(StyleUtils.inputCornerRadius(activity.settings));
                                                            submitText.setText(activity.strings.getSendComment());
                                                            StyleUtils.applyButtonTextColor(activity.settings, submitText);
                                                            submitText.setTypeface(activity.fontProvider.getTypeface(activity.settings.getFontOfAppEnvironment(), false));
                                                            // The submit listener receives the activity, the
                                                            // holder of every dialog view, the id passed in and
                                                            // the dialog, which gives it what it needs to read
                                                            // the inputs and close the dialog.
                                                            submitCard.setOnClickListener(new CommentSubmitClickListener(activity, h, id, dialog));

                                                            AppSettings settings = activity.settings;
                                                            // Layout direction is applied only when the dialog
                                                            // has a window, using the same "rtl" rule as the
                                                            // activity.
                                                            if (dialog.getWindow() != null) {
                                                                if (settings.getAppLayoutsDirection().equals("rtl")) {
                                                                    StyleUtils.setDialogLayoutDirection(dialog, 1);
                                                                } else {
                                                                    StyleUtils.setDialogLayoutDirection(dialog, 0);
                                                                }
                                                            }
                                                            // show() comes last so the dialog appears already
                                                            // fully styled and wired.
                                                            dialog.show();

                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // As in onCreate, reaching this point means a lookup failed, and the message names the
        // resource in idx.
        throw new NullPointerException(String.format("Missing required view with ID: %s",
                rootView.getResources().getResourceName(idx)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // session is assigned at the start of onCreate, so the check matters only if the activity
        // is destroyed without onCreate having reached that point. Closing the cache here ends the
        // session's use of it along with the activity.
        if (session != null) {
            session.cache.close();
        }
    }
}
