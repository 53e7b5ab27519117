package com.selbevia.code.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {
    private final NovelMainActivity a;

    MainPagerAdapter(NovelMainActivity a, FragmentManager fm) {
        super(fm);
        this.a = a;
    }

    @Override
    public Fragment getItem(int position) {
        return a.fragments.get(position);
    }

    @Override
    public int getCount() {
        return a.fragments.size();
    }
}
