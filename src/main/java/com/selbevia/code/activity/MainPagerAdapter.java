/*
 * Serves the main screen's pages straight from the activity's fragments list, so page count and
 * order follow that list.
 */
package com.selbevia.code.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {
    private final NovelMainActivity activity;

    MainPagerAdapter(NovelMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The list must be filled before the pager uses this adapter.
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
