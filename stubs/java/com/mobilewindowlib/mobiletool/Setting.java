package com.mobilewindowlib.mobiletool;

/**
 * Stand-in for the maker's mobilewindowlib Setting (not served by any registry): the screen size in pixels,
 * filled by the application at start.
 */
public class Setting {
    public static int screenWidth;
    public static int screenHeight;
}
