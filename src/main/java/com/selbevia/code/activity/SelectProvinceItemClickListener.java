/*
 * Opens the city picker with the tapped province's position and name; the province picker is not
 * finished and stays beneath.
 */
package com.selbevia.code.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectProvinceItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectProvince activity;

    SelectProvinceItemClickListener(SelectProvince activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, SelectCity.class);
        intent.putExtra("city_id", position);
        // The name comes from the static provinceList at the same position, so that list must
        // match the rows shown.
        intent.putExtra("province_name", (String) SelectProvince.provinceList.get(position).get("Name"));
        activity.startActivity(intent);
    }
}
