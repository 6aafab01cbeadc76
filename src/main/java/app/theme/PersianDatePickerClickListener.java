/*
 * Builds and shows a Persian calendar date picker for a form field, seeded from the
 * "year-month-day" text in dateInput. A PersianDatePickerDialog object collects the owner's
 * strings, colors and typeface along with the range limits. The method inflates dialog_picker,
 * copies those values onto the PersianDatePicker view, and wires the accept, reject and today
 * buttons to listeners that share that object.
 */
package app.theme;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.AppUtils;

import ir.hamsaa.persiandatepicker.PersianDatePicker;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import app.picker.ConfirmClickListener;
import app.picker.DateChangeListener;
import app.picker.DismissClickListener;
import app.picker.PersianDatePickerDialog;
import app.picker.TodayClickListener;
import app.screen.DateSelectionScreen;
import com.almelix.tameshk.R;

public class PersianDatePickerClickListener implements View.OnClickListener {
    public final PostViewFactory owner;
    public final TextView dateInput;
    public final TextView dateLabel;

    public PersianDatePickerClickListener(PostViewFactory postContentView, TextView dateInputText, TextView labelDateView) {
        this.owner = postContentView;
        this.dateInput = dateInputText;
        this.dateLabel = labelDateView;
    }

    @Override
    public void onClick(View v) {
        String[] dateParts;
        int day = 1;
        int month = 1;
        // With an empty or malformed field the picker is seeded with year 1370, month 1, day 1.
        // Unlike the Gregorian picker, the month here stays one-based.
        int year = 1370;
        PostViewFactory host = this.owner;
        boolean darkTheme = host.darkTheme;

        // Parse the stored "year-month-day" value, keeping the defaults when it is absent or malformed
        String shamsiDate = this.dateInput.getText().toString().trim();
        if (!shamsiDate.equals("")) {
            dateParts = shamsiDate.split("-");
            if (dateParts.length == 3) {
                year = AppUtils.parseIntOr(dateParts[0], year);
                month = AppUtils.parseIntOr(dateParts[1], month);
                day = AppUtils.parseIntOr(dateParts[2], day);
            }
        }

        // pdp carries the settings and the current date for the listeners attached below; the
        // layout and the dialog themselves are built in this method.
        PersianDatePickerDialog pdp = new PersianDatePickerDialog(host.activity);

        pdp.positiveText = host.strings.getOk();
        pdp.negativeText = host.strings.getCancel();
        pdp.todayLabel = host.strings.getToday();
        // Because showDay is true, the today button is made visible further down.
        pdp.showDay = true;
        // endYearIndex is the minimum year and startDayIndex the maximum, as the range check below
        // shows; a start year outside them is only logged.
        pdp.endYearIndex = 1300;
        pdp.startDayIndex = 1500;
        pdp.dateState.setDate(year, month, day);
        // The main element color parsed here later becomes the text color of all three buttons.
        pdp.disabledColor = AppUtils.parseColor(host.settings.getMainAppElementsColor());
        // The typeface is stored in a static field, so every picker dialog shares it until it is
        // assigned again.
        PersianDatePickerDialog.typeface = host.fontProvider.getTypeface(host.settings.getFontOfAppEnvironment(),
                false);
        pdp.displayMode = 1;
        pdp.autoDismiss = false;
        // The callback holds a DateSelectionScreen built over dateLabel and dateInput, which ties
        // this field's views to the dialog state handed to the button listeners.
        pdp.callback = new DateSelectionScreen.DateListener(new DateSelectionScreen(dateLabel, dateInput));

        View view = View.inflate(pdp.context, R.layout.dialog_picker, null);
        PersianDatePicker cdp = (PersianDatePicker) view.findViewById(R.id.datePicker);
        TextView p = (TextView) view.findViewById(R.id.dateText);
        Button btn_accpet = (AppCompatButton) view.findViewById(R.id.positive_button);
        Button btn_reject = (AppCompatButton) view.findViewById(R.id.negative_button);
        Button btn_today = (AppCompatButton) view.findViewById(R.id.today_button);
        LinearLayout containerDateText = (LinearLayout) view.findViewById(R.id.container);
        // selectedColor and textColor are not set in this method, so the header strip and date
        // text keep whatever values pdp starts with.
        containerDateText.setBackgroundColor(pdp.selectedColor);
        p.setTextColor(pdp.textColor);

        // Negative sentinels mean "use today's year/month/day"
        int i = pdp.startDayIndex;
        // startDayIndex was set to 1500 above, so this first branch runs and the picker's maxYear
        // becomes 1500.
        if (i > 0) {
            cdp.maxYear = i;
            cdp.updateVariables();
        } else if (i == -1) {
            pdp.startDayIndex = new PersianDateImpl().getPersianYear();
            cdp.maxYear = pdp.startDayIndex;
            cdp.updateVariables();
        }

        // startMonthIndex and startYearIndex are not set here. A positive value becomes maxMonth
        // or maxDay, -2 or -3 takes today's month or day, and any other value leaves the picker's
        // default.
        i = pdp.startMonthIndex;
        if (i > 0) {
            cdp.maxMonth = i;
            cdp.updateVariables();

        } else if (i == -2) {
            pdp.startMonthIndex = new PersianDateImpl().getPersianMonth();
            cdp.maxMonth = pdp.startMonthIndex;
            cdp.updateVariables();
        }

        i = pdp.startYearIndex;
        if (i > 0) {
            cdp.maxDay = i;
            cdp.updateVariables();
        } else if (i == -3) {
            pdp.startYearIndex = new PersianDateImpl().getPersianDay();
            cdp.maxDay = pdp.startYearIndex;
            cdp.updateVariables();
        }

        // endYearIndex was set to 1300, so the positive branch makes 1300 the picker's minYear.
        i = pdp.endYearIndex;
        if (i > 0) {
            cdp.minYear = i;
            cdp.updateVariables();
        } else if (i == -1) {
            pdp.endYearIndex = new PersianDateImpl().getPersianYear();
            cdp.minYear = pdp.endYearIndex;
            cdp.updateVariables();
        }
        // With bounds 1300 and 1500, a stored year of 1402 is displayed, while 1250 is only logged
        // and the picker keeps its own starting date.
        PersianDateImpl initDate = pdp.dateState;
        if (initDate != null) {
            int initYear = initDate.getPersianYear();
            if (initYear <= pdp.startDayIndex && initYear >= pdp.endYearIndex) {
                cdp.setDisplayPersianDate(initDate);
            } else {
                Log.e("PERSIAN CALENDAR", "init year is more/less than minYear/maxYear");
            }
        }

        Typeface typeface = PersianDatePickerDialog.typeface;
        if (typeface != null) {
            p.setTypeface(typeface);
            btn_accpet.setTypeface(PersianDatePickerDialog.typeface);
            btn_reject.setTypeface(PersianDatePickerDialog.typeface);
            btn_today.setTypeface(PersianDatePickerDialog.typeface);


            cdp.typeFace = PersianDatePickerDialog.typeface;
            cdp.updateVariables();
        }


        // The three button text sizes come from pdp's day, month and year size fields, which this
        // method does not set.
        btn_accpet.setTextSize(pdp.dayTextSize);
        btn_reject.setTextSize(pdp.monthTextSize);
        btn_today.setTextSize(pdp.yearTextSize);
        btn_accpet.setTextColor(pdp.disabledColor);
        btn_reject.setTextColor(pdp.disabledColor);
        btn_today.setTextColor(pdp.disabledColor);
        btn_accpet.setText(pdp.positiveText);
        btn_reject.setText(pdp.negativeText);
        btn_today.setText(pdp.todayLabel);

        if (pdp.showDay) {
            btn_today.setVisibility(View.VISIBLE);
        }



        // The date text is filled from the picker's displayed date before the change listener is
        // attached, so the initial value appears without waiting for a change.
        pdp.updateView(p, cdp.displayPersianDate);
        cdp.onDateChangedListener = new DateChangeListener(pdp, p, cdp);

        AppCompatDialog dialog;

        // autoDismiss was set false above, so this listener always builds the AlertDialog; enabled
        // sets cancelability in both branches.
        if (pdp.autoDismiss) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(pdp.context, 0);
            dialog = bottomSheetDialog;
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.setCancelable(pdp.enabled);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(pdp.context).setView(view);
            builder.setCancelable(pdp.enabled);
            dialog = builder.create();
        }


        // The listeners are attached only once the dialog exists, because reject and accept are
        // given the dialog itself; today gets the picker and the text view instead.
        btn_reject.setOnClickListener(new DismissClickListener(pdp, dialog));
        btn_accpet.setOnClickListener(new ConfirmClickListener(pdp, cdp, dialog));
        btn_today.setOnClickListener(new TodayClickListener(pdp, cdp, p));
        dialog.show();

    }

}
