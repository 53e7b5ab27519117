/*
 * Lists the apps of one desk group from the cached GameDateList, picking the group whose title
 * equals the TITLE intent extra. onCreate binds the views and calls initViews, which sets up the
 * title bar, creates the adapter and then fills it through loadDeskApps. The matching group's
 * apps, minus this browser's own package, are reordered by install state and handed to the adapter
 * in one call. Nothing is requested from the network here.
 */
package com.oa.eastfirst.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevia.rrbrowser.R;
import com.mobilewindowlib.control.FontedTextView;
import com.mobilewindowlib.control.MyImageView;
import com.oa.eastfirst.adapter.GameAppAdapter;
import com.selbevia.code.application.BaseApplication;
import com.selbevia.code.base.BaseXINActivity;
import com.oa.eastfirst.entity.GameDateList;
import com.selbevia.code.utils.StatusBarHelper;
import com.oa.eastfirst.util.AppInstallChecker;
import com.selbevia.code.util.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity2 extends BaseXINActivity {

    @BindView(com.mobilewindowlib.R.id.main_title)
    View titleLayout;

    @BindView(com.mobilewindowlib.R.id.title_left)
    MyImageView titleLeft;

    @BindView(com.mobilewindowlib.R.id.title_right)
    MyImageView titleRight;

    @BindView(R.id.title)
    FontedTextView title;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Intent extra used both as the displayed title and as the key matched against each desk
     * entry's title.
     */
    private String pageTitle;
    private GameAppAdapter gameAdapter;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportSildingFinish(false);
        setContentView(R.layout.activity_gamelist2);
        StatusBarHelper.init(this);
        ButterKnife.bind(this);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {
        pageTitle = getIntent().getStringExtra("TITLE");
        title.setText(pageTitle);
        titleLeft.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(new GameList2BackListener(this));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        // The adapter must exist before loadDeskApps, which hands it the ordered list.
        gameAdapter = new GameAppAdapter(this);
        recyclerview.setAdapter(gameAdapter);
        loadDeskApps();
        applyTitleTheme();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyTitleTheme() {
        if (BaseApplication.isNightMode) {
            titleLayout.setBackgroundResource(R.color.night_tab_background);
            title.setTextColor(getResources().getColor(R.color.white_night));
        } else {
            titleLayout.setBackgroundResource(com.mobilewindowlib.R.color.bg_titlebar1);
            title.setTextColor(getResources().getColor(com.mobilewindowlib.R.color.white));
        }
        titleLayout.setElevation(8);
    }

    private void loadDeskApps() {
        GameDateList gameDate = (GameDateList) CacheManager.getInstance(this).getAsObject("GameDateList");
        // Only the first entry whose title matches and whose app list is non-empty is shown; a
        // match with a null or empty list is skipped and the search continues, and if none
        // qualifies the adapter receives no data.
        if (gameDate != null && gameDate.getDeskList().size() > 0) {
            List<GameDateList.DeskListBean> deskListBeans = gameDate.getDeskList();
            for (GameDateList.DeskListBean deskListBean : deskListBeans) {
                if (deskListBean != null && pageTitle.equals(deskListBean.getTitle())) {
                    List<GameDateList.DeskListBean.AppListBean> appListBeans = deskListBean.getAppList();
                    if (appListBeans != null && appListBeans.size() > 0) {
                        List<GameDateList.DeskListBean.AppListBean> notInstalledApps = new ArrayList<>();
                        List<GameDateList.DeskListBean.AppListBean> installedApps = new ArrayList<>();
                        for (GameDateList.DeskListBean.AppListBean appListBean : appListBeans) {
                            // Surrounding whitespace is removed before both the self check and the
                            // install lookup.
                            String pkgName = appListBean.getPackageX().trim();
                            // this browser itself is not listed
                            if (!TextUtils.isEmpty(pkgName) && "com.selbevia.rrbrowser".equals(pkgName)) {
                                continue;
                            }
                            // The split keeps the server order within each group: not-installed
                            // apps go to notInstalledApps and installed apps to installedApps.
                            if (AppInstallChecker.isInstalled(this, pkgName)) {
                                installedApps.add(appListBean);
                            } else {
                                notInstalledApps.add(appListBean);
                            }
                        }
                        // installed apps go after the others
                        notInstalledApps.addAll(installedApps);
                        // For server order A (installed), B, C (installed), D, the adapter
                        // receives B, D, A, C. The list goes in the second argument, whereas
                        // GameListActivity passes its list in the first.
                        gameAdapter.setData(null, notInstalledApps);
                        // Returning here means later entries with the same title are never looked
                        // at.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
