/*
 * Builds the Android views for each kind of post item (styled text, titles, single and paired
 * images or GIFs, zoomable images, sliders, tables, buttons, spacers, polls and survey forms) from
 * its model object, styled from the settings, theme flag, fonts and sizes held in the fields. Most
 * builders inflate a layout, apply colours, typefaces and corner radii, route clicks through a new
 * IntentRouter, and add the shared bottom spacing from getPostPageItemsVerticalSpacing.
 * Text-bearing builders return a TextViewBundle carrying the root view, the plain text and the
 * text views they filled. Polls and forms show a loading state, fetch their data through
 * OnlineDAO, and on success call the static bindPollState or bindFormState to fill the card.
 * bindPollState stores the poll in pollData and passes per-option view lists that
 * updatePollResults later reads by index to show animated vote percentages.
 */
package app.theme;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.ablanco.zoomy.ActivityContainer;
import com.ablanco.zoomy.ZoomableTouchListener;
import com.ablanco.zoomy.ZoomyConfig;
import com.almelix.tameshk.R;
import com.codesgood.views.JustifiedTextView;
import com.github.piasy.biv.view.BigImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.thirdparty.CustomTypefaceSpan;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.BannerBinding;
import app.databinding.PostImageDualBinding;
import app.databinding.TextLayoutBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.ErrorResponse;
import app.model.StringResources;
import app.model.content2.ButtonWidget;
import app.model.content2.DualButtonWidget;
import app.model.content2.GifPairWidget;
import app.model.content2.GifWidget;
import app.model.content2.HeaderData;
import app.model.content2.ImagePairWidget;
import app.model.content2.ImageTextWidget;
import app.model.content2.ItemIdHolder;
import app.model.content2.PollWidget;
import app.model.content2.SliderWidget;
import app.model.content2.SurveyForm;
import app.model.content2.TableWidget;
import app.model.content2.TextItem;
import app.model.content2.WidgetIdHolder;
import app.model.content2.ZoomImageWidget;
import app.model.content.style.BoxStyle;
import app.model.content.style.InputField;
import app.model.content.style.LinkButton;
import app.model.content.style.Poll;
import app.model.content.style.PollOption;
import app.model.content.style.SpanStyle;
import app.quiz.view.click.DebouncedClickListener;
import app.ui.adapter.CategoryAdapter;
import app.ui.view.TextViewBundle;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance serves one container and one activity. Its public fields are read by the static
 * bind methods through the PostViewFactory argument, so those methods need a fully constructed
 * factory and not only the views they are given.
 */
public class PostViewFactory {
    public LayoutInflater inflater;
    public CacheDao session;
    public AppBootstrap router;
    public AppSettings settings;
    public AppCompatActivity activity;
    public FontManager fontProvider;
    public boolean darkTheme;
    /**
     * Created in the constructor from the activity and used to turn the default font size and line
     * spacing settings into the values applied to content text.
     */
    public ThemePreferences dimens;
    public StringResources strings;
    public NativeStringParser stringParser;
    public OnlineDAO dataSource;
    /**
     * Base size for content text, applied with COMPLEX_UNIT_DIP; titles add 5 and buttons add 1 to
     * it, so a base of 16 gives titles at 21 and buttons at 17.
     */
    public int textSizeSp;
    /**
     * Passed to every IntentRouter created by a click listener and to the slider adapter and form
     * spinners, so taps on built items act on this same container.
     */
    public ViewGroup container;
    /**
     * Set by bindPollState to the poll most recently bound, so later poll handlers given this
     * factory can read it.
     */
    public PollWidget pollData;
    public boolean ready = false;

    /**
     * The constructor reads the activity-backed preferences and the router's string table at once,
     * so settings and router must be ready before any item is built; textSizeSp is fixed here and
     * does not follow later preference changes.
     */
    public PostViewFactory(ViewGroup container, FontManager fontProvider, AppCompatActivity activity, LayoutInflater inflater, AppSettings settings, boolean darkTheme, CacheDao session, AppBootstrap router, OnlineDAO dataSource, NativeStringParser stringParser) {
        this.fontProvider = fontProvider;
        this.activity = activity;
        this.container = container;
        this.inflater = inflater;
        this.settings = settings;
        this.session = session;
        this.router = router;
        this.darkTheme = darkTheme;
        this.dimens = new ThemePreferences(activity);
        this.textSizeSp = dimens.getFontSize(settings.getFontDefaultSize());
        this.strings = router.getAppText();
        this.dataSource = dataSource;
        this.stringParser = stringParser;
    }
    /**
     * Inflates the text item and binds its views by hand: each lookup is nested, and id always
     * names the view being checked, so a missing view ends in the NullPointerException below
     * naming that id. When getLoadWithWebview is 1 the raw HTML is shown in a WebView and the
     * bundle carries no text; otherwise the span markers are stripped, styled ranges are laid on a
     * SpannableString, and either a plain or a justified TextView shows the result, which the
     * returned bundle reports with its plain text and spannable.
     */
    @SuppressLint("WrongConstant")
    public TextViewBundle buildText(TextItem widget) {
        // Inflated with no parent, so the layout parameters of the root come from its own XML and
        // the caller attaches it to whatever container it chooses.
        final View rootView = inflater.inflate(R.layout.post_item_text, null, false);
        int id = R.id.card;
        CardView card = (CardView) rootView.findViewById(id);
        if (card != null) {
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = R.id.text;
            TextView Text = (TextView) rootView.findViewById(id);
            if (Text != null) {
                id = R.id.text_justify;
                JustifiedTextView TextJustify = (JustifiedTextView) rootView.findViewById(id);
                if (TextJustify != null) {
                    id = R.id.text_root;
                    LinearLayout textRoot = (LinearLayout) rootView.findViewById(id);
                    if (textRoot != null) {
                        id = R.id.webView;
                        WebView webView = (WebView) rootView.findViewById(id);
                        if (webView != null) {
                            // The root LinearLayout is passed both as the binding root and as its
                            // content layout, since this layout has no separate wrapper.
                            final TextLayoutBinding binding = new TextLayoutBinding(contentLayout, card, contentLayout, Text, TextJustify, textRoot, webView);
                            ArrayList<TextView> links = null;
                            String textPreview;
                            // HTML mode hides both text views and bypasses span parsing, alignment
                            // and the box styling, so those widget fields have no effect for HTML
                            // items.
                            if (widget.getLoadWithWebview() == 1) {
                                binding.webView.setVisibility(View.VISIBLE);
                                binding.text.setVisibility(View.GONE);
                                binding.textJustify.setVisibility(View.GONE);
                                // A null base URL and null history URL mean relative links in the
                                // HTML have no base to resolve against.
                                binding.webView.loadDataWithBaseURL(null, widget.getTextData(), "text/html", "UTF-8", null);
                                // The client must be set for the two overrides to take effect:
                                // returning false keeps link navigation inside this WebView, and
                                // onPageFinished asks the text root to measure again once the page
                                // height is known, since the WebView has no content height while
                                // the item is first laid out.
                                binding.webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        super.onPageFinished(view, url);
                                        binding.textRoot.requestLayout();
                                    }

                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                        return false;
                                    }
                                });
                                // The bundle carries an empty text and no text views, so any
                                // consumer of the bundle finds nothing to resize or search in an
                                // HTML item.
                                TextViewBundle textViewBundle = new TextViewBundle(contentLayout, "", null, null, null);
                                contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                                        settings.getPostPageItemsVerticalSpacing())));
                                return textViewBundle;
                            }
                            // From here on the item is plain or justified text; exactly one of the
                            // two text views is made visible and every later style call goes to
                            // that one.
                            binding.webView.setVisibility(View.GONE);
                            TextView selectedTextTypeForShow = null;
                            if (widget.getJustify() == 0) {
                                binding.text.setVisibility(View.VISIBLE);
                                binding.textJustify.setVisibility(View.GONE);
                                selectedTextTypeForShow = binding.text;

                            } else {
                                binding.textJustify.setVisibility(View.VISIBLE);
                                binding.text.setVisibility(View.GONE);
                                selectedTextTypeForShow = binding.textJustify;

                            }

                            // Alignment is applied only to the non-justified view; "center",
                            // "right" and "left" map to fixed gravities and any other value,
                            // including an empty one, falls back to START so it follows the layout
                            // direction.
                            if (widget.getJustify() == 0) {
                                if (widget.getAlign().equals("center")) {
                                    selectedTextTypeForShow.setGravity(Gravity.CENTER);
                                } else if (widget.getAlign().equals("right")) {
                                    selectedTextTypeForShow.setGravity(Gravity.RIGHT);
                                } else if (widget.getAlign().equals("left")) {
                                    selectedTextTypeForShow.setGravity(Gravity.LEFT);
                                } else {
                                    selectedTextTypeForShow.setGravity(Gravity.START);
                                }
                            }
                            // The box styling applies only when getBoxActive is 1: padding in dp
                            // on all four sides of the text root, the card radius always, and the
                            // card colour only when the colour string is longer than one
                            // character, so an empty or single-character value keeps the layout's
                            // card colour.
                            if (widget.getBoxActive() == 1) {
                                BoxStyle box = widget.getBox();
                                int padding = AppUtils.dpToPx(box.getPadding());
                                binding.textRoot.setPadding(padding, padding, padding, padding);
                                if (box.getBackgroundColor().length() > 1) {
                                    card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, activity, darkTheme, box.getBackgroundColor(), 3));
                                }
                                card.setRadius(AppUtils.dpToPx(box.getRadius()));
                            }
                            textPreview = widget.getTextData();
                            List<SpanStyle> selectableSpans = widget.getSpans();
                            boolean spanAdded = false;
                            // Markers look like [span][[*text*]]. The matcher runs over the
                            // original string only to count complete markers, and each pass then
                            // strips the first remaining opening and closing tokens from
                            // textPreview with plain indexOf lookups, so every recorded offset is
                            // already relative to the stripped text. Example: "Hi
                            // [span][[*there*]] you" records start 3, becomes "Hi there*]] you",
                            // records end 8 and ends as "Hi there you" with 3..8 covering "there".
                            Pattern patStart = Pattern.compile("\\[span\\]\\[\\[\\*([\\s\\S]+?)\\*\\]\\]");
                            Matcher matStart = patStart.matcher(textPreview);
                            List<Integer> starts = new ArrayList<>();
                            List<Integer> ends = new ArrayList<>();
                            // Strip the span markers and remember where each span starts and ends
                            while (matStart.find()) {
                                int counterStart = textPreview.indexOf("[span][[*");
                                starts.add(counterStart);
                                textPreview = textPreview.replaceFirst("\\[span\\]\\[\\[\\*", "");
                                int counterEnd = textPreview.indexOf("*]]");
                                ends.add(counterEnd);
                                textPreview = textPreview.replaceFirst("\\*\\]\\]", "");
                            }
                            // The spans are laid on the text as the offsets were recorded, before
                            // justified text collapses its whitespace. Justified text is shown
                            // below as that collapsed plain string, without spans.
                            // Example: "a\n\tb" becomes "a b".
                            SpannableString spanText = new SpannableString(textPreview);
                            if (widget.getJustify() == 1) {
                                textPreview = textPreview.replaceAll("[\\t\\n\\r]+", " ");
                            }
                            // Span styles are paired with markers by position: the s-th style
                            // styles the s-th marker. Extra styles are ignored; if there are fewer
                            // styles than markers, no range is styled and a toast is shown
                            // instead.
                            if (selectableSpans.size() >= starts.size()) {
                                for (int s = 0; s < starts.size(); s++) {
                                    SpanStyle span = selectableSpans.get(s);
                                    // An intent type of "0" leaves the range unclickable; any
                                    // other value makes a ClickableSpan that builds an
                                    // IntentRouter on tap and hands it the span's type and data.
                                    if (!span.getIntentType().equals("0")) {
                                        spanAdded = true;
                                        ClickableSpan cs = new ClickableSpan() {
                                            @Override
                                            public void onClick(View view) {
                                                IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                                                intentRouter.handleAction(span.getIntentType(), span.getIntentData());
                                            }
                                        };
                                        spanText.setSpan(cs, starts.get(s), ends.get(s), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    if (span.getColor().length() > 1) {
                                        spanText.setSpan(new ForegroundColorSpan(AppUtils.parseColor(span.getColor())), starts.get(s), ends.get(s), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    if (span.getUnderline() == 1) {
                                        spanText.setSpan(new UnderlineSpan(), starts.get(s), ends.get(s), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    // Bold uses EXCLUSIVE_INCLUSIVE while the other styles use
                                    // EXCLUSIVE_EXCLUSIVE, so only the bold range grows if text is
                                    // inserted at its end.
                                    if (span.getBold() == 1) {
                                        spanText.setSpan(new CustomTypefaceSpan("", fontProvider.getContentTypeface(settings.getFontDefault(), true)), starts.get(s), ends.get(s), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    }
                                    // Any non-zero size value gives the same fixed 1.2 times
                                    // scale; the number itself is not used as a factor.
                                    if (span.getSize() != 0) {
                                        spanText.setSpan(new RelativeSizeSpan(1.2f), starts.get(s), ends.get(s), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            } else {
                                // Shown when markers outnumber styles; the text is still
                                // displayed, with the markers removed but without any styling.
                                AppUtils.showToast(activity, "Wrong Span Array Size in Post Parsable Json, Recheck your post data");
                            }
                            // LinkMovementMethod is what lets ClickableSpan receive taps; it is
                            // set only on the non-justified view and only when at least one
                            // clickable span was added, since justified text is shown without
                            // spans.
                            if (widget.getJustify() == 0) {
                                if (spanAdded)
                                    binding.text.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            selectedTextTypeForShow.setTypeface(fontProvider.getContentTypeface(settings.getFontDefault(), false));
                            selectedTextTypeForShow.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, widget.getColor(), 5));
                            selectedTextTypeForShow.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, textSizeSp);
                            // The second argument of setLineSpacing is the multiplier and the
                            // first adds extra space in pixels, so a line-space preference of 2
                            // adds 12 px between lines.
                            selectedTextTypeForShow.setLineSpacing(dimens.getFontLineSpace(settings.getFontDefaultLineSpacing()) * 6, 1.0f);
                            // Non-justified text gets the spannable with all styles; justified
                            // text gets the whitespace-collapsed plain string, which is also the
                            // plain text placed in the returned bundle.
                            if (widget.getJustify() == 0) {
                                selectedTextTypeForShow.setText(spanText, TextView.BufferType.SPANNABLE);
                            } else {
                                selectedTextTypeForShow.setText(textPreview);
                            }

                            contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                                    settings.getPostPageItemsVerticalSpacing())));
                            return new TextViewBundle(contentLayout, textPreview, selectedTextTypeForShow, links, spanText);
                        }
                        id = R.id.webView;
                    } else {
                        id = R.id.text_root;

                    }

                } else {
                    id = R.id.text_justify;

                }
            } else {
                id = R.id.text;

            }

        }
        // Reached only when one of the nested lookups returned null; getResourceName turns the id
        // kept in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    /**
     * Builds a heading row: the row's gravity follows the same alignment rules as body text, the
     * title is bold at 5 above the base size, and the icon shares the text colour. An icon code
     * shorter than two characters hides the icon. A missing icon or text view ends in the
     * NullPointerException naming that id.
     */
    public TextViewBundle buildTitle(HeaderData widget) {
        View rootView = inflater.inflate(R.layout.post_item_title, null, false);
        int id = R.id.icon;
        IconicsImageView Title = (IconicsImageView) rootView.findViewById(id);
        if (Title != null) {
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = R.id.text;
            TextView Text = (TextView) rootView.findViewById(id);
            if (Text != null) {
                if (widget.getAlign().equals("center")) {
                    contentLayout.setGravity(Gravity.CENTER);
                } else if (widget.getAlign().equals("right")) {
                    contentLayout.setGravity(Gravity.RIGHT);
                } else if (widget.getAlign().equals("left")) {
                    contentLayout.setGravity(Gravity.LEFT);
                } else {
                    contentLayout.setGravity(Gravity.START);
                }
                // Title size follows textSizeSp, so the heading scales with the user's chosen
                // content size; a base of 14 gives a 19 title.
                Text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, textSizeSp + 5);
                Text.setTypeface(fontProvider.getContentTypeface(settings.getFontDefault(), true));
                Text.setText(widget.getTitleData(), TextView.BufferType.SPANNABLE);
                Text.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, widget.getColor(), 5));
                // The icon is tinted with SRC_IN using the resolved text colour, so only its shape
                // is kept and its own colours are replaced.
                if (widget.getIconCode().length() < 2) {
                    Title.setVisibility(View.GONE);
                } else {
                    Title.setVisibility(View.VISIBLE);
                    Title.setIcon(AppUtils.iconFromName(widget.getIconCode()));
                    Title.setColorFilter(AppUtils.resolveTextColor(activity, darkTheme, widget.getColor(), 5), PorterDuff.Mode.SRC_IN);
                }

                contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                        settings.getPostPageItemsVerticalSpacing())));
                return new TextViewBundle(contentLayout, widget.getTitleData(), Text, null, null);
            }

        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    /**
     * Builds an image that fills its layout with no card, caption or height rules; a tap routes
     * the widget's intent type and data through a new IntentRouter. A missing image view ends in
     * the NullPointerException naming that id.
     */
    public View buildRawImage(ImageTextWidget widget) {
        View rootView = inflater.inflate(R.layout.post_item_img_raw, null, false);
        int id = R.id.img;
        ImageView Img = (ImageView) rootView.findViewById(id);
        if (Img != null) {
            LinearLayout contentLayout = (LinearLayout) rootView;
            AppUtils.loadImage(activity, widget.getImageUrl(), Img, settings, darkTheme);
            // DebouncedClickListener is used so that rapid repeated taps do not open the same
            // target more than once per tap burst.
            Img.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                    intentRouter.handleAction(widget.getIntentType(), widget.getIntentData());
                }
            });
            contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                    settings.getPostPageItemsVerticalSpacing())));
            return contentLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    /**
     * Builds a card image with an optional text overlay; the layout is chosen by height, and
     * unlike the other image builders the view lookups are not null-checked, so a missing view
     * fails at its first use. The caption colours are parsed directly rather than theme-resolved,
     * so they stay the same in dark theme.
     */
    public View buildImageAuto(ImageTextWidget widget) {

        View rootView = null;
        // A height above 1 selects the fixed-height layout and later sets the card height; 0 or 1
        // selects the layout that sizes itself from the image.
        if (widget.getHeight() > 1) {
            rootView = inflater.inflate(R.layout.post_item_img, null);
        } else {
            rootView = inflater.inflate(R.layout.post_item_img_autoheight, null);
        }
        CardView card = rootView.findViewById(R.id.card);
        ImageView img = rootView.findViewById(R.id.img);
        TextView text = rootView.findViewById(R.id.text);
        LinearLayout root = rootView.findViewById(R.id.root);
        text.setTypeface(fontProvider.getContentTypeface(settings.getFontDefault(), false));
        text.setText(widget.getText());
        text.setTextColor(AppUtils.parseColor(widget.getTextColor()));
        text.setBackgroundColor(AppUtils.parseColor(widget.getTextBackground()));
        text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, textSizeSp);
        // Captions shorter than two characters are hidden, so an empty caption shows no coloured
        // strip over the image.
        if (widget.getText().length() < 2) {
            text.setVisibility(View.GONE);
        }
        // The cast requires the caption's parent in both layouts to be a FrameLayout; "center"
        // centres it, "top" pins it top-start, and every other value pins it bottom-start. START
        // and LEFT are both set so the side holds in either layout direction.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) text.getLayoutParams();
        if (widget.getTextGravity().equals("center")) {
            params.gravity = (Gravity.CENTER);
        } else if (widget.getTextGravity().equals("top")) {
            params.gravity = (Gravity.TOP | Gravity.START | Gravity.LEFT);
        } else {
            params.gravity = (Gravity.BOTTOM | Gravity.START | Gravity.LEFT);
        }
        text.setLayoutParams(params);

        AppUtils.loadImage(activity, widget.getImageUrl(), img, settings, darkTheme);
        card.setRadius(AppUtils.dpToPx(widget.getRadius()));

        // The height goes through responsiveSize before the dp conversion, so the same widget
        // height can give a different card height on different screens.
        if (widget.getHeight() > 1) {
            ViewGroup.LayoutParams cardParam = card.getLayoutParams();
            cardParam.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, widget.getHeight()));
            card.setLayoutParams(cardParam);
        }

        // An empty or "0" intent type removes the card's foreground drawable, but the click
        // listener below is still attached and passes that type on to IntentRouter.
        if (widget.getIntentType().equals("") || widget.getIntentType().equals("0")) {
            card.setForeground(null);
        }

        card.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                intentRouter.handleAction(widget.getIntentType(), widget.getIntentData());
            }
        });
        root.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                settings.getPostPageItemsVerticalSpacing())));
        return rootView;
    }
    /**
     * Builds the placeholder shown when a post has nothing to display, using the configured icon,
     * colours and bold font. It adds no bottom spacing, and the bundle reports the given text so
     * it is treated like any other text item.
     */
    public TextViewBundle buildEmptyError(String screenText) {
        View rootView = inflater.inflate(R.layout.post_item_post_empty_error, null);
        IconicsImageView icon = rootView.findViewById(R.id.icon);
        TextView text = rootView.findViewById(R.id.text);
        text.setTypeface(fontProvider.getContentTypeface(settings.getFontDefault(), true));
        text.setText(screenText);
        text.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, settings.getNothingFoundTextColor(), 5));
        icon.setVisibility(View.VISIBLE);
        icon.setIcon(AppUtils.iconFromName(settings.getNothingFoundIconCode()));
        icon.setColorFilter(AppUtils.resolveTextColor(activity, darkTheme, settings.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        return new TextViewBundle(rootView, screenText, text, null, null);
    }

    /**
     * Builds a table whose rows and cells come from getTableData in order, one TableRow per list
     * and one TextView per string; rows may have different cell counts. The bundle carries every
     * cell view and all cell text joined with spaces, with no single main text view. A missing
     * table view ends in the NullPointerException naming that id.
     */
    public TextViewBundle buildTable(TableWidget widget) {
        final View rootView = inflater.inflate(R.layout.post_item_table, null, false);
        LinearLayout contentLayout = (LinearLayout) rootView;
        int id = R.id.table;
        TableLayout table = (TableLayout) rootView.findViewById(id);
        if (table != null) {
            // Each cell adds a leading space, so cells "a" and "b" give " a b"; the result starts
            // with a space whenever the table has any cell.
            String regularText = "";
            List<TextView> actualTextViews = new ArrayList<>();
            table.setBackgroundColor(AppUtils.resolveBackgroundColor(settings, activity, darkTheme, widget.getBackgroundColor(), 5));
            List<List<String>> rows = widget.getTableData();
            for (int i = 0; i < rows.size(); i++) {
                final List<String> cells = rows.get(i);
                final View rowView = inflater.inflate(R.layout.post_item_table_row, null, false);
                TableRow tableRow = (TableRow) rowView;
                // Row striping is controlled by getHeaderBold: when it is 1, rows with odd index
                // (1, 3, 5 and so on) get the trans_blue background and even rows keep the table
                // colour.
                if (widget.getHeaderBold() == 1)
                    if ((i & 1) != 0) {
                        tableRow.setBackgroundColor(ContextCompat.getColor(activity, R.color.trans_blue));
                    }
                for (int c = 0; c < cells.size(); c++) {
                    final String text = cells.get(c);
                    final View textCellView = inflater.inflate(R.layout.post_item_table_row_text, null, false);
                    TextView contentTextview = (TextView) textCellView;
                    TextView textview = textCellView.findViewById(R.id.text);
                    regularText = regularText + " " + text;
                    textview.setText(text, TextView.BufferType.SPANNABLE);
                    textview.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, textSizeSp);
                    textview.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, widget.getTextColor(), 5));
                    // Bold text is controlled by getOddLine: when it is 1, every cell of row 0
                    // gets the bold typeface and all other rows use the regular one.
                    boolean headerCondition = widget.getOddLine() == 1 && i == 0;
                    // A border colour longer than two characters gives each cell its own 1 dp
                    // stroke over a transparent fill, so adjacent cells show touching borders;
                    // shorter values leave cells unbordered.
                    if (widget.getBorderColor().length() > 2) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(ContextCompat.getColor(activity, R.color.transparent));
                        drawable.setStroke((AppUtils.dpToPx(1)), AppUtils.resolveBackgroundColor(settings, activity, darkTheme, widget.getBorderColor(), 2));
                        textview.setBackground(drawable);
                    }
                    textview.setTypeface(fontProvider.getContentTypeface(settings.getFontDefault(), headerCondition));
                    actualTextViews.add(textview);
                    tableRow.addView(contentTextview);
                }
                table.addView(tableRow);
            }
            contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                    settings.getPostPageItemsVerticalSpacing())));
            // The single text view slot is null because the table has many cells; they are all in
            // the list instead.
            return new TextViewBundle(contentLayout, regularText, null, actualTextViews, null);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    /**
     * Builds a survey form card that starts hidden behind a loading view, requests the form by
     * widget id, and on success lets bindFormState fill the fields. On failure it shows the
     * server's error message and a retry button whose VoteCardLoader listener is given the same
     * views. The method returns at once; the card content arrives asynchronously.
     */
    public View buildForm(WidgetIdHolder widget) {
        final View rootView = inflater.inflate(R.layout.post_item_form, null);
        LinearLayout loadingView = rootView.findViewById(R.id.loading_view);
        LinearLayout LinearLayout = rootView.findViewById(R.id.root);
        IconicsImageView loading_alert_icon = rootView.findViewById(R.id.loading_alert_icon);
        com.wang.avi.AVLoadingIndicatorView loading_form = rootView.findViewById(R.id.loading_form);
        TextView loading_text = rootView.findViewById(R.id.loading_text);
        TextView loading_error_text = rootView.findViewById(R.id.loading_error_text);
        TextView retry_button = rootView.findViewById(R.id.retry);
        LinearLayout message_root = rootView.findViewById(R.id.message_root);
        IconicsImageView message_icon = rootView.findViewById(R.id.message_icon);
        TextView message_text = rootView.findViewById(R.id.message_text);
        TextView message_btn = rootView.findViewById(R.id.message_btn);
        IconicsImageView icon = rootView.findViewById(R.id.icon);
        TextView title = rootView.findViewById(R.id.title);
        TextView description = rootView.findViewById(R.id.description);
        LinearLayout form_fields_root = rootView.findViewById(R.id.form_fields_root);

        CardView card = rootView.findViewById(R.id.card);
        CardView submit_card = rootView.findViewById(R.id.submit_card);
        TextView submit_text = rootView.findViewById(R.id.submit_text);
        com.wang.avi.AVLoadingIndicatorView submit_loading = rootView.findViewById(R.id.submit_loading);

        // Loading state, independent of the response
        card.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getAppEnvironmentCardRadius(), 10)));
        // The form card stays GONE until bindFormState makes it visible, so only the loading row
        // takes space while the request is pending.
        card.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loading_form.setIndicator(settings.getLoadingModel());
        loading_form.setIndicatorColor(AppUtils.parseColor(settings.getLoadingColor()));
        submit_loading.setIndicator(settings.getLoadingModel());
        loading_alert_icon.setColorFilter(AppUtils.parseColor(settings.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        loading_alert_icon.setVisibility(View.GONE);
        loading_text.setTypeface(fontProvider.getEnvironmentTypeface(settings.getFontOfAppEnvironment(), false));
        loading_text.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, settings.getAppEnvironmentTextColor(), 5));
        loading_text.setText(strings.getLoading());
        loading_error_text.setTypeface(fontProvider.getEnvironmentTypeface(settings.getFontOfAppEnvironment(), false));
        loading_error_text.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, settings.getAppEnvironmentTextColor(), 5));
        loading_error_text.setText(strings.getErrorLoadingData());
        loading_error_text.setVisibility(View.GONE);
        submit_text.setTypeface(fontProvider.getEnvironmentTypeface(settings.getFontOfAppEnvironment(), true));
        submit_text.setTextColor(AppUtils.parseColor(settings.getAppOnButtonTextColor()));
        // The retry button shares the corner radius setting with the card but falls back to 0
        // radius rather than 10 when the setting does not parse.
        GradientDrawable bgButton = new GradientDrawable();
        bgButton.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
        bgButton.setColor(AppUtils.parseColor(settings.getMainAppElementsColor()));
        retry_button.setBackground(bgButton);
        retry_button.setTypeface(fontProvider.getEnvironmentTypeface(settings.getFontOfAppEnvironment(), false));
        retry_button.setTextColor(AppUtils.parseColor(settings.getAppOnButtonTextColor()));
        retry_button.setText(strings.getRetry());
        retry_button.setVisibility(View.GONE);

        // Puts the loading row back into its in-progress look right before the request is sent,
        // with the spinner shown and the error parts hidden.
        loading_form.setVisibility(View.VISIBLE);
        loading_alert_icon.setVisibility(View.GONE);
        loading_text.setText(strings.getLoading());
        loading_error_text.setVisibility(View.GONE);
        retry_button.setVisibility(View.GONE);
        retry_button.setOnClickListener(new VoteCardLoader(this, loading_form, loading_alert_icon, loading_text, loading_error_text, retry_button, widget, loadingView, form_fields_root, card, submit_card, submit_text, icon, submit_loading, title, description, message_root, message_icon, message_text, message_btn));
        // The listener runs after this method has returned, possibly after the screen is gone;
        // each callback checks isDestroyed first so that a late answer does not update views of a
        // finished activity.
        dataSource.getForm(widget.getWidgetId(), new OnlineDAO.FormListener() {

            @Override
            public void onSuccess(SurveyForm surveyForm) {
                if (!activity.isDestroyed()) {
                    loadingView.setVisibility(View.GONE);
                    // Only the loading view is hidden here; the card itself is revealed by
                    // bindFormState, which receives this factory for its settings, fonts and
                    // session.
                    bindFormState(PostViewFactory.this, form_fields_root, surveyForm, card, submit_card, submit_text, icon, submit_loading, title, description, message_root, message_icon, message_text, message_btn);

                }
            }

            @Override
            public void onError13(ErrorResponse errorResponse) {
                // On error the spinner is swapped for the alert icon, the headline reads the
                // generic loading error, and the server message goes into the second line with the
                // retry button shown.
                if (!activity.isDestroyed()) {
                    loading_form.setVisibility(View.GONE);
                    loading_alert_icon.setVisibility(View.VISIBLE);
                    loading_text.setText(strings.getErrorLoadingData());
                    loading_error_text.setVisibility(View.VISIBLE);
                    loading_error_text.setText(errorResponse.getErrorMessage());
                    retry_button.setVisibility(View.VISIBLE);
                }


            }
        });
        // The local named LinearLayout is the root view, and it gets the shared bottom spacing
        // like the other items.
        LinearLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getPostPageItemsVerticalSpacing())));
        return rootView;
    }

    /**
     * Builds a fixed-height GIF card: the height always goes through responsiveSize, and a tap
     * routes the widget's intent through a new IntentRouter. The caption view is required to exist
     * but is not filled. A missing card, image or caption view ends in the NullPointerException
     * naming that id.
     */
    public View buildImageCard(GifWidget widget) {
        View rootView = inflater.inflate(R.layout.post_item_img, null, false);
        int id = R.id.card;
        CardView card = (CardView) rootView.findViewById(id);
        if (card != null) {
            id = R.id.img;
            ImageView img = (ImageView) rootView.findViewById(id);
            if (img != null) {
                LinearLayout contentLayout = (LinearLayout) rootView;
                id = R.id.text;
                TextView textview = (TextView) rootView.findViewById(id);
                if (textview != null) {
                    AppUtils.loadGifInto(activity, widget.getGifUrl(), img, settings, darkTheme);
                    card.setRadius(AppUtils.dpToPx(widget.getRadius()));
                    // Unlike buildImageAuto there is no height threshold, so a height of 0 becomes
                    // a zero-height card after responsiveSize and the dp conversion.
                    ViewGroup.LayoutParams cardParam = card.getLayoutParams();
                    cardParam.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, widget.getHeight()));
                    card.setLayoutParams(cardParam);
                    card.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                            intentRouter.handleAction(widget.getIntentType(), widget.getIntentData());
                        }
                    });
                    contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                            settings.getPostPageItemsVerticalSpacing())));
                    return contentLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Builds two GIF cards side by side whose widths split by getStartImageShare and whose heights
     * match; each card routes its own intent pair through a new IntentRouter.
     */
    public View buildImagePair(GifPairWidget widget) {
        PostImageDualBinding binding = PostImageDualBinding.inflate(inflater);
        int mgStart = 0, mgEnd = 0;
        // Only the start card gets the gap: in rtl it is placed as a left margin and otherwise as
        // a right margin, so the gap lands between the two cards in either direction.
        if (settings.getAppLayoutsDirection().equals("rtl")) {
            mgStart = AppUtils.dpToPx(widget.getSpaceBetween());
        } else {
            mgEnd = AppUtils.dpToPx(widget.getSpaceBetween());
        }
        // The share is a percentage of the row turned into weights; a share of 60 gives 0.6 and
        // 0.4, and a share above 100 would make the end weight negative.
        float weight = widget.getStartImageShare() / 100f;
        LinearLayout.LayoutParams paramCard1 = (LinearLayout.LayoutParams) binding.startCard.getLayoutParams();
        LinearLayout.LayoutParams paramCard2 = (LinearLayout.LayoutParams) binding.endCard.getLayoutParams();
        paramCard1.weight = weight;
        paramCard1.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, widget.getHeight()));
        paramCard1.leftMargin = mgStart;
        paramCard1.rightMargin = mgEnd;
        paramCard2.weight = 1 - weight;
        paramCard2.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, widget.getHeight()));
        binding.startCard.setLayoutParams(paramCard1);
        binding.endCard.setLayoutParams(paramCard2);
        AppUtils.loadGifInto(activity, widget.getGif1Url(), binding.startImage, settings, darkTheme);
        AppUtils.loadGifInto(activity, widget.getGif2Url(), binding.endImage, settings, darkTheme);
        binding.startCard.setRadius(AppUtils.dpToPx(widget.getRadius()));
        binding.endCard.setRadius(AppUtils.dpToPx(widget.getRadius()));
        binding.startCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                intentRouter.handleAction(widget.getIntent1Type(), widget.getIntent1Data());
            }
        });
        binding.endCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                intentRouter.handleAction(widget.getIntent2Type(), widget.getIntent2Data());
            }
        });
        binding.contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                settings.getPostPageItemsVerticalSpacing())));
        return binding.root;
    }

    /**
     * Builds two side-by-side buttons with the same rules as buildImageButton, each with its own
     * text, icon, colours and intent, sharing one radius. Views are looked up without null checks,
     * so a missing view fails at its first use rather than with a named resource. The bundle
     * carries both text views in its list and both labels joined by a space.
     */
    public TextViewBundle buildDualButton(DualButtonWidget button) {
        final View rootView = inflater.inflate(R.layout.post_item_button_dual, null);
        int id = R.id.card1;
        CardView card = rootView.findViewById(id);
        id = R.id.text1;
        TextView text1 = (TextView) rootView.findViewById(id);
        id = R.id.icon1;
        IconicsImageView icon1 = (IconicsImageView) rootView.findViewById(id);
        id = R.id.card2;
        CardView card2 = (CardView) rootView.findViewById(id);
        id = R.id.text2;
        TextView text2 = (TextView) rootView.findViewById(id);
        id = R.id.icon2;
        IconicsImageView icon2 = (IconicsImageView) rootView.findViewById(id);
        id = R.id.root;
        LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
        // Icon codes shorter than two characters hide that button's icon; each icon is tinted with
        // its own button's resolved text colour.
        if (button.getIcon1Code().length() < 2) {
            icon1.setVisibility(View.GONE);
        } else {
            icon1.setVisibility(View.VISIBLE);
            icon1.setIcon(AppUtils.iconFromName(button.getIcon1Code()));
            icon1.setColorFilter(AppUtils.resolveTextColor(activity, darkTheme, button.getColor1(), 5), PorterDuff.Mode.SRC_IN);
        }
        text1.setText(button.getButton1Data(), TextView.BufferType.SPANNABLE);
        text1.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, button.getColor1(), 5));
        text1.setTypeface(fontProvider.getContentTypeface(settings.getFontDefault(), true));
        text1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, textSizeSp + 1);
        card.setRadius(AppUtils.dpToPx(button.getRadius()));
        card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, activity, darkTheme, button.getBackground1Color(), 2));
        card.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                intentRouter.handleAction(button.getIntent1Type(), button.getIntent1Data());
            }
        });
        if (button.getIcon2Code().length() < 2) {
            icon2.setVisibility(View.GONE);
        } else {
            icon2.setVisibility(View.VISIBLE);
            icon2.setIcon(AppUtils.iconFromName(button.getIcon2Code()));
            icon2.setColorFilter(AppUtils.resolveTextColor(activity, darkTheme, button.getColor2(), 5), PorterDuff.Mode.SRC_IN);

        }
        text2.setText(button.getButton2Data(), TextView.BufferType.SPANNABLE);
        text2.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, button.getColor2(), 5));
        text2.setTypeface(fontProvider.getContentTypeface(settings.getFontDefault(), true));
        text2.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, textSizeSp + 1);
        card2.setRadius(AppUtils.dpToPx(button.getRadius()));
        card2.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, activity, darkTheme, button.getBackground2Color(), 2));
        card2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                intentRouter.handleAction(button.getIntent2Type(), button.getIntent2Data());
            }
        });
        contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                settings.getPostPageItemsVerticalSpacing())));
        List<TextView> textOnlyOut = new ArrayList<>();
        textOnlyOut.add(text1);
        textOnlyOut.add(text2);
        // The bundle's root is the inflated view, while the bottom spacing is set on the inner
        // view with id root.
        TextViewBundle textViewBundle = new TextViewBundle(rootView, button.getButton1Data() + " " + button.getButton2Data(), null, textOnlyOut, null);
        return textViewBundle;
    }

    /**
     * Same split layout as buildImagePair but with static images loaded through loadImage, and
     * each card's foreground is removed when its own intent type is empty or "0".
     */
    public View buildImagePairOverlay(ImagePairWidget widget) {
        PostImageDualBinding binding = PostImageDualBinding.inflate(inflater);
        int mgStart = 0, mgEnd = 0;
        if (settings.getAppLayoutsDirection().equals("rtl")) {
            mgStart = AppUtils.dpToPx(widget.getSpaceBetween());
        } else {
            mgEnd = AppUtils.dpToPx(widget.getSpaceBetween());
        }
        float weight = widget.getStartImageShare() / 100f;
        LinearLayout.LayoutParams paramCard1 = (LinearLayout.LayoutParams) binding.startCard.getLayoutParams();
        LinearLayout.LayoutParams paramCard2 = (LinearLayout.LayoutParams) binding.endCard.getLayoutParams();
        paramCard1.weight = weight;
        paramCard1.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, widget.getHeight()));
        paramCard1.leftMargin = mgStart;
        paramCard1.rightMargin = mgEnd;
        paramCard2.weight = 1 - weight;
        paramCard2.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, widget.getHeight()));
        binding.startCard.setLayoutParams(paramCard1);
        binding.endCard.setLayoutParams(paramCard2);
        AppUtils.loadImage(activity, widget.getImage1Url(), binding.startImage, settings, darkTheme);
        AppUtils.loadImage(activity, widget.getImage2Url(), binding.endImage, settings, darkTheme);
        binding.startCard.setRadius(AppUtils.dpToPx(widget.getRadius()));
        binding.endCard.setRadius(AppUtils.dpToPx(widget.getRadius()));
        // The two intent types are checked separately, so one card can lose its foreground while
        // the other keeps it; both cards keep their click listeners either way.
        if (widget.getIntent1Type().equals("") || widget.getIntent1Type().equals("0")) {
            binding.startCard.setForeground(null);
        }
        if (widget.getIntent2Type().equals("") || widget.getIntent2Type().equals("0")) {
            binding.endCard.setForeground(null);
        }
        binding.startCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                intentRouter.handleAction(widget.getIntent1Type(), widget.getIntent1Data());
            }
        });
        binding.endCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                intentRouter.handleAction(widget.getIntent2Type(), widget.getIntent2Data());
            }
        });
        binding.contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                settings.getPostPageItemsVerticalSpacing())));
        return binding.root;
    }

    /**
     * Builds a zoomable image in one of two modes: instant zoom uses a plain ImageView with a
     * Zoomy touch listener attached to the activity, and passive zoom uses a BigImageView that
     * loads the URL itself. Layout choice, card height and foreground rules follow buildImageAuto,
     * and view lookups are not null-checked.
     */
    public View buildZoomableImage(ZoomImageWidget widget) {
        View rootView = null;
        if (widget.getHeight() > 1) {
            rootView = inflater.inflate(R.layout.post_item_imgzoom, null);
        } else {
            rootView = inflater.inflate(R.layout.post_item_imgzoom_autoheight, null);
        }
        LinearLayout root = (LinearLayout) rootView.findViewById(R.id.root);
        CardView card = (CardView) rootView.findViewById(R.id.card);
        BigImageView imgZoom = rootView.findViewById(R.id.bigimg);
        ImageView img = rootView.findViewById(R.id.img);

        // A value of 1 selects the ImageView path; every other value uses BigImageView, so the two
        // views are never shown together.
        if (widget.getInstaTypeZoom() == 1) {
            //Instant Zoom
            imgZoom.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            AppUtils.loadImage(activity, widget.getImageZoomUrl(), img, settings, darkTheme);
            // The zoom overlay is attached to the activity window through ActivityContainer, with
            // immersive mode turned off so system bars stay visible while zooming; the null
            // arguments leave the listener without extra callbacks or interpolator.
            ActivityContainer zoomContainer = new ActivityContainer(activity);
            ZoomyConfig config = new ZoomyConfig();
            config.setImmersiveModeEnabled(false);
            img.setOnTouchListener(
                    new ZoomableTouchListener(zoomContainer, img,
                            config, null, null, null, null, null));
        } else {
            //Passive Zoom
            imgZoom.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            Drawable placerholder;
            // The failure image is a flat colour chosen by theme, so a load failure shows a
            // neutral block that matches the background instead of an empty card.
            if (darkTheme) {
                placerholder = new ColorDrawable(ContextCompat.getColor(activity, R.color.img_placeholder_for_dark_theme));
            } else {
                placerholder = new ColorDrawable(ContextCompat.getColor(activity, R.color.img_placeholder_for_light_theme));
            }
            imgZoom.setFailureImage(placerholder);
            imgZoom.showImage(Uri.parse(widget.getImageZoomUrl()));
        }
        card.setRadius(AppUtils.dpToPx(widget.getRadius()));
        // The card height is set only for heights above 1; smaller values rely on the auto-height
        // layout chosen at the top.
        if (widget.getHeight() > 1) {
            ViewGroup.LayoutParams cardParam = card.getLayoutParams();
            cardParam.height = AppUtils.dpToPx(AppUtils.responsiveSize(activity, widget.getHeight()));
            card.setLayoutParams(cardParam);
        }
        if (widget.getIntentType().equals("") || widget.getIntentType().equals("0")) {
            card.setForeground(null);
        }
        card.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                intentRouter.handleAction(widget.getIntentType(), widget.getIntentData());
            }
        });
        root.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                settings.getPostPageItemsVerticalSpacing())));
        return rootView;
    }

    /**
     * Builds a ViewPager2 slider over getSliderData with a dot indicator tied to the pager. A
     * missing indicator or pager view ends in the NullPointerException naming that id.
     */
    public View buildSlider(SliderWidget widget) {
        View rootView = inflater.inflate(R.layout.post_item_slider, null, false);
        int id = R.id.indicator;
        SpringDotsIndicator dotsIndicator = rootView.findViewById(id);
        if (dotsIndicator != null) {
            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
            if (pager != null) {
                LinearLayout linearLayout = (LinearLayout) rootView;
                List<LinkButton> sliderItems = widget.getSliderData();
                // With no slider items the pager gets no adapter, the indicator is not bound, and
                // the bottom spacing is skipped, so an empty slider returns its bare layout.
                if (sliderItems.size() > 0) {
                    pager.setAdapter(new CategoryAdapter(session, router, container, textSizeSp, sliderItems, widget, fontProvider, activity, darkTheme));
                    dotsIndicator.setDotIndicatorColor(AppUtils.parseColor(this.settings.getAppIndicatorSelectedColor()));
                    dotsIndicator.setStrokeDotsIndicatorColor(AppUtils.parseColor(this.settings.getAppIndicatorColor()));
                    dotsIndicator.setViewPager2(pager);
                    // The indicator is bound to the pager before being hidden, so a value other
                    // than 1 only hides the dots and the pager still pages.
                    if (widget.getIndicator() != 1) {
                        dotsIndicator.setVisibility(View.GONE);
                    }
                    linearLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                            settings.getPostPageItemsVerticalSpacing())));
                }

                return linearLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Builds a single tappable card button with optional icon, bold label one step above base
     * size, theme-resolved colours and the widget's radius. Views are looked up without null
     * checks, so a missing view fails at its first use.
     */
    public TextViewBundle buildImageButton(ButtonWidget button) {
        final View rootView = inflater.inflate(R.layout.post_item_button, null);
        int id = R.id.card;
        CardView card = rootView.findViewById(id);
        id = R.id.text;
        TextView text = (TextView) rootView.findViewById(id);
        id = R.id.icon;
        IconicsImageView icon = (IconicsImageView) rootView.findViewById(id);
        id = R.id.root;
        LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
        // An icon code shorter than two characters hides the icon; otherwise it is resolved by
        // name and tinted with the label colour.
        if (button.getIconCode().length() < 2) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setIcon(AppUtils.iconFromName(button.getIconCode()));
            icon.setColorFilter(AppUtils.resolveTextColor(activity, darkTheme, button.getColor(), 5), PorterDuff.Mode.SRC_IN);
        }
        text.setText(button.getButtonData(), TextView.BufferType.SPANNABLE);
        text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, textSizeSp + 1);
        text.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, button.getColor(), 5));
        text.setTypeface(fontProvider.getContentTypeface(settings.getFontDefault(), true));
        card.setRadius(AppUtils.dpToPx(button.getRadius()));
        card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings, activity, darkTheme, button.getBackgroundColor(), 2));
        card.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                IntentRouter intentRouter = new IntentRouter(router, session, activity, container);
                intentRouter.handleAction(button.getIntentType(), button.getIntentData());
            }
        });
        contentLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(
                settings.getPostPageItemsVerticalSpacing())));
        // The bundle's root is the inflated view and its single text view is the label, so
        // consumers can restyle the label without finding it again.
        TextViewBundle textViewBundle = new TextViewBundle(rootView, button.getButtonData(), text, null, null);
        return textViewBundle;
    }

    /**
     * Builds a poll card that starts hidden behind a loading view, requests the poll by item id,
     * and on success calls bindPollState to fill and reveal the card. On failure the error message
     * and a retry button appear; the retry listener is a PollCardLoader given the same views. The
     * method returns before the data arrives.
     */
    public View buildPoll(ItemIdHolder widget) {
        final View rootView = inflater.inflate(R.layout.post_item_poll, null);
        LinearLayout loadingView = rootView.findViewById(R.id.loading_view);
        LinearLayout LinearLayout = rootView.findViewById(R.id.root);
        IconicsImageView loading_alert_icon = rootView.findViewById(R.id.loading_alert_icon);
        com.wang.avi.AVLoadingIndicatorView loading_poll = rootView.findViewById(R.id.loading_poll);
        TextView loading_text = rootView.findViewById(R.id.loading_text);
        TextView loading_error_text = rootView.findViewById(R.id.loading_error_text);
        TextView retry_button = rootView.findViewById(R.id.retry);

        IconicsImageView icon = rootView.findViewById(R.id.icon);
        TextView title = rootView.findViewById(R.id.title);
        com.wang.avi.AVLoadingIndicatorView refresh_loading = rootView.findViewById(R.id.refresh_loading);
        IconicsImageView refresh_icon = rootView.findViewById(R.id.refresh_icon);
        TextView question = rootView.findViewById(R.id.question);
        LinearLayout vote_options_root = rootView.findViewById(R.id.vote_options_root);
        TextView vote_status = rootView.findViewById(R.id.vote_status);
        TextView see_result = rootView.findViewById(R.id.see_result);

        CardView card = rootView.findViewById(R.id.card);
        // The card radius falls back to 10 when the setting does not parse, while the retry button
        // below falls back to 0.
        card.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(settings.getAppEnvironmentCardRadius(), 10)));
        card.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loading_poll.setIndicator(settings.getLoadingModel());
        loading_poll.setIndicatorColor(AppUtils.parseColor(settings.getLoadingColor()));
        loading_alert_icon.setColorFilter(AppUtils.parseColor(settings.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        loading_alert_icon.setVisibility(View.GONE);
        loading_text.setTypeface(fontProvider.getEnvironmentTypeface(settings.getFontOfAppEnvironment(), false));
        loading_text.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, settings.getAppEnvironmentTextColor(), 5));
        loading_text.setText(strings.getLoadingPoll());
        loading_error_text.setTypeface(fontProvider.getEnvironmentTypeface(settings.getFontOfAppEnvironment(), false));
        loading_error_text.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, settings.getAppEnvironmentTextColor(), 5));
        loading_error_text.setText(strings.getErrorLoadingData());
        loading_error_text.setVisibility(View.GONE);
        GradientDrawable bgButton = new GradientDrawable();
        bgButton.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));
        bgButton.setColor(AppUtils.parseColor(settings.getMainAppElementsColor()));
        retry_button.setBackground(bgButton);
        retry_button.setTypeface(fontProvider.getEnvironmentTypeface(settings.getFontOfAppEnvironment(), false));
        retry_button.setTextColor(AppUtils.parseColor(settings.getAppOnButtonTextColor()));
        retry_button.setText(strings.getRetry());
        retry_button.setVisibility(View.GONE);
        // The retry listener receives every view that bindPollState needs, so a retry can rebuild
        // the card from the same views.
        retry_button.setOnClickListener(new PollCardLoader(this, loading_poll, loading_alert_icon, loading_text, loading_error_text, retry_button, widget, loadingView, card, icon, title, refresh_icon, refresh_loading, question, vote_options_root, vote_status, see_result));
        // As with forms, each callback checks isDestroyed first so a late answer does not update
        // the views of a finished activity.
        dataSource.getPoll(widget.getItemId(), new OnlineDAO.PollListener() {
            @Override
            public void onSuccess(PollWidget pollWidget) {
                if (!activity.isDestroyed()) {
                    loadingView.setVisibility(View.GONE);
                    // PostViewFactory.this is passed because bindPollState is static and reads the
                    // settings, fonts, session and parser from the factory it is given.
                    bindPollState(PostViewFactory.this, pollWidget, card, icon, title, refresh_icon, refresh_loading, question, vote_options_root, vote_status, see_result);
                }
            }

            @Override
            public void onError5(ErrorResponse errorResponse) {
                if (!activity.isDestroyed()) {
                    loading_poll.setVisibility(View.GONE);
                    loading_alert_icon.setVisibility(View.VISIBLE);
                    loading_text.setText(strings.getErrorLoadingData());
                    loading_error_text.setVisibility(View.VISIBLE);
                    loading_error_text.setText(errorResponse.getErrorMessage());
                    retry_button.setVisibility(View.VISIBLE);
                }
            }
        });
        // The local named LinearLayout is the root view, and it gets the shared bottom spacing
        // like the other items.
        LinearLayout.setPadding(0, 0, 0, AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getPostPageItemsVerticalSpacing())));
        return rootView;
    }

    /**
     * Builds an empty vertical gap. The height string is parsed with a fallback of 0, so "16"
     * gives 16 dp and an unparseable value gives a zero-height spacer; no vertical item spacing is
     * added on top.
     */
    public View buildSpacer(String height) {
        BannerBinding binding = BannerBinding.inflate(inflater);
        ViewGroup.LayoutParams params = binding.spacer.getLayoutParams();
        params.height = AppUtils.dpToPx(AppUtils.parseIntOr(height, 0));
        binding.spacer.setLayoutParams(params);
        return binding.root;
    }

    /**
     * Fills and reveals a poll card from fetched data and records it in s.pollData. Each option
     * gets an inflated row, and its progress bar, percent, count and selected-mark views are added
     * to four lists in option order, so index i in each list and in getPollItems refers to the
     * same option. Those lists are shared with every listener set here and with updatePollResults,
     * which rely on that index match. Results are shown right away only for inactive polls.
     */
    public static void bindPollState(PostViewFactory s, PollWidget widget, CardView card, IconicsImageView icon, TextView title, IconicsImageView refresh_icon, com.wang.avi.AVLoadingIndicatorView refresh_loading, TextView question, LinearLayout vote_options_root, TextView vote_status, TextView see_result) {
        s.pollData = widget;
        Poll poll = widget.getPoll();
        final List<PollOption> pollOptions = widget.getPollItems();
        card.setVisibility(View.VISIBLE);
        // A blank box colour falls back to the app's environment box colour; both paths go through
        // the theme resolver, so dark theme can still adjust them.
        if (poll.getBoxColor().trim().equals("")) {
            card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(s.settings, s.activity, s.darkTheme, s.settings.getAppEnvironmentBoxesBackgroundColor(), 2));
        } else {
            card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(s.settings, s.activity, s.darkTheme, poll.getBoxColor(), 2));
        }
        // A blank icon code hides the icon; otherwise it is tinted with the poll colour parsed
        // directly, without theme resolution.
        if (widget.getPoll().getIconCode().trim().equals("")) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setIcon(AppUtils.iconFromName(widget.getPoll().getIconCode()));
            icon.setColorFilter(AppUtils.parseColor(widget.getPoll().getColor()), PorterDuff.Mode.SRC_IN);
        }
        if (poll.getTitle().trim().equals("")) {
            title.setText(s.strings.getPoll());
        } else {
            title.setText(poll.getTitle());
        }
        title.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentHeaderTextsColor(), 5));
        title.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), true));
        refresh_icon.setIcon(new IconicsDrawable(s.activity, MaterialDesignIcon.Icon.mdi_refresh));
        refresh_icon.setColorFilter(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentTransparentTextColor(), 3), PorterDuff.Mode.SRC_IN);
        refresh_loading.setVisibility(View.GONE);
        refresh_loading.setIndicator(s.settings.getLoadingModel());
        refresh_loading.setIndicatorColor(AppUtils.parseColor(s.settings.getLoadingColor()));
        // The refresh icon starts INVISIBLE, keeping its space; updatePollResults makes it visible
        // once results are shown, and the refresh spinner stays GONE until a refresh runs.
        refresh_icon.setVisibility(View.INVISIBLE);
        question.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentTextColor(), 5));
        question.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
        question.setText(poll.getQuestion());
        vote_status.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
        // Any non-zero active value counts as active and shows the success colour; only 0 shows
        // the ended text in the failure colour.
        if (poll.getActive() != 0) {
            vote_status.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getSuccessfulTextColor(), 3));
            vote_status.setText(s.strings.getPollIsActive());
        } else {
            vote_status.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getFailureTextColor(), 3));
            vote_status.setText(s.strings.getPollHasEnded());
        }
        see_result.setTextColor(AppUtils.parseColor(s.settings.getAppOnButtonTextColor()));
        see_result.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
        see_result.setText(s.strings.getShowResult());
        GradientDrawable bgShowResult = new GradientDrawable();
        bgShowResult.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(s.settings.getAppEnvironmentCardRadius())));
        bgShowResult.setColor(AppUtils.parseColor(poll.getColor()));
        see_result.setBackground(bgShowResult);
        // These lists start empty and grow in the loop, one entry per option.
        List<LinearLayout> progressLayouts = new ArrayList<>();
        List<TextView> votePercents = new ArrayList<>();
        List<TextView> voteCounts = new ArrayList<>();
        List<IconicsImageView> voteSelecteds = new ArrayList<>();
        // Each option row starts with its results hidden: progress, percent, count, selected mark
        // and spinner are all GONE until results are shown.
        for (int cIdx = 0; cIdx < pollOptions.size(); cIdx++) {
            PollOption option = pollOptions.get(cIdx);
            final View contentView = s.inflater.inflate(R.layout.post_item_poll_item, null);
            int contentViewId = R.id.card;
            CardView cardView = contentView.findViewById(contentViewId);
            contentViewId = R.id.progress;
            LinearLayout progressLayout = contentView.findViewById(contentViewId);
            contentViewId = R.id.vote_loading;
            com.wang.avi.AVLoadingIndicatorView vote_loading = contentView.findViewById(contentViewId);
            contentViewId = R.id.vote_selected;
            IconicsImageView vote_selected = contentView.findViewById(contentViewId);
            contentViewId = R.id.vote_text;
            TextView vote_text = contentView.findViewById(contentViewId);
            contentViewId = R.id.vote_percent;
            TextView vote_percent = contentView.findViewById(contentViewId);
            contentViewId = R.id.vote_count;
            TextView vote_count = contentView.findViewById(contentViewId);
            progressLayouts.add(progressLayout);
            votePercents.add(vote_percent);
            voteCounts.add(vote_count);
            voteSelecteds.add(vote_selected);
            vote_text.setText(option.getOptionText());
            vote_text.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, option.getTextColor(), 5));
            vote_percent.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, option.getTextColor(), 5));
            vote_count.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, option.getTextColor(), 5));
            vote_text.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), true));
            vote_percent.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), true));
            vote_count.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
            vote_loading.setVisibility(View.GONE);
            vote_loading.setIndicator(s.settings.getLoadingModel());
            vote_loading.setIndicatorColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, option.getTextColor(), 5));
            vote_selected.setColorFilter(AppUtils.resolveTextColor(s.activity, s.darkTheme, option.getTextColor(), 5));
            vote_selected.setVisibility(View.GONE);
            vote_percent.setVisibility(View.GONE);
            vote_count.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            cardView.setRadius(AppUtils.dpToPx(AppUtils.parseIntOr(s.settings.getAppEnvironmentCardRadius(), 10)));
            // A blank button colour falls back to a light grey literal passed through the theme
            // resolver, so dark theme can still change it.
            if (poll.getButtonColor().trim().equals("")) {
                cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(s.settings, s.activity, s.darkTheme, "#eeeeee", 1));
            } else {
                cardView.setCardBackgroundColor(AppUtils.resolveBackgroundColor(s.settings, s.activity, s.darkTheme, poll.getButtonColor(), 1));
            }
            if (option.getColor().trim().equals("")) {
                progressLayout.setBackgroundColor(AppUtils.parseColor(s.settings.getMainAppElementsColor()));
            } else {
                progressLayout.setBackgroundColor(AppUtils.parseColor(option.getColor()));
            }
            vote_options_root.addView(contentView);
            // Every option's listener gets the same shared lists, so a vote on one option can
            // update the results of all options.
            cardView.setOnClickListener(new PollVoteClick(s, vote_loading, poll, option, see_result, progressLayouts, voteCounts, votePercents, voteSelecteds, refresh_icon));
        }
        // Only logged-in users have their login data parsed; KeywordMatchCallback receives the
        // options and shared lists to act on the result.
        if (s.session.hasLoginData()) {
            s.stringParser.parse(s.session.getLoginData(), new KeywordMatchCallback(s, pollOptions, widget, see_result, progressLayouts, voteCounts, votePercents, voteSelecteds, refresh_icon));
        }
        // Ended polls show their results at once with no selected marks, since showAboveResults is
        // false and lastPoll is null, so the bars animate up from 0.
        if (poll.getActive() == 0) {
            s.updatePollResults(false, null, widget, see_result, progressLayouts, voteCounts, votePercents, voteSelecteds, refresh_icon);
        }
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not jump if it
        // is shown later.
        if (poll.getShowResultWithoutVote() == 0) {
            see_result.setVisibility(View.INVISIBLE);
        }
        // The see-result button is wired even when invisible, so showing it later needs no new
        // listener.
        see_result.setOnClickListener(new ResultsRefreshClick(s, widget, see_result, progressLayouts, voteCounts, votePercents, voteSelecteds, refresh_icon));
        refresh_icon.setOnClickListener(new PollRefreshClick(s, refresh_icon, refresh_loading, poll, see_result, progressLayouts, voteCounts, votePercents, voteSelecteds));
    }
    /**
     * Fills and reveals a form card: header, colours and fonts first, then a message panel that
     * may replace the fields, then one inflated view per field, an optional captcha, and the
     * submit listener. The message checks run in order (inactive form, then no login, then no
     * fields), and each later one overwrites the icon and text set by an earlier one. Each field
     * view records its kind in its type TextView. Every field view is added whether or not the
     * message panel hides the field list.
     */
    public static void bindFormState(PostViewFactory s, LinearLayout form_fields_root, SurveyForm formItem, CardView card, CardView submit_card, TextView submit_text, IconicsImageView icon, com.wang.avi.AVLoadingIndicatorView submit_loading, TextView title, TextView description, LinearLayout message_root, IconicsImageView message_icon, TextView message_text, TextView message_btn) {
        List<InputField> fields = formItem.getData();
        card.setVisibility(View.VISIBLE);
        // A blank box colour falls back to the environment box colour; both go through the theme
        // resolver.
        if (formItem.getBoxBackgroundColor().trim().equals("")) {
            card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(s.settings, s.activity, s.darkTheme, s.settings.getAppEnvironmentBoxesBackgroundColor(), 2));
        } else {
            card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(s.settings, s.activity, s.darkTheme, formItem.getBoxBackgroundColor(), 2));
        }
        if (formItem.getIconCode().trim().equals("")) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setIcon(AppUtils.iconFromName(formItem.getIconCode()));
            icon.setColorFilter(AppUtils.parseColor(formItem.getColor()), PorterDuff.Mode.SRC_IN);
        }
        if (formItem.getTitle().trim().equals("")) {
            title.setText(s.strings.getForm());

        } else {
            title.setText(formItem.getTitle().trim());
        }
        title.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentHeaderTextsColor(), 5));
        title.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), true));
        message_text.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentHeaderTextsColor(), 5));
        message_text.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
        GradientDrawable bgButton = new GradientDrawable();
        bgButton.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(s.settings.getAppEnvironmentCardRadius())));
        bgButton.setColor(AppUtils.parseColor(s.settings.getMainAppElementsColor()));
        message_btn.setBackground(bgButton);
        message_btn.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
        message_btn.setTextColor(AppUtils.parseColor(s.settings.getAppOnButtonTextColor()));
        message_btn.setText(s.strings.getLogin());
        // The defaults are a visible field list with the message hidden; the checks below may hide
        // the fields and show the message instead.
        message_root.setVisibility(View.GONE);
        form_fields_root.setVisibility(View.VISIBLE);
        description.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentTextColor(), 5));
        description.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
        description.setText(formItem.getDescription().trim());
        message_icon.setColorFilter(AppUtils.parseColor(formItem.getColor()), PorterDuff.Mode.SRC_IN);
        // Any non-zero active value enables submit with the form's own button text; 0 shows the
        // not-active panel, hides its button, and dims and disables submit at half alpha.
        if (formItem.getActive() != 0) {
            submit_text.setText(formItem.getSendButtonText());
            submit_card.setAlpha(1.0f);
            submit_card.setEnabled(true);
        } else {
            message_root.setVisibility(View.VISIBLE);
            message_btn.setVisibility(View.GONE);
            form_fields_root.setVisibility(View.GONE);
            message_icon.setIcon(AppUtils.iconFromName(s.settings.getDeviceSigninLimit()));
            message_text.setText(s.strings.getFormIsNotActiveDesc());
            submit_text.setText(s.strings.getFormIsNotActive());
            submit_card.setAlpha(0.5f);
            submit_card.setEnabled(false);

        }
        // Without login data the login message and its button replace the fields and submit is
        // disabled. This check does not show message_btn again, so an inactive form with no login
        // keeps the button hidden while showing the login text.
        if (s.session.hasLoginData() == false) {
            message_root.setVisibility(View.VISIBLE);
            form_fields_root.setVisibility(View.GONE);
            message_icon.setIcon(AppUtils.iconFromName(s.settings.getFormsNeedLoginIcon()));
            message_text.setText(s.strings.getFormNeedLoginDesc());
            submit_card.setAlpha(0.5f);
            submit_card.setEnabled(false);
            message_btn.setOnClickListener(new SupportClickListener(s));
        }

        // An empty field list wins over both earlier messages, replacing the icon and text and
        // hiding the button.
        if (fields.size() <= 0) {
            message_root.setVisibility(View.VISIBLE);
            message_btn.setVisibility(View.GONE);
            form_fields_root.setVisibility(View.GONE);
            message_icon.setIcon(AppUtils.iconFromName(s.settings.getFormsEmptyBodyFormIcon()));
            message_text.setText(s.strings.getFormIsEmpty());
            submit_card.setAlpha(0.5f);
            submit_card.setEnabled(false);

        }
        // The submit background is set on the card itself, so it replaces the CardView's own
        // background colour with this rounded drawable in the form's send colour.
        GradientDrawable bgSubmit = new GradientDrawable();
        bgSubmit.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(s.settings.getAppEnvironmentCardRadius())));
        bgSubmit.setColor(AppUtils.parseColor(formItem.getSendButtonColor()));
        submit_card.setBackground(bgSubmit);
        for (int fIdx = 0; fIdx < fields.size(); fIdx++) {
            InputField field = fields.get(fIdx);
            View contentView = null;
            // Hidden and unsupported fields get no title, description or required star
            boolean withHeader = true;
            String type = field.getType().trim();
            // A visible value of "0" turns the field into a hidden placeholder tagged hidden_item,
            // checked before the type, so a hidden field of any type gets no input view.
            if (field.getVisible().trim().equals("0")) {
                contentView = s.inflater.inflate(R.layout.post_item_form_fields_null, null);
                TextView typeTextview = contentView.findViewById(R.id.type);
                typeTextview.setText("hidden_item");
                withHeader = false;
            } else if (type.equals("text") || type.equals("phone") || type.equals("email") || type.equals("password") || type.equals("number")) {
                // The five text-like types share one layout and differ only in input type; the
                // type is compared after trimming, so " email" counts as email.
                contentView = s.inflater.inflate(R.layout.post_item_form_fields_all, null);
                int contentViewId = R.id.edittext;
                EditText edittext = (EditText) contentView.findViewById(contentViewId);
                TextView min_char = contentView.findViewById(R.id.min_char);
                min_char.setText(field.getMinChar());
                // A max of 0, or a value that does not parse, sets no length filter, so input is
                // unlimited; 50 caps input at 50 characters.
                int maxChar = AppUtils.parseIntOrZero(field.getMaxChar().trim());
                if (maxChar != 0) {
                    edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChar)});
                }
                if (type.equals("text")) {
                    // Only "text" reads the line count: more than one line switches to multi-line
                    // input and a fixed height.
                    int lines = AppUtils.parseIntOrZero(field.getLines());
                    if (lines > 1) {
                        edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        // The height is 46 dp for the first line plus 28 dp for each extra line,
                        // so 3 lines give 102 dp; the new params replace the layout's own params
                        // with full width.
                        int height = AppUtils.dpToPx(46 + (lines - 1) * 28);
                        edittext.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    } else {
                        edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                } else if (type.equals("phone")) {
                    edittext.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if (type.equals("email")) {
                    edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if (type.equals("password")) {
                    edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if (type.equals("number")) {
                    edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(s.settings.getAppEnvironmentCardRadius())));
                bg.setColor(AppUtils.resolveBackgroundColor(s.settings, s.activity, s.darkTheme, formItem.getFieldsBackgroundColor(), 3));
                edittext.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
                edittext.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, formItem.getFieldsTextColor(), 4));
                edittext.setBackground(bg);
                edittext.setHint(field.getHint().trim());
                edittext.setHintTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, formItem.getFieldsHintColor(), 1));
                // Field alignment "rtl" forces right and "ltr" forces left whatever the layout
                // direction; any other value uses START, which follows the direction.
                if (field.getAlign().trim().equals("rtl")) {
                    edittext.setGravity(Gravity.RIGHT);
                } else if (field.getAlign().trim().equals("ltr")) {
                    edittext.setGravity(Gravity.LEFT);
                } else {
                    edittext.setGravity(Gravity.START);
                }
            } else if (field.getType().equals("select")) {
                // Select fields render through AlmelixSpinner, which is given the session, router,
                // container and activity along with the option strings, the field title and
                // description, and the theme flag.
                contentView = s.inflater.inflate(R.layout.post_item_form_fields_select, null);
                AlmelixSpinner spinner = contentView.findViewById(R.id.spinner);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(s.settings.getAppEnvironmentCardRadius())));
                bg.setColor(AppUtils.resolveBackgroundColor(s.settings, s.activity, s.darkTheme, formItem.getFieldsBackgroundColor(), 3));
                spinner.setBackground(bg);
                spinner.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, formItem.getFieldsTextColor(), 4));
                spinner.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
                List<String> selectValues = new ArrayList<>();
                // The raw value is taken as the list of option strings; a null value leaves the
                // options empty.
                if (field.getValue() != null) {
                    selectValues = (List<String>) (Object) field.getValue();
                }
                spinner.setup(s.session, s.router, s.container, s.activity, selectValues, field.getTitle(), field.getDescription(), s.darkTheme);
            } else if (field.getType().equals("date_fa") || field.getType().equals("date_en")) {
                // Date fields show a tappable TextView styled like an input with an empty text;
                // the picker listener receives both the shown view and date_val, so the shown text
                // and the stored value are separate views.
                contentView = s.inflater.inflate(R.layout.post_item_form_fields_date, null);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(s.settings.getAppEnvironmentCardRadius())));
                bg.setColor(AppUtils.resolveBackgroundColor(s.settings, s.activity, s.darkTheme, formItem.getFieldsBackgroundColor(), 3));
                TextView date_show = contentView.findViewById(R.id.date_show);
                TextView date_val = contentView.findViewById(R.id.date_val);
                date_show.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
                date_show.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, formItem.getFieldsTextColor(), 4));
                date_show.setBackground(bg);
                date_show.setText("");
                if (field.getHint() != null) {
                    date_show.setHint(field.getHint().trim());
                    date_show.setHintTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, formItem.getFieldsHintColor(), 1));
                }
                // date_fa opens the Persian picker listener and date_en the Gregorian one.
                if (field.getType().equals("date_fa")) {
                    date_show.setOnClickListener(new PersianDatePickerClickListener(s, date_val, date_show));
                } else {
                    date_show.setOnClickListener(new GregorianDatePickerClickListener(s, date_val, date_show));
                }
            } else if (field.getType().equals("checkbox")) {
                // Checkbox fields add one row per value into a FlexboxLayout, so rows wrap across
                // lines; a null value adds none.
                contentView = s.inflater.inflate(R.layout.post_item_form_fields_checkbox, null);
                FlexboxLayout checkbox_root = contentView.findViewById(R.id.flex_root);
                List<String> checkboxValues = new ArrayList<>();
                if (field.getValue() != null) {
                    checkboxValues = (List<String>) (Object) field.getValue();
                }
                ArrayList<AppCompatCheckBox> checkBoxBinders = new ArrayList<>();
                for (int cbIdx = 0; cbIdx < checkboxValues.size(); cbIdx++) {
                    View subRootView = s.inflater.inflate(R.layout.post_item_form_fields_checkbox_item, null);
                    LinearLayout root = (LinearLayout) subRootView.findViewById(R.id.root);
                    AppCompatCheckBox chkbox = (AppCompatCheckBox) subRootView.findViewById(R.id.checkbox);
                    TextView title_ = subRootView.findViewById(R.id.title);
                    chkbox.setButtonTintList(ColorStateList.valueOf(AppUtils.parseColor(formItem.getColor())));
                    title_.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
                    title_.setText(checkboxValues.get(cbIdx));
                    title_.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, formItem.getFieldsTextColor(), 5));
                    checkBoxBinders.add(chkbox);
                    checkbox_root.addView(subRootView);
                    // Each row's listener gets the shared checkbox list and its own index, so a
                    // tap on the row, not only on the box, can find its checkbox.
                    root.setOnClickListener(new CheckBoxClickListener(s, field, checkBoxBinders, cbIdx));
                }
            } else {
                // Unknown types show a fixed unsupported notice tagged unsupported and skip the
                // header block, since that layout has no description or star to fill.
                contentView = s.inflater.inflate(R.layout.post_item_form_fields_unsupported, null);
                TextView title_ = contentView.findViewById(R.id.title);
                title_.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentHeaderTextsColor(), 5));
                title_.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
                title_.setText(s.strings.getUnsupportedField());
                TextView typeText = contentView.findViewById(R.id.type);
                typeText.setText("unsupported");
                withHeader = false;
            }
            // Text, select, date and checkbox fields share this header block, so each of their
            // layouts must contain title, description, required_star and type views.
            if (withHeader) {
                TextView title_ = contentView.findViewById(R.id.title);
                TextView description_ = contentView.findViewById(R.id.description);
                IconicsImageView required_star = contentView.findViewById(R.id.required_star);
                TextView typeText = contentView.findViewById(R.id.type);
                typeText.setText(type);
                // A blank title is hidden but its colour, font and text are still set below.
                if (field.getTitle().trim().equals("")) {
                    title_.setVisibility(View.GONE);

                }
                title_.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentHeaderTextsColor(), 5));
                title_.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
                title_.setText(field.getTitle());
                // A null description keeps the layout's text and stays visible; only a non-null
                // blank one is hidden.
                if (field.getDescription() != null) {
                    if (field.getDescription().trim().equals("")) {
                        description_.setVisibility(View.GONE);
                    }
                }
                description_.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentTransparentTextColor(), 3));
                description_.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
                if (field.getDescription() != null) {
                    description_.setText(field.getDescription());
                }
                // Only the exact string "1" marks a field as required.
                if (field.getForced().equals("1")) {
                    required_star.setVisibility(View.VISIBLE);
                    required_star.setColorFilter(AppUtils.parseColor(s.settings.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    required_star.setVisibility(View.GONE);
                }
            }
            form_fields_root.addView(contentView);
        }
        // The captcha is appended after all fields only when the setting is the exact string "1",
        // and it is always marked required.
        if (s.settings.getFormsCaptcha().equals("1")) {
            View captcha_contentView = s.inflater.inflate(R.layout.post_item_form_fields_captcha, null);
            EditText edittext = captcha_contentView.findViewById(R.id.edittext);
            TextView answer = captcha_contentView.findViewById(R.id.answer);
            TextView typeText = captcha_contentView.findViewById(R.id.type);
            typeText.setText("captcha");
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(s.settings.getAppEnvironmentCardRadius())));
            bg.setColor(AppUtils.resolveBackgroundColor(s.settings, s.activity, s.darkTheme, formItem.getFieldsBackgroundColor(), 3));
            edittext.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
            edittext.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, formItem.getFieldsTextColor(), 4));
            edittext.setBackground(bg);
            edittext.setHint(s.strings.getSecurityAnswer());
            edittext.setHintTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, formItem.getFieldsHintColor(), 1));
            TextView title_ = captcha_contentView.findViewById(R.id.title);
            TextView description_ = captcha_contentView.findViewById(R.id.description);
            IconicsImageView required_star = captcha_contentView.findViewById(R.id.required_star);
            title_.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentHeaderTextsColor(), 5));
            title_.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
            title_.setText(s.strings.getSecurityQuestion());
            description_.setTextColor(AppUtils.resolveTextColor(s.activity, s.darkTheme, s.settings.getAppEnvironmentTransparentTextColor(), 3));
            description_.setTypeface(s.fontProvider.getEnvironmentTypeface(s.settings.getFontOfAppEnvironment(), false));
            // Two random factors form a multiplication question through the localized format
            // string, and their product is written into the answer view as plain digits; factors 3
            // and 4 show the question and store "12".
            int one = AppUtils.randomInRange(2, 5);
            int two = AppUtils.randomInRange(1, 7);
            description_.setText(AppUtils.localizeString(s.settings, String.format(s.strings.getMultiplyXInXIs(), one, two)));
            answer.setText(String.valueOf(one * two));
            required_star.setVisibility(View.VISIBLE);
            required_star.setColorFilter(AppUtils.parseColor(s.settings.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
            form_fields_root.addView(captcha_contentView);
        }
        // The submit listener is attached even when submit is disabled above; the card's disabled
        // state is what keeps it from firing.
        submit_card.setOnClickListener(new FormSubmitListener(s, submit_card, submit_loading, submit_text, form_fields_root, formItem, message_root, message_icon, message_text, message_btn));
        submit_loading.setVisibility(View.GONE);
        submit_text.setVisibility(View.VISIBLE);
    }
    /**
     * Shows poll results once the login data has been parsed: it totals votes across options,
     * marks the user's choices when showAboveResults is true, and sets each option's percent,
     * optional count and progress bar. Percents are rounded per option, so they need not add up to
     * 100. When lastPoll is given, each bar animates from its old share to its new one; without it
     * the bars start from 0. The lists must be in the same option order as updatedPoll's items.
     */
    public final void updatePollResults(boolean showAboveResults, PollWidget lastPoll, PollWidget updatedPoll, TextView voteStatusTextview, List<LinearLayout> progressLayouts, List<TextView> voteCountTextviews, List<TextView> votePercentTextviews, List<IconicsImageView> voteSelectedTextviews, IconicsImageView actionIconImageView) {
        // All updates run inside the parse callback, so if the session has no parseable login data
        // and onError is called, no results are shown.
        stringParser.parse(session.getLoginData(), new NativeStringParser.ParseCallback() {
            @Override
            public void onSuccess(String output) {
                // The status text is made INVISIBLE so the results take its place without the
                // layout shifting, and the action icon (refresh) becomes visible.
                voteStatusTextview.setVisibility(View.INVISIBLE);
                actionIconImageView.setVisibility(View.VISIBLE);
                Poll poll = updatedPoll.getPoll();
                List<PollOption> pollOptions = updatedPoll.getPollItems();
                List<Integer> lastCounts = new ArrayList<>();
                float lastTotalVoteCount = 0;
                // Old counts are taken from the previous poll's voter lists in order; an option
                // with a blank voter string still adds a count to lastCounts but is left out of
                // the old total.
                if (lastPoll != null) {
                    List<PollOption> lastOptions = lastPoll.getPollItems();
                    for (int i = 0; i < lastOptions.size(); i++) {
                        if (lastOptions.get(i).getVoters().trim().equals("") == false) {
                            lastTotalVoteCount += (float) AppUtils.jsonArrayLength(lastOptions.get(i).getVoters());
                        }
                        lastCounts.add(AppUtils.jsonArrayLength(lastOptions.get(i).getVoters()));
                    }
                }
                // Voters are stored as a JSON array string per option, and its length is that
                // option's vote count; options with blank strings add nothing to the total.
                float newTotalVoteCount = 0;
                for (int i = 0; i < pollOptions.size(); i++) {
                    if (pollOptions.get(i).getVoters().trim().equals("") == false) {
                        newTotalVoteCount += (float) AppUtils.jsonArrayLength(pollOptions.get(i).getVoters());
                    }
                    // With no previous poll each option's old count is 0, giving every bar a
                    // starting share of 0.
                    if (lastPoll == null) {
                        lastCounts.add(0);
                    }
                    // An option is marked selected when the parsed login output appears, quoted,
                    // in that option's voter list; with showAboveResults false every mark is
                    // hidden.
                    if (showAboveResults) {
                        if (AppUtils.containsQuoted(output, pollOptions.get(i).getVoters())) {
                            voteSelectedTextviews.get(i).setVisibility(View.VISIBLE);
                        } else {
                            voteSelectedTextviews.get(i).setVisibility(View.GONE);
                        }
                    } else {
                        voteSelectedTextviews.get(i).setVisibility(View.GONE);
                    }
                }
                // The loop runs over the progress views, so it assumes updatedPoll has at least as
                // many options as rows were built.
                for (int i = 0; i < progressLayouts.size(); i++) {
                    progressLayouts.get(i).setVisibility(View.VISIBLE);
                    votePercentTextviews.get(i).setVisibility(View.VISIBLE);
                    int cVoteCount = AppUtils.jsonArrayLength(pollOptions.get(i).getVoters());
                    // Counts are shown only when getShowCounts is 1, with digits localized through
                    // the settings and followed by the localized vote word.
                    if (poll.getShowCounts() == 1) {
                        voteCountTextviews.get(i).setVisibility(View.VISIBLE);
                        voteCountTextviews.get(i).setText(AppUtils.localizeDigits(settings, cVoteCount) + " " + strings.getVote());
                    } else {
                        voteCountTextviews.get(i).setVisibility(View.GONE);
                    }
                    // If the previous poll had fewer options than this one, the missing old count
                    // stays 0 instead of failing.
                    int lVoteCount = 0;
                    try {
                        lVoteCount = lastCounts.get(i);
                    } catch (Exception xx) {
                    }
                    // A zero total gives 0/0, a float NaN, and Math.round of NaN is 0, so a poll
                    // with no votes shows 0% everywhere. Example: counts 1 and 3 out of 4 give 25%
                    // and 75%.
                    int lastVoteRatio = Math.round(((float) lVoteCount * 100f) / lastTotalVoteCount);
                    int newVoteRatio = Math.round(((float) cVoteCount * 100f) / newTotalVoteCount);
                    votePercentTextviews.get(i).setText(AppUtils.localizeDigits(settings, newVoteRatio) + "%");
                    TextView textViewVote = votePercentTextviews.get(i);
                    View progressView = progressLayouts.get(i);
                    // With an unchanged share the bar is sized at once: zero width with the
                    // percent as weight, so its width is proportional to that weight.
                    if (lastVoteRatio == newVoteRatio) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.weight = newVoteRatio;
                        progressView.setLayoutParams(params);
                    } else {
                        // A changed share animates over 300 ms from the old percent to the new
                        // one; AnimatedProgressUpdater receives the percent text view and the bar
                        // for each frame.
                        ValueAnimator anim = ValueAnimator.ofFloat((float) lastVoteRatio, (float) newVoteRatio);
                        anim.setDuration(300);
                        anim.addUpdateListener(new AnimatedProgressUpdater(PostViewFactory.this, textViewVote, progressView));
                        anim.start();
                    }
                }
            }

            // A parse failure leaves the poll views exactly as they were, with results still
            // hidden.
            @Override
            public void onError(String errorResponse) {
            }
        });
    }
}
