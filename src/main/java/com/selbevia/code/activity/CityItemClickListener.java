/*
 * Opens the county picker for the tapped city and closes the city picker, so going back from the
 * counties skips the city list.
 */
package com.selbevia.code.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectCity activity;

    CityItemClickListener(SelectCity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, SelectCounty.class);
        intent.putExtra("city_id", position);
        // The position indexes the static cityList directly, so that list must be in the same
        // order as the rows; city_id carries this same position.
        intent.putExtra("city_name", (String) SelectCity.cityList.get(position).get("Name"));
        intent.putExtra("province_name", activity.provinceName);
        activity.startActivity(intent);
        activity.finish();
    }
}
