/*
 * A TextView that acts as a dropdown picker. setup must run first: it stores the cache, bootstrap,
 * activity and list that showDropdown reads, and it attaches the click listener. Each showDropdown
 * call builds a new dialog. That dialog has a search field, a list backed by SpinnerAdapter over
 * the same items, and a DialogHolder that carries this spinner through SpinnerSelectHandler. The
 * pick is kept in selectedIndex and selectedData, and setSelectedIndex, setHardCodedStringData and
 * reset keep the two fields and the shown text in step. The static state flag is shared by every
 * instance.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.style.StyleUtils;
import app.theme.DialogBuilder;
import app.theme.DialogCloseListener;
import app.theme.DialogHolder;
import app.theme.SpinnerDialogListener;
import app.theme.SpinnerResetClickListener;
import app.ui.adapter.SpinnerAdapter;
import app.util.AppUtils;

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

    /**
     * setup replaces this empty list with the caller's own list reference.
     */
    public List<String> items = new ArrayList<>();
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * -1 means no list position: either nothing is picked yet, or the value came from
     * setHardCodedStringData.
     */
    public int selectedIndex = -1;
    /**
     * Empty while nothing is picked. reset puts it back to empty.
     */
    public String selectedData = "";
    public String title = "";
    public String description = "";
    public String messageWhenListIsEmpty = "";
    public AppCompatActivity activity;
    public boolean darkTheme;
    public CacheDao db;
    public AppBootstrap bootstrap;
    public ViewGroup parent;

    /**
     * This is the XML inflation constructor. Until setup runs, the view has no click listener and
     * its bootstrap and activity are null.
     */
    public AlmelixSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(CacheDao db, AppBootstrap bootstrap, ViewGroup parent, AppCompatActivity activity,
                      List<String> items, String title, String description, boolean darkTheme) {
        this.db = db;
        this.bootstrap = bootstrap;
        this.parent = parent;
        this.activity = activity;
        this.items = items;
        this.title = title;
        this.description = description;
        this.darkTheme = darkTheme;
        // While the text is empty, the title shows as the hint.
        setHint(title);
        setOnClickListener(new SpinnerResetClickListener(this));
    }

    public void setOnSpinnerItemSelect(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setSelectedIndex(int index) {
        // An out-of-range index is ignored and the previous selection stays. For example, with 3
        // items, index 3 returns here. With an empty list, every index is rejected.
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        // The value is read from the current items list, so if the caller refills the list, the
        // same index names a different string.
        selectedData = items.get(index);
        setText(selectedData);
        setSelected(true);
    }

    /** Shows a value that need not be in the list (a saved province or city) as the selection. */
    public void setHardCodedStringData(String data) {
        // The index is cleared because the given string need not match any position in items.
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

    /**
     * Clearing the text brings back the title hint. setSelected(false) removes the selected look.
     */
    public void reset() {
        selectedIndex = -1;
        selectedData = "";
        setText("");
        setSelected(false);
    }

    /**
     * Opens the searchable list dialog in the app's dialog style. A tap on a row goes through
     * SpinnerItemClickHandler; closing it resets the list that the search filtered.
     */
    public void showDropdown() {
        AppSettings ui = bootstrap.getAppConfig();
        String type = ui.getDialogType();
        // The dialog style resource is chosen from the configured dialog type and the darkTheme
        // flag.
        int resId = AppUtils.dialogStyleRes(type, darkTheme);
        View dialogView = View.inflate(activity, R.layout.dialog_almelix_spinner, null);
        Dialog dialog;
        // Only the type "bottom" gives a bottom sheet. Any other value gives a plain dialog.
        if (type.equals("bottom")) {
            dialog = new BottomSheetDialog(activity, resId);
        } else {
            dialog = new Dialog(activity, resId);
        }
        dialog.setContentView(dialogView);
        if (!type.equals("bottom")) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to
            // the content. This is set only for the plain dialog.
            dialog.getWindow().setLayout(-1, -2);
        }
        TextView titleView = dialogView.findViewById(R.id.title);
        EditText searchField = dialogView.findViewById(R.id.search_et);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerview);
        TextView emptyView = dialogView.findViewById(R.id.empty_text);

        DialogBuilder builder = new DialogBuilder(db, bootstrap, parent, activity);
        // The holder pairs the builder with this dialog. The spinner reaches the row clicks
        // through holder.spinnerSelect.
        DialogHolder holder = new DialogHolder(builder, dialog);
        holder.spinnerSelect = new SpinnerSelectHandler(this);
        // The adapter gets the same items list, plus the empty view and the recycler view it works
        // on.
        SpinnerAdapter adapter = new SpinnerAdapter(db, parent, items, bootstrap, builder.fontManager, activity, darkTheme, emptyView, recyclerView);
        // The adapter's selection listener gets the holder and this dialog. The builder's callback
        // is then pointed back at the adapter.
        adapter.selectionListener = new SpinnerDialogListener(holder, dialog);
        builder.callback = adapter;

        dialogView.setBackground(AppUtils.buildBackground(activity, darkTheme, ui));
        StyleUtils.applyFont(ui, builder.fontManager, true, titleView);
        titleView.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, ui.getDialogHeaderColor(), 5));
        titleView.setText(title);
        searchField.setHint(bootstrap.getAppText().getSearch());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The empty message is shown only if the list is already empty when the dialog opens.
        if (items.isEmpty()) {
            emptyView.setText(messageWhenListIsEmpty);
            emptyView.setVisibility(View.VISIBLE);
        }
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each edit, the list is filtered by the whole current search text.
                adapter.filter(s.toString());
            }
        });
        dialog.setOnDismissListener(new DialogCloseListener(builder) {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The super call keeps DialogCloseListener's own dismiss handling before the flag
                // is cleared.
                super.onDismiss(dialogInterface);
                // The flag clears on any dismissal, whether by a pick, Back or a tap outside.
                state = 0;
            }
        });
        // Only "rtl" lays the dialog out right-to-left. Any other value gives left-to-right.
        if (ui.getAppLayoutsDirection().equals("rtl")) {
            StyleUtils.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
        } else {
            StyleUtils.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
        }
        // The flag is set just before show and stays 1 until the dismiss listener resets it.
        // Because it is static, it covers all spinners.
        state = 1;
        dialog.show();
    }

    /** Carries the spinner to the row click of a list dialog. */
    public static class SpinnerSelectHandler implements DialogHolder.SpinnerSelect {
        public final AlmelixSpinner spinner;

        public SpinnerSelectHandler(AlmelixSpinner spinner) {
            this.spinner = spinner;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);
    }
}
