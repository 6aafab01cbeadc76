// Stands in for the Persian date picker's PersianDatePicker (ir.hamsaa.persiandatepicker): three
// platform NumberPickers for the Jalali year, month and day of displayPersianDate, within
// minYear..maxYear (and maxMonth/maxDay in the last year), telling onDateChangedListener of
// each change. After setting a field, updateVariables() applies it.
package ir.hamsaa.persiandatepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.picker.PickerNumberFormatter;
import app.picker.PickerNumberFormatterB;
import app.picker.PickerNumberFormatterC;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;
import saman.zamani.persiandate.PersianDate;

/**
 * The constructor builds year, month and day pickers, sets the year range to ten years either side
 * of today, and sends every wheel change through one listener that rebuilds the date and calls
 * updateVariables before notifying.
 */
public class PersianDatePicker extends LinearLayout {

    private static final int YEAR_RANGE = 10;

    private final NumberPicker yearNumberPicker;
    private final NumberPicker monthNumberPicker;
    private final NumberPicker dayNumberPicker;
    public PersianDateImpl displayPersianDate = new PersianDateImpl();
    public int minYear;
    public int maxYear;
    public int maxMonth;
    public int maxDay;
    public Typeface typeFace;
    public OnDateChangedListener onDateChangedListener;

    public PersianDatePicker(Context context) {
        this(context, null);
    }

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearNumberPicker = addPicker(context);
        monthNumberPicker = addPicker(context);
        dayNumberPicker = addPicker(context);
        yearNumberPicker.setFormatter(new PickerNumberFormatter(this));
        monthNumberPicker.setFormatter(new PickerNumberFormatterB(this));
        dayNumberPicker.setFormatter(new PickerNumberFormatterC(this));
        minYear = displayPersianDate.getPersianYear() - YEAR_RANGE;
        maxYear = displayPersianDate.getPersianYear() + YEAR_RANGE;
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                displayPersianDate.setDate(yearNumberPicker.getValue(), monthNumberPicker.getValue(), 1);
                // The month length is read with day 1 so that a day past its end, such as 31 when
                // moving to month 7, is clamped to 30 first.
                int day = Math.min(dayNumberPicker.getValue(), displayPersianDate.persianDate.getMonthLength());
                displayPersianDate.setDate(yearNumberPicker.getValue(), monthNumberPicker.getValue(), day);
                updateVariables();
                if (onDateChangedListener != null) {
                    onDateChangedListener.onDateChanged(displayPersianDate.getPersianYear(),
                            displayPersianDate.getPersianMonth(), displayPersianDate.getPersianDay());
                }
            }
        };
        yearNumberPicker.setOnValueChangedListener(changeListener);
        monthNumberPicker.setOnValueChangedListener(changeListener);
        dayNumberPicker.setOnValueChangedListener(changeListener);
        updateVariables();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setDisplayPersianDate(PersianDateImpl date) {
        displayPersianDate = date;
        updateVariables();
    }

    public void updateVariables() {
        int year = Math.max(minYear, Math.min(displayPersianDate.getPersianYear(), maxYear));
        // A maxMonth or maxDay of 0 or below leaves the last year unlimited.
        int lastMonth = year == maxYear && maxMonth > 0 ? maxMonth : 12;
        int month = Math.min(displayPersianDate.getPersianMonth(), lastMonth);
        int lastDay = new PersianDate(year, month, 1).getMonthLength();
        if (year == maxYear && month == lastMonth && maxDay > 0) {
            lastDay = Math.min(lastDay, maxDay);
        }
        int day = Math.min(displayPersianDate.getPersianDay(), lastDay);
        if (year != displayPersianDate.getPersianYear() || month != displayPersianDate.getPersianMonth()
                || day != displayPersianDate.getPersianDay()) {
            displayPersianDate.setDate(year, month, day);
        }
        setRange(yearNumberPicker, minYear, maxYear, year);
        setRange(monthNumberPicker, 1, lastMonth, month);
        setRange(dayNumberPicker, 1, lastDay, day);
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (typeFace != null) {
            for (int i = 0; i < picker.getChildCount(); i++) {
                View child = picker.getChildAt(i);
                if (child instanceof EditText) {
                    ((EditText) child).setTypeface(typeFace);
                }
            }
        }
    }

    public interface OnDateChangedListener {
        void onDateChanged(int newYear, int newMonth, int newDay);
    }
}
