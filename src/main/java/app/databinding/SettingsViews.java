/*
 * Holds a settings screen's views as final public fields set from thirty-four constructor
 * arguments, with no lookup or checks. Eight further fields take no argument; the constructor
 * copies each from an existing field, so they are extra names for views already held. Changing a
 * primary argument moves every alias copied from it.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

/**
 * Holds the views of activity_settings, looked up by SettingsActivity.
 */
public final class SettingsViews {
    /**
     * root and rootLayout are separate arguments, so they may be different LinearLayouts.
     */
    public final LinearLayout root;
    public final LinearLayout actionbarLayout;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final CoordinatorLayout coordinator;
    public final IconicsImageView fontIcon;
    public final LinearLayout fontLayout;
    public final TextView fontTv;
    public final TextView fontSizeCurrTv;
    public final IconicsImageView fontSizeIcon;
    public final LinearLayout fontSizeLayout;
    public final TextView fontSizeTv;
    public final IconicsImageView keepLightIcon;
    public final SwitchCompat keepLightToggle;
    public final TextView keepLightTv;
    public final LinearLayout keepLightLayout;
    public final TextView lineSpacingCurrTv;
    public final IconicsImageView lineSpacingIcon;
    public final LinearLayout lineSpacingLayout;
    public final AppCompatSeekBar lineSpacingSeek;
    public final TextView lineSpacingTv;
    public final IconicsImageView nightByOsIcon;
    public final LinearLayout nightByOsLayout;
    public final SwitchCompat nightByOsToggle;
    public final TextView nightByOsTv;
    public final IconicsImageView nightIcon;
    public final LinearLayout nightLayout;
    public final SwitchCompat nightToggle;
    public final TextView nightTv;
    public final LinearLayout rootLayout;
    /**
     * fontSizeSeek is declared and passed after rootLayout rather than with the other font-size
     * views. A caller ordering arguments by group puts it in the wrong slot, and since it and
     * lineSpacingSeek are both AppCompatSeekBars, swapping those two compiles.
     */
    public final AppCompatSeekBar fontSizeSeek;
    public final AlmelixSpinner spinner;
    public final LinearLayout versionLayout;
    public final TextView versionText;

    // The same views under the names that the listeners and callbacks read.
    public final SwitchCompat darkThemeByOsSwitch;
    /**
     * darkThemeIndicator and darkThemeSwitch are both copied from nightToggle, so they are one
     * SwitchCompat; darkThemeByOsSwitch is the other switch, nightByOsToggle.
     */
    public final SwitchCompat darkThemeIndicator;
    public final LinearLayout darkThemeRow;
    public final SwitchCompat darkThemeSwitch;
    /**
     * fontSizeText and lineSpaceValue are fontSizeCurrTv and lineSpacingCurrTv, not the fields
     * fontSizeTv and lineSpacingTv.
     */
    public final TextView fontSizeText;
    public final TextView lineSpaceValue;
    public final AlmelixSpinner settingsSelector;
    /**
     * toggleSwitch is keepLightToggle, the third SwitchCompat, not either of the night switches.
     */
    public final SwitchCompat toggleSwitch;

    /**
     * Arguments are positional, and the groups don't share one internal order. nightByOs and night
     * go icon, layout, toggle, label, but keepLight goes icon, toggle, label, layout. Each
     * argument must follow this list, since same-typed swaps compile.
     */
    public SettingsViews(
            LinearLayout root,
            LinearLayout actionbarLayout,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            CoordinatorLayout coordinator,
            IconicsImageView fontIcon,
            LinearLayout fontLayout,
            TextView fontTv,
            TextView fontSizeCurrTv,
            IconicsImageView fontSizeIcon,
            LinearLayout fontSizeLayout,
            TextView fontSizeTv,
            IconicsImageView keepLightIcon,
            SwitchCompat keepLightToggle,
            TextView keepLightTv,
            LinearLayout keepLightLayout,
            TextView lineSpacingCurrTv,
            IconicsImageView lineSpacingIcon,
            LinearLayout lineSpacingLayout,
            AppCompatSeekBar lineSpacingSeek,
            TextView lineSpacingTv,
            IconicsImageView nightByOsIcon,
            LinearLayout nightByOsLayout,
            SwitchCompat nightByOsToggle,
            TextView nightByOsTv,
            IconicsImageView nightIcon,
            LinearLayout nightLayout,
            SwitchCompat nightToggle,
            TextView nightTv,
            LinearLayout rootLayout,
            AppCompatSeekBar fontSizeSeek,
            AlmelixSpinner spinner,
            LinearLayout versionLayout,
            TextView versionText) {
        this.root = root;
        this.actionbarLayout = actionbarLayout;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.coordinator = coordinator;
        this.fontIcon = fontIcon;
        this.fontLayout = fontLayout;
        this.fontTv = fontTv;
        this.fontSizeCurrTv = fontSizeCurrTv;
        this.fontSizeIcon = fontSizeIcon;
        this.fontSizeLayout = fontSizeLayout;
        this.fontSizeTv = fontSizeTv;
        this.keepLightIcon = keepLightIcon;
        this.keepLightToggle = keepLightToggle;
        this.keepLightTv = keepLightTv;
        this.keepLightLayout = keepLightLayout;
        this.lineSpacingCurrTv = lineSpacingCurrTv;
        this.lineSpacingIcon = lineSpacingIcon;
        this.lineSpacingLayout = lineSpacingLayout;
        this.lineSpacingSeek = lineSpacingSeek;
        this.lineSpacingTv = lineSpacingTv;
        this.nightByOsIcon = nightByOsIcon;
        this.nightByOsLayout = nightByOsLayout;
        this.nightByOsToggle = nightByOsToggle;
        this.nightByOsTv = nightByOsTv;
        this.nightIcon = nightIcon;
        this.nightLayout = nightLayout;
        this.nightToggle = nightToggle;
        this.nightTv = nightTv;
        this.rootLayout = rootLayout;
        this.fontSizeSeek = fontSizeSeek;
        this.spinner = spinner;
        this.versionLayout = versionLayout;
        this.versionText = versionText;
        this.darkThemeByOsSwitch = nightByOsToggle;
        this.darkThemeIndicator = nightToggle;
        this.darkThemeRow = nightLayout;
        this.darkThemeSwitch = nightToggle;
        this.fontSizeText = fontSizeCurrTv;
        this.lineSpaceValue = lineSpacingCurrTv;
        this.settingsSelector = spinner;
        this.toggleSwitch = keepLightToggle;
    }

}
