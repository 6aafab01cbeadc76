/*
 * Refresh button of the PDF viewer; each debounced click calls loadPdf on the held activity again.
 */
package app.listeners;

import android.view.View;

import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.activities.PDFViewActivity;

public class PdfRefreshListener extends DebouncedClickListener {
    public final PDFViewActivity activity;

    public PdfRefreshListener(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.loadPdf();
    }
}
