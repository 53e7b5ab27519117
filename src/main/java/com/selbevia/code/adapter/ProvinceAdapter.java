/*
 * Shows one level of the location picker, one row per map in the list, with the row text taken
 * from the map's "Name" entry. The list is held by reference and can be null, in which case no
 * rows are shown.
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbevia.rrbrowser.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of one level of the location picker: the "Name" of each row.
 */
public class ProvinceAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> list;

    public ProvinceAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the picker shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when possible, and each map must hold a String under "Name", because the
        // bind step casts that value to String.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.province_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.province_item_name)).setText((String) list.get(position).get("Name"));
        return convertView;
    }
}
