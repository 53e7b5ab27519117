/*
 * Binds one row layout for either list: setData picks the mode, with games winning whenever they
 * are non-null, and setType only changes the games' button label. Each bind builds the row's
 * intent at once and the click starts it, so an install state seen at bind time holds until the
 * row is bound again.
 */
package com.oa.eastfirst.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa.eastfirst.entity.GameApp;
import com.oa.eastfirst.entity.GameDateList;
import com.oa.eastfirst.util.AppInstallChecker;
import com.selbevia.code.util.ImageLoader;
import com.selbevia.rrbrowser.R;

import java.util.List;

/**
 * Rows of games (type 0 standard, played at once; type 1 senior, downloaded) or, when games are null, rows of a
 * desk group's apps, opened when installed and downloaded otherwise.
 */
public class GameAppAdapter extends RecyclerView.Adapter<GameAppAdapter.Holder> {
    private final Context context;
    /**
     * When non-null, games are shown and deskApps is ignored whatever it holds.
     */
    private List<GameApp> games;
    private List<GameDateList.DeskListBean.AppListBean> deskApps;
    /**
     * 0 labels game buttons 开始 and any other value 下载; desk rows ignore it.
     */
    private int type;

    public GameAppAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GameApp> games, List<GameDateList.DeskListBean.AppListBean> deskApps) {
        this.games = games;
        this.deskApps = deskApps;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
        // Rebinds every row so the button text follows the new type.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (games != null) {
            return games.size();
        }
        // With neither list set the adapter shows zero rows.
        return deskApps == null ? 0 : deskApps.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_game_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so the click listener below can capture it; null leaves the row doing nothing when
        // tapped.
        final Intent intent;
        if (games != null) {
            GameApp game = games.get(position);
            holder.name.setText(game.getName());
            holder.desc.setText(game.getDesc());
            holder.button.setText(type == 0 ? "开始" : "下载");
            ImageLoader.loadImage(context, game.getIcon(), R.color.line, holder.icon);
            intent = view(game.getUrl());
        } else {
            GameDateList.DeskListBean.AppListBean app = deskApps.get(position);
            holder.name.setText(app.getName());
            holder.desc.setText("");
            ImageLoader.loadImage(context, app.getIcon(), R.color.line, holder.icon);
            // Whitespace around the package name is trimmed before both the install check and the
            // launch lookup.
            String pkg = app.getPackageX().trim();
            boolean installed = AppInstallChecker.isInstalled(context, pkg);
            holder.button.setText(installed ? "打开" : "安装");
            // getLaunchIntentForPackage gives null for a package with no launcher entry, which
            // leaves the row inert even though it reads 打开.
            intent = installed ? context.getPackageManager().getLaunchIntentForPackage(pkg) : view(app.getUrl());
        }
        // Holders are reused, so each bind sets a new listener that replaces the one from the
        // row's previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intent != null) {
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
        });
    }

    /**
     * Wraps a non-empty url in an ACTION_VIEW intent; null or "" gives null, so view("") makes a
     * row that does nothing.
     */
    private static Intent view(String url) {
        return TextUtils.isEmpty(url) ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Finds the four views once per inflated row, so later binds reuse them without searching the
     * layout.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView desc;
        final TextView button;

        Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            name = (TextView) view.findViewById(R.id.tv_name);
            desc = (TextView) view.findViewById(R.id.tv_desc);
            button = (TextView) view.findViewById(R.id.tv_button);
        }
    }
}
