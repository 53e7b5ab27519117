/*
 * Shows pay accounts in a ListView, one row per PayListBean with its pay type and account number.
 * setData swaps in a new list and triggers a redraw, and getView fills rows from that list,
 * reusing a recycled row when the list view hands one in.
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbevia.code.entity.PayWayInfo;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay accounts: kind and account number.
 */
public class PayWayListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private List<PayWayInfo.PayListBean> data = new ArrayList<>();

    public PayWayListAdapter(Context context, int type) {
        this.context = context;
    }

    public void setData(List<PayWayInfo.PayListBean> payList) {
        // The caller's list is kept by reference rather than copied, so later edits to it show up
        // at the next refresh.
        data = payList;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated from item_pay_way.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_pay_way, parent, false);
        PayWayInfo.PayListBean bean = data.get(position);
        ((TextView) row.findViewById(R.id.tv_pay_type)).setText(bean.getPayType());
        ((TextView) row.findViewById(R.id.tv_pay_account)).setText(bean.getAccount());
        return row;
    }
}
