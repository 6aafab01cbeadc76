/*
 * Holds the views of the PDF viewer: a vertical page pager, page number and size labels, up and
 * down arrows, and a download progress bar, alongside a loading state and an error state with a
 * retry control.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

/**
 * Holds the views of activity_pdf_view, looked up by PDFViewActivity.
 */
public final class ActivityPdfViewBinding {
    /**
     * root and fmPdf are both FrameLayouts passed in separately; the constructor does not require
     * them to differ.
     */
    public final FrameLayout root;
    public final LinearLayout controlBar;
    public final IconicsImageView downArrow;
    public final ProgressBar downloadProgress;
    public final TextView errorText;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout loadingLayout;
    public final TextView pageNumText;
    public final VerticalPdfViewPager pdfViewPager;
    public final TextView retry;
    public final FrameLayout fmPdf;
    public final TextView sizeText;
    public final IconicsImageView upArrow;

    /**
     * Stores each of the thirteen references unchanged, with no lookup or null check, so the
     * caller decides which view goes where; same-typed neighbours such as errorText, pageNumText,
     * retry and sizeText can be swapped without a compile error.
     */
    public ActivityPdfViewBinding(
            FrameLayout root,
            LinearLayout controlBar,
            IconicsImageView downArrow,
            ProgressBar downloadProgress,
            TextView errorText,
            AVLoadingIndicatorView loading,
            LinearLayout loadingLayout,
            TextView pageNumText,
            VerticalPdfViewPager pdfViewPager,
            TextView retry,
            FrameLayout fmPdf,
            TextView sizeText,
            IconicsImageView upArrow) {
        this.root = root;
        this.controlBar = controlBar;
        this.downArrow = downArrow;
        this.downloadProgress = downloadProgress;
        this.errorText = errorText;
        this.loading = loading;
        this.loadingLayout = loadingLayout;
        this.pageNumText = pageNumText;
        this.pdfViewPager = pdfViewPager;
        this.retry = retry;
        this.fmPdf = fmPdf;
        this.sizeText = sizeText;
        this.upArrow = upArrow;
    }

}
