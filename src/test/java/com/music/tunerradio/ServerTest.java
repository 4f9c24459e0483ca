package com.music.tunerradio;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.server.StubServer;
import com.music.tunerradio.util.Config;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.SdkUtils;
import com.music.tunerradio.util.SharedPreferencesUtil;
import com.music.tunerradio.util.VersionUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that talk to the server stand-in: one server for the whole run. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    private static String url;
    private static StubServer other;

    @BeforeClass
    public static void startServer() throws Exception {
        if (url == null) url = StubServer.start(0, new File("stubs/server/data")).url();
        System.setProperty("tunerradio.server", url);
    }

    /** Tests of other classes run without a server. */
    @AfterClass
    public static void forgetServer() {
        System.clearProperty("tunerradio.server");
    }

    /** Each test starts against the server, in the business mode that it answers by default. */
    @After
    public void restoreServer() {
        serverUp();
        System.clearProperty("tunerradio.business");
        if (other != null) other.stop();
        other = null;
    }

    /** Points the app at a port where no server listens. */
    public static void serverDown() {
        System.setProperty("tunerradio.server", "http://localhost:1");
    }

    /** Points the app at the server again. */
    public static void serverUp() {
        System.setProperty("tunerradio.server", url);
    }

    /** Points the app at a second server whose answer for path is route's; it stops after the test. */
    public static StubServer serverWith(String path, StubServer.Route route) throws IOException {
        other = StubServer.start(0, new File("stubs/server/data"));
        other.route(path, route);
        System.setProperty("tunerradio.server", other.url());
        return other;
    }

    /** The language text file that the business switch downloads. */
    public static File languageFile() {
        int version = SdkUtils.getAppVersionCode(RuntimeEnvironment.getApplication());
        return new File(Config.getLanguageStringPath() + File.separator + version, version + VersionUtil.getLang() + ".txt");
    }

    /** Stores what the business switch leaves in normal mode (so that MainActivity recreates nothing): the modes and the language text. */
    public static void storeNormalMode() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setBoolean(app, "DOWNLOAD_MODE", true);
        SPUtil.saveData(app, "MOVIE_TYPE", true);
        SPUtil.saveData(app, "MTT_TYPE", 1);
        SPUtil.saveData(app, "WEBVIEW_TYPE", 1);
        languageFile().getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/server/data/app_lang.txt"), languageFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** An ApiListener that keeps what it gets. */
    public static class Answer implements ApiListener {
        public volatile String body;
        public volatile Integer failed;
        public volatile boolean onMainThread;

        @Override
        public void onSuccess(int code, String body) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.body = body;
        }

        @Override
        public void onFailed(int code, String msg) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            failed = code;
        }

        public boolean done() {
            return body != null || failed != null;
        }
    }

    /** Runs the main looper until done() holds, for up to 30 seconds. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) fail("no answer in time");
    }

    /** Waits for the answer and returns its body, failing when the call failed. */
    public static String body(Answer answer) throws InterruptedException {
        await(answer::done);
        if (answer.failed != null) fail("failed with " + answer.failed);
        return answer.body;
    }
}
