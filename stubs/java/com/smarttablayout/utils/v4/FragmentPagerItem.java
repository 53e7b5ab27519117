package com.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Stand-in for the program's copy of SmartTabLayout's utils-v4 (package com.smarttablayout, not served; the served
 * com.ogaclejapan 1.7.0 lacks the Serializable factory below): one page of a FragmentPagerItemAdapter, a title and a
 * fragment class with its arguments.
 */
public class FragmentPagerItem {

    private final CharSequence title;
    private final String className;
    private final Bundle args;

    private FragmentPagerItem(CharSequence title, String className, Bundle args) {
        this.title = title;
        this.className = className;
        this.args = args;
    }

    /** A page of the given fragment class whose arguments hold data under the key "serializable". */
    public static FragmentPagerItem of(Serializable data, CharSequence title, Class<? extends Fragment> clazz) {
        Bundle args = new Bundle();
        args.putSerializable("serializable", data);
        return new FragmentPagerItem(title, clazz.getName(), args);
    }

    CharSequence getTitle() {
        return title;
    }

    Fragment instantiate(Context context) {
        return Fragment.instantiate(context, className, new Bundle(args));
    }
}
