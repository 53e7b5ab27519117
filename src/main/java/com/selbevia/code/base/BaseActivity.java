package com.selbevia.code.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Plain base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
