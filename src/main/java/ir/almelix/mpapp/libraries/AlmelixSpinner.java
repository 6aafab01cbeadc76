package ir.almelix.mpapp.libraries;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.theme.SpinnerResetClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that opens a list of strings to pick one from. items is the caller's list itself,
 * so a caller that refills it (a city list after a province pick) changes what the next dropdown
 * shows. Nothing picked shows the title as hint; a pick or a preset value marks the view selected.
 */
public class AlmelixSpinner extends AppCompatTextView {

    /** 1 while a dropdown is open. */
    public static int state;

    public List<String> items = new ArrayList<>();
    public OnItemSelectedListener onItemSelectedListener;
    public int selectedIndex = -1;
    public String selectedData = "";
    public String title = "";
    public String description = "";
    public String messageWhenListIsEmpty = "";
    public AppCompatActivity activity;
    public boolean darkTheme;

    public AlmelixSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(CacheDao db, AppBootstrap bootstrap, ViewGroup parent, AppCompatActivity activity,
                      List<String> items, String title, String description, boolean darkTheme) {
        this.activity = activity;
        this.items = items;
        this.title = title;
        this.description = description;
        this.darkTheme = darkTheme;
        setHint(title);
        setOnClickListener(new SpinnerResetClickListener(this));
    }

    public void initialize(CacheDao db, AppBootstrap bootstrap, ViewGroup parent, AppCompatActivity activity,
                           List<String> items, String title, String description, boolean darkTheme) {
        setup(db, bootstrap, parent, activity, items, title, description, darkTheme);
    }

    public void setOnSpinnerItemSelect(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setSelectedIndex(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        selectedData = items.get(index);
        setText(selectedData);
        setSelected(true);
    }

    /** Shows a value that need not be in the list (a saved province or city) as the selection. */
    public void setHardCodedStringData(String data) {
        selectedIndex = -1;
        selectedData = data;
        setText(data);
        setSelected(true);
    }

    public String getSelectedItemStringData() {
        return selectedData;
    }

    public void setMessageWhenListIsEmpty(String message) {
        this.messageWhenListIsEmpty = message;
    }

    public void setSelectedItemTextColor(int color) {
        setTextColor(color);
    }

    public void setNotSelectedItemTextColor(int color) {
        setHintTextColor(color);
    }

    public void resetSelection() {
        selectedIndex = -1;
        selectedData = "";
        setText("");
        setSelected(false);
    }

    public void reset() {
        resetSelection();
    }

    public void handleClick() {
        showDropdown();
    }

    public void open() {
        showDropdown();
    }

    public void showDropdown() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(title);
        if (items.isEmpty()) {
            builder.setMessage(messageWhenListIsEmpty);
        } else {
            builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String item = items.get(which);
                    setSelectedIndex(which);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(which, item);
                    }
                    dialog.dismiss();
                }
            });
        }
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                state = 0;
            }
        });
        state = 1;
        builder.show();
    }

    /** Carries the spinner to the row click of a list dialog. */
    public static class SpinnerSelectHandler {
        public final AlmelixSpinner spinner;

        public SpinnerSelectHandler(AlmelixSpinner spinner) {
            this.spinner = spinner;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);
    }
}
