/*
 * Rebuilds the city choices when a province is picked. The picked name is resolved to an id, the
 * city spinner and the owner's label list are cleared, and cities.json is read again and filtered
 * so that only that id's city names go back into the labels.
 */
package app.theme;

import app.databinding.FormBinding;
import app.model.Province;
import app.util.AppUtils;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

import java.util.List;

public class CitySpinnerListener implements AlmelixSpinner.OnItemSelectedListener {
    public final DialogBuilder owner;
    public final List cities;
    public final FormBinding binding;

    public CitySpinnerListener(DialogBuilder dialogBuilder, List list, FormBinding formBinding) {
        this.owner = dialogBuilder;
        this.cities = list;
        this.binding = formBinding;
    }

    @Override // ir.almelix.mpapp.libraries.AlmelixSpinner.OnItemSelectedListener
    public void onItemSelected(final int position, final String provinceName) {
        // The id is looked up by the owner's findValueByName, using the selected item's text
        // against the list held in the cities field.
        int provinceId = this.owner.findValueByName(this.cities, provinceName);
        this.binding.citySpinner.reset();
        // Clearing first keeps names from an earlier selection out of the labels. The owner's
        // items list is replaced with the whole parsed file each time, and only the labels are
        // filtered.
        this.owner.labels.clear();
        this.owner.items = Province.parseProvinceList(AppUtils.readAssetJson(this.owner.activity, "cities.json"));

        for (int i2 = 0; i2 < this.owner.items.size(); i2++) {

            if (this.owner.items.get(i2).getProvinceId() == provinceId) {
                this.owner.labels.add(this.owner.items.get(i2).getName());

            }
        }
    }
}
