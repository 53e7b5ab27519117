/*
 * ListView adapter for withdrawal records: each ExchangesBean fills one item_exchange_history row
 * with amount and pay type, time and status. Rows are recycled through convertView, and the three
 * views are looked up again on each getView call because no holder caches them.
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbevia.code.entity.ExchangeHistoryInfo;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdrawal records: amount and account, time and state.
 */
public class ExchangeHistoryAdapter extends BaseAdapter {
    private final Context context;
    private List<ExchangeHistoryInfo.ExchangesBean> data = new ArrayList<>();

    public ExchangeHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExchangeHistoryInfo.ExchangesBean> records) {
        // Holds the given list by reference, not as a copy.
        data = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow a record across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids one inflate per row; all three fields are reset below, so
        // nothing from the previous record shows.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_exchange_history, parent, false);
        ExchangeHistoryInfo.ExchangesBean bean = data.get(position);
        ((TextView) row.findViewById(R.id.tv_record_money)).setText(bean.money + "元 " + bean.payType);
        ((TextView) row.findViewById(R.id.tv_record_time)).setText(bean.time);
        ((TextView) row.findViewById(R.id.tv_record_status)).setText(bean.status);
        return row;
    }
}
