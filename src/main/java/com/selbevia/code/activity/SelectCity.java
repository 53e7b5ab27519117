/*
 * Second step of a province, city and county picker built on DOM node lists. On each resume it
 * reads the province index from the city_id extra and takes that province's NodeList from
 * SelectProvince.provinceList. It turns each child node that has attributes into a map with Name,
 * Url and NodeList entries and shows those maps through ProvinceAdapter. The maps are published in
 * the static cityList, which SelectCounty indexes into, so the order here fixes the indices it
 * uses.
 */
package com.selbevia.code.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbevia.code.adapter.ProvinceAdapter;
import com.selbevia.code.application.BaseApplication;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NodeList;

public class SelectCity extends BaseXINActivity {
    /**
     * Rebuilt from scratch on every resume; SelectCounty reads it by position.
     */
    public static List<Map<String, Object>> cityList;
    private ListView listView;
    private ProvinceAdapter adapter;
    private View rootView;
    private RelativeLayout locationLayout;
    private TextView currentLocation;
    private ImageView backButton;
    private int provinceIndex;
    private NodeList nodes;
    String provinceName;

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
        // Makes the root view fill its parent.
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        listView = (ListView) findViewById(R.id.provice_list);
        currentLocation = (TextView) findViewById(R.id.current_location);
        locationLayout = (RelativeLayout) findViewById(R.id.location_relativelayout);
        backButton = (ImageView) findViewById(R.id.title_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCities();
    }

    private void loadCities() {
        cityList = new ArrayList<Map<String, Object>>();
        currentLocation.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);
        // The province position arrives under the city_id key and defaults to 0.
        provinceIndex = getIntent().getIntExtra("city_id", 0);
        provinceName = getIntent().getStringExtra("province_name");
        if (SelectProvince.provinceList != null && SelectProvince.provinceList.get(provinceIndex) != null) {
            Object object = SelectProvince.provinceList.get(provinceIndex).get("NodeList");
            if (object != null) {
                // nodes is assigned only when the lookup succeeds, so on a later resume a failed
                // lookup leaves the previous value in place.
                nodes = (NodeList) object;
            }
        }
        // A null list leaves cityList empty, and the screen shows no rows.
        collectCities(nodes);
        adapter = new ProvinceAdapter(this, cityList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CityItemClickListener(this));
        backButton.setOnClickListener(new CityBackClickListener(this));
    }

    private void collectCities(NodeList nodeList) {
        if (nodeList != null) {
            for (int i = 0; i < nodeList.getLength(); i++) {
                // Nodes without attributes, such as DOM text nodes, for which getAttributes
                // returns null, are skipped and produce no row.
                if (nodeList.item(i).getAttributes() != null) {
                    Map<String, Object> cityMap = new HashMap<String, Object>();
                    cityMap.put("Name", nodeList.item(i).getAttributes().getNamedItem("v").getNodeValue());
                    // Url becomes an empty string when the u attribute is absent.
                    cityMap.put("Url", nodeList.item(i).getAttributes().getNamedItem("u") == null ? "" : nodeList.item(i).getAttributes().getNamedItem("u").getNodeValue());
                    // The child nodes are stored so the next picker level can build its own list
                    // from them.
                    cityMap.put("NodeList", nodeList.item(i).getChildNodes());
                    cityList.add(cityMap);
                }
            }
        }
    }

}
