/*
 * Shows a selectable list of regions read from a bundled XML resource, with the currently saved
 * location above it. onCreate finds the views and then calls initialize. initialize opens the
 * preferences, picks the resource by device country, parses it, fills the static provinceList from
 * its "b" elements and hands that list to ProvinceAdapter. Each onResume rereads the saved
 * province, city and county names from the preferences and redraws the header, so values saved
 * while the screen was hidden show on return.
 */
package com.selbevia.code.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selbevia.code.adapter.ProvinceAdapter;
import com.selbevia.code.application.BaseApplication;
import com.selbevia.code.base.BaseXINActivity;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 选择省份
 */
public class SelectProvince extends BaseXINActivity {
	private Document document = null;
	private ListView listView;
	private ProvinceAdapter adapter;
	private TextView provinceNameView, cityNameView, countyNameView;
	/**
	 * Public and static, so it is shared across instances; each initialize replaces it with a
	 * fresh list before loading.
	 */
	public static List<Map<String, Object>> provinceList;
	public SharedPreferences prefs;
	private ImageView backButton;
	
	/**
	 * Area type "2" selects the world city resource and any other value the area resource; the
	 * stream is read as UTF-8 and closed by try-with-resources. If opening or parsing throws, the
	 * trace is printed and null is returned.
	 */
	private Document parseAreaXml(String areaType) {
		Document  document = null;
		Resources res = getResources();
		try (InputStream inputStream = res.openRawResource(
				areaType.equals("2") ? R.raw.worldcity : R.raw.area)) {
			Reader reader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
			InputSource inputSource = new InputSource(reader);
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			document = builder.parse(inputSource);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return document;
	}
	
	private void initialize() {
		prefs = this.getSharedPreferences("save_laction", Context.MODE_PRIVATE);
		provinceList = new ArrayList<Map<String, Object>>();
		// Country CN or TW gives type "1", every other country type "2".
		String areaType = SelectProvince.isChineseLocale(this) ? "1" : "2";
		document = parseAreaXml(areaType);
		loadProvinces();
		adapter = new ProvinceAdapter(this, provinceList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SelectProvinceItemClickListener(this));
		backButton.setOnClickListener(new SelectProvinceBackListener(this));
	}
	
	/**
	 * Checks only the country of the configuration locale, not its language, so a zh locale with
	 * country HK returns false.
	 */
	public static boolean isChineseLocale(Context context) {
		return context.getResources().getConfiguration().locale.getCountry().equals("CN") ||
				context.getResources().getConfiguration().locale.getCountry().equals("TW");
	}

	/**
	 * Each "b" element becomes one map: its "v" attribute as Name, its "u" attribute as Url or an
	 * empty string when absent, and its child NodeList as is. Entries keep document order.
	 */
	private void loadProvinces() {
		NodeList nodeList = document.getElementsByTagName("b");
		for(int i = 0; i < nodeList.getLength(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Name", nodeList.item(i).getAttributes().getNamedItem("v").getNodeValue());
			map.put("Url", nodeList.item(i).getAttributes().getNamedItem("u") == null ? "" : nodeList.item(i).getAttributes().getNamedItem("u").getNodeValue());
			map.put("NodeList", nodeList.item(i).getChildNodes());
			provinceList.add(map);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_list);
		if (BaseApplication.isNightMode) {
			StatusBarHelper.setStatusBarColor(SelectProvince.this, R.color.white_night, true);
		} else {
			StatusBarHelper.setStatusBarColor(SelectProvince.this, R.color.wheather_bg, true);
		}
		// These lookups must come before initialize, which sets the adapter and listeners on
		// listView and backButton.
		listView = (ListView) findViewById(R.id.provice_list);
		provinceNameView = (TextView) findViewById(R.id.province_name);
		cityNameView = (TextView) findViewById(R.id.city_name);
		countyNameView = (TextView) findViewById(R.id.county_name);
		backButton = (ImageView) findViewById(R.id.title_back);
		initialize();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String provinceName = prefs.getString("key_province_name", "");
		String cityName = prefs.getString("key_city_name", "");
		String countyName = prefs.getString("key_county_name", "");
		if (provinceName != null) {
			provinceNameView.setText(provinceName + "-");
		}

		// A county value containing ":" is cut to the part before the first colon, so "X:Y" shows
		// as "X". With no county, the city is shown without the trailing dash and the county view
		// is cleared.
		if (countyName != null && !"".equals(countyName)) {
			countyName = countyName.contains(":") ? countyName.split(":")[0] : countyName;
			cityNameView.setText(cityName + "-");
			countyNameView.setText(countyName);
		} else {
			cityNameView.setText(cityName);
			countyNameView.setText("");
		}
	}
}
