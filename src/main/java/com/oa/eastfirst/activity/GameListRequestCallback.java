package com.oa.eastfirst.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mobilewindowlib.mobiletool.HttpCallBack;
import com.oa.eastfirst.entity.GameDateList;
import com.selbevia.code.util.CacheManager;

/**
 * The server's game lists replace the cached ones on screen and in the cache; the page the user is on stays
 * selected. On failure the cached lists stay.
 */
class GameListRequestCallback implements HttpCallBack<String> {
    private final GameListActivity activity;

    GameListRequestCallback(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        GameDateList data;
        try {
            data = new Gson().fromJson(response, GameDateList.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (data == null || activity.isFinishing()) {
            return;
        }
        CacheManager.getInstance(activity).put("GameDateList", data);
        activity.gameData = data;
        activity.setupViewPager();
        activity.viewpager.setCurrentItem(activity.currentTab, false);
    }

    @Override
    public void onFailure(Object error) {
    }
}
