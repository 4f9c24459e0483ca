/*
 * Runs the download queue against the test server. One test queues a file the server lacks and
 * follows it through failure, reset and retry, checking the database row, the file on disk, the
 * service start and stop, and the events. The other downloads an unknown id and checks the toast
 * and that nothing is recorded. Events registers on the default EventBus and keeps the kinds for
 * one id.
 */
package com.music.tunerradio.downservice;

import android.app.Application;
import android.os.Message;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.tunerradio.R;
import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.mvc.common.AppNetApiHelper;
import com.music.tunerradio.util.AddDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download queue's failures: a file the server lacks, an id it does not know. */
public class DownloadQueueTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The kinds (Message.what) of the download events of one id that the home feed hears. */
    public static class Events {
        private final String youtubeId;
        public final List<Integer> kinds = new ArrayList<>();

        public Events(String youtubeId) {
            this.youtubeId = youtubeId;
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(Message message) {
            // Keeps only messages with arg1 1001 whose FileInfo carries the watched id, so events
            // of other downloads in the same run are ignored.
            if (message.arg1 == 1001 && youtubeId.equals(((FileInfo) message.obj).youtubeId)) kinds.add(message.what);
        }
    }

    /** The recorded downloads of one id. */
    public static List<DownVideoBean> rows(String youtubeId) {
        return LiteOrmHelper.getInstance().query(QueryBuilder.create(DownVideoBean.class).whereEquals("youtubeId", youtubeId));
    }

    @Test
    public void aFailedDownloadIsRecordedToldAndQueuedAgainByReset() throws Exception {
        Events events = new Events("gone-song-mp3");
        AddDataUtils queue = AddDataUtils.getInstance();
        File file = new File(DownloadQueue.getDownloadDir(), "gone.wav");
        // The URL lies under the server's base URL, so the server is asked for a file it does not
        // have.
        queue.add("gone-song-mp3", AppNetApiHelper.getBaseUrl() + "/files/gone.wav", file.getPath());
        queue.startAllDownload();
        assertTrue(queue.isDownloading());
        // Starting the queue must start DownloadFileService at once.
        assertEquals(DownloadFileService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        await(() -> !queue.isDownloading());
        assertEquals(DownloadQueue.FAILED, rows("gone-song-mp3").get(0).downStatus);
        assertFalse(file.exists());
        // The failed download must be reported as kind 5 and then kind 6.
        assertEquals(Arrays.asList(5, 6), events.kinds);
        assertEquals(DownloadFileService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Two resets in a row must still leave the failed row WAITING.
        queue.ResetType();
        queue.ResetType();
        assertEquals(DownloadQueue.WAITING, rows("gone-song-mp3").get(0).downStatus);
        queue.startAllDownload();
        await(() -> !queue.isDownloading());
        // The retry fails again and adds a single further 6.
        assertEquals(Arrays.asList(5, 6, 6), events.kinds);
        // Unregistering keeps this Events object from hearing the messages of later tests.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void anIdTheServerDoesNotKnowIsToldAndNotQueued() throws Exception {
        AddDataUtils.getInstance().download("no-such-song", "Nothing", false);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.i8_download_failed), ShadowToast.getTextOfLatestToast());
        // After the toast, no download row exists for the id and nothing is downloading.
        assertTrue(rows("no-such-songmp3").isEmpty());
        assertFalse(AddDataUtils.getInstance().isDownloading());
    }
}
