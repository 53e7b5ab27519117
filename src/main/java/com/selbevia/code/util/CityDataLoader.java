/*
 * doInBackground parses the whole XML resource chosen by locale into a DOM. It walks each "b"
 * element, skipping those that do not match the province filter, and searches each one to the
 * requested depth. The first match's attributes and child nodes become the row, and onPostExecute
 * hands it to the callback. A parse error, like no match, gives null.
 */
package com.selbevia.code.util;

import android.content.Context;
import android.os.AsyncTask;

import com.selbevia.code.activity.SelectProvince;
import com.selbevia.rrbrowser.R;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Finds a place of the area data off the main thread and hands its row ("Name", "Url", "NodeList") to the
 * callback on the main thread, or null when no place has that name. Level 0 is a province, 1 a city, 2 a county;
 * a non-null province narrows the search to that province.
 */
public class CityDataLoader extends AsyncTask<Void, Void, Map<String, Object>> {

    public interface Callback {
        void onLoaded(Map<String, Object> row);
    }

    private final Context context;
    private final Callback callback;
    private final String name;
    private final int level;
    private final String province;

    public CityDataLoader(Context context, Callback callback, String name, int level, String province) {
        // Only the application context is kept, so a running task does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.name = name;
        this.level = level;
        this.province = province;
    }

    @Override
    protected Map<String, Object> doInBackground(Void... params) {
        int raw = SelectProvince.isChineseLocale(context) ? R.raw.area : R.raw.worldcity;
        try (InputStream in = context.getResources().openRawResource(raw)) {
            // Each run parses the whole file again; nothing is cached between loads.
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            NodeList provinces = document.getElementsByTagName("b");
            for (int i = 0; i < provinces.getLength(); i++) {
                Element element = (Element) provinces.item(i);
                // The filter compares the province with each "b" element's "v" attribute; with a
                // null province every "b" element is searched.
                if (province == null || province.equals(element.getAttribute("v"))) {
                    // Example: with level 2 and the name "X", the search starts at the "b" element
                    // (depth 0), goes through its element children (depth 1) and compares only the
                    // grandchildren (depth 2) to "X".
                    Element found = find(element, 0);
                    if (found != null) {
                        Map<String, Object> row = new HashMap<String, Object>();
                        row.put("Name", found.getAttribute("v"));
                        row.put("Url", found.getAttribute("u"));
                        // getChildNodes includes text and comment nodes, not only child elements.
                        row.put("NodeList", found.getChildNodes());
                        return row;
                    }
                }
            }
        } catch (Exception e) {
            // Any read or parse failure is only printed, and the result is null, the same as not
            // found.
            e.printStackTrace();
        }
        return null;
    }

    private Element find(Element element, int depth) {
        // Only elements at exactly the requested depth are compared; a negative level never
        // matches, so the result is null.
        if (depth == level) {
            return name != null && name.equals(element.getAttribute("v")) ? element : null;
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            // Text and comment nodes are skipped; only elements are searched further.
            if (children.item(i) instanceof Element) {
                Element found = find((Element) children.item(i), depth + 1);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Map<String, Object> row) {
        // AsyncTask runs this on the main thread; with a null callback the row is dropped.
        if (callback != null) {
            callback.onLoaded(row);
        }
    }
}
