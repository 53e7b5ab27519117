package com.selbevia.code.activity;

import com.selbevia.code.base.BaseXINActivity;

/*
 * Placeholder, not outside code: stands for the search screen (src/main/java/com/selbevia/code/activity/
 * NovelSearchActivity.java) while that screen is left out of the build, so that the screens opening it compile.
 * It lies outside its package's directory because the build's excludes also match that path there. Delete this
 * file when the search screen is joined.
 */
public class NovelSearchActivity extends BaseXINActivity {
}
