package com.selbevia.code.activity;

import android.util.Log;

import com.selbevia.code.util.CityDataLoader;

import java.util.Map;

/**
 * Gets the chosen city's row after the county screen has closed, so it touches no view.
 */
class CountyLoadCallback implements CityDataLoader.Callback {
    private final String cityName;

    CountyLoadCallback(SelectCounty activity) {
        this.cityName = activity.cityName;
    }

    @Override
    public void onLoaded(Map<String, Object> row) {
        Log.i("CityDataLoader", row == null ? "no data for " + cityName : "loaded " + row.get("Name"));
    }
}
