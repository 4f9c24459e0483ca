package com.music.tunerradio.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * The app's locale and its store page.
 */
public class VersionUtil {

    /** The locale as lower-case language_country, e.g. "en_us" (just "en" without a country). */
    public static String getLang() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        if (!locale.getCountry().isEmpty()) {
            lang += "_" + locale.getCountry();
        }
        return lang.toLowerCase(Locale.US);
    }

    /** Opens this app's page in the Play Store app, else on the web. */
    public static void gotoGPStore(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
