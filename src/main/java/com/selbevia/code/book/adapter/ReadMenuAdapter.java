/*
 * Gets its theme list from ThemeHelper for a selected index, at construction and again on each
 * setSelected, which also redraws. Each row is a plain View styled with a rounded GradientDrawable
 * in the theme's color, its border showing whether that theme is the selected one.
 */
package com.selbevia.code.book.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.selbevia.code.book.DensityUtil;
import com.selbevia.code.book.bean.ReadTheme;
import com.selbevia.code.book.manager.ThemeHelper;

import java.util.List;

/**
 * The grid of day page themes, a swatch each, the chosen one ringed.
 */
public class ReadMenuAdapter extends BaseAdapter {
    private final Context context;
    private List<ReadTheme> themes;

    public ReadMenuAdapter(Context context, int selected) {
        this.context = context;
        themes = ThemeHelper.getThemes(selected);
    }

    public void setSelected(int selected) {
        themes = ThemeHelper.getThemes(selected);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View swatch = convertView != null ? convertView : new View(context);
        // 32 dp tall with a 16 dp corner radius, half the height, so each swatch has fully rounded
        // ends.
        swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(32)));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(DensityUtil.dpToPx(16));
        shape.setColor(themes.get(position).color);
        // Selected themes get a 2 dp red border, the rest light gray.
        shape.setStroke(DensityUtil.dpToPx(2), themes.get(position).selected ? Color.RED : Color.LTGRAY);
        swatch.setBackground(shape);
        // Also marks the view itself selected or not, matching the border.
        swatch.setSelected(themes.get(position).selected);
        return swatch;
    }
}
