/*
 * Adapter for the coin-package grid, binding each PackagesBean's coin, price and label into
 * item_exchange_grid cells. Taps report only the row's current position, which the listener has to
 * map back through the same list it gave to setData.
 */
package com.selbevia.code.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbevia.code.entity.ChangeConfigRes;
import com.selbevia.rrbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin packages in a grid: coins, price and label; a tap reports the package's position.
 */
public class ExchangeGridAdapter extends RecyclerView.Adapter<ExchangeGridAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty so getItemCount works before setData; setData then holds the caller's list by
     * reference.
     */
    private List<ChangeConfigRes.DataBean.PackagesBean> data = new ArrayList<>();
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(View view, int position);
    }

    public ExchangeGridAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ChangeConfigRes.DataBean.PackagesBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_exchange_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ChangeConfigRes.DataBean.PackagesBean bean = data.get(position);
        // E.g. coin 600 and price 6 read "600书币" and "6元".
        holder.coin.setText(bean.coin + "书币");
        holder.price.setText(bean.price + "元");
        holder.label.setText(bean.label);
        // TextUtils.isEmpty treats null and "" alike, so a package with no label leaves no blank
        // view.
        holder.label.setVisibility(TextUtils.isEmpty(bean.label) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it matches the row's current place even
                    // if rows moved after binding.
                    listener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView coin;
        final TextView price;
        final TextView label;

        Holder(View view) {
            super(view);
            coin = (TextView) view.findViewById(R.id.tv_package_coin);
            price = (TextView) view.findViewById(R.id.tv_package_price);
            label = (TextView) view.findViewById(R.id.tv_package_label);
        }
    }
}
