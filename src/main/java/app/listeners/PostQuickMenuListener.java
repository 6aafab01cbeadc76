/*
 * Builds and shows the post screen's quick-settings menu, creating a new dialog and new listeners
 * on every tap. The layout is inflated, styled from the theme configuration and the dark-mode
 * flag, and wired to listeners for font, text size, line spacing, night mode, share, find-in-page,
 * favorite and scroll jumps. The dialog is stored in the activity's progressDialog field,
 * replacing whatever that field held. Theme flags compared with "1" decide which rows stay
 * visible. The save card starts hidden and is handed to the font, night, size and spacing
 * listeners.
 */
package app.listeners;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.model.AppSettings;
import app.style.StyleUtils;
import app.quiz.view.click.DebouncedClickListener;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

import java.util.ArrayList;
import java.util.List;

public class PostQuickMenuListener extends DebouncedClickListener {

    public final PostActivity activity;

    public PostQuickMenuListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        PostActivity t = activity;
        // The dialog type selects the window style resource and the dialog class; "bottom" is the
        // only value that gives a bottom sheet.
        String qmStyle = t.themeConfig.getDialogType();
        int styleId = AppUtils.dialogStyleRes(qmStyle, t.darkMode);
        View quickMenuV = View.inflate(t.hostActivity, R.layout.activity_post_quickmenu_dialog, null);

        if (qmStyle.equals("bottom")) {
            t.progressDialog = new BottomSheetDialog(t.hostActivity, styleId);
        } else {
            t.progressDialog = new Dialog(t.hostActivity, styleId);
        }

        t.progressDialog.setContentView(quickMenuV);
        t.progressDialog.setCancelable(true);
        // The soft keyboard is kept hidden when the menu opens.
        t.progressDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A plain dialog is stretched to full width with its height wrapping the content; the
        // bottom sheet keeps its own sizing.
        if (!qmStyle.equals("bottom")) {
            t.progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // All views are looked up in the inflated menu layout, not in the activity, because the
        // menu lives in its own dialog window.
        LinearLayout root_dialog = quickMenuV.findViewById(R.id.root_dialog);
        TextView mFontTitle = quickMenuV.findViewById(R.id.m_font_tv);
        ImageView mFontImage = quickMenuV.findViewById(R.id.m_font_ic);
        TextView mFontSizeTitle = quickMenuV.findViewById(R.id.m_fontsize_tv);
        TextView mFontSizeCurrentTitle = quickMenuV.findViewById(R.id.m_fontsize_curr_tv);
        ImageView mFontSizeImage = quickMenuV.findViewById(R.id.m_fontsize_ic);
        TextView mNightTitle = quickMenuV.findViewById(R.id.m_night_tv);
        ImageView mNightImage = quickMenuV.findViewById(R.id.m_night_ic);
        TextView mShareTitle = quickMenuV.findViewById(R.id.m_share_tv);
        ImageView mShareImage = quickMenuV.findViewById(R.id.m_share_ic);
        TextView mFindInPageTitle = quickMenuV.findViewById(R.id.m_findinpage_tv);
        ImageView mFindInPageImage = quickMenuV.findViewById(R.id.m_findinpage_ic);
        TextView mFavoriteTitle = quickMenuV.findViewById(R.id.m_fav_tv);
        IconicsImageView mFavoriteItemImage = quickMenuV.findViewById(R.id.m_fav_ic);
        AVLoadingIndicatorView mFavoriteLoadingView = quickMenuV.findViewById(R.id.m_fav_loading);
        TextView mGoUpTitle = quickMenuV.findViewById(R.id.m_go_up_tv);
        ImageView mGoUpImage = quickMenuV.findViewById(R.id.m_go_up_ic);
        TextView mGoDownTitle = quickMenuV.findViewById(R.id.m_go_down_tv);
        ImageView mGoDownImage = quickMenuV.findViewById(R.id.m_go_down_ic);
        AlmelixSpinner mFontSpinner = quickMenuV.findViewById(R.id.m_spinner);
        SeekBar mFontSizeSeekBar = quickMenuV.findViewById(R.id.m_seek);
        SwitchCompat mNightSwitch = quickMenuV.findViewById(R.id.m_night_toggle);
        LinearLayout m_select_font_layout = quickMenuV.findViewById(R.id.select_font_layout);
        LinearLayout m_select_fontsize_layout = quickMenuV.findViewById(R.id.select_fontsize_layout);
        LinearLayout m_line_spacing_layout = quickMenuV.findViewById(R.id.m_line_spacing_layout);
        LinearLayout mNightLayout = quickMenuV.findViewById(R.id.m_night);
        LinearLayout mShareLayout = quickMenuV.findViewById(R.id.m_share);
        LinearLayout mFindInPageLayout = quickMenuV.findViewById(R.id.m_findinpage);
        LinearLayout mAddToFavLayout = quickMenuV.findViewById(R.id.m_add_to_fav);
        LinearLayout mGoUpLayout = quickMenuV.findViewById(R.id.m_goup);
        LinearLayout mGoDownLayout = quickMenuV.findViewById(R.id.m_godown);
        CardView saveSettingsCardView = quickMenuV.findViewById(R.id.save_settings_card);
        TextView saveSettingsTv = quickMenuV.findViewById(R.id.save_settings_tv);
        ImageView mLineSpacingImage = quickMenuV.findViewById(R.id.m_line_spacing_ic);
        TextView mLineSpacingTitle = quickMenuV.findViewById(R.id.m_line_spacing_tv);
        TextView mLineSpacingCurrentTitle = quickMenuV.findViewById(R.id.m_line_spacing_curr_tv);
        SeekBar mLineSpacingSeekBar = quickMenuV.findViewById(R.id.m_line_spacing_seek);


        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, true, saveSettingsTv);
        StyleUtils.applyTextSize(t.themeConfig, saveSettingsTv);
        saveSettingsCardView.setCardBackgroundColor(AppUtils.parseColor(t.themeConfig.getMainAppElementsColor()));
        // The save card starts hidden; it is passed to the night, font, size and spacing listeners
        // below.
        saveSettingsCardView.setVisibility(View.GONE);

        // Any direction value other than "rtl" falls back to left-to-right.
        if (t.themeConfig.getAppLayoutsDirection().equals("rtl")) {
            root_dialog.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            root_dialog.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mFontTitle);
        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mFontSizeTitle);
        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mFontSizeCurrentTitle);
        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mNightTitle);
        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mShareTitle);
        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mFindInPageTitle);
        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mFavoriteTitle);
        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mGoUpTitle);
        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mGoDownTitle);
        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mLineSpacingTitle);
        StyleUtils.applyFont(t.themeConfig, t.typefaceProvider, false, mLineSpacingCurrentTitle);

        mFontTitle.setText(t.stringProvider.getSelectFont());
        mFontSizeTitle.setText(t.stringProvider.getTextSize());
        mLineSpacingTitle.setText(t.stringProvider.getFontLineSpacing());
        mNightTitle.setText(t.stringProvider.getDarkTheme());
        mShareTitle.setText(t.stringProvider.getShare());
        mFindInPageTitle.setText(t.stringProvider.getFindInPage());

        // A favorite flag of 1 shows the filled heart with the remove label; any other value shows
        // the empty heart with the add label.
        if (t.currentPost.getIsUserFav() == 1) {
            mFavoriteItemImage.setIcon(AppUtils.iconFromName("pho-heart-fill"));
            mFavoriteTitle.setText(t.stringProvider.getRemoveFromFavorite());
        } else {
            mFavoriteItemImage.setIcon(AppUtils.iconFromName("pho-heart"));
            mFavoriteTitle.setText(t.stringProvider.getAddToFavorite());
        }

        mGoUpTitle.setText(t.stringProvider.getGoToTop());
        mGoDownTitle.setText(t.stringProvider.getGoToBottom());
        saveSettingsTv.setText(t.stringProvider.getSave());

        // Text and icon colours are resolved once from the floating-settings colours and the
        // dark-mode flag, then applied to every row below.
        int textColor = AppUtils.resolveTextColor(t.appContext, t.darkMode, t.themeConfig.getFloatingSettingsTextColor(), 5);
        int iconColor = AppUtils.resolveTextColor(t.appContext, t.darkMode, t.themeConfig.getFloatingSettingsIconsColor(), 1);

        mFontTitle.setTextColor(textColor);
        mFontSizeTitle.setTextColor(textColor);
        mFontSizeCurrentTitle.setTextColor(textColor);
        mLineSpacingTitle.setTextColor(textColor);
        mLineSpacingCurrentTitle.setTextColor(textColor);
        mNightTitle.setTextColor(textColor);
        mShareTitle.setTextColor(textColor);
        mFindInPageTitle.setTextColor(textColor);
        mFavoriteTitle.setTextColor(textColor);
        mGoUpTitle.setTextColor(textColor);
        mGoDownTitle.setTextColor(textColor);

        mLineSpacingImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        mFontImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        mFontSizeImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        mNightImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        mShareImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        mFindInPageImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        mFavoriteItemImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        mFavoriteLoadingView.setIndicatorColor(iconColor);
        mGoUpImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        mGoDownImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        mFavoriteLoadingView.setIndicator(t.themeConfig.getLoadingModel());
        // The favorite loading indicator starts hidden; it is handed to LikeClick with the heart
        // icon and title.
        mFavoriteLoadingView.setVisibility(View.GONE);


        GradientDrawable gradientDrawable = new GradientDrawable();
        // A bottom sheet rounds only its top corners. The radii array holds x,y pairs for
        // top-left, top-right, bottom-right and bottom-left, so the four trailing zeros keep the
        // bottom edge square.
        if (qmStyle.equals("bottom")) {

            float scaledCorner = StyleUtils.getScaledDimension(t.themeConfig, 10);
            gradientDrawable.setCornerRadii(new float[]{
                    scaledCorner, scaledCorner,
                    scaledCorner, scaledCorner,
                    0, 0,
                    0, 0
            });

        } else {
            // A floating dialog rounds all four corners by the same scaled radius.
            gradientDrawable.setCornerRadius(StyleUtils.getScaledDimension(t.themeConfig, 10));
        }
        gradientDrawable.setColor(AppUtils.resolveBackgroundColor(t.themeConfig, t.hostActivity, t.darkMode, t.themeConfig.getFloatingSettingsBackgroundColor(), 4));
        root_dialog.setBackground(gradientDrawable);

        mFontSpinner.setTextColor(textColor);


        mFontSizeSeekBar.setProgressTintList(ColorStateList.valueOf(AppUtils.parseColor(t.themeConfig.getMainAppElementsColor())));
        mFontSizeSeekBar.getThumb().setColorFilter(AppUtils.parseColor(t.themeConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // Font size progress runs from 0 to 10 and is offset by 12 when set below, so sizes 12 to
        // 22 can be shown; for example, a stored size of 16 puts the thumb at 4.
        mFontSizeSeekBar.setMax(10);


        mLineSpacingSeekBar.setProgressTintList(ColorStateList.valueOf(AppUtils.parseColor(t.themeConfig.getMainAppElementsColor())));
        mLineSpacingSeekBar.getThumb().setColorFilter(AppUtils.parseColor(t.themeConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_ATOP);
        // Line spacing progress equals the stored value directly, from 0 to 14.
        mLineSpacingSeekBar.setMax(14);

        // The switch mirrors the current dark mode, and tintSwitch gets the same flag so its
        // colours match the checked state.
        if (t.darkMode) {
            mNightSwitch.setChecked(true);
            AppUtils.tintSwitch(t.appContext, mNightSwitch, true, t.themeConfig.getMainAppElementsColor());
        } else {
            mNightSwitch.setChecked(false);
            AppUtils.tintSwitch(t.appContext, mNightSwitch, false, t.themeConfig.getMainAppElementsColor());
        }

        // The night row is removed when the theme does not let users change the dark theme.
        if (!t.themeConfig.getUserCanChangeDarkTheme().equals("1")) {
            mNightLayout.setVisibility(View.GONE);
        }

        // On Android 10 (API 29) and above, when the dark theme follows the system, the manual
        // night row is hidden as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && t.preferences.isDarkThemeByOS()) {
            mNightLayout.setVisibility(View.GONE);
        }

        // Font, size and spacing rows appear only when both font flags are "1"; otherwise all
        // three rows are hidden together and no font spinner is set up.
        if (t.themeConfig.getFontUserCanChangeFontAndSizeInQuickSettings().equals("1") && t.themeConfig.getFontUserCanChangeFontAndSize().equals("1")) {

            // Values and titles are filled in step, so spinner title i matches
            // fontnamesValues.get(i); keep both lists aligned when adding a font.
            List<String> fontnamesValues = new ArrayList<>();
            List<String> fontnamesTitles = new ArrayList<>();

            if (t.themeConfig.getFontVazirActive().equals("1")) {
                fontnamesValues.add("vazir");
                fontnamesTitles.add(AppUtils.getFontByName(t.stringProvider, "vazir"));
            }
            if (t.themeConfig.getFontShabnamActive().equals("1")) {
                fontnamesValues.add("shabnam");
                fontnamesTitles.add(AppUtils.getFontByName(t.stringProvider, "shabnam"));
            }
            if (t.themeConfig.getFontSahelActive().equals("1")) {
                fontnamesValues.add("sahel");
                fontnamesTitles.add(AppUtils.getFontByName(t.stringProvider, "sahel"));
            }
            if (t.themeConfig.getFontSansActive().equals("1")) {
                fontnamesValues.add("sans");
                fontnamesTitles.add(AppUtils.getFontByName(t.stringProvider, "sans"));
            }
            if (t.themeConfig.getFontYekanActive().equals("1")) {
                fontnamesValues.add("yekan");
                fontnamesTitles.add(AppUtils.getFontByName(t.stringProvider, "yekan"));
            }
            if (t.themeConfig.getFontDanaActive().equals("1")) {
                fontnamesValues.add("dana");
                fontnamesTitles.add(AppUtils.getFontByName(t.stringProvider, "dana"));
            }

            mFontSpinner.setup(t.localDb, t.appDataStore, t.views.spinnerHolder, t.hostActivity, fontnamesTitles, t.stringProvider.getSelectFont(), "", t.darkMode);
            mFontSpinner.setTypeface(t.typefaceProvider.getTypeface(t.themeConfig.getFontOfAppEnvironment(), false));

            // The current font name is matched against the active values; if it is not among them,
            // indexOf yields -1 and that value is passed to setSelectedIndex.
            String currentFont = t.typefaceProvider.getUserFontName(t.themeConfig.getFontDefault());

            mFontSpinner.setSelectedIndex(fontnamesValues.indexOf(currentFont));
            // Tapping anywhere on the font row goes through SpinnerClickListener, which is given
            // the spinner.
            m_select_font_layout.setOnClickListener(new SpinnerClickListener(t, mFontSpinner));

            // The selection listener gets the current font name and the value list, so it can map
            // the chosen index back to a font value.
            mFontSpinner.setOnSpinnerItemSelect(new SpinnerItemSelectedListener(t, currentFont, fontnamesValues, saveSettingsCardView));

        } else {
            m_select_font_layout.setVisibility(View.GONE);
            m_select_fontsize_layout.setVisibility(View.GONE);
            m_line_spacing_layout.setVisibility(View.GONE);
        }

        // Under the same condition as above, the switch is also disabled, not only its row hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && t.preferences.isDarkThemeByOS()) {
            mNightSwitch.setEnabled(false);
        }

        // A tap on the night row is routed through SwitchClickListener with the root layout and
        // the switch. The switch's own change listener, attached next, gets the save card.
        mNightLayout.setOnClickListener(new SwitchClickListener(t, root_dialog, mNightSwitch));

        mNightSwitch.setOnCheckedChangeListener(new PostCheckedChangeListener(t, mNightSwitch, saveSettingsCardView));

        // The stored font size, read with the theme default as its fallback argument, seeds both
        // the label and the size listener.
        int currentFontSize = t.preferences.getFontSize(t.themeConfig.getFontDefaultSize());
        mFontSizeCurrentTitle.setText(AppUtils.localizeDigits(t.themeConfig, currentFontSize));

        mFontSizeSeekBar.setOnSeekBarChangeListener(new PostFontSizeSeekListener(t, currentFontSize, saveSettingsCardView, mFontSizeCurrentTitle));

        int currentLineSpace = t.preferences.getFontLineSpace(t.themeConfig.getFontDefaultLineSpacing());
        mLineSpacingCurrentTitle.setText(AppUtils.localizeDigits(t.themeConfig, currentLineSpace));
        // Spacing progress is set before its listener is attached, so this initial value does not
        // reach PostLineSpaceSeekListener.
        mLineSpacingSeekBar.setProgress(currentLineSpace);

        mLineSpacingSeekBar.setOnSeekBarChangeListener(new PostLineSpaceSeekListener(t, currentLineSpace, saveSettingsCardView, mLineSpacingCurrentTitle));

        // The save card's click goes to PostDelayedClickListener, which receives only the
        // activity.
        saveSettingsCardView.setOnClickListener(new PostDelayedClickListener(t));

        // Unlike spacing, the size progress is set after its listener is attached. When the value
        // differs from the current progress, PostFontSizeSeekListener is notified with fromUser
        // false; for example, size 16 gives 4. Because the maximum of 10 was set earlier, sizes
        // above 22 clamp to 10 and sizes below 12 clamp to 0.
        mFontSizeSeekBar.setProgress(currentFontSize - 12);

        // Share, find-in-page and favorite rows are hidden unless their theme flag is "1"; their
        // click listeners are attached either way.
        if (!t.themeConfig.getSharePosts().equals("1")) {
            mShareLayout.setVisibility(View.GONE);
        }

        if (!t.themeConfig.getFindInPages().equals("1")) {
            mFindInPageLayout.setVisibility(View.GONE);
        }

        if (!t.themeConfig.getAddToFavoritePosts().equals("1")) {
            mAddToFavLayout.setVisibility(View.GONE);
        }

        mShareLayout.setOnClickListener(new PostShareClickListener(t));

        mFindInPageLayout.setOnClickListener(new PostInputClickListener(t));

        mAddToFavLayout.setOnClickListener(new LikeClick(t, mAddToFavLayout, mFavoriteItemImage, mFavoriteLoadingView, mFavoriteTitle));

        // The up and down jump rows share one theme flag and are hidden together.
        if (!t.themeConfig.getJumpToBottomTop().equals("1")) {
            mGoDownLayout.setVisibility(View.GONE);
            mGoUpLayout.setVisibility(View.GONE);
        }

        mGoUpLayout.setOnClickListener(new ResetScrollClickListener(t));

        mGoDownLayout.setOnClickListener(new PostScrollClickListener(t));


        // The dialog window also gets the theme's layout direction, as the root layout did above,
        // just before the dialog is shown.
        AppSettings themeConfig = t.themeConfig;
        Dialog dialog = t.progressDialog;
        if (dialog.getWindow() != null) {
            if (themeConfig.getAppLayoutsDirection().equals("rtl")) {
                StyleUtils.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                StyleUtils.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }

        dialog.show();
    }
}
