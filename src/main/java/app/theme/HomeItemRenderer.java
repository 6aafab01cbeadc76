/*
 * Builds one home-screen block from a HomepageItem and appends it to rootLayout. The constructor
 * first decides whether the block is hidden, using getVisibleFor, the login state, the purchase
 * code and the storeInfo keys. A hidden block calls listener.onNext at once. A shown block creates
 * an OnlineDAO whose PageLoadCallback parses the item's data and passes the resulting string to
 * renderItem before onNext. renderItem branches on the item type, inflates and styles a layout
 * from HomepageItem and AppSettings, and routes taps through IntentRouter. Product rows fill in
 * later, either from the CacheDao cache when offline or through the PostsBy*Callback classes,
 * which read this renderer's public fields.
 */
package app.theme;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.almelix.tameshk.R;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.thirdparty.GridViewPlus;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.HomeSection;
import app.model.HomepageItem;
import app.model.ProductInfo;
import app.model.StringResources;
import app.model.menu.ActionButton;
import app.model.menu.MenuItem;
import app.model.menu.MenuItemList;
import app.quiz.view.click.DebouncedClickListener;
import app.ui.adapter.CardAdapter;
import app.ui.adapter.CategoryListAdapter;
import app.ui.adapter.HomeGridAdapter;
import app.ui.adapter.ItemListAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import ir.huri.jcal.JalaliCalendar;

/**
 * Each instance serves a single HomepageItem. The constructor sets the fields, renderItem sets
 * itemView and slideRunnable, and the callback and click-listener classes read these public fields
 * after rendering has finished.
 */
public class HomeItemRenderer {

    /**
     * Receives the finished itemView through the single addView call at the end of renderItem.
     */
    public LinearLayout rootLayout;
    /**
     * Holds the view most recently built by renderItem. Every type branch assigns it before the
     * final addView, so even an unknown type adds a view.
     */
    public View itemView;
    public LayoutInflater inflater;
    /**
     * Set only by the slider branch. The page-change callback reposts it after each page change,
     * and it removes itself once the activity is destroyed.
     */
    public Runnable slideRunnable;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the renderer, so
     * slideRunnable runs on that thread. Constructing on a thread without a Looper throws.
     */
    public Handler handler = new Handler();
    public ViewGroup parentView;
    /**
     * Its key fields are compared with == only by the constructor's store-specific visibility
     * rules and are not read anywhere else here.
     */
    public ObfuscatedKeys storeInfo;
    /**
     * Answers hasLoginData for the visibility rules and the account block, and serves and stores
     * the cached post lists used by the product rows.
     */
    public CacheDao database;
    /**
     * Supplies the category list for line_cats_bycat and is handed to every IntentRouter and
     * product page opened from this block.
     */
    public AppBootstrap rootConfig;
    public StringResources strings;
    public Context context;
    /**
     * Stays null for a hidden item because it is only assigned when the item is shown. The online
     * product-row branches of renderItem call it.
     */
    public OnlineDAO onlineDao;
    public AppCompatActivity activity;
    public AppSettings theme;
    /**
     * An empty value after trimming counts as "no purchase" in the users_with_no_purchase and
     * users_with_some_purchase rules.
     */
    public String purchaseCode;
    public FontManager typefaces;
    /**
     * Forwarded to image loading, text-colour resolution and every adapter, so one flag drives the
     * dark styling of the whole block.
     */
    public boolean nightMode;

    /**
     * Both the hidden path below and ParseCallback call listener.onNext once the item is done.
     * purchaseCode and getVisibleFor() are trimmed with no null check.
     */
    public HomeItemRenderer(AppBootstrap appBootstrap, Context context, CacheDao mPref1, final StringResources mStrings, String purchaseCode, ViewGroup parentView, FontManager fontManager,
                            AppCompatActivity activity, LayoutInflater layoutInflater, AppSettings themeColor, final HomepageItem homePageItem, LinearLayout rootLayout, boolean nightMode,
                            final NativeStringParser stringParser, HomeItemCallback listener) {

        // The fields are stored before the visibility check because the check reads database, and
        // a shown item's callbacks later read all of them.
        this.rootConfig = appBootstrap;

        this.database = mPref1;
        this.strings = mStrings;
        this.context = context;
        this.parentView = parentView;
        this.purchaseCode = purchaseCode;
        this.typefaces = fontManager;
        this.activity = activity;
        this.inflater = layoutInflater;
        this.theme = themeColor;
        this.rootLayout = rootLayout;
        this.nightMode = nightMode;
        // A fresh instance is made per renderer, and its fields are read a few lines below by the
        // store-specific rules.
        this.storeInfo = new ObfuscatedKeys();
        // true when the item must not be shown to the current user
        boolean useDefaultVisibility;
        // "no_one" and "all" are tested first, so they decide the result without looking at login,
        // purchase or store state.
        if (homePageItem.getVisibleFor().trim().equals("no_one")) {
            useDefaultVisibility = true;
        } else if (homePageItem.getVisibleFor().trim().equals("all")) {
            useDefaultVisibility = false;
        } else if (( (homePageItem.getVisibleFor().trim().equals("loggedin")) && (!database.hasLoginData()))
                || ( (homePageItem.getVisibleFor().trim().equals("guest")) && database.hasLoginData() )
                || ( (homePageItem.getVisibleFor().trim().equals("users_with_no_purchase")) && ( !purchaseCode.trim().equals("") ) )
                || ( (homePageItem.getVisibleFor().trim().equals("users_with_some_purchase")) && ( purchaseCode.trim().equals("") ) )) {
            // Hidden in four cases: "loggedin" when there is no login data, "guest" when there is
            // login data, "users_with_no_purchase" when the trimmed purchase code is non-empty,
            // and "users_with_some_purchase" when it is empty. For example, a purchase code of "
            // " trims to empty and hides a users_with_some_purchase item.
            useDefaultVisibility = true;
        } else if ((homePageItem.getVisibleFor().trim().equals("except_cafebazaar_users")) && (storeInfo.keyFourthAlias == storeInfo.keyFirst) ) {
            // An "except_" rule hides the item when keyFourthAlias equals the paired key. The
            // matching "only_for_" rule on the next branch hides it when they differ.
            useDefaultVisibility = true;
        } else if ((homePageItem.getVisibleFor().trim().equals("only_for_cafebazaar_users")) && (storeInfo.keyFourthAlias != storeInfo.keyFirst) ) {
            useDefaultVisibility = true;
        } else if ((homePageItem.getVisibleFor().trim().equals("except_myket_users")) && (storeInfo.keyFourthAlias == storeInfo.keySecond) ) {
            useDefaultVisibility = true;
        } else {
            // The remaining except_/only_for_ pairs use the same test against keySecond, keyThird
            // and keyFourth. Any other visibleFor string, including an unrecognised one, makes
            // every test false, so the item is shown.
            useDefaultVisibility = (homePageItem.getVisibleFor().trim().equals("only_for_myket_users")) && (storeInfo.keyFourthAlias != storeInfo.keySecond)
                    || ((homePageItem.getVisibleFor().trim().equals("except_googleplay_users")) && (storeInfo.keyFourthAlias == storeInfo.keyThird))
                    || ((homePageItem.getVisibleFor().trim().equals("only_for_googleplay_users")) && (storeInfo.keyFourthAlias != storeInfo.keyThird))
                    || ((homePageItem.getVisibleFor().trim().equals("except_private_users")) && (storeInfo.keyFourthAlias == storeInfo.keyFourth))
                    || ((homePageItem.getVisibleFor().trim().equals("only_for_private_users")) && (storeInfo.keyFourthAlias != storeInfo.keyFourth));
        }

        // A hidden item adds no view and creates no OnlineDAO, and the listener hears about it
        // synchronously from inside the constructor.
        if (useDefaultVisibility) {

            listener.onNext();

        } else {

            // The callback chain starts when OnlineDAO reports completion. PageLoadCallback then
            // parses homePageItem's own data, and ParseCallback passes the result to renderItem
            // and only afterwards to listener.onNext.
            onlineDao = new OnlineDAO(mStrings, themeColor, this.context, new PageLoadCallback(this, stringParser, homePageItem, listener));

        }

    }

    public final View createErrorView(LayoutInflater inflater, String msg) {

        // Inflating with a null parent discards the layout's root layout params.
        // rootLayout.addView later supplies its own defaults, and the same applies to every
        // inflate call in renderItem.
        View view = inflater.inflate(R.layout.home_item_error, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(msg);
        return view;

    }

    /**
     * Blank input and the placeholders "{}" and "[{}]" count as no item and return null, just as
     * any Gson failure does. Callers treat null as bad JSON and show an error view. A null
     * argument throws at trim.
     */
    public final MenuItem parseImageJson(String menuItemJson) {
        String trimmed = menuItemJson.trim();
        if (trimmed.equals("") || trimmed.equals("{}") || trimmed.equals("[{}]")) {
            return null;
        }

        try {
            return new com.google.gson.Gson().fromJson(trimmed, MenuItem.class);

        } catch (Exception e) {

            return null;

        }
    }

    /**
     * Uses the same empty-marker and failure rules as parseImageJson, but builds an ActionButton
     * for the text_button type.
     */
    public final ActionButton parseTextButtonJson(String menuItemJson) {
        String trimmed = menuItemJson.trim();
        if (trimmed.equals("") || trimmed.equals("{}") || trimmed.equals("[{}]")) {
            return null;
        }
        try {
            return new com.google.gson.Gson().fromJson(trimmed, ActionButton.class);

        } catch (Exception e) {

            return null;

        }
    }

    /**
     * Returns an empty list instead of null for the empty markers or a Gson failure, so callers
     * can check size directly. MenuItemList supplies the generic list type that Gson needs.
     */
    public final List<MenuItem> parseImageList(String menuItemListJson) {
        String trimmed = menuItemListJson.trim();
        ArrayList<MenuItem> menuItemList = new ArrayList<>();
        if (trimmed.equals("") || trimmed.equals("{}") || trimmed.equals("[{}]")) {
            return menuItemList;
        }
        try {
            return new com.google.gson.Gson().fromJson(trimmed, new MenuItemList().getType());

        } catch (Exception e) {

            menuItemList.clear();
            return menuItemList;

        }
    }

    /**
     * Picks a branch by exact, case-sensitive comparison of getType. Each branch only assigns
     * itemView, and the addView at the end appends it once. Product rows are appended in their
     * loading state and filled in later by callbacks.
     */
    public final void renderItem(final HomepageItem homepageItem, String itemJsonStr) {

        if (homepageItem.getType().equals("space")) {

            // For "space", itemJsonStr holds a height in dp rather than JSON. "24" becomes
            // dpToPx(24), and a non-numeric string becomes height 0.
            itemView = inflater.inflate(R.layout.home_item_space, null);
            View spaceView = itemView.findViewById(R.id.space);
            ViewGroup.LayoutParams paramsLayout = spaceView.getLayoutParams();
            paramsLayout.height = AppUtils.dpToPx(AppUtils.parseIntOrZero(itemJsonStr));
            spaceView.setLayoutParams(paramsLayout);

        } else if (homepageItem.getType().equals("img")) {

            final MenuItem menuItem = parseImageJson(itemJsonStr);

            if (menuItem != null) {

                // An imgHeight above 1 selects the fixed layout, whose card height is overridden
                // below. A value of 0 or 1 selects the auto-height layout and leaves the card
                // height as inflated.
                if (homepageItem.getImgHeight() > 1) {

                    itemView = inflater.inflate(R.layout.home_item_img, null);

                } else {

                    itemView = inflater.inflate(R.layout.home_item_img_autoheight, null);

                }
                CardView cardView = itemView.findViewById(R.id.card);
                final FrameLayout frameLayout = itemView.findViewById(R.id.frame);
                ImageView imageView = itemView.findViewById(R.id.img);
                TextView textView = itemView.findViewById(R.id.text);
                LinearLayout linearLayout = itemView.findViewById(R.id.root);

                // Only "rtl" and "ltr" force a direction. Any other value leaves the card with the
                // direction it inherits.
                if (homepageItem.getDirection().equals("rtl")) {
                    cardView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                } else if (homepageItem.getDirection().equals("ltr")) {
                    cardView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
                // The textPadding dp value becomes an equal margin on all four sides of the
                // caption inside its frame.
                int px = AppUtils.dpToPx(homepageItem.getTextPadding());
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
                params.setMargins(px, px, px, px);
                textView.setLayoutParams(params);

                if (homepageItem.getBoldText() == 1) {
                    textView.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
                } else {
                    textView.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
                }

                // Captions shorter than two characters are hidden. "" and "x" are hidden, while
                // "Hi" is shown and styled.
                if (menuItem.getText().length() < 2) {

                    textView.setVisibility(View.GONE);

                } else {

                    textView.setVisibility(View.VISIBLE);
                    textView.setText(menuItem.getText());
                    textView.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));
                    textView.setBackgroundColor(AppUtils.parseColor(homepageItem.getBackgroundColor()));
                    // The rounded background uses roundCorners in dp as its radius and the item's
                    // background colour, and it replaces the plain colour set just above.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(String.valueOf(homepageItem.getRoundCorners()))));
                    gradientDrawable.setColor(AppUtils.parseColor(homepageItem.getBackgroundColor()));
                    textView.setBackground(gradientDrawable);

                }

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)textView.getLayoutParams();
                // "center" centres the caption, "top" pins it top-start, and any other value pins
                // it bottom-start.
                if (homepageItem.getTextOnImgLocation().equals("center")) {
                    layoutParams.gravity = Gravity.CENTER | Gravity.CENTER_VERTICAL;
                } else if (homepageItem.getTextOnImgLocation().equals("top")) {
                    layoutParams.gravity = Gravity.TOP | Gravity.START;
                } else {
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                }
                textView.setLayoutParams(layoutParams);

                // The bottom padding comes from scaledDp, which combines the item's marginBottom
                // with the theme's home-page vertical spacing. The same rule spaces the bottom of
                // every type here.
                linearLayout.setPadding(0, 0, 0, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

                AppUtils.loadImage(activity, menuItem.getImage(), imageView, theme, nightMode);
                cardView.setRadius(AppUtils.dpToPx(homepageItem.getRoundCorners()));

                int intMargin2 = AppUtils.dpToPx(homepageItem.getMargin());
                // The height override follows the same imgHeight above 1 test as the layout
                // choice, so auto-height cards keep their natural size.
                if (homepageItem.getImgHeight() > 1) {

                    ViewGroup.LayoutParams paramsFrame = cardView.getLayoutParams();
                    paramsFrame.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, homepageItem.getImgHeight()));
                    cardView.setLayoutParams(paramsFrame);

                }
                // Only horizontal margins are set on the card. Vertical spacing comes from the
                // root's bottom padding instead.
                AppUtils.setMargins2(cardView, intMargin2, 0, intMargin2, 0);

                // For an empty or "0" intent type the card's foreground is removed. The click
                // listener below is still attached and forwards those values unchanged.
                if ( (menuItem.getIntentType().equals("")) || (menuItem.getIntentType().equals("0")) ) {
                    cardView.setForeground(null);
                }

                // Each debounced tap builds a new IntentRouter from the shared fields, with
                // parentView as its host view.
                cardView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {

                        new IntentRouter(rootConfig, database, activity, parentView).handleAction(menuItem.getIntentType(), menuItem.getIntentData());

                    }
                });

            } else {

                itemView = createErrorView(inflater, "Img Json is Wrong");

            }

        } else if (homepageItem.getType().equals("img_raw")) {

            // Unlike "img", this branch inflates before parsing. If parsing fails, the inflated
            // view is replaced by the error view.
            itemView = inflater.inflate(R.layout.home_item_imgraw, null);
            ImageView imageView1 = itemView.findViewById(R.id.img);
            LinearLayout linearLayout = itemView.findViewById(R.id.root);
            final MenuItem menuItem = parseImageJson(itemJsonStr);

            if (menuItem != null) {

                if (homepageItem.getDirection().equals("rtl")) {
                    linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                else if (homepageItem.getDirection().equals("ltr")) {
                    linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }

                // There is no card here, so the root gets only bottom padding, and the horizontal
                // margins go on the image itself.
                linearLayout.setPadding(0, 0, 0, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

                AppUtils.loadImage(activity, menuItem.getImage(), imageView1, theme, nightMode);

                int intMargin2 = AppUtils.dpToPx(homepageItem.getMargin());
                // Uses the same imgHeight above 1 rule as "img", applied to the image view's
                // height.
                if (homepageItem.getImgHeight() > 1) {

                    ViewGroup.LayoutParams paramsFrame = imageView1.getLayoutParams();
                    paramsFrame.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, homepageItem.getImgHeight()));
                    imageView1.setLayoutParams(paramsFrame);

                }
                AppUtils.setMargins2(imageView1, intMargin2, 0, intMargin2, 0);

                imageView1.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {

                        new IntentRouter(rootConfig, database, activity, parentView).handleAction(menuItem.getIntentType(), menuItem.getIntentData());

                    }
                });

            } else {

                itemView = createErrorView(inflater, "Img_raw Json is Wrong");

            }

        } else if (homepageItem.getType().equals("img_dual")) {

            // Needs at least two parsed items. Only indexes 0 (start) and 1 (end) are drawn, and
            // any extra items are ignored.
            final List<MenuItem> menuItemList = parseImageList(itemJsonStr);

            if (menuItemList.size() >= 2) {

                itemView = inflater.inflate(R.layout.home_item_img_dual, null);

                LinearLayout mainRoot = itemView.findViewById(R.id.root);
                CardView cardStart = itemView.findViewById(R.id.card_start);
                ImageView imgStart = itemView.findViewById(R.id.img_start);
                TextView txtStart = itemView.findViewById(R.id.text_start);
                FrameLayout frameStart = itemView.findViewById(R.id.frame_start);
                CardView cardEnd = itemView.findViewById(R.id.card_end);
                ImageView imgEnd = itemView.findViewById(R.id.img_end);
                TextView txtEnd = itemView.findViewById(R.id.text_end);
                FrameLayout frameEnd = itemView.findViewById(R.id.frame_end);


                // intMargin1 becomes the start card's left margin and intMargin2 its right margin,
                // and only one of them receives spaceBetween. In RTL the start card sits on the
                // right, so its left margin faces the end card. For example, "rtl" with
                // spaceBetween 8 gives leftMargin dpToPx(8) and rightMargin 0.
                int intMargin1 = 0;
                int intMargin2 = 0;
                if( homepageItem.getDirection().equals("rtl") ) {

                    mainRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    intMargin1 = AppUtils.dpToPx(homepageItem.getSpaceBetween());

                } else if( homepageItem.getDirection().equals("ltr") ) {

                    mainRoot.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    intMargin2 = AppUtils.dpToPx(homepageItem.getSpaceBetween());

                } else {

                    // With no explicit item direction, the theme's layout direction decides which
                    // side of the start card gets the gap.
                    if(theme.getAppLayoutsDirection().equals("ltr")) {
                        intMargin2 = AppUtils.dpToPx(homepageItem.getSpaceBetween());
                    } else {
                        intMargin1 = AppUtils.dpToPx(homepageItem.getSpaceBetween());
                    }

                }
                // The item's margin is applied as left and right padding of the whole row, so both
                // cards sit inside it.
                int intMarginMain = AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing());
                mainRoot.setPadding(AppUtils.dpToPx(homepageItem.getMargin()), 0, AppUtils.dpToPx(homepageItem.getMargin()), intMarginMain);

                // leftItemShare is a percentage that is split into layout weights. A value of 60
                // gives weights 0.6 for the start card and 0.4 for the end card, and 100 gives the
                // end card weight 0.
                float width = homepageItem.getLeftItemShare() / 100.0f;
                LinearLayout.LayoutParams cardStartParam = (LinearLayout.LayoutParams) cardStart.getLayoutParams();
                LinearLayout.LayoutParams cardEndParam = (LinearLayout.LayoutParams) cardEnd.getLayoutParams();
                cardStartParam.weight = width;
                // Both cards get the responsive height regardless of imgHeight. There is no test
                // for values above 1 here, unlike the single-image types.
                cardStartParam.height = AppUtils.dpToPx( AppUtils.responsiveSize(activity, homepageItem.getImgHeight()) );
                cardStartParam.leftMargin = intMargin1;
                cardStartParam.rightMargin = intMargin2;
                cardEndParam.weight = 1 - width;
                cardEndParam.height = AppUtils.dpToPx( AppUtils.responsiveSize(activity, homepageItem.getImgHeight()) );
                cardStart.setLayoutParams(cardStartParam);
                cardEnd.setLayoutParams(cardEndParam);

                int px = AppUtils.dpToPx(homepageItem.getTextPadding());
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) txtStart.getLayoutParams();
                params1.setMargins(px, px, px, px);
                txtStart.setLayoutParams(params1);
                FrameLayout.LayoutParams params1b = (FrameLayout.LayoutParams) txtEnd.getLayoutParams();
                params1b.setMargins(px, px, px, px);
                txtEnd.setLayoutParams(params1b);

                if (homepageItem.getBoldText() == 1) {
                    txtStart.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
                    txtEnd.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
                } else {
                    txtStart.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
                    txtEnd.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
                }

                // Each side applies the two-character caption rule to its own item independently.
                if (menuItemList.get(0).getText().length() < 2) {

                    txtStart.setVisibility(View.GONE);

                } else {

                    txtStart.setVisibility(View.VISIBLE);
                    txtStart.setText(menuItemList.get(0).getText());
                    txtStart.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(String.valueOf(homepageItem.getRoundCorners()))));
                    gradientDrawable.setColor(AppUtils.parseColor(homepageItem.getBackgroundColor()));
                    txtStart.setBackground(gradientDrawable);

                }

                if (menuItemList.get(1).getText().length() < 2) {

                    txtEnd.setVisibility(View.GONE);

                } else {

                    txtEnd.setVisibility(View.VISIBLE);
                    txtEnd.setText(menuItemList.get(1).getText());
                    txtEnd.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(String.valueOf(homepageItem.getRoundCorners()))));
                    gradientDrawable.setColor(AppUtils.parseColor(homepageItem.getBackgroundColor()));
                    txtEnd.setBackground(gradientDrawable);

                }

                // Both captions share one placement rule: "center", "top", or bottom-start for any
                // other value.
                FrameLayout.LayoutParams layoutParamsStart = (FrameLayout.LayoutParams)txtStart.getLayoutParams();
                FrameLayout.LayoutParams layoutParamsEnd = (FrameLayout.LayoutParams)txtEnd.getLayoutParams();
                if (homepageItem.getTextOnImgLocation().equals("center")) {
                    layoutParamsStart.gravity = Gravity.CENTER | Gravity.CENTER_VERTICAL;
                    layoutParamsEnd.gravity = Gravity.CENTER | Gravity.CENTER_VERTICAL;
                } else if (homepageItem.getTextOnImgLocation().equals("top")) {
                    layoutParamsStart.gravity = Gravity.TOP | Gravity.START;
                    layoutParamsEnd.gravity = Gravity.TOP | Gravity.START;
                } else {
                    layoutParamsStart.gravity = Gravity.BOTTOM | Gravity.START;
                    layoutParamsEnd.gravity = Gravity.BOTTOM | Gravity.START;
                }
                txtStart.setLayoutParams(layoutParamsStart);
                txtEnd.setLayoutParams(layoutParamsEnd);

                AppUtils.loadImage(activity, menuItemList.get(0).getImage(), imgStart, theme, nightMode);
                AppUtils.loadImage(activity, menuItemList.get(1).getImage(), imgEnd, theme, nightMode);
                cardStart.setRadius(AppUtils.dpToPx( homepageItem.getRoundCorners()) );
                cardEnd.setRadius(AppUtils.dpToPx( homepageItem.getRoundCorners()) );

                // The foreground is cleared for each card independently, based on that card's own
                // intent type.
                if ( (menuItemList.get(0).getIntentType().equals("")) || (menuItemList.get(0).getIntentType().equals("0")) ) {
                    cardStart.setForeground(null);
                }
                if ( (menuItemList.get(1).getIntentType().equals("")) || (menuItemList.get(1).getIntentType().equals("0")) ) {
                    cardEnd.setForeground(null);
                }

                // Each card routes its own item's intent: index 0 for the start card and index 1
                // for the end card.
                cardStart.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {

                        new IntentRouter(rootConfig, database, activity, parentView).handleAction(menuItemList.get(0).getIntentType(), menuItemList.get(0).getIntentData());

                    }
                });
                cardEnd.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {

                        new IntentRouter(rootConfig, database, activity, parentView).handleAction(menuItemList.get(1).getIntentType(), menuItemList.get(1).getIntentData());

                    }
                });

            } else {

                // With fewer than two items, an inline error text in the bold font is shown
                // instead of the cards.
                itemView = inflater.inflate(R.layout.home_item_error, null);
                TextView textView1 = itemView.findViewById(R.id.text);
                textView1.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
                textView1.setText("Error: Image Dual Cant Display! (need 2 item)");

            }

        } else if (homepageItem.getType().equals("slider")) {

            final List<MenuItem> menuItemList = parseImageList(itemJsonStr);

            if (menuItemList.size() > 0) {

                // Only the first item's image is checked. A null image there gives the error view
                // even though the list is non-empty.
                if (menuItemList.get(0).getImage() == null) {

                    itemView = createErrorView(inflater, "Error: Slider Cant Display! (need atleast 1 item)");

                } else {

                    itemView = inflater.inflate(R.layout.home_item_slider, null);
                    LinearLayout mainRootSlider = itemView.findViewById(R.id.root);
                    final ViewPager2 mainPager = itemView.findViewById(R.id.pager);
                    SpringDotsIndicator indicator = itemView.findViewById(R.id.indicator);

                    if (homepageItem.getDirection().equals("rtl")) {
                        mainRootSlider.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    } else if (homepageItem.getDirection().equals("ltr")) {
                        mainRootSlider.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    }

                    // The adapter receives mainRootSlider as its host view and the whole item list
                    // as its pages.
                    CategoryListAdapter adapter1 = new CategoryListAdapter(rootConfig, database, mainRootSlider, menuItemList, homepageItem, theme,
                            typefaces, activity, nightMode);
                    mainPager.setAdapter(adapter1);
                    // The indicator is coloured from the theme and then attached to the pager
                    // after the adapter is set.
                    indicator.setDotIndicatorColor(AppUtils.parseColor(theme.getAppIndicatorSelectedColor()));
                    indicator.setStrokeDotsIndicatorColor(AppUtils.parseColor(theme.getAppIndicatorColor()));
                    indicator.setViewPager2(mainPager);

                    // The indicator is hidden unless the theme flag is exactly "1". The slider
                    // itself still works without it.
                    if (!theme.getSliderIndicatorActive().equals("1")) {
                        indicator.setVisibility(View.GONE);
                    }

                    mainRootSlider.setPadding(0, 0, 0, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));
                    // Moves to the next slide, wrapping around to the first one
                    slideRunnable = new Runnable() {
                        public void run() {
                            // Once the activity is destroyed, the runnable removes itself instead
                            // of touching the pager. Nothing reposts it, because only
                            // onPageSelected posts it.
                            if (activity.isDestroyed()) {
                                try {
                                    handler.removeCallbacks(slideRunnable);
                                } catch (Exception e) {
                                }
                            } else {
                                // The pager advances one page and wraps at the end. With 3 items
                                // the pages run 0, 1, 2, then back to 0.
                                if (mainPager.getCurrentItem() >= menuItemList.size() - 1) {
                                    mainPager.setCurrentItem(0, true);
                                } else {
                                    int i = mainPager.getCurrentItem() + 1;
                                    mainPager.setCurrentItem(i, true);
                                }
                            }
                        }
                    };

                    // Auto-sliding is a loop. Each selected page clears any pending slide and
                    // posts a new one, so at most one is pending and a manual swipe restarts the
                    // countdown. The runnable's setCurrentItem selects the next page, which runs
                    // this callback again.
                    mainPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {

                            // Auto-slide runs only when the theme flag is exactly "1". Otherwise
                            // nothing is ever posted.
                            if (theme.getSliderAutoSlideActive().equals("1")) {
                                if (slideRunnable != null && handler != null) {
                                    handler.removeCallbacks(slideRunnable);
                                    // The delay in milliseconds is clamped to 1000–20000. A blank
                                    // or non-numeric value parses to 0 and becomes 1000, "5000"
                                    // stays 5000, and "60000" becomes 20000.
                                    int delay = AppUtils.parseIntOrZero(theme.getSliderAutoSlideDelay());
                                    if (delay < 1000) {
                                        delay = 1000;
                                    }
                                    if (delay > 20000) {
                                        delay = 20000;
                                    }
                                    handler.postDelayed(slideRunnable, delay);
                                }
                            }

                        }
                    });

                }

            } else {

                // An empty list, including the result of bad JSON, shows the same slider error.
                itemView = createErrorView(inflater, "Error: Slider Cant Display! (need atleast 1 item)");

            }

        } else if (homepageItem.getType().equals("text")) {

            // For "text", itemJsonStr is the display text itself and is not parsed.
            itemView = inflater.inflate(R.layout.home_item_text, null);
            LinearLayout linearLayout = itemView.findViewById(R.id.root);
            IconicsImageView iconicsImageView = itemView.findViewById(R.id.icon);
            TextView textView = itemView.findViewById(R.id.text);

            if (homepageItem.getDirection().equals("rtl")) {
                linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else if (homepageItem.getDirection().equals("ltr")) {
                linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            // "center" centres the row's content. Any other value aligns it to start, centred
            // vertically.
            if (homepageItem.getGravity().equals("center")) {
                linearLayout.setGravity(Gravity.CENTER);
            } else {
                linearLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }

            if (homepageItem.getBoldText() == 1) {
                textView.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
            } else {
                textView.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            }
            textView.setText(itemJsonStr);
            textView.setTextColor(AppUtils.resolveTextColor(activity, nightMode, homepageItem.getTextColor(), 5));

            // The icon is shown only for a non-blank code and is tinted with the same resolved
            // colour as the text.
            if (!homepageItem.getIconCode().trim().equals("")) {
                iconicsImageView.setVisibility(View.VISIBLE);
                iconicsImageView.setIcon(AppUtils.iconFromName(homepageItem.getIconCode()));
                iconicsImageView.setColorFilter(AppUtils.resolveTextColor(activity, nightMode, homepageItem.getTextColor(), 5), PorterDuff.Mode.SRC_IN);
            } else {
                iconicsImageView.setVisibility(View.GONE);
            }

            // The item's margin becomes left and right padding, and the bottom uses the shared
            // vertical spacing.
            int intMargin3 = AppUtils.dpToPx(homepageItem.getMargin());
            linearLayout.setPadding(intMargin3, 0, intMargin3, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

        } else if (homepageItem.getType().equals("notif")) {

            // A notif needs a parsed MenuItem for its text and intent. Bad JSON gives an error
            // view.
            final MenuItem menuItem = parseImageJson(itemJsonStr);

            if (menuItem != null) {

                itemView = inflater.inflate(R.layout.home_item_notif, null);
                LinearLayout linearLayout = itemView.findViewById(R.id.root);
                IconicsImageView iconicsImageView = itemView.findViewById(R.id.icon);
                TextView textView = itemView.findViewById(R.id.text);
                CardView cardView = itemView.findViewById(R.id.card);

                if (homepageItem.getDirection().equals("rtl")) {
                    linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                } else if (homepageItem.getDirection().equals("ltr")) {
                    linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }

                if (homepageItem.getBoldText() == 1) {
                    textView.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
                } else {
                    textView.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
                }
                textView.setText(menuItem.getText());
                textView.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));
                cardView.setCardBackgroundColor(AppUtils.parseColor(homepageItem.getBackgroundColor()));
                cardView.setRadius(AppUtils.dpToPx(homepageItem.getRoundCorners()));

                // The icon is shown for a non-blank code and tinted with the parsed text colour.
                if (!homepageItem.getIconCode().trim().equals("")) {
                    iconicsImageView.setVisibility(View.VISIBLE);
                    iconicsImageView.setIcon(AppUtils.iconFromName(homepageItem.getIconCode()));
                    iconicsImageView.setColorFilter(AppUtils.parseColor(homepageItem.getTextColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    iconicsImageView.setVisibility(View.GONE);
                }

                int px = AppUtils.dpToPx(homepageItem.getMargin());
                linearLayout.setPadding(px, 0, px, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

                // Uses the same rule as the image card: an empty or "0" intent type only removes
                // the foreground, and the tap is still routed.
                if ( (menuItem.getIntentType().equals("")) || (menuItem.getIntentType().equals("0")) ) {
                    cardView.setForeground(null);
                }

                cardView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {

                        new IntentRouter(rootConfig, database, activity, parentView).handleAction(menuItem.getIntentType(), menuItem.getIntentData());

                    }
                });

            } else {

                itemView = createErrorView(inflater, "Notif Json Is Wrong");

            }

        } else if (homepageItem.getType().equals("date")) {

            // For "date", the item data is not read. The block shows today's date in three
            // calendars, styled from the item.
            itemView = inflater.inflate(R.layout.home_item_date, null);
            LinearLayout mainRootDate = itemView.findViewById(R.id.root);
            CardView cardView1 = itemView.findViewById(R.id.card);
            IconicsImageView iconicsImageView1 = itemView.findViewById(R.id.icon);
            TextView dateCounter = itemView.findViewById(R.id.day_shamsi);
            TextView monthShamsi = itemView.findViewById(R.id.mouth_shamsi);
            TextView yearShamsi = itemView.findViewById(R.id.year_shamsi);
            TextView shamsiTxtHijri = itemView.findViewById(R.id.qamari);
            TextView miladiday = itemView.findViewById(R.id.miladi);

            // This block is forced to RTL regardless of the item's direction setting.
            mainRootDate.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            // The day number is bold in every case, while the month and year lines follow
            // boldText.
            dateCounter.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
            if (homepageItem.getBoldText() == 1) {
                monthShamsi.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
                yearShamsi.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
            } else {
                monthShamsi.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
                yearShamsi.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            }
            dateCounter.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));
            monthShamsi.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));
            yearShamsi.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));
            shamsiTxtHijri.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));
            miladiday.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));

            // A GregorianCalendar at midnight of today's local date is passed to JalaliCalendar
            // for the conversion.
            Calendar currentCal = Calendar.getInstance();
            GregorianCalendar gcal = new GregorianCalendar(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.DAY_OF_MONTH));
            JalaliCalendar todayDate = new JalaliCalendar(gcal);

            final String strJalaliDayName = todayDate.getDayOfWeekString();
            final int intDay = todayDate.getDay();
            final String strJalaliMonthName = todayDate.getMonthString();
            final int intYear = todayDate.getYear();

            // The day and year are converted to Persian digits before display. The month name and
            // weekday come from JalaliCalendar as strings.
            dateCounter.setText(AppUtils.toPersianDigits(String.valueOf(intDay)));
            monthShamsi.setText(strJalaliMonthName + " - " + strJalaliDayName);
            yearShamsi.setText(AppUtils.toPersianDigits(String.valueOf(intYear)));
            // Calendar.MONTH counts from zero, so 1 is added; month index 2 therefore shows as 3.
            // The line reads day/month/year.
            miladiday.setText(currentCal.get(Calendar.DAY_OF_MONTH) + "/" + (currentCal.get(Calendar.MONTH) + 1) + "/" + currentCal.get(Calendar.YEAR));

            // The Hijri line is built only when SDK_INT is above M, that is API 24 or later. On
            // older devices it is hidden. The calendar is moved back one day before it is read.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                UmmalquraCalendar cal = new UmmalquraCalendar();
                cal.add(Calendar.DAY_OF_MONTH, -1);
                // The month name is taken in Arabic through Locale "ar", and the assembled day,
                // month and year are converted to Arabic digits.
                String hijriMonth = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar"));

                shamsiTxtHijri.setText(AppUtils.toArabicDigits(cal.get(Calendar.DAY_OF_MONTH) + " " + hijriMonth + " " + cal.get(Calendar.YEAR)));

            } else {
                shamsiTxtHijri.setVisibility(View.GONE);
            }
            cardView1.setCardBackgroundColor(AppUtils.parseColor(homepageItem.getBackgroundColor()));
            cardView1.setRadius(AppUtils.dpToPx(homepageItem.getRoundCorners()));
            iconicsImageView1.setIcon(AppUtils.iconFromName(homepageItem.getIconCode()));
            iconicsImageView1.setColorFilter(AppUtils.parseColor(homepageItem.getTextColor()), PorterDuff.Mode.SRC_IN);

            // The icon is set first and then hidden when its code is shorter than two characters,
            // which also covers a blank code.
            if (homepageItem.getIconCode().length() < 2) {
                iconicsImageView1.setVisibility(View.GONE);
            }

            int px = AppUtils.dpToPx(homepageItem.getMargin());
            mainRootDate.setPadding(px, 0, px, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

        } else if (homepageItem.getType().equals("grid")) {

            // The grid layout is inflated in every case. Only lists of 1 to 99 items are
            // configured, and any other size adds the bare, unconfigured layout.
            final List<MenuItem> menuItemList = parseImageList(itemJsonStr);
            itemView = inflater.inflate(R.layout.home_item_grid, null);
            if ( (menuItemList.size() > 0) && (menuItemList.size() < 100) ) {

                LinearLayout mainRoot = itemView.findViewById(R.id.root);
                GridViewPlus gridView = itemView.findViewById(R.id.grid);

                if( homepageItem.getDirection().equals("rtl") ) {
                    mainRoot.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                } else if( homepageItem.getDirection().equals("ltr") ) {
                    mainRoot.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }

                int intMargin = AppUtils.dpToPx(homepageItem.getMargin());
                mainRoot.setPadding(intMargin, 0, intMargin, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

                // 4 columns is the fallback when the centred calculation below throws.
                int numCol = 4;
                if (homepageItem.getGravity().equals("center")) {

                    try {
                        // Columns are the usable width divided by gridWidth plus spacing. For
                        // example, with screen 1080 px, margin 40, spacing 20 and gridWidth 240,
                        // the result is 1040 / 260 = 4. With only 3 items the count is then capped
                        // at 3.
                        int screenWidth = AppUtils.getScreenWidth() - intMargin;
                        int intSpacing = AppUtils.dpToPx(homepageItem.getSpaceBetween());
                        int gridWidth = AppUtils.dpToPx(homepageItem.getGridWidth());
                        numCol = (int) (screenWidth / (gridWidth + intSpacing));
                        if( menuItemList.size() < numCol ) {
                            numCol = menuItemList.size();
                        }
                    } catch (Exception ignored) { }
                    // Theme 2 uses one column per item and divides the width among them. With 4
                    // items: (1080 − 40) / 4 − 20 = 240 px per column.
                    if (homepageItem.getTheme() == 2) {
                        numCol = menuItemList.size();
                        gridView.setColumnWidth((AppUtils.getScreenWidth() - intMargin) / menuItemList.size() - AppUtils.dpToPx(homepageItem.getSpaceBetween()));
                    } else {
                        gridView.setColumnWidth(AppUtils.dpToPx(homepageItem.getGridWidth()));
                    }
                    // STRETCH_SPACING_UNIFORM keeps the columns at their set width and spreads the
                    // leftover space into the gaps.
                    gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
                    gridView.setNumColumns(numCol);

                } else {

                    // A non-centred grid fits as many gridWidth columns as possible and stretches
                    // the columns to fill the row.
                    gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                    gridView.setNumColumns(GridView.AUTO_FIT);
                    gridView.setHorizontalSpacing(AppUtils.dpToPx(homepageItem.getSpaceBetween()));
                    gridView.setColumnWidth(AppUtils.dpToPx(homepageItem.getGridWidth()));

                }
                // Vertical spacing uses spaceBetween in both modes.
                gridView.setVerticalSpacing(AppUtils.dpToPx(homepageItem.getSpaceBetween()));
                HomeGridAdapter adapterGrid = new HomeGridAdapter(homepageItem.getBoldText(), activity, menuItemList, nightMode, homepageItem, typefaces, theme);
                gridView.setAdapter(adapterGrid);

                // The adapter position indexes menuItemList directly, so the adapter must keep the
                // list's order.
                adapterGrid.setListener(new HomeGridAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position, CardView card) {
                        new IntentRouter(rootConfig, database, activity, parentView).handleAction(menuItemList.get(position).getIntentType(), menuItemList.get(position).getIntentData());
                    }
                });

            }

        } else if (homepageItem.getType().equals("account")) {

            itemView = inflater.inflate(R.layout.home_item_account, null);
            LinearLayout mainRootAccount = itemView.findViewById(R.id.root);
            CardView cardView = itemView.findViewById(R.id.card);
            IconicsImageView accountIcon = itemView.findViewById(R.id.account_icon);
            TextView accountName = itemView.findViewById(R.id.account_name_text);
            TextView mTxtloginLastTime = itemView.findViewById(R.id.account_text);
            TextView mBtnLogin = itemView.findViewById(R.id.account_btn);

            if (homepageItem.getDirection().equals("rtl")) {
                mainRootAccount.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else if (homepageItem.getDirection().equals("ltr")) {
                mainRootAccount.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            if (homepageItem.getBoldText() == 1) {
                accountName.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
                mTxtloginLastTime.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
                mBtnLogin.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
            } else {
                accountName.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
                mTxtloginLastTime.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
                mBtnLogin.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            }
            accountName.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));
            mTxtloginLastTime.setTextColor(AppUtils.parseColor(homepageItem.getTextColor()));
            // The login button uses the theme's button text colour and main element colour, with
            // the theme's card radius rather than the item's.
            mBtnLogin.setTextColor(AppUtils.parseColor(theme.getAppOnButtonTextColor()));

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(theme.getAppEnvironmentCardRadius())));
            gradientDrawable.setColor(AppUtils.parseColor(theme.getMainAppElementsColor()));
            mBtnLogin.setBackground(gradientDrawable);

            cardView.setCardBackgroundColor(AppUtils.parseColor(homepageItem.getBackgroundColor()));
            cardView.setRadius(AppUtils.dpToPx(homepageItem.getRoundCorners()));

            // A non-blank code shows the icon, but the next check also hides codes shorter than
            // two characters. Together they show the icon only for codes of two or more
            // characters.
            if (!homepageItem.getIconCode().trim().equals("")) {
                accountIcon.setVisibility(View.VISIBLE);
                accountIcon.setIcon(AppUtils.iconFromName(homepageItem.getIconCode()));
                accountIcon.setColorFilter(AppUtils.parseColor(homepageItem.getTextColor()), PorterDuff.Mode.SRC_IN);
            } else {
                accountIcon.setVisibility(View.GONE);
            }
            if (homepageItem.getIconCode().length() < 2) {
                accountIcon.setVisibility(View.GONE);
            }

            mBtnLogin.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {

                    // The button passes the fixed action type "105" with empty data, whether or
                    // not the user is logged in.
                    new IntentRouter(rootConfig, database, activity, parentView).handleAction("105", "");

                }
            });

            int px = AppUtils.dpToPx(homepageItem.getMargin());
            mainRootAccount.setPadding(px, 0, px, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

            // A logged-in user sees their display name, a welcome line and the account label. A
            // guest sees the guest welcome, no second line, and the login/signup label.
            if (database.hasLoginData()) {

                accountName.setText(database.getShowName());
                mTxtloginLastTime.setText(strings.getDearWelcome());
                mBtnLogin.setText(strings.getAccount());

            } else {

                accountName.setText(strings.getGuestUserWelcome());
                mTxtloginLastTime.setVisibility(View.GONE);
                mBtnLogin.setText(strings.getLoginOrSignup());

            }

        } else if (homepageItem.getType().equals("line_posts_byids")) {

            // For "line_posts_byids", itemJsonStr is the id list string. It serves as both the
            // request argument and the cache key, and the cache matches the exact string.
            final String idsStr = itemJsonStr;
            itemView = inflater.inflate(R.layout.home_item_post_row, null);
            final LinearLayout mainRoot3 = itemView.findViewById(R.id.root);
            LinearLayout innerRoot = itemView.findViewById(R.id.inner_root);
            final RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            final AVLoadingIndicatorView loading = itemView.findViewById(R.id.loading);
            final TextView txtError = itemView.findViewById(R.id.error_text);
            final TextView txtErrorData = itemView.findViewById(R.id.error_text_data);

            // The loading indicator takes its model and colour from the theme, and the error texts
            // use the theme's transparent text colour.
            loading.setIndicator(theme.getLoadingModel());
            loading.setIndicatorColor(AppUtils.parseColor(theme.getLoadingColor()));

            txtError.setText(strings.getOrder2());
            txtError.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            txtError.setTextColor(AppUtils.resolveTextColor(activity, nightMode, theme.getAppEnvironmentTransparentTextColor(), 3));

            txtErrorData.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            txtErrorData.setTextColor(AppUtils.resolveTextColor(activity, nightMode, theme.getAppEnvironmentTransparentTextColor(), 2));

            // Half of spaceBetween is taken from the margin. With spaceBetween at 16 px and margin
            // at 24 px, padHor is 8 and padHor2 is 16.
            int padHor = (AppUtils.dpToPx(homepageItem.getSpaceBetween()) / 2);
            int padHor2 = AppUtils.dpToPx(homepageItem.getMargin()) - padHor;
            int paddingLeft = 0;
            int paddingRight = 0;
            // Only the start side of the list is padded: the right in RTL and the left in LTR.
            // With no item direction, the theme's direction picks the side.
            if (homepageItem.getDirection().equals("rtl")) {
                mainRoot3.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                paddingRight = padHor2;
            } else if (homepageItem.getDirection().equals("ltr")) {
                mainRoot3.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                paddingLeft = padHor2;
            } else {
                if (theme.getAppLayoutsDirection().equals("ltr")) {
                    paddingLeft = padHor2;
                } else {
                    paddingRight = padHor2;
                }
            }
            recyclerView.setPadding(paddingLeft, 0, paddingRight, 0);

            // A blank root background leaves the inner root untouched. Otherwise it gets the
            // colour plus innerRootPadding above and below.
            if (!homepageItem.getRootBackgroundColor().trim().equals("")) {
                innerRoot.setBackgroundColor(AppUtils.parseColor(homepageItem.getRootBackgroundColor()));
                int intPadding = AppUtils.dpToPx(homepageItem.getInnerRootPadding());
                innerRoot.setPadding(0, intPadding, 0, intPadding);
            }

            mainRoot3.setPadding(0, 0, 0, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

            // The initial state is the loading indicator only. The cache path or the fetch
            // callback switches it to the list or to the error texts.
            loading.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            txtError.setVisibility(View.GONE);
            txtErrorData.setVisibility(View.GONE);

            // The cache is read only when there is no network. When online, the fetch runs without
            // consulting the cache, and its callback refreshes the cache.
            if (!AppUtils.isNetworkAvailable(context)) {

                final List<ProductInfo> cachedPostsByIds = database.getCachedPostsByIds(idsStr);
                if (cachedPostsByIds != null) {
                    loading.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // Offline taps use the cached list: an item tap opens that product's page, and
                    // the button runs the item's first-item-as-image intent.
                    final ItemListAdapter adapterRec = new ItemListAdapter(homepageItem.getBoldText(), cachedPostsByIds, activity, strings, theme, homepageItem, typefaces, nightMode);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setClipToPadding(false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                    recyclerView.setAdapter(adapterRec);

                    adapterRec.setListener(new ItemListAdapter.ItemListener() {
                        @Override
                        public void onItemClick(int position) {

                            AppUtils.openProductPage(activity, rootConfig, database, mainRoot3, cachedPostsByIds.get(position), 0, "");

                        }

                        @Override
                        public void onButtonClick() {

                            new IntentRouter(rootConfig, database, activity, mainRoot3).handleAction(homepageItem.getLinePostFirstItemAsImageIntentType(), homepageItem.getLinePostFirstItemAsImageIntentData());

                        }
                    });
                } else {

                    // A cache miss while offline shows the order error together with the text from
                    // strings.getIn.
                    loading.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    txtError.setVisibility(View.VISIBLE);
                    txtErrorData.setVisibility(View.VISIBLE);
                    txtErrorData.setText(strings.getIn());

                }

            } else {

                // This request passes the fixed limit "30", not getLinePostLimit.
                onlineDao.getPostsByIds(idsStr, homepageItem.getLinePostOrder(), "30",
                        new PostsByIdsCallback(this, loading, recyclerView, idsStr, homepageItem, mainRoot3, txtError, txtErrorData));

            }

        } else if (homepageItem.getType().equals("line_posts_bycat")) {

            // For "line_posts_bycat", itemJsonStr holds the category id string.
            itemView = inflater.inflate(R.layout.home_item_post_row, null);
            final LinearLayout mainRoot3 = itemView.findViewById(R.id.root);
            LinearLayout innerRoot = itemView.findViewById(R.id.inner_root);
            final RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            final AVLoadingIndicatorView loading = itemView.findViewById(R.id.loading);
            final TextView txtError = itemView.findViewById(R.id.error_text);
            final TextView txtErrorData = itemView.findViewById(R.id.error_text_data);
            loading.setIndicator(theme.getLoadingModel());
            loading.setIndicatorColor(AppUtils.parseColor(theme.getLoadingColor()));

            txtError.setText(strings.getOrder2());
            txtError.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            txtError.setTextColor(AppUtils.resolveTextColor(activity, nightMode, theme.getAppEnvironmentTransparentTextColor(), 3));

            txtErrorData.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            txtErrorData.setTextColor(AppUtils.resolveTextColor(activity, nightMode, theme.getAppEnvironmentTransparentTextColor(), 2));

            int padHor = (AppUtils.dpToPx(homepageItem.getSpaceBetween()) / 2);
            int padHor2 = AppUtils.dpToPx(homepageItem.getMargin()) - padHor;
            if (homepageItem.getDirection().equals("rtl")) {
                mainRoot3.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else if (homepageItem.getDirection().equals("ltr")) {
                mainRoot3.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            // Unlike the id-list row, both sides of the list get padHor2.
            recyclerView.setPadding(padHor2, 0, padHor2, 0);

            if (!homepageItem.getRootBackgroundColor().trim().equals("")) {
                innerRoot.setBackgroundColor(AppUtils.parseColor(homepageItem.getRootBackgroundColor()));
                int intPadding = AppUtils.dpToPx(homepageItem.getInnerRootPadding());
                innerRoot.setPadding(0, intPadding, 0, intPadding);
            }

            mainRoot3.setPadding(0, 0, 0, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

            loading.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            txtError.setVisibility(View.GONE);
            txtErrorData.setVisibility(View.GONE);

            if (!AppUtils.isNetworkAvailable(context)) {

                // The cache key is the category id parsed to int, or −1 when it is not numeric.
                // This is the same key PostsByCatCallback saves under.
                final List<ProductInfo> cachedPostsByCat = database.getCachedPostsByCat(AppUtils.parseIntOr(itemJsonStr, -1));
                if (cachedPostsByCat != null) {
                    loading.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    final ItemListAdapter adapterRec = new ItemListAdapter(homepageItem.getBoldText(), cachedPostsByCat, activity, strings, theme, homepageItem, typefaces, nightMode);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setClipToPadding(false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                    recyclerView.setAdapter(adapterRec);

                    adapterRec.setListener(new ItemListAdapter.ItemListener() {
                        @Override
                        public void onItemClick(int position) {

                            AppUtils.openProductPage(activity, rootConfig, database, mainRoot3, cachedPostsByCat.get(position), 0, "");

                        }

                        @Override
                        public void onButtonClick() {

                            new IntentRouter(rootConfig, database, activity, mainRoot3).handleAction(homepageItem.getLinePostFirstItemAsImageIntentType(), homepageItem.getLinePostFirstItemAsImageIntentData());

                        }
                    });
                } else {

                    loading.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    txtError.setVisibility(View.VISIBLE);
                    txtErrorData.setVisibility(View.VISIBLE);
                    txtErrorData.setText(strings.getIn());

                }

            } else {

                // The category row requests getLinePostLimit items, in the item's line-post order.
                onlineDao.getPostsByCategory(itemJsonStr, homepageItem.getLinePostOrder(), String.valueOf(homepageItem.getLinePostLimit()),
                        new PostsByCatCallback(this, loading, recyclerView, itemJsonStr, homepageItem, mainRoot3, txtError, txtErrorData));

            }

        } else if (homepageItem.getType().equals("line_posts_bytype")) {

            // For "line_posts_bytype" there is no offline branch. It always fetches through
            // onlineDao.
            itemView = inflater.inflate(R.layout.home_item_post_row, null);
            LinearLayout mainRoot3 = itemView.findViewById(R.id.root);
            LinearLayout innerRoot = itemView.findViewById(R.id.inner_root);
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            AVLoadingIndicatorView loading = itemView.findViewById(R.id.loading);
            TextView txtError = itemView.findViewById(R.id.error_text);
            TextView txtErrorData = itemView.findViewById(R.id.error_text_data);
            loading.setIndicator(theme.getLoadingModel());
            loading.setIndicatorColor(AppUtils.parseColor(theme.getLoadingColor()));

            txtError.setText(strings.getOrder2());
            txtError.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            txtError.setTextColor(AppUtils.resolveTextColor(activity, nightMode, theme.getAppEnvironmentTransparentTextColor(), 3));

            txtErrorData.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            txtErrorData.setTextColor(AppUtils.resolveTextColor(activity, nightMode, theme.getAppEnvironmentTransparentTextColor(), 2));

            int padHor = (AppUtils.dpToPx(homepageItem.getSpaceBetween()) / 2);
            int padHor2 = AppUtils.dpToPx(homepageItem.getMargin()) - padHor;
            if (homepageItem.getDirection().equals("rtl")) {
                mainRoot3.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else if (homepageItem.getDirection().equals("ltr")) {
                mainRoot3.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            recyclerView.setPadding(padHor2, 0, padHor2, 0);

            if (!homepageItem.getRootBackgroundColor().trim().equals("")) {
                innerRoot.setBackgroundColor(AppUtils.parseColor(homepageItem.getRootBackgroundColor()));
                int intPadding = AppUtils.dpToPx(homepageItem.getInnerRootPadding());
                innerRoot.setPadding(0, intPadding, 0, intPadding);
            }

            mainRoot3.setPadding(0, 0, 0, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

            loading.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            txtError.setVisibility(View.GONE);
            txtErrorData.setVisibility(View.GONE);

            onlineDao.getPostsByType(itemJsonStr, homepageItem.getLinePostOrder(), String.valueOf(homepageItem.getLinePostLimit()),
                    new PostsByTypeCallback(this, loading, recyclerView, itemJsonStr, homepageItem, mainRoot3, txtError, txtErrorData));

        } else if (homepageItem.getType().equals("text_button")) {

            // text_button needs a parsed ActionButton for its text, button label, colour and
            // intent. Bad JSON gives an error view.
            final ActionButton actionButton = parseTextButtonJson(itemJsonStr);
            if (actionButton != null) {

                itemView = inflater.inflate(R.layout.home_item_text_button, null);
                final LinearLayout root2 = itemView.findViewById(R.id.root);
                LinearLayout innerRoot = itemView.findViewById(R.id.inner_root);
                IconicsImageView textButtonIcon = itemView.findViewById(R.id.icon);
                TextView txtTextButton = itemView.findViewById(R.id.text);
                TextView btnTextButton = itemView.findViewById(R.id.button_text);

                if (homepageItem.getDirection().equals("rtl")) {
                    root2.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                } else if (homepageItem.getDirection().equals("ltr")) {
                    root2.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }

                if (homepageItem.getGravity().equals("center")) {
                    root2.setGravity(Gravity.CENTER);
                } else {
                    root2.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }

                if (homepageItem.getBoldText() == 1) {
                    txtTextButton.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
                    btnTextButton.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), true));
                } else {
                    txtTextButton.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
                    btnTextButton.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
                }
                txtTextButton.setText(actionButton.getText());
                btnTextButton.setText(actionButton.getButtonText());
                // The body text uses the resolved item text colour. The button uses the theme's
                // button text colour on the ActionButton's own colour, with the theme's card
                // radius.
                txtTextButton.setTextColor(AppUtils.resolveTextColor(activity, nightMode, homepageItem.getTextColor(), 5));
                btnTextButton.setTextColor(AppUtils.parseColor(theme.getAppOnButtonTextColor()));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(theme.getAppEnvironmentCardRadius())));
                gradientDrawable.setColor(AppUtils.parseColor(actionButton.getButtonColor()));
                btnTextButton.setBackground(gradientDrawable);

                if (!homepageItem.getIconCode().trim().equals("")) {
                    textButtonIcon.setVisibility(View.VISIBLE);
                    textButtonIcon.setIcon(AppUtils.iconFromName(homepageItem.getIconCode()));
                    textButtonIcon.setColorFilter(AppUtils.resolveTextColor(activity, nightMode, homepageItem.getTextColor(), 5), PorterDuff.Mode.SRC_IN);
                } else {
                    textButtonIcon.setVisibility(View.GONE);
                }
                // The horizontal margin is applied only when a root background colour is set.
                // Without one, the row gets no side padding.
                int px = AppUtils.dpToPx(homepageItem.getMargin());

                if (!homepageItem.getRootBackgroundColor().trim().equals("")) {
                    innerRoot.setBackgroundColor(AppUtils.parseColor(homepageItem.getRootBackgroundColor()));
                    int intPadding = AppUtils.dpToPx(homepageItem.getInnerRootPadding());
                    innerRoot.setPadding(px, intPadding, px, intPadding);
                }

                root2.setPadding(0, 0, 0, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

                btnTextButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {

                        // The button routes through IntentRouter with root2 as the host view,
                        // instead of parentView.
                        new IntentRouter(rootConfig, database, activity, root2).handleAction(actionButton.getIntentType(), actionButton.getIntentData());

                    }
                });

            } else {

                itemView = createErrorView(inflater, "text_Button data Json is Wrong");

            }

        } else if (homepageItem.getType().equals("line_cats_bycat")) {

            // For "line_cats_bycat", no network is used. The cards come from rootConfig's category
            // list.
            itemView = inflater.inflate(R.layout.home_item_post_row, null);
            LinearLayout mainRoot3 = itemView.findViewById(R.id.root);
            LinearLayout innerRoot = itemView.findViewById(R.id.inner_root);
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            AVLoadingIndicatorView loading = itemView.findViewById(R.id.loading);
            TextView txtError = itemView.findViewById(R.id.error_text);
            TextView txtErrorData = itemView.findViewById(R.id.error_text_data);
            loading.setIndicator(theme.getLoadingModel());
            loading.setIndicatorColor(AppUtils.parseColor(theme.getLoadingColor()));

            txtError.setText(strings.getOrder2());
            txtError.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            txtError.setTextColor(AppUtils.resolveTextColor(activity, nightMode, theme.getAppEnvironmentTransparentTextColor(), 3));

            txtErrorData.setTypeface(typefaces.getTypeface(theme.getFontOfAppEnvironment(), false));
            txtErrorData.setTextColor(AppUtils.resolveTextColor(activity, nightMode, theme.getAppEnvironmentTransparentTextColor(), 2));

            int padHor = (AppUtils.dpToPx(homepageItem.getSpaceBetween()) / 2);
            int padHor2 = AppUtils.dpToPx(homepageItem.getMargin()) - padHor;
            if (homepageItem.getDirection().equals("rtl")) {
                mainRoot3.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else if (homepageItem.getDirection().equals("ltr")) {
                mainRoot3.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            recyclerView.setPadding(padHor2, 0, padHor2, 0);

            if (!homepageItem.getRootBackgroundColor().trim().equals("")) {
                innerRoot.setBackgroundColor(AppUtils.parseColor(homepageItem.getRootBackgroundColor()));
                int intPadding = AppUtils.dpToPx(homepageItem.getInnerRootPadding());
                innerRoot.setPadding(0, intPadding, 0, intPadding);
            }

            mainRoot3.setPadding(0, 0, 0, AppUtils.scaledDp(homepageItem.getMarginBottom(), theme.getHomePageItemsVerticalSpacing()));

            // Everything starts hidden, and exactly one outcome below shows either the errors or
            // the list.
            txtError.setVisibility(View.GONE);
            txtErrorData.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            List<HomeSection> allList = rootConfig.getCategories();
            // An empty category list shows a fixed English error message.
            if (allList.size() == 0) {

                txtError.setVisibility(View.VISIBLE);
                txtErrorData.setVisibility(View.VISIBLE);
                txtErrorData.setText("Categories is Empty. Please Create at least One.");
                recyclerView.setVisibility(View.GONE);

            } else {

                // defaultCat starts as the first category and is replaced if a category's id
                // matches parentID.
                HomeSection defaultCat = allList.get(0);
                int parentID = 0;
                // itemJsonStr is the parent category id, and a non-numeric value or "0" both give
                // 0. That triggers the fallback to the first category with parentId −1 and
                // visibleInList 1. If none matches, parentID stays 0.
                parentID = AppUtils.parseIntOr(itemJsonStr, 0);
                if (parentID == 0) {
                    // Fall back to the first visible top-level category
                    for (HomeSection mCat1 : allList) {
                        if ((mCat1.getParentId() == -1) && (mCat1.getVisibleInList() == 1)) {
                            parentID = mCat1.getId();
                            break;
                        }
                    }
                }

                // A single pass collects the children and finds the parent record. For parentID 7
                // with categories {7}, {9 → 7} and {10 → 7}, itemCat is [9, 10] and defaultCat is
                // category 7.
                ArrayList<HomeSection> itemCat = new ArrayList<>();
                for (HomeSection mCat : allList) {
                    if (mCat.getParentId() == parentID) {
                        itemCat.add(mCat);
                    }
                    if (mCat.getId() == parentID) {
                        defaultCat = mCat;
                    }
                }

                // The parent's subitemsOrder picks the sort. "pos_desc" sorts positions
                // descending, and any other value, including "pos_asc", sorts them ascending.
                final String order = defaultCat.getSubitemsOrder();
                Collections.sort(itemCat, new Comparator<HomeSection>() {
                    @Override
                    public int compare(HomeSection txt1, HomeSection txt2) {

                        if (order.equals("pos_asc")) {

                            return txt1.getPosition().compareTo(txt2.getPosition());

                        } else if (order.equals("pos_desc")) {
                            return txt2.getPosition().compareTo(txt1.getPosition());
                        } else {

                            return txt1.getPosition().compareTo(txt2.getPosition());

                        }

                    }
                });

                // A parent with no children shows "Category is Empty" instead of the list.
                if (itemCat.size() < 1) {

                    txtError.setVisibility(View.VISIBLE);
                    txtErrorData.setVisibility(View.VISIBLE);
                    txtErrorData.setText("Category is Empty");
                    recyclerView.setVisibility(View.GONE);

                } else {

                    recyclerView.setVisibility(View.VISIBLE);
                    CardAdapter adapter2 = new CardAdapter(homepageItem.getBoldText(), defaultCat, itemCat, activity, strings, theme, homepageItem, typefaces, nightMode);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setClipToPadding(false);
                    recyclerView.setLayoutManager(linearLayoutManager2);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                    recyclerView.setAdapter(adapter2);
                    // The click handler receives the same sorted itemCat the adapter displays, so
                    // a card's position matches its list entry.
                    adapter2.setListener(new SectionClickHandler(this, itemCat, parentView));

                }

            }

        } else {

            // Any unrecognised type adds a space layout at its inflated default height.
            itemView = inflater.inflate(R.layout.home_item_space, null);

        }

        // This is the only place a view is added, so blocks appear in rootLayout in the order
        // their renderItem calls run.
        rootLayout.addView(itemView);

    }

    /**
     * Told when an item is rendered or hidden, so the next one can start.
     */
    public interface HomeItemCallback {
        void onNext();
    }

    /**
     * Holds what CardClickListener needs to open a tapped line_cats_bycat card's category.
     */
    public static class SectionClickHandler implements CardAdapter.OnCardClickListener {
        /**
         * The renderer whose shared fields a tap handler would use.
         */
        public final HomeItemRenderer renderer;
        /**
         * The sorted child categories, in the same order as the adapter shows them.
         */
        public final List<HomeSection> items;
        /**
         * The renderer's parentView, used as the host view for navigation from a card.
         */
        public final ViewGroup section;

        public SectionClickHandler(HomeItemRenderer renderer, List<HomeSection> items, ViewGroup section) {
            this.renderer = renderer;
            this.items = items;
            this.section = section;
        }
    }

}
