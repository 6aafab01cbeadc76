/*
 * Holds the public, mutable settings of a Persian date picker dialog, which the listener classes
 * read directly, and renders a date into a text view. updateView picks its output from
 * displayMode: mode 0 only adjusts the view's bottom margin, while modes 1 and 2 write the date
 * with Persian digits, mode 2 with the weekday name first.
 */
package app.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;
import ir.hamsaa.persiandatepicker.util.PersianHelper;

public class PersianDatePickerDialog {
    public Context context;
    /**
     * Default labels for the confirm and cancel buttons.
     */
    public String positiveText = "تایید";
    public String negativeText = "انصراف";
    public PersianDateImpl dateState = new PersianDateImpl();
    /**
     * Static, so one typeface is shared by every dialog instance.
     */
    public static Typeface typeface;
    public boolean autoDismiss;
    public int startDayIndex = 0;
    public int startMonthIndex = 0;
    public int startYearIndex = 0;
    /**
     * TodayClickListener treats these indexes as unset while they are 0 and applies them to the
     * picker only when positive.
     */
    public int endYearIndex = 0;
    public String todayLabel = "امروز";
    public boolean showDay = false;
    public int disabledColor = Color.GRAY;
    public int dayTextSize = 12;
    public int monthTextSize = 12;
    public int yearTextSize = 12;
    public int selectedColor = Color.WHITE;
    public int textColor = Color.parseColor("#111111");
    public boolean enabled = true;

    /**
     * ConfirmClickListener casts this to DateSelectionScreen.DateListener, so a callback set here
     * must be of that type for confirm to work.
     */
    public PersianPickerListener callback;
    public int displayMode = 0;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public final void updateView(TextView textView, PersianDateImpl date) {
        switch (displayMode) {
            case 0:
                // Needs the text view to have LinearLayout params; any other params type throws
                // ClassCastException, and null params fail on setMargins.
                LinearLayout.LayoutParams paramsForAllTime = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // setMargins takes pixels, so this is a 30 px bottom margin, not density-scaled.
                int allTimePadding = 30;
                paramsForAllTime.setMargins(0, 0, 0, allTimePadding);
                textView.setLayoutParams(paramsForAllTime);
                break;
            case 1:
                // The day is not zero-padded here, unlike in ConfirmClickListener, so day 5 shows
                // as a single Persian digit.
                textView.setText(PersianHelper.toPersianNumber(date.getPersianDay() + " " + date.getPersianMonthName() + " " + date.getPersianYear()));

                break;
            case 2:
                String week = date.persianDate.dayName();
                textView.setText(PersianHelper.toPersianNumber(week + " " + date.getPersianDay() + " " + date.getPersianMonthName() + " " + date.getPersianYear()));

                break;
            // Any displayMode other than 0, 1 or 2 leaves the view unchanged and only writes a
            // debug log.
            default:
                Log.d("PersianDatePickerDialog", "never should be here");
        }
    }
}
