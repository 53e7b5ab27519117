package com.selbevia.code.activity;

import com.selbevia.code.base.BaseXINActivity;

/*
 * Placeholder, not outside code: stands for the search screen (src/main/java/com/selbevia/code/activity/
 * NovelSearchActivity.java) while that screen is left out of the build, so that the screens opening it compile.
 * It is package-private in a file of another name because the build's excludes also match this directory.
 * Delete this file when the search screen is joined.
 */
class NovelSearchActivity extends BaseXINActivity {
}
