/*
 * Opens the "see all" screen for a home section and sets the now-playing icon. The three public
 * navigation methods differ only in name: each passes the section JSON unchanged to toSeeAll,
 * which starts SeeAllLevelActivity with it as the "section" extra. The icon reads BasePlayer's
 * static flag only at call time, so it changes only when this method is called again.
 */
package com.music.tunerradio.mvc.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.music.tunerradio.newplayer.player.BasePlayer;
import com.music.tunerradio.ui.activity.SeeAllLevelActivity;
import com.music.tunerradio.util.UIHelper;

/**
 * The now-playing icon and the "see all" screens of the home sections (given as PageDataBean JSON).
 */
public class AppUiHelper {

    /** Shows the icon while music plays. */
    public static void setShowIVPlay(ImageView icon) {
        icon.setVisibility(BasePlayer.musicplayerIsPlaying ? View.VISIBLE : View.GONE);
    }

    public static void toSencondSeeAllLevelActivity(Context context, String pageDataJson) {
        toSeeAll(context, pageDataJson);
    }

    public static void toThridSeeAllLevelActivity(Context context, String pageDataJson) {
        toSeeAll(context, pageDataJson);
    }

    public static void toFiveSeeAllLevelActivity(Context context, String pageDataJson) {
        toSeeAll(context, pageDataJson);
    }

    private static void toSeeAll(Context context, String pageDataJson) {
        UIHelper.startActivity(context, new Intent(context, SeeAllLevelActivity.class)
                .putExtra("section", pageDataJson));
    }
}
