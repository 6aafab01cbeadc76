/*
 * When a province is picked in the edit-profile form, this refills the activity's shared city-name
 * list with that province's cities. On each selection it resets the city spinner, re-reads
 * cities.json from assets into activity.cities, and keeps only the matching names.
 */
package app.listeners;

import app.model.Province;
import app.util.AppUtils;
import ir.almelix.mpapp.activities.EditProfileActivity;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

public class CitySpinnerListener implements AlmelixSpinner.OnItemSelectedListener {
    public final EditProfileActivity activity;

    public CitySpinnerListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String selected) {
        // The selected value is the province's display name; its numeric id comes from looking
        // that name up in activity.provinces.
        int provinceId = activity.findProvinceId(activity.provinces, selected);

        activity.binding.citySpinner.reset();

        // Clearing first stops names from a previously chosen province staying in the list. For
        // example, if province id 3 is picked, only entries whose getProvinceId() is 3 are added.
        activity.cityNames.clear();
        String provinceListAsJsonString = AppUtils.readAssetJson(activity.activity, "cities.json");
        activity.cities = Province.parseProvinceList(provinceListAsJsonString);

        // Keep only the cities of the selected province
        for (int i = 0; i < activity.cities.size(); i++) {
            if (activity.cities.get(i).getProvinceId() == provinceId) {
                activity.cityNames.add(activity.cities.get(i).getName());
            }
        }
    }
}
