package com.smarttablayout.utils.v4;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the program's copy of SmartTabLayout's utils-v4 (not served): the pages of a FragmentPagerItemAdapter
 * and the context their fragments are made in.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
