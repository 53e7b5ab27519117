/*
 * Shows a remote image in an ImageView through Glide, with a placeholder drawable until the image
 * loads. The two shorter overloads both end in the first one and supply the default book cover.
 */
package com.selbevia.code.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selbevia.code.net.HttpClient;
import com.selbevia.rrbrowser.R;

/**
 * Loads images over Glide, a placeholder shown until the image arrives.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, int placeholder, ImageView view) {
        // A null url becomes an empty string before HttpClient.resolve sees it. The request is
        // bound to the application context, so it does not follow the lifecycle of the calling
        // activity.
        Glide.with(context.getApplicationContext()).load(HttpClient.resolve(url == null ? "" : url))
                .placeholder(placeholder).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        loadImage(context, url, R.drawable.book_cover_default, view);
    }

    public static void load(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }
}
