package com.music.tunerradio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.ShareDescBean;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.List;

/**
 * Sharing: the app's share text, the invite text of the lists, VIP time earned by invites, and
 * saving songs as a play list of the user's.
 */
public class ShareUtils {
    public interface OnCreatePlaylistCallback {
        void creatFailed();

        void saveSuccess();

        void saveFailed();

        void creatSucceass();
    }

    /** Fetches the invite text into Config.INVITE_SHOW_TXT and posts "ShareData" so lists show it. */
    public static void getShareStatus(Context context) {
        AppNetApi.take_part_info(new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                ShareDescBean bean = GsonUtils.jsonToBean(body, ShareDescBean.class);
                if (bean != null && bean.getData() != null) {
                    Config.INVITE_SHOW_TXT = bean.getData().getInvite_text();
                    RxBus.getInstance().post("ShareData");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /** Shares the app (with the extra text, if any) through the system's share sheet. */
    public static void shareAllNew(Context context, String type, String extra, int source) {
        String text = context.getString(R.string.scr_share_text)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName();
        if (!TextUtils.isEmpty(extra)) {
            text = extra + "\n" + text;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        UIHelper.startActivity(context, Intent.createChooser(send, null));
    }

    /** Adds a day of VIP time for each newly active invited friend ("VIP_END_TIME"). */
    public static void addVipTimeSelf(boolean self, int count) {
        Context context = UiUtils.getContext();
        long end = Math.max(System.currentTimeMillis(), (long) SPUtil.getData(context, "VIP_END_TIME", 0L));
        SPUtil.saveData(context, "VIP_END_TIME", end + count * DateUtils.DAY_IN_MILLIS);
    }

    public static String getChannelName() {
        return "google";
    }

    /** Asks for a name (starting from plName) and saves the songs as a play list on the device. */
    public static void showAddDialog(Activity activity, List<SongList> songs, String plName,
                                     OnCreatePlaylistCallback callback) {
        EditText name = new EditText(activity);
        name.setText(plName);
        new AlertDialog.Builder(activity).setTitle(R.string.scr_save_playlist).setView(name)
                .setNegativeButton(R.string.scr_cancel, null)
                .setPositiveButton(R.string.scr_ok, (dialog, which) -> {
                    PlayList playList = new PlayList();
                    playList.name = name.getText().toString().trim();
                    if (playList.name.isEmpty()) {
                        callback.creatFailed();
                        return;
                    }
                    callback.creatSucceass();
                    for (SongList song : songs) {
                        playList.addSong(song);
                    }
                    if (LiteOrmHelper.getInstance().save(playList) != -1) {
                        callback.saveSuccess();
                    } else {
                        callback.saveFailed();
                    }
                }).show();
    }
}
