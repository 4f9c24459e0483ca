/*
 * Pulls http and https links out of free text with one precompiled pattern. A null text gives an
 * empty list.
 */
package com.music.tunerradio.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers.
 */
public class MyStringUtil {

    private static final Pattern LINK = Pattern.compile("https?://\\S+");

    /** The http(s) links in a text, in order. */
    public static ArrayList<String> pullLinks(String text) {
        ArrayList<String> links = new ArrayList<>();
        if (text != null) {
            Matcher m = LINK.matcher(text);
            while (m.find()) {
                links.add(m.group());
            }
        }
        return links;
    }
}
