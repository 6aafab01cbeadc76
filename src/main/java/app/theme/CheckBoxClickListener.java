/*
 * Applies a click on the checkbox at index to a group of checkboxes, depending on whether the
 * question allows several answers. A trimmed multipleChoice value of "1" just toggles the box. Any
 * other value means single choice: clicking the checked box clears it, and clicking an unchecked
 * box makes it the only checked one. The factory argument is not stored.
 */
package app.theme;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.model.content.style.InputField;

import app.util.AppUtils;

import java.util.ArrayList;

public class CheckBoxClickListener implements View.OnClickListener {
    public final InputField question;
    public final ArrayList checkboxes;
    public final int index;

    public CheckBoxClickListener(PostViewFactory postContentView, InputField question, ArrayList checkboxes, int index) {
        this.question = question;
        this.checkboxes = checkboxes;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (this.question.getMultipleChoice().trim().equals("1")) {
            ((AppCompatCheckBox) this.checkboxes.get(this.index)).toggle();
        } else if (((AppCompatCheckBox) this.checkboxes.get(this.index)).isChecked()) {
            ((AppCompatCheckBox) this.checkboxes.get(this.index)).setChecked(false);
        } else {
            // Single choice: clear the others before checking this one
            AppUtils.uncheckAll(this.checkboxes);
            ((AppCompatCheckBox) this.checkboxes.get(this.index)).setChecked(true);
        }
    }
}
