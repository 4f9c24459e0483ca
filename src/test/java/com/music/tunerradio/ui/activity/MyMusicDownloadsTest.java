/*
 * Runs MainActivity in normal mode under Robolectric, with a tall h1200dp screen so lists lay out
 * more rows, and checks the my-music page, the message box and the back key. Test data goes into
 * the LiteOrm database and the download directory before the activity starts, so the screens read
 * it on their first load. The row helpers run the main looper and lay a RecyclerView out at its
 * own size before asking for a holder. Started activities, toasts and dialogs are read back from
 * Robolectric shadows.
 */
package com.music.tunerradio.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.tunerradio.R;
import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.bean.MessageBean;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.downservice.DownloadQueue;
import com.music.tunerradio.downservice.DownloadQueueTest;
import com.music.tunerradio.mvc.common.AppNetApiHelper;
import com.music.tunerradio.newplayer.player.BackgroundPlayerActivity;
import com.music.tunerradio.newplayer.player.BackgroundPlayerFullScreenActivity;
import com.music.tunerradio.newplayer.player.BasePlayer;
import com.music.tunerradio.ui.dialogs.DownloaddingBackDialog;
import com.music.tunerradio.util.AddDataUtils;
import com.music.tunerradio.util.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My music, the message box and the back key, in MainActivity against the server stand-in. */
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class MyMusicDownloadsTest extends ServerTest {
    /**
     * Application context, used to write preferences before an activity exists.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The mode is stored before buildActivity, so the activity reads it during creation.
     */
    private static MainActivity startNormal() throws Exception {
        storeNormalMode();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The row at position, after a layout of the list. */
    private static View row(RecyclerView list, int position) {
        // Runs pending main-looper work first, so adapter updates posted by data loads are applied
        // before the layout below.
        shadowOf(Looper.getMainLooper()).idle();
        // Measures at the list's current size rather than a fixed one, so which rows get holders
        // depends on the h1200dp screen; the position must be laid out, since
        // findViewHolderForAdapterPosition gives null otherwise and .itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    private static int drawable(View image) {
        // Returns the resource id the drawable was created from, read from its shadow, so icons
        // can be compared with R.drawable values.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myMusicShowsPlaylistsWithDownloadMarksDownloadsASongAndListsDownloadedVideos() throws Exception {
        // A saved playlist of two songs with ids ending 001 and 002; only the second has a
        // finished video download below, which is why the two rows show different download icons.
        PlayList saved = new PlayList(new SongList("Morning Static", "Carrier Wave", null, "Low Orbit", "tr000000001"));
        saved.addSong(new SongList("Night Frequency", "Carrier Wave", null, "Low Orbit", "tr000000002"));
        saved.name = "Road trip";
        LiteOrmHelper.getInstance().save(saved);
        // A one-byte file in the download directory backs the finished DownVideoBean whose address
        // points to it, and its name is what the videos list shows.
        File clip = new File(DownloadQueue.getDownloadDir(), "clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[]{1});
        DownVideoBean video = new DownVideoBean();
        video.youtubeId = "tr000000002mp4";
        video.address = clip.getPath();
        video.downStatus = DownloadQueue.FINISHED;
        LiteOrmHelper.getInstance().save(video);
        // Collects events for the id tr000000001mp3; the collector is unregistered from EventBus
        // once its kinds are checked.
        DownloadQueueTest.Events events = new DownloadQueueTest.Events("tr000000001mp3");

        MainActivity a = startNormal();
        a.findViewById(R.id.ll_me).performClick();
        RecyclerView songs = a.findViewById(R.id.i8_songs);
        // A holder at position 2 means the header at 0 and both songs at 1 and 2 have been bound.
        await(() -> songs.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Road trip", text(a, R.id.play_name));
        assertEquals("Morning Static", ((TextView) row(songs, 1, R.id.item_title)).getText().toString());
        // u2screen_dialog marks the song with nothing downloaded and h22vertical_password the one
        // whose id matches the stored tr000000002mp4 row.
        assertEquals(R.drawable.u2screen_dialog, drawable(row(songs, 1, R.id.iv_down)));
        assertEquals(R.drawable.h22vertical_password, drawable(row(songs, 2, R.id.iv_down)));
        RecyclerView videos = a.findViewById(R.id.i8_videos);
        assertEquals("clip.mp4", ((TextView) row(videos, 0, R.id.item_title)).getText().toString());
        // Tapping the video row opens the full-screen player on the file's path.
        row(videos, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BackgroundPlayerFullScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(clip.getPath(), next.getStringExtra(BasePlayer.EXTRA_PATH));

        // Tapping the icon starts a real download from the test server; the test waits for the
        // stored row to reach FINISHED and for the icon to switch, then expects the file to hold
        // 8044 bytes.
        row(songs, 1, R.id.iv_down).performClick();
        await(() -> DownloadQueueTest.rows("tr000000001mp3").size() == 1
                && DownloadQueueTest.rows("tr000000001mp3").get(0).downStatus == DownloadQueue.FINISHED);
        await(() -> songs.findViewHolderForAdapterPosition(1) != null
                && drawable(row(songs, 1, R.id.iv_down)) == R.drawable.h22vertical_password);
        assertEquals(8044, new File(DownloadQueueTest.rows("tr000000001mp3").get(0).address).length());
        // distinct keeps the first occurrence of each kind in order, so repeated events collapse
        // and the list shows kinds 5, 16 and 7 first arrived in that order.
        assertEquals(Arrays.asList(5, 16, 7), events.kinds.stream().distinct().collect(Collectors.toList()));
        EventBus.getDefault().unregister(events);

        // The more icon of the second song plays the playlist from that song, so DataSource's
        // playing index becomes 1.
        row(songs, 2, R.id.iv_more_icon).performClick();
        assertEquals(BackgroundPlayerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, DataSource.playList.playingIndex);
        assertEquals("Night Frequency", DataSource.playList.songs.get(1).getSong_name());
    }

    @Test
    public void messageBoxListsTheStoredNoticesMarksThemReadAndDeletesTheChecked() throws Exception {
        // FIRST_INSTALL_TIME is stored as 1 before start; the activity then fetches notices and
        // stores three of them.
        SPUtil.saveData(app, "FIRST_INSTALL_TIME", 1L);
        MainActivity a = startNormal();
        await(() -> LiteOrmHelper.getInstance().query(MessageBean.DataBean.class).size() == 3);
        a.findViewById(R.id.iv_icon_message).performClick();
        // Opening the box hides the unread badge on the main screen.
        assertEquals(View.GONE, a.findViewById(R.id.tv_message_size).getVisibility());
        MsgBoxActivity box = Robolectric.buildActivity(MsgBoxActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView list = box.findViewById(R.id.i8_msg_list);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("New this week: three fresh playlists on Home.",
                ((TextView) row(list, 0, R.id.tv_message_txt)).getText().toString());
        // Tapping the first notice marks it read, leaving one of the three still unread in the
        // database.
        row(list, 0, R.id.rl_message_item).performClick();
        assertEquals(1, LiteOrmHelper.getInstance().query(QueryBuilder.create(MessageBean.DataBean.class).whereEquals("unread", 1)).size());

        // scr_action switches the box into edit mode, which shows the bar holding select-all and
        // delete.
        box.findViewById(R.id.scr_action).performClick();
        assertEquals(View.VISIBLE, box.findViewById(R.id.i8_msg_bar).getVisibility());
        ((CheckBox) row(list, 1, R.id.cb_edit_child)).setChecked(true);
        // its holder bound to an unchecked row, as when it scrolls out and back: the check stays
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(1), 0);
        // Deleting the checked notice, id 2, removes it from both list and database and leaves ids
        // 1 and 3, which shows the check survived the rebind.
        box.findViewById(R.id.i8_msg_delete).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList(1, 3), LiteOrmHelper.getInstance().query(MessageBean.DataBean.class).stream()
                .map(notice -> notice.id).collect(Collectors.toList()));

        // A second edit pass selects all and deletes, emptying list and database and showing the
        // i8_no_messages text in scr_info.
        box.findViewById(R.id.scr_action).performClick();
        box.findViewById(R.id.i8_msg_all).performClick();
        box.findViewById(R.id.i8_msg_delete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(LiteOrmHelper.getInstance().query(MessageBean.DataBean.class).isEmpty());
        assertEquals(box.getString(R.string.i8_no_messages), text(box, R.id.scr_info));
    }

    @Test
    public void backAsksWhileADownloadRunsElseExitsOnTheSecondPress() throws Exception {
        MainActivity a = startNormal();
        // With no download running, the first back press only shows the double-click toast and the
        // second finishes the activity.
        a.onBackPressed();
        assertEquals(a.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // A download is queued and started before back is pressed, so back shows
        // DownloaddingBackDialog instead of the toast.
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddDataUtils.getInstance().add(null, AppNetApiHelper.getBaseUrl() + "/files/music_tone_a.wav", new File(DownloadQueue.getDownloadDir(), "x.wav").getPath());
        AddDataUtils.getInstance().startAllDownload();
        b.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloaddingBackDialog && dialog.isShowing());
        assertFalse(b.isFinishing());
        // Confirming the dialog finishes the activity; the test then waits until isDownloading
        // turns false.
        dialog.findViewById(R.id.dlg_yes).performClick();
        assertTrue(b.isFinishing());
        await(() -> !AddDataUtils.getInstance().isDownloading());
    }
}
