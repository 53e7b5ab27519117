/*
 * Tests the three-level location picker, where province, city and county screens each list entries
 * in provice_list, and what it writes to the "save_laction" preferences. tap clicks a row and
 * returns the intent that click started. The test then builds the next level from that intent by
 * hand, because Robolectric only records it. The province screen reads the saved values back when
 * it resumes. The last two tests show that the list data comes from a different source depending
 * on the locale.
 */
package com.selbevia.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.selbevia.rrbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {

    /**
     * Returns null when the click started no activity, for example on the county level, which
     * saves and finishes instead.
     */
    private static Intent tap(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.provice_list);
        // getView with a null convertView inflates a fresh row; the position is also passed as the
        // row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Must match the preference file name the picker writes, spelled exactly as it is, or the
     * reads below would see an empty file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("save_laction", Context.MODE_PRIVATE);
    }

    @Test
    public void provinceCityCountyIsSavedAndShown() {
        ActivityController<SelectProvince> province = Robolectric.buildActivity(SelectProvince.class).setup();
        Intent toCity = tap(province.get(), 0);
        assertEquals("Japan", toCity.getStringExtra("province_name"));
        SelectCity city = Robolectric.buildActivity(SelectCity.class, toCity).setup().get();
        Intent toCounty = tap(city, 0);
        assertEquals("Tokyo", toCounty.getStringExtra("city_name"));
        // Choosing a city finishes the city screen as it opens the county screen.
        assertTrue(city.isFinishing());
        SelectCounty county = Robolectric.buildActivity(SelectCounty.class, toCounty).setup().get();
        tap(county, 1);
        assertTrue(county.isFinishing());
        SharedPreferences prefs = prefs(county);
        assertEquals("Japan", prefs.getString("key_province_name", null));
        assertEquals("Tokyo", prefs.getString("key_city_name", null));
        // The county is stored as a display name and a second part joined by a colon; the province
        // screen shows only the part before the colon, as the check of county_name below shows.
        assertEquals("Shibuya:shibuya", prefs.getString("key_county_name", null));

        // Pausing and resuming runs the province screen's resume path, which reloads the saved
        // names without closing the screen.
        province.pause().resume();
        assertFalse(province.get().isFinishing());
        // Province and city labels carry a trailing "-" separator, while the county label has
        // none.
        assertEquals("Japan-", text(province.get(), R.id.province_name));
        assertEquals("Tokyo-", text(province.get(), R.id.city_name));
        assertEquals("Shibuya", text(province.get(), R.id.county_name));
    }

    @Test
    public void cityWithoutCountiesSavesClearsCountyAndRunsLoader() throws Exception {
        // Seeds an old county value to prove that picking a city with no counties removes it
        // instead of leaving it behind.
        prefs(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString("key_county_name", "old").commit();
        ActivityController<SelectProvince> controller = Robolectric.buildActivity(SelectProvince.class).setup();
        SelectProvince province = controller.get();
        SelectCity city = Robolectric.buildActivity(SelectCity.class, tap(province, 0)).setup().get();
        // The second city under the first province has no counties, so its county screen saves the
        // choice and finishes at once.
        SelectCounty county = Robolectric.buildActivity(SelectCounty.class, tap(city, 1)).setup().get();
        assertTrue(county.isFinishing());
        SharedPreferences prefs = prefs(county);
        assertEquals("Japan", prefs.getString("key_province_name", null));
        assertEquals("Osaka", prefs.getString("key_city_name", null));
        assertNull(prefs.getString("key_county_name", null));
        controller.pause().resume();
        assertEquals("Osaka", text(province, R.id.city_name));
        // With no county saved, the county label is set to an empty string.
        assertEquals("", text(province, R.id.county_name));
        boolean loaded = false;
        // The loader logs from another thread, so the loop polls up to 250 times at 20 ms (about 5
        // s), draining the main looper each time so posted work runs, until "loaded Osaka" appears
        // under its tag.
        for (int i = 0; i < 250 && !loaded; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            loaded = ShadowLog.getLogsForTag("CityDataLoader").stream().anyMatch(l -> l.msg.equals("loaded Osaka"));
        }
        assertTrue(loaded);
    }

    @Test
    public void backClosesOnlyThatLevel() {
        SelectProvince province = Robolectric.buildActivity(SelectProvince.class).setup().get();
        Intent toCity = tap(province, 1);
        SelectCity city = Robolectric.buildActivity(SelectCity.class, toCity).setup().get();
        Intent toCounty = tap(city, 0);
        SelectCounty county = Robolectric.buildActivity(SelectCounty.class, toCounty).setup().get();
        // Back on the county screen closes only that screen and saves nothing, so the city key is
        // still absent.
        county.findViewById(R.id.title_back).performClick();
        assertTrue(county.isFinishing());
        assertFalse(province.isFinishing());
        assertNull(prefs(county).getString("key_city_name", null));
        // The same recorded intent builds a second city screen, so its back button can be checked
        // on its own.
        SelectCity again = Robolectric.buildActivity(SelectCity.class, toCity).setup().get();
        again.findViewById(R.id.title_back).performClick();
        assertTrue(again.isFinishing());
        assertFalse(province.isFinishing());
        province.findViewById(R.id.title_back).performClick();
        assertTrue(province.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseLocaleReadsArea() {
        SelectProvince province = Robolectric.buildActivity(SelectProvince.class).setup().get();
        // provinceList is a static field, so it holds whatever the last setup in this test loaded.
        assertEquals("广东", SelectProvince.provinceList.get(0).get("Name"));
        assertEquals(3, province.<ListView>findViewById(R.id.provice_list).getAdapter().getCount());
    }

    @Test
    public void otherLocaleReadsWorldcity() {
        Robolectric.buildActivity(SelectProvince.class).setup();
        assertEquals("Japan", SelectProvince.provinceList.get(0).get("Name"));
        assertEquals(2, SelectProvince.provinceList.size());
    }
}
