/*
 * Immutable holder of the views for one screen layout. The constructor receives each view as an
 * argument and assigns it to the public final field of the same name, so callers read the views
 * directly from the fields. The class has no behaviour of its own. Only the references are fixed,
 * and the views themselves can still be changed through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutViews {
  /**
   * A CoordinatorLayout, which lets its child views react to each other's scrolling and movement
   * through attached behaviours.
   */
  public final CoordinatorLayout rootCoordinator;

  public final LinearLayout headerRow;

  /**
   * IconicsImageView fields show vector icons from the Iconics library, drawn from icon fonts
   * rather than from bitmaps.
   */
  public final IconicsImageView headerIcon;

  public final TextView titleText;

  public final RelativeLayout panelRelative;

  public final IconicsImageView actionIcon;

  public final View dividerView;

  public final CardView cardPrimary;

  public final IconicsImageView menuIcon;

  public final TextView subtitleText;

  /**
   * A CollapsingToolbarLayout, which shrinks its contents as the enclosing app bar is scrolled
   * away.
   */
  public final CollapsingToolbarLayout toolbarCollapsing;

  public final IconicsImageView moreIcon;

  public final LinearLayout infoRow;

  public final TextView detailText;

  public final TextView summaryText;

  public final ImageView logoImage;

  public final IconicsImageView closeIcon;

  /**
   * A separate field from footerRow2 further down, and the two hold different LinearLayout
   * references.
   */
  public final LinearLayout footerRow;

  public final TextView priceText;

  public final TextView amountText;

  public final LinearLayout bodyRow;

  public final IconicsImageView shareIcon;

  public final IconicsImageView backIcon;

  public final View separatorView;

  public final IconicsImageView searchIcon;

  /**
   * EditText fields such as this one and commentField let callers read or set the entered text.
   */
  public final EditText inputField;

  public final LinearLayout contentRow;

  /**
   * AVLoadingIndicatorView fields show an animated loading indicator. loaderIndicator,
   * secondaryLoader and overlayLoader are three separate fields of this type.
   */
  public final AVLoadingIndicatorView loaderIndicator;

  public final TextView nameText;

  public final IconicsImageView editIcon;

  public final LinearLayout ratingRow;

  public final IconicsImageView starIcon;

  public final LinearLayout imageRow;

  public final TextView authorText;

  public final TextView dateText;

  public final IconicsImageView likeIcon;

  public final LinearLayout tagRow;

  public final TextView tagText;

  public final AVLoadingIndicatorView secondaryLoader;

  public final LinearLayout gridRow;

  public final IconicsImageView commentIcon;

  public final TextView viewsText;

  public final TextView countText;

  public final CardView cardSecondary;

  public final IconicsImageView favoriteIcon;

  public final TextView labelText;

  public final LinearLayout actionRow;

  public final EditText commentField;

  /**
   * An AppCompatCheckBox, whose checked state callers read through isChecked().
   */
  public final AppCompatCheckBox agreeCheckBox;

  public final TextView agreeText;

  public final CardView cardTertiary;

  public final TextView captionText;

  public final TextView footnoteText;

  public final LinearLayout footnoteRow;

  public final TextView hintText;

  public final TextView helperText;

  public final LinearLayout bannerRow;

  public final LinearLayout sectionRow;

  /**
   * A NestedScrollView, a scroll container that can take part in nested scrolling with a
   * CoordinatorLayout parent.
   */
  public final NestedScrollView scrollView;

  public final ImageView heroImage;

  public final IconicsImageView heroIcon;

  public final TextView heroTitleText;

  public final TextView heroSubtitleText;

  public final CardView heroCard;

  public final TextView heroDetailText;

  public final TextView heroFooterText;

  public final CardView footerCard;

  public final TextView footerTitleText;

  public final LinearLayout footerRow2;

  public final TextView footerNoteText;

  /**
   * A second CoordinatorLayout, held in its own field apart from rootCoordinator.
   */
  public final CoordinatorLayout overlayCoordinator;

  public final TextView overlayText;

  public final IconicsImageView overlayIcon;

  public final View overlayDivider;

  public final LinearLayout overlayRow;

  public final AVLoadingIndicatorView overlayLoader;

  public final IconicsImageView overlayStartIcon;

  public final IconicsImageView overlayEndIcon;

  public final IconicsImageView overlayMenuIcon;

  public final TextView overlayLabelText;

  public final IconicsImageView overlayShareIcon;

  public final LinearLayout detailRow;

  public final TextView detailHeadingText;

  public final TextView detailValueText;

  public final TextView detailNoteText;

  public final TextView detailStatusText;

  public final TextView detailExtraText;

  public final TextView detailTagText;

  public final LinearLayout extraRow;

  public final TextView extraTitleText;

  public final TextView extraBodyText;

  public final TextView extraFooterText;

  public final LinearLayout extraSectionRow;

  public final IconicsImageView extraIcon;

  public final TextView extraCaptionText;

  public final IconicsImageView extraLeadingIcon;

  public final TextView extraTrailingText;

  public final LinearLayout lastRow;

  public final IconicsImageView lastIcon;

  public final LinearLayout lastSectionRow;

  public final TextView lastText;

  /**
   * Arguments must be passed in exactly this order. Many parameters share a type, so swapping two
   * TextView or LinearLayout arguments still compiles but puts the wrong view into a field.
   */
  public LayoutViews(CoordinatorLayout rootCoordinator, LinearLayout headerRow,
      IconicsImageView headerIcon, TextView titleText, RelativeLayout panelRelative,
      IconicsImageView actionIcon, View dividerView, CardView cardPrimary,
      IconicsImageView menuIcon, AVLoadingIndicatorView spareLoader, TextView subtitleText,
      AppBarLayout appBar, CollapsingToolbarLayout toolbarCollapsing, IconicsImageView moreIcon,
      LinearLayout infoRow, TextView detailText, TextView summaryText, ImageView logoImage,
      IconicsImageView closeIcon, LinearLayout footerRow, TextView priceText,
      TextView amountText, LinearLayout bodyRow, IconicsImageView shareIcon,
      IconicsImageView backIcon, View separatorView, IconicsImageView searchIcon,
      EditText inputField, LinearLayout contentRow, AVLoadingIndicatorView loaderIndicator,
      TextView nameText, IconicsImageView editIcon, LinearLayout ratingRow,
      IconicsImageView starIcon, LinearLayout imageRow, TextView authorText, TextView dateText,
      IconicsImageView likeIcon, LinearLayout tagRow, TextView tagText, LinearLayout spareRow,
      AVLoadingIndicatorView secondaryLoader, LinearLayout gridRow, IconicsImageView commentIcon,
      TextView viewsText, TextView countText, CardView cardSecondary,
      IconicsImageView favoriteIcon, TextView labelText, IconicsImageView spareIcon,
      LinearLayout actionRow, EditText commentField, AppCompatCheckBox agreeCheckBox,
      TextView agreeText, CardView cardTertiary, TextView captionText, TextView footnoteText,
      LinearLayout footnoteRow, TextView hintText, TextView helperText, LinearLayout bannerRow,
      LinearLayout sectionRow, NestedScrollView scrollView, ImageView heroImage,
      IconicsImageView heroIcon, TextView heroTitleText, TextView heroSubtitleText,
      CardView heroCard, TextView heroDetailText, TextView heroFooterText, CardView footerCard,
      TextView footerTitleText, LinearLayout footerRow2, TextView footerNoteText,
      CoordinatorLayout overlayCoordinator, TextView overlayText, IconicsImageView overlayIcon,
      View overlayDivider, LinearLayout overlayRow, AVLoadingIndicatorView overlayLoader,
      IconicsImageView overlayStartIcon, IconicsImageView overlayEndIcon,
      IconicsImageView overlayMenuIcon, TextView overlayLabelText,
      IconicsImageView overlayShareIcon, LinearLayout detailRow, TextView detailHeadingText,
      TextView detailValueText, TextView detailNoteText, TextView detailStatusText,
      TextView detailExtraText, TextView detailTagText, LinearLayout extraRow,
      TextView extraTitleText, TextView extraBodyText, TextView extraFooterText,
      LinearLayout extraSectionRow, IconicsImageView extraIcon, TextView extraCaptionText,
      IconicsImageView extraLeadingIcon, TextView extraTrailingText, LinearLayout lastRow,
      IconicsImageView lastIcon, LinearLayout lastSectionRow, TextView lastText) {
    // Each assignment stores the reference passed in. Nothing here checks for null, so a null
    // argument leaves its field null.
    this.rootCoordinator = rootCoordinator;
    this.headerRow = headerRow;
    this.headerIcon = headerIcon;
    this.titleText = titleText;
    this.panelRelative = panelRelative;
    this.actionIcon = actionIcon;
    this.dividerView = dividerView;
    this.cardPrimary = cardPrimary;
    this.menuIcon = menuIcon;
    this.subtitleText = subtitleText;
    this.toolbarCollapsing = toolbarCollapsing;
    this.moreIcon = moreIcon;
    this.infoRow = infoRow;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.logoImage = logoImage;
    this.closeIcon = closeIcon;
    this.footerRow = footerRow;
    this.priceText = priceText;
    this.amountText = amountText;
    this.bodyRow = bodyRow;
    this.shareIcon = shareIcon;
    this.backIcon = backIcon;
    this.separatorView = separatorView;
    this.searchIcon = searchIcon;
    this.inputField = inputField;
    this.contentRow = contentRow;
    this.loaderIndicator = loaderIndicator;
    this.nameText = nameText;
    this.editIcon = editIcon;
    this.ratingRow = ratingRow;
    this.starIcon = starIcon;
    this.imageRow = imageRow;
    this.authorText = authorText;
    this.dateText = dateText;
    this.likeIcon = likeIcon;
    this.tagRow = tagRow;
    this.tagText = tagText;
    this.secondaryLoader = secondaryLoader;
    this.gridRow = gridRow;
    this.commentIcon = commentIcon;
    this.viewsText = viewsText;
    this.countText = countText;
    this.cardSecondary = cardSecondary;
    this.favoriteIcon = favoriteIcon;
    this.labelText = labelText;
    this.actionRow = actionRow;
    this.commentField = commentField;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeText = agreeText;
    this.cardTertiary = cardTertiary;
    this.captionText = captionText;
    this.footnoteText = footnoteText;
    this.footnoteRow = footnoteRow;
    this.hintText = hintText;
    this.helperText = helperText;
    this.bannerRow = bannerRow;
    this.sectionRow = sectionRow;
    this.scrollView = scrollView;
    this.heroImage = heroImage;
    this.heroIcon = heroIcon;
    this.heroTitleText = heroTitleText;
    this.heroSubtitleText = heroSubtitleText;
    this.heroCard = heroCard;
    this.heroDetailText = heroDetailText;
    this.heroFooterText = heroFooterText;
    this.footerCard = footerCard;
    this.footerTitleText = footerTitleText;
    this.footerRow2 = footerRow2;
    this.footerNoteText = footerNoteText;
    this.overlayCoordinator = overlayCoordinator;
    this.overlayText = overlayText;
    this.overlayIcon = overlayIcon;
    this.overlayDivider = overlayDivider;
    this.overlayRow = overlayRow;
    this.overlayLoader = overlayLoader;
    this.overlayStartIcon = overlayStartIcon;
    this.overlayEndIcon = overlayEndIcon;
    this.overlayMenuIcon = overlayMenuIcon;
    this.overlayLabelText = overlayLabelText;
    this.overlayShareIcon = overlayShareIcon;
    this.detailRow = detailRow;
    this.detailHeadingText = detailHeadingText;
    this.detailValueText = detailValueText;
    this.detailNoteText = detailNoteText;
    this.detailStatusText = detailStatusText;
    this.detailExtraText = detailExtraText;
    this.detailTagText = detailTagText;
    this.extraRow = extraRow;
    this.extraTitleText = extraTitleText;
    this.extraBodyText = extraBodyText;
    this.extraFooterText = extraFooterText;
    this.extraSectionRow = extraSectionRow;
    this.extraIcon = extraIcon;
    this.extraCaptionText = extraCaptionText;
    this.extraLeadingIcon = extraLeadingIcon;
    this.extraTrailingText = extraTrailingText;
    this.lastRow = lastRow;
    this.lastIcon = lastIcon;
    this.lastSectionRow = lastSectionRow;
    this.lastText = lastText;
  }

}
