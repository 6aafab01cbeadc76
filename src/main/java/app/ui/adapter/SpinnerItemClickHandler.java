/*
 * Applies a tapped spinner row as the selection and closes the dialog. The adapter's
 * selectionListener is cast to SpinnerDialogListener, and that listener's dialog holder's
 * spinnerSelect, when present, is cast to the spinner's select handler to reach the spinner
 * itself.
 */
package app.ui.adapter;

import android.view.View;

import app.theme.DialogHolder;
import app.theme.SpinnerDialogListener;
import app.quiz.view.click.DebouncedClickListener;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

public class SpinnerItemClickHandler extends DebouncedClickListener {

    public final SpinnerAdapter.SpinnerHolder holder;
    public final int position;

    public SpinnerItemClickHandler(SpinnerAdapter.SpinnerHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        SpinnerAdapter.SpinnerSelectionListener listener = holder.adapter.selectionListener;
        if (listener != null) {
            int index = position;
            SpinnerDialogListener dialogListener = (SpinnerDialogListener) listener;
            DialogHolder.SpinnerSelect spinnerSelect = dialogListener.dialogHolder.spinnerSelect;
            if (spinnerSelect != null) {
                AlmelixSpinner.SpinnerSelectHandler selectHandler = (AlmelixSpinner.SpinnerSelectHandler) spinnerSelect;
                // The selected index is set before the spinner's listener is told, and that
                // listener receives the index together with the spinner's own item at that index.
                selectHandler.spinner.setSelectedIndex(index);
                AlmelixSpinner spinner = selectHandler.spinner;
                AlmelixSpinner.OnItemSelectedListener itemSelectedListener = spinner.onItemSelectedListener;
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(index, spinner.items.get(index));
                }
            }
            // The dialog is dismissed even when no spinnerSelect was registered, as long as a
            // selection listener exists.
            dialogListener.dialog.dismiss();
        }
    }
}
