package com.music.tunerradio.util;

import android.text.TextUtils;

import com.music.tunerradio.R;
import com.music.tunerradio.base.App;
import com.music.tunerradio.downservice.DownloadQueue;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Action1;

/** The music and video download manager (one for the app). */
public class AddDataUtils extends DownloadQueue {
    private static final AddDataUtils INSTANCE = new AddDataUtils();

    private AddDataUtils() {
        super(0);
    }

    public static AddDataUtils getInstance() {
        return INSTANCE;
    }

    /** A download's id is the song's id plus a 3-character suffix; this gives the song's id. */
    public String getYoutubeId(String fileYoutubeId) {
        if (fileYoutubeId == null || fileYoutubeId.length() <= 3) {
            return fileYoutubeId;
        }
        return fileYoutubeId.substring(0, fileYoutubeId.length() - 3);
    }

    /** Asks the server for the file of the song or video yid (its audio, or its video): its URL, or null. */
    public static void findFile(String yid, boolean video, Action1<String> result) {
        AppNetApi.getSubstitution(yid, new ArrayList<>(), video ? 2 : 1, new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                String url = null;
                try {
                    url = new JSONObject(body).getJSONObject("data").optString("url", null);
                } catch (JSONException e) {
                    // no file for this id
                }
                result.call(TextUtils.isEmpty(url) ? null : url);
            }

            @Override
            public void onFailed(int code, String msg) {
                result.call(null);
            }
        });
    }

    /**
     * Queues the file of the song or video yid as "title" in the download folder, under the id yid
     * + "mp3" or "mp4", and starts the queue; a toast tells when the server has no file for it.
     */
    public void download(String yid, String title, boolean video) {
        findFile(yid, video, url -> {
            if (url == null) {
                ToastUtil.showShortToast(App.getContext().getString(R.string.i8_download_failed));
                return;
            }
            int dot = url.lastIndexOf('.');
            String name = (TextUtils.isEmpty(title) ? yid : title).replaceAll("[\\\\/:*?\"<>|]", "_")
                    + (dot > url.lastIndexOf('/') ? url.substring(dot) : "");
            add(yid + (video ? "mp4" : "mp3"), url, new File(getDownloadDir(), name).getPath());
            startAllDownload();
        });
    }
}
