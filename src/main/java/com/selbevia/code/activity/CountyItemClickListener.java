/*
 * Saves the chosen province, city and county names to preferences, starts CityDataLoader for the
 * city, then closes the county picker.
 */
package com.selbevia.code.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selbevia.code.util.CityDataLoader;

class CountyItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectCounty activity;

    CountyItemClickListener(SelectCounty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.countyName = (String) SelectCounty.countyList.get(position).get("Name");
        // The names are written with commit, which completes the write before finish runs.
        activity.editor.putString("key_province_name", activity.provinceName)
                .putString("key_city_name", activity.cityName)
                .putString("key_county_name", activity.countyName)
                .commit();
        // CountyLoadCallback copies cityName when it is built, so its result stays usable after
        // this activity has finished.
        new CityDataLoader(activity, new CountyLoadCallback(activity), activity.cityName, 1, null).execute();
        activity.finish();
    }
}
