package app.screen;

import android.widget.TextView;

import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

/**
 * The two views a picked date is written to: the label shown to the user and the
 * "year-month-day" value.
 */
public class DateSelectionScreen {
    public final TextView dateLabelView;
    public final TextView dateValueView;

    public DateSelectionScreen(TextView dateLabelView, TextView dateValueView) {
        this.dateLabelView = dateLabelView;
        this.dateValueView = dateValueView;
    }

    /**
     * The picker dialog's callback; the confirm button reads the views through outer.
     */
    public static class DateListener implements PersianPickerListener {
        public final DateSelectionScreen outer;

        public DateListener(DateSelectionScreen outer) {
            this.outer = outer;
        }
    }
}
