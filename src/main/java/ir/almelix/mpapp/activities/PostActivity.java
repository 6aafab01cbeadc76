/*
 * Shows one post. onCreate reads the theme and config from the cache, styles and wires the screen,
 * and reads the post id and an optional list from the intent. Nothing is fetched until OnlineDAO
 * finishes its setup; its onComplete creates the string parser and either parses directly handed
 * data or calls loadPost. A loaded post then passes through a fixed chain (bindContentState,
 * bindPasswordSection, bindSubscribeSection, PostLoadTask) in which each gate can stop and show
 * its own layout, and renderPostRows turns the decoded content into views. rowModels, postText and
 * the voice player fields are shared with the listener classes.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almelix.tameshk.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.ActivityPostBinding;
import app.listeners.NextPostClickListener;
import app.listeners.PlayPauseClickListener;
import app.listeners.PostActivityCallback;
import app.listeners.PostActivityCloseClickListener;
import app.listeners.PostBackClickListener;
import app.listeners.PostDialogCallback;
import app.listeners.PostLoadTask;
import app.listeners.PostNextClick;
import app.listeners.PostNextClickListener;
import app.listeners.PostParserCallback;
import app.listeners.PostPasswordClickListener;
import app.listeners.PostPrevClick;
import app.listeners.PostPrevClickListener;
import app.listeners.PostQuickMenuListener;
import app.listeners.PostRecreateTask;
import app.listeners.PostRefreshClick;
import app.listeners.PostScrollRunnable;
import app.listeners.PostSearchWatcher;
import app.listeners.PostShareClick;
import app.listeners.PostSubmitClick;
import app.listeners.PostVoiceStopClickListener;
import app.listeners.ScrollToLineRunnable;
import app.listeners.ScrollToViewRunnable;
import app.listeners.SearchClearListener;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.ProductInfo;
import app.model.StringResources;
import app.model.Transaction;
import app.model.content2.ButtonWidget;
import app.model.content2.ContentCard;
import app.model.content2.DualButtonWidget;
import app.model.content2.GifPairWidget;
import app.model.content2.GifWidget;
import app.model.content2.HeaderData;
import app.model.content2.HeightHolder;
import app.model.content2.ImagePairWidget;
import app.model.content2.ImageTextWidget;
import app.model.content2.ItemIdHolder;
import app.model.content2.SliderWidget;
import app.model.content2.TableWidget;
import app.model.content2.TextItem;
import app.model.content2.WidgetIdHolder;
import app.model.content2.ZoomImageWidget;
import app.theme.DialogBuilder;
import app.theme.FontManager;
import app.theme.IntentRouter;
import app.theme.PostViewFactory;
import app.ui.view.TextViewBundle;
import app.util.AppUtils;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.tapsell.plus.TapsellPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * Post screen. It loads one post by id (online, or from the cache when offline), or shows data
 * handed over directly, and renders the post's items through PostViewFactory. The listeners in
 * app.listeners drive the quick menu, find-in-page, voice players, likes and prev/next posts.
 */
public class PostActivity extends AppCompatActivity {

    static {
        // Loaded when the class is initialised, before onCreate of any instance runs.
        System.loadLibrary("JNIEncrypt");
    }

    public AppCompatActivity hostActivity;
    public Context appContext;
    public CacheDao localDb;
    public AppBootstrap appDataStore;
    public AppSettings themeConfig;
    public StringResources stringProvider;
    public FontManager typefaceProvider;
    public ThemePreferences preferences;
    /**
     * Read once, after the theme preference is settled in onCreate; a later change needs the
     * screen to be recreated.
     */
    public boolean darkMode;
    public OnlineDAO onlineDao;
    /**
     * Created only in the DAO's onComplete. The password, subscription and direct-data paths use
     * it, so they all run after that point.
     */
    public NativeStringParser stringParser;
    public ActivityPostBinding views;
    public Dialog progressDialog;

    public int postId = 0;
    /**
     * Set from the cache by loadPost when offline; the binders below read it without a null check.
     */
    public ProductInfo currentPost;
    /**
     * Filled only when the post was opened from a list. Otherwise it stays empty and the prev/next
     * bar stays hidden.
     */
    public List<ProductInfo> postList = new ArrayList<>();
    /** Position of this post in postList. */
    public int currentIndex = 0;

    /** One entry per rendered item that carries text, for find-in-page. */
    public List<TextViewBundle> rowModels = new ArrayList<>();
    /** Plain text of the post, shared by the quick menu. */
    public String postText = "";
    public String searchText = "";
    /** Current match (1-based) and the number of matches of the find-in-page search. */
    public int stepSize = 1;
    public int scrollOffset = 0;

    public List<VoicePlayer> voicePlayers = new ArrayList<>();
    /**
     * The player the sticky bar controls: the first voice item rendered, until a voice row is
     * tapped.
     */
    public VoicePlayer stickyVoicePlayer;
    /** Index in voicePlayers of the sticky player. */
    public int pendingCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hostActivity = this;
        appContext = this;
        localDb = new CacheDao(this);
        preferences = new ThemePreferences(this);
        typefaceProvider = new FontManager(this);
        appDataStore = localDb.getRootConfig();
        themeConfig = appDataStore.getAppConfig();
        stringProvider = appDataStore.getAppText();

        // On API 29 and later with follow-system set, the system night state decides.
        if (Build.VERSION.SDK_INT >= 29 && preferences.isDarkThemeByOS())
            preferences.setDarkTheme(getResources().getString(R.string.night_mode).equals("night"));
        // The theme preference is settled first, so darkMode reflects the system state when that
        // setting decides.
        darkMode = preferences.isDarkTheme();
        // With keep-light set, the screen stays on while this window shows.
        if (preferences.isKeepLight())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Layout direction comes from the config: exactly "rtl" gives right-to-left, and any other
        // value gives left-to-right.
        getWindow().getDecorView().setLayoutDirection(themeConfig.getAppLayoutsDirection().equals("rtl")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        AppUtils.setResultIfChanged(preferences, hostActivity);

        views = ActivityPostBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());
        views.rootContainer.setBackgroundColor(AppUtils.resolveBackgroundColor(themeConfig, appContext, darkMode, themeConfig.getAppEnvironmentMainBackgroundColor(), 3));

        // One text color, computed by resolveTextColor from a "#202020" base and the theme, is
        // applied to the bar icons, the title and all the labels below.
        int textColor = AppUtils.resolveTextColor(appContext, darkMode, "#202020", 5);
        views.backIcon.setIcon(AppUtils.iconFromName(themeConfig.getBackArrowIconCode()));
        views.backIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        views.menuIcon.setIcon(AppUtils.iconFromName("pho-dots-three-vertical"));
        views.menuIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        views.title.setTextColor(textColor);
        for (TextView label : new TextView[]{views.infoText, views.passwordInput, views.rememberPasswordCheck, views.passwordButton,
                views.purchaseText, views.purchaseButton, views.commentsText}) label.setTextColor(textColor);
        views.passwordInput.setHintTextColor(textColor);
        views.loadingProgress.setIndicator(themeConfig.getLoadingModel());
        views.loadingProgress.setIndicatorColor(AppUtils.parseColor(themeConfig.getMainAppElementsColor()));
        views.commentsIcon.setIcon(AppUtils.iconFromName("pho-chat-circle"));
        views.commentsText.setText(stringProvider.getComments());
        views.adButton.setText(stringProvider.getWatchAdAndShowPost());
        views.adClose.setText(stringProvider.getExit());
        views.passwordInput.setHint(stringProvider.getThisPostIsPasswordProtectedEnterPass());
        views.rememberPasswordCheck.setText(stringProvider.getRememberPasswordForThisPost());
        views.passwordButton.setText(stringProvider.getSubmit());

        views.backIcon.setOnClickListener(new PostBackClickListener(this));
        views.menuIcon.setOnClickListener(new PostQuickMenuListener(this));
        views.searchInput.addTextChangedListener(new PostSearchWatcher(this));
        views.clearSearchButton.setOnClickListener(new SearchClearListener(this));
        views.nextMatchButton.setOnClickListener(new PostNextClick(this));
        views.previousMatchButton.setOnClickListener(new PostPrevClick(this));
        views.nextPost.setOnClickListener(new NextPostClickListener(this));
        views.previousPost.setOnClickListener(new PostShareClick(this));
        views.passwordButton.setOnClickListener(new PostPasswordClickListener(this));
        views.stickyPlay.setOnClickListener(new PlayPauseClickListener(this));
        views.stickyNext.setOnClickListener(new PostNextClickListener(this));
        views.stickyPrev.setOnClickListener(new PostPrevClickListener(this));
        views.stickyStop.setOnClickListener(new PostVoiceStopClickListener(this));
        views.stickyTitle.setOnClickListener(new PostRefreshClick(this));
        views.adButton.setOnClickListener(new PostSubmitClick(this));
        views.adClose.setOnClickListener(new PostActivityCloseClickListener(this));
        // Comments open through IntentRouter action "119" with postId read at tap time, so the id
        // set later in onCreate is the one used.
        views.commentsLayout.setOnClickListener(v -> new IntentRouter(appDataStore, localDb, hostActivity, views.rootLayout)
                .handleAction("119", String.valueOf(postId)));

        final Intent intent = getIntent();
        // post_id is read only when it is all digits.
        if (intent.hasExtra("post_id") && AppUtils.isDigits(intent.getStringExtra("post_id")))
            postId = AppUtils.parseIntOrZero(intent.getStringExtra("post_id"));
        // A list opening also brings the list as JSON. The current index is the post's position in
        // that list, or 0 when the id is not in it.
        if (intent.getIntExtra("from_list", 0) == 1) {
            List<ProductInfo> list = ProductInfo.fromJson(intent.getStringExtra("list_array"));
            if (list != null) postList = list;
            currentIndex = GetPositionListIndex(postId);
        }

        onlineDao = new OnlineDAO(stringProvider, themeConfig, appContext, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(hostActivity, onlineDao);
                // The flag must be the string "1". For such data the comments row and the menu are
                // hidden, and the parsed result goes to PostParserCallback.
                if ("1".equals(intent.getStringExtra("for_direct_data_show_only"))) {
                    // Data handed over by the caller is shown as it is, without a server call.
                    views.title.setText(intent.getStringExtra("direct_data_show_title"));
                    views.loadingLayout.setVisibility(View.GONE);
                    views.contentLayout.setVisibility(View.VISIBLE);
                    views.commentsLayout.setVisibility(View.GONE);
                    views.menuIcon.setVisibility(View.GONE);
                    stringParser.parse(intent.getStringExtra("direct_data_show_data"), new PostParserCallback(PostActivity.this));
                } else {
                    loadPost();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A failed DAO setup only shows a snackbar; the loading layout stays as it is.
                AppUtils.showSnackbar(themeConfig, hostActivity, views.rootContainer, "Error: " + errorMessage);
            }
        });
    }

    /**
     * Fetches the post with the user id, or with null when logged out. Offline, the cached copy
     * is shown; with no cached copy a dialog closes the screen.
     */
    public final void loadPost() {
        views.loadingLayout.setVisibility(View.VISIBLE);
        if (!AppUtils.isNetworkAvailable(appContext)) {
            ProductInfo cached = localDb.getCachedPost(postId);
            if (cached != null) {
                currentPost = cached;
                views.title.setText(cached.getTitle());
                // The cached copy enters the same gate chain as an online one.
                bindContentState();
            } else {
                new DialogBuilder(localDb, appDataStore, views.rootContainer, hostActivity).showCustomDialog(false,
                        stringProvider.getError(), stringProvider.getIn(), stringProvider.getOk(), "", "", new PostDialogCallback(this));
            }
            return;
        }
        String userId = localDb.isLoggedIn() ? localDb.getUserId() : null;
        // The answer goes to PostActivityCallback along with the requested id.
        onlineDao.getPost(String.valueOf(postId), userId, new PostActivityCallback(this, postId));
    }

    /** The position of the loaded post among the titles shown for it. */
    public int GetPositionById(int id) {
        // Returns 0 when the loaded post has this id, and -1 otherwise, including when no post is
        // loaded yet.
        return currentPost != null && currentPost.getId() == id ? 0 : -1;
    }

    private int GetPositionListIndex(int id) {
        for (int i = 0; i < postList.size(); i++)
            if (postList.get(i).getId() == id) return i;
        // An id missing from the list falls back to 0, the first post. In a list with ids 3, 7, 9,
        // id 7 gives 1 and id 8 gives 0.
        return 0;
    }

    /**
     * A post opened with a rewarded ad waits behind the overlay until the ad is over; otherwise
     * the body is shown at once.
     */
    public final void bindContentState() {
        // Both the post flag must be 1 and the config switch exactly "1". The chain then waits
        // until hideLoadingOverlay resumes it at the password step.
        if (currentPost.getOpenWithRewardedAd() == 1 && themeConfig.getTapsellRewardedAdsActive().equals("1")) {
            views.loadingLayout.setVisibility(View.GONE);
            views.loadingOverlay.setVisibility(View.VISIBLE);
            return;
        }
        bindPasswordSection();
    }

    /**
     * A password-protected post asks for its password, unless the one remembered for it is still
     * right.
     */
    public final void bindPasswordSection() {
        // A null or blank password field counts as unprotected.
        final String protectedPassword = currentPost.getPasswordProtected() == null ? "" : currentPost.getPasswordProtected().trim();
        if (protectedPassword.isEmpty()) {
            bindSubscribeSection();
            return;
        }
        // The stored value is decoded by the parser first. The result arrives later, hence the
        // isDestroyed check.
        stringParser.parse(protectedPassword, new NativeStringParser.StringCallback() {
            @Override
            public void onResult(String password) {
                if (isDestroyed()) return;
                // A remembered password is stored under "post_password" plus the post id, for
                // example "post_password42" for post 42, and must equal the decoded one exactly.
                if (password.equals(preferences.getString("post_password" + currentPost.getId()))) {
                    bindSubscribeSection();
                } else {
                    // The password form shows in the content area, and the chain stops here.
                    views.loadingLayout.setVisibility(View.GONE);
                    views.contentLayout.setVisibility(View.VISIBLE);
                    views.passwordLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A post for subscribers offers its subscriptions until the user holds one of them (a paid one
     * in the cached purchases); otherwise the post's body is shown according to its type.
     */
    public final void bindSubscribeSection() {
        final String subscribeIds = currentPost.getSubscribeIds() == null ? "" : currentPost.getSubscribeIds();
        // Only a non-empty JSON array of ids gates the post; a null, empty or other value lets it
        // through.
        if (AppUtils.isNonEmptyJsonArray(subscribeIds) && !hasSubscribe(subscribeIds)) {
            views.loadingLayout.setVisibility(View.GONE);
            views.contentLayout.setVisibility(View.VISIBLE);
            views.purchaseLayout.setVisibility(View.VISIBLE);
            views.purchaseText.setText(stringProvider.getThisPostIsOnlyForSubscribedUsers());
            views.purchaseButton.setText(stringProvider.getBuySubscribe());
            // Action "104" gets the raw id list.
            views.purchaseButton.setOnClickListener(v -> new IntentRouter(appDataStore, localDb, hostActivity, views.rootLayout)
                    .handleAction("104", subscribeIds));
            return;
        }
        // PostLoadTask renders the body, run right away on this thread.
        new PostLoadTask(this).run();
    }

    private boolean hasSubscribe(String subscribeIds) {
        // Purchases from the config are parsed with the string parser. A paid subscribe
        // transaction whose type id appears as a whole word in the id list grants access: for
        // "[3,12]", type id 12 matches but 1 does not, because \b needs a word boundary.
        for (Transaction transaction : AppUtils.parseJsonList(appDataStore.getPurchases(), stringParser))
            if (transaction.getStatus().equals("paid") && transaction.getPurchaseType().equals("subscribe")
                    && subscribeIds.matches(".*\\b" + transaction.getTypeId() + "\\b.*")) return true;
        return false;
    }

    /** A single-buy post shows its price and the buy button until the user has bought it. */
    public final void bindPurchaseSection(boolean show) {
        // The buy section shows only when asked and when the bought flag is not 1; any other value
        // counts as not bought.
        if (show && currentPost.getUserHasBoughtVirtualProduct() != 1) {
            views.purchaseLayout.setVisibility(View.VISIBLE);
            views.purchaseText.setText(AppUtils.formatPrice(themeConfig, currentPost.getPrice()));
            views.purchaseButton.setText(stringProvider.getBuyBtnText());
            // Request code 2611 brings the result to onActivityResult, which hands it to
            // recreateOnActivityResult.
            views.purchaseButton.setOnClickListener(v -> startActivityForResult(new Intent(appContext, GatewayActivity.class)
                    .putExtra("purchase_type", "post").putExtra("type_id", String.valueOf(currentPost.getId())), 2611));
        } else {
            views.purchaseLayout.setVisibility(View.GONE);
        }
    }

    /** Title, header image, and find-in-page open when the post asks for it. */
    public final void bindPostMeta() {
        views.title.setText(currentPost.getTitle());
        loadPostImage(currentPost);
        if (currentPost.getShowFindInPageByDefault() == 1)
            views.searchBar.setVisibility(View.VISIBLE);
        if (currentPost.getHideOptionMenu() == 1)
            views.menuIcon.setVisibility(View.GONE);
    }

    public final void bindCountSection() {
        // The count goes through localizeDigits with the config, followed by the comments label.
        views.commentsText.setText(AppUtils.localizeDigits(themeConfig, currentPost.getCommentsCount()) + " " + stringProvider.getComments());
    }

    public final void loadPostImage(ProductInfo post) {
        // A header image needs the post's flag at 1 and a non-empty image URL; otherwise the
        // header view is hidden.
        if (post.getShowImageAsHeader() == 1 && post.getImage() != null && !post.getImage().isEmpty()) {
            views.headerImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(post.getImage()).into(views.headerImage);
        } else {
            views.headerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the decoded content: a JSON array of items, each with a "type" and the fields of
     * that type. Content that is not such an array is shown as one HTML text item.
     */
    public final void renderPostRows(String content) {
        PostViewFactory factory = new PostViewFactory(views.contentView, typefaceProvider, hostActivity, getLayoutInflater(),
                themeConfig, darkMode, localDb, appDataStore, onlineDao, stringParser);
        Gson gson = new Gson();
        JsonArray items;
        try {
            // Any parse error, or valid JSON that is not an array, falls through to the
            // single-text fallback.
            JsonElement parsed = JsonParser.parseString(content);
            items = parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        } catch (Exception e) {
            items = null;
        }
        if (items == null) {
            // The fallback is built with the keys a text item uses, so it goes through buildText
            // below like any other text item.
            JsonObject text = new JsonObject();
            text.addProperty("text_data", content);
            text.addProperty("load_with_webview", 1);
            text.addProperty("type", "text");
            items = new JsonArray();
            items.add(text);
        }
        // Clears the views and the search models so a re-render does not add to an old one.
        views.contentView.removeAllViews();
        rowModels.clear();
        // The shared text starts with the title line: title "A" with text items labelled "B" and
        // "C" gives "A\nB\nC".
        StringBuilder plainText = new StringBuilder(currentPost != null ? currentPost.getTitle() + "\n" : "");
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            // An item without a type gets "" and is skipped by the default branch, like any
            // unknown type.
            String type = item.has("type") ? item.get("type").getAsString() : "";
            TextViewBundle bundle = null;
            View view;
            switch (type) {
                // The cases that break return a TextViewBundle and take part in search and shared
                // text. Every case that continues adds its view directly and stays out of both.
                case "text":
                    bundle = factory.buildText(gson.fromJson(item, TextItem.class));
                    break;
                case "title":
                    bundle = factory.buildTitle(gson.fromJson(item, HeaderData.class));
                    break;
                case "table":
                    bundle = factory.buildTable(gson.fromJson(item, TableWidget.class));
                    break;
                case "button":
                    bundle = factory.buildImageButton(gson.fromJson(item, ButtonWidget.class));
                    break;
                case "button_dual":
                    bundle = factory.buildDualButton(gson.fromJson(item, DualButtonWidget.class));
                    break;
                case "img":
                    view = factory.buildImageAuto(gson.fromJson(item, ImageTextWidget.class));
                    views.contentView.addView(view);
                    continue;
                case "img_raw":
                    views.contentView.addView(factory.buildRawImage(gson.fromJson(item, ImageTextWidget.class)));
                    continue;
                case "img_dual":
                    views.contentView.addView(factory.buildImagePairOverlay(gson.fromJson(item, ImagePairWidget.class)));
                    continue;
                case "gif":
                    views.contentView.addView(factory.buildImageCard(gson.fromJson(item, GifWidget.class)));
                    continue;
                case "gif_dual":
                    views.contentView.addView(factory.buildImagePair(gson.fromJson(item, GifPairWidget.class)));
                    continue;
                case "imgzoom":
                    views.contentView.addView(factory.buildZoomableImage(gson.fromJson(item, ZoomImageWidget.class)));
                    continue;
                case "slider":
                    views.contentView.addView(factory.buildSlider(gson.fromJson(item, SliderWidget.class)));
                    continue;
                case "form":
                    views.contentView.addView(factory.buildForm(gson.fromJson(item, WidgetIdHolder.class)));
                    continue;
                case "poll":
                    views.contentView.addView(factory.buildPoll(gson.fromJson(item, ItemIdHolder.class)));
                    continue;
                case "space":
                    // The spacer height is passed on as a string.
                    views.contentView.addView(factory.buildSpacer(String.valueOf(gson.fromJson(item, HeightHolder.class).getHeight())));
                    continue;
                case "voice":
                    // Voice items are added by addVoicePlayer, which also keeps them for the
                    // sticky bar.
                    addVoicePlayer(gson.fromJson(item, ContentCard.class));
                    continue;
                default:
                    continue;
            }
            views.contentView.addView(bundle.view);
            rowModels.add(bundle);
            if (bundle.label != null && !bundle.label.isEmpty()) plainText.append(bundle.label).append("\n");
        }
        // Trimmed, so a post with no labelled items yields just its title.
        postText = plainText.toString().trim();
        views.loadingLayout.setVisibility(View.GONE);
        views.contentLayout.setVisibility(View.VISIBLE);
    }

    private void addVoicePlayer(ContentCard card) {
        final VoicePlayer player = new VoicePlayer(hostActivity, getLayoutInflater(), card);
        // index is the list size before adding, so it is the player's position in voicePlayers.
        final int index = voicePlayers.size();
        voicePlayers.add(player);
        views.contentView.addView(player.binding.root);
        player.binding.root.setOnClickListener(v -> {
            // The tapped row becomes the one the sticky bar controls.
            stickyVoicePlayer = player;
            pendingCount = index;
            views.stickyTitle.setText(card.getTitle());
            views.stickyPlayerContainer.setVisibility(View.VISIBLE);
        });
        // The first voice item becomes the sticky player by default, but the sticky bar stays
        // hidden until a row is tapped.
        if (stickyVoicePlayer == null) {
            stickyVoicePlayer = player;
            pendingCount = index;
            views.stickyTitle.setText(card.getTitle());
        }
    }

    /** Leaves the post, stopping any voice that plays. */
    public void exitPreview() {
        for (VoicePlayer player : voicePlayers) player.stop();
        finish();
    }

    public static void dismissDialog(PostActivity activity) {
        // Only dismisses a dialog that exists and is still showing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

    /** Recreates the screen after a settings change from the quick menu. */
    public static void runDelayed(PostActivity activity) {
        // Posted to the main looper, so recreation runs after the current call returns.
        new Handler(Looper.getMainLooper()).post(new PostRecreateTask(activity));
    }

    /** The previous/next bar shows when the post was opened from a list of several. */
    public static void setupPrevNextNav(PostActivity activity) {
        // A list of one post, or none, hides the bar.
        activity.views.bottomBar.setVisibility(activity.postList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /** Scrolls to the match number matchNumber (1-based) of text. */
    public static void scrollToSearchMatch(PostActivity activity, int matchNumber, String text) {
        if (text == null || text.isEmpty()) return;
        // Matches are counted across all text views in render order. The search resumes after the
        // end of each match, so matches never overlap: "aa" in "aaa" counts once.
        int seen = 0;
        for (TextViewBundle model : activity.rowModels) {
            List<TextView> textViews = new ArrayList<>();
            if (model.textView != null) textViews.add(model.textView);
            else if (model.textViews != null) textViews.addAll(model.textViews);
            for (TextView textView : textViews) {
                String shown = textView.getText().toString();
                int index = shown.indexOf(text);
                while (index > -1) {
                    seen++;
                    if (seen == matchNumber) {
                        Layout layout = textView.getLayout();
                        // A row of several text views scrolls through PostScrollRunnable. A single
                        // text view scrolls to the match's line once it has a layout, and
                        // otherwise to the row as a whole.
                        if (model.textView == null)
                            activity.views.scrollView.post(new PostScrollRunnable(activity, model, textView));
                        else if (layout != null)
                            activity.views.scrollView.post(new ScrollToLineRunnable(activity, model, textView, layout.getLineForOffset(index)));
                        else
                            activity.views.scrollView.post(new ScrollToViewRunnable(activity, model));
                        return;
                    }
                    index = shown.indexOf(text, index + text.length());
                }
            }
        }
    }

    public static void scrollToVoicePlayer(PostActivity activity) {
        // Scrolls to the sticky player's top within its parent; nothing happens when there is no
        // voice item.
        if (activity.stickyVoicePlayer != null)
            activity.views.scrollView.smoothScrollTo(0, activity.stickyVoicePlayer.binding.root.getTop());
    }

    /** Asks the ad network for a rewarded ad; the post opens when the ad is over or fails. */
    public static void showRewardedAd(PostActivity activity) {
        activity.views.adLoadingLayout.setVisibility(View.VISIBLE);
        // The zone id is trimmed before it is used for both the request and the listener.
        String zoneId = activity.themeConfig.getTapsellRewardedKey().trim();
        TapsellPlus.requestRewardedVideoAd(activity, zoneId, new PostAdRequestListener(activity, zoneId));
    }

    public static void hideLoadingOverlay(PostActivity activity) {
        activity.views.adLoadingLayout.setVisibility(View.GONE);
        activity.views.adOpenedLayout.setVisibility(View.GONE);
        activity.views.loadingOverlay.setVisibility(View.GONE);
        // Resumes the chain at the password step, past the rewarded-ad check, so the overlay is
        // not shown again.
        if (activity.currentPost != null) activity.bindPasswordSection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.recreateOnActivityResult(requestCode, resultCode, preferences, hostActivity);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open find-in-page bar; only a press with the bar closed leaves the
        // post.
        if (views.searchBar.getVisibility() == View.VISIBLE) {
            views.searchBar.setVisibility(View.GONE);
            return;
        }
        exitPreview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each player's MediaPlayer is released, then the cache used by this screen is closed.
        for (VoicePlayer player : voicePlayers) player.mediaPlayer.release();
        if (localDb != null)
            localDb.cache.close();
    }
}
