/*
 * Starts each image load with Glide.with(context) and puts the result in the given ImageView. The
 * overloads differ only in the request options: a plain URL or resource id, a placeholder, an
 * optional circle crop, or a placeholder that also covers errors and null URLs, with center
 * cropping.
 */
package com.music.tunerradio.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views with Glide.
 */
public class GlideUtil {

    public static void setImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public static void setImage(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    public static void setImage(Context context, ImageView view, String url, int placeholder) {
        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(placeholder)).into(view);
    }

    /** circle: crop the picture to a circle. */
    public static void setImage(Context context, ImageView view, String url, boolean circle) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (circle) {
            request = request.apply(RequestOptions.circleCropTransform());
        }
        request.into(view);
    }

    /** The placeholder also stands while loading fails or the url is empty. */
    public static void setImageDefault(Context context, ImageView view, String url, int placeholder) {
        // placeholder shows while loading, error shows when the load fails, and fallback shows
        // when the URL is null, so the same image appears in all three cases.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder)
                .error(placeholder).fallback(placeholder).centerCrop()).into(view);
    }
}
