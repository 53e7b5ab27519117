/*
 * Third step of the location picker. On each resume it uses the city_id extra as an index into
 * SelectCity.cityList, takes that city's child NodeList and builds countyList the same way
 * SelectCity builds its list, then shows it. If the list yields no counties, it saves the
 * province, city and county names to the save_laction preferences, starts a CityDataLoader for the
 * city name and closes the screen. The preferences and editor are created in onCreate, before any
 * resume can use them.
 */
package com.selbevia.code.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbevia.code.adapter.ProvinceAdapter;
import com.selbevia.code.application.BaseApplication;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.util.CityDataLoader;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NodeList;

public class SelectCounty extends BaseXINActivity {
    /**
     * Rebuilt on every resume, the same way SelectCity.cityList is.
     */
    public static List<Map<String, Object>> countyList;
    /**
     * Opened in private mode in onCreate; the editor is kept for the no-county case in
     * collectCounties.
     */
    public SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String cityName;
    String provinceName;
    String countyName;
    private ListView listView;
    private ProvinceAdapter adapter;
    private View rootView;
    private RelativeLayout locationLayout;
    private TextView currentLocation;
    private ImageView backButton;
    private int cityId;
    private NodeList nodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.province_list);
        if (BaseApplication.isNightMode) {
            StatusBarHelper.setColor(this, R.color.white_night, true);
        } else {
            StatusBarHelper.setColor(this, R.color.wheather_bg, true);
        }

        rootView = findViewById(R.id.rootview);
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        listView = (ListView) findViewById(R.id.provice_list);
        currentLocation = (TextView) findViewById(R.id.current_location);
        locationLayout = (RelativeLayout) findViewById(R.id.location_relativelayout);
        backButton = (ImageView) findViewById(R.id.title_back);
        preferences = getSharedPreferences("save_laction", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCounties();
    }

    private void loadCounties() {
        countyList = new ArrayList<Map<String, Object>>();
        currentLocation.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);
        // Defaults to 0 when the extra is absent.
        cityId = getIntent().getIntExtra("city_id", 0);
        cityName = getIntent().getStringExtra("city_name");
        provinceName = getIntent().getStringExtra("province_name");
        // The size check keeps the index in range; for example, with three cities an index of 3
        // skips the lookup and nodes is not updated.
        if (SelectCity.cityList != null && SelectCity.cityList.size() > cityId && SelectCity.cityList.get(cityId) != null) {
            nodes = (NodeList) SelectCity.cityList.get(cityId).get("NodeList");
        }
        collectCounties(nodes);
        adapter = new ProvinceAdapter(SelectCounty.this, countyList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CountyItemClickListener(this));
        backButton.setOnClickListener(new CountyBackClickListener(this));
    }

    private void collectCounties(NodeList nodeList) {
        if (nodeList != null) {
            for (int i = 0; i < nodeList.getLength(); i++) {
                if (nodeList.item(i) == null || nodeList.item(i).getAttributes() != null) {
                    Map<String, Object> countyMap = new HashMap<String, Object>();
                    countyMap.put("Name", nodeList.item(i).getAttributes().getNamedItem("v").getNodeValue());
                    countyMap.put("Url", nodeList.item(i).getAttributes().getNamedItem("u") == null ? "" : nodeList.item(i).getAttributes().getNamedItem("u").getNodeValue());
                    countyMap.put("NodeList", nodeList.item(i).getChildNodes());
                    countyList.add(countyMap);
                }
            }
            // Reached only with a non-null list, so a null list leaves an empty screen and saves
            // nothing.
            if (countyList.size() == 0) {
                editor.putString("key_province_name", provinceName);
                editor.putString("key_city_name", cityName);
                editor.putString("key_county_name", countyName);
                // commit writes synchronously, so the names are stored before the loader starts
                // and the activity finishes.
                editor.commit();
                new CityDataLoader(this, new CountyLoadCallback(SelectCounty.this), cityName, 1, null).execute();
                // The activity closes right away and does not wait for the loader it just started.
                finish();
            }
        }
    }

}
