/*
 * Opens a spinner-style Gregorian date picker seeded from the text in dateInput, and writes the
 * chosen date back to two views. The stored form is "year-month-day" with a one-based month, and
 * the label reads "day - month - year". The dialog theme follows the owner's dark-theme flag, and
 * the buttons use the owner's ok and cancel strings.
 */
package app.theme;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.almelix.tameshk.R;

import app.util.AppUtils;
import app.style.StyleUtils;

public class GregorianDatePickerClickListener implements View.OnClickListener {
    public final PostViewFactory owner;
    public final TextView dateInput;
    public final TextView dateLabel;

    public GregorianDatePickerClickListener(PostViewFactory postContentView, TextView dateInputText, TextView labelDateView) {
        this.owner = postContentView;
        this.dateInput = dateInputText;
        this.dateLabel = labelDateView;
    }

    @Override
    public void onClick(View v) {
        int style;
        if (this.owner.darkTheme) {
            style = R.style.SpinnerDatePickerDialogThemeDark;
        } else {
            style = R.style.SpinnerDatePickerDialogTheme;
        }
        String baseDate = this.dateInput.getText().toString().trim();
        // These values apply when the field is empty or does not split into exactly three parts,
        // opening the picker on 1 January 2014, since month index 0 is January.
        int year = 2014;
        int month = 0;
        int day = 1;
        if (!baseDate.equals("")) {
            String[] dateParts = baseDate.split("-");
            if (dateParts.length == 3) {
                year = AppUtils.parseIntOr(dateParts[0], 1995);
                // DatePickerDialog expects a zero-based month
                month = AppUtils.parseIntOr(dateParts[1], 1) - 1;
                day = AppUtils.parseIntOr(dateParts[2], 1);
            }
        }


        DatePickerDialog dialog = new DatePickerDialog(this.owner.activity,
                style,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {
                        // monthOfYear arrives zero-based, so March comes in as 2 and becomes "3"
                        // before padding.
                        String month = String.valueOf(monthOfYear + 1);
                        if (monthOfYear + 1 < 10) {
                            month = StyleUtils.concat("0",
                                    month);
                        }

                        String day = String.valueOf(dayOfMonth);
                        if (dayOfMonth < 10) {
                            day = StyleUtils.concat("0",
                                    day);
                        }

                        // Values below 10 are zero-padded, so 7 March 2020 is shown as "07 - 03 -
                        // 2020" and stored as "2020-03-07", the three-part form the parser above
                        // reads back.
                        GregorianDatePickerClickListener.this.dateLabel.setText(day + " - " + month + " - " + selectedYear);
                        GregorianDatePickerClickListener.this.dateInput.setText(selectedYear + "-" + month + "-" + day);
                    }
                }, year, month, day);
        dialog.getDatePicker().setSpinnersShown(true);
        dialog.getDatePicker().setCalendarViewShown(false);

        // The dialog is passed as its own button listener, so the positive button delivers the
        // spinner date to onDateSet and the negative button just closes.
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, this.owner.strings.getOk(), dialog);
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, this.owner.strings.getCancel(), dialog);
        dialog.show();
    }
}
