/*
 * Groups the views of a single ticket page, then exposes twelve of them again under alias names,
 * each alias being the same object as the field it copies. The aliases do not always follow the
 * obvious pairing, so check the mapping before using one: several point at a view whose field name
 * is quite different.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_ticket_show, looked up by TicketShowActivity.
 */
public final class ActivityTicketShowBinding {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarSubject;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final TextView closeExplainText;
    public final CardView closeTicketCard;
    public final TextView closeTicketText;
    public final CoordinatorLayout coor;
    public final AVLoadingIndicatorView loading;
    public final AVLoadingIndicatorView loadingStatus;
    public final CardView newReplyCard;
    public final TextView newReplyText;
    public final RecyclerView recyclerview;
    public final IconicsImageView refresh;
    public final LinearLayout rootLayout;
    public final TextView statusValue;
    public final LinearLayout ticketShowBottomRoot;

    // The same views under the names that the listeners and callbacks read.
    public final LinearLayout ticketShowRoot;
    public final CardView closeButton;
    public final TextView closedNotice;
    public final LinearLayout detailsLayout;
    public final IconicsImageView offlineCard;
    public final AVLoadingIndicatorView progressBar;
    public final RecyclerView repliesList;
    public final CardView replyButton;
    public final CoordinatorLayout replyLayout;
    public final TextView statusText;
    public final TextView subjectText;
    public final TextView ticketNumberText;

    /**
     * Takes eighteen positional parameters with many repeated types, so the order must match
     * exactly; a swap of same-typed views compiles and silently misroutes every alias built from
     * them.
     */
    public ActivityTicketShowBinding(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarSubject,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            TextView closeExplainText,
            CardView closeTicketCard,
            TextView closeTicketText,
            CoordinatorLayout coor,
            AVLoadingIndicatorView loading,
            AVLoadingIndicatorView loadingStatus,
            CardView newReplyCard,
            TextView newReplyText,
            RecyclerView recyclerview,
            IconicsImageView refresh,
            LinearLayout rootLayout,
            TextView statusValue,
            LinearLayout ticketShowBottomRoot) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarSubject = actionbarSubject;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.closeExplainText = closeExplainText;
        this.closeTicketCard = closeTicketCard;
        this.closeTicketText = closeTicketText;
        this.coor = coor;
        this.loading = loading;
        this.loadingStatus = loadingStatus;
        this.newReplyCard = newReplyCard;
        this.newReplyText = newReplyText;
        this.recyclerview = recyclerview;
        this.refresh = refresh;
        this.rootLayout = rootLayout;
        this.statusValue = statusValue;
        this.ticketShowBottomRoot = ticketShowBottomRoot;
        // ticketShowRoot is rootLayout, not root; the two are separate parameters.
        this.ticketShowRoot = rootLayout;
        this.closeButton = closeTicketCard;
        this.closedNotice = closeExplainText;
        // detailsLayout is the bottom container ticketShowBottomRoot.
        this.detailsLayout = ticketShowBottomRoot;
        // offlineCard is the refresh icon, an IconicsImageView, not a CardView.
        this.offlineCard = refresh;
        // progressBar is loadingStatus, so it differs from loading; showing a spinner through
        // progressBar leaves loading untouched.
        this.progressBar = loadingStatus;
        this.repliesList = recyclerview;
        this.replyButton = newReplyCard;
        // replyLayout is the CoordinatorLayout coor.
        this.replyLayout = coor;
        this.statusText = statusValue;
        // subjectText and ticketNumberText are the two toolbar texts actionbarSubject and
        // actionbarTitle, so setting ticketNumberText changes the visible toolbar title.
        this.subjectText = actionbarSubject;
        this.ticketNumberText = actionbarTitle;
    }

}
