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
import app.util.b0;

import ir.hamsaa.persiandatepicker.PersianDatePicker;
import ir.hamsaa.persiandatepicker.R$id;
import ir.hamsaa.persiandatepicker.R$layout;

import app.picker.PersianDatePickerDialog;

/**
 * Opens a Persian date picker seeded from dateInput's "year-month-day" text; selectable years are
 * bounded to 1300..1500.
 */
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
        // Defaults 1370/1/1 stay when the text is empty or does not split into exactly three
        // parts.
        int year = 1370;
        PostViewFactory host = this.owner;
        boolean darkTheme = host.darkTheme;

        // Parse the stored "year-month-day" value, keeping the defaults when it is absent or malformed
        String shamsiDate = this.dateInput.getText().toString().trim();
        if (!shamsiDate.equals("")) {
            dateParts = shamsiDate.split("-");
            if (dateParts.length == 3) {
                year = b0.I(dateParts[0], year);
                month = b0.I(dateParts[1], month);
                day = b0.I(dateParts[2], day);
            }
        }

        PersianDatePickerDialog pdp = new PersianDatePickerDialog(host.activity);

        pdp.c = host.strings.getOk();
        pdp.d = host.strings.getCancel();
        pdp.k = host.strings.getToday();
        pdp.l = true;
        // i is the minimum year and f the maximum, as the range check below shows; a start year
        // outside them is only logged.
        pdp.i = 1300;
        pdp.f = 1500;
        pdp.j_3.c(year, month, day);
        pdp.m = b0.k(host.settings.getMainAppElementsColor());
        PersianDatePickerDialog.a = host.fontProvider.getTypeface(host.settings.getFontOfAppEnvironment(),
                false);
        pdp.t = 1;
        pdp.u = false;
        pdp.e = new j.b.a.i.a() {
        };

        View view = View.inflate(pdp.b, R$layout.dialog_picker, null);
        PersianDatePicker cdp = (PersianDatePicker) view.findViewById(R$id.datePicker);
        TextView p = (TextView) view.findViewById(R$id.dateText);
        Button btn_accpet = (AppCompatButton) view.findViewById(R$id.positive_button);
        Button btn_reject = (AppCompatButton) view.findViewById(R$id.negative_button);
        Button btn_today = (AppCompatButton) view.findViewById(R$id.today_button);
        LinearLayout containerDateText = (LinearLayout) view.findViewById(R$id.container);
        containerDateText.setBackgroundColor(pdp.q);
        p.setTextColor(pdp.r);

        // Negative sentinels mean "use today's year/month/day"
        int i = pdp.f;
        // A positive value is used as is; only the exact sentinel (-1, -2, -3) is replaced, and
        // any other value leaves the picker default.
        if (i > 0) {
            cdp.p = i;
            cdp.c();
        } else if (i == -1) {
            pdp.f = new j.b.a.j.a().a.b;
            cdp.p = pdp.f;
            cdp.c();
        }

        i = pdp.g;
        if (i > 0) {
            cdp.q = i;
            cdp.c();

        } else if (i == -2) {
            pdp.g = new j.b.a.j.a().a.c;
            cdp.q = pdp.g;
            cdp.c();
        }

        i = pdp.h;
        if (i > 0) {
            cdp.r = i;
            cdp.c();
        } else if (i == -3) {
            pdp.h = new j.b.a.j.a().a.d;
            cdp.r = pdp.h;
            cdp.c();
        }

        i = pdp.i;
        if (i > 0) {
            cdp.o = i;
            cdp.c();
        } else if (i == -1) {
            pdp.i = new j.b.a.j.a().a.b;
            cdp.o = pdp.i;
            cdp.c();
        }
        j.b.a.j.a initDate = pdp.j_3;
        if (initDate != null) {
            int initYear = initDate.a.b;
            // Example: a stored year of 1299 or 1501 falls outside 1300..1500, so the picker keeps
            // its own start date and only a log line is written.
            if (initYear <= pdp.f && initYear >= pdp.i) {
                cdp.b(initDate);
            } else {
                Log.e("PERSIAN CALENDAR", "init year is more/less than minYear/maxYear");
            }
        }

        // The typeface comes from a static field, so the latest assignment by any caller is the
        // one used.
        Typeface typeface = PersianDatePickerDialog.a;
        if (typeface != null) {
            p.setTypeface(typeface);
            btn_accpet.setTypeface(PersianDatePickerDialog.a);
            btn_reject.setTypeface(PersianDatePickerDialog.a);
            btn_today.setTypeface(PersianDatePickerDialog.a);


            cdp.u = PersianDatePickerDialog.a;
            cdp.c();
        }


        btn_accpet.setTextSize(pdp.n);
        btn_reject.setTextSize(pdp.o);
        btn_today.setTextSize(pdp.p);
        btn_accpet.setTextColor(pdp.m);
        btn_reject.setTextColor(pdp.m);
        btn_today.setTextColor(pdp.m);
        btn_accpet.setText(pdp.c);
        btn_reject.setText(pdp.d);
        btn_today.setText(pdp.k);

        // The today button is only ever made visible here, never hidden; otherwise its visibility
        // comes from the layout.
        if (pdp.l) {
            btn_today.setVisibility(View.VISIBLE);
        }



        pdp.a(p, cdp.a_4);
        cdp.k = new j.b.a.d_2(pdp, p, cdp);

        AppCompatDialog dialog;

        // u was set false above, so this listener always builds the AlertDialog; s sets
        // cancelability in both branches.
        if (pdp.u) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(pdp.b, 0);
            dialog = bottomSheetDialog;
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.setCancelable(pdp.s);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(pdp.b).setView(view);
            builder.setCancelable(pdp.s);
            dialog = builder.create();
        }


        // Listeners are attached after the dialog exists, because the reject and accept handlers
        // receive it.
        btn_reject.setOnClickListener(new j.b.a.e_2(pdp, dialog));
        btn_accpet.setOnClickListener(new j.b.a.f_2(pdp, cdp, dialog));
        btn_today.setOnClickListener(new j.b.a.g_2(pdp, cdp, p));
        dialog.show();

    }

}
